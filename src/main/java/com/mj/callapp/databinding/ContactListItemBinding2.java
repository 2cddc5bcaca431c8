/*
 * Concrete binding for a contact list item whose root LinearLayoutCompat holds a text view and an
 * image view found by id. It accepts a ContactListViewModel but binds no expressions: setViewModel
 * only stores it, and executeBindings only clears the dirty flags. The views therefore keep
 * whatever the layout or the caller gives them.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public class ContactListItemBinding2 extends ContactListItemBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includeBindings = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sparseViewIds;
  static {
    // This maps the two view ids to slots 1 and 2 of the array that mapBindings returns. Slot 0 is
    // the root, hence the three slots passed below.
    sparseViewIds = new SparseIntArray();
    sparseViewIds.put(com.mj.callapp.AppResources.ViewIds.contactListItemText, 1);
    sparseViewIds.put(com.mj.callapp.AppResources.ViewIds.contactListItemIcon, 2);
  }
  // views
  @androidx.annotation.NonNull
  private final LinearLayoutCompat rootLayout;

  /**
   * dirtyFlags starts at -1, so hasPendingBindings returns true until the first executeBindings
   * resets it.
   */
  private long dirtyFlags = -1;

  public ContactListItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includeBindings, sparseViewIds));
  }
  private ContactListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as the image view and slot 1 as the text view, matching the ids registered
    // in sparseViewIds.
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the value 2 is set here. executeBindings tests no bits, so any nonzero value simply
      // leaves one more pass pending.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 65 is accepted; any other id returns false without changing anything.
      if (65 == variableId) {
        setViewModel((ContactListViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable ContactListViewModel ViewModel) {
    // No dirty bit or rebind request follows, since no view reads the view model.
    mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
