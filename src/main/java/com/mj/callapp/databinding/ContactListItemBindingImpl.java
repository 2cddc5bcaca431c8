/*
 * Concrete binding for a contact list row that shows or hides one text view according to the
 * contact list view model's loading flag. setViewModel and changes to the observed loading field
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads only what the bits cover, and re-registers the loading observable so
 * that later changes come back through onFieldChange. The row container and the avatar are handed
 * to the parent class, while the root and the text view are kept here.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContactListItemBindingImpl extends ContactListItemBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the row container and avatar view ids to slots 2 and 3 of the bindings array; slots 0
    // and 1 hold the root and the text view, which the private constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.rowContainer, 2);
    sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.avatarView, 3);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  public ContactListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, matching indexes 0 to 3 read in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContactListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, slot 0, which executeBindings uses for viewModel.loading.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first pass,
    // which fills the views.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so bits set by another thread during this
    // pass survive for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelLoadingGet = null;
    com.mj.callapp.ui.gui.contacts.list.ContactListViewModel viewModel = mViewModel;
    int viewModelLoadingBooleanViewVISIBLEViewINVISIBLE = 0;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
    boolean viewModelLoadingGet0 = false;

    // 0x7 covers a loading change (0x1), a new view model (0x2) and full invalidation (0x4); any
    // one of them causes the visibility to be recomputed.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
        // Ties slot 0 to the current loading field, so its later changes arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read safeUnbox(viewModel.loading.get())
                viewModelLoadingGet0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelLoadingGet0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read safeUnbox(viewModel.loading.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingBooleanViewVISIBLEViewINVISIBLE = ((viewModelLoadingGet0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null view model or a null loading value unboxes to false, which gives INVISIBLE, so
        // the view still takes layout space; true gives VISIBLE.
        this.mboundView1.setVisibility(viewModelLoadingBooleanViewVISIBLEViewINVISIBLE);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
      flag 4 (0x10L): viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones starting value, means a binding pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x4 alone is enough because it falls inside the 0x7 mask that
      // executeBindings checks.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 65 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (65 == variableId) {
      setViewModel((com.mj.callapp.ui.gui.contacts.list.ContactListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks the view model as changed, so the next pass reads the loading field from the new
      // instance.
      mDirtyFlags |= 0x2L;
    }
    // Observers of this binding are told that variable 65 changed before the rebind is scheduled.
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable registered, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // Only fieldId 0, a change of the field's whole value, marks 0x1; returning true lets the base
    // class schedule the rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

}
