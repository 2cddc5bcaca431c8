// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

/** The Realm a migration sees: its stored schema version and its schema. */
public class DynamicRealm {
    private final long version;
    private final RealmSchema schema;

    DynamicRealm(RealmStore store, long version) {
        this.version = version;
        this.schema = new RealmSchema(store);
    }

    public long getVersion() {
        return version;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
