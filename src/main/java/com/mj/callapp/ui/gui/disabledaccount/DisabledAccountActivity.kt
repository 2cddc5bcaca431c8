/*
 * Shows the locked-account screen, picks its message from a cause passed as an intent extra, and
 * carries out the UI actions that its view model emits. open starts the screen. onCreate binds the
 * view model, maps the cause to text and observes actions. handleAction finishes the screen,
 * returns to InitActivity or copies the customer care number. The loading flag that the
 * customer-care click sets is cleared again in onResume.
 */
package com.mj.callapp.ui.gui.disabledaccount

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.DisabledAccountBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel.UiAction
import com.mj.callapp.ui.gui.main.InitActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DisabledAccountActivity : BaseActivity() {

    companion object {
        fun open(ctx: Context, cause: DisabledAccountCause) {
            Timber.d("open()")
            Intent(ctx, DisabledAccountActivity::class.java).apply {
                // SINGLE_TOP stops a second open from stacking another copy while this screen is
                // already on top.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("disabled_account_cause_extra", cause.value)
            }.also {
                ctx.startActivity(it)
            }
        }
    }

    val viewModel by viewModel<DisabledAccountViewModel>()

    private fun noOp() {}

    /**
     * INIT and ERROR fall through to the else branch and are only logged.
     */
    private fun handleAction(that: DisabledAccountActivity, action: UiAction) {
        when (action) {
            UiAction.LOGOUT -> {
                that.finish()
                InitActivity.open(that)
            }
            UiAction.BACK -> {
                that.finish()
            }
            UiAction.CALL_CUSTOMER_CARE -> {
                try {
                    val cb = that.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    cb.setPrimaryClip(ClipData.newPlainText(
                        "customer care number",
                        that.getString(AppResources.StringResources.customer_care_number)))

                    Toast.makeText(that, AppResources.StringResources.customer_care_number_copied, Toast.LENGTH_SHORT).show()
                } catch (ex: Exception) {
                    Timber.e(ex, "Unable to copy number")
                }
            }
            else -> Timber.w("Shouldn't happen ${action.name}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")

        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DisabledAccountBinding>(this, AppResources.LayoutIds.disabled_account)
        binding.viewModel = viewModel
        // The handler does nothing, so pressing back does not leave this screen; only the view
        // model's BACK action finishes it.
        addBackPressedHandler { noOp() }

        val rootView = binding.root
        applyRootInsets(rootView)

        // A missing extra reads as 0, which maps to SIP_LOCKED; any other unknown value makes
        // fromValue throw.
        DisabledAccountCause.fromValue(intent.getIntExtra("disabled_account_cause_extra", 0)).also {
            when (it) {
                DisabledAccountCause.SIP_LOCKED -> {
                    viewModel.errorMessage.set(getString(AppResources.StringResources.sip_locked_message))
                    // Only SIP_LOCKED shows the extra section; AUTH_LOCKED shows just its message.
                    viewModel.sipLockedVisible.set(true)
                }
                DisabledAccountCause.AUTH_LOCKED -> {
                    viewModel.errorMessage.set(getString(AppResources.StringResources.auth_locked_message))
                }
            }
        }

        viewModel.actions.observe(this) { handleAction(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // Clears the spinner that the customer care click set, once the screen is back in the
        // foreground.
        viewModel.loading.set(false)
    }
}
