package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.sampleData.dummyLocationSelector
import com.ralretra.android.paidappsignupscreens.viewmodels.LocationSelectionViewModel

/**
 * lambda_6 wraps lambda_5, which wraps lambda_4, which wraps lambda_3. So the Canadian, standard
 * US and premium US view model locals are all provided before the dialog composes with a null
 * locationSelector. Each view model is built from dummyLocationSelector; only the premium one
 * passes true. These are constructed inline, without remember, so every recomposition of a
 * provider creates a new instance.
 */
public object ComposableSingletonsLocationSelectionDialogKt {
  /**
   * lambda-1
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text("Confirm")
  }

  /**
   * lambda-2
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Text("Select your location")
  }

  /**
   * lambda-3
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_3: @Composable () -> Unit = {
    LocationSelectionDialog(locationSelector = null, locationType = Location.Type.US, numberSelectionType =
        NumberSelectionType.CUSTOM, onLocationChange = {

    }, isPremium = true)
  }

  /**
   * lambda-4
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_4: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalPremiumUSNumberSelectionViewModel provides
            LocationSelectionViewModel(Location.Type.US, dummyLocationSelector, true),
        content = lambda_3)
  }

  /**
   * lambda-5
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_5: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalStandardUSNumberSelectionViewModel provides
            LocationSelectionViewModel(Location.Type.US, dummyLocationSelector),
        content = lambda_4)
  }

  /**
   * lambda-6
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_6: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalCanadianNumberSelectionViewModel provides
            LocationSelectionViewModel(Location.Type.Canadian, dummyLocationSelector),
        content = lambda_5)
  }
}
