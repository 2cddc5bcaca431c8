/*
 * Declares a method annotation that holds a duration and its TimeUnit, retained at runtime so
 * reflection can read it. Neither element has a default, so both must be given.
 */
package com.mj.callapp.data.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FUNCTION}
)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface Timeout {
    int duration();

    TimeUnit unit();
}
