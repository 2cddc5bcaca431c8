// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import java.lang.reflect.Field;

/**
 * A stored object seen by name during a migration. Values go through the Java fields; a name the
 * Java class does not have reads as null and ignores writes.
 */
public class DynamicRealmObject {
    private final Object obj;

    DynamicRealmObject(Object obj) {
        this.obj = obj;
    }

    public String getString(String fieldName) {
        Field f = ModelFields.find(obj.getClass(), fieldName);
        if (f == null) {
            return null;
        }
        Object value = ModelFields.get(obj, f);
        return value == null ? null : value.toString();
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        Field f = ModelFields.find(obj.getClass(), fieldName);
        if (f == null || !RealmList.class.isAssignableFrom(f.getType())) {
            return;
        }
        RealmList<Object> copy = new RealmList<>();
        if (list != null) {
            for (E element : list) {
                copy.addInternal(element);
            }
        }
        copy.store = obj instanceof RealmObject ? ((RealmObject) obj).realmStore : null;
        ModelFields.set(obj, f, copy);
    }
}
