/*
 * Specializes n1_2 for Integer elements by forwarding each operation to the inherited b. Bulk
 * operations wrap the incoming collection with NativeRealmAnyCollection.i and pass it to b.r with
 * an OsSet operation code that picks remove-all, retain-all, add-all or contains-all. Single-item
 * operations cast the argument to Integer and call b directly, and the lookup in j first widens
 * the value to Long.
 */
package io.realm;

import annotation.Nullable;
import io.realm.internal.OsSet;
import io.realm.internal.core.NativeRealmAnyCollection;

import java.util.Collection;

class X_2 extends n1_2<Integer> {

    X_2(a_2 baseRealm, OsSet  osSet, Class<Integer> clazz) {
        super(baseRealm, osSet, clazz);
    }

    @Override
    boolean D(Collection<?> collection) {
        // The raw cast lets a wildcard collection be accepted by i.
        NativeRealmAnyCollection nco = NativeRealmAnyCollection.i((Collection) collection);
        return b.r(
                nco,
                OsSet.ExternalCollectionOperation.REMOVE_ALL);
    }

    @Override
    boolean G(@Nullable Object item) {
        // A non-Integer item throws ClassCastException, while null passes the cast unchanged.
        return b.S((Integer) item);
    }

    @Override
    boolean I(Collection<?> collection) {
        NativeRealmAnyCollection nco = NativeRealmAnyCollection.i((Collection) collection);
        return b.r(
                nco,
                OsSet.ExternalCollectionOperation.RETAIN_ALL);
    }

    @Override
    boolean a(@Nullable Integer realmAny) {
        return b.e(realmAny);
    }

    @Override
    boolean c(Collection<? extends Integer> collection) {
        NativeRealmAnyCollection nanc = NativeRealmAnyCollection.i(collection);
        return b.r(nanc, OsSet.ExternalCollectionOperation.ADD_ALL);
    }

    @Override
    boolean i(Collection<?> collection) {
        NativeRealmAnyCollection nco = NativeRealmAnyCollection.i((Collection) collection);
        return b.r(nco, OsSet.ExternalCollectionOperation.CONTAINS_ALL);
    }

    @Override
    boolean j(@Nullable Object item) {
        // the lookup is done with the value widened to a Long
        Long value = (item == null) ? null : ((Integer) item).longValue();
        return b.v(value);
    }

}
