/*
 * Binding base for the main_fragment_chats layout, exposing its title text view and one
 * MainViewModel variable whose setter a concrete subclass supplies. The static inflate and bind
 * factories produce an instance for that layout. Each overload without a component forwards to the
 * component overload, passing DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.View;

public abstract class MainFragmentBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.main.MainViewModel mMainViewModel;

    /**
     * Stores the title view that the subclass took from its mapped views; the local field count
     * goes straight to ViewDataBinding.
     */
    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * getMainViewModel returns mMainViewModel as is, so it stays null until something assigns that
     * field.
     */
    public abstract void setMainViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.main.MainViewModel MainViewModel) ;
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.main.MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @androidx.annotation.NonNull
    public static MainFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static MainFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // This layout id must belong to a binding that extends MainFragmentBinding, or the cast
        // fails.
        return (MainFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.main_fragment_chats, null, false, component);
    }

    @androidx.annotation.NonNull
    public static MainFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static MainFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (MainFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.main_fragment_chats, root, attachToRoot, component);
    }

    public static MainFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an already inflated main_fragment_chats view instead of creating one.
        return (MainFragmentBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.R.layout.main_fragment_chats);
    }
}
