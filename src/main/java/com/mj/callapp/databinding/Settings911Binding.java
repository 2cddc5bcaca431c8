/*
 * Declares typed handles for the views of the settings_911 layout and two bindable variables, a
 * Settings911ViewModel and a Settings911Activity, whose setters a concrete subclass supplies.
 * Instances come from the static inflate overloads, which build the view tree from
 * AppResources.LayoutIds.settings_911, or from bind on an already inflated view. Each path ends in
 * a ViewDataBinding call and a cast to this type. The getters then return whatever the subclass
 * setters stored, or null before any assignment.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.settings.Settings911Activity;
import com.mj.callapp.ui.gui.settings.Settings911ViewModel;

/**
 * Subclasses provide binding implementation.
 */
public abstract class Settings911Binding extends ViewDataBinding {

    /**
     * Every view handle is final, annotated NonNull, and assigned once from the constructor
     * argument of the same name.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatButton cancelButton;

    /**
     * These edit fields are exposed to callers as is, and nothing in this class reads or writes
     * their text.
     */
    @NonNull
    public final AppCompatEditText hostEdit;

    @NonNull
    public final AppCompatEditText portEdit;

    @NonNull
    public final AppCompatEditText userEdit;

    @NonNull
    public final AppCompatEditText passwordEdit;

    @NonNull
    public final AppCompatEditText timeoutEdit;

    @NonNull
    public final LinearLayoutCompat section1;

    @NonNull
    public final LinearLayoutCompat section2;

    @NonNull
    public final LinearLayoutCompat section3;

    @NonNull
    public final LinearLayoutCompat section4;

    /**
     * The three radio buttons and their radioGroup are exposed without any listener attached here.
     */
    @NonNull
    public final RadioButton radioOption1;

    @NonNull
    public final RadioButton radioOption2;

    @NonNull
    public final RadioButton radioOption3;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final Spinner spinner;

    /**
     * The tool bar of this layout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatButton button;

    /**
     * Null until a subclass setter assigns it. getViewModel returns the reference itself.
     */
    @Bindable
    protected Settings911ViewModel viewModel;

    /**
     * Second bindable variable, typed as the activity and null until set.
     */
    @Bindable
    protected Settings911Activity activity;

    /**
     * Forwards the component, root and observable field count to ViewDataBinding, then assigns all
     * twenty-two view handles. A subclass must pass them in this parameter order.
     */
    protected Settings911Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, AppCompatTextView headerText, AppCompatButton saveButton, AppCompatButton cancelButton, AppCompatEditText hostEdit, AppCompatEditText portEdit, AppCompatEditText userEdit, AppCompatEditText passwordEdit, AppCompatEditText timeoutEdit, LinearLayoutCompat section1, LinearLayoutCompat section2, LinearLayoutCompat section3, LinearLayoutCompat section4, RadioButton radioOption1, RadioButton radioOption2, RadioButton radioOption3, RadioGroup radioGroup, Spinner spinner, Toolbar toolbar, AppCompatTextView label1, AppCompatTextView label2, AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerText = headerText;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.hostEdit = hostEdit;
        this.portEdit = portEdit;
        this.userEdit = userEdit;
        this.passwordEdit = passwordEdit;
        this.timeoutEdit = timeoutEdit;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioGroup = radioGroup;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
        this.button = button;
    }

    /**
     * Abstract, so the concrete binding stores the model and decides what to rebind. Null is
     * accepted, as it is by setActivity.
     */
    public abstract void setViewModel(@Nullable Settings911ViewModel viewModel);

    @Nullable
    public Settings911ViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setActivity(@Nullable Settings911Activity activity);

    @Nullable
    public Settings911Activity getActivity() {
        return activity;
    }

    /**
     * Uses the default component and no parent, so the result is not attached to any view group.
     */
    @NonNull
    public static Settings911Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the new layout is added to root and this binding is still returned.
     */
    @NonNull
    public static Settings911Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through inflateInternal with the settings_911 id and casts the binding to this
     * type.
     */
    @Deprecated
    @NonNull
    public static Settings911Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (Settings911Binding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settings_911, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static Settings911Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (Settings911Binding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settings_911, null, false, bindingComponent);
    }

    /**
     * Reuses an existing view tree instead of inflating one, using the default component.
     */
    public static Settings911Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has ViewDataBinding look up or create the binding for view against the settings_911 id, then
     * casts it.
     */
    @Deprecated
    public static Settings911Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (Settings911Binding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.settings_911);
    }
}
