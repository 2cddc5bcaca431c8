/*
 * Abstract data-binding type for the call layout. Its static factories inflate or bind that layout
 * through ViewDataBinding's internals and cast the result to this type, using DataBindingUtil's
 * default component unless one is given. The view model lives in a protected bindable field, which
 * the getter returns as it stands.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.call.CallViewModel;

public abstract class CallBinding extends ViewDataBinding {
    protected CallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract, so the concrete subclass decides how the model reaches mCallViewModel and whether
     * a rebind follows.
     */
    public abstract void setCallViewModel(@Nullable com.mj.callapp.ui.gui.call.CallViewModel CallViewModel);

    @Nullable
    public com.mj.callapp.ui.gui.call.CallViewModel getCallViewModel() {
        return mCallViewModel;
    }

    @NonNull
    public static CallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CallBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithGroupAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CallBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object _bindingComponent) {
        // Inflates AppResources.LayoutIds.call; when attachToParent is true, the root is added to
        // viewGroup.
        return (CallBinding) inflateInternal(inflater, AppResources.LayoutIds.call, viewGroup, attachToParent, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CallBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes a null parent and false, so the inflated root comes back detached.
        return (CallBinding) inflateInternal(inflater, AppResources.LayoutIds.call, null, false, _bindingComponent);
    }

    public static CallBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallBinding bindWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one, so the view must
        // come from the call layout.
        return (CallBinding)bind(_bindingComponent, view, AppResources.LayoutIds.call);
    }

    @Bindable
    protected CallViewModel mCallViewModel;
}
