/*
 * Supplies device-level values from outside services: the App Set ID from Google Play services,
 * the billing country code from an injected ReactivePlayBilling, and a version code read from
 * PackageInfo, along with a timer setup stored in AppPreferences. fetchAppSetId turns the Task
 * callbacks into one suspending call: the success listener resumes with the lowercased id, while
 * the failure listener or an exception thrown during setup resumes with null. The billing service
 * is resolved from Koin lazily, on its first use.
 */
package com.mj.callapp.data.util

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.coConnect
import com.ralretra.mjreactiveplaybilling.getCountryCode
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object AppSetIdProvider : KoinComponent {

    private val billingLazy: Lazy<ReactivePlayBilling> = inject()

    private val billingService: ReactivePlayBilling
        get() = billingLazy.value

    // Default timeout is given in seconds
    fun configureTimeout(timeoutSeconds: Int = 360) {
        // With the default of 360, millisecondsLeft becomes 360000 and waitSeconds 360; the
        // running flag is set only after both values are stored.
        AppPreferences.millisecondsLeft = (timeoutSeconds * 1000).toLong()
        AppPreferences.waitSeconds = timeoutSeconds.toLong()
        AppPreferences.isTimerRunning = true
    }

    suspend fun fetchAppSetId(context: Context): String? {
        // The coroutine stays suspended until one of the two listeners, or the catch block,
        // resumes it with a result.
        return suspendCancellableCoroutine { continuation ->
            try {
                val client: AppSetIdClient = AppSet.getClient(context)
                val task: Task<AppSetIdInfo> = client.appSetIdInfo

                task.addOnSuccessListener(
                    AppSetIdCallback(continuation)
                )

                task.addOnFailureListener(
                    AppSetIdFailureListener(continuation)
                )
            } catch (e: Exception) {
                Timber.e(e, "Error retrieving AppSetID")
                // A synchronous failure while getting the client or its task reaches the caller as
                // null, not as a thrown exception.
                continuation.resume(null)
            }
        }
    }

    suspend fun fetchCountryCode(): String? {
        return withContext(Dispatchers.IO) {
            // Only the first connection result is awaited; a failure gives null, and only a
            // successful connection asks billing for the country code.
            when (billingService.coConnect().first()) {
                is ConnectionResult.ConnectionFailure -> null
                is ConnectionResult.ConnectionSuccess -> billingService.getCountryCode()
            }
        }
    }

    fun PackageInfo.getVersionCode(): Long {
        // longVersionCode exists only from API 28 (P); older devices widen the int versionCode
        // instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            longVersionCode
        } else {
            versionCode.toLong()
        }
    }

    private class AppSetIdCallback(
        private val continuation: CancellableContinuation<String?>,
    ) : (AppSetIdInfo) -> Unit {
        override fun invoke(info: AppSetIdInfo) {
            val scope = info.scope
            val id = info.id
            Timber.d("App Scope $scope AppSet ID $id")

            // Scope 2 is the developer scope
            if (scope == 2) {
                Timber.d("This app is owned by the developer.")
            } else {
                Timber.d("This app is not owned by the developer.")
            }

            // The scope is only logged; the id is returned lowercased whatever its scope.
            continuation.resume(id.lowercase())
        }
    }

    private class AppSetIdFailureListener(
        private val continuation: CancellableContinuation<String?>
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Timber.e(exception, "Failed to retrieve AppSet ID. Returning null.")
            // A failure is logged and then surfaces to the caller as a null id.
            continuation.resume(null)
        }
    }
}
