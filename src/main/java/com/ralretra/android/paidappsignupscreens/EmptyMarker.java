/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralretra.android.paidappsignupscreens;

public final class EmptyMarker {
}
