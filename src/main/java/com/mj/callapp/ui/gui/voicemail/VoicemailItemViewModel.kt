/*
 * A view model for one voicemail list item that plays the message, calls or texts the number back,
 * and supports deletion, all through use cases injected by Koin. onClickActivated subscribes to
 * player position, state and playing streams and copies them into bound observables. onClickPlay
 * loads the voicemail URL once, while mediaPrepared is false, and then starts the player. Tracking
 * streams live in subscriptions, which pausePlayback clears. Play and pause work lives in
 * playSubscriptions, which only disposeSubscriptions clears. mediaPrepared only changes through
 * the state stream, so without an earlier onClickActivated, every play reloads the URL.
 */
package com.mj.callapp.ui.gui.voicemail

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.feature.AccountNumberProvider
import app.phone.PhoneNumberFacade
import app.service2.PlayerState
import app.sound.SoundEnabledChecker
import app.voicemail.usecases.DeleteVoicemailUseCase
import app.voicemail.usecases.GetPlayerPositionUseCase
import app.voicemail.usecases.GetPlayerStateUseCase
import app.voicemail.usecases.IsPlayingUseCase
import app.voicemail.usecases.PausePlayerUseCase
import app.voicemail.usecases.PlayVoicemailUrlUseCase
import app.voicemail.usecases.ResetPlayerUseCase
import app.voicemail.usecases.StartPlayerUseCase
import app.voicemail.usecases.StopPlayerUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.model.VoicemailUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.utils.formatDurationHms
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Koin resolves each injected collaborator lazily, on its first access.
 */
class VoicemailItemViewModel(var voicemail: VoicemailUiModel) : KoinComponent {

    private val voicemailApi: PlayVoicemailUrlUseCase by inject()
    private val mediaPlayerController: StartPlayerUseCase by inject()
    private val pausePlayerUseCase: PausePlayerUseCase by inject()
    private val getPlayerPositionUseCase: GetPlayerPositionUseCase by inject()
    private val playbackStatusSource: GetPlayerStateUseCase by inject()
    private val isPlayingUseCase: IsPlayingUseCase by inject()
    private val playerFacade: StopPlayerUseCase by inject()
    val getExtensionUseCase: AccountNumberProvider by inject()
    private val resetPlayerUseCase: ResetPlayerUseCase by inject()
    private val voicemailTracker: DeleteVoicemailUseCase by inject()
    val analytics: AnalyticsTracker by inject()
    val callLauncher: CallStarter by inject()
    val preferences: SoundEnabledChecker by inject()

    /**
     * Holds the position, state and isPlaying observers; pausePlayback clears them, so the bound
     * fields stop following the player until the next activation.
     */
    private val subscriptions = CompositeDisposable()
    private val playSubscriptions = CompositeDisposable()

    var loading = ObservableBoolean(false)

    val progress = ObservableInt(0)
    val playVisible = ObservableBoolean(false)
    val pauseVisible = ObservableBoolean(false)
    val buttonsEnabled = ObservableBoolean(false)
    val currentTime = ObservableField("00:00")
    val durationText: ObservableField<String> = ObservableField("00:00")

    /**
     * Divides millisecond positions; for example, 65400 ms / 1000f = 65.4, which truncates to 65
     * seconds.
     */
    private val progressScale = 1000f
    /**
     * Set true on PREPARED and false on IDLE; onClickPlay reads it to decide whether the URL must
     * be loaded again.
     */
    private var mediaPrepared = false
    /**
     * Set by onClickActivated and cleared by pausePlayback, so a pause request is sent at most
     * once per activation.
     */
    var playing = false

    var autoPlay = true
    init {
        // The constructor replaces the true default with the current sound-enabled setting.
        autoPlay = preferences.isSoundEnabled()
        // The duration label is computed once from the model's seconds and never updated from the
        // player.
        durationText.set(formatDurationHms(voicemail.getDurationSeconds().toLong()))
    }

    // Converts a player position in milliseconds to whole seconds.
    private fun toSeconds(seconds: Int): Long {
        Timber.d("Voicemail progress: $seconds")
        // The float division truncates toward zero; for example, 1999 ms gives 1.999f and then 1.
        return (seconds / progressScale).toLong()
    }

