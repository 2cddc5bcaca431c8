/*
 * Concrete binding for the recent_call layout. It maps the inflated views into the parent's fields
 * and records which bindable values changed as bits in dirtyFlags. In executeBindings it pushes
 * only the changed values into the avatar and name views. Each tracked setter stores its value,
 * sets its bit under the object lock, notifies with the id setVariable uses for it, and requests a
 * rebind. Item and position feed no view; onItemClick reads them when called.
 */
package com.mj.callapp.databinding;

import android.view.View;

@SuppressWarnings("unused")
public class RecentCallBindingImpl extends RecentCallBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places four views found by id into slots 4 to 7 of the bindings array; slots 0 to 3 hold
     * views the layout tags for binding, which is why only those four have their tags cleared
     * below.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.container, 4);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.badge_icon, 5);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.row_layout, 6);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.divider, 7);
    }
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * mapBindings returns an 8-slot array of views that the private constructor casts into the
     * parent's view fields.
     */
    public RecentCallBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecentCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are tracked, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tags once the views are mapped; setRootTag then records this binding
        // on the root view.
        this.actionIcon.setTag(null);
        this.avatar.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // Comes after mCallback is assigned because the full rebind it requests attaches mCallback
        // to actionIcon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits are replaced by 0x2000, which every mask
                // in executeBindings contains, so the next pass refreshes every view. In the
                // constructor this also replaces the field's all-ones start value.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the item and position bits that no view depends on.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setPhotoUri((android.net.Uri) variable);
        }
        else if (14 == variableId) {
            setInitials((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setPosition((int) variable);
        }
        else if (29 == variableId) {
            setSelected((boolean) variable);
        }
        else if (13 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setCount((int) variable);
        }
        else if (28 == variableId) {
            setContact((com.mj.callapp.ui.gui.recents.RecentsItemActionListener) variable);
        }
        else if (27 == variableId) {
            setAvatarIndicator((boolean) variable);
        }
        else if (18 == variableId) {
            setNumber((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setAvatarColorRes((int) variable);
        }
        else if (2 == variableId) {
            setItem((com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersAdapter) variable);
        }
        else if (5 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setAvatarBgAlpha((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersAdapter Item) {
        // Bit 0x400 is in none of the masks executeBindings tests, so no view updates; onItemClick
        // reads item when a click arrives.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        // Only stores the value: no dirty bit or rebind request follows, so no view reflects it.
        // setNumber, setContact, setSelected and setCount behave the same.
        this.subtitle = Subtitle;
    }
    @Override
    public void setPhotoUri(@androidx.annotation.Nullable android.net.Uri PhotoUri) {
        this.photoUri = PhotoUri;
        // Setting the bit under the lock lets it merge with other setters' bits instead of racing
        // the read-and-clear in executeBindings.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setName(@androidx.annotation.Nullable java.lang.String Name) {
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setInitials(@androidx.annotation.Nullable java.lang.String Initials) {
        this.initials = Initials;
        synchronized(this) {
            // Example: setInitials alone leaves dirtyFlags at 0x2, so only the 0x2002 mask matches
            // and just setAvatarInitials runs.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAvatarBgAlpha(int AvatarBgAlpha) {
        this.avatarBgAlpha = AvatarBgAlpha;
        synchronized(this) {
            // Matched by the 0x3000 mask, which is this bit plus the invalidate-all bit.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setAvatarColorRes(int AvatarColorRes) {
        this.avatarColorRes = AvatarColorRes;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setNumber(@androidx.annotation.Nullable java.lang.String Number) {
        this.number = Number;
    }
    @Override
    public void setAvatarIndicator(boolean AvatarIndicator) {
        this.avatarIndicator = AvatarIndicator;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setContact(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recents.RecentsItemActionListener Contact) {
        this.contact = Contact;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
    }
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x4 drives no view; the new position matters only to onItemClick.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setCount(int Count) {
        this.count = Count;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int viewIndex, android.view.View callbackArg_0) {
        // Reads position and item at click time, so the most recently set values are used; a null
        // item makes the click a no-op.
        int callbackArg_1 = position;
        com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersAdapter callbackArg_2 = item;
        if (callbackArg_2 != null) {
            callbackArg_2.onActionClick(callbackArg_0, callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
    // Copies and clears dirtyFlags under the lock, so bits set by setters during this pass wait
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        android.net.Uri photoUri = this.photoUri;
        java.lang.String initials = this.initials;
        java.lang.String name = this.name;
        boolean avatarIndicator = this.avatarIndicator;
        int avatarColorRes = this.avatarColorRes;
        int avatarBgAlpha = this.avatarBgAlpha;

        // Attached only on a full invalidation, since mCallback never changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.actionIcon.setOnClickListener(mCallback);
        }
        // Each mask is 0x2000 plus one value's bit; 0x2080 adds avatarIndicator.
        if ((dirtyFlags & 0x2080L) != 0) {
            this.avatar.setAvatarIndicator(avatarIndicator);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.avatar.setAvatarInitials(initials);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.avatar.setAvatarInitialsBgAlpha(avatarBgAlpha);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.avatar.setAvatarInitialsBgColorRes(avatarColorRes);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            this.avatar.setAvatarUri(photoUri);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoUri
        flag 1 (0x2L): initials
        flag 2 (0x4L): position
        flag 4 (0x10L): name
        flag 7 (0x80L): avatarIndicator
        flag 9 (0x200L): avatarColorRes
        flag 10 (0x400L): item
        flag 12 (0x1000L): avatarBgAlpha
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
