/*
 * Abstract binding for the settings_web_view layout. It exposes the app bar, toolbar and WebView
 * as public final fields and holds a bindable Edit911AddressViewModel that a subclass sets through
 * setViewModel. The inflate overloads load R.layout.settings_web_view through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing view through
 * ViewDataBinding.bind. The shorter forms fill in DataBindingUtil's default component. Each result
 * is cast to SettingsBinding3, so the layout must map to a subclass of this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.mj.callapp.R;
import com.mj.callapp.ui.gui.settings.Edit911AddressViewModel;

public abstract class SettingsBinding3 extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppBarLayout appBar;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    @androidx.annotation.NonNull
    public final WebView webView;

    @androidx.databinding.Bindable
    protected Edit911AddressViewModel viewModel;

    /**
     * The three views are stored exactly as passed. localFieldCount goes to ViewDataBinding and
     * limits how many observables a subclass may register.
     */
    protected SettingsBinding3(Object bindingComponent, View root, int localFieldCount,
                               AppBarLayout appBar, Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Abstract: the subclass decides how a new model is stored and when the views are refreshed.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable Edit911AddressViewModel viewModel);

    @androidx.annotation.Nullable
    public Edit911AddressViewModel getViewModel() {
        // Null until a model has been set.
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static SettingsBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SettingsBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SettingsBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (SettingsBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_web_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SettingsBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching.
        return (SettingsBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_web_view, null, false, bindingComponent);
    }

    public static SettingsBinding3 bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from settings_web_view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding3 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (SettingsBinding3) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.settings_web_view);
    }
}
