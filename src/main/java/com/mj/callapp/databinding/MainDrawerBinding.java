/*
 * Abstract binding for the main_drawer layout. It holds the drawer, coordinator layout and
 * progress bar, two nested bindings for the included call-home and chat-list-tab layouts, and a
 * bindable MainViewModel whose setter a concrete subclass implements. The static inflate and bind
 * overloads all reach inflateInternal or bind with main_drawer; the shorter ones fill in
 * DataBindingUtil's default component. Callers inflate or bind first and then hand over the view
 * model.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class MainDrawerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CallHomeBinding callHome;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ChatListTabsBinding chatListTabs;
    // variables
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * The parameters come in the order callHome, drawerLayout, chatListTabs, coordinatorLayout,
     * progressBar, which differs from the field order. Each is assigned by name, so a subclass
     * must pass them in this order.
     */
    protected MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, CallHomeBinding callHome, androidx.drawerlayout.widget.DrawerLayout drawerLayout, ChatListTabsBinding chatListTabs, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, ContentLoadingProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callHome = callHome;
        this.drawerLayout = drawerLayout;
        this.chatListTabs = chatListTabs;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
    }

    /**
     * mMainViewModel is protected so the implementing subclass can store the model there for the
     * getter.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);
    @Nullable
    public MainViewModel getMainViewModel() {
        // Null until a view model has been set.
        return mMainViewModel;
    }
    @NonNull
    public static MainDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Inflates main_drawer and returns the binding created for it, cast to this type.
        return ViewDataBinding.<MainDrawerBinding>inflateInternal(inflater, com.mj.callapp.R.layout.main_drawer, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Same as the four-argument overload with no parent and no attaching.
        return ViewDataBinding.<MainDrawerBinding>inflateInternal(inflater, com.mj.callapp.R.layout.main_drawer, null, false, bindingComponent);
    }
    public static MainDrawerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainDrawerBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Returns the binding for a view that was already inflated from main_drawer.
        return (MainDrawerBinding)bind(bindingComponent, view, com.mj.callapp.R.layout.main_drawer);
    }
}
