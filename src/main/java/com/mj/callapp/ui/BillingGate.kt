package com.mj.callapp.ui

import app.account.AccountDataObservableUseCase
import app.account.PurchaseListUseCase
import app.account.GetCredentialsUseCase
import app.errors.EmptyProductException
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.coConnect
import com.ralretra.mjreactiveplaybilling.getCountryCode
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.ui.gui.signup.fetchSubscriptionsList
import com.mj.callapp.ui.gui.signup.SubscriptionStore
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Checks whether Play Store subscriptions are available and resolves the
 * billing country code.
 *
 * Dependencies are resolved lazily through Koin.
 */
object BillingGate : KoinComponent {
    /**
     * Kept for the life of the process; written only after a successful connection.
     */
    private var cachedCountryCode: String? = null

    private val billingClient: ReactivePlayBilling by inject()
    private val productRepo: GetCredentialsUseCase by inject()
    private val accountRepo: AccountDataObservableUseCase by inject()
    private val configRepo: PurchaseListUseCase by inject()

    /**
     * Location helper resolved through Koin.
     */
    val dataHelper: LocationProvider by inject()

    /**
     * Emits whether any subscription is available.
     * With known product ids the billing client is queried directly; otherwise
     * the credentials and account data are loaded and the subscription list is
     * fetched through [PaidSignUpSubscriptions.fetchSubscriptionsList].
     */
    fun checkSubscriptionAvailable(): Single<Boolean> {
        return if (SubscriptionStore.productIds.isNotEmpty()) {
            Single.create<Boolean> { emitter -> launchSubscriptionCheck(emitter) }
        } else {
            // Both sources must succeed; an error from either fails the whole check.
            Single.zip(
                productRepo.invoke(),
                accountRepo.execute().firstOrError(),
            ) { sip, account -> sip to account }
                .flatMap { (sip, account) ->
                    fetchSubscriptionsList(
                        sip.login,
                        sip.password,
                        account.accountID.toString(),
                        account.token,
                        configRepo,
                        billingClient,
                    ).map { subs -> subs.isNotEmpty() }
                        .onErrorResumeNext { throwable ->
                            if (throwable is EmptyProductException) {
                                // No products counts as "unavailable" rather than as an error, so
                                // callers get false instead of a failure.
                                Timber.e(throwable, "No products found: ${throwable.message}")
                                Single.just(false)
                            } else {
                                // Every other error still reaches the subscriber.
                                Single.error(throwable)
                            }
                        }
                }
        }
    }

    /**
     * Launches the subscription query in a coroutine and reports to [emitter]
     * whether any subscription was found.
     */
    private fun launchSubscriptionCheck(emitter: SingleEmitter<Boolean>) {
        // The scope is not tied to the Single, so disposing the Single does not cancel this query.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result =
                    SubscriptionStore.fetchSubscriptionDetails(
                        SubscriptionStore.productIds,
                        billingClient,
                    )
                // Exactly one of onSuccess or onError is called, so the Single always completes.
                emitter.onSuccess(result.isNotEmpty())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Connects to the billing client and returns its country code, or null when
     * the connection fails. A non-empty cached code is returned without connecting.
     */
    suspend fun fetchCountryCode(): String? {
        // An empty cached code does not count; the client is connected again.
        cachedCountryCode?.let { if (it.isNotEmpty()) return it }
        // Local copy so the lazily injected client is resolved once and used for both the
        // connection and the country lookup.
        val billing = billingClient
        val result = billing.coConnect().let { it.first() }
        // A failed connection returns null and leaves any earlier cached code unchanged.
        return when (result) {
            is ConnectionResult.ConnectionFailure -> null
            is ConnectionResult.ConnectionSuccess -> {
                val code = billing.getCountryCode()
                cachedCountryCode = code
                code
            }
        }
    }
}
