/*
 * Shows the feedback form bound to a SendLogsViewModel and closes itself once that view model
 * reports DONE. Other screens start it through the companion open, and it observes the view
 * model's state events while the activity lives.
 */
package com.mj.callapp.ui.gui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mj.callapp.R
import com.mj.callapp.databinding.FeedbackFormBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SendLogsActivity : BaseActivity() {

    private val logsViewModel by inject<AnalyticsTracker>()
    val analytics: AnalyticsTracker get() = logsViewModel

    companion object {
        fun open(ctx: Context) {
            Timber.d("open()")
            val intent = Intent(ctx, SendLogsActivity::class.java)
            // SINGLE_TOP reuses an instance already on top of the stack instead of stacking a
            // second form.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")

        super.onCreate(savedInstanceState)
        val sendLogsViewModel by viewModel<SendLogsViewModel>()
        val binding: FeedbackFormBinding = DataBindingUtil.setContentView(this, R.layout.feedback_form)
        binding.form = sendLogsViewModel
        // Taps outside the window do not close the form.
        setFinishOnTouchOutside(false);

        sendLogsViewModel.stateEvents.observe(this) { state -> handleOrderState(state) }
    }

    private fun handleOrderState(state: FormSubmissionState) {
        Timber.d("Order processing in state: ${state.name}")
        // Only DONE finishes the activity; every other state is just logged.
        when (state) {
            FormSubmissionState.DONE -> finish()
            else -> {
            }
        }
    }
}
