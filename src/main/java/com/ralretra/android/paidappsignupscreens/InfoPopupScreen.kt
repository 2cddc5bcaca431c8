/*
 * Shows a card-style popup with an optional title, a divider, an optional body and an optional
 * warning for one InfoPopUpDisplayInfo, and logs an analytics screen event when it appears.
 * Dismissal is left to the caller through the dismissDialog callback.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.ralretra.android.paidappsignupscreens.data.InfoPopUpDisplayInfo
import com.ralretra.android.paidappsignupscreens.sampleData.sampleInfoDetails
import com.ralretra.android.paidappsignupscreens.ui.theme.MJInfoBlue
import com.ralretra.android.paidappsignupscreens.ui.theme.MJInfoBlueTitle

// composable that displays the information popup
@Composable
fun InfoPopUp(
    infoData: InfoPopUpDisplayInfo,
    dismissDialog: () -> Unit,
) {
    // The logger is read here, in composable scope, because a composition local can't be read from
    // inside the effect's coroutine.
    val analyticsLogger = LocalAnalyticsLogger.current
    // Logged from an effect so one popup display logs the screen once, not on every
    // recomposition.
    LaunchedEffect(infoData.title) {
        // The effect is keyed on the title alone, so new data with the same title doesn't log
        // again, while a new title does.
        analyticsLogger.logScreen("Info: ${infoData.title}")
    }

    // The offset is in pixels, not dp, so the shift on screen depends on density. onDismissRequest
    // only reports the request: the popup stays until the caller stops composing InfoPopUp.
    Popup(
        offset = IntOffset(100, 100),
        onDismissRequest = { dismissDialog() },
        properties = PopupProperties(usePlatformDefaultWidth = true)
    ) {

        // wrapContentSize sizes the card to its text, and the padding adds a 10dp margin around
        // the card.
        Card(
            Modifier
                .wrapContentSize()
                .padding(10.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The divider is drawn even when the title and body are both empty.
            Column() {

                // add the title of the popup
                if (infoData.title.isNotEmpty()) {
                    Text(
                        text = infoData.title,
                        modifier = Modifier.padding(10.dp),
                        fontWeight = FontWeight.Bold,
                        color = MJInfoBlue,
                        style = MaterialTheme.typography.titleLarge,

                    )
                }

                // horizontal line
                HorizontalDivider()

                // body of the popup
                if (infoData.body.isNotEmpty()) {
                    Text(
                        text = infoData.body,
                        modifier = Modifier.padding(10.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // warning, not shown for the first sample entry
                if (infoData.warning.isNotEmpty() && infoData.title !=
                    sampleInfoDetails[0].title) {
                    // An entry whose title matches sampleInfoDetails[0] never shows its warning,
                    // even if the warning is non-empty.
                    Text(
                        text = infoData.warning,
                        modifier = Modifier.padding(10.dp),
                        color = MJInfoBlueTitle,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun InfoPopUpPreview() {
    // The warning check above hides this entry's warning, so the preview shows only its title and
    // body.
    val infoData = sampleInfoDetails[0]
    InfoPopUp(
        infoData = infoData,
        dismissDialog = {}
    )
}
