/*
 * Binds the AgreementStatusModel type, with a string primary key "id" and a non-null boolean
 * "status", to a stored table row, and supplies static routines that build, copy, update, insert
 * and detach such objects. Getters and setters check the BaseRealm from proxyState.f() and then
 * use the Row from proxyState.g(), addressed by column keys in an AgreementStatusModelColumnInfo.
 * Proxies are made by setting the object context from BaseRealm.s0.get(), calling the no-argument
 * constructor, then clearing it; i5 reads that context to fill the instance fields. The copy and
 * insert routines share a caller's map keyed by source object, so one source gives one result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model type, so a proxy can be passed wherever the model is expected, and overrides
 * its accessors so values come from the row instead of plain fields.
 */
public class E1_2 extends model.AgreementStatusModel
    implements RealmObjectProxy, F1_2 {

    /**
     * Holds the two column keys, resolved by property name against the "AgreementStatusModel"
     * entry of a schema, so accessors can address columns without name lookups.
     */
    static final class AgreementStatusModelColumnInfo extends io.realm.internal.ColumnInfo {
        long idColKey;
        long statusColKey;

        AgreementStatusModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two column keys resolved below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AgreementStatusModel");
            this.idColKey = b("id", "id", objectSchemaInfo);
            this.statusColKey = b("status", "status", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass takes the mutability flag, then d copies both keys from
         * src into this instance.
         */
        AgreementStatusModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new AgreementStatusModelColumnInfo(this, mutable);
        }

        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AgreementStatusModelColumnInfo src = (AgreementStatusModelColumnInfo) rawSrc;
            final AgreementStatusModelColumnInfo dst = (AgreementStatusModelColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.statusColKey = src.statusColKey;
        }
    }

    private static final String NO_ALIAS = "";

    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until i5 runs; every accessor and equals, hashCode dereference them.
     */
    private AgreementStatusModelColumnInfo columnInfo;
    private ProxyState<model.AgreementStatusModel> proxyState;

    /**
     * The body dereferences proxyState, so i5 must already have filled it before this runs, or a
     * NullPointerException follows.
     */
    E1_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void i5() {
        if(this.proxyState!=null) return;
        final BaseRealm.h_2 context = BaseRealm.s0.get();
        // The cast requires the context to carry column info for this model; any other type throws
        // ClassCastException.
        this.columnInfo = (AgreementStatusModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<model.AgreementStatusModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> E2() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        proxyState.f().checkIfValid();
        return (java.lang.String) proxyState.g().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.f().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$status() {
        proxyState.f().checkIfValid();
        return (boolean) proxyState.g().getBoolean(columnInfo.statusColKey);
    }

    @Override
    public void realmSet$status(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.getTable().m0(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.f().checkIfValid();
        proxyState.g().setBoolean(columnInfo.statusColKey, value);
    }

    /**
     * Declares two properties for the "AgreementStatusModel" class, "id" as STRING and "status" as
     * BOOLEAN, matching the property count 2 passed to the builder.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AgreementStatusModel", false, 2, 0);
        builder.d("", "id", RealmFieldType.STRING, true, false, true);
        builder.d("", "status", RealmFieldType.BOOLEAN, false, false, true);
        return builder.g();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the live schema, unlike expectedObjectSchemaInfo, which
     * only describes the expected layout.
     */
    public static AgreementStatusModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AgreementStatusModelColumnInfo(schemaInfo);
    }

    /**
     * With update true and a non-null "id", the existing row with that key is looked up and
     * wrapped in a new proxy; otherwise a new object is created with the JSON key, which may be
     * null. Then "status" is applied if present. Example: {"id":"a1","status":true}, update true,
     * row "a1" stored: that row's proxy is returned with status set true. With {"id":null} and
     * update true, rowIndex stays NO_MATCH and a new object with a null key is made.
     */
    public static model.AgreementStatusModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty, so createObjectInternal excludes no fields.
        final List<String> excludeFields = Collections.emptyList();
        model.AgreementStatusModel obj = null;
        if (update) {
            Table table = realm.getTable(model.AgreementStatusModel.class);
            long pkColumnIndex = ((AgreementStatusModelColumnInfo) realm.getSchema().getColumnInfo(model.AgreementStatusModel.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.w(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.h_2 objectContext = BaseRealm.s0.get();
                try {
                    // The finally below clears the context even if construction throws, so a later
                    // construction cannot pick up this row.
                    objectContext.set(realm, table.U(rowIndex), realm.getSchema().getColumnInfo(model.AgreementStatusModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.E1_2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing "id" throws, while an explicit null creates the object with a null primary
            // key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (io.realm.E1_2) realm.createObjectInternal(model.AgreementStatusModel.class, null, true, excludeFields);
            } else {
                obj = (io.realm.E1_2) realm.createObjectInternal(model.AgreementStatusModel.class, json.getString("id"), true, excludeFields);
            }
        }
        // An absent "status" leaves the value unchanged; an explicit null throws.
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((F1_2) obj).realmSet$status((boolean) json.getBoolean("status"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static model.AgreementStatusModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        model.AgreementStatusModel obj = new model.AgreementStatusModel();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((F1_2) obj).realmSet$id(null);
                } else {
                    ((F1_2) obj).realmSet$id((String) reader.nextString());
                }
                // Set even when "id" is null, so {"id":null} passes the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((F1_2) obj).realmSet$status((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.H2(obj);
    }

    public static model.AgreementStatusModel copyOrUpdate(Realm realm, AgreementStatusModelColumnInfo columnInfo, model.AgreementStatusModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // If the object is already a proxy and d1_2.v7 is false for it: a realm owned by another
        // thread throws, and one with this realm's path returns the object unchanged. Otherwise
        // the cache is consulted; with update true the row whose key equals the object's id is
        // sought. Found: that row is wrapped, cached and overwritten by update. Not found, or
        // update false: copy makes a new row. Example: update true, id "x" stored nowhere, so
        // canUpdate becomes false and copy runs.
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.E2().f() != null) {
                final BaseRealm realm$realm = realmObjectProxy.E2().f();
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.h_2 objectContext = BaseRealm.s0.get();
        // Checked before any table work, so an object met twice in one operation maps to one
        // result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (model.AgreementStatusModel) cachedRealmObject;
        }

        model.AgreementStatusModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(model.AgreementStatusModel.class);
            long pkColumnIndex = columnInfo.idColKey;
            long rowIndex = table.w(pkColumnIndex, ((F1_2) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.U(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.E1_2();
                    // Cached before update runs, so a later lookup of the same source returns this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the cached result for a source already handled. Otherwise writes both values into an
     * OsObjectBuilder, wraps the Row from builder.I4() in a new proxy and caches it under the
     * source.
     */
    public static model.AgreementStatusModel copy(Realm realm, AgreementStatusModelColumnInfo columnInfo, model.AgreementStatusModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (model.AgreementStatusModel) cachedRealmObject;
        }
        Table table = realm.getTable(model.AgreementStatusModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.A4(columnInfo.idColKey, ((F1_2) newObject).realmGet$id());
        builder.Y0(columnInfo.statusColKey, ((F1_2) newObject).realmGet$status());

        io.realm.E1_2 realmObjectCopy = newProxyInstance(realm, builder.I4());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes both values from newObject into a builder and calls builder.L4(); the proxy passed in
     * as realmObject is returned, not a new one. The id written equals the one the row was found
     * by in copyOrUpdate.
     */
    static model.AgreementStatusModel update(Realm realm, AgreementStatusModelColumnInfo columnInfo, model.AgreementStatusModel realmObject, model.AgreementStatusModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(model.AgreementStatusModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.A4(columnInfo.idColKey, ((F1_2) newObject).realmGet$id());
        builder.Y0(columnInfo.statusColKey, ((F1_2) newObject).realmGet$status());
        builder.L4();
        return realmObject;
    }

    /**
     * A proxy whose realm has this realm's path returns its own object key with nothing written.
     * Otherwise the row is sought by id; a null id skips the lookup, so a row is created with a
     * null key. When a row exists, Table.B0 receives the key; this step is the only one in which
     * insert differs from insertOrUpdate. The source's row key is cached and status written.
     */
    public static long insert(Realm realm, model.AgreementStatusModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                return objectProxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.getTable(model.AgreementStatusModel.class);
        long tableNativePtr = table.getNativePtr();
        AgreementStatusModelColumnInfo columnInfo = (AgreementStatusModelColumnInfo) realm.getSchema().getColumnInfo(model.AgreementStatusModel.class);
        long pkColumnIndex = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((F1_2) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.B0(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.statusColKey, rowIndex, ((F1_2) object).realmGet$status(), false);
        return rowIndex;
    }

    /**
     * Applies insert's steps to each object, but resolves the table, its pointer and the column
     * info once before the loop, and skips objects already in the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(model.AgreementStatusModel.class);
        long tableNativePtr = table.getNativePtr();
        AgreementStatusModelColumnInfo columnInfo = (AgreementStatusModelColumnInfo) realm.getSchema().getColumnInfo(model.AgreementStatusModel.class);
        long pkColumnIndex = columnInfo.idColKey;
        model.AgreementStatusModel object = null;
        while (objects.hasNext()) {
            object = (model.AgreementStatusModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                    // A managed object with this realm's path is cached with its own key and
                    // nothing is written for it.
                    cache.put(object, objectProxy.E2().g().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((F1_2) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.B0(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.statusColKey, rowIndex, ((F1_2) object).realmGet$status(), false);
        }
    }

    /**
     * Like insert, but a row found by id is reused and its status overwritten, so inserting the
     * same id twice leaves one row holding the later status.
     */
    public static long insertOrUpdate(Realm realm, model.AgreementStatusModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                return objectProxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.getTable(model.AgreementStatusModel.class);
        long tableNativePtr = table.getNativePtr();
        AgreementStatusModelColumnInfo columnInfo = (AgreementStatusModelColumnInfo) realm.getSchema().getColumnInfo(model.AgreementStatusModel.class);
        long pkColumnIndex = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((F1_2) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.statusColKey, rowIndex, ((F1_2) object).realmGet$status(), false);
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate's steps to each object, skipping objects already cached and caching
     * managed objects of this realm's path under their own keys.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(model.AgreementStatusModel.class);
        long tableNativePtr = table.getNativePtr();
        AgreementStatusModelColumnInfo columnInfo = (AgreementStatusModelColumnInfo) realm.getSchema().getColumnInfo(model.AgreementStatusModel.class);
        long pkColumnIndex = columnInfo.idColKey;
        model.AgreementStatusModel object = null;
        while (objects.hasNext()) {
            object = (model.AgreementStatusModel) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.E2().g().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((F1_2) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.statusColKey, rowIndex, ((F1_2) object).realmGet$status(), false);
        }
    }

    /**
     * Copies id and status into a new unmanaged model instance, returning null for null input or a
     * depth past maxDepth. Example: maxDepth 0, so depth 0 copies and depth 1 returns null. The
     * cache entry stores the depth it was made at in cachedObject.a: met again at the same or a
     * deeper depth, the stored instance is returned as is; met at a shallower depth, that instance
     * is reused, its depth lowered, and its values filled again.
     */
    public static model.AgreementStatusModel createDetachedCopy(model.AgreementStatusModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        model.AgreementStatusModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new model.AgreementStatusModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (model.AgreementStatusModel) cachedObject.b;
            } else {
                unmanagedObject = (model.AgreementStatusModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) (((RealmObjectProxy)realmObject).E2().f());
        unmanagedObject.realmSet$id(((F1_2)realmObject).realmGet$id());
        unmanagedObject.realmSet$status(((F1_2)realmObject).realmGet$status());
        return unmanagedObject;
    }

    public static String getSimpleClassName() {
        return "AgreementStatusModel";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        E1_2 other = (E1_2) o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = other.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.B0() != otherRealm.B0()) {
            return false;
        }
        if (!realm.x.getVersionID().equals(otherRealm.x.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().getTable().P();
        String otherTableName = other.proxyState.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.g().getObjectKey() == other.proxyState.g().getObjectKey();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().getTable().P();
        long rowIndex = proxyState.g().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xor-ing its high half into its low half; key 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Sets the context to this realm, row and the schema's column info, constructs the proxy,
     * whose i5 reads that context, then clears it so later constructions do not pick up this row.
     */
    static E1_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.h_2 objectContext = BaseRealm.s0.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(model.AgreementStatusModel.class), false, Collections.<String>emptyList());
        io.realm.E1_2 obj = new io.realm.E1_2();
        objectContext.clear();
        return obj;
    }

    /**
     * Holds the stored class name, the same text returned by getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AgreementStatusModel";
    }
}
