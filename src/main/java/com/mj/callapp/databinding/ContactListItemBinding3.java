/*
 * Declares the binding type for the contact list row layout: it exposes the avatar image view and
 * the row container, and holds the contact list view model that a concrete subclass stores through
 * setViewModel. Every inflate and bind factory ends in the base ViewDataBinding helpers with the
 * contact_list_item layout id, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactListItemBinding3 extends androidx.databinding.ViewDataBinding {

    /**
     * Bindable view model returned by getViewModel; it stays null until a subclass's setViewModel
     * assigns it.
     */
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.contacts.list.ContactListViewModel mViewModel;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rowContainer;
    /**
     * The local field count goes to the base class, which uses it to size the slots for the
     * observables this binding listens to.
     */
    protected ContactListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView avatarView, android.widget.RelativeLayout rowContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.rowContainer = rowContainer;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel viewModel);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.contacts.list.ContactListViewModel getViewModel() {
        return mViewModel;
    }
    @androidx.annotation.NonNull
    public static ContactListItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ContactListItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @androidx.annotation.NonNull
    public static ContactListItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only if this layout id resolves to a binding of this type; otherwise it
        // throws ClassCastException.
        return (ContactListItemBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contact_list_item, root, attachToRoot, component);
    }


    @Deprecated
    @androidx.annotation.NonNull
    public static ContactListItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ContactListItemBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contact_list_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ContactListItemBinding3 bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactListItemBinding3 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ContactListItemBinding3)bind(component, view, com.mj.callapp.AppResources.LayoutIds.contact_list_item);
    }
}
