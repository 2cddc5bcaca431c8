package com.ralretra.android.paidappsignupscreens.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PremiumNumberSelectionViewState {
    /**
     * 0 selects custom numbers; any other value selects vanity numbers.
     */
    var selectedTabIndex: Int by mutableStateOf(0)
    var currentLocation: Location? by mutableStateOf(null)

    /** The phone number currently picked; replaced by the reserved number once a reservation succeeds. */
    var selectedNumber: Phone? by mutableStateOf(null)

    /** Text entered by the user. */
    var userInputText: String? by mutableStateOf(null)

    var narrowingDownCriteria: Location? by mutableStateOf(null)

    /** Set to `true` while we make our reservation call before sending the user to the payment flow. */
    var numberReservationInProgress: Boolean by mutableStateOf(false)

    /**
     * Every view state exposes the same shared error flow, so any repository's failure shows here.
     */
    var apiError: StateFlow<String?> = PaidAppSignUpViewModel.apiError.asStateFlow()

    var refreshPhoneListAttempt: Int by mutableStateOf(0)

    /** Switching tabs drops the number picked on the other tab. */
    fun updateTabIndex(index: Int) {
        selectedTabIndex = index
        selectedNumber = null
    }
}
