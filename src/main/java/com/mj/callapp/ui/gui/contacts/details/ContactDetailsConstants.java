/*
 * Holds one contact details constant, VISIBLE_LIMIT, set to 3.
 */
package com.mj.callapp.ui.gui.contacts.details;

public final class ContactDetailsConstants {
    public static final int VISIBLE_LIMIT = 3;

}
