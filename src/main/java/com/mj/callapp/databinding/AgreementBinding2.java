/*
 * Wraps the agreement layout's views for data binding: a button and a web view held as final
 * fields, plus one bindable AgreementViewModel variable. Each static inflate or bind method ends
 * in ViewDataBinding.inflateInternal or bind with the layout id AppResources.LayoutIds.agreement,
 * then casts the result to this type. A concrete subclass supplies the view references and
 * implements setAgreement.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AgreementBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton agreeButton;
    @NonNull
    public final android.webkit.WebView webView;
    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.agreement.AgreementViewModel mAgreement;

    /**
     * Subclasses pass in views already located in the layout; the local field count goes straight
     * to ViewDataBinding.
     */
    protected AgreementBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton agreeButton
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeButton = agreeButton;
        this.webView = webView;
    }

    @Nullable
    public com.mj.callapp.ui.gui.agreement.AgreementViewModel getAgreement() {
        // Null until a subclass's setAgreement stores a model in mAgreement.
        return mAgreement;
    }



    public abstract void setAgreement(@Nullable com.mj.callapp.ui.gui.agreement.AgreementViewModel Agreement);

    @NonNull
    public static AgreementBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, using DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AgreementBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AgreementBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; the cast succeeds only if inflateInternal returns an instance of this
        // type for the agreement layout.
        return (AgreementBinding2) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.agreement, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AgreementBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AgreementBinding2) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.agreement, null, false, component);
    }

    public static AgreementBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AgreementBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that is already inflated instead of inflating a new one.
        return (AgreementBinding2)bind(component, view, com.mj.callapp.AppResources.LayoutIds.agreement);
    }
}
