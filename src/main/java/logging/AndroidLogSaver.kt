package logging

import android.content.Context
import app.device.info.DeviceInfo
import app.service2.LogSaver
import io.reactivex.Single
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Gathers the logs for an issue report into one file under filesDir/logs: the tag (the issue
 * description), the device info, the app's own log file (FileLoggingTree's mj_app-latest.txt) and
 * this process's logcat, when the system lets the app read it.
 */
class AndroidLogSaver(private val context: Context) : LogSaver {

    override fun saveLogcatToFile(logTag: String): Single<File> = Single.fromCallable {
        val logDirectory = File(context.filesDir, "logs").apply { mkdirs() }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(logDirectory, "issue_log_$stamp.txt")
        file.bufferedWriter().use { out ->
            out.appendLine(logTag)
            out.appendLine(DeviceInfo.buildDeviceInfo(context))
            File(logDirectory, "mj_app-latest.txt").takeIf { it.exists() }?.let { out.append(it.readText()) }
            try {
                val logcat = ProcessBuilder("logcat", "-d", "-v", "time", "--pid=" + android.os.Process.myPid())
                    .redirectErrorStream(true).start()
                try {
                    out.append(logcat.inputStream.bufferedReader().use { it.readText() })
                    logcat.waitFor()
                } finally {
                    logcat.outputStream.close()
                    logcat.destroy()
                }
            } catch (e: Exception) {
                Timber.w(e, "logcat not available")
            }
        }
        file
    }
}
