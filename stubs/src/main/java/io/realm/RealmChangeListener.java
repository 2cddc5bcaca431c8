// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

/** Told after each committed write transaction. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
