/*
 * Declares the typed handles of the item_phone_number_first row (container, check box, title,
 * subtitle and divider) plus the nullable label variable. It creates instances by inflating that
 * layout or by binding an inflated view. The subclass maps label only onto the title, so the check
 * box, subtitle and divider are left for callers to drive directly.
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

import com.mj.callapp.R;

/**
 * Base binding for the item_phone_number_first layout: one number row with its check box, title, subtitle and divider, and the label variable.
 */
public abstract class ItemPhoneNumberFirstBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final android.view.View divider;

    @Bindable
    protected String label;

    /**
     * The subclass passes the views in its binding-array order, and each is assigned once to a
     * final field, so the handles stay fixed for the binding's life.
     */
    protected ItemPhoneNumberFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.LinearLayoutCompat container, android.widget.CheckBox checkBox, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setLabel(@Nullable String label);

    /**
     * Null until setLabel has been called.
     */
    @Nullable
    public String getLabel() {
        return label;
    }

    /**
     * With attachToRoot false, the row is inflated against root's layout parameters but is not
     * added to it.
     */
    @NonNull
    public static ItemPhoneNumberFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemPhoneNumberFirstBinding>inflateInternal(inflater, R.layout.item_phone_number_first, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhoneNumberFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemPhoneNumberFirstBinding>inflateInternal(inflater, R.layout.item_phone_number_first, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhoneNumberFirstBinding bind(@NonNull View view) {
        return (ItemPhoneNumberFirstBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_phone_number_first);
    }
}
