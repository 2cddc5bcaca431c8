/*
 * Declares the abstract binding for the recent-details row layout. It exposes six inflated views
 * (title, subtitle and detail text, an icon, an action text and the root RelativeLayout) and three
 * bindable values: a RecentCallsAdapter and two Boolean flags. The concrete subclass implements
 * the three setters. The static inflate and bind overloads all route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutIds.recentDetails, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recentdetails.RecentCallsAdapter;

public abstract class RecentDetailsBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView detailText;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconImage;

    @androidx.annotation.NonNull
    public final AppCompatTextView actionText;

    /**
     * The layout's outermost RelativeLayout, exposed here as a named field.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    /**
     * The adapter bound into this row; it is null until setRecentDetails runs.
     */
    @Bindable
    protected RecentCallsAdapter recentDetails;

    /**
     * A boxed Boolean, so it can hold null as well as true or false, and it is null until set.
     */
    @Bindable
    protected Boolean activeFlag;

    /**
     * Also a nullable Boolean; getVisibleFlag returns it as stored, including null.
     */
    @Bindable
    protected Boolean visibleFlag;

    /**
     * The concrete binding supplies the mapped views in this order, so changing it would swap the
     * fields it fills.
     */
    protected RecentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatImageView iconImage, AppCompatTextView actionText, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.rootLayout = rootLayout;
    }

    @androidx.annotation.NonNull
    public static RecentDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates through the two-argument overload with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RecentDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and keeps the caller's root and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RecentDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast depends on the library creating the binding registered for recentDetails.
        return (RecentDetailsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recentDetails, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RecentDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null root with attachToRoot false means the caller must add the returned view to a
        // parent.
        return (RecentDetailsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recentDetails, null, false, component);
    }

    public static RecentDetailsBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentDetailsBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the view having been inflated from recentDetails.
        return (RecentDetailsBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.recentDetails);
    }

    @androidx.annotation.Nullable
    public RecentCallsAdapter getRecentDetails() {
        return recentDetails;
    }

    @androidx.annotation.Nullable
    public Boolean getActiveFlag() {
        // Returns null when no flag has been set.
        return activeFlag;
    }

    @androidx.annotation.Nullable
    public Boolean getVisibleFlag() {
        return visibleFlag;
    }

    /**
     * Implementations store the adapter and schedule a rebind.
     */
    public abstract void setRecentDetails(@androidx.annotation.Nullable RecentCallsAdapter recentDetails);

    /**
     * Accepts null, so implementations must handle a missing flag.
     */
    public abstract void setVisibleFlag(@androidx.annotation.Nullable Boolean visibleFlag);

    /**
     * Also accepts null; this setter and setVisibleFlag are separate entry points for the two
     * flags.
     */
    public abstract void setActiveFlag(@androidx.annotation.Nullable Boolean activeFlag);

}
