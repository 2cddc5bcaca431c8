/*
 * Declares an empty package-private interface annotated with annotation.Marker.
 */
package io.realm;

@annotation.Marker
interface E2_2 {
}
