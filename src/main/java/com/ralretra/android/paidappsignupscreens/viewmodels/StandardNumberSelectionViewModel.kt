/*
 * Drives the standard number screen: picking a location reserves a number for it, and
 * reSelectNumber assigns a number to a phone or resubscribes it. Both run their work through
 * launchWithErrorHandler, tagged with the selection type's name, and share viewState, whose
 * numberReservationInProgress flag is raised during the work and lowered in the completion
 * callback.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import com.ralretra.android.paidappsignupscreens.ActionType
import com.ralretra.android.paidappsignupscreens.StandardNumberSelectionViewState
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection

class StandardNumberSelectionViewModel(
    val numberSelector: StandardNumberSelection
) : PaidAppSignUpViewModel() {

    /**
     * Only this class replaces viewState; callers read and observe its values.
     */
    var viewState = StandardNumberSelectionViewState()
        private set

    fun locationChanged(location: Location?, numberSelectionType: NumberSelectionType) {
        viewState.selectedLocation.value = location
        // A null location clears the assigned number and shows no reservation; a non-null one
        // raises the progress flag at once, before the coroutine starts.
        viewState.numberReservationInProgress.value = (location != null)
        if (location == null) {
            viewState.assignedNumber.value = null
        }

        if (location != null) {
            launchWithErrorHandler("ReserveNumber${numberSelectionType.name}") {
                viewState.numberReservationInProgress.value = true
                viewState.assignedNumber.value = numberSelector.reserveNumber(
                    location.stateOrProvince,
                    numberSelectionType,
                    location.areaCodeOrCityName,
                    location.blockCode
                ).number
            }.invokeOnCompletion {
                viewState.numberReservationInProgress.value = false
            }
        }
    }

    /**
     * Type picks the call: CALL_ASSIGN_NUMBER_API assigns, CALL_RESUBSCRIBE_API resubscribes, and
     * null or another type calls neither, yet numberIsAssigned still runs when nothing before it
     * throws.
     */
    fun reSelectNumber(phone: Phone, numberSelectionType: NumberSelectionType, numberIsAssigned: suspend () -> Unit, type: ActionType?) {
        launchWithErrorHandler("AssignNumber${numberSelectionType.name}") {
            viewState.numberReservationInProgress.value = true
            if (type == ActionType.CALL_ASSIGN_NUMBER_API) {
                numberSelector.assignNumber(phone, numberSelectionType)
            } else if (type == ActionType.CALL_RESUBSCRIBE_API) {
                numberSelector.resubscribe(phone)
            }
            numberIsAssigned()
        }.invokeOnCompletion {
            viewState.numberReservationInProgress.value = false
        }
    }

}
