/*
 * Copies the inherited text String into the inherited label TextView of SimpleTextBinding2. Bit 1
 * marks a new text from setText and bit 2 comes from invalidateAll. executeBindings snapshots and
 * clears both bits under the lock and sets the label whenever either bit is set. There are no
 * observable fields, so only setText, setVariable and invalidateAll cause updates.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelBindingImpl extends SimpleTextBinding2 {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LabelBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // The bindings array has two views: index 0 is the root LinearLayout and index 1 is the
        // label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String textValue = text;
        // 3 covers bits 1 and 2; a null text is passed through to the label unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(label, textValue);
        }
    }

    @Override
    public void setText(@androidx.annotation.Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 54 is the variable id that setVariable routes here.
        notifyPropertyChanged(54);
        super.requestRebind();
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
            // Assigning 2 marks the full refresh; since text is re-read on every pass, this still
            // applies any pending setText.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean changed = true;
        if (54 == variableId) {
            // Any other id is left unhandled and returns false.
            setText((String) variable);
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    private LabelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 matches the absence of observed fields, and the tags on root
        // and label are cleared to remove the markers left by inflation.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        root.setTag(null);
        label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
