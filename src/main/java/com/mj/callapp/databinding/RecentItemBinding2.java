/*
 * Binds one row of the recents list. The avatar, name, time, status and count views take their
 * values from plain variables, and two click listeners call back into a RecentsAdapter and a
 * RecentsItemActionListener. Each setter other than setSubtitle stores its value, sets its own
 * dirty bit, notifies and requests a rebind. executeBindings then updates only the views whose
 * masks hit a set bit, and every mask includes the invalidation bit 0x8000. Level, offset, item,
 * title and the view model get bits but feed no view; onItemClick reads them when a click arrives.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class RecentItemBinding2 extends com.mj.callapp.databinding.RecentsItemBinding3 implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.contentLayout, 7);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.detailsLayout, 8);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.iconsLayout, 9);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.firstIcon, 10);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.secondIcon, 11);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.thirdIcon, 12);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.labelText, 13);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.divider, 14);
    }
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RecentItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 15-slot array holds slots 0 to 6 found through layout tags and slots 7 to 14 found
        // by the ids put in the static block.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }
    private RecentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Only the tag-located views that bindings update have their tags cleared after mapping.
        this.nameText.setTag(null);
        this.callIcon.setTag(null);
        this.avatarView.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Each listener carries the number that onItemClick switches on: 2 for the call icon and 1
        // for the row root; both are attached in executeBindings.
        mCallback3 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        mCallback2 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is the only bit that attaches the click listeners, and it is part of
                // every other mask, so a full invalidation rebinds every view.
                mDirtyFlags = 0x8000L;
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
        // Integer and Boolean arguments are unboxed when passed to the int and boolean setters, so
        // null for any of them throws NullPointerException; unknown ids return false.
        boolean variableSet = true;
        if (12 == variableId) {
            setPhotoUri((android.net.Uri) variable);
        }
        else if (14 == variableId) {
            setDisplayName((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setLevel((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setPhoneNumber((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setOffset((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setItem((com.mj.callapp.ui.gui.recents.RecentsItemActionListener) variable);
        }
        else if (27 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (26 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.recents.RecentsAdapter) variable);
        }
        else if (5 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recents.RecentsAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x1000; the adapter is read from the field only
            // when the call icon is clicked.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Like the adapter, the title has a bit that executeBindings never tests, and it
            // reaches a handler only through onItemClick.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPhotoUri(@androidx.annotation.Nullable android.net.Uri PhotoUri) {
        this.mPhotoUri = PhotoUri;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@androidx.annotation.Nullable java.lang.String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDisplayName(@androidx.annotation.Nullable java.lang.String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        // Only stores the value: unlike the other setters, it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mSubtitle = Subtitle;
    }
    @Override
    public void setIconRes(int IconRes) {
        this.mIconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setItem(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recents.RecentsItemActionListener Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x40 feeds no view; the listener is looked up at click time in case 1 of
            // onItemClick.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setLevel(int Level) {
        this.mLevel = Level;
        synchronized(this) {
            // Level is sent with both click paths and has no effect on any view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setOffset(int Offset) {
        this.mOffset = Offset;
        synchronized(this) {
            // Offset is sent only on the row-click path.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and the rest of the pass uses only these copies.
        android.net.Uri photoUri = mPhotoUri;
        java.lang.String displayName = mDisplayName;
        boolean expanded = mExpanded;
        java.lang.String phoneNumber = mPhoneNumber;
        boolean visible = mVisible;
        boolean selected = mSelected;
        int position = mPosition;
        int iconRes = mIconRes;
        int count = mCount;
        java.lang.String stringValueOfIconRes = null;
        boolean iconResGTTwo = false;
        java.lang.String openParenIconRes = null;
        java.lang.String iconResText = null;
        int iconResVisibility = 0;
        int expandedValue0VISIBLEValue8GONE = 0;

        // Mask 0x8008 is the expanded bit plus invalidation; one visibility value is computed and
        // shared by the name text and the status icon.
        if ((dirtyFlags & 0x8008L) != 0) {
            if(expanded) {
                    // These branch bits are set only on the local copy and are not read again in
                    // this pass.
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            // read expanded ? View.VISIBLE : View.GONE
            expandedValue0VISIBLEValue8GONE = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an iconRes of 5 gives the text "(5)" with View.VISIBLE, while 2 gives "(2)"
        // with View.GONE, so the count text is shown only for values above 2.
        if ((dirtyFlags & 0x8800L) != 0) {

                // read String.valueOf(iconRes)
                stringValueOfIconRes = (java.lang.String.valueOf(iconRes));
                // read iconRes > 2
                iconResGTTwo = ((iconRes) > (2));
            if(iconResGTTwo) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
                // read ("(") + String.valueOf(iconRes)
                openParenIconRes = (("(") + stringValueOfIconRes);
                // read (iconRes > 2) ? View.VISIBLE : View.GONE
                iconResVisibility = ((iconResGTTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ("(") + String.valueOf(iconRes) + (")")
                iconResText = ((openParenIconRes) + (")"));
        }
        if ((dirtyFlags & 0x8008L) != 0) {

            this.nameText.setVisibility(expandedValue0VISIBLEValue8GONE);
            this.statusIcon.setVisibility(expandedValue0VISIBLEValue8GONE);
        }
        // The listeners are final, so attaching them once per full invalidation is enough;
        // ordinary setter calls leave them in place.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.callIcon.setOnClickListener(mCallback3);
            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x8200L) != 0) {

            this.avatarView.setChecked(selected);
        }
        if ((dirtyFlags & 0x8080L) != 0) {

            this.avatarView.setAvatarIndicator(visible);
        }
        if ((dirtyFlags & 0x8002L) != 0) {

            this.avatarView.setAvatarInitials(displayName);
        }
        // The count goes to the avatar's initials background alpha, while countText shows the text
        // built from iconRes.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.avatarView.setAvatarInitialsBgAlpha(count);
        }
        if ((dirtyFlags & 0x8400L) != 0) {

            // Position selects the avatar's initials background colour resource.
            this.avatarView.setAvatarInitialsBgColorRes(position);
        }
        if ((dirtyFlags & 0x8001L) != 0) {

            this.avatarView.setAvatarUri(photoUri);
        }
        if ((dirtyFlags & 0x8010L) != 0) {

            // The phone number string is shown in timeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, phoneNumber);
        }
        if ((dirtyFlags & 0x8800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, iconResText);
            this.countText.setVisibility(iconResVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _num, android.view.View _callbackArg_0) {
        // Handlers and arguments are read from the fields at click time rather than captured at
        // bind time, so a click reports the values set most recently; a null handler makes the
        // click do nothing.
        switch(_num) {
            // Case 2 comes from mCallback3 on callIcon and sends the title and level to the
            // adapter.
            case 2: {
                int level = mLevel;
                com.mj.callapp.ui.gui.recents.RecentsAdapter ViewModel = mViewModel;
                java.lang.String title = mTitle;
                if (ViewModel != null) {
                    ViewModel.onRecentClick(_callbackArg_0, title, level);
                }
                break;
            }
            // Case 1 comes from mCallback2 on the row root and also passes the offset to the item
            // listener.
            case 1: {
                int level = mLevel;
                com.mj.callapp.ui.gui.recents.RecentsItemActionListener Item = mItem;
                java.lang.String title = mTitle;
                int offset = mOffset;
                if (Item != null) {
                    Item.onItemAction(_callbackArg_0, title, level, offset);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
