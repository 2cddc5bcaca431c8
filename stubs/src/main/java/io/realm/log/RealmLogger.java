// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm.log;

public interface RealmLogger {
    void log(int level, String tag, Throwable throwable, String message);
}
