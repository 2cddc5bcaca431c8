/*
 * Colors the international prefix and country code at the start of a phone number. It normalizes
 * the digits, measures the prefix by parsing with libphonenumber, and colors that many leading
 * characters of the dialable form; if a parse throws, it colors the raw input instead.
 */
@file:JvmName("PhoneNumberFormatter")

package com.mj.callapp

import android.text.SpannableString
import androidx.annotation.ColorInt
import com.google.i18n.phonenumbers.NumberParseException
import app.phone.PHONE_NUMBER_UTIL
import app.phone.normalizeDigits
import app.phone.toDialable

fun formatPhoneNumber(phoneNumber: String, @ColorInt color: Int): SpannableString {
    val normalizedNumber = normalizeDigits(phoneNumber)
    var countryCodeLength = 0
    try {
        if (normalizedNumber.startsWith("+")) {
            countryCodeLength = PHONE_NUMBER_UTIL
                .parse(normalizedNumber, "US")
                .countryCode
                .toString()
                .length + 1
        }

        if (normalizedNumber.startsWith("00")) {
            // The 00 prefix is rewritten to + so it parses, and +2 covers both zeros, e.g.
            // "00441234" parses with code 44, giving 2 + 2 = 4 colored characters for "0044".
            val normalizedNumberWithPlus = "00".toRegex().replaceFirst(normalizedNumber, "+")
            countryCodeLength = PHONE_NUMBER_UTIL
                .parse(normalizedNumberWithPlus, "US")
                .countryCode
                .toString()
                .length + 2
        }

        if (normalizedNumber.startsWith("011")) {
            val normalizedNumberWithPlus = "011".toRegex().replaceFirst(normalizedNumber, "+")
            countryCodeLength = PHONE_NUMBER_UTIL
                .parse(normalizedNumberWithPlus, "US")
                .countryCode
                .toString()
                .length + 3
        }

        return applyColorRange(
            text = toDialable(normalizedNumber),
            color = color,
            end = countryCodeLength
        )
    } catch (e: NumberParseException) {
        // A length is set only after a successful parse, so when the parse throws it is still 0
        // and the raw input comes back with an empty colored range.
        return applyColorRange(
            text = phoneNumber,
            color = color,
            end = countryCodeLength
        )

    }
}
