/*
 * Maps the ShortMessageModel fields onto a seven-column table row, so reads and writes through a
 * q2_2 instance go to stored columns. The nested ShortMessageModelColumnInfo resolves and copies
 * the column index of each field, and buildSchemaInfo declares the same seven columns. Each
 * accessor pairs proxyState's row with one of those indices. Static helpers bring data in from a
 * JSONObject, from a JsonReader stream, or from another ShortMessageModel (copyOrUpdate, copy,
 * update and the insert variants), and createDetachedCopy copies a row's values back out into a
 * plain ShortMessageModel. New proxies are built only after the BaseRealm.s0 context has been
 * filled with the realm, row and column info, because i5 reads its state from that same context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.message2.ShortMessageModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every getter and setter of the model so that values are read from and written to the
 * row held by proxyState.
 */
public class q2_2 extends ShortMessageModel
    implements
        RealmObjectProxy,
        r2_2 {
    /**
     * Holds the column index used for each of the seven model fields; accessors read these indices
     * on every call, so they must match the table the row belongs to.
     */
    static final class ShortMessageModelColumnInfo extends ColumnInfo {
        long idIndex;
        long externalDidIndex;
        long textIndex;
        long dateIndex;
        long sendingStatusIndex;
        long isReadIndex;
        long directionIndex;

        /**
         * Looks up the "ShortMessageModel" object schema once, then resolves each index by passing
         * the field name twice to b together with that schema.
         */
        ShortMessageModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 matches the seven index fields declared above and the seven columns declared
            // in buildSchemaInfo, so adding a column means raising both counts together.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ShortMessageModel");
            this.idIndex = b("id", "id", objectSchemaInfo);
            this.externalDidIndex = b("externalDid", "externalDid", objectSchemaInfo);
            this.textIndex = b("text", "text", objectSchemaInfo);
            this.dateIndex = b("date", "date", objectSchemaInfo);
            this.sendingStatusIndex = b("sendingStatus", "sendingStatus", objectSchemaInfo);
            this.isReadIndex = b("isRead", "isRead", objectSchemaInfo);
            this.directionIndex = b("direction", "direction", objectSchemaInfo);
        }

        /**
         * After super handles the base part with the given mutable flag, d copies the seven
         * indices from src, so src must be a ShortMessageModelColumnInfo or the cast in d throws
         * ClassCastException.
         */
        ShortMessageModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        /**
         * Makes the copy through the copy constructor, passing the mutable flag through unchanged.
         */
        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new ShortMessageModelColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst; a field added to the class but left out here
         * would keep the Java default of 0 in copies.
         */
        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShortMessageModelColumnInfo src = (ShortMessageModelColumnInfo) rawSrc;
            final ShortMessageModelColumnInfo dst = (ShortMessageModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.externalDidIndex = src.externalDidIndex;
            dst.textIndex = src.textIndex;
            dst.dateIndex = src.dateIndex;
            dst.sendingStatusIndex = src.sendingStatusIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.directionIndex = src.directionIndex;
        }
    }

    /**
     * Both fields stay null until i5 runs; i5 relies on the null check on proxyState so that it
     * runs only once.
     */
    private ShortMessageModelColumnInfo columnInfo;
    private ProxyState<ShortMessageModel> proxyState;

    /**
     * proxyState.p() is called on the field, so proxyState must already be set by the time this
     * constructor body runs, or it throws NullPointerException.
     */
    q2_2() {
        proxyState.p();
    }

    /**
     * Runs at most once per instance, because the null check returns early after the first call.
     * It takes everything from the BaseRealm.s0 context, so callers such as newInstance fill that
     * context with g(...) before constructing q2_2 and clear it with a() afterwards.
     */
    @Override
    public void i5() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        // The cast assumes the context was filled with this model's column info; any other
        // ColumnInfo subtype throws ClassCastException here.
        columnInfo = (ShortMessageModelColumnInfo) context.c();
        proxyState = new ProxyState<ShortMessageModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Static helpers below use E2().f() and E2().g() to reach the realm and the row of an object
     * that is already a proxy.
     */
    @Override
    public ProxyState<?> E2() {
        return proxyState;
    }

    /**
     * Every getter follows the same pattern: call proxyState.f().l() first, then read from the row
     * returned by proxyState.g() at the index held in columnInfo.
     */
    @Override
    public String getId() {
        proxyState.f().l();
        return proxyState.g().getString(columnInfo.idIndex);
    }

    /**
     * When proxyState.i() is true the call returns and the value is dropped. Otherwise it calls
     * f().l() and then always throws, whatever the value, even one equal to the current id, so the
     * id column is set only when the row is created.
     */
    @Override
    public void setId(String value) {
        if (proxyState.i()) {
            return;
        }
        proxyState.f().l();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String getExternalDid() {
        proxyState.f().l();
        return proxyState.g().getString(columnInfo.externalDidIndex);
    }

    /**
     * Two write paths. When proxyState.i() is true, the value is written only if d() is also true,
     * through the table's y0 with the row's object key and a true flag; if d() is false the value
     * is ignored. Otherwise f().l() is called and the row's setString writes it. Both paths reject
     * null with IllegalArgumentException before writing, so on null the column keeps its old
     * value.
     */
    @Override
    public void setExternalDid(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'externalDid' to null.");
            }
            row.getTable().y0(columnInfo.externalDidIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'externalDid' to null.");
            }
            proxyState.g().setString(columnInfo.externalDidIndex, value);
        }
    }

    @Override
    public String getText() {
        proxyState.f().l();
        return proxyState.g().getString(columnInfo.textIndex);
    }

    /**
     * Same two paths as setExternalDid, writing to the text column.
     */
    @Override
    public void setText(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            row.getTable().y0(columnInfo.textIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
            }
            proxyState.g().setString(columnInfo.textIndex, value);
        }
    }

    /**
     * The Java property startTime is stored in the column named "date"; the schema, the JSON keys
     * and the column info all use "date".
     */
    @Override
    public Date getStartTime() {
        proxyState.f().l();
        return proxyState.g().getDate(columnInfo.dateIndex);
    }

    /**
     * Follows setExternalDid's two paths, but writes through n0 on the table path and setDate on
     * the row path; null is rejected with a message naming 'date'.
     */
    @Override
    public void setStartTime(Date value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            row.getTable().n0(columnInfo.dateIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            proxyState.g().setDate(columnInfo.dateIndex, value);
        }
    }

    /**
     * Stored as a long and narrowed to int, so a stored value beyond int range wraps: 2147483648
     * comes back as -2147483648.
     */
    @Override
    public int getSendingStatus() {
        proxyState.f().l();
        return (int) proxyState.g().getLong(columnInfo.sendingStatusIndex);
    }

    /**
     * An int cannot be null, so there is no null check; the value widens to long for u0 and
     * setLong, so every int is stored exactly.
     */
    @Override
    public void setSendingStatus(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.getTable().u0(columnInfo.sendingStatusIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.sendingStatusIndex, value);
        }
    }

    /**
     * The boolean column "isRead" is reached through isRead and setRead, whose setter name drops
     * the "is".
     */
    @Override
    public boolean isRead() {
        proxyState.f().l();
        return proxyState.g().getBoolean(columnInfo.isReadIndex);
    }

    /**
     * Same two-path pattern as the int setters, using m0 on the table path and setBoolean on the
     * row path.
     */
    @Override
    public void setRead(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.getTable().m0(columnInfo.isReadIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            proxyState.g().setBoolean(columnInfo.isReadIndex, value);
        }
    }

    /**
     * Reads direction the same way as getSendingStatus, with the same narrowing from long to int.
     */
    @Override
    public int getDirection() {
        proxyState.f().l();
        return (int) proxyState.g().getLong(columnInfo.directionIndex);
    }

    /**
     * Mirrors setSendingStatus for the direction column, using the same u0 and setLong calls.
     */
    @Override
    public void setDirection(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.getTable().u0(columnInfo.directionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            proxyState.g().setLong(columnInfo.directionIndex, value);
        }
    }

    private static final String EMPTY_NAME = "";
    /**
     * Built once during static initialization and returned unchanged by every getSchemaInfo call.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    /**
     * Declares the seven columns under the class name "ShortMessageModel"; the 7 passed to the
     * builder equals the number of d calls below, and the names must match those resolved in
     * ShortMessageModelColumnInfo.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ShortMessageModel", false, 7, 0);
        builder.d("", "id", RealmFieldType.STRING, true, false, true);
        builder.d("", "externalDid", RealmFieldType.STRING, false, false, true);
        builder.d("", "text", RealmFieldType.STRING, false, false, true);
        // DATE column backing the startTime property.
        builder.d("", "date", RealmFieldType.DATE, false, false, true);
        builder.d("", "sendingStatus", RealmFieldType.INTEGER, false, false, true);
        builder.d("", "isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.d("", "direction", RealmFieldType.INTEGER, false, false, true);
        return builder.g();
    }

    /**
     * Resolves column indices against a live schema, unlike getSchemaInfo, which returns the
     * static declaration.
     */
    public static ShortMessageModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShortMessageModelColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static String getSimpleClassName() {
        return "ShortMessageModel";
    }

    public static final class ModelNames {
        public static final String className = "ShortMessageModel";
    }

    /**
     * Fills a proxy from a JSONObject. With update set, it first looks up an existing row by the
     * JSON id and wraps it. If update is false, the id is null or no row matches, a new object is
     * created with the JSON id through realm.L3. Keys absent from the JSON leave the matching
     * column untouched, while keys present with a JSON null throw IllegalArgumentException for
     * every non-id column, either directly or through the setter's null check.
     */
    public static ShortMessageModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        List<String> excludeFields = Collections.emptyList();
        q2_2 obj = null;
        if (update) {
            Table table = realm.A4(ShortMessageModel.class);
            // Here column info comes from the realm's schema through W().j(...), whereas
            // copyOrUpdate receives it as a parameter.
            long pkColumnIndex = ((ShortMessageModelColumnInfo) realm.W().j(ShortMessageModel.class)).idIndex;
            // -1 is the not-found value; it stays -1 when the JSON id is null, so a null id never
            // matches and falls through to creation.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.w(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                // The context is filled before constructing q2_2 and cleared in finally, so an
                // exception during construction still clears it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
                try {
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(ShortMessageModel.class), false, Collections.emptyList());
                    obj = new q2_2();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached on a miss or when update is false; a JSON object with no "id" key is rejected
        // here before any field is written.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (q2_2) realm.L3(ShortMessageModel.class, null, true, excludeFields);
                } else {
                    obj = (q2_2) realm.L3(ShortMessageModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("externalDid")) {
            if (json.isNull("externalDid")) {
                obj.setExternalDid(null);
            } else {
                obj.setExternalDid((String) json.getString("externalDid"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                obj.setText(null);
            } else {
                obj.setText((String) json.getString("text"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                obj.setStartTime(null);
            } else {
                // json.get returns the raw value: a String goes through JsonUtils.b, and anything
                // else is read with getLong as milliseconds since the epoch, so 1000 gives one
                // second after the epoch.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    obj.setStartTime(JsonUtils.b((String) timestamp));
                } else {
                    obj.setStartTime(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("sendingStatus")) {
            if (json.isNull("sendingStatus")) {
                // Numeric and boolean keys holding null fail here directly, before any setter is
                // reached.
                throw new IllegalArgumentException("Trying to set non-nullable field 'sendingStatus' to null.");
            } else {
                // getInt converts the JSON value to int and raises JSONException when the value is
                // not a number.
                obj.setSendingStatus((int) json.getInt("sendingStatus"));
            }
        }
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                obj.setRead((boolean) json.getBoolean("isRead"));
            }
        }
        if (json.has("direction")) {
            if (json.isNull("direction")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'direction' to null.");
            } else {
                obj.setDirection((int) json.getInt("direction"));
            }
        }
        return obj;
    }

    /**
     * Reads a JSON object token by token into a plain ShortMessageModel, then hands it to
     * realm.H2. Unknown keys are skipped. The primary key check comes after endObject, so a stream
     * without "id" is read to the end of the object before the IllegalArgumentException is thrown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ShortMessageModel createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain ShortMessageModel, not a q2_2, so the setters below run on the model class
        // itself.
        ShortMessageModel obj = new ShortMessageModel();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides between reading a value and consuming an explicit null; skipValue
                // moves the reader past the null token so that the next nextName call works.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("externalDid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setExternalDid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setExternalDid(null);
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setText(null);
                }
            } else if (name.equals("date")) {
                // Three token kinds: NULL goes to setStartTime(null), NUMBER is read as epoch
                // milliseconds, and anything else is read as a string for JsonUtils.b.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStartTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are applied; -5 is read and dropped, leaving
                    // the date as the new object had it.
                    if (timestamp > -1) {
                        obj.setStartTime(new Date(timestamp));
                    }
                } else {
                    obj.setStartTime(JsonUtils.b(reader.nextString()));
                }
            } else if (name.equals("sendingStatus")) {
                // The null token is consumed before throwing, leaving the reader past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sendingStatus' to null.");
                } else {
                    obj.setSendingStatus((int) reader.nextInt());
                }
            } else if (name.equals("isRead")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                } else {
                    obj.setRead((boolean) reader.nextBoolean());
                }
            } else if (name.equals("direction")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'direction' to null.");
                } else {
                    obj.setDirection((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the loop so the key may appear anywhere in the object; an explicit JSON
        // null still counts as present.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The realm is first touched here, so an exception while reading means H2 is never called.
        return realm.H2(obj);
    }

    /**
     * Returns an existing managed object when possible, and otherwise copies or updates. An object
     * that is already a proxy of a realm with the same path is returned as is, after rejecting one
     * whose realm's s differs from this realm's. Next, the cache maps already processed objects to
     * their results. With update set, a row found by id is wrapped and passed to update; otherwise
     * copy creates a new row.
     */
    public static ShortMessageModel copyOrUpdate(Realm realm,
            ShortMessageModelColumnInfo columnInfo, ShortMessageModel object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy existingProxy = (RealmObjectProxy) object;
            if (existingProxy.E2().f() != null) {
                BaseRealm otherRealm = existingProxy.E2().f();
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        // Checked before any lookup, so a source object seen earlier in the same operation returns
        // the same result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShortMessageModel) cachedRealmObject;
        }
        q2_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.A4(ShortMessageModel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.w(pkColumnIndex, object.getId());
            // No matching id turns the update into a plain copy; canUpdate carries that decision
            // to the return.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.U(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new q2_2();
                    // Cached before update runs, so later calls with the same source object get
                    // this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every field of newObject into an OsObjectBuilder, creates the row through I4 and
     * wraps it with newInstance. The result is cached under newObject, so copying the same source
     * twice in one operation yields one row.
     */
    public static ShortMessageModel copy(Realm realm, ShortMessageModelColumnInfo columnInfo,
                                         ShortMessageModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShortMessageModel) cachedRealmObject;
        }

        Table table = realm.A4(ShortMessageModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.A4(columnInfo.idIndex, newObject.getId());
        builder.A4(columnInfo.externalDidIndex, newObject.getExternalDid());
        builder.A4(columnInfo.textIndex, newObject.getText());
        builder.G1(columnInfo.dateIndex, newObject.getStartTime());
        builder.t3(columnInfo.sendingStatusIndex, newObject.getSendingStatus());
        builder.Y0(columnInfo.isReadIndex, newObject.isRead());
        builder.t3(columnInfo.directionIndex, newObject.getDirection());
        q2_2 realmObjectCopy = newInstance(realm, builder.I4());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls and returns its row key without building a
     * proxy. A proxy already stored at this realm's path is not rewritten; its own key is
     * returned. A null id skips the lookup and creates a row with a null key. When a row with the
     * id exists, Table.B0 is called with the id instead of creating a row. Null strings and dates
     * are skipped, while the three primitive columns are always written.
     */
    public static long insert(Realm realm, ShortMessageModel object,
            Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            if (((RealmObjectProxy) object).E2().f() != null && ((RealmObjectProxy) object).E2().f().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(ShortMessageModel.class);
        long tableNativePtr = table.getNativePtr();
        ShortMessageModelColumnInfo columnInfo = (ShortMessageModelColumnInfo) realm.W().j(ShortMessageModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.getId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.B0(primaryKeyValue);
        }
        // The cache records the object's row key before the fields are written, so the caller can
        // map each source object to its stored row.
        cache.put(object, rowIndex);
        String realmGet$externalDid = object.getExternalDid();
        if (realmGet$externalDid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalDidIndex, rowIndex, realmGet$externalDid, false);
        }
        String realmGet$text = object.getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        java.util.Date realmGet$startTime = object.getStartTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$startTime.getTime(), false);
        }
        // Primitive columns are written unconditionally, so a source value of 0 or false is stored
        // like any other.
        Table.nativeSetLong(tableNativePtr, columnInfo.sendingStatusIndex, rowIndex, object.getSendingStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, object.isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.directionIndex, rowIndex, object.getDirection(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert; the table, native pointer and column info are looked up once for the
     * whole iterator. Objects already in the cache are skipped, so an object listed twice is
     * written once, and an object already stored at this path gets its existing key cached without
     * being rewritten.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel,Long> cache) {
        Table table = realm.A4(ShortMessageModel.class);
        long tableNativePtr = table.getNativePtr();
        ShortMessageModelColumnInfo columnInfo = (ShortMessageModelColumnInfo) realm.W().j(ShortMessageModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        ShortMessageModel object = null;
        while (objects.hasNext()) {
            object = (ShortMessageModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                    if (((RealmObjectProxy) object).E2().f() != null && ((RealmObjectProxy) object).E2().f().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).E2().g().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = -1L;
                String primaryKeyValue = object.getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.B0(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$externalDid = object.getExternalDid();
                if (realmGet$externalDid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalDidIndex, rowIndex, realmGet$externalDid, false);
                }
                String realmGet$text = object.getText();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }
                java.util.Date realmGet$startTime = object.getStartTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$startTime.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sendingStatusIndex, rowIndex, object.getSendingStatus(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, object.isRead(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.directionIndex, rowIndex, object.getDirection(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of going
     * to Table.B0. Null strings and dates are written as null with nativeSetNull, where insert
     * skips them.
     */
    public static long insertOrUpdate(Realm realm, ShortMessageModel object,
            Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            if (((RealmObjectProxy) object).E2().f() != null && ((RealmObjectProxy) object).E2().f().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(ShortMessageModel.class);
        long tableNativePtr = table.getNativePtr();
        ShortMessageModelColumnInfo columnInfo = (ShortMessageModelColumnInfo) realm.W().j(ShortMessageModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.getId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$externalDid = object.getExternalDid();
        if (realmGet$externalDid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalDidIndex, rowIndex, realmGet$externalDid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalDidIndex, rowIndex, false);
        }
        String realmGet$text = object.getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        java.util.Date realmGet$startTime = object.getStartTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$startTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sendingStatusIndex, rowIndex, object.getSendingStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, object.isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.directionIndex, rowIndex, object.getDirection(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-path checks as insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel,Long> cache) {
        Table table = realm.A4(ShortMessageModel.class);
        long tableNativePtr = table.getNativePtr();
        ShortMessageModelColumnInfo columnInfo = (ShortMessageModelColumnInfo) realm.W().j(ShortMessageModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        ShortMessageModel object = null;
        while (objects.hasNext()) {
            object = (ShortMessageModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                    if (((RealmObjectProxy) object).E2().f() != null && ((RealmObjectProxy) object).E2().f().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).E2().g().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = -1L;
                String primaryKeyValue = object.getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$externalDid = object.getExternalDid();
                if (realmGet$externalDid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalDidIndex, rowIndex, realmGet$externalDid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.externalDidIndex, rowIndex, false);
                }
                String realmGet$text = object.getText();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                java.util.Date realmGet$startTime = object.getStartTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$startTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sendingStatusIndex, rowIndex, object.getSendingStatus(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, object.isRead(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.directionIndex, rowIndex, object.getDirection(), false);
            }
        }
    }

    /**
     * Copies a stored object into a new plain ShortMessageModel, using a cache keyed by source
     * object that also records the depth of each copy. Returns null past maxDepth or for a null
     * source. A copy cached at the same or a smaller depth is returned as is; one cached deeper is
     * reused and refilled with its depth lowered. For example, cached at 2 and met at 1: depth
     * becomes 1 and all seven fields are set again; met at 3: the cached copy is returned at once.
     */
    public static ShortMessageModel createDetachedCopy(ShortMessageModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShortMessageModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShortMessageModel();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ShortMessageModel)cachedObject.b;
            } else {
                unmanagedObject = (ShortMessageModel)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // The cast requires realmObject to be a RealmObjectProxy; a plain ShortMessageModel makes
        // it throw ClassCastException.
        final Realm realm = (Realm)((RealmObjectProxy) realmObject).E2().f();
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setExternalDid(realmObject.getExternalDid());
        unmanagedObject.setText(realmObject.getText());
        unmanagedObject.setStartTime(realmObject.getStartTime());
        unmanagedObject.setSendingStatus(realmObject.getSendingStatus());
        unmanagedObject.setRead(realmObject.isRead());
        unmanagedObject.setDirection(realmObject.getDirection());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy: the context is filled with the realm, the row and this
     * model's column info before construction, for i5 to read, and it is cleared with a()
     * afterwards.
     */
    static q2_2 newInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(otherRealm, row, otherRealm.W().j(ShortMessageModel.class), false, Collections.<String> emptyList());
        q2_2 obj = new q2_2();
        objectContext.a();
        return obj;
    }

    /**
     * Writes every field of newObject, the id included, into a builder over the table and applies
     * it with L4, then returns the realmObject passed in rather than a new proxy.
     */
    static ShortMessageModel update(Realm realm, ShortMessageModelColumnInfo columnInfo, ShortMessageModel realmObject, ShortMessageModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.A4(ShortMessageModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.A4(columnInfo.idIndex, newObject.getId());
        builder.A4(columnInfo.externalDidIndex, newObject.getExternalDid());
        builder.A4(columnInfo.textIndex, newObject.getText());
        builder.G1(columnInfo.dateIndex, newObject.getStartTime());
        builder.t3(columnInfo.sendingStatusIndex, newObject.getSendingStatus());
        builder.Y0(columnInfo.isReadIndex, newObject.isRead());
        builder.t3(columnInfo.directionIndex, newObject.getDirection());
        builder.L4();
        return realmObject;
    }

    /**
     * Two proxies are equal when they share realm path, B0() result, version ID, table name and
     * object key; the getClass check means a plain ShortMessageModel never equals a q2_2.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        q2_2 aShortMessageModel = (q2_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aShortMessageModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.B0() != otherRealm.B0()) return false;
        if (!realm.x.getVersionID().equals(otherRealm.x.getVersionID())) return false;

        String tableName = proxyState.g().getTable().P();
        String otherTableName = aShortMessageModel.proxyState.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after the realm and table checks pass.
        if (proxyState.g().getObjectKey() != aShortMessageModel.proxyState.g().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key, each of which equals also compares, so equal
     * proxies hash alike. The key is folded with row ^ (row >>> 32): key 5 contributes 5, while
     * key 4294967297 gives 4294967296, which casts to int 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().getPath();
        String tableName = proxyState.g().getTable().P();
        long row = proxyState.g().getObjectKey();

        // Starts at 17 and multiplies by 31 before adding each term; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (row ^ (row >>> 32));
        return result;
    }
}
