/*
 * Holds a single avatar size limit constant, MAX_SIZE, equal to 800.
 */
package com.mj.callapp.ui.gui.contacts.avatar;

public final class AvatarSizeConstants {
    public static final int MAX_SIZE = 800;

}
