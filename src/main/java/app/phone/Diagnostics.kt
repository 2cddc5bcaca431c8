/*
 * Builds one-line text descriptions of throwables, the current thread and an object's runtime
 * class for logs. describeThrowable joins type, message and cause message with commas, leaving out
 * any that are null.
 */
package app.phone

fun Throwable.describeThrowable(): String {
    val msgs = mutableListOf<String>()
    msgs.add("type= ${this.simpleClassName()}")
    message?.let { msgs.add("message=$it") }
    cause?.message?.let { msgs.add("cause=$it") }
    return msgs.joinToString(", ")
}

fun Any.simpleClassName(): String = this::class.java.simpleName

val Any.simpleClassName: String get() = simpleClassName()

fun describeThread(): String = "thread=${Thread.currentThread().name}"

fun Throwable.describeException(): String {
    // The result starts with a space, and a null message appears as "null".
    return " ${javaClass.simpleName}: ${message}"
}

// The same, called with the throwable as argument, as most callers do.
@JvmName("describeExceptionOf")
fun describeException(e: Throwable): String = e.describeException()
