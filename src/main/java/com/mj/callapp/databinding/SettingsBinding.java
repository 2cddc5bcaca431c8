/*
 * Abstract binding for the activity_settings layout. It exposes a nested MainSettingsBinding, a
 * progress bar, a container FrameLayout and a toolbar, plus three @Bindable variables: a
 * SettingsActivity, a MainViewModel and a SettingsViewModel. Its inflate and bind overloads
 * resolve that layout through ViewDataBinding, using DataBindingUtil's default component when none
 * is given. The three setters are abstract, so a subclass decides how a new value reaches the
 * views, while each getter returns its stored field directly.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.main.MainViewModel;
import com.mj.callapp.ui.gui.settings.SettingsActivity;
import com.mj.callapp.ui.gui.settings.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * The three variables are independent fields, each null until its setter stores a value.
     */
    @Bindable
    protected SettingsActivity activity;
    @Bindable
    protected MainViewModel mainHandler;
    @Bindable
    protected SettingsViewModel fragment;
    /**
     * Typed as a binding rather than a view, so the nested layout's own views and variables are
     * reached through it.
     */
    @NonNull
    public final MainSettingsBinding appBar;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here or in the overload below, so activity_settings is the
        // only layout this type inflates.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach leave the caller to add the returned root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }
    public static SettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_settings, the layout id handed to
        // bind.
        return (SettingsBinding) bind(component, view, R.layout.activity_settings);
    }
    /**
     * Stores the nested binding and the three views exactly as the subclass passes them.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MainSettingsBinding appBar
    , ContentLoadingProgressBar progressBar
    , FrameLayout container
    , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.container = container;
        this.toolbar = toolbar;
    }
    /**
     * Abstract, so storing the value and scheduling a rebind are up to the subclass.
     */
    public abstract void setActivity(@Nullable SettingsActivity Activity);
    public abstract void setMainHandler(@Nullable MainViewModel MainHandler);
    public abstract void setFragment(@Nullable SettingsViewModel Fragment);
    /**
     * Each getter returns its field as last stored, with no fallback when it is null.
     */
    @Nullable
    public SettingsActivity getActivity() {
        return activity;
    }
    @Nullable
    public MainViewModel getMainHandler() {
        return mainHandler;
    }
    @Nullable
    public SettingsViewModel getFragment() {
        return fragment;
    }
}
