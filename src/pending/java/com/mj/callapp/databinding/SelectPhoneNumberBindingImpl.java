/*
 * The constructor maps seven views (the root plus six children) into an array, passes the six
 * children to the base class, clears their tags and invalidates everything. Setters store the
 * variable, OR a bit into mDirtyFlags, notify property listeners and request a rebind.
 * executeBindings takes a copy of the bits and clears them under the same lock, so no bit set by a
 * setter is lost.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the select_phone_number layout. Each variable setter marks its own bit; 0x4 is a full rebind.
 */
public class SelectPhoneNumberBindingImpl extends SelectPhoneNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set (-1) until the constructor's invalidateAll narrows it to 0x4; any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public SelectPhoneNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7: index 0 is the root, and indices 1 to 6 are the views
        // cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SelectPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which fits onFieldChange reporting no change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Each view's tag is cleared once mapBindings has found it.
        this.mjNumberText.setTag(null);
        this.availableText.setTag(null);
        this.mjTextWeb.setTag(null);
        this.stateSpinner.setTag(null);
        this.areaCodeSpinner.setTag(null);
        this.prefixSpinner.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Sets 0x4 and schedules the first rebind, so executeBindings runs even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any earlier bits are dropped, since 0x4 already covers
            // them.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: after only setViewModel the flags are 0x1, so this returns true until
        // executeBindings zeroes them.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 65 and 1 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller learns the variable does not belong to this layout.
        if (65 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setViewModel((com.mj.callapp.ui.gui.signup.SignUpViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            setSignUpActivity((com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        // The lock pairs with executeBindings, which copies and zeroes the flags under the same
        // monitor, so a bit set during a rebind survives for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; requestRebind only schedules the rebind, which does
        // not run inside this call.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setSignUpActivity(com.mj.callapp.ui.gui.signup.SelectPhoneNumberActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
        synchronized(this) {
            // With both setters called the flags become 0x3, or 0x7 if the initial 0x4 is still
            // pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no watched field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing happen as one step under the lock, so a setter running on another
        // thread meanwhile sets a bit that waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
