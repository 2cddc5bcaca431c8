package com.ralretra.android.paidappsignupscreens

import androidx.compose.runtime.Composable
import com.ralretra.android.paidappsignupscreens.sampleData.canadianProvinces

/**
 * lambda_1 shows the province dropdown stuck in Loading status with the sample Canadian provinces,
 * and ignores any selection.
 */
public object ComposableSingletonsDropdownSelectionKt {
  /**
   * lambda-1
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_1: @Composable () -> Unit = {
    DropdownSelection(title = "Province", status = LoadingStatus.Loading, null, options =
        canadianProvinces, onSelection = {

    })
  }
}
