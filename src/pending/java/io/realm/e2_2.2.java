/*
 * Realm proxy for RemoteAcceptEntity, backed by the table "RemoteContactsAcceptClickedModel",
 * whose one boolean column is "clicked". The nested b_2 holds that column's key. The static
 * methods build the schema, create objects from JSON, copy objects into a realm, make detached
 * copies and insert rows directly. V7 creates managed instances by filling the thread-local
 * context a_2.s0, which i5 reads to set up the column info x and the A0_2 state y. F0 and n2 then
 * read and write the column through the row held by y.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.contact.model.RemoteAcceptEntity;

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

public class e2_2 extends RemoteAcceptEntity
        implements RealmObjectProxy, f2_2 {

    /**
     * Column info for this table; field e is the key of the "clicked" column and is the only state
     * this class copies.
     */
    static final class b_2 extends ColumnInfo {
        long e;

        /**
         * Copy constructor: d copies e from src, so the new info resolves the same column as the
         * original.
         */
        b_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        b_2(OsSchemaInfo schemaInfo) {
            super(1);
            // The class name and the column name passed to b must match the names M7 registers, or
            // the lookup cannot find the column.
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RemoteContactsAcceptClickedModel");
            this.e = b("clicked", "clicked", objectSchemaInfo);
        }

        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new b_2(this, mutable);
        }

        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if a ColumnInfo of another subclass is passed
            // in.
            final b_2 src = (b_2) rawSrc;
            final b_2 dst = (b_2) rawDst;
            dst.e = src.e;
        }
    }

    /**
     * The schema is built once when the class loads and is shared by every caller of P7.
     */
    private static final OsObjectSchemaInfo I = M7();

    private b_2 x;
    private A0_2<RemoteAcceptEntity> y;
    private static final String z = "";

    e2_2() {
        y.p();
    }

    /**
     * Returns early once y is set, so the context is injected only once per instance. The column
     * info, realm, row and flags are taken from whatever s0 currently holds, which V7 fills just
     * before constructing the proxy.
     */
    @Override
    public void i5() {
        if (y != null) {
            return;
        }
        final io.realm.a_2.h_2 context = io.realm.a_2.s0.get();
        this.x = (b_2) context.c();
        this.y = new A0_2<RemoteAcceptEntity>(this);
        y.r(context.e());
        y.s(context.f());
        y.o(context.b());
        y.q(context.d());
    }

    @Override
    public A0_2<?> E2() {
        return y;
    }

    @Override
    @SuppressWarnings("cast")
    public boolean F0() {
        // y.f().l() is called before every row access, in the setter as well as here.
        y.f().l();
        return (boolean) y.g().getBoolean(x.e);
    }

    /**
     * When y.i() is true, the write is skipped if y.d() is false; otherwise it goes through the
     * table by object key with m0. When y.i() is false, it is written directly on the row.
     */
    @Override
    public void n2(boolean value) {
        if (y.i()) {
            if (!y.d()) {
                return;
            }
            final Row row = y.g();
            row.getTable().m0(x.e, row.getObjectKey(), value, true);
        } else {
            y.f().l();
            y.g().setBoolean(x.e, value);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Objects that fail d1_2.y7 print "Invalid object". Otherwise the output looks like
        // "RemoteContactsAcceptClickedModel = proxy[{clicked:true}]".
        if (!d1_2.y7(this)) {
            return "Invalid object";
        }
        return "RemoteContactsAcceptClickedModel = proxy[" +
                "{clicked:" +
                F0() +
                "}" +
                "]";
    }

    /**
     * The hash combines realm path, table name and object key, the same row identity that equals
     * compares. Example: key 5 folds to (int)(5 ^ 0) = 5, while a key above 2^32 mixes its high
     * bits into the low 32.
     */
    @Override
    public int hashCode() {
        String realmName = y.f().getPath();
        String tableName = y.g().getTable().P();
        long rowIndex = y.g().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality is required, so a plain RemoteAcceptEntity never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        e2_2 aRemoteContactsAcceptClickedModel = (e2_2)o;

        String path = y.f().getPath();
        String otherPath = aRemoteContactsAcceptClickedModel.y.f().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond path and table, the B0 values and the version IDs must also match. Two proxies of
        // the same row taken at different versions are therefore unequal.
        if (y.f().B0() != aRemoteContactsAcceptClickedModel.y.f().B0()) return false;
        if (!y.f().x.getVersionID().equals(aRemoteContactsAcceptClickedModel.y.f().x.getVersionID())) {
            return false;
        }

        String tableName = y.g().getTable().P();
        String otherTableName = aRemoteContactsAcceptClickedModel.y.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return y.g().getObjectKey() == aRemoteContactsAcceptClickedModel.y.g().getObjectKey();
    }

    /**
     * Declares the table and its single BOOLEAN column "clicked". K7 and b_2 later look up these
     * names.
     */
    private static OsObjectSchemaInfo M7() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(z, "RemoteContactsAcceptClickedModel", false, 1, 0);
        builder.d(z, "clicked", RealmFieldType.BOOLEAN,
                false, false, true);
        return builder.g();
    }

    /**
     * Returns the native schema of the Realm Object computed for this object.
     */
    public static OsObjectSchemaInfo P7() {
        return I;
    }

    /**
     * Resolves the column keys against a live schema; the result is the b_2 that J7 and I7 expect.
     */
    public static b_2 K7(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    /**
     * Creates a managed object first, then sets "clicked" only when the key is present, so a
     * missing key keeps the object's default. An explicit JSON null throws
     * IllegalArgumentException because the field cannot be null.
     */
    public static RemoteAcceptEntity N7(F0_2 realm, JSONObject json, boolean update)
            throws JSONException {
        final RemoteAcceptEntity obj = realm.O3(RemoteAcceptEntity.class, true, Collections.emptyList());
        if (json.has("clicked")) {
            if (json.isNull("clicked")) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'clicked' to null.");
            } else {
                obj.n2((boolean) json.getBoolean("clicked"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object from the stream and skips unknown names. It hands the finished
     * object to realm.F2 only after endObject.
     */
    @TargetApi(11)
    public static RemoteAcceptEntity O7(F0_2 realm, JsonReader reader)
            throws IOException {
        final RemoteAcceptEntity obj = new RemoteAcceptEntity();
        reader.beginObject();
        while (reader.hasNext()) {
            final String name;
            name = reader.nextName();
            if (name.equals("clicked")) {
                // skipValue consumes the null token before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'clicked' to null.");
                } else {
                    obj.n2((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.F2(obj);
    }

    /**
     * A proxy that passes the d1_2.v7 check and belongs to a realm must share its s field with the
     * target, or an IllegalArgumentException is thrown. If it also has the same path, it is
     * already in place and is returned unchanged. Any other object goes through the cache and then
     * to I7.
     */
    @SuppressWarnings("hiding")
    public static RemoteAcceptEntity J7(F0_2 realm, b_2 columnInfo,
                                        RemoteAcceptEntity object, boolean update,
                                        Map<X0_2, RealmObjectProxy> cache,
                                        Set<W_2> flags) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null) {
                final io.realm.a_2 realm1 = proxy.E2().f();
                if (realm1.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (realm1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a_2.h_2 objectContext = io.realm.a_2.s0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RemoteAcceptEntity) cachedRealmObject;
        } else {
            return I7(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The cache maps each source object to its copy, so an object reached more than once during
     * one copy yields a single new row. The value of clicked is written through OsObjectBuilder,
     * and V7 wraps the resulting row.
     */
    public static RemoteAcceptEntity I7(F0_2 realm, b_2 columnInfo, RemoteAcceptEntity object,
                                        boolean update, Map<X0_2, RealmObjectProxy> cache,
                                        Set<W_2> flags) {
        final RealmObjectProxy cacheObj = cache.get(object);
        if (cacheObj != null) {
            return (RemoteAcceptEntity) cacheObj;
        } else {
            final Table table = realm.A4(RemoteAcceptEntity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.Y0(columnInfo.e, object.F0());
            e2_2 realmObjectCopy = V7(realm, builder.I4());
            cache.put(object, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Builds a detached copy and returns null once depth exceeds maxDepth. The cache stores the
     * depth at which each object was first copied. An object seen again at the same or a deeper
     * level reuses the cached copy. One reached at a shallower level, for example first at depth 3
     * and now at depth 1, records depth 1 and has its field written again.
     */
    public static RemoteAcceptEntity L7(RemoteAcceptEntity realmObject,
                                        int depth,
                                        int maxDepth,
                                        Map<X0_2,
                                        CacheData<X0_2>> cache) {
        if (depth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<X0_2> cachedObject = cache.get(realmObject);
        RemoteAcceptEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RemoteAcceptEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(depth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (depth >= cachedObject.a) {
                return (RemoteAcceptEntity) cachedObject.b;
            } else {
                unmanagedObject = (RemoteAcceptEntity) cachedObject.b;
                cachedObject.a = depth;
            }
        }
        F0_2 objectRealm = (F0_2) ((RealmObjectProxy) realmObject).E2().f();
        unmanagedObject.n2(realmObject.F0());
        return unmanagedObject;
    }

    /**
     * g fills the thread-local context that i5 reads, using the column info registered for
     * RemoteAcceptEntity. The proxy is constructed between g and a, so the context holds this
     * realm and row while the object is created.
     */
    static e2_2 V7(io.realm.a_2 realm, Row row) {
        final io.realm.a_2.h_2 objectContext = io.realm.a_2.s0.get();
        objectContext.g(realm, row, realm.W().j(RemoteAcceptEntity.class), false, Collections.<String>emptyList());
        final e2_2 obj = new e2_2();
        objectContext.a();
        return obj;
    }

    /**
     * A proxy that passes the d1_2.v7 check and already lives at this realm path keeps its
     * existing object key, and no row is written. Otherwise a new row is created, its key cached,
     * and clicked copied with a native call. T7 has the same body.
     */
    public static long R7(F0_2 realm, RemoteAcceptEntity object, Map<X0_2, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy aRemoteContactsAcceptClickedModel = (RealmObjectProxy) object;
            if (aRemoteContactsAcceptClickedModel.E2().f() != null && aRemoteContactsAcceptClickedModel.E2().f().getPath().equals(realm.getPath())) {
                return aRemoteContactsAcceptClickedModel.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(RemoteAcceptEntity.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(RemoteAcceptEntity.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, object.F0(), false);
        return rowIndex;
    }

    /**
     * Holds the table name, the same string returned by Q7 and used in the schema.
     */
    public static final class a_2 {
        public static final String a =
                "RemoteContactsAcceptClickedModel";
    }

    /**
     * Bulk form of R7. Objects already in the cache are skipped, so duplicates in the iterator
     * produce one row each. Objects already stored at this realm path only have their existing key
     * cached. U7 has the same body.
     */
    public static void S7(F0_2 realm, Iterator<? extends X0_2> objects, Map<X0_2, Long> cache) {
        Table table = realm.A4(RemoteAcceptEntity.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(RemoteAcceptEntity.class);
        while (objects.hasNext()) {
            RemoteAcceptEntity object = (RemoteAcceptEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                RealmObjectProxy aRemoteContactsAcceptClickedModel = (RealmObjectProxy) object;
                if (aRemoteContactsAcceptClickedModel.E2().f() != null && aRemoteContactsAcceptClickedModel.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, aRemoteContactsAcceptClickedModel.E2().g().getObjectKey());
                    continue;
                }
            }
            // The key is cached before the value is written, so later references to the same
            // object in this pass resolve to this row.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, object.F0(), false);
        }
    }

    public static long T7(F0_2 realm, RemoteAcceptEntity object, Map<X0_2, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy aRemoteContactsAcceptClickedModel = (RealmObjectProxy) object;
            if (aRemoteContactsAcceptClickedModel.E2().f() != null && aRemoteContactsAcceptClickedModel.E2().f().getPath().equals(realm.getPath())) {
                return aRemoteContactsAcceptClickedModel.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(RemoteAcceptEntity.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(RemoteAcceptEntity.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, object.F0(), false);
        return rowIndex;
    }

    public static void U7(F0_2 realm, Iterator<? extends X0_2> objects, Map<X0_2, Long> cache) {
        Table table = realm.A4(RemoteAcceptEntity.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(RemoteAcceptEntity.class);
        while (objects.hasNext()) {
            RemoteAcceptEntity object = (RemoteAcceptEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                RealmObjectProxy aRemoteContactsAcceptClickedModel = (RealmObjectProxy) object;
                if (aRemoteContactsAcceptClickedModel.E2().f() != null && aRemoteContactsAcceptClickedModel.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, aRemoteContactsAcceptClickedModel.E2().g().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.e, rowIndex, object.F0(), false);
        }
    }

    /**
     * Returns the table name that M7 registers and b_2 looks up.
     */
    public static String Q7() {
        return "RemoteContactsAcceptClickedModel";
    }
}
