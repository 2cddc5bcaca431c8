package com.ralretra.android.paidappsignupscreens

/**
 * Process-wide holder for the current permission delegate and a settings-opened flag. Both live in
 * this object, so they outlive any single screen.
 */
object LocationController {
    var locationDelegate: LocationPermissionDelegate? = null
    var isLocationSettingsOpened: Boolean = false

    interface LocationPermissionDelegate {
        fun checkLocation()
        fun doLogout()
        fun onDeviceLocationGranted()
        fun onLocationPermissionDenied()
        fun onLocationPermissionGranted()
    }
}
