package com.ralretra.android.paidappsignupscreens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions

/**
 * Holds shared composable lambdas. lambda_1 is a close icon whose content description comes from
 * string resources. lambda_2 shows the dialog with only the demoted sample subscriptions and
 * callbacks that do nothing.
 */
public object ComposableSingletonsDemotedSubscriptionPlansKt {
  /**
   * lambda-1
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription =
        stringResource(R.string.close))
  }

  /**
   * lambda-2
   *
   * Internal use only. Do not call it from other modules.
   */
  internal val lambda_2: @Composable () -> Unit = {
    DemotedSubsDialog(sampleSubscriptions.filter { it.demoted
        }, {

    }, {

    })
  }
}
