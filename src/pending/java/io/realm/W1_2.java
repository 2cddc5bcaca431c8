/*
 * Connects the ContactModel entity to its table in a Realm database: b_2 holds one column key per
 * property, instance accessors read and write those columns through the Row that B0 supplies, and
 * static helpers move whole objects between plain ContactModel instances, JSON and table rows. M8,
 * E8 and A8 pass the realm, a Row and column info to g(...) on the ObjectContext from
 * BaseRealm.s0, construct a W1_2, then call a(); i5 reads that context back, taking its c() as A0
 * and feeding its other values into a new ProxyState in B0. A8 chooses between rewriting the row
 * that matches the string primary key "id" (N8) and building a new row (z8), I8 and J8 write rows
 * directly and skip null strings, while K8 and L8 also write nulls and rewrite the three lists. C8
 * goes the other way, producing a plain ContactModel down to a depth limit, and nested phone,
 * address and email entities are handed to Y1_2, S1_2 and U1_2 throughout.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.contact.model.ContactAddressModel;
import app.contact.model.ContactEmailAddressModel;
import app.contact.model.ContactModel;
import app.contact.model.ContactPhoneNumberModel;

/**
 * Because W1_2 is both a ContactModel and an X1_2, the ((X1_2) obj) calls in E8 land on the
 * row-backed accessors below. The same cast applied to plain ContactModel arguments in z8, I8, J8,
 * K8 and L8 needs those objects to implement X1_2 as well, or a ClassCastException is thrown
 * before anything is written.
 */
