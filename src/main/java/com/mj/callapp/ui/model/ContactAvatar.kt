/*
 * Derives avatar details for contacts and phone-number entries: initials, a number in a fixed
 * range taken from hashing the name and id, and a local or remote icon. Each extension on the two
 * UI model types only picks fields and delegates to the shared functions below.
 */
package com.mj.callapp.ui.model

import androidx.annotation.DrawableRes
import com.mj.callapp.AppResources
import kotlin.math.abs
import java.util.Locale

const val DIM_ALPHA = 0.4f
const val BRIGHT_ALPHA = 0.85f

fun ContactPhoneNumberUiModel.initialsOfPhone() =
    initialsFromDisplayName(contactName)

fun ContactUiModel.initialsOfContact() =
    initialsFromNames(givenName, familyName)

/**
 * One word gives its first letter and more words give the first letters of the first and last
 * words, so "ann marie lee" gives "AL". Input made only of spaces gives "".
 */
fun initialsFromDisplayName(displayName: String): String {
    if (displayName.isEmpty()) return ""
    val split = displayName.split(" ".toRegex())
    // Empty pieces at either end are dropped, so leading or trailing spaces do not produce an
    // empty first or last word.
    val words = split.dropWhile { it.isEmpty() }.dropLastWhile { it.isEmpty() }
    return if (words.isEmpty()) {
        ""
    } else if (words.size == 1) {
        words[0].substring(0, 1).uppercase(Locale.US)
    } else
        "${words[0].substring(0, 1)}${words[words.size - 1].substring(0, 1)}".uppercase(Locale.US)
}

/**
 * Each part takes at most one character, so an empty name adds nothing: ("jo", "") gives "J".
 */
fun initialsFromNames(givenName: String, familyName: String): String {
    val namePart = givenName.substring(0, Math.min(1, givenName.length))
    val surnamePart = familyName.substring(0, Math.min(1, familyName.length))
    return "$namePart$surnamePart".uppercase(Locale.US)
}

fun ContactPhoneNumberUiModel.phoneAvatarColor() =
    avatarColor(contactName, contactId)

/**
 * Given and family names are joined with a space, so a contact and a phone entry with the same
 * name and id get the same value.
 */
fun ContactUiModel.contactAvatarColor() =
    avatarColor("$givenName $familyName", contactId)

// Maps the combined hash into the range from DIM_ALPHA * 255 to BRIGHT_ALPHA * 255.
fun avatarColor(displayName: String, contactId: String): Int {
    val colorParam = abs(displayName.hashCode() + contactId.hashCode()) * 1.0f / Int.MAX_VALUE
    // 114.75 is the span between the two bounds, so a colorParam of 0 gives 102, 1 gives 216, and
    // 0.5 gives 159.375, truncated to 159.
    return (114.75f * colorParam + 102.0f).toInt()
}

@DrawableRes
fun ContactPhoneNumberUiModel.phoneRemoteIconRes(): Int =
    remoteIconRes(contactIsRemote)

@DrawableRes
fun ContactUiModel.contactRemoteIconRes(): Int =
    remoteIconRes(isRemote())

@DrawableRes
fun remoteIconRes(contactIsRemote: Boolean): Int {
    return if (contactIsRemote) {
        AppResources.drawable.ic_contact_remote
    } else {
        AppResources.drawable.ic_contact_local
    }
}
