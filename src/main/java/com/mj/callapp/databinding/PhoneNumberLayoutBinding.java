/*
 * Abstract binding for phone_number_layout that exposes its container LinearLayout and a bindable
 * phoneNumber string. The bind and inflate methods resolve a view of that layout through
 * ViewDataBinding and cast it, and a subclass implements setPhoneNumber.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

public abstract class PhoneNumberLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    /**
     * Returned by getPhoneNumber; only a subclass's setPhoneNumber assigns it.
     */
    @Bindable
    protected String phoneNumber;

    protected PhoneNumberLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public static PhoneNumberLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneNumberLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        // The component object may be null; this overload and the other component-taking ones are
        // what the shorter methods delegate to with the default component.
        return (PhoneNumberLayoutBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.phone_number_layout);
    }

    @NonNull
    public static PhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        // With z false the view is returned unattached, and a non-null root only supplies layout
        // parameters.
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return (PhoneNumberLayoutBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.phone_number_layout, root, z, obj);
    }

    @Deprecated
    @NonNull
    public static PhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        return (PhoneNumberLayoutBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.phone_number_layout, null, false, obj);
    }

    @Nullable
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public abstract void setPhoneNumber(@Nullable String phoneNumber);
}
