/*
 * Declares the typed title view handle and the nullable text variable of the item_phone_number
 * layout. It creates instances either by inflating that layout or by binding a view that is
 * already inflated. The concrete subclass decides when setText reaches the title view.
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
 * Base binding for the item_phone_number layout: a header row showing the text variable.
 */
public abstract class ItemPhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @Bindable
    protected String text;

    /**
     * Called by the subclass constructor with the view it has located; the title view is stored
     * once in a final field and never reassigned.
     */
    protected ItemPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setText(@Nullable String text);

    /**
     * Returns the last value passed to setText, or null if none has been passed yet.
     */
    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemPhoneNumberBinding>inflateInternal(inflater, R.layout.item_phone_number, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new row is not attached and no parent layout parameters
        // are applied to it.
        return ViewDataBinding.<ItemPhoneNumberBinding>inflateInternal(inflater, R.layout.item_phone_number, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhoneNumberBinding bind(@NonNull View view) {
        return (ItemPhoneNumberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_phone_number);
    }
}
