/*
 * Binds a checkable row whose title text follows a String label variable, filling the
 * CheckBoxRowBinding view fields from a five-slot array built by mapBindings. Setting the label
 * sets a dirty bit and requests a rebind. executeBindings later copies the label into the title
 * view, but only when that bit or the full-invalidate bit is set.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckableTextBinding extends CheckBoxRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 2 to 4; slots 0 and 1 hold the two views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.row_checkbox, 2);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.row_summary, 3);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.row_divider, 4);
    }
    /**
     * Starts with every bit set, so the first pass treats everything as changed.
     */
    private long mDirtyFlags = -1L;

    public CheckableTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; executeBindings tests mask 0x3, so it
                // refreshes the title just as a label change (bit 0x1) does.
                mDirtyFlags = 0x2L;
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
            // Only variable id 47, the label, belongs here; any other id returns false, and a
            // non-String value fails the cast.
            if (47 == variableId) {
                setLabel((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setLabel that arrives during this
            // pass sets fresh bits for the next one. Example: setLabel("Mute") sets 0x1, 0x1 & 0x3
            // is nonzero, and the title shows "Mute".
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
        }
    }
}
