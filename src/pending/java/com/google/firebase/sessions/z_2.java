/*
 * Qualifier annotation with no members, retained at runtime so reflection can see it.
 */
package com.google.firebase.sessions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface z_2 {}
