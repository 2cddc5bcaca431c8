/*
 * Three compile-time int constants, 4, 6 and 7, inlined wherever used.
 */
package com.mj.callapp.ui.gui.chats;

public final class ChatViewTypes {
    public static final int firstItemType = 4;
    public static final int secondItemType = 6;
    public static final int thirdItemType  =7;
}
