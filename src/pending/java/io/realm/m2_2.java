/*
 * Maps PurchaseModel onto a Realm table with five string columns: id, productID, purchaseID,
 * applicationUsername and responseURL. Each instance reads and writes its own row through the
 * ProxyState in Y, using the column keys held in X. i5 fills both from the thread-local
 * BaseRealm.s0 context, which d8, V7 and R7 populate with objectContext.g just before constructing
 * a proxy and clear with objectContext.a just after. The static methods build the schema once,
 * turn JSON into managed objects, copy objects in (R7 picks between Q7 and e8), write rows
 * directly by id, and make unmanaged copies back out. Equality and hashing follow realm path,
 * table name and object key, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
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

import model.PurchaseModel;

import org.json.JSONException;
import org.json.JSONObject;

// Managed Realm proxy for PurchaseModel.
@SuppressWarnings("all")
public class m2_2 extends PurchaseModel
    implements RealmObjectProxy, n2_2 {

    private static final String Z = "";
    /**
     * Holds one long column key per field, in the order listed below; c makes a copy through the
     * second constructor, which copies all five keys with d.
     */
    static final class b_2 extends ColumnInfo {
        // column keys: id, productID, purchaseID, applicationUsername, responseURL
        long e;
        long f;
        long g;
        long h;
        long i;

        /**
         * Resolves each key from the PurchaseModel entry of the schema; super(5) matches the five
         * columns set below, so adding a field means changing both.
         */
        b_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PurchaseModel");
            this.e = b("id", "id", objectSchemaInfo);
            this.f = b("productID", "productID", objectSchemaInfo);
            this.g = b("purchaseID", "purchaseID", objectSchemaInfo);
            this.h = b("applicationUsername", "applicationUsername", objectSchemaInfo);
            this.i = b("responseURL", "responseURL", objectSchemaInfo);
        }

        /**
         * Copy constructor used by c: the superclass takes src and the mutable flag, then d
         * overwrites this object's five keys with those of src.
         */
        b_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new b_2(this, mutable);
        }

        /**
         * Both arguments must be b_2 instances or the casts throw ClassCastException; each key
         * field is copied, so a new column field needs a line here too.
         */
        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final b_2 src = (b_2) rawSrc;
            final b_2 dst = (b_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    // column keys of this object's table
    private b_2 X;
    // managed state of this proxy
    private ProxyState<PurchaseModel> Y;
    /**
     * Built once when the class loads, so X7 hands out the same schema object on every call.
     */
    private static final OsObjectSchemaInfo n0 = U7();

    /**
     * Every construction in this file happens right after objectContext.g(...) receives the realm,
     * row and column info, and before objectContext.a() is called.
     */
    m2_2() {
        Y.p();
    }

    @Override
    public void i5() {
        // A second call returns here, keeping the first context instead of rereading the
        // thread-local.
        if (this.Y != null) {
            return;
        }
        // Reads the context filled by whoever constructed this proxy; X takes its column info from
        // context.c(), and the new ProxyState receives the context's other four values in turn.
        final BaseRealm.ObjectContext context = BaseRealm.s0.get();
        this.X = (b_2) context.c();
        this.Y = new ProxyState<>(this);
        Y.r(context.e());
        Y.s(context.f());
        Y.o(context.b());
        Y.q(context.d());
    }

    /**
     * Reads the id column via X.e from the row in Y; like each getter here, it calls Y.f().l()
     * before touching the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String a() {
        Y.f().l();
        return (java.lang.String) Y.g().getString(X.e);
    }

    @Override
    public void b(String value) {
        // The id is never written here: when Y.i() is true the value is ignored, otherwise
        // RealmException is thrown; the id is supplied when the row is created instead, as in V7,
        // Q7 and Z7.
        if (Y.i()) {
            // Primary Key
            return;
        } else {
            Y.f().l();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");

        }
    }

    @Override
    @SuppressWarnings("cast")
    public String E() {
        Y.f().l();
        return (java.lang.String) Y.g().getString(X.f);
    }

    /**
     * Y.i() picks one of two write paths. If it is true, nothing happens unless Y.d() is also
     * true, and then the value goes through the row's Table.y0 together with the object key.
     * Otherwise the value goes straight to the row with setString. Both paths reject null with
     * IllegalArgumentException before anything is written.
     */
    @Override
    public void J0(String value) {
        if (Y.i()) {
            if (!Y.d()) {
                return;
            }
            Row row = Y.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productID' to null.");
            }
            row.getTable().y0(X.f, row.getObjectKey(), value, true);
            return;
        }

        Y.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productID' to null.");
        }
        Y.g().setString(X.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String T2() {
        Y.f().l();
        return (java.lang.String) Y.g().getString(X.g);
    }

    /**
     * Same two-path write as J0, applied to the purchaseID column X.g.
     */
    @Override
    public void D(String value) {
        if (Y.i()) {
            if (!Y.d()) {
                return;
            }
            Row row = Y.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'purchaseID' to null.");
            }
            row.getTable().y0(X.g, row.getObjectKey(), value, true);
            return;
        }

        Y.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'purchaseID' to null.");
        }
        Y.g().setString(X.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String Q3() {
        Y.f().l();
        return (java.lang.String) Y.g().getString(X.h);
    }

    /**
     * Same two-path write as J0, applied to the applicationUsername column X.h.
     */
    @Override
    public void F2(String value) {
        if (Y.i()) {
            if (!Y.d()) {
                return;
            }
            Row row = Y.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'applicationUsername' to null.");
            }
            row.getTable().y0(X.h, row.getObjectKey(), value, true);
            return;
        }

        Y.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'applicationUsername' to null.");
        }
        Y.g().setString(X.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String C6() {
        Y.f().l();
        return (java.lang.String) Y.g().getString(X.i);
    }

    /**
     * Same two-path write as J0, applied to responseURL (X.i); this y0 is the proxy's own setter,
     * distinct from the Table.y0 called inside it.
     */
    @Override
    public void y0(String value) {
        if (Y.i()) {
            if (!Y.d()) {
                return;
            }
            Row row = Y.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'responseURL' to null.");
            }
            row.getTable().y0(X.i, row.getObjectKey(), value, true);
            return;
        }

        Y.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'responseURL' to null.");
        }
        Y.g().setString(X.i, value);
    }

    /**
     * Exposes Y so that static helpers such as R7, Z7 and T7 can reach the BaseRealm (f()) and Row
     * (g()) of any proxy.
     */
    @Override
    public ProxyState<?> E2() {
        return Y;
    }



    /**
     * Declares the five STRING properties; the count 5 passed to the Builder matches the five d
     * calls. id is the only property whose first flag is true, and V7, R7, Z7, a8, b8 and c8 all
     * look rows up by id.
     */
    private static OsObjectSchemaInfo U7() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PurchaseModel", false, 5, 0);
        builder.d("", "id", RealmFieldType.STRING, true, false, true);
        builder.d("", "productID", RealmFieldType.STRING, false, false, true);
        builder.d("", "purchaseID", RealmFieldType.STRING, false, false, true);
        builder.d("", "applicationUsername", RealmFieldType.STRING, false, false, true);
        builder.d("", "responseURL", RealmFieldType.STRING, false, false, true);

        return builder.g();
    }

    public static OsObjectSchemaInfo X7() {
        return n0;
    }

    /**
     * Each call resolves a fresh b_2 against the given schema rather than reusing one.
     */
    public static b_2 S7(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    public static String Y7() {
        return "PurchaseModel";
    }

    /**
     * Holds the same table name that Y7 returns and that U7 and b_2 use.
     */
    public static final class a_2 {
        public static final String a = "PurchaseModel";
    }

    /**
     * Builds or updates a managed PurchaseModel from a JSONObject. With update true and an id that
     * table.w maps to a row index other than -1, that row is wrapped in a new proxy; otherwise the
     * object comes from realm.L3 with the JSON id. Each other field is set only when its key is
     * present, so absent keys leave stored values alone. For {"id":"p1","productID":null}, null is
     * passed to J0, which throws IllegalArgumentException once it reaches its null check.
     */
    @SuppressWarnings("cast")
    public static PurchaseModel V7(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        PurchaseModel obj = null;
        if (update) {
            Table table = realm.A4(PurchaseModel.class);
            b_2 columnInfo = (b_2) realm.W().j(PurchaseModel.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = -1L;
            // A JSON null id skips the lookup, leaving rowIndex at -1 so the object is obtained
            // below instead.
            if (!json.isNull("id")) {
                rowIndex = table.w(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
                try {
                    // The context is filled only around the constructor call; the finally clears
                    // it even if construction throws.
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(PurchaseModel.class), false, Collections.<String> emptyList());
                    obj = new m2_2();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // The id key must be present whenever no existing row was used; a null id is passed on
            // to L3 as null rather than rejected here.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (m2_2) realm.L3(PurchaseModel.class, null, true, excludeFields);
                } else {
                    obj = (m2_2) realm.L3(PurchaseModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("productID")) {
            if (json.isNull("productID")) {
                ((n2_2) obj).J0(null);
            } else {
                ((n2_2) obj).J0((String) json.getString("productID"));
            }
        }
        if (json.has("purchaseID")) {
            if (json.isNull("purchaseID")) {
                ((n2_2) obj).D(null);
            } else {
                ((n2_2) obj).D((String) json.getString("purchaseID"));
            }
        }
        if (json.has("applicationUsername")) {
            if (json.isNull("applicationUsername")) {
                ((n2_2) obj).F2(null);
            } else {
                ((n2_2) obj).F2((String) json.getString("applicationUsername"));
            }
        }
        if (json.has("responseURL")) {
            if (json.isNull("responseURL")) {
                ((n2_2) obj).y0(null);
            } else {
                ((n2_2) obj).y0((String) json.getString("responseURL"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PurchaseModel, then passes it to realm.H2. Unknown
     * keys are consumed with skipValue, so extra fields do no harm. A NULL token is also consumed
     * with skipValue before the setter gets null, which keeps the reader positioned on the next
     * name.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static PurchaseModel W7(Realm realm, JsonReader reader)
        throws IOException {
        PurchaseModel obj = new PurchaseModel();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((n2_2) obj).b((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((n2_2) obj).b(null);
                }
                // Set whenever the id key appears, even with a null value, so {"id":null} passes
                // the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("productID")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((n2_2) obj).J0((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((n2_2) obj).J0(null);
                }
            } else if (name.equals("purchaseID")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((n2_2) obj).D((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((n2_2) obj).D(null);
                }
            } else if (name.equals("applicationUsername")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((n2_2) obj).F2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((n2_2) obj).F2(null);
                }
            } else if (name.equals("responseURL")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((n2_2) obj).y0((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((n2_2) obj).y0(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been read, so input without an id is
        // fully consumed before the exception.
        if (jsonHasPrimaryKey) {
            return realm.H2(obj);
        } else {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
    }

    /**
     * Wraps an existing row in a new proxy, filling the thread-local context just for the
     * constructor and clearing it straight after.
     */
    static m2_2 d8(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(realm, row, realm.W().j(PurchaseModel.class), false, Collections.<String> emptyList());
        m2_2 obj = new m2_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns the managed counterpart of object. A proxy for which d1_2.v7 is false and whose
     * realm is non-null causes IllegalArgumentException if that realm's s field differs from this
     * realm's, and is returned unchanged if both realms have the same path. Otherwise a cached
     * result is reused. With update true, a row whose id is found is overwritten through e8; every
     * other case goes to Q7.
     */
    public static PurchaseModel R7(Realm realm, b_2 columnInfo, PurchaseModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).E2().f();
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
        // Maps source objects to their managed results, so one source reached twice during the
        // same copy yields one result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PurchaseModel) cachedRealmObject;
        } else {
            PurchaseModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.A4(PurchaseModel.class);
                long pkColumnIndex = columnInfo.e;
                String value = object.a();
                long rowIndex = table.w(pkColumnIndex, value);
                // No row has this id, so the object is created instead; Q7 still receives the
                // original update flag.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.g(realm, table.U(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new m2_2();
                        // Cached before e8 runs, so the same source reached again maps to this
                        // proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            if (canUpdate) {
                return e8(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return Q7(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Passes each column key with newObject's value, id included, to builder.A4; the Row from
     * builder.I4() is wrapped by d8 and recorded in cache against newObject.
     */
    public static PurchaseModel Q7(Realm realm, b_2 columnInfo, PurchaseModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PurchaseModel) cachedRealmObject;
        } else {
            Table table = realm.A4(PurchaseModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.A4(columnInfo.e, newObject.a());
            builder.A4(columnInfo.f, newObject.E());
            builder.A4(columnInfo.g, newObject.T2());
            builder.A4(columnInfo.h, newObject.Q3());
            builder.A4(columnInfo.i, newObject.C6());
            m2_2 realmObject = d8(realm, builder.I4());
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    /**
     * Writes object's fields straight to the table, without making a proxy, and returns the row
     * index. A proxy from a realm with the same path just returns its object key. Otherwise
     * nativeFindFirstString searches by id and createRowWithPrimaryKey runs when it returns -1.
     * Only non-null fields are written, so a null productID leaves whatever a found row already
     * held.
     */
    public static long Z7(Realm realm, PurchaseModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy aRealmObject = (RealmObjectProxy) object;
            if (aRealmObject.E2().f() != null && aRealmObject.E2().f().getPath().equals(realm.getPath())) {
                return aRealmObject.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(PurchaseModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(PurchaseModel.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.a();
        long rowIndex = -1L;
        // A null id skips the search, so the row is always created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.B0(primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$productID = object.E();
        if (realmGet$productID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$productID, false);
        }
        String realmGet$purchaseID = object.T2();
        if (realmGet$purchaseID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$purchaseID, false);
        }
        String realmGet$applicationUsername = object.Q3();
        if (realmGet$applicationUsername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$applicationUsername, false);
        }
        String realmGet$responseURL = object.C6();
        if (realmGet$responseURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$responseURL, false);
        }
        return rowIndex;
    }

    /**
     * Runs Z7's logic for each object from the iterator, looking up the table, native pointer and
     * column info once before the loop.
     */
    public static void a8(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(PurchaseModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(PurchaseModel.class);
        long pkColumnIndex = columnInfo.e;
        PurchaseModel object = null;
        while (objects.hasNext()) {
            object = (PurchaseModel) objects.next();
            // Objects already in cache, including repeats later in the same iterator, are skipped,
            // so each is written at most once.
            if (cache.containsKey(object)) {
                continue;
            }
            // Same-path proxies already have a row; their object key is cached and nothing is
            // written.
            if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                RealmObjectProxy aRealmObject = (RealmObjectProxy) object;
                if (aRealmObject.E2().f() != null && aRealmObject.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(aRealmObject.E2().g().getObjectKey()));
                    continue;
                }
            }
            String primaryKeyValue = object.a();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.B0(primaryKeyValue);
            }
            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$productID = ((n2_2) object).E();
            if (realmGet$productID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$productID, false);
            }
            String realmGet$purchaseID = ((n2_2) object).T2();
            if (realmGet$purchaseID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$purchaseID, false);
            }
            String realmGet$applicationUsername = ((n2_2) object).Q3();
            if (realmGet$applicationUsername != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$applicationUsername, false);
            }
            String realmGet$responseURL = ((n2_2) object).C6();
            if (realmGet$responseURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$responseURL, false);
            }
        }
    }

    /**
     * Works like Z7 but writes every field, using nativeSetNull for null values, so all four
     * non-key columns end up equal to object's values; a found row gets no Table.B0 call here.
     */
    public static long b8(Realm realm, PurchaseModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy aRealmObject = (RealmObjectProxy) object;
            if (aRealmObject.E2().f() != null && aRealmObject.E2().f().getPath().equals(realm.getPath())) {
                return aRealmObject.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(PurchaseModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(PurchaseModel.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.a();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$productID = object.E();
        if (realmGet$productID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$productID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$purchaseID = object.T2();
        if (realmGet$purchaseID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$purchaseID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$applicationUsername = object.Q3();
        if (realmGet$applicationUsername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$applicationUsername, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$responseURL = object.C6();
        if (realmGet$responseURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$responseURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Loop form of b8 with the same cache-based skipping as a8; every field of each object handled
     * is written, nulls included.
     */
    public static void c8(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(PurchaseModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(PurchaseModel.class);
        long pkColumnIndex = columnInfo.e;
        PurchaseModel object = null;
        while (objects.hasNext()) {
            object = (PurchaseModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                RealmObjectProxy aRealmObject = (RealmObjectProxy) object;
                if (aRealmObject.E2().f() != null && aRealmObject.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(aRealmObject.E2().g().getObjectKey()));
                    continue;
                }
            }
            String primaryKeyValue = object.a();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, Long.valueOf(rowIndex));
            String realmGet$productID = ((n2_2) object).E();
            if (realmGet$productID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$productID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$purchaseID = ((n2_2) object).T2();
            if (realmGet$purchaseID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$purchaseID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$applicationUsername = ((n2_2) object).Q3();
            if (realmGet$applicationUsername != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$applicationUsername, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$responseURL = ((n2_2) object).C6();
            if (realmGet$responseURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$responseURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy, returning null past maxDepth or for a null object. The cache
     * records the shallowest depth at which each source was copied. A source met again at the same
     * or a deeper depth returns the earlier copy; a shallower visit reuses that copy, lowers the
     * recorded depth and copies the fields again. Example: cached at depth 2 and met at depth 1, 1
     * >= 2 fails, so the depth becomes 1 and all five fields are reassigned.
     */
    public static PurchaseModel T7(PurchaseModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PurchaseModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PurchaseModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (PurchaseModel) cachedObject.b;
            }
            unmanagedObject = (PurchaseModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).E2().f();
        unmanagedObject.b(realmObject.a());
        unmanagedObject.J0(realmObject.E());
        unmanagedObject.D(realmObject.T2());
        unmanagedObject.F2(realmObject.Q3());
        unmanagedObject.y0(realmObject.C6());
        return unmanagedObject;
    }

    /**
     * Sends all five of newObject's values through builder.A4 and then calls builder.L4(); it
     * returns the proxy passed in as realmObject rather than a new one.
     */
    static PurchaseModel e8(Realm realm, b_2 columnInfo, PurchaseModel realmObject, PurchaseModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.A4(PurchaseModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.A4(columnInfo.e, newObject.a());
        builder.A4(columnInfo.f, newObject.E());
        builder.A4(columnInfo.g, newObject.T2());
        builder.A4(columnInfo.h, newObject.Q3());
        builder.A4(columnInfo.i, newObject.C6());
        builder.L4();
        return realmObject;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme, counting a null string
     * as 0; equals compares these same values, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = Y.f().getPath();
        String tableName = Y.g().getTable().P();
        long objectKey = Y.g().getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its halves; key 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Compares row identity, not field values: the other object must be an m2_2 whose realm has
     * the same path, the same B0() result and an equal x.getVersionID(), with matching table name
     * and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        m2_2 aPurchaseModel = (m2_2)o;

        BaseRealm otherRealm = aPurchaseModel.Y.f();
        BaseRealm thisRealm = Y.f();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.B0() != otherRealm.B0()) return false;
        // Two proxies of one row taken from realms at different versions therefore compare
        // unequal.
        if (!thisRealm.x.getVersionID().equals(otherRealm.x.getVersionID())) return false;

        String tableName = Y.g().getTable().P();
        String otherTableName = aPurchaseModel.Y.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (Y.g().getObjectKey() != aPurchaseModel.Y.g().getObjectKey()) return false;

        return true;
    }
}
