// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields of one class as a migration sees them: names with their required flag. Objects stay
 * instances of their Java class, so a field the class lacks holds no values.
 */
public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;
    private final Class<?> javaClass;
    /** Field name to required flag. */
    private final Map<String, Boolean> fields = new LinkedHashMap<>();

    RealmObjectSchema(RealmStore store, String className, Class<?> javaClass) {
        this.store = store;
        this.className = className;
        this.javaClass = javaClass;
        if (javaClass != null) {
            for (Field f : ModelFields.of(javaClass)) {
                // Only primitive types are marked required here, whatever annotations the field
                // carries, whereas in Realm a field marked @Required is required too.
                fields.put(f.getName(), f.getType().isPrimitive());
            }
        }
    }

    public synchronized boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public synchronized RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        // Of the attributes, only REQUIRED has an effect here; INDEXED and PRIMARY_KEY are
        // ignored.
        fields.put(fieldName, fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED));
        return this;
    }

    public synchronized RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        // The element type is ignored, and the field is only recorded as not required.
        fields.put(fieldName, false);
        return this;
    }

    public synchronized RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fields.remove(fieldName);
        return this;
    }

    public synchronized RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        fields.put(newFieldName, fields.remove(currentFieldName));
        return this;
    }

    public synchronized boolean isRequired(String fieldName) {
        checkField(fieldName);
        return fields.get(fieldName);
    }

    public synchronized RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkField(fieldName);
        // Only the flag changes here; stored values are neither checked nor converted, unlike
        // Realm, which converts the column.
        fields.put(fieldName, required);
        return this;
    }

    /** Calls the function once for every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null && javaClass != null) {
            for (Object obj : store.objects(javaClass)) {
                function.apply(new DynamicRealmObject(obj));
            }
        }
        return this;
    }

    private void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
