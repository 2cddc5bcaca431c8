package app.cache

/**
 * Wrapper over lock to make functional call on synchronized method
 */
internal class SynchronizedRunner {
    /**
     * Locks on the runner itself, so callers sharing one instance run one at a time.
     */
    inline fun <T> runSynchronized(block: () -> T): T {
        synchronized(this) {
            return block()
        }
    }
}
