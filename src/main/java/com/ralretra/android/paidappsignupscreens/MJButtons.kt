/*
 * Wraps Material 3 buttons so that a click first reports to the analytics logger read from the
 * composition and then runs the caller's onClick. Three text buttons share an 8dp rounded shape
 * and theme colours, and the green one can show a loading state. The icon and text-button variants
 * take the caller's own content. Because Material buttons do not fire onClick while disabled, a
 * disabled button logs nothing.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.ui.theme.MJDullGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreenDisabled
import com.ralretra.android.paidappsignupscreens.ui.theme.MJUpsellButton

/**
 * Renders the three styled buttons in a centred column, with the dull one disabled, so both colour
 * states can be checked in the preview.
 */
@Preview(showBackground = true)
@Composable
fun ButtonPreviews() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        MJBlueUpsellButton("Click me", parentScreen = "preview", onClick = {})
        MJDullButton("Click me", parentScreen = "preview", enabled = false,onClick = {})
        MJGreenButton(parentScreen = "preview", text = "Click me", enabled = true, onClick = {})
    }
}

@Composable
fun MJBlueUpsellButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    parentScreen: String,
    actionName: String? = null,
    label: String? = null
) {
    // The logger is read during composition, so the click lambda calls whichever logger the
    // nearest provider supplied.
    val analyticsLogger = LocalAnalyticsLogger.current
    // The log call comes before the caller's handler, so the event is recorded even if onClick
    // throws. With only text="Upgrade" and parentScreen="paywall", the call is
    // logAction("Upgrade", "paywall", "Upgrade"); adding actionName="buy" gives ("buy", "paywall",
    // "buy"), and label="L" then changes only the first argument.
    Button(
        onClick = {
            analyticsLogger.logAction(label ?: actionName ?: text, parentScreen, actionName ?: text)
            onClick()
        },
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MJUpsellButton,
            contentColor = Color.White,
        ),
        border = BorderStroke(1.dp, Color.White)
    ) {
        Text(text)
    }
}

@Composable
fun MJDullButton(
    text : String,
    enabled : Boolean,
    modifier : Modifier = Modifier,
    onClick : () -> Unit,
    parentScreen: String,
    actionName: String? = null,
    label: String? = null
) {
    val analyticsLogger = LocalAnalyticsLogger.current
    // The disabled colours match the enabled ones, so a disabled dull button looks the same as an
    // enabled one and differs only in ignoring taps.
    Button(
        onClick = {
            analyticsLogger.logAction(label ?: actionName ?: text, parentScreen, actionName ?: text)
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MJDullGreen,
            contentColor = Color.Black,
            disabledContainerColor = MJDullGreen,
            disabledContentColor = Color.Black
        )
    ) {
        Text(text)
    }
}


@Composable
fun MJGreenButton(
    modifier : Modifier = Modifier,
    text : String,
    enabled : Boolean = true,
    onClick : () -> Unit,
    loading : Boolean = false,
    parentScreen: String,
    actionName: String? = null,
    label: String? = null
) {
    val analyticsLogger = LocalAnalyticsLogger.current
    // The loading flag does not disable the button: while loading, a tap still logs and calls
    // onClick unless enabled is false, and the log still uses text rather than the shown
    // "Loading".
    Button(
        onClick = {
            analyticsLogger.logAction(label ?: actionName ?: text, parentScreen, actionName ?: text)
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MJMintyGreen,
            contentColor = Color.White,
            disabledContainerColor = MJMintyGreenDisabled.copy(alpha = 0.12f),
            disabledContentColor = Color.White.copy(0.22f)
        ),
    ) {
        // Loading replaces the caller's text with a fixed label and a 24dp spinner, spaced 10dp
        // apart inside the button's row.
        if(loading)
        {
            Text(text = "Loading")
            Spacer(modifier = Modifier.width(10.dp))

            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
        else{
            Text(text)
        }
    }
}

@Composable
fun MJIconButton(
    onClick: () -> Unit,
    modifier : Modifier = Modifier,
    enabled: Boolean = true,
    parentScreen: String,
    actionName: String,
    label: String? = null,
    content: @Composable () -> Unit
) {
    val analyticsLogger = LocalAnalyticsLogger.current
    // The arguments are in a different order from the text buttons: actionName comes first and
    // label ?: actionName last. For example, actionName="close" with label="X" logs ("close",
    // parentScreen, "X").
    IconButton(
        onClick = {
            analyticsLogger.logAction(actionName, parentScreen, label ?: actionName)
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        content = content
    )
}

@Composable
fun MJTextButton(
    onClick: () -> Unit,
    modifier : Modifier = Modifier,
    enabled: Boolean = true,
    parentScreen: String,
    actionName: String,
    label: String? = null,
    content: @Composable RowScope.() -> Unit
) {
    val analyticsLogger = LocalAnalyticsLogger.current
    // This uses the same argument order as MJIconButton, and content runs in RowScope, so callers
    // can place several children side by side.
    TextButton(
        onClick = {
            analyticsLogger.logAction(actionName, parentScreen, label ?: actionName)
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        content = content
    )
}
