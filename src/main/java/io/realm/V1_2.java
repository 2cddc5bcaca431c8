/*
 * Declares two string getters, an int getter and three single-argument void methods.
 */
package io.realm;

public interface V1_2 {

    String H1();

    void U2(String label);

    int d();

    String g();

    void h(int limit);

    void i(String key);
}
