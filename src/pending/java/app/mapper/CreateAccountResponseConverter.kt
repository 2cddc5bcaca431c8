package app.mapper

import app.model.CreateAccountResult
import app.model.IapProductsListModel
import com.mj.callapp.data.authorization.service.pojo.CreateAccountResponse
import timber.log.Timber

/**
 * Converter for model [CreateAccountResponse].
 */
class CreateAccountResponseConverter {

    /**
     * Converts API model to domain model.
     *
     * @param createAccountResponseApi api model
     */
    fun convert(createAccountResponseApi: CreateAccountResponse): CreateAccountResult? {
        // Always produces a new result; this method never returns null despite the nullable return
        // type.
        Timber.d("apiToDomain()")
        val createAccountResult = CreateAccountResult()
        createAccountResult.accountId = createAccountResponseApi.accountId
        // Each API product becomes a new model, and an empty product list gives an empty list.
        val productDomains = createAccountResponseApi.products.map {
            val domain = IapProductsListModel()
            domain.setPrice(it.price)
            domain.setSubscriptionDisplayName(it.displayName)
            domain.setProductCodeId(it.productCodeId)
            domain.setProductId(it.productId)
            domain.setOfferId(it.offerId)
            domain.setDealId(it.dealId)
            domain.setSubscriptionDisplayName(it.displayName)
            domain.setAlreadyPurchased(it.isAlreadyPurchased)
            domain.setPurchaseToken(it.purchaseToken)
            domain.setSubscriptionType(it.subscriptionType)
            domain.setNumberSelectionTypes(it.numberSelectionType)
            domain.setSelectionIndex(it.priority)
            domain.setActive(it.hasStandardSelection())
            domain.setIntroductory(it.isDemote)
            domain.setFavorite(it.isSubscriptionTypeFive)
            domain.setAllowTransition(it.isAllowTransition)
            domain
        }.toMutableList()
        // The sort runs after mapping because the comparator reads subscriptionType from the
        // models. The sort is stable, so products with equal types keep their API order.
        productDomains.sortWith(CreateAccountSubscriptionComparator())
        createAccountResult.products = productDomains
        return createAccountResult
    }
}
