/*
 * Tracks one product-details lookup as not started, running, failed, or finished with the fetched
 * ProductDetails.
 */
package com.mj.callapp.ui.gui.sms

import com.android.billingclient.api.ProductDetails

sealed class FetchState {
    data object QuerySkuError : FetchState()
    data object InProgress : FetchState()
    data object NotApplicable : FetchState()
    data class FetchDone(val productDetails: ProductDetails) : FetchState()
}
