/*
 * Holds typed references to the leading icon, title and trailing icon of the image-text item
 * layout. It also offers static factories that inflate that layout or bind an existing view of it.
 * No bindable variables are declared, so callers set content directly on the public view fields.
 * Each overload without a component delegates to one that passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView mLeadingIcon;

    @NonNull
    public final AppCompatTextView mTitle;

    @NonNull
    public final AppCompatImageView mTrailingIcon;

    /**
     * Stores the three views exactly as given. Subclasses pass them in from the inflated layout.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView mLeadingIcon, AppCompatTextView mTitle,
        AppCompatImageView mTrailingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLeadingIcon = mLeadingIcon;
        this.mTitle = mTitle;
        this.mTrailingIcon = mTrailingIcon;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.image_text_item, optionally into root, and casts the binding the
        // library creates for it.
        return ((ImageTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_text_item, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the inflated root comes back unattached.
        return ((ImageTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_text_item, null, false, component));
    }

    public static ImageTextItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from image_text_item. The cast holds only for that layout.
        return ((ImageTextItemBinding) ViewDataBinding.bind(component, view, R.layout.image_text_item));
    }
}
