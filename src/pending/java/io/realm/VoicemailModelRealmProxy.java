/*
 * Maps the VoicemailModel class onto a stored table of seven columns: msgId, a string used as the
 * primary key; did, cnam, origTime and timeZone strings; a duration integer; and a
 * wasShownNotification boolean. A proxy instance reads and writes its row through proxyState,
 * using column indices cached in VoicemailModelColumnInfo, and i5 fills both from the per-thread
 * ObjectContext that newProxyFromRow and the update paths prepare. The static methods bring data
 * in from JSON objects and streams, through OsObjectBuilder (copy, copyOrUpdate, update), or by
 * writing native table cells directly (the insert and insertOrUpdate families), recording each row
 * in a caller's cache. createDetachedCopy fills plain VoicemailModel instances from managed ones,
 * and equals and hashCode identify a proxy by realm path, table name and object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.model2.VoicemailModel;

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

public class VoicemailModelRealmProxy extends VoicemailModel
    implements RealmObjectProxy, SyncAccessor {

    private static final String EMPTY_STRING = "";
    /**
     * Built once when the class initialises and shared by every caller of getSchemaInfo, so the
     * column list in createSchemaInfo is the one place the expected schema is defined.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createSchemaInfo();

    /**
     * Holds one long column index per model field; the getters, setters and static writers all
     * address cells through these indices rather than by field name.
     */
    static final class VoicemailModelColumnInfo extends ColumnInfo {
        long msgIdIndex;
        long didIndex;
        long cnamIndex;
        long durationIndex;
        long origTimeIndex;
        long timeZoneIndex;
        long wasShownNotificationIndex;

        /**
         * Takes the VoicemailModel object schema from schemaInfo and fills each of the seven index
         * fields with b, passing the field name as both arguments; super(7) matches that count of
         * columns.
         */
        VoicemailModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("VoicemailModel");
            this.msgIdIndex = b("msgId", "msgId", objectSchemaInfo);
            this.didIndex = b("did", "did", objectSchemaInfo);
            this.cnamIndex = b("cnam", "cnam", objectSchemaInfo);
            this.durationIndex = b("duration", "duration", objectSchemaInfo);
            this.origTimeIndex = b("origTime", "origTime", objectSchemaInfo);
            this.timeZoneIndex = b("timeZone", "timeZone", objectSchemaInfo);
            this.wasShownNotificationIndex = b("wasShownNotification", "wasShownNotification", objectSchemaInfo);
        }

        /**
         * Copy constructor used by c: after the superclass copy, d transfers the seven indices
         * from src.
         */
        VoicemailModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new VoicemailModelColumnInfo(this, mutable);
        }

        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VoicemailModelColumnInfo src = (VoicemailModelColumnInfo) rawSrc;
            final VoicemailModelColumnInfo dst = (VoicemailModelColumnInfo) rawDst;
            dst.msgIdIndex = src.msgIdIndex;
            dst.didIndex = src.didIndex;
            dst.cnamIndex = src.cnamIndex;
            dst.durationIndex = src.durationIndex;
            dst.origTimeIndex = src.origTimeIndex;
            dst.timeZoneIndex = src.timeZoneIndex;
            dst.wasShownNotificationIndex = src.wasShownNotificationIndex;
        }
    }

    /**
     * CLASS_NAME, getSimpleClassName and the schema built in createSchemaInfo all use the same
     * table name and must stay in step.
     */
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "VoicemailModel";
    }

    /**
     * Both fields stay null until i5 runs; every accessor dereferences them, so accessors must not
     * be reached before i5.
     */
    private VoicemailModelColumnInfo columnInfo;
    private ProxyState<VoicemailModel> proxyState;

    VoicemailModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void i5() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.s0.get();
        this.columnInfo = (VoicemailModelColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * The accessor names do not match the columns: this getter reads msgId, getPath2 reads did,
     * getSize reads cnam, getRetries reads duration, getWorkspace reads origTime, getLastName
     * reads timeZone and isQuoted reads wasShownNotification.
     */
    @Override
    @SuppressWarnings("cast")
    public String getZoneLabel() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.msgIdIndex);
    }

    @Override
    public void setEmblem(String value) {
        if (proxyState.i()) {
            // default value of the primary key field.
            return;
        } else {
            proxyState.f().l();
            throw new RealmException("Primary key field 'msgId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getPath2() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.didIndex);
    }

    @Override
    public void setMail(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'did' to null.");
            }
            row.getTable().y0(columnInfo.didIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'did' to null.");
        }
        proxyState.g().setString(columnInfo.didIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSize() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.cnamIndex);
    }

    @Override
    public void setOutput(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cnam' to null.");
            }
            row.getTable().y0(columnInfo.cnamIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cnam' to null.");
        }
        proxyState.g().setString(columnInfo.cnamIndex, value);
    }

    @Override
    public int getRetries() {
        proxyState.f().l();
        return (int) proxyState.g().getLong(columnInfo.durationIndex);
    }

    @Override
    public void setWeight(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            row.getTable().u0(columnInfo.durationIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        proxyState.g().setLong(columnInfo.durationIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getWorkspace() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.origTimeIndex);
    }

    @Override
    public void setQueue(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'origTime' to null.");
            }
            row.getTable().y0(columnInfo.origTimeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'origTime' to null.");
        }
        proxyState.g().setString(columnInfo.origTimeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.timeZoneIndex);
    }

    @Override
    public void setYieldText(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeZone' to null.");
            }
            row.getTable().y0(columnInfo.timeZoneIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timeZone' to null.");
        }
        proxyState.g().setString(columnInfo.timeZoneIndex, value);
    }

    @Override
    public boolean isQuoted() {
        proxyState.f().l();
        return (boolean) proxyState.g().getBoolean(columnInfo.wasShownNotificationIndex);
    }

    @Override
    public void setWaiting(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            row.getTable().m0(columnInfo.wasShownNotificationIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        proxyState.g().setBoolean(columnInfo.wasShownNotificationIndex, value);
    }

    /**
     * Declares the seven columns in the same order as VoicemailModelColumnInfo; msgId is the only
     * one given true as the first flag, and it is the column the setters treat as the primary key.
     * The 7 passed to the Builder equals the number of d calls.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "VoicemailModel", false, 7, 0);
        builder.d("", "msgId", RealmFieldType.STRING, true, false, true);
        builder.d("", "did", RealmFieldType.STRING, false, false, true);
        builder.d("", "cnam", RealmFieldType.STRING, false, false, true);
        builder.d("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.d("", "origTime", RealmFieldType.STRING, false, false, true);
        builder.d("", "timeZone", RealmFieldType.STRING, false, false, true);
        builder.d("", "wasShownNotification", RealmFieldType.BOOLEAN, false, false, true);
        return builder.g();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static VoicemailModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VoicemailModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VoicemailModel";
    }

    /**
     * With update set, an existing row whose msgId matches the JSON is reused; otherwise a new row
     * is created keyed by msgId. Remaining fields are then applied through the managed setters, so
     * only keys present in the JSON change. For example, {"msgId":"a1","duration":5} with no "a1"
     * row creates that row and sets duration to 5, leaving the other columns at their defaults.
     */
    public static VoicemailModel createOrUpdateFromJson(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        VoicemailModelRealmProxy obj = null;
        if (update) {
            Table table = realm.A4(VoicemailModel.class);
            long pkColumnIndex = ((VoicemailModelColumnInfo) realm.W().j(VoicemailModel.class)).msgIdIndex;
            long rowIndex = -1L;
            // org.json's isNull also returns true when the key is absent, so JSON without msgId
            // skips the lookup, leaves obj null and fails at the has check below.
            if (!json.isNull("msgId")) {
                rowIndex = table.w(pkColumnIndex, json.getString("msgId"));
            }
            if (rowIndex != -1L) {
                // The context is filled for the found row, the proxy is built, and the finally
                // block clears the context even if construction throws.
                final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
                try {
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(VoicemailModel.class), false, Collections.<String> emptyList());
                    obj = new VoicemailModelRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched; a key that is present but null is
            // passed on as a null primary key.
            if (!json.has("msgId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgId'.");
            }
            if (json.isNull("msgId")) {
                obj = (VoicemailModelRealmProxy) realm.L3(VoicemailModel.class, null, true, excludeFields);
            } else {
                obj = (VoicemailModelRealmProxy) realm.L3(VoicemailModel.class, json.getString("msgId"), true, excludeFields);
            }
        }
        if (json.has("did")) {
            // An explicit null reaches setMail, which rejects it, so "did": null fails the whole
            // import; the same holds for cnam, origTime and timeZone below.
            if (json.isNull("did")) {
                obj.setMail(null);
            } else {
                obj.setMail(json.getString("did"));
            }
        }
        if (json.has("cnam")) {
            if (json.isNull("cnam")) {
                obj.setOutput(null);
            } else {
                obj.setOutput(json.getString("cnam"));
            }
        }
        // Numeric and boolean fields cannot be passed null through their setters, so JSON nulls
        // are rejected here before calling them.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            }
            obj.setWeight(json.getInt("duration"));
        }
        if (json.has("origTime")) {
            if (json.isNull("origTime")) {
                obj.setQueue(null);
            } else {
                obj.setQueue(json.getString("origTime"));
            }
        }
        if (json.has("timeZone")) {
            if (json.isNull("timeZone")) {
                obj.setYieldText(null);
            } else {
                obj.setYieldText(json.getString("timeZone"));
            }
        }
        if (json.has("wasShownNotification")) {
            if (json.isNull("wasShownNotification")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wasShownNotification' to null.");
            }
            obj.setWaiting(json.getBoolean("wasShownNotification"));
        }
        return obj;
    }

    @TargetApi(11)
    public static VoicemailModel createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        final VoicemailModel obj = new VoicemailModel();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("msgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setEmblem(reader.nextString());
                } else {
                    // The null token is consumed with skipValue before the setter is called, so
                    // the reader stays positioned on the next name.
                    reader.skipValue();
                    obj.setEmblem(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("did")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setMail(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setMail(null);
                }
            } else if (name.equals("cnam")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setOutput(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setOutput(null);
                }
            } else if (name.equals("duration")) {
                // The null token is consumed before throwing, leaving the reader past this value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                }
                obj.setWeight(reader.nextInt());
            } else if (name.equals("origTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setQueue(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setQueue(null);
                }
            } else if (name.equals("timeZone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setYieldText(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setYieldText(null);
                }
            } else if (name.equals("wasShownNotification")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wasShownNotification' to null.");
                }
                obj.setWaiting(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // A msgId key with a JSON null still counts as present, so this check only catches an
        // absent key.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgId'.");
        }
        return realm.H2(obj);
    }

    /**
     * Fills the thread's ObjectContext with this row and the VoicemailModel column info, creates
     * the proxy, then clears the context with a(); unlike the update paths, there is no finally
     * here, so an exception during construction leaves the context filled.
     */
    static VoicemailModelRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(realm, row, realm.W().j(VoicemailModel.class), false, Collections.<String> emptyList());
        VoicemailModelRealmProxy obj = new VoicemailModelRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Decides between reusing, updating or copying. A proxy whose realm has a different s value is
     * refused; one already in a realm with the same path is returned as is. Then the cache returns
     * a copy already made in this run. Otherwise, with update set and a row whose msgId matches,
     * that row is overwritten through update; in all other cases copy inserts a new row.
     */
    public static VoicemailModel copyOrUpdate(Realm realm, VoicemailModelColumnInfo columnInfo, VoicemailModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null) {
                BaseRealm otherRealm = proxy.E2().f();
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
        // Looking up the cache before touching the table means an object appearing twice in one
        // import yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VoicemailModel) cachedRealmObject;
        }

        VoicemailModelRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.A4(VoicemailModel.class);
            long pkColumnIndex = columnInfo.msgIdIndex;
            String value = object.getZoneLabel();
            long rowIndex = table.w(pkColumnIndex, value);
            // No row with this key, so the object falls back to copy even though update was
            // requested; update is still passed on unchanged.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.U(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new VoicemailModelRealmProxy();
                    // The proxy is cached before update runs, so a repeat of the same object in
                    // this import resolves to this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all seven fields into a new row through OsObjectBuilder, wraps it with
     * newProxyFromRow and caches the proxy under the source object so repeats are not inserted
     * twice.
     */
    public static VoicemailModel copy(Realm realm, VoicemailModelColumnInfo columnInfo, VoicemailModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VoicemailModel) cachedRealmObject;
        }

        Table table = realm.A4(VoicemailModel.class);
        // The flags set given by the caller is handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.A4(columnInfo.msgIdIndex, newObject.getZoneLabel());
        builder.A4(columnInfo.didIndex, newObject.getPath2());
        builder.A4(columnInfo.cnamIndex, newObject.getSize());
        builder.t3(columnInfo.durationIndex, newObject.getRetries());
        builder.A4(columnInfo.origTimeIndex, newObject.getWorkspace());
        builder.A4(columnInfo.timeZoneIndex, newObject.getLastName());
        builder.Y0(columnInfo.wasShownNotificationIndex, newObject.isQuoted());

        // Create the underlying object and cache it
        Row row = builder.I4();
        VoicemailModelRealmProxy realmObjectCopy = newProxyFromRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object with native setters and returns its row key. A proxy already in a realm
     * with this path is not rewritten; its object key is returned instead. A null msgId skips the
     * search, so a new row is created with a null key. When the key already exists, Table.B0 is
     * called with it. Null strings are skipped, so those cells keep what they held before.
     */
    public static long insert(Realm realm, VoicemailModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(VoicemailModel.class);
        long tableNativePtr = table.getNativePtr();
        VoicemailModelColumnInfo columnInfo = (VoicemailModelColumnInfo) realm.W().j(VoicemailModel.class);
        long pkColumnIndex = columnInfo.msgIdIndex;
        String primaryKeyValue = object.getZoneLabel();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.B0(primaryKeyValue);
        }
        // Recorded before the field writes, so the caller's cache maps the source object to its
        // row even for objects reached again later.
        cache.put(object, rowIndex);
        String didValue = object.getPath2();
        if (didValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.didIndex, rowIndex, didValue, false);
        }
        String cnamValue = object.getSize();
        if (cnamValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cnamIndex, rowIndex, cnamValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, object.getRetries(), false);
        String origTimeValue = object.getWorkspace();
        if (origTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.origTimeIndex, rowIndex, origTimeValue, false);
        }
        String timeZoneValue = object.getLastName();
        if (timeZoneValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, timeZoneValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wasShownNotificationIndex, rowIndex, object.isQuoted(), false);
        return rowIndex;
    }

    /**
     * Loop form of insert: objects already in the cache are skipped, so duplicates in the iterator
     * are written once; the table pointer and column info are fetched once for the whole batch.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(VoicemailModel.class);
        long tableNativePtr = table.getNativePtr();
        VoicemailModelColumnInfo columnInfo = (VoicemailModelColumnInfo) realm.W().j(VoicemailModel.class);
        long pkColumnIndex = columnInfo.msgIdIndex;
        while (objects.hasNext()) {
            VoicemailModel object = (VoicemailModel) objects.next();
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
            String primaryKeyValue = object.getZoneLabel();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.B0(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String didValue = object.getPath2();
            if (didValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.didIndex, rowIndex, didValue, false);
            }
            String cnamValue = object.getSize();
            if (cnamValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cnamIndex, rowIndex, cnamValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, object.getRetries(), false);
            String origTimeValue = object.getWorkspace();
            if (origTimeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.origTimeIndex, rowIndex, origTimeValue, false);
            }
            String timeZoneValue = object.getLastName();
            if (timeZoneValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, timeZoneValue, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wasShownNotificationIndex, rowIndex, object.isQuoted(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same msgId is overwritten rather than passed to
     * Table.B0, and a null string field is written as null with nativeSetNull instead of being
     * left unchanged.
     */
    public static long insertOrUpdate(Realm realm, VoicemailModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(VoicemailModel.class);
        long tableNativePtr = table.getNativePtr();
        VoicemailModelColumnInfo columnInfo = (VoicemailModelColumnInfo) realm.W().j(VoicemailModel.class);
        long pkColumnIndex = columnInfo.msgIdIndex;
        String primaryKeyValue = object.getZoneLabel();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String didValue = object.getPath2();
        if (didValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.didIndex, rowIndex, didValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.didIndex, rowIndex, false);
        }
        String cnamValue = object.getSize();
        if (cnamValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cnamIndex, rowIndex, cnamValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cnamIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, object.getRetries(), false);
        String origTimeValue = object.getWorkspace();
        if (origTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.origTimeIndex, rowIndex, origTimeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.origTimeIndex, rowIndex, false);
        }
        String timeZoneValue = object.getLastName();
        if (timeZoneValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, timeZoneValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wasShownNotificationIndex, rowIndex, object.isQuoted(), false);
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate; the cache check makes an object seen earlier in this batch, or
     * in an earlier call sharing the cache, a no-op.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(VoicemailModel.class);
        long tableNativePtr = table.getNativePtr();
        VoicemailModelColumnInfo columnInfo = (VoicemailModelColumnInfo) realm.W().j(VoicemailModel.class);
        long pkColumnIndex = columnInfo.msgIdIndex;
        while (objects.hasNext()) {
            VoicemailModel object = (VoicemailModel) objects.next();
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
            String primaryKeyValue = object.getZoneLabel();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String didValue = object.getPath2();
            if (didValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.didIndex, rowIndex, didValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.didIndex, rowIndex, false);
            }
            String cnamValue = object.getSize();
            if (cnamValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cnamIndex, rowIndex, cnamValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cnamIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, object.getRetries(), false);
            String origTimeValue = object.getWorkspace();
            if (origTimeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.origTimeIndex, rowIndex, origTimeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.origTimeIndex, rowIndex, false);
            }
            String timeZoneValue = object.getLastName();
            if (timeZoneValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, timeZoneValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wasShownNotificationIndex, rowIndex, object.isQuoted(), false);
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or for a null input; for example with
     * maxDepth 0, a call at depth 0 copies the object and a call at depth 1 returns null. The
     * cache keeps one unmanaged copy per source object together with the depth at which it was
     * made.
     */
    public static VoicemailModel createDetachedCopy(VoicemailModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            VoicemailModel unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new VoicemailModel();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Reuse a copy made at the same or a shallower depth
                if (currentDepth >= cachedObject.a) {
                    // A copy made at the same or a shallower depth is returned untouched. A copy
                    // from a deeper level is reused below, but its depth is lowered and its fields
                    // are written again.
                    return (VoicemailModel) cachedObject.b;
                }
                unmanagedObject = (VoicemailModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).E2().f();
            unmanagedObject.setEmblem(realmObject.getZoneLabel());
            unmanagedObject.setMail(realmObject.getPath2());
            unmanagedObject.setOutput(realmObject.getSize());
            unmanagedObject.setWeight(realmObject.getRetries());
            unmanagedObject.setQueue(realmObject.getWorkspace());
            unmanagedObject.setYieldText(realmObject.getLastName());
            unmanagedObject.setWaiting(realmObject.isQuoted());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's seven values through
     * OsObjectBuilder, then returns realmObject itself, not a new proxy.
     */
    static VoicemailModel update(Realm realm, VoicemailModelColumnInfo columnInfo, VoicemailModel realmObject, VoicemailModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.A4(VoicemailModel.class);
        // msgId is passed to the builder as well, so newObject's key must equal the row's, as
        // copyOrUpdate guarantees by finding the row with that key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.A4(columnInfo.msgIdIndex, newObject.getZoneLabel());
        builder.A4(columnInfo.didIndex, newObject.getPath2());
        builder.A4(columnInfo.cnamIndex, newObject.getSize());
        builder.t3(columnInfo.durationIndex, newObject.getRetries());
        builder.A4(columnInfo.origTimeIndex, newObject.getWorkspace());
        builder.A4(columnInfo.timeZoneIndex, newObject.getLastName());
        builder.Y0(columnInfo.wasShownNotificationIndex, newObject.isQuoted());

        builder.L4();
        return realmObject;
    }

    @Override
    public ProxyState<?> E2() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().getTable().P();
        long rowIndex = proxyState.g().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VoicemailModelRealmProxy aVoicemailModel = (VoicemailModelRealmProxy)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aVoicemailModel.proxyState.f();

        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths are treated as equal to each other but not to a non-null path; the table-name
        // check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.B0() != otherRealm.B0()) {
            return false;
        }
        if (!realm.x.getVersionID().equals(otherRealm.x.getVersionID())) {
            return false;
        }
        String tableName = proxyState.g().getTable().P();
        String otherTableName = aVoicemailModel.proxyState.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.g().getObjectKey() != aVoicemailModel.proxyState.g().getObjectKey()) return false;

        return true;
    }

}
