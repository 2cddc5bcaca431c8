package com.mj.callapp.data.util

import timber.log.Timber

/**
 * Small helpers of the provisioning sign-in (ProvisioningAuthorizer): debug logging and a value
 * handed on unchanged.
 */
fun logIfPresent(value: String?) {
    if (!value.isNullOrEmpty()) Timber.d("value: $value")
}

fun logSignIn() {
    Timber.d("signIn() completed with SIP parameters")
}

fun String?.passThrough(): String? = this
