// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** Reflection over model classes: their stored fields, primary key, values and copies. */
final class ModelFields {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Field>> LINKS = new ConcurrentHashMap<>();

    private ModelFields() {
    }

    /** Stored fields: instance fields declared below RealmObject, without transient and @LinkingObjects ones. */
    static List<Field> of(Class<?> cls) {
        return FIELDS.computeIfAbsent(cls, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Unlike Realm, which also leaves out fields marked @Ignore, this only skips
                    // static, transient, synthetic and @LinkingObjects fields.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(LinkingObjects.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    /** The @LinkingObjects fields, filled by the store for managed objects. */
    static List<Field> linkingObjects(Class<?> cls) {
        return LINKS.computeIfAbsent(cls, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (f.isAnnotationPresent(LinkingObjects.class)) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    static Field primaryKey(Class<?> cls) {
        for (Field f : of(cls)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** The stored field with this name, or null. */
    static Field find(Class<?> cls, String name) {
        for (Field f : of(cls)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Field require(Class<?> cls, String name) {
        Field f = find(cls, name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' does not exist in class "
                    + cls.getSimpleName() + ".");
        }
        return f;
    }

    /** Resolves a field name or a dotted link path ("phoneNumbers.uniformPhoneNumber"). */
    static Field[] path(Class<?> cls, String path) {
        String[] names = path.split("\\.", -1);
        Field[] chain = new Field[names.length];
        Class<?> current = cls;
        for (int i = 0; i < names.length; i++) {
            if (current == null) {
                throw new IllegalArgumentException("Invalid query: '" + names[i - 1] + "' in '" + path
                        + "' does not refer to a class.");
            }
            chain[i] = require(current, names[i]);
            Class<?> type = chain[i].getType();
            current = RealmList.class.isAssignableFrom(type) ? elementType(chain[i])
                    : RealmModel.class.isAssignableFrom(type) ? type : null;
        }
        return chain;
    }

    /** Values reached by the path; a RealmList on the way gives one value per element. */
    static void collect(Object obj, Field[] chain, int index, List<Object> out) {
        Object value = get(obj, chain[index]);
        if (index == chain.length - 1) {
            out.add(value);
        } else if (value instanceof RealmList) {
            for (Object element : (RealmList<?>) value) {
                if (element != null) {
                    collect(element, chain, index + 1, out);
                }
            }
        } else if (value != null) {
            collect(value, chain, index + 1, out);
        }
    }

    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f, e);
        }
    }

    static void set(Object obj, Field f, Object value) {
        Class<?> t = f.getType();
        if (value instanceof Number && !t.isInstance(value)) {
            Number n = (Number) value;
            if (t == int.class || t == Integer.class) {
                value = n.intValue();
            } else if (t == long.class || t == Long.class) {
                value = n.longValue();
            } else if (t == short.class || t == Short.class) {
                value = n.shortValue();
            } else if (t == byte.class || t == Byte.class) {
                value = n.byteValue();
            } else if (t == double.class || t == Double.class) {
                value = n.doubleValue();
            } else if (t == float.class || t == Float.class) {
                value = n.floatValue();
            }
        }
        try {
            f.set(obj, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Cannot set field '" + f.getName() + "' of "
                    + f.getDeclaringClass().getSimpleName() + " to " + value, e);
        }
    }

    static <E> E newInstance(Class<E> cls) {
        try {
            Constructor<E> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + cls.getName()
                    + " (a no-argument constructor is needed)", e);
        }
    }

    /** Equality as Realm queries see it: numbers by value, whatever their boxed type. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** Ordering used by sort: null first, numbers by value, then natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    /** Value copy for storing: dates and byte arrays are not shared with the caller. */
    static Object copyPlain(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Deep copy of a managed object graph into unmanaged objects (copyFromRealm). */
    @SuppressWarnings("unchecked")
    static <E> E detach(E source, IdentityHashMap<Object, Object> done) {
        Object copied = done.get(source);
        if (copied != null) {
            return (E) copied;
        }
        E target = (E) newInstance(source.getClass());
        done.put(source, target);
        for (Field f : of(source.getClass())) {
            Object value = get(source, f);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.addInternal(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            } else {
                value = copyPlain(value);
            }
            set(target, f, value);
        }
        return target;
    }
}
