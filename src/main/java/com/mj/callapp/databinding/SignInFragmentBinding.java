/*
 * Drives the sign-in screen's views from a SignInViewModel: the state observable shows or hides
 * the progress bar, and the network-loading observable switches title and content visibility and
 * the background of secondFrame. setSignInModel, and changes reported through onFieldChange, set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, re-registers both observables in slots 0 and 1, and applies only the view updates whose
 * bits are set. invalidateAll in the constructor forces the first full pass.
 */
package com.mj.callapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding2.BindingUtils;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signin.SignInState;
import com.mj.callapp.ui.gui.signin.SignInViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public class SignInFragmentBinding extends SignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 3 requests a full rebind; the lower bits mark changed variables and observables.
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(AppResources.ViewIds.scroll_container, 4);
        sViewsWithIds.put(AppResources.ViewIds.frame_container, 5);
    }

    public SignInFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are resolved into an array; indices 4 and 5 are the ones found through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SignInFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the state field and slot 1 for the
        // network-loading flag, matching the dispatch in onFieldChange.
        super(bindingComponent, root, 2, (AppCompatTextView) bindings[3], (LinearLayoutCompat) bindings[1], (FrameLayout) bindings[5], (ScrollView) bindings[4], (ContentLoadingProgressBar) bindings[2], (FrameLayout) bindings[0]);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.secondFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelIsEnabled(ObservableBoolean networkLoading, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports; bit 2 makes the next
        // pass re-read the network flag, and any other id returns false with no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<SignInState> state, int fieldId) {
        // Bit 1 limits the next pass to re-reading the state and updating the progress bar.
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
        int visibility = 0;
        Drawable drawable = null;
        boolean isLoading;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SignInViewModel signInViewModel = this.signInModel;
        ObservableBoolean networkLoading = null;
        // Mask 15 covers every bit; mask 13 (bits 1, 4 and 8) governs the state-driven progress
        // bar and mask 14 (bits 2, 4 and 8) the network-driven views.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                ObservableField<SignInState> stateMutable = signInViewModel != null ? signInViewModel.getStateObservable() : null;
                // Registering slot 0 points change tracking at the current model's state field, so
                // a new or null model replaces the earlier listener.
                updateRegistration(0, stateMutable);
                // Only LOADING shows the progress bar; a null model or null state counts as not
                // loading.
                if ((stateMutable != null ? stateMutable.get() : null) == SignInState.LOADING) {
                    isLoading = true;
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 14) != 0) {
                if (signInViewModel != null) {
                    networkLoading = signInViewModel.getNetLoading();
                }
                updateRegistration(1, networkLoading);
                // A missing model or observable reads as false. For example, netLoading turns
                // true, onFieldChange sets bit 2, and the pass sees flags 2: 2 & 14 hides title
                // and content and picks the loading background, while 2 & 13 is zero so the
                // progress bar is left alone.
                boolean isNetworkLoading = safeUnbox(networkLoading != null ? networkLoading.get() : false);
                if ((dirtyFlags & 14) != 0) {
                    if (isNetworkLoading) {
                        dirtyFlags |= 160;
                    } else {
                        dirtyFlags |= 80;
                    }
                }
                drawable = AppCompatResources.getDrawable(this.secondFrame.getContext(), isNetworkLoading ? AppResources.DrawableResources.background_loading : AppResources.DrawableResources.background_idle);
                visibility = isNetworkLoading ? View.GONE : View.VISIBLE;
            }
        } else {
            isLoading = false;
        }
        if ((dirtyFlags & 14) != 0) {
            this.titleText.setVisibility(visibility);
            this.contentLayout.setVisibility(visibility);
            ViewBindingAdapter.setBackground(this.secondFrame, drawable);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingUtils.setVisibleOrGone(this.progressBar, isLoading);
        }
    }

    @Override // com.mj.callapp.databinding.SignInBinding
    public void setSignInModel(@Nullable SignInViewModel signInModel) {
        this.signInModel = signInModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 65 is the id setVariable routes here; bit 4 is in both masks, so every bound view is
        // refreshed.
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
            // Overwrites pending bits with bit 8, which both masks include.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number selects the handler: 0 for the state field, 1 for the network flag, and
        // any other slot is ignored.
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
        // Only variable id 65 belongs to this layout; any other id returns false.
        if (65 != variableId) {
            return false;
        }
        setSignInModel((SignInViewModel) variable);
        return true;
    }
}
