/*
 * Four availability levels; ordinal() follows declaration order, from ALWAYS at 0 to NEVER at 3.
 */
package app.policy;

public enum Availability {
    ALWAYS,

    UNKNOWN,

    MAYBE,

    NEVER
}
