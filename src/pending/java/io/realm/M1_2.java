/*
 * Maps the SubscriptionsInfoModel class onto a Realm table of eight columns: three booleans, one
 * double and four strings. b_2 resolves and keeps the column keys, a8 declares the schema that d8
 * exposes, and the instance accessors read and write the proxy's row through those keys once i5
 * has filled the proxy state from the thread-local object context. Static helpers move data across
 * the managed boundary: X7 and W7 copy an unmanaged object in, Z7 copies a managed one out up to a
 * depth limit, b8 and c8 fill objects from JSON, and f8, g8, h8 and i8 write rows straight into
 * the table. Each copy or insert helper shares an identity map with its caller, so a source object
 * already in the map is not written twice. Proxies hash and compare by realm path, table name and
 * object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.account2.SubscriptionsInfoModel;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class M1_2 extends SubscriptionsInfoModel
        implements RealmObjectProxy, N1_2 {

    /**
     * Holds the column key of each property of the SubscriptionsInfoModel table, so accessors can
     * address columns by key instead of by name on every call.
     */
    static final class b_2 extends ColumnInfo {
        /**
         * Column keys in declaration order: e token, f isExpired, g identity, h osMachineName, i
         * ippBalance, j validity, k isStandAlone, l isSAAReactivatedAtStore; every accessor and
         * writer in the class relies on this pairing.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;

        /**
         * Looks up the "SubscriptionsInfoModel" schema and stores, for each property, the key that
         * b returns for it; the 8 passed to super matches the eight keys looked up here.
         */
        b_2(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SubscriptionsInfoModel");
            this.e = b("token", "token", objectSchemaInfo);
            this.f = b("isExpired", "isExpired", objectSchemaInfo);
            this.g = b("identity", "identity", objectSchemaInfo);
            this.h = b("osMachineName", "osMachineName", objectSchemaInfo);
            this.i = b("ippBalance", "ippBalance", objectSchemaInfo);
            this.j = b("validity", "validity", objectSchemaInfo);
            this.k = b("isStandAlone", "isStandAlone", objectSchemaInfo);
            this.l = b("isSAAReactivatedAtStore", "isSAAReactivatedAtStore", objectSchemaInfo);
        }

        /**
         * Copy constructor: d copies all eight keys from the given info into this new instance.
         */
        b_2(ColumnInfo columnInfo, boolean immutable) {
            super(columnInfo, immutable);
            d(columnInfo, this);
        }

        /**
         * Produces a copy of this column info with the requested immutability by going through the
         * copy constructor above.
         */
        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo c(boolean immutable) {
            return new b_2(this, immutable);
        }

        /**
         * Copies the eight column keys from the first info to the second; both must be b_2
         * instances or the casts throw ClassCastException.
         */
        @Override // io.realm.internal.ColumnInfo
        protected final void d(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            b_2 subscriptionsInfoModelColumnInfo = (b_2) columnInfo;
            b_2 subscriptionsInfoModelColumnInfo2 = (b_2) columnInfo2;
            subscriptionsInfoModelColumnInfo2.e = subscriptionsInfoModelColumnInfo.e;
            subscriptionsInfoModelColumnInfo2.f = subscriptionsInfoModelColumnInfo.f;
            subscriptionsInfoModelColumnInfo2.g = subscriptionsInfoModelColumnInfo.g;
            subscriptionsInfoModelColumnInfo2.h = subscriptionsInfoModelColumnInfo.h;
            subscriptionsInfoModelColumnInfo2.i = subscriptionsInfoModelColumnInfo.i;
            subscriptionsInfoModelColumnInfo2.j = subscriptionsInfoModelColumnInfo.j;
            subscriptionsInfoModelColumnInfo2.k = subscriptionsInfoModelColumnInfo.k;
            subscriptionsInfoModelColumnInfo2.l = subscriptionsInfoModelColumnInfo.l;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of d8.
     */
    private static final OsObjectSchemaInfo q0 = a8();
    /**
     * Column keys for this proxy; stays null until i5 takes them from the object context.
     */
    private b_2 n0;
    /**
     * Proxy state that holds the realm and row every accessor uses; i5 creates it only when it is
     * still null, so a second call keeps the first state.
     */
    private ProxyState<SubscriptionsInfoModel> o0;

    /**
     * Holds the table's class name, the same string a8 registers and e8 returns.
     */
    public static final class a_2 {
        public static final String a = "SubscriptionsInfoModel";
    }

    private static final String p0 = "";

    M1_2() {
        o0.p();
    }

    /**
     * Copies an unmanaged object into the realm as a new row. The map is checked first so an
     * object reached twice during one copy yields the same proxy instead of a second row. Each
     * getter feeds the builder: strings through A4, booleans through Y0 and the double through F2,
     * each under the matching key from b_2.
     */
    public static SubscriptionsInfoModel W7(Realm realm, b_2 subscriptionsInfoModelColumnInfo, SubscriptionsInfoModel subscriptionsInfoModel, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy realmObjectProxy = map.get(subscriptionsInfoModel);
        if (realmObjectProxy != null) {
            return (SubscriptionsInfoModel) realmObjectProxy;
        }
        Table table = realm.A4(SubscriptionsInfoModel.class);
        OsObjectBuilder oSIndexBuilder = new OsObjectBuilder(table, set);
        oSIndexBuilder.A4(subscriptionsInfoModelColumnInfo.e, subscriptionsInfoModel.k());
        oSIndexBuilder.Y0(subscriptionsInfoModelColumnInfo.f, subscriptionsInfoModel.t());
        oSIndexBuilder.A4(subscriptionsInfoModelColumnInfo.g, subscriptionsInfoModel.v());
        oSIndexBuilder.A4(subscriptionsInfoModelColumnInfo.h, subscriptionsInfoModel.y1());
        oSIndexBuilder.F2(subscriptionsInfoModelColumnInfo.i, subscriptionsInfoModel.L5());
        oSIndexBuilder.A4(subscriptionsInfoModelColumnInfo.j, subscriptionsInfoModel.u4());
        oSIndexBuilder.Y0(subscriptionsInfoModelColumnInfo.k, subscriptionsInfoModel.h2());
        oSIndexBuilder.Y0(subscriptionsInfoModelColumnInfo.l, subscriptionsInfoModel.d1());
        // The row built by I4 is wrapped in a new proxy by j8, so the caller gets a managed object
        // rather than the source.
        M1_2 realmObjectCopy = j8(realm, oSIndexBuilder.I4());
        // Registered before returning so later lookups in the same copy pass reuse this proxy.
        map.put(subscriptionsInfoModel, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Entry point for copying into a realm: it decides whether a copy is needed at all, then hands
     * new copies to W7.
     */
    public static SubscriptionsInfoModel X7(Realm realm, b_2 subscriptionsInfoModelColumnInfo, SubscriptionsInfoModel subscriptionsInfoModel, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Only a proxy for which v7 is false and which has a realm is checked against the target
        // realm; any other object falls through to the copy path.
        if ((subscriptionsInfoModel instanceof RealmObjectProxy) && !RealmObject.v7(subscriptionsInfoModel)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) subscriptionsInfoModel;
            if (realmObjectProxy.E2().f() != null) {
                BaseRealm otherRealm = realmObjectProxy.E2().f();
                // When the two realms' s fields differ, the copy is refused with
                // IllegalArgumentException.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object whose realm has the same path as the target is returned unchanged and
                // no row is created. Example: a proxy from a realm at the same path comes back as
                // the very same instance.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return subscriptionsInfoModel;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        // A source already copied earlier in this pass returns its existing proxy.
        RealmObjectProxy realmObjectProxy2 = map.get(subscriptionsInfoModel);
        if (realmObjectProxy2 != null) {
            return (SubscriptionsInfoModel) realmObjectProxy2;
        }
        return W7(realm, subscriptionsInfoModelColumnInfo, subscriptionsInfoModel, update, map, set);
    }

    /**
     * Builds fresh column info from the given schema; the keys it holds are valid only for that
     * schema.
     */
    public static b_2 Y7(OsSchemaInfo osSchemaInfo) {
        return new b_2(osSchemaInfo);
    }

    /**
     * Makes an unmanaged copy of a managed object. The map records, for each source, the depth at
     * which it was copied and the copy itself, so shared references become shared copies.
     */
    public static SubscriptionsInfoModel Z7(SubscriptionsInfoModel subscriptionsInfoModel, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        SubscriptionsInfoModel unmanagedObject;
        // Beyond the depth limit, or for a null source, the result is null. Example: currentDepth
        // 4 with maxDepth 3 returns null.
        if (currentDepth > maxDepth || subscriptionsInfoModel == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(subscriptionsInfoModel);
        // First visit: create the copy and record it with the current depth before filling it.
        if (cacheData == null) {
            unmanagedObject = new SubscriptionsInfoModel();
            map.put(subscriptionsInfoModel, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cacheData.a) {
            return (SubscriptionsInfoModel) cacheData.b;
        } else {
            unmanagedObject = (SubscriptionsInfoModel) cacheData.b;
            cacheData.a = currentDepth;
        }
        // Casts the source to RealmObjectProxy, so a source that is not a proxy fails here with
        // ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy) subscriptionsInfoModel).E2().f();
        unmanagedObject.x(subscriptionsInfoModel.k());
        unmanagedObject.s(subscriptionsInfoModel.t());
        unmanagedObject.q(subscriptionsInfoModel.v());
        unmanagedObject.s5(subscriptionsInfoModel.y1());
        unmanagedObject.J1(subscriptionsInfoModel.L5());
        unmanagedObject.J6(subscriptionsInfoModel.u4());
        unmanagedObject.l4(subscriptionsInfoModel.h2());
        unmanagedObject.I6(subscriptionsInfoModel.d1());
        return unmanagedObject;
    }

    /**
     * Declares the table schema: the class name and eight properties, each with the same three
     * flags, in the same order b_2 reads their keys.
     */
    private static OsObjectSchemaInfo a8() {
        // The 8 here matches the eight properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SubscriptionsInfoModel", false, 8, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        builder.d("", "token", stringType, false, false, true);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        builder.d("", "isExpired", booleanType, false, false, true);
        builder.d("", "identity", stringType, false, false, true);
        builder.d("", "osMachineName", stringType, false, false, true);
        RealmFieldType doubleType = RealmFieldType.DOUBLE;
        builder.d("", "ippBalance", doubleType, false, false, true);
        builder.d("", "validity", stringType, false, false, true);
        builder.d("", "isStandAlone", booleanType, false, false, true);
        builder.d("", "isSAAReactivatedAtStore", booleanType, false, false, true);
        return builder.g();
    }

    /**
     * Fills an object obtained from the realm's O3 call from a JSONObject. Keys missing from the
     * JSON leave the property as O3 returned it; the update flag is not read.
     */
    public static SubscriptionsInfoModel b8(Realm realm, JSONObject jSONObject, boolean update) throws JSONException {
        // Each string key that is present but null is passed as null to its setter, and on a proxy
        // those setters throw IllegalArgumentException for null.
        SubscriptionsInfoModel subscriptionsInfoModel = realm.O3(SubscriptionsInfoModel.class, true, Collections.emptyList());
        if (jSONObject.has("token")) {
            if (jSONObject.isNull("token")) {
                subscriptionsInfoModel.x(null);
            } else {
                subscriptionsInfoModel.x(jSONObject.getString("token"));
            }
        }
        // For the boolean and double properties, a JSON null is rejected with
        // IllegalArgumentException before any setter is called, so properties handled earlier keep
        // the values already set.
        if (jSONObject.has("isExpired")) {
            if (jSONObject.isNull("isExpired")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isExpired' to null.");
            }
            subscriptionsInfoModel.s(jSONObject.getBoolean("isExpired"));
        }
        if (jSONObject.has("identity")) {
            if (jSONObject.isNull("identity")) {
                subscriptionsInfoModel.q(null);
            } else {
                subscriptionsInfoModel.q(jSONObject.getString("identity"));
            }
        }
        if (jSONObject.has("osMachineName")) {
            if (jSONObject.isNull("osMachineName")) {
                subscriptionsInfoModel.s5(null);
            } else {
                subscriptionsInfoModel.s5(jSONObject.getString("osMachineName"));
            }
        }
        if (jSONObject.has("ippBalance")) {
            if (jSONObject.isNull("ippBalance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ippBalance' to null.");
            }
            subscriptionsInfoModel.J1(jSONObject.getDouble("ippBalance"));
        }
        if (jSONObject.has("validity")) {
            if (jSONObject.isNull("validity")) {
                subscriptionsInfoModel.J6(null);
            } else {
                subscriptionsInfoModel.J6(jSONObject.getString("validity"));
            }
        }
        if (jSONObject.has("isStandAlone")) {
            if (jSONObject.isNull("isStandAlone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStandAlone' to null.");
            }
            subscriptionsInfoModel.l4(jSONObject.getBoolean("isStandAlone"));
        }
        if (jSONObject.has("isSAAReactivatedAtStore")) {
            if (jSONObject.isNull("isSAAReactivatedAtStore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSAAReactivatedAtStore' to null.");
            }
            subscriptionsInfoModel.I6(jSONObject.getBoolean("isSAAReactivatedAtStore"));
        }
        return subscriptionsInfoModel;
    }

    /**
     * Streams one JSON object into a new unmanaged SubscriptionsInfoModel, then passes it to the
     * realm's F2 and returns that result. Keys may arrive in any order; a key seen twice leaves
     * the last value.
     */
    @TargetApi(11)
    public static SubscriptionsInfoModel c8(Realm realm, JsonReader jsonReader) throws IOException {
        SubscriptionsInfoModel subscriptionsInfoModel = new SubscriptionsInfoModel();
        // The reader must be positioned at the start of an object; beginObject throws IOException
        // otherwise.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("token")) {
                // peek tells JSON null apart from a value; for a null the token is consumed with
                // skipValue so the reader stays in step before the null is applied.
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.x(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    subscriptionsInfoModel.x(null);
                }
            } else if (nextName.equals("isExpired")) {
                // A null for a boolean or double property consumes the token and then throws
                // IllegalArgumentException, abandoning the rest of the object.
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.s(jsonReader.nextBoolean());
                } else {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isExpired' to null.");
                }
            } else if (nextName.equals("identity")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.q(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    subscriptionsInfoModel.q(null);
                }
            } else if (nextName.equals("osMachineName")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.s5(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    subscriptionsInfoModel.s5(null);
                }
            } else if (nextName.equals("ippBalance")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.J1(jsonReader.nextDouble());
                } else {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ippBalance' to null.");
                }
            } else if (nextName.equals("validity")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.J6(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    subscriptionsInfoModel.J6(null);
                }
            } else if (nextName.equals("isStandAlone")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    subscriptionsInfoModel.l4(jsonReader.nextBoolean());
                } else {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isStandAlone' to null.");
                }
            } else if (!nextName.equals("isSAAReactivatedAtStore")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() != JsonToken.NULL) {
                subscriptionsInfoModel.I6(jsonReader.nextBoolean());
            } else {
                jsonReader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSAAReactivatedAtStore' to null.");
            }
        }
        jsonReader.endObject();
        // endObject must consume the closing brace before the object is handed to F2.
        return realm.F2(subscriptionsInfoModel);
    }

    /**
     * Returns the schema built once by a8 and shared by all callers.
     */
    public static OsObjectSchemaInfo d8() {
        return q0;
    }

    public static String e8() {
        return "SubscriptionsInfoModel";
    }

    /**
     * Inserts one object as a new row without creating a proxy and returns its object key. Strings
     * that are null are left unwritten, so those columns keep whatever the new row starts with; h8
     * differs by writing explicit nulls.
     */
    public static long f8(Realm realm, SubscriptionsInfoModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a realm at this path is not inserted again; its
            // existing key is returned. Example: a proxy from the same realm yields its own object
            // key and the table gains no row.
            if (!RealmObject.v7(object)
                    && proxy.E2().f() != null
                    && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(SubscriptionsInfoModel.class);
        long nativePtr = table.getNativePtr();
        // Column keys come from the realm's W() lookup for this class, so they match this realm's
        // schema rather than the static one.
        b_2 columnInfo =
                (b_2) realm.W().j(SubscriptionsInfoModel.class);
        
        // The row is created first because every write below addresses it by this key.
        long rowIndex = OsObject.createRow(table);
        // The key is cached before the fields are written, so a repeated lookup of the same object
        // finds this row.
        cache.put(object, rowIndex);

        String token = object.k();
        if (token != null) {
            Table.nativeSetString(nativePtr, columnInfo.e, rowIndex,
                    token, false);
        } 

        // Booleans and the double are primitives and cannot be null, so they are written
        // unconditionally.
        Table.nativeSetBoolean(nativePtr, columnInfo.f, rowIndex,
        object.t(), false);

        String identity = object.v();
        if (identity != null) {
            Table.nativeSetString(nativePtr, columnInfo.g, rowIndex,
                    identity, false);
        } 

        String osMachineName = object.y1();
        if (osMachineName != null) {
            Table.nativeSetString(nativePtr, columnInfo.h, rowIndex,
                    osMachineName, false);
        } 

        Table.nativeSetDouble(nativePtr, columnInfo.i, rowIndex,
        object.L5(), false);

        String validity = object.u4();
        if (validity != null) {
            Table.nativeSetString(nativePtr, columnInfo.j, rowIndex,
                    validity, false);
        } 

        Table.nativeSetBoolean(nativePtr, columnInfo.k, rowIndex,
        object.h2(), false);

        Table.nativeSetBoolean(nativePtr, columnInfo.l, rowIndex,
        object.d1(), false);
        return rowIndex;
    }

    /**
     * Bulk form of f8 for an iterator: table, native pointer and column keys are fetched once for
     * the whole run.
     */
    public static void g8(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.A4(SubscriptionsInfoModel.class);
        long nativePtr = table.getNativePtr();
        b_2 subscriptionsInfoModelColumnInfo = (b_2) realm.W().j(SubscriptionsInfoModel.class);
        while (it.hasNext()) {
            SubscriptionsInfoModel subscriptionsInfoModel = (SubscriptionsInfoModel) it.next();
            // Objects already in the map, from this run or an earlier call sharing it, are
            // skipped, so duplicates in the iterator produce one row.
            if (!map.containsKey(subscriptionsInfoModel)) {
                // Creates a row when the object is not a proxy, v7 is true for it, it has no
                // realm, or its realm path differs from the target.
                if (!(subscriptionsInfoModel instanceof RealmObjectProxy) || RealmObject.v7(subscriptionsInfoModel) || ((RealmObjectProxy) subscriptionsInfoModel).E2().f() == null || !((RealmObjectProxy) subscriptionsInfoModel).E2().f().getPath().equals(realm.getPath())) {
                    long createRow = OsObject.createRow(table);
                    map.put(subscriptionsInfoModel, Long.valueOf(createRow));
                    String token3 = subscriptionsInfoModel.k();
                    if (token3 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.e, createRow, token3, false);
                    }
                    Table.nativeSetBoolean(nativePtr, subscriptionsInfoModelColumnInfo.f, createRow, subscriptionsInfoModel.t(), false);
                    String identity2 = subscriptionsInfoModel.v();
                    if (identity2 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.g, createRow, identity2, false);
                    }
                    String osMachineName2 = subscriptionsInfoModel.y1();
                    if (osMachineName2 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.h, createRow, osMachineName2, false);
                    }
                    Table.nativeSetDouble(nativePtr, subscriptionsInfoModelColumnInfo.i, createRow, subscriptionsInfoModel.L5(), false);
                    String validity2 = subscriptionsInfoModel.u4();
                    if (validity2 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.j, createRow, validity2, false);
                    }
                    Table.nativeSetBoolean(nativePtr, subscriptionsInfoModelColumnInfo.k, createRow, subscriptionsInfoModel.h2(), false);
                    Table.nativeSetBoolean(nativePtr, subscriptionsInfoModelColumnInfo.l, createRow, subscriptionsInfoModel.d1(), false);
                } else {
                    // A managed object from a realm at this path is not copied; its existing key
                    // is recorded so callers can still resolve it.
                    map.put(subscriptionsInfoModel, ((RealmObjectProxy) subscriptionsInfoModel).E2().g().getObjectKey());
                }
            }
        }
    }

    /**
     * Like f8, but a null string is written as an explicit null, so each column of the new row is
     * set from the object.
     */
    public static long h8(Realm realm, SubscriptionsInfoModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.v7(object)
                    && proxy.E2().f() != null
                    && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(SubscriptionsInfoModel.class);
        long nativePtr = table.getNativePtr();
        b_2 columnInfo =
                (b_2) realm.W().j(SubscriptionsInfoModel.class);
        
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        String token = object.k();
        if (token != null) {
            Table.nativeSetString(nativePtr, columnInfo.e, rowIndex,
                    token, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.e, rowIndex, false);
        }

        Table.nativeSetBoolean(nativePtr, columnInfo.f, rowIndex,
        object.t(), false);

        String identity = object.v();
        if (identity != null) {
            Table.nativeSetString(nativePtr, columnInfo.g, rowIndex,
                    identity, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.g, rowIndex, false);
        }

        String osMachineName = object.y1();
        if (osMachineName != null) {
            Table.nativeSetString(nativePtr, columnInfo.h, rowIndex,
                    osMachineName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.h, rowIndex, false);
        }

        Table.nativeSetDouble(nativePtr, columnInfo.i, rowIndex,
        object.L5(), false);

        String validity = object.u4();
        if (validity != null) {
            Table.nativeSetString(nativePtr, columnInfo.j, rowIndex,
                    validity, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.j, rowIndex, false);
        }

        Table.nativeSetBoolean(nativePtr, columnInfo.k, rowIndex,
        object.h2(), false);

        Table.nativeSetBoolean(nativePtr, columnInfo.l, rowIndex,
        object.d1(), false);

        return rowIndex;
    }

    /**
     * Bulk form of h8: same skip and reuse rules as g8, but null strings are written as explicit
     * nulls.
     */
    public static void i8(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.A4(SubscriptionsInfoModel.class);
        long nativePtr = table.getNativePtr();
        b_2 subscriptionsInfoModelColumnInfo = (b_2) realm.W().j(SubscriptionsInfoModel.class);
        while (it.hasNext()) {
            SubscriptionsInfoModel subscriptionsInfoModel = (SubscriptionsInfoModel) it.next();
            // Skipping objects already in the map keeps one row per distinct object across the
            // whole iteration.
            if (!map.containsKey(subscriptionsInfoModel)) {
                if (!(subscriptionsInfoModel instanceof RealmObjectProxy) || RealmObject.v7(subscriptionsInfoModel) || ((RealmObjectProxy) subscriptionsInfoModel).E2().f() == null || !((RealmObjectProxy) subscriptionsInfoModel).E2().f().getPath().equals(realm.getPath())) {
                    long createRow = OsObject.createRow(table);
                    map.put(subscriptionsInfoModel, Long.valueOf(createRow));
                    String token3 = subscriptionsInfoModel.k();
                    if (token3 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.e, createRow, token3, false);
                    } else {
                        Table.nativeSetNull(nativePtr, subscriptionsInfoModelColumnInfo.e, createRow, false);
                    }
                    Table.nativeSetBoolean(nativePtr, subscriptionsInfoModelColumnInfo.f, createRow, subscriptionsInfoModel.t(), false);
                    String identity2 = subscriptionsInfoModel.v();
                    if (identity2 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.g, createRow, identity2, false);
                    } else {
                        Table.nativeSetNull(nativePtr, subscriptionsInfoModelColumnInfo.g, createRow, false);
                    }
                    String osMachineName2 = subscriptionsInfoModel.y1();
                    if (osMachineName2 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.h, createRow, osMachineName2, false);
                    } else {
                        Table.nativeSetNull(nativePtr, subscriptionsInfoModelColumnInfo.h, createRow, false);
                    }
                    Table.nativeSetDouble(nativePtr, subscriptionsInfoModelColumnInfo.i, createRow, subscriptionsInfoModel.L5(), false);
                    String validity2 = subscriptionsInfoModel.u4();
                    if (validity2 != null) {
                        Table.nativeSetString(nativePtr, subscriptionsInfoModelColumnInfo.j, createRow, validity2, false);
                    } else {
                        Table.nativeSetNull(nativePtr, subscriptionsInfoModelColumnInfo.j, createRow, false);
                    }
                    Table.nativeSetBoolean(nativePtr, subscriptionsInfoModelColumnInfo.k, createRow, subscriptionsInfoModel.h2(), false);
                    Table.nativeSetBoolean(nativePtr, subscriptionsInfoModelColumnInfo.l, createRow, subscriptionsInfoModel.d1(), false);
                } else {
                    map.put(subscriptionsInfoModel, ((RealmObjectProxy) subscriptionsInfoModel).E2().g().getObjectKey());
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local object context before
     * constructing it.
     */
    static M1_2 j8(BaseRealm baseRealm, Row row) {
        // The context is the same thread-local instance that i5 reads its column info and state
        // from, so it must be filled before the proxy is built.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        // Passes the realm, the row and this realm's column info for the class; the two trailing
        // arguments are a false flag and an empty list.
        objectContext.g(baseRealm, row, baseRealm.W().j(SubscriptionsInfoModel.class), false, Collections.emptyList());
        M1_2 subscriptionsInfoModelRealmProxy = new M1_2();
        // a() is called on the context right after construction, so the proxy's setup must not
        // depend on the context after this point.
        objectContext.a();
        return subscriptionsInfoModelRealmProxy;
    }

    /**
     * Exposes the proxy state that the static helpers query for the realm and row.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> E2() {
        return this.o0;
    }

    /**
     * Every getter calls l() on the state's realm before reading, then reads its column from the
     * state's row using the key held in n0.
     */
    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public boolean t() {
        this.o0.f().l();
        return this.o0.g().getBoolean(this.n0.f);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public boolean d1() {
        this.o0.f().l();
        return this.o0.g().getBoolean(this.n0.l);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public boolean h2() {
        this.o0.f().l();
        return this.o0.g().getBoolean(this.n0.k);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public double L5() {
        this.o0.f().l();
        return this.o0.g().getDouble(this.n0.i);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public String v() {
        this.o0.f().l();
        return this.o0.g().getString(this.n0.g);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public String y1() {
        this.o0.f().l();
        return this.o0.g().getString(this.n0.h);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public String k() {
        this.o0.f().l();
        return this.o0.g().getString(this.n0.e);
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public String u4() {
        this.o0.f().l();
        return this.o0.g().getString(this.n0.j);
    }

    /**
     * Every setter takes one of two paths. When the state's i() is false it calls l() on the realm
     * and writes straight to the row. Otherwise it writes through the row's table with the object
     * key, and only when d() is true.
     */
    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void s(boolean value) {
        // Direct path: the value lands in column n0.f of the bound row.
        if (!this.o0.i()) {
            this.o0.f().l();
            this.o0.g().setBoolean(this.n0.f, value);
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            row.getTable().m0(this.n0.f, row.getObjectKey(), value, true);
        }
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void I6(boolean value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            this.o0.g().setBoolean(this.n0.l, value);
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            row.getTable().m0(this.n0.l, row.getObjectKey(), value, true);
        }
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void l4(boolean value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            this.o0.g().setBoolean(this.n0.k, value);
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            row.getTable().m0(this.n0.k, row.getObjectKey(), value, true);
        }
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void J1(double value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            this.o0.g().setDouble(this.n0.i, value);
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            row.getTable().p0(this.n0.i, row.getObjectKey(), value, true);
        }
    }

    /**
     * String setters reject null with IllegalArgumentException on both write paths, after the l()
     * call on the direct path and before any write.
     */
    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void q(String value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            // A null value skips the write and falls through to the throw, so the stored string
            // stays unchanged.
            if (value != null) {
                this.o0.g().setString(this.n0.g, value);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'identity' to null.");
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            if (value != null) {
                row.getTable().y0(this.n0.g, row.getObjectKey(), value, true);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'identity' to null.");
        }
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void s5(String value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            if (value != null) {
                this.o0.g().setString(this.n0.h, value);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'osMachineName' to null.");
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            if (value != null) {
                row.getTable().y0(this.n0.h, row.getObjectKey(), value, true);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'osMachineName' to null.");
        }
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void x(String value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            if (value != null) {
                this.o0.g().setString(this.n0.e, value);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'token' to null.");
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            if (value != null) {
                row.getTable().y0(this.n0.e, row.getObjectKey(), value, true);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'token' to null.");
        }
    }

    @Override // app.account2.SubscriptionsInfoModel, io.realm.N1_2
    public void J6(String value) {
        if (!this.o0.i()) {
            this.o0.f().l();
            if (value != null) {
                this.o0.g().setString(this.n0.j, value);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'validity' to null.");
        } else if (this.o0.d()) {
            Row row = this.o0.g();
            if (value != null) {
                row.getTable().y0(this.n0.j, row.getObjectKey(), value, true);
                return;
            }
            throw new IllegalArgumentException("Trying to set non-nullable field 'validity' to null.");
        }
    }

    /**
     * Lazily binds this proxy: on the first call it takes the column info and state values from
     * the thread-local object context and stores them in n0 and o0.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public void i5() {
        // The null check makes repeat calls do nothing, so the first binding is kept for the life
        // of the proxy.
        if (this.o0 == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
            this.n0 = (b_2) objectContext.c();
            ProxyState<SubscriptionsInfoModel> state = new ProxyState<>(this);
            this.o0 = state;
            // The four state values are copied from the context in a fixed order: realm, row, a
            // flag and a list.
            state.r(objectContext.e());
            this.o0.s(objectContext.f());
            this.o0.o(objectContext.b());
            this.o0.q(objectContext.d());
        }
    }

    /**
     * Hashes the realm path, table name and object key, so two proxies for the same row in the
     * same realm file hash alike. A null path or name contributes 0.
     */
    @Override
    public int hashCode() {
        String path = this.o0.f().getPath();
        String name = this.o0.g().getTable().P();
        long objectKey = this.o0.g().getObjectKey();
        int nameHash = 0;
        int pathHash = path != null ? path.hashCode() : 0;
        if (name != null) {
            nameHash = name.hashCode();
        }
        // Starts from 17 (527 is 17 × 31) and folds the 64-bit key into 32 bits. Example: path and
        // name hash 0 with key 5 gives (527 × 31 + 0) × 31 + 5 = 506452.
        return ((((pathHash + 527) * 31) + nameHash) * 31) + ((int) (objectKey ^ (objectKey >>> 32)));
    }

    /**
     * Two proxies are equal when they share a realm path, B0() result and realm version, table
     * name and object key; proxies of any other class are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        M1_2 subscriptionsInfoModelRealmProxy = (M1_2) obj;
        BaseRealm realm = this.o0.f();
        BaseRealm realm2 = subscriptionsInfoModelRealmProxy.o0.f();
        String path = realm.getPath();
        String path2 = realm2.getPath();
        // Null-aware path comparison: two null paths count as equal, while one null and one
        // non-null do not.
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        // Even with the same path, proxies from realms with different B0() results or different
        // versions differ, since they may show different row contents.
        if (realm.B0() != realm2.B0() || !realm.x.getVersionID().equals(realm2.x.getVersionID())) {
            return false;
        }
        String name = this.o0.g().getTable().P();
        String name2 = subscriptionsInfoModelRealmProxy.o0.g().getTable().P();
        if (name == null ? name2 != null : !name.equals(name2)) {
            return false;
        }
        // With realm and table matched, the object key decides equality.
        return this.o0.g().getObjectKey() == subscriptionsInfoModelRealmProxy.o0.g().getObjectKey();
    }
}
