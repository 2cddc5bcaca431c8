/*
 * Binds a ChatMessagesViewModel to a progress row. The title and subtitle fields fill two text
 * views, and the selectable and selected counts set a progress bar's max and progress. Setting the
 * item, or a change in any of its four observed fields, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers listeners
 * on the fields the current item returns, and writes only the views whose bits are set. Bits 0x1
 * to 0x8 track title, subtitle, selectable count and selected count; 0x10 tracks the item itself
 * and 0x20 a full invalidation.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.mj.callapp.R;

public class ChatProgressBindingImpl extends ChatItemBinding2  {

    /**
     * No included layouts are passed to mapBindings.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound expression get fixed slots 4 and 5. Slots 0 to 3 hold the
        // root and the three bound views, giving the six slots mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.optionsMenu, 5);
    }
    @androidx.annotation.NonNull
    private final NestedScrollView scrollView;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ChatProgressBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Asks mapBindings for 6 slots, one more than the highest index used, which is 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is how many observable fields this binding can register, matching local ids 0 to 3
        // in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view even if no item is ever set. With a
        // null item, both texts become null and the bar gets max 0 and progress 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is in every mask executeBindings tests, so this
                // one bit re-reads all four fields.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 65 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (65 == variableId) {
            setItem((com.mj.callapp.ui.gui.chats.ChatMessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.mj.callapp.ui.gui.chats.ChatMessagesViewModel Item) {
        // The field is written outside the lock. The 0x10 bit then makes every section of
        // executeBindings re-read from the new item, because 0x10 is in all four masks.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration for the observable that
        // fired: 0 is title, 1 subtitle, 2 selectable count and 3 selected count. Unknown ids
        // return false, so nothing is rescheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemSelectableCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeItemSelectedCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        // Only fieldId 0, a change to the whole ObservableField, marks the title dirty. Returning
        // true tells the base class a rebind is needed. The three handlers below follow the same
        // pattern with bits 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSubtitle(androidx.databinding.ObservableField<java.lang.String> ItemSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSelectableCount(androidx.databinding.ObservableField<java.lang.Integer> ItemSelectableCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSelectedCount(androidx.databinding.ObservableField<java.lang.Integer> ItemSelectedCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that lands while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.chats.ChatMessagesViewModel item = this.item;
        androidx.databinding.ObservableField<java.lang.Integer> itemSelectedCount = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        java.lang.Integer itemSelectedCountGet = null;
        int itemSelectedCountGetInt0 = 0;
        int itemSelectableCountGetInt0 = 0;
        java.lang.String itemTitleGet = null;
        java.lang.Integer itemSelectableCountGet = null;
        java.lang.String itemSubtitleGet = null;

        // 0x3f covers all six bits. Each mask below combines one field's bit with 0x10 (item) and
        // 0x20 (full refresh). For example, a title change sets only 0x1: 0x31 matches while 0x32,
        // 0x34 and 0x38 do not, so only nameView is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        itemTitle = item.getTitleText();
                    }
                // updateRegistration moves the index-0 listener to the field now returned, or
                // removes it when the item or field is null, so later title changes arrive through
                // onFieldChange.
                updateRegistration(0, itemTitle);
                    if (itemTitle != null) {
                        itemTitleGet = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemSubtitle = null;
                    if (item != null) {
                        itemSubtitle = item.getSubtitleText();
                    }
                updateRegistration(1, itemSubtitle);
                    if (itemSubtitle != null) {
                        itemSubtitleGet = itemSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> itemSelectableCount = null;
                    if (item != null) {
                        itemSelectableCount = item.getSelectableCount();
                    }
                updateRegistration(2, itemSelectableCount);
                    if (itemSelectableCount != null) {
                        itemSelectableCountGet = itemSelectableCount.get();
                    }
                // safeUnbox turns a null Integer into 0, so a missing item or an empty field
                // yields max 0 rather than an exception.
                itemSelectableCountGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(itemSelectableCountGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (item != null) {
                        itemSelectedCount = item.getSelectedCount();
                    }
                updateRegistration(3, itemSelectedCount);
                    if (itemSelectedCount != null) {
                        itemSelectedCountGet = itemSelectedCount.get();
                    }
                itemSelectedCountGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(itemSelectedCountGet);
            }
        }
        // Progress and max update independently. A change to only the selected count leaves max
        // alone, so 3 of 10 becomes 4 of 10. Max goes first, as setProgress clamps to the max it
        // finds.
        if ((dirtyFlags & 0x34L) != 0) {
            this.progressBar.setMax(itemSelectableCountGetInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setProgress(itemSelectedCountGetInt0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setText receives the raw value, which is null when the item or its title field is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemSubtitleGet);
        }
    }
}
