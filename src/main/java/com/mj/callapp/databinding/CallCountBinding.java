/*
 * Binds an unseen-call count from MainViewModel to a text view inside a frame. The view shows the
 * number, and it is hidden when the count is zero. setViewModel, invalidateAll and changes to the
 * observed ObservableInt each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-reads the count, re-registers for its changes and updates the
 * view. Bit 0x1 means the count changed, 0x2 means a new view model and 0x4 means a full refresh;
 * all three lead to the same update because the mask 0x7 covers them together.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;

import com.mj.callapp.ui.gui.main.MainViewModel;

public class CallCountBinding extends MainFragmentBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final AppCompatTextView mCountView;

    /**
     * Pending-update bits, guarded by synchronized(this). The -1 start value is replaced with 0x4
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CallCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views, index 0 the frame and index 1 the count text, using binding tags only,
        // since neither includes nor an ID table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CallCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching the single registration id 0 used in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mCountView = (AppCompatTextView) bindings[1];
        this.mCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. Only field id 0, which ObservableInt reports when
     * its value is set, marks bit 0x1 and returns true so a rebind is requested.
     */
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        ObservableInt viewModelUnseenCallCount = null;
        String unseenCallCountText = null;
        boolean hasUnseenCalls = false;
        long countDirty = dirtyFlags & 0x7L;
        if (countDirty != 0) {
                if (viewModel != null) {
                    viewModelUnseenCallCount = viewModel.getUnseenCallCount();
                }
                // Moves the slot-0 listener to the current count observable, or drops it when
                // there is no model, so later set() calls reach onFieldChange.
                updateRegistration(0, viewModelUnseenCallCount);

                int unseenCallCount;
                if (viewModelUnseenCallCount != null) {
                    unseenCallCount = viewModelUnseenCallCount.get();
                } else {
                    unseenCallCount = 0;
                }
                // Example: a count of 3 gives the text "3" and a visible view; a count of 0, or a
                // null view model, gives "0" and a gone view.
                unseenCallCountText = "" + unseenCallCount;
                if (ViewDataBinding.safeUnbox(unseenCallCount) > 0) {
                    hasUnseenCalls = true;
                }
        }
        if (countDirty != 0) {
            TextViewBindingAdapter.setText(this.mCountView, unseenCallCountText);
            BindingUtils.setVisibleOrGone(this.mCountView, hasUnseenCalls);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Only variable id 65 is accepted; a value of another type for that id throws
        // ClassCastException from the cast, and other ids return false.
        if (65 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Bit 0x2 falls inside the 0x7 mask, so the rebind requested here re-reads the count from
        // the new model and re-registers on it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelCount((ObservableInt) object, fieldId);                default:
                    return false;
            }
        }
}
