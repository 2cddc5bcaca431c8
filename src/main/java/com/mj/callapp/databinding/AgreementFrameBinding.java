/*
 * Declares the abstract binding for the agreement frame layout. It exposes the layout's
 * FrameLayout as container and holds a bindable AgreementViewModel whose setter a subclass
 * supplies. Every inflate and bind entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with AppResources.LayoutIds.agreementFrame. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public abstract class AgreementFrameBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout container;

    /**
     * The view model whose state drives the subclass's visibility updates; it is null until
     * setAgreement is called, and getAgreement hands it back unchanged.
     */
    @Bindable
    protected AgreementViewModel agreement;

    protected AgreementFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @androidx.annotation.NonNull
    public static AgreementFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, so the view is inflated with no parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static AgreementFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true; a null root leaves the view detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AgreementFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds because the library builds the concrete binding it has registered for
        // this layout id.
        return (AgreementFrameBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.agreementFrame, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AgreementFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null root and attachToRoot false, the caller must add the returned root view to a
        // parent itself.
        return (AgreementFrameBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.agreementFrame, null, false, component);
    }

    public static AgreementFrameBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AgreementFrameBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (AgreementFrameBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.agreementFrame);
    }

    @androidx.annotation.Nullable
    public AgreementViewModel getAgreement() {
        return agreement;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setAgreement(@androidx.annotation.Nullable AgreementViewModel agreement);

}
