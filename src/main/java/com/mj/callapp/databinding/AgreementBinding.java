/*
 * Binds the sign-up agreement screen to a SignUpViewModel by watching three of its observable
 * fields: the agreement state, the sign-up state and the button-enabled flag. Each change sets a
 * bit in dirtyFlags and asks for a rebind. executeBindings then reads only the fields whose bits
 * are set and shows or hides the button container, fragment container, title text and content
 * layout. Bits 0x1, 0x2 and 0x4 stand for the three fields, 0x8 for a new view model and 0x10 for
 * a full invalidation.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.agreement.AgreementState;
import com.mj.callapp.ui.gui.signup.SignUpState;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public class AgreementBinding extends SignUpFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // There are no included layouts and no id-only views, so mapBindings locates every view
        // through its binding tag.
        includes = null;
        viewsWithIds = null;
    }

    /**
     * Starts with every bit set so the binding counts as dirty from creation, and the
     * constructor's invalidateAll then narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat contentLayout;

    public AgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views, read by the private constructor as 0 root, 1
        // button container, 2 fragment container, 3 content layout and 4 title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private AgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registration ids 0, 1 and 2 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayoutCompat)bindings[1], (FrameLayout)bindings[2], (TextView)bindings[4]);
        this.buttonContainer.setTag(null);
        this.fragmentContainer.setTag(null);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayoutCompat)bindings[3];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first rebind finds all views in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every group mask (0x19, 0x1b, 0x1c), so the next pass rereads
                // all three fields.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 65 is handled; any other id changes nothing and returns false.
        if (65 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in all three group masks, so a new view model rereads every field and
            // moves each listener onto the new model's observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration: 0 agreement state, 1
        // sign-up state, 2 button-enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeAgreementState((ObservableField<AgreementState>) object, fieldId);
            case 1 :
                return onChangeSignupState((ObservableField<SignUpState>) object, fieldId);
            case 2 :
                return onChangeBooleanState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreementState(ObservableField<AgreementState> ViewModelAgreementState, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignupState(ObservableField<SignUpState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanState(ObservableField<Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelButtonEnabledViewVISIBLEViewGONE = 0;
        int uiStateViewVISIBLEViewGONE = 0;
        Boolean viewModelButtonEnabledGet = null;
        ObservableField<AgreementState> viewModelAgreementState = null;
        AgreementState uiState = null;
        ObservableField<SignUpState> viewModelState = null;
        ObservableField<Boolean> viewModelButtonEnabled = null;
        SignUpViewModel viewModel = this.viewModel;
        SignUpState viewModelStateGet = null;
        boolean uiStateLOADING = false;
        boolean uiStateNotLOADING = false;
        boolean viewModelStateLOADING = false;
        boolean contentLayoutState = false;

        // If none of the five input bits is set, no field is read and every later check fails, so
        // no view changes.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers a full invalidation, a new view model or an agreement-state change.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.agreementState
                    viewModelAgreementState = (viewModel != null) ? viewModel.getAgreementState() : null;
                    // Registering slot 0 on the current observable lets its later changes reach
                    // onChangeAgreementState.
                    updateRegistration(0, viewModelAgreementState);

                    if (viewModelAgreementState != null) {
                        // read viewModel.agreementState.get()
                        uiState = viewModelAgreementState.get();
                    }

                    // A null view model or field value leaves uiState null, which counts as not
                    // LOADING, so the fragment container is shown and the title hidden.
                    uiStateNotLOADING = (uiState) != (AgreementState.LOADING);
                    uiStateLOADING = (uiState) == (AgreementState.LOADING);
                if((dirtyFlags & 0x19L) != 0) {
                    if(uiStateLOADING) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read uiState == LOADING ? View.VISIBLE : View.GONE
                    uiStateViewVISIBLEViewGONE = (uiStateLOADING) ? (View.VISIBLE) : (View.GONE);
            }

            // 0x1b adds the sign-up bit 0x2 and also keeps the agreement bit 0x1, because the
            // content layout depends on both states.
            if ((dirtyFlags & 0x1bL) != 0) {

                    // read viewModel.getState()
                    viewModelState = (viewModel != null) ? viewModel.getState() : null;
                    updateRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.getState().get()
                        viewModelStateGet = viewModelState.get();
                    }

                    // read viewModel.getState().get() == LOADING
                    viewModelStateLOADING = (viewModelStateGet) == (SignUpState.LOADING);
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelStateLOADING) {
                            // Of the branch bits set here, 0x200 (not LOADING) is the one tested
                            // after this group, where it triggers a read of the agreement state.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            // 0x1c covers a full invalidation, a new view model or a button-enabled change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.getButtonEnabled()
                    viewModelButtonEnabled = (viewModel != null) ? viewModel.getButtonEnabled() : null;
                    updateRegistration(2, viewModelButtonEnabled);

                    if (viewModelButtonEnabled != null) {
                        // read viewModel.getButtonEnabled().get()
                        viewModelButtonEnabledGet = viewModelButtonEnabled.get();
                    }

                    // A null Boolean unboxes to false, so a missing view model or value hides the
                    // button container.
                    boolean viewModelButtonEnabledUnboxed = ViewDataBinding.safeUnbox(viewModelButtonEnabledGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelButtonEnabledUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read boolean(viewModel.getButtonEnabled().get()) ? View.VISIBLE : View.GONE
                    viewModelButtonEnabledViewVISIBLEViewGONE = ((viewModelButtonEnabledUnboxed) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // the sign-up state is not LOADING, so the agreement state decides
        if ((dirtyFlags & 0x200L) != 0) {

                // Example: only the sign-up state changes, to a non-LOADING value, so the flags
                // are 0x2. The 0x19 group was skipped, and this read supplies uiState so that
                // contentLayoutState equals uiStateLOADING.
                if (viewModel != null) {
                    viewModelAgreementState = viewModel.getAgreementState();
                }
                updateRegistration(0, viewModelAgreementState);

                if (viewModelAgreementState != null) {
                    uiState = viewModelAgreementState.get();
                }

                uiStateLOADING = (uiState) == (AgreementState.LOADING);
            if((dirtyFlags & 0x19L) != 0) {
                if(uiStateLOADING) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {
                // The content layout is shown when either the sign-up state or the agreement state
                // is LOADING.
                contentLayoutState = viewModelStateLOADING ? true : uiStateLOADING;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.buttonContainer.setVisibility(viewModelButtonEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The fragment container and the title text take opposite visibility from the same
            // agreement state.
            BindingUtils.setVisibleOrGone(this.fragmentContainer, uiStateNotLOADING);
            this.titleText.setVisibility(uiStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingUtils.setVisibleOrGone(this.contentLayout, contentLayoutState);
        }
    }
}
