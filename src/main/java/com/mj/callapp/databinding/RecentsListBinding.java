/*
 * Binds a recents list screen that includes the recent_empty_state layout as a child binding and
 * forwards two variables, item and list, into it. Each setter stores its value, raises a dirty bit
 * and requests a rebind. executeBindings then pushes only the changed values into the child and
 * runs the child's bindings in the same pass. Invalidation, pending-binding checks and the
 * lifecycle owner are passed down to the child as well, so parent and child stay in step.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.recents.RecentListTabFragment;
import com.mj.callapp.ui.gui.recents.RecentListTabViewModel;

public class RecentsListBinding extends RecentsSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: slot 1, the container, holds an include of recent_empty_state, whose
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"recent_empty_state"},
                new int[]{2},
                new int[]{R.layout.recent_empty_state});
        // Views found by id fill slots 3 and 4, which the constructor passes on as the recycler
        // view and the check box.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.select_all, 4);
    }

    // views
    @Nullable
    private final RecentsItemBinding2 mRecentEmptyState;
    @NonNull
    private final RelativeLayout mRoot;
    // bit 0: item, bit 1: list, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a setter that runs meanwhile marks its bit
        // again for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.recents.RecentListTabViewModel item = this.item;
        com.mj.callapp.ui.gui.recents.RecentListTabFragment list = this.list;
        // 0x6 covers the list bit and the invalidate-all bit. After setList alone the flags are
        // 0x2: 0x2 & 0x6 pushes the list, while 0x2 & 0x5 is 0, so the item is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mRecentEmptyState.setRecentsSummary(list);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mRecentEmptyState.setRecentEntry(item);
        }
        // Runs the child's pending bindings now, so the included layout shows the new values in
        // this same pass.
        executeBindingsOn(mRecentEmptyState);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too; otherwise it would keep its old state after a full rebind
        // of the parent.
        mRecentEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if either this binding or the included one still has
            // something to bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mRecentEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are matched as plain numbers, the same ones the setters pass to
        // notifyPropertyChanged. Any other id returns false, so a caller can tell the variable
        // does not belong to this layout.
        if (65 == variableId) {
            setItem((com.mj.callapp.ui.gui.recents.RecentListTabViewModel) variable);
        } else if (24 == variableId) {
            setList((com.mj.callapp.ui.gui.recents.RecentListTabFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable RecentListTabViewModel Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the item property first; the actual view update waits for the
        // requested rebind.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setList(@Nullable RecentListTabFragment List) {
        this.list = List;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the child as well, so the included layout observes with the same lifecycle
        // owner as the parent.
        mRecentEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is registered, so there is never a field change
        // to react to.
        return false;
    }

    public RecentsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecentsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast from their slots: 4 is the check box, 1 the container and 3 the recycler
        // view.
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (com.mj.callapp.ui.view.EmptyRecyclerView) bindings[3]
        );
        this.container.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRecentEmptyState = (RecentsItemBinding2) bindings[2];
        setContainedBinding(this.mRecentEmptyState);
        setRootTag(root);
        // Starting from the invalidate-all bit makes the first pass push both variables to the
        // child, even while they are still null.
        invalidateAll();
    }
}
