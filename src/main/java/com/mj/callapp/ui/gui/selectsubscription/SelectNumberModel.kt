package com.mj.callapp.ui.gui.selectsubscription

/** Data model representing a phone number option in the selection list.
 * @param number The phone number string.
 * @param isExpired The number expired status string ("true"/"false").
 * @param isPremium The number premium status string ("true"/"false").
 * @param validity The number validity period string. */
data class SelectNumberModel(
    val number: String,
    val isExpired: String,
    val isPremium: String,
    val validity: String
)
