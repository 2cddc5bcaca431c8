/*
 * Abstract binding for the subscription_list layout. It exposes the plans and numbers recycler
 * views and five text views: title, message, action, empty and footer. It also holds a bindable
 * SelectSubscriptionViewModel whose setter a concrete subclass implements. Every static inflate
 * and bind overload ends in inflateInternal or bind with the subscription_list id, and the shorter
 * ones fill in DataBindingUtil's default component. A caller inflates or binds, then passes the
 * view model through setViewModel.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SubscriptionListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    /**
     * The two recycler views are only exposed here; this class sets no adapter or layout manager
     * on them.
     */
    @NonNull
    public final RecyclerView numbersRecyclerView;
    @NonNull
    public final RecyclerView plansRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    // variables
    @Bindable
    protected SelectSubscriptionViewModel mViewModel;

    /**
     * The parameter order is plansRecyclerView, titleText, numbersRecyclerView, emptyText,
     * footerText, messageText, actionText, which differs from the field order. Each argument is
     * assigned by name, so a subclass must pass views in this order.
     */
    protected SubscriptionListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView plansRecyclerView, androidx.appcompat.widget.AppCompatTextView titleText, RecyclerView numbersRecyclerView, androidx.appcompat.widget.AppCompatTextView emptyText, androidx.appcompat.widget.AppCompatTextView footerText, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.messageText = messageText;
        this.numbersRecyclerView = numbersRecyclerView;
        this.plansRecyclerView = plansRecyclerView;
        this.titleText = titleText;
    }

    /**
     * mViewModel is protected so the implementing subclass can store the model for getViewModel.
     */
    public abstract void setViewModel(@Nullable SelectSubscriptionViewModel ViewModel);
    @Nullable
    public SelectSubscriptionViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return mViewModel;
    }
    @NonNull
    public static SubscriptionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SubscriptionListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubscriptionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Inflates subscription_list and returns its binding, cast to this type.
        return ViewDataBinding.<SubscriptionListBinding>inflateInternal(inflater, com.mj.callapp.R.layout.subscription_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SubscriptionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return ViewDataBinding.<SubscriptionListBinding>inflateInternal(inflater, com.mj.callapp.R.layout.subscription_list, null, false, bindingComponent);
    }
    public static SubscriptionListBinding bind(@NonNull android.view.View view) {
        // Uses the default component to look up the binding of an inflated view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubscriptionListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Returns the binding for a view that was already inflated from subscription_list.
        return (SubscriptionListBinding)bind(bindingComponent, view, com.mj.callapp.R.layout.subscription_list);
    }
}
