/*
 * Concrete binding for a layout with a toolbar, tabs and a RecyclerView under a LinearLayoutCompat
 * root. The public constructor asks ViewDataBinding.mapBindings to fill a four-slot array, indexed
 * as in sViewsWithIds with slot 0 the root. The private constructor then hands those views to the
 * RecentHistoryActivityBinding parent. The two variables, a CallLogFilterViewModel presenter and a
 * RecentHistoryActivity, are only stored: executeBindings writes nothing to any view and just
 * clears the dirty flags.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recenthistory.CallLogFilterViewModel;
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryActivity;

public class RecentHistoryBinding extends RecentHistoryActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here decide which bindings[] entry each view lands in. The private
     * constructor reads bindings[1] to bindings[3] with matching casts, so changing one side
     * without the other breaks those casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ViewIds.tabs, 2);
        sViewsWithIds.put(AppResources.ViewIds.pager, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mRootView;
    // pending binding updates; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public RecentHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * (RecyclerView) bindings[3] is the view whose id is pager, so that view must be a
     * RecyclerView in the layout.
     */
    private RecentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mRootView = (LinearLayoutCompat) bindings[0];
        // Clearing the root's own tag and then calling setRootTag(root) leaves the root view
        // tagged with this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only resets the flags to 0, after which
            // hasPendingBindings reports false.
            this.mDirtyFlags = 0;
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0b100 rather than ORing into them. Any non-zero value
                // makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 65 selects the presenter and 1 the activity. Any other id leaves state
        // unchanged and returns false.
        if (65 == variableId) {
            setPresenter((CallLogFilterViewModel) variable);
        } else if (1 == variableId) {
            setActivity((RecentHistoryActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CallLogFilterViewModel Presenter) {
        // Neither this setter nor setActivity marks flags, notifies or requests a rebind;
        // executeBindings reads neither value.
        this.presenter = Presenter;
    }
    @Override
    public void setActivity(@Nullable RecentHistoryActivity Activity) {
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }
}
