/*
 * Wraps the contact email address layout for data binding. It holds a toggle button, an email text
 * input and a type spinner as final fields, plus two bindable variables: a
 * ContactEmailAddressUiModel and a boxed Integer email type. The static inflate and bind methods
 * pass AppResources.LayoutIds.contact_email_address to ViewDataBinding and cast the result. A
 * concrete subclass supplies the views and implements both setters.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactEmailAddressBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.mj.callapp.ui.view.ToggleImageButton toggleButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.mj.callapp.ui.view.BetterSpinner typeSpinner;
    // variables
    @Bindable
    protected com.mj.callapp.ui.model.ContactEmailAddressUiModel mEmailAddress;
    /**
     * A boxed Integer, so it can be null; a plain int would default to 0.
     */
    @Bindable
    protected Integer mEmailType;

    /**
     * The three views are assigned in parameter order, and subclasses must call with the same
     * order.
     */
    protected ContactEmailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mj.callapp.ui.view.ToggleImageButton toggleButton
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.mj.callapp.ui.view.BetterSpinner typeSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleButton = toggleButton;
        this.emailInput = emailInput;
        this.typeSpinner = typeSpinner;
    }

    @Nullable
    public com.mj.callapp.ui.model.ContactEmailAddressUiModel getEmailAddress() {
        // Null until setEmailAddress stores a model in mEmailAddress.
        return mEmailAddress;
    }

    @Nullable
    public Integer getEmailType() {
        // Returns null until setEmailType runs, so callers that unbox it must check first.
        return mEmailType;
    }

    public abstract void setEmailAddress(@Nullable com.mj.callapp.ui.model.ContactEmailAddressUiModel EmailAddress);

    /**
     * Abstract, so rebinding after a type change is left to the subclass.
     */
    public abstract void setEmailType(@Nullable Integer EmailType);

    @NonNull
    public static ContactEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactEmailAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactEmailAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ContactEmailAddressBinding) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contact_email_address, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContactEmailAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Marked deprecated; inflates with no parent view and the given binding component.
        return (ContactEmailAddressBinding) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contact_email_address, null, false, component);
    }

    public static ContactEmailAddressBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactEmailAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if bind returns a binding of this type for the given view.
        return (ContactEmailAddressBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.contact_email_address);
    }
}
