/*
 * Maps the stored "ContactEmailAddressModel" type, which has string columns email and label and an
 * integer column labelType, onto ContactEmailAddressModel objects backed by a database row. The
 * nested column-info class holds the column keys, and the proxy takes them from the BaseRealm.s0
 * context object in i5; newProxyInstance fills that context before it constructs a proxy.
 * Accessors read and write the row directly: getLabel/setLabel use email, getKey/setKey use label,
 * and size/setLimit use labelType. Static helpers build the expected schema, create objects from
 * JSON, insert plain objects into a Realm and make detached copies, with caches keyed by the
 * source object so an object reached twice is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.contact.model.ContactEmailAddressModel;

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

@SuppressWarnings("all")
public class ContactEmailAddressModelRealmProxy extends ContactEmailAddressModel
	implements RealmObjectProxy, ContactEmailAddressModelProxyInterface {

    /**
     * Holds the column key of each of the three persisted properties, as resolved against a
     * schema, so that accessors and inserts can address columns by key rather than by name.
     */
    static final class ContactEmailAddressModelColumnInfo extends ColumnInfo {
        long emailIndex;
        long labelTypeIndex;
        long labelIndex;

        /**
         * Passes 3 to the superclass, one entry per persisted property, then stores a key for each
         * property name in the matching field.
         */
        ContactEmailAddressModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ContactEmailAddressModel");
            this.emailIndex = b("email", "email", objectSchemaInfo);
            this.labelIndex = b("label", "label", objectSchemaInfo);
            this.labelTypeIndex = b("labelType", "labelType", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object, passing the mutable flag to the superclass
         * and then copying the three keys through copy(src, this).
         */
        ContactEmailAddressModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean src) {
            return new ContactEmailAddressModelColumnInfo(this, src);
        }

        @Override
        protected final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            final ContactEmailAddressModelColumnInfo src = (ContactEmailAddressModelColumnInfo) rawSrcColumnInfo;
            final ContactEmailAddressModelColumnInfo dst = (ContactEmailAddressModelColumnInfo) rawDstColumnInfo;
            dst.emailIndex = src.emailIndex;
            dst.labelTypeIndex = src.labelTypeIndex;
            dst.labelIndex = src.labelIndex;
        }
    }

    private static final String EMPTY_STRING = "";

    /**
     * Column keys for this proxy, set in i5 from the shared context and null until then.
     */
    private ContactEmailAddressModelColumnInfo columnInfo;
    /**
     * Per-proxy state; getters and setters take the owning BaseRealm from f() and the backing Row
     * from g(). i5 leaves it null until it runs and then creates it once.
     */
    private ProxyState<ContactEmailAddressModel> proxyState;

    ContactEmailAddressModelRealmProxy() {
        proxyState.p();
    }

    @Override
    public void i5() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        columnInfo = (ContactEmailAddressModelColumnInfo) context.c();
        proxyState = new ProxyState<ContactEmailAddressModel>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        // Reads the email column of the backing row, not the label column, so getLabel is the
        // accessor for the stored email.
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.emailIndex);
    }

    @Override
    public void setLabel(String value) {
        // Two write paths: while proxyState.i() holds, the value goes through the row's table with
        // the row's object key; otherwise it is set on the row itself. Both paths reject null
        // before writing, so a null email never reaches storage through this setter.
        if (proxyState.i()) {
            // While under construction, only write when default values are accepted.
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                // The message names 'email' because this setter writes the email column.
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            row.getTable().y0(columnInfo.emailIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
        }
        proxyState.g().setString(columnInfo.emailIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int size() {
        proxyState.f().l();
        return (int) proxyState.g().getLong(columnInfo.labelTypeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        // Reads the label column of the backing row.
        proxyState.f().l();
        return (java.lang.String) proxyState.g().getString(columnInfo.labelIndex);
    }

    @Override
    public void setLimit(int value) {
        if (proxyState.i()) {
            // While under construction, only write when default values are accepted.
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.getTable().u0(columnInfo.labelTypeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        proxyState.g().setLong(columnInfo.labelTypeIndex, value);
    }

    @Override
    public void setKey(String value) {
        if (proxyState.i()) {
            // While under construction, only write when default values are accepted.
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'label' to null.");
            }
            row.getTable().y0(columnInfo.labelIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.f().l();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'label' to null.");
        }
        proxyState.g().setString(columnInfo.labelIndex, value);
    }

    /**
     * Declares the expected stored type: three persisted properties, email and label as STRING and
     * labelType as INTEGER, matching the three keys held by the column-info class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ContactEmailAddressModel", false, 3, 0);
        builder.d("", "email", RealmFieldType.STRING, false, false, true);
        builder.d("", "label", RealmFieldType.STRING, false, false, true);
        builder.d("", "labelType", RealmFieldType.INTEGER, false, false, true);
        return builder.g();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchema() {
        return SCHEMA_INFO;
    }

    /**
     * Resolves column keys against the given schema info, which must contain a
     * "ContactEmailAddressModel" type for the lookups in the constructor.
     */
    public static ContactEmailAddressModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ContactEmailAddressModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ContactEmailAddressModel";
    }

    /**
     * CLASS_NAME has the same value as getSimpleClassName and the type name used in the schema
     * builder.
     */
    public static final class ClassNames {
        public static final String CLASS_NAME = "ContactEmailAddressModel";
    }

    @Override
    public ProxyState<?> E2() {
        return proxyState;
    }

    /**
     * Built once when the class is initialized, so getExpectedObjectSchema always returns the same
     * instance.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Fills the shared context with the Realm, the row and this type's column info before calling
     * the constructor, since i5 pulls those values from the same context; the call to a()
     * afterwards follows construction.
     */
    static ContactEmailAddressModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(realm, row, realm.W().j(ContactEmailAddressModel.class), false, Collections.emptyList());
        ContactEmailAddressModelRealmProxy proxyObject = new ContactEmailAddressModelRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Starts from an object from realm.O3 and applies only the keys present in the JSON, so absent
     * keys keep their initial values. For example {"email":"x","labelType":2} sets email and
     * labelType and leaves label untouched.
     */
    public static ContactEmailAddressModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        ContactEmailAddressModel obj = realm.O3(ContactEmailAddressModel.class, true, Collections.emptyList());
        if (json.has("email")) {
            if (json.isNull("email")) {
                // A JSON null for email is passed on as null, which this proxy's setLabel rejects
                // with IllegalArgumentException.
                obj.setLabel(null);
            } else {
                obj.setLabel(json.getString("email"));
            }
        }
        if (json.has("label")) {
            if (json.isNull("label")) {
                obj.setKey(null);
            } else {
                obj.setKey(json.getString("label"));
            }
        }
        if (json.has("labelType")) {
            if (json.isNull("labelType")) {
                // labelType is a primitive int, so an explicit JSON null is rejected here instead
                // of being passed to a setter.
                throw new IllegalArgumentException("Trying to set non-nullable field 'labelType' to null.");
            }
            obj.setLimit(json.getInt("labelType"));
        }
        return obj;
    }

    @TargetApi(11)
    public static ContactEmailAddressModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final ContactEmailAddressModel obj = new ContactEmailAddressModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setLabel(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setLabel(null);
                }
            } else if (name.equals("label")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setKey(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setKey(null);
                }
            } else if (name.equals("labelType")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is past the value
                    // when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'labelType' to null.");
                }
                obj.setLimit(reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.F2(obj);
    }

    public static ContactEmailAddressModel copyOrUpdate(Realm realm, ContactEmailAddressModelColumnInfo columnInfo, ContactEmailAddressModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that already has a Realm is handled first: if the two Realms' s fields differ
        // the copy fails, and if both share a path the object is returned as is. Any other object
        // is looked up in the cache and otherwise inserted.
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null) {
                BaseRealm otherRealm = proxy.E2().f();
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactEmailAddressModel) cachedRealmObject;
        }
        return insert(realm, columnInfo, object, update, cache, flags);
    }

    public static ContactEmailAddressModel insert(Realm realm, ContactEmailAddressModelColumnInfo columnInfo, ContactEmailAddressModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns an existing copy for a source object already processed in this operation, so a
        // repeated reference yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactEmailAddressModel) cachedRealmObject;
        }

        Table table = realm.A4(ContactEmailAddressModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.A4(columnInfo.emailIndex, ((ContactEmailAddressModelProxyInterface) object).getLabel());
        builder.A4(columnInfo.labelIndex, ((ContactEmailAddressModelProxyInterface) object).getKey());
        builder.t3(columnInfo.labelTypeIndex, ((ContactEmailAddressModelProxyInterface) object).size());

        // Create the underlying object and cache it
        Row row = builder.I4();
        ContactEmailAddressModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the existing object key for a proxy already in a Realm with the same path. Otherwise
     * it creates a row, records its key in the cache before writing values, and skips the write of
     * a null string so that column keeps what the new row was created with.
     */
    public static long insert(Realm realm, ContactEmailAddressModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(ContactEmailAddressModel.class);
        long tableNativePtr = table.getNativePtr();
        ContactEmailAddressModelColumnInfo columnInfo = (ContactEmailAddressModelColumnInfo) realm.W().j(ContactEmailAddressModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String labelValue = ((ContactEmailAddressModelProxyInterface) object).getLabel();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, labelValue, false);
        }
        String keyValue = ((ContactEmailAddressModelProxyInterface) object).getKey();
        if (keyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, keyValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.labelTypeIndex, rowIndex, ((ContactEmailAddressModelProxyInterface) object).size(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: objects already in the cache are skipped, so a duplicate in the
     * iterator is written once, and proxies from a Realm with the same path are mapped to their
     * existing key without a new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(ContactEmailAddressModel.class);
        long tableNativePtr = table.getNativePtr();
        ContactEmailAddressModelColumnInfo columnInfo = (ContactEmailAddressModelColumnInfo) realm.W().j(ContactEmailAddressModel.class);
        ContactEmailAddressModel object = null;
        while (objects.hasNext()) {
            object = (ContactEmailAddressModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.E2().g().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String labelValue = ((ContactEmailAddressModelProxyInterface) object).getLabel();
            if (labelValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, labelValue, false);
            }
            String keyValue = ((ContactEmailAddressModelProxyInterface) object).getKey();
            if (keyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, keyValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.labelTypeIndex, rowIndex, ((ContactEmailAddressModelProxyInterface) object).size(), false);
        }
    }

    /**
     * Like insert, but a null email or label is written as an explicit null instead of being
     * skipped. With no lookup of an existing row, a new row is created on every call that gets
     * past the proxy check.
     */
    public static long insertOrUpdate(Realm realm, ContactEmailAddressModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                return proxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(ContactEmailAddressModel.class);
        long tableNativePtr = table.getNativePtr();
        ContactEmailAddressModelColumnInfo columnInfo = (ContactEmailAddressModelColumnInfo) realm.W().j(ContactEmailAddressModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String labelValue = ((ContactEmailAddressModelProxyInterface) object).getLabel();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, labelValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String keyValue = ((ContactEmailAddressModelProxyInterface) object).getKey();
        if (keyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, keyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.labelTypeIndex, rowIndex, ((ContactEmailAddressModelProxyInterface) object).size(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-path checks as the batch insert;
     * each remaining object gets a new row with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(ContactEmailAddressModel.class);
        long tableNativePtr = table.getNativePtr();
        ContactEmailAddressModelColumnInfo columnInfo = (ContactEmailAddressModelColumnInfo) realm.W().j(ContactEmailAddressModel.class);
        ContactEmailAddressModel object = null;
        while (objects.hasNext()) {
            object = (ContactEmailAddressModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.E2().f() != null && proxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.E2().g().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String labelValue = ((ContactEmailAddressModelProxyInterface) object).getLabel();
            if (labelValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, labelValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
            }
            String keyValue = ((ContactEmailAddressModelProxyInterface) object).getKey();
            if (keyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, keyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.labelTypeIndex, rowIndex, ((ContactEmailAddressModelProxyInterface) object).size(), false);
        }
    }

    /**
     * Returns null once currentDepth passes maxDepth or for a null source. Otherwise it copies all
     * three values into an unmanaged object, creating it and caching it with its depth on first
     * sight.
     */
    public static ContactEmailAddressModel createDetachedCopy(ContactEmailAddressModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ContactEmailAddressModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ContactEmailAddressModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ContactEmailAddressModel) cachedObject.b;
            } else {
                unmanagedObject = (ContactEmailAddressModel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).E2().f();
        ContactEmailAddressModelProxyInterface unmanagedCopy = (ContactEmailAddressModelProxyInterface) unmanagedObject;
        ContactEmailAddressModelProxyInterface realmSource = (ContactEmailAddressModelProxyInterface) realmObject;
        unmanagedCopy.setLabel(realmSource.getLabel());
        unmanagedCopy.setKey(realmSource.getKey());
        unmanagedCopy.setLimit(realmSource.size());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" when RealmObject.y7 is false, so the getters below are not
        // called in that case.
        if (!RealmObject.y7(this)) {
            return "Invalid object";
        }
        // Produces text such as ContactEmailAddressModel =
        // proxy[{email:x},{label:Home},{labelType:2}], taking each value from its accessor: email
        // from getLabel, label from getKey, labelType from size.
        StringBuilder stringBuilder = new StringBuilder("ContactEmailAddressModel = proxy[");
        stringBuilder.append("{email:");
		stringBuilder.append(getLabel());
		stringBuilder.append("}");
		stringBuilder.append(",");
        stringBuilder.append("{label:");
		stringBuilder.append(getKey());
		stringBuilder.append("}");
		stringBuilder.append(",");
        stringBuilder.append("{labelType:");
		stringBuilder.append(size());
		stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
