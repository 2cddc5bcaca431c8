/*
 * Binds a subscription list item: the title view shows the selected number from a
 * SelectSubscriptionViewModel and follows later changes to it. setSubscription and the observable
 * callback only set bits in mDirtyFlags and request a rebind; executeBindings then re-reads
 * getSelectedNumber, re-registers it in observable slot 0 and writes the text. The subtitle view
 * is found by id and gets no value from this class.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class SubscriptionItemBinding2 extends SelectSubscriptionBinding2 {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the view with id subtitle_text into slot 2 of the bindings array; slot 0 is the
        // root and slot 1 the tagged title view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.subtitle_text, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRoot;
    // runtime
    /* dirty flags: 0x1 subscription.selectedNumber, 0x2 subscription, 0x4 full rebind */
    private long mDirtyFlags = -1L;
    public SubscriptionItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubscriptionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used for the selected number field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the title even before a subscription
        // is supplied, leaving the text null in that case.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setSubscription(@androidx.annotation.Nullable com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel subscription) {
        this.subscription = subscription;
        synchronized(this) {
                // Bit 0x2 makes the next pass fetch selectedNumber from the new model and move the
                // change listener to it.
                mDirtyFlags |= 0x2L;
        }
        // 65 is the id of the subscription variable
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet;
        // 65 is the only variable of this layout; any other id returns false.
        if (65 == variableId) {
            setSubscription((com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means that every property of the observable changed
    private boolean onChangeItem0(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // Only a whole-value change, field id 0, marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change arriving during binding sets a bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel subscription = this.subscription;
        java.lang.String subscriptionGetSelectedNumber = null;
        androidx.databinding.ObservableField<java.lang.String> subscriptionSelectedNumber = null;

        // Every bit leads to the same work, so any change rereads and rewrites the title. Example:
        // setSubscription(model) sets 0x2, the field is read and watched in slot 0; a later set on
        // selectedNumber sets 0x1 and only the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {


                // read subscription.selectedNumber
                subscriptionSelectedNumber = subscription != null ? subscription.getSelectedNumber() : null;
                // With a null subscription the slot is cleared and the title is set to null.
                updateRegistration(0, subscriptionSelectedNumber);


                // read subscription.selectedNumber.get()
                if (subscriptionSelectedNumber != null) {
                    subscriptionGetSelectedNumber = subscriptionSelectedNumber.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // read subscription.selectedNumber.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subscriptionGetSelectedNumber);
        }
    }
}
