/*
 * Maps FeaturesModel objects onto rows of a Realm table. Each getter and setter reads or writes
 * one column of the row held in proxyState, using column keys that FeaturesModelColumnInfo
 * resolves once from the schema. A proxy gets its realm, row and column info from
 * BaseRealm.ObjectContext, which callers fill just before construction; realm$injectObjectContext
 * copies them in, and the constructor then marks construction finished. Static helpers bring
 * outside data in: JSON objects and streams, copyOrUpdate/copy/update through OsObjectBuilder, and
 * insert/insertOrUpdate writing straight to the native table, each with a cache keyed by source
 * object. createDetachedCopy goes the other way, copying a managed row into a plain FeaturesModel.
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

import v3.FeaturesModel;

/**
 * Managed view of one FeaturesModel row. It keeps no field values of its own, so every getter
 * reads the row and every setter after construction writes the row, after proxyState's realm has
 * run checkIfValid. Instances are made in this class only after BaseRealm.objectContext has been
 * set for the row they should wrap.
 */
public class FeaturesModelRealmProxy extends FeaturesModel
        implements RealmObjectProxy, FeaturesModelRealmProxyInterface {

    /**
     * Holds the column key for each of the 15 persisted fields, looked up by name in the live
     * schema so the accessors never depend on fixed column positions. super(15) sizes the base
     * class for that same count, so the number passed there, the fields below and the two copy
     * paths must change together when a column is added or removed.
     */
    static final class FeaturesModelColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; the static helpers also use it for findFirstString,
         * nativeFindFirstString and createRowWithPrimaryKey lookups.
         */
        long idIndex;
        long cfaNumberIndex;
        long cfnaNumberIndex;
        long cfbNumberIndex;
        long cfaActiveIndex;
        long cfbActiveIndex;
        long cfnaActiveIndex;
        long dndActiveIndex;
        long dndScheduleActiveIndex;
        long dndEndTimeIndex;
        long dndStartTimeIndex;
        long vmActiveIndex;
        long sharedLineActiveIndex;
        long followMeActiveIndex;
        /**
         * Key of the only nullable column, the one the setters and insertOrUpdate clear with
         * setNull/nativeSetNull.
         */
        long followMeTypeIndex;

        /**
         * Resolves every key from the "FeaturesModel" object schema of the given OsSchemaInfo.
         * Both name arguments to addColumnDetails are the same string for each field, so the Java
         * field name and the stored column name match one to one. The returned key is kept in the
         * matching field.
         */
        FeaturesModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeaturesModel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.cfaNumberIndex = addColumnDetails("cfaNumber", "cfaNumber", objectSchemaInfo);
            this.cfnaNumberIndex = addColumnDetails("cfnaNumber", "cfnaNumber", objectSchemaInfo);
            this.cfbNumberIndex = addColumnDetails("cfbNumber", "cfbNumber", objectSchemaInfo);
            this.cfaActiveIndex = addColumnDetails("cfaActive", "cfaActive", objectSchemaInfo);
            this.cfbActiveIndex = addColumnDetails("cfbActive", "cfbActive", objectSchemaInfo);
            this.cfnaActiveIndex = addColumnDetails("cfnaActive", "cfnaActive", objectSchemaInfo);
            this.dndActiveIndex = addColumnDetails("dndActive", "dndActive", objectSchemaInfo);
            this.dndScheduleActiveIndex = addColumnDetails("dndScheduleActive", "dndScheduleActive", objectSchemaInfo);
            this.dndEndTimeIndex = addColumnDetails("dndEndTime", "dndEndTime", objectSchemaInfo);
            this.dndStartTimeIndex = addColumnDetails("dndStartTime", "dndStartTime", objectSchemaInfo);
            this.vmActiveIndex = addColumnDetails("vmActive", "vmActive", objectSchemaInfo);
            this.sharedLineActiveIndex = addColumnDetails("sharedLineActive", "sharedLineActive", objectSchemaInfo);
            this.followMeActiveIndex = addColumnDetails("followMeActive", "followMeActive", objectSchemaInfo);
            this.followMeTypeIndex = addColumnDetails("followMeType", "followMeType", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes src and the mutable
         * flag, then copy(src, this) fills in the 15 keys, which are fields of this subclass and
         * so must be copied here explicitly.
         */
        FeaturesModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FeaturesModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final FeaturesModelColumnInfo srcInfo = (FeaturesModelColumnInfo) src;
            final FeaturesModelColumnInfo dstInfo = (FeaturesModelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.cfaNumberIndex = srcInfo.cfaNumberIndex;
            dstInfo.cfnaNumberIndex = srcInfo.cfnaNumberIndex;
            dstInfo.cfbNumberIndex = srcInfo.cfbNumberIndex;
            dstInfo.cfaActiveIndex = srcInfo.cfaActiveIndex;
            dstInfo.cfbActiveIndex = srcInfo.cfbActiveIndex;
            dstInfo.cfnaActiveIndex = srcInfo.cfnaActiveIndex;
            dstInfo.dndActiveIndex = srcInfo.dndActiveIndex;
            dstInfo.dndScheduleActiveIndex = srcInfo.dndScheduleActiveIndex;
            dstInfo.dndEndTimeIndex = srcInfo.dndEndTimeIndex;
            dstInfo.dndStartTimeIndex = srcInfo.dndStartTimeIndex;
            dstInfo.vmActiveIndex = srcInfo.vmActiveIndex;
            dstInfo.sharedLineActiveIndex = srcInfo.sharedLineActiveIndex;
            dstInfo.followMeActiveIndex = srcInfo.followMeActiveIndex;
            dstInfo.followMeTypeIndex = srcInfo.followMeTypeIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every getter and setter reads its keys from it.
     */
    private FeaturesModelColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Besides holding realm and row, its null check
     * makes injection happen once per instance.
     */
    private ProxyState<FeaturesModel> proxyState;

    
    /**
     * proxyState is dereferenced without a null check, so it must already be set when this body
     * runs; in this class every new FeaturesModelRealmProxy is preceded by objectContext.set(...)
     * so realm$injectObjectContext has data to copy.
     */
    FeaturesModelRealmProxy() {
        // Once construction is finished, the setters leave the isUnderConstruction branch and take
        // the managed path: checkIfValid first, then a direct write to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so a proxy never switches to another row after it has
        // been bound.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to hold a FeaturesModelColumnInfo, which is what the
        // callers in this class pass via getColumnInfo(FeaturesModel.class) or the columnInfo
        // argument.
        this.columnInfo = (FeaturesModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FeaturesModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag is what the setters consult while the proxy is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String getId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");

    }

    @Override
    public String getCfaNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cfaNumberIndex);
    }

    @Override
    public void setCfaNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults turned off, as newProxyInstance and the update lookups do, any value
            // set during construction is dropped, so the row keeps what it already stores.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cfaNumber' to null.");
            }
            // The row's table and object key address the cell; the trailing true marks the write
            // as a default value.
            row.getTable().setString(columnInfo.cfaNumberIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The null check comes after checkIfValid, so an invalid realm is reported before a null
        // argument.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cfaNumber' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cfaNumberIndex, value);
    }

    @Override
    public String getCfnaNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cfnaNumberIndex);
    }

    @Override
    public void setCfnaNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cfnaNumber' to null.");
            }
            row.getTable().setString(columnInfo.cfnaNumberIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cfnaNumber' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cfnaNumberIndex, value);
    }

    @Override
    public String getCfbNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cfbNumberIndex);
    }

    @Override
    public void setCfbNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cfbNumber' to null.");
            }
            row.getTable().setString(columnInfo.cfbNumberIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cfbNumber' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cfbNumberIndex, value);
    }

    @Override
    public boolean getCfaActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.cfaActiveIndex);
    }

    @Override
    public void setCfaActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.cfaActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.cfaActiveIndex, value);
    }

    @Override
    public boolean getCfbActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.cfbActiveIndex);
    }

    @Override
    public void setCfbActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.cfbActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.cfbActiveIndex, value);
    }

    @Override
    public boolean getCfnaActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.cfnaActiveIndex);
    }

    @Override
    public void setCfnaActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.cfnaActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.cfnaActiveIndex, value);
    }

    @Override
    public boolean getDndActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dndActiveIndex);
    }

    @Override
    public void setDndActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dndActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dndActiveIndex, value);
    }

    @Override
    public boolean getDndScheduleActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dndScheduleActiveIndex);
    }

    @Override
    public void setDndScheduleActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dndScheduleActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dndScheduleActiveIndex, value);
    }

    @Override
    public String getDndEndTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dndEndTimeIndex);
    }

    @Override
    public void setDndEndTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dndEndTime' to null.");
            }
            row.getTable().setString(columnInfo.dndEndTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dndEndTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.dndEndTimeIndex, value);
    }

    @Override
    public String getDndStartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dndStartTimeIndex);
    }

    @Override
    public void setDndStartTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dndStartTime' to null.");
            }
            row.getTable().setString(columnInfo.dndStartTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dndStartTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.dndStartTimeIndex, value);
    }

    @Override
    public boolean getVmActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.vmActiveIndex);
    }

    @Override
    public void setVmActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.vmActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.vmActiveIndex, value);
    }

    @Override
    public boolean getSharedLineActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.sharedLineActiveIndex);
    }

    @Override
    public void setSharedLineActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.sharedLineActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.sharedLineActiveIndex, value);
    }

    @Override
    public boolean getFollowMeActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.followMeActiveIndex);
    }

    @Override
    public void setFollowMeActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.followMeActiveIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.followMeActiveIndex, value);
    }

    @Override
    public Integer getFollowMeType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.followMeTypeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.followMeTypeIndex);
    }

    @Override
    public void setFollowMeType(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.followMeTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.followMeTypeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.followMeTypeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.followMeTypeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 15 and 0 are the persisted and computed property counts, matching the 15
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FeaturesModel", false, 15, 0);
        // The local variables id and cfa hold the STRING and BOOLEAN field types and are reused
        // for every column of that type, not only for the column they are named after.
        RealmFieldType id = RealmFieldType.STRING;

        // The three flags are primary key, indexed and required. Only id is marked as primary key,
        // and every column except followMeType is required, which is why the string setters refuse
        // null.
        builder.addPersistedProperty("", "id", id, true, false, true);
        builder.addPersistedProperty("", "cfaNumber", id, false, false, true);
        builder.addPersistedProperty("", "cfnaNumber", id, false, false, true);
        builder.addPersistedProperty("", "cfbNumber", id, false, false, true);
        RealmFieldType cfa = RealmFieldType.BOOLEAN;

        builder.addPersistedProperty("", "cfaActive", cfa, false, false, true);
        builder.addPersistedProperty("", "cfbActive", cfa, false, false, true);
        builder.addPersistedProperty("", "cfnaActive", cfa, false, false, true);
        builder.addPersistedProperty("", "dndActive", cfa, false, false, true);
        builder.addPersistedProperty("", "dndScheduleActive", cfa, false, false, true);
        builder.addPersistedProperty("", "dndEndTime", id, false, false, true);
        builder.addPersistedProperty("", "dndStartTime", id, false, false, true);
        builder.addPersistedProperty("", "vmActive", cfa, false, false, true);
        builder.addPersistedProperty("", "sharedLineActive", cfa, false, false, true);
        builder.addPersistedProperty("", "followMeActive", cfa, false, false, true);
        // The only property with required set to false, so followMeType is the one column that can
        // hold null; INTEGER is stored as long and read back as Integer.
        builder.addPersistedProperty("", "followMeType", RealmFieldType.INTEGER, false, false, false);

        return builder.build();
    }

    /**
     * Returns the instance built at class load, not a new one for each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a real schema; the result is the type the accessors expect when
     * realm$injectObjectContext casts context.getColumnInfo().
     */
    public static FeaturesModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeaturesModelColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name that the schema builder and the column lookup use; all of them
     * have to agree.
     */
    public static String getSimpleClassName() {
        return "FeaturesModel";
    }

    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "FeaturesModel";
    }

    @SuppressWarnings("cast")
    public static FeaturesModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal, so no field is excluded when a new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        FeaturesModel obj = null;
        if (update) {
            Table table = realm.getTable(FeaturesModel.class);
            // The column info comes from the realm's schema rather than a parameter, so the id key
            // matches this realm's table.
            FeaturesModelColumnInfo columnInfo = (FeaturesModelColumnInfo) realm.getSchema().getColumnInfo(FeaturesModel.class);
            long pkColumnKey = columnInfo.idIndex;
            long rowIndex = -1;
            // JSONObject.isNull is also true when the key is absent, so a JSON without id skips
            // the lookup here and later fails at the missing-key check.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            // -1 from findFirstString means no row with this id exists, and the code falls through
            // to creating one.
            if (rowIndex != -1) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false turns off default values, so constructing the proxy keeps the row's
                    // stored values; the finally clears the context even if construction throws,
                    // so no later proxy picks up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeaturesModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.FeaturesModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A present but null id goes to createObjectInternal as a null primary key; a missing
            // id is an error whether or not update is set.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.FeaturesModelRealmProxy) realm.createObjectInternal(FeaturesModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.FeaturesModelRealmProxy) realm.createObjectInternal(FeaturesModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // String fields: a JSON null is handed to the setter, which throws
        // IllegalArgumentException because the column is required, e.g.
        // {"id":"a","cfaNumber":null} fails here.
        if (json.has("cfaNumber")) {
            if (json.isNull("cfaNumber")) {
                ((FeaturesModelRealmProxyInterface) obj).setCfaNumber(null);
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setCfaNumber((String) json.getString("cfaNumber"));
            }
        }
        if (json.has("cfnaNumber")) {
            if (json.isNull("cfnaNumber")) {
                ((FeaturesModelRealmProxyInterface) obj).setCfnaNumber(null);
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setCfnaNumber((String) json.getString("cfnaNumber"));
            }
        }
        if (json.has("cfbNumber")) {
            if (json.isNull("cfbNumber")) {
                ((FeaturesModelRealmProxyInterface) obj).setCfbNumber(null);
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setCfbNumber((String) json.getString("cfbNumber"));
            }
        }
        // Boolean fields reject a JSON null right here, before any setter runs; getBoolean also
        // accepts the strings "true" and "false".
        if (json.has("cfaActive")) {
            if (json.isNull("cfaActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cfaActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setCfaActive((boolean) json.getBoolean("cfaActive"));
            }
        }
        if (json.has("cfbActive")) {
            if (json.isNull("cfbActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cfbActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setCfbActive((boolean) json.getBoolean("cfbActive"));
            }
        }
        if (json.has("cfnaActive")) {
            if (json.isNull("cfnaActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cfnaActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setCfnaActive((boolean) json.getBoolean("cfnaActive"));
            }
        }
        if (json.has("dndActive")) {
            if (json.isNull("dndActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dndActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setDndActive((boolean) json.getBoolean("dndActive"));
            }
        }
        if (json.has("dndScheduleActive")) {
            if (json.isNull("dndScheduleActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dndScheduleActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setDndScheduleActive((boolean) json.getBoolean("dndScheduleActive"));
            }
        }
        // dndEndTime follows the string-field rule: null reaches the setter and is refused there.
        if (json.has("dndEndTime")) {
            if (json.isNull("dndEndTime")) {
                ((FeaturesModelRealmProxyInterface) obj).setDndEndTime(null);
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setDndEndTime((String) json.getString("dndEndTime"));
            }
        }
        if (json.has("dndStartTime")) {
            if (json.isNull("dndStartTime")) {
                ((FeaturesModelRealmProxyInterface) obj).setDndStartTime(null);
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setDndStartTime((String) json.getString("dndStartTime"));
            }
        }
        if (json.has("vmActive")) {
            if (json.isNull("vmActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'vmActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setVmActive((boolean) json.getBoolean("vmActive"));
            }
        }
        if (json.has("sharedLineActive")) {
            if (json.isNull("sharedLineActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sharedLineActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setSharedLineActive((boolean) json.getBoolean("sharedLineActive"));
            }
        }
        if (json.has("followMeActive")) {
            if (json.isNull("followMeActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followMeActive' to null.");
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setFollowMeActive((boolean) json.getBoolean("followMeActive"));
            }
        }
        // followMeType is the only field where a JSON null is stored as null. getInt coerces
        // numbers and numeric strings, so 2.7 or "2.7" is stored as 2.
        if (json.has("followMeType")) {
            if (json.isNull("followMeType")) {
                ((FeaturesModelRealmProxyInterface) obj).setFollowMeType(null);
            } else {
                ((FeaturesModelRealmProxyInterface) obj).setFollowMeType((int) json.getInt("followMeType"));
            }
        }
        // The returned object is a managed proxy, whether it came from the lookup or from
        // createObjectInternal.
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static FeaturesModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether an id key was seen at all; its value may still be null.
        boolean jsonHasPrimaryKey = false;
        FeaturesModel obj = new FeaturesModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek comes first because nextString fails on a null token, so a null is consumed
                // with skipValue and the field set to null explicitly.
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("cfaNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setCfaNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setCfaNumber(null);
                }
            } else if (name.equals("cfnaNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setCfnaNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setCfnaNumber(null);
                }
            } else if (name.equals("cfbNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setCfbNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setCfbNumber(null);
                }
            } else if (name.equals("cfaActive")) {
                // A null boolean throws; skipValue runs first so the null token is consumed before
                // the exception leaves the method.
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setCfaActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cfaActive' to null.");
                }
            } else if (name.equals("cfbActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setCfbActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cfbActive' to null.");
                }
            } else if (name.equals("cfnaActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setCfnaActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cfnaActive' to null.");
                }
            } else if (name.equals("dndActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setDndActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dndActive' to null.");
                }
            } else if (name.equals("dndScheduleActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setDndScheduleActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dndScheduleActive' to null.");
                }
            } else if (name.equals("dndEndTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setDndEndTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setDndEndTime(null);
                }
            } else if (name.equals("dndStartTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setDndStartTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setDndStartTime(null);
                }
            } else if (name.equals("vmActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setVmActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vmActive' to null.");
                }
            } else if (name.equals("sharedLineActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setSharedLineActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sharedLineActive' to null.");
                }
            } else if (name.equals("followMeActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setFollowMeActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followMeActive' to null.");
                }
            } else if (name.equals("followMeType")) {
                // Null is allowed for followMeType and is kept as null on the plain object.
                if (reader.peek() != JsonToken.NULL) {
                    ((FeaturesModelRealmProxyInterface) obj).setFollowMeType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((FeaturesModelRealmProxyInterface) obj).setFollowMeType(null);
                }
            } else {
                // Unknown keys are skipped, including nested objects or arrays, so extra JSON
                // fields have no effect.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so the whole object is consumed even when id is
        // missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The plain object becomes managed here; what is returned is the copy in the realm, not
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a FeaturesModel into realm. A live proxy from the same realm file is
     * returned unchanged, one owned by another thread is rejected, and anything else is either
     * merged into the row with the same id (update true and a match) or inserted as a new row by
     * copy. The cache maps each source object to its managed result, so one source is written once
     * per call.
     */
    public static FeaturesModel copyOrUpdate(Realm realm, FeaturesModelColumnInfo columnInfo, FeaturesModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are always copied as values.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            if (((RealmObjectProxy)newObject).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)newObject).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // throws even if it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already managed here, so it is
                // returned as is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled earlier in this call returns its managed counterpart
        // instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeaturesModel) cachedRealmObject;
        }

        FeaturesModel realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id, which
        // routes the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FeaturesModel.class);
            long pkColumnKey = columnInfo.idIndex;
            // The lookup uses the source's id; -1 means no matching row.
            long rowIndex = table.findFirstString(pkColumnKey, ((FeaturesModelRealmProxyInterface) newObject).getId());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with defaults turned off, and the proxy is
                    // cached before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.FeaturesModelRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes into the wrapped row; copy creates a new one, and update is passed on to
        // it unchanged.
        return (canUpdate) ? update(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    /**
     * Creates a new row from all 15 values of newObject in one OsObjectBuilder pass and returns a
     * proxy over it. A cached result for the same source object is returned instead of writing a
     * second row.
     */
    public static FeaturesModel copy(Realm realm, FeaturesModelColumnInfo columnInfo, FeaturesModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeaturesModel) cachedRealmObject;
        }

        Table table = realm.getTable(FeaturesModel.class);
        // flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, ((FeaturesModelRealmProxyInterface) newObject).getId());
        // Values are read through FeaturesModelRealmProxyInterface, so newObject may be either a
        // plain model or a proxy from another realm.
        builder.addString(columnInfo.cfaNumberIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfaNumber());
        builder.addString(columnInfo.cfnaNumberIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfnaNumber());
        builder.addString(columnInfo.cfbNumberIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfbNumber());
        builder.addBoolean(columnInfo.cfaActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfaActive());
        builder.addBoolean(columnInfo.cfbActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfbActive());
        builder.addBoolean(columnInfo.cfnaActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfnaActive());
        builder.addBoolean(columnInfo.dndActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndActive());
        builder.addBoolean(columnInfo.dndScheduleActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndScheduleActive());
        builder.addString(columnInfo.dndEndTimeIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndEndTime());
        builder.addString(columnInfo.dndStartTimeIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndStartTime());
        builder.addBoolean(columnInfo.vmActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getVmActive());
        builder.addBoolean(columnInfo.sharedLineActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getSharedLineActive());
        builder.addBoolean(columnInfo.followMeActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getFollowMeActive());
        // addInteger takes the boxed value, so a null followMeType is passed on as null.
        builder.addInteger(columnInfo.followMeTypeIndex, ((FeaturesModelRealmProxyInterface) newObject).getFollowMeType());


        // createNewObject inserts the row; newProxyInstance wraps it with defaults turned off.
        FeaturesModelRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caching after creation lets later references to the same source, within this call, reuse
        // this row.
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Writes every column of newObject into the row already found by copyOrUpdate and returns the
     * existing proxy realmObject. The values are not compared first, so all 15 values from
     * newObject are written, not only the ones that differ.
     */
    public static FeaturesModel update(Realm realm, FeaturesModelColumnInfo columnInfo, FeaturesModel realmObject, FeaturesModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FeaturesModel.class);
        // A fresh builder is used for each call, so no values carry over between objects.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, ((FeaturesModelRealmProxyInterface) newObject).getId());
        builder.addString(columnInfo.cfaNumberIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfaNumber());
        builder.addString(columnInfo.cfnaNumberIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfnaNumber());
        builder.addString(columnInfo.cfbNumberIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfbNumber());
        builder.addBoolean(columnInfo.cfaActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfaActive());
        builder.addBoolean(columnInfo.cfbActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfbActive());
        builder.addBoolean(columnInfo.cfnaActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getCfnaActive());
        builder.addBoolean(columnInfo.dndActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndActive());
        builder.addBoolean(columnInfo.dndScheduleActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndScheduleActive());
        builder.addString(columnInfo.dndEndTimeIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndEndTime());
        builder.addString(columnInfo.dndStartTimeIndex, ((FeaturesModelRealmProxyInterface) newObject).getDndStartTime());
        builder.addBoolean(columnInfo.vmActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getVmActive());
        builder.addBoolean(columnInfo.sharedLineActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getSharedLineActive());
        builder.addBoolean(columnInfo.followMeActiveIndex, ((FeaturesModelRealmProxyInterface) newObject).getFollowMeActive());
        builder.addInteger(columnInfo.followMeTypeIndex, ((FeaturesModelRealmProxyInterface) newObject).getFollowMeType());

        // Updates an existing row with the collected values instead of creating one as
        // createNewObject does in copy.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds an unmanaged FeaturesModel holding the current values of a managed one. currentDepth
     * and maxDepth bound the copy: with maxDepth 0, the top call at depth 0 copies, while a call
     * at depth 1 returns null. The cache keeps one unmanaged instance per source object together
     * with the smallest depth at which it was reached.
     */
    public static FeaturesModel createDetachedCopy(FeaturesModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source also returns null, so callers get null rather than an exception.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData<RealmModel>) cache.get(realmObject);
        FeaturesModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeaturesModel();
            // The new entry records currentDepth as the depth this instance was first filled at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a smaller one, e.g. minDepth 1 and currentDepth
                // 2, so the earlier copy is reused as is.
                return (FeaturesModel) cachedObject.object;
            } else {
                // Reached at a smaller depth than before, e.g. minDepth 3 and currentDepth 1: the
                // same instance is refilled and minDepth lowered to 1.
                unmanagedObject = (FeaturesModel) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setId(((FeaturesModelRealmProxyInterface) realmObject).getId());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setCfaNumber(((FeaturesModelRealmProxyInterface) realmObject).getCfaNumber());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setCfnaNumber(((FeaturesModelRealmProxyInterface) realmObject).getCfnaNumber());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setCfbNumber(((FeaturesModelRealmProxyInterface) realmObject).getCfbNumber());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setCfaActive(((FeaturesModelRealmProxyInterface) realmObject).getCfaActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setCfbActive(((FeaturesModelRealmProxyInterface) realmObject).getCfbActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setCfnaActive(((FeaturesModelRealmProxyInterface) realmObject).getCfnaActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setDndActive(((FeaturesModelRealmProxyInterface) realmObject).getDndActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setDndScheduleActive(((FeaturesModelRealmProxyInterface) realmObject).getDndScheduleActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setDndEndTime(((FeaturesModelRealmProxyInterface) realmObject).getDndEndTime());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setDndStartTime(((FeaturesModelRealmProxyInterface) realmObject).getDndStartTime());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setVmActive(((FeaturesModelRealmProxyInterface) realmObject).getVmActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setSharedLineActive(((FeaturesModelRealmProxyInterface) realmObject).getSharedLineActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setFollowMeActive(((FeaturesModelRealmProxyInterface) realmObject).getFollowMeActive());
        ((FeaturesModelRealmProxyInterface) unmanagedObject).setFollowMeType(((FeaturesModelRealmProxyInterface) realmObject).getFollowMeType());

        // Returns the same instance the cache holds for realmObject, so repeated calls for one
        // source share one copy.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The shared ObjectContext is filled, the proxy picks it
     * up through realm$injectObjectContext, and the context is cleared so the next construction
     * cannot reuse this row. Column info is looked up from realm's schema rather than taken as a
     * parameter.
     */
    static FeaturesModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns off default values, so setter calls made during construction are dropped and
        // the row keeps its stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FeaturesModel.class), false, Collections.<String>emptyList());
        io.realm.FeaturesModelRealmProxy obj = new io.realm.FeaturesModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object straight to the native table and returns its object key, without creating
     * a proxy. An object already managed by this realm file is not written again; its existing key
     * is returned. A new row is created with the object's id, and an id already present goes to
     * Table.throwDuplicatePrimaryKeyException instead of creating a row.
     */
    public static long insert(Realm realm, FeaturesModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(FeaturesModel.class);
        long tableNativePtr = table.getNativePtr();
        FeaturesModelColumnInfo columnInfo = (FeaturesModelColumnInfo) realm.getSchema().getColumnInfo(FeaturesModel.class);
        long pkColumnKey = columnInfo.idIndex;
        // Starts as NO_MATCH so that, when the lookup is skipped, the code below creates a row.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FeaturesModelRealmProxyInterface) object).getId();
        // A null id skips the lookup and is passed as is to createRowWithPrimaryKey.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before the column writes and maps the source object to its row
        // key.
        cache.put(object, rowIndex);
        String realmGet$cfaNumber = ((FeaturesModelRealmProxyInterface)object).getCfaNumber();
        // A null string is skipped rather than written, leaving the column as the new row created
        // it.
        if (realmGet$cfaNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cfaNumberIndex, rowIndex, realmGet$cfaNumber, false);
        }
        String realmGet$cfnaNumber = ((FeaturesModelRealmProxyInterface)object).getCfnaNumber();
        if (realmGet$cfnaNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cfnaNumberIndex, rowIndex, realmGet$cfnaNumber, false);
        }
        String realmGet$cfbNumber = ((FeaturesModelRealmProxyInterface)object).getCfbNumber();
        if (realmGet$cfbNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cfbNumberIndex, rowIndex, realmGet$cfbNumber, false);
        }
        // Booleans are always written; the final false on each native call marks the write as not
        // a default value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cfaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfaActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cfbActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfbActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cfnaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfnaActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dndActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dndScheduleActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndScheduleActive(), false);
        String realmGet$dndEndTime = ((FeaturesModelRealmProxyInterface)object).getDndEndTime();
        if (realmGet$dndEndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dndEndTimeIndex, rowIndex, realmGet$dndEndTime, false);
        }
        String realmGet$dndStartTime = ((FeaturesModelRealmProxyInterface)object).getDndStartTime();
        if (realmGet$dndStartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dndStartTimeIndex, rowIndex, realmGet$dndStartTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.vmActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getVmActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedLineActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getSharedLineActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followMeActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getFollowMeActive(), false);
        Number realmGet$followMeType = ((FeaturesModelRealmProxyInterface)object).getFollowMeType();
        // A null followMeType is skipped, whereas insertOrUpdate writes an explicit null.
        if (realmGet$followMeType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.followMeTypeIndex, rowIndex, realmGet$followMeType.longValue(), false);
        }
        // Returns the new row's key, the same value put in the cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are looked up once for the
     * whole iterator. Objects already in the cache are skipped, so a source object listed twice is
     * written once, and objects managed by this realm only get their existing key recorded. Every
     * other object goes through the same id lookup and field writes as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeaturesModel.class);
        long tableNativePtr = table.getNativePtr();
        FeaturesModelColumnInfo columnInfo = (FeaturesModelColumnInfo) realm.getSchema().getColumnInfo(FeaturesModel.class);
        long pkColumnKey = columnInfo.idIndex;
        FeaturesModel object = null;
        while (objects.hasNext()) {
            // The cast requires each element to be a FeaturesModel; any other type throws
            // ClassCastException.
            object = (FeaturesModel) objects.next();
            // The cache check covers both objects written earlier in this loop and objects placed
            // there by the caller.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        // continue skips all writes for an object already stored in this realm.
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((FeaturesModelRealmProxyInterface) object).getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Same duplicate-id branch as the single insert: a second object with an id
                    // already in the table is not given a new row.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cfaNumber = ((FeaturesModelRealmProxyInterface)object).getCfaNumber();
                if (realmGet$cfaNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cfaNumberIndex, rowIndex, realmGet$cfaNumber, false);
                }
                String realmGet$cfnaNumber = ((FeaturesModelRealmProxyInterface)object).getCfnaNumber();
                if (realmGet$cfnaNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cfnaNumberIndex, rowIndex, realmGet$cfnaNumber, false);
                }
                String realmGet$cfbNumber = ((FeaturesModelRealmProxyInterface)object).getCfbNumber();
                if (realmGet$cfbNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cfbNumberIndex, rowIndex, realmGet$cfbNumber, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cfaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfaActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cfbActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfbActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cfnaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfnaActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dndActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dndScheduleActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndScheduleActive(), false);
                String realmGet$dndEndTime = ((FeaturesModelRealmProxyInterface)object).getDndEndTime();
                if (realmGet$dndEndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dndEndTimeIndex, rowIndex, realmGet$dndEndTime, false);
                }
                String realmGet$dndStartTime = ((FeaturesModelRealmProxyInterface)object).getDndStartTime();
                if (realmGet$dndStartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dndStartTimeIndex, rowIndex, realmGet$dndStartTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.vmActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getVmActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedLineActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getSharedLineActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followMeActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getFollowMeActive(), false);
                Number realmGet$followMeType = ((FeaturesModelRealmProxyInterface)object).getFollowMeType();
                if (realmGet$followMeType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.followMeTypeIndex, rowIndex, realmGet$followMeType.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of going to the duplicate branch,
     * and every column is written, nulls included. Example: an existing row "a" with cfaActive
     * true and an object "a" with cfaActive false ends with cfaActive false and all other columns
     * taken from the object.
     */
    public static long insertOrUpdate(Realm realm, FeaturesModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(FeaturesModel.class);
        long tableNativePtr = table.getNativePtr();
        FeaturesModelColumnInfo columnInfo = (FeaturesModelColumnInfo) realm.getSchema().getColumnInfo(FeaturesModel.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FeaturesModelRealmProxyInterface) object).getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing id creates a row; a found one is written over in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$cfaNumber = ((FeaturesModelRealmProxyInterface)object).getCfaNumber();
        if (realmGet$cfaNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cfaNumberIndex, rowIndex, realmGet$cfaNumber, false);
        } else {
            // A null value leads to a nativeSetNull call instead of being skipped as in insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.cfaNumberIndex, rowIndex, false);
        }
        String realmGet$cfnaNumber = ((FeaturesModelRealmProxyInterface)object).getCfnaNumber();
        if (realmGet$cfnaNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cfnaNumberIndex, rowIndex, realmGet$cfnaNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cfnaNumberIndex, rowIndex, false);
        }
        String realmGet$cfbNumber = ((FeaturesModelRealmProxyInterface)object).getCfbNumber();
        if (realmGet$cfbNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cfbNumberIndex, rowIndex, realmGet$cfbNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cfbNumberIndex, rowIndex, false);
        }
        // Booleans are written the same way as in insert, unconditionally, with the default flag
        // off.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cfaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfaActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cfbActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfbActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cfnaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfnaActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dndActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dndScheduleActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndScheduleActive(), false);
        String realmGet$dndEndTime = ((FeaturesModelRealmProxyInterface)object).getDndEndTime();
        if (realmGet$dndEndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dndEndTimeIndex, rowIndex, realmGet$dndEndTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dndEndTimeIndex, rowIndex, false);
        }
        String realmGet$dndStartTime = ((FeaturesModelRealmProxyInterface)object).getDndStartTime();
        if (realmGet$dndStartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dndStartTimeIndex, rowIndex, realmGet$dndStartTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dndStartTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.vmActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getVmActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedLineActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getSharedLineActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followMeActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getFollowMeActive(), false);
        Number realmGet$followMeType = ((FeaturesModelRealmProxyInterface)object).getFollowMeType();
        // followMeType goes to nativeSetLong or nativeSetNull, so the row's previous value never
        // survives a call.
        if (realmGet$followMeType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.followMeTypeIndex, rowIndex, realmGet$followMeType.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.followMeTypeIndex, rowIndex, false);
        }
        // The key is that of the reused row when the id existed, otherwise of the new row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and same-realm shortcut as the bulk
     * insert. Rows with a matching id are reused, so two different objects with the same id both
     * succeed and the later one's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeaturesModel.class);
        long tableNativePtr = table.getNativePtr();
        FeaturesModelColumnInfo columnInfo = (FeaturesModelColumnInfo) realm.getSchema().getColumnInfo(FeaturesModel.class);
        long pkColumnKey = columnInfo.idIndex;
        FeaturesModel object = null;
        while (objects.hasNext()) {
            object = (FeaturesModel) objects.next();
            // Objects already in the cache are left alone, so a source object listed twice is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((FeaturesModelRealmProxyInterface) object).getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A row is created only when no row with this id exists yet, including one
                    // created earlier in the same loop.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cfaNumber = ((FeaturesModelRealmProxyInterface)object).getCfaNumber();
                if (realmGet$cfaNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cfaNumberIndex, rowIndex, realmGet$cfaNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cfaNumberIndex, rowIndex, false);
                }
                String realmGet$cfnaNumber = ((FeaturesModelRealmProxyInterface)object).getCfnaNumber();
                if (realmGet$cfnaNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cfnaNumberIndex, rowIndex, realmGet$cfnaNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cfnaNumberIndex, rowIndex, false);
                }
                String realmGet$cfbNumber = ((FeaturesModelRealmProxyInterface)object).getCfbNumber();
                if (realmGet$cfbNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cfbNumberIndex, rowIndex, realmGet$cfbNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cfbNumberIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cfaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfaActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cfbActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfbActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cfnaActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getCfnaActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dndActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dndScheduleActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getDndScheduleActive(), false);
                String realmGet$dndEndTime = ((FeaturesModelRealmProxyInterface)object).getDndEndTime();
                if (realmGet$dndEndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dndEndTimeIndex, rowIndex, realmGet$dndEndTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dndEndTimeIndex, rowIndex, false);
                }
                String realmGet$dndStartTime = ((FeaturesModelRealmProxyInterface)object).getDndStartTime();
                if (realmGet$dndStartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dndStartTimeIndex, rowIndex, realmGet$dndStartTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dndStartTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.vmActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getVmActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedLineActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getSharedLineActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followMeActiveIndex, rowIndex, ((FeaturesModelRealmProxyInterface)object).getFollowMeActive(), false);
                Number realmGet$followMeType = ((FeaturesModelRealmProxyInterface)object).getFollowMeType();
                if (realmGet$followMeType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.followMeTypeIndex, rowIndex, realmGet$followMeType.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.followMeTypeIndex, rowIndex, false);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" for a deleted object or a closed realm before any getter runs,
        // since the getters begin with checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output has the form FeaturesModel =
        // proxy[{id:a},{cfaNumber:...},...,{followMeType:null}], one {name:value} group per column
        // in schema order.
        StringBuilder stringBuilder = new StringBuilder("FeaturesModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfaNumber:");
        stringBuilder.append(getCfaNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfnaNumber:");
        stringBuilder.append(getCfnaNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfbNumber:");
        stringBuilder.append(getCfbNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfaActive:");
        stringBuilder.append(getCfaActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfbActive:");
        stringBuilder.append(getCfbActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cfnaActive:");
        stringBuilder.append(getCfnaActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dndActive:");
        stringBuilder.append(getDndActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dndScheduleActive:");
        stringBuilder.append(getDndScheduleActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dndEndTime:");
        stringBuilder.append(getDndEndTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dndStartTime:");
        stringBuilder.append(getDndStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vmActive:");
        stringBuilder.append(getVmActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sharedLineActive:");
        stringBuilder.append(getSharedLineActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followMeActive:");
        stringBuilder.append(getFollowMeActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followMeType:");
        // followMeType is a boxed Integer; a null value is printed as the text "null".
        stringBuilder.append(getFollowMeType() != null ? getFollowMeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits with key ^ (key >>> 32), e.g. key 5 contributes 5 and
        // key 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeaturesModelRealmProxy aFeaturesModel = (FeaturesModelRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aFeaturesModel.proxyState.getRealm$realm();
        // Paths are compared null-safely: two null paths count as equal.
        if (realm.getPath() == null ? otherRealm.getPath() != null : !realm.getPath().equals(otherRealm.getPath())) return false;
        // Both the version number and the shared realm's VersionID must match, so the same row
        // seen from two realms at different versions is not equal.
        if (realm.getVersion() != otherRealm.getVersion()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFeaturesModel.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are compared last, once file, version and table are known to match.
        if (proxyState.getRow$realm().getObjectKey() != aFeaturesModel.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

}
