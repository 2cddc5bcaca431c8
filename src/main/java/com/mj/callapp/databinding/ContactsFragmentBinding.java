/*
 * Declares typed handles for the views of the contacts_fragment layout and two bindable variables,
 * whose setters a concrete subclass supplies. Callers get an instance in one of two ways: the
 * static inflate overloads build a new view tree, and bind attaches to a view that is already
 * inflated. Each path ends in a ViewDataBinding call keyed by
 * AppResources.LayoutIds.contacts_fragment, and its result is cast to this type. After that,
 * setListViewModel and setContactsViewModel feed data in, and the getters read back the protected
 * fields.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.ContactsFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;
import com.mj.callapp.ui.view.FastScrollerView;

/**
 * Subclasses provide binding implementation.
 */
public abstract class ContactsFragmentBinding extends ViewDataBinding {

    /**
     * View handles are final and assigned once in the constructor. Their NonNull annotation lets
     * callers use them without null checks.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final EmptyRecyclerView recyclerView;

    /**
     * The tool bar of this layout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatEditText searchField;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FastScrollerView fastScroller;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final FloatingActionsMenu actionsMenu;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * The ViewModel for the contact list.
     */
    @Bindable
    protected ContactListViewModel listViewModel;

    /**
     * Typed as ContactsFragment and read back through getContactsViewModel. Like listViewModel, it
     * stays null until a subclass assigns it.
     */
    @Bindable
    protected ContactsFragment contactsViewModel;

    /**
     * Passes the binding component, the root view and the count of observable local fields to
     * ViewDataBinding, which sizes its observer registrations from that count. The parameter order
     * differs from the field order, so a subclass must pass the views exactly in this parameter
     * order.
     */
    protected ContactsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appBar, CheckBox checkBox, AppCompatImageButton imageButton, FastScrollerView fastScroller, EmptyRecyclerView recyclerView, View separator, AppCompatEditText searchField,
                                      ProgressBar progressBar, FloatingActionsMenu actionsMenu, AppCompatImageView imageView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.checkBox = checkBox;
        this.imageButton = imageButton;
        this.fastScroller = fastScroller;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.searchField = searchField;
        this.progressBar = progressBar;
        this.actionsMenu = actionsMenu;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Both setters are abstract so the concrete binding decides how to store the value and rebind.
     * Both accept null.
     */
    public abstract void setListViewModel(@Nullable ContactListViewModel listViewModel);
    public abstract void setContactsViewModel(@Nullable ContactsFragment contactsViewModel);

    /**
     * Returns the stored reference as is, which is null until a subclass setter assigns it.
     */
    @Nullable
    public ContactListViewModel getListViewModel() {
        return listViewModel;
    }
    @Nullable
    public ContactsFragment getContactsViewModel() {
        return contactsViewModel;
    }

    /**
     * Uses the default binding component and delegates to the two-argument form, so the view has
     * no parent and is not attached.
     */
    @NonNull
    public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the actual inflation through inflateInternal with this layout's id and casts the
     * returned binding to this type.
     */
    @Deprecated
    @NonNull
    public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ContactsFragmentBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contacts_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContactsFragmentBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contacts_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ContactsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has ViewDataBinding look up or create the binding for view against the contacts_fragment id,
     * then casts it.
     */
    @Deprecated
    public static ContactsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ContactsFragmentBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.contacts_fragment);
    }
}
