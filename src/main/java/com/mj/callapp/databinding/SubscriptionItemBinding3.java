/*
 * Exposes the views of the subscription item layout and three bindable variables. The views are
 * the name, description, price, period and badge texts, a checkbox, a container and a divider; the
 * variables are the subscription, whether it is selected, and a label. Getters return the
 * protected fields. The setters are abstract, so the subclass stores each value and refreshes
 * whichever views depend on it. Static factories inflate the subscriptionItem layout or bind an
 * existing view, use DataBindingUtil's default component when none is passed, and cast
 * ViewDataBinding's result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class SubscriptionItemBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView badgeText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView periodText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionAdapter subscription;
    @androidx.databinding.Bindable
    protected Boolean selected;
    @androidx.databinding.Bindable
    protected String label;

    /**
     * The parameter order (badgeText first, divider last) differs from the field order. Subclasses
     * must pass views in this order, and each view is assigned by name.
     */
    protected SubscriptionItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView badgeText
        , android.widget.CheckBox checkBox
        , androidx.appcompat.widget.AppCompatTextView descriptionText
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView periodText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.LinearLayoutCompat container
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.badgeText = badgeText;
        this.container = container;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.periodText = periodText;
        this.priceText = priceText;
    }
    public abstract void setSubscription(@Nullable com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionAdapter subscription);
    @Nullable
    public com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionAdapter getSubscription() {
        // Returns null until a subclass setter writes the field.
        return subscription;
    }
    /**
     * Takes the boxed Boolean, so the signature allows null as well as true and false.
     */
    public abstract void setSelected(@Nullable Boolean selected);
    @Nullable
    public Boolean getSelected() {
        return selected;
    }
    public abstract void setLabel(@Nullable String label);
    @Nullable
    public String getLabel() {
        return label;
    }

    @androidx.annotation.NonNull
    public static SubscriptionItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static SubscriptionItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates without a parent or attachment, so the returned root carries no parent layout
        // parameters.
        return (SubscriptionItemBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.subscriptionItem, null, false, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static SubscriptionItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static SubscriptionItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the views are added to root. Otherwise root,
        // if given, only supplies layout parameters.
        return (SubscriptionItemBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.subscriptionItem, root, attachToRoot, bindingComponent);
    }

    public static SubscriptionItemBinding3 bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionItemBinding3 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from the subscriptionItem layout.
        return (SubscriptionItemBinding3)bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.subscriptionItem);
    }
}
