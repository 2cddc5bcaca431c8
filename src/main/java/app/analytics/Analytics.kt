package app.analytics

/**
 * What logout needs from the notifier: stop, which takes down everything it has shown.
 */
interface Analytics {
    fun stop()
}
