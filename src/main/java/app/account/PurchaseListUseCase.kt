package app.account

import app.api.SignUpRepository
import app.model.IapProductsListModel
import app.usecase.FourParamObservableUseCase
import io.reactivex.Single

class PurchaseListUseCase(private val signUpRepository: SignUpRepository) :
    FourParamObservableUseCase<String, String, String, String?, List<IapProductsListModel>> {

    override fun execute(email: String, password: String, accountId: String, region: String?): Single<List<IapProductsListModel>> {
        // Region may be null and goes to getSubscriptionsList unchanged; the other three arguments are
        // non-null.
        return signUpRepository.getSubscriptionsList(email, password, accountId, region)
    }
}
