/*
 * Maps the crop layout's views into the fields of CropImageBinding. With no variables or observed
 * fields, the dirty flags only track whether invalidateAll has run, and executeBindings just
 * clears them.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.mj.callapp.AppResources;

public class CropImageBindingImpl extends CropImageBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These entries place the views with these ids at bindings indices 1 and 2, which the
        // private constructor reads as the crop view and the button.
        sViewsWithIds.put(AppResources.ViewIds.cropImage, 1);
        sViewsWithIds.put(AppResources.ViewIds.cropButton, 2);
    }

    @androidx.annotation.NonNull
    private final LinearLayoutCompat container;
    private long mDirtyFlags = -1L;

    public CropImageBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Three slots: index 0 for the root container and indices 1 and 2 for the id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound, so a pass only resets the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because invalidateAll is the only source of pending work.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean changed = true;
        // Returns true for any id without storing anything.
        return changed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CropImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means no observable registrations, which is why onFieldChange
        // always returns false.
        super(bindingComponent, view, 0, (CropImageView) bindings[1], (Button) bindings[2]);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
