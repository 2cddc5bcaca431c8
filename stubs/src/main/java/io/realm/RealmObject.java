// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import java.util.Collections;

/** Base class of the app's models. Objects read from a Realm are the stored instances themselves. */
public abstract class RealmObject implements RealmModel {
    /** Store holding this object; null while unmanaged. */
    transient RealmStore realmStore;
    transient boolean realmDeleted;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realmStore.checkInTransaction();
        realmStore.delete(Collections.singletonList(this));
    }
}
