package com.mj.callapp;

/**
 * Binding property ids. The bindings only use {@code _all}, which asks them to rebind every
 * expression.
 */
public class BR {
    public static final int _all = 0;
}
