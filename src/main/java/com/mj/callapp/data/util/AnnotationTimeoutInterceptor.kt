package com.mj.callapp.data.util

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Intercepts requests and sets the timeout according to values specified in the [Timeout]
 * annotation for that function, if any.
 */
class AnnotationTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests built by Retrofit carry an Invocation tag. Other requests pass through
        // unchanged.
        val method = request.tag(Invocation::class.java)?.method()
        val timeout = method?.getAnnotation(Timeout::class.java)
        return if (timeout != null) {
            // The same duration and unit from the annotation are passed to all three chain calls.
            chain.withConnectTimeout(timeout.duration, timeout.unit)
                .withReadTimeout(timeout.duration, timeout.unit)
                .withWriteTimeout(timeout.duration, timeout.unit).proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
