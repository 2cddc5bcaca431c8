/*
 * Plain value row read from the legacy message and phone tables.
 */
package com.mj.callapp.data

data class LegacyAppDerivedShortMessage(
    val textMessage: String,
    val phone: String,
    val creationTime: String,
    val direction: Int,
    val state: Int
)
