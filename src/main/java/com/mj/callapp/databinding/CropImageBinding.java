/*
 * Declares the abstract binding for the crop image layout. It exposes a CropImageView from the
 * canhub cropper library and a Button, and has no bindable variables. The inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutIds.cropImage. Calls that omit the component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.mj.callapp.AppResources;

public abstract class CropImageBinding extends ViewDataBinding {

    /**
     * The cropping view found in the inflated layout.
     */
    @androidx.annotation.NonNull
    public final CropImageView cropImage;

    /**
     * The layout's button, exposed so callers can attach their own listener.
     */
    @androidx.annotation.NonNull
    public final Button cropButton;

    /**
     * The concrete binding passes the two views in this order, taken from its bindings array.
     */
    protected CropImageBinding(Object _bindingComponent, View _root, int _localFieldCount, CropImageView cropImage, Button cropButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImage = cropImage;
        this.cropButton = cropButton;
    }

    @androidx.annotation.NonNull
    public static CropImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CropImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CropImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast relies on the library creating the binding registered for cropImage.
        return (CropImageBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.cropImage, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CropImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // The returned view has no parent, so the caller must add it to a hierarchy.
        return (CropImageBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.cropImage, null, false, component);
    }

    public static CropImageBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CropImageBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an existing cropImage view rather than inflating a new one.
        return (CropImageBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.cropImage);
    }
}
