/*
 * Concrete binding for one subscription row. It resolves eight views, hands them to the
 * SubscriptionItemBinding3 constructor, and keeps descriptionText in step with the label variable.
 * setVariable accepts three variables: subscription, selected and label. Only setLabel marks a
 * dirty bit, notifies observers and requests a rebind. executeBindings snapshots the flags under
 * the lock, clears them, and writes the label to descriptionText when the label bit or the
 * full-rebind bit is set.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionAdapter;

public class SubscriptionItemBinding  extends SubscriptionItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six ids map to slots 2 to 7. Slot 0 is the root, and slot 1 holds a view with no id
        // entry here, which mapBindings locates another way.
        sViewsWithIds.put(R.id.subscription_check, 2);
        sViewsWithIds.put(R.id.subscription_price, 3);
        sViewsWithIds.put(R.id.subscription_title, 4);
        sViewsWithIds.put(R.id.subscription_period, 5);
        sViewsWithIds.put(R.id.subscription_note, 6);
        sViewsWithIds.put(R.id.subscription_divider, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubscriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the LinearLayoutCompat and slot 1 as the third argument.
        // Four TextView slots share a type, so a swapped pair would still compile.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.view.View) bindings[7]
            );
        this.descriptionText.setTag(null);
        this.container.setTag(null);
        // Stores this binding on the root view, so bind on the same row view later returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits; the 0x8 left here makes the first executeBindings push
            // the current label.
            mDirtyFlags = 0x8L;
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
        // Ids 2, 31 and 57 route to the three setters, and any other id returns false. Each branch
        // casts, so a value of the wrong type throws ClassCastException, while null passes the
        // cast and is stored.
        if (2 == variableId) {
            setSubscription((SelectSubscriptionAdapter) variable);
        }
        else if (31 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (57 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscription(@Nullable SelectSubscriptionAdapter Subscription) {
        this.subscription = Subscription;
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
    }
    @Override
    public void setLabel(@Nullable String Label) {
        // Stores the value before setting bit 0x4 under the lock, so a rebind that follows sees
        // both. notifyPropertyChanged(57) uses the same id that setVariable maps to this setter.
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setLabel arriving during the view update
        // sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        // 0x4: label changed, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {
            // For example, after setLabel alone dirtyFlags is 0x4, and 0x4 & 0xc = 0x4, so the
            // text is set; after invalidateAll it is 0x8, and 0x8 & 0xc = 0x8, which also sets it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, label);
        }
    }
}
