/*
 * No-op hooks for client and context setup; both return Unit.
 */
package com.mj.callapp

import android.content.Context
import okhttp3.OkHttpClient

// Intentionally empty hooks.
fun configureClient(client: OkHttpClient.Builder) = Unit

fun configureContext(context: Context) = Unit
