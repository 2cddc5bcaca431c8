// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

/** Marker interface of Realm model classes. */
public interface RealmModel {
}
