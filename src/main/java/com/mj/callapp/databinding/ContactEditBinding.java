/*
 * Abstract binding for the contact edit layout that holds final references to its fourteen views
 * plus two bindable properties, a view model and an ObservableBoolean, whose setters a subclass
 * implements. Every inflate overload ends in ViewDataBinding.inflateInternal with the CONTACT_EDIT
 * layout id. The bind overloads attach to a view already inflated from that layout. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class ContactEditBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView photoButton;
    @NonNull
    public final RecyclerView phoneList;
    @NonNull
    public final AvatarImageView avatar;
    @NonNull
    public final RecyclerView emailList;
    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final TextInputLayout nameInput;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextInputLayout phoneInput;
    @NonNull
    public final TextInputLayout emailInput;
    @NonNull
    public final TextInputLayout addressInput;
    @NonNull
    public final TextInputLayout noteInput;
    @NonNull
    public final TextInputLayout birthdayInput;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The views arrive in a fixed order and each is stored once in a final field; _localFieldCount
     * goes to ViewDataBinding as the number of observable slots the subclass uses.
     */
    protected ContactEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView photoButton, RecyclerView phoneList, AvatarImageView avatar, RecyclerView emailList
        , RecyclerView addressList, TextInputLayout nameInput, AppCompatTextView titleText, TextInputLayout phoneInput
        , TextInputLayout emailInput, TextInputLayout addressInput, TextInputLayout noteInput, TextInputLayout birthdayInput
        , Toolbar toolbar, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoButton = photoButton;
        this.phoneList = phoneList;
        this.avatar = avatar;
        this.emailList = emailList;
        this.addressList = addressList;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.noteInput = noteInput;
        this.birthdayInput = birthdayInput;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }

    /**
     * Gets the uiState state
     */
    @Nullable
    public ObservableBoolean getUiState() {
        // Returns the field as it is; it stays null until something assigns it.
        return uiState;
    }

    /**
     * Gets the viewModel state
     */
    @Nullable
    public EditContactViewModel getViewModel() {
        // Same as getUiState: null until the protected field is assigned.
        return viewModel;
    }

    /**
     * Sets the uiState state
     */
    public abstract void setUiState(@Nullable ObservableBoolean uiState);

    /**
     * Sets the viewModel state
     */
    public abstract void setViewModel(@Nullable EditContactViewModel viewModel);

    @Bindable
    protected EditContactViewModel viewModel;
    @Bindable
    protected ObservableBoolean uiState;

    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, going through the overload that takes a
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, and the view is added to it only when
        // attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for CONTACT_EDIT is a ContactEditBinding;
        // otherwise it throws ClassCastException.
        return (ContactEditBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CONTACT_EDIT, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ContactEditBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CONTACT_EDIT, null, false, bindingComponent);
    }

    public static ContactEditBinding bind(@NonNull View view) {
        // Unlike inflate, this creates no views; it binds a view that already holds the
        // CONTACT_EDIT layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactEditBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // bindingComponent may be null and is passed through unchanged.
        return (ContactEditBinding)bind(bindingComponent, view, AppResources.LayoutIds.CONTACT_EDIT);
    }
}
