/*
 * Binds a recent-calls list row to an object exposing two observable fields: a string shown in
 * nameText and a Boolean mirrored by the selectBox check box in both directions. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, refreshes the matching views, and re-registers observers on the current
 * field objects so later set() calls trigger another pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class RecentsItemBinding extends RecentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Writes selectBox's checked state into the item's check-box state field. Nothing is written
     * while the item or that field is null.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of recentItem.getCheckBoxStateSubject()
            // selectBox.isChecked()
            boolean selectBoxChecked = selectBox.isChecked();
            androidx.databinding.ObservableField<java.lang.Boolean> recentItemCheckBoxStateSubject = null;
            // recentItem != null
            boolean recentItemJavaLangObjectNull = false;
            // recentItem
            com.mj.callapp.ui.gui.recents.RecentListTabFragment recentItem = RecentsItemBinding.this.recentItem;
            // recentItem.getCheckBoxStateSubject() != null
            boolean recentItemCheckBoxStateSubjectJavaLangObjectNull = false;
            recentItemJavaLangObjectNull = (recentItem) != (null);
            if (recentItemJavaLangObjectNull) {
                // recentItem.getCheckBoxStateSubject()
                recentItemCheckBoxStateSubject = recentItem.getCheckBoxStateSubject();
                recentItemCheckBoxStateSubjectJavaLangObjectNull = (recentItemCheckBoxStateSubject) != (null);
                if (recentItemCheckBoxStateSubjectJavaLangObjectNull) {
                    recentItemCheckBoxStateSubject.set(((selectBoxChecked) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Bit 0x1 is the count field in slot 0, 0x2 the check-box field in slot 1, 0x4 a new
     * recentItem, and 0x8 a full invalidation. Access happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RecentsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots: the root layout at 0, the check box at 1 and the
        // text view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecentsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots, which matches the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.selectBox.setTag(null);
        setRootTag(root);
        // This sets only bit 0x8, which every mask tested in executeBindings includes. The first
        // pass therefore binds both views and installs the check listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together, so changes that arrive during the pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> recentItemCheckedItemCountSubject = null;
        com.mj.callapp.ui.gui.recents.RecentListTabFragment recentItem = this.recentItem;
        androidx.databinding.ObservableField<java.lang.Boolean> recentItemCheckBoxStateSubject = null;
        java.lang.Boolean recentItemCheckBoxStateSubjectGet = null;
        java.lang.String recentItemCheckedItemCountSubjectGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRecentItemCheckBoxStateSubjectGet = false;

        // 0xd is 0x8, 0x4 and 0x1 together. The text is reread on a full invalidation, a new item,
        // or a count change.
        if ((dirtyFlags & 0xdL) != 0) {

                if (recentItem != null) {
                    // read recentItem.getCheckedItemCountSubject()
                    recentItemCheckedItemCountSubject = recentItem.getCheckedItemCountSubject();
                }
                // The observer moves to the current count field, or is dropped when it is null,
                // before the field is read.
                updateRegistration(0, recentItemCheckedItemCountSubject);


                if (recentItemCheckedItemCountSubject != null) {
                    // read recentItem.getCheckedItemCountSubject().get()
                    recentItemCheckedItemCountSubjectGet = recentItemCheckedItemCountSubject.get();
                }
        }
        // 0xe is 0x8, 0x4 and 0x2 together, covering the check-box state.
        if ((dirtyFlags & 0xeL) != 0) {

                if (recentItem != null) {
                    // read recentItem.getCheckBoxStateSubject()
                    recentItemCheckBoxStateSubject = recentItem.getCheckBoxStateSubject();
                }
                updateRegistration(1, recentItemCheckBoxStateSubject);


                if (recentItemCheckBoxStateSubject != null) {
                    // read recentItem.getCheckBoxStateSubject().get()
                    recentItemCheckBoxStateSubjectGet = recentItemCheckBoxStateSubject.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(recentItem.getCheckBoxStateSubject().get())
                androidxDatabindingViewDataBindingSafeUnboxRecentItemCheckBoxStateSubjectGet = androidx.databinding.ViewDataBinding.safeUnbox(recentItemCheckBoxStateSubjectGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, androidxDatabindingViewDataBindingSafeUnboxRecentItemCheckBoxStateSubjectGet);
        }
        // The inverse listener is installed only on a full invalidation. It stays attached when
        // recentItem changes, and each time it runs it reads the current item.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectBox, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, recentItemCheckedItemCountSubjectGet);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setRecentItem((com.mj.callapp.ui.gui.recents.RecentListTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecentItem(@Nullable com.mj.callapp.ui.gui.recents.RecentListTabFragment RecentItem) {
        // The item itself is not observed. Bit 0x4 makes the next pass reread and re-register both
        // of its fields.
        this.recentItem = RecentItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        // The flags are replaced with 0x8. That bit alone already triggers every block in
        // executeBindings.
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0 :
                result = onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
            case 1 :
                result = onChangeViewModelChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
                break;
        }
        return result;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only field id 0, the whole-object change reported by set(), marks the slot dirty. Other
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
