/*
 * Declares the typed handles of one item_price row plus the nullable label and boolean selected
 * variables. The handles are the container, check box, description, name, period, badge and price
 * texts, and divider. Instances are created by inflating item_price or by binding an already
 * inflated view. The subclass turns label into the description text, while the other views and the
 * selected value are left to callers.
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
 * Base binding for the item_price layout: one subscription row with its check box, texts and divider, and the label and selected variables.
 */
public abstract class ItemPriceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView periodText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView badgeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final android.view.View divider;

    @Bindable
    protected String label;
    /**
     * Defaults to false until setSelected is called.
     */
    @Bindable
    protected boolean selected;

    /**
     * Eight views arrive in the order the subclass reads them from its binding array, and each
     * goes into a final field.
     */
    protected ItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.LinearLayoutCompat container, android.widget.CheckBox checkBox, androidx.appcompat.widget.AppCompatTextView descriptionText, androidx.appcompat.widget.AppCompatTextView nameText, androidx.appcompat.widget.AppCompatTextView periodText, androidx.appcompat.widget.AppCompatTextView badgeText, androidx.appcompat.widget.AppCompatTextView priceText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.checkBox = checkBox;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.periodText = periodText;
        this.badgeText = badgeText;
        this.priceText = priceText;
        this.divider = divider;
    }

    /**
     * Abstract, so the subclass decides which dirty bit a label change sets and which views it
     * refreshes.
     */
    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return label;
    }

    public abstract void setSelected(boolean selected);

    
    public boolean getSelected() {
        return selected;
    }

    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemPriceBinding>inflateInternal(inflater, R.layout.item_price, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemPriceBinding>inflateInternal(inflater, R.layout.item_price, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPriceBinding bind(@NonNull View view) {
        return (ItemPriceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_price);
    }
}
