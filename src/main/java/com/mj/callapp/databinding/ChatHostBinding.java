/*
 * Declares the chat host views and its fragment variable for data binding, while a concrete
 * subclass implements setFragment. The static inflate and bind methods pass the chat_host layout
 * id and the default binding component to ViewDataBinding, which builds that subclass.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.chats.ChatHostFragment;

/**
 * Base binding for the chat_host layout: the two images and the progress bar, and the fragment
 * variable.
 */
public abstract class ChatHostBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatImageView lastImage;

    /**
     * Stays null until setFragment is called; getFragment returns it as is.
     */
    @Bindable
    protected ChatHostFragment fragment;

    /**
     * The subclass finds the three views in the inflated layout and passes them here;
     * _localFieldCount is its number of observable slots.
     */
    protected ChatHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView firstImage, ProgressBar progress, AppCompatImageView lastImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.progress = progress;
        this.lastImage = lastImage;
    }

    public abstract void setFragment(@Nullable ChatHostFragment fragment);

    @Nullable
    public ChatHostFragment getFragment() {
        return fragment;
    }

    @NonNull
    public static ChatHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ChatHostBinding>inflateInternal(inflater, R.layout.chat_host, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatHostBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view is left detached.
        return ViewDataBinding.<ChatHostBinding>inflateInternal(inflater, R.layout.chat_host, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ChatHostBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from chat_host, using the default binding
        // component.
        return (ChatHostBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chat_host);
    }
}
