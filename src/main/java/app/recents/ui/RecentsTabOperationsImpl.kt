/*
 * Implements the recents tab contract around three injected queries. It keeps one item list,
 * toggles a checkbox inside an action mode's custom view, and on setAdapter starts a one-shot Rx
 * chain. That chain fetches blocked numbers on the io scheduler and switches to the main thread.
 * It then runs either the block updater with the fetched numbers or the other query's completable,
 * and logs the outcome.
 */
package app.recents.ui

import android.annotation.SuppressLint
import android.view.ActionMode
import android.widget.CheckBox
import app.model.BlockedNumber
import block.BlockedCpnsQuery
import calls.BlockedNumbersUpdater
import calls.RecentCallsCountQuery
import com.mj.callapp.R
import com.mj.callapp.ui.gui.recents.RecentsAdapter
import timber.log.Timber

class RecentsTabOperationsImpl(
    private val getBlockedNumbersmjAppUseCase: BlockedCpnsQuery,
    private val unblockStatusUseCase: RecentCallsCountQuery,
    private val setCallBlockedUseCase: BlockedNumbersUpdater,
) : RecentsTabOperations {

    private var items = arrayListOf<BlockedNumber>()

    /**
     * Each step uses ?., so a null mode, a missing custom view or no R.id.checkBox view leaves
     * everything unchanged.
     */
    override fun setCheckBoxEnabled(mode: ActionMode?, enabled: Boolean) {
        mode?.customView?.findViewById<CheckBox?>(R.id.checkBox)?.apply {
            isEnabled = enabled
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by either side show
     * through getItems.
     */
    override fun setItems(items: ArrayList<BlockedNumber>) {
        this.items = items
    }

    override fun getItems() = items

    /**
     * The Disposable returned by subscribe is not kept, so each call starts an independent chain
     * that cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun setAdapter(adapter: RecentsAdapter) {
        // subscribeOn puts the query on the io scheduler; observeOn makes the flatMapCompletable
        // lambda run on the main thread.
        getBlockedNumbersmjAppUseCase.execute().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapCompletable { blockedNumberResponse ->
                val blockedStatusExists =
                    blockedNumberResponse.numbers?.isNotEmpty() == true
                Timber.d("RecentList TabViewModel Blocked number result " + blockedNumberResponse.numbers)
                    // blockedStatusExists is true only for a non-null list with at least one
                    // entry; null and [] both take the else branch.
                    if (blockedStatusExists) {
                        //call block update
                        val phoneNumberList =
                            blockedNumberResponse.numbers?.map { it.cpn } ?: listOf()
                        // Maps each entry to its cpn and passes that list with the string "1"; two
                        // entries give a two-item list.
                        val completable = setCallBlockedUseCase.execute(
                            phoneNumberList,
                            "1"
                        )
                            .doOnComplete {
                                Timber.d("RecentsTabOperationsImpl Call block status updated in db")
                            }
                            .doOnError {
                                Timber.e(
                                    it,
                                    "RecentsTabOperationsImpl Unable to update call block status in db ${it.message}"
                                )
                            }
                        // flatMapCompletable subscribes to the returned completable; its error
                        // reaches subscribe's error handler after the doOnError log.
                        return@flatMapCompletable completable
                    } else {
                        //call unblock update
                        val completable = unblockStatusUseCase.execute().doOnComplete {
                            Timber.d("RecentsTabOperationsImpl Call unblock status updated in db")
                        }.doOnError {
                            Timber.e(
                                it,
                                "RecentsTabOperationsImpl Unable to update call unblock status in db ${it.message}"
                            )
                        }
                        // Same logging and error path as the block branch, but runs when no
                        // blocked numbers came back.
                        return@flatMapCompletable completable
                    }

            }
            .subscribe({
                // Runs only after the upstream query and the chosen completable have both
                // completed.
                Timber.d("RecentsTabOperationsImpl: Block/unblock status flow completed")
            }, {
                // Catches errors from the query or either completable; they are only logged, with
                // no retry.
                Timber.e(
                    it,
                    "RecentsTabOperationsImpl: getBlockedNumbersmjApp error ${it.message}"
                )
            })
    }

}
