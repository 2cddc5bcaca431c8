/*
 * Declares methods that get and set int and String values, with no implementation.
 */
package io.realm;

public interface B2_2 {
    public void A0(int value);
    public String a();
    public void b(String value);
    public int u0();
}
