/*
 * Dagger-style factory that supplies a DataStore<Preferences> tagged with the
 * SessionDetailsDataStore qualifier in its metadata. Each get pulls a Context from the stored
 * provider and passes it to the static c, which hands it to o_2.b_2.a_5.c and returns that result
 * through Preconditions.f. The static a only wraps a provider in a new factory.
 */
package com.google.firebase.sessions;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.sessions.dagger.internal.DaggerGenerated;
import com.google.firebase.sessions.dagger.internal.Factory;
import com.google.firebase.sessions.dagger.internal.Preconditions;
import com.google.firebase.sessions.dagger.internal.QualifierMetadata;
import com.google.firebase.sessions.dagger.internal.ScopeMetadata;

import inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.google.firebase.sessions.SessionDetailsDataStore")
@ScopeMetadata("javax.inject.Singleton")
public final class r_2 implements Factory<DataStore<Preferences>> {
  private final Provider<Context> a;

  public r_2(Provider<Context> contextProvider) {
    this.a = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return c(a.get());
  }

  public static r_2 a(Provider<Context> contextProvider) {
    return new r_2(contextProvider);
  }

  public static DataStore<Preferences> c(Context context) {
    return Preconditions.f(o_2.b_2.a_5.c(context));
  }
}
