/*
 * Adapts a set of byte arrays to native set calls. Each bulk method wraps the incoming collection
 * in a NativeRealmAnyCollection and passes it to b.r with one operation code: REMOVE_ALL,
 * RETAIN_ALL, ADD_ALL or CONTAINS_ALL. The single-element methods G and a pass the array straight
 * to b. Membership in j instead goes through app.result.B.
 */
package io.realm;

import io.realm.internal.OsSet;
import io.realm.internal.core.NativeRealmAnyCollection;

import java.util.Collection;

// This class is just a wrapper for realm native function calls.
@SuppressWarnings({"unchecked"})
class d_2 extends n1_2<byte[]> {

    d_2(a_2 baseRealm, OsSet osSet, Class<byte[]> clazz) {
        super(baseRealm, osSet, clazz);
    }

    @Override
    boolean D(Collection<?> collection) {
        // The cast to Collection<byte[]> is unchecked because of erasure, so the element types are
        // not verified at this point.
        NativeRealmAnyCollection nativeRealmAnyCollection =
                NativeRealmAnyCollection.c((Collection<byte[]>) collection);
        return b.r(nativeRealmAnyCollection,
                OsSet.ExternalCollectionOperation.REMOVE_ALL);
    }

    @Override
    boolean G(@y5.h_2 Object element) {
        return b.a0((byte[]) element);
    }

    @Override
    boolean I(Collection<?> collection) {
        NativeRealmAnyCollection nativeRealmAnyCollection =
                NativeRealmAnyCollection.c((Collection<byte[]>) collection);
        return b.r(nativeRealmAnyCollection,
                OsSet.ExternalCollectionOperation.RETAIN_ALL);
    }

    // The element goes to b.m as it is, with no cast, because the parameter is already typed
    // byte[].
    @Override
    boolean a(@y5.h_2 byte[] element) {
        return b.m(element);
    }

    @Override
    boolean c(Collection<? extends byte[]> collection) {
        NativeRealmAnyCollection nativeRealmAnyCollection =
                NativeRealmAnyCollection.c(collection);
        return b.r(nativeRealmAnyCollection,
                OsSet.ExternalCollectionOperation.ADD_ALL);
    }

    @Override
    boolean i(Collection<?> collection) {
        NativeRealmAnyCollection nativeRealmAnyCollection =
                NativeRealmAnyCollection.c((Collection<byte[]>) collection);
        return b.r(nativeRealmAnyCollection,
                OsSet.ExternalCollectionOperation.CONTAINS_ALL);
    }

    @Override
    boolean j(@y5.h_2 Object element) {
        // A null element passes through as null, while any non-null element that is not a byte[]
        // throws ClassCastException here.
        byte[] n = element == null ? null : (byte[]) element;
        return app.result.B(n);
    }
}
