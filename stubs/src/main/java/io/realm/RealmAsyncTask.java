// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

/** Handle of an asynchronous Realm operation. */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
