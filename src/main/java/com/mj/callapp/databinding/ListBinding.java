/*
 * Abstract binding for the list_view layout that exposes its RecyclerView as a public final field.
 * The inflate overloads load R.layout.list_view through ViewDataBinding.inflateInternal. The bind
 * overloads attach to an already inflated view through ViewDataBinding.bind. The shorter forms
 * fill in DataBindingUtil's default component. Each result is cast to ListBinding, so the layout
 * must map to a subclass of this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.R;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observables a subclass
     * may register.
     */
    protected ListBinding(Object bindingComponent, View root, int localFieldCount,
                          RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @androidx.annotation.NonNull
    public static ListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (ListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passing a null parent and false inflates the layout detached from any view group.
        return (ListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_view, null, false, bindingComponent);
    }

    public static ListBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from list_view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (ListBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.list_view);
    }
}
