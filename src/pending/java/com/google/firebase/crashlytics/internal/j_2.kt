/*
 * Builds F_2.f_2.d_2.a_2.c_2 records from a process name, pid, importance and default flag. a, b
 * and c forward to d with fewer arguments. f builds one record per running process sharing the
 * app's uid. g picks the record for the current pid, or builds one from h's name.
 */
package com.google.firebase.crashlytics.internal

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.F_2

object j_2 {
    /**
     * Above SDK 33 this uses Process.myProcessName. From 28 to 33 it uses
     * Application.getProcessName, with null mapped to empty. Older versions get an empty string.
     */
    private fun h(): String {
        val processName = if (Build.VERSION.SDK_INT > 33) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName() ?: ""
        } else {
            ""
        }
        return processName
    }

    fun a(processName: String): F_2.f_2.d_2.a_2.c_2 {
        return d(processName)
    }

    fun b(processName: String, pid: Int): F_2.f_2.d_2.a_2.c_2 {
        return d(processName, pid)
    }

    fun c(
        processName: String,
        pid: Int,
        importance: Int
    ): F_2.f_2.d_2.a_2.c_2 {
        return d(processName, pid, importance)
    }

    @JvmOverloads
    fun d(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): F_2.f_2.d_2.a_2.c_2 {
        return F_2.f_2.d_2.a_2.c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(isDefaultProcess)
            .a()
    }

    /**
     * A non-ActivityManager service or a null process list gives an empty list. Null entries and
     * other uids are dropped. The flag is true only when the name equals
     * applicationInfo.processName.
     */
    fun f(context: Context): List<F_2.f_2.d_2.a_2.c_2> {
        val currentProcessUid: Int = context.applicationInfo.uid
        val currentProcessName: String? = context.applicationInfo.processName
        return context.getSystemService(Context.ACTIVITY_SERVICE).let { it as? ActivityManager }
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == currentProcessUid }
            .map { runningProcess: ActivityManager.RunningAppProcessInfo ->
                runningProcess.let { processInfo: ActivityManager.RunningAppProcessInfo ->
                    F_2.f_2.d_2.a_2.c_2.a()
                        .e(processInfo.processName)
                        .d(processInfo.pid)
                        .c(processInfo.importance)
                        .b(processInfo.processName == currentProcessName)
                        .a()
                }
            }
    }

    /**
     * Returns the first record from f whose c() equals Process.myPid(). If none matches, for
     * example when f is empty, it falls back to d(h(), pid) with importance 0 and flag false.
     */
    fun g(context: Context): F_2.f_2.d_2.a_2.c_2 {
        val pid: Int = Process.myPid()
        return f(context).find { process: F_2.f_2.d_2.a_2.c_2 ->
            process.c() == pid
        }
            ?: d(h(), pid)
    }
}
