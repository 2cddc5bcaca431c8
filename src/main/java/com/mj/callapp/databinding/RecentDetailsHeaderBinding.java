/*
 * Binds a recent-details header layout to three variables: an active flag, a visible flag and a
 * RecentCallsAdapter. Each flag setter sets its own dirty bit and requests a rebind.
 * executeBindings then combines the flags into one boolean that sets the title's visibility and
 * the detail text's color. The flag bits are 0x1 for active, 0x4 for visible and 0x8 for a full
 * rebind; the extra bits set during a pass record which branch was taken.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecentDetailsHeaderBinding extends RecentDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3 to 5 of the six-slot array; slots 0 to 2 are the views
        // whose tags are cleared below.
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.recent_details_icon, 3);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.recent_details_subtitle, 4);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.recent_details_extra, 5);
    }
    /**
     * Starts with every bit set, so the first pass computes every output.
     */
    private long mDirtyFlags = -1L;

    public RecentDetailsHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecentDetailsHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of mask 0xd, so a full rebind recomputes both visibility and
                // color.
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
            // Ids 32, 2 and 30 map to the active flag, the adapter and the visible flag; any other
            // id returns false.
            if (32 == variableId) {
                setActiveFlag((java.lang.Boolean) variable);
            }
            else if (2 == variableId) {
                setRecentDetails((com.mj.callapp.ui.gui.recentdetails.RecentCallsAdapter) variable);
            }
            else if (30 == variableId) {
                setVisibleFlag((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRecentDetails(@Nullable com.mj.callapp.ui.gui.recentdetails.RecentCallsAdapter RecentDetails) {
        // Stores the adapter only: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.recentDetails = RecentDetails;
    }
    @Override
    public void setVisibleFlag(@Nullable java.lang.Boolean VisibleFlag) {
        this.visibleFlag = VisibleFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setActiveFlag(@Nullable java.lang.Boolean ActiveFlag) {
        this.activeFlag = ActiveFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visibleFlag = this.visibleFlag;
        java.lang.Boolean activeFlag = this.activeFlag;
        boolean condFlag = false;
        boolean isActive = false;
        int titleSummaryVisibility = 0;
        int activeTextColor = 0;

        if ((dirtyFlags & 0xdL) != 0) {
                // safeUnbox turns a null flag into false, so an unset active flag acts as false.
                condFlag = androidx.databinding.ViewDataBinding.safeUnbox(activeFlag);
            if ((dirtyFlags & 0xdL) != 0) {
                if (condFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Bit 0x10 means the active flag was false, and only then is the visible flag read.
        if ((dirtyFlags & 0x10L) != 0) {
                isActive = androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // a set active flag wins over the visible flag
            if (condFlag) {
                    isActive = true;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (isActive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (isActive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The title is hidden with INVISIBLE, which keeps its space in the layout, unlike
                // GONE.
                titleSummaryVisibility = isActive ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // Colors are resolved from detailText's resources. Example: active null and
                // visible TRUE give isActive true, so the title turns invisible and the detail
                // text uses text_highlighted; both null give VISIBLE and text_normal.
                activeTextColor = isActive ?
                    androidx.databinding.ViewDataBinding.getColorFromResource(detailText, com.mj.callapp.AppResources.ColorResources.text_highlighted)
                    :
                    androidx.databinding.ViewDataBinding.getColorFromResource(detailText, com.mj.callapp.AppResources.ColorResources.text_normal)
                ;
        }
        // Both views update together whenever any bit in 0xd is set.
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleText.setVisibility(titleSummaryVisibility);
            this.detailText.setTextColor(activeTextColor);
        }
    }
}
