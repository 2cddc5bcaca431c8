package app.analytics

/**
 * Background work the app schedules; stop() cancels all of it (on logout).
 */
interface CallLogRepository {
    fun stop()
}
