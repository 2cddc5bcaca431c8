package app.mapper

import app.model.IapProductsListModel
import com.mj.callapp.data.authorization.service.pojo.IapSubsListApi
import timber.log.Timber

/**
 * Maps the products of [IapSubsListApi] to domain models with the same field mapping and ordering
 * as [CreateAccountResponseConverter].
 */
class IapSubsListConverter {
    fun convertList(iapSubsListApi: IapSubsListApi): List<IapProductsListModel> {
        Timber.d("apiToDomain()")
        // An empty product list gives an empty list.
        val iapList = iapSubsListApi.products.map {
            val iapPurchaseHistory = IapProductsListModel()
            iapPurchaseHistory.setPrice(it.price)
            iapPurchaseHistory.setSubscriptionDisplayName(it.displayName)
            iapPurchaseHistory.setProductCodeId(it.productCodeId)
            iapPurchaseHistory.setProductId(it.productId)
            iapPurchaseHistory.setOfferId(it.offerId)
            iapPurchaseHistory.setDealId(it.dealId)
            iapPurchaseHistory.setSubscriptionDisplayName(it.displayName)
            iapPurchaseHistory.setAlreadyPurchased(it.isAlreadyPurchased)
            iapPurchaseHistory.setPurchaseToken(it.purchaseToken)
            iapPurchaseHistory.setSubscriptionType(it.subscriptionType)
            iapPurchaseHistory.setNumberSelectionTypes(it.numberSelectionType)
            iapPurchaseHistory.setSelectionIndex(it.priority)
            iapPurchaseHistory.setActive(it.hasStandardSelection())
            iapPurchaseHistory.setIntroductory(it.isDemote)
            iapPurchaseHistory.setFavorite(it.isSubscriptionTypeFive)
            iapPurchaseHistory.setAllowTransition(it.isAllowTransition)
            iapPurchaseHistory
        }.toMutableList()
        // Stable sort by descending subscription type. Products with equal types keep their API
        // order.
        iapList.sortWith(IapSubscriptionComparator())
        return iapList
    }
}
