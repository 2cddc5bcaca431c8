/*
 * Maps the 22 fields of the "SipConfigurationModel" schema onto a table row and back. The nested
 * column-info class resolves each field's column index once. Every getter and setter on a proxy
 * instance reads or writes its backing row through those indexes and the ProxyState, so i5 must
 * fill columnInfo and proxyState before any accessor runs. The static methods bring data in from a
 * JSONObject, a JsonReader, an unmanaged RecentCallEntity copied through OsObjectBuilder, or
 * direct native table writes in insert and insertOrUpdate; createDetachedCopy goes the other way.
 * insert, insertOrUpdate, and copyOrUpdate or the JSONObject import when update is true, look a
 * row up by its string id before creating one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.recents.data.RecentCallEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses RecentCallEntity, so the static helpers can return a proxy wherever a
 * RecentCallEntity is expected and cast it to SipConfigurationModelRealmProxyInterface. Each
 * overridden accessor goes to the backing row rather than to the superclass implementation.
 */
public class SipConfigurationModelRealmProxy extends RecentCallEntity
    implements RealmObjectProxy, SipConfigurationModelRealmProxyInterface {

    /**
     * Holds one column index per model field, 22 in all, matching the count passed to super here
     * and to the schema builder in createExpectedObjectSchemaInfo. The schema constructor fills
     * the indexes from the live schema; the copy constructor, c and d let callers take an
     * independent copy of an existing set.
     */
    static final class SipConfigurationModelColumnInfo extends ColumnInfo {
        long idIndex;
        long headersIndex;
        long urlsIndex;
        long minPortIndex;
        long maxPortIndex;
        long realmIndex;
        long domainIndex;
        long schemeIndex;
        long credentialsSchemeIndex;
        long credentialsRealmIndex;
        long userAgentIndex;
        long nameServersIndex;
        long sipClientTransactionTimeoutOverrideIndex;
        long sipRegistrationExpiresDeltaIndex;
        long sipSessionTimerDefaultIndex;
        long sipSessionTimerRefresherIndex;
        long sipUnavailableDurationOnNoReplyIndex;
        long sipVoiceMailAddressIndex;
        long sipCallerIdIndex;
        long tryNextServerCodesIndex;
        long reprovOnFailueIndex;
        long pushServerIDIndex;

        /**
         * Fetches the object schema named "SipConfigurationModel" once through schemaInfo.b, then
         * fills every index field from it by name, passing the same name as both of the first two
         * arguments to b. The count 22 given to super must match the number of index fields filled
         * here and copied in d.
         */
        SipConfigurationModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SipConfigurationModel");
            this.idIndex = this.b("id", "id", objectSchemaInfo);
            this.headersIndex = this.b("headers", "headers", objectSchemaInfo);
            this.urlsIndex = this.b("urls", "urls", objectSchemaInfo);
            this.minPortIndex = this.b("minPort", "minPort", objectSchemaInfo);
            this.maxPortIndex = this.b("maxPort", "maxPort", objectSchemaInfo);
            this.realmIndex = this.b("realm", "realm", objectSchemaInfo);
            this.domainIndex = this.b("domain", "domain", objectSchemaInfo);
            this.schemeIndex = this.b("scheme", "scheme", objectSchemaInfo);
            this.credentialsSchemeIndex = this.b("credentialsScheme", "credentialsScheme", objectSchemaInfo);
            this.credentialsRealmIndex = this.b("credentialsRealm", "credentialsRealm", objectSchemaInfo);
            this.userAgentIndex = this.b("userAgent", "userAgent", objectSchemaInfo);
            this.nameServersIndex = this.b("nameServers", "nameServers", objectSchemaInfo);
            this.sipClientTransactionTimeoutOverrideIndex = this.b("sipClientTransactionTimeoutOverride", "sipClientTransactionTimeoutOverride", objectSchemaInfo);
            this.sipRegistrationExpiresDeltaIndex = this.b("sipRegistrationExpiresDelta", "sipRegistrationExpiresDelta", objectSchemaInfo);
            this.sipSessionTimerDefaultIndex = this.b("sipSessionTimerDefault", "sipSessionTimerDefault", objectSchemaInfo);
            this.sipSessionTimerRefresherIndex = this.b("sipSessionTimerRefresher", "sipSessionTimerRefresher", objectSchemaInfo);
            this.sipUnavailableDurationOnNoReplyIndex = this.b("sipUnavailableDurationOnNoReply", "sipUnavailableDurationOnNoReply", objectSchemaInfo);
            this.sipVoiceMailAddressIndex = this.b("sipVoiceMailAddress", "sipVoiceMailAddress", objectSchemaInfo);
            this.sipCallerIdIndex = this.b("sipCallerId", "sipCallerId", objectSchemaInfo);
            this.tryNextServerCodesIndex = this.b("tryNextServerCodes", "tryNextServerCodes", objectSchemaInfo);
            this.reprovOnFailueIndex = this.b("reprovOnFailue", "reprovOnFailue", objectSchemaInfo);
            this.pushServerIDIndex = this.b("pushServerID", "pushServerID", objectSchemaInfo);
        }

        /**
         * Builds a copy of src: the super constructor receives src and mutable, then d overwrites
         * each of this instance's 22 index fields with src's values, so the new object starts with
         * the same indexes as src.
         */
        SipConfigurationModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        /**
         * Factory reached through the base class: returns a fresh instance carrying the same 22
         * indexes by way of the copy constructor, with mutable passed through unchanged.
         */
        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new SipConfigurationModelColumnInfo(this, mutable);
        }

        /**
         * Copies all 22 index fields from src to dst. Both arguments are cast to this class first,
         * so a ColumnInfo of another model type fails with ClassCastException before anything is
         * copied. A field left out of this list would keep the default zero in every copy made
         * through c, since the subclass fields have no initialisers.
         */
        @Override
        protected final void d(ColumnInfo src, ColumnInfo dst) {
            final SipConfigurationModelColumnInfo srcInfo = (SipConfigurationModelColumnInfo)src;
            final SipConfigurationModelColumnInfo dstInfo = (SipConfigurationModelColumnInfo)dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.headersIndex = srcInfo.headersIndex;
            dstInfo.urlsIndex = srcInfo.urlsIndex;
            dstInfo.minPortIndex = srcInfo.minPortIndex;
            dstInfo.maxPortIndex = srcInfo.maxPortIndex;
            dstInfo.realmIndex = srcInfo.realmIndex;
            dstInfo.domainIndex = srcInfo.domainIndex;
            dstInfo.schemeIndex = srcInfo.schemeIndex;
            dstInfo.credentialsSchemeIndex = srcInfo.credentialsSchemeIndex;
            dstInfo.credentialsRealmIndex = srcInfo.credentialsRealmIndex;
            dstInfo.userAgentIndex = srcInfo.userAgentIndex;
            dstInfo.nameServersIndex = srcInfo.nameServersIndex;
            dstInfo.sipClientTransactionTimeoutOverrideIndex = srcInfo.sipClientTransactionTimeoutOverrideIndex;
            dstInfo.sipRegistrationExpiresDeltaIndex = srcInfo.sipRegistrationExpiresDeltaIndex;
            dstInfo.sipSessionTimerDefaultIndex = srcInfo.sipSessionTimerDefaultIndex;
            dstInfo.sipSessionTimerRefresherIndex = srcInfo.sipSessionTimerRefresherIndex;
            dstInfo.sipUnavailableDurationOnNoReplyIndex = srcInfo.sipUnavailableDurationOnNoReplyIndex;
            dstInfo.sipVoiceMailAddressIndex = srcInfo.sipVoiceMailAddressIndex;
            dstInfo.sipCallerIdIndex = srcInfo.sipCallerIdIndex;
            dstInfo.tryNextServerCodesIndex = srcInfo.tryNextServerCodesIndex;
            dstInfo.reprovOnFailueIndex = srcInfo.reprovOnFailueIndex;
            dstInfo.pushServerIDIndex = srcInfo.pushServerIDIndex;
        }
    }

    /**
     * Passed as the first argument to every schema builder call. Being a compile-time constant,
     * its value is already in place when SCHEMA_INFO is built during static initialisation.
     */
    private static final String EMPTY_PREFIX = "";
    /**
     * Built once when the class initialises; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Set by i5 from the context's c(); every accessor reads its column index from here, so it has
     * to be set before the first getter or setter runs.
     */
    private SipConfigurationModelColumnInfo columnInfo;
    /**
     * Created by i5; every accessor reaches the backing row through g() and calls f().l() before
     * it, and E2 exposes this object to the static helpers.
     */
    private ProxyState<RecentCallEntity> proxyState;
    /**
     * One cache per list field: each list getter builds its RealmList on the first call and hands
     * back that same instance afterwards. The list setters fetch the column's OsList from the row
     * on each call and never read or reset these fields.
     */
    private RealmList<String> headersList;
    private RealmList<String> urlsList;
    private RealmList<String> nameServersList;
    private RealmList<Integer> tryNextServerCodesList;

    /**
     * Package-private constructor used by the static helpers; each call site in this class runs it
     * after g and before a on the context object taken from BaseRealm.s0.
     */
    SipConfigurationModelRealmProxy() {
        this.proxyState.p();
    }

    /**
     * Sets the proxy up at most once: once proxyState is non-null, later calls return immediately.
     * It casts the context's c() to this class's column info, creates the ProxyState and passes it
     * the context's e(), f(), b() and d() through r, s, o and q, so the state reflects what that
     * context held at the time of the call.
     */
    @Override
    public void i5() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.s0.get();
        this.columnInfo = (SipConfigurationModelColumnInfo)context.c();
        this.proxyState = new ProxyState<RecentCallEntity>(this);
        this.proxyState.r(context.e());
        this.proxyState.s(context.f());
        this.proxyState.o(context.b());
        this.proxyState.q(context.d());
    }

    /**
     * Returns the ProxyState created by i5, or null before i5 has run. The static helpers call f()
     * and g() on the result to compare realm paths and to read object keys.
     */
    @Override
    public ProxyState<?> E2() {
        return this.proxyState;
    }

    /**
     * Reads the id from the row on every call with no caching; f().l() runs first, as it does at
     * the start of every getter in this class.
     */
    @Override
    public String getId() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.idIndex);
    }

    /**
     * The id cannot be changed through a proxy: when i() is true the call returns without writing,
     * and otherwise it runs f().l() and then throws RealmException. A value equal to the current
     * id is rejected in the same way, since nothing compares it.
     */
    @Override
    public void setId(String value) {
        if (this.proxyState.i()) return;
        this.proxyState.f().l();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Wraps the row's STRING_LIST column in a RealmList bound to f() on the first call and caches
     * it in headersList, so repeated calls return the same object; f().l() still runs on every
     * call, cached or not.
     */
    @Override
    public RealmList<String> getHeaders() {
        this.proxyState.f().l();
        if (this.headersList != null) {
            return this.headersList;
        }
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.headersIndex, RealmFieldType.STRING_LIST);
        this.headersList = new RealmList<String>(String.class, osList, this.proxyState.f());
        return this.headersList;
    }

    /**
     * Replaces the column's contents from value. When i() is true it writes nothing unless d() is
     * true and e() does not contain "headers". Otherwise P runs on the column's OsList before the
     * null check, so a null value still goes through P and then stops. Elements are added in
     * order, nulls through j and the rest through n; ["a", null, "b"] becomes n("a"), j(), n("b"),
     * and duplicates are kept.
     */
    @Override
    public void setHeaders(RealmList<String> value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            if (this.proxyState.e().contains("headers")) return;
        }
        this.proxyState.f().l();
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.headersIndex, RealmFieldType.STRING_LIST);
        osList.P();
        if (value == null) {
            return;
        }
        for (String element : value) {
            if (element == null) {
                osList.j();
            }
            else {
                osList.n(element);
            }
        }
    }

    /**
     * Same lazy, cached wrapping as getHeaders, but the wrapper for the urls column lands in
     * urlsList, independent of the other three caches.
     */
    @Override
    public RealmList<String> getUrls() {
        this.proxyState.f().l();
        if (this.urlsList != null) {
            return this.urlsList;
        }
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.urlsIndex, RealmFieldType.STRING_LIST);
        this.urlsList = new RealmList<String>(String.class, osList, this.proxyState.f());
        return this.urlsList;
    }

    /**
     * Mirrors setHeaders for the urls column, with the early return keyed on the name "urls" in
     * e(). Nothing filters elements, so a repeated URL is written once per occurrence, in the
     * given order.
     */
    @Override
    public void setUrls(RealmList<String> value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            if (this.proxyState.e().contains("urls")) return;
        }
        this.proxyState.f().l();
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.urlsIndex, RealmFieldType.STRING_LIST);
        osList.P();
        if (value == null) {
            return;
        }
        for (String element : value) {
            if (element == null) {
                osList.j();
            }
            else {
                osList.n(element);
            }
        }
    }

    /**
     * The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967297
     * (2^32 + 1) would read back as 1. Values written through setMinPort are widened from int and
     * so read back unchanged.
     */
    @Override
    public int getMinPort() {
        this.proxyState.f().l();
        return (int)this.proxyState.g().getLong(this.columnInfo.minPortIndex);
    }

    /**
     * Two write routes: when i() is true the value goes to the row's table through u0, keyed by
     * the row's object key, but only if d() is also true; otherwise f().l() runs and the row's
     * setLong stores it. Both routes widen the int to long, so -1 is stored as -1.
     */
    @Override
    public void setMinPort(int value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().u0(this.columnInfo.minPortIndex, row.getObjectKey(), (long)value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setLong(this.columnInfo.minPortIndex, (long)value);
        }
    }

    /**
     * Same truncating int read as getMinPort, against maxPortIndex. Nothing here compares it with
     * minPort, so a row may hold a maxPort smaller than its minPort.
     */
    @Override
    public int getMaxPort() {
        this.proxyState.f().l();
        return (int)this.proxyState.g().getLong(this.columnInfo.maxPortIndex);
    }

    /**
     * Same two write routes as setMinPort. No range check ties maxPort to minPort or to any port
     * range, so 0 or -5 are stored as given.
     */
    @Override
    public void setMaxPort(int value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().u0(this.columnInfo.maxPortIndex, row.getObjectKey(), (long)value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setLong(this.columnInfo.maxPortIndex, (long)value);
        }
    }

    /**
     * Returns the string as stored in the row. setRealm refuses null, so a value written through
     * this proxy's setter is never null.
     */
    @Override
    public String getRealm() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.realmIndex);
    }

    /**
     * Rejects null with IllegalArgumentException on both routes, but not at the same point. On the
     * i() route the d() test comes first, so a null with d() false returns without throwing; on
     * the other route f().l() runs before the check. A non-null value goes to the table through y0
     * or to the row through setString, and an empty string is accepted since only null is checked.
     */
    @Override
    public void setRealm(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'realm' to null.");
            }
            row.getTable().y0(this.columnInfo.realmIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'realm' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.realmIndex, value);
        }
    }

    /**
     * Same plain string read as getRealm, against domainIndex.
     */
    @Override
    public String getDomain() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.domainIndex);
    }

    /**
     * Same null rule and the same two routes as setRealm; the exception names 'domain'. The
     * JSONObject import passes a JSON null straight to this setter, so such input reaches this
     * null check.
     */
    @Override
    public void setDomain(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'domain' to null.");
            }
            row.getTable().y0(this.columnInfo.domainIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'domain' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.domainIndex, value);
        }
    }

    /**
     * Reads the scheme column as stored; no value check is made on the way out.
     */
    @Override
    public String getScheme() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.schemeIndex);
    }

    /**
     * Follows setRealm: null throws unless the i() route has already returned on d(), and any
     * non-null string, empty included, is written through y0 or setString.
     */
    @Override
    public void setScheme(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheme' to null.");
            }
            row.getTable().y0(this.columnInfo.schemeIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheme' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.schemeIndex, value);
        }
    }

    /**
     * Reads credentialsScheme from its own column, separate from scheme; the two are stored and
     * read independently.
     */
    @Override
    public String getCredentialsScheme() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.credentialsSchemeIndex);
    }

    /**
     * Same two routes and null rule as setScheme, against credentialsSchemeIndex; nothing links
     * this value to scheme.
     */
    @Override
    public void setCredentialsScheme(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'credentialsScheme' to null.");
            }
            row.getTable().y0(this.columnInfo.credentialsSchemeIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'credentialsScheme' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.credentialsSchemeIndex, value);
        }
    }

    /**
     * Reads credentialsRealm from its own column, separate from the realm column read by getRealm.
     */
    @Override
    public String getCredentialsRealm() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.credentialsRealmIndex);
    }

    /**
     * Same pattern as setRealm but against credentialsRealmIndex. The two realm-like fields are
     * written independently, so setting one never changes the other.
     */
    @Override
    public void setCredentialsRealm(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'credentialsRealm' to null.");
            }
            row.getTable().y0(this.columnInfo.credentialsRealmIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'credentialsRealm' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.credentialsRealmIndex, value);
        }
    }

    /**
     * Reads the userAgent string straight from the row on each call.
     */
    @Override
    public String getUserAgent() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.userAgentIndex);
    }

    /**
     * Same null rule and two routes as the other string setters; the exception message names
     * 'userAgent', and an empty string passes.
     */
    @Override
    public void setUserAgent(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userAgent' to null.");
            }
            row.getTable().y0(this.columnInfo.userAgentIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userAgent' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.userAgentIndex, value);
        }
    }

    /**
     * Same lazy, cached wrapping as getHeaders for the nameServers STRING_LIST column, stored in
     * nameServersList.
     */
    @Override
    public RealmList<String> getNameServers() {
        this.proxyState.f().l();
        if (this.nameServersList != null) {
            return this.nameServersList;
        }
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.nameServersIndex, RealmFieldType.STRING_LIST);
        this.nameServersList = new RealmList<String>(String.class, osList, this.proxyState.f());
        return this.nameServersList;
    }

    /**
     * Same flow as setHeaders for nameServers: the early return keyed on "nameServers" in e(), P
     * before the null check, and per element j for null or n for a value, in order.
     */
    @Override
    public void setNameServers(RealmList<String> value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            if (this.proxyState.e().contains("nameServers")) return;
        }
        this.proxyState.f().l();
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.nameServersIndex, RealmFieldType.STRING_LIST);
        osList.P();
        if (value == null) {
            return;
        }
        for (String element : value) {
            if (element == null) {
                osList.j();
            }
            else {
                osList.n(element);
            }
        }
    }

    /**
     * Truncating int read of a long column, like getMinPort; a stored 2147483648 (2^31) would read
     * back as -2147483648.
     */
    @Override
    public int getSipClientTransactionTimeoutOverride() {
        this.proxyState.f().l();
        return (int)this.proxyState.g().getLong(this.columnInfo.sipClientTransactionTimeoutOverrideIndex);
    }

    /**
     * Same two routes as setMinPort; a negative or zero value is written unchanged, since nothing
     * checks the range.
     */
    @Override
    public void setSipClientTransactionTimeoutOverride(int value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().u0(this.columnInfo.sipClientTransactionTimeoutOverrideIndex, row.getObjectKey(), (long)value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setLong(this.columnInfo.sipClientTransactionTimeoutOverrideIndex, (long)value);
        }
    }

    /**
     * Truncating int read, as in getMinPort, against sipRegistrationExpiresDeltaIndex.
     */
    @Override
    public int getSipRegistrationExpiresDelta() {
        this.proxyState.f().l();
        return (int)this.proxyState.g().getLong(this.columnInfo.sipRegistrationExpiresDeltaIndex);
    }

    /**
     * Same routes as setMinPort; the int is widened to long and stored unchanged, so 3600 is
     * stored as 3600 and read back as 3600.
     */
    @Override
    public void setSipRegistrationExpiresDelta(int value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().u0(this.columnInfo.sipRegistrationExpiresDeltaIndex, row.getObjectKey(), (long)value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setLong(this.columnInfo.sipRegistrationExpiresDeltaIndex, (long)value);
        }
    }

    /**
     * Same truncating int read, against sipSessionTimerDefaultIndex.
     */
    @Override
    public int getSipSessionTimerDefault() {
        this.proxyState.f().l();
        return (int)this.proxyState.g().getLong(this.columnInfo.sipSessionTimerDefaultIndex);
    }

    /**
     * Same two routes as the other int setters; with i() true and d() false the value is dropped
     * without any error.
     */
    @Override
    public void setSipSessionTimerDefault(int value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().u0(this.columnInfo.sipSessionTimerDefaultIndex, row.getObjectKey(), (long)value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setLong(this.columnInfo.sipSessionTimerDefaultIndex, (long)value);
        }
    }

    /**
     * Reads the refresher as a plain string; the column is a STRING in the schema, not one of the
     * INTEGER columns around it.
     */
    @Override
    public String getSipSessionTimerRefresher() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.sipSessionTimerRefresherIndex);
    }

    /**
     * Same null rule and two routes as setRealm, against sipSessionTimerRefresherIndex; any
     * non-null text is accepted.
     */
    @Override
    public void setSipSessionTimerRefresher(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipSessionTimerRefresher' to null.");
            }
            row.getTable().y0(this.columnInfo.sipSessionTimerRefresherIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipSessionTimerRefresher' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.sipSessionTimerRefresherIndex, value);
        }
    }

    /**
     * Truncating int read, as in getMinPort, against sipUnavailableDurationOnNoReplyIndex.
     */
    @Override
    public int getSipUnavailableDurationOnNoReply() {
        this.proxyState.f().l();
        return (int)this.proxyState.g().getLong(this.columnInfo.sipUnavailableDurationOnNoReplyIndex);
    }

    /**
     * Same two routes as setMinPort; no unit or range is enforced here, so any int is written as
     * given.
     */
    @Override
    public void setSipUnavailableDurationOnNoReply(int value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().u0(this.columnInfo.sipUnavailableDurationOnNoReplyIndex, row.getObjectKey(), (long)value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setLong(this.columnInfo.sipUnavailableDurationOnNoReplyIndex, (long)value);
        }
    }

    /**
     * Reads the voicemail address string from the row, unchanged.
     */
    @Override
    public String getSipVoiceMailAddress() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.sipVoiceMailAddressIndex);
    }

    /**
     * Same pattern as setRealm; the exception names 'sipVoiceMailAddress', and only null is
     * refused.
     */
    @Override
    public void setSipVoiceMailAddress(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipVoiceMailAddress' to null.");
            }
            row.getTable().y0(this.columnInfo.sipVoiceMailAddressIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipVoiceMailAddress' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.sipVoiceMailAddressIndex, value);
        }
    }

    /**
     * Reads the caller id string from the row, unchanged.
     */
    @Override
    public String getSipCallerId() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.sipCallerIdIndex);
    }

    /**
     * Same pattern as setRealm against sipCallerIdIndex; an empty string is written like any other
     * value.
     */
    @Override
    public void setSipCallerId(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipCallerId' to null.");
            }
            row.getTable().y0(this.columnInfo.sipCallerIdIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipCallerId' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.sipCallerIdIndex, value);
        }
    }

    /**
     * Same lazy, cached wrapping as the string lists, but over the INTEGER_LIST column with
     * Integer elements, cached in tryNextServerCodesList.
     */
    @Override
    public RealmList<Integer> getTryNextServerCodes() {
        this.proxyState.f().l();
        if (this.tryNextServerCodesList != null) {
            return this.tryNextServerCodesList;
        }
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.tryNextServerCodesIndex, RealmFieldType.INTEGER_LIST);
        this.tryNextServerCodesList = new RealmList<Integer>(Integer.class, osList, this.proxyState.f());
        return this.tryNextServerCodesList;
    }

    /**
     * Like setHeaders up to P, then each element is written in order through i with its
     * longValue(). The first null element throws IllegalArgumentException after earlier ones have
     * been written: [486, null, 503] writes 486, then throws, and 503 is never written.
     */
    @Override
    public void setTryNextServerCodes(RealmList<Integer> value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            if (this.proxyState.e().contains("tryNextServerCodes")) return;
        }
        this.proxyState.f().l();
        OsList osList = this.proxyState.g().getValueList(this.columnInfo.tryNextServerCodesIndex, RealmFieldType.INTEGER_LIST);
        osList.P();
        if (value == null) {
            return;
        }
        for (Integer element : value) {
            if (element == null) {
                throw new IllegalArgumentException("Storing 'null' into tryNextServerCodes' is not allowed by the schema.");
            }
            osList.i(element.longValue());
        }
    }

    /**
     * Reads the BOOLEAN column with getBoolean rather than the getLong used by the int fields.
     */
    @Override
    public boolean getReprovOnFailue() {
        this.proxyState.f().l();
        return this.proxyState.g().getBoolean(this.columnInfo.reprovOnFailueIndex);
    }

    /**
     * Same two routes as the int setters, using m0 on the table route and setBoolean on the row
     * route; a primitive boolean can't be null, so there is no null check.
     */
    @Override
    public void setReprovOnFailue(boolean value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            row.getTable().m0(this.columnInfo.reprovOnFailueIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            this.proxyState.g().setBoolean(this.columnInfo.reprovOnFailueIndex, value);
        }
    }

    /**
     * Reads pushServerID from the row as stored.
     */
    @Override
    public String getPushServerID() {
        this.proxyState.f().l();
        return this.proxyState.g().getString(this.columnInfo.pushServerIDIndex);
    }

    /**
     * Same null rule and routes as setRealm, against pushServerIDIndex.
     */
    @Override
    public void setPushServerID(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) return;
            Row row = this.proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pushServerID' to null.");
            }
            row.getTable().y0(this.columnInfo.pushServerIDIndex, row.getObjectKey(), value, true);
        }
        else {
            this.proxyState.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pushServerID' to null.");
            }
            this.proxyState.g().setString(this.columnInfo.pushServerIDIndex, value);
        }
    }

    /**
     * Declares the expected schema: the name "SipConfigurationModel", 22 fields and 0 as the
     * builder's last argument. Scalars go through d and the four list fields through f. id is the
     * only d call whose first boolean argument is true, and tryNextServerCodes is the only f call
     * whose last argument is true. Fields are declared in the same order as the index fields of
     * the column-info class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(EMPTY_PREFIX, "SipConfigurationModel", false, 22, 0);
        builder.d(EMPTY_PREFIX, "id", RealmFieldType.STRING, true, false, true);
        builder.f(EMPTY_PREFIX, "headers", RealmFieldType.STRING_LIST, false);
        builder.f(EMPTY_PREFIX, "urls", RealmFieldType.STRING_LIST, false);
        builder.d(EMPTY_PREFIX, "minPort", RealmFieldType.INTEGER, false, false, true);
        builder.d(EMPTY_PREFIX, "maxPort", RealmFieldType.INTEGER, false, false, true);
        builder.d(EMPTY_PREFIX, "realm", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "domain", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "scheme", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "credentialsScheme", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "credentialsRealm", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "userAgent", RealmFieldType.STRING, false, false, true);
        builder.f(EMPTY_PREFIX, "nameServers", RealmFieldType.STRING_LIST, false);
        builder.d(EMPTY_PREFIX, "sipClientTransactionTimeoutOverride", RealmFieldType.INTEGER, false, false, true);
        builder.d(EMPTY_PREFIX, "sipRegistrationExpiresDelta", RealmFieldType.INTEGER, false, false, true);
        builder.d(EMPTY_PREFIX, "sipSessionTimerDefault", RealmFieldType.INTEGER, false, false, true);
        builder.d(EMPTY_PREFIX, "sipSessionTimerRefresher", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "sipUnavailableDurationOnNoReply", RealmFieldType.INTEGER, false, false, true);
        builder.d(EMPTY_PREFIX, "sipVoiceMailAddress", RealmFieldType.STRING, false, false, true);
        builder.d(EMPTY_PREFIX, "sipCallerId", RealmFieldType.STRING, false, false, true);
        builder.f(EMPTY_PREFIX, "tryNextServerCodes", RealmFieldType.INTEGER_LIST, true);
        builder.d(EMPTY_PREFIX, "reprovOnFailue", RealmFieldType.BOOLEAN, false, false, true);
        builder.d(EMPTY_PREFIX, "pushServerID", RealmFieldType.STRING, false, false, true);
        return builder.g();
    }

    /**
     * Returns the shared SCHEMA_INFO, so every caller gets the same object rather than a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Each call builds a new column-info object against the given schema and resolves all 22
     * indexes again; nothing is cached here.
     */
    public static SipConfigurationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SipConfigurationModelColumnInfo(schemaInfo);
    }

    /**
     * Returns "Invalid object" when y7 is false for this proxy. Otherwise it builds a one-line
     * dump in which the four lists show only their size, for example "SipConfigurationModel =
     * proxy[{id:abc},{headers:RealmList<String>[2]},{urls:...". Every getter runs once, so each
     * calls f().l(), and the list getters build and cache their wrappers as a side effect.
     */
    @Override
    public String toString() {
        if (!RealmObject.y7(this)) {
            return "Invalid object";
        }
        return "SipConfigurationModel = proxy[{id:" + getId() + "}" + ",{headers:" + "RealmList<String>[" + getHeaders().size() + "]" + "},{urls:" + "RealmList<String>[" + getUrls().size() + "]" + "},{minPort:" + getMinPort() + "}" + ",{maxPort:" + getMaxPort() + "}" + ",{realm:" + getRealm() + "}" + ",{domain:" + getDomain() + "}" + ",{scheme:" + getScheme() + "}" + ",{credentialsScheme:" + getCredentialsScheme() + "}" + ",{credentialsRealm:" + getCredentialsRealm() + "}" + ",{userAgent:" + getUserAgent() + "}" + ",{nameServers:" + "RealmList<String>[" + getNameServers().size() + "]" + "},{sipClientTransactionTimeoutOverride:" + getSipClientTransactionTimeoutOverride() + "}" + ",{sipRegistrationExpiresDelta:" + getSipRegistrationExpiresDelta() + "}" + ",{sipSessionTimerDefault:" + getSipSessionTimerDefault() + "}" + ",{sipSessionTimerRefresher:" + getSipSessionTimerRefresher() + "}" + ",{sipUnavailableDurationOnNoReply:" + getSipUnavailableDurationOnNoReply() + "}" + ",{sipVoiceMailAddress:" + getSipVoiceMailAddress() + "}" + ",{sipCallerId:" + getSipCallerId() + "}" + ",{tryNextServerCodes:" + "RealmList<Integer>[" + getTryNextServerCodes().size() + "]" + "},{reprovOnFailue:" + getReprovOnFailue() + "}" + ",{pushServerID:" + getPushServerID() + "}" + "]";
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme, counting null strings
     * as 0. The key is folded to an int by XOR of its halves: 2^32 + 3 gives 3 ^ 1 = 2. With both
     * strings null and key 5 the steps are 17, 527, 16337, 16342. Proxies that equals accepts
     * share path, table name and key, so they get the same hash.
     */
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


    /**
     * Returns the same name used by the schema builder and held in
     * SipConfigurationModelClassName.CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "SipConfigurationModel";
    }

    /**
     * Holds the schema name as a compile-time constant, equal to the value of
     * getSimpleClassName().
     */
    public static final class SipConfigurationModelClassName {
        public static final String CLASS_NAME = "SipConfigurationModel";
    }

    /**
     * Equal only when both are this proxy class, share the realm path (two null paths count as
     * equal), agree on B0(), have equal version IDs from x, share the table name and point at the
     * same object key. Field values are never compared, so two rows with identical contents but
     * different keys are unequal. A plain RecentCallEntity fails the class check and returns false
     * before the cast.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SipConfigurationModelRealmProxy aSipConfigurationModel = (SipConfigurationModelRealmProxy)o;

        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = aSipConfigurationModel.proxyState.f();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.B0() != otherRealm.B0()) return false;
        if (!realm.x.getVersionID().equals(otherRealm.x.getVersionID())) return false;

        String tableName = proxyState.g().getTable().P();
        String otherTableName = aSipConfigurationModel.proxyState.g().getTable().P();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().getObjectKey() != aSipConfigurationModel.proxyState.g().getObjectKey()) return false;

        return true;
    }

    /**
     * Imports one JSON object. With update true and a non-null "id", it looks for the row with
     * that id and wraps it in a proxy if found. Otherwise L3 creates a new object, after the list
     * keys present in the JSON are collected into excludeFields. Each scalar key present is then
     * pushed through the proxy's setters and the four lists through ProxyUtils.h. Absent keys
     * leave their field untouched; a JSON null for an int or boolean field throws
     * IllegalArgumentException.
     */
    public static RecentCallEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Initial capacity 4 matches the four list fields, the only names ever added to this list.
        final List<String> excludeFields = new ArrayList<String>(4);
        SipConfigurationModelRealmProxy obj = null;
        if (update) {
            Table table = realm.A4(RecentCallEntity.class);
            // The column info registered for RecentCallEntity is cast to this class to read
            // idIndex; the cast fails with ClassCastException if another column-info type is
            // registered there.
            long pkColumnIndex = ((SipConfigurationModelColumnInfo)realm.W().j(RecentCallEntity.class)).idIndex;
            // -1 means no matching row. It stays -1 when "id" is null or missing, since isNull is
            // true in both cases, so such input always falls through to the create branch.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.w(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                // The proxy is built between g and a on the context from BaseRealm.s0, with a in
                // the finally block so it runs even when construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
                try {
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(RecentCallEntity.class), false, Collections.emptyList());
                    obj = new SipConfigurationModelRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. A missing "id" key throws here, after
        // excludeFields has been filled; an explicit JSON null id is passed on to L3 as null.
        if (obj == null) {
            if (json.has("headers")) {
                excludeFields.add("headers");
            }
            if (json.has("urls")) {
                excludeFields.add("urls");
            }
            if (json.has("nameServers")) {
                excludeFields.add("nameServers");
            }
            if (json.has("tryNextServerCodes")) {
                excludeFields.add("tryNextServerCodes");
            }
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }

            if (json.isNull("id")) {
                obj = (SipConfigurationModelRealmProxy)realm.L3(RecentCallEntity.class, null, true, excludeFields);
            } else {
                obj = (SipConfigurationModelRealmProxy)realm.L3(RecentCallEntity.class, json.getString("id"), true, excludeFields);
            }
        }
        final SipConfigurationModelRealmProxyInterface objProxy = (SipConfigurationModelRealmProxyInterface) obj;
        // Lists go to ProxyUtils.h with the update flag whichever branch produced obj; calling the
        // getters first builds and caches the proxy's list wrappers.
        ProxyUtils.h(realm, objProxy.getHeaders(), json, "headers", update);
        ProxyUtils.h(realm, objProxy.getUrls(), json, "urls", update);
        // Int fields share this shape: an absent key leaves the column alone, a JSON null throws,
        // and any other value goes through getInt into the setter. The (int) cast is a no-op since
        // getInt already returns an int.
        if (json.has("minPort")) {
            if (json.isNull("minPort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minPort' to null.");
            } else {
                objProxy.setMinPort((int) json.getInt("minPort"));
            }
        }
        if (json.has("maxPort")) {
            if (json.isNull("maxPort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxPort' to null.");
            } else {
                objProxy.setMaxPort((int) json.getInt("maxPort"));
            }
        }
        // String fields differ from ints: a JSON null is passed to the setter as null instead of
        // throwing here, so the setter's own null handling decides the outcome.
        if (json.has("realm")) {
            if (json.isNull("realm")) {
                objProxy.setRealm(null);
            } else {
                objProxy.setRealm((String) json.getString("realm"));
            }
        }
        if (json.has("domain")) {
            if (json.isNull("domain")) {
                objProxy.setDomain(null);
            } else {
                objProxy.setDomain((String) json.getString("domain"));
            }
        }
        if (json.has("scheme")) {
            if (json.isNull("scheme")) {
                objProxy.setScheme(null);
            } else {
                objProxy.setScheme((String) json.getString("scheme"));
            }
        }
        if (json.has("credentialsScheme")) {
            if (json.isNull("credentialsScheme")) {
                objProxy.setCredentialsScheme(null);
            } else {
                objProxy.setCredentialsScheme((String) json.getString("credentialsScheme"));
            }
        }
        if (json.has("credentialsRealm")) {
            if (json.isNull("credentialsRealm")) {
                objProxy.setCredentialsRealm(null);
            } else {
                objProxy.setCredentialsRealm((String) json.getString("credentialsRealm"));
            }
        }
        if (json.has("userAgent")) {
            if (json.isNull("userAgent")) {
                objProxy.setUserAgent(null);
            } else {
                objProxy.setUserAgent((String) json.getString("userAgent"));
            }
        }
        // nameServers is handed to ProxyUtils.h in schema order, between the strings and the int
        // fields that follow it.
        ProxyUtils.h(realm, objProxy.getNameServers(), json, "nameServers", update);
        if (json.has("sipClientTransactionTimeoutOverride")) {
            if (json.isNull("sipClientTransactionTimeoutOverride")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipClientTransactionTimeoutOverride' to null.");
            } else {
                objProxy.setSipClientTransactionTimeoutOverride((int) json.getInt("sipClientTransactionTimeoutOverride"));
            }
        }
        if (json.has("sipRegistrationExpiresDelta")) {
            if (json.isNull("sipRegistrationExpiresDelta")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipRegistrationExpiresDelta' to null.");
            } else {
                objProxy.setSipRegistrationExpiresDelta((int) json.getInt("sipRegistrationExpiresDelta"));
            }
        }
        if (json.has("sipSessionTimerDefault")) {
            if (json.isNull("sipSessionTimerDefault")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipSessionTimerDefault' to null.");
            } else {
                objProxy.setSipSessionTimerDefault((int) json.getInt("sipSessionTimerDefault"));
            }
        }
        if (json.has("sipSessionTimerRefresher")) {
            if (json.isNull("sipSessionTimerRefresher")) {
                objProxy.setSipSessionTimerRefresher(null);
            } else {
                objProxy.setSipSessionTimerRefresher((String) json.getString("sipSessionTimerRefresher"));
            }
        }
        if (json.has("sipUnavailableDurationOnNoReply")) {
            if (json.isNull("sipUnavailableDurationOnNoReply")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sipUnavailableDurationOnNoReply' to null.");
            } else {
                objProxy.setSipUnavailableDurationOnNoReply((int) json.getInt("sipUnavailableDurationOnNoReply"));
            }
        }
        if (json.has("sipVoiceMailAddress")) {
            if (json.isNull("sipVoiceMailAddress")) {
                objProxy.setSipVoiceMailAddress(null);
            } else {
                objProxy.setSipVoiceMailAddress((String) json.getString("sipVoiceMailAddress"));
            }
        }
        if (json.has("sipCallerId")) {
            if (json.isNull("sipCallerId")) {
                objProxy.setSipCallerId(null);
            } else {
                objProxy.setSipCallerId((String) json.getString("sipCallerId"));
            }
        }
        // The integer list goes through ProxyUtils.h the same way; the null rule of
        // setTryNextServerCodes is not applied on this line.
        ProxyUtils.h(realm, objProxy.getTryNextServerCodes(), json, "tryNextServerCodes", update);
        // The boolean follows the int rule: a JSON null throws, and a present value goes through
        // getBoolean.
        if (json.has("reprovOnFailue")) {
            if (json.isNull("reprovOnFailue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reprovOnFailue' to null.");
            } else {
                objProxy.setReprovOnFailue((boolean) json.getBoolean("reprovOnFailue"));
            }
        }
        if (json.has("pushServerID")) {
            if (json.isNull("pushServerID")) {
                objProxy.setPushServerID(null);
            } else {
                objProxy.setPushServerID((String) json.getString("pushServerID"));
            }
        }
        // Returns the proxy, either the wrapper of the matched row or the object from L3; both
        // branches produce a SipConfigurationModelRealmProxy.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged RecentCallEntity, then returns whatever H2 on
     * the realm returns for it. Keys are matched by exact name, unknown keys are skipped, and a
     * repeated key calls its setter again so the later value is the one set. Unlike
     * createOrUpdateUsingJsonObject there is no lookup by id and no update flag here.
     */
    @TargetApi(11)
    public static RecentCallEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final RecentCallEntity obj = new RecentCallEntity();
        final SipConfigurationModelRealmProxyInterface objProxy = (SipConfigurationModelRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id still counts as present: jsonHasPrimaryKey turns true on either
                // branch, so only a missing "id" key fails the check after endObject.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("headers")) {
                // The list value is passed through ProxyUtils.e with the element class, and the
                // result goes to the proxy-interface setter of the unmanaged object.
                objProxy.setHeaders(ProxyUtils.e(String.class, reader));
            } else if (name.equals("urls")) {
                objProxy.setUrls(ProxyUtils.e(String.class, reader));
            } else if (name.equals("minPort")) {
                // For int fields the null token is consumed with skipValue before the exception,
                // so the reader has already moved past that value when the exception leaves this
                // method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minPort' to null.");
                } else {
                    obj.setMinPort((int) reader.nextInt());
                }
            } else if (name.equals("maxPort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxPort' to null.");
                } else {
                    obj.setMaxPort((int) reader.nextInt());
                }
            } else if (name.equals("realm")) {
                // String fields accept a null token: it is consumed and null is handed to the
                // unmanaged object's setter, which is not this class's setter.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRealm((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setRealm(null);
                }
            } else if (name.equals("domain")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setDomain((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setDomain(null);
                }
            } else if (name.equals("scheme")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setScheme((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setScheme(null);
                }
            } else if (name.equals("credentialsScheme")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCredentialsScheme((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setCredentialsScheme(null);
                }
            } else if (name.equals("credentialsRealm")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setCredentialsRealm((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setCredentialsRealm(null);
                }
            } else if (name.equals("userAgent")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setUserAgent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setUserAgent(null);
                }
            } else if (name.equals("nameServers")) {
                // nameServers is read through ProxyUtils.e with String.class, like headers and
                // urls.
                objProxy.setNameServers(ProxyUtils.e(String.class, reader));
            } else if (name.equals("sipClientTransactionTimeoutOverride")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sipClientTransactionTimeoutOverride' to null.");
                } else {
                    obj.setSipClientTransactionTimeoutOverride((int) reader.nextInt());
                }
            } else if (name.equals("sipRegistrationExpiresDelta")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sipRegistrationExpiresDelta' to null.");
                } else {
                    obj.setSipRegistrationExpiresDelta((int) reader.nextInt());
                }
            } else if (name.equals("sipSessionTimerDefault")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sipSessionTimerDefault' to null.");
                } else {
                    obj.setSipSessionTimerDefault((int) reader.nextInt());
                }
            } else if (name.equals("sipSessionTimerRefresher")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSipSessionTimerRefresher((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setSipSessionTimerRefresher(null);
                }
            } else if (name.equals("sipUnavailableDurationOnNoReply")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sipUnavailableDurationOnNoReply' to null.");
                } else {
                    obj.setSipUnavailableDurationOnNoReply((int) reader.nextInt());
                }
            } else if (name.equals("sipVoiceMailAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSipVoiceMailAddress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setSipVoiceMailAddress(null);
                }
            } else if (name.equals("sipCallerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSipCallerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setSipCallerId(null);
                }
            } else if (name.equals("tryNextServerCodes")) {
                // The integer list is read through ProxyUtils.e with Integer.class, so its element
                // type matches the INTEGER_LIST column.
                objProxy.setTryNextServerCodes(ProxyUtils.e(Integer.class, reader));
            } else if (name.equals("reprovOnFailue")) {
                // The boolean follows the int rule: a null token is consumed and then rejected
                // with IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reprovOnFailue' to null.");
                } else {
                    obj.setReprovOnFailue((boolean) reader.nextBoolean());
                }
            } else if (name.equals("pushServerID")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setPushServerID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setPushServerID(null);
                }
            } else {
                // Any other name has its value skipped, nested objects and arrays included, so
                // extra keys don't interrupt parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing id is reported once the whole object has been
        // consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.H2(obj);
    }

    /**
     * Returns object itself when it is a proxy whose f() is non-null, shares this realm's s and
     * shares its path; when s differs it throws. A hit in cache then returns the earlier result.
     * With update true the id is looked up: a match is wrapped, cached and filled by update, while
     * no match, or update false, leads to copy.
     */
    public static RecentCallEntity copyOrUpdate(Realm realm, SipConfigurationModelColumnInfo columnInfo, RecentCallEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy)object;
            // A proxy with a null f(), or one for which v7 is true, skips these checks and is
            // copied like any unmanaged object.
            if (cachedProxy.E2().f() != null) {
                BaseRealm otherRealm = cachedProxy.E2().f();
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RecentCallEntity) cachedRealmObject;
        }

        SipConfigurationModelRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.A4(RecentCallEntity.class);
            long rowIndex = table.w(columnInfo.idIndex, object.getId());
            // No row has that id: canUpdate turns false so copy creates a new row, while the
            // original update flag is still passed on to copy.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Same g / construct / a pattern as in createOrUpdateUsingJsonObject, with a
                    // in finally; the proxy is cached under object before update runs.
                    objectContext.g(realm, table.U(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new SipConfigurationModelRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged object. Every field is queued on an OsObjectBuilder for
     * this class's table: strings through A4, string lists through B4, ints through t3, the
     * integer list through C3 and the boolean through Y0. I4 yields the row, which newProxyFromRow
     * wraps. A cache hit for newObject returns the earlier proxy and builds nothing; the update
     * argument is not read here.
     */
    public static RecentCallEntity copy(Realm realm, SipConfigurationModelColumnInfo columnInfo, RecentCallEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RecentCallEntity) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.A4(RecentCallEntity.class), flags);
        builder.A4(columnInfo.idIndex, newObject.getId());
        builder.B4(columnInfo.headersIndex, newObject.getHeaders());
        builder.B4(columnInfo.urlsIndex, newObject.getUrls());
        builder.t3(columnInfo.minPortIndex, newObject.getMinPort());
        builder.t3(columnInfo.maxPortIndex, newObject.getMaxPort());
        builder.A4(columnInfo.realmIndex, newObject.getRealm());
        builder.A4(columnInfo.domainIndex, newObject.getDomain());
        builder.A4(columnInfo.schemeIndex, newObject.getScheme());
        builder.A4(columnInfo.credentialsSchemeIndex, newObject.getCredentialsScheme());
        builder.A4(columnInfo.credentialsRealmIndex, newObject.getCredentialsRealm());
        builder.A4(columnInfo.userAgentIndex, newObject.getUserAgent());
        builder.B4(columnInfo.nameServersIndex, newObject.getNameServers());
        builder.t3(columnInfo.sipClientTransactionTimeoutOverrideIndex, newObject.getSipClientTransactionTimeoutOverride());
        builder.t3(columnInfo.sipRegistrationExpiresDeltaIndex, newObject.getSipRegistrationExpiresDelta());
        builder.t3(columnInfo.sipSessionTimerDefaultIndex, newObject.getSipSessionTimerDefault());
        builder.A4(columnInfo.sipSessionTimerRefresherIndex, newObject.getSipSessionTimerRefresher());
        builder.t3(columnInfo.sipUnavailableDurationOnNoReplyIndex, newObject.getSipUnavailableDurationOnNoReply());
        builder.A4(columnInfo.sipVoiceMailAddressIndex, newObject.getSipVoiceMailAddress());
        builder.A4(columnInfo.sipCallerIdIndex, newObject.getSipCallerId());
        builder.C3(columnInfo.tryNextServerCodesIndex, newObject.getTryNextServerCodes());
        builder.Y0(columnInfo.reprovOnFailueIndex, newObject.getReprovOnFailue());
        builder.A4(columnInfo.pushServerIDIndex, newObject.getPushServerID());

        // The new proxy is cached under newObject, so a later call with the same object and cache
        // returns it instead of creating a second row.
        SipConfigurationModelRealmProxy realmObject = newProxyFromRow(realm, builder.I4());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Wraps an existing row in a new proxy: the context from BaseRealm.s0 receives the realm, the
     * row and this class's column info through g, the constructor runs, and a follows it.
     */
    static SipConfigurationModelRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(realm, row, realm.W().j(RecentCallEntity.class), false, Collections.emptyList());
        SipConfigurationModelRealmProxy obj = new SipConfigurationModelRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Queues every field of newObject, id included, on a new builder for the same table and
     * finishes with L4. realmObject is not read here and is returned as passed in, so callers keep
     * the proxy copyOrUpdate built.
     */
    static RecentCallEntity update(Realm realm, SipConfigurationModelColumnInfo columnInfo, RecentCallEntity realmObject, RecentCallEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.A4(RecentCallEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.A4(columnInfo.idIndex, newObject.getId());
        builder.B4(columnInfo.headersIndex, newObject.getHeaders());
        builder.B4(columnInfo.urlsIndex, newObject.getUrls());
        builder.t3(columnInfo.minPortIndex, newObject.getMinPort());
        builder.t3(columnInfo.maxPortIndex, newObject.getMaxPort());
        builder.A4(columnInfo.realmIndex, newObject.getRealm());
        builder.A4(columnInfo.domainIndex, newObject.getDomain());
        builder.A4(columnInfo.schemeIndex, newObject.getScheme());
        builder.A4(columnInfo.credentialsSchemeIndex, newObject.getCredentialsScheme());
        builder.A4(columnInfo.credentialsRealmIndex, newObject.getCredentialsRealm());
        builder.A4(columnInfo.userAgentIndex, newObject.getUserAgent());
        builder.B4(columnInfo.nameServersIndex, newObject.getNameServers());
        builder.t3(columnInfo.sipClientTransactionTimeoutOverrideIndex, newObject.getSipClientTransactionTimeoutOverride());
        builder.t3(columnInfo.sipRegistrationExpiresDeltaIndex, newObject.getSipRegistrationExpiresDelta());
        builder.t3(columnInfo.sipSessionTimerDefaultIndex, newObject.getSipSessionTimerDefault());
        builder.A4(columnInfo.sipSessionTimerRefresherIndex, newObject.getSipSessionTimerRefresher());
        builder.t3(columnInfo.sipUnavailableDurationOnNoReplyIndex, newObject.getSipUnavailableDurationOnNoReply());
        builder.A4(columnInfo.sipVoiceMailAddressIndex, newObject.getSipVoiceMailAddress());
        builder.A4(columnInfo.sipCallerIdIndex, newObject.getSipCallerId());
        builder.C3(columnInfo.tryNextServerCodesIndex, newObject.getTryNextServerCodes());
        builder.Y0(columnInfo.reprovOnFailueIndex, newObject.getReprovOnFailue());
        builder.A4(columnInfo.pushServerIDIndex, newObject.getPushServerID());

        builder.L4();
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls and returns its row key. A
     * proxy already attached to a realm at this path returns its own key and writes nothing.
     * Otherwise the row is found by id, or created when none matches or the id is null, and cached
     * before any field is written. List columns are appended to with no P call first, and null
     * strings are skipped, leaving those columns as they were.
     */
    public static long insert(Realm realm, RecentCallEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.E2().f() != null && objProxy.E2().f().getPath().equals(realm.getPath())) {
                return objProxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(RecentCallEntity.class);
        long tableNativePtr = table.getNativePtr();
        SipConfigurationModelColumnInfo columnInfo = (SipConfigurationModelColumnInfo) realm.W().j(RecentCallEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        String primaryKeyValue = object.getId();
        // A null id skips the lookup, so createRowWithPrimaryKey receives null as the key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A matched id is passed to Table.B0; field writing below continues only if B0 returns
            // normally.
            Table.B0(primaryKeyValue);
        }
        // The row key is cached before the fields are written, so it is recorded even if a later
        // write throws.
        cache.put(object, rowIndex);
        // A null list leaves its column unwritten; otherwise items are added in order, nulls
        // through j and values through n.
        RealmList<String> headersList = object.getHeaders();
        if (headersList != null) {
            OsList headersOsList = new OsList(table.U(rowIndex), columnInfo.headersIndex);
            for (String headersItem : headersList) {
                if (headersItem == null) {
                    headersOsList.j();
                } else {
                    headersOsList.n(headersItem);
                }
            }
        }
        RealmList<String> urlsList = object.getUrls();
        if (urlsList != null) {
            OsList urlsOsList = new OsList(table.U(rowIndex), columnInfo.urlsIndex);
            for (String urlsItem : urlsList) {
                if (urlsItem == null) {
                    urlsOsList.j();
                } else {
                    urlsOsList.n(urlsItem);
                }
            }
        }
        // Ints are widened to long and written whatever their value, unlike strings, which are
        // written only when non-null.
        Table.nativeSetLong(tableNativePtr, columnInfo.minPortIndex, rowIndex, (long)object.getMinPort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxPortIndex, rowIndex, (long)object.getMaxPort(), false);
        // A null string skips the write, so the column keeps its existing value.
        String realmString = object.getRealm();
        if (realmString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realmIndex, rowIndex, realmString, false);
        }
        String domainString = object.getDomain();
        if (domainString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainIndex, rowIndex, domainString, false);
        }
        String schemeString = object.getScheme();
        if (schemeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.schemeIndex, rowIndex, schemeString, false);
        }
        String credentialsSchemeString = object.getCredentialsScheme();
        if (credentialsSchemeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.credentialsSchemeIndex, rowIndex, credentialsSchemeString, false);
        }
        String credentialsRealmString = object.getCredentialsRealm();
        if (credentialsRealmString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.credentialsRealmIndex, rowIndex, credentialsRealmString, false);
        }
        String userAgentString = object.getUserAgent();
        if (userAgentString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userAgentIndex, rowIndex, userAgentString, false);
        }
        RealmList<String> nameServersList = object.getNameServers();
        if (nameServersList != null) {
            OsList nameServersOsList = new OsList(table.U(rowIndex), columnInfo.nameServersIndex);
            for (String nameServersItem : nameServersList) {
                if (nameServersItem == null) {
                    nameServersOsList.j();
                } else {
                    nameServersOsList.n(nameServersItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sipClientTransactionTimeoutOverrideIndex, rowIndex, (long)object.getSipClientTransactionTimeoutOverride(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sipRegistrationExpiresDeltaIndex, rowIndex, (long)object.getSipRegistrationExpiresDelta(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sipSessionTimerDefaultIndex, rowIndex, (long)object.getSipSessionTimerDefault(), false);
        String sipSessionTimerRefresherString = object.getSipSessionTimerRefresher();
        if (sipSessionTimerRefresherString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sipSessionTimerRefresherIndex, rowIndex, sipSessionTimerRefresherString, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sipUnavailableDurationOnNoReplyIndex, rowIndex, (long)object.getSipUnavailableDurationOnNoReply(), false);
        String sipVoiceMailAddressString = object.getSipVoiceMailAddress();
        if (sipVoiceMailAddressString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sipVoiceMailAddressIndex, rowIndex, sipVoiceMailAddressString, false);
        }
        String sipCallerIdString = object.getSipCallerId();
        if (sipCallerIdString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sipCallerIdIndex, rowIndex, sipCallerIdString, false);
        }
        // Unlike setTryNextServerCodes, a null element is not rejected here but goes through j,
        // and other elements through i with longValue().
        RealmList<Integer> tryNextServerCodesList = object.getTryNextServerCodes();
        if (tryNextServerCodesList != null) {
            OsList tryNextServerCodesOsList = new OsList(table.U(rowIndex), columnInfo.tryNextServerCodesIndex);
            for (Integer tryNextServerCodesItem : tryNextServerCodesList) {
                if (tryNextServerCodesItem == null) {
                    tryNextServerCodesOsList.j();
                } else {
                    tryNextServerCodesOsList.i(tryNextServerCodesItem.longValue());
                }
            }
        }
        // The boolean is always written, since a primitive has no null case to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.reprovOnFailueIndex, rowIndex, object.getReprovOnFailue(), false);
        String pushServerIDString = object.getPushServerID();
        if (pushServerIDString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushServerIDIndex, rowIndex, pushServerIDString, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are fetched once
     * before the loop, and each object is then handled as in the single-object insert. Objects
     * already present in cache are skipped, so an object that appears twice in the iterator is
     * written once. Attached proxies at this path only get their key recorded. Nothing is
     * returned; callers read the keys back from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(RecentCallEntity.class);
        long tableNativePtr = table.getNativePtr();
        SipConfigurationModelColumnInfo columnInfo = (SipConfigurationModelColumnInfo) realm.W().j(RecentCallEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            RecentCallEntity object = (RecentCallEntity) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.E2().f() != null && objProxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.E2().g().getObjectKey());
                    continue;
                }
            }
            // Per object, the same find-or-create by id as the single-object insert, including the
            // B0 call on a match.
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
            // Lists are appended without P, as in the single-object insert; a null list leaves its
            // column alone.
            RealmList<String> headersList = object.getHeaders();
            if (headersList != null) {
                OsList headersOsList = new OsList(table.U(rowIndex), columnInfo.headersIndex);
                for (String headersItem : headersList) {
                    if (headersItem == null) {
                        headersOsList.j();
                    } else {
                        headersOsList.n(headersItem);
                    }
                }
            }
            RealmList<String> urlsList = object.getUrls();
            if (urlsList != null) {
                OsList urlsOsList = new OsList(table.U(rowIndex), columnInfo.urlsIndex);
                for (String urlsItem : urlsList) {
                    if (urlsItem == null) {
                        urlsOsList.j();
                    } else {
                        urlsOsList.n(urlsItem);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.minPortIndex, rowIndex, (long)object.getMinPort(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxPortIndex, rowIndex, (long)object.getMaxPort(), false);
            // Null strings are skipped here too, so the batch and single-object inserts leave the
            // same columns untouched.
            String realmString = object.getRealm();
            if (realmString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.realmIndex, rowIndex, realmString, false);
            }
            String domainString = object.getDomain();
            if (domainString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.domainIndex, rowIndex, domainString, false);
            }
            String schemeString = object.getScheme();
            if (schemeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.schemeIndex, rowIndex, schemeString, false);
            }
            String credentialsSchemeString = object.getCredentialsScheme();
            if (credentialsSchemeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.credentialsSchemeIndex, rowIndex, credentialsSchemeString, false);
            }
            String credentialsRealmString = object.getCredentialsRealm();
            if (credentialsRealmString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.credentialsRealmIndex, rowIndex, credentialsRealmString, false);
            }
            String userAgentString = object.getUserAgent();
            if (userAgentString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userAgentIndex, rowIndex, userAgentString, false);
            }
            RealmList<String> nameServersList = object.getNameServers();
            if (nameServersList != null) {
                OsList nameServersOsList = new OsList(table.U(rowIndex), columnInfo.nameServersIndex);
                for (String nameServersItem : nameServersList) {
                    if (nameServersItem == null) {
                        nameServersOsList.j();
                    } else {
                        nameServersOsList.n(nameServersItem);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sipClientTransactionTimeoutOverrideIndex, rowIndex, (long)object.getSipClientTransactionTimeoutOverride(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sipRegistrationExpiresDeltaIndex, rowIndex, (long)object.getSipRegistrationExpiresDelta(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sipSessionTimerDefaultIndex, rowIndex, (long)object.getSipSessionTimerDefault(), false);
            String sipSessionTimerRefresherString = object.getSipSessionTimerRefresher();
            if (sipSessionTimerRefresherString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sipSessionTimerRefresherIndex, rowIndex, sipSessionTimerRefresherString, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sipUnavailableDurationOnNoReplyIndex, rowIndex, (long)object.getSipUnavailableDurationOnNoReply(), false);
            String sipVoiceMailAddressString = object.getSipVoiceMailAddress();
            if (sipVoiceMailAddressString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sipVoiceMailAddressIndex, rowIndex, sipVoiceMailAddressString, false);
            }
            String sipCallerIdString = object.getSipCallerId();
            if (sipCallerIdString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sipCallerIdIndex, rowIndex, sipCallerIdString, false);
            }
            // The integer list takes nulls through j and values through i, as in the single-object
            // insert.
            RealmList<Integer> tryNextServerCodesList = object.getTryNextServerCodes();
            if (tryNextServerCodesList != null) {
                OsList tryNextServerCodesOsList = new OsList(table.U(rowIndex), columnInfo.tryNextServerCodesIndex);
                for (Integer tryNextServerCodesItem : tryNextServerCodesList) {
                    if (tryNextServerCodesItem == null) {
                        tryNextServerCodesOsList.j();
                    } else {
                        tryNextServerCodesOsList.i(tryNextServerCodesItem.longValue());
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.reprovOnFailueIndex, rowIndex, object.getReprovOnFailue(), false);
            String pushServerIDString = object.getPushServerID();
            if (pushServerIDString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pushServerIDIndex, rowIndex, pushServerIDString, false);
            }
        }
    }

    /**
     * Like insert, but a matched row is overwritten with no B0 call: each list column runs P
     * before anything is added, even when the object's list is null, and each null string is
     * written as null with nativeSetNull instead of being skipped. Ints and the boolean are
     * written as in insert. Returns the row key, which is also stored in cache.
     */
    public static long insertOrUpdate(Realm realm, RecentCallEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.E2().f() != null && objProxy.E2().f().getPath().equals(realm.getPath())) {
                return objProxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(RecentCallEntity.class);
        long tableNativePtr = table.getNativePtr();
        SipConfigurationModelColumnInfo columnInfo = (SipConfigurationModelColumnInfo) realm.W().j(RecentCallEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        String primaryKeyValue = object.getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing row triggers creation; a found row is reused and every column below is
        // rewritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // P runs on the column before the source list is checked, so a null list still reaches P
        // and then nothing is added.
        OsList headersOsList = new OsList(table.U(rowIndex), columnInfo.headersIndex);
        headersOsList.P();
        RealmList<String> headersList = object.getHeaders();
        if (headersList != null) {
            for (String headersItem : headersList) {
                if (headersItem == null) {
                    headersOsList.j();
                } else {
                    headersOsList.n(headersItem);
                }
            }
        }
        OsList urlsOsList = new OsList(table.U(rowIndex), columnInfo.urlsIndex);
        urlsOsList.P();
        RealmList<String> urlsList = object.getUrls();
        if (urlsList != null) {
            for (String urlsItem : urlsList) {
                if (urlsItem == null) {
                    urlsOsList.j();
                } else {
                    urlsOsList.n(urlsItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.minPortIndex, rowIndex, (long)object.getMinPort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxPortIndex, rowIndex, (long)object.getMaxPort(), false);
        // A null string becomes an explicit nativeSetNull rather than a skipped write, so the
        // column no longer keeps its old value.
        String realmString = object.getRealm();
        if (realmString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realmIndex, rowIndex, realmString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.realmIndex, rowIndex, false);
        }
        String domainString = object.getDomain();
        if (domainString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainIndex, rowIndex, domainString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainIndex, rowIndex, false);
        }
        String schemeString = object.getScheme();
        if (schemeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.schemeIndex, rowIndex, schemeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.schemeIndex, rowIndex, false);
        }
        String credentialsSchemeString = object.getCredentialsScheme();
        if (credentialsSchemeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.credentialsSchemeIndex, rowIndex, credentialsSchemeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.credentialsSchemeIndex, rowIndex, false);
        }
        String credentialsRealmString = object.getCredentialsRealm();
        if (credentialsRealmString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.credentialsRealmIndex, rowIndex, credentialsRealmString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.credentialsRealmIndex, rowIndex, false);
        }
        String userAgentString = object.getUserAgent();
        if (userAgentString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userAgentIndex, rowIndex, userAgentString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userAgentIndex, rowIndex, false);
        }
        // nameServers follows the same P-then-append order as headers and urls.
        OsList nameServersOsList = new OsList(table.U(rowIndex), columnInfo.nameServersIndex);
        nameServersOsList.P();
        RealmList<String> nameServersList = object.getNameServers();
        if (nameServersList != null) {
            for (String nameServersItem : nameServersList) {
                if (nameServersItem == null) {
                    nameServersOsList.j();
                } else {
                    nameServersOsList.n(nameServersItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sipClientTransactionTimeoutOverrideIndex, rowIndex, (long)object.getSipClientTransactionTimeoutOverride(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sipRegistrationExpiresDeltaIndex, rowIndex, (long)object.getSipRegistrationExpiresDelta(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sipSessionTimerDefaultIndex, rowIndex, (long)object.getSipSessionTimerDefault(), false);
        String sipSessionTimerRefresherString = object.getSipSessionTimerRefresher();
        if (sipSessionTimerRefresherString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sipSessionTimerRefresherIndex, rowIndex, sipSessionTimerRefresherString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sipSessionTimerRefresherIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sipUnavailableDurationOnNoReplyIndex, rowIndex, (long)object.getSipUnavailableDurationOnNoReply(), false);
        String sipVoiceMailAddressString = object.getSipVoiceMailAddress();
        if (sipVoiceMailAddressString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sipVoiceMailAddressIndex, rowIndex, sipVoiceMailAddressString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sipVoiceMailAddressIndex, rowIndex, false);
        }
        String sipCallerIdString = object.getSipCallerId();
        if (sipCallerIdString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sipCallerIdIndex, rowIndex, sipCallerIdString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sipCallerIdIndex, rowIndex, false);
        }
        // The integer list takes the same P-then-append order; nulls go through j and values
        // through i with longValue().
        OsList tryNextServerCodesOsList = new OsList(table.U(rowIndex), columnInfo.tryNextServerCodesIndex);
        tryNextServerCodesOsList.P();
        RealmList<Integer> tryNextServerCodesList = object.getTryNextServerCodes();
        if (tryNextServerCodesList != null) {
            for (Integer tryNextServerCodesItem : tryNextServerCodesList) {
                if (tryNextServerCodesItem == null) {
                    tryNextServerCodesOsList.j();
                } else {
                    tryNextServerCodesOsList.i(tryNextServerCodesItem.longValue());
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.reprovOnFailueIndex, rowIndex, object.getReprovOnFailue(), false);
        String pushServerIDString = object.getPushServerID();
        if (pushServerIDString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushServerIDIndex, rowIndex, pushServerIDString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pushServerIDIndex, rowIndex, false);
        }
        // The same key is in cache under object, so callers can read it from either place.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: one table, pointer and column-info lookup per call, the same
     * cache skip as the batch insert, and per object the same P-then-append lists and
     * nativeSetNull for null strings as the single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(RecentCallEntity.class);
        long tableNativePtr = table.getNativePtr();
        SipConfigurationModelColumnInfo columnInfo = (SipConfigurationModelColumnInfo) realm.W().j(RecentCallEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            RecentCallEntity object = (RecentCallEntity) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.E2().f() != null && objProxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.E2().g().getObjectKey());
                    continue;
                }
            }
            // Per object, lookup by id and creation only when none matches; there is no B0 branch
            // on this path.
            long rowIndex = -1L;
            String primaryKeyValue = object.getId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // Each list column runs P before the object's items are added; a null list still goes
            // through P.
            OsList headersOsList = new OsList(table.U(rowIndex), columnInfo.headersIndex);
            headersOsList.P();
            RealmList<String> headersList = object.getHeaders();
            if (headersList != null) {
                for (String headersItem : headersList) {
                    if (headersItem == null) {
                        headersOsList.j();
                    } else {
                        headersOsList.n(headersItem);
                    }
                }
            }
            OsList urlsOsList = new OsList(table.U(rowIndex), columnInfo.urlsIndex);
            urlsOsList.P();
            RealmList<String> urlsList = object.getUrls();
            if (urlsList != null) {
                for (String urlsItem : urlsList) {
                    if (urlsItem == null) {
                        urlsOsList.j();
                    } else {
                        urlsOsList.n(urlsItem);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.minPortIndex, rowIndex, (long)object.getMinPort(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxPortIndex, rowIndex, (long)object.getMaxPort(), false);
            // Null strings are written as null with nativeSetNull, as in the single-object
            // insertOrUpdate.
            String realmString = object.getRealm();
            if (realmString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.realmIndex, rowIndex, realmString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.realmIndex, rowIndex, false);
            }
            String domainString = object.getDomain();
            if (domainString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.domainIndex, rowIndex, domainString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.domainIndex, rowIndex, false);
            }
            String schemeString = object.getScheme();
            if (schemeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.schemeIndex, rowIndex, schemeString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.schemeIndex, rowIndex, false);
            }
            String credentialsSchemeString = object.getCredentialsScheme();
            if (credentialsSchemeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.credentialsSchemeIndex, rowIndex, credentialsSchemeString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.credentialsSchemeIndex, rowIndex, false);
            }
            String credentialsRealmString = object.getCredentialsRealm();
            if (credentialsRealmString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.credentialsRealmIndex, rowIndex, credentialsRealmString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.credentialsRealmIndex, rowIndex, false);
            }
            String userAgentString = object.getUserAgent();
            if (userAgentString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userAgentIndex, rowIndex, userAgentString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userAgentIndex, rowIndex, false);
            }
            OsList nameServersOsList = new OsList(table.U(rowIndex), columnInfo.nameServersIndex);
            nameServersOsList.P();
            RealmList<String> nameServersList = object.getNameServers();
            if (nameServersList != null) {
                for (String nameServersItem : nameServersList) {
                    if (nameServersItem == null) {
                        nameServersOsList.j();
                    } else {
                        nameServersOsList.n(nameServersItem);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sipClientTransactionTimeoutOverrideIndex, rowIndex, (long)object.getSipClientTransactionTimeoutOverride(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sipRegistrationExpiresDeltaIndex, rowIndex, (long)object.getSipRegistrationExpiresDelta(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sipSessionTimerDefaultIndex, rowIndex, (long)object.getSipSessionTimerDefault(), false);
            String sipSessionTimerRefresherString = object.getSipSessionTimerRefresher();
            if (sipSessionTimerRefresherString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sipSessionTimerRefresherIndex, rowIndex, sipSessionTimerRefresherString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sipSessionTimerRefresherIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sipUnavailableDurationOnNoReplyIndex, rowIndex, (long)object.getSipUnavailableDurationOnNoReply(), false);
            String sipVoiceMailAddressString = object.getSipVoiceMailAddress();
            if (sipVoiceMailAddressString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sipVoiceMailAddressIndex, rowIndex, sipVoiceMailAddressString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sipVoiceMailAddressIndex, rowIndex, false);
            }
            String sipCallerIdString = object.getSipCallerId();
            if (sipCallerIdString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sipCallerIdIndex, rowIndex, sipCallerIdString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sipCallerIdIndex, rowIndex, false);
            }
            OsList tryNextServerCodesOsList = new OsList(table.U(rowIndex), columnInfo.tryNextServerCodesIndex);
            tryNextServerCodesOsList.P();
            RealmList<Integer> tryNextServerCodesList = object.getTryNextServerCodes();
            if (tryNextServerCodesList != null) {
                for (Integer tryNextServerCodesItem : tryNextServerCodesList) {
                    if (tryNextServerCodesItem == null) {
                        tryNextServerCodesOsList.j();
                    } else {
                        tryNextServerCodesOsList.i(tryNextServerCodesItem.longValue());
                    }
                }
            }
            // The boolean is written unconditionally, followed by pushServerID as the last column.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.reprovOnFailueIndex, rowIndex, object.getReprovOnFailue(), false);
            String pushServerIDString = object.getPushServerID();
            if (pushServerIDString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pushServerIDIndex, rowIndex, pushServerIDString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pushServerIDIndex, rowIndex, false);
            }
        }
    }

    // Copies a managed object into an unmanaged one, down to maxDepth levels.
    public static RecentCallEntity createDetachedCopy(RecentCallEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, the result is null. With maxDepth 0 a top-level call
        // at depth 0 is copied, while a call at depth 1 returns null. The schema has no link
        // fields, so this method never recurses; depth only matters through the cache entry.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A first visit records a new unmanaged object with its depth. A repeat at the same or
        // greater depth returns the earlier copy; a repeat at a smaller depth refills that same
        // copy and records the smaller depth. Example: cached at depth 2, now called at depth 1, 1
        // >= 2 is false, so the copy is refilled and the recorded depth becomes 1.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RecentCallEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RecentCallEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (RecentCallEntity) cachedObject.b;
            }
            unmanagedObject = (RecentCallEntity) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).E2().f();
        // All fields are copied through the plain setters; the scalars carry values, so the copy
        // shares no state with the row.
        unmanagedObject.setId(realmObject.getId());
        // Each list is copied into a new RealmList with addAll, so the copy holds its own list
        // objects rather than the proxy's cached wrappers; the other three lists follow the same
        // two-step pattern.
        unmanagedObject.setHeaders(new RealmList<String>());
        unmanagedObject.getHeaders().addAll(realmObject.getHeaders());
        unmanagedObject.setUrls(new RealmList<String>());
        unmanagedObject.getUrls().addAll(realmObject.getUrls());
        unmanagedObject.setMinPort(realmObject.getMinPort());
        unmanagedObject.setMaxPort(realmObject.getMaxPort());
        unmanagedObject.setRealm(realmObject.getRealm());
        unmanagedObject.setDomain(realmObject.getDomain());
        unmanagedObject.setScheme(realmObject.getScheme());
        unmanagedObject.setCredentialsScheme(realmObject.getCredentialsScheme());
        unmanagedObject.setCredentialsRealm(realmObject.getCredentialsRealm());
        unmanagedObject.setUserAgent(realmObject.getUserAgent());
        unmanagedObject.setNameServers(new RealmList<String>());
        unmanagedObject.getNameServers().addAll(realmObject.getNameServers());
        unmanagedObject.setSipClientTransactionTimeoutOverride(realmObject.getSipClientTransactionTimeoutOverride());
        unmanagedObject.setSipRegistrationExpiresDelta(realmObject.getSipRegistrationExpiresDelta());
        unmanagedObject.setSipSessionTimerDefault(realmObject.getSipSessionTimerDefault());
        unmanagedObject.setSipSessionTimerRefresher(realmObject.getSipSessionTimerRefresher());
        unmanagedObject.setSipUnavailableDurationOnNoReply(realmObject.getSipUnavailableDurationOnNoReply());
        unmanagedObject.setSipVoiceMailAddress(realmObject.getSipVoiceMailAddress());
        unmanagedObject.setSipCallerId(realmObject.getSipCallerId());
        unmanagedObject.setTryNextServerCodes(new RealmList<Integer>());
        unmanagedObject.getTryNextServerCodes().addAll(realmObject.getTryNextServerCodes());
        unmanagedObject.setReprovOnFailue(realmObject.getReprovOnFailue());
        unmanagedObject.setPushServerID(realmObject.getPushServerID());
        return unmanagedObject;
    }
}
