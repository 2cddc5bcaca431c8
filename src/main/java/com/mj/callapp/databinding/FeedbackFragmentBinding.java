/*
 * Declares the binding type for the feedback fragment layout, exposing its FrameLayout container
 * and the call rating view model that a concrete subclass sets. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and finish in the base class
 * helpers with the fragment_feedback layout id.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FeedbackFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Returned by getViewModel; null until the subclass's setViewModel stores a model.
     */
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.feedback.CallRatingViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout container;
    protected FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.feedback.CallRatingViewModel viewModel);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.feedback.CallRatingViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates with no parent and without attaching, through the two-argument component overload.
     */
    @androidx.annotation.NonNull
    public static FeedbackFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated views are added to root; when root is null there is
     * nothing to attach to and the flag has no effect.
     */
    @androidx.annotation.NonNull
    public static FeedbackFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @androidx.annotation.NonNull
    public static FeedbackFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (FeedbackFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.fragment_feedback, root, attachToRoot, component);
    }


    @Deprecated
    @androidx.annotation.NonNull
    public static FeedbackFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (FeedbackFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.fragment_feedback, null, false, component);
    }

    /**
     * Binds an existing view hierarchy of this layout rather than inflating one; the cast assumes
     * the view came from fragment_feedback.
     */
    public static FeedbackFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (FeedbackFragmentBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.fragment_feedback);
    }
}
