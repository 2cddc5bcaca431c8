/*
 * Maps AuthTokenModel onto a three-column "TokensModel" table of string fields id, idToken and
 * refreshToken, with id as the primary key. Each proxy instance works on one backing row: its
 * getters and setters go through proxyState to that row, using the indices held in a
 * TokensModelColumnInfo, and i5 sets both up from the context that BaseRealm.s0.get() returns.
 * Static helpers bring outside data in: JSON objects and streams, copyOrUpdate with its insert and
 * update paths, and the native-pointer insert and insertOrUpdate variants, which return object
 * keys. createDetachedCopy goes the other way and copies row values into a plain AuthTokenModel.
 * equals and hashCode both use the realm path, table name and object key, and equals also compares
 * B0() and the version ID.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.account2.AuthTokenModel;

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

public class TokensModelRealmProxy extends AuthTokenModel
    implements RealmObjectProxy, TokensModelAccessor {

    /**
     * Holds one column index for each of the three fields; every proxy getter, setter and static
     * writer takes its indices from one of these.
     */
    static final class TokensModelColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long idTokenColumnIndex;
        long refreshTokenColumnIndex;

        /**
         * Takes each index from b on the "TokensModel" object schema, passing the field name
         * twice; the 3 given to super matches the three indices set here.
         */
        TokensModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TokensModel");
            this.idColumnIndex = this.b("id", "id", objectSchemaInfo);
            this.idTokenColumnIndex = this.b("idToken", "idToken", objectSchemaInfo);
            this.refreshTokenColumnIndex = this.b("refreshToken", "refreshToken", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class receives src and mutable, then d copies the three
         * indices from src into this instance.
         */
        TokensModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.d(src, this);
        }

        /**
         * Returns a copy made by the copy constructor, so it carries the same three indices.
         */
        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new TokensModelColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to TokensModelColumnInfo, so any other ColumnInfo subtype throws
         * ClassCastException here.
         */
        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            TokensModelColumnInfo src = (TokensModelColumnInfo)rawSrc;
            TokensModelColumnInfo dst = (TokensModelColumnInfo)rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.idTokenColumnIndex = src.idTokenColumnIndex;
            dst.refreshTokenColumnIndex = src.refreshTokenColumnIndex;
        }
    }

    /**
     * Column indices used by every getter and setter; assigned in i5 from the context's c() value.
     */
    private TokensModelColumnInfo columnInfo;
    /**
     * Created once in i5; the accessors, toString, equals and hashCode all dereference it, so i5
     * has to have run before any of them.
     */
    private ProxyState<AuthTokenModel> proxyState;
    private static final String EMPTY_STRING = "";
    /**
     * Built once when the class initializes; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo EXPECTED_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    TokensModelRealmProxy() {
        this.proxyState.p();
    }

    /**
     * Runs its body only while proxyState is null, so later calls keep the first state. It takes
     * the column info and four more values from the context returned by BaseRealm.s0.get() at that
     * moment, so that context must already hold this object's data; the cast fails if it holds
     * another ColumnInfo type.
     */
    @Override
    public void i5() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
            this.columnInfo = (TokensModelColumnInfo) context.c();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.r(context.e());
            this.proxyState.s(context.f());
            this.proxyState.o(context.b());
            this.proxyState.q(context.d());
        }
    }

    @Override
    public ProxyState<?> E2() {
        return this.proxyState;
    }

    /**
     * Reads from the row on every call and keeps no copy, so the result follows the row's current
     * value; f().l() is called before the read.
     */
    @Override
    public String getIdToken() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.idTokenColumnIndex);
    }

    /**
     * Two paths, chosen by proxyState.i(). On the first, a false d() makes the call return without
     * writing; otherwise the value goes through the row's Table via y0 with the object key. On the
     * second, f().l() runs, then Row.setString writes the value. Both paths throw
     * IllegalArgumentException for null, but the first only after the d() check, so a null can
     * return there without error.
     */
    @Override
    public void setIdToken(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idToken' to null.");
            }

            row.getTable().y0(this.columnInfo.idTokenColumnIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idToken' to null.");
            }

            this.proxyState.g().setString(this.columnInfo.idTokenColumnIndex, value);
        }
    }

    /**
     * Same read pattern as getIdToken, against the primary key column.
     */
    @Override
    public String getId() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.idColumnIndex);
    }

    /**
     * The id cannot be set through a proxy: on the i() path the call returns without writing,
     * otherwise f().l() runs and a RealmException follows for every value, null included.
     */
    @Override
    public void setId(String value) {
        if (this.proxyState.i()) {
            // the primary key is written when the row is created
            return;
        }

        this.proxyState.f().l();
        throw new RealmException("Primary key field \'id\' cannot be changed after object was created.");
    }

    /**
     * Same read pattern as getIdToken, against the refreshToken column.
     */
    @Override
    public String getRefreshToken() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.refreshTokenColumnIndex);
    }

    /**
     * Mirrors setIdToken: the same i() and d() checks and the same null rejection, writing to
     * refreshTokenColumnIndex.
     */
    @Override
    public void setRefreshToken(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }

            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'refreshToken' to null.");
            }

            row.getTable().y0(this.columnInfo.refreshTokenColumnIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'refreshToken' to null.");
            }

            this.proxyState.g().setString(this.columnInfo.refreshTokenColumnIndex, value);
        }
    }

    /**
     * Declares "TokensModel" with three string fields in the order the column info uses; the 3
     * passed to the builder matches the three d calls. id differs from the other two fields only
     * in its first boolean flag.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TokensModel", false, 3, 0);
        builder.d("", "id", RealmFieldType.STRING, true, false, true);
        builder.d("", "idToken", RealmFieldType.STRING, false, false, true);
        builder.d("", "refreshToken", RealmFieldType.STRING, false, false, true);
        return builder.g();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_SCHEMA_INFO;
    }

    /**
     * Each call builds a fresh TokensModelColumnInfo from the given schema info.
     */
    public static TokensModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TokensModelColumnInfo(schemaInfo);
    }

    /**
     * Same name as the schema and TableNames.TABLE_NAME; the three must stay in step.
     */
    public static String getSimpleClassName() {
        return "TokensModel";
    }

    /**
     * With update true, a row whose primary key equals the JSON "id" is reused through a new
     * proxy; a null JSON id or no match falls through to creating a new object via L3 with that
     * id. Without update, creation is the only path, and JSON lacking "id" throws
     * IllegalArgumentException. Only the token fields present in the JSON are then applied.
     * Example: {"id":"a","idToken":"t"} with update and an existing row "a" sets idToken to "t"
     * and leaves refreshToken unchanged.
     */
    public static AuthTokenModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // No fields are excluded when L3 creates the object.
        List<String> excludeFields = Collections.emptyList();
        TokensModelRealmProxy obj;
        if (update) {
            Table table = realm.A4(AuthTokenModel.class);
            long pkColumnIndex = ((TokensModelColumnInfo)realm.W().j(AuthTokenModel.class)).idColumnIndex;
            // -1 means no matching row; it stays -1 for a null JSON id, since no lookup is made
            // then.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.w(pkColumnIndex, json.getString("id"));
            }

            if (rowIndex != -1L) {
                // g receives the found row before the proxy is constructed, and a() sits in
                // finally so it runs even if construction throws.
                BaseRealm.RealmObjectContext context = BaseRealm.s0.get();

                try {
                    context.g(realm, table.U(rowIndex), realm.W().j(AuthTokenModel.class), false, Collections.emptyList());
                    obj = new TokensModelRealmProxy();
                } finally {
                    context.a();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }

        if (obj == null) {
            // has() checks only that the key is present, so an explicit JSON null id still reaches
            // L3 as a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (TokensModelRealmProxy)realm.L3(AuthTokenModel.class, null, true, excludeFields);
                } else {
                    obj = (TokensModelRealmProxy)realm.L3(AuthTokenModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        if (json.has("idToken")) {
            // A JSON null is passed on as null, which the setter rejects with
            // IllegalArgumentException unless its d() early return applies.
            if (json.isNull("idToken")) {
                obj.setIdToken(null);
            } else {
                obj.setIdToken(json.getString("idToken"));
            }
        }

        if (json.has("refreshToken")) {
            if (json.isNull("refreshToken")) {
                obj.setRefreshToken(null);
            } else {
                obj.setRefreshToken(json.getString("refreshToken"));
            }
        }

        return obj;
    }

    /**
     * Parses into an unmanaged AuthTokenModel and hands it to realm.H2 only after the whole object
     * is read. Unknown names are skipped, a JSON null becomes a null field, and a repeated name
     * overwrites the earlier value. foundPrimaryKey turns true on any "id" entry, even a null one,
     * so only a wholly missing id is rejected.
     */
    @TargetApi(11)
    public static AuthTokenModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        AuthTokenModel obj = new AuthTokenModel();
        boolean foundPrimaryKey = false;
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId(reader.nextString());
                }
                foundPrimaryKey = true;
            } else if (name.equals("idToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIdToken(null);
                } else {
                    obj.setIdToken(reader.nextString());
                }
            } else if (name.equals("refreshToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRefreshToken(null);
                } else {
                    obj.setRefreshToken(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        } else {
            return realm.H2(obj);
        }
    }

    /**
     * Returns object itself when it is a RealmObjectProxy, v7(object) is false and its realm has
     * the same path as this one; a realm whose s differs from this realm's s throws first.
     * Otherwise the cached result for object is returned if there is one. On update, a row
     * matching object.getId() is wrapped in a proxy, cached and passed to update.
     */
    public static AuthTokenModel copyOrUpdate(Realm realm, TokensModelColumnInfo columnInfo, AuthTokenModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            if (((RealmObjectProxy)object).E2().f() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).E2().f();
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        // The cache is keyed by the source object, so one source met twice in the same call tree
        // yields one managed object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (AuthTokenModel)cachedRealmObject;
        } else {
            TokensModelRealmProxy realmObject = null;
            if (update) {
                Table table = realm.A4(AuthTokenModel.class);
                long pkColumnIndex = columnInfo.idColumnIndex;
                // getId() feeds the lookup directly; -1 means no row has that key.
                long rowIndex = table.w(pkColumnIndex, object.getId());
                if (rowIndex != -1L) {
                    try {
                        context.g(realm, table.U(rowIndex), columnInfo, false, Collections.emptyList());
                        realmObject = new TokensModelRealmProxy();
                        cache.put(object, realmObject);
                    } finally {
                        context.a();
                    }
                } else {
                    // No row has this key, so the object is inserted instead of updating nothing.
                    update = false;
                }
            }

            return update ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all three fields, nulls included, through one OsObjectBuilder and wraps the Row
     * returned by I4 with newInstance; the update flag is not read here. The new proxy is cached
     * against the source before it is returned.
     */
    public static AuthTokenModel insert(Realm realm, TokensModelColumnInfo columnInfo, AuthTokenModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy existing = (RealmObjectProxy)cache.get(object);
        if (existing != null) {
            return (AuthTokenModel)existing;
        } else {
            Table table = realm.A4(AuthTokenModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.A4(columnInfo.idColumnIndex, object.getId());
            builder.A4(columnInfo.idTokenColumnIndex, object.getIdToken());
            builder.A4(columnInfo.refreshTokenColumnIndex, object.getRefreshToken());
            TokensModelRealmProxy realmObject = newInstance(realm, builder.I4());
            cache.put(object, realmObject);
            return realmObject;
        }
    }

    /**
     * Same context sequence as the other proxy-creating sites: g with this row and the class's
     * column info, then the constructor, then a().
     */
    static TokensModelRealmProxy newInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        context.g(realm, row, realm.W().j(AuthTokenModel.class), false, Collections.emptyList());
        TokensModelRealmProxy obj = new TokensModelRealmProxy();
        context.a();
        return obj;
    }

    /**
     * Returns null past maxDepth or for a null source. For each source the cache records the copy
     * and the shallowest depth it was reached at: a later visit at the same or a deeper depth
     * returns that copy untouched, while a shallower one refills it and records the new depth.
     * Example: seen first at depth 2 and then at depth 1, the second visit copies again and stores
     * 1. The source must be a RealmObjectProxy or the cast below throws.
     */
    public static AuthTokenModel createDetachedCopy(AuthTokenModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData)cache.get(realmObject);
            AuthTokenModel unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new AuthTokenModel();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else {
                if (currentDepth >= cachedObject.a) {
                    return (AuthTokenModel)cachedObject.b;
                }

                unmanagedObject = (AuthTokenModel)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).E2().f();
            TokensModelAccessor unmanagedCopy = unmanagedObject;
            TokensModelAccessor realmSource = realmObject;
            unmanagedCopy.setId(realmSource.getId());
            unmanagedCopy.setIdToken(realmSource.getIdToken());
            unmanagedCopy.setRefreshToken(realmSource.getRefreshToken());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Builds the full set of values from newObject, nulls included, keyed by the three column
     * indices, and applies it with L4; returns the realmObject it was given rather than a new
     * proxy.
     */
    public static AuthTokenModel update(Realm realm, TokensModelColumnInfo columnInfo, AuthTokenModel realmObject, AuthTokenModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.A4(AuthTokenModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.A4(columnInfo.idColumnIndex, newObject.getId());
        builder.A4(columnInfo.idTokenColumnIndex, newObject.getIdToken());
        builder.A4(columnInfo.refreshTokenColumnIndex, newObject.getRefreshToken());
        builder.L4();
        return realmObject;
    }

    /**
     * A proxy of a realm with the same path returns its existing key with nothing written.
     * Otherwise a row is found or created by primary key. Only non-null tokens are written, so a
     * null idToken or refreshToken leaves that column as the row already holds it. The key is
     * cached under the source object before the token writes.
     */
    public static long insert(Realm realm, AuthTokenModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }

        Table table = realm.A4(AuthTokenModel.class);
        long tableNativePtr = table.getNativePtr();
        TokensModelColumnInfo columnInfo = (TokensModelColumnInfo) realm.W().j(AuthTokenModel.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        String primaryKeyValue = object.getId();
        long objKey = -1L;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }

        if (objKey == -1L) {
            // A null id skips the lookup and reaches createRowWithPrimaryKey as null.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // a row with this primary key already exists
            Table.B0(primaryKeyValue);
        }

        cache.put(object, objKey);
        String idTokenValue = object.getIdToken();
        if (idTokenValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idTokenColumnIndex, objKey, idTokenValue, false);
        }

        String refreshTokenValue = object.getRefreshToken();
        if (refreshTokenValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColumnIndex, objKey, refreshTokenValue, false);
        }

        return objKey;
    }

    /**
     * Batch form of the single insert: the table, pointer and column info are fetched once, and
     * any object already in cache is skipped, so a duplicate in the iterator is written once.
     * Every element is cast to AuthTokenModel.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(AuthTokenModel.class);
        long tableNativePtr = table.getNativePtr();
        TokensModelColumnInfo columnInfo = (TokensModelColumnInfo) realm.W().j(AuthTokenModel.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        while (objects.hasNext()) {
            AuthTokenModel object = (AuthTokenModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }

            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.E2().g().getObjectKey());
                    continue;
                }
            }

            String primaryKeyValue = object.getId();
            long objKey = -1L;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // a row with this primary key already exists
                Table.B0(primaryKeyValue);
            }

            cache.put(object, objKey);
            String idTokenValue = object.getIdToken();
            if (idTokenValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idTokenColumnIndex, objKey, idTokenValue, false);
            }

            String refreshTokenValue = object.getRefreshToken();
            if (refreshTokenValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColumnIndex, objKey, refreshTokenValue, false);
            }
        }
    }

    /**
     * Same lookup and row creation as insert, but an existing key is reused as is, and both token
     * columns are written every time: null values go through nativeSetNull and clear what the row
     * held. Example: an existing row with refreshToken "r" and an object whose refreshToken is
     * null ends with a null refreshToken.
     */
    public static long insertOrUpdate(Realm realm, AuthTokenModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }

        Table table = realm.A4(AuthTokenModel.class);
        long tableNativePtr = table.getNativePtr();
        TokensModelColumnInfo columnInfo = (TokensModelColumnInfo) realm.W().j(AuthTokenModel.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        String primaryKeyValue = object.getId();
        long objKey = -1L;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }

        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        cache.put(object, objKey);
        String idTokenValue = object.getIdToken();
        if (idTokenValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idTokenColumnIndex, objKey, idTokenValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idTokenColumnIndex, objKey, false);
        }

        String refreshTokenValue = object.getRefreshToken();
        if (refreshTokenValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColumnIndex, objKey, refreshTokenValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refreshTokenColumnIndex, objKey, false);
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping as the batch insert; for each
     * object not skipped both token columns are set or nulled.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(AuthTokenModel.class);
        long tableNativePtr = table.getNativePtr();
        TokensModelColumnInfo columnInfo = (TokensModelColumnInfo) realm.W().j(AuthTokenModel.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        while (objects.hasNext()) {
            AuthTokenModel object = (AuthTokenModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }

            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.E2().g().getObjectKey());
                    continue;
                }
            }

            String primaryKeyValue = object.getId();
            long objKey = -1L;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }

            cache.put(object, objKey);
            String idTokenValue = object.getIdToken();
            if (idTokenValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idTokenColumnIndex, objKey, idTokenValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idTokenColumnIndex, objKey, false);
            }

            String refreshTokenValue = object.getRefreshToken();
            if (refreshTokenValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColumnIndex, objKey, refreshTokenValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.refreshTokenColumnIndex, objKey, false);
            }
        }
    }

    /**
     * Returns "Invalid object" when y7(this) is false; otherwise text of the form TokensModel =
     * proxy[{id:a},{idToken:b},{refreshToken:c}], with "null" for null values. Each getter is
     * called twice, once for the null test and once for the text.
     */
    @Override
    public String toString() {
        if (!RealmObject.y7(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("TokensModel");
            stringBuilder.append(" = proxy[");
            stringBuilder.append("{id:");
            stringBuilder.append(this.getId() != null ? this.getId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{idToken:");
            stringBuilder.append(this.getIdToken() != null ? this.getIdToken() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{refreshToken:");
            stringBuilder.append(this.getRefreshToken() != null ? this.getRefreshToken() : "null");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    /**
     * Starts at 17 and folds in realm path, table name and object key as 31 * result + part, with
     * a null part counting as 0. The 64-bit key is reduced by XOR of its high and low halves: key
     * 5 gives 5, key 0x100000002 gives 3. Objects that equals accepts share all three parts, so
     * they hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.f().getPath();
        String tableName = this.proxyState.g().getTable().P();
        long rowIndex = this.proxyState.g().getObjectKey();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Requires the same runtime class, so a plain AuthTokenModel never equals a proxy. Then
     * compares realm paths, B0() results, version IDs, table names and object keys, returning
     * false on the first difference; paths and table names are compared null-safely. otherRealm
     * holds this object's realm and thisRealm the argument's; each test compares both sides the
     * same way, so the result is unaffected.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            TokensModelRealmProxy aTokensModel = (TokensModelRealmProxy)o;
            BaseRealm otherRealm = this.proxyState.f();
            BaseRealm thisRealm = aTokensModel.proxyState.f();
            String path1 = otherRealm.getPath();
            String path2 = thisRealm.getPath();
            if (path1 != null) {
                if (!path1.equals(path2)) {
                    return false;
                }
            } else if (path2 != null) {
                return false;
            }

            if (otherRealm.B0() != thisRealm.B0()) {
                return false;
            } else if (!otherRealm.x.getVersionID().equals(thisRealm.x.getVersionID())) {
                return false;
            } else {
                String tableName = this.proxyState.g().getTable().P();
                String otherTableName = aTokensModel.proxyState.g().getTable().P();
                if (tableName != null) {
                    if (!tableName.equals(otherTableName)) {
                        return false;
                    }
                } else if (otherTableName != null) {
                    return false;
                }

                long index = this.proxyState.g().getObjectKey();
                long otherIndex = aTokensModel.proxyState.g().getObjectKey();
                return index == otherIndex;
            }
        } else {
            return false;
        }
    }

    /**
     * Holds the same table name string as getSimpleClassName and the schema builder.
     */
    public static final class TableNames {
        public static final String TABLE_NAME = "TokensModel";

        public TableNames() {
        }
    }
}
