/*
 * Declares getters and setters for String, boolean and int values, with no implementation.
 */
package io.realm;

public interface D2_2 {
    public abstract String L4();
    public abstract boolean Q4();
    /**
     * Methods without a modifier are still implicitly public and abstract, just like the ones
     * marked public.
     */
    abstract void W(boolean value);
    abstract String W6();
    abstract String Z2();
    abstract void e0(String value);
    abstract void m(String value);
    abstract void o(String value);
    abstract String p();
    abstract void q5(String value);
    abstract int r();
    abstract void w(int value);
    abstract void y3(String value);
    abstract String z();
}
