/*
 * Logs to Timber whether the AppsFlyer request for the Complete_AppOnly_Subscription event
 * succeeded or failed.
 */
package com.mj.callapp.ui.gui.signup

import com.appsflyer.attribution.AppsFlyerRequestListener
import timber.log.Timber

class SignUpEventListener: AppsFlyerRequestListener {
    override fun onSuccess() {
        Timber.Forest.d("MJAppsFlyer: Complete_AppOnly_Subscription Success")
    }

    /**
     * The error code and description are dropped; only the failure itself is logged.
     */
    override fun onError(errorCode: Int, errorDesc: String) {
        Timber.Forest.d("MJAppsFlyer: Complete_AppOnly_Subscription Failed")
    }
}
