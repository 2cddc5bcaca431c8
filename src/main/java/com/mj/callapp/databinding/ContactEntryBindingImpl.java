/*
 * Binds a single TextView, which is the layout's root, to the name field. Setters and
 * invalidateAll mark bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits and applies only what they cover. The
 * contact handler is stored but feeds no view here.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;

public class ContactEntryBindingImpl extends ContactEntryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final android.util.SparseIntArray views;

  static {
    includes = null;
    views = null;
  }
  // views
  @NonNull
  private final android.widget.TextView nameView;

  public ContactEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is mapped, and slot 0 is the root itself, so the root view is cast to TextView in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, views));
  }
  private ContactEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.nameView = (android.widget.TextView) bindings[0];
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 means full refresh and lies inside the 0x6 mask that executeBindings checks, so
        // the text is written even if setName was never called.
        mDirtyFlags = 0x4L;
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
    if (6 == variableId) {
      setContact((com.mj.callapp.ui.gui.contacts.list.ContactListHandler) variable);
    }
    else if (19 == variableId) {
      setName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setContact(@Nullable ContactListHandler Contact) {
    this.contact = Contact;
  }
  @Override
  public void setName(@Nullable java.lang.String Name) {
    this.name = Name;
    synchronized(this) {
      // Bit 0x2 marks a new name; for example setName("abc") leaves flags at 0x2, and the next
      // executeBindings sees 0x2 & 0x6 as nonzero and sets the text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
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
      // Flags are copied and cleared in one locked step, so a setter that runs during binding sets
      // a fresh bit and requests another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String name = this.name;

    if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
