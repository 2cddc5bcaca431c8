/*
 * Yields Byte elements for a set whose stored values come back as Long.
 */
package io.realm;

import io.realm.internal.OsSet;

class m_2 extends m1_2<Byte> {

    m_2(OsSet set, BaseRealm realm) {
        super(set, realm);
    }

    @Override
    protected Byte a(int index) {
        // stored as Long, narrowed to Byte
        Long value = (Long) c.L(index);
        // Narrowing wraps out-of-range values, so 300 becomes 44; null stays null.
        return (value == null) ? null : value.byteValue();
    }
}
