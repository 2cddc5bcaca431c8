/*
 * Maps the in-app subscription product list from the API into SubscriptionDisplayInfo display
 * entries, one per product, and returns them ordered by price through PriceComparator. Each entry
 * copies the product's identifiers and flags, builds its description from subscription type and
 * display name, and derives its location and info details from other product fields.
 */
package api.mapper

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.getSubscriptionDescription
import com.ralretra.android.paidappsignupscreens.sampleData.sampleInfoDetails
import com.mj.callapp.data.authorization.service.pojo.IapSubsListApi
import timber.log.Timber

class IapSubscriptionMapper {

    /**
     * Orders entries by their price field using compareValues, which puts null prices first;
     * sortedWith keeps entries with equal prices in their input order.
     */
    internal class PriceComparator : Comparator<SubscriptionDisplayInfo> {
        override fun compare(o1: SubscriptionDisplayInfo, o2: SubscriptionDisplayInfo): Int {
            return compareValues(o1.price, o2.price)
        }
    }


    fun toDomain(iapSubsListApi: IapSubsListApi): List<SubscriptionDisplayInfo> {
        Timber.d("apiToDomain()")
        return iapSubsListApi.products.map {
            // Location is Canadian whenever numberSelectionType contains the CANADIAN value,
            // otherwise US; info is read at index 5 minus subscriptionType, so type 5 reads
            // element 0 and type 4 reads element 1.
            SubscriptionDisplayInfo(
                price = it.price.toString(),
                demoted = it.demote,
                desc = getSubscriptionDescription(it.subscriptionType, it.displayName),
                id = it.subscriptionType,
                productId = it.productId,
                offerId = it.offerId,
                mjProductCodeId = it.productCodeId.toInt(),
                alreadyPurchased = it.alreadyPurchased,
                dealId = it.dealId,
                priority = it.priority,
                location =
                if (it.numberSelectionType.contains(NumberSelectionType.CANADIAN.value))
                    Location.Type.Canadian
                else
                    Location.Type.US,
                title = it.displayName,
                upsell = it.hasStandardSelection,
                numberSelectionType = it.numberSelectionType,
                autoSelected = it.isSubscriptionTypeFive,
                info = sampleInfoDetails[5 - it.subscriptionType],
                premium = it.subscriptionType
            )
        }.sortedWith(PriceComparator())


    }
}
