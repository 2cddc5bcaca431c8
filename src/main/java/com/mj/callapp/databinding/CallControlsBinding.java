/*
 * Declares the bound views of the call controls layout, five image icons and two linear layouts,
 * plus a bindable CallViewModel. It also offers static factories that inflate or bind that layout.
 * Each short factory fills in DataBindingUtil's default component and hands off to the overload
 * that takes one; those overloads pass the callControls layout id to ViewDataBinding and cast the
 * result to this type. Storing the view model and refreshing the views is left to the subclass
 * through the abstract setViewModel.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mj.callapp.ui.gui.call.CallViewModel;

public abstract class CallControlsBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView endCallIcon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView holdIcon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat iconsLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat iconsRow;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView muteIcon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView recordIcon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView speakerIcon;
    // variables
    @androidx.databinding.Bindable
    protected CallViewModel viewModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount tells ViewDataBinding how
     * many observable slots the subclass will watch.
     */
    protected CallControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView endCallIcon
        , androidx.appcompat.widget.AppCompatImageView holdIcon
        , androidx.appcompat.widget.LinearLayoutCompat iconsLayout
        , androidx.appcompat.widget.LinearLayoutCompat iconsRow
        , androidx.appcompat.widget.AppCompatImageView muteIcon
        , androidx.appcompat.widget.AppCompatImageView recordIcon
        , androidx.appcompat.widget.AppCompatImageView speakerIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endCallIcon = endCallIcon;
        this.holdIcon = holdIcon;
        this.iconsLayout = iconsLayout;
        this.iconsRow = iconsRow;
        this.muteIcon = muteIcon;
        this.recordIcon = recordIcon;
        this.speakerIcon = speakerIcon;
    }
    public abstract void setViewModel(@Nullable CallViewModel viewModel);
    @Nullable
    public CallViewModel getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static CallControlsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static CallControlsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root stays unattached and the
        // caller must add it to a container.
        return (CallControlsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.callControls, null, false, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static CallControlsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static CallControlsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated views are added to root.
        // Otherwise root, if given, only supplies layout parameters.
        return (CallControlsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.callControls, root, attachToRoot, bindingComponent);
    }

    public static CallControlsBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallControlsBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Binds views already inflated from the callControls layout; the cast assumes the view was
        // built from that layout.
        return (CallControlsBinding)bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.callControls);
    }
}
