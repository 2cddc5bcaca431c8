/*
 * Holds typed handles for the views of the create_new_message layout plus one bindable
 * CreateNewMessageViewModel, with a concrete subclass supplying the setter. The static inflate
 * overloads build the view tree from AppResources.LayoutIds.create_new_message, and bind attaches
 * to an existing one. Both end in a ViewDataBinding call and cast its result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.messages.createnew.CreateNewMessageViewModel;
import com.mj.callapp.ui.view.ToggleImageButton;

/**
 * Subclasses provide binding implementation.
 */
public abstract class CreateNewMessageBinding extends ViewDataBinding {

    /**
     * Each view handle is final, annotated NonNull, and assigned once from the constructor
     * argument of the same name.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToggleImageButton toggleButton;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatEditText titleField;

    @NonNull
    public final AppCompatEditText bodyField;

    @NonNull
    public final LinearLayoutCompat footer;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView sendIcon;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until the subclass setter stores a model. getCreateNewViewModel returns the reference
     * itself.
     */
    @Bindable
    protected CreateNewMessageViewModel createNewViewModel;

    /**
     * Forwards the component, root and observable field count to ViewDataBinding before storing
     * the ten view handles. A subclass must pass them in this parameter order.
     */
    protected CreateNewMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, RecyclerView recyclerView, ToggleImageButton toggleButton, LinearLayout linearLayout, AppCompatEditText titleField, AppCompatEditText bodyField, LinearLayoutCompat footer, View divider, AppCompatImageView sendIcon, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toggleButton = toggleButton;
        this.linearLayout = linearLayout;
        this.titleField = titleField;
        this.bodyField = bodyField;
        this.footer = footer;
        this.divider = divider;
        this.sendIcon = sendIcon;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete binding stores the model and decides what to rebind. Null is
     * accepted.
     */
    public abstract void setCreateNewViewModel(@Nullable CreateNewMessageViewModel createNewViewModel);

    @Nullable
    public CreateNewMessageViewModel getCreateNewViewModel() {
        return createNewViewModel;
    }

    /**
     * Uses the default component and no parent, so the returned root is not attached to any view
     * group.
     */
    @NonNull
    public static CreateNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the new view is added to root or whether root only lends layout
     * parameters.
     */
    @NonNull
    public static CreateNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the next method, both of which call inflateInternal
     * with this layout id and cast the result.
     */
    @Deprecated
    @NonNull
    public static CreateNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CreateNewMessageBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.create_new_message, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CreateNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CreateNewMessageBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.create_new_message, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static CreateNewMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever ViewDataBinding.bind returns for this view and the create_new_message id.
     */
    @Deprecated
    public static CreateNewMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CreateNewMessageBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.create_new_message);
    }
}
