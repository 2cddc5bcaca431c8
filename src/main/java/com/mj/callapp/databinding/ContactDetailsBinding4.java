/*
 * Ties the activity_contact_details layout to a ContactDetailsViewModel. The constructor stores
 * eleven views from that layout in final public fields. The static inflate and bind methods create
 * the binding through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, so every path ends in
 * inflateInternal or bind with the same layout id. The view model is read through getViewModel,
 * and a concrete subclass supplies setViewModel.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mj.callapp.R;
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel;

public abstract class ContactDetailsBinding4 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout mAppBar;
    @NonNull
    public final ProgressBar mProgress;
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final FloatingActionButton mFab;
    @NonNull
    public final ImageView mImage;
    @NonNull
    public final NestedScrollView mScroll;
    @NonNull
    public final AppCompatTextView mTitle;
    @NonNull
    public final TextView mEmptyText;
    @NonNull
    public final ProgressBar mLoading;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final CollapsingToolbarLayout mCollapsingToolbar;
    /**
     * Null until a view model is set; getViewModel returns the field as it is.
     */
    @Bindable
    protected ContactDetailsViewModel mViewModel;

    /**
     * Each view is assigned once and never reassigned, so the public fields refer to the same
     * objects for the life of the binding. _localFieldCount goes to ViewDataBinding, which sizes
     * its table of observed fields from it.
     */
    protected ContactDetailsBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , ProgressBar progress
            , androidx.recyclerview.widget.RecyclerView recycler
            , com.google.android.material.floatingactionbutton.FloatingActionButton fab
            , android.widget.ImageView image
            , androidx.core.widget.NestedScrollView scroll
            , androidx.appcompat.widget.AppCompatTextView title
            , android.widget.TextView empty_text
            , android.widget.ProgressBar loading
            , androidx.appcompat.widget.Toolbar toolbar
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsing_toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAppBar = appBar;
        this.mProgress = progress;
        this.mRecycler = recycler;
        this.mFab = fab;
        this.mImage = image;
        this.mScroll = scroll;
        this.mTitle = title;
        this.mEmptyText = empty_text;
        this.mLoading = loading;
        this.mToolbar = toolbar;
        this.mCollapsingToolbar = collapsing_toolbar;
    }

    @NonNull
    public static ContactDetailsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it. With true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactDetailsBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactDetailsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContactDetailsBinding4>inflateInternal(inflater, R.layout.activity_contact_details, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContactDetailsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent with attachToRoot false, so the returned view has no parent and gets
        // no layout parameters from one.
        return ViewDataBinding.<ContactDetailsBinding4>inflateInternal(inflater, R.layout.activity_contact_details, null, false, component);
    }

    public static ContactDetailsBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactDetailsBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from activity_contact_details; the cast
        // relies on the view coming from that layout.
        return (ContactDetailsBinding4) bind(component, view, R.layout.activity_contact_details);
    }

    @Nullable
    public ContactDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so each concrete subclass decides how a new view model reaches mViewModel and the
     * views; getViewModel only reads the field.
     */
    public abstract void setViewModel(@Nullable ContactDetailsViewModel ViewModel);
}
