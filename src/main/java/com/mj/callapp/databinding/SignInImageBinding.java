/*
 * Abstract binding for the sign_in_image layout, holding one image view and a bindable
 * SignInViewModel. The static bind and inflate methods resolve the layout through ViewDataBinding
 * with that layout id and cast the result, and a subclass such as SignInImageFrameBinding
 * implements setViewModel.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public abstract class SignInImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    /**
     * Assigned only by a subclass's setViewModel; getViewModel just returns it.
     */
    @Bindable
    protected SignInViewModel viewModel;

    /**
     * localFieldCount tells the base class how many observables the subclass tracks;
     * SignInImageFrameBinding passes 2.
     */
    protected SignInImageBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Falls back to the default DataBindingComponent, which may be null.
     */
    public static SignInImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInImageBinding bind(@NonNull View view, @Nullable Object obj) {
        return (SignInImageBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.sign_in_image);
    }

    @NonNull
    public static SignInImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignInImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z) {
        return inflate(inflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignInImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        return (SignInImageBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.sign_in_image, root, z, obj);
    }

    @Deprecated
    @NonNull
    public static SignInImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // No parent and no attaching, so the inflated root is returned on its own.
        return (SignInImageBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.sign_in_image, null, false, obj);
    }

    @Nullable
    public SignInViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable SignInViewModel viewModel);
}
