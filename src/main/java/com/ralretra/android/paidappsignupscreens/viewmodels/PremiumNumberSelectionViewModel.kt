/*
 * Drives the premium number selection screen by handing out cached phone-number repositories, one
 * per custom location and one per vanity text and location pair. Each repository is wrapped so
 * that a failed fetch puts a user-visible message on the shared apiError flow instead of throwing.
 * Reserving a number picks custom or vanity reservation by the selected tab and stores the result
 * in the view state. It then starts the purchase callback on the main dispatcher.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel for the premium number selection screen.
 */
class PremiumNumberSelectionViewModel(
    private val numberSelectionFactory: PremiumNumberSelectionFactory,
    private val initiatePurchase: (Phone,
                                   CoroutineScope,
                                   PremiumNumberSelectionViewState,
                                   SubscriptionDisplayInfo) -> Unit
) : PaidAppSignUpViewModel() {

    val viewState = PremiumNumberSelectionViewState()

    private val customRepositoryMap = mutableMapOf<Location, PhoneNumbersRepository>()
    /**
     * The key pairs the text with the location, so the same text under different locations gets
     * separate repositories.
     */
    private val vanityRepositoryMap = mutableMapOf<Pair<String, Location?>, PhoneNumbersRepository>()

    class ExceptionSafePhoneNumberRepository(
        private val inner: PhoneNumbersRepository,
        private val viewModel: PremiumNumberSelectionViewModel
    ) : PhoneNumbersRepository {

        override suspend fun get(offset: UInt, limit: UInt): List<Phone> {
            return try {
                // Clearing before each fetch stops an earlier error from staying visible once a
                // new request starts.
                apiError.value = null
                inner.get(offset, limit)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops normally and is not reported as
                // an error.
                if (e is CancellationException) {
                    apiError.value = null
                    throw e
                }
                apiError.value = e.getUserVisibleMessage()
                // A failed page reads as empty, so callers keep going without handling exceptions.
                emptyList()
            }
        }

        override val fetchedAll: Boolean
            get() = inner.fetchedAll
    }

    fun customNumberRepository(location: Location): PhoneNumbersRepository {
        return customRepositoryMap.getOrPut(location) {
            ExceptionSafePhoneNumberRepository(numberSelectionFactory.getCustomNumberRepository(location), this)
        }
    }

    fun vanityNumberRepository(text: String, location: Location?): PhoneNumbersRepository {
        return vanityRepositoryMap.getOrPut(Pair(text, location)) {
            ExceptionSafePhoneNumberRepository(numberSelectionFactory.getVanityNumberRepository(text, location), this)
        }
    }

    fun onTextChange(text: String) {
        launchWithErrorHandler("textChange") {
            viewState.userInputText = text
        }
    }

    fun reserveNumber(phone: Phone, selectedSubscription: SubscriptionDisplayInfo) {
        // Tab index 0 means custom, and any other index means vanity.
        launchWithErrorHandler("Reserve${if (viewState.selectedTabIndex == 0) "Custom" else "Vanity"}Number") {
            viewState.numberReservationInProgress = true
            if (viewState.selectedTabIndex == 0) {
                viewState.selectedNumber = numberSelectionFactory.reserveCustomNumber(phone = viewState.selectedNumber!!)
            } else {
                viewState.selectedNumber = numberSelectionFactory.reserveVanityNumber(phone = viewState.selectedNumber!!)
            }
            // The purchase flow is started on the main dispatcher
            withContext(Dispatchers.Main) {
                initiatePurchase(phone, this, viewState, selectedSubscription)
            }
        }.invokeOnCompletion {
            // This runs on success, failure or cancellation, so the progress flag is always
            // cleared.
            viewState.numberReservationInProgress = false
        }
    }
}
