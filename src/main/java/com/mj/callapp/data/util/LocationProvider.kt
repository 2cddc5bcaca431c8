package com.mj.callapp.data.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.flow.Flow
import kotlin.Pair
import kotlin.Result

/**
 * Callers ask this for location data; requestLocation and stopUpdates default to no-ops, so an
 * implementer only has to supply getLocationDetails.
 */
interface LocationProvider {
    fun requestLocation(
        sipReason: String,
        category: String,
        from: String,
        onLocationFetched: (String?) -> Unit
    ) {
    }

    fun stopUpdates() {}
    /**
     * Returns a Flow of Result-wrapped string pairs, and the launcher may stay null.
     */
    fun getLocationDetails(
        activity: ActivityResultLauncher<IntentSenderRequest>? = null,
        sipReason: String,
        category: String
    ): Flow<Result<Pair<String, String>>>
}
