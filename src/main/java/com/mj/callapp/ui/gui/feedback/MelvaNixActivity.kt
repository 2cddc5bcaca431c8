/*
 * Runs the two-step call rating flow: the activity always starts with RateFragment in one
 * container and swaps to OpinionFragment on request, and both fragments bind to this activity's
 * CallRatingViewModel. The view model's navigation events choose what happens next: switch to the
 * opinion step, offer a store review dialog, or record the survey date and close. Use cases record
 * whether the dialog was offered and whether the user went to the store. Launcher.start passes the
 * call type as an extra, which onCreate copies into the view model.
 */
package com.mj.callapp.ui.gui.feedback

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.FeedbackFragmentBinding
import com.mj.callapp.ui.gui.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.mj.callapp.ui.gui.feedback.CallRatingViewModel.RatingDestination
import app.callrating.SaveRedirectionToPlayStoreUseCase
import app.callrating.SaveRejectRedirectionUseCase
import app.callrating.SaveDateForSurveyUseCase

/** Screen that collects the user's call rating feedback. */
internal class MelvaNixActivity : BaseActivity() {

    /**
     * Scoped to this activity, so the fragments' sharedViewModel lookups get this same instance
     * and see values set here, such as callType.
     */
    private val viewModel by viewModel<CallRatingViewModel>()
    private val saveRedirectionToPlayStoreUseCase by inject<SaveRedirectionToPlayStoreUseCase>()
    private val saveRejectRedirectionUseCase by inject<SaveRejectRedirectionUseCase>()
    /**
     * Only the END branch adds its subscription here, so dispose in onDestroy cancels just that
     * one.
     */
    private val disposables = CompositeDisposable()
    private val saveDateUseCase by inject<SaveDateForSurveyUseCase>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<FeedbackFragmentBinding>(this, R.layout.feedback_fragment)
            .apply {
                viewModel = this@MelvaNixActivity.viewModel
                addBackPressedHandler {}
                applyRootInsets(root)
            }
        // With the activity as lifecycle owner, events are delivered only while it is started, and
        // the observer is dropped on destroy.
        viewModel.navigation.observe(this) { handleNavigationEvent(it) }
        // Runs on every onCreate, recreation included, so the flow restarts at the rate step.
        showRateScreen()
        // The extra is an empty string, not null, when start was given a null rating, because
        // start puts "" in its place.
        viewModel.callType.set(intent.getStringExtra(EXTRA_FROM_RATING))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destroy, whichever path closed the screen.
        saveDateUseCase.execute()
            .subscribe(
                { Timber.d("saveDateForSurveyUseCase success") },
                { Timber.e(it, "saveDateForSurveyUseCase failed") },
            )
        disposables.dispose()
    }

    private fun showOpinionScreen() {
        val newFragment: Fragment = OpinionFragment.newInstance()
        // replace removes the fragment currently in fragment_container, so only one step shows at
        // a time; commit schedules the change rather than applying it at once.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    private fun showRateScreen() {
        val newFragment: Fragment = RateFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, newFragment)
            .commit()
    }

    /**
     * Maps each navigation event from the view model to the matching step of the flow.
     */
    private fun handleNavigationEvent(destination: RatingDestination?) {
        when (destination) {
            RatingDestination.SWITCH_TO_OPINION -> showOpinionScreen()
            RatingDestination.REDIRECT_TO_STORE -> showLeaveSurveyDialog()
            // Closing normally: the survey date is saved, and the subscription is kept so
            // onDestroy can dispose it.
            RatingDestination.END -> {
                saveDateUseCase.execute()
                    .subscribe(
                        { Timber.d("saveDateForSurveyUseCase success") },
                        { Timber.e(it, "saveDateForSurveyUseCase failed") },
                    )
                    .addTo(disposables)
                finish()
            }
            null -> TODO()
        }
    }

    private fun showLeaveSurveyDialog() {
        // Recorded as soon as the dialog is offered, before the user picks a button; choosing the
        // positive button also records a store redirection in openPlayStoreReview.
        saveRejectRedirectionUseCase.execute()
            .subscribe(
                { Timber.d("saveRejectRedirectionUseCase success") },
                { Timber.e(it, "saveRejectRedirectionUseCase failed") },
            )

        AlertDialog.Builder(this)
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_message)
            .setOnDismissListener {
                finish()
            }
            .setPositiveButton(R.string.rate_dialog_positive) { _, _ ->
                openPlayStoreReview()
            }
            .setNegativeButton(R.string.rate_dialog_negative) { _, _ ->
                finish()
            }
            .show()
    }

    private fun openPlayStoreReview() {
        saveRedirectionToPlayStoreUseCase.execute()
            .subscribe(
                { Timber.d("saveRedirectionToPlayStoreUseCase success") },
                { Timber.e(it, "saveRedirectionToPlayStoreUseCase failed") },
            )

        // Check if Google Play Store is installed
        var googlePlayStringID: Int = R.string.play_store_app_url
        try {
            // Probes for the Play Store package; if it is absent, the NameNotFoundException
            // switches to the web URL resource.
            packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()

            googlePlayStringID = R.string.play_store_web_url
        }

        // finish only marks the activity to close; the rest of this method still runs, so the
        // store page is still launched.
        finish()

        // Open the app's store page
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("${getString(googlePlayStringID)}$packageName"),
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Shown when no installed app can handle the store URI.
            Toast.makeText(this, getString(R.string.play_store_not_found), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.e("Opening GooglePlayStore failed with exception ${e.message}")
        }
    }

    companion object Launcher {
        private const val EXTRA_FROM_RATING = "fromRating"

        /**
         * A null rating is stored as "", so the extra is always present.
         */
        fun start(ctx: Context, rating: String?) {
            Timber.d("open() MelvaNixActivity")
            val intent = Intent(ctx, MelvaNixActivity::class.java)
            intent.putExtra(EXTRA_FROM_RATING, rating ?: "")
            ctx.startActivity(intent)
        }
    }
}
