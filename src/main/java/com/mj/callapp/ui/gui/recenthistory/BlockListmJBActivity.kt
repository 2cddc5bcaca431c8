/*
 * Shows the blocked-number list and unblocks an entry when the adapter's callback fires. onCreate
 * binds the layout to the view model, wires the toolbar back arrow, builds the adapter and
 * observes the view model's LiveData, and each emitted list replaces the adapter contents. An
 * unblock shows a progress dialog stored in the static DialerViewModel.progressDialog and runs
 * NumberBlocker.execute. On the main thread it then either removes the row and updates isEmpty, or
 * reports failure. All unblock subscriptions share one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.mj.callapp.ui.gui.recenthistory

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import block.NumberBlocker
import com.mj.callapp.AppResources
import com.mj.callapp.databinding.RecentHistoryBinding2
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersAdapter
import com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersViewModel
import com.mj.callapp.ui.view.MJProgressDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BlockListmJBActivity:BaseActivity() {

    private val recentsViewModel:ExtensionBlockedNumbersViewModel by viewModel()
    private lateinit var blockListAdapter: ExtensionBlockedNumbersAdapter
    private val blockRepository: NumberBlocker by inject()
    /**
     * Holds every unblock subscription, so onDestroy can cancel pending results before the adapter
     * and views go away.
     */
    private val disposables = CompositeDisposable()


    companion object {

        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, BlockListmJBActivity::class.java))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<RecentHistoryBinding2>(this, AppResources.LayoutIds.activity_block_list)
        binding.viewModel = recentsViewModel
        binding.activity = this
        applyRootInsets(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The callback gets the row position as its second argument and the blocked entry as its
        // third. The position is used later to remove the row, so it must still match the adapter
        // list when the result arrives.
        blockListAdapter = ExtensionBlockedNumbersAdapter(recentsViewModel) { _, i, blockedNumber ->
            i as Int
            DialerViewModel.progressDialog = MJProgressDialog()
            // remove from block list and required ui reaction
            DialerViewModel.progressDialog.showDialog(this@BlockListmJBActivity, getString(AppResources.StringResources.unblocking_number, blockedNumber.number), "Wait!")
            disposables.add(blockRepository.execute(blockedNumber.number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, getString(AppResources.StringResources.number_unblocked), Toast.LENGTH_LONG).show()
                    DialerViewModel.progressDialog.dismiss()
                    blockListAdapter.notifyItemRemoved(i)
                    blockListAdapter.blockedNumbers.removeAt(i)
                    // The empty flag follows the remaining count: removing the only entry leaves
                    // size 0, so isEmpty becomes true.
                    blockListAdapter.blockedNumbers.let { isNumberBlocked ->
                        if (isNumberBlocked.isNotEmpty()) {
                            recentsViewModel.isEmpty.set(false)
                        } else {
                            recentsViewModel.isEmpty.set(true)
                        }
                    }
                    blockListAdapter.notifyDataSetChanged()
                }, {
                    Toast.makeText(this, getString(AppResources.StringResources.unblock_failed), Toast.LENGTH_LONG).show()
                    DialerViewModel.progressDialog.dismiss()
                    Timber.d("Unblocking error $it")
                }))
        }

        binding.blockList.adapter = blockListAdapter
        observeBlockedNumbers()

        // Rebinds all rows whenever contactsLoaded emits, without changing the list contents.
        recentsViewModel.contactsLoaded.observe(this,{
            blockListAdapter.notifyDataSetChanged()
        })
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared static dialog when the screen pauses; an unblock may still be running
        // with no dialog shown.
        DialerViewModel.dismissProgressDialog()
    }

    override fun onDestroy() {
        // Disposing before super stops a pending unblock callback from touching the adapter or
        // showing toasts after destruction.
        disposables.dispose()
        super.onDestroy()
    }

    private fun observeBlockedNumbers() {
        // Set before observing; nothing in this method resets it.
        recentsViewModel.isLoading.set(true)
        recentsViewModel.blockedNumbersResult.observe(this, {
            blockListAdapter.setBlockedNumbers(it)
            blockListAdapter.notifyDataSetChanged()

        })
    }

}
