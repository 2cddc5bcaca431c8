/*
 * Shows the legal agreement screen and moves on once the user accepts. The activity hosts
 * `AgreementFragment` in a container and binds `AgreementViewModel` to the layout. It watches the
 * view model's state and, on DONE, opens the 911 settings screen and closes itself. Pressing back
 * sends the whole task to the background, so this screen cannot be dismissed without accepting.
 */
package com.mj.callapp.ui.gui.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.AgreementFrameBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AgreementActivity : BaseActivity() {

    val logger by inject<AnalyticsTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        val viewModel by viewModel<AgreementViewModel>()
        val binding: AgreementFrameBinding =
            DataBindingUtil.setContentView(this, AppResources.LayoutIds.agreement_frame)
        addBackPressedHandler {
            // Backgrounds the app rather than finishing, which keeps the user from skipping the
            // agreement.
            moveTaskToBack(true)
        }
        binding.agreement = viewModel
        // Finishing after navigation removes the agreement from the back stack; other states are
        // ignored.
        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                AgreementState.DONE -> {
                    Settings911Activity.open(this, true, false)
                    finish()
                }

                else -> Unit
            }
        }
        applyRootInsets(binding.root)
        logger.trackScreen(AppScreen.AgreementScreen)
    }

    override fun onStart() {
        super.onStart()
        // `onStart` runs on every return to the foreground and after recreation, when the fragment
        // manager has already restored the fragment. The tag check prevents adding a second copy.
        if (supportFragmentManager.findFragmentByTag(AGREEMENT_FRAGMENT) == null) {
            showAgreementFragment()
        }
    }

    private fun showAgreementFragment() {
        val activeFragment = AgreementFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(AppResources.ViewIds.agreement_container, activeFragment, AGREEMENT_FRAGMENT)
            .addToBackStack(AGREEMENT_FRAGMENT)
            .commit()
    }

    companion object {
        private const val AGREEMENT_FRAGMENT = "agreement_fragment"

        fun open(ctx: Context) {
            Timber.d("open()")
            val intent =
                Intent(ctx, AgreementActivity::class.java)
            // If this activity is already on top, it is reused instead of a second instance being
            // stacked.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }
    }

}
