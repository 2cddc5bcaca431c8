/*
 * Wraps the contact details layout for data binding. It holds an action button, a status text and
 * a name text as final fields, plus two bindable variables: an AddressDataItem and a
 * ContactListHandler. The static inflate and bind methods route through ViewDataBinding with
 * AppResources.LayoutIds.contact_details and cast to this type. A concrete subclass passes in the
 * views and implements both setters, which decide how the variables reach the views.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton actionButton;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.contacts.details.AddressDataItem mContactDetails;
    @Bindable
    protected com.mj.callapp.ui.gui.contacts.list.ContactListHandler mContactList;

    /**
     * Views arrive by position, so a subclass must pass them in this exact order; the two text
     * views have different types, but a mix-up between them still compiles where the types allow.
     */
    protected ContactDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton actionButton
        , android.widget.TextView statusText
        , androidx.appcompat.widget.AppCompatTextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.nameText = nameText;
    }

    @Nullable
    public com.mj.callapp.ui.gui.contacts.details.AddressDataItem getContactDetails() {
        // Null until setContactDetails stores an item in mContactDetails.
        return mContactDetails;
    }

    @Nullable
    public com.mj.callapp.ui.gui.contacts.list.ContactListHandler getContactList() {
        // Null until setContactList stores a handler in mContactList.
        return mContactList;
    }

    /**
     * Both setters are abstract, so whether a change triggers a rebind is up to the concrete
     * subclass.
     */
    public abstract void setContactDetails(@Nullable com.mj.callapp.ui.gui.contacts.details.AddressDataItem ContactDetails);

    public abstract void setContactList(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListHandler ContactList);

    @NonNull
    public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ContactDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contact_details, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Marked deprecated; inflates with no parent and the given component.
        return (ContactDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contact_details, null, false, component);
    }

    public static ContactDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast succeeds only when the returned binding is of this
        // type.
        return (ContactDetailsBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.contact_details);
    }
}