    fun onClickActivated(view: View) {
        Timber.d( "onClickActivated")

        playing = true
        // Clears the previous position before the new stream emits.
        progress.set(0)
        currentTime.set(formatDurationHms(toSeconds(0)))

        getPlayerPositionUseCase.execute()
            .subscribe({ pos: Int ->
                progress.set(pos)
                currentTime.set(formatDurationHms(toSeconds(pos)))
            }, { error: Throwable ->
                Timber.e(error, "error tracking")
            })
            .addTo(subscriptions)

        playbackStatusSource.execute()
            .subscribe { state ->
                Timber.d("MediaPlayer state: ${state.name}")
                // playVisible becomes true only on LOADING and BUFFERING; COMPLETED leaves it
                // unchanged, and every other handled state sets it false.
                when (state) {
                    PlayerState.PREPARED -> {
                        playVisible.set(false)
                        mediaPrepared = true
                    }
                    PlayerState.STARTED -> {
                        pauseVisible.set(true)
                        playVisible.set(false)
                    }
                    PlayerState.PAUSED -> {
                        pauseVisible.set(false)
                        playVisible.set(false)
                    }
                    PlayerState.LOADING -> playVisible.set(true)
                    PlayerState.BUFFERING -> playVisible.set(true)
                    PlayerState.COMPLETED -> {
                        pauseVisible.set(false)
                    }
                    PlayerState.IDLE -> {
                        pauseVisible.set(false)
                        playVisible.set(false)
                        mediaPrepared = false
                    }
                    null -> TODO()
                }
            }
            .addTo(subscriptions)

        // The lambda parameter shadows the playing field, so this stream only drives
        // buttonsEnabled.
        isPlayingUseCase.execute()
            .subscribe { playing: Boolean ->
                buttonsEnabled.set(playing)
            }
            .addTo(subscriptions)
    }

    /**
     * Returns the Completable unsubscribed, so the caller must subscribe for the delete to run.
     */
    fun deleteVoicemail(voicemailId: String): Completable = voicemailTracker.execute(voicemailId)

    fun onClickMakeCall(view: View) {
        // Stops the player before handing off to the call screen.
        stopTracking()
        val dialedNumber = voicemail.getDialedDid()
        Timber.d("onClickMakeCall() $dialedNumber")
        // The cleaned number goes to CallStarter with the view's context.
        val sanitized = PhoneNumberFacade.sanitizeNumber(dialedNumber)

        val context: Context = view.context
        callLauncher.callWithNumber(sanitized, context)

        analytics.trackEvent("outgoing_call", AnalyticsEvent.CALL, "voicemail")
    }

    fun onClickCancel(view: View) {
        stopTracking()
    }

    fun onClickPlay(view: View) {
        Timber.d( "onClickPlay")

        var prepare: Completable = Completable.complete()
        // When media is already prepared, a completed Completable lets andThen start the player
        // directly, for example when resuming after a pause.
        if (!mediaPrepared) {
            prepare = getExtensionUseCase.execute().flatMapCompletable { number ->
                val url = "${System.getProperty("callapp.backend.url") ?: "https://api.callservice.example:8443/api/v1/"}voicemails/$number/${voicemail.getMessageId()}"
                voicemailApi.execute(url)
            }
                .doOnComplete { Timber.d("Successful prepare media player") }
        }

        // The work runs on the io scheduler and reports on the main thread; failures are logged
        // and recorded in Crashlytics.
        prepare.andThen(mediaPlayerController.execute())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Playing voicemail started")
            }, {
                Timber.e(it)
                FirebaseCrashlytics.getInstance().recordException(it)
            })
            .addTo(playSubscriptions)
    }

    fun onClickMessages(view: View) {
        val dialedNumber = voicemail.getDialedDid()
        // The messages screen receives the number in its dialable form.
        MessageListActivity.start(view.context, PhoneNumberFacade.toDialable(dialedNumber))
    }

    fun pausePlayback() {
        if (playing) {
            playing = false
            // Dropping the tracking observers freezes the progress and time text until
            // onClickActivated subscribes again.
            subscriptions.clear()
            pausePlayerUseCase.execute()
                .subscribe()
                .addTo(playSubscriptions)
        }
    }

    fun onClickDelete(view: View) {
        // Only resets the player, without keeping the subscription; removing the voicemail goes
        // through deleteVoicemail.
        resetPlayerUseCase.execute()
            .subscribe()
    }

    fun disposeSubscriptions() {
        // Clears only the play and pause work; the tracking observers in subscriptions stay
        // active.
        playSubscriptions.clear()
    }

    fun stopTracking() {
        // Sends a stop request without keeping its subscription.
        playerFacade.execute()
            .subscribe()
    }
}
