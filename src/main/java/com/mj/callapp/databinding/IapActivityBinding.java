/*
 * Declares the views and the two bindable variables, an IapActivityNew and an IapViewModel, that
 * bindings of the iapActivity layout share. It also provides the static entry points that create
 * those bindings. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * iapActivity layout id, and every bind overload ends in ViewDataBinding.bind; each casts the
 * result to this type. The concrete object, which fills the fields and implements both setters,
 * comes from those library calls. The getters only return the protected variables.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mj.callapp.ui.gui.iap.IapActivityNew;

public abstract class IapActivityBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat footerLayout;
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat bottomLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @androidx.databinding.Bindable
    protected IapActivityNew mActivity;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.iap.IapViewModel mViewModel;

    /**
     * Only stores the views passed in, which a concrete subclass casts from its bindings array.
     * _localFieldCount tells ViewDataBinding how many observable slots that subclass registers.
     */
    protected IapActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.LinearLayoutCompat contentLayout
        , androidx.appcompat.widget.LinearLayoutCompat footerLayout
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , androidx.appcompat.widget.LinearLayoutCompat bottomLayout
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView messageText
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.bottomLayout = bottomLayout;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }
    /**
     * Nothing here assigns mActivity, so getActivity returns null until a subclass setter stores
     * the activity.
     */
    public abstract void setActivity(@androidx.annotation.Nullable IapActivityNew Activity);
    @androidx.annotation.Nullable
    public IapActivityNew getActivity() {
        return mActivity;
    }
    /**
     * getViewModel likewise returns whatever a subclass setter last stored, or null before that.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.iap.IapViewModel ViewModel);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.iap.IapViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static IapActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the default component and goes through the overload that passes a null root and
        // attachToRoot false, so the caller must attach the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static IapActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static IapActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The deprecated overloads take the binding component as a plain Object; the others pass
        // DataBindingUtil.getDefaultComponent() instead.
        return (IapActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.iapActivity, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static IapActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (IapActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.iapActivity, null, false, bindingComponent);
    }

    public static IapActivityBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps a view that is already inflated instead of inflating one. The view must be the
        // root of the iapActivity layout, since that layout id selects the binding class.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IapActivityBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (IapActivityBinding)bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.iapActivity);
    }
}
