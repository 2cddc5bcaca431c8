/*
 * Cancels every WorkManager job for the app when the call log repository is stopped.
 */
package com.mj.callapp.device.utils

import android.content.Context
import androidx.work.WorkManager
import app.analytics.CallLogRepository

class WorkCanceller(private val context: Context) : CallLogRepository {

    override fun stop() {
        WorkManager.getInstance(context).cancelAllWork()
    }
}
