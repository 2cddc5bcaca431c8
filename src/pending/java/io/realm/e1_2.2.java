/*
 * Callback contract that receives a key of type T together with a q0_2 value that may be null.
 */
package io.realm;

public abstract interface e1_2<T extends X0_2> {
    public abstract void a(T key, @y5.h_2 q0_2 oldViewModel);
}
