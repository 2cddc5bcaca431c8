/*
 * Declares the abstract binding for the check-box row layout. It exposes five inflated views,
 * namely a CheckBox, its LinearLayoutCompat container, title and subtitle text views and a
 * divider, plus a bindable String label whose setter a subclass supplies. The inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutIds.checkBoxRow. The forms without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

public abstract class CheckBoxRowBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final CheckBox checkBox;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat container;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    /**
     * A plain View with no widget subtype.
     */
    @androidx.annotation.NonNull
    public final View divider;

    /**
     * The bindable label text; it is null until setLabel runs, and getLabel returns it as stored.
     */
    @Bindable
    protected String label;

    /**
     * The library's concrete binding passes the mapped views in this exact order, so reordering
     * these parameters misassigns the fields.
     */
    protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, LinearLayoutCompat container, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @androidx.annotation.NonNull
    public static CheckBoxRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CheckBoxRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CheckBoxRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast relies on the library producing the concrete binding registered for
        // checkBoxRow.
        return (CheckBoxRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.checkBoxRow, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CheckBoxRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null root and false, so the caller must place the returned view in a hierarchy.
        return (CheckBoxRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.checkBoxRow, null, false, component);
    }

    public static CheckBoxRowBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an existing view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckBoxRowBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the view coming from the checkBoxRow layout.
        return (CheckBoxRowBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.checkBoxRow);
    }

    @androidx.annotation.Nullable
    public String getLabel() {
        return label;
    }

    /**
     * Implementations are expected to store the value and schedule a rebind.
     */
    public abstract void setLabel(@androidx.annotation.Nullable String label);

}
