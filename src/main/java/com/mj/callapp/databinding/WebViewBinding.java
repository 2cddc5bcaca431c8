/*
 * Binds the web_view layout to a single WebView and declares no bindable variables. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutIds.web_view. The result is cast to this abstract type, whose concrete class
 * that call supplies.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

public abstract class WebViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final WebView webView;
    /**
     * Keeps the WebView found in the layout as a final field; _localFieldCount is only forwarded
     * to ViewDataBinding.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that web_view resolves to a WebViewBinding subclass.
        return (WebViewBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.web_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WebViewBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.web_view, null, false, component);
    }

    public static WebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists; a view not from web_view makes the cast fail.
        return (WebViewBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.web_view);
    }
}
