/*
 * Swaps the arguments to compareValues on subscriptionType, which gives descending order, the same
 * rule as CreateAccountSubscriptionComparator.
 */
package app.mapper

import app.model.IapProductsListModel

/**
 * Orders products by descending subscription type.
 */
class IapSubscriptionComparator : Comparator<IapProductsListModel> {
    override fun compare(left: IapProductsListModel, right: IapProductsListModel) = compareValues(right.subscriptionType, left.subscriptionType)
}
