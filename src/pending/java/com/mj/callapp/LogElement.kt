/*
 * Log entry record carrying a stamp taken once at construction, outside equality.
 */
package com.mj.callapp

data class LogElement (
    val date: String,
    val priority: Int,
    val message: String,
    val tag: String?
) {
    private val stamp = CanadianLocationDb.stamp()

    fun getStamp(): String {
        return stamp
    }
}
