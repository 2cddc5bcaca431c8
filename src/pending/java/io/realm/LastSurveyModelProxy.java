/*
 * Binds the "LastSurveyModel" table, which has six integer columns, to the RealmCallState model
 * type. Instance getters and setters read and write one row, using the column keys in
 * LastSurveyModelColumnInfo. Static helpers create or update rows from unmanaged objects, JSON
 * objects or JSON streams, bulk-write rows through native Table calls, and build detached copies.
 * Each site that builds a proxy in this class calls objectContext.g(...) with a realm, a row and
 * column info, then constructs the proxy, then calls objectContext.a(). i5 reads its columnInfo
 * and proxyState from that same BaseRealm.s0 context, so it must run before any accessor.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.realm.model.RealmCallState;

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

public class LastSurveyModelProxy extends RealmCallState
        implements RealmObjectProxy, LastSurveyModelInterface {

    /**
     * Holds the six column keys of the table; the 6 passed to super matches the six key fields, so
     * adding a column means changing that count as well as both constructors, d and
     * initSchemaInfo.
     */
    static final class LastSurveyModelColumnInfo extends ColumnInfo {
        long idColumn;
        long lastRatingColumn;
        long lastSurveyDateColumn;
        long fiveStarRatingCounterColumn;
        long lastRedirectionToStoreColumn;
        long redirectionToStoreCounterColumn;

        /**
         * Looks up each column in the "LastSurveyModel" object schema by name, passing the field
         * name twice (once as the Java name, once as the stored name).
         */
        LastSurveyModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LastSurveyModel");
            this.idColumn = this.b("id", "id", objectSchemaInfo);
            this.lastRatingColumn = this.b("lastRating", "lastRating", objectSchemaInfo);
            this.lastSurveyDateColumn = this.b("lastSurveyDate", "lastSurveyDate", objectSchemaInfo);
            this.fiveStarRatingCounterColumn = this.b("fiveStarRatingCounter", "fiveStarRatingCounter", objectSchemaInfo);
            this.lastRedirectionToStoreColumn = this.b("lastRedirectionToStore", "lastRedirectionToStore", objectSchemaInfo);
            this.redirectionToStoreCounterColumn = this.b("redirectionToStoreCounter", "redirectionToStoreCounter", objectSchemaInfo);
        }

        /**
         * Copies column keys from another instance by delegating to d, so this constructor and c
         * stay in step with the field list in d.
         */
        LastSurveyModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.d(src, this);
        }

        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new LastSurveyModelColumnInfo(this, mutable);
        }

        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LastSurveyModelColumnInfo src = (LastSurveyModelColumnInfo) rawSrc;
            final LastSurveyModelColumnInfo dst = (LastSurveyModelColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.lastRatingColumn = src.lastRatingColumn;
            dst.lastSurveyDateColumn = src.lastSurveyDateColumn;
            dst.fiveStarRatingCounterColumn = src.fiveStarRatingCounterColumn;
            dst.lastRedirectionToStoreColumn = src.lastRedirectionToStoreColumn;
            dst.redirectionToStoreCounterColumn = src.redirectionToStoreCounterColumn;
        }
    }

    private static final String EMPTY_STRING = "";
    /**
     * Assigned only in i5 and null until then; every accessor dereferences it.
     */
    private LastSurveyModelColumnInfo columnInfo;
    /**
     * Also set only in i5; accessors, hashCode, equals and E2 all depend on it being non-null.
     */
    private ProxyState<RealmCallState> proxyState;
    /**
     * Built once, when the class loads, by initSchemaInfo, and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = initSchemaInfo();

    @SuppressWarnings("all")
    LastSurveyModelProxy() {
        proxyState.p();
    }

    @Override
    public void i5() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        columnInfo = (LastSurveyModelColumnInfo) context.c();
        proxyState = new ProxyState<RealmCallState>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("all")
    public long getId() {
        // Reads the stored 64-bit value of the id column; the f().l() call comes before every row
        // read in this class.
        proxyState.f().l();
        return proxyState.g().getLong(columnInfo.idColumn);
    }

    @Override
    public void setId(long value) {
        // Throws only when proxyState.i() is false; when it is true the method returns without
        // writing anything.
        if (!proxyState.i()) {
            // Primary key fields can only be read or initialized - not changed.
            proxyState.f().l();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("all")
    public int getLastRating() {
        proxyState.f().l();
        // The column stores a long and this getter narrows it to int, so values outside int range
        // wrap: a stored 4294967297 (2^32 + 1) reads back as 1.
        return (int) proxyState.g().getLong(columnInfo.lastRatingColumn);
    }

    @Override
    @SuppressWarnings("all")
    public void setLastRating(int value) {
        // Two write paths: when proxyState.i() is false the value goes straight to the bound row;
        // when it is true it is written through the table's u0 with the row's object key, and only
        // if proxyState.d() is also true. Otherwise the value is dropped.
        if (!proxyState.i()) {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.lastRatingColumn, value);
        }
        else if (proxyState.d()) {
            final Row row = proxyState.g();
            // Writes by object key on the row's table rather than through the row itself; the
            // final true argument is passed on every such call in this class.
            row.getTable().u0(columnInfo.lastRatingColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("all")
    public long getLastSurveyDate() {
        proxyState.f().l();
        return proxyState.g().getLong(columnInfo.lastSurveyDateColumn);
    }

    @Override
    @SuppressWarnings("all")
    public void setLastSurveyDate(long value) {
        // Follows the same two-branch write rule as setLastRating; the long value is stored
        // without narrowing.
        if (!proxyState.i()) {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.lastSurveyDateColumn, value);
        }
        else if (proxyState.d()) {
            final Row row = proxyState.g();
            row.getTable().u0(columnInfo.lastSurveyDateColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("all")
    public int getFiveStarRatingCounter() {
        proxyState.f().l();
        // Narrowed from the stored long to int the same way as getLastRating.
        return (int) proxyState.g().getLong(columnInfo.fiveStarRatingCounterColumn);
    }

    @Override
    @SuppressWarnings("all")
    public void setFiveStarRatingCounter(int value) {
        // Same two-branch write rule as setLastRating; the int widens to long for storage, so
        // every int round-trips exactly.
        if (!proxyState.i()) {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.fiveStarRatingCounterColumn, value);
        }
        else if (proxyState.d()) {
            final Row row = proxyState.g();
            row.getTable().u0(columnInfo.fiveStarRatingCounterColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("all")
    public long getLastRedirectionToStore() {
        proxyState.f().l();
        return proxyState.g().getLong(columnInfo.lastRedirectionToStoreColumn);
    }

    @Override
    @SuppressWarnings("all")
    public void setLastRedirectionToStore(long value) {
        // Same two-branch write rule as setLastRating, storing the full long.
        if (!proxyState.i()) {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.lastRedirectionToStoreColumn, value);
        }
        else if (proxyState.d()) {
            final Row row = proxyState.g();
            row.getTable().u0(columnInfo.lastRedirectionToStoreColumn, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("all")
    public int getRedirectionToStoreCounter() {
        proxyState.f().l();
        // Narrowed from long to int like the other counters.
        return (int) proxyState.g().getLong(columnInfo.redirectionToStoreCounterColumn);
    }

    @Override
    @SuppressWarnings("all")
    public void setRedirectionToStoreCounter(int value) {
        // Same two-branch write rule as setLastRating.
        if (!proxyState.i()) {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.redirectionToStoreCounterColumn, value);
        }
        else if (proxyState.d()) {
            final Row row = proxyState.g();
            row.getTable().u0(columnInfo.redirectionToStoreCounterColumn, row.getObjectKey(), value, true);
        }
    }

    /**
     * Declares six INTEGER properties; the count 6 given to the builder matches the six d calls.
     * Only "id" has true in the fourth argument, matching its use as the primary-key column
     * (pkColumnIndex) elsewhere in this class. The property order here does not need to match the
     * field order in LastSurveyModelColumnInfo, because keys are looked up by name.
     */
    private static OsObjectSchemaInfo initSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("",
            "LastSurveyModel",
            false,
            6,
            0);
        builder.d("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.d("", "lastRating", RealmFieldType.INTEGER, false, false, true);
        builder.d("", "lastSurveyDate", RealmFieldType.INTEGER, false, false, true);
        builder.d("", "fiveStarRatingCounter", RealmFieldType.INTEGER, false, false, true);
        builder.d("", "lastRedirectionToStore", RealmFieldType.INTEGER, false, false, true);
        builder.d("", "redirectionToStoreCounter", RealmFieldType.INTEGER, false, false, true);
        return builder.g();
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> E2() {
        // Exposes the shared proxy state; the static helpers use it to reach another object's
        // realm and row.
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    @SuppressWarnings("cast")
    public static RealmCallState copy(Realm realm, LastSurveyModelColumnInfo columnInfo, RealmCallState object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmCallState) cachedRealmObject;
        }

        final Table table = realm.A4(RealmCallState.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.v3(columnInfo.idColumn, object.getId());
        builder.t3(columnInfo.lastRatingColumn, object.getLastRating());
        builder.v3(columnInfo.lastSurveyDateColumn, object.getLastSurveyDate());
        builder.t3(columnInfo.fiveStarRatingCounterColumn, object.getFiveStarRatingCounter());
        builder.v3(columnInfo.lastRedirectionToStoreColumn, object.getLastRedirectionToStore());
        builder.t3(columnInfo.redirectionToStoreCounterColumn, object.getRedirectionToStoreCounter());

        LastSurveyModelProxy realmObjectCopy = newProxyInstance(realm, builder.I4());
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    @SuppressWarnings("cast")
    public static RealmCallState copyOrUpdate(Realm realm, LastSurveyModelColumnInfo columnInfo, RealmCallState object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.v7(object)) {
                final BaseRealm otherRealm = proxy.E2().f();
                if (otherRealm != null) {
                    // Objects whose realm has a different s are refused outright, before any path
                    // comparison.
                    if (otherRealm.s != realm.s) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmCallState) cachedRealmObject;
        }

        RealmCallState realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.A4(RealmCallState.class);
            long pkColumnIndex = columnInfo.idColumn;
            // table.t returns -1 when no row has this id, which sends the call to copy even though
            // update was requested.
            long rowIndex = table.t(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy must be constructed while this context holds the found row; the
                    // finally block makes sure objectContext.a() still runs if construction
                    // throws.
                    objectContext.g(realm, table.U(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new LastSurveyModelProxy();
                    // Cached before update runs, so the same source met again in this operation
                    // resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static RealmCallState createDetachedCopy(RealmCallState realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Cuts the graph off at maxDepth: with currentDepth 2 and maxDepth 1 the result is null. A
        // null input also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final RealmCallState unmanagedObject;
        // First visit: create a plain, unmanaged RealmCallState and record the depth at which it
        // was made.
        if (cachedObject == null) {
            // Reference to a copied object does not exist, create it.
            unmanagedObject = new RealmCallState();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            // Reference to a copied object exists, check if we can reuse it.
            if ((currentDepth >= cachedObject.a)) {
                return (RealmCallState) cachedObject.b;
            } else {
                // Object is further down in object graph than current reference. Update depth on cache.
                unmanagedObject = (RealmCallState) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        Realm realm = (Realm)((RealmObjectProxy)realmObject).E2().f();
        // Copies every field through the model's own setters, so the result holds plain values and
        // no row.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setLastRating(realmObject.getLastRating());
        unmanagedObject.setLastSurveyDate(realmObject.getLastSurveyDate());
        unmanagedObject.setFiveStarRatingCounter(realmObject.getFiveStarRatingCounter());
        unmanagedObject.setLastRedirectionToStore(realmObject.getLastRedirectionToStore());
        unmanagedObject.setRedirectionToStoreCounter(realmObject.getRedirectionToStoreCounter());

        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    static RealmCallState update(Realm realm, LastSurveyModelColumnInfo columnInfo, RealmCallState realmObject, RealmCallState newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.A4(RealmCallState.class), flags);
        builder.v3(columnInfo.idColumn, newObject.getId());
        builder.t3(columnInfo.lastRatingColumn, newObject.getLastRating());
        builder.v3(columnInfo.lastSurveyDateColumn, newObject.getLastSurveyDate());
        builder.t3(columnInfo.fiveStarRatingCounterColumn, newObject.getFiveStarRatingCounter());
        builder.v3(columnInfo.lastRedirectionToStoreColumn, newObject.getLastRedirectionToStore());
        builder.t3(columnInfo.redirectionToStoreCounterColumn, newObject.getRedirectionToStoreCounter());
        builder.L4();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When RealmObject.y7(this) is false, no field is read. Otherwise the output looks like
        // "LastSurveyModel =
        // proxy[{id:7},{lastRating:5},{lastSurveyDate:0},{fiveStarRatingCounter:2},{lastRedirectionToStore:0},{redirectionToStoreCounter:1}]".
        if (!RealmObject.y7(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LastSurveyModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("},");
        stringBuilder.append("{");
        stringBuilder.append("lastRating:");
        stringBuilder.append(getLastRating());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lastSurveyDate:");
        stringBuilder.append(getLastSurveyDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fiveStarRatingCounter:");
        stringBuilder.append(getFiveStarRatingCounter());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lastRedirectionToStore:");
        stringBuilder.append(getLastRedirectionToStore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("redirectionToStoreCounter:");
        stringBuilder.append(getRedirectionToStoreCounter());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and object key, not field values, so two proxies for
        // the same row hash alike even if their fields change. The 64-bit key is folded by XOR of
        // its high and low halves: key 5 contributes 5, and key 2^32 contributes 1. equals
        // compares these same three values, plus two more, so equal proxies always hash equal.
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().getTable().P();
        long objectKey = proxyState.g().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match is required, so a plain RealmCallState never equals a proxy.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LastSurveyModelProxy aLastSurveyModel = (LastSurveyModelProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aLastSurveyModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.B0() != otherRealm.B0()) return false;
        // Proxies over the same row are unequal unless both realms also match on B0() and report
        // the same version ID.
        if (!realm.x.getVersionID().equals(otherRealm.x.getVersionID())) return false;

        String tableName = proxyState.g().getTable().P();
        String otherTableName = aLastSurveyModel.proxyState.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After realm and table match, identity comes down to the object key alone.
        return proxyState.g().getObjectKey() == aLastSurveyModel.proxyState.g().getObjectKey();

    }

    public static String getSimpleClassName() {
        return "LastSurveyModel";
    }

    public static final class ClassName {
        public static final String CLASS_NAME = "LastSurveyModel";
    }

    public static LastSurveyModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LastSurveyModelColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static RealmCallState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The excluded-field list is empty, so L3 below receives no field names to skip.
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmCallState obj = null;
        // With update true, the id is looked up only when the JSON value is not null; a null or
        // missing id leaves rowIndex at -1, so no existing row is bound.
        if (update) {
            Table table = realm.A4(RealmCallState.class);
            long pkColumnIndex = ((LastSurveyModelColumnInfo) realm.W().j(RealmCallState.class)).idColumn;
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.t(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
                try {
                    // Binds a new proxy to the found row in the same way as copyOrUpdate; the id
                    // is never written again on this path.
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(RealmCallState.class), false, Collections.<String> emptyList());
                    obj = new LastSurveyModelProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // No row was bound, either because update was false or because no row matched. A new
        // object is created through realm.L3 with the JSON id, or with null when the JSON id is
        // null. A JSON object without an "id" key throws.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (LastSurveyModelProxy) realm.L3(RealmCallState.class, null, true, excludeFields);
                } else {
                    obj = (LastSurveyModelProxy) realm.L3(RealmCallState.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each remaining field is written only when its key is present, so absent keys leave the
        // existing or initial value in place. For {"id":3,"lastRating":4} with row 3 present, only
        // lastRating changes. An explicit JSON null throws, and fields already written before that
        // point stay written.
        if (json.has("lastRating")) {
            if (json.isNull("lastRating")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastRating' to null.");
            } else {
                obj.setLastRating((int) json.getInt("lastRating"));
            }
        }
        if (json.has("lastSurveyDate")) {
            if (json.isNull("lastSurveyDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastSurveyDate' to null.");
            } else {
                obj.setLastSurveyDate((long) json.getLong("lastSurveyDate"));
            }
        }
        if (json.has("fiveStarRatingCounter")) {
            if (json.isNull("fiveStarRatingCounter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fiveStarRatingCounter' to null.");
            } else {
                obj.setFiveStarRatingCounter((int) json.getInt("fiveStarRatingCounter"));
            }
        }
        if (json.has("lastRedirectionToStore")) {
            if (json.isNull("lastRedirectionToStore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastRedirectionToStore' to null.");
            } else {
                obj.setLastRedirectionToStore((long) json.getLong("lastRedirectionToStore"));
            }
        }
        if (json.has("redirectionToStoreCounter")) {
            if (json.isNull("redirectionToStoreCounter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'redirectionToStoreCounter' to null.");
            } else {
                obj.setRedirectionToStoreCounter((int) json.getInt("redirectionToStoreCounter"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static RealmCallState createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RealmCallState obj = new RealmCallState();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader is left after the bad
                // value rather than on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
                // Set only after a non-null id was read; the check is deferred to after endObject
                // so the whole object is consumed first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastRating")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastRating' to null.");
                } else {
                    obj.setLastRating((int) reader.nextInt());
                }
            } else if (name.equals("lastSurveyDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastSurveyDate' to null.");
                } else {
                    obj.setLastSurveyDate((long) reader.nextLong());
                }
            } else if (name.equals("fiveStarRatingCounter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fiveStarRatingCounter' to null.");
                } else {
                    obj.setFiveStarRatingCounter((int) reader.nextInt());
                }
            } else if (name.equals("lastRedirectionToStore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastRedirectionToStore' to null.");
                } else {
                    obj.setLastRedirectionToStore((long) reader.nextLong());
                }
            } else if (name.equals("redirectionToStoreCounter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'redirectionToStoreCounter' to null.");
                } else {
                    obj.setRedirectionToStoreCounter((int) reader.nextInt());
                }
            } else {
                // Unknown names have their values skipped, keeping the reader aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object with no "id" name fails here, after parsing, and nothing is handed to the
        // realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.H2(obj);
    }

    public static long insert(Realm realm, RealmCallState object, Map<RealmModel, Long> cache) {
        // A proxy whose realm has the same path is taken to be stored already: its object key is
        // returned and nothing is written.
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(RealmCallState.class);
        long tableNativePtr = table.getNativePtr();
        LastSurveyModelColumnInfo columnInfo = (LastSurveyModelColumnInfo) realm.W().j(RealmCallState.class);
        long pkColumnIndex = columnInfo.idColumn;
        Object primaryKeyValue = object.getId();
        long rowIndex = -1L;
        // getId() returns a primitive long, which is boxed here, so the lookup by id always runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        }
        // When no row has this id, one is created with the id already in it; this is why the
        // writes below never touch the id column.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            // When a row with this id already exists, the key is passed to Table.B0 instead of
            // creating a row, unlike insertOrUpdate, which reuses the row silently.
            Table.B0(primaryKeyValue);
        }
        // Cached before the field writes, so the same object met again in a batch is recognised as
        // done.
        cache.put(object, rowIndex);
        // Writes the five non-key columns directly through the native table pointer; each call
        // passes false as its last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.lastRatingColumn, rowIndex, object.getLastRating(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSurveyDateColumn, rowIndex, object.getLastSurveyDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fiveStarRatingCounterColumn, rowIndex, object.getFiveStarRatingCounter(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastRedirectionToStoreColumn, rowIndex, object.getLastRedirectionToStore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.redirectionToStoreCounterColumn, rowIndex, object.getRedirectionToStoreCounter(), false);
        return rowIndex;
    }

    /**
     * The table, pointer and column info are fetched once for the whole batch instead of once per
     * object, as insert does.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(RealmCallState.class);
        long tableNativePtr = table.getNativePtr();
        LastSurveyModelColumnInfo columnInfo = (LastSurveyModelColumnInfo) realm.W().j(RealmCallState.class);
        long pkColumnIndex = columnInfo.idColumn;
        RealmCallState object = null;
        while (objects.hasNext()) {
            object = (RealmCallState) objects.next();
            // Objects already in the cache, such as duplicates earlier in the same iterator, are
            // skipped, so each is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                    // Stored proxies of this realm are recorded with their existing key and not
                    // rewritten.
                    cache.put(object, proxy.E2().g().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.getId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            } else {
                // An existing id goes to Table.B0 here as well, mirroring insert.
                Table.B0(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastRatingColumn, rowIndex, object.getLastRating(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastSurveyDateColumn, rowIndex, object.getLastSurveyDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.fiveStarRatingCounterColumn, rowIndex, object.getFiveStarRatingCounter(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastRedirectionToStoreColumn, rowIndex, object.getLastRedirectionToStore(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.redirectionToStoreCounterColumn, rowIndex, object.getRedirectionToStoreCounter(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmCallState object, Map<RealmModel, Long> cache) {
        // Same early return as insert for proxies already in a realm with this path.
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(RealmCallState.class);
        long tableNativePtr = table.getNativePtr();
        LastSurveyModelColumnInfo columnInfo = (LastSurveyModelColumnInfo) realm.W().j(RealmCallState.class);
        long pkColumnIndex = columnInfo.idColumn;
        Object primaryKeyValue = object.getId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        }
        // The only difference from insert: a found row is reused and all five non-key columns are
        // overwritten. For example, if id 7 exists, its row keeps id 7 and takes this object's
        // other values.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastRatingColumn, rowIndex, object.getLastRating(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSurveyDateColumn, rowIndex, object.getLastSurveyDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fiveStarRatingCounterColumn, rowIndex, object.getFiveStarRatingCounter(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastRedirectionToStoreColumn, rowIndex, object.getLastRedirectionToStore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.redirectionToStoreCounterColumn, rowIndex, object.getRedirectionToStoreCounter(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-path shortcut as insertAll.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(RealmCallState.class);
        long tableNativePtr = table.getNativePtr();
        LastSurveyModelColumnInfo columnInfo = (LastSurveyModelColumnInfo) realm.W().j(RealmCallState.class);
        long pkColumnIndex = columnInfo.idColumn;
        RealmCallState object = null;
        while (objects.hasNext()) {
            object = (RealmCallState) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.E2().g().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.getId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            }
            // Missing ids get a new row; existing rows are reused and overwritten below.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastRatingColumn, rowIndex, object.getLastRating(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastSurveyDateColumn, rowIndex, object.getLastSurveyDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.fiveStarRatingCounterColumn, rowIndex, object.getFiveStarRatingCounter(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastRedirectionToStoreColumn, rowIndex, object.getLastRedirectionToStore(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.redirectionToStoreCounterColumn, rowIndex, object.getRedirectionToStoreCounter(), false);
        }
    }

    /**
     * The column info given to g is looked up from the realm for RealmCallState, and the proxy is
     * built between g and a(), the same sequence copyOrUpdate and createOrUpdateUsingJsonObject
     * follow. Unlike those, it has no try/finally around construction.
     */
    static LastSurveyModelProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(realm, row, realm.W().j(RealmCallState.class), false, Collections.<String>emptyList());
        LastSurveyModelProxy obj = new LastSurveyModelProxy();
        objectContext.a();
        return obj;
    }
}
