/*
 * Runs syncAndWait with two dependencies that Koin resolves from the activity by inferred type.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.ui.gui.signup.syncAndWait
import org.koin.android.ext.android.get
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class SyncDataCoroutine(private val mainActivity: MainActivity) {

    suspend operator fun invoke() {
        try {
            syncAndWait(mainActivity.get(), mainActivity.get())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.d("Error syncing data : ${e.message}")
        }
    }
}
