// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import java.util.Map;

/**
 * Classes of a store, by simple class name. A class that has stored objects is known with the
 * fields of its Java class; create(..) adds a class by name only.
 */
public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        Map<String, RealmObjectSchema> schemas = store.schemas();
        synchronized (schemas) {
            RealmObjectSchema schema = schemas.get(className);
            if (schema == null) {
                Class<?> cls = storedClass(className);
                if (cls != null) {
                    schema = new RealmObjectSchema(store, className, cls);
                    schemas.put(className, schema);
                }
            }
            return schema;
        }
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(store, className, null);
        Map<String, RealmObjectSchema> schemas = store.schemas();
        synchronized (schemas) {
            schemas.put(className, schema);
        }
        return schema;
    }

    public void remove(String className) {
        if (!contains(className)) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        Map<String, RealmObjectSchema> schemas = store.schemas();
        synchronized (schemas) {
            schemas.remove(className);
        }
        Class<?> cls = storedClass(className);
        if (cls != null) {
            store.deleteAll(cls);
        }
    }

    private Class<?> storedClass(String className) {
        for (Class<?> cls : store.classes()) {
            if (cls.getSimpleName().equals(className)) {
                return cls;
            }
        }
        return null;
    }
}
