/*
 * Concrete binding for a contact detail layout that pushes two ContactUiModel values and two
 * strings into six views beneath a LinearLayoutCompat root. Each setter stores its value, sets its
 * bit in dirtyFlags, notifies the property id and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and refreshes only the views whose mask intersects them;
 * 0x20 from invalidateAll matches every mask. The contact drives the large avatar and statusText,
 * the other contact drives the small avatar and durationText, and name and number go straight to
 * their text views.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mj.callapp.ui.gui.call.CallViewModel;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public class ContactDetailBinding extends ContactCallBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includeBindings = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sparseViewIds = null;

  // views
  @androidx.annotation.NonNull
  private final LinearLayoutCompat rootLayout;

  // bits: 0x1 contact, 0x2 contactOther, 0x8 name, 0x10 number, 0x20 invalidate all
  private long dirtyFlags = -1;

  public ContactDetailBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings walks root and returns seven slots: the root layout at index 0 and the six bound
    // views, which the private constructor casts into place. Because sparseViewIds is null, no
    // slot is filled by plain view id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includeBindings, sparseViewIds));
  }
  private ContactDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AvatarImageView) bindings[1],
            (AvatarImageView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]
            );
    // This clears the tags that identified each view during mapping, now that the references are
    // held in fields.
    this.nameText.setTag(null);
    this.numberText.setTag(null);
    this.avatarImage.setTag(null);
    this.avatarImageSmall.setTag(null);
    this.statusText.setTag(null);
    this.durationText.setTag(null);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starting with a full invalidation makes the first executeBindings fill every view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // dirtyFlags starts at -1, with all bits set, so a fresh binding reports pending work until
      // its first executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 32 is 0x20, the bit that every mask in executeBindings includes. The next pass therefore
      // recomputes both contacts and both strings, not just the ones set recently.
      dirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 40 to 43 match those that each setter passes to notifyPropertyChanged. An unrecognised
      // id leaves the binding untouched and returns false, so the caller knows it was not
      // consumed.
      if (40 == variableId) {
        setContact((ContactUiModel) variable);
      }
      else if (42 == variableId) {
        setContactOther((ContactUiModel) variable);
      }
      else if (65 == variableId) {
        setCallState((CallViewModel) variable);
      }
      else if (41 == variableId) {
        setName((String) variable);
      }
      else if (43 == variableId) {
        setNumber((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setContact(@androidx.annotation.Nullable ContactUiModel Contact) {
    mContact = Contact;
    synchronized (this) {
      // Bit 0x1 alone selects the contact block. For example, if only setContact ran since the
      // last pass, the flags are 0x1, which matches mask 0x21 but not 0x22, 0x28 or 0x30.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setName(@androidx.annotation.Nullable String Name) {
    this.mName = Name;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  @Override
  public void setContactOther(@androidx.annotation.Nullable ContactUiModel ContactOther) {
    this.mContactOther = ContactOther;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }
  @Override
  public void setNumber(@androidx.annotation.Nullable String Number) {
    this.mNumber = Number;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  @Override
  public void setCallState(@androidx.annotation.Nullable CallViewModel CallState) {
    // The value is only stored; no dirty bit, notification or rebind follows, so a new call state
    // alone refreshes no view.
    this.mCallState = CallState;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and reset under the lock. A setter that runs during the rest of
    // this pass sets its bit afresh and gets its own rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Each variable is read into a local once, so the compute step and the apply step see the same
    // objects.
    ContactUiModel contact = mContact;
    ContactUiModel contactOther = mContactOther;
    String name = mName;
    String number = mNumber;
    Uri avatarUriOther = null;
    String idContactNameContactNumberString = null;
    int idContactDetailRemoteIcon = 0;
    String idContactContactInitials = null;
    Uri avatarUri = null;
    int idContactOtherContactDetailAvatarColor = 0;
    boolean idContactDetailRemoteAvatarOther = false;
    boolean idContactDetailRemoteAvatar = false;
    String idContactDetailDurationOtherContactNameContactOther = null;
    String idContactContactOtherInitials = null;
    int idContactDetailContactAvatarColor = 0;
    int idContactOtherContactDetailRemoteIcon = 0;

    // The ContactAvatarKt helpers are called even when contact is null. In that case the name,
    // remote flag and avatar URI keep their null or false defaults.
    if ((dirtyFlags & 0x21L) != 0) {
      idContactDetailRemoteIcon = com.mj.callapp.ui.model.ContactAvatarKt.contactRemoteIconRes(contact);
      idContactDetailContactAvatarColor = com.mj.callapp.ui.model.ContactAvatarKt.contactAvatarColor(contact);
      idContactContactInitials = com.mj.callapp.ui.model.ContactAvatarKt.initialsOfContact(contact);
      if (contact != null) {
        idContactNameContactNumberString = contact.getName();
        idContactDetailRemoteAvatar = contact.isRemote();
        avatarUri = contact.getAvatarUri();
      }
    }
    if ((dirtyFlags & 0x22L) != 0) {
      if (contactOther != null) {
        idContactDetailDurationOtherContactNameContactOther = contactOther.getName();
        idContactDetailRemoteAvatarOther = contactOther.isRemote();
        avatarUriOther = contactOther.getAvatarUri();
      }
      idContactContactOtherInitials = com.mj.callapp.ui.model.ContactAvatarKt.initialsOfContact(contactOther);
      idContactOtherContactDetailRemoteIcon = com.mj.callapp.ui.model.ContactAvatarKt.contactRemoteIconRes(contactOther);
      idContactOtherContactDetailAvatarColor = com.mj.callapp.ui.model.ContactAvatarKt.contactAvatarColor(contactOther);
    }

    // Each mask pairs a variable's bit with 0x20. For example, setNumber alone gives 0x10, which
    // skips this block and matches only 0x30 below.
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, number);
    }
    // The views are updated after all values are computed. They are left untouched in any pass
    // whose flags contain neither 0x1 nor 0x20.
    if ((dirtyFlags & 0x21L) != 0) {
      this.avatarImage.setAvatarIndicator(idContactDetailRemoteAvatar);
      this.avatarImage.setAvatarInitials(idContactContactInitials);
      this.avatarImage.setAvatarInitialsBgAlpha(idContactDetailContactAvatarColor);
      this.avatarImage.setAvatarInitialsBgColorRes(idContactDetailRemoteIcon);
      this.avatarImage.setAvatarUri(avatarUri);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, idContactNameContactNumberString);
    }
    // The small avatar and durationText take only contactOther's values, so a change to contact
    // alone never touches them.
    if ((dirtyFlags & 0x22L) != 0) {
      this.avatarImageSmall.setAvatarIndicator(idContactDetailRemoteAvatarOther);
      this.avatarImageSmall.setAvatarInitials(idContactContactOtherInitials);
      this.avatarImageSmall.setAvatarInitialsBgAlpha(idContactOtherContactDetailAvatarColor);
      this.avatarImageSmall.setAvatarInitialsBgColorRes(idContactOtherContactDetailRemoteIcon);
      this.avatarImageSmall.setAvatarUri(avatarUriOther);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, idContactDetailDurationOtherContactNameContactOther);
    }
  }

  /**
   * No observable fields are registered, because the local field count passed up is 0, so no field
   * change is handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
