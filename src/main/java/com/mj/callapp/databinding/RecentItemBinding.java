/*
 * Abstract binding for a recent list row that holds a select checkbox, a name text and a bindable
 * RecentListTabFragment property whose setter a subclass implements. Its inflate overloads end in
 * inflateInternal with the RECENT_ITEM layout id. Its bind overloads attach to a view already
 * inflated from that layout. Where no component is given, DataBindingUtil's default component is
 * used.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recents.RecentListTabFragment;

public abstract class RecentItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox selectBox;
    @NonNull
    public final TextView nameText;

    /**
     * Both views are stored once in final fields; _localFieldCount goes to ViewDataBinding as the
     * number of observable slots.
     */
    protected RecentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox selectBox, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectBox = selectBox;
        this.nameText = nameText;
    }

    /**
     * Gets the recentItem state
     */
    @Nullable
    public RecentListTabFragment getRecentItem() {
        // Null until the protected field is assigned.
        return recentItem;
    }

    /**
     * Sets the recentItem state
     */
    public abstract void setRecentItem(@Nullable RecentListTabFragment recentItem);

    @Bindable
    protected RecentListTabFragment recentItem;

    @NonNull
    public static RecentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters unless attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding made for RECENT_ITEM is of another
        // type.
        return (RecentItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.RECENT_ITEM, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (RecentItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.RECENT_ITEM, null, false, bindingComponent);
    }

    public static RecentItemBinding bind(@NonNull View view) {
        // Binds without inflating; the view must already hold the RECENT_ITEM layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RecentItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.RECENT_ITEM);
    }
}
