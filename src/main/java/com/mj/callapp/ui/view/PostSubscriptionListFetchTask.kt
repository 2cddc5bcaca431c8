/*
 * A closed set of two task kinds, one holding a PurchaseType and one an Activity, so a when over
 * them can be exhaustive.
 */
package com.mj.callapp.ui.view

import android.app.Activity
import com.ralretra.android.paidappsignupscreens.PurchaseType

sealed class PostSubscriptionListFetchTask {
    data class Upgrade(val purchaseType: PurchaseType): PostSubscriptionListFetchTask()
    data class RePurchase(val activity: Activity): PostSubscriptionListFetchTask()
}
