/*
 * Top-level string constants, each a lowercase dot-separated value, kept in one place so all code
 * naming them uses identical spellings.
 */
package com.mj.callapp.ui.gui.selectsubscription

/**
 * Each value is distinct. Changing a value changes the key seen by any code that matches on the
 * literal string.
 */
const val numberList = "number.list"
const val tokenList = "token.list"
const val machineList = "machine.list"
const val selectNumberList = "select.number.list"
const val expiredList = "expired.list"
const val standaloneList = "standalone.list"
const val validityList = "validity.list"
const val ippList = "ipp.list"
const val selectNumberDetails = "select.number.details"
const val selectNumberDetailsNumber = "select.number.details.number"
const val selectNumberDetailsPremium = "select.number.details.premium"
const val selectNumberDetailsValidity = "select.number.details.validity"
const val numberExpiredList = "number.expired.list"
const val userSwitchingAccount = "user.switching.account"
const val lastSubscriptionName = "last.subscription.name"
const val saaReactivatedAtStoreList = "saa.reactivated.at.store.list"
