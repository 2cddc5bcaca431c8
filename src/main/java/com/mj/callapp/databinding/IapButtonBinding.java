/*
 * Binds a purchase button layout: the button text follows the title variable, and a click goes
 * through an IndexedClickListener to onItemClick, which hands the current count and the clicked
 * view to the purchase adapter. The count, purchase and title setters each store a value, set a
 * dirty bit, notify and request a rebind. executeBindings updates only the title text (bits 0x4 or
 * 0x8) and attaches the click listener (bit 0x8, set by invalidateAll). Count and purchase feed no
 * view and are read at click time, so a new value takes effect on the next click.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing ItemClickHandler lets this binding be the target of mCallback1.
 */
public class IapButtonBinding extends IapPurchaseBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 8.
     */
    private long mDirtyFlags = -1L;

    public IapButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root layout in slot 0 and the buy button in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IapButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        this.buyButton.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings attaches a non-null listener.
        mCallback1 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productType = title;
        // 12 is 0x8 | 0x4. For example, after only setCount the flags are 0x1, both this mask and
        // 8 give 0, and the pass changes nothing on screen.
        long dirtyFlagsOrData = dirtyFlags & 12;

        // Bit 8 is set only by invalidateAll, so the fixed listener is attached on the first pass
        // and after later full refreshes.
        if ((dirtyFlags & 8) != 0) {
            this.buyButton.setOnClickListener(mCallback1);
        }
        if (dirtyFlagsOrData != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, productType);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean purchaseJavaLangObjectNull = false;
        int count = this.count;
        com.mj.callapp.ui.gui.iap.IapProductAdapter purchase = this.purchase;


        // With no purchase adapter set, a click does nothing.
        purchaseJavaLangObjectNull = (purchase) != (null);
        if (purchaseJavaLangObjectNull) {


            // count is whatever setCount last stored, or 0 if it was never set.
            purchase.onProductClicked(view, count);
        }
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

    /**
     * Sets only bit 8. The title mask 12 includes it, so a full refresh still rewrites the text
     * along with the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 49, 2 and 50 go to setCount, setPurchase and setTitle. Any other id returns false
        // and changes nothing.
        if (49 == variableId) {
            setCount((int) variable);
        }
        else if (2 == variableId) {
            setPurchase((com.mj.callapp.ui.gui.iap.IapProductAdapter) variable);
        }
        else if (50 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchase(@Nullable com.mj.callapp.ui.gui.iap.IapProductAdapter Purchase) {

        // Bit 0x2 is set, but no view depends on it; onItemClick reads the adapter when the button
        // is clicked.
        this.purchase = Purchase;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Bit 0x4 makes the next pass rewrite the button text, and a null title clears it.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): purchase
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
