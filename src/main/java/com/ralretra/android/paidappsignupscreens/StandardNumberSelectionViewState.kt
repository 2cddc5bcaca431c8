package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralretra.android.paidappsignupscreens.data.Location

/**
 * assignedNumber is null before any reservation, empty when none was available, else the number.
 */
class StandardNumberSelectionViewState(
    val selectedLocation: MutableState<Location?> = mutableStateOf(null),
    val assignedNumber: MutableState<String?> = mutableStateOf(null),
    val numberReservationInProgress: MutableState<Boolean> = mutableStateOf(false)
)
