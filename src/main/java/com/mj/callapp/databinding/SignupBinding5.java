/*
 * Holds the typed views of the sign-up layout plus a bindable SignUpViewModel, leaving
 * setViewModel to a subclass. Each inflate overload resolves the default or a given component and
 * ends in inflateInternal with the SIGNUP layout id. bind wraps an already inflated view the same
 * way.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

/**
 * The concrete subclass selected for the SIGNUP layout does the actual view-model binding.
 */
public abstract class SignupBinding5 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat firstContainer;
    @NonNull
    public final LinearLayoutCompat secondContainer;
    @NonNull
    public final LinearLayoutCompat thirdContainer;
    @Bindable
    protected SignUpViewModel viewModel;

    /**
     * footerText is the last constructor parameter even though it is the first field declared, so
     * callers must pass views in this parameter order.
     */
    protected SignupBinding5(Object component, View root, int localFieldCount,
            AppCompatTextView headerText,
            AppCompatImageView logoImage,
            AppCompatButton submitButton,
            CoordinatorLayout rootLayout,
            LinearLayoutCompat firstContainer,
            LinearLayoutCompat secondContainer,
            LinearLayoutCompat thirdContainer, AppCompatTextView footerText) {
        super(component, root, localFieldCount);
        this.headerText = headerText;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.footerText = footerText;
    }


    @NonNull
    public static SignupBinding5 inflate(@NonNull LayoutInflater inflater) {
       // The view is built with no parent and left unattached, through the deprecated component
       // overload below.
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignupBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignupBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the SIGNUP layout and returns the binding the component creates
        // for it.
        return ViewDataBinding.<SignupBinding5>inflateInternal(inflater, AppResources.LayoutIds.SIGNUP,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SignupBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means the returned view has no parent and layout
        // parameters come from nothing.
        return ViewDataBinding.<SignupBinding5>inflateInternal(inflater, AppResources.LayoutIds.SIGNUP,
                null, false, component);
    }

    public static SignupBinding5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupBinding5 bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from the SIGNUP layout, whose binding is an
        // instance of this class.
        return (SignupBinding5)bind(component, view, AppResources.LayoutIds.SIGNUP);
    }

    @Nullable
    public SignUpViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Each subclass stores the model and schedules the views to rebind from it.
     */
    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);
}
