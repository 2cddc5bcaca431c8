// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

/** Called when a Realm is opened with a schema version higher than the stored one. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
