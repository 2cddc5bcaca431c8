/*
 * Typed binding for the contact_details_actions layout. It exposes two image buttons and two text
 * views plus a bindable PhoneDataItem, whose setter is left to a concrete subclass. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id;
 * the shorter overloads only fill in DataBindingUtil's default component. Callers get an instance
 * from one of these methods and then pass the item through setContactDetails.
 */
package com.mj.callapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.contacts.details.PhoneDataItem;

public abstract class ContactDetailsActionsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton firstButton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton secondButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondText;
    // variables
    @Bindable
    protected PhoneDataItem mContactDetails;

    /**
     * The parameter order (firstButton, secondButton, firstText, secondText) differs from the
     * field order. Each argument is assigned by name, so a subclass must pass its views in this
     * parameter order.
     */
    protected ContactDetailsActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageButton firstButton, androidx.appcompat.widget.AppCompatImageButton secondButton, TextView firstText, androidx.appcompat.widget.AppCompatTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * mContactDetails is protected so the implementing subclass can store the item there for
     * getContactDetails to return.
     */
    public abstract void setContactDetails(@Nullable PhoneDataItem ContactDetails);
    @Nullable
    public PhoneDataItem getContactDetails() {
        // Returns the item last stored by the subclass, or null before any is set.
        return mContactDetails;
    }
    @NonNull
    public static ContactDetailsActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactDetailsActionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactDetailsActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // inflateInternal inflates contact_details_actions and returns its binding, cast to this
        // type.
        return ViewDataBinding.<ContactDetailsActionsBinding>inflateInternal(inflater, com.mj.callapp.R.layout.contact_details_actions, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ContactDetailsActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Same as the four-argument overload with a null root and no attaching.
        return ViewDataBinding.<ContactDetailsActionsBinding>inflateInternal(inflater, com.mj.callapp.R.layout.contact_details_actions, null, false, bindingComponent);
    }
    public static ContactDetailsActionsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactDetailsActionsBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Returns the binding for a view that was already inflated from contact_details_actions.
        return (ContactDetailsActionsBinding)bind(bindingComponent, view, com.mj.callapp.R.layout.contact_details_actions);
    }
}
