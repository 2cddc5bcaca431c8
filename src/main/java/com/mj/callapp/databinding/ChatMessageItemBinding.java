/*
 * Declares the typed binding surface for the chat_message_item layout: two text views handed in by
 * a concrete subclass, six bindable variables whose setters each subclass must implement, and
 * static factories that either inflate the layout or attach to an existing view. Callers get an
 * instance through inflate or bind, then push data through the setters. The getters only read back
 * the last stored field values. Every factory without a component argument delegates to the
 * matching overload, passing DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.View;

public abstract class ChatMessageItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.chats.messages.MessageListAdapter mChatMessage;
    @androidx.databinding.Bindable
    protected boolean mSelected;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.model.ShortMessageUiModel mModel;
    @androidx.databinding.Bindable
    protected int mViewType;
    @androidx.databinding.Bindable
    protected int mSortOrder;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel mAttachment;

    /**
     * _localFieldCount tells the base class how many observable registration slots the subclass
     * will use. The two view references come from the subclass's mapped views and are kept as
     * given.
     */
    protected ChatMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract so each concrete variant decides which dirty bits a new value sets. getChatMessage
     * just returns the stored field, so it reflects only what the subclass wrote.
     */
    public abstract void setChatMessage(@androidx.annotation.Nullable com.mj.callapp.ui.gui.chats.messages.MessageListAdapter ChatMessage) ;
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.chats.messages.MessageListAdapter getChatMessage() {
        return mChatMessage;
    }

    public abstract void setSelected(boolean Selected) ;
    public boolean getSelected() {
        return mSelected;
    }

    public abstract void setModel(@androidx.annotation.Nullable com.mj.callapp.ui.model.ShortMessageUiModel Model) ;
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.model.ShortMessageUiModel getModel() {
        return mModel;
    }

    public abstract void setViewType(int ViewType) ;
    public int getViewType() {
        return mViewType;
    }

    public abstract void setSortOrder(int SortOrder) ;
    public int getSortOrder() {
        return mSortOrder;
    }

    public abstract void setAttachment(@androidx.annotation.Nullable com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel Attachment) ;
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel getAttachment() {
        return mAttachment;
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout parameters apply; use the
     * root/attachToRoot overload when the view goes into a container.
     */
    @androidx.annotation.NonNull
    public static ChatMessageItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ChatMessageItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // The cast holds only because inflateInternal picks the binding class from this layout id,
        // and that class extends ChatMessageItemBinding.
        return (ChatMessageItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.chat_message_item, null, false, component);
    }

    @androidx.annotation.NonNull
    public static ChatMessageItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ChatMessageItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ChatMessageItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.chat_message_item, root, attachToRoot, component);
    }

    /**
     * Reuses an already inflated view instead of inflating; the view must come from
     * chat_message_item, since that layout id selects the binding class.
     */
    public static ChatMessageItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatMessageItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ChatMessageItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.chat_message_item);
    }
}
