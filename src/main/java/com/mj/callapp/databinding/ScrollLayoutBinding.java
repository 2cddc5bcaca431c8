/*
 * Binds a scroll layout that reuses CardItemBinding's five card views under a ScrollView root. It
 * has no variables: executeBindings only clears the dirty flags, and setVariable stores nothing.
 * The binding therefore only maps views and tracks whether a bind is pending.
 */
package com.mj.callapp.databinding;

import android.view.View;

import com.mj.callapp.R;

public class ScrollLayoutBinding extends CardItemBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // All five card views are found by their ids at indices 1 to 5; index 0 is the ScrollView
        // root.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.message_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }

    /**
     * Starts with every bit set, so a bind is pending until the first pass. The constructor's
     * invalidateAll resets it to 0x1.
     */
    private long dirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.ScrollView rootScrollView;

    public ScrollLayoutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    /**
     * With no variables there is nothing to push into views. Clearing the flags is enough for
     * hasPendingBindings to report false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    /**
     * Returns true for every id, including ids this layout does not declare, and keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object data) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Passes the mapped views in CardItemBinding's order: button, card, message, image, then
     * title.
     */
    private ScrollLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
