/*
 * Binds the block_list layout to four typed view references and two bindable variables, a
 * BlockListActivity and a BlockedNumbersViewModel. Callers get an instance only through the static
 * inflate or bind factories. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with AppResources.LayoutIds.block_list, and the concrete subclass returned
 * there supplies the abstract setters. The four view fields are assigned once in the constructor
 * and stay final, so they always point at the views of that one layout instance.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recenthistory.BlockListActivity;
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel;

public abstract class BlockListBinding extends ViewDataBinding {
    // fields
    @Bindable
    protected BlockListActivity mActivity;
    @Bindable
    protected BlockedNumbersViewModel mViewModel;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Receives views the subclass has already located and stores them in final fields.
     * _localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected BlockListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , FrameLayout frameLayout
        , ContentLoadingProgressBar progressBar
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
    public abstract void setActivity(@Nullable BlockListActivity Activity);
    @Nullable
    public BlockListActivity getActivity() {
        return mActivity;
    }
    public abstract void setViewModel(@Nullable BlockedNumbersViewModel ViewModel);
    @Nullable
    public BlockedNumbersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BlockListBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the (inflater, component) overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast, so the layout id must resolve to a
        // BlockListBinding subclass or a ClassCastException follows.
        return (BlockListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.block_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BlockListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.block_list, null, false, component);
    }

    public static BlockListBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating one; that view must come from the
        // block_list layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BlockListBinding bind(@NonNull View view, @Nullable Object component) {
        return (BlockListBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.block_list);
    }
}
