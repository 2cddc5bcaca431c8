package app.sound

import app.service2.CallControls

/**
 * isSoundEnabled returns soundManager.isDeviceSupported() unchanged, with nothing added here.
 */
class SoundEnabledChecker(private val soundManager: CallControls) {

  fun isSoundEnabled() = soundManager.isDeviceSupported()
}
