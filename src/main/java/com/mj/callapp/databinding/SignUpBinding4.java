/*
 * Abstract binding for the sign_up_form layout. It exposes two text inputs with their layouts and
 * labels, two buttons and a footer text view as public final fields. It also holds a bindable
 * SignUpViewModel that a subclass sets through setViewModel. The inflate overloads load
 * R.layout.sign_up_form through ViewDataBinding.inflateInternal, and the bind overloads attach to
 * an existing view through ViewDataBinding.bind, with the shorter forms using DataBindingUtil's
 * default component. Each result is cast to SignUpBinding4, so the layout must map to a subclass
 * of this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.R;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public abstract class SignUpBinding4 extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextInputEditText firstInput;

    @androidx.annotation.NonNull
    public final TextInputLayout firstInputLayout;

    @androidx.annotation.NonNull
    public final TextView firstLabel;

    @androidx.annotation.NonNull
    public final TextView secondLabel;

    @androidx.annotation.NonNull
    public final TextInputEditText secondInput;

    @androidx.annotation.NonNull
    public final TextInputLayout secondInputLayout;

    @androidx.annotation.NonNull
    public final AppCompatButton firstButton;

    @androidx.annotation.NonNull
    public final AppCompatButton secondButton;

    @androidx.annotation.NonNull
    public final TextView footerText;

    @androidx.databinding.Bindable
    protected SignUpViewModel viewModel;

    /**
     * The nine views arrive in this fixed order and are stored as given. localFieldCount goes to
     * ViewDataBinding and limits how many observables a subclass may register.
     */
    protected SignUpBinding4(Object bindingComponent, View root, int localFieldCount,
                             TextInputEditText firstInput, TextInputLayout firstInputLayout, TextView firstLabel,
                             TextView secondLabel, TextInputEditText secondInput, TextInputLayout secondInputLayout,
                             AppCompatButton firstButton, AppCompatButton secondButton, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.footerText = footerText;
    }

    /**
     * Abstract: the subclass decides how a new model is stored and when the form's views are
     * refreshed.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SignUpViewModel viewModel);

    @androidx.annotation.Nullable
    public SignUpViewModel getViewModel() {
        // Null until a model has been set.
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static SignUpBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SignUpBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SignUpBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The given parent and attach flag go straight to inflateInternal together with the
        // sign_up_form layout id.
        return (SignUpBinding4) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sign_up_form, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SignUpBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching.
        return (SignUpBinding4) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sign_up_form, null, false, bindingComponent);
    }

    public static SignUpBinding4 bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from sign_up_form, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignUpBinding4 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Binds against the sign_up_form layout id, passing the given component through.
        return (SignUpBinding4) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.sign_up_form);
    }
}
