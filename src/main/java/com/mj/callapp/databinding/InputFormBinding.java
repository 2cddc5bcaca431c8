/*
 * Binds the input form layout and hands its views to TextFormBinding. The root LinearLayoutCompat
 * holds three text input layouts with their edit texts and a submit button. The binding watches no
 * observables and reads no variables, so executeBindings only clears the dirty flags. The flags
 * serve only to report pending work between invalidateAll and the next pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InputFormBinding extends TextFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.nameLayout, 1);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.nameInput, 2);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.phoneLayout, 3);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.phoneInput, 4);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.titleLayout, 5);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.titleInput, 6);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.submitButton, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat formLayout;

    public InputFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are watched. The casts pass slots in the superclass's parameter order, not
        // slot order: slot 4 (phoneInput) goes second and slot 2 (nameInput) sixth, and each cast
        // must match the view type at that slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        this.formLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.formLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag even though no view changes, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
