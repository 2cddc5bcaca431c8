/*
 * Abstract data-binding base for the layout AppResources.LayoutIds.troubleReport2, offering static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * overloads that take an explicit binding component do the work: inflate goes through
 * ViewDataBinding.inflateInternal and bind goes through ViewDataBinding.bind. The shorter
 * overloads only pass DataBindingUtil's default component along. Each factory casts the library's
 * result to this type, so it fails unless that layout's generated binding extends this class.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mj.callapp.AppResources;

public abstract class TroubleReportBinding2 extends androidx.databinding.ViewDataBinding {


    /**
     * Hands the component, root view and number of observable slots straight to ViewDataBinding;
     * the subclass decides the slot count.
     */
    protected TroubleReportBinding2(Object _bindingComponent, View _root, int _localFieldCount
                                        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    @androidx.annotation.NonNull
    public static TroubleReportBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static TroubleReportBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's root and attachToRoot are passed through unchanged, so the inflated view is
        // added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TroubleReportBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                @androidx.annotation.Nullable Object component) {
        return (TroubleReportBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                AppResources.LayoutIds.troubleReport2, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TroubleReportBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is in no
        // hierarchy and has no parent layout params.
        return (TroubleReportBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                AppResources.LayoutIds.troubleReport2, null, false, component);
    }

    public static TroubleReportBinding2 bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TroubleReportBinding2 bind(@androidx.annotation.NonNull View view,
                                                 @androidx.annotation.Nullable Object component) {
        return (TroubleReportBinding2)androidx.databinding.ViewDataBinding.bind(component, view,
                AppResources.LayoutIds.troubleReport2);
    }


}
