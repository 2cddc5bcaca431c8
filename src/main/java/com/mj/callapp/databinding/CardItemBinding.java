/*
 * Holds the views of the card item layout (a card, a thumbnail, title and subtitle text views, and
 * an action button) and provides static factories that inflate that layout or bind an existing
 * view to it. It declares no bindable variables, so a subclass only supplies the views and the
 * local field count to the constructor. Each factory without a component argument uses
 * DataBindingUtil's default component and delegates to the deprecated overload. That overload
 * calls ViewDataBinding with the cardItem layout id and casts the result.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView card;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * The argument order differs from the field order, so callers must follow this parameter list;
     * each view is then assigned by name.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.cardview.widget.CardView card
        , android.widget.TextView subtitleText
        , androidx.appcompat.widget.AppCompatImageView thumbnail
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.card = card;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root gets no parent-derived layout parameters
        // and is not attached.
        return (CardItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.cardItem, null, false, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the views are added to root. Otherwise root,
        // if given, only supplies layout parameters.
        return (CardItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.cardItem, root, attachToRoot, bindingComponent);
    }

    public static CardItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Binds a view inflated from the cardItem layout; the cast to this type assumes it came
        // from that layout.
        return (CardItemBinding)bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.cardItem);
    }
}
