/*
 * Connects the edit_text_dialog layout to its text input and two buttons, and has no bindable
 * variables. Callers inflate or bind it and then use mInput, mPositiveButton and mNegativeButton
 * directly. Every inflate and bind overload ends in ViewDataBinding with the edit_text_dialog
 * layout id, and the shorter ones fill in DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.mj.callapp.R;

public abstract class EditTextDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText mInput;
    @NonNull
    public final AppCompatButton mPositiveButton;
    @NonNull
    public final AppCompatButton mNegativeButton;

    /**
     * Stores the three views in final fields once, so they stay the same objects for as long as
     * the binding lives.
     */
    protected EditTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.textfield.TextInputEditText input
            , androidx.appcompat.widget.AppCompatButton positive_button
            , androidx.appcompat.widget.AppCompatButton negative_button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mInput = input;
        this.mPositiveButton = positive_button;
        this.mNegativeButton = negative_button;
    }

    @NonNull
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or root only lends its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null here; the public overloads pass the default component rather
        // than choosing one.
        return ViewDataBinding.<EditTextDialogBinding>inflateInternal(inflater, R.layout.edit_text_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EditTextDialogBinding>inflateInternal(inflater, R.layout.edit_text_dialog, null, false, component);
    }

    public static EditTextDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditTextDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind call, so the view must come from edit_text_dialog for
        // this type to match.
        return (EditTextDialogBinding) bind(component, view, R.layout.edit_text_dialog);
    }
}
