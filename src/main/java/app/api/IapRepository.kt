/*
 * productIdsStream is the one Observable here and may emit several lists over time; the fetches
 * each emit once.
 */
package app.api

import app.model.SignUpParams
import app.model.SubscriptionPurchaseResult
import app.purchase.IapProduct
import billing.BillingRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * In-app products, their purchase ids and subscription transitions, from the server.
 */
interface IapRepository {
    fun productIdsStream(): Observable<List<String>>
    fun fetchProductsList(): Single<List<IapProduct>>
    /**
     * Emits a BillingRepository, not a string id.
     */
    fun fetchPurchaseId(productID: String): Single<BillingRepository>
    /**
     * Takes the sign-up parameters with the purchase result and completes without a value.
     */
    fun updateSubscriptionTransition(signUpParams: SignUpParams, purchaseResult: SubscriptionPurchaseResult): Completable
}
