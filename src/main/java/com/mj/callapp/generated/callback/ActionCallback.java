package com.mj.callapp.generated.callback;

/**
 * Avatar background alpha listener that passes a fixed source id to its handler.
 */
public final class ActionCallback implements com.mj.callapp.ui.view.AvatarImageView.AvatarInitialsBgAlphaListener {
    final ActionHandler handler;
    final int sourceId;

    public interface ActionHandler {
        int getAvatarBgAlpha(int sourceId, android.view.View view);
    }

    public ActionCallback(ActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public int getAvatarInitialsBgAlpha(android.view.View view) {
        return handler.getAvatarBgAlpha(sourceId, view);
    }
}
