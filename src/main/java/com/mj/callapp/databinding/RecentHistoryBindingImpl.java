/*
 * Drives the block-list screen's visibility from two ObservableBoolean values on the view model:
 * isLoading controls the content frame and isEmpty controls the container. An included empty-state
 * layout is bound alongside them. setViewModel, invalidateAll and observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, re-reads only
 * the observables the bits cover and re-registers listeners on them. It then sets each view to
 * VISIBLE when its value is true and GONE otherwise. Invalidation, pending checks, the lifecycle
 * owner and binding passes are forwarded to the included emptyState binding.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mj.callapp.ui.gui.recenthistory.BlockListmJBActivity;
import com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersViewModel;

public class RecentHistoryBindingImpl extends RecentHistoryBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final android.util.SparseIntArray views;

  static {
    // Seven slots: 0 is the root layout, 1 the content frame and 2 the container. Slot 3 holds the
    // included empty-state binding placed inside slot 2, and slots 4 to 6 hold the toolbar, block
    // list and progress bar, found by view id.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(2, 
        new String[] {"blocked_number_empty_state"},
        new int[] {3},
        new int[] {com.mj.callapp.AppResources.LayoutIds.blockedNumberEmptyState});
    views = new android.util.SparseIntArray();
    views.put(com.mj.callapp.AppResources.ViewIds.toolbar, 4);
    views.put(com.mj.callapp.AppResources.ViewIds.blockList, 5);
    views.put(com.mj.callapp.AppResources.ViewIds.progressBar, 6);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
  @Nullable
  private final com.mj.callapp.databinding.ImageTextItemBinding emptyState;
  @NonNull
  private final android.widget.FrameLayout contentFrame;

  public RecentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills the array from includes and views, so the
    // indices read in the private constructor must match those tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, views));
  }
  private RecentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots: slot 0 for isLoading and slot 1 for isEmpty, as
    // registered in executeBindings.
    super(bindingComponent, root, 2
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.FrameLayout) bindings[2]
      , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
      , (androidx.appcompat.widget.Toolbar) bindings[4]
      );
    this.container.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.contentFrame = (android.widget.FrameLayout) bindings[1];
    this.contentFrame.setTag(null);
    this.emptyState = (com.mj.callapp.databinding.ImageTextItemBinding) bindings[3];
    setContainedBinding(this.emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit; it falls in both the 0x15 and 0x16 masks, so both
        // visibilities are recomputed.
        mDirtyFlags = 0x10L;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (emptyState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 65 and 1 are the ids routed to setViewModel and setActivity; any other id returns false, so
    // callers can tell it was not consumed.
    if (65 == variableId) {
      setViewModel((com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersViewModel) variable);
    }
    else if (1 == variableId) {
      setActivity((BlockListmJBActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setActivity(@Nullable BlockListmJBActivity Activity) {
    this.activity = Activity;
  }

  @Override
  public void setViewModel(@Nullable ExtensionBlockedNumbersViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both masks, so a new view model, or null, recomputes both visibilities and
      // moves the listener registrations to its observables.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBlockListState((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelState((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBlockListState(androidx.databinding.ObservableBoolean ViewModelBlockListObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // 0x1 marks that the isLoading value changed; fieldId 0 is the whole-object change
              // an ObservableBoolean reports on set, and other ids are ignored.
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelState(androidx.databinding.ObservableBoolean ViewModelStateObservableBoolean, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x2 marks that the isEmpty value changed, which later affects only the container.
              mDirtyFlags |= 0x2L;
          }
          return true;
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
    com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersViewModel viewModel = this.viewModel;
    int viewModelStateVisibility = 0;
    int viewModelBlockListVisibility = 0;
    boolean viewModelBlockListGet = false;
    boolean viewModelStateGet = false;
    androidx.databinding.ObservableBoolean viewModelBlockList = null;
    androidx.databinding.ObservableBoolean viewModelState = null;

    if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {
            if (viewModel != null) {
                viewModelBlockList = viewModel.isLoading();
            }
            // Registers even when the value is null, which drops the listener from an earlier view
            // model's observable.
            updateRegistration(0, viewModelBlockList);
            if (viewModelBlockList != null) {
                viewModelBlockListGet = viewModelBlockList.get();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModelBlockListGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: with flags 0x1 and isLoading true, only this branch runs and the content
            // frame becomes VISIBLE; a null view model leaves the value false, which gives GONE.
            viewModelBlockListVisibility = viewModelBlockListGet ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x16L) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.isEmpty();
            }
            updateRegistration(1, viewModelState);
            if (viewModelState != null) {
                viewModelStateGet = viewModelState.get();
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModelStateGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            viewModelStateVisibility = viewModelStateGet ? View.VISIBLE : View.GONE;
        }
    }

    if ((dirtyFlags & 0x16L) != 0) {
        this.container.setVisibility(viewModelStateVisibility);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        this.contentFrame.setVisibility(viewModelBlockListVisibility);
    }
    // Runs the included empty-state binding's pending work in the same pass, after this layout's
    // visibilities are applied.
    executeBindingsOn(emptyState);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
