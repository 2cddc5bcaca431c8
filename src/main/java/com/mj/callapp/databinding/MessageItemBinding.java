/*
 * Adds a nullable resend listener variable on top of the chat message row binding, passing the
 * title and subtitle views straight to its parent.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.mj.callapp.ui.gui.chats.messages.OnResendClickListener;

/**
 * Binding of a message row that also carries the resend action of outbound messages.
 */
public abstract class MessageItemBinding extends ChatMessageItemBinding {

    @androidx.databinding.Bindable
    protected OnResendClickListener mResendListener;

    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount, titleText, subtitleText);
    }

    /**
     * Abstract; the subclass stores the listener and decides how it reaches the views.
     */
    public abstract void setResendListener(@Nullable OnResendClickListener resendListener);

    /**
     * Null until a listener has been stored.
     */
    @Nullable
    public OnResendClickListener getResendListener() {
        return mResendListener;
    }
}
