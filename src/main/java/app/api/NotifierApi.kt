package app.api

import app.model.PurchaseDetails
import app.model.PurchaseResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Tells the server about in-app purchases and publishes the tokens it accepted.
 */
interface NotifierApi {
    fun observeTokens(): Observable<List<String>>
    fun notifyPurchases(iapPurchases: List<PurchaseDetails>): Single<List<PurchaseResult>>
}
