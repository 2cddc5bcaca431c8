/*
 * Binds the contact_details_company layout to two text views and one bindable CompanyDataItem
 * variable named ViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the
 * result. The concrete subclass obtained there implements setViewModel, and getViewModel only
 * reads the protected field.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.details.CompanyDataItem;

public abstract class ContactDetailsBinding2 extends ViewDataBinding {
    // fields
    @Bindable
    protected CompanyDataItem mViewModel;
    // views
    @NonNull
    public final TextView textView;
    @NonNull
    public final AppCompatTextView textViewSecondary;
    /**
     * Stores the two views found in the layout as final fields; _localFieldCount is only forwarded
     * to ViewDataBinding.
     */
    protected ContactDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , AppCompatTextView textViewSecondary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.textViewSecondary = textViewSecondary;
    }
    public abstract void setViewModel(@Nullable CompanyDataItem ViewModel);
    @Nullable
    public CompanyDataItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContactDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the (inflater, component) overload, which passes a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that contact_details_company resolves to a ContactDetailsBinding2
        // subclass.
        return (ContactDetailsBinding2)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_details_company, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContactDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ContactDetailsBinding2)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_details_company, null, false, component);
    }

    public static ContactDetailsBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactDetailsBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree inflated elsewhere; the cast fails if that view did not come from
        // contact_details_company.
        return (ContactDetailsBinding2)ViewDataBinding.bind(component, view, AppResources.LayoutIds.contact_details_company);
    }
}
