/*
 * Declares the views and the two bindable variables of the recent call details screen for data
 * binding, while ActivityRecentCallDetailsBindingImpl supplies the setters and the update logic.
 * The static inflate and bind methods are the entry points: they pass the layout id and the
 * default binding component to ViewDataBinding, which builds the concrete binding. Values reach
 * the views only after the setters run and the pending binding executes.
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
 * Base binding for the activity_recent_call_details layout: toolbar, call list with its header, the block icon and label, and the action menu; the view model and activity variables.
 */
public abstract class ActivityRecentCallDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView callsHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView callsList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView blockIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView blockLabel;
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionsMenu fabMenu;

    /**
     * Written by the subclass setter; stays null until setViewModel is called, and getViewModel
     * returns it as is.
     */
    @Bindable
    protected com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel viewModel;
    /**
     * Its statusText and click handlers drive the block row and the buttons; null until
     * setActivity is called.
     */
    @Bindable
    protected com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity activity;

    /**
     * The subclass finds the views in the inflated layout and passes them here; _localFieldCount
     * is the number of observable slots the subclass may register.
     */
    protected ActivityRecentCallDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView callsHeader, androidx.recyclerview.widget.RecyclerView callsList, androidx.appcompat.widget.AppCompatImageView blockIcon, androidx.appcompat.widget.AppCompatTextView blockLabel, com.getbase.floatingactionbutton.FloatingActionsMenu fabMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.callsHeader = callsHeader;
        this.callsList = callsList;
        this.blockIcon = blockIcon;
        this.blockLabel = blockLabel;
        this.fabMenu = fabMenu;
    }

    /**
     * The implementation also marks its dirty bit and requests a rebind, so the view shows the new
     * value on the next binding pass.
     */
    public abstract void setViewModel(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel viewModel);

    
    public com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setActivity(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity activity);

    
    public com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity getActivity() {
        return activity;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root; root is otherwise only used for
     * the layout parameters.
     */
    @NonNull
    public static ActivityRecentCallDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityRecentCallDetailsBinding>inflateInternal(inflater, R.layout.activity_recent_call_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view is left detached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.<ActivityRecentCallDetailsBinding>inflateInternal(inflater, R.layout.activity_recent_call_details, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecentCallDetailsBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout, using the default binding
        // component.
        return (ActivityRecentCallDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recent_call_details);
    }
}
