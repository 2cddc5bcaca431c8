/*
 * Declares an empty final utility class in the chat messages package.
 */
package com.mj.callapp.ui.gui.chats.messages;

public final class MessagesUtil {

}
