/*
 * Runs a countdown screen whose remaining time survives leaving and returning to the screen. On
 * pause and view teardown it stores the remaining milliseconds and the current wall-clock time in
 * AppPreferences. On view creation it subtracts the time elapsed since then, if the timer was
 * marked running, and starts a CountDownTimer that updates the view model every 500 ms. When the
 * countdown finishes, or messages arrive while no timer runs, the fragment navigates to timerExit.
 * activeTimer lives in the companion, so a new instance cancels a timer left by an earlier one.
 */
package com.mj.callapp.ui.gui.chats

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import androidx.navigation.fragment.findNavController

import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.ChatItemBinding2
import com.mj.callapp.ui.view.MJDialog

import java.util.Locale

import kotlin.time.Duration.Companion.milliseconds

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimerFragment : Fragment() {
    private lateinit var chatTimerBinding: ChatItemBinding2
    private var timeLeftInMillis: Long = 0
    private var displayedMillis: Long = 0
    private var pausedAtMillis: Long = 0
    private val viewModel by viewModel<ChatMessagesViewModel>()
    private val analytics by inject<com.mj.callapp.ui.utils.AnalyticsTracker>()

    // Subtracts the time that passed while the screen was away and the timer kept running.
    private fun loadRemainingTime(): Long {
        timeLeftInMillis = AppPreferences.millisecondsLeft
        pausedAtMillis = AppPreferences.endTimeInMillis
        val running = AppPreferences.isTimerRunning
        var remaining = timeLeftInMillis
        if (pausedAtMillis != 0L && running) {
            val elapsed = System.currentTimeMillis() - pausedAtMillis
            remaining = timeLeftInMillis - elapsed
        }
        displayedMillis = remaining
        return remaining / 1000
    }

    private fun restoreTimer() {
        // Cancels any timer from an earlier instance so that two countdowns never tick at once.
        activeTimer?.cancel()
        val waitSeconds = AppPreferences.waitSeconds
        if (waitSeconds > 0) {
            viewModel.selectedCount.set(waitSeconds.toInt())
            viewModel.selectableCount.set(waitSeconds.toInt())
            // Integer division picks the title form: 150 s gives 2, so the minutes text reads "2",
            // while 119 s gives 1, so the seconds text reads "119".
            val minutes = waitSeconds / 60
            viewModel.titleText.set(
                    if (minutes > 1) getString(AppResources.StringResources.timerMinutesLeft, minutes.toString())
                    else getString(AppResources.StringResources.timerSecondsLeft, waitSeconds.toString())
            )
        } else {
            viewModel.selectedCount.set(60)
            viewModel.selectableCount.set(60)
            viewModel.titleText.set(getString(AppResources.StringResources.timerDefaultWait))
        }
        val seconds = loadRemainingTime()
        timber.log.Timber.d("MJSMS: Remaining seconds onCreate $seconds")
        startCountDown(seconds)
    }

    private fun startCountDown(seconds: Long) {
        // Set before start, so that onFinish and the message observer both see the timer as
        // running.
        AppPreferences.isTimerRunning = true
        activeTimer = object : CountDownTimer(seconds * 1000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                updateDisplay(millisUntilFinished)
            }

            override fun onFinish() {
                timber.log.Timber.d("Timer finished")
                // Zeroing both values keeps onPause and onDestroyView from writing a stale
                // remainder back to preferences.
                displayedMillis = 0
                timeLeftInMillis = 0
                // The dialog appears only while the running flag is still set and the view still
                // exists. Navigation happens in either case.
                if (AppPreferences.isTimerRunning) {
                    view?.let {
                        MJDialog.Builder(it.context)
                                .setFirstLine(AppResources.StringResources.timerFinished)
                                .setButton2(AppResources.StringResources.timerDialogButton) {
                                }
                                .build()
                                .show()
                    }
                }
                AppPreferences.isTimerRunning = false
                findNavController().navigate(AppResources.Ids.timerExit)
            }
        }.start()
    }

    private fun updateDisplay(millisUntilFinished: Long) {
        displayedMillis = millisUntilFinished
        timeLeftInMillis = millisUntilFinished
        // Hours are discarded. For example, 125500 ms gives 2 minutes and 5 seconds, so the
        // display shows "02:05" and selectedCount becomes 125.
        val (_, m, s) = millisUntilFinished.milliseconds.toComponents { hours, minutes, seconds, _ ->
            Triple(hours, minutes, seconds)
        }
        viewModel.selectedCount.set((displayedMillis / 1000).toInt())
        viewModel.subtitleText.set(String.format(Locale.US, "%02d:%02d", m, s))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreen(AppScreen.TimerScreen)
        restoreTimer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chatTimerBinding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.chatTimer, container, false)
        chatTimerBinding.item = viewModel
        viewModel.observeShortMessages()
                .onErrorReturn { emptyList() }
                .toLiveData()
                .observe(viewLifecycleOwner, Observer {
                    // Leaves the screen only when messages exist and no countdown is in progress.
                    if (it.isNotEmpty() && !AppPreferences.isTimerRunning) {
                        findNavController().navigate(AppResources.Ids.timerExit)
                    }
                })
        return chatTimerBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timber.log.Timber.d("onDestroyView timeLeftInMillis $timeLeftInMillis")
        if (timeLeftInMillis != 0L) {
            AppPreferences.millisecondsLeft = timeLeftInMillis
        }
        // The timestamp is always refreshed, so loadRemainingTime measures elapsed time from the
        // most recent pause or teardown.
        AppPreferences.endTimeInMillis = System.currentTimeMillis()
        activeTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        timber.log.Timber.d("onPause timeLeftInMillis $timeLeftInMillis")
        // Unlike onDestroyView, this does not cancel the timer, so it keeps ticking and updating
        // the stored remainder while the fragment is paused.
        if (timeLeftInMillis != 0L) {
            AppPreferences.millisecondsLeft = timeLeftInMillis
        }
        AppPreferences.endTimeInMillis = System.currentTimeMillis()
    }

    companion object {
        var activeTimer: CountDownTimer? = null
    }
}
