/*
 * Shows the user's blocked numbers and lets them unblock one. onCreate binds the view model, gives
 * the adapter a click callback that calls onUnblockClicked, and observes the view model's list,
 * title and refresh events. An unblock request shows a progress dialog held in DialerViewModel's
 * shared field. It then takes one of two paths: success, or an error whose message equals
 * BLOCKED_ERROR_CODE. Either path removes the row, lowers the count shown in the title, and writes
 * status "0" for the number through BlockedNumbersUpdater. Once that write succeeds, it marks the
 * call log dirty in the key-value store and starts a call log sync.
 */
package com.mj.callapp.ui.gui.recenthistory

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.mj.callapp.R
import com.mj.callapp.databinding.BlockListBinding
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.recents.BlockedNumbersAdapter
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog
import app.contacts.BlockedNumber
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.collections.listOf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import block.CpnUnblocker
import app.storage.repository.KeyValueRepository
import calls.CallsSyncCommand
import calls.BlockedNumbersUpdater

class BlockListActivity : BaseActivity() {

    private val viewModel : BlockedNumbersViewModel by viewModel()
    private val unblockUseCase: CpnUnblocker by inject()
    private lateinit var blockListAdapter: BlockedNumbersAdapter
    private val settingsRepository: KeyValueRepository by inject()
    private val setCallBlockedUseCase: BlockedNumbersUpdater by inject()
    private val callLogSyncUseCase: CallsSyncCommand by inject()

