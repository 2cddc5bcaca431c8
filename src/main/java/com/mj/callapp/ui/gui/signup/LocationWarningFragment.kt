/*
 * Shows a location warning card during sign-up or sign-in and, once the user agrees, passes
 * control back to the flow that opened it. The flow is chosen by a source string placed in the
 * arguments by newInstance. onCreateView reads that string, and onViewCreated and the click
 * handler then use it to pick the activity-scoped view model, the title text and the analytics
 * content name.
 */
package com.mj.callapp.ui.gui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.databinding.CardItemBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationManager.ContentName
import com.mj.callapp.ui.LocationManager.PieceName
import com.mj.callapp.ui.LocationManager.ScreenOrigin
import com.mj.callapp.ui.gui.signin.SignInState
import com.mj.callapp.ui.gui.signin.SignInViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LocationWarningFragment : Fragment() {

    private val analytics by inject<AnalyticsTracker>()
    private val signUpViewModel: SignUpViewModel by activityViewModel()
    private val signInViewModel: SignInViewModel by activityViewModel()
    private lateinit var binding: CardItemBinding
    /**
     * Holds one of the ScreenOrigin screen names. It stays null, or holds an unmatched value, when
     * no known source was passed, and in that case neither branch below runs.
     */
    private var source: String? = null
    /**
     * Set only in onViewCreated, and only for a recognised source. Every read is therefore guarded
     * by isInitialized, so an unknown source skips analytics instead of throwing.
     */
    lateinit var locationWarningScreen : LocationManager.ContentName

    companion object {
        private const val SOURCE_KEY = "source"
        fun newInstance(source: String): LocationWarningFragment {
            val fragment = LocationWarningFragment()
            val args = Bundle()
            args.putString(SOURCE_KEY, source)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * For sign-up, this switches navigation to LOADING, marks the warning as shown and requests
     * the email code. For sign-in, it switches state to LOADING and loads subscriptions. Any other
     * source does nothing.
     */
    private fun onAgreeClicked(view: View) {
        if (::locationWarningScreen.isInitialized) {
            analytics.trackInteraction(locationWarningScreen.contentName,"Click on Agree and Proceed.",PieceName.LOCATION_WARNING_AGREE_AND_PROCEED.pieceName)
        }
        if (source == ScreenOrigin.FROM_SIGNUP.screenName) {
            signUpViewModel.navigation.value = SignUpState.LOADING
            signUpViewModel.locationWarningShown = true
            signUpViewModel.generateEmailCode(requireContext())
        } else if (source == ScreenOrigin.FROM_SIGNIN.screenName) {
            signInViewModel.state.value = SignInState.LOADING
            signInViewModel.loadAvailableSubscriptions(requireContext())
        }
    }

    /**
     * This depends on onCreateView having already set binding and source, which the fragment
     * lifecycle guarantees because onCreateView runs first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreen(AppScreen.LocationWarningScreen)
        if (source == ScreenOrigin.FROM_SIGNUP.screenName) {
            // Sign-up shows the view model's locationName as the title, while sign-in shows its
            // geofenceText.
            binding.titleText.text = signUpViewModel.locationName
            locationWarningScreen = ContentName.LOCATION_WARNING_SIGNUP
        } else if (source == ScreenOrigin.FROM_SIGNIN.screenName) {
            binding.titleText.text = signInViewModel.geofenceText
             locationWarningScreen = ContentName.LOCATION_WARNING_SIGNIN
        }
        if (::locationWarningScreen.isInitialized) {
            analytics.trackContent(locationWarningScreen.contentName,PieceName.LOCATION_WARNING_AGREE_AND_PROCEED.pieceName)
        }
        binding.actionButton.setOnClickListener { onAgreeClicked(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_location_warning,
            container,
            false
        )
        // This is read here rather than in onViewCreated so that source is ready before
        // onViewCreated uses it.
        source = arguments?.getString(SOURCE_KEY)
        return binding.root
    }
}
