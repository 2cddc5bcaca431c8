/*
 * Shows an indefinite snackbar with one action button, coloured from a shared resource and styled
 * by LocationUiUtils. Failures are logged and sent to analytics rather than thrown. The tracker is
 * injected lazily through Koin, so it is only resolved when a failure occurs.
 */
package com.mj.callapp.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object SnackbarHelper : KoinComponent {
    private val tracker : AnalyticsTracker by inject()
    private fun onActionClick(action: (() -> Unit)?, v: View) {
        action?.invoke()
    }

    /**
     * source defaults to the simple class name of the view's context. If action is null, the
     * button only dismisses the snackbar.
     */
    fun showSnackbar(view: View, msg: String, @StringRes actionTextRes: Int, source : String =  view.context::class.java.simpleName,  action: (() -> Unit)? = null) {
        val color = ResourcesCompat.getColor(view.resources, AppResources.ColorResources.snackbarText, null)
        try {
            Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(view.context.getString(actionTextRes)) { onActionClick(action, it) }
                setActionTextColor(color)
                setTextColor(color)
                LocationUiUtils.styleSnackbar(this)
                show()
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while showing snackbar")
            // A null message gives an empty tail, for example "IllegalStateException: ".
            val message = "${e::class.java.simpleName}: ${e.message ?: ""}"
            tracker.trackEvent("SnackBar_Crash", AnalyticsEvent.UI_CRASH,source, name = message)
        }
    }
}
