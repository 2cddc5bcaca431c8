/*
 * Declares the abstract binding for the contacts text layout. It exposes one TextView as label and
 * holds a bindable ContactsFragment whose setter a subclass supplies. The static inflate and bind
 * overloads route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutIds.contactsText. Calls without an explicit component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.ContactsFragment;

public abstract class ContactsTextBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView label;

    /**
     * The fragment whose action title feeds the label; it is null until setContacts is called.
     */
    @Bindable
    protected ContactsFragment contacts;

    /**
     * The concrete binding passes the mapped TextView here, so label is fixed at construction.
     */
    protected ContactsTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    @androidx.annotation.NonNull
    public static ContactsTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the two-argument form, so the view has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ContactsTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component while keeping the caller's root and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ContactsTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast depends on the library mapping contactsText to a subclass of this type.
        return (ContactsTextBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contactsText, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ContactsTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null root and no attachment leave placing the view to the caller.
        return (ContactsTextBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contactsText, null, false, component);
    }

    public static ContactsTextBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactsTextBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an already inflated contactsText view instead of creating one.
        return (ContactsTextBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.contactsText);
    }

    @androidx.annotation.Nullable
    public ContactsFragment getContacts() {
        return contacts;
    }

    /**
     * Implementations store the fragment and request a rebind.
     */
    public abstract void setContacts(@androidx.annotation.Nullable ContactsFragment contacts);

}
