/*
 * Renders a vanity-number search box and the location filter controls, and reports each search
 * through the searchCriteria callback as the typed text plus a Location. The search text and the
 * visibility of the location picker are kept in remembered state. The current location is read
 * from LocalPremiumUSNumberSelectionViewModel on every composition, and the click handlers use
 * that value. The layout branches on DisplayConfigConstants.isWideScreen(): wide screens show an
 * inline LocationSelectionView opened by a button, and narrow screens use a
 * LocationSelectionDialog plus a row that shows the chosen location and a clear button.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.MJWhite
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

/**
 * Every read of the search text uses !!, so initialSearchText must be non-null. Because remember
 * has no keys, this value only seeds the field on first composition, and later changes to the
 * argument are ignored.
 */
@Composable
fun VanityNumberSelectionFilters(
  searchCriteria: (String, Location) -> Unit,
  initialSearchText: String? = "",
) {
  // On wide screens the box takes the whole available area; otherwise it takes only the full width
  // and wraps its height.
  Box(
    modifier =
      (if (DisplayConfigConstants.isWideScreen()) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
        .border(BorderStroke(Dp.Hairline, Color.White)),
  ) {
    // The field enforces MAX_CHARACTERS as it is typed into, while MIN_CHARACTERS is only checked
    // when a search is attempted and when enabling the button.
    val MAX_CHARACTERS = 10
    val MIN_CHARACTERS = 4

    val isLocationPopUpVisible = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf(initialSearchText) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val premiumUSNumberSelectionViewModel = LocalPremiumUSNumberSelectionViewModel.current
    // The handlers below capture this value, so they send the location as of the most recent
    // recomposition.
    val location = premiumUSNumberSelectionViewModel.partialSelectedLocation()

    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Text(
        text = stringResource(PaidAppSignupResources.string.type_in_any_combination_of_numbers_and_or_letters),
        modifier =
          Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp,
          ),
        color = Color.White,
        style = MaterialTheme.typography.bodyMedium,
      )

      Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The error flag changes only on a search attempt, not while typing, so a shown error
        // persists until the next search.
        val isError = remember { mutableStateOf(false) }
        // The IME Search action reports the text even when it is shorter than MIN_CHARACTERS and
        // only then flags the error. For example, "AB" still calls searchCriteria and then shows
        // the 4–10 hint.
        OutlinedTextField(
          value = searchText.value!!,
          onValueChange = { newText ->
            // Restrict the input to MAX_CHARACTERS characters
            if (newText.length <= MAX_CHARACTERS) {
              // A change that would exceed 10 characters is dropped whole rather than truncated.
              // Pasting 12 characters therefore leaves the previous text unchanged.
              searchText.value = newText
            }
          },
          keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
          keyboardActions =
            KeyboardActions(
              onSearch = {
                searchCriteria(
                  searchText.value!!,
                  location,
                )
                isError.value = (searchText.value!!.length < MIN_CHARACTERS)
                keyboardController?.hide()
              },
            ),
          isError = isError.value,
          modifier = Modifier.weight(0.9F, true),
          label = { Text(text = stringResource(PaidAppSignupResources.string.search)) },
          supportingText = {
            if (isError.value) {
              // The hint is shown only while the last search attempt was too short.
              Text(text = stringResource(PaidAppSignupResources.string._4_10_letters_or_digits))
            }
          },
          singleLine = true,
        )
        // The button is disabled below MIN_CHARACTERS, so a click always computes isError as
        // false. A click therefore clears any error left by an earlier IME search.
        MJIconButton(
          onClick = {
            isError.value =
              (searchText.value!!.length <
                MIN_CHARACTERS)
            searchCriteria(
              searchText.value!!,
              location,
            )
            keyboardController?.hide()
          },
          enabled = searchText.value!!.length >= MIN_CHARACTERS,
          parentScreen = "VanityNumberSelectionFilters",
          actionName = stringResource(PaidAppSignupResources.string.search),
          content = {
            Icon(
              imageVector = Icons.Rounded.Search,
              contentDescription = stringResource(PaidAppSignupResources.string.search),
              modifier = Modifier.weight(0.1f, true).fillMaxSize(),
              tint =
                if (searchText.value!!.length >= MIN_CHARACTERS) {
                  // The green tint matches the enabled state and switches at exactly 4 characters.
                  MJMintyGreen
                } else {
                  MaterialTheme.colorScheme.onPrimary
                },
            )
          },
        )
      }

      // The wide-screen trigger hides while the inline picker is open, so only one of them shows
      // at a time. Its label reads "Modify Location" once a state or province is set.
      if (!isLocationPopUpVisible.value &&
        DisplayConfigConstants.isWideScreen()
      ) {
        val locationText =
          if (location.stateOrProvince.isEmpty()) "Narrow Down" else "Modify Location"
        MJTextButton(
          onClick = { isLocationPopUpVisible.value = true },
          modifier =
            Modifier.fillMaxWidth()
              .wrapContentWidth(Alignment.CenterHorizontally),
          parentScreen = "VANITY",
          actionName = "Narrow Down",
          label = locationText,
        ) {
          Icon(
            imageVector = Icons.Filled.LocationOn,
            contentDescription = null,
            tint = MJWhite,
          )
        }
      }
      if (isLocationPopUpVisible.value) {
        if (DisplayConfigConstants.isWideScreen()) {
          // The inline picker reports a search on every selection change and stays open; only
          // narrowingDown closes it. A null selection falls back to the current location.
          LocationSelectionView(
            null,
            locationType = Location.Type.US,
            numberSelectionType = NumberSelectionType.VANITY,
            selectionChanged = { selectedLocation ->
              searchCriteria(
                searchText.value!!,
                selectedLocation ?: location,
              )
            },
            narrowingDown = { isLocationPopUpVisible.value = false },
            isPremium = true,
          )
        } else {
          // The dialog closes itself on any selection change before reporting the search, with the
          // same null fallback.
          LocationSelectionDialog(
            null,
            locationType = Location.Type.US,
            numberSelectionType = NumberSelectionType.VANITY,
            selectionChanged = { selectedLocation ->
              isLocationPopUpVisible.value = false
              searchCriteria(
                searchText.value!!,
                selectedLocation ?: location,
              )
            },
            isPremium = true,
          )
        }
      }

      // Narrow screens always show this row, even while the dialog is open.
      if (!DisplayConfigConstants.isWideScreen()) {
        Row(
          modifier =
            Modifier.fillMaxWidth()
              .padding(horizontal = 16.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          val locationText =
            if (location.stateOrProvince.isEmpty()) "Narrow Down" else "Modify Location"
          MJTextButton(
            onClick = { isLocationPopUpVisible.value = true },
            parentScreen = "VANITY",
            actionName = "Narrow Down",
            label = locationText,
          ) {
            NarrowDownText(location)
          }
          // The clear button appears only when a state or province is set. It resets through the
          // view model and closes any open picker, but it does not call searchCriteria itself.
          if (location.stateOrProvince.isNotEmpty()) {
            MJIconButton(
              onClick = {
                premiumUSNumberSelectionViewModel.onResetClicked()
                isLocationPopUpVisible.value = false
              },
              parentScreen = "VANITY",
              actionName = "Clear Location Filter",
              content = {
                Icon(
                  imageVector = Icons.Filled.Cancel,
                  contentDescription = "Clear Location Filter",
                )
              },
            )
          }
        }
      }
    }
  }
}

