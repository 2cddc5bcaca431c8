/*
 * Base binding for the sign_up_fragment layout. It exposes a button container, a fragment
 * container and a title text view, and holds a SignUpViewModel that subclasses set through
 * setViewModel. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one. Those hand the sign_up_fragment layout id to
 * ViewDataBinding and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SignUpFragmentBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat buttonContainer;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    /**
     * Marked Bindable and may be null; getViewModel returns it exactly as the subclass stored it.
     */
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel;

    /**
     * Receives views that were already found in the layout. _localFieldCount is passed to
     * ViewDataBinding unchanged and sets how many observable slots a subclass can register.
     */
    protected SignUpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat buttonContainer
        , android.widget.FrameLayout fragmentContainer
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
    }

    /**
     * The concrete binding stores the model and marks itself for a rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel);

    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.signup.SignUpViewModel getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static SignUpFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SignUpFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SignUpFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // With attachToParent false, a non-null parent only supplies layout params to the root;
        // with true, the root is also added to it.
        return (SignUpFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.sign_up_fragment, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SignUpFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent, so the root stays detached and receives no container layout params.
        return (SignUpFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.sign_up_fragment, null, false, component);
    }

    public static SignUpFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignUpFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes view is the root of a sign_up_fragment layout, because the lookup is
        // keyed by that layout id.
        return (SignUpFragmentBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.sign_up_fragment);
    }

}
