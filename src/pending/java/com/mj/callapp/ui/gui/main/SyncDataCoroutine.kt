package com.mj.callapp.ui.gui.main

import com.mj.callapp.ui.gui.signup.PaidSignUpSubscriptions
import timber.log.Timber

internal class SyncDataCoroutine(private val mainActivity: MainActivity) {

    suspend operator fun invoke() {
        // Failures are only logged, so the caller continues as if syncing succeeded.
        try {
            PaidSignUpSubscriptions.syncData(getIapLocationFor(mainActivity), getIapServiceFor(mainActivity))
        } catch (e: Exception) {
            Timber.d("Error syncing data : ${e.message}")
        }
    }
}
