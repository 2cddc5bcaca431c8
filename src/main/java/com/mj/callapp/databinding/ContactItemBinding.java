/*
 * Binds one contact row to its views. Each setter stores a contact, search query, item state or
 * adapter, sets a dirty bit and requests a rebind, and executeBindings later pushes the derived
 * values into the views. The bits are 0x1 for contact, 0x2 for query, 0x4 for item state, 0x10 for
 * adapter and 0x20 for full invalidation, and each group of views updates only when its mask
 * matches. Row and menu clicks go through IndexedClickListener into onItemClick, while long clicks
 * go through a reused ContactClickHandler tied to the adapter. The flags are read and written
 * under the object's lock so that a bit set by a setter is never lost.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.mj.callapp.R;
import com.mj.callapp.SpanUtilsKt;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

import java.util.List;

import app.contacts.adapter.ContactListAdapter;
import app.binding2.BindingUtils;

public class ContactItemBinding extends ContactItemBinding5 implements IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the check box is found by its id here, at binding index 5. The constructor takes the
     * other five views from indices 0 to 4 of the same array.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contact_check_box, 5);
    }

    /**
     * Cached long-click handler. It is created on the first bind that has an adapter and reused
     * after that, so each rebind only swaps its presenter.
     */
    private ContactItemBinding.ContactClickHandler listener2;
    /**
     * Starts with every bit set, so hasPendingBindings is true from creation. The constructor's
     * invalidateAll then narrows it to 0x20.
     */
    private long dirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final AppCompatTextView organizationView;
    /**
     * These fixed listeners are created in the constructor and attached to the views only on a
     * full invalidation (bit 0x20).
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener menuClickListener;
    @androidx.annotation.Nullable
    private final View.OnClickListener rowClickListener;

    public ContactItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Maps six views from the inflated root; the private constructor below casts them by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step. A bit that a setter sets after this point
        // stays set for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Local copies keep the whole pass on one set of values, even if a setter replaces a field
        // during the pass.
        ContactUiModel contact = this.contact;
        String query = this.query;
        ContactListAdapter avatarState = this.avatarState;
        int contactInitialsBgAlpha;
        String contactName;
        int organizationVisibility;
        int contactInitialsBgColorRes;
        int contactAvatar;
        String contactInitials;
        String contactDisplayOrganizationName;
        boolean contactIsEnabled;
        boolean contactIsSelected;
        boolean contactAvatarIndicator;
        Uri contactAvatarUri;
        int menuButtonVisibility;

        // 0x33 covers contact, query, adapter and full invalidation. Item state (0x4) is in no
        // mask here, so setting it alone changes no view.
        if ((dirtyFlags & 0x33L) != 0L) {
            long contactDirtyFlags = dirtyFlags & 0x21L;
            // Contact-derived values are recomputed only for a contact change or a full
            // invalidation (0x21). A query-only pass takes the else branch, and those defaults are
            // never applied, because the view block below checks the same mask.
            if (contactDirtyFlags != 0L) {
                // With no contact, the ContactAvatarKt values fall back to 0 and null.
                contactInitialsBgAlpha = contact == null ? 0 : ContactAvatarKt.contactAvatarColor(contact);
                contactInitialsBgColorRes = contact == null ? 0 : ContactAvatarKt.contactRemoteIconRes(contact);
                contactInitials = contact == null ? null : ContactAvatarKt.initialsOfContact(contact);
                boolean contactIsNotSelectable;
                List<ContactPhoneNumberUiModel> contactPhoneNumbers;
                if (contact != null) {
                    contactDisplayOrganizationName = contact.getDisplayOrganizationName();
                    contactIsNotSelectable = contact.isNotSelectable();
                    contactIsSelected = contact.isSelected();
                    contactAvatarIndicator = contact.isRemote();
                    contactAvatarUri = contact.getAvatarUri();
                    contactPhoneNumbers = contact.getPhoneNumbers();
                } else {
                    contactDisplayOrganizationName = null;
                    contactIsNotSelectable = false;
                    contactIsSelected = false;
                    contactAvatarIndicator = false;
                    contactAvatarUri = null;
                    contactPhoneNumbers = null;
                }
                if (contactDirtyFlags != 0L) {
                    if (contactAvatarIndicator) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                String contactDisplayOrganizationNameTrim;
                // The name is trimmed only to decide visibility; the view still shows the
                // untrimmed text. For example, "  " trims to "" and hides the view, while a null
                // name keeps the view visible with no text.
                if (contactDisplayOrganizationName != null) {
                    contactDisplayOrganizationNameTrim = contactDisplayOrganizationName.trim();
                } else {
                    contactDisplayOrganizationNameTrim = null;
                }
                contactIsEnabled = !contactIsNotSelectable;
                // Remote contacts get the remote background color and others the local one. The
                // same color later fills both the start and the end of the anonymous avatar
                // background.
                if (contactAvatarIndicator) {
                    contactAvatar = androidx.databinding.ViewDataBinding.getColorFromResource(avatar, R.color.avatar_background_remote);
                } else {
                    contactAvatar = androidx.databinding.ViewDataBinding.getColorFromResource(avatar, R.color.avatar_background_local);
                }
                boolean contactPhoneNumbersIsEmpty;
                // A null phone list, including the null-contact case, counts as non-empty and
                // keeps the menu button visible. Only an empty list hides it.
                if (contactPhoneNumbers != null) {
                    contactPhoneNumbersIsEmpty = contactPhoneNumbers.isEmpty();
                } else {
                    contactPhoneNumbersIsEmpty = false;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    if (contactPhoneNumbersIsEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                boolean organizationNameIsEmpty;
                if (contactDisplayOrganizationNameTrim != null) {
                    organizationNameIsEmpty = contactDisplayOrganizationNameTrim.equals("");
                } else {
                    organizationNameIsEmpty = false;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    if (organizationNameIsEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                menuButtonVisibility = contactPhoneNumbersIsEmpty ? View.GONE : View.VISIBLE;
                organizationVisibility = !organizationNameIsEmpty ? View.VISIBLE : View.GONE;
            } else {
                organizationVisibility = 0;
                contactInitialsBgColorRes = 0;
                contactAvatar = 0;
                contactInitialsBgAlpha = 0;
                contactInitials = null;
                contactDisplayOrganizationName = null;
                contactIsEnabled = false;
                contactIsSelected = false;
                contactAvatarIndicator = false;
                contactAvatarUri = null;
                menuButtonVisibility = 0;
            }
            // The name also depends on the query bit (0x23), because the highlighting below
            // changes with the query even when the contact does not.
            if ((dirtyFlags & 0x23L) != 0L && contact != null) {
                contactName = contact.getName();
            } else {
                contactName = null;
            }
        } else {
            contactIsSelected = false;
            contactIsEnabled = false;
            menuButtonVisibility = 0;
            contactName = null;
            contactAvatar = 0;
            contactInitialsBgAlpha = 0;
            contactInitialsBgColorRes = 0;
            organizationVisibility = 0;
            contactAvatarIndicator = false;
            contactInitials = null;
            contactDisplayOrganizationName = null;
            contactAvatarUri = null;
        }

        // For example, setQuery alone gives flags 0x2, so only the name is re-highlighted with the
        // new query. The avatar, menu button and organization view keep their last values.
        long nameDirtyFlags = dirtyFlags & 0x23L;
        // A null name yields null text; otherwise the name and the current query go to
        // SpanUtilsKt.highlightAllMatches.
        SpannableString contactNameHighlighted = nameDirtyFlags != 0L ? (contactName == null ? null : SpanUtilsKt.highlightAllMatches(getRoot().getContext(), contactName, query)) : null;
        // The long click depends on contact, adapter and full invalidation (0x31). Without an
        // adapter, the listener receives a null handler.
        long longClickDirtyFlags = dirtyFlags & 0x31L;
        ContactClickHandler contactLongClickHandler;
        if (longClickDirtyFlags != 0L && avatarState != null) {
            ContactClickHandler handler = listener2;
            if (handler == null) {
                handler = new ContactClickHandler();
                listener2 = handler;
            }
            contactLongClickHandler = handler.setPresenter(avatarState);
        } else {
            contactLongClickHandler = null;
        }
        // The fixed click listeners only need attaching on the full invalidation that the
        // constructor triggers.
        if ((dirtyFlags & 0x20L) != 0L) {
            menuButton.setOnClickListener(menuClickListener);
            rootLayout.setOnClickListener(rowClickListener);
        }
        // The enabled state is the inverse of isNotSelectable. It is applied to the menu button,
        // avatar, name, row and organization view together, so all five switch at once.
        if ((dirtyFlags & 0x21L) != 0L) {
            menuButton.setVisibility(menuButtonVisibility);
            BindingUtils.setEnabledState(menuButton, contactIsEnabled);
            avatar.setChecked(contactIsSelected);
            avatar.setEnabled(contactIsEnabled);
            avatar.setAvatarAnonymousBackgroundEnd(contactAvatar);
            avatar.setAvatarAnonymousBackgroundStart(contactAvatar);
            avatar.setAvatarIndicator(contactAvatarIndicator);
            avatar.setAvatarInitials(contactInitials);
            avatar.setAvatarInitialsBgAlpha(contactInitialsBgAlpha);
            avatar.setAvatarInitialsBgColorRes(contactInitialsBgColorRes);
            avatar.setAvatarUri(contactAvatarUri);
            nameText.setEnabled(contactIsEnabled);
            rootLayout.setChecked(contactIsSelected);
            rootLayout.setEnabled(contactIsEnabled);
            organizationView.setEnabled(contactIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.organizationView, contactDisplayOrganizationName);
            organizationView.setVisibility(organizationVisibility);
        }
        if (nameDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactNameHighlighted);
        }
        if (longClickDirtyFlags != 0L) {
            // Runs whenever the adapter or the contact changed, even when the handler is null.
            BindingUtils.setContactLongClickListener(rootLayout, contactLongClickHandler, contact);
        }
    }

    /**
     * Sets bit 0x10, which refreshes only the long-click binding, and reports variable id 2 as
     * changed.
     */
    @Override
    public void setAvatarState(@androidx.annotation.Nullable ContactListAdapter AvatarState) {
        this.avatarState = AvatarState;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Stores the handler without setting a dirty bit or requesting a rebind; executeBindings does
     * not read it.
     */
    @Override
    public void setListener(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.list.ContactListHandler Listener) {
        this.listener = Listener;
    }

    /**
     * Bit 0x1 refreshes every contact-derived view, the highlighted name and the long-click
     * binding.
     */
    @Override
    public void setContact(@androidx.annotation.Nullable ContactUiModel Contact) {
        this.contact = Contact;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 0x2 refreshes only the highlighted name.
     */
    @Override
    public void setQuery(@androidx.annotation.Nullable java.lang.String Query) {
        this.query = Query;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Bit 0x4 requests a rebind but updates no view. The new item state is only used when the next
     * menu click arrives.
     */
    @Override
    public void setItemState(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ItemState) {
        this.itemState = ItemState;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Dispatches clicks: id 1 comes from the row, id 2 from the menu button.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        // The fields are read when the click happens, so the handler gets the latest contact,
        // which may be null. A click with no adapter or item state set does nothing, and any other
        // id is ignored.
        switch (callbackId) {
            case 1: {
                ContactListAdapter avatarState = this.avatarState;
                ContactUiModel contact = this.contact;
                if (avatarState != null) {
                    avatarState.onContactClick(view, contact);
                }
                break;
            }
            case 2: {
                com.mj.callapp.ui.gui.contacts.list.ContactListViewModel itemState = this.itemState;
                ContactUiModel contact = this.contact;
                if (itemState != null) {
                    itemState.onContactClick(view, contact);
                }
                break;
            }
        }
    }


    /**
     * True while any dirty bit is set, including the all-ones value it starts with.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x20, which every mask in executeBindings includes. The next pass therefore
     * refreshes all views and attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    /**
     * Routes a variable id to its setter; ids 11, 53, 65 and 2 match the ones the setters report
     * through notifyPropertyChanged. An unknown id returns false, and a value of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object data) {
        boolean variableSet = true;
        if (11 == variableId) {
            setContact((ContactUiModel) data);
        } else if (53 == variableId) {
            setQuery((java.lang.String) data);
        } else if (65 == variableId) {
            setItemState((com.mj.callapp.ui.gui.contacts.list.ContactListViewModel) data);
        } else if (6 == variableId) {
            setListener((com.mj.callapp.ui.gui.contacts.list.ContactListHandler) data);
        } else if (2 == variableId) {
            setAvatarState((ContactListAdapter) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered, so there is nothing to react to and it always returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Index 0 is the root layout, 1 the avatar, 2 the name, 3 the organization view, 4 the menu
     * button and 5 the check box.
     */
    private ContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[4]
                , (AvatarImageView) bindings[1]
                , (AppCompatCheckBox) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (CheckableRelativeLayout) bindings[0]
        );
        // Clears the tags the views carried for binding lookup, now that they are mapped.
        this.menuButton.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.organizationView = (AppCompatTextView) bindings[3];
        this.organizationView.setTag(null);
        setRootTag(root);
        // listeners
        menuClickListener = new IndexedClickListener(this, 2);
        // The ids given to these listeners must stay in step with the cases in onItemClick.
        rowClickListener = new IndexedClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Adapts the adapter's onContactLongClick to BindingUtils' long-click listener type. Each
     * binding caches one instance.
     */
    public static class ContactClickHandler implements BindingUtils.ContactLongClickListener {
        private ContactListAdapter presenter;

        @Override
        public boolean onLongClick(View view, ContactUiModel contact) {
            return presenter.onContactLongClick(view, contact);
        }

        /**
         * Returns null for a null adapter; otherwise it returns this handler.
         */
        public ContactClickHandler setPresenter(ContactListAdapter value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
    }
}
