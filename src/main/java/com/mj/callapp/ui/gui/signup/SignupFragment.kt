/*
 * Shows the sign_up_buttons layout bound to the activity-scoped SignUpViewModel, records analytics
 * when the view is created, and sends skip-button clicks to the sign-in or sign-up view model. The
 * origin string travels from newInstance through the arguments bundle, is read in onCreateView,
 * and is matched on click.
 */
package com.mj.callapp.ui.gui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SignupBinding4
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.gui.signin.SignInViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SignupFragment : Fragment() {

    private lateinit var binding: SignupBinding4
    /**
     * Stays null if the fragment has no arguments; then no branch in onProceedClicked matches and
     * a click does nothing.
     */
    private var source : String? = null
    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments.
     */
    private val signUpViewModel: SignUpViewModel by activityViewModel()

    private val signInViewModel: SignInViewModel by activityViewModel()

    val logger : AnalyticsTracker  by inject()

    // Hands the proceed click to the view model of the screen that opened this fragment
    private fun onProceedClicked(view : View, it: View) {
        // Compared against screenName strings, so the value passed to newInstance must match one
        // of them exactly.
        if(source == LocationManager.ScreenOrigin.FROM_SIGNIN.screenName) {
            signInViewModel.checkLocationPermission(view, requireActivity())
        } else if(source == LocationManager.ScreenOrigin.FROM_SIGNUP.screenName) {
            // The two sign-up branches differ only in the boolean passed to onPermissionResult.
            signUpViewModel.onPermissionResult(view, false, requireActivity())
        } else if (source == LocationManager.ScreenOrigin.FROM_MAINACTIVITY.screenName ||
            source == LocationManager.ScreenOrigin.FROM_MANAGESUBSCRIPTION.screenName) {
            signUpViewModel.onPermissionResult(view, true, requireActivity())
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.mj.callapp.R.layout.sign_up_buttons,
            container,
            false
        )
        binding.viewModel = signUpViewModel
        // Lets LiveData used by the layout update the views and stop observing when this
        // fragment's view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        arguments?.let {
            source = it.getString(ARG_SOURCE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three events are logged again each time the view is recreated.
        logger.trackScreen(AppScreen.LocationSettingsScreen)
        logger.trackContent(LocationManager.ContentName.LOCATION_SETTINGS.contentName, LocationManager.PieceName.LOCATION_SETTINGS_BUTTON.pieceName)
        logger.trackContent(LocationManager.ContentName.LOCATION_SETTINGS.contentName, LocationManager.PieceName.PROCEED_BUTTON.pieceName)

        // The listener passes the fragment's root view, not the clicked button, to the view model.
        binding.mSkipButton.setOnClickListener {
            onProceedClicked(view, it)
        }
    }

    companion object {
        private const val ARG_SOURCE = "arg_source"
/**
 * The origin is kept in the arguments bundle, which the framework restores when it recreates the
 * fragment.
 */
fun newInstance(source: String): SignupFragment {
            val fragment = SignupFragment()
            val args = Bundle().apply {
                putString(ARG_SOURCE, source)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
