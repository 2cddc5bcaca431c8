/*
 * Turns a single location fix into a country code for background re-provisioning and reports each
 * outcome to analytics. requestLocation starts a coroutine that collects the first Result from
 * getLocationDetails and hands the country code, or null, to its callback. getLocationDetails is a
 * callbackFlow that checks permission and location settings, then uses the cached last location
 * or, when there is none, live updates guarded by a 30 s watchdog. Every fix goes through
 * handleLocation, which either sends a FAKE_LOCATION_FOUND failure or passes the producer to
 * reverseGeocodeCountry. The flow stays open until its collector cancels it.
 */
package com.mj.callapp.background

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import app.errors.LocationFetchException
import app.errors.LocationFetchFailure
import app.phone.describeThrowable
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.data.util.LocationProvider
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.isMockLocation as isLocationValid
import com.mj.callapp.ui.reverseGeocodeCountry
import com.mj.callapp.ui.utils.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.take
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watchdog limit for live updates: 30000 ms, that is 30 s after updates are requested.
 */
private const val LOCATION_TIMEOUT_MS = 30000L

/**
 * Implements LocationProvider using the fused location provider and settings client; holds only
 * the context and the analytics tracker, so each call builds its own clients and state.
 */
class LocationFetcherImpl(
    private val context: Context,
    private val logger : AnalyticsTracker
) : LocationProvider {


    /**
     * Returns at once; the work runs on a new IO-dispatcher scope, so onLocationFetched is invoked
     * from a background thread, never the caller's.
     */
    override fun requestLocation(
        sipReason: String,
        category : String,
        from: String,
        onLocationFetched: (String?) -> Unit
    ) {

        // Only failures raised while creating the scope or launching the coroutine reach the outer
        // catch; failures during collection are caught inside the coroutine.
        try {
            val coolScope = CoroutineScope(Dispatchers.IO)
            coolScope.launch {
                try {
                // The flow is cold, so no permission check or location request happens until
                // collect below. An unknown category makes AnalyticsEvent.valueOf throw inside the
                // flow, which lands in the inner catch and yields null.
                val locationDetails = getLocationDetails(category = category, from = from)
                // Only the first result is taken, which ends the flow, so onLocationFetched runs
                // once, with null for a failure.
                locationDetails.take(1).collect { result ->
                    val countryCode: String? = result.fold(
                        onSuccess = { pair ->
                            Timber.d("Country code fetched successfully ${pair.first}")
                            LocationManager.trackLocationState(
                                LocationManager.EventName.LOCATION_FETCH_SUCCESSFUL,
                                LocationManager.ContentName.BACKGROUND_PROVISION_WORK.contentName,
                                AnalyticsEvent.RE_PROVISION,
                                pair.first,
                                sipReason
                            )
                            pair.first
                        },
                        onFailure = { error ->
                            val (message, code) = if (error is LocationFetchException) {
                                // Failures from this file carry a LocationFetchFailure, whose
                                // message becomes the tracked action and whose responseCode
                                // becomes the tracked name.
                                val locationFetchFailure = error.locationFetchFailure

                                Pair(locationFetchFailure.message, error.responseCode)
                            } else {
                                Timber.d("fetchLocation: failed to fetch location")
                                // Any other error, such as the IllegalArgumentException from an
                                // unknown category, is tracked with its message wrapped in text
                                // and an empty code.
                                Pair("Location Failure (${error.message})", "")
                            }

                            LocationManager.trackLocationFailure(
                                action = message,
                                category = AnalyticsEvent.RE_PROVISION,
                                from = LocationManager.ContentName.BACKGROUND_PROVISION_WORK.contentName,
                                contentName =  LocationManager.ContentName.BACKGROUND_PROVISION_WORK,
                                pieceName = LocationManager.PieceName.BACKGROUND_RE_PROVISION,
                                name = code ,
                                reason = sipReason
                            )


                            Timber.d("Country code fetched failed $error")

                            null
                        }
                    )


                    // Receives the country code on success or null on failure, once per call,
                    // since take(1) cancels the flow after the first result.
                    onLocationFetched(countryCode)
                }
                } catch (exception: Exception) {
                    // Covers exceptions thrown by the flow itself, so the callback still gets
                    // exactly one null answer.
                    Timber.e(exception, "Failure while collecting location details ${exception.message}")
                    onLocationFetched(null)
                }
            }

        } catch (exception: Exception) {
            // The tracked interaction text is the same whatever the exception actually was.
            logger.trackInteraction(
                LocationManager.ContentName.BACKGROUND_PROVISION_WORK.contentName,
                "location settings are not satisfied.",
                LocationManager.PieceName.BACKGROUND_RE_PROV_LOCATION_DISABLED.pieceName
            )
            Timber.e(exception, "Failure in getCountryCode() ${exception.message}")
            onLocationFetched(null)


        }


    }

    /**
     * Only records an analytics event; it removes no location callback and cancels no running
     * flow.
     */
    override fun stopUpdates() {
        logger.trackEvent(
            LocationManager.EventName.BACKGROUND_LOCATION_NULL.event,
            AnalyticsEvent.RE_PROVISION,
            LocationManager.ContentName.BACKGROUND_PROVISION_WORK.contentName
        )
    }

    /**
     * Each collection runs the whole check again and emits Result values; this file sends only
     * failures itself, so any success has to come from reverseGeocodeCountry. The flow never
     * closes itself: it waits in awaitClose until the collector cancels.
     */
    override fun getLocationDetails(
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        from: String,
        category : String,
    ): Flow<Result<Pair<String, String>>> = callbackFlow {
        // Only coarse location permission is checked; without it the flow sends PERMISSION_DENIED
        // and goes straight to awaitClose.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The client is used both for the cached last location and for live updates.
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            // Balanced-power updates every 2 s, and no faster than every 1 s, used only when there
            // is no cached fix.
            val updateInterval = 2000L // 2 seconds
            val fastestInterval = 1000L
            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                updateInterval
            )
                .setMinUpdateIntervalMillis(fastestInterval)
                .setWaitForAccurateLocation(false) // Don't wait for an accurate fix
                .build()

            // The settings check uses the same request that the live updates use, so the device
            // must satisfy that request's needs.
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

            // Success and failure listeners below are attached to this one task, so exactly one of
            // the two branches runs.
            val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
            val task: Task<LocationSettingsResponse> =
                settingsClient.checkLocationSettings(builder.build())

            // A dedicated thread for the last-location listener, so that lookup's result is
            // handled off the main thread.
            val executor = Executors.newSingleThreadExecutor()
            // Converted once here so both the cached and the live path log under the same
            // AnalyticsEvent.
            val event = AnalyticsEvent.valueOf(category)
            // Assigned only when live updates are requested; stays null on the cached-location
            // path.
            var timeoutJob: Job? = null
            // Set once by whichever of the fix or the watchdog finishes first.
            val fixDelivered = AtomicBoolean(false)

            // Settings listeners without an executor run on the main thread, as usual for Play
            // services tasks.
            task.addOnSuccessListener { locationSettingsResponse ->
                fusedLocationClient.lastLocation
                    .addOnSuccessListener(executor) { location: Location? ->
                        // Nothing else is queued on this executor, so its thread ends after this.
                        executor.shutdown()
                        // A null last location means no cached fix is available, so live updates
                        // and the watchdog are started instead.
                        if (location == null) {
                            val locationCallback = object : LocationCallback() {
                                override fun onLocationResult(locationResult: LocationResult) {
                                    Timber.d("fetchLocation: locationCallback result ${locationResult.lastLocation}")
                                    // The compareAndSet lets only the first fix through; later
                                    // callbacks, or a fix arriving after the watchdog fired,
                                    // return without sending.
                                    locationResult.lastLocation?.let { location ->
                                        if (!fixDelivered.compareAndSet(false, true)) return
                                        logLocationFetched(event, location, from)

                                        // Sending from the main-looper callback into the flow's
                                        // channel; trySend does not suspend.
                                        handleLocation(context, location, this@callbackFlow)

                                        // Stops further callbacks once one fix has been handled.
                                        fusedLocationClient.removeLocationUpdates(this)

                                        // Even if the job is not yet assigned, the watchdog's own
                                        // compareAndSet check makes it return without sending.
                                        timeoutJob?.cancel()

                                    } ?: run {
                                        // A result without a location is only tracked; updates
                                        // keep running until a fix arrives or the watchdog fires.
                                        Timber.w("Received null location in locationResult")
                                        LocationManager.trackLocationState(
                                            LocationManager.EventName.GPS_LOC_NULL,
                                            from,
                                            event
                                        )
                                    }
                                }
                            }

                            // Callbacks are delivered on the main looper. If the request itself
                            // fails, the watchdog is cancelled and LOCATION_REQUEST_UPDATE_FAILURE
                            // is sent instead.
                            fusedLocationClient.requestLocationUpdates(
                                locationRequest,
                                locationCallback,
                                Looper.getMainLooper()
                            ).addOnFailureListener { exception ->
                                Timber.e(exception, "fetchLocation: requestLocationUpdates failed")

                                // 🔥 Cancel timeout watchdog
                                timeoutJob?.cancel()

                                // 🔥 Emit failure to consumer
                                trySend(
                                    Result.failure(
                                        LocationFetchException(
                                            LocationFetchFailure.LOCATION_REQUEST_UPDATE_FAILURE,
                                            exception.describeThrowable()
                                        )
                                    )
                                )
                            }
                            // 🧠 Start timeout watcher
                            timeoutJob = launch {
                                // Launched in the flow's producer scope, so it is cancelled with
                                // the flow when the collector stops.
                                Timber.d("Starting location timeout watchdog: waiting $LOCATION_TIMEOUT_MS ms for location update...")
                                // Example: if no fix has arrived 30000 ms after this point, the
                                // code below stops updates and sends LOCATION_FETCH_TIMEOUT.
                                delay(LOCATION_TIMEOUT_MS)
                                // Loses the race if a fix was already handled, and then sends
                                // nothing.
                                if (!fixDelivered.compareAndSet(false, true)) return@launch
                                Timber.w("Location fetch timed out after $LOCATION_TIMEOUT_MS ms. Stopping location updates.")
                                // Removes the same callback object registered above, so no late
                                // fix is handled after the timeout.
                                fusedLocationClient.removeLocationUpdates(locationCallback)

                                // Emit failure
                                trySend(
                                    Result.failure(
                                        LocationFetchException(
                                            LocationFetchFailure.LOCATION_FETCH_TIMEOUT,
                                            "Timed out waiting for location"
                                        )
                                    )
                                )
                            }
                        } else {
                            // A cached fix is used as it is: no updates are requested and no
                            // watchdog starts.
                            logLocationFetched(event, location, from)
                            handleLocation(context, location, this@callbackFlow)

                        }
                    }
                    .addOnFailureListener { exception: Exception ->
                        Timber.e(exception, "Failure in fetching last location")
                        // An ApiException is reported by its numeric status code as text; any
                        // other exception by describeThrowable.
                        val errorText =
                            if (exception is com.google.android.gms.common.api.ApiException) {
                                exception.statusCode.toString()
                            } else {
                               exception.describeThrowable()
                            }
                        trySend(
                            Result.failure(
                                LocationFetchException(
                                    LocationFetchFailure.LOCATION_FETCH_ERROR,
                                    errorText
                                )
                            )
                        )
                    }
            }
            // Settings that do not allow the request lead to a resolution prompt or a
            // PERMISSION_DENIED failure.
            task.addOnFailureListener { exception: Exception ->
                Timber.e(exception, "location settings are not satisfied.")
                // Only a resolvable exception carries a resolution that can be shown to the user.
                if (exception is ResolvableApiException) {
                    try {
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(
                                exception.resolution
                            ).build()
                        if (launcher != null) {
                            // Nothing is sent after launching the prompt, so the collector keeps
                            // waiting until it cancels the flow.
                            launcher.launch(intentSenderRequest)
                        } else {
                            // With no launcher, as when called without one, the unmet settings are
                            // reported as PERMISSION_DENIED.
                            trySend(
                                Result.failure(
                                    LocationFetchException(
                                        LocationFetchFailure.PERMISSION_DENIED,
                                        responseCode = exception.describeThrowable()
                                    )
                                )
                            )
                        }

                    } catch (addressError: Exception) {
                        // If building or launching the request throws, the same PERMISSION_DENIED
                        // failure is sent so the collector is not left waiting.
                        Timber.e(addressError, "Error occurred while creating IntentSenderRequest.")
                        trySend(
                            Result.failure(
                                LocationFetchException(
                                    LocationFetchFailure.PERMISSION_DENIED,
                                    responseCode = exception.describeThrowable()
                                )
                            )
                        )
                    }
                } else {
                    // A non-resolvable settings failure is reported the same way, as
                    // PERMISSION_DENIED with the described exception.
                    trySend(
                        Result.failure(
                            LocationFetchException(
                                LocationFetchFailure.PERMISSION_DENIED,
                                responseCode = exception.describeThrowable()
                            )
                        )
                    )
                }

            }
        } else {
            // The response code "NA" separates a missing permission from the settings failures,
            // which carry the described exception.
            Timber.w("fetchLocation: Location permission denied")
            trySend(
                Result.failure(
                    LocationFetchException(
                        LocationFetchFailure.PERMISSION_DENIED,
                        "NA"
                    )
                )
            )
        }

        // Keeps the producer alive so the asynchronous listeners above can still send; it returns
        // only when the collector cancels or the channel closes.
        awaitClose()
    }

    /**
     * Shared by the cached and live paths so both log the same success event.
     */
    private fun logLocationFetched(
        event: AnalyticsEvent,
        location: Location,
        from: String
    ) {
        // For example, latitude 12.5 and longitude -3.25 are tracked as "lat= 12.5 lon= -3.25".
        val (lat, lon) = location.latitude to location.longitude
        Timber.d("Location fetched successfully. Latitude : $lat Longitude : $lon")
        LocationManager.trackLocationState(
            LocationManager.EventName.GPS_LOC_FETCH_SUCCESS,
            from,
            event,
            "lat= $lat lon= $lon"
        )
    }

    /**
     * Decides, per fix, between a failure result and reverse geocoding; it sends into the producer
     * passed in, so it works from any listener thread.
     */
    private fun handleLocation(
        context: Context,
        location: Location,
        producerScope: ProducerScope<Result<Pair<String, String>>>
    ) {
        // When isLocationValid returns true, the fix is not geocoded and a FAKE_LOCATION_FOUND
        // failure is sent instead.
        if (isLocationValid(location)) {
            Timber.d("fetchLocation: location is from mock provider")
            producerScope.trySend(
                Result.failure(
                    LocationFetchException(
                        LocationFetchFailure.FAKE_LOCATION_FOUND,
                        "NA",
                        true
                    )
                )
            )
        } else {
            // The producer is handed on, so reverseGeocodeCountry is the one that sends this fix's
            // result to the collector.
            reverseGeocodeCountry(
                context,
                location,
                producerScope
            )
        }
    }

}
