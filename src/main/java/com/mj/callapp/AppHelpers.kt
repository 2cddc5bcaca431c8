/*
 * Small stateless helpers used across the app: a suspending reverse geocode that reports failure
 * as null, sign-up text substitution, null-to-empty and mock-location checks, an Rx error
 * fallback, and empty or pass-through hooks.
 */
package com.mj.callapp

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.android.billingclient.api.ProductDetails
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsResponse
import com.mj.callapp.databinding.SignInBinding
import com.mj.callapp.ui.model.ChatUiModel
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

suspend fun getFromLocationAwait(
    geocoder: Geocoder,
    latitude: Double,
    longitude: Double
): List<Address>? {
    // Errors on every path resume with null instead of throwing, so callers must treat null as
    // failure; suspendCoroutine does not react to cancellation while the lookup runs.
    return suspendCoroutine { continuation ->
        try {
            // From API 33 the result arrives through the listener, possibly later; below that the
            // blocking lookup runs on the calling thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Using the non-deprecated method with a Listener
                geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        continuation.resume(addresses)
                    }
                    override fun onError(errorMessage: String?) {
                        // Log the error message
                        Timber.d("Geocoder error: $errorMessage")
                        // No call to resumeWithException, so the function will complete
                        continuation.resume(null)
                    }
                })
            } else {
                // Using the deprecated method for older versions
                @Suppress("DEPRECATION")
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                continuation.resume(addresses)
            }
        } catch (e: Exception) {
            // Log general exceptions
            Timber.e(e, "Exception during geocoding")
            // Resume the continuation with null in case of any exceptions
            continuation.resume(null)
        }
    }
}

fun passThrough(value: Boolean) = value

fun replaceCountryPlaceholder(
    signUpText: String?,
    countryName: String
): String {
    // A null text gives an empty string, and every occurrence of the placeholder is replaced, e.g.
    // "Join <SIGNUP-COUNTRY> now" with "Canada" gives "Join Canada now".
    return signUpText?.replace("<SIGNUP-COUNTRY>", countryName) ?: ""
}

fun SkuDetailsResponse.getProductDetailsOrEmpty(): List<ProductDetails> =
    skuDetailsList ?: emptyList()

@SuppressLint("NewApi")
fun isMockLocation(location: Location): Boolean {
    // isMock exists only from API 31, which is why the lint check is suppressed on this function.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // API 31+
        location.isMock
    } else {
        // Below API 31
        location.isFromMockProvider
    }
}

/**
 * Errors emitted by the stream from onSuccess switch to the observable from onError; an exception
 * thrown by onSuccess itself while building the stream is not caught here.
 */
fun resolveWithFallback(
    onSuccess: () -> Observable<List<ChatUiModel>>,
    onError: (Throwable) -> Observable<List<ChatUiModel>>
): Observable<List<ChatUiModel>> =
    onSuccess().onErrorResumeNext(io.reactivex.functions.Function { e: Throwable -> onError(e) })

// Intentionally empty.
fun setupBinding(binding: SignInBinding, activity: Activity) {}