public class W1_2 extends ContactModel
        implements RealmObjectProxy, X1_2 {

    /**
     * Per-schema table of column keys for ContactModel; the accessors, A8, z8, N8 and the insert
     * helpers index columns through its fields instead of looking them up by name on every read or
     * write. B8 builds one from an OsSchemaInfo, and c(mutable) together with the copy constructor
     * duplicate an existing one.
     */
    static final class b_2 extends ColumnInfo {

        /**
         * The fields e through y hold one long per property, in the order the constructor assigns
         * them: e for "id", f "mobileId" through u "numberType", v "phoneNumbers", w "addresses",
         * x "emails" and y "notes". Every getter, setter and writer in the outer class picks its
         * column with one of these.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;

        b_2(OsSchemaInfo schemaInfo) {
            // The 21 passed up equals the number of properties looked up below (seventeen strings,
            // the three lists, then "notes"); it has to change together with those lookups and
            // with D8 when a property is added or removed.
            super(21);
            // Fetches the schema entry registered under "ContactModel", the same class name that
            // H8 returns, a_2.a holds and D8 registers, so all lookups below read from the one
            // entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ContactModel");
            // Each this.b call passes the property name twice and stores the long it returns; "id"
            // lands in e, which A8, E8, I8, J8, K8 and L8 use as the primary-key column when
            // searching for an existing row.
            this.e = this.b("id", "id", objectSchemaInfo);
            this.f = this.b("mobileId", "mobileId", objectSchemaInfo);
            this.g = this.b("type", "type", objectSchemaInfo);
            this.h = this.b("givenName", "givenName", objectSchemaInfo);
            this.i = this.b("familyName", "familyName", objectSchemaInfo);
            this.j = this.b("nickName", "nickName", objectSchemaInfo);
            this.k = this.b("companyPosition", "companyPosition", objectSchemaInfo);
            this.l = this.b("companyDepartment", "companyDepartment", objectSchemaInfo);
            this.m = this.b("companyName", "companyName", objectSchemaInfo);
            this.n = this.b("companyJobDescription", "companyJobDescription", objectSchemaInfo);
            this.o = this.b("companySymbol", "companySymbol", objectSchemaInfo);
            this.p = this.b("companyOfficeAddress", "companyOfficeAddress", objectSchemaInfo);
            this.q = this.b("avatarUri", "avatarUri", objectSchemaInfo);
            this.r = this.b("photoUri", "photoUri", objectSchemaInfo);
            this.s = this.b("dialString", "dialString", objectSchemaInfo);
            this.t = this.b("useAdvancedDialing", "useAdvancedDialing", objectSchemaInfo);
            this.u = this.b("numberType", "numberType", objectSchemaInfo);
            this.v = this.b("phoneNumbers", "phoneNumbers", objectSchemaInfo);
            this.w = this.b("addresses", "addresses", objectSchemaInfo);
            this.x = this.b("emails", "emails", objectSchemaInfo);
            this.y = this.b("notes", "notes", objectSchemaInfo);
        }

        /**
         * Copy constructor used by c(mutable): after the superclass copies its own state, d(src,
         * this) copies all 21 key fields, so the new instance addresses the same columns as src.
         */
        b_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        /**
         * Returns a new b_2 built from this one; the mutable flag is only handed to the
         * superclass, while the key fields are copied as they are.
         */
        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new b_2(this, mutable);
        }

        /**
         * Copies each of the 21 key fields from rawSrc to rawDst. Both arguments are cast to b_2,
         * so passing any other ColumnInfo subclass ends in ClassCastException; a property field
         * added to the class must be copied here too, or copies silently keep its default value of
         * 0.
         */
        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final b_2 src = (b_2) rawSrc;
            final b_2 dst = (b_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
        }
    }

    private static final String F0 = "";
    /**
     * Built once, when the class is initialised, by D8 and handed out unchanged by G8, so every
     * caller of G8 shares this single OsObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo G0 = D8();

    /**
     * Column keys for this instance, taken from context.c() in i5; every getter and setter indexes
     * the row through its fields, so they all depend on i5 having run first.
     */
    private b_2 A0;
    /**
     * Source of the Row (through g()) and the BaseRealm (through f()) that the accessors use; i5
     * creates it once, and E2 exposes it so that other code, such as the list setters here, can
     * read an element's Row and object key.
     */
    private ProxyState<ContactModel> B0;
    /**
     * Wrapper cached by d0 on its first call so later calls return the same RealmList instead of
     * wrapping the column again; D0 and E0 do the same for Y4 and p5.
     */
    private RealmList<ContactPhoneNumberModel> C0;
    private RealmList<ContactAddressModel> D0;
    private RealmList<ContactEmailAddressModel> E0;

    W1_2() {
        B0.p();
    }

    /**
     * Fills B0 and A0 from the BaseRealm.s0 ObjectContext, at most once per instance because a
     * non-null B0 returns at once. The context's c() is cast to b_2, so i5 needs a context given
     * this class's column info, as M8, E8 and A8 supply through g(...) right before constructing a
     * W1_2.
     */
    @Override
    public void i5() {
        if (this.B0 != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.s0.get();
        // Any column info other than a b_2 in the context makes this cast throw
        // ClassCastException.
        this.A0 = (b_2) context.c();
        // B0 is assigned before the four calls below, which copy context.e(), f(), b() and d()
        // into it in that order.
        this.B0 = new ProxyState<ContactModel>(this);
        B0.r(context.e());
        B0.s(context.f());
        B0.o(context.b());
        B0.q(context.d());
    }

    /**
     * Reads "id" from column A0.e: l() is called on the BaseRealm from B0.f(), then the string
     * comes from B0's Row; every getter below follows the same two steps with its own column key.
     */
    @Override
    public String a() {
        B0.f().l();
        return B0.g().getString(A0.e);
    }

    /**
     * Setter for "id". When B0.i() is false it calls l() and then throws RealmException whatever
     * value holds, even null; when B0.i() is true the value is ignored, so this method never
     * writes the key column.
     */
    @Override
    public void b(String value) {
        if (B0.i()) {
            // The primary key is left unchanged here
        } else {
            B0.f().l();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Reads "mobileId" from column A0.f in the same way as a().
     */
    @Override
    public String k1() {
        B0.f().l();
        return B0.g().getString(A0.f);
    }

    /**
     * Two write paths chosen by B0.i(). In the true branch nothing is written while B0.d() is
     * false, and otherwise the value goes through the row's Table.y0 with the row's object key and
     * a trailing true; in the false branch l() runs on the realm and then Row.setString writes the
     * value. Both paths reject null with IllegalArgumentException naming the field, and the string
     * setters below repeat this shape with their own column key.
     */
    @Override
    public void w2(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                // This return comes before the null check, so a null passed while B0.d() is false
                // is dropped without an exception.
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mobileId' to null.");
            }
            // Unlike the false branch, this write goes through the Table and passes the object key
            // explicitly rather than using Row.setString.
            row.getTable().y0(A0.f, row.getObjectKey(), value, true);
        } else {
            // Runs before the null check, so l() is reached even when the value is then rejected.
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mobileId' to null.");
            }
            B0.g().setString(A0.f, value);
        }
    }

    /**
     * Reads "type" from column A0.g.
     */
    @Override
    public String e() {
        B0.f().l();
        return B0.g().getString(A0.g);
    }

    /**
     * Writes "type" to column A0.g under the same branch and null rules as w2; the string is
     * stored as given, with no check against a fixed set of values.
     */
    @Override
    public void D1(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().y0(A0.g, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            B0.g().setString(A0.g, value);
        }
    }

    /**
     * Reads "givenName" from column A0.h.
     */
    @Override
    public String g5() {
        B0.f().l();
        return B0.g().getString(A0.h);
    }

    /**
     * Writes "givenName" to column A0.h with the rules of w2; E8 calls it for the JSON key
     * "givenName", passing null when that key holds JSON null.
     */
    @Override
    public void Z5(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'givenName' to null.");
            }
            row.getTable().y0(A0.h, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'givenName' to null.");
            }
            B0.g().setString(A0.h, value);
        }
    }

    /**
     * Reads "familyName" from column A0.i.
     */
    @Override
    public String k3() {
        B0.f().l();
        return B0.g().getString(A0.i);
    }

    /**
     * Writes "familyName" to column A0.i with the rules of w2; only null is rejected, any other
     * string is stored unchanged.
     */
    @Override
    public void Z6(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'familyName' to null.");
            }
            row.getTable().y0(A0.i, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'familyName' to null.");
            }
            B0.g().setString(A0.i, value);
        }
    }

    /**
     * Reads "nickName" from column A0.j.
     */
    @Override
    public String S1() {
        B0.f().l();
        return B0.g().getString(A0.j);
    }

    /**
     * Writes "nickName" to column A0.j with the rules of w2; in the B0.i() branch it is the only
     * path that uses the Table directly.
     */
    @Override
    public void t2(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nickName' to null.");
            }
            row.getTable().y0(A0.j, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nickName' to null.");
            }
            B0.g().setString(A0.j, value);
        }
    }

    /**
     * Reads "companyPosition" from column A0.k.
     */
    @Override
    public String L6() {
        B0.f().l();
        return B0.g().getString(A0.k);
    }

    /**
     * Writes "companyPosition" to column A0.k with the rules of w2; E8 reaches it for the matching
     * JSON key.
     */
    @Override
    public void u6(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyPosition' to null.");
            }
            row.getTable().y0(A0.k, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyPosition' to null.");
            }
            B0.g().setString(A0.k, value);
        }
    }

    /**
     * Reads "companyDepartment" from column A0.l.
     */
    @Override
    public String G() {
        B0.f().l();
        return B0.g().getString(A0.l);
    }

    /**
     * Writes "companyDepartment" to column A0.l with the rules of w2; the exception message names
     * the field so the failing JSON key can be found.
     */
    @Override
    public void e4(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyDepartment' to null.");
            }
            row.getTable().y0(A0.l, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyDepartment' to null.");
            }
            B0.g().setString(A0.l, value);
        }
    }

    /**
     * Reads "companyName" from column A0.m.
     */
    @Override
    public String V3() {
        B0.f().l();
        return B0.g().getString(A0.m);
    }

    /**
     * Writes "companyName" to column A0.m with the rules of w2.
     */
    @Override
    public void r3(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyName' to null.");
            }
            row.getTable().y0(A0.m, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyName' to null.");
            }
            B0.g().setString(A0.m, value);
        }
    }

    /**
     * Reads "companyJobDescription" from column A0.n.
     */
    @Override
    public String w5() {
        B0.f().l();
        return B0.g().getString(A0.n);
    }

    /**
     * Writes "companyJobDescription" to column A0.n with the rules of w2; nothing is trimmed or
     * length-checked.
     */
    @Override
    public void D0(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyJobDescription' to null.");
            }
            row.getTable().y0(A0.n, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyJobDescription' to null.");
            }
            B0.g().setString(A0.n, value);
        }
    }

    /**
     * Reads "companySymbol" from column A0.o.
     */
    @Override
    public String b5() {
        B0.f().l();
        return B0.g().getString(A0.o);
    }

    /**
     * Writes "companySymbol" to column A0.o with the rules of w2.
     */
    @Override
    public void H(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companySymbol' to null.");
            }
            row.getTable().y0(A0.o, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companySymbol' to null.");
            }
            B0.g().setString(A0.o, value);
        }
    }

    /**
     * Reads "companyOfficeAddress" from column A0.p; it is a single string column, separate from
     * the "addresses" list in A0.w.
     */
    @Override
    public String K1() {
        B0.f().l();
        return B0.g().getString(A0.p);
    }

    /**
     * Writes "companyOfficeAddress" to column A0.p with the rules of w2; it does not touch the
     * linked address objects.
     */
    @Override
    public void h1(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyOfficeAddress' to null.");
            }
            row.getTable().y0(A0.p, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyOfficeAddress' to null.");
            }
            B0.g().setString(A0.p, value);
        }
    }

    /**
     * Reads "avatarUri" from column A0.q as stored text.
     */
    @Override
    public String o0() {
        B0.f().l();
        return B0.g().getString(A0.q);
    }

    /**
     * Writes "avatarUri" to column A0.q with the rules of w2; the text is stored as given, with no
     * parsing as a URI.
     */
    @Override
    public void f1(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'avatarUri' to null.");
            }
            row.getTable().y0(A0.q, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'avatarUri' to null.");
            }
            B0.g().setString(A0.q, value);
        }
    }

    /**
     * Reads "photoUri" from column A0.r as stored text.
     */
    @Override
    public String C5() {
        B0.f().l();
        return B0.g().getString(A0.r);
    }

    /**
     * Writes "photoUri" to column A0.r with the rules of w2.
     */
    @Override
    public void f4(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'photoUri' to null.");
            }
            row.getTable().y0(A0.r, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'photoUri' to null.");
            }
            B0.g().setString(A0.r, value);
        }
    }

    /**
     * Reads "dialString" from column A0.s.
     */
    @Override
    public String R6() {
        B0.f().l();
        return B0.g().getString(A0.s);
    }

    /**
     * Writes "dialString" to column A0.s with the rules of w2.
     */
    @Override
    public void B2(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dialString' to null.");
            }
            row.getTable().y0(A0.s, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dialString' to null.");
            }
            B0.g().setString(A0.s, value);
        }
    }

    /**
     * D8 declares "useAdvancedDialing" as a STRING column, so this returns the stored text from
     * A0.t rather than a boolean.
     */
    @Override
    public String r0() {
        B0.f().l();
        return B0.g().getString(A0.t);
    }

    /**
     * Writes the text for "useAdvancedDialing" to column A0.t with the rules of w2; callers
     * holding a flag must turn it into a string first.
     */
    @Override
    public void j6(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useAdvancedDialing' to null.");
            }
            row.getTable().y0(A0.t, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useAdvancedDialing' to null.");
            }
            B0.g().setString(A0.t, value);
        }
    }

    /**
     * Reads "numberType" from column A0.u as a string.
     */
    @Override
    public String o4() {
        B0.f().l();
        return B0.g().getString(A0.u);
    }

    /**
     * Writes "numberType" to column A0.u with the rules of w2; it is the last scalar setter before
     * the list properties.
     */
    @Override
    public void X3(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numberType' to null.");
            }
            row.getTable().y0(A0.u, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numberType' to null.");
            }
            B0.g().setString(A0.u, value);
        }
    }

    /**
     * Returns the live "phoneNumbers" list. l() runs on every call, but only the first call
     * fetches the OsList for A0.v and wraps it with ContactPhoneNumberModel.class and the realm;
     * the wrapper is then kept in C0.
     */
    @Override
    public RealmList<ContactPhoneNumberModel> d0() {
        B0.f().l();
        // use the cached value if available
        if (C0 != null) {
            return C0;
        } else {
            OsList osList = B0.g().getModelList(A0.v);
            C0 = new RealmList<ContactPhoneNumberModel>(ContactPhoneNumberModel.class, osList, B0.f());
            return C0;
        }
    }

    /**
     * Replaces the linked phone numbers with the elements of value. In the B0.i() branch it may
     * first return without change or build a substitute list; then both branches write the element
     * keys into the OsList for A0.v, either index by index or after P(), depending on the sizes.
     */
    @Override
    public void M3(RealmList<ContactPhoneNumberModel> value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            // When B0.e() contains "phoneNumbers", the method returns before any change to the
            // list.
            if (B0.e().contains("phoneNumbers")) {
                return;
            }
            // Only a non-null value for which value.u() is false is rebuilt: nulls and elements
            // accepted by RealmObject.x7 are kept, every other element is replaced by what
            // realm.H2 returns for it, in the original order.
            if (value != null && !value.u()) {
                // B0.f() has to be a Realm here; any other BaseRealm subclass makes this cast
                // throw ClassCastException.
                final Realm realm = (Realm) B0.f();
                final RealmList<ContactPhoneNumberModel> original = value;
                value = new RealmList<ContactPhoneNumberModel>();
                for (ContactPhoneNumberModel item : original) {
                    if (item == null || RealmObject.x7(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.H2(item));
                    }
                }
            }
        }

        B0.f().l();
        OsList osList = B0.g().getModelList(A0.v);
        // Chooses between the two write paths. Example: the column holds 3 links and value has 3
        // elements, so d0 is called for indexes 0, 1 and 2; with 2 elements instead, P() is called
        // once and m twice, passing both keys in order.
        if (value != null && value.size() == osList.g0()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ContactPhoneNumberModel object = value.get(i);
                // B0.c(object) runs on each element before its key is read; the following cast
                // needs every element to be a RealmObjectProxy, or a ClassCastException stops the
                // loop part way.
                B0.c(object);
                // The key comes from the element's own ProxyState Row, not from a search by
                // primary key.
                osList.d0(i, ((RealmObjectProxy) object).E2().g().getObjectKey());
            }
        } else {
            osList.P();
            // A null value returns only after P() has been called, so it takes the same first step
            // as a size mismatch and then passes no keys.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ContactPhoneNumberModel object = value.get(i);
                B0.c(object);
                osList.m(((RealmObjectProxy) object).E2().g().getObjectKey());
            }
        }
    }

    /**
     * Returns the live "addresses" list from column A0.w, wrapped with ContactAddressModel.class
     * on the first call and kept in D0 afterwards.
     */
    @Override
    public RealmList<ContactAddressModel> Y4() {
        B0.f().l();
        // use the cached value if available
        if (D0 != null) {
            return D0;
        } else {
            OsList osList = B0.g().getModelList(A0.w);
            D0 = new RealmList<ContactAddressModel>(ContactAddressModel.class, osList, B0.f());
            return D0;
        }
    }

    /**
     * Same flow as M3 for "addresses" on column A0.w, except that elements not accepted by
     * RealmObject.x7 are replaced with realm.F2 rather than realm.H2.
     */
    @Override
    public void Q2(RealmList<ContactAddressModel> value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            // When B0.e() contains "addresses", the list is left exactly as it was.
            if (B0.e().contains("addresses")) {
                return;
            }
            if (value != null && !value.u()) {
                final Realm realm = (Realm) B0.f();
                final RealmList<ContactAddressModel> original = value;
                value = new RealmList<ContactAddressModel>();
                for (ContactAddressModel item : original) {
                    if (item == null || RealmObject.x7(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.F2(item));
                    }
                }
            }
        }

        B0.f().l();
        OsList osList = B0.g().getModelList(A0.w);
        // Example: with 4 stored links and 4 new elements, d0 overwrites indexes 0 to 3; with 4
        // stored and 5 new, P() runs and m is called five times.
        if (value != null && value.size() == osList.g0()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ContactAddressModel object = value.get(i);
                B0.c(object);
                osList.d0(i, ((RealmObjectProxy) object).E2().g().getObjectKey());
            }
        } else {
            osList.P();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ContactAddressModel object = value.get(i);
                B0.c(object);
                osList.m(((RealmObjectProxy) object).E2().g().getObjectKey());
            }
        }
    }

    /**
     * Returns the live "emails" list from column A0.x, wrapped with ContactEmailAddressModel.class
     * on the first call and kept in E0 afterwards.
     */
    @Override
    public RealmList<ContactEmailAddressModel> p5() {
        B0.f().l();
        // use the cached value if available
        if (E0 != null) {
            return E0;
        } else {
            OsList osList = B0.g().getModelList(A0.x);
            E0 = new RealmList<ContactEmailAddressModel>(ContactEmailAddressModel.class, osList, B0.f());
            return E0;
        }
    }

    /**
     * Same flow as M3 for "emails" on column A0.x, with elements not accepted by RealmObject.x7
     * replaced through realm.F2.
     */
    @Override
    public void a3(RealmList<ContactEmailAddressModel> value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            // When B0.e() contains "emails", nothing is changed.
            if (B0.e().contains("emails")) {
                return;
            }
            if (value != null && !value.u()) {
                final Realm realm = (Realm) B0.f();
                final RealmList<ContactEmailAddressModel> original = value;
                value = new RealmList<ContactEmailAddressModel>();
                for (ContactEmailAddressModel item : original) {
                    if (item == null || RealmObject.x7(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.F2(item));
                    }
                }
            }
        }

        B0.f().l();
        OsList osList = B0.g().getModelList(A0.x);
        // A null value fails the first test, so it always takes the P() path and then returns
        // without passing keys.
        if (value != null && value.size() == osList.g0()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ContactEmailAddressModel object = value.get(i);
                B0.c(object);
                osList.d0(i, ((RealmObjectProxy) object).E2().g().getObjectKey());
            }
        } else {
            osList.P();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ContactEmailAddressModel object = value.get(i);
                B0.c(object);
                osList.m(((RealmObjectProxy) object).E2().g().getObjectKey());
            }
        }
    }

    /**
     * Reads "notes" from column A0.y; it sits after the three lists in both the schema and b_2.
     */
    @Override
    public String Q0() {
        B0.f().l();
        return B0.g().getString(A0.y);
    }

    /**
     * Writes "notes" to column A0.y with the rules of w2.
     */
    @Override
    public void f5(String value) {
        if (B0.i()) {
            if (!B0.d()) {
                return;
            }
            final Row row = B0.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notes' to null.");
            }
            row.getTable().y0(A0.y, row.getObjectKey(), value, true);
        } else {
            B0.f().l();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notes' to null.");
            }
            B0.g().setString(A0.y, value);
        }
    }

    /**
     * Hands out B0 as this object's ProxyState; the list setters and the static helpers read the
     * Row and BaseRealm of other managed objects through this method.
     */
    @Override
    public ProxyState<?> E2() {
        return B0;
    }

    /**
     * Returns the class name the table and schema entry are registered under, the same string
     * b_2's constructor looks up and D8 registers.
     */
    public static String H8() {
        return "ContactModel";
    }

    /**
     * Holds the same class name as a constant, for code that needs it at compile time rather than
     * through H8.
     */
    public static final class a_2 {
        public static final String a = "ContactModel";
    }

    /**
     * Describes the ContactModel schema: eighteen string properties added through d and three list
     * properties added through b, each list naming the class of its elements. The 21 given to the
     * Builder matches that count, and the call order matches the key order in b_2's constructor.
     */
    private static OsObjectSchemaInfo D8() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ContactModel", false, 21, 0);
        // "id" is the only property whose first boolean flag is true, matching the messages that
        // treat "id" as the primary key in b, E8 and F8.
        builder.d("", "id", RealmFieldType.STRING, true, false, true);
        builder.d("", "mobileId", RealmFieldType.STRING, false, false, true);
        builder.d("", "type", RealmFieldType.STRING, false, false, true);
        builder.d("", "givenName", RealmFieldType.STRING, false, false, true);
        builder.d("", "familyName", RealmFieldType.STRING, false, false, true);
        builder.d("", "nickName", RealmFieldType.STRING, false, false, true);
        builder.d("", "companyPosition", RealmFieldType.STRING, false, false, true);
        builder.d("", "companyDepartment", RealmFieldType.STRING, false, false, true);
        builder.d("", "companyName", RealmFieldType.STRING, false, false, true);
        builder.d("", "companyJobDescription", RealmFieldType.STRING, false, false, true);
        builder.d("", "companySymbol", RealmFieldType.STRING, false, false, true);
        builder.d("", "companyOfficeAddress", RealmFieldType.STRING, false, false, true);
        builder.d("", "avatarUri", RealmFieldType.STRING, false, false, true);
        builder.d("", "photoUri", RealmFieldType.STRING, false, false, true);
        builder.d("", "dialString", RealmFieldType.STRING, false, false, true);
        builder.d("", "useAdvancedDialing", RealmFieldType.STRING, false, false, true);
        builder.d("", "numberType", RealmFieldType.STRING, false, false, true);
        // List properties take the element class name instead of flags; these three names have to
        // match the entities whose helpers are called for them, Y1_2, S1_2 and U1_2.
        builder.b("", "phoneNumbers", RealmFieldType.LIST, "ContactPhoneNumberModel");
        builder.b("", "addresses", RealmFieldType.LIST, "ContactAddressModel");
        builder.b("", "emails", RealmFieldType.LIST, "ContactEmailAddressModel");
        builder.d("", "notes", RealmFieldType.STRING, false, false, true);
        // The finished OsObjectSchemaInfo is returned and kept once in G0.
        return builder.g();
    }

    /**
     * Returns the shared schema entry built by D8 when the class was initialised; no new object is
     * made per call.
     */
    public static OsObjectSchemaInfo G8() {
        return G0;
    }

    /**
     * Looks the properties up again in the given OsSchemaInfo and returns a new b_2 on every call.
     */
    public static b_2 B8(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    /**
     * Builds a plain ContactModel copy of a managed object, copying the three lists down to
     * maxDepth. The cache maps each managed source to its copy and the depth at which it was made,
     * so an object reached more than once in one copy run yields one shared copy.
     */
    public static ContactModel C8(ContactModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null both for a null source and beyond maxDepth. Example: with maxDepth 0 the
        // top object is copied at depth 0 with all three lists set to null, and no nested helper
        // is called.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // See if the object is already in cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ContactModel unmanagedObject;
        // First visit: the new copy is cached with its depth before any field is copied, so a
        // nested path back to this source finds it.
        if (cachedObject == null) {
            // Create a new object and add it to the cache.
            unmanagedObject = new ContactModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the cached object has an equal or lower depth than the new object, just return it
            if (currentDepth >= cachedObject.a) {
                return (ContactModel) cachedObject.b;
            }
            // Reuse the cached copy at the lower depth
            unmanagedObject = (ContactModel) cachedObject.b;
            // The copy already exists but was made at a deeper level, where its lists may have
            // been cut short; lowering the recorded depth and falling through refills every field
            // from this shallower position. Example: maxDepth 2, first reached at depth 2 with
            // null lists, later at depth 1: a becomes 1 and the lists are copied one more level.
            cachedObject.a = currentDepth;  // Update cache with the new depth
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).E2().f();
        // Deep copy all fields, but make sure to stop at the maxDepth
        unmanagedObject.b(realmObject.a());
        unmanagedObject.w2(realmObject.k1());
        unmanagedObject.D1(realmObject.e());
        unmanagedObject.Z5(realmObject.g5());
        unmanagedObject.Z6(realmObject.k3());
        unmanagedObject.t2(realmObject.S1());
        unmanagedObject.u6(realmObject.L6());
        unmanagedObject.e4(realmObject.G());
        unmanagedObject.r3(realmObject.V3());
        unmanagedObject.D0(realmObject.w5());
        unmanagedObject.H(realmObject.b5());
        unmanagedObject.h1(realmObject.K1());
        unmanagedObject.f1(realmObject.o0());
        unmanagedObject.f4(realmObject.C5());
        unmanagedObject.B2(realmObject.R6());
        unmanagedObject.j6(realmObject.r0());
        unmanagedObject.X3(realmObject.o4());

        // Deep copy phoneNumbers
        if (currentDepth == maxDepth) {
            // At currentDepth == maxDepth every list is set to null, while below that depth a new
            // list is set even when the managed list is empty.
            unmanagedObject.M3(null);
        } else {
            RealmList<ContactPhoneNumberModel> managedphoneNumbersList = realmObject.d0();
            RealmList<ContactPhoneNumberModel> unmanagedphoneNumbersList = new RealmList<ContactPhoneNumberModel>();
            // The new list is handed to M3 first and only then filled with copied elements.
            unmanagedObject.M3(unmanagedphoneNumbersList);
            int nextDepth = currentDepth + 1;
            int size = managedphoneNumbersList.size();
            for (int i = 0; i < size; i++) {
                // Each element goes to Y1_2.V7 one level deeper with the same cache, and whatever
                // it returns is appended in the managed list's order.
                ContactPhoneNumberModel item = Y1_2.V7(managedphoneNumbersList.get(i), nextDepth, maxDepth, cache);
                unmanagedphoneNumbersList.add(item);
            }
        }

        // Deep copy addresses
        if (currentDepth == maxDepth) {
            unmanagedObject.Q2(null);
        } else {
            RealmList<ContactAddressModel> managedaddressesList = realmObject.Y4();
            RealmList<ContactAddressModel> unmanagedaddressesList = new RealmList<ContactAddressModel>();
            unmanagedObject.Q2(unmanagedaddressesList);
            int nextDepth = currentDepth + 1;
            int size = managedaddressesList.size();
            for (int i = 0; i < size; i++) {
                // Address elements are copied by S1_2.Z7 under the same depth and cache rules.
                ContactAddressModel item = S1_2.Z7(managedaddressesList.get(i), nextDepth, maxDepth, cache);
                unmanagedaddressesList.add(item);
            }
        }

        // Deep copy emails
        if (currentDepth == maxDepth) {
            unmanagedObject.a3(null);
        } else {
            RealmList<ContactEmailAddressModel> managedemailsList = realmObject.p5();
            RealmList<ContactEmailAddressModel> unmanagedemailsList = new RealmList<ContactEmailAddressModel>();
            unmanagedObject.a3(unmanagedemailsList);
            int nextDepth = currentDepth + 1;
            int size = managedemailsList.size();
            for (int i = 0; i < size; i++) {
                // Email elements are copied by U1_2.P7 under the same depth and cache rules.
                ContactEmailAddressModel item = U1_2.P7(managedemailsList.get(i), nextDepth, maxDepth, cache);
                unmanagedemailsList.add(item);
            }
        }
        // "notes" is copied after the lists, matching its place after them in the schema.
        unmanagedObject.f5(realmObject.Q0());
        return unmanagedObject;
    }

    /**
     * Rewrites the existing row behind realmObject with every property of newObject through one
     * OsObjectBuilder over the ContactModel table, then returns realmObject; newObject's values
     * are read, never changed.
     */
    static ContactModel N8(Realm realm, b_2 columnInfo, ContactModel realmObject, ContactModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.A4(ContactModel.class);
        // The import flags go to the builder, so they apply to this write as a whole.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.A4(columnInfo.e, newObject.a());
        builder.A4(columnInfo.f, newObject.k1());
        builder.A4(columnInfo.g, newObject.e());
        builder.A4(columnInfo.h, newObject.g5());
        builder.A4(columnInfo.i, newObject.k3());
        builder.A4(columnInfo.j, newObject.S1());
        builder.A4(columnInfo.k, newObject.L6());
        builder.A4(columnInfo.l, newObject.G());
        builder.A4(columnInfo.m, newObject.V3());
        builder.A4(columnInfo.n, newObject.w5());
        builder.A4(columnInfo.o, newObject.b5());
        builder.A4(columnInfo.p, newObject.K1());
        builder.A4(columnInfo.q, newObject.o0());
        builder.A4(columnInfo.r, newObject.C5());
        builder.A4(columnInfo.s, newObject.R6());
        builder.A4(columnInfo.t, newObject.r0());
        builder.A4(columnInfo.u, newObject.o4());

        // Add "object reference" fields
        RealmList<ContactPhoneNumberModel> phoneNumbersList = newObject.d0();
        if (phoneNumbersList != null) {
            RealmList<ContactPhoneNumberModel> phoneNumbersManagedCopy = new RealmList<ContactPhoneNumberModel>();
            for (int i = 0; i < phoneNumbersList.size(); i++) {
                ContactPhoneNumberModel phoneNumbersItem = phoneNumbersList.get(i);
                // An element already in cache reuses its managed copy, so an element appearing
                // twice is copied once.
                ContactPhoneNumberModel cache1 = (ContactPhoneNumberModel) cache.get(phoneNumbersItem);
                if (cache1 != null) {
                    phoneNumbersManagedCopy.add(cache1);
                } else {
                    // Elements not yet copied go to Y1_2.T7 with update set to true; N8 runs only
                    // when A8's update was true, so nested copies keep the same setting.
                    phoneNumbersManagedCopy.add(Y1_2.T7(realm, (Y1_2.b_2) realm.W().j(ContactPhoneNumberModel.class), phoneNumbersItem, true, cache, flags));
                }
            }
            builder.q4(columnInfo.v, phoneNumbersManagedCopy);
        } else {
            // A null list on newObject is sent to q4 as an empty RealmList rather than being
            // skipped.
            builder.q4(columnInfo.v, new RealmList<ContactPhoneNumberModel>());
        }

        RealmList<ContactAddressModel> addressesList = newObject.Y4();
        if (addressesList != null) {
            RealmList<ContactAddressModel> addressesManagedCopy = new RealmList<ContactAddressModel>();
            for (int i = 0; i < addressesList.size(); i++) {
                ContactAddressModel addressesItem = addressesList.get(i);
                ContactAddressModel cache2 = (ContactAddressModel) cache.get(addressesItem);
                if (cache2 != null) {
                    addressesManagedCopy.add(cache2);
                } else {
                    // Address elements not in cache are copied by S1_2.X7 with update true.
                    addressesManagedCopy.add(S1_2.X7(realm, (S1_2.b_2) realm.W().j(ContactAddressModel.class), addressesItem, true, cache, flags));
                }
            }
            builder.q4(columnInfo.w, addressesManagedCopy);
        } else {
            builder.q4(columnInfo.w, new RealmList<ContactAddressModel>());
        }

        RealmList<ContactEmailAddressModel> emailsList = newObject.p5();
        if (emailsList != null) {
            RealmList<ContactEmailAddressModel> emailsManagedCopy = new RealmList<ContactEmailAddressModel>();
            for (int i = 0; i < emailsList.size(); i++) {
                ContactEmailAddressModel emailsItem = emailsList.get(i);
                ContactEmailAddressModel cache3 = (ContactEmailAddressModel) cache.get(emailsItem);
                if (cache3 != null) {
                    emailsManagedCopy.add(cache3);
                } else {
                    // Email elements not in cache are copied by U1_2.N7 with update true.
                    emailsManagedCopy.add(U1_2.N7(realm, (U1_2.b_2) realm.W().j(ContactEmailAddressModel.class), emailsItem, true, cache, flags));
                }
            }
            builder.q4(columnInfo.x, emailsManagedCopy);
        } else {
            builder.q4(columnInfo.x, new RealmList<ContactEmailAddressModel>());
        }

        builder.A4(columnInfo.y, newObject.Q0());

        // The builder is finished with L4() only after all 21 values have been added; realmObject,
        // created by A8 for the matching row, is returned as is.
        builder.L4();
        return realmObject;
    }

    /**
     * Creates or updates a managed ContactModel from a JSONObject. With update set it first looks
     * for a row whose "id" matches; otherwise, or when none is found, it creates one through
     * realm.L3 with the given id. Keys present in the JSON are then applied one by one, and absent
     * keys leave the current values.
     */
    public static ContactModel E8(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 3 matches the three list keys that may be added below.
        final List<String> excludeFields = new ArrayList<String>(3);
        W1_2 obj = null;
        if (update) {
            Table table = realm.A4(ContactModel.class);
            long pkColumnIndex = ((b_2) realm.W().j(ContactModel.class)).e;
            // -1 means no matching row.
            long rowIndex = -1L;
            // JSONObject.isNull is true for an absent key as well as for JSON null, so either
            // leaves rowIndex at -1 and the object is created below.
            if (!json.isNull("id")) {
                rowIndex = table.w(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
                // The context is filled, the W1_2 constructed, and a() is called in finally, so it
                // runs even when construction throws.
                try {
                    objectContext.g(realm, table.U(rowIndex), realm.W().j(ContactModel.class), false, Collections.<String> emptyList());
                    obj = new W1_2();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // List keys present in the JSON are passed to L3 in excludeFields; their contents are
            // filled in from the JSON further down.
            if (json.has("phoneNumbers")) {
                excludeFields.add("phoneNumbers");
            }
            if (json.has("addresses")) {
                excludeFields.add("addresses");
            }
            if (json.has("emails")) {
                excludeFields.add("emails");
            }
            // "id" is required only on the create path; when update found a row, the key is not
            // checked again.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null for "id" is passed to L3 as a null key.
                    obj = (W1_2) realm.L3(ContactModel.class, null, true, excludeFields);
                } else {
                    // Example: {"id":"7","phoneNumbers":[{},{}]} with no stored row gives
                    // excludeFields ["phoneNumbers"] and a new object created with key "7".
                    obj = (W1_2) realm.L3(ContactModel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Reached only after the update lookup, so with update set and no "id" the lookup
                // is skipped and this exception follows.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A JSON null here reaches w2 as null, which throws IllegalArgumentException through its
        // null check unless the setter returns earlier; the same holds for each string key below.
        if (json.has("mobileId")) {
            if (json.isNull("mobileId")) {
                ((X1_2) obj).w2(null);
            } else {
                ((X1_2) obj).w2(json.getString("mobileId"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((X1_2) obj).D1(null);
            } else {
                ((X1_2) obj).D1(json.getString("type"));
            }
        }
        if (json.has("givenName")) {
            if (json.isNull("givenName")) {
                ((X1_2) obj).Z5(null);
            } else {
                ((X1_2) obj).Z5(json.getString("givenName"));
            }
        }
        if (json.has("familyName")) {
            if (json.isNull("familyName")) {
                ((X1_2) obj).Z6(null);
            } else {
                ((X1_2) obj).Z6(json.getString("familyName"));
            }
        }
        if (json.has("nickName")) {
            if (json.isNull("nickName")) {
                ((X1_2) obj).t2(null);
            } else {
                ((X1_2) obj).t2(json.getString("nickName"));
            }
        }
        if (json.has("companyPosition")) {
            if (json.isNull("companyPosition")) {
                ((X1_2) obj).u6(null);
            } else {
                ((X1_2) obj).u6(json.getString("companyPosition"));
            }
        }
        if (json.has("companyDepartment")) {
            if (json.isNull("companyDepartment")) {
                ((X1_2) obj).e4(null);
            } else {
                ((X1_2) obj).e4(json.getString("companyDepartment"));
            }
        }
        if (json.has("companyName")) {
            if (json.isNull("companyName")) {
                ((X1_2) obj).r3(null);
            } else {
                ((X1_2) obj).r3(json.getString("companyName"));
            }
        }
        if (json.has("companyJobDescription")) {
            if (json.isNull("companyJobDescription")) {
                ((X1_2) obj).D0(null);
            } else {
                ((X1_2) obj).D0(json.getString("companyJobDescription"));
            }
        }
        if (json.has("companySymbol")) {
            if (json.isNull("companySymbol")) {
                ((X1_2) obj).H(null);
            } else {
                ((X1_2) obj).H(json.getString("companySymbol"));
            }
        }
        if (json.has("companyOfficeAddress")) {
            if (json.isNull("companyOfficeAddress")) {
                ((X1_2) obj).h1(null);
            } else {
                ((X1_2) obj).h1(json.getString("companyOfficeAddress"));
            }
        }
        if (json.has("avatarUri")) {
            if (json.isNull("avatarUri")) {
                ((X1_2) obj).f1(null);
            } else {
                ((X1_2) obj).f1(json.getString("avatarUri"));
            }
        }
        if (json.has("photoUri")) {
            if (json.isNull("photoUri")) {
                ((X1_2) obj).f4(null);
            } else {
                ((X1_2) obj).f4(json.getString("photoUri"));
            }
        }
        if (json.has("dialString")) {
            if (json.isNull("dialString")) {
                ((X1_2) obj).B2(null);
            } else {
                ((X1_2) obj).B2(json.getString("dialString"));
            }
        }
        if (json.has("useAdvancedDialing")) {
            if (json.isNull("useAdvancedDialing")) {
                ((X1_2) obj).j6(null);
            } else {
                ((X1_2) obj).j6(json.getString("useAdvancedDialing"));
            }
        }
        if (json.has("numberType")) {
            if (json.isNull("numberType")) {
                ((X1_2) obj).X3(null);
            } else {
                ((X1_2) obj).X3(json.getString("numberType"));
            }
        }
        // For a list key, JSON null goes to M3(null); an array first clears the current list, then
        // each element is parsed by Y1_2.X7 with the same update flag and appended, so the list
        // ends in the array's order.
        if (json.has("phoneNumbers")) {
            if (json.isNull("phoneNumbers")) {
                ((X1_2) obj).M3(null);
            } else {
                ((X1_2) obj).d0().clear();
                // getJSONArray throws JSONException when the value is not an array, after the list
                // has already been cleared.
                JSONArray array = json.getJSONArray("phoneNumbers");
                for (int i = 0; i < array.length(); i++) {
                    ContactPhoneNumberModel item = Y1_2.X7(realm, array.getJSONObject(i), update);
                    ((X1_2) obj).d0().add(item);
                }
            }
        }
        if (json.has("addresses")) {
            if (json.isNull("addresses")) {
                ((X1_2) obj).Q2(null);
            } else {
                ((X1_2) obj).Y4().clear();
                JSONArray array = json.getJSONArray("addresses");
                for (int i = 0; i < array.length(); i++) {
                    // Address elements are parsed by S1_2.b8 and appended to the list that Y4
                    // returns.
                    ContactAddressModel item = S1_2.b8(realm, array.getJSONObject(i), update);
                    ((X1_2) obj).Y4().add(item);
                }
            }
        }
        if (json.has("emails")) {
            if (json.isNull("emails")) {
                ((X1_2) obj).a3(null);
            } else {
                ((X1_2) obj).p5().clear();
                JSONArray array = json.getJSONArray("emails");
                for (int i = 0; i < array.length(); i++) {
                    // Email elements are parsed by U1_2.R7 and appended to the list that p5
                    // returns.
                    ContactEmailAddressModel item = U1_2.R7(realm, array.getJSONObject(i), update);
                    ((X1_2) obj).p5().add(item);
                }
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                ((X1_2) obj).f5(null);
            } else {
                ((X1_2) obj).f5(json.getString("notes"));
            }
        }
        // The returned object is always a W1_2 from either the update lookup or L3.
        return obj;
    }

    /**
     * Streaming counterpart of E8: reads one JSON object with android.util.JsonReader into a new
     * plain ContactModel, hands that to realm.H2 and returns the result. Unlike E8 it performs no
     * row lookup of its own and takes no update flag.
     */
    @TargetApi(11)
    public static ContactModel F8(Realm realm, JsonReader reader)
            throws IOException {
        // Set when the "id" key is seen at all, even when its value is JSON null.
        boolean jsonHasPrimaryKey = false;
        final ContactModel obj = new ContactModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Peeking first lets a JSON null be consumed with skipValue; JsonReader.nextString
                // on a null token throws IllegalStateException.
                if (reader.peek() != JsonToken.NULL) {
                    obj.b(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.b(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mobileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.w2(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.w2(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.D1(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.D1(null);
                }
            } else if (name.equals("givenName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.Z5(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.Z5(null);
                }
            } else if (name.equals("familyName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.Z6(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.Z6(null);
                }
            } else if (name.equals("nickName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.t2(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.t2(null);
                }
            } else if (name.equals("companyPosition")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.u6(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.u6(null);
                }
            } else if (name.equals("companyDepartment")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.e4(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.e4(null);
                }
            } else if (name.equals("companyName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.r3(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.r3(null);
                }
            } else if (name.equals("companyJobDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.D0(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.D0(null);
                }
            } else if (name.equals("companySymbol")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.H(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.H(null);
                }
            } else if (name.equals("companyOfficeAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.h1(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.h1(null);
                }
            } else if (name.equals("avatarUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.f1(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.f1(null);
                }
            } else if (name.equals("photoUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.f4(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.f4(null);
                }
            } else if (name.equals("dialString")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.B2(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.B2(null);
                }
            } else if (name.equals("useAdvancedDialing")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.j6(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.j6(null);
                }
            } else if (name.equals("numberType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.X3(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.X3(null);
                }
            } else if (name.equals("phoneNumbers")) {
                // For a list key, JSON null sets the list to null; otherwise an empty RealmList is
                // set first, and each element parsed by Y1_2.Y7 is appended through obj.d0().
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.M3(null);
                } else {
                    obj.M3(new RealmList<ContactPhoneNumberModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContactPhoneNumberModel item = Y1_2.Y7(realm, reader);
                        obj.d0().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("addresses")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.Q2(null);
                } else {
                    obj.Q2(new RealmList<ContactAddressModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Address elements are parsed by S1_2.c8 and appended through obj.Y4().
                        ContactAddressModel item = S1_2.c8(realm, reader);
                        obj.Y4().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("emails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.a3(null);
                } else {
                    obj.a3(new RealmList<ContactEmailAddressModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Email elements are parsed by U1_2.S7 and appended through obj.p5().
                        ContactEmailAddressModel item = U1_2.S7(realm, reader);
                        obj.p5().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.f5(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.f5(null);
                }
            } else {
                // Unknown names have their value consumed and ignored, so extra keys in the JSON
                // do not fail the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so JSON without "id" is read to its end before the
        // exception is thrown and H2 is never called.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.H2(obj);
    }

    /**
     * Copies a ContactModel into realm, or updates the matching row when update is true. Managed
     * objects from the same path come back unchanged, objects already copied in this run come back
     * from cache, and the rest go to N8 when a row with the same "id" exists or to z8 otherwise.
     */
    public static ContactModel A8(Realm realm, b_2 columnInfo, ContactModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies that pass the RealmObject.v7 check and have a non-null BaseRealm are
        // compared with the target realm; any other object is copied.
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.E2().f() != null) {
                final BaseRealm otherRealm = cachedRealmObject.E2().f();
                // Differing s values end the copy with IllegalArgumentException before any lookup
                // or write.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path: the object is already stored there and is returned unchanged; a
                // different path falls through and the object is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext threadContext = BaseRealm.s0.get();
        // An object copied earlier in the same operation returns its recorded copy, so references
        // shared inside one object graph stay shared.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactModel) cachedRealmObject;
        }

        W1_2 realmObject = null;
        // An update only happens when a row with this primary key exists
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.A4(ContactModel.class);
            long pkColumnIndex = columnInfo.e;
            String value = object.a();
            // The search uses the object's own "id"; -1 means no row holds that key.
            long rowIndex = table.w(pkColumnIndex, value);
            if (rowIndex == -1L) {
                // With no matching row, z8 is called with update still true, and that flag is
                // passed on to nested copies.
                canUpdate = false;
            } else {
                try {
                    threadContext.g(realm, table.U(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new W1_2();
                    // Caching the new W1_2 before N8 lets nested copies that reach this object
                    // find it instead of copying it again.
                    cache.put(object, realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }

        return (canUpdate) ? N8(realm, columnInfo, realmObject, object, cache, flags) : z8(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row for object and returns a W1_2 over it, unless cache already holds a copy.
     * All string values go in through one OsObjectBuilder before the row is created; the lists are
     * filled afterwards through the new object's own list accessors.
     */
    public static ContactModel z8(Realm realm, b_2 columnInfo, ContactModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactModel) cachedRealmObject;
        }

        Table table = realm.A4(ContactModel.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.A4(columnInfo.e, ((X1_2) object).a());
        builder.A4(columnInfo.f, ((X1_2) object).k1());
        builder.A4(columnInfo.g, ((X1_2) object).e());
        builder.A4(columnInfo.h, ((X1_2) object).g5());
        builder.A4(columnInfo.i, ((X1_2) object).k3());
        builder.A4(columnInfo.j, ((X1_2) object).S1());
        builder.A4(columnInfo.k, ((X1_2) object).L6());
        builder.A4(columnInfo.l, ((X1_2) object).G());
        builder.A4(columnInfo.m, ((X1_2) object).V3());
        builder.A4(columnInfo.n, ((X1_2) object).w5());
        builder.A4(columnInfo.o, ((X1_2) object).b5());
        builder.A4(columnInfo.p, ((X1_2) object).K1());
        builder.A4(columnInfo.q, ((X1_2) object).o0());
        builder.A4(columnInfo.r, ((X1_2) object).C5());
        builder.A4(columnInfo.s, ((X1_2) object).R6());
        builder.A4(columnInfo.t, ((X1_2) object).r0());
        builder.A4(columnInfo.u, ((X1_2) object).o4());
        builder.A4(columnInfo.y, ((X1_2) object).Q0());

        // Create the object and cache it before copying the list references
        Row row = builder.I4();
        W1_2 realmObjectCopy = W1_2.M8(realm, row);
        // Nested copies made below receive this cache, so a later lookup of object in it returns
        // realmObjectCopy rather than a second copy.
        cache.put(object, realmObjectCopy);

        // Add "object reference" fields
        RealmList<ContactPhoneNumberModel> phoneNumbersList = ((X1_2) object).d0();
        if (phoneNumbersList != null) {
            // The new object's d0() gives its live list, which also caches the wrapper in C0.
            RealmList<ContactPhoneNumberModel> phoneNumbersManagedCopy = ((X1_2) realmObjectCopy).d0();
            // Cleared before adding so the list holds exactly the source elements in order.
            phoneNumbersManagedCopy.clear();
            for (int i = 0; i < phoneNumbersList.size(); i++) {
                ContactPhoneNumberModel phoneNumbersItem = phoneNumbersList.get(i);
                ContactPhoneNumberModel cache1 = (ContactPhoneNumberModel) cache.get(phoneNumbersItem);
                if (cache1 != null) {
                    phoneNumbersManagedCopy.add(cache1);
                } else {
                    // Unlike N8, the caller's update flag is passed to Y1_2.T7 as it is.
                    phoneNumbersManagedCopy.add(Y1_2.T7(realm, (Y1_2.b_2) realm.W().j(ContactPhoneNumberModel.class), phoneNumbersItem, update, cache, flags));
                }
            }
        }

        RealmList<ContactAddressModel> addressesList = ((X1_2) object).Y4();
        if (addressesList != null) {
            RealmList<ContactAddressModel> addressesManagedCopy = ((X1_2) realmObjectCopy).Y4();
            addressesManagedCopy.clear();
            for (int i = 0; i < addressesList.size(); i++) {
                ContactAddressModel addressesItem = addressesList.get(i);
                ContactAddressModel cache2 = (ContactAddressModel) cache.get(addressesItem);
                if (cache2 != null) {
                    addressesManagedCopy.add(cache2);
                } else {
                    // Address elements not in cache are copied by S1_2.X7 with the caller's update
                    // flag.
                    addressesManagedCopy.add(S1_2.X7(realm, (S1_2.b_2) realm.W().j(ContactAddressModel.class), addressesItem, update, cache, flags));
                }
            }
        }

        RealmList<ContactEmailAddressModel> emailsList = ((X1_2) object).p5();
        if (emailsList != null) {
            RealmList<ContactEmailAddressModel> emailsManagedCopy = ((X1_2) realmObjectCopy).p5();
            emailsManagedCopy.clear();
            for (int i = 0; i < emailsList.size(); i++) {
                ContactEmailAddressModel emailsItem = emailsList.get(i);
                ContactEmailAddressModel cache3 = (ContactEmailAddressModel) cache.get(emailsItem);
                if (cache3 != null) {
                    emailsManagedCopy.add(cache3);
                } else {
                    // Email elements not in cache are copied by U1_2.N7 with the caller's update
                    // flag.
                    emailsManagedCopy.add(U1_2.N7(realm, (U1_2.b_2) realm.W().j(ContactEmailAddressModel.class), emailsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the ContactModel table through native calls and returns its row
     * key; no managed object is created. Null strings are skipped and list elements are only
     * added, unlike K8.
     */
    public static long I8(Realm realm, ContactModel object, Map<RealmModel, Long> cache) {
        // A managed object from the same path is already stored, so its object key is returned
        // without writing anything.
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                return objectProxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(ContactModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(ContactModel.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = ((X1_2) object).a();
        long rowIndex = -1;
        // A null key skips the search, so rowIndex stays -1 and createRowWithPrimaryKey receives
        // null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this key exists, Table.B0 is called with the key instead of creating
            // a row; K8 and L8 make no such call.
            Table.B0(primaryKeyValue);
        }
        // The key is cached before the lists are written, so a list element leading back to this
        // object resolves to rowIndex through cache.get.
        cache.put(object, rowIndex);
        String realmGet$mobileId = ((X1_2) object).k1();
        // Null strings are skipped, leaving whatever the column already holds; K8 writes an
        // explicit null instead.
        if (realmGet$mobileId != null) {
            // Every native string write here passes the table pointer, the column key from
            // columnInfo, the row key and a trailing false.
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$mobileId, false);
        }
        String realmGet$type = ((X1_2) object).e();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
        }
        String realmGet$givenName = ((X1_2) object).g5();
        if (realmGet$givenName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$givenName, false);
        }
        String realmGet$familyName = ((X1_2) object).k3();
        if (realmGet$familyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$familyName, false);
        }
        String realmGet$nickName = ((X1_2) object).S1();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$nickName, false);
        }
        String realmGet$companyPosition = ((X1_2) object).L6();
        if (realmGet$companyPosition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$companyPosition, false);
        }
        String realmGet$companyDepartment = ((X1_2) object).G();
        if (realmGet$companyDepartment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$companyDepartment, false);
        }
        String realmGet$companyName = ((X1_2) object).V3();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$companyName, false);
        }
        String realmGet$companyJobDescription = ((X1_2) object).w5();
        if (realmGet$companyJobDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$companyJobDescription, false);
        }
        String realmGet$companySymbol = ((X1_2) object).b5();
        if (realmGet$companySymbol != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$companySymbol, false);
        }
        String realmGet$companyOfficeAddress = ((X1_2) object).K1();
        if (realmGet$companyOfficeAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$companyOfficeAddress, false);
        }
        String realmGet$avatarUri = ((X1_2) object).o0();
        if (realmGet$avatarUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$avatarUri, false);
        }
        String realmGet$photoUri = ((X1_2) object).C5();
        if (realmGet$photoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$photoUri, false);
        }
        String realmGet$dialString = ((X1_2) object).R6();
        if (realmGet$dialString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$dialString, false);
        }
        String realmGet$useAdvancedDialing = ((X1_2) object).r0();
        if (realmGet$useAdvancedDialing != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$useAdvancedDialing, false);
        }
        String realmGet$numberType = ((X1_2) object).o4();
        if (realmGet$numberType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$numberType, false);
        }
        RealmList<ContactPhoneNumberModel> phoneNumbersList = ((X1_2) object).d0();
        if (phoneNumbersList != null) {
            // The OsList is opened on this row's column A0.v; elements are only appended through
            // m, nothing is removed first.
            OsList phoneNumbersOsList = new OsList(table.U(rowIndex), columnInfo.v);
            for (ContactPhoneNumberModel phoneNumbersItem : phoneNumbersList) {
                Long cacheItemIndexphoneNumbers = cache.get(phoneNumbersItem);
                if (cacheItemIndexphoneNumbers == null) {
                    // Elements not yet written are inserted by Y1_2.b8, which returns the key that
                    // m then receives.
                    cacheItemIndexphoneNumbers = Y1_2.b8(realm, phoneNumbersItem, cache);
                }
                phoneNumbersOsList.m(cacheItemIndexphoneNumbers);
            }
        }
        RealmList<ContactAddressModel> addressesList = ((X1_2) object).Y4();
        if (addressesList != null) {
            OsList addressesOsList = new OsList(table.U(rowIndex), columnInfo.w);
            for (ContactAddressModel addressesItem : addressesList) {
                Long cacheItemIndexaddresses = cache.get(addressesItem);
                if (cacheItemIndexaddresses == null) {
                    // Address elements not yet written are inserted by S1_2.f8.
                    cacheItemIndexaddresses = S1_2.f8(realm, addressesItem, cache);
                }
                addressesOsList.m(cacheItemIndexaddresses);
            }
        }
        RealmList<ContactEmailAddressModel> emailsList = ((X1_2) object).p5();
        if (emailsList != null) {
            OsList emailsOsList = new OsList(table.U(rowIndex), columnInfo.x);
            for (ContactEmailAddressModel emailsItem : emailsList) {
                Long cacheItemIndexemails = cache.get(emailsItem);
                if (cacheItemIndexemails == null) {
                    // Email elements not yet written are inserted by U1_2.V7.
                    cacheItemIndexemails = U1_2.V7(realm, emailsItem, cache);
                }
                emailsOsList.m(cacheItemIndexemails);
            }
        }
        String realmGet$notes = ((X1_2) object).Q0();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notes, false);
        }
        // Returns the key of the row found or created above.
        return rowIndex;
    }

    /**
     * Iterator form of I8 with the same per-object steps; the table pointer, column info and key
     * column are fetched once for all objects, and cache is shared, so an object met twice is
     * written once.
     */
    public static void J8(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(ContactModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(ContactModel.class);
        long pkColumnIndex = columnInfo.e;
        ContactModel object = null;
        while (objects.hasNext()) {
            object = (ContactModel) objects.next();
            // Objects already written, either earlier in this loop or as a list element of another
            // object, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // Managed objects from the same path only record their existing key and are not
                // written again.
                if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.E2().g().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((X1_2) object).a();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // An existing row with this key leads to Table.B0(primaryKeyValue), as in I8.
                Table.B0(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$mobileId = ((X1_2) object).k1();
            if (realmGet$mobileId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$mobileId, false);
            }
            String realmGet$type = ((X1_2) object).e();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
            }
            String realmGet$givenName = ((X1_2) object).g5();
            if (realmGet$givenName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$givenName, false);
            }
            String realmGet$familyName = ((X1_2) object).k3();
            if (realmGet$familyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$familyName, false);
            }
            String realmGet$nickName = ((X1_2) object).S1();
            if (realmGet$nickName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$nickName, false);
            }
            String realmGet$companyPosition = ((X1_2) object).L6();
            if (realmGet$companyPosition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$companyPosition, false);
            }
            String realmGet$companyDepartment = ((X1_2) object).G();
            if (realmGet$companyDepartment != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$companyDepartment, false);
            }
            String realmGet$companyName = ((X1_2) object).V3();
            if (realmGet$companyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$companyName, false);
            }
            String realmGet$companyJobDescription = ((X1_2) object).w5();
            if (realmGet$companyJobDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$companyJobDescription, false);
            }
            String realmGet$companySymbol = ((X1_2) object).b5();
            if (realmGet$companySymbol != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$companySymbol, false);
            }
            String realmGet$companyOfficeAddress = ((X1_2) object).K1();
            if (realmGet$companyOfficeAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$companyOfficeAddress, false);
            }
            String realmGet$avatarUri = ((X1_2) object).o0();
            if (realmGet$avatarUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$avatarUri, false);
            }
            String realmGet$photoUri = ((X1_2) object).C5();
            if (realmGet$photoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$photoUri, false);
            }
            String realmGet$dialString = ((X1_2) object).R6();
            if (realmGet$dialString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$dialString, false);
            }
            String realmGet$useAdvancedDialing = ((X1_2) object).r0();
            if (realmGet$useAdvancedDialing != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$useAdvancedDialing, false);
            }
            String realmGet$numberType = ((X1_2) object).o4();
            if (realmGet$numberType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$numberType, false);
            }
            RealmList<ContactPhoneNumberModel> phoneNumbersList = ((X1_2) object).d0();
            if (phoneNumbersList != null) {
                OsList phoneNumbersOsList = new OsList(table.U(rowIndex), columnInfo.v);
                for (ContactPhoneNumberModel phoneNumbersItem : phoneNumbersList) {
                    Long cacheItemIndexphoneNumbers = cache.get(phoneNumbersItem);
                    if (cacheItemIndexphoneNumbers == null) {
                        cacheItemIndexphoneNumbers = Y1_2.b8(realm, phoneNumbersItem, cache);
                    }
                    phoneNumbersOsList.m(cacheItemIndexphoneNumbers);
                }
            }
            RealmList<ContactAddressModel> addressesList = ((X1_2) object).Y4();
            if (addressesList != null) {
                OsList addressesOsList = new OsList(table.U(rowIndex), columnInfo.w);
                for (ContactAddressModel addressesItem : addressesList) {
                    Long cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = S1_2.f8(realm, addressesItem, cache);
                    }
                    addressesOsList.m(cacheItemIndexaddresses);
                }
            }
            RealmList<ContactEmailAddressModel> emailsList = ((X1_2) object).p5();
            if (emailsList != null) {
                OsList emailsOsList = new OsList(table.U(rowIndex), columnInfo.x);
                for (ContactEmailAddressModel emailsItem : emailsList) {
                    Long cacheItemIndexemails = cache.get(emailsItem);
                    if (cacheItemIndexemails == null) {
                        cacheItemIndexemails = U1_2.V7(realm, emailsItem, cache);
                    }
                    emailsOsList.m(cacheItemIndexemails);
                }
            }
            String realmGet$notes = ((X1_2) object).Q0();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notes, false);
            }
        }
    }

    /**
     * Writes object into the ContactModel table and returns its row key, overwriting whatever the
     * matching row holds: every string is written, nulls included, and each list is replaced to
     * match the object's list. Child elements go through the K8-style helpers Y1_2.d8, S1_2.h8 and
     * U1_2.X7.
     */
    public static long K8(Realm realm, ContactModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                return objectProxy.E2().g().getObjectKey();
            }
        }
        Table table = realm.A4(ContactModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(ContactModel.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = ((X1_2) object).a();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row with this key is reused as it is; only a missing row is created.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the lists, for the same reason as in I8.
        cache.put(object, rowIndex);
        String realmGet$mobileId = ((X1_2) object).k1();
        if (realmGet$mobileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$mobileId, false);
        } else {
            // A null value is written as null, so the stored row mirrors the object even where
            // fields are empty.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$type = ((X1_2) object).e();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$givenName = ((X1_2) object).g5();
        if (realmGet$givenName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$givenName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$familyName = ((X1_2) object).k3();
        if (realmGet$familyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$familyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$nickName = ((X1_2) object).S1();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$nickName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$companyPosition = ((X1_2) object).L6();
        if (realmGet$companyPosition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$companyPosition, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$companyDepartment = ((X1_2) object).G();
        if (realmGet$companyDepartment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$companyDepartment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$companyName = ((X1_2) object).V3();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$companyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$companyJobDescription = ((X1_2) object).w5();
        if (realmGet$companyJobDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$companyJobDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$companySymbol = ((X1_2) object).b5();
        if (realmGet$companySymbol != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$companySymbol, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$companyOfficeAddress = ((X1_2) object).K1();
        if (realmGet$companyOfficeAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$companyOfficeAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$avatarUri = ((X1_2) object).o0();
        if (realmGet$avatarUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$avatarUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$photoUri = ((X1_2) object).C5();
        if (realmGet$photoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$photoUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String realmGet$dialString = ((X1_2) object).R6();
        if (realmGet$dialString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$dialString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGet$useAdvancedDialing = ((X1_2) object).r0();
        if (realmGet$useAdvancedDialing != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$useAdvancedDialing, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGet$numberType = ((X1_2) object).o4();
        if (realmGet$numberType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$numberType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        // Example: the row links 2 phone numbers and the object has 2, so d0 writes indexes 0 and
        // 1; with 3 on the object, P() runs and m appends all three keys.
        OsList phoneNumbersOsList = new OsList(table.U(rowIndex), columnInfo.v);
        RealmList<ContactPhoneNumberModel> phoneNumbersList = ((X1_2) object).d0();
        if (phoneNumbersList != null && phoneNumbersList.size() == phoneNumbersOsList.g0()) {
            // Same length: overwrite each element in place
            int objects = phoneNumbersList.size();
            for (int i = 0; i < objects; i++) {
                ContactPhoneNumberModel phoneNumbersItem = phoneNumbersList.get(i);
                Long cacheItemIndexphoneNumbers = cache.get(phoneNumbersItem);
                if (cacheItemIndexphoneNumbers == null) {
                    // Elements not yet written are handled by Y1_2.d8, the counterpart of this
                    // method for phone numbers, rather than the b8 used by I8.
                    cacheItemIndexphoneNumbers = Y1_2.d8(realm, phoneNumbersItem, cache);
                }
                phoneNumbersOsList.d0(i, cacheItemIndexphoneNumbers);
            }
        } else {
            // A null list on the object also goes through P() and then appends nothing.
            phoneNumbersOsList.P();
            if (phoneNumbersList != null) {
                for (ContactPhoneNumberModel phoneNumbersItem : phoneNumbersList) {
                    Long cacheItemIndexphoneNumbers = cache.get(phoneNumbersItem);
                    if (cacheItemIndexphoneNumbers == null) {
                        cacheItemIndexphoneNumbers = Y1_2.d8(realm, phoneNumbersItem, cache);
                    }
                    phoneNumbersOsList.m(cacheItemIndexphoneNumbers);
                }
            }
        }
        OsList addressesOsList = new OsList(table.U(rowIndex), columnInfo.w);
        RealmList<ContactAddressModel> addressesList = ((X1_2) object).Y4();
        if (addressesList != null && addressesList.size() == addressesOsList.g0()) {
            // Same length: overwrite each element in place
            int objects = addressesList.size();
            for (int i = 0; i < objects; i++) {
                ContactAddressModel addressesItem = addressesList.get(i);
                Long cacheItemIndexaddresses = cache.get(addressesItem);
                if (cacheItemIndexaddresses == null) {
                    // Address elements not yet written are handled by S1_2.h8.
                    cacheItemIndexaddresses = S1_2.h8(realm, addressesItem, cache);
                }
                addressesOsList.d0(i, cacheItemIndexaddresses);
            }
        } else {
            addressesOsList.P();
            if (addressesList != null) {
                for (ContactAddressModel addressesItem : addressesList) {
                    Long cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = S1_2.h8(realm, addressesItem, cache);
                    }
                    addressesOsList.m(cacheItemIndexaddresses);
                }
            }
        }
        OsList emailsOsList = new OsList(table.U(rowIndex), columnInfo.x);
        RealmList<ContactEmailAddressModel> emailsList = ((X1_2) object).p5();
        if (emailsList != null && emailsList.size() == emailsOsList.g0()) {
            // Same length: overwrite each element in place
            int objects = emailsList.size();
            for (int i = 0; i < objects; i++) {
                ContactEmailAddressModel emailsItem = emailsList.get(i);
                Long cacheItemIndexemails = cache.get(emailsItem);
                if (cacheItemIndexemails == null) {
                    // Email elements not yet written are handled by U1_2.X7.
                    cacheItemIndexemails = U1_2.X7(realm, emailsItem, cache);
                }
                emailsOsList.d0(i, cacheItemIndexemails);
            }
        } else {
            emailsOsList.P();
            if (emailsList != null) {
                for (ContactEmailAddressModel emailsItem : emailsList) {
                    Long cacheItemIndexemails = cache.get(emailsItem);
                    if (cacheItemIndexemails == null) {
                        cacheItemIndexemails = U1_2.X7(realm, emailsItem, cache);
                    }
                    emailsOsList.m(cacheItemIndexemails);
                }
            }
        }
        String realmGet$notes = ((X1_2) object).Q0();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        // Returns the key of the row found or created above.
        return rowIndex;
    }

    /**
     * Iterator form of K8 with the same per-object writes; the table pointer, column info and key
     * column are fetched once, and cache is shared so an object met twice is written once.
     */
    public static void L8(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.A4(ContactModel.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.W().j(ContactModel.class);
        long pkColumnIndex = columnInfo.e;
        ContactModel object = null;
        while (objects.hasNext()) {
            object = (ContactModel) objects.next();
            // Objects already written in this run are skipped entirely, even if their fields
            // changed since.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.v7(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // Managed objects from the same path record their key and are not rewritten.
                if (objectProxy.E2().f() != null && objectProxy.E2().f().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.E2().g().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((X1_2) object).a();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$mobileId = ((X1_2) object).k1();
            if (realmGet$mobileId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$mobileId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$type = ((X1_2) object).e();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$givenName = ((X1_2) object).g5();
            if (realmGet$givenName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$givenName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$familyName = ((X1_2) object).k3();
            if (realmGet$familyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$familyName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$nickName = ((X1_2) object).S1();
            if (realmGet$nickName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$nickName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$companyPosition = ((X1_2) object).L6();
            if (realmGet$companyPosition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$companyPosition, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$companyDepartment = ((X1_2) object).G();
            if (realmGet$companyDepartment != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$companyDepartment, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String realmGet$companyName = ((X1_2) object).V3();
            if (realmGet$companyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$companyName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
            String realmGet$companyJobDescription = ((X1_2) object).w5();
            if (realmGet$companyJobDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$companyJobDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String realmGet$companySymbol = ((X1_2) object).b5();
            if (realmGet$companySymbol != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$companySymbol, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            String realmGet$companyOfficeAddress = ((X1_2) object).K1();
            if (realmGet$companyOfficeAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$companyOfficeAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String realmGet$avatarUri = ((X1_2) object).o0();
            if (realmGet$avatarUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$avatarUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String realmGet$photoUri = ((X1_2) object).C5();
            if (realmGet$photoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$photoUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            String realmGet$dialString = ((X1_2) object).R6();
            if (realmGet$dialString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$dialString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
            }
            String realmGet$useAdvancedDialing = ((X1_2) object).r0();
            if (realmGet$useAdvancedDialing != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$useAdvancedDialing, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            String realmGet$numberType = ((X1_2) object).o4();
            if (realmGet$numberType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$numberType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            OsList phoneNumbersOsList = new OsList(table.U(rowIndex), columnInfo.v);
            RealmList<ContactPhoneNumberModel> phoneNumbersList = ((X1_2) object).d0();
            // The same-size and P() paths follow K8 exactly; the counter is named per list only
            // because all three share one loop body.
            if (phoneNumbersList != null && phoneNumbersList.size() == phoneNumbersOsList.g0()) {
                // Same length: overwrite each element in place
                int objectsphoneNumbers = phoneNumbersList.size();
                for (int i = 0; i < objectsphoneNumbers; i++) {
                    ContactPhoneNumberModel phoneNumbersItem = phoneNumbersList.get(i);
                    Long cacheItemIndexphoneNumbers = cache.get(phoneNumbersItem);
                    if (cacheItemIndexphoneNumbers == null) {
                        cacheItemIndexphoneNumbers = Y1_2.d8(realm, phoneNumbersItem, cache);
                    }
                    phoneNumbersOsList.d0(i, cacheItemIndexphoneNumbers);
                }
            } else {
                phoneNumbersOsList.P();
                if (phoneNumbersList != null) {
                    for (ContactPhoneNumberModel phoneNumbersItem : phoneNumbersList) {
                        Long cacheItemIndexphoneNumbers = cache.get(phoneNumbersItem);
                        if (cacheItemIndexphoneNumbers == null) {
                            cacheItemIndexphoneNumbers = Y1_2.d8(realm, phoneNumbersItem, cache);
                        }
                        phoneNumbersOsList.m(cacheItemIndexphoneNumbers);
                    }
                }
            }
            OsList addressesOsList = new OsList(table.U(rowIndex), columnInfo.w);
            RealmList<ContactAddressModel> addressesList = ((X1_2) object).Y4();
            if (addressesList != null && addressesList.size() == addressesOsList.g0()) {
                // Same length: overwrite each element in place
                int objectsaddresses = addressesList.size();
                for (int i = 0; i < objectsaddresses; i++) {
                    ContactAddressModel addressesItem = addressesList.get(i);
                    Long cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = S1_2.h8(realm, addressesItem, cache);
                    }
                    addressesOsList.d0(i, cacheItemIndexaddresses);
                }
            } else {
                addressesOsList.P();
                if (addressesList != null) {
                    for (ContactAddressModel addressesItem : addressesList) {
                        Long cacheItemIndexaddresses = cache.get(addressesItem);
                        if (cacheItemIndexaddresses == null) {
                            cacheItemIndexaddresses = S1_2.h8(realm, addressesItem, cache);
                        }
                        addressesOsList.m(cacheItemIndexaddresses);
                    }
                }
            }
            OsList emailsOsList = new OsList(table.U(rowIndex), columnInfo.x);
            RealmList<ContactEmailAddressModel> emailsList = ((X1_2) object).p5();
            if (emailsList != null && emailsList.size() == emailsOsList.g0()) {
                // Same length: overwrite each element in place
                int objectsemails = emailsList.size();
                for (int i = 0; i < objectsemails; i++) {
                    ContactEmailAddressModel emailsItem = emailsList.get(i);
                    Long cacheItemIndexemails = cache.get(emailsItem);
                    if (cacheItemIndexemails == null) {
                        cacheItemIndexemails = U1_2.X7(realm, emailsItem, cache);
                    }
                    emailsOsList.d0(i, cacheItemIndexemails);
                }
            } else {
                emailsOsList.P();
                if (emailsList != null) {
                    for (ContactEmailAddressModel emailsItem : emailsList) {
                        Long cacheItemIndexemails = cache.get(emailsItem);
                        if (cacheItemIndexemails == null) {
                            cacheItemIndexemails = U1_2.X7(realm, emailsItem, cache);
                        }
                        emailsOsList.m(cacheItemIndexemails);
                    }
                }
            }
            String realmGet$notes = ((X1_2) object).Q0();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
            }
        }
    }

    /**
     * Wraps an existing Row in a new W1_2: the context is given realm, row and ContactModel's
     * column info from realm.W(), the object is constructed, then a() is called. z8 uses it for
     * every row it creates.
     */
    static W1_2 M8(BaseRealm realm, Row row) {
        final BaseRealm.ObjectContext objectContext = BaseRealm.s0.get();
        objectContext.g(realm, row, realm.W().j(ContactModel.class), false, Collections.<String>emptyList());
        W1_2 obj = new W1_2();
        objectContext.a();
        return obj;
    }
}
