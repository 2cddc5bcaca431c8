/*
 * Shows a labelled row whose chip opens a menu of strings and reports the tapped one through a
 * callback, plus a preview. The chip's text, its enabled state and whether the menu may open all
 * derive from the loading status and the size of the list. The chip records its measured size so
 * the menu below it can be given the same width. Only the open flag and the chip size are held
 * locally; the selected value comes from the caller and is not updated here.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.ralretra.android.paidappsignupscreens.ui.theme.MJChipBackground
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

/**
 * A composable function for selecting an item from a dropdown menu.
 *
 * @param label The label for the dropdown.
 * @param loading The current loading status.
 * @param initialValue The initial selected value.
 * @param dataSource The list of items to display in the dropdown.
 * @param onSelectionChange Callback function to handle selection change.
 * @param enabled Whether the dropdown is enabled.
 * @param modifier The modifier to be applied to the dropdown.
 */
@Suppress("ComposableNaming", "ktlint:standard:function-naming", "PropertyName")
@Composable
fun DropdownSelection(
    label: String,
    loading: LoadingStatus,
    initialValue: String?,
    dataSource: List<String>,
    onSelectionChange: (String) -> Unit,
    enabled: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Set from the chip's click, so it stays false whenever enabled is false, and cleared by a
    // pick or by dismissal.
    var dropdownShowing by remember { mutableStateOf(false) }
    // Holds pixels, not dp; Size.Zero until the chip's first layout pass reports its size.
    var selectedSize by remember { mutableStateOf(Size.Zero) }

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
    ) {
        // A weight of 0.4f lets the label take the space the chip does not use.
        Text(
            text = label,
            modifier = Modifier.weight(0.4f),
            color = Color.Black,
        )
        // Wrapping the chip and the menu in one Box makes the chip the anchor the menu drops from.
        Box {
            InputChip(
                selected = true,
                onClick = { dropdownShowing = enabled },
                label = {
                    Text(
                        text =
                            when (loading) {
                                // Only a loaded list shows real content: with no items it reads
                                // "None Available", otherwise the caller's initial value or the
                                // prompt.
                                LoadingStatus.Loaded -> {
                                    if (dataSource.isEmpty()) {
                                        "None Available"
                                    } else {
                                        // Since initialValue is never changed inside this
                                        // function, a pick only shows here if the caller passes
                                        // the new value back in.
                                        initialValue ?: "Tap to select"
                                    }
                                }
                                else -> "Tap to select"
                            },
                        modifier = Modifier.fillMaxWidth(0.6f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth(0.6f)
                        .onGloballyPositioned { coordinates ->
                            // Remember the chip size so the menu can match its width
                            selectedSize = coordinates.size.toSize()
                        },
                enabled = enabled && loading != LoadingStatus.Uninitialised && dataSource.isNotEmpty(),
                trailingIcon = {
                    if (loading == LoadingStatus.Loading) {
                        // The Box lets the 20 dp spinner be centred within the trailing icon slot.
                        Box {
                            CircularProgressIndicator(
                                modifier =
                                    Modifier
                                        .size(20.dp)
                                        .align(Alignment.Center),
                                strokeWidth = 2.dp,
                            )
                        }
                    } else {
                        // The arrow has no content description, so screen readers skip it.
                        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                    }
                },
                colors =
                    InputChipDefaults.inputChipColors(
                        selectedContainerColor = MJChipBackground,
                    ),
            )
            // Opening needs both the flag and Loaded; a tap while Loading sets the flag, and the
            // menu then appears once loading reaches Loaded with no further tap. Dismissal toggles
            // the flag, which clears it while the menu is open. The caller's modifier lands on
            // this menu rather than the row. The width converts the recorded pixels with the
            // current density, e.g. 600 px at density 2.0 gives 300 dp.
            DropdownMenu(
                expanded = dropdownShowing && loading == LoadingStatus.Loaded,
                onDismissRequest = { dropdownShowing = !dropdownShowing },
                modifier = modifier.width(with(LocalDensity.current) { selectedSize.width.toDp() }),
            ) {
                // Each row closes the menu before calling back; duplicate strings appear as
                // separate rows and report the same value.
                dataSource.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item) },
                        onClick = {
                            dropdownShowing = false
                            onSelectionChange(item)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Preview composable for the DropdownSelection.
 */
@Preview(showBackground = true)
@Composable
@Suppress("ktlint:standard:function-naming")
fun DropdownSelectionPreview() {
    // No enabled argument is passed, so the default of false applies and tapping the chip does
    // nothing.
    SubscriptionScreensTheme {
        var detailsShowing by remember { mutableStateOf(false) }
        // With Loaded status and four cards, the chip shows the initial value "Visa-1234".
        DropdownSelection(
            label = "Card",
            loading = LoadingStatus.Loaded,
            initialValue = "Visa-1234",
            dataSource =
                listOf(
                    "Visa-1234",
                    "Mastercard-5678",
                    "Amex-9012",
                    "Discover-3456",
                ),
            onSelectionChange = {},
            modifier = Modifier.clickable(enabled = true) { detailsShowing = true },
        )
    }
}
