/*
 * Holds the views of a dialog layout with an input field and two buttons; there are no variables
 * or observed fields to bind. The superclass receives the text field and buttons, and only the
 * root linear layout is kept here. The dirty flag only records whether the first binding pass has
 * run.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mj.callapp.AppResources;

public class DialogInputBinding extends EditTextDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 1-3 are found by view ID; index 0, the root, is found by its binding tag.
        sViewsWithIds.put(AppResources.ViewIds.inputField, 1);
        sViewsWithIds.put(AppResources.ViewIds.primaryButton, 2);
        sViewsWithIds.put(AppResources.ViewIds.secondaryButton, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRootLayout;

    private long mDirtyFlags = -1L;

    public DialogInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is ever registered. bindings[3] is passed before
        // bindings[2], so the secondary button precedes the primary one in the superclass
        // arguments.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.mRootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag only makes hasPendingBindings return false
        // after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        // Returns true for any id, while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }
}
