package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.subscriptionHeader
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJPink

/**
 * The plan header (title only when the flow starts at number selection) and the choose-a-number
 * title, as on the standard number selection screen.
 */
@Composable
fun NumberSelectionHeadings(screenWidth: Int, info: SubscriptionDisplayInfo, startWithNumberSelection: Boolean) {
    Text(
        text = subscriptionHeader(info, LocalContext.current, startWithNumberSelection),
        color = MJPink,
        style = DisplayConfigConstants.LargeTitle(screenWidth)
    )
    Text(
        text = stringResource(id = R.string.choose_phone_number),
        color = MJMintyGreen,
        style = DisplayConfigConstants.LargeTitle(screenWidth)
    )
}
