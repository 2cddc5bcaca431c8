/*
 * Factory for n_2 that holds four providers; each get reads the h_2, i_2, CoroutineContext and X_2
 * values from them in that order and passes them to the static c. That method constructs a new n_2
 * on every call, so the factory itself caches nothing, and the Singleton scope is recorded here
 * only as annotation metadata. The constructor and the static a take the providers in the same
 * order, and because the four parameter types all differ, a mix-up fails to compile.
 */
package com.google.firebase.sessions;

import com.google.firebase.h_2;

import com.google.firebase.sessions.dagger.internal.DaggerGenerated;
import com.google.firebase.sessions.dagger.internal.Factory;
import com.google.firebase.sessions.dagger.internal.QualifierMetadata;
import com.google.firebase.sessions.dagger.internal.ScopeMetadata;
import com.google.firebase.sessions.settings.i_2;

import inject.Provider;

import kotlin.coroutines.CoroutineContext;

@DaggerGenerated
@QualifierMetadata("com.google.firebase.annotations.concurrent.Background")
@ScopeMetadata("javax.inject.Singleton")
public final class x_2 implements Factory<n_2> {
  private final Provider<h_2> a;

  private final Provider<i_2> b;

  private final Provider<CoroutineContext> c;

  private final Provider<X_2> d;

  public x_2(Provider<h_2> firebaseAppProvider,
      Provider<i_2> settingsProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<X_2> sessionDetailsProvider) {
    this.a = firebaseAppProvider;
    this.b = settingsProvider;
    this.c = coroutineContextProvider;
    this.d = sessionDetailsProvider;
  }

  @Override
  public n_2 get() {
    return c(a.get(), b.get(), c.get(), d.get());
  }

  public static x_2 a(Provider<h_2> firebaseAppProvider,
      Provider<i_2> settingsProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<X_2> sessionDetailsProvider) {
    return new x_2(firebaseAppProvider, settingsProvider, coroutineContextProvider, sessionDetailsProvider);
  }

  public static n_2 c(h_2 firebaseApp, i_2 settings,
      CoroutineContext coroutineContext, X_2 sessionDetailsProvider) {
    return new n_2(firebaseApp, settings, coroutineContext, sessionDetailsProvider);
  }
}
