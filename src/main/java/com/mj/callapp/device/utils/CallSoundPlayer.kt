/*
 * Plays the sounds and vibration of a call through the CallControls interface. Construction gets
 * the audio and vibrator services, resolves a ringtone on a background coroutine and preloads
 * twelve keypad tones into a SoundPool. playRingtone either vibrates or streams the ring through a
 * MediaPlayer, depending on the ringer mode, and falls back to the Ringtone object if that fails.
 * One looping MediaPlayer serves both the dialing tone and the three-way-call notice, so only one
 * of them sounds at a time, and either stop method ends it.
 */
package com.mj.callapp.device.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.phone.describeException
import com.mj.callapp.R
import app.service2.CallControls
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CallSoundPlayer(var context: Context) : CallControls {

    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null
    private lateinit var soundPool: SoundPool
    private var ringtone: Ringtone? = null
    private var ringtonePlayer: MediaPlayer? = null
    private var dialTonePlayer: MediaPlayer? = null
    /**
     * Maps each keypad sign to the sample ID that SoundPool.load returned for it; only the twelve
     * keys loaded in loadSounds are present.
     */
    private val soundIds: MutableMap<String, Int> = HashMap(12)
    /**
     * Starts at once, vibrates for 1000 ms, then pauses for 1500 ms; playRingtone repeats it from
     * index 0.
     */
    private val vibratePattern = longArrayOf(0L, 1000L, 1500L)
    /**
     * When true, the device's default ringtone is used; when false, the bundled incall_alert is
     * used; chooseRingtone overwrites it.
     */
    private var useSystemRingtone = true
    /**
     * Lazy, so the device check runs once, on the first isDeviceSupported call.
     */
    private val supportCheck = lazy { isSupportedDevice() }

    /**
     * initRingtone sets audioManager and vibrator synchronously before its coroutine starts, which
     * is what lets the other methods dereference them with !!.
     */
    init {
        initRingtone()
        loadSounds()
    }

    private fun buildResourceUri(resource: Int): Uri {
        return Uri.parse(String.format(Locale.US,
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://%s/%d",
                context.packageName,
                resource))
    }

    private fun isSupportedDevice(): Boolean {
        // Since && binds tighter than ||, this returns false for a Samsung SM-T585 or for a "Nexus
        // 7" model from any manufacturer, and true for everything else.
        return !("samsung" == Build.MANUFACTURER && "SM-T585" == Build.MODEL || "Nexus 7" == Build.MODEL)
    }

    private fun loadSounds() {
        val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .build()

        // Twelve streams, one per key, so rapid key presses can overlap instead of cutting each
        // other off.
        soundPool = SoundPool.Builder()
                .setMaxStreams(12)
                .setAudioAttributes(attributes)
                .build()

        soundIds["*"] = soundPool.load(context, R.raw.dial_star, 1)
        soundIds["#"] = soundPool.load(context, R.raw.dial_sharp, 1)
        soundIds["0"] = soundPool.load(context, R.raw.dial_0, 1)
        soundIds["1"] = soundPool.load(context, R.raw.dial_1, 1)
        soundIds["2"] = soundPool.load(context, R.raw.dial_2, 1)
        soundIds["3"] = soundPool.load(context, R.raw.dial_3, 1)
        soundIds["4"] = soundPool.load(context, R.raw.dial_4, 1)
        soundIds["5"] = soundPool.load(context, R.raw.dial_5, 1)
        soundIds["6"] = soundPool.load(context, R.raw.dial_6, 1)
        soundIds["7"] = soundPool.load(context, R.raw.dial_7, 1)
        soundIds["8"] = soundPool.load(context, R.raw.dial_8, 1)
        soundIds["9"] = soundPool.load(context, R.raw.dial_9, 1)
    }

    private fun initRingtone() {
        Timber.d("initRingtoness ${useSystemRingtone}")
        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Resolve the ringtone in the background, then store it on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.d("initRingtones ringtone uri=$ringtoneUri; context=$context")
            val calculatedRingTone = if (useSystemRingtone) RingtoneManager.getRingtone(context, ringtoneUri)
            else RingtoneManager.getRingtone(context, buildResourceUri(R.raw.incall_alert))
            withContext(Dispatchers.Main) {
                // Assigns only if chooseRingtone has not already set a ringtone, so an explicit
                // choice made while this job runs is not overwritten.
                if (ringtone == null) ringtone = calculatedRingTone
            }
        }
    }

    private fun playResource(resourceId: Int) {
        // If a player already exists, this call does nothing; stopPlayer must run before a
        // different tone can start.
        if (dialTonePlayer == null) {
            dialTonePlayer = MediaPlayer()
            val mp = dialTonePlayer
            try {
                mp!!.reset()
                mp!!.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                mp!!.setDataSource(context, buildResourceUri(resourceId))
                mp!!.prepare()
                mp!!.setVolume(0.8f, 0.8f)
                mp!!.isLooping = true
                mp!!.isLooping = true
                mp!!.start()
            } catch (e: Exception) {
                // The player stays assigned after a failure, so later playResource calls are
                // skipped until stopPlayer clears it.
                Timber.d("Media player is broken stopped while starting play?! ${describeException(e)}")
            }
        }
    }

    private fun stopPlayer() {
        if (dialTonePlayer != null) {
            try {
                dialTonePlayer!!.stop()
            } catch (e: Exception) {
            } finally {
                // Runs even when stop throws, so the player is always released.
                dialTonePlayer!!.release()
                // Cleared after release, whether or not stop succeeded.
                dialTonePlayer = null
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun stopRingtone() {
        Timber.d("stopRingtone()")

        // The branch is picked from the ringer mode at the time of stopping, not the mode that
        // playRingtone saw.
        if (AudioManager.RINGER_MODE_VIBRATE == audioManager!!.ringerMode) {
            vibrator!!.cancel()

        } else if (ringtonePlayer != null) {
            try {
                ringtonePlayer!!.stop()
            } catch (e: Exception) {
            } finally {
                ringtonePlayer!!.release()
                ringtonePlayer = null
            }
            // The Ringtone is stopped as well, because playRingtone's catch block can start it
            // while ringtonePlayer is still set.
            ringtone?.stop()

        } else if (ringtone != null) {
            ringtone!!.stop()
        }
    }

    /**
     * A true isSpeaker selects the system default ringtone and a false one selects the bundled
     * alert; it is resolved synchronously on the caller's thread.
     */
    override fun chooseRingtone(isSpeaker: Boolean) {
        useSystemRingtone = isSpeaker
        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = if (useSystemRingtone) RingtoneManager.getRingtone(context, ringtoneUri)
        else RingtoneManager.getRingtone(context, buildResourceUri(R.raw.incall_alert))
    }

    @SuppressLint("MissingPermission")
    override fun playRingtone() {
        Timber.d("playRingtone()")

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (AudioManager.RINGER_MODE_VIBRATE == audioManager!!.ringerMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Repeat index 0 loops the pattern until stopRingtone cancels it.
                vibrator!!.vibrate(VibrationEffect.createWaveform(vibratePattern, 0), AudioAttributes.Builder().
                        setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).
                        build())
            } else {
                vibrator!!.vibrate(vibratePattern, 0)
            }
        } else if (AudioManager.RINGER_MODE_NORMAL == audioManager!!.ringerMode) {

            // An existing player is reused rather than recreated; a setDataSource failure on it
            // lands in the catch block below.
            if (ringtonePlayer == null) {
                ringtonePlayer = MediaPlayer()
            }

            try {
                var ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                Timber.d("initRingtoness playringtone URI ${ringtoneUri} ${useSystemRingtone}")

                if (useSystemRingtone) {
                    try {
                        ringtonePlayer!!.setDataSource(context, ringtoneUri)

                    } catch (e: SecurityException) {
                        Timber.e(e, "Error setting sytem default ringtone.")
                        ringtonePlayer!!.setDataSource(context, buildResourceUri(R.raw.incall_alert))
                    }

                } else {
                    ringtonePlayer!!.setDataSource(context, buildResourceUri(R.raw.incall_alert))
                }

                // This holds the ring stream's volume level; at 0 the player is never prepared or
                // started, so nothing sounds.
                val streamType = audioManager!!.getStreamVolume(AudioManager.STREAM_RING)
                if (streamType != 0) {
                    ringtonePlayer!!.setAudioStreamType(AudioManager.STREAM_RING)
                    ringtonePlayer!!.isLooping = true
                    ringtonePlayer!!.prepare()
                    ringtonePlayer!!.start()
                }
            } catch (e: Exception) {
                Timber.d("SoundManger excep $e")
                // Ringtone.isLooping can only be set from API 28 (P) onward, so on older devices
                // the fallback plays once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Timber.d("SoundManger excep greater than p $e")
                    ringtone?.isLooping = true
                }
                if (ringtone != null) {
                    Timber.d("SoundManger excep ringtone is not null $e")
                    ringtone?.play()
                }

            }

        } else {
            // In silent mode neither vibration nor sound is started.
            audioManager!!.ringerMode
        }
    }

    override fun startThreeWayCallRingtone() {
        Timber.d("CW3 start3WayCallRingTone()")
        playResource(R.raw.in_call_notice)
    }

    override fun isDeviceSupported(): Boolean {
        // The lazy delegate computes the model check once and returns the cached result
        // afterwards.
        return supportCheck.value
    }

    override fun playSign(sign: String) {
        // Signs outside the twelve loaded keys return null and are ignored.
        val soundId = soundIds[sign]
        if (soundId != null) {
            // Full left and right volume, priority 1, no loop (0) and normal playback rate (1.0).
            soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
        }
    }

    override fun startDialingTone() {
        Timber.d("CW3 Start dialing")
        playResource(R.raw.in_call_dialing)
    }

    override fun stopDialingTone() {
        Timber.d("Stop dialing")

        stopPlayer()
    }

    override fun stopThreeWayCallRingtone() {
        Timber.d("CW3 stop3WayCallRingTone()")
        stopPlayer()
    }

}
