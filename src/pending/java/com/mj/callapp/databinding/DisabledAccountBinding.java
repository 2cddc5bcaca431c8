package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel;

/**
 * Abstract base for the disabled-account layout. It holds the four buttons and the view model, and
 * a concrete subclass performs the binding.
 */
public abstract class DisabledAccountBinding extends androidx.databinding.P_2 {

    // views
    @androidx.annotation.O_2
    public final AppCompatButton primaryButton;
    @androidx.annotation.O_2
    public final AppCompatButton secondaryButton;
    @androidx.annotation.O_2
    public final AppCompatButton tertiaryButton;
    @androidx.annotation.O_2
    public final AppCompatImageButton imageButton;
    // variables
    @androidx.databinding.c_2
    protected DisabledAccountViewModel viewModel;

    protected DisabledAccountBinding(Object bindingComponent, View root, int localFieldCount
      , AppCompatButton primaryButton, AppCompatButton secondaryButton
      , AppCompatButton tertiaryButton, AppCompatImageButton imageButton
      ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.imageButton = imageButton;
    }

    /**
     * The concrete subclass decides how the view model reaches the views.
     */
    public abstract void setViewModel(@androidx.annotation.Q_2 DisabledAccountViewModel viewModel);

    @androidx.annotation.Q_2
    public DisabledAccountViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The overloads without a binding component pass m_2.i() to the full overload, so all of them
     * inflate the same disabledAccount layout.
     */
    @androidx.annotation.O_2
    public static DisabledAccountBinding inflate(@androidx.annotation.O_2 LayoutInflater inflater, @androidx.annotation.Q_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.m_2.i());
    }
    @androidx.annotation.O_2
    public static DisabledAccountBinding inflate(@androidx.annotation.O_2 LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.m_2.i());
    }
    @androidx.annotation.O_2
    @Deprecated
    public static DisabledAccountBinding inflate(@androidx.annotation.O_2 LayoutInflater inflater, @androidx.annotation.Q_2 ViewGroup root, boolean attachToRoot, @androidx.annotation.Q_2 Object bindingComponent) {
        return (DisabledAccountBinding)androidx.databinding.P_2.o0(inflater, AppResources.LayoutIds.disabledAccount, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.O_2
    @Deprecated
    public static DisabledAccountBinding inflate(@androidx.annotation.O_2 LayoutInflater inflater, @androidx.annotation.Q_2 Object bindingComponent) {
        return (DisabledAccountBinding)androidx.databinding.P_2.o0(inflater, AppResources.LayoutIds.disabledAccount, null, false, bindingComponent);
    }
    /**
     * view must be the root of a disabledAccount layout for the cast to hold.
     */
    public static DisabledAccountBinding bind(@androidx.annotation.O_2 View view) {
        return bind(view, androidx.databinding.m_2.i());
    }
    @Deprecated
    public static DisabledAccountBinding bind(@androidx.annotation.O_2 View view, @androidx.annotation.Q_2 Object bindingComponent) {
        return (DisabledAccountBinding)androidx.databinding.P_2.t(bindingComponent, view, AppResources.LayoutIds.disabledAccount);
    }
}
