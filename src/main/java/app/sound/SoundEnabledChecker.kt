package app.sound

import app.service2.CallControls

/**
 * isSoundEnabled returns soundManager.isMuted() unchanged, with nothing added here.
 */
class SoundEnabledChecker(private val soundManager: CallControls) {

  fun isSoundEnabled() = soundManager.isMuted()
}
