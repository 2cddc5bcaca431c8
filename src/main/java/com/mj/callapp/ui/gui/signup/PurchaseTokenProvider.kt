package com.mj.callapp.ui.gui.signup

/**
 * Purchase token of the subscription a TRANSITION replaces.
 */
object PurchaseTokenProvider {
    var originalPurchaseToken: String = ""
}
