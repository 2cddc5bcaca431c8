/*
 * Maps CallLogEntry objects onto rows of the "CallLogEntryModel" table of a Realm database, which
 * has 17 columns with id as the primary key. CallLogEntryModelColumnInfo resolves the column keys
 * from the schema once. The proxy then reads and writes its row through ProxyState, whose realm
 * and row come from BaseRealm.objectContext; each caller fills that context just before building a
 * proxy and clears it afterwards. Static helpers bring data in from JSON objects, JSON streams and
 * unmanaged objects (copy, copyOrUpdate, insert, insertOrUpdate), and they also build unmanaged
 * copies back out. Each entry point looks a row up by id, then creates a row, overwrites it or
 * takes the duplicate-key branch.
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

import app.calllog.CallLogEntry;

/**
 * Managed view of one CallLogEntry row. Every overridden accessor goes to the row instead of the
 * superclass fields, so values live in the database and a setter changes stored data as soon as it
 * runs.
 */
public class CallLogEntryModelRealmProxy extends CallLogEntry
    implements RealmObjectProxy, CallLogEntryModelRealmInterface {

	private static final String PACKAGE_NAME = "";
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance,
     * so the declared schema is created a single time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Caches the column key of each of the 17 persisted properties, so accessors index the row
     * directly instead of looking up a name on every call.
     */
    static final class CallLogEntryModelColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key that addColumnDetails returned for the property of the same
         * name. The keys are valid only for the schema they were read from.
         */
        long idIndex;
        long typeIndex;
        long startTimeIndex;
        long acceptTimeIndex;
        long missedIndex;
        long phoneNumberIndex;
        long wasSeenIndex;
        long callIdIndex;
        long durationInMsecIndex;
        long declinedIndex;
        long shakenResultIndex;
        long blockedIndex;
        long xrtpIndex;
        long durationIndex;
        long codecsIndex;
        long releaseCodeIndex;
        long nIPCountIndex;

        CallLogEntryModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 17 matches the columns registered below and the property count declared in
            // createExpectedObjectSchemaInfo; all three must change together when a property is
            // added.
            super(17);
            // The lookup uses the table name "CallLogEntryModel", the same name given to the
            // schema builder and returned by getSimpleClassName, not the Java class name
            // CallLogEntry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CallLogEntryModel");
            // The Java field name and the stored column name are the same for every property here,
            // so both arguments repeat it.
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.typeIndex = this.addColumnDetails("type", "type", objectSchemaInfo);
            this.startTimeIndex = this.addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.acceptTimeIndex = this.addColumnDetails("acceptTime", "acceptTime", objectSchemaInfo);
            this.missedIndex = this.addColumnDetails("missed", "missed", objectSchemaInfo);
            this.phoneNumberIndex = this.addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            this.wasSeenIndex = this.addColumnDetails("wasSeen", "wasSeen", objectSchemaInfo);
            this.callIdIndex = this.addColumnDetails("callId", "callId", objectSchemaInfo);
            this.durationInMsecIndex = this.addColumnDetails("durationInMsec", "durationInMsec", objectSchemaInfo);
            this.declinedIndex = this.addColumnDetails("declined", "declined", objectSchemaInfo);
            this.shakenResultIndex = this.addColumnDetails("shakenResult", "shakenResult", objectSchemaInfo);
            this.blockedIndex = this.addColumnDetails("blocked", "blocked", objectSchemaInfo);
            this.xrtpIndex = this.addColumnDetails("xrtp", "xrtp", objectSchemaInfo);
            this.durationIndex = this.addColumnDetails("duration", "duration", objectSchemaInfo);
            this.codecsIndex = this.addColumnDetails("codecs", "codecs", objectSchemaInfo);
            this.releaseCodeIndex = this.addColumnDetails("releaseCode", "releaseCode", objectSchemaInfo);
            this.nIPCountIndex = this.addColumnDetails("nIPCount", "nIPCount", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes the mutability flag,
         * and copy(src, this) then transfers the 17 keys.
         */
        CallLogEntryModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CallLogEntryModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CallLogEntryModelColumnInfo src = (CallLogEntryModelColumnInfo) rawSrc;
            final CallLogEntryModelColumnInfo dst = (CallLogEntryModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.acceptTimeIndex = src.acceptTimeIndex;
            dst.missedIndex = src.missedIndex;
            dst.phoneNumberIndex = src.phoneNumberIndex;
            dst.wasSeenIndex = src.wasSeenIndex;
            dst.callIdIndex = src.callIdIndex;
            dst.durationInMsecIndex = src.durationInMsecIndex;
            dst.declinedIndex = src.declinedIndex;
            dst.shakenResultIndex = src.shakenResultIndex;
            dst.blockedIndex = src.blockedIndex;
            dst.xrtpIndex = src.xrtpIndex;
            dst.durationIndex = src.durationIndex;
            dst.codecsIndex = src.codecsIndex;
            dst.releaseCodeIndex = src.releaseCodeIndex;
            dst.nIPCountIndex = src.nIPCountIndex;
        }
    }

    /**
     * Set by realm$injectObjectContext from the shared object context; it is null until that
     * method runs.
     */
    private CallLogEntryModelColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. Its state decides whether a setter
     * writes straight to the row or only records a default.
     */
    private ProxyState<CallLogEntry> proxyState;

    /**
     * Package-private, so proxies are created only from within the io.realm package. Each path
     * shown here fills BaseRealm.objectContext before calling it.
     */
    CallLogEntryModelRealmProxy() {
        // proxyState must already exist when this line runs, which means realm$injectObjectContext
        // has been called on this instance. Once construction is marked finished, setters take
        // their direct-write branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and import options from the shared context into a new
     * ProxyState. The early return makes a second call harmless and keeps the first binding, so
     * the proxy is not re-pointed at another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The caller (newProxyInstance, copyOrUpdate or createOrUpdateUsingJsonObject) must fill
        // this context before constructing the proxy and clear it afterwards. Otherwise the proxy
        // binds to whatever row was left in the context.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds column info for this table. Every caller shown passes
        // info obtained for CallLogEntry.class.
        columnInfo = (CallLogEntryModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CallLogEntry>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getLogId() {
        // Each getter checks the realm first, so a read through an invalid realm raises an
        // exception before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed when the row is created, so this setter never writes. During
     * construction it does nothing; afterwards it checks the realm and always throws
     * RealmException.
     */
    @Override
    public void setLogId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getType() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long, and the cast keeps only the low 32 bits. For example, a stored
        // 3000000000 comes back as -1294967296.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * All setters follow one pattern. After construction they write to the row at once. During
     * construction they write only when the context accepts default values, passing true as the
     * last table argument so the value counts as a default. Otherwise the value is dropped.
     */
    @Override
    public void setType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.typeIndex, (long) value);
            return;
        }

        // Reached while the proxy is still being built. With acceptDefaultValue false nothing is
        // written, and the row keeps what the creation path stored.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date getStartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startTimeIndex);
    }

    /**
     * startTime is a required column, so null is rejected in both branches. The check runs before
     * any write, which leaves the row unchanged.
     */
    @Override
    public void setStartTime(Date value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.startTimeIndex, value);
            return;
        }

        // The same null rule applies to default-value writes, which go through the table with the
        // row's object key instead of through the row itself.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            }
            row.getTable().setDate(columnInfo.startTimeIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date getAcceptTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.acceptTimeIndex);
    }

    @Override
    public void setAcceptTime(Date value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'acceptTime' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.acceptTimeIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'acceptTime' to null.");
            }
            row.getTable().setDate(columnInfo.acceptTimeIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Boolean columns need no null handling, since a primitive cannot be null.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isMissed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.missedIndex);
    }

    @Override
    public void setMissed(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.missedIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.missedIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * String getters return whatever the row holds. The schema marks the column required, which is
     * why the matching setters reject null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getPhoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberIndex);
    }

    /**
     * Same pattern as setStartTime: null fails with IllegalArgumentException both after
     * construction and in the default-value branch, before anything is written.
     */
    @Override
    public void setPhoneNumber(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumber' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.phoneNumberIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumber' to null.");
            }
            row.getTable().setString(columnInfo.phoneNumberIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isWasSeen() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.wasSeenIndex);
    }

    @Override
    public void setWasSeen(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.wasSeenIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.wasSeenIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCallId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.callIdIndex);
    }

    @Override
    public void setCallId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'callId' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.callIdIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'callId' to null.");
            }
            row.getTable().setString(columnInfo.callIdIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * durationInMsec keeps the full 64-bit value, unlike type, duration and nIPCount, which are
     * narrowed to int on read.
     */
    @Override
    @SuppressWarnings("cast")
    public long getDurationInMsec() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationInMsecIndex);
    }

    /**
     * The long is written as-is, with no range check.
     */
    @Override
    public void setDurationInMsec(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.durationInMsecIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationInMsecIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isDeclined() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.declinedIndex);
    }

    @Override
    public void setDeclined(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.declinedIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.declinedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getShakenResult() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shakenResultIndex);
    }

    @Override
    public void setShakenResult(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shakenResult' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.shakenResultIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shakenResult' to null.");
            }
            row.getTable().setString(columnInfo.shakenResultIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Despite the name, blocked is a String column, so its setter requires non-null text.
     */
    @Override
    @SuppressWarnings("cast")
    public String getBlocked() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.blockedIndex);
    }

    @Override
    public void setBlocked(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blocked' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.blockedIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blocked' to null.");
            }
            row.getTable().setString(columnInfo.blockedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getXrtp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xrtpIndex);
    }

    @Override
    public void setXrtp(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xrtp' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.xrtpIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xrtp' to null.");
            }
            row.getTable().setString(columnInfo.xrtpIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * The int is widened to long on write and narrowed back on read, so any int round-trips
     * unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int getDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationIndex);
    }

    @Override
    public void setDuration(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.durationIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCodecs() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codecsIndex);
    }

    @Override
    public void setCodecs(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'codecs' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.codecsIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'codecs' to null.");
            }
            row.getTable().setString(columnInfo.codecsIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getReleaseCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.releaseCodeIndex);
    }

    @Override
    public void setReleaseCode(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'releaseCode' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.releaseCodeIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'releaseCode' to null.");
            }
            row.getTable().setString(columnInfo.releaseCodeIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the column named nIPCount; the accessor name differs from it only in letter case.
     */
    @Override
    @SuppressWarnings("cast")
    public int getNipCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nIPCountIndex);
    }

    @Override
    public void setNipCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.nIPCountIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nIPCountIndex, row.getObjectKey(), (long) value, true);
        }
    }

    /**
     * Exposes the state to the static helpers, which use it to find the owning realm and row of
     * objects passed in to them.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the table shape the code expects: 17 persisted properties in the same order as the
     * column info fields. The boolean flags mark id alone as primary key, no property as indexed,
     * and every property as required.
     */
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 17 and 0 give the persisted and computed property totals; 17 must agree with
        // the addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CallLogEntryModel", false, 17, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "startTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("", "acceptTime", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("", "missed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "phoneNumber", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "wasSeen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "callId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "durationInMsec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "declined", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "shakenResult", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "blocked", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "xrtp", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "codecs", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "releaseCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "nIPCount", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load rather than a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema. This is the type that the helpers below cast
     * realm.getSchema().getColumnInfo(CallLogEntry.class) to.
     */
    public static CallLogEntryModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CallLogEntryModelColumnInfo(schemaInfo);
    }

    /**
     * The table name, shared with ClassNameHolder.CLASS_NAME and with the schema lookups in this
     * class.
     */
    public static String getSimpleClassName() {
        return "CallLogEntryModel";
    }

    /**
     * Holds the same table name as a compile-time constant, for places that need a constant
     * expression.
     */
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "CallLogEntryModel";
    }

    /**
     * Builds a managed object from a JSONObject, or updates one. With update true, an existing row
     * with the JSON id is reused; otherwise a new row is created with that id. Every other key
     * present is then applied through the setters, and keys that are absent leave their columns
     * untouched. An explicit JSON null for a required field ends in IllegalArgumentException,
     * possibly after earlier fields were already written.
     */
    @SuppressWarnings("cast")
    public static CallLogEntry createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when the object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        CallLogEntry obj = null;
        if (update) {
            Table table = realm.getTable(CallLogEntry.class);
            final CallLogEntryModelColumnInfo columnInfo = (CallLogEntryModelColumnInfo) realm.getSchema().getColumnInfo(CallLogEntry.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Stays NO_MATCH when the id is JSON null, so a null id never matches an existing row
            // here.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // The context is filled only around the constructor call. The finally clears it even
            // if construction throws, so a later proxy cannot pick up this row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CallLogEntry.class), false, Collections.<String> emptyList());
                    // The proxy is built with acceptDefaultValue false, and the constructor
                    // finishes its construction, so the setters below write straight into the
                    // found row.
                    obj = new io.realm.CallLogEntryModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row had this id.
        if (obj == null) {
            if (json.has("id")) {
                // A JSON null id asks createObjectInternal for a row whose primary key is null.
                if (json.isNull("id")) {
                    obj = (io.realm.CallLogEntryModelRealmProxy) realm.createObjectInternal(CallLogEntry.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.CallLogEntryModelRealmProxy) realm.createObjectInternal(CallLogEntry.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Without an id key, no row is created at all.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // getInt converts the JSON value. A value that cannot be read as a number raises the
        // org.json JSONException.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setType((int) json.getInt("type"));
            }
        }
        // startTime and acceptTime accept either a date string or a number of milliseconds since
        // the epoch. A JSON null is passed on to the setter, which rejects it for this required
        // column.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                ((CallLogEntryModelRealmInterface) obj).setStartTime(null);
            } else {
                // The raw value's type picks the branch. A String goes through
                // JsonUtils.stringToDate; anything else is read with getLong, so 1500 becomes a
                // Date 1.5 seconds after the epoch.
                Object timestamp = json.get("startTime");
                if (timestamp instanceof String) {
                    ((CallLogEntryModelRealmInterface) obj).setStartTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setStartTime(new Date(json.getLong("startTime")));
                }
            }
        }
        if (json.has("acceptTime")) {
            if (json.isNull("acceptTime")) {
                ((CallLogEntryModelRealmInterface) obj).setAcceptTime(null);
            } else {
                Object timestamp = json.get("acceptTime");
                if (timestamp instanceof String) {
                    ((CallLogEntryModelRealmInterface) obj).setAcceptTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setAcceptTime(new Date(json.getLong("acceptTime")));
                }
            }
        }
        if (json.has("missed")) {
            if (json.isNull("missed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'missed' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setMissed((boolean) json.getBoolean("missed"));
            }
        }
        // For String fields, a JSON null is forwarded to the setter, which throws because the
        // column is required. For boolean and number fields, the check here throws instead.
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                ((CallLogEntryModelRealmInterface) obj).setPhoneNumber(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setPhoneNumber((String) json.getString("phoneNumber"));
            }
        }
        if (json.has("wasSeen")) {
            if (json.isNull("wasSeen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wasSeen' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setWasSeen((boolean) json.getBoolean("wasSeen"));
            }
        }
        if (json.has("callId")) {
            if (json.isNull("callId")) {
                ((CallLogEntryModelRealmInterface) obj).setCallId(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setCallId((String) json.getString("callId"));
            }
        }
        // getLong keeps the full 64-bit duration.
        if (json.has("durationInMsec")) {
            if (json.isNull("durationInMsec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'durationInMsec' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setDurationInMsec((long) json.getLong("durationInMsec"));
            }
        }
        if (json.has("declined")) {
            if (json.isNull("declined")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'declined' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setDeclined((boolean) json.getBoolean("declined"));
            }
        }
        if (json.has("shakenResult")) {
            if (json.isNull("shakenResult")) {
                ((CallLogEntryModelRealmInterface) obj).setShakenResult(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setShakenResult((String) json.getString("shakenResult"));
            }
        }
        if (json.has("blocked")) {
            if (json.isNull("blocked")) {
                ((CallLogEntryModelRealmInterface) obj).setBlocked(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setBlocked((String) json.getString("blocked"));
            }
        }
        if (json.has("xrtp")) {
            if (json.isNull("xrtp")) {
                ((CallLogEntryModelRealmInterface) obj).setXrtp(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setXrtp((String) json.getString("xrtp"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setDuration((int) json.getInt("duration"));
            }
        }
        if (json.has("codecs")) {
            if (json.isNull("codecs")) {
                ((CallLogEntryModelRealmInterface) obj).setCodecs(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setCodecs((String) json.getString("codecs"));
            }
        }
        if (json.has("releaseCode")) {
            if (json.isNull("releaseCode")) {
                ((CallLogEntryModelRealmInterface) obj).setReleaseCode(null);
            } else {
                ((CallLogEntryModelRealmInterface) obj).setReleaseCode((String) json.getString("releaseCode"));
            }
        }
        if (json.has("nIPCount")) {
            if (json.isNull("nIPCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nIPCount' to null.");
            } else {
                ((CallLogEntryModelRealmInterface) obj).setNipCount((int) json.getInt("nIPCount"));
            }
        }
        // On the create path, obj is the proxy returned by createObjectInternal; on the update
        // path, it is the proxy over the found row.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged CallLogEntry, field by field in
     * stream order, then passes it to realm.H2 and returns the result. Unknown keys are skipped.
     * The id key must appear somewhere in the object, or the method throws after reading the
     * object to its end.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CallLogEntry createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether an id key appeared at all; a JSON null id still counts.
        boolean jsonHasPrimaryKey = false;
        // Values go into a plain object first, so nothing is handed on until the whole JSON object
        // has been read.
        final CallLogEntry obj = new CallLogEntry();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek does not consume, which lets the branch choose between skipValue for null
                // and a typed read. Each branch consumes exactly one value, so the reader stays
                // aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setLogId(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setLogId((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setType((int) reader.nextInt());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setStartTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // The number is taken as milliseconds since the epoch.
                    long timestamp = reader.nextLong();
                    // Only non-negative numbers are stored. A negative timestamp such as -5 is
                    // consumed but leaves startTime as it was on the new object.
                    if (timestamp > -1) {
                        ((CallLogEntryModelRealmInterface) obj).setStartTime(new Date(timestamp));
                    }
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setStartTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("acceptTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setAcceptTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((CallLogEntryModelRealmInterface) obj).setAcceptTime(new Date(timestamp));
                    }
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setAcceptTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("missed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'missed' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setMissed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("phoneNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setPhoneNumber(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setPhoneNumber((String) reader.nextString());
                }
            } else if (name.equals("wasSeen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wasSeen' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setWasSeen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("callId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setCallId(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setCallId((String) reader.nextString());
                }
            } else if (name.equals("durationInMsec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'durationInMsec' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setDurationInMsec((long) reader.nextLong());
                }
            } else if (name.equals("declined")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'declined' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setDeclined((boolean) reader.nextBoolean());
                }
            } else if (name.equals("shakenResult")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setShakenResult(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setShakenResult((String) reader.nextString());
                }
            } else if (name.equals("blocked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setBlocked(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setBlocked((String) reader.nextString());
                }
            } else if (name.equals("xrtp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setXrtp(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setXrtp((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setDuration((int) reader.nextInt());
                }
            } else if (name.equals("codecs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setCodecs(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setCodecs((String) reader.nextString());
                }
            } else if (name.equals("releaseCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CallLogEntryModelRealmInterface) obj).setReleaseCode(null);
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setReleaseCode((String) reader.nextString());
                }
            } else if (name.equals("nIPCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nIPCount' to null.");
                } else {
                    ((CallLogEntryModelRealmInterface) obj).setNipCount((int) reader.nextInt());
                }
            } else {
                // Unrecognized keys, including nested objects and arrays, are consumed whole, so
                // parsing resumes at the next key.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. It must follow the loop so that the reader ends up
        // positioned after this object.
        reader.endObject();
        // Checked only after the full object is read, because id may come after the other keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The filled object reaches realm.H2 only after the id check has passed.
        return realm.H2(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the shared context, constructing the proxy
     * and clearing the context again.
     */
    static CallLogEntryModelRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Uses acceptDefaultValue false and no excluded fields, since the proxy is a plain view of
        // a row that already holds its values.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(CallLogEntry.class), false, Collections.<String> emptyList());
        CallLogEntryModelRealmProxy obj = new CallLogEntryModelRealmProxy();
        // Cleared right after construction, so a later construction does not inherit this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Brings an object into this realm and returns a managed CallLogEntry. A managed object from
     * the same file is returned unchanged, and an object already handled in this operation comes
     * from the cache. Otherwise, with update true and a row matching the id, update overwrites
     * that row; in every other case copy creates a new row.
     */
    public static CallLogEntry copyOrUpdate(Realm realm, CallLogEntryModelColumnInfo columnInfo, CallLogEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The shortcut is taken only when d1_2.v7 returns false for the object; only then is the
        // object's own realm compared with this one.
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects cannot move between realm instances on different threads. This
                // throws before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path on the same thread means the object already lives in this realm, so no
                // copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one call tree, the cache maps each source object to its managed counterpart, so
        // an object reached twice is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CallLogEntry) cachedRealmObject;
        }

        CallLogEntryModelRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(CallLogEntry.class);
            // The lookup uses the source object's id, and a null id is passed straight to
            // findFirstString.
            long rowIndex = table.findFirstString(columnInfo.idIndex, ((CallLogEntryModelRealmInterface) object).getLogId());
            // No row has this id, so copy must create one; canUpdate false routes the call there.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Builds a proxy over the found row with the same fill-construct-clear
                    // sequence as newProxyInstance, wrapped in try/finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new CallLogEntryModelRealmProxy();
                    // Cached before update runs, so any reference back to this object resolves to
                    // the same proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // When update is false, canUpdate is false too and copy is chosen. The update flag is
        // passed on to copy unchanged.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all 17 values of newObject in one OsObjectBuilder, wraps the row
     * in a proxy and records it in the cache. A cached entry skips the whole copy.
     */
    public static CallLogEntry copy(Realm realm, CallLogEntryModelColumnInfo columnInfo, CallLogEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CallLogEntry) cachedRealmObject;
        }

        Table table = realm.getTable(CallLogEntry.class);
        // The import flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values are read through the interface getters, so newObject may be an unmanaged object
        // or a proxy from another realm.
        builder.addString(columnInfo.idIndex, ((CallLogEntryModelRealmInterface) newObject).getLogId());
        builder.addInteger(columnInfo.typeIndex, ((CallLogEntryModelRealmInterface) newObject).getType());
        builder.addDate(columnInfo.startTimeIndex, ((CallLogEntryModelRealmInterface) newObject).getStartTime());
        builder.addDate(columnInfo.acceptTimeIndex, ((CallLogEntryModelRealmInterface) newObject).getAcceptTime());
        builder.addBoolean(columnInfo.missedIndex, ((CallLogEntryModelRealmInterface) newObject).isMissed());
        builder.addString(columnInfo.phoneNumberIndex, ((CallLogEntryModelRealmInterface) newObject).getPhoneNumber());
        builder.addBoolean(columnInfo.wasSeenIndex, ((CallLogEntryModelRealmInterface) newObject).isWasSeen());
        builder.addString(columnInfo.callIdIndex, ((CallLogEntryModelRealmInterface) newObject).getCallId());
        builder.addInteger(columnInfo.durationInMsecIndex, ((CallLogEntryModelRealmInterface) newObject).getDurationInMsec());
        builder.addBoolean(columnInfo.declinedIndex, ((CallLogEntryModelRealmInterface) newObject).isDeclined());
        builder.addString(columnInfo.shakenResultIndex, ((CallLogEntryModelRealmInterface) newObject).getShakenResult());
        builder.addString(columnInfo.blockedIndex, ((CallLogEntryModelRealmInterface) newObject).getBlocked());
        builder.addString(columnInfo.xrtpIndex, ((CallLogEntryModelRealmInterface) newObject).getXrtp());
        builder.addInteger(columnInfo.durationIndex, ((CallLogEntryModelRealmInterface) newObject).getDuration());
        builder.addString(columnInfo.codecsIndex, ((CallLogEntryModelRealmInterface) newObject).getCodecs());
        builder.addString(columnInfo.releaseCodeIndex, ((CallLogEntryModelRealmInterface) newObject).getReleaseCode());
        builder.addInteger(columnInfo.nIPCountIndex, ((CallLogEntryModelRealmInterface) newObject).getNipCount());

        // The row is created only here, after every value has been collected, and newProxyInstance
        // binds a proxy to it.
        CallLogEntryModelRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so that a second reference to newObject in the same operation returns this
        // proxy instead of creating another row.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight into the table through native setters, without creating a proxy,
     * and returns its object key. A managed object from this same realm file just returns its
     * existing key. Otherwise a row is created for its id; an id that already exists takes the
     * duplicate-key branch.
     */
    public static long insert(Realm realm, CallLogEntry object, Map<RealmModel, Long> cache) {
        // All four conditions must hold for the shortcut. The path comparison is what tells an
        // object of this realm apart from one of another file.
        if (object instanceof RealmObjectProxy
            && !d1_2.v7(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table table = realm.getTable(CallLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        final CallLogEntryModelColumnInfo columnInfo = (CallLogEntryModelColumnInfo) realm.getSchema().getColumnInfo(CallLogEntry.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((CallLogEntryModelRealmInterface) object).getLogId();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the search, so rowIndex stays NO_MATCH and the row is created with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // Reached when a row with this id already exists. This is where insert differs from
            // insertOrUpdate, which simply reuses that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written.
        cache.put(object, rowIndex);
        // The final false argument marks each write as a normal value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getType(), false);
        Date realmGet$startTime = ((CallLogEntryModelRealmInterface) object).getStartTime();
        // A null date or string is skipped, so nothing is written to that column of the new row.
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
        }
        Date realmGet$acceptTime = ((CallLogEntryModelRealmInterface) object).getAcceptTime();
        if (realmGet$acceptTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.acceptTimeIndex, rowIndex, realmGet$acceptTime.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.missedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isMissed(), false);
        String realmGet$phoneNumber = ((CallLogEntryModelRealmInterface) object).getPhoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wasSeenIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isWasSeen(), false);
        String realmGet$callId = ((CallLogEntryModelRealmInterface) object).getCallId();
        if (realmGet$callId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.callIdIndex, rowIndex, realmGet$callId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationInMsecIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDurationInMsec(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.declinedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isDeclined(), false);
        String realmGet$shakenResult = ((CallLogEntryModelRealmInterface) object).getShakenResult();
        if (realmGet$shakenResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shakenResultIndex, rowIndex, realmGet$shakenResult, false);
        }
        String realmGet$blocked = ((CallLogEntryModelRealmInterface) object).getBlocked();
        if (realmGet$blocked != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockedIndex, rowIndex, realmGet$blocked, false);
        }
        String realmGet$xrtp = ((CallLogEntryModelRealmInterface) object).getXrtp();
        if (realmGet$xrtp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xrtpIndex, rowIndex, realmGet$xrtp, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDuration(), false);
        String realmGet$codecs = ((CallLogEntryModelRealmInterface) object).getCodecs();
        if (realmGet$codecs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codecsIndex, rowIndex, realmGet$codecs, false);
        }
        String realmGet$releaseCode = ((CallLogEntryModelRealmInterface) object).getReleaseCode();
        if (realmGet$releaseCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.releaseCodeIndex, rowIndex, realmGet$releaseCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.nIPCountIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getNipCount(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each object of the iterator, sharing one table handle,
     * native pointer and column info across the batch. Objects already in the cache are skipped,
     * so a repeated object is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(CallLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        final CallLogEntryModelColumnInfo columnInfo = (CallLogEntryModelColumnInfo) realm.getSchema().getColumnInfo(CallLogEntry.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        CallLogEntry object = null;
        while (objects.hasNext()) {
            object = (CallLogEntry) objects.next();
            if (!cache.containsKey(object)) {
                // For a managed object of this same realm file, only its existing key is recorded,
                // and continue moves on without writing.
                if (object instanceof RealmObjectProxy
                    && !d1_2.v7(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((CallLogEntryModelRealmInterface) object).getLogId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // An id repeated within the batch also reaches this line, because earlier
                    // objects of the batch are already in the table.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached as soon as the row exists, so later repeats of the same object in the
                // batch are skipped.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getType(), false);
                Date realmGet$startTime = ((CallLogEntryModelRealmInterface) object).getStartTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
                }
                Date realmGet$acceptTime = ((CallLogEntryModelRealmInterface) object).getAcceptTime();
                if (realmGet$acceptTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.acceptTimeIndex, rowIndex, realmGet$acceptTime.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.missedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isMissed(), false);
                String realmGet$phoneNumber = ((CallLogEntryModelRealmInterface) object).getPhoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.wasSeenIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isWasSeen(), false);
                String realmGet$callId = ((CallLogEntryModelRealmInterface) object).getCallId();
                if (realmGet$callId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.callIdIndex, rowIndex, realmGet$callId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationInMsecIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDurationInMsec(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.declinedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isDeclined(), false);
                String realmGet$shakenResult = ((CallLogEntryModelRealmInterface) object).getShakenResult();
                if (realmGet$shakenResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shakenResultIndex, rowIndex, realmGet$shakenResult, false);
                }
                String realmGet$blocked = ((CallLogEntryModelRealmInterface) object).getBlocked();
                if (realmGet$blocked != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blockedIndex, rowIndex, realmGet$blocked, false);
                }
                String realmGet$xrtp = ((CallLogEntryModelRealmInterface) object).getXrtp();
                if (realmGet$xrtp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xrtpIndex, rowIndex, realmGet$xrtp, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDuration(), false);
                String realmGet$codecs = ((CallLogEntryModelRealmInterface) object).getCodecs();
                if (realmGet$codecs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codecsIndex, rowIndex, realmGet$codecs, false);
                }
                String realmGet$releaseCode = ((CallLogEntryModelRealmInterface) object).getReleaseCode();
                if (realmGet$releaseCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.releaseCodeIndex, rowIndex, realmGet$releaseCode, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.nIPCountIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getNipCount(), false);
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same id is reused and overwritten instead of
     * taking the duplicate-key branch. Every column is written, with nativeSetNull for null dates
     * and strings, so no value from the earlier row survives.
     */
    public static long insertOrUpdate(Realm realm, CallLogEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !d1_2.v7(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table table = realm.getTable(CallLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        final CallLogEntryModelColumnInfo columnInfo = (CallLogEntryModelColumnInfo) realm.getSchema().getColumnInfo(CallLogEntry.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((CallLogEntryModelRealmInterface) object).getLogId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a miss creates a row. A hit falls through with rowIndex pointing at the existing
        // row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // The key is cached before the columns are written, as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getType(), false);
        Date realmGet$startTime = ((CallLogEntryModelRealmInterface) object).getStartTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
        } else {
            // Clearing the column matters on the update path: skipping it, as insert does, would
            // leave the old row's value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
        }
        Date realmGet$acceptTime = ((CallLogEntryModelRealmInterface) object).getAcceptTime();
        if (realmGet$acceptTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.acceptTimeIndex, rowIndex, realmGet$acceptTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acceptTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.missedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isMissed(), false);
        String realmGet$phoneNumber = ((CallLogEntryModelRealmInterface) object).getPhoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wasSeenIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isWasSeen(), false);
        String realmGet$callId = ((CallLogEntryModelRealmInterface) object).getCallId();
        if (realmGet$callId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.callIdIndex, rowIndex, realmGet$callId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.callIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationInMsecIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDurationInMsec(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.declinedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isDeclined(), false);
        String realmGet$shakenResult = ((CallLogEntryModelRealmInterface) object).getShakenResult();
        if (realmGet$shakenResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shakenResultIndex, rowIndex, realmGet$shakenResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shakenResultIndex, rowIndex, false);
        }
        String realmGet$blocked = ((CallLogEntryModelRealmInterface) object).getBlocked();
        if (realmGet$blocked != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockedIndex, rowIndex, realmGet$blocked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockedIndex, rowIndex, false);
        }
        String realmGet$xrtp = ((CallLogEntryModelRealmInterface) object).getXrtp();
        if (realmGet$xrtp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xrtpIndex, rowIndex, realmGet$xrtp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xrtpIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDuration(), false);
        String realmGet$codecs = ((CallLogEntryModelRealmInterface) object).getCodecs();
        if (realmGet$codecs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codecsIndex, rowIndex, realmGet$codecs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codecsIndex, rowIndex, false);
        }
        String realmGet$releaseCode = ((CallLogEntryModelRealmInterface) object).getReleaseCode();
        if (realmGet$releaseCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.releaseCodeIndex, rowIndex, realmGet$releaseCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.releaseCodeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.nIPCountIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getNipCount(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate over the iterator. It reuses one table handle and one column
     * info for every object and skips objects already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(CallLogEntry.class);
        long tableNativePtr = table.getNativePtr();
        final CallLogEntryModelColumnInfo columnInfo = (CallLogEntryModelColumnInfo) realm.getSchema().getColumnInfo(CallLogEntry.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        CallLogEntry object = null;
        while (objects.hasNext()) {
            object = (CallLogEntry) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && !d1_2.v7(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((CallLogEntryModelRealmInterface) object).getLogId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                // An id already in the table, from before or from an earlier object in this batch,
                // makes the later object overwrite that row, so the last one wins.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getType(), false);
                Date realmGet$startTime = ((CallLogEntryModelRealmInterface) object).getStartTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
                } else {
                    // As in the single-object form, null clears the column so that an overwritten
                    // row does not keep its earlier value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
                }
                Date realmGet$acceptTime = ((CallLogEntryModelRealmInterface) object).getAcceptTime();
                if (realmGet$acceptTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.acceptTimeIndex, rowIndex, realmGet$acceptTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.acceptTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.missedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isMissed(), false);
                String realmGet$phoneNumber = ((CallLogEntryModelRealmInterface) object).getPhoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.wasSeenIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isWasSeen(), false);
                String realmGet$callId = ((CallLogEntryModelRealmInterface) object).getCallId();
                if (realmGet$callId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.callIdIndex, rowIndex, realmGet$callId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.callIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationInMsecIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDurationInMsec(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.declinedIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).isDeclined(), false);
                String realmGet$shakenResult = ((CallLogEntryModelRealmInterface) object).getShakenResult();
                if (realmGet$shakenResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shakenResultIndex, rowIndex, realmGet$shakenResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shakenResultIndex, rowIndex, false);
                }
                String realmGet$blocked = ((CallLogEntryModelRealmInterface) object).getBlocked();
                if (realmGet$blocked != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blockedIndex, rowIndex, realmGet$blocked, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.blockedIndex, rowIndex, false);
                }
                String realmGet$xrtp = ((CallLogEntryModelRealmInterface) object).getXrtp();
                if (realmGet$xrtp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xrtpIndex, rowIndex, realmGet$xrtp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xrtpIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getDuration(), false);
                String realmGet$codecs = ((CallLogEntryModelRealmInterface) object).getCodecs();
                if (realmGet$codecs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codecsIndex, rowIndex, realmGet$codecs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codecsIndex, rowIndex, false);
                }
                String realmGet$releaseCode = ((CallLogEntryModelRealmInterface) object).getReleaseCode();
                if (realmGet$releaseCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.releaseCodeIndex, rowIndex, realmGet$releaseCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.releaseCodeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.nIPCountIndex, rowIndex, ((CallLogEntryModelRealmInterface) object).getNipCount(), false);
            }
        }
    }

    /**
     * Builds an unmanaged CallLogEntry holding this row's values. The cache maps each managed
     * object to its copy and the smallest depth at which it was copied. An object reached again at
     * the same or a greater depth returns the earlier copy; one reached at a smaller depth is
     * refilled.
     */
    public static CallLogEntry createDetachedCopy(CallLogEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at currentDepth 0 returns a copy and a call at depth 1 returns
        // null. A null realmObject also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CallLogEntry unmanagedObject;
        // A new entry records currentDepth as its minimum depth.
        if (cachedObject == null) {
            unmanagedObject = new CallLogEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If an object is cached at minDepth 2 and reached again at depth 1, then 1 < 2, so
            // the same copy is refilled and minDepth becomes 1. Reached at depth 2 or 3, the copy
            // is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (CallLogEntry) cachedObject.object;
            }
            unmanagedObject = (CallLogEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm _realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every field is a plain value copied through the getters, so each getter's realm check
        // applies and the realm must be usable while copying.
        unmanagedObject.setLogId(((CallLogEntryModelRealmInterface) realmObject).getLogId());
        unmanagedObject.setType(((CallLogEntryModelRealmInterface) realmObject).getType());
        unmanagedObject.setStartTime(((CallLogEntryModelRealmInterface) realmObject).getStartTime());
        unmanagedObject.setAcceptTime(((CallLogEntryModelRealmInterface) realmObject).getAcceptTime());
        unmanagedObject.setMissed(((CallLogEntryModelRealmInterface) realmObject).isMissed());
        unmanagedObject.setPhoneNumber(((CallLogEntryModelRealmInterface) realmObject).getPhoneNumber());
        unmanagedObject.setWasSeen(((CallLogEntryModelRealmInterface) realmObject).isWasSeen());
        unmanagedObject.setCallId(((CallLogEntryModelRealmInterface) realmObject).getCallId());
        unmanagedObject.setDurationInMsec(((CallLogEntryModelRealmInterface) realmObject).getDurationInMsec());
        unmanagedObject.setDeclined(((CallLogEntryModelRealmInterface) realmObject).isDeclined());
        unmanagedObject.setShakenResult(((CallLogEntryModelRealmInterface) realmObject).getShakenResult());
        unmanagedObject.setBlocked(((CallLogEntryModelRealmInterface) realmObject).getBlocked());
        unmanagedObject.setXrtp(((CallLogEntryModelRealmInterface) realmObject).getXrtp());
        unmanagedObject.setDuration(((CallLogEntryModelRealmInterface) realmObject).getDuration());
        unmanagedObject.setCodecs(((CallLogEntryModelRealmInterface) realmObject).getCodecs());
        unmanagedObject.setReleaseCode(((CallLogEntryModelRealmInterface) realmObject).getReleaseCode());
        unmanagedObject.setNipCount(((CallLogEntryModelRealmInterface) realmObject).getNipCount());
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject in one builder pass. It
     * returns realmObject itself, which now shows the new values.
     */
    static CallLogEntry update(Realm realm, CallLogEntryModelColumnInfo columnInfo, CallLogEntry realmObject, CallLogEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CallLogEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id written is newObject's, which copyOrUpdate matched to this row, so the key stays
        // the same.
        builder.addString(columnInfo.idIndex, ((CallLogEntryModelRealmInterface) newObject).getLogId());
        builder.addInteger(columnInfo.typeIndex, ((CallLogEntryModelRealmInterface) newObject).getType());
        builder.addDate(columnInfo.startTimeIndex, ((CallLogEntryModelRealmInterface) newObject).getStartTime());
        builder.addDate(columnInfo.acceptTimeIndex, ((CallLogEntryModelRealmInterface) newObject).getAcceptTime());
        builder.addBoolean(columnInfo.missedIndex, ((CallLogEntryModelRealmInterface) newObject).isMissed());
        builder.addString(columnInfo.phoneNumberIndex, ((CallLogEntryModelRealmInterface) newObject).getPhoneNumber());
        builder.addBoolean(columnInfo.wasSeenIndex, ((CallLogEntryModelRealmInterface) newObject).isWasSeen());
        builder.addString(columnInfo.callIdIndex, ((CallLogEntryModelRealmInterface) newObject).getCallId());
        builder.addInteger(columnInfo.durationInMsecIndex, ((CallLogEntryModelRealmInterface) newObject).getDurationInMsec());
        builder.addBoolean(columnInfo.declinedIndex, ((CallLogEntryModelRealmInterface) newObject).isDeclined());
        builder.addString(columnInfo.shakenResultIndex, ((CallLogEntryModelRealmInterface) newObject).getShakenResult());
        builder.addString(columnInfo.blockedIndex, ((CallLogEntryModelRealmInterface) newObject).getBlocked());
        builder.addString(columnInfo.xrtpIndex, ((CallLogEntryModelRealmInterface) newObject).getXrtp());
        builder.addInteger(columnInfo.durationIndex, ((CallLogEntryModelRealmInterface) newObject).getDuration());
        builder.addString(columnInfo.codecsIndex, ((CallLogEntryModelRealmInterface) newObject).getCodecs());
        builder.addString(columnInfo.releaseCodeIndex, ((CallLogEntryModelRealmInterface) newObject).getReleaseCode());
        builder.addInteger(columnInfo.nIPCountIndex, ((CallLogEntryModelRealmInterface) newObject).getNipCount());
        // Unlike createNewObject in copy, this writes the collected values into the existing
        // top-level object instead of creating a row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Combines the realm path, table name and object key. Proxies that are equal share all three,
     * so they hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combining: each part is folded in by multiplying the running result by 31
        // and adding the part's hash, with 0 for a null name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 5 the term is 5; for key 4294967297 (2^32+1),
        // 4294967297 ^ 1 = 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they view the same row of the same table in the same realm
     * file, with the same frozen state and the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a plain CallLogEntry never equals a proxy, even with equal
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.CallLogEntryModelRealmProxy aCallLogEntry = (io.realm.CallLogEntryModelRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCallLogEntry.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison, in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen view and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Snapshots at different versions are unequal even when path, table and key all match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCallLogEntry.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the object key decides whether both proxies point at the same row.
        if (proxyState.getRow$realm().getObjectKey() != aCallLogEntry.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
