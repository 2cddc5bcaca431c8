/*
 * Binds a chat host layout to a ChatHostFragment and shows or hides an overlay according to the
 * fragment's back-requested LiveData. The constructor maps the layout's views into an array,
 * passes three of them to the superclass, keeps the root and the overlay itself, and marks
 * everything dirty. setFragment or a LiveData change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits, re-registers the observer and applies
 * the visibility. Every read and write of mDirtyFlags happens while holding this binding's own
 * lock.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.ChatHostFragment;

public class ChatHostBinding2 extends ChatHostBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the five-slot array built by mapBindings. Slots 2 to 4
        // go to the superclass constructor, and the private constructor reads slots 0 and 1
        // itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.chatHostFirstImage, 2);
        sViewsWithIds.put(AppResources.ViewIds.chatHostLastImage, 3);
        sViewsWithIds.put(AppResources.ViewIds.chatHostProgress, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    @NonNull
    private final RelativeLayout overlayUI;
    /**
     * Bit 1 means the back-requested LiveData changed, bit 2 means a new fragment was set, and bit
     * 4 means full invalidation. The constructor's invalidateAll replaces the starting -1 with 4.
     */
    private long mDirtyFlags = -1L;

    public ChatHostBinding2(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The view array is built inside the this(...) call because that call must be the
        // constructor's first statement.
        this(
                bindingComponent,
                root,
                androidx.databinding.ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    // Constructors
    private ChatHostBinding2(
            final @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {

        // Super
        super(
                bindingComponent,
                root,
                1,
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (android.widget.ProgressBar) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[3]

        );

        // Clearing the tags removes the binding markers the layout placed on these views.
        // setRootTag then records this binding on the root view.
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.overlayUI = (RelativeLayout) bindings[1];
        this.overlayUI.setTag(null);
        setRootTag(root);

        // Invalidate all upon construction
        invalidateAll();

    }

    /**
     * Only local field 0 exists, matching the count of 1 passed to super. executeBindings
     * registers the fragment's back-requested LiveData in that slot. Any other slot returns false,
     * meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onChangeModelHidden((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Helpers.
     */
    private boolean onChangeModelHidden(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {

        // Check value
        if (fieldId == 0) {

            // Update
            synchronized (this) {
                // fieldId 0 means the whole observable changed, so bit 1 makes executeBindings
                // re-read the value. Returning true lets the base class schedule the rebind.
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a flag set while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized (this) {     // Get and clear dirty flags
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean modelHidden = false;
        ChatHostFragment fragment1 = fragment;

        int overlayVisibility = 0;
        androidx.lifecycle.LiveData fragmentGetBackRequestedBoolean;
        Boolean modelHiddenValue = null;

        // Mask 7 covers all three dirty bits, so any change re-reads the LiveData.
        if ((dirtyFlags & 7L) != 0) {

            // Live data to observe?
            if (null != fragment1) {

                // Grab model for live data
                fragmentGetBackRequestedBoolean = fragment1.getBackRequested();

            } else {
                // With no fragment, registering null drops any earlier observer in slot 0.
                fragmentGetBackRequestedBoolean = null;
            }

            // Register
            updateLiveDataRegistration(0, fragmentGetBackRequestedBoolean);

            // safeUnbox turns null into false. A missing fragment or a LiveData with no value yet
            // therefore gives modelHidden false and keeps the overlay VISIBLE; a value of true
            // makes it GONE.
            modelHidden = androidx.databinding.ViewDataBinding.safeUnbox(fragmentGetBackRequestedBoolean != null ? (Boolean) fragmentGetBackRequestedBoolean.getValue() : modelHiddenValue);
            if ((dirtyFlags & 7L) != 0) {
                if (!modelHidden) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            overlayVisibility = modelHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        /**
         * Update state.
         */
        if ((dirtyFlags & 7L) != 0) {
            this.overlayUI.setVisibility(overlayVisibility);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough because executeBindings tests the mask 7. The rebind itself
            // runs later, not inside this call.
            this.mDirtyFlags = 4;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit still waits to be applied.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        boolean variableSet = true;
        // Only variable id 25 is accepted, the same id setFragment announces through
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (25 == variableId) {

            // Update value
            this.setFragment((com.mj.callapp.ui.gui.chats.ChatHostFragment) variable);

        } else {
            variableSet = false;
        }

        // Done!
        return variableSet;
    }

    /**
     * Stores the fragment without reading its LiveData. Bit 2 defers that to executeBindings,
     * which moves the observer to the new fragment's LiveData.
     */
    @Override
    public void setFragment(@Nullable ChatHostFragment fragment) {

        // Assign
        this.fragment = fragment;

        // Mark as dirty
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        // Update status
        notifyPropertyChanged(25);

        // Let framework know
        super.requestRebind();

    }

}
