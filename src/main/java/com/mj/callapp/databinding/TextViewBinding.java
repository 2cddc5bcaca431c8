/*
 * Binds the text_view layout to a single AppCompatTextView and declares no bindable variables. The
 * static inflate and bind overloads pass AppResources.LayoutIds.text_view to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the returned binding, whose
 * concrete class comes from that call.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

public abstract class TextViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatTextView textView;
    /**
     * With no variables declared, the only state kept here is the text view reference;
     * _localFieldCount is simply forwarded.
     */
    protected TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reaches the four-argument overload with the default component. With attachToRoot true
        // the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that text_view resolves to a TextViewBinding subclass.
        return (TextViewBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.text_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TextViewBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.text_view, null, false, component);
    }

    public static TextViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the text_view layout, or the cast fails.
        return (TextViewBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.text_view);
    }
}
