/*
 * Base binding for the chat_image layout: it holds the image view, its container and the view
 * model, and subclasses supply setViewModel and the actual layout work. The static inflate and
 * bind methods turn a LayoutInflater or an existing root view into a typed ChatImageBinding. The
 * overloads without a component fill in DataBindingUtil's default component and call the overloads
 * that take one. Those hand the chat_image layout id to ViewDataBinding and cast what comes back.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Abstract base for the chat_image layout. It exposes the image and its container and holds a
 * ChatListViewModel.
 */
public abstract class ChatImageBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout containerLayout;
    /**
     * Marked Bindable so a subclass setter can report a change of view model to observers; it may
     * be null, and getViewModel returns it exactly as stored.
     */
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.chats.ChatListViewModel viewModel;

    /**
     * Takes views that were already located in the inflated layout. _localFieldCount is passed to
     * ViewDataBinding unchanged and fixes how many observable slots a subclass may register.
     */
    protected ChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView
        , android.widget.RelativeLayout containerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
    }

    /**
     * The concrete binding implements this and stores the model in viewModel, which getViewModel
     * then returns.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.chats.ChatListViewModel viewModel);

    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.chats.ChatListViewModel getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static ChatImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ChatImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ChatImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // attachToParent decides whether the inflated root is added to parent. A non-null parent
        // passed with false still supplies the root's layout params, which is standard
        // LayoutInflater behaviour.
        return (ChatImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.chat_image, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ChatImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return (ChatImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.chat_image, null, false, component);
    }

    public static ChatImageBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatImageBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Finds the binding for view against the chat_image layout id. The cast assumes view is
        // the root of that layout.
        return (ChatImageBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.chat_image);
    }

}
