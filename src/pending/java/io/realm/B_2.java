/*
 * Specializes n1_2 for Double elements by passing each operation to the inherited field b.
 * Single-value operations cast the argument to Double and call b directly. Bulk operations first
 * wrap the Java collection with NativeRealmAnyCollection.g, then call b.r with an
 * OsSet.ExternalCollectionOperation constant that names the bulk action.
 */
package io.realm;

import io.realm.internal.OsSet;
import io.realm.internal.core.NativeRealmAnyCollection;

import java.util.Collection;
import annotations.NullableAnnotation;

class B_2 extends n1_2<Double>{


    /**
     * All three arguments go to n1_2 unchanged, and this class keeps no state of its own.
     */
    B_2(a_2 realm, OsSet osSet, Class<Double> clazz) {
        super(realm, osSet, clazz);
    }

    @Override
    boolean D(Collection<?> collection) {
        // The raw Collection cast lets a Collection<?> be passed to g, while c passes its
        // Collection<? extends Double> without a cast.
        NativeRealmAnyCollection realmAnyCollection = NativeRealmAnyCollection.g((Collection) collection);
        return b.r(realmAnyCollection, OsSet.ExternalCollectionOperation.REMOVE_ALL);
    }

    @Override
    boolean G(@NullableAnnotation Object object) {
        // A non-null argument that is not a Double makes this cast throw ClassCastException, while
        // null passes through the cast.
        return b.Q((Double) object);
    }

    @Override
    boolean I(Collection<?> collection) {
        NativeRealmAnyCollection realmAnyCollection = NativeRealmAnyCollection.g((Collection) collection);
        return b.r(realmAnyCollection, OsSet.ExternalCollectionOperation.RETAIN_ALL);
    }

    @Override
    boolean a(@NullableAnnotation Double element) {
        //noinspection ConstantConditions
        return b.c((Double) element);
    }

    @Override
    boolean c(Collection<? extends Double> collection) {
        NativeRealmAnyCollection realmAnyCollection = NativeRealmAnyCollection.g(collection);
        return b.r(realmAnyCollection, OsSet.ExternalCollectionOperation.ADD_ALL);
    }

    @Override
    boolean i(Collection<?> collection) {
        NativeRealmAnyCollection realmAnyCollection = NativeRealmAnyCollection.g((Collection) collection);
        return b.r(realmAnyCollection, OsSet.ExternalCollectionOperation.CONTAINS_ALL);
    }

    @Override
    boolean j(@NullableAnnotation Object object) {
        // Unlike G, this spells out the null case, although casting null to Double would also give
        // null.
        Double value = null;
        if (object != null) {
            //noinspection ConstantConditions
            value = (Double) object;
        }
        return b.t(value);
    }

}
