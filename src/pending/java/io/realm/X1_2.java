/*
 * Declares string getters, single-string void methods and three typed collections over contact
 * addresses, email addresses and phone numbers. Each collection can be read through a getter (Y4,
 * p5, d0) and passed in through a void method that takes the same type (Q2, a3, M3).
 */
package io.realm;

import app.contact.model.ContactAddressModel;
import app.contact.model.ContactEmailAddressModel;
import app.contact.model.ContactPhoneNumberModel;

public interface X1_2 {

    void B2(String alias);

    String C5();

    void D0(String title);

    void D1(String description);

    String G();

    void H(String tag);

    String K1();

    String L6();

    /**
     * The parameter type matches what d0 returns, so the phone-number collection read there can be
     * handed back here.
     */
    void M3(T0_2<ContactPhoneNumberModel> setListener);

    String Q0();

    void Q2(T0_2<ContactAddressModel> objectListener);

    String R6();

    String S1();

    String V3();

    void X3(String owner);

    T0_2<ContactAddressModel> Y4();

    void Z5(String source);

    void Z6(String target);

    String a();

    void a3(T0_2<ContactEmailAddressModel> listListener);

    void b(String name);

    String b5();

    T0_2<ContactPhoneNumberModel> d0();

    String e();

    void e4(String link);

    void f1(String category);

    void f4(String note);

    void f5(String url);

    String g5();

    void h1(String id);

    void j6(String summary);

    String k1();

    String k3();

    String o0();

    String o4();

    T0_2<ContactEmailAddressModel> p5();

    String r0();

    void r3(String image);

    void t2(String detail);

    void u6(String location);

    void w2(String author);

    String w5();
}
