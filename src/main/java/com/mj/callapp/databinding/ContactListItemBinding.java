/*
 * Holds the contact_list_item layout's icon and label views and one bindable ContactListViewModel,
 * leaving how the model reaches the views to a subclass through the abstract setter. The static
 * inflate and bind methods create or wrap the layout, fall back to DataBindingUtil's default
 * component when none is given, and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactListItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.contacts.list.ContactListViewModel mViewModel;

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    /**
     * Stores the two views the subclass located; the first three arguments go straight to
     * ViewDataBinding.
     */
    protected ContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatTextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * getViewModel returns mViewModel directly, so it reports the set value only if the subclass
     * setter writes that field.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ViewModel);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.contacts.list.ContactListViewModel getViewModel() {
        return mViewModel;
    }
    @androidx.annotation.NonNull
    public static ContactListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view
     * itself.
     */
    @androidx.annotation.NonNull
    public static ContactListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
    @androidx.annotation.NonNull
    public static ContactListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ContactListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_list_item, root, attachToRoot, component);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ContactListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ContactListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_list_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from contact_list_item; nothing new is inflated.
     */
    public static ContactListItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
    public static ContactListItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ContactListItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.R.layout.contact_list_item);
    }
}
