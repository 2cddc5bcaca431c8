// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registry of loggers. The in-memory stand-in has no native core, so nothing is logged to them. */
public final class RealmLog {
    private static final List<RealmLogger> LOGGERS = new CopyOnWriteArrayList<>();

    private RealmLog() {
    }

    public static void add(RealmLogger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("A non-null logger has to be provided");
        }
        LOGGERS.add(logger);
    }
}
