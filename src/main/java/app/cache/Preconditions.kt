/*
 * Inline guards that build the message only when the check fails, then throw IllegalStateException
 * or IllegalArgumentException through non-inline helpers.
 */
package app.cache

internal inline fun checkState(value: Boolean, lazyMessage: () -> String) {
    if (!value) {
        throwIllegalState(lazyMessage())
    }
}

internal inline fun checkArgument(value: Boolean, lazyMessage: () -> String) {
    if (!value) {
        throwIllegalArgument(lazyMessage())
    }
}

internal fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

internal fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
