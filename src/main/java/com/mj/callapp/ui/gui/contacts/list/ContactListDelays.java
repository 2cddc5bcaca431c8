/*
 * Holds two private millisecond delays for the contact list: a short one of 300 and a long one of
 * 800.
 */
package com.mj.callapp.ui.gui.contacts.list;

public final class ContactListDelays {

    private static final long SHORT_DELAY_MS = 300;

    private static final long LONG_DELAY_MS = 800;
}
