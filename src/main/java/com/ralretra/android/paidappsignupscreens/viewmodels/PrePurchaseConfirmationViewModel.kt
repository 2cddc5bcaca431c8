/*
 * Runs the purchase for one selected phone number and subscription, and exposes its outcome to the
 * UI. onClick calls the injected purchaseHandler and copies each emitted Result into status. It
 * turns showProgress off when a failure arrives or when a success carries "Complete" or "Done".
 */
package com.ralretra.android.paidappsignupscreens.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo

import kotlin.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PrePurchaseConfirmationViewModel(
    val purchaseHandler: (SubscriptionDisplayInfo, Phone) -> Flow<Result<String>>,
    val selectedNumber: Phone,
    val subscriptionDisplayInfo: SubscriptionDisplayInfo
) : ViewModel() {

    /**
     * Starts as a failure that carries the subscription's sign-up alert text, so status reads as a
     * failure until the purchase flow emits.
     */
    var status =
        MutableStateFlow(
            value =
            Result.failure<String>(Exception(subscriptionDisplayInfo.info.signUpAlert))
        )
    fun onClick() {
        viewModelScope.launch {
            showProgress = true
            val purchaseFlow: Flow<Result<String>> =
                purchaseHandler(
                    subscriptionDisplayInfo,
                    selectedNumber
                )
            // stateIn makes a StateFlow in this coroutine, so equal consecutive results are merged
            // and collection runs until viewModelScope is cancelled.
            purchaseFlow.stateIn(this).collect { result ->
                status.value =
                    result
                if (result.isSuccess) {
                    // Any other success string leaves showProgress true.
                    when (result.getOrNull()) {
                        "Complete" -> {
                            showProgress = false
                        }

                        "Done" -> {
                            showProgress = false
                        }
                    }
                }

                if (result.isFailure) {
                    showProgress = false
                }
            }
        }
    }

    /**
     * Compose state that the UI observes; each click sets it true before the purchase starts.
     */
    var showProgress by mutableStateOf(value = false)
}
