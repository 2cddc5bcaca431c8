/*
 * Abstract view binding for the chat_list_tab layout that exposes a check box, a status text and a
 * bindable ChatListTabFragment. The static bind and inflate methods pass a view or inflater to
 * ViewDataBinding with that layout id and cast the result, while a concrete subclass supplies
 * setFragment and the rebinding logic.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;

public abstract class ChatListTabBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    /**
     * Marked bindable so property-change listeners can follow it; only a subclass's setFragment
     * assigns it, and getFragment just reads it back.
     */
    @Bindable
    protected ChatListTabFragment fragment;
    @NonNull
    public final TextView statusText;

    /**
     * localFieldCount is the number of observable slots the subclass will register; both views
     * arrive already resolved from the inflated hierarchy.
     */
    protected ChatListTabBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.statusText = statusText;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null unless one has been set.
     */
    public static ChatListTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatListTabBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ChatListTabBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.chat_list_tab);
    }

    @NonNull
    public static ChatListTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return (ChatListTabBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.chat_list_tab, root, z, obj);
    }

    @Deprecated
    @NonNull
    public static ChatListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (ChatListTabBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.chat_list_tab, null, false, obj);
    }

    @Nullable
    public ChatListTabFragment getFragment() {
        return this.fragment;
    }

    public abstract void setFragment(@Nullable ChatListTabFragment fragment);
}
