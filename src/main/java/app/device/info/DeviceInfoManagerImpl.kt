/*
 * Answers each device query from the static android.os.Build fields and turns a null into an empty
 * string, so callers never receive null.
 */
package app.device.info

import android.content.Context
import android.os.Build

/**
 * Reads the device facts from [Build].
 */
class DeviceInfoManagerImpl(private val context: Context) : DeviceInfoManager {
    override fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    override fun getMachineName(): String = Build.MODEL ?: ""

    override fun getHardware(): String = Build.HARDWARE ?: ""

    override fun getBrand(): String = Build.BRAND ?: ""

    override fun getManufacturer(): String = Build.MANUFACTURER ?: ""
}
