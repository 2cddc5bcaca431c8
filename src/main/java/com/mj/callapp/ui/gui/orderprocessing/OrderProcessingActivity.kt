/*
 * Screen shown while an order is being processed: it binds OrderProcessingViewModel to the layout
 * and reacts to each state the view model posts. DONE closes it, OTHER_ERROR closes it and opens
 * sign-in with the view model's error message, and LOGGED_OUT closes it and opens InitActivity.
 * Any other state leaves it on screen.
 */
package com.mj.callapp.ui.gui.orderprocessing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.OrderProcessingBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

public class OrderProcessingActivity : BaseActivity() {

    private val viewModel: OrderProcessingViewModel by viewModel()

    public val analytics: AnalyticsTracker by inject()

    override fun onCreate(bundle: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(bundle)
        // The cast fails at run time if this layout id does not generate OrderProcessingBinding.
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.orderProcessing)
        (binding as OrderProcessingBinding).setViewModel(this.viewModel)
        // Back press sends the whole task to the background instead of finishing this screen.
        this.addBackPressedHandler { moveTaskToBack(true) }
        this.viewModel.stateLiveData.observe(this) { state -> handleState(state) }
    }

    private fun handleState(state: OrderProcessingState) {
        Timber.d("Order processing in state: ${state.name}")
        when (state) {
            OrderProcessingState.DONE -> {
                this.finish()
            }
            OrderProcessingState.OTHER_ERROR -> {
                // errorMessage is read here, so the view model must set it before posting
                // OTHER_ERROR.
                this.finish()
                SignInActivity.openWithError(this, this.viewModel.errorMessage)
            }
            OrderProcessingState.LOGGED_OUT -> {
                this.finish()
                InitActivity.open(this)
            }
            else -> {
                Timber.w("case ${state.name} not handled")
            }
        }
    }

    public companion object {
        public fun open(ctx: Context) {
            Timber.d("open()")
            val intent = Intent(ctx, OrderProcessingActivity::class.java)
            // setFlags replaces any earlier flags before NEW_TASK is added. NEW_TASK lets a
            // context that is not an activity start this screen, and SINGLE_TOP reuses an instance
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
