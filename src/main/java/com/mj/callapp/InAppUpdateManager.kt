/*
 * Drives a flexible Google Play in-app update for one activity. Constructing it registers it for
 * install-state callbacks and asks Play for update info. If an update is available and the
 * flexible type is allowed, the update flow is launched through the launcher the caller supplies.
 * When the download reaches DOWNLOADED, either through onStateUpdate or a later checkInstallStatus
 * call, a snackbar offers to install it, and the snackbar action calls completeUpdate. The host
 * must forward the launcher's result to onActivityResult and call unregisterListener to stop the
 * install-state callbacks.
 */
package com.mj.callapp

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.mj.callapp.ui.SnackbarHelper
import timber.log.Timber

class InAppUpdateManager(
    private val activity: Activity,
    private val inAppUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>
) : InstallStateUpdatedListener {

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /**
     * The listener is registered before the info request, so install-state changes from a flow
     * started by that request reach onStateUpdate.
     */
    init {
        appUpdateManager.registerListener(this)
        registerTaskListeners()
        requestUpdateInfo()
    }

    private fun requestUpdateInfo() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateAppInfo ->
            handleUpdateInfo(updateAppInfo)
        }
    }

    private fun handleUpdateInfo(updateAppInfo: AppUpdateInfo) {
        val updateAvailability = updateAppInfo.updateAvailability()
        val availableVersionCode = updateAppInfo.availableVersionCode()
        val isFlexibleUpdateAllowed = updateAppInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        val isImmediateUpdateAllowed = updateAppInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

        Timber.d("MJ:Update - UpdateAvailability $updateAvailability AvailableVersionCode $availableVersionCode IsFlexibleAllowed: $isFlexibleUpdateAllowed isImmediateAllowed: $isImmediateUpdateAllowed")

        // Only UPDATE_AVAILABLE with flexible allowed starts a flow; an in-progress
        // developer-triggered update, or an update that allows only IMMEDIATE, falls to the else
        // branch and is only logged.
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && isFlexibleUpdateAllowed) {
            try {
                startFlexibleUpdate(updateAppInfo)
            } catch (e: Exception) {
                Timber.d("Problem in starting in-app update")
            }
        } else Timber.d("MJ:Update - Update not available")
    }

    /**
     * Checks fresh update info rather than a listener event; any status other than DOWNLOADED is
     * only logged.
     */
    private fun handleResumeStatus(updateAppInfo: AppUpdateInfo) {
        if (updateAppInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Timber.d("MJ:Update - in onResume, download complete")
            showUpdateSnackBar()
        } else Timber.d("MJ:Update - in onResume, install status ${updateAppInfo.installStatus()}")
    }

    /**
     * Each call re-queries Play, so calling it again while the status is still DOWNLOADED shows
     * the snackbar again.
     */
    fun checkInstallStatus() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateAppInfo ->
            handleResumeStatus(updateAppInfo)
        }
    }

    /**
     * Attaches completion and failure listeners to the update-info request; they only log and do
     * not change the flow.
     */
    private fun registerTaskListeners() {
        appUpdateManager.appUpdateInfo.addOnCompleteListener {
            onInfoComplete(it)
        }
        appUpdateManager.appUpdateInfo.addOnFailureListener { exception ->
            onInfoFailed(exception)
        }
    }

    private fun onInfoComplete(task: Task<AppUpdateInfo>) {
        Timber.d("MJ:Update - AppUpdateInfo Complete")
    }

    private fun onInfoFailed(exception: Exception) {
        Timber.d("MJ:Update - AppUpdateInfo Failed $exception")
    }

    private fun showUpdateSnackBar() {
        Timber.d("MJ:Update - showUpdateSnackBar")

        // requireViewById throws if the activity has no coordinator_layout view, so this must run
        // only after that layout is set.
        SnackbarHelper.showSnackbar(
            view = activity.requireViewById<CoordinatorLayout>(AppResources.ViewIds.coordinator_layout),
            msg = activity.getString(AppResources.StringResources.update_downloaded),
            actionTextRes = AppResources.StringResources.install_update,
            source = "InAppUpdateManager"
        ) {
            onSnackBarAction()
        }
    }

    /**
     * completeUpdate installs the downloaded update and restarts the app; only the snackbar action
     * reaches it.
     */
    private fun onSnackBarAction() {
        appUpdateManager.completeUpdate()
    }

    private fun startFlexibleUpdate(updateAppInfo: AppUpdateInfo) {
        Timber.d("MJ:Update - startForInAppUpdate Flexible")

        // FLEXIBLE lets the download run in the background while the app stays usable, and
        // progress then arrives through onStateUpdate.
        val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
        appUpdateManager.startUpdateFlowForResult(updateAppInfo, inAppUpdateLauncher, options)
    }

    /**
     * Must receive the result of inAppUpdateLauncher. It only logs, and any result code other than
     * the three listed is ignored.
     */
    fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("MJ:Update - onActivityResult OK")
            }

            Activity.RESULT_CANCELED -> {
                Timber.d("MJ:Update - onActivityResult CANCELLED")
            }

            com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                Timber.d("MJ:Update - onActivityResult FAILURE")
            }
        }
    }

    /**
     * Reacts only to DOWNLOADED; other states such as DOWNLOADING or INSTALLED pass through
     * without effect.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Toast.makeText(
                activity,
                "download complete",
                Toast.LENGTH_LONG
            ).show()
            Timber.d("MJ:Update - Download complete")
            showUpdateSnackBar()
        }
    }

    /**
     * Undoes the registration made in init; after it, onStateUpdate no longer fires.
     */
    fun unregisterListener() {
        appUpdateManager.unregisterListener(this)
    }
}
