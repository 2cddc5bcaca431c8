/*
 * Empty final class with no fields or methods.
 */
package com.mj.callapp.ui.gui.call.incoming;

public final class IncomingCallPlaceholderA {
}
