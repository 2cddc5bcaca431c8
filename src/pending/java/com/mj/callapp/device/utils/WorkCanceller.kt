package com.mj.callapp.device.utils

import android.content.Context
import androidx.work.WorkManager
import repository.CallLogRepository

class WorkCanceller(private val context: Context) : CallLogRepository {

    override fun cancel() {
        // getInstance(context) returns the process-wide WorkManager, whichever context is passed.
        WorkManager.getInstance(context).e()
    }
}
