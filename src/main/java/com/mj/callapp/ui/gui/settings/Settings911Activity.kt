/*
 * Drives the E911 settings screen. Settings911ViewModel holds the form fields, load state and
 * messages that the layout binds to. E911AddressRepository sends address and option changes, and
 * E911AddressPreferenceRepository keeps the chosen option, the address-set flag and the
 * confirmation date. onCreate binds the layout, checks the radio button for the stored option,
 * attaches observers and then starts loading account data. Each Rx chain subscribed in this class
 * is collected in disposables, and onDestroy disposes them.
 */
package com.mj.callapp.ui.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.api.E911AddressPreferenceRepository
import app.api.E911AddressRepository
import com.mj.callapp.AppResources
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.Settings911Binding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * E911 address: shows the registered address, lets the user confirm it, edit and save it, and pick
 * the E911 option. Leaves to the main screen when it was started at the end of a flow (task root).
 */
class Settings911Activity : BaseActivity() {

    private val viewModel by viewModel<Settings911ViewModel>()
    private val e911AddressRepository: E911AddressRepository by inject()
    private val e911AddressPreferenceRepository: E911AddressPreferenceRepository by inject()
    /**
     * This is disposed, not cleared, in onDestroy. Pending chains stop delivering to the destroyed
     * activity, and any chain added afterwards would be disposed at once.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: Settings911Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are only logged in onCreate; no other code here reads them.
        Timber.d("onCreate() openedFromMainActivity=%s manageSignUpFlow=%s",
            intent.getBooleanExtra(EXTRA_OPENED_FROM_MAIN, false), intent.getBooleanExtra(EXTRA_MANAGE_SIGN_UP_FLOW, false))
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.settings_911)
        binding.viewModel = viewModel
        binding.activity = this
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        // Toolbar navigation and the back press both go through close, so leaving from a task root
        // still opens the main screen.
        binding.toolbar.setNavigationOnClickListener { close() }
        addBackPressedHandler { close() }
        applyRootInsets(binding.root)

        // Edit opens the address fields and shows Save; save sends them; cancel confirms the address as shown.
        binding.button.setOnClickListener { viewModel.isEditable.set(true); viewModel.showEmptyState.set(true) }
        binding.saveButton.setOnClickListener { saveAddress() }
        binding.cancelButton.setOnClickListener { confirmAddress() }
        // The binding shows phoneText and emailText on options 2 and 3.
        viewModel.phoneText.set(getString(R.string.e911_option_app))
        viewModel.emailText.set(getString(R.string.e911_option_disabled))
        // The when has no else branch. A stored value that matches none of the three options
        // leaves every radio button unchecked.
        when (e911AddressPreferenceRepository.getSelectedOption()) {
            OPTION_1 -> binding.radioOption1.isChecked = true
            OPTION_2 -> binding.radioOption2.isChecked = true
            OPTION_3 -> binding.radioOption3.isChecked = true
        }
        // Empty strings are ignored, so no blank toast appears.
        viewModel.errorMessageData.observe(this) { if (it.isNotEmpty()) showMessage(it) }
        // The registered address (with its status) is shown once the profile has loaded; Save shows
        // while the user enters one (after Edit, or while none is registered) and goes once it is saved.
        viewModel.dataLoaded.observe(this) {
            viewModel.displayAddress.set(viewModel.fullAddress.get())
            // Save stays visible while the user is editing, or when the account status equals
            // EMPTY's value. For example, after a successful save isEditable is false, so an
            // account with a registered address hides Save.
            viewModel.showEmptyState.set(viewModel.isEditable.get() || viewModel.accountData.status == VerificationStatus.EMPTY.value)
        }
        viewModel.loadAccountData()
    }

    /** Radio buttons of the E911 option (bound in settings_911). */
    fun onClickRadioButton(view: View) {
        // Any view other than the first two buttons falls through to option 3.
        val option = when (view) {
            binding.radioOption1 -> OPTION_1
            binding.radioOption2 -> OPTION_2
            else -> OPTION_3
        }
        // The old option is read before anything changes, so the server call gets both the old and
        // the new value. The option is stored locally only after changeE911Setting completes, so a
        // failed server change leaves the stored option as it was.
        val previous = e911AddressPreferenceRepository.getSelectedOption()
        e911AddressRepository.changeE911Setting(previous, option)
            .andThen(e911AddressPreferenceRepository.setSelectedOption(option))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Timber.d("E911 option %s saved", option) }, { showError(it) })
            .addTo(disposables)
    }

    private fun saveAddress() {
        // When checkAccountData returns false, the method stops before it shows progress or sends
        // anything.
        if (!viewModel.checkAccountData(this)) return
        val account = viewModel.accountData
        viewModel.progressVisible.set(true)
        // The steps run in order, each starting only after the previous one completes: send the
        // address, refresh the account data, set the address flag, store today's date. An error at
        // any step skips the rest, so the flag and date are stored only after the server accepts
        // the address and the refresh succeeds.
        e911AddressRepository.setE911Address(
            account.firstName911, account.lastName911,
            viewModel.streetAddress.get().orEmpty(), viewModel.city.get().orEmpty(),
            viewModel.state.get().orEmpty(), viewModel.zipCode.get().orEmpty(), account.phoneNumberCountry
        )
            .andThen(viewModel.refreshAccountData())
            .andThen(e911AddressPreferenceRepository.setAddressSet(true))
            .andThen(e911AddressPreferenceRepository.setConfirmedDate(today()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.progressVisible.set(false)
                viewModel.isEditable.set(false)
                // Reloading fires dataLoaded. That copies the new full address into displayAddress
                // and, with isEditable now false, hides Save unless the status is still EMPTY.
                viewModel.loadAccountData()
            }, {
                viewModel.progressVisible.set(false)
                showError(it)
            })
            .addTo(disposables)
    }

    private fun confirmAddress() {
        // Confirming stores the flag and today's date locally, with no server call, and then
        // closes the screen.
        e911AddressPreferenceRepository.setAddressSet(true)
            .andThen(e911AddressPreferenceRepository.setConfirmedDate(today()))
            .subscribe { close() }
            .addTo(disposables)
    }

    private fun close() {
        // When this is the only activity in its task, finishing alone would leave nothing on
        // screen, so the main screen is started first.
        if (isTaskRoot) MainActivity.start(this)
        finish()
    }

    /**
     * Locale.US fixes the digits, and the pattern gives a four-digit year with a two-digit month
     * and day.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    private fun showError(e: Throwable) {
        Timber.e(e, "E911 request failed")
        // A throwable with no message falls back to its toString, so the toast always has text.
        showMessage(e.message ?: e.toString())
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Pending chains are disposed before the activity runs its own teardown.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_OPENED_FROM_MAIN = "openedFromMainActivity"
        private const val EXTRA_MANAGE_SIGN_UP_FLOW = "manageSignUpFlow"
        // The codes the dialer (DialerEmergencyChecker) and the server read.
        private val OPTION_1 = ProviderType.NATIVE.value
        private val OPTION_2 = ProviderType.MJ_SERVICE.value
        private val OPTION_3 = ProviderType.DISABLED.value

        /**
         * Both booleans travel as intent extras, and onCreate reads them back only for logging.
         */
        fun open(context: Context, openedFromMainActivity: Boolean, manageSignUpFlow: Boolean) {
            context.startActivity(
                Intent(context, Settings911Activity::class.java)
                    .putExtra(EXTRA_OPENED_FROM_MAIN, openedFromMainActivity)
                    .putExtra(EXTRA_MANAGE_SIGN_UP_FLOW, manageSignUpFlow)
            )
        }

        fun start(context: Context, openedFromMainActivity: Boolean, manageSignUpFlow: Boolean) =
            open(context, openedFromMainActivity, manageSignUpFlow)

        /** Form used at the end of sign-up and from Settings; the extra values are not shown here. */
        fun start(context: Context?, openedFromMainActivity: Boolean, credentials: Pair<*, *>, details: Triple<*, *, *>, token: String?) {
            // credentials, details and token are ignored. manageSignUpFlow is set to the inverse
            // of openedFromMainActivity, and a null context starts nothing.
            context?.let { open(it, openedFromMainActivity, !openedFromMainActivity) }
        }
    }
}
