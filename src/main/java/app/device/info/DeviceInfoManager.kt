package app.device.info

/**
 * The device facts that go into backend requests.
 */
interface DeviceInfoManager {
    fun getOsVersion(): String

    fun getMachineName(): String

    fun getHardware(): String

    fun getBrand(): String

    fun getManufacturer(): String
}
