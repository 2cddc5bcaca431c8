package com.ralretra.mjreactiveplaybilling.exceptions

/**
 * Carries the message, response code and debug message of a failed purchases query.
 */
open class QueryPurchasesException(var msg: String, var code: Int, var debugMsg: String) : Throwable()
