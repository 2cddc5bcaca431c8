/*
 * Describes the bound form of the contact item layout: an avatar, a menu button, a name text, a
 * selection checkbox and a checkable root layout. It also declares five bindable variables
 * covering the contact, the search query, a list handler, an avatar state and an item state. Each
 * variable has a getter here and an abstract setter, so the subclass decides how a new value is
 * stored and which views refresh. Static inflate and bind factories fill in DataBindingUtil's
 * default component when none is given, then cast ViewDataBinding's result for the contactItem
 * layout id to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

public abstract class ContactItemBinding5 extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final AvatarImageView avatar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageButton menuButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox selectedCheckBox;
    @androidx.annotation.NonNull
    public final CheckableRelativeLayout rootLayout;
    // variables
    @androidx.databinding.Bindable
    protected app.contacts.adapter.ContactListAdapter avatarState;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.contacts.list.ContactListHandler listener;
    @androidx.databinding.Bindable
    protected ContactUiModel contact;
    @androidx.databinding.Bindable
    protected String query;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.contacts.list.ContactListViewModel itemState;

    /**
     * menuButton comes before avatar here, while the fields list avatar first. Subclasses must
     * pass views in this parameter order; the assignments below match them by name.
     */
    protected ContactItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton menuButton
        , AvatarImageView avatar
        , androidx.appcompat.widget.AppCompatCheckBox selectedCheckBox
        , androidx.appcompat.widget.AppCompatTextView nameText
        , CheckableRelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.menuButton = menuButton;
        this.nameText = nameText;
        this.selectedCheckBox = selectedCheckBox;
        this.rootLayout = rootLayout;
    }
    /**
     * Each abstract setter pairs with the getter after it. The getter returns the protected field,
     * which is null until a setter writes it.
     */
    public abstract void setAvatarState(@Nullable app.contacts.adapter.ContactListAdapter avatarState);
    @Nullable
    public app.contacts.adapter.ContactListAdapter getAvatarState() {
        return avatarState;
    }
    public abstract void setListener(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListHandler listener);
    @Nullable
    public com.mj.callapp.ui.gui.contacts.list.ContactListHandler getListener() {
        return listener;
    }
    public abstract void setContact(@Nullable ContactUiModel contact);
    @Nullable
    public ContactUiModel getContact() {
        return contact;
    }
    public abstract void setQuery(@Nullable String query);
    @Nullable
    public String getQuery() {
        return query;
    }
    /**
     * The item state is a ContactListViewModel, separate from the contact itself, so one binding
     * can read per-item data and list-wide state.
     */
    public abstract void setItemState(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel itemState);
    @Nullable
    public com.mj.callapp.ui.gui.contacts.list.ContactListViewModel getItemState() {
        return itemState;
    }

    @androidx.annotation.NonNull
    public static ContactItemBinding5 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ContactItemBinding5 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
        // attached.
        return (ContactItemBinding5) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contactItem, null, false, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static ContactItemBinding5 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ContactItemBinding5 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The views are added to root only when root is non-null and attachToRoot is true.
        // Otherwise root, if given, just supplies layout parameters.
        return (ContactItemBinding5) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contactItem, root, attachToRoot, bindingComponent);
    }

    public static ContactItemBinding5 bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactItemBinding5 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from the contactItem layout.
        return (ContactItemBinding5)bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.contactItem);
    }
}