    companion object {
        // The failure path compares the error message to this exactly. On a match, the row is
        // dropped as if unblocked and a dialog offering settings is shown; any other failure only
        // gets a toast.
        private const val BLOCKED_ERROR_CODE = "451"

        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, BlockListActivity::class.java))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_block_list
        ) as BlockListBinding
        binding.viewModel = viewModel
        binding.activity = this

        val root : View = binding.root
        applyRootInsets(root)


        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }

        // The adapter reports the row position, converted with toInt(). The async unblock result
        // later uses it to index the adapter's list, so it is assumed still to point at the same
        // row.
        blockListAdapter = BlockedNumbersAdapter(viewModel) { view, i, blockedNumber ->
            onUnblockClicked(this, view, i.toInt(), blockedNumber)
        }

        binding.recyclerView.adapter = blockListAdapter

        // This must run after the adapter is assigned, because the observer writes into the
        // lateinit blockListAdapter.
        observeBlockedNumbers()

        viewModel.title.observe(this) { title ->
            setTitle(binding, title)
        }

        viewModel.refreshEvent.observe(this) {
            refreshAdapter(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // The progress dialog lives in a shared static field, so it is dismissed whenever this
        // screen pauses, even if an unblock is still pending.
        DialerViewModel.dismissProgressDialog()
    }

    private fun onNavigationClick(activity: BlockListActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onUnblockClicked(activity: BlockListActivity, view: View, i: Int, blockedNumber: BlockedNumber) {
        // Each tap replaces the shared dialog, and both result handlers dismiss through the same
        // field, so they close the most recently created dialog.
        DialerViewModel.progressDialog = MJProgressDialog()
        DialerViewModel.progressDialog.showDialog(activity, getString(R.string.unblocking_number,blockedNumber.cpn),"Wait!")
        // Results are delivered on the main thread because both handlers touch the adapter and
        // show toasts or dialogs.
        activity.unblockUseCase.execute(blockedNumber.cpn).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                handleUnblockSuccess(activity, i, blockedNumber)
            },
            { error ->
                onUnblockFailed(activity, i, blockedNumber, error)
            }
        )

    }

    private fun onUnblockFailed(activity: BlockListActivity, i: Int, blockedNumber: BlockedNumber, error: Throwable) {
        Timber.d("Unblocking error $error")
        DialerViewModel.progressDialog.dismiss()
        // The message is converted with toString(), so a null message becomes "null" and never
        // matches.
        if (error.message.toString() == BLOCKED_ERROR_CODE) {
            // Here the adapter is notified before the item leaves the list, and the full
            // notifyDataSetChanged below then redraws every row anyway.
            activity.blockListAdapter.notifyItemRemoved(i)
            activity.blockListAdapter.getBlockedNumbers().removeAt(i)

            if(activity.blockListAdapter.getBlockedNumbers().isNotEmpty()){
                activity.viewModel.emptyVisible.set(false)
            }else{
                activity.viewModel.emptyVisible.set(true)
            }
            activity.blockListAdapter.notifyDataSetChanged()
            // The count drops with no lower bound here. For example, blockedCount 3 and totalCount
            // 10 give the title "Blocked numbers (2/10)".
            activity.viewModel.blockedCount = activity.viewModel.blockedCount - 1
            activity.viewModel.title.postValue("Blocked numbers (" + activity.viewModel.blockedCount + "/"+activity.viewModel.totalCount+")")

            val ids = listOf(blockedNumber.cpn)
            // The second argument is the string "0" (built from "" + 0), passed as the status for
            // a list holding only this number.
            activity.setCallBlockedUseCase.execute(ids,"" + 0).observeOn(AndroidSchedulers.mainThread()).subscribe({
                onUnblockStatusUpdated(blockedNumber, activity)
            },{ error->
                logBlockStatusError(blockedNumber, error)
            })
        }
        // This runs for every error, matched or not. showUnblockDialog repeats the same comparison
        // to choose between the dialog and a toast, and isError false selects
        // restricted_number_message.
        activity.showUnblockDialog(error.message.toString(), blockedNumber.cpn, false)
    }

    private fun onUnblockStatusUpdated(blockedNumber: BlockedNumber, activity: BlockListActivity) {
        Timber.d("BlockListActivity Call block status updated in db " + blockedNumber.cpn)
        // Stores "true" under the dirty key before the sync starts. The returned stream is
        // subscribed but its result is not kept.
        activity.setCallLogDirty(true).subscribe()
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync")
        // The sync outcome is only logged; the list on screen is not changed by it.
        activity.callLogSyncUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                logUnblockSyncStarted()
            }, { e ->
                logUnblockSyncFailed(e)
            })
    }

    private fun logUnblockSyncStarted() {
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync")
    }

    private fun logUnblockSyncFailed(e: Throwable) {
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync failed")
    }

    /**
     * Success path: here the item is removed from the list before notifyItemRemoved, which is the
     * reverse of the order in the error path.
     */
    private fun handleUnblockSuccess(activity: BlockListActivity, i: Int, blockedNumber: BlockedNumber) {
        Toast.makeText(
            activity,
            activity.getString(R.string.number_unblocked),
            Toast.LENGTH_LONG
        ).show()
        DialerViewModel.progressDialog.dismiss()
        activity.blockListAdapter.getBlockedNumbers().removeAt(i)
        activity.blockListAdapter.notifyItemRemoved(i)

        // The empty-state flag follows what is left in the adapter's list; removing the last row
        // shows the empty view.
        if(activity.blockListAdapter.getBlockedNumbers().isNotEmpty()){
            activity.viewModel.emptyVisible.set(false)
        }else{
            activity.viewModel.emptyVisible.set(true)
        }
        activity.blockListAdapter.notifyDataSetChanged()
        // This guard keeps blockedCount from going below zero. With a count of 0 the title is left
        // unchanged.
        if(activity.viewModel.blockedCount>0){
            activity.viewModel.blockedCount = activity.viewModel.blockedCount - 1
            activity.viewModel.title.postValue("Blocked numbers (" + activity.viewModel.blockedCount + "/"+activity.viewModel.totalCount+")")
        }


        val ids = listOf(blockedNumber.cpn)
        // Same status write as the error path. On success, onBlockStatusUpdated marks the call log
        // dirty and starts the sync.
        activity.setCallBlockedUseCase.execute(ids,"" + 0).observeOn(AndroidSchedulers.mainThread()).subscribe({
            onBlockStatusUpdated(blockedNumber, activity)
        },{ error->
            logBlockStatusFailure(blockedNumber, error)
        })
    }

    private fun onBlockStatusUpdated(blockedNumber: BlockedNumber, activity: BlockListActivity) {
        Timber.d("BlockListActivity Call block status updated in db " + blockedNumber.cpn)
        activity.setCallLogDirty(true).subscribe()
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync")
        activity.callLogSyncUseCase.execute().subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                logSyncStarted()
            }, { e ->
                logSyncFailed(e)
            })
    }

    private fun logSyncStarted() {
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync")
    }

    private fun logSyncFailed(e: Throwable) {
        Timber.d("BlockListActivity setCallBlockedUseCase call log sync failed")
    }

    private fun logBlockStatusFailure(blockedNumber: BlockedNumber, error: Throwable) {
        Timber.d("BlockListActivity Unable to update call block status in db " + blockedNumber.cpn)
    }

    private fun logBlockStatusError(blockedNumber: BlockedNumber, error: Throwable) {
        Timber.d("BlockListActivity Unable to update call block status in db " + blockedNumber.cpn)
    }

    private fun setTitle(binding: BlockListBinding, title: String) {
        binding.toolbar.setTitle(title)
    }

    private fun refreshAdapter(activity: BlockListActivity) {
        activity.blockListAdapter.notifyDataSetChanged()
    }

    private fun observeBlockedNumbers() {
        // Turns the progress indicator on before the first list arrives. Nothing in this class
        // sets it back to false.
        viewModel.progressVisible.set(true)
        viewModel.blockedNumbers.observe(this) { blockedNumbers->
            onBlockedNumbersChanged(this, blockedNumbers)
        }
    }

    private fun onBlockedNumbersChanged(activity: BlockListActivity, blockedNumbers: List<BlockedNumber>) {
        // Each emission replaces the adapter's data and redraws the whole list. This list is also
        // what the unblock handlers later index into and shrink.
        activity.blockListAdapter.setBlockedNumbers(blockedNumbers)
        activity.blockListAdapter.notifyDataSetChanged()
    }

    private fun showUnblockDialog(message: String, cpn: String, isError: Boolean) {
        // The restricted-number dialog appears only on an exact match with BLOCKED_ERROR_CODE; any
        // other message leads to a generic toast.
        if(message==BLOCKED_ERROR_CODE) {
            val cpnMessage = if(isError){
                "$cpn ${getString(R.string.restricted_number_error)}"
            }else{
                "$cpn ${getString(R.string.restricted_number_message)}"
            }
            val btnText3 = getString(R.string.open_settings)
            val loNonCancelableDialog = MJDialog.Builder(this)
                .setSecondLine(cpnMessage)
                .setButton1(android.R.string.cancel) { view -> onCancelClicked(view) }
                .setButton3(btnText3) { view -> openSettings(this, view) }
                .build()
            // The dialog cannot be dismissed by back or by tapping outside, so only its buttons
            // close it.
            loNonCancelableDialog.setCancelable(false)
            loNonCancelableDialog.show()
        }else{
            Timber.d(getString(R.string.unblock_failed))
            Toast.makeText(this, getString(R.string.unblock_failed), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun onCancelClicked(view: View) {

    }

    private fun openSettings(activity: BlockListActivity, view: View) {
        try {
            // The more specific ActivityNotFoundException is caught first and shown to the user;
            // any other exception is only logged.
            SettingsActivity.open(activity)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                activity.getString(R.string.activity_not_found),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Timber.e("onClickNavDrawerSupport() failed with exception ${e.message}")
        }
    }

    /**
     * Writes the boolean's text form, "true" or "false", under a fixed key and returns the
     * repository's result for the caller to subscribe to.
     */
    private fun setCallLogDirty(dirty: Boolean) = settingsRepository.put("call.logs.local.version.dirty.id","$dirty")

}
