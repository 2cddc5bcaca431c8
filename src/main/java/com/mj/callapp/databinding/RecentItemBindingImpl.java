/*
 * Wires a recents row's action button to the bound RecentListTabFragment, whose
 * onClearSearchClicked runs on click. Only setRecentsSummary and invalidateAll mark the binding
 * dirty, with bits 2 and 4. executeBindings clears the flags under the lock and, when either bit
 * is set, points one cached listener at the current summary. The recent entry is stored but never
 * read, and the name, icon, status and detail views receive no values here.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recents.RecentListTabFragment;
import com.mj.callapp.ui.gui.recents.RecentListTabViewModel;

public class RecentItemBindingImpl extends RecentsItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four views are found by id at slots 2 to 5; the root and action button fill slots 0 and
        // 1.
        sViewsWithIds.put(AppResources.ViewIds.recentNameText, 2);
        sViewsWithIds.put(AppResources.ViewIds.recentIconImage, 3);
        sViewsWithIds.put(AppResources.ViewIds.recentStatusImage, 4);
        sViewsWithIds.put(AppResources.ViewIds.recentDetailText, 5);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatButton actionButton;
    // listeners
    private RecentClickListener clickListener;
    private long dirtyFlags = -1L;

    public RecentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is watched and onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatImageView) bindings[4]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (AppCompatButton) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentListTabFragment recentsSummary = this.mRecentsSummary;
        // Mask 6 covers bits 2 and 4. A null summary leaves the listener null, so the button's
        // click listener is cleared.
        long flag6 = 6L & dirtyFlags;
        RecentClickListener recentClickListener = null;
        if (flag6 != 0 && recentsSummary != null) {
            recentClickListener = (this.clickListener == null
                    ? (this.clickListener = new RecentClickListener())
                    : this.clickListener);
            // Reuses one listener object and only swaps its target, so each rebind allocates
            // nothing after the first.
            recentClickListener = recentClickListener.attachItem(recentsSummary);
        }
        if (flag6 != 0) {
            this.actionButton.setOnClickListener(recentClickListener);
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
            // Bit 4 alone satisfies the mask 6 test, so a full invalidation always rewires the
            // button.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 65 stores the entry and id 24 the summary; other ids return false.
            case 65: {
                setRecentEntry((RecentListTabViewModel) variable);
            }
            break;
            case 24: {
                setRecentsSummary((RecentListTabFragment) variable);
            }
            break;
            default: variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecentEntry(@Nullable RecentListTabViewModel recentEntry) {
        // Stored only: no dirty bit or rebind, and executeBindings never reads it.
        this.mRecentEntry = recentEntry;
    }

    @Override
    public void setRecentsSummary(@Nullable RecentListTabFragment RecentsSummary) {
        this.mRecentsSummary = RecentsSummary;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Forwards the button click with its view to the attached summary's onClearSearchClicked.
     */
    public static class RecentClickListener implements View.OnClickListener {
        private RecentListTabFragment item;

        @Override
        public void onClick(View view) {
            this.item.onClearSearchClicked(view);
        }

        public RecentClickListener attachItem(
                RecentListTabFragment recentsSummary) {
            this.item = recentsSummary;
            // Returning null for a null summary lets the caller clear the button's listener
            // instead of installing one with no target.
            return ((recentsSummary == null) ? null : this);
        }
    }

}
