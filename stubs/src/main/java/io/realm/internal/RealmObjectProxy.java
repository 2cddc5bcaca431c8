// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm.internal;

/**
 * Implemented by Realm's generated proxy classes. The stand-in generates none, so no object is
 * ever a RealmObjectProxy; the interface exists for the model constructors that test for it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
