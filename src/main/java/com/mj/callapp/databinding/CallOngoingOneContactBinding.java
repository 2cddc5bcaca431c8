/*
 * Binds a single text value into a layout whose root is one TextView. setText stores the value,
 * sets bit 0x1 and requests a rebind, and executeBindings writes the value into the view. No
 * observable fields are watched, so only setText or invalidateAll causes work.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class CallOngoingOneContactBinding extends TextBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sTextIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sTextIds = null;
    // views
    @androidx.annotation.NonNull
    private final TextView nameView;

    public CallOngoingOneContactBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,@androidx.annotation.NonNull View root) {
        // The layout's only view is the root itself, so the bindings array has a single slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sTextIncludes, sTextIds));
    }
    private CallOngoingOneContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields no observables are registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.nameView = (TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; together with 0x1 it makes up the 0x3 mask in
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the id setText announces; any other id is refused with false.
        if (17 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@androidx.annotation.Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setText that arrives during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;


        // Runs on a text change or a full rebind; a null text is passed to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, text);
        }
    }
    // flag 0 (0x1L): text
    private  long dirtyFlags = 0xffffffffffffffffL;
}
