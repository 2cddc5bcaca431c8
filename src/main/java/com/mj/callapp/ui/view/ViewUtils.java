/*
 * Declares a final utility class that has no members at all.
 */
package com.mj.callapp.ui.view;

public final class ViewUtils {
}
