/*
 * Chooses where a chat host screen navigates, based on a shared timer flag and the account's
 * purchase state. bindNavController watches a static request flag on MainActivity and resets it
 * after navigating, so each request is handled once. bindWithCallback takes only the first account
 * data item, moves to the main thread, and runs the UI callback and destination choice whenever
 * the view owner is STARTED. unbind clears the timer flag, cancels any active timer and disposes
 * every subscription gathered in the shared disposables.
 */
package com.mj.callapp.ui

import app.account.AccountDataObservableUseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.mj.callapp.AppResources
import com.mj.callapp.NavigationBinder
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.ui.gui.chats.ChatHostFragmentDirections
import com.mj.callapp.ui.gui.chats.TimerFragment
import com.mj.callapp.ui.gui.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import app.model.AccountData
import app.phone.describeException
import timber.log.Timber

class CallScreenNavigator(private val trackAccountDataUseCase: AccountDataObservableUseCase) :
    NavigationBinder {

    /**
     * Collects each bindWithCallback subscription so unbind can dispose of them; clear, unlike
     * dispose, leaves the container usable for later binds.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun bindNavController(navController: NavController, viewLifecycleOwner: LifecycleOwner) {
        MainActivity.navigationRequested.observe(viewLifecycleOwner) { show ->
            if (show) {
                navController.navigate(AppResources.ViewIds.requestedDestination)
                // Setting the flag back to false consumes the request, so a new observer that
                // receives the last value again does not navigate a second time.
                MainActivity.navigationRequested.value = false
            }
        }
    }

    override fun unbind() {
        // The flag is cleared so a later navigateByState no longer routes to the timer screen.
        AppPreferences.isTimerRunning = false
        TimerFragment.activeTimer?.cancel()
        disposables.clear()
    }

    override fun bindWithCallback(
        navController: NavController,
        viewLifecycleOwner: LifecycleOwner,
        updateUI: () -> Unit
    ) {
        // firstOrError takes only the first emission; a stream that completes empty goes to the
        // error branch instead.
        val disposable = trackAccountDataUseCase.execute().firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("MJ: SMS state doFragmentTransition ${it.smsState}")
                    // Runs the UI update and navigation once the owner is at least STARTED
                    viewLifecycleOwner.lifecycleScope.launch {
                        // This block runs again each time the owner returns to STARTED, so
                        // updateUI and navigation can repeat for the same account data.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            updateUI()
                            navigateByState(it, navController)
                        }
                    }
                },
                {
                    Timber.d("doFragmentTransition trackAccountDataUseCase error: ${describeException(it)}")
                }
            )
        disposable.addTo(disposables)
    }

    private fun navigateByState(mainViewModelState: AccountData, navController: NavController) {
        // A running timer takes priority over every account state.
        if (AppPreferences.isTimerRunning) {
            navController.navigate(AppResources.ViewIds.timerDestination)
        } else {
            // For example, shouldBuy 1 with renewal true opens the chat list with true, and
            // shouldBuy 1 with renewal false opens purchase with waitSeconds. Any other shouldBuy
            // value, such as 0, opens the chat list with false.
            val action = if (mainViewModelState.shouldBuy == 1) {
                if (mainViewModelState.renewal) {
                    ChatHostFragmentDirections.actionToChatListFragment(
                        true,
                        mainViewModelState.productId
                    )
                } else {
                    ChatHostFragmentDirections.actionToCaSMSPurchaseFragment(mainViewModelState.waitSeconds.toLong())
                }
            } else {
                ChatHostFragmentDirections.actionToChatListFragment(
                    false,
                    mainViewModelState.productId
                )
            }
            navController.navigate(action)
        }
    }
}
