/*
 * Keeps a check box and a status text view in step with two observable fields that the bound
 * ChatListTabFragment exposes, and writes check box changes back into one of them. Setting the
 * fragment, or a change in either observed field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the lock and refreshes only the views
 * whose masks intersect them. The check box listener is installed only on a pass that follows
 * invalidateAll.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class ChatTabBinding extends ChatListTabBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChatTabBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills an array of three views from the root's tree: index 0 the
        // RelativeLayout root, 1 the check box, 2 the status text, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for getCheckedItemCountProperty and slot 1
        // for getCheckBoxStateSubject, matching onFieldChange and the updateRegistration calls
        // below.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag each view carried so mapBindings could locate it.
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Invalidate all binding expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, leaving only flag 3 (0x8). That bit is inside both
                // refresh masks 0xd and 0xe and alone triggers listener setup, so a single bit
                // still refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the field
            // starts with every bit set and invalidateAll leaves 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the one variable id this binding accepts. Any other id returns false so the caller
        // can tell the value was not applied, and the fragment field stays unchanged.
        if (25 == variableId) {
            setFragment((com.mj.callapp.ui.gui.chats.ChatListTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@androidx.annotation.Nullable com.mj.callapp.ui.gui.chats.ChatListTabFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x4 (flag 2) lies in both masks 0xd and 0xe, so a new fragment re-reads both
            // observable fields and re-registers both slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A fieldId of 0 means the whole
        // ObservableField changed, and only that case marks a flag and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableField<Boolean> ViewModelChecked, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change arriving while views update
        // sets fresh bits and schedules another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        java.lang.Boolean observableFieldGet1 = null;
        java.lang.String observableFieldGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelChecked = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.mj.callapp.ui.gui.chats.ChatListTabFragment fragment = this.fragment;
        // 0xf covers all four flags. Example: a title change sets only 0x1; 0x1 & 0xd is nonzero
        // but 0x1 & 0xe is zero, so only statusText is rewritten and the check box is not touched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (fragment != null) {
                        // read fragment.getCheckedItemCountProperty()
                        viewModelTitle = fragment.getCheckedItemCountProperty();
                    }
                    // Registering null, when the fragment or its property is null, drops any
                    // earlier registration in slot 0, so a previous fragment's field no longer
                    // triggers rebinds.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read fragment.getCheckedItemCountProperty().get()
                        observableFieldGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (fragment != null) {
                        // read fragment.getCheckBoxStateSubject()
                        viewModelChecked = fragment.getCheckBoxStateSubject();
                    }
                    updateRegistration(1, viewModelChecked);


                    if (viewModelChecked != null) {
                        // read fragment.getCheckBoxStateSubject().get()
                        observableFieldGet1 = viewModelChecked.get();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing fragment or an empty
                    // field leaves the box unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelChecked = androidx.databinding.ViewDataBinding.safeUnbox(observableFieldGet1);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxViewModelChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when flag 3 is set, that is after invalidateAll; setting a new fragment
            // does not reinstall the listener, which reads this.fragment when it fires.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when there is no fragment or the field is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, observableFieldGet);
        }
    }
    // Writes the check box state back into the fragment's observable
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        // Copies checkBox.isChecked() into the fragment's getCheckBoxStateSubject field, and drops
        // the change if the fragment or that field is null. Setting the field fires slot 1, which
        // sets flag 1 and reapplies the value to the box.
        @Override
        public void onChange() {
            // localize variables for thread safety
            androidx.databinding.ObservableField<java.lang.Boolean> fragmentChecked = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // checkBox.isChecked()
            boolean checkBoxIsChecked = false;
            com.mj.callapp.ui.gui.chats.ChatListTabFragment fragment = ChatTabBinding.this.fragment;


            // read checkBox.isChecked()
            checkBoxIsChecked = checkBox.isChecked();
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                // read fragment.getCheckBoxStateSubject()
                fragmentChecked = fragment.getCheckBoxStateSubject();

                if (fragmentChecked != null) {
                    fragmentChecked.set(checkBoxIsChecked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.getCheckedItemCountProperty()
        flag 1 (0x2L): fragment.getCheckBoxStateSubject()
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
