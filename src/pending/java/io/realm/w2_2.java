/*
 * Backs SignUpDataModel objects with rows of a Realm table keyed by emailId, and holds the static
 * routines that import, copy, insert and detach those objects. SignUpDataModelColumnInfo resolves
 * the column index of each of the seven properties from a schema. Each w2_2 instance reads and
 * writes its row through proxyState and columnInfo, which i5 fills from the RealmObjectContext
 * returned by BaseRealm.s0.get(). The static paths (JSON import, copyOrUpdate, insert and
 * insertOrUpdate) first look for a row whose emailId matches the source, then either reuse it or
 * create one, and then write the other six columns. A cache map passed in by the caller keeps each
 * source object mapped to a single result within one call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.signup.SignUpDataModel;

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
 * Proxy subclass of SignUpDataModel that also implements x2_2. The static methods cast both
 * proxies and plain SignUpDataModel objects to x2_2, which only works at run time if
 * SignUpDataModel implements x2_2 too.
 */
public class w2_2 extends SignUpDataModel
    implements RealmObjectProxy, x2_2 {

    /**
     * Holds the column index of each of the seven properties. The schema constructor resolves them
     * by name, while the copy constructor and d(...) duplicate them. A new property therefore
     * needs a new field, a new b(...) lookup, a new line in d(...) and a larger count passed to
     * super.
     */
    static final class SignUpDataModelColumnInfo extends ColumnInfo {
        long emailIdIndex;
        long passwordIndex;
        long accountIdIndex;
        long phoneNumberIndex;
        long legacySubUpgradeIndex;
        long isRepurchaseIndex;
        long isCanadianSmsPurchaseIndex;

        SignUpDataModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 must equal the number of b(...) lookups below and the property count given to
            // the builder in createExpectedObjectSchemaInfo.
            super(7);
            // Passes the class name "SignUpDataModel" to schemaInfo.b. This is the same string
            // that getSimpleClassName and ClassNameHolder return, and the result feeds every
            // lookup below.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SignUpDataModel");
            // Each lookup passes the property name twice, and the returned long is the index the
            // getters and setters use for that column.
            this.emailIdIndex = b("emailId", "emailId", objectSchemaInfo);
            this.passwordIndex = b("password", "password", objectSchemaInfo);
            this.accountIdIndex = b("accountId", "accountId", objectSchemaInfo);
            this.phoneNumberIndex = b("phoneNumber", "phoneNumber", objectSchemaInfo);
            this.legacySubUpgradeIndex = b("legacySubUpgrade", "legacySubUpgrade", objectSchemaInfo);
            this.isRepurchaseIndex = b("isRepurchase", "isRepurchase", objectSchemaInfo);
            this.isCanadianSmsPurchaseIndex = b("isCanadianSmsPurchase", "isCanadianSmsPurchase", objectSchemaInfo);
        }

        /**
         * After the superclass constructor takes src and mutable, d(src, this) transfers the seven
         * indices. src must be a SignUpDataModelColumnInfo, or the cast inside d throws
         * ClassCastException.
         */
        SignUpDataModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new SignUpDataModelColumnInfo(this, mutable);
        }

        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SignUpDataModelColumnInfo src = (SignUpDataModelColumnInfo) rawSrc;
            final SignUpDataModelColumnInfo dst = (SignUpDataModelColumnInfo) rawDst;
            dst.emailIdIndex = src.emailIdIndex;
            dst.passwordIndex = src.passwordIndex;
            dst.accountIdIndex = src.accountIdIndex;
            dst.phoneNumberIndex = src.phoneNumberIndex;
            dst.legacySubUpgradeIndex = src.legacySubUpgradeIndex;
            dst.isRepurchaseIndex = src.isRepurchaseIndex;
            dst.isCanadianSmsPurchaseIndex = src.isCanadianSmsPurchaseIndex;
        }
    }

    private static final String EMPTY_STRING = "";
    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo, so
     * every caller gets this same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by i5. Every getter and setter indexes the row with it, so it must describe the
     * table behind proxyState's row.
     */
    private SignUpDataModelColumnInfo columnInfo;
    private ProxyState<SignUpDataModel> proxyState;

    w2_2() {
        // proxyState must already be non-null when this body runs, and i5 is the only shown code
        // that assigns it. Each construction of w2_2 in this class is bracketed by
        // objectContext.g(...) and objectContext.a() on the context that i5 reads.
        proxyState.p();
    }

    @Override
    public void i5() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        this.columnInfo = (SignUpDataModelColumnInfo) context.c();
        this.proxyState = new ProxyState<SignUpDataModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getEmailId2() {
        // Every getter calls proxyState.f().l() before reading, then reads the value from the row
        // returned by proxyState.g() at the index held in columnInfo. The result comes from the
        // row, not from a field of the superclass.
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.emailIdIndex);
    }

    /**
     * Never stores a value. When proxyState.i() is true the call is ignored whatever the argument;
     * otherwise it calls f().l() and throws RealmException. Plain SignUpDataModel objects use
     * their own setter instead, as in createUsingJsonStream and createDetachedCopy.
     */
    @Override
    public void setEmailId2(String value) {
        // primary key cannot be changed.
        if (proxyState.i()) {
            return;
        }
        proxyState.f().l();
        throw new io.realm.exceptions.RealmException("Primary key field 'emailId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String getPassword() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.passwordIndex);
    }

    @Override
    public void setPassword(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'password' to null.");
            }
            row.getTable().y0(columnInfo.passwordIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'password' to null.");
            }
            proxyState.g().setString(columnInfo.passwordIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getAccountId2() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.accountIdIndex);
    }

    @Override
    public void setAccountId2(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'accountId' to null.");
            }
            row.getTable().y0(columnInfo.accountIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'accountId' to null.");
            }
            proxyState.g().setString(columnInfo.accountIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getPhoneNumber2() {
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.phoneNumberIndex);
    }

    @Override
    public void setPhoneNumber2(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumber' to null.");
            }
            row.getTable().y0(columnInfo.phoneNumberIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumber' to null.");
            }
            proxyState.g().setString(columnInfo.phoneNumberIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getLegacySubUpgrade() {
        // Boolean getters follow the string getters: f().l() first, then Row.getBoolean at the
        // column's index.
        proxyState.f().l();
        return (boolean) proxyState.g().getBoolean(columnInfo.legacySubUpgradeIndex);
    }

    @Override
    public void setLegacySubUpgrade2(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.getTable().m0(columnInfo.legacySubUpgradeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            proxyState.g().setBoolean(columnInfo.legacySubUpgradeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsRepurchase() {
        proxyState.f().l();
        return (boolean) proxyState.g().getBoolean(columnInfo.isRepurchaseIndex);
    }

    @Override
    public void setIsRepurchase(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.getTable().m0(columnInfo.isRepurchaseIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            proxyState.g().setBoolean(columnInfo.isRepurchaseIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsCanadianSmsPurchase() {
        proxyState.f().l();
        return (boolean) proxyState.g().getBoolean(columnInfo.isCanadianSmsPurchaseIndex);
    }

    @Override
    public void setIsCanadianSmsPurchase(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.getTable().m0(columnInfo.isCanadianSmsPurchaseIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.f().l();
            proxyState.g().setBoolean(columnInfo.isCanadianSmsPurchaseIndex, value);
        }
    }

    /**
     * Declares the seven properties in the same order as the ColumnInfo fields, and the 7 in the
     * Builder call equals the number of d(...) calls. emailId is the only property passed true as
     * the first flag, and it is the column every lookup in this class keys on. Four properties are
     * STRING and three BOOLEAN, matching the getters' return types.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SignUpDataModel", false, 7, 0);
        builder.d("", "emailId", RealmFieldType.STRING, true, false, true);
        builder.d("", "password", RealmFieldType.STRING, false, false, true);
        builder.d("", "accountId", RealmFieldType.STRING, false, false, true);
        builder.d("", "phoneNumber", RealmFieldType.STRING, false, false, true);
        builder.d("", "legacySubUpgrade", RealmFieldType.BOOLEAN, false, false, true);
        builder.d("", "isRepurchase", RealmFieldType.BOOLEAN, false, false, true);
        builder.d("", "isCanadianSmsPurchase", RealmFieldType.BOOLEAN, false, false, true);
        return builder.g();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Resolves real column indices against the given OsSchemaInfo, whereas
     * getExpectedObjectSchemaInfo returns the fixed declaration built at class initialisation.
     */
    public static SignUpDataModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SignUpDataModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SignUpDataModel";
    }

    public static final class ClassNameHolder {
        /**
         * Same string as getSimpleClassName, exposed as a compile-time constant.
         */
        public static final String className = "SignUpDataModel";
    }

    /**
     * Returns a w2_2 for the JSON object. With update true, it reuses the row whose emailId
     * matches; otherwise it, or a failed match, creates a row through realm.L3. It then applies
     * whichever of the other six keys are present. Fields are written one at a time, so an
     * exception on a later key leaves the earlier writes in place.
     */
    public static SignUpDataModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Passed to realm.L3 on both creation branches. Being empty, it names no field.
        final List<String> excludeFields = Collections.<String> emptyList();
        SignUpDataModel obj = null;
        if (update) {
            Table table = realm.A4(SignUpDataModel.class);
            // The key column index comes from realm.W().j(...) cast to this class's column info,
            // so it matches the table returned by realm.A4 for this realm.
            long pkColumnKey = ((SignUpDataModelColumnInfo) realm.W().j(SignUpDataModel.class)).emailIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing key as well as for JSON null. Either case
            // leaves rowIndex at NO_MATCH, so no existing row is reused.
            if (!json.isNull("emailId")) {
                rowIndex = table.w(pkColumnKey, json.getString("emailId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
                try {
                    // Points the RealmObjectContext at the matched row and this class's column
                    // info before constructing the proxy. The finally always runs
                    // objectContext.a(), even if construction throws.
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(SignUpDataModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.w2_2();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. For example, update=true with
        // {"emailId":"x"} and no row keyed "x" falls through here and creates that row.
        if (obj == null) {
            // A missing emailId key throws below, but an explicit JSON null passes null as the key
            // to realm.L3.
            if (json.has("emailId")) {
                if (json.isNull("emailId")) {
                    obj = (io.realm.w2_2) realm.L3(SignUpDataModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.w2_2) realm.L3(SignUpDataModel.class, json.getString("emailId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'emailId'.");
            }
        }
        // Each remaining property is applied only when its key is present, so absent keys leave
        // the column unchanged. A JSON null string is handed to the proxy setter, which throws
        // IllegalArgumentException once it reaches its write.
        if (json.has("password")) {
            if (json.isNull("password")) {
                ((x2_2) obj).setPassword(null);
            } else {
                ((x2_2) obj).setPassword((String) json.getString("password"));
            }
        }
        if (json.has("accountId")) {
            if (json.isNull("accountId")) {
                ((x2_2) obj).setAccountId2(null);
            } else {
                ((x2_2) obj).setAccountId2((String) json.getString("accountId"));
            }
        }
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                ((x2_2) obj).setPhoneNumber2(null);
            } else {
                ((x2_2) obj).setPhoneNumber2((String) json.getString("phoneNumber"));
            }
        }
        // Boolean columns reject JSON null here directly, while any string fields set above keep
        // their new values.
        if (json.has("legacySubUpgrade")) {
            if (json.isNull("legacySubUpgrade")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'legacySubUpgrade' to null.");
            } else {
                ((x2_2) obj).setLegacySubUpgrade2((boolean) json.getBoolean("legacySubUpgrade"));
            }
        }
        if (json.has("isRepurchase")) {
            if (json.isNull("isRepurchase")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRepurchase' to null.");
            } else {
                ((x2_2) obj).setIsRepurchase((boolean) json.getBoolean("isRepurchase"));
            }
        }
        if (json.has("isCanadianSmsPurchase")) {
            if (json.isNull("isCanadianSmsPurchase")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCanadianSmsPurchase' to null.");
            } else {
                ((x2_2) obj).setIsCanadianSmsPurchase((boolean) json.getBoolean("isCanadianSmsPurchase"));
            }
        }
        // Both creation branches construct or cast to w2_2, so every path that does not throw
        // returns a w2_2.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SignUpDataModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final SignUpDataModel obj = new SignUpDataModel();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("emailId")) {
                // peek is checked first because JsonReader.nextString throws on a null token. The
                // null branch calls skipValue to consume the token before the setter runs.
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setEmailId2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((x2_2) obj).setEmailId2(null);
                }
                // Set even when the value is null, so {"emailId": null} passes the check after
                // endObject.
                jsonHasPrimaryKey = true;
            } else if (name.equals("password")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setPassword((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((x2_2) obj).setPassword(null);
                }
            } else if (name.equals("accountId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setAccountId2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((x2_2) obj).setAccountId2(null);
                }
            } else if (name.equals("phoneNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setPhoneNumber2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((x2_2) obj).setPhoneNumber2(null);
                }
            } else if (name.equals("legacySubUpgrade")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setLegacySubUpgrade2((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // Booleans reject JSON null. The exception leaves the reader inside the
                    // object, after the null token.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'legacySubUpgrade' to null.");
                }
            } else if (name.equals("isRepurchase")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setIsRepurchase((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRepurchase' to null.");
                }
            } else if (name.equals("isCanadianSmsPurchase")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((x2_2) obj).setIsCanadianSmsPurchase((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCanadianSmsPurchase' to null.");
                }
            } else {
                // Unknown names have their values consumed with skipValue, so the loop stays
                // aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing emailId is reported after
        // every other field has been parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'emailId'.");
        }
        return realm.H2(obj);
    }

    /**
     * Returns the object itself when it already belongs to a realm at this path. Otherwise it
     * returns the cached result, or writes onto the row matching emailId when update is true and a
     * row matches. Failing both, it copies into a new row.
     */
    public static SignUpDataModel copyOrUpdate(Realm realm, SignUpDataModelColumnInfo columnInfo, SignUpDataModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Applies only to proxies for which d1_2.v7 returns false and whose realm, taken as a
        // BaseRealm from E2().f(), is not null.
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (((BaseRealm)proxy.E2().f()) != null) {
                BaseRealm otherRealm = ((BaseRealm)proxy.E2().f());
                // Realms whose s fields differ are refused, as the message states, before the
                // paths are compared.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path returns the object as is, with nothing copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        // A source already handled with this cache returns its earlier result, keeping one result
        // per source when the same object is reached twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SignUpDataModel) cachedRealmObject;
        } else {
            SignUpDataModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.A4(SignUpDataModel.class);
                long pkColumnKey = columnInfo.emailIdIndex;
                String value = ((x2_2) object).getEmailId2();
                // The source's emailId selects the row. NO_MATCH turns canUpdate off, so the call
                // copies instead, still passing the original update flag to copy.
                long objKey = table.w(pkColumnKey, value);
                if (objKey == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.g(realm, table.U(objKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.w2_2();
                        // The proxy for the existing row enters the cache before update runs, so a
                        // repeated visit of this source within the call finds it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // update writes all seven values onto the existing row, while copy builds a new row.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a new row from all seven getters of newObject in one OsObjectBuilder, wraps the
     * builder's I4() result in a proxy through createFromRow, and records it under newObject.
     * Because of the cache check, a source seen earlier in the same call returns the same proxy.
     */
    public static SignUpDataModel copy(Realm realm, SignUpDataModelColumnInfo columnInfo, SignUpDataModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SignUpDataModel) cachedRealmObject;
        } else {
            Table table = realm.A4(SignUpDataModel.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.A4(columnInfo.emailIdIndex, newObject.getEmailId2());
            builder.A4(columnInfo.passwordIndex, newObject.getPassword());
            builder.A4(columnInfo.accountIdIndex, newObject.getAccountId2());
            builder.A4(columnInfo.phoneNumberIndex, newObject.getPhoneNumber2());
            builder.Y0(columnInfo.legacySubUpgradeIndex, newObject.getLegacySubUpgrade());
            builder.Y0(columnInfo.isRepurchaseIndex, newObject.getIsRepurchase());
            builder.Y0(columnInfo.isCanadianSmsPurchaseIndex, newObject.getIsCanadianSmsPurchase());

            io.realm.w2_2 realmObject = createFromRow(realm, builder.I4());
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    /**
     * Writes object into this realm's table without handing back a proxy, and returns the row key.
     * An object already managed by a realm at the same path is not written; its own object key is
     * returned.
     */
    public static long insert(Realm realm, SignUpDataModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (((BaseRealm) proxy.E2().f()) != null && (((BaseRealm)proxy.E2().f()).getPath().equals(realm.getPath()))) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(SignUpDataModel.class);
        // The native pointer and column info are read once and used by every static native call
        // below.
        long tableNativePtr = table.getNativePtr();
        SignUpDataModelColumnInfo columnInfo = (SignUpDataModelColumnInfo) realm.W().j(SignUpDataModel.class);
        long pkColumnKey = columnInfo.emailIdIndex;
        Object primaryKeyValue = ((x2_2) object).getEmailId2();
        long rowIndex = Table.NO_MATCH;
        // A null emailId skips the lookup, so rowIndex stays NO_MATCH and a row is created with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A found row is not simply written over: its key value goes to Table.B0 instead of a
            // new row being created. insertOrUpdate has no such branch.
            Table.B0(primaryKeyValue);
        }
        // The entry is stored before the field writes. insertList checks these entries to skip
        // repeated sources.
        cache.put(object, rowIndex);
        String realmGet$password = ((x2_2)object).getPassword();
        // Null strings are skipped, leaving the column as the new row holds it, whereas
        // insertOrUpdate passes such columns to nativeSetNull.
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        }
        String realmGet$accountId = ((x2_2)object).getAccountId2();
        if (realmGet$accountId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountIdIndex, rowIndex, realmGet$accountId, false);
        }
        String realmGet$phoneNumber = ((x2_2)object).getPhoneNumber2();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
        }
        // The three booleans are always written, since a primitive has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.legacySubUpgradeIndex, rowIndex, ((x2_2)object).getLegacySubUpgrade(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRepurchaseIndex, rowIndex, ((x2_2)object).getIsRepurchase(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanadianSmsPurchaseIndex, rowIndex, ((x2_2)object).getIsCanadianSmsPurchase(), false);
        return rowIndex;
    }

    /**
     * Same per-object steps as insert, with the table, native pointer, column info and key column
     * fetched once before the loop. An object already in cache, such as the same instance twice in
     * the iterator, is skipped on its second appearance.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(SignUpDataModel.class);
        long tableNativePtr = table.getNativePtr();
        SignUpDataModelColumnInfo columnInfo = (SignUpDataModelColumnInfo) realm.W().j(SignUpDataModel.class);
        long pkColumnKey = columnInfo.emailIdIndex;
        while (objects.hasNext()) {
            SignUpDataModel object = (SignUpDataModel) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (((BaseRealm) proxy.E2().f()) != null && (((BaseRealm)proxy.E2().f()).getPath().equals(realm.getPath()))) {
                        // Objects already in this realm are recorded under their own object key
                        // and skipped, so nothing is written for them.
                        cache.put(object, proxy.E2().g().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((x2_2)object).getEmailId2();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.B0(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$password = ((x2_2)object).getPassword();
                if (realmGet$password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
                }
                String realmGet$accountId = ((x2_2)object).getAccountId2();
                if (realmGet$accountId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountIdIndex, rowIndex, realmGet$accountId, false);
                }
                String realmGet$phoneNumber = ((x2_2)object).getPhoneNumber2();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.legacySubUpgradeIndex, rowIndex, ((x2_2)object).getLegacySubUpgrade(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRepurchaseIndex, rowIndex, ((x2_2)object).getIsRepurchase(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanadianSmsPurchaseIndex, rowIndex, ((x2_2)object).getIsCanadianSmsPurchase(), false);
            }
        }
    }

    /**
     * Like insert, but a row found by emailId is written over, since there is no Table.B0 branch.
     * Every string column is written, with nativeSetNull when the getter returns null. For
     * example, a row whose phoneNumber is set, updated from a source whose phoneNumber is null,
     * ends with that column passed to nativeSetNull.
     */
    public static long insertOrUpdate(Realm realm, SignUpDataModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (((BaseRealm) proxy.E2().f()) != null && (((BaseRealm)proxy.E2().f()).getPath().equals(realm.getPath()))) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(SignUpDataModel.class);
        long tableNativePtr = table.getNativePtr();
        SignUpDataModelColumnInfo columnInfo = (SignUpDataModelColumnInfo) realm.W().j(SignUpDataModel.class);
        long pkColumnKey = columnInfo.emailIdIndex;
        Object primaryKeyValue = ((x2_2) object).getEmailId2();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$password = ((x2_2)object).getPassword();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
        }
        String realmGet$accountId = ((x2_2)object).getAccountId2();
        if (realmGet$accountId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountIdIndex, rowIndex, realmGet$accountId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountIdIndex, rowIndex, false);
        }
        String realmGet$phoneNumber = ((x2_2)object).getPhoneNumber2();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.legacySubUpgradeIndex, rowIndex, ((x2_2)object).getLegacySubUpgrade(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRepurchaseIndex, rowIndex, ((x2_2)object).getIsRepurchase(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanadianSmsPurchaseIndex, rowIndex, ((x2_2)object).getIsCanadianSmsPurchase(), false);
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate. It skips sources already in cache, records sources already in
     * this realm with their own key, and fetches the table and column lookups once before the
     * loop.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(SignUpDataModel.class);
        long tableNativePtr = table.getNativePtr();
        SignUpDataModelColumnInfo columnInfo = (SignUpDataModelColumnInfo) realm.W().j(SignUpDataModel.class);
        long pkColumnKey = columnInfo.emailIdIndex;
        while (objects.hasNext()) {
            SignUpDataModel object = (SignUpDataModel) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !d1_2.v7(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (((BaseRealm) proxy.E2().f()) != null && (((BaseRealm)proxy.E2().f()).getPath().equals(realm.getPath()))) {
                        cache.put(object, proxy.E2().g().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((x2_2)object).getEmailId2();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$password = ((x2_2)object).getPassword();
                if (realmGet$password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
                }
                String realmGet$accountId = ((x2_2)object).getAccountId2();
                if (realmGet$accountId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountIdIndex, rowIndex, realmGet$accountId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountIdIndex, rowIndex, false);
                }
                String realmGet$phoneNumber = ((x2_2)object).getPhoneNumber2();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, realmGet$phoneNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.legacySubUpgradeIndex, rowIndex, ((x2_2)object).getLegacySubUpgrade(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRepurchaseIndex, rowIndex, ((x2_2)object).getIsRepurchase(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanadianSmsPurchaseIndex, rowIndex, ((x2_2)object).getIsCanadianSmsPurchase(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null input; for example, currentDepth 3 with maxDepth 2
     * gives null. realmObject must be a RealmObjectProxy, or the cast to reach E2() throws
     * ClassCastException.
     */
    public static SignUpDataModel createDetachedCopy(SignUpDataModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SignUpDataModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SignUpDataModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at depth 2 is returned unchanged for a call at depth 2 or deeper. A
            // call at depth 1 reuses the same instance, stores 1 in cachedObject.a and copies the
            // fields again.
            if (currentDepth >= cachedObject.a) {
                return (SignUpDataModel) cachedObject.b;
            }
            unmanagedObject = (SignUpDataModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm baseRealm = (Realm) ((RealmObjectProxy)realmObject).E2().f();
        x2_2 unmanagedCopy = (x2_2) unmanagedObject;
        x2_2 realmSource = (x2_2) realmObject;
        // Copies all seven values through x2_2, reading from the source proxy and writing to a
        // plain SignUpDataModel. Its setEmailId2 is SignUpDataModel's own, since the proxy's
        // version never stores a value.
        unmanagedCopy.setEmailId2(realmSource.getEmailId2());
        unmanagedCopy.setPassword(realmSource.getPassword());
        unmanagedCopy.setAccountId2(realmSource.getAccountId2());
        unmanagedCopy.setPhoneNumber2(realmSource.getPhoneNumber2());
        unmanagedCopy.setLegacySubUpgrade2(realmSource.getLegacySubUpgrade());
        unmanagedCopy.setIsRepurchase(realmSource.getIsRepurchase());
        unmanagedCopy.setIsCanadianSmsPurchase(realmSource.getIsCanadianSmsPurchase());
        return unmanagedObject;
    }

    /**
     * Puts all seven values of newObject, emailId included, into a builder for this table and
     * applies them with L4(). It returns the realmObject it was given, which is the proxy
     * copyOrUpdate built for the matched row.
     */
    static SignUpDataModel update(Realm realm, SignUpDataModelColumnInfo columnInfo, SignUpDataModel realmObject, SignUpDataModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.A4(SignUpDataModel.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.A4(columnInfo.emailIdIndex, ((x2_2) newObject).getEmailId2());
        builder.A4(columnInfo.passwordIndex, ((x2_2) newObject).getPassword());
        builder.A4(columnInfo.accountIdIndex, ((x2_2) newObject).getAccountId2());
        builder.A4(columnInfo.phoneNumberIndex, ((x2_2) newObject).getPhoneNumber2());
        builder.Y0(columnInfo.legacySubUpgradeIndex, ((x2_2) newObject).getLegacySubUpgrade());
        builder.Y0(columnInfo.isRepurchaseIndex, ((x2_2) newObject).getIsRepurchase());
        builder.Y0(columnInfo.isCanadianSmsPurchaseIndex, ((x2_2) newObject).getIsCanadianSmsPurchase());

        builder.L4();
        return realmObject;
    }

    static w2_2 createFromRow(
            BaseRealm realm,
            Row row) {
        // Fills the RealmObjectContext with the row and with the column info from
        // realm.W().j(SignUpDataModel.class), constructs the proxy, then calls a(), in that order.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(
                realm,
                row,
                realm.W().j(SignUpDataModel.class),
                false,
                Collections.<String>emptyList());
        io.realm.w2_2 obj = new io.realm.w2_2();
        objectContext.a();
        return obj;
    }

    @Override
    public ProxyState<?> E2() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        w2_2 other = (w2_2) o;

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
        long objKey = proxyState.g().getObjectKey();

        // Starts at 17 and multiplies by 31 for each field; a null path or table value contributes
        // 0. Path, table value and key are all compared by equals, so equal proxies hash alike.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. A key of 0x100000002 gives 0x100000002 ^ 0x1 =
        // 0x100000003, and the cast keeps the low 32 bits, giving 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }
}
