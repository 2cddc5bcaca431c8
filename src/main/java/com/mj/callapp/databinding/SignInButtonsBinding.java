/*
 * Abstract binding for the sign_in_buttons layout, exposing a title text, three buttons and a
 * bindable SignInViewModel that a subclass sets. The bind and inflate methods find or create the
 * layout through ViewDataBinding with its layout id and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public abstract class SignInButtonsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatButton tertiaryButton;
    /**
     * getViewModel returns whatever a subclass's setViewModel last stored here.
     */
    @Bindable
    protected SignInViewModel viewModel;

    /**
     * The parameter order, title first and then primary, secondary and tertiary, must match what a
     * subclass passes from its resolved views; the three buttons share a type, so a swapped order
     * would still compile.
     */
    protected SignInButtonsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton tertiaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    public static SignInButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInButtonsBinding bind(@NonNull View view, @Nullable Object obj) {
        // Casts whatever ViewDataBinding.bind returns for the sign_in_buttons layout id to this
        // type.
        return (SignInButtonsBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.sign_in_buttons);
    }

    @NonNull
    public static SignInButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Both inflate overloads without a parent reach inflateInternal with a null root and no
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignInButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        // z is handed on unchanged as the attach-to-root flag.
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignInButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return (SignInButtonsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.sign_in_buttons, root, z, obj);
    }

    @Deprecated
    @NonNull
    public static SignInButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (SignInButtonsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.sign_in_buttons, null, false, obj);
    }

    @Nullable
    public SignInViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable SignInViewModel viewModel);
}
