/*
 * Passes the purchase list straight to notifyPurchases and returns its Single unchanged.
 */
package billing

import app.api.NotifierApi
import app.model.PurchaseDetails
import app.model.PurchaseResult
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

/**
 * Tells the server about in-app purchases.
 */
class IapOutOfBandNotificationUseCase(private val notifierApi: NotifierApi) :
    ListParamObservableUseCase<List<PurchaseDetails>, List<PurchaseResult>> {

    /**
     * Nothing here filters the list or checks it for empty, so results and errors come from
     * NotifierApi as they are.
     */
    override fun execute(param: List<PurchaseDetails>): Single<List<PurchaseResult>> =
        notifierApi.notifyPurchases(param)
}
