/*
 * Typed base for the sign_in_form layout. It holds ten views (a title, email and password inputs
 * with their TextInputLayouts, errorText, forgotText and three buttons) plus one SignInViewModel
 * variable, and leaves the setter to a concrete subclass. Callers get an instance from inflate,
 * which creates the layout, or from bind, which wraps an existing view. The overloads without a
 * component use DataBindingUtil's default one. The view fields are final and set once in the
 * constructor.
 */
package com.mj.callapp.databinding;

import android.view.View;

public abstract class SignInFormBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView forgotText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton loginButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton signUpButton;
    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.signin.SignInViewModel mViewModel;

    /**
     * The subclass must pass the ten views in exactly this order. Several share a type (three
     * AppCompatButtons, three AppCompatTextViews, two TextInputEditTexts, two TextInputLayouts),
     * so swapped arguments would compile yet bind the wrong views.
     */
    protected SignInFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , com.google.android.material.textfield.TextInputEditText emailInput
        , androidx.appcompat.widget.AppCompatTextView errorText
        , androidx.appcompat.widget.AppCompatButton submitButton
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputEditText passwordInput
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , androidx.appcompat.widget.AppCompatTextView forgotText
        , androidx.appcompat.widget.AppCompatButton loginButton
        , androidx.appcompat.widget.AppCompatButton signUpButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.forgotText = forgotText;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
    }

    /**
     * getViewModel reads mViewModel directly, so it is null until something assigns that field.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.signin.SignInViewModel ViewModel) ;
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.signin.SignInViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and without attaching; prefer the root overload inside a container
     * so the parent's layout parameters apply.
     */
    @androidx.annotation.NonNull
    public static SignInFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SignInFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (SignInFormBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.sign_in_form, null, false, component);
    }

    @androidx.annotation.NonNull
    public static SignInFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SignInFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, and the binding still belongs
        // to the layout's own root view.
        return (SignInFormBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.sign_in_form, root, attachToRoot, component);
    }

    public static SignInFormBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SignInFormBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast holds only because sign_in_form maps to a binding extending this class.
        return (SignInFormBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.sign_in_form);
    }
}
