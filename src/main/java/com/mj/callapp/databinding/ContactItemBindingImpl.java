/*
 * Turns a ContactUiModel into the state of a contact row and forwards row clicks to a position
 * listener. Each setter stores its value, sets one bit in mDirtyFlags (listener 0x1, position 0x2,
 * contact 0x4) and asks for a rebind; 0x8 stands for a full refresh. executeBindings takes and
 * clears the bits under a lock and updates only what the set bits cover. Listener and position
 * never touch the views: onItemClick reads them when a click arrives, so they take effect without
 * a binding pass.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class ContactItemBindingImpl extends ContactItemBinding4 implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The divider has no binding expression, so it is found by view id and lands in slot 4;
        // the other slots are located by their binding tags.
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.contact_divider, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * One click listener for the whole life of the binding, built in the constructor and attached
     * to itemLayout only on full refreshes.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ContactItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 is the number of view slots: itemLayout 0, avatar 1, name 2, organization text 3,
        // divider 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.mj.callapp.ui.view.CheckableRelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        // Clears the lookup tags on the tagged views; the divider, found by id, is left as it is.
        this.avatar.setTag(null);
        this.nameView.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // The click callback above is built with this binding as its handler and the id 1; this
        // call then marks a full refresh so the first pass fills every view and attaches that
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x8 alone falls in both masks executeBindings tests
                // (0xc and 0x8), so earlier bits need not be kept.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has left a bit that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatches by variable id to the typed setter; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (39 == variableId) {
            setListener((com.mj.callapp.ui.gui.contacts.OnContactPositionListener) variable);
        }
        else if (49 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setContact((com.mj.callapp.ui.model.ContactUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.OnContactPositionListener Listener) {
        // Bit 0x1 is tested by no branch in executeBindings, so no view changes here; the next
        // click simply uses the new listener.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Bit 0x2 is likewise never tested; onItemClick reads the stored position at click time.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setContact(@androidx.annotation.Nullable com.mj.callapp.ui.model.ContactUiModel Contact) {
        this.contact = Contact;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xc, so the next pass rereads every contact field and
            // rewrites the avatar, name and organization views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local field count 0), so there is no field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a setter that runs while the views are being written sets
        // its bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactAvatarInitials = null;
        int avatarInitialsBgColorRes = 0;
        boolean contactNotSelectable = false;
        java.lang.String contactOrganizationName = null;
        java.lang.String contactName = null;
        int avatarAnonymousBackground = 0;
        android.net.Uri contactAvatarUri = null;
        int Divider3Visible = 0;
        boolean contactIsSelected = false;
        com.mj.callapp.ui.model.ContactUiModel contact = this.contact;
        boolean contactIsRemote = false;
        java.lang.String contactDisplayOrganizationNameTrim = null;
        int avatarInitialsBgAlpha = 0;

        // Runs for a new contact or a full refresh; a listener or position change alone skips all
        // of this.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null contact every value keeps its default (null text, false flags), yet the
            // avatar helpers below are still called with null.
            if (contact != null) {
                // read contact.notSelectable
                contactNotSelectable = contact.isNotSelectable();
                // read contact.displayOrganizationName
                contactOrganizationName = contact.getDisplayOrganizationName();
                // read contact.isSelected
                contactIsSelected = contact.isSelected();
                // read contact.isRemote
                contactIsRemote = contact.isRemote();
                // read contact.avatarUri
                contactAvatarUri = contact.getAvatarUri();
                // read contact.name
                contactName = contact.getName();
            }


            // These helpers take the contact itself, so they run even when it is null.
            avatarInitialsBgAlpha = com.mj.callapp.ui.model.ContactAvatarKt.contactAvatarColor(contact);
            avatarInitialsBgColorRes = com.mj.callapp.ui.model.ContactAvatarKt.contactRemoteIconRes(contact);
            // read contact.avatarInitials
            contactAvatarInitials = com.mj.callapp.ui.model.ContactAvatarKt.initialsOfContact(contact);
            // read !contact.notSelectable
            contactNotSelectable = !contactNotSelectable;
            // remote contacts get their own anonymous avatar background color
            int avatarBackgroundColorRes = ((contactIsRemote) ? (com.mj.callapp.AppResources.ColorResources.remote_avatar_background) : (com.mj.callapp.AppResources.ColorResources.local_avatar_background));
            if((dirtyFlags & 0xcL) != 0) {
                if(contactIsRemote) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // Resolves the color resource picked just above through the avatar view, e.g. a remote
            // contact gets remote_avatar_background and a local one local_avatar_background.
            avatarAnonymousBackground = androidx.databinding.ViewDataBinding.getColorFromResource(this.avatar, avatarBackgroundColorRes);

            boolean contactDisplayOrganizationNameEmpty = false;
            // read contact.displayOrganizationName
            contactDisplayOrganizationNameTrim = contactOrganizationName;

            // Trimming and the empty check are guarded separately, so a null organization name
            // skips both and keeps the empty flag false.
            if (contactDisplayOrganizationNameTrim != null) {
                // read contact.displayOrganizationName.trim()
                contactDisplayOrganizationNameTrim = contactDisplayOrganizationNameTrim.trim();
            }
            if (contactDisplayOrganizationNameTrim != null) {
                // read contact.displayOrganizationName.trim().empty
                contactDisplayOrganizationNameEmpty = contactDisplayOrganizationNameTrim.equals("");
            }
            // Example: "  Sales " trims to "Sales" and stays visible; "   " trims to "" and hides
            // the organization view; null stays visible with null text.
            if((dirtyFlags & 0xcL) != 0) {
                if(contactDisplayOrganizationNameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read contact.displayOrganizationName.trim().empty ? View.GONE : View.VISIBLE
            Divider3Visible = ((contactDisplayOrganizationNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same mask as the block above, so every view is written from the values just computed,
        // defaults included when contact is null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.avatar.setChecked(contactIsSelected);
            // The enabled state uses the flipped flag, so a contact with notSelectable true ends
            // up with a disabled avatar, name, row and organization text.
            this.avatar.setEnabled(contactNotSelectable);
            // Both ends of the anonymous background get the same color.
            this.avatar.setAvatarAnonymousBackgroundEnd(avatarAnonymousBackground);
            this.avatar.setAvatarAnonymousBackgroundStart(avatarAnonymousBackground);
            this.avatar.setAvatarIndicator(contactIsRemote);
            this.avatar.setAvatarInitials(contactAvatarInitials);
            this.avatar.setAvatarInitialsBgAlpha(avatarInitialsBgAlpha);
            this.avatar.setAvatarInitialsBgColorRes(avatarInitialsBgColorRes);
            this.avatar.setAvatarUri(contactAvatarUri);
            this.nameView.setEnabled(contactNotSelectable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, contactName);
            this.itemLayout.setChecked(contactIsSelected);
            this.itemLayout.setEnabled(contactNotSelectable);
            this.mboundView3.setEnabled(contactNotSelectable);
            // Shows the untrimmed organization name; the trimmed copy only decides visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactOrganizationName);
            this.mboundView3.setVisibility(Divider3Visible);
        }
        // Bit 0x8 comes only from invalidateAll, so the listener is attached on the first pass and
        // on later full refreshes, not on every contact change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemLayout.setOnClickListener(mCallback23);
        }
    }
    @Override
    public final void onItemClick(int arg0, android.view.View callbackArg_0) {
        // Copies both fields to locals so the null check and the call use the same listener; arg0
        // is not used.
        com.mj.callapp.ui.gui.contacts.OnContactPositionListener listener = this.listener;
        int position = this.position;
        // listener is not null
        boolean listenerIsNull = (listener) != (null);
        // listener is not null?
        if (listenerIsNull) { 

            // Passes the last value given to setPosition, 0 if it was never called.
            listener.onPositionSelected(position);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
