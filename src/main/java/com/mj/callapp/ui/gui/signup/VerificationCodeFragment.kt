/*
 * Shows the verification-code entry screen with a resend countdown, sharing the activity-scoped
 * SignUpViewModel. onCreateView inflates and binds the layout. onViewCreated then resets the code,
 * tracks the screen, watches the input length and observes waitInterval. Each waitInterval value
 * restarts a CountDownTimer that keeps loadingFlag false while it runs, writes the remaining
 * minutes and seconds into titleText, and sets loadingFlag true when done. onDestroyView cancels
 * the timer and removes the activity-bound observers, so a recreated view does not get duplicate
 * callbacks.
 */
package com.mj.callapp.ui.gui.signup

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SignupBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationCodeFragment : Fragment() {

    companion object {
        fun create(): VerificationCodeFragment {
            return VerificationCodeFragment()
        }
    }

    private lateinit var binding: SignupBinding
    /**
     * ownerProducer scopes this view model to the activity, so its fields outlive this fragment's
     * view.
     */
    private val viewModel: SignUpViewModel by viewModel(ownerProducer = { requireActivity() })
    private var countDownTimer: CountDownTimer? = null
    val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenTracker.trackScreen(AppScreen.EmailValidationScreen)
        // Because the view model outlives the view, each new view starts with an empty code and
        // locationPermissionGranted false.
        viewModel.verificationCode.set("")
        viewModel.locationPermissionGranted.set(false)
        // The activity is the lifecycle owner here, so this observer would survive the fragment's
        // view; onDestroyView removes it.
        viewModel.waitInterval.observe(requireActivity(), Observer {
            startResendCountdown(view, it)
        })
        binding.inputField.addTextChangedListener(object: TextWatcher {
            // The code counts as complete once at least six characters are entered
            override fun afterTextChanged(editable: Editable?) {
                viewModel.locationPermissionGranted.set((editable?.length ?: 0) >= 6)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Keeps only minutes and seconds. For example, 75,000 ms splits into 0, 1 and 15 and renders
     * "01:15". Hours are not shown, so 3,725,000 ms renders "02:05".
     */
    fun Long.formatTime(): String {
        val parts = toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
            Triple(hours, minutes, seconds)
        }
        return String.format("%02d:%02d", parts.second, parts.third)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.LayoutIds.signupFragment,
            container,
            false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        viewModel.waitInterval.removeObservers(requireActivity())
    }

    private fun startResendCountdown(view: View, time: Int) {
        viewModel.loadingFlag.set(false)
        // Converts seconds to milliseconds: a wait of 30 becomes 30,000 ms.
        val milis = time * 1000L
        // Cancelling first stops an older timer from writing to titleText after a new interval
        // arrives.
        countDownTimer?.cancel()
        // The 1 ms interval asks for ticks as often as the main thread delivers them. loadingFlag
        // stays false until onFinish runs.
        countDownTimer = object: CountDownTimer(milis, 1L) {
            override fun onFinish() {
                viewModel.loadingFlag.set(true)
                countDownTimer?.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.titleText.text =
                    view.context.getString(AppResources.StringResources.resendCountdown, millisUntilFinished.formatTime())
            }
        }.start()
    }
}
