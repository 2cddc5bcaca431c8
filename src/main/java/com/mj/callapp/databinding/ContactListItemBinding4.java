/*
 * Declares typed references to the nine views of the contact list row layout and two bindable
 * values, a header fragment and a list item view model. Subclasses supply the setters and the
 * binding logic, while this class stores the views handed to its constructor and returns the
 * current values through getters. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.contact_list_item, and every bind overload ends in ViewDataBinding.bind with the
 * same layout. When no component is given, the default one from DataBindingUtil is filled in.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.contacts.ContactsFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public abstract class ContactListItemBinding4 extends ViewDataBinding {

    /**
     * Bindable values are exposed through the getters below and assigned through the abstract
     * setters that subclasses implement.
     */
    @Bindable
    protected ContactsFragment mHeader;

    @Bindable
    protected ContactListViewModel mListItem;

    @NonNull
    public final AppCompatImageView mAvatar;

    @NonNull
    public final AppCompatImageView mBadge;

    @NonNull
    public final AppCompatTextView mDuration;

    @NonNull
    public final AppCompatTextView mLabel;

    @NonNull
    public final AppCompatTextView mName;

    @NonNull
    public final RelativeLayout mRow;

    @NonNull
    public final AppCompatTextView mTime;

    @NonNull
    public final AppCompatTextView mType;

    @NonNull
    public final AppCompatTextView mNumber;

    /**
     * The parameter order differs from the field declaration order, so subclasses must pass the
     * views in this parameter order.
     */
    protected ContactListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView mAvatar, AppCompatImageView mBadge, AppCompatTextView mName,
        RelativeLayout mRow, AppCompatTextView mNumber, AppCompatTextView mType,
        AppCompatTextView mLabel, AppCompatTextView mDuration, AppCompatTextView mTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAvatar = mAvatar;
        this.mBadge = mBadge;
        this.mName = mName;
        this.mRow = mRow;
        this.mNumber = mNumber;
        this.mType = mType;
        this.mLabel = mLabel;
        this.mDuration = mDuration;
        this.mTime = mTime;
    }

    @Nullable
    public ContactListViewModel getListItem() {
        return mListItem;
    }

    @Nullable
    public ContactsFragment getHeader() {
        return mHeader;
    }

    public abstract void setListItem(@Nullable ContactListViewModel listItem);

    public abstract void setHeader(@Nullable ContactsFragment header);

    @NonNull
    public static ContactListItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactListItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactListItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.contact_list_item and returns the binding created for
        // it. The cast relies on that layout producing this type.
        return ((ContactListItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_item, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ContactListItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and no attach, the inflated root is returned detached and gets no layout
        // params from a parent.
        return ((ContactListItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_item, null, false, component));
    }

    public static ContactListItemBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactListItemBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The layout id tells the library which binding
        // class to create for it.
        return ((ContactListItemBinding4) ViewDataBinding.bind(component, view, R.layout.contact_list_item));
    }
}
