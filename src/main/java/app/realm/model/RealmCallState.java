/*
 * Realm-stored state of a call, keyed by its timestamp, with a last-seen time, status, retry
 * count, expiry and priority. Callers use the final xxxValue and setXxxValue wrappers, and each
 * wrapper only forwards to one short-named accessor, for example timestampValue to a and
 * setExpiryValue to i0. Those accessors are not final and read or write the plain fields, so a
 * RealmObjectProxy subclass can override them. Going through the wrappers rather than the fields
 * keeps every read and write on whichever accessor the runtime object has.
 */
package app.realm.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.annotations.PrimaryKey;

public class RealmCallState extends RealmObject {

    /**
     * Primary key, so two stored states cannot share the same timestamp.
     */
    @PrimaryKey
    private long timestamp;

    private long lastSeen;

    private int status;


    private int retryCount;


    private long expiry;


    private int priority;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public RealmCallState() {
        // When constructing a RealmObjectProxy, realm$injectObjectContext() runs here, before any accessor is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final int priorityValue() {
        return B6();
    }

    public final long timestampValue() {
        return a();
    }

    public final int statusValue() {
        return v5();
    }

    public final void setTimestampValue(long value) {
        J(value);
    }

    public final long lastSeenValue() {
        return O1();
    }

    public final long expiryValue() {
        return O();
    }

    public final int retryCountValue() {
        return X2();
    }

    public final void setPriorityValue(int value) {

        P3(value);
    }

    public final void setStatusValue(int value) {

        u5(value);
    }

    public final void setLastSeenValue(long value) {
        T1(value);
    }

    public final void setExpiryValue(long value) {
        i0(value);
    }

    public final void setRetryCountValue(int value) {
        s6(value);
    }


    public long O() {
        return this.expiry;
    }

    public long O1() {
        return this.lastSeen;
    }

    public void P3(int priority) {
        this.priority = priority;
    }

    public void T1(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public int X2() {
        return this.retryCount;
    }

    public long a() {
        return this.timestamp;
    }

    public void i0(long expiry) {
        this.expiry = expiry;
    }

    public void s6(int retryCount) {
        this.retryCount = retryCount;
    }

    public void u5(int status) {
        this.status = status;
    }

    public int v5() {
        return this.status;
    }

    public int B6() {
        return this.priority;
    }
    public void J(long timestamp) {
        this.timestamp = timestamp;
    }
}
