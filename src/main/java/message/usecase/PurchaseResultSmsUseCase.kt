/*
 * Sends the PurchaseDetails to ConfigApi.getAccountInfo and returns the resulting ValueHolder as a
 * Single; the smsRepository field is that ConfigApi, not an ItemDao.
 */
package message.usecase

import app.api.ConfigApi
import app.model.PurchaseDetails
import app.model.ValueHolder
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single

class PurchaseResultSmsUseCase(private val smsRepository: ConfigApi) : ListParamObservableUseCase<PurchaseDetails, ValueHolder> {

    override fun execute(purchaseResult: PurchaseDetails): Single<ValueHolder> {
        return smsRepository.getAccountInfo(purchaseResult)
    }
}
