/*
 * Holds the string fields of one subscription entry for the subscription selection screen.
 */
package com.mj.callapp.ui.gui.selectsubscription

data class SubscriptionModel(
    val machine: String,
    val number: String,
    val isExpired: String,
    val validity: String,
    val isStandAlone: String,
    val ippBalance: String,
    val isSAAReactivatedAtStore: String
)