/**
 * Shows the location's displayText when a state or province is set. Otherwise it shows the
 * narrow_down string on narrow screens and an empty string on wide screens.
 */
@Composable
fun NarrowDownText(narrowDownCriteria: Location) {
  Text(
    text =
      if (narrowDownCriteria.stateOrProvince.isNotEmpty()) {
        narrowDownCriteria.displayText
      } else {
        if (!DisplayConfigConstants.isWideScreen()) {
          stringResource(PaidAppSignupResources.string.narrow_down)
        } else {
          ""
        }
      },
    modifier =
      Modifier.padding(
        horizontal = 16.dp,
        vertical = 12.dp,
      ),
    color = MJMintyGreen,
    overflow = TextOverflow.Ellipsis,
  )
}

/**
 * Fills all of the space its parent allows and centers the white message both horizontally and
 * vertically.
 */
@Composable
fun AlertText(alertMessage: String) {
  Box(
    modifier =
      Modifier.fillMaxWidth()
        .fillMaxHeight(),
  ) {
    Text(
      text = alertMessage,
      modifier =
        Modifier.fillMaxWidth()
          .align(Alignment.Center)
          .padding(horizontal = 16.dp),
      color = MJWhite,
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Uses a no-op callback, so searches made in the preview have no effect beyond local state.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun VanityNumberSelectionFiltersPreview() {
  SubscriptionScreensTheme {
    VanityNumberSelectionFilters(
      searchCriteria = { _, _ -> },
    )
  }
}
