/*
 * Builds SpannableStrings that mark parts of a text: a color on the first exact match, a color on
 * a leading range, or a highlight font on every case-insensitive match.
 */
package com.mj.callapp

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.mj.callapp.ui.CustomTypefaceSpan
import java.util.Locale

fun highlightFirstOccurrence(
    inputText: String,
    textToColor: String,
    @ColorInt color: Int
): SpannableString {
    val spannable: SpannableString = SpannableString(inputText)

    // The search is case-sensitive and only the first hit is colored; without a match the text is
    // returned unstyled.
    val indexOfText = inputText.indexOf(textToColor)
    if (indexOfText >= 0) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            indexOfText,
            indexOfText + textToColor.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

fun applyColorRange(text: String, @ColorInt color: Int, end: Int): SpannableString {
    val spannable: SpannableString = SpannableString(text)
    with(spannable) {
        // end must lie between 0 and the text length or setSpan throws; with 0 the span is empty,
        // which this inclusive-exclusive flag allows.
        setSpan(
            ForegroundColorSpan(color),
            0,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

fun highlightAllMatches(
    context: Context,
    text: String,
    searchPattern: String?
): SpannableString {
    val spannable = SpannableString(text)
    if (searchPattern.isNullOrEmpty()) {
        return spannable
    }

    if (text.lowercase(Locale.ROOT).contains(searchPattern.lowercase(Locale.ROOT))) {
        val highlightTypeface = ResourcesCompat.getFont(
            context,
            AppResources.Font.HIGHLIGHT
        )

        // If the font cannot be loaded, the loop below does not run and the text comes back
        // unstyled.
        val customTypefaceSpan = if (highlightTypeface != null) {
            CustomTypefaceSpan(highlightTypeface)
        } else {
            null
        }

        // Each search starts one character after the previous match, so overlapping matches are
        // found too, e.g. "aa" in "aaa" at 0 and 1.
        var start = -1
        while (customTypefaceSpan != null) {
            start = text.lowercase(Locale.ROOT).indexOf(
                searchPattern.lowercase(Locale.ROOT),
                start + 1
            )
            if (start == -1) {
                break
            }
            // wrap gives each match its own span instance, because one span object can be set on a
            // spannable only once.
            spannable.setSpan(
                CharacterStyle.wrap(customTypefaceSpan),
                start,
                start + searchPattern.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}
