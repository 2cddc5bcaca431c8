/*
 * Abstract binding for the contact_item2 layout. It exposes the action text, avatar and title
 * views plus three bindable variables: call handler, contact and phone number.
 * ContactAvatarBinding implements the abstract setters, writing these protected fields, and its
 * executeBindings reads them back. The static inflate and bind overloads resolve to
 * inflateInternal or bind with contact_item2, the shorter ones filling in the default binding
 * component.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.call.CallViewModel;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class ContactItemBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    // variables
    @Bindable
    protected CallViewModel mCallHandler;
    @Bindable
    protected ContactUiModel mContact;
    @Bindable
    protected String mPhoneNumber;

    /**
     * ContactAvatarBinding passes slots 4, 1 and 2 of its mapped view array here, in the same
     * order as the fields.
     */
    protected ContactItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView actionText, AvatarImageView avatarView, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.avatarView = avatarView;
        this.titleText = titleText;
    }

    /**
     * In ContactAvatarBinding this only stores the value; no dirty bit is set.
     */
    public abstract void setCallHandler(@Nullable CallViewModel CallHandler);
    @Nullable
    public CallViewModel getCallHandler() {
        return mCallHandler;
    }
    /**
     * ContactAvatarBinding's version sets dirty bit 0x4, notifies property id 44 and requests a
     * rebind.
     */
    public abstract void setContact(@Nullable ContactUiModel Contact);
    @Nullable
    public ContactUiModel getContact() {
        return mContact;
    }
    /**
     * ContactAvatarBinding's version sets dirty bit 0x1, notifies property id 45 and requests a
     * rebind.
     */
    public abstract void setPhoneNumber(@Nullable String PhoneNumber);
    @Nullable
    public String getPhoneNumber() {
        // Null until setPhoneNumber has been called.
        return mPhoneNumber;
    }
    @NonNull
    public static ContactItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters for the inflated row.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Inflates contact_item2 and returns the binding created for it, cast to this type.
        return ViewDataBinding.<ContactItemBinding2>inflateInternal(inflater, com.mj.callapp.R.layout.contact_item2, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ContactItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return ViewDataBinding.<ContactItemBinding2>inflateInternal(inflater, com.mj.callapp.R.layout.contact_item2, null, false, bindingComponent);
    }
    public static ContactItemBinding2 bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactItemBinding2 bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Returns the binding for a view that was already inflated from contact_item2.
        return (ContactItemBinding2)bind(bindingComponent, view, com.mj.callapp.R.layout.contact_item2);
    }
}
