/*
 * Abstract data-binding base for the disabled-account layout. It holds the four buttons found in
 * that layout and a bindable view model. The static factories inflate or bind that layout through
 * the data-binding library and cast the result to this type. How a model reaches the views is left
 * to subclasses through the abstract setViewModel.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel;

public abstract class DisabledAccountBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final AppCompatButton primaryButton;
    @androidx.annotation.NonNull
    public final AppCompatButton secondaryButton;
    @androidx.annotation.NonNull
    public final AppCompatButton tertiaryButton;
    @androidx.annotation.NonNull
    public final AppCompatImageButton imageButton;
    // variables
    @androidx.databinding.Bindable
    protected DisabledAccountViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass may
     * register. The four views arrive already resolved from the layout.
     */
    protected DisabledAccountBinding(Object bindingComponent, View root, int localFieldCount
      , AppCompatButton primaryButton, AppCompatButton secondaryButton
      , AppCompatButton tertiaryButton, AppCompatImageButton imageButton
      ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.imageButton = imageButton;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable DisabledAccountViewModel viewModel);

    /**
     * Returns the protected viewModel field as it stands, so it is null until a subclass stores a
     * model there.
     */
    @androidx.annotation.Nullable
    public DisabledAccountViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The overloads without a binding component pass DataBindingUtil.getDefaultComponent() to the full overload, so all of them
     * inflate the same disabledAccount layout.
     */
    @androidx.annotation.NonNull
    public static DisabledAccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DisabledAccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the two-argument overload
        // below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static DisabledAccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // root may be null. With attachToRoot true, the inflated layout is added to root. The cast
        // relies on the binding created for this layout id being a DisabledAccountBinding.
        return (DisabledAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.disabledAccount, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static DisabledAccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Fixes the parent to null and attachToRoot to false, so the caller must add the returned
        // root view itself.
        return (DisabledAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.disabledAccount, null, false, bindingComponent);
    }
    public static DisabledAccountBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DisabledAccountBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Passing the layout id lets data binding create the binding that belongs to that layout
        // for the given view.
        return (DisabledAccountBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.disabledAccount);
    }
}
