/*
 * Turns the subscription list API response into domain products, mapping fields the same way as
 * CreateAccountResponseConverter. It returns them sorted by IapSubscriptionComparator, highest
 * subscription type first. An empty product list gives an empty result.
 */
package app.mapper

import app.model.IapProductsListModel
import com.mj.callapp.data.authorization.service.pojo.IapSubsListApi
import timber.log.Timber

class IapSubsListConverter {
    fun convertList(iapSubsListApi: IapSubsListApi): List<IapProductsListModel> {
        Timber.d("apiToDomain()")
        val iapList = iapSubsListApi.products.map {
            val iapPurchaseHistory = IapProductsListModel()
            iapPurchaseHistory.price = it.price
            iapPurchaseHistory.subscriptionDisplayName = it.displayName
            iapPurchaseHistory.productCodeId = it.productCodeId
            iapPurchaseHistory.productId = it.productId
            iapPurchaseHistory.offerId = it.offerId
            iapPurchaseHistory.dealId = it.dealId
            iapPurchaseHistory.subscriptionDisplayName = it.displayName
            iapPurchaseHistory.alreadyPurchased = it.alreadyPurchased
            iapPurchaseHistory.purchaseToken = it.purchaseToken
            iapPurchaseHistory.subscriptionType = it.subscriptionType
            iapPurchaseHistory.numberSelectionTypes = it.numberSelectionType
            // priority, hasStandardSelection, demote and isSubscriptionTypeFive are stored as
            // selectionIndex, active, introductory and favorite.
            iapPurchaseHistory.selectionIndex = it.priority
            iapPurchaseHistory.active = it.hasStandardSelection
            iapPurchaseHistory.introductory = it.demote
            iapPurchaseHistory.favorite = it.isSubscriptionTypeFive
            iapPurchaseHistory.allowTransition = it.allowTransition
            iapPurchaseHistory
        }.toMutableList()
        // The sort is stable, so products with equal subscription types stay in API order. For
        // example, types 1, 3, 1 come out as 3, 1, 1.
        iapList.sortWith(IapSubscriptionComparator())
        return iapList
    }
}
