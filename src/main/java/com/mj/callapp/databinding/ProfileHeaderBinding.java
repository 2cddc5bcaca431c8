/*
 * Binds a layout whose root is a LinearLayoutCompat and whose three other views are found by id in
 * slots 1 to 3, passing them to the ImageTextItemBinding superclass. It declares no variables and
 * registers no observables, so the dirty flag only records that a first pass is due, and
 * executeBindings just clears it.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

public class ProfileHeaderBinding extends ImageTextItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor: title 1, icon 2, trailing icon
    // 3.
    sViewsWithIds.put(AppResources.ViewIds.title, 1);
    sViewsWithIds.put(AppResources.ViewIds.icon, 2);
    sViewsWithIds.put(AppResources.ViewIds.trailingIcon, 3);
  }
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayoutCompat mRoot;

  public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which matches onFieldChange never asking for a rebind.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
    this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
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
    // Reports every id as accepted without storing anything, since no bound expression reads a
    // variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view is written; clearing the flags is what turns hasPendingBindings false after the
        // first pass.
        mDirtyFlags = 0;
    }
  }
}
