package app.cache

/** Runs [block] while holding this runner's monitor. */
internal inline fun <T> SynchronizedRunner.runLocked(block: () -> T): T {
    // Uses the same monitor as runSynchronized, so both helpers exclude each other.
    synchronized(this) {
        return block()
    }
}
