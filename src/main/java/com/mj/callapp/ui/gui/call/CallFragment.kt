/*
 * Shows the in-call controls bound to the activity-shared CallViewModel and keeps one icon in step
 * with the current audio route. onCreateView inflates and binds the layout first, and
 * onViewCreated then subscribes to the route stream. Route updates are handled on the main thread.
 * The subscription stays in disposables until onDestroyView clears it.
 */
package com.mj.callapp.ui.gui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.service2.CallManager.AudioRoute
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.CallControlsBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject
import app.sound.AudioEventSource
import timber.log.Timber

class CallFragment : Fragment() {

    companion object {

        fun create(): CallFragment {
            return CallFragment()
        }

        private fun onSourceDisposed() {
            Timber.w("trackVoiceSourceUseCase was disposed")
        }

        /**
         * For earpiece or loudspeaker, the icon follows the view model's speaker flag rather than
         * the route itself. For example, LOUD_SPEAKER with isSpeakerOn false still shows
         * ic_speaker_off. BLUETOOTH_SCO shows the Bluetooth icon whatever the flag says.
         */
        private fun onAudioRouteChanged(callFragment: CallFragment, it: AudioRoute) {

            Timber.d("source: ${it.name}")

            // The icon reflects where the call audio is currently routed
            when (it) {

                AudioRoute.EAR_PIECE, AudioRoute.LOUD_SPEAKER -> {

                    if (callFragment.binding.viewModel!!.isSpeakerOn.get()) {
                        callFragment.binding.endCallIcon.setImageResource(R.drawable.ic_speaker_on)
                    } else {
                        callFragment.binding.endCallIcon.setImageResource(R.drawable.ic_speaker_off)
                    }
                }

                AudioRoute.BLUETOOTH_SCO -> {
                    callFragment.binding.endCallIcon.setImageResource(R.drawable.ic_bluetooth)
                }
            }
        }
    }

    private val voiceSourceUseCase: AudioEventSource by inject()
    private val screenTracker: AnalyticsTracker by inject()

    /**
     * Holds the route subscription from onViewCreated; it is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the binding is set before the
     * route subscription is made and the route handler can read it.
     */
    private lateinit var binding: CallControlsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenTracker.trackScreen(AppScreen.CallScreen)

        // The scheduler given to observeOn is the main thread, which the icon updates need.
        voiceSourceUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { onSourceDisposed() }
            .subscribe { source -> onAudioRouteChanged(this, source) }.addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val viewModel = SharedViewModelCompat.getSharedViewModel(this, CallViewModel::class.java)

        binding = DataBindingUtil.inflate<CallControlsBinding>(
            inflater, R.layout.call_controls, container, false
        ).apply {
            setViewModel(viewModel)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the route subscription, which fires the doOnDispose warning. It leaves
        // the container usable, so a recreated view can subscribe again through the same
        // disposables.
        disposables.clear()
    }
}
