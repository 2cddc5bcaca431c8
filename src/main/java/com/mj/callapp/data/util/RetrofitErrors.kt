package com.mj.callapp.data.util

import retrofit2.Response

/**
 * Example: message "Bad Request" and body "x" give "Bad Request. x". If both are empty, the result
 * is "Error 500". The body is read through a peek, so it stays readable for the caller (the
 * retry report reads it before the caller does).
 */
fun <T> Response<T>.errorMessage(): String =
    when {
        isSuccessful -> message()
        code() == 401 -> "Authentication error"
        code() == 456 -> "We are unable to process your request at this time, please email support@callservice.example for assistance."
        else -> listOfNotNull(message(), errorBody()?.source()?.peek()?.readUtf8())
            .filter { it.isNotEmpty() }
            .ifEmpty { listOf("Error ${code()}") }
            .reduce { r, s -> "$r. $s" }
    }
