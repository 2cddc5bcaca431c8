/*
 * Turns a provisioning response into the list of SubscriptionChoice entries used for choosing a
 * subscription. Selectable numbers are first ordered and flattened into index-aligned string
 * lists, and each choice is handed those same lists. Then one choice is built per subscription,
 * with unexpired subscriptions first. Dates are rewritten into dd/MM/yyyy, and the
 * subscription-info flag blanks the premium, expiry, balance and validity details when it is off.
 */
package app.mapper

import app.model.SubscriptionChoice
import com.mj.callapp.data.authorization.service.pojo.PremiumChoice
import com.mj.callapp.data.authorization.service.pojo.ProvisionResponseApi
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class PhoneNumberConverter {

    /**
     * Parses the text after the first dash as yyyyMMdd and formats it as dd/MM/yyyy. A null input
     * returns null. A string with no dash, or one that does not parse, lands in the catch and also
     * returns null.
     */
    private fun reformatDate(src: String?): String? {
        if (src == null) {
            return null
        }
        val tmp = src.split("-")
        var result: String? = null
        val sdfSource = SimpleDateFormat("yyyyMMdd", Locale.US)
        val sdfDestination = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        try {
            val date = sdfSource.parse(tmp[1].trim())

            result = if (date != null) sdfDestination.format(date) else null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * A null identity makes the !! throw NullPointerException, aborting the conversion.
     */
    private fun PremiumChoice.startsWithZero(): Boolean {
        return this.identity?.startsWith("0")!!
    }

    fun toPhoneNumbers(provisionResponseApi: ProvisionResponseApi?): List<SubscriptionChoice> {
        Timber.d("apiToDomain()")

        // The four lists stay index-aligned: entry i of each describes the i-th ordered number.
        val phoneNumbers = ArrayList<String>()

        val options = ArrayList<String>()
        val risks: MutableList<SubscriptionChoice> = mutableListOf()
        val expirationDates = ArrayList<String>()
        val isExpired = ArrayList<String>()

        if (provisionResponseApi != null) {
            val selectNumberEnabled = provisionResponseApi.displaySubsInfo

            // A null selectNumber or choices throws here, so only a non-null response with that
            // section can be converted.
            val choices = provisionResponseApi.selectNumber?.choices!!

            // Orders numbers into four groups: unexpired without a leading 0, unexpired with one,
            // expired without one, and expired with one. Response order is kept within each group.
            val filteredSelectNumber = choices.asSequence()
                    .filter { !it.isExpired && !it.startsWithZero() }
                    .plus(choices.asSequence().filter { !it.isExpired && it.startsWithZero() })
                    .plus(choices.asSequence().filter { it.isExpired && !it.startsWithZero() })
                    .plus(choices.asSequence().filter { it.isExpired && it.startsWithZero() })

            filteredSelectNumber.forEach {
                val expiryDate = reformatDate(it.expiry)

                phoneNumbers.add(it.identity ?: throw IllegalArgumentException())
                isExpired.add(it.isExpired.toString())

                // With subscription info hidden, every premium flag is "false" and every expiry is
                // empty, so the lists keep the same length.
                if (selectNumberEnabled) {
                    options.add(it.isPremium.toString())
                    expirationDates.add(expiryDate ?: "")
                } else {
                    options.add("false")
                    expirationDates.add("")
                }
            }

            // Uses the same kind of two-pass ordering: unexpired subscriptions first, then expired
            // ones, each keeping response order.
            val selectSubscription = provisionResponseApi.selectSubscription?.choices!!
            val filteredSelectSubscription = selectSubscription.asSequence()
                    .filter { !it.isExpired }
                    .plus(selectSubscription.asSequence().filter { it.isExpired })

            filteredSelectSubscription.forEach {
                var date = reformatDate(it.validity)
                var ippBalance = it.ippBalance?.toString()

                // Hiding subscription info blanks the balance and the validity, overriding any
                // parsed date.
                if (!selectNumberEnabled) {
                    ippBalance = ""
                    date = ""
                }

                // A missing identity, machine name or token throws IllegalArgumentException. Every
                // choice is passed the same list instances built above.
                risks.add(
                        SubscriptionChoice(
                                number = it.identity ?: throw IllegalArgumentException(),
                                osmachinename = it.osMachineName ?: throw IllegalArgumentException(),
                                token = it.token ?: throw IllegalArgumentException(),
                                selectableNumbers = phoneNumbers,
                                isExpired = it.isExpired.toString(),
                                ippBalance = ippBalance ?: "",
                                validity = date ?: "",
                                isStandAlone = it.isStandalone.toString(),
                                numberExpiryDates = expirationDates,
                                isPremiumNumber = options,
                                isNumExpiredList = isExpired,
                                isSAAReactivatedAtStore = it.isSaaReactivatedAtStore.toString()

                        )
                )
            }
        }
        // Empty when the response is null.
        return risks
    }
}
