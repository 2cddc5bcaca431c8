/*
 * Shows, hides and enables the sign-in image from a SignInViewModel: the image is gone while the
 * network-loading observable is true and disabled while the state observable is LOADING. Setting
 * the view model, or a change in either observable, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears them under the lock, re-registers the observables in
 * slots 0 and 1 and applies only the affected update. The constructor ends with invalidateAll so
 * the first pass computes both.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.signin.SignInState;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public class SignInImageFrameBinding extends SignInImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Bit 3 requests a full rebind; the lower bits mark changed variables and observables.
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout frameLayout;

    public SignInImageFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are resolved: the root frame at index 0 and the image at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SignInImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the state field and 1 for the network-loading flag.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[1]);
        this.imageView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelIsEnabled(ObservableBoolean networkLoading, int fieldId) {
        // fieldId 0 is the whole-value change; it sets bit 2 so that only visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<SignInState> state, int fieldId) {
        // Bit 1 limits the next pass to the enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean isEnabled;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SignInViewModel signInViewModel = this.viewModel;
        boolean isVisible = false;
        if ((15 & dirtyFlags) != 0) {
            ObservableBoolean networkLoading = null;
            // Mask 13 is bits 1, 4 and 8, and mask 14 is bits 2, 4 and 8, so a new model or a full
            // rebind refreshes both updates.
            if ((dirtyFlags & 13) != 0) {
                ObservableField<SignInState> stateMutable = signInViewModel != null ? signInViewModel.getStateObservable() : null;
                updateRegistration(0, stateMutable);
                // Any state except LOADING enables the image, so with a null model or null state
                // it stays enabled.
                if ((stateMutable != null ? stateMutable.get() : null) != SignInState.LOADING) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
            } else {
                isEnabled = false;
            }
            if ((dirtyFlags & 14) != 0) {
                if (signInViewModel != null) {
                    networkLoading = signInViewModel.getNetLoading();
                }
                updateRegistration(1, networkLoading);
                // Visibility is the negated flag, and a null model or observable gives false, so
                // the image shows. For example, the state becomes LOADING, bit 1 is set, the pass
                // sees flags 1, and 1 & 13 disables the image while 1 & 14 is zero and visibility
                // is untouched.
                isVisible = true ^ (networkLoading != null ? networkLoading.get() : false);
            }
        } else {
            isEnabled = false;
        }
        if ((dirtyFlags & 14) != 0) {
            BindingUtils.setVisibleOrGone(this.imageView, isVisible);
        }
        if ((dirtyFlags & 13) != 0) {
            this.imageView.setEnabled(isEnabled);
        }
    }

    @Override // com.mj.callapp.databinding.SignInImageBinding
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // The same variable id that setVariable accepts.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the state handler and slot 1 to the network handler; any other slot is
        // ignored.
        if (localFieldId == 0) {
            return onChangeViewModelState((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (65 != variableId) {
            return false;
        }
        setViewModel((SignInViewModel) variable);
        return true;
    }
}
