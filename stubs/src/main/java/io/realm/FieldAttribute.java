// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
