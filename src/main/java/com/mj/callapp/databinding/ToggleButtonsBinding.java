/*
 * Binds a dialog button row and shows or hides two of its views from one Boolean. setEnabled
 * stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings then unboxes the
 * value, reading null as false, and gives both views VISIBLE or GONE. The other three views are
 * found by id and carry no expressions. The constructor clears the tags of the expression views
 * and the root, then calls invalidateAll so the first pass applies the current value.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;

public class ToggleButtonsBinding extends DialogButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3, 4 and 5 of the six-slot bindings array. Slots 1 and 2 hold the
        // tagged views and slot 0 holds the root.
        sViewsWithIds.put(R.id.left_spinner, 3);
        sViewsWithIds.put(R.id.right_spinner, 4);
        sViewsWithIds.put(R.id.dial_activity_toggles, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public ToggleButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToggleButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // Clears the lookup tags of the two views whose visibility this class sets, and of the
        // root.
        this.negativeButton.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside the 0x3 mask checked in
                // executeBindings.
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
        // Variable id 55 is the only one accepted, and any other id returns false. A value that is
        // not a Boolean fails the cast here.
        if (55 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean ShowButtons) {
        this.enabled = ShowButtons;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setEnabled call during this pass
            // schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean ShowButtons = enabled;
        int AndroidxDatabindingViewDataBindingSafeUnboxShowButtons2 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowButtons = false;

        // Mask 0x3 means a new enabled value (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(ShowButtons)
                androidxDatabindingViewDataBindingSafeUnboxShowButtons = ViewDataBinding.safeUnbox(ShowButtons);
            // Bits 0x8 and 0x4 record which branch of the visibility choice was taken. They are
            // set only on the local copy, and no later step reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowButtons) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(ShowButtons) ? View.VISIBLE : View.GONE
                AndroidxDatabindingViewDataBindingSafeUnboxShowButtons2 = ((androidxDatabindingViewDataBindingSafeUnboxShowButtons) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setEnabled(null) unboxes to false, so both views get View.GONE, while
            // setEnabled(true) gives View.VISIBLE. When neither 0x1 nor 0x2 was set, visibility is
            // left untouched.
            this.negativeButton.setVisibility(AndroidxDatabindingViewDataBindingSafeUnboxShowButtons2);
            this.titleView.setVisibility(AndroidxDatabindingViewDataBindingSafeUnboxShowButtons2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): showButtons
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(showButtons) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(showButtons) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
