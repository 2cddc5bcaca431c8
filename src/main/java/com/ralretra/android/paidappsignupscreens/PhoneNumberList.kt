/*
 * Shows one page of phone numbers at a time as a checkbox list, fetching each page through the
 * caller's suspend function and moving between pages with Previous and Next buttons.
 * PhoneNumberList keeps the page start index and a loading flag. A change to the start index, the
 * refresh counter or textOrLocation restarts a LaunchedEffect that fetches the range from the
 * start to the start plus showPerScreen. While loading, the selection is cleared through
 * onSelected(null) and a spinner replaces the rows. Tapping a row reports that Phone upward, and
 * the caller passes it back as selectedNumber to mark its checkbox.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.ui.theme.MJBackgroundLightGray
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJWarnInfo
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

/**
 * The caller owns the selection: this function only reports choices through onSelected and reads
 * them back from selectedNumber. fetchedAll is called on every recomposition to decide whether
 * Next is enabled.
 */
@Composable
fun PhoneNumberList(
    showPerScreen: UInt,
    getNumbersInRange: suspend (UInt, UInt) -> List<Phone>,
    onSelected: (Phone?) -> Unit,
    textOrLocation: Pair<String, Location?>,
    selectedNumber: Phone?,
    fetchedAll: () -> Boolean,
    refresh: Int,
    parentScreen: String
) {
    rememberScrollState()
    // Starts true, so the spinner shows and the selection is cleared before the first fetch
    // finishes.
    var loading by
        remember { mutableStateOf(true) }
    // Wide screens add 48dp of top padding. Both layouts keep 50dp at the bottom.
    val modifier =
        if (DisplayConfigConstants.isWideScreen())
            Modifier
                .padding(top = 48.dp, bottom = 50.dp)
        else
            Modifier
                .padding(bottom = 50.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        if (loading) {
            // Runs during composition, on every recomposition while loading. A number picked on
            // the previous page or before a refresh is therefore deselected whenever a new fetch
            // starts.
            onSelected(null)
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 50.dp),
                )
            }
        }
        // The page offset goes back to the first page when textOrLocation changes; a refresh keeps
        // the current offset.
        var currentStartIndex by remember(textOrLocation) { mutableStateOf(0u) }

        ScrollColumn(
            modifier.fillMaxWidth(),
            ScrollbarSource(
                500,
                MJMintyGreen,
                Color.Gray.copy(alpha = 0.5f),
                3.dp,
                size = 8.dp
            )
        ) {
            // Remembered without keys, so the old page's list stays in state until the next fetch
            // replaces it. The !loading check hides it in the meantime.
            var phones: List<Phone> by
                remember {
                    mutableStateOf(listOf())
                }

            var text: Pair<String, Location?> by
                remember { mutableStateOf(textOrLocation) }

            // The key is a list of the three inputs. A change to any one of them cancels a running
            // fetch and starts a new one.
            LaunchedEffect(
                key1 = listOf(
                    textOrLocation,
                    refresh, currentStartIndex
                )
            ) {
                loading = true
                text = textOrLocation
                // The end argument is the start plus the page size. For example, with
                // showPerScreen 15 and a start index of 30, the call is getNumbersInRange(30, 45).
                phones = getNumbersInRange(currentStartIndex, currentStartIndex + showPerScreen)
                loading = false
            }

            if (!loading) {
                // An empty result, such as a page past the end, shows a centred message instead of
                // rows.
                if (phones.isEmpty())
                    Text(
                        text = "No other numbers available",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 16.dp,
                            ),
                        color = MJWarnInfo,
                        textAlign = TextAlign.Center,
                    )
                else
                    phones.forEach { ph ->

                        Row(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable(onClick = { onSelected(ph) }),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only a check selects. Unchecking a box calls nothing, so the
                            // selection can change only by picking another number.
                            Checkbox(
                                checked = (selectedNumber == ph),
                                onCheckedChange = { checked -> if (checked) onSelected(ph) },
                            )
                            Text(
                                text = ph.number,
                                color = Color.Black
                            )
                        }
                    }
            }
        }// end scrollable
        // Box stacks its children in order, so this bar is drawn over the bottom of the outer Box,
        // on top of the list area.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MJBackgroundLightGray)
                    .padding(horizontal = 8.dp)
                    .align(Alignment.BottomCenter)
            ) {
                Row {
                    // The comparison keeps the unsigned subtraction from wrapping around. With a
                    // page size of 15, a start of 20 goes to 5, and a start of 10 or 15 goes to 0.
                    MJTextButton(
                        onClick = {
                            // Step back one page without going below the first entry
                            currentStartIndex =
                                if (currentStartIndex > showPerScreen)
                                    currentStartIndex - showPerScreen
                                else
                                    0u
                        },
                        enabled = currentStartIndex > 0u && !loading,
                        parentScreen = parentScreen,
                        actionName = "Previous set of $parentScreen numbers",
                        content = { Text("P r e v i o u s") }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {

                    // Next adds one page size with no upper bound. The caller's fetchedAll
                    // disables the button once no more numbers remain.
                    MJTextButton(
                        onClick = { currentStartIndex = currentStartIndex + showPerScreen },
                        enabled = !fetchedAll() && !loading,
                        parentScreen = parentScreen,
                        actionName = "Next set of $parentScreen numbers",
                        content = {
                            Text("N e x t")
                        }
                    )
                }
            }

        }

    } // end outer box
}

@Composable
@Preview(showBackground = true)
fun PhoneNumberListPreview() {
    SubscriptionScreensTheme {
        // The fetch always returns an empty list, so once loading ends the preview shows the
        // empty-list message. Because fetchedAll is false, Next stays enabled whenever loading is
        // false.
        PhoneNumberList(
            showPerScreen = 15u,
            getNumbersInRange = { _, _ -> listOf() },
            onSelected = { _ -> },
            textOrLocation = Pair("Example", null),
            selectedNumber = null,
            fetchedAll = { false },
            refresh = 0,
            parentScreen = "American"
        )
    }
}
