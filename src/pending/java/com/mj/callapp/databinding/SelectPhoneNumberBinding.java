/*
 * Holds the six views of the select_phone_number layout as final fields, plus two layout
 * variables, the sign-up view model and the activity. The setters are abstract so the subclass can
 * mark the change and schedule a rebind, while the getters read the protected fields directly.
 * Instances come from the static inflate and bind methods, which pass the layout id and the
 * default binding component to ViewDataBinding.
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

/**
 * Base binding for the select_phone_number layout: the number texts and the state, area code and prefix spinners, and the sign-up view model and activity variables.
 */
public abstract class SelectPhoneNumberBinding extends ViewDataBinding {
    /**
     * Each view field is set once by the constructor and marked NonNull, so callers can use it
     * without a null check.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mjNumberText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView availableText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mjTextWeb;
    @NonNull
    public final android.widget.Spinner stateSpinner;
    @NonNull
    public final android.widget.Spinner areaCodeSpinner;
    @NonNull
    public final android.widget.Spinner prefixSpinner;

    @Bindable
    protected com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel;
    @Bindable
    protected com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity signUpActivity;

    /**
     * The views arrive in a fixed order, three text views followed by the state, area code and
     * prefix spinners; _localFieldCount is how many observable fields the binding watches.
     */
    protected SelectPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView mjNumberText, androidx.appcompat.widget.AppCompatTextView availableText, androidx.appcompat.widget.AppCompatTextView mjTextWeb, android.widget.Spinner stateSpinner, android.widget.Spinner areaCodeSpinner, android.widget.Spinner prefixSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mjNumberText = mjNumberText;
        this.availableText = availableText;
        this.mjTextWeb = mjTextWeb;
        this.stateSpinner = stateSpinner;
        this.areaCodeSpinner = areaCodeSpinner;
        this.prefixSpinner = prefixSpinner;
    }

    /**
     * The subclass stores the value and requests a rebind; the getter below returns the last value
     * stored, or null before the first call.
     */
    public abstract void setViewModel(com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel);

    
    public com.mj.callapp.ui.gui.signup.SignUpViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setSignUpActivity(com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity signUpActivity);

    
    public com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity getSignUpActivity() {
        return signUpActivity;
    }

    /**
     * With attachToRoot false, the parent only supplies layout params, and the returned binding's
     * root is not yet added to it.
     */
    @NonNull
    public static SelectPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SelectPhoneNumberBinding>inflateInternal(inflater, R.layout.select_phone_number, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the root view gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static SelectPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SelectPhoneNumberBinding>inflateInternal(inflater, R.layout.select_phone_number, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view already inflated from select_phone_number; the cast assumes the default
     * component returns this binding type for that layout.
     */
    public static SelectPhoneNumberBinding bind(@NonNull View view) {
        return (SelectPhoneNumberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_phone_number);
    }
}
