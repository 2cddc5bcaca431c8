/*
 * Declares a large set of accessors with no implementation. The getters return String, int, long,
 * boolean or T0_2<String>, and the setters each take one value of the same types. Nothing in the
 * interface links a particular getter to a particular setter, and it declares no constants or
 * default methods. An implementing class must supply every method. Several names and signatures
 * match methods of B2_2 and D2_2, so one class can implement those interfaces alongside this one.
 */
package io.realm;

public interface D1_2 {
    public void A(int value);
    public String B3();
    public String C0();
    public void C3(String value);
    public String C4();
    public void D2(String value);
    public void D3(String value);
    public void D5(String value);
    public boolean E1();
    public String E6();
    public String F4();
    public void F6(String value);
    /**
     * Long values appear only in the setters G0, R3 and a4 and in the getters T5, V0 and b7.
     */
    public void G0(long value);
    public boolean G1();
    public void G3(String value);
    public void G4(boolean value);
    public String G5();
    public String G6();
    public int H3();
    public int H5();
    public void I0(String value);
    public void I1(String value);
    public String J2();
    public boolean J3();
    public String J5();
    public void K(String value);
    public void K0(String value);
    public void K3(String value);
    public int K4();
    public void K5(String value);
    public void K6(boolean value);
    public void L(String value);
    public void L3(int value);
    public void M1(int value);
    public void M4(boolean value);
    public String N();
    public void N4(String value);
    public void N5(String value);
    public boolean O0();
    public void O2(String value);
    public void O6(String value);
    public String P();
    public int P5();
    public void P6(boolean value);
    public void R(int value);
    public void R0(boolean value);
    public void R3(long value);
    public String R5();
    public String S();
    public String S2();
    public String S3();
    public int S5();
    public void S6(boolean value);
    public void T0(String value);
    public String T3();
    public void T4(int value);
    public long T5();
    public String T6();
    public String U1();
    public void U5(boolean value);
    public long V0();
    public void V4(String value);
    public void W0(String value);

    public void X(String value);
    public void X0(int value);
    public void X4(String value);
    public void Y0(boolean value);
    public void Y3(String value);
    public String Y5();
    public String Y6();
    public boolean Z0();
    public void Z1(String value);
    public String Z3();
    public boolean Z4();

    /**
     * Same name and signature as a() and b(String) in B2_2, so a class that implements both
     * interfaces satisfies each with a single method.
     */
    public String a();
    public int a1();
    public void a4(long value);
    public void b(String value);
    public long b7();
    public String c0();
    public void c2(String value);
    public boolean c3();
    public boolean c7();
    public void d2(String value);
    public String d3();
    public int e();
    public void f0(String value);
    /**
     * f3 and h5 are the only getters that return T0_2<String>, and r6 and x2 are the only setters
     * that take it.
     */
    public T0_2<String> f3();
    public void f6(boolean value);
    public void f7(String value);
    public int g0();
    public String g3();
    public T0_2<String> h5();
    public int h6();
    public void i2(int value);
    public boolean i6();
    public String j();
    public boolean j0();

    public void j1(String value);
    public String k();
    public String k4();
    public void k5(int value);
    public String l0();
    public String l5();
    public String l6();
    /**
     * m(String) and p() also appear in D2_2, where they lack the public modifier but are still
     * implicitly public, so the declarations are compatible.
     */
    public void m(String value);

    public String m0();
    public void m1(boolean value);
    public void m2(String value);
    public void m3(boolean value);
    public void m4(int value);
    public String n3();
    public String o2();
    public String o3();
    public int o6();
    public String p();
    public void p1(int value);
    public void p3(String value);
    public void q2(int value);
    public String q6();
    public boolean r5();
    public void r6(T0_2<String> value);
    public void s0(String value);
    public void s2(String value);
    public int t4();

    public boolean v4();
    public String v6();
    public void w1(String value);
    public void w3(String value);
    public void x(String value);
    public void x0(String value);

    public void x1(int value);
    public void x2(T0_2<String> value);
    public int x3();
    public void x5(boolean value);
    /**
     * Every setter returns void, so none of them reports whether a value was accepted or changed.
     */
    public void y(int value);
    public int y6();
    public void z4(String value);
    public String z5();
    public String z6();

}
