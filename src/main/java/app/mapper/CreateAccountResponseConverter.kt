/*
 * Maps a create-account API response into a CreateAccountResult. It copies the account id, turns
 * each API product into an IapProductsListModel field by field, and sorts the products with
 * CreateAccountSubscriptionComparator so higher subscription types come first.
 */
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
        Timber.d("apiToDomain()")
        val createAccountResult = CreateAccountResult()
        createAccountResult.accountId = createAccountResponseApi.accountId
        // Most fields keep their names, but priority becomes selectionIndex, hasStandardSelection
        // becomes active, demote becomes introductory and isSubscriptionTypeFive becomes favorite.
        val productDomains = createAccountResponseApi.products.map {
            val domain = IapProductsListModel()
            domain.price = it.price
            domain.subscriptionDisplayName = it.displayName
            domain.productCodeId = it.productCodeId
            domain.productId = it.productId
            domain.offerId = it.offerId
            domain.dealId = it.dealId
            domain.subscriptionDisplayName = it.displayName
            domain.alreadyPurchased = it.alreadyPurchased
            domain.purchaseToken = it.purchaseToken
            domain.subscriptionType = it.subscriptionType
            domain.numberSelectionTypes = it.numberSelectionType
            domain.selectionIndex = it.priority
            domain.active = it.hasStandardSelection
            domain.introductory = it.demote
            domain.favorite = it.isSubscriptionTypeFive
            domain.allowTransition = it.allowTransition
            domain
        }.toMutableList()
        // The list is copied to a mutable one so it can be sorted in place. The sort is stable, so
        // products with equal subscription types keep the order the API sent them in.
        productDomains.sortWith(CreateAccountSubscriptionComparator())
        createAccountResult.products = productDomains
        return createAccountResult
    }
}
