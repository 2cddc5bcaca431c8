/*
 * Fetches sign-up requirements for the number shown in the main view model and returns the result
 * through a shared Ref that the caller reads afterwards. On any failure it logs, shows an error
 * dialog on the main thread, then cancels the scope it was given so sibling work in it stops.
 */
package com.mj.callapp.ui.gui.main

import android.app.Activity
import android.view.View
import com.mj.callapp.AppResources
import com.mj.callapp.ui.view.MJDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import app.mapper.SignUpRequirementsFields
import timber.log.Timber

internal class FetchSignupRequirements(
    private val resultRef: Ref.ObjectRef<SignUpRequirementsFields?>,
    private val mainActivity: MainActivity,
    private val activity: Activity,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // A null displayed number becomes an empty string; surrounding spaces are trimmed
            // first.
            resultRef.element = getSubscriptionRepositoryFor(mainActivity).fetchStatus(
                getViewModelFor(mainActivity).displayedNumber.get()?.trim() ?: "",
                "tn",
            )
            // If fetchStatus returned null, the !! throws here and the catch handles it like a
            // failed request.
            Timber.d("Response of getSignUpRequirements ${resultRef.element!!.gpsLocation}")
        } catch (e: Exception) {
            Timber.e(e, "Error while getting details from /getSignupRequirements api")
            withContext(Dispatchers.Main) {
                MJDialog.Builder(activity)
                    .setFirstLine(
                        activity.getString(AppResources.StringResources.signup_requirements_error),
                    )
                    .setButton2(AppResources.StringResources.dialog_dismiss) { onCancelClicked(it) }
                    .build()
                    .show()
            }
            coroutineScope.cancel("No longer needed")
        }
    }

    private fun onCancelClicked(view: View) {}
}
