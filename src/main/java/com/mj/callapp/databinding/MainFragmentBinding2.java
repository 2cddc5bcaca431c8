/*
 * Binds the main_fragment layout to a MainViewModel and exposes no views of its own. Inflate and
 * bind reach ViewDataBinding with the main_fragment layout id. The view model is read back through
 * getViewModel and written only through the abstract setViewModel that a subclass supplies.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class MainFragmentBinding2 extends ViewDataBinding {
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * Takes no view arguments because the layout exposes none; only the component, root and local
     * field count go to the base class.
     */
    protected MainFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or root only lends its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainFragmentBinding2>inflateInternal(inflater, R.layout.main_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MainFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToRoot false, so the caller must add the returned view to a
        // parent itself.
        return ViewDataBinding.<MainFragmentBinding2>inflateInternal(inflater, R.layout.main_fragment, null, false, component);
    }

    public static MainFragmentBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainFragmentBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (MainFragmentBinding2) bind(component, view, R.layout.main_fragment);
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MainViewModel ViewModel);
}
