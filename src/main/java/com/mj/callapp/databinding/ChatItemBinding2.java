/*
 * Declares the binding class for the chat item layout. It holds final references to the layout's
 * avatar, badge, name, status and progress views, plus a bindable chat messages view model that
 * concrete bindings apply through setItem. The static factories either bind a view that is already
 * inflated or inflate the CHAT_ITEM layout. Every path ends in a ViewDataBinding call keyed by
 * that layout id, and the public overloads fill in the default binding component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.ChatMessagesViewModel;

public abstract class ChatItemBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final AppCompatImageView badgeView;
    @Bindable
    protected ChatMessagesViewModel item;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusView;

    /**
     * View references arrive in argument order, and the footerView argument is stored in
     * statusView. localFieldCount tells the base class how many observable slots to reserve.
     */
    protected ChatItemBinding2(Object bindingComponent, View view, int localFieldCount, AppCompatImageView avatarView, ProgressBar progressBar, TextView nameView, TextView footerView, AppCompatImageView badgeView) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.nameView = nameView;
        this.statusView = footerView;
        this.badgeView = badgeView;
    }

    public static ChatItemBinding2 bind(@NonNull View view) {
        return ChatItemBinding2.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemBinding2 bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the CHAT_ITEM layout id has to resolve to a
        // ChatItemBinding2 subclass.
        return (ChatItemBinding2) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.CHAT_ITEM);
    }

    @NonNull
    public static ChatItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return ChatItemBinding2.inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean viewTree, @Nullable Object bindingComponent) {
        return (ChatItemBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CHAT_ITEM, viewGroup, viewTree, bindingComponent);
    }

    @NonNull
    public static ChatItemBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ChatItemBinding2.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ChatMessagesViewModel getItem() {
        return this.item;
    }

    @Deprecated
    @NonNull
    public static ChatItemBinding2 inflateWithoutParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the returned root is not attached, so the caller
        // must add it to a container itself.
        return (ChatItemBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CHAT_ITEM, null, false, bindingComponent);
    }

    /**
     * This is abstract, so each concrete binding decides how a new item reaches the views; getItem
     * only reports the stored field.
     */
    public abstract void setItem(@Nullable ChatMessagesViewModel arg0);
}
