/*
 * Top-level helpers that turn subscription data into user-facing strings: a button label chosen by
 * a flag, a description chosen by type code, and a header built from a subscription.
 */
@file:JvmName("SubscriptionDisplayInfoKt")

package com.ralretra.android.paidappsignupscreens.data

import android.content.Context
import com.ralretra.android.paidappsignupscreens.R

fun buttonTitle(proceed: Boolean, context: Context): String {
  return if (proceed) context.getString(R.string.proceed) else context.getString(R.string.purchase)
}

/**
 * Type codes 1 to 5 map to fixed English text, and any other code, such as 0, falls back to
 * displayName.
 */
fun getSubscriptionDescription(type: Int, displayName: String): String {
  return when (type) {
    1 -> "Incoming calls only + texting"
    2 -> "Outgoing calls only + texting"
    3 -> "Limited US number selection"
    4 -> "Canadian number + texting"
    5 -> "US Custom/Vanity number selection"
    else -> displayName
  }
}

/**
 * With titleOnly true, the title is returned unformatted; otherwise title and then price fill the
 * resource's format arguments.
 */
fun subscriptionHeader(
  selectedSubscription: SubscriptionDisplayInfo,
  context: Context,
  titleOnly: Boolean = false
): String =
  if (titleOnly) selectedSubscription.title else context.getString(
    R.string.subscription_header,
    selectedSubscription.title,
    selectedSubscription.price
  )
