/*
 * Declares the binding type for the contact phone number layout: three bindable variables, namely
 * a click listener, a phone number model and a phone number string, with abstract setters that a
 * concrete subclass implements. Static factories either inflate the layout or attach to an already
 * inflated view, falling back to the default data binding component when none is given.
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

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.messages.createnew.OnContactPhoneClickListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;

public abstract class ContactPhoneNumberBinding2 extends ViewDataBinding {
    /**
     * Bindable fields are read by the generated subclass; the getters here only return them.
     */
    @Bindable
    protected OnContactPhoneClickListener createMessageModel;
    @Bindable
    protected ContactPhoneNumberUiModel contactPhoneNumber;
    @Bindable
    protected String phoneNumber;

    /**
     * The local field count tells the base class how many observable fields the subclass watches.
     */
    protected ContactPhoneNumberBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations are expected to store the value and request a rebind.
     */
    public abstract void setCreateMessageModel(@Nullable OnContactPhoneClickListener createMessageModel);

    public abstract void setContactPhoneNumber(@Nullable ContactPhoneNumberUiModel contactPhoneNumber);

    public abstract void setPhoneNumber(@Nullable String phoneNumber);

    @Nullable
    public OnContactPhoneClickListener getCreateMessageModel() {
        return this.createMessageModel;
    }

    @Nullable
    public ContactPhoneNumberUiModel getContactPhoneNumber() {
        return this.contactPhoneNumber;
    }

    @Nullable
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @NonNull
    public static ContactPhoneNumberBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent, so the view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactPhoneNumberBinding2 inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactPhoneNumberBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout id maps to a binding of this type; the result is
        // null-annotated as non-null by the library.
        return (ContactPhoneNumberBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CONTACT_PHONE_NUMBER, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContactPhoneNumberBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ContactPhoneNumberBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CONTACT_PHONE_NUMBER, null, false, component);
    }

    public static ContactPhoneNumberBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactPhoneNumberBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the same layout id rather than inflating a new one.
        return (ContactPhoneNumberBinding2) ViewDataBinding.bind(component, view, AppResources.LayoutIds.CONTACT_PHONE_NUMBER);
    }
}
