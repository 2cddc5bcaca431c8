/*
 * Shows the details of one grouped recent-call entry and lets the user block or unblock its
 * number, call it, text it, or add it as a contact. onCreate unwraps the entry passed by open(),
 * stores its number in phoneNumber, binds the layout to both the view model and this activity, and
 * seeds the block state from the entry's blockedStatus. A block or unblock first sends a remote
 * request. On success, or on a "451" error, it flips the observable isBlocked and statusText
 * fields, writes "1" or "0" to the call log store, and then triggers a call log sync.
 * Audio-permission handling goes through the PermissionsDispatcher-generated class, and tracked Rx
 * subscriptions share one CompositeDisposable that is cleared on destroy.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import block.CpnBlocker as BlockNumberUseCase
import block.CallBlockStatusQuery as BlockStatusUseCase
import block.CallBlockEnableCommand as CallBlockingUseCase
import block.CpnUnblocker as UnblockNumberUseCase
import app.recents.ui.RecentsTabOperations as BlockedNumbersStore
import calls.BlockedNumbersUpdater as SetCallBlockedUseCase
import calls.CallsSyncCommand as SyncCallLogUseCase
import com.mj.callapp.AnalyticsEvent as AnalyticsContentType
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ActivityRecentCallDetailsBinding
import com.mj.callapp.highlightFirstOccurrence
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.DialerSoundPlayer
import com.mj.callapp.ui.gui.main.PermissionCommandSource as CallPermissionHost
import com.mj.callapp.ui.gui.recenthistory.BlockListActivity
import com.mj.callapp.ui.gui.recenthistory.BlockListmJBActivity
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker as Analytics
import com.mj.callapp.ui.utils.PermissionDialogHelper as PermissionDialogs
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog
import com.mj.callapp.R as CommonR
import contacts.usecase.RefreshDeviceContacts as RefreshDeviceContactsUseCase
import app.model.BlockedNumber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import app.phone.PhoneNumberFacade as PhoneNumberFormatter
import app.blocking.AnonymousCallPreferences as AnonymousBlockPreferences
import timber.log.Timber

@RuntimePermissions
class RecentCallDetailsActivity : BaseActivity(), CallPermissionHost {

    companion object {
        /**
         * Intent extra key shared by open(), which writes the Parceler-wrapped model, and
         * onCreate, which reads and unwraps it. Changing it on only one side leaves onCreate
         * without a model.
         */
        const val EXTRA_GROUPED = "grouped"

        /**
         * These are matched against the exact message text of a failed request: 412 only in
         * showMjbError, and 451 and 452 in onBlockError, onUnblockError and showBlockResultDialog.
         */
        private const val ERROR_CODE_412 = "412"
        private const val ERROR_CODE_451 = "451"
        private const val ERROR_CODE_452 = "452"

        /**
         * Parcels.wrap turns the model into a Parcelable so it can travel in the Intent. Start the
         * screen through this method, because onCreate unwraps the extra unconditionally.
         */
        fun open(ctx: Context, groupedCallLogEntryUiModel: GroupedCallLogEntryUiModel) {
            Timber.d("open()")
            val intent = Intent(ctx, RecentCallDetailsActivity::class.java)
            intent.putExtra(EXTRA_GROUPED, Parcels.wrap(groupedCallLogEntryUiModel))
            ctx.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityRecentCallDetailsBinding
    /**
     * Assigned from the model in onCreate and overwritten by blockNumber(true). Reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumber: String

    /**
     * Each dependency below is resolved from the Koin container on first access and then cached
     * for the activity's lifetime. The SYNCHRONIZED lazy mode guarantees a single resolution even
     * if two threads reach it first.
     */
    private val analytics3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Analytics>()
    }

    /**
     * Read-only alias that always returns the same lazily resolved tracker; the click handlers log
     * through it.
     */
    private val analytics2: Analytics
        get() = analytics3

    private val settingsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnonymousBlockPreferences>()
    }
    private val contactUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PermissionDialogs>()
    }

    private val callLogSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RefreshDeviceContactsUseCase>() }

    private val callBlocker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CallBlockingUseCase>() }
    private val numberBlocker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BlockStatusUseCase>() }
    private val unblockRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UnblockNumberUseCase>() }
    private val callLogRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SetCallBlockedUseCase>()
    }
    private val blockRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BlockNumberUseCase>()
    }

    private val callDetailsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SyncCallLogUseCase>()
    }

    private val recentsTabOperations by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BlockedNumbersStore>()
    }

    private val viewModel: RecentCallDetailsViewModel by viewModel()

    /**
     * Observable so that bound views refresh whenever it is set; every block path sets it together
     * with statusText. The public getter lets the layout, which receives this activity through
     * setActivity, read it.
     */
    private val isBlocked = ObservableField<Boolean>(false)
    fun getIsBlocked() = isBlocked

    /**
     * Holds the label of the opposite action: R.string.unblock while the number is blocked,
     * R.string.block otherwise.
     */
    private val statusText = ObservableField<String>("")
    fun getStatusText() = statusText

    /**
     * Returned by getTextEvents to the permission host; requestRecordAudio is the only code here
     * that emits into it.
     */
    private val searchSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * The first block or unblock request and each onResume refresh are added here, so clear() in
     * onDestroy or release stops them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Scans the store's items linearly and compares each stored number, ignoring case, with the
     * normalized argument; an empty store returns false. Stored numbers must already be in the
     * normalized form to match.
     */
    private fun containsNumber(phoneNumber: String): Boolean {
        val allCallLogEntries = recentsTabOperations.getItems()

        for (callLogEntry in allCallLogEntries) {
            if (callLogEntry.number.equals(normalizeNumberForLookup(phoneNumber), true)) {
                return true
            }
        }

        return false
    }

    // Formats the number first; only formatted numbers with a leading "+" replace the original
    private fun normalizeNumberForLookup(number: String): String {
        // Starts as the raw input, so a dialable form without a leading "+" leaves the number
        // unchanged apart from trimming.
        var result = number
        val formatted = PhoneNumberFormatter.toDialable(number)
        // Example: a dialable form of "+15551234567" loses its first two characters and becomes
        // "5551234567". For "+442071234567" only the first "+" becomes "011", giving
        // "011442071234567". The "+1" test must come first, because a plain "+" check would also
        // match it.
        if (formatted.startsWith("+1")) {
            result = formatted.substring(2)
        } else if (formatted.startsWith("+")) {
            result = formatted.replaceFirst("+", "011")
        }
        return result.trim()
    }

    /**
     * When dialogFlag is true, phoneNumber is replaced with the anonymous-block string before
     * anything else. The progress message, the request and the later status writes then all use
     * that value.
     */
    @SuppressLint("CheckResult")
    private fun blockNumber(dialogFlag: Boolean) {
        val progressDialog = MJProgressDialog()
        progressDialog.showDialog(this, message = "Wait!")
        if (dialogFlag) {
            phoneNumber = getString(R.string.anonymous_block_number)
        }

        // The direction comes from the block label's current text, compared case-insensitively
        // with R.string.block, not from isBlocked. Any other label text leads to the unblock
        // request.
        if (binding.blockLabel.text.toString().equals(getString(R.string.block), true)) {
            progressDialog.setMessage(getString(R.string.blocking_number, phoneNumber))

            // The result is delivered on the main thread because the handlers touch binding views
            // and dismiss the dialog.
            blockRepository
                .execute(phoneNumber, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onBlockRequested(progressDialog)
                }, { errorThrowable ->
                    onBlockError(progressDialog, errorThrowable)
                })
                .addTo(disposables)
        } else {
            progressDialog.setMessage(getString(R.string.unblocking_number, phoneNumber))
            unblockRepository
                .execute(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onUnblockRequested(progressDialog)
                }, { errorThrowable ->
                    onUnblockError(progressDialog, errorThrowable)
                })
                .addTo(disposables)
        }
    }

    /**
     * Saves the block call status in the call log
     */
    private fun onBlockRequested(progressDialog: MJProgressDialog) {
        // Dismisses the progress dialog, switches the UI to the blocked state, then writes "1" for
        // phoneNumber. onCreate reads that same value from blockedStatus as blocked. Only after
        // the write succeeds does onBlockStatusUpdated start the call log sync.
        Timber.d(getString(R.string.number_blocked))
        progressDialog.dismiss()
        Timber.d("progress")
        isBlocked.set(true)
        statusText.set(getString(R.string.unblock))
        binding.blockIcon.setImageResource(R.drawable.ic_blocked)
        callLogRepository.execute(listOf(phoneNumber), "1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onBlockStatusUpdated()
            }, { throwable ->
                onBlockStatusUpdateFailed(throwable)
            })
    }

    private fun normalizePhoneNumber(number: String): String {
        return when {
            number.startsWith("+1") -> number.substring(2) // Remove country code
            number.startsWith("+") -> number.replaceFirst("+", "011") // Replace '+' with prefix
            else -> number // Return the original number if no changes are needed
        }.trim()
    }

    /**
     * Last step of the block chain: runs the call log sync use case. Both outcomes are only
     * logged, so a failed sync leaves the UI as already set.
     */
    private fun onBlockStatusUpdated() {
        Timber.d("mJA Call block status updated in db $phoneNumber")
        Timber.d("mJA setCallBlockedUseCase call log sync")
        callDetailsStore
            .execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("setCallBlockedUseCase mJA block call log sync")
            }, { throwable ->
                Timber.d("setCallBlockedUseCase mJA block call log sync failed")
            })
    }

    /**
     * A failed "1" write is only logged; the blocked state already shown stays as it is.
     */
    private fun onBlockStatusUpdateFailed(throwable: Throwable) {
        Timber.d("mJA Unable to update call block status in db $phoneNumber")
    }

    /**
     * The "451" branch treats the error as if the block went through. It makes the same UI changes
     * and the same "1" write as onBlockRequested, followed by the sync in onSaveSuccessUnblock.
     * Because the comparison uses message.toString(), a null message becomes "null" and falls
     * through.
     */
    private fun onBlockError(progressDialog: MJProgressDialog, throwable: Throwable) {
        progressDialog.dismiss()
        if (throwable.message.toString() == ERROR_CODE_451) {
            Timber.d("progress")

            isBlocked.set(true)
            statusText.set(getString(R.string.unblock))
            binding.blockIcon.setImageResource(R.drawable.ic_blocked)
            // Update isCallBlocked status in the local data store
            callLogRepository.execute(listOf(phoneNumber), "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSaveSuccessUnblock()
                }, { throwable ->
                    onUpdateFailed(throwable)
                })
            Timber.d("block number mjApp error $phoneNumber $throwable")
        }
        // Runs for every error, including 451, so each failed block ends in a dialog or a toast.
        // Passing true as successBlocked selects the already-blocked wording.
        showBlockResultDialog(throwable.message.toString(), phoneNumber, true)
    }

    private fun onUpdateFailed(throwable: Throwable) {
        Timber.d("mJA Unable to update call block status in db $phoneNumber")
    }

    /**
     * Same sync step as onBlockStatusUpdated, reached from the 451 path of onBlockError.
     */
    private fun onSaveSuccessUnblock() {
        Timber.d("mJA Call block status updated in db $phoneNumber")
        Timber.d("mJA setCallBlockedUseCase call log sync")
        callDetailsStore
            .execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("setCallBlockedUseCase mJA block call log sync")
            }, { throwable ->
                Timber.d("setCallBlockedUseCase mJA block call log sync failed")
            })
    }

    /**
     * Dispatches on the error text. 451 shows the already-blocked or already-unblocked message,
     * picked by successBlocked, with a Settings button. 452 shows the list-full message with a
     * button to BlockListActivity. Any other code only shows a long toast. Both dialogs are
     * non-cancelable, so the user must press a button.
     */
    private fun showBlockResultDialog(errorCode: String, number: String, successBlocked : Boolean) {
        when (errorCode) {
            ERROR_CODE_451 -> {
                val message = if (successBlocked) {
                    "$number ${getString(R.string.number_already_blocked)}"
                } else {
                    "$number ${getString(R.string.number_already_unblocked)}"
                }

                MJDialog.Builder(this)
                    .setSecondLine(message).setButton1(android.R.string.cancel) { onErrorDismissClick() }
                    .setButton3(getString(R.string.settings)) { onOpenSettingsClick() }
                    .build()
                    .apply {
                        setCancelable(false)
                        show()
                    }
            }

            ERROR_CODE_452 -> {
                MJDialog.Builder(this).setSecondLine(getString(R.string.block_list_full))
                    .setButton1(android.R.string.cancel) { onBlockListDismissClick() }
                    .setButton3(getString(R.string.blocked_numbers)) { onOpenBlockedListClick() }
                    .build()
                    .apply {
                        setCancelable(false)
                        show()
                    }
            }

            else -> {
                Timber.d(getString(R.string.block_request_failed))
                Toast.makeText(this, getString(R.string.block_request_failed), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onErrorDismissClick() {

    }

    /**
     * Mirror of onBlockRequested for unblocking: resets the UI to the unblocked state, writes "0"
     * to the call log store, then syncs through onUnblockStatusUpdated.
     */
    private fun onUnblockRequested(progressDialog: MJProgressDialog) {
        progressDialog.dismiss()

        statusText.set(getString(R.string.block))
        binding.blockIcon.setImageResource(R.drawable.ic_block)
        Timber.d(getString(R.string.number_blocked))
        isBlocked.set(false)
        // Update isCallBlocked status in the local data store
        callLogRepository.execute(listOf(phoneNumber), "0")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onUnblockStatusUpdated()
            }, { throwable ->
                onUnblockStatusFailed(throwable)
            })
    }

    private fun onUnblockStatusUpdated() {
        Timber.d("mJA Call unblock status updated in db $phoneNumber")
        Timber.d("mJA setCallBlockedUseCase call log sync")
        callDetailsStore
            .execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("setCallBlockedUseCase mJA unblock call log sync")
            }, { throwable ->
                Timber.d("setCallBlockedUseCase mJA unblock call log sync failed")
            })
    }

    /**
     * A "451" unblock error is applied like a successful unblock, with the UI reset and the "0"
     * write, before the result dialog. That dialog uses the already-unblocked wording because
     * successBlocked is false.
     */
    private fun onUnblockError(progressDialog: MJProgressDialog, throwable: Throwable) {
        progressDialog.dismiss()
        if (throwable.message.toString() == ERROR_CODE_451) {
            statusText.set(getString(R.string.block))
            binding.blockIcon.setImageResource(R.drawable.ic_block)
            Timber.d(getString(R.string.number_unblocked))
            isBlocked.set(false)
            callLogRepository.execute(listOf(phoneNumber), "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onUnblockStatusUpdated()
                }, { throwable ->
                    onUnblockStatusFailed(throwable)
                })

        }
        Timber.d("Unblock number error $throwable")

        showBlockResultDialog(throwable.message.toString(), phoneNumber, false)
    }

    /**
     * Only logs; the unblocked UI state already set is kept.
     */
    private fun onUnblockStatusFailed(throwable: Throwable) {
        Timber.d("Unable to update call mJA unblock status in db $phoneNumber")
    }

    /**
     * Sets the blocked UI. When the entry's number equals R.string.anonymous_number, ignoring
     * case, it also enables the anonymous-call preference. The store's items are then assigned
     * back to the store, which is the same store containsNumber reads.
     */
    private fun onMjbBlocked(progressDialog: MJProgressDialog, blockedNumber: BlockedNumber) {
        statusText.set(getString(R.string.unblock))
        binding.blockIcon.setImageResource(R.drawable.ic_blocked)
        isBlocked.set(true)
        Timber.d(getString(R.string.number_blocked))
        progressDialog.dismiss()
        if (blockedNumber.number.equals(getString(R.string.anonymous_number), true)) {
            settingsManager.setEnabled(true)
            Timber.d("anonymous mjB block status " + settingsManager.isEnabled())
        }
        recentsTabOperations.setItems(recentsTabOperations.getItems())
    }

    private fun onMjbBlockError(progressDialog: MJProgressDialog, throwable: Throwable) {
        progressDialog.dismiss()
        Timber.d("mjB block number error $throwable")
        showMjbError(throwable.message.toString())
    }

    /**
     * Reverse of onMjbBlocked: resets the UI to unblocked, and an anonymous entry disables the
     * anonymous-call preference.
     */
    private fun onMjbUnblocked(progressDialog: MJProgressDialog, blockedNumber: BlockedNumber) {
        statusText.set(getString(R.string.block))
        binding.blockIcon.setImageResource(R.drawable.ic_block)
        isBlocked.set(false)
        Timber.d(getString(R.string.number_unblocked))
        progressDialog.dismiss()
        if (blockedNumber.number.equals(getString(R.string.anonymous_number), true)) {
            settingsManager.setEnabled(false)
            Timber.d("anonymous mjB unblock status " + settingsManager.isEnabled())
        }
        recentsTabOperations.setItems(recentsTabOperations.getItems())
    }

    private fun onMjbUnblockError(progressDialog: MJProgressDialog, throwable: Throwable) {
        progressDialog.dismiss()
        Timber.d("mjB Unblock number error $throwable")
        showMjbError(throwable.message.toString())
    }

    private fun onCancelClick() {

    }

    /**
     * Shown only for anonymous callers (see onClickBlockNumber). The prompt text follows the same
     * label check as blockNumber, and OK calls blockNumber(true) through onBlockConfirmClick.
     */
    private fun showBlockConfirmDialog() {
        val message = if (binding.blockLabel.text.toString().equals(getString(R.string.block), true)) {
            getString(R.string.block_number_confirmation)
        } else {
            getString(R.string.unblock_number_confirmation)
        }
        MJDialog.Builder(this)
            .setSecondLine(message)
            .setButton1(android.R.string.cancel) { onCancelClick() }
            .setButton3(R.string.ok) { onBlockConfirmClick() }
            .build()
            .apply {
                setCancelable(false)
                show()
            }
    }

    /**
     * 412 shows the list-full dialog linking to BlockListmJBActivity. Every other code, including
     * "null" from a missing message, gets a failure dialog with a single OK button.
     */
    private fun showMjbError(errorCode: String) {
        if (errorCode == ERROR_CODE_412) {
            MJDialog.Builder(this)
                .setSecondLine(getString(R.string.block_list_full))
                .setButton1(android.R.string.cancel) { onMjbCancelClick() }
                .setButton3(getString(R.string.blocked_numbers)) { onOpenBlockListClick() }
                .build()
                .apply {
                    setCancelable(false)
                    show()
                }
        } else {
            MJDialog.Builder(this)
                .setSecondLine(R.string.block_request_failed)
                .setButton2(R.string.ok) { onMjbDismissClick() }
                .build()
                .apply {
                    setCancelable(false)
                    show()
                }
        }
    }

    private fun onBlockConfirmClick() {
        blockNumber(true)
    }

    /**
     * The call is wrapped so that a missing handler shows a toast and any other exception is only
     * logged, rather than escaping the dialog callback.
     */
    private fun onOpenSettingsClick() {
        try {
            SettingsActivity.open(this)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_app_to_handle_action), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.d("onClickNavDrawerSupport() failed with exception ${e.message}")
        }
    }

    private fun onMjbDismissClick() {}
    private fun onMjbCancelClick() {}

    private fun onOpenBlockListClick() {
        BlockListmJBActivity.start(this)
    }

    private fun onOpenBlockedListClick() {
        BlockListActivity.start(this)
    }

    private fun onBlockListDismissClick() {}

    /**
     * Recomputes the block state from the blocked-numbers store through containsNumber, not from
     * the model's blockedStatus used in onCreate.
     */
    private fun refreshBlockState() {
        if (containsNumber(phoneNumber)) {
            statusText.set(getString(R.string.unblock))
            binding.blockIcon.setImageResource(R.drawable.ic_blocked)
            isBlocked.set(true)
        } else {
            statusText.set(getString(R.string.block))
            isBlocked.set(false)
        }
    }

    override fun getDisposables(): CompositeDisposable = disposables

    override fun getTextEvents(): PublishSubject<String> = searchSubject

    /**
     * Permission events come from the view model's actionSubject, so permission requests raised by
     * the view model reach this host.
     */
    override fun getPermissionEvents(): PublishSubject<Pair<String, () -> Unit>> = viewModel.actionSubject

    /**
     * clear() disposes the tracked subscriptions but leaves the container usable for new ones,
     * unlike dispose().
     */
    override fun release() = disposables.clear()

    /**
     * The generated dispatcher checks RECORD_AUDIO. It calls requestRecordAudio when the
     * permission is held; otherwise it goes through the rationale or never-ask-again callbacks
     * below.
     */
    override fun startRecording() {
        RecentCallDetailsActivityPermissionsDispatcher.requestRecordAudioWithPermissionCheck(this)
    }

    /**
     * Runs only with RECORD_AUDIO granted and pushes an event into the subject returned by
     * getTextEvents.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun requestRecordAudio() {
        getTextEvents().onNext("")
    }

    /**
     * Called after the user has permanently denied the permission, so the settings prompt is the
     * only way left to grant it.
     */
    @permissions.dispatcher.OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        contactUtils.showPermissionAndOpenSettings(this)
    }

    /**
     * request.proceed() is the positive action, so the system permission prompt appears only if
     * the user accepts the rationale dialog.
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun showRecordAudioRationale(request: PermissionRequest) {
        contactUtils.showRationaleDialog(this) { request.proceed() }
    }

    /**
     * Installed as the toolbar's navigation listener by method reference. Routing through the
     * back-pressed dispatcher lets registered back callbacks still run.
     */
    private fun onNavigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    @SuppressLint("CheckResult")
    fun onClickBlockNumber(view: View) {
        // Offline, only a toast is shown. An anonymous caller, matched case-insensitively against
        // R.string.anonymous_caller, gets a confirmation first. Any other number goes straight to
        // blockNumber(false) with its own phoneNumber.
        if (MainApplication.isConnected(view.context)) {
            if (phoneNumber.equals(getString(R.string.anonymous_caller), true)) {
                showBlockConfirmDialog()
            } else {
                blockNumber(false)
            }
        } else {
            Toast.makeText(view.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            Timber.d("No internet, onClickBlockNumber")
        }
    }

    /** Called when the user clicks the "Add to contacts" FAB of a remote (non-device) contact. */
    fun onClickFabAddRemoteContact(view: View) {
        // Open the edit contact activity
        EditContactActivity.openWithPhone(view.context, phoneNumber)
        // Closes the FAB menu once the editor has been launched.
        binding.fabMenu.collapse()

        analytics2.logEvent(
            "create_new_contact",
            AnalyticsContentType.CONTACT,
            "call_log_entry_details"
        )
    }

    /**
     * Hands creation to whichever app handles ACTION_INSERT for contacts, with the number
     * prefilled. The "finishActivityOnSaveCompleted" extra asks the contacts editor to return here
     * after saving. The analytics event is logged only if startActivity did not throw.
     */
    fun onClickFabAddDeviceContact() {
        Timber.d("CallLogEntryDetails onClickFabAddDeviceContact")
        // Let the system contacts editor create a contact for this number
        try {
            val intent =
                Intent(Intent.ACTION_INSERT).apply {
                    type = ContactsContract.Contacts.CONTENT_TYPE
                    putExtra("finishActivityOnSaveCompleted", true)
                    putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                }
            startActivity(intent)
            binding.fabMenu.collapse()

            analytics2.logEvent(
                "create_new_contact",
                AnalyticsContentType.CONTACT,
                "call_log_entry_details"
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_app_to_handle_action), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Timber.d("CallLogEntryDetails onClickFabAddDeviceContact() failed with exception ${e.message}")
        }
    }

    fun onClickSmsToNumber(view: View) {
        // The hidden-number test reads the view model's phoneNumber rather than this activity's
        // field; the analytics event is logged only on the allowed path.
        if (viewModel.phoneNumber.get().equals(getString(CommonR.string.private_number), true)) { // Check if the number is hidden
            Toast.makeText(this, getString(R.string.action_not_available_for_hidden_number), Toast.LENGTH_LONG).show() // Notify the user that SMS cannot be sent
        } else {
            viewModel.openConversation(view) // Proceed with sending the SMS
            analytics2.logEvent(
                "outgoing_sms",
                AnalyticsContentType.SMS,
                "call_log_entry_details"
            )
        }
    }

    fun onClickCallToNumber(view: View) {
        // Same hidden-number test as for SMS; the call is started with this activity as context.
        if (viewModel.phoneNumber.get().equals(getString(CommonR.string.private_number), true)) { // Check if the number is hidden
            Toast.makeText(this, getString(R.string.action_not_available_for_hidden_number), Toast.LENGTH_LONG).show() // Notify the user that the call cannot be placed
        } else {
            viewModel.startCall(this)
            analytics2.logEvent(
                "outgoing_call",
                AnalyticsContentType.CALL,
                "call_log_entry_details"
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above the typed getParcelableExtra overload is used, and older versions
        // fall back to the untyped one. Both return the Parceler wrapper that Parcels.unwrap turns
        // back into the model.
        val model = Parcels.unwrap<GroupedCallLogEntryUiModel>(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                EXTRA_GROUPED, Parcelable::class.java
            ) else intent.getParcelableExtra<Parcelable>(EXTRA_GROUPED)
        )
        // Assigned before any view or handler is set up, so every later click handler finds
        // phoneNumber initialized.
        phoneNumber = model.number

        val bindingValue = DataBindingUtil.setContentView<ActivityRecentCallDetailsBinding>(
            this, R.layout.activity_recent_call_details
        )
        binding = bindingValue
        applyRootInsets(bindingValue.root)
        setSupportActionBar(bindingValue.toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        bindingValue.toolbar.setNavigationOnClickListener(::onNavigateBack)
        bindingValue.setViewModel(viewModel)
        bindingValue.setActivity(this)

        // The view model's anonymous flag is read synchronously a few lines below, right after
        // this call.
        viewModel.loadContactDetails(this, model.number)

        // Feed the grouped list entry to the adapter, newest call first
        val calls = model.calls
        // compareValues(r.date, l.date) swaps its arguments to sort in descending order, so dates
        // 10 and 20 end up as 20 then 10. Lists of zero or one entries are skipped. sortWith
        // reorders the model's own list in place.
        if (calls.size > 1) {
            calls.sortWith { l: CallLogEntryUiModel, r: CallLogEntryUiModel ->
                compareValues(r.date, l.date)
            }
        }
        bindingValue.callsList.setAdapter(RecentCallsAdapter(calls))

        // Set up the call log table header
        val headerTextId: CharSequence
        // Anonymous entries get a header with R.string.call_history_highlight inserted and its
        // first occurrence coloured with R.color.highlight; all others get the plain header text.
        if (viewModel.anonymous.get()) {
            val textSource = getString(R.string.call_history_highlight)
            val text = getString(R.string.call_history_header_highlighted, textSource)
            val textColorId = R.color.highlight
            headerTextId = highlightFirstOccurrence(
                text, textSource,
                ContextCompat.getColor(bindingValue.callsList.context, textColorId)
            )
        } else headerTextId = getString(R.string.call_history_header)

        bindingValue.callsHeader.text = headerTextId

        // Registers this activity with PermissionCommandBinder. Its getPermissionEvents and
        // getDisposables overrides supply the view model's action subject and the shared
        // container.
        CallPermissionHost.PermissionCommandBinder.bind(this)
        // Only exactly "1" counts as blocked; any other value is treated as unblocked. In the
        // unblocked branch the icon keeps whatever the layout set.
        if (model.blockedStatus == "1") {
            statusText.set(getString(R.string.unblock))
            binding.blockIcon.setImageResource(R.drawable.ic_blocked)
            isBlocked.set(true)
        } else {
            statusText.set(getString(R.string.block))
            isBlocked.set(false)
        }
    }

    /**
     * Stops any playing dialer sound whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        DialerSoundPlayer.stop()
    }

    /**
     * Cleared before super.onDestroy, so tracked requests stop calling back into the views of a
     * finishing activity.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults
        )
        RecentCallDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(
            this,
            requestCode,
            grantResults
        )
    }

    /**
     * Each resume refreshes device contacts on the io scheduler and then reloads the contact name
     * for phoneNumber, picking up names added while the screen was away. The subscription is
     * tracked, so onDestroy or release clears it.
     */
    override fun onResume() {
        super.onResume()
        callLogSource.execute()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("Device contacts refresh executed")
                viewModel.loadContactName(phoneNumber)
            }, { e1: Throwable ->
                Timber.e(e1)
            })
            .addTo(getDisposables())
    }
}
