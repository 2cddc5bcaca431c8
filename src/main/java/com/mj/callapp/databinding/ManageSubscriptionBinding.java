/*
 * Declares the binding class for the manage subscription screen. It holds final references to the
 * toolbar, card, title, subtitle, price, period, progress bar, action and restore buttons and
 * footer, plus two bindable variables, the hosting activity and a subscription view model, whose
 * setters are abstract. The static factories either bind an existing view or inflate the
 * MANAGE_SUBSCRIPTION layout through ViewDataBinding. The public overloads supply the default
 * binding component, and every factory casts its result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.iap.ManageSubscriptionActivity;
import com.mj.callapp.ui.gui.iap.SubscriptionViewModel;

public abstract class ManageSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final TextView footerView;
    @Bindable
    protected ManageSubscriptionActivity activity;
    @NonNull
    public final AppCompatTextView periodView;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppCompatButton restoreButton;
    @NonNull
    public final AppCompatTextView subtitleView;
    @Bindable
    protected SubscriptionViewModel model;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Arguments arrive in the layout's order rather than in field order. Each one is stored
     * exactly once, matching the final fields.
     */
    protected ManageSubscriptionBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView titleView, AppCompatTextView subtitleView, CardView cardView, CoordinatorLayout rootLayout, LinearLayoutCompat contentLayout, AppCompatButton actionButton, AppCompatTextView priceView, AppCompatTextView periodView, ContentLoadingProgressBar progressBar, Toolbar toolbar, AppCompatButton restoreButton, TextView footerView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.priceView = priceView;
        this.periodView = periodView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.restoreButton = restoreButton;
        this.footerView = footerView;
    }

    public static ManageSubscriptionBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from MANAGE_SUBSCRIPTION, using the default
        // component.
        return ManageSubscriptionBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageSubscriptionBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The returned binding is cast to this type, so the layout id must resolve to a
        // ManageSubscriptionBinding subclass.
        return (ManageSubscriptionBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.MANAGE_SUBSCRIPTION);
    }

    @NonNull
    public static ManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return ManageSubscriptionBinding.inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManageSubscriptionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean viewTree, @Nullable Object bindingComponent) {
        // viewTree decides whether the inflated root is attached to viewGroup, as attachToRoot
        // does for LayoutInflater.
        return (ManageSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.MANAGE_SUBSCRIPTION, viewGroup, viewTree, bindingComponent);
    }

    @NonNull
    public static ManageSubscriptionBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates to the component overload with the default component, keeping the
        // LayoutInflater meaning of root and attachToRoot.
        return ManageSubscriptionBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ManageSubscriptionActivity getActivity() {
        // Returns the stored field, which stays null until something assigns it.
        return this.activity;
    }

    @Nullable
    public SubscriptionViewModel getModel() {
        return this.model;
    }

    @Deprecated
    @NonNull
    public static ManageSubscriptionBinding inflateWithoutParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the root comes back unattached, so the caller must
        // add it to a container.
        return (ManageSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.MANAGE_SUBSCRIPTION, null, false, bindingComponent);
    }

    /**
     * These setters are abstract, so each concrete binding decides how the activity and model
     * reach the views.
     */
    public abstract void setActivity(@Nullable ManageSubscriptionActivity arg0);

    public abstract void setModel(@Nullable SubscriptionViewModel arg0);
}
