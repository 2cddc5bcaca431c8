/*
 * Builds a multi-line text summary of build, OS and display details, one labelled line per value,
 * freshly on every call.
 */
package app.device.info

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import java.util.Locale

/**
 * Builds a text summary of the app version, Android version, device model and display.
 */
object DeviceInfo {
internal fun buildDeviceInfo(context: Context): String {
    // The app version is a fixed literal and is not read from the installed package.
    val appVersion = "5.3.8-ea5c797 (170181)"
    val androidVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
    val metrics: DisplayMetrics = context.resources.displayMetrics
    // Locale.US keeps the uppercasing the same whatever the device locale is.
    val deviceModelManufacturer: String = Build.MODEL.uppercase(Locale.US) + "_" + Build.MANUFACTURER.uppercase(Locale.US)
    val deviceModel = Build.MODEL.uppercase(Locale.US)
    // Height comes first, so a 1080-wide portrait screen that is 2340 tall gives 2340x1080.
    val displayResolution: String = metrics.heightPixels.toString() + "x" + metrics.widthPixels.toString()
    val densityDpi: String = metrics.densityDpi.toString() + "dpi"

    // trimIndent removes the shared leading indentation, so each line starts at its label.
    val deviceInfo =
        """
        App Version: $appVersion
        Android Version: $androidVersion
        Device Model_Manufacturer: $deviceModelManufacturer
        Device Model: $deviceModel
        Display Resolution: $displayResolution
        Display Density (Actual): $densityDpi
    """.trimIndent()

    return deviceInfo
}
}
