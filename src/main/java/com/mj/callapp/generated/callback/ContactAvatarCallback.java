/*
 * Adapts the avatar view's background-colour callback to a shared handler: the view calls
 * avatarInitialsBgColorRes, which forwards the call with the sourceId fixed at construction.
 */
package com.mj.callapp.generated.callback;

/**
 * Avatar background colour listener that passes a fixed source id to its handler.
 */
public final class ContactAvatarCallback implements com.mj.callapp.ui.view.AvatarImageView.AvatarInitialsBgColorResListener {
    final AvatarBgHandler handler;
    final int sourceId;

    public interface AvatarBgHandler {
        int getAvatarBgColorRes(int sourceId, android.view.View view);
    }

    public ContactAvatarCallback(AvatarBgHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public int avatarInitialsBgColorRes(android.view.View view) {
        // The handler's int result goes back to the view unchanged.
        return handler.getAvatarBgColorRes(sourceId, view);
    }
}
