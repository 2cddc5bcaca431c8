/*
 * Binds the voicemail list screen: a floating action button, an empty-state container holding an
 * included voicemail_empty_state layout, and a list found by id. Two variables feed it. The
 * voicemail view model supplies the button's click handler and is passed into the included
 * binding, and the fragment's fabState ObservableBoolean decides whether the button is shown.
 * Setters and observable changes set dirty bits and request a rebind. executeBindings reads the
 * bits under the lock, updates only the affected views, then runs the included binding.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mj.callapp.R;
import com.mj.callapp.ui.view.EmptyRecyclerView;

import app.binding2.BindingUtils;

public class VoicemailBinding2 extends VoicemailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The empty-state layout is included inside slot 1, the empty container, and its binding
        // lands in slot 3 of the five-slot array.
        sIncludes.setIncludes(1, new String[]{"voicemail_empty_state"},
                        new int[]{3},
                        new int[]{R.layout.voicemail_empty_state});
        sViewsWithIds = new SparseIntArray();
        // The list has no expressions, so it is found by id and placed in slot 4.
        sViewsWithIds.put(R.id.list_view, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;
    @Nullable
    private final VoicemailItemBinding mboundView3;
    /**
     * Created on first need and then reused. Each pass only retargets it to the current view
     * model.
     */
    private VoicemailBinding2.ClickListener mClickListener;

    public VoicemailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VoicemailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked. Only fabState is tracked, under local
        // id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (FloatingActionButton) bindings[2]
            , (EmptyRecyclerView) bindings[4]
            );
        this.emptyContainer.setTag(null);
        this.fab.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mboundView3 = (VoicemailItemBinding) bindings[3];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding( this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies in both masks, 0xa and 0xd, so every bound
                // view is redone. The included binding keeps its own flags, so it is invalidated
                // separately.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 65 carries the view model and id 24 carries the fragment. Any other id returns false.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.voicemail.VoicemailViewModel) variable);
        }
        else if (24 == variableId) {
            setFragment((com.mj.callapp.ui.gui.voicemail.VoicemailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.mj.callapp.ui.gui.voicemail.VoicemailFragment VoicemailViewModel) {
        this.fragment = VoicemailViewModel;
        synchronized(this) {
            // 0x4 is only in mask 0xd: a new fragment changes the button's visibility, not its
            // click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.voicemail.VoicemailViewModel Voicemail) {
        this.viewModel = Voicemail;
        synchronized(this) {
            // 0x2 is only in mask 0xa: a new view model changes the click handler and the included
            // binding's voicemail.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its lifecycle-aware data is observed under
        // the same lifecycle.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the fabState observable registered in executeBindings.
            case 0 :
                return onChangeVoicemailViewModelFabState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVoicemailViewModelFabState(ObservableBoolean VoicemailViewModelFabState, int fieldId) {
        // Only a change reported with field id 0 dirties the binding. Returning true tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // Voicemail holds the view model and VoicemailViewModel holds the fragment. The names do
        // not match the types, so go by the declared types.
        com.mj.callapp.ui.gui.voicemail.VoicemailViewModel Voicemail = this.viewModel;
        com.mj.callapp.ui.gui.voicemail.VoicemailFragment VoicemailViewModel = this.fragment;
        ObservableBoolean voicemailViewModelGetFabState = null;
        int VoicemailViewModelGetFabState1 = 0;
        VoicemailBinding2.ClickListener voicemailViewModelCallOver = null;
        boolean voicemailViewModelGetFabStateGet = false;

        // Mask 0xa means a new view model (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null view model the listener stays null, so the button ends up with no
                // click handler.
                if (Voicemail != null) {
                    // read Voicemail::onCallVoicemailClicked
                    voicemailViewModelCallOver = (((mClickListener == null) ? (mClickListener = new VoicemailBinding2.ClickListener()) : mClickListener).withVoicemail(Voicemail));
                }
        }
        // Mask 0xd means a fabState change (0x1), a new fragment (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (VoicemailViewModel != null) {
                    // read VoicemailViewModel.fabState
                    voicemailViewModelGetFabState = VoicemailViewModel.getFabState();
                }
                // Runs even when the observable is null, which drops the listener on any earlier
                // fabState once the fragment or its state changes.
                updateRegistration(0, voicemailViewModelGetFabState);

                if (voicemailViewModelGetFabState != null) {
                    // read VoicemailViewModel.getFabState().get()
                    voicemailViewModelGetFabStateGet = voicemailViewModelGetFabState.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(voicemailViewModelGetFabStateGet) {
                        // Bits 0x20 and 0x10 only mark the chosen branch on the local copy, and
                        // nothing later reads them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read VoicemailViewModel.getFabState().get() ? 0 : 8
                VoicemailViewModelGetFabState1 = ((voicemailViewModelGetFabStateGet) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            BindingUtils.setGuardedClick(this.fab, voicemailViewModelCallOver, true);
                // The included empty-state binding receives the same view model that drives the
                // click handler.
                this.mboundView3.setVoicemail(Voicemail);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: fabState true gives 0 (View.VISIBLE). False, a null state or a null
            // fragment gives 8 (View.GONE).
            this.fab.setVisibility(VoicemailViewModelGetFabState1);
        }
        // Runs after this binding's own views are set, so the included layout applies the view
        // model assigned just above.
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener{
        private com.mj.callapp.ui.gui.voicemail.VoicemailViewModel value;
        public VoicemailBinding2.ClickListener withVoicemail(com.mj.callapp.ui.gui.voicemail.VoicemailViewModel value) {
            this.value = value;
            // Returning null for a null view model means no click handler is installed rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the view model stored by the most recent withVoicemail call.
            this.value.onCallVoicemailClicked(arg0); 
        }
}
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): voicemailViewModel.getFabState()
        flag 1 (0x2L): voicemail
        flag 2 (0x4L): voicemailViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): voicemailViewModel.getFabState().get() ? 0 : 8
        flag 5 (0x20L): voicemailViewModel.getFabState().get() ? 0 : 8
    flag mapping end*/
}
