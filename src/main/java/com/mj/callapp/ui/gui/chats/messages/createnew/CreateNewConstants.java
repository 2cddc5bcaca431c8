/*
 * Holds two integer mode constants, 0 for MODE_NEW and 1 for MODE_EXISTING.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew;

public final class CreateNewConstants {
    public static final int MODE_NEW = 0;
    public static final int MODE_EXISTING = 1;

}
