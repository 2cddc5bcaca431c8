/*
 * Binds a CallViewModel's observable call state to the call-control icons: their enabled and
 * checked states, backgrounds, visibility and click handlers. Each observable is registered in a
 * numbered slot. A change in a slot reaches onFieldChange, whose handler ORs one bit into a shared
 * dirty mask under the binding's lock. executeBindings takes and clears that mask, recomputes only
 * the values whose mask bits are set, and writes them to the views. setViewModel and invalidateAll
 * set bits 512 and 1024, which every mask contains, so either one forces a full pass; six small
 * listener classes forward clicks to view-model methods.
 */
package com.mj.callapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.call.CallViewModel;

import app.binding2.BindingUtils;

/**
 * The icon views and the viewModel field used below are inherited from CallControlsBinding, which
 * receives them through the private constructor's super call.
 */
public class CallScreenBinding extends CallControlsBinding {

    /**
     * This layout has no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for the views that mapBindings finds by id; it
     * is filled once in the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 8 become the two LinearLayoutCompat arguments passed to the superclass
        // constructor.
        sViewsWithIds.put(AppResources.ViewIds.EXTRA_ICON_ONE, 7);
        sViewsWithIds.put(AppResources.ViewIds.EXTRA_ICON_TWO, 8);
    }

    // views
    @NonNull
    private final LinearLayoutCompat contentLayout;
    /**
     * previewImage comes from slot 6 and is kept here rather than in the superclass; a pass only
     * disables it on full invalidation and gives it listener six.
     */
    @NonNull
    private final AppCompatImageView previewImage;
    // listeners
    private ClickListenerOne clickListenerOne;
    /**
     * The listener fields are cached so each rebind reuses the same instance and only swaps the
     * view model it forwards to.
     */
    private ClickListenerTwo clickListenerTwo;
    private ClickListenerThree clickListenerThree;
    private ClickListenerFour clickListenerFour;
    private ClickListenerFive clickListenerFive;
    private ClickListenerSix clickListenerSix;
    // dirty flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 9-slot array that the private constructor
     * unpacks; dirtyFlags starts at -1 but invalidateAll in that constructor replaces it with 1024
     * before any pass runs.
     */
    public CallScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CallScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 here is the number of observable registration slots, 0 to 8, that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 9,
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5],
                (LinearLayoutCompat) bindings[7],
                (LinearLayoutCompat) bindings[8],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4]
        );
        // mapBindings locates these views by their tags, and the tags are cleared once the views
        // are held in fields.
        this.muteIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.endCallIcon.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[0];
        this.contentLayout.setTag(null);
        this.previewImage = (AppCompatImageView) bindings[6];
        this.previewImage.setTag(null);
        this.holdIcon.setTag(null);
        this.recordIcon.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 isConnected, 1 isSingleHeldCall, 2
     * isRatingBlocked, 3 and 5 isMuted, 4 and 7 isSpeakerOn, 6 hasActiveCall, 8 getCallCount. An
     * unknown slot returns false, so no rebind is requested.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: return onObservable0Changed((ObservableBoolean) object, fieldId);
            case 1: return onObservable1Changed((ObservableBoolean) object, fieldId);
            case 2: return onObservable2Changed((ObservableBoolean) object, fieldId);
            case 3: return onObservable3Changed((ObservableBoolean) object, fieldId);
            case 4: return onObservable4Changed((ObservableBoolean) object, fieldId);
            case 5: return onObservable5Changed((ObservableBoolean) object, fieldId);
            case 6: return onObservable6Changed((ObservableBoolean) object, fieldId);
            case 7: return onObservable7Changed((ObservableBoolean) object, fieldId);
            case 8: return onObservable8Changed((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 is the whole-object change an observable reports on set; returning true asks
     * the base class to schedule a rebind. Bit 2 matches only masks 2047 and 1538, so just the
     * speakerIcon background is recomputed.
     */
    private boolean onObservable1Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 matches only mask 1792, so a change in call count recomputes nothing but
     * recordIcon's visibility.
     */
    private boolean onObservable8Changed(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 matches mask 1537, which re-reads isConnected and reapplies muteIcon's enabled state.
     */
    private boolean onObservable0Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 matches mask 1552, which picks endCallIcon's drawable.
     */
    private boolean onObservable4Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 matches mask 1664, which sets endCallIcon's checked background.
     */
    private boolean onObservable7Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 matches mask 1544, which sets holdIcon's checked background.
     */
    private boolean onObservable3Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 matches mask 1568, which picks holdIcon's drawable.
     */
    private boolean onObservable5Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 falls inside mask 1604, so a rating-blocked change re-runs the hasActiveCall block,
     * and that block is what enables the rating re-read.
     */
    private boolean onObservable2Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 also matches mask 1604 and recomputes the speakerIcon visibility.
     */
    private boolean onObservable6Changed(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }


    @Override protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every read of the view model is null-guarded, so a null model leaves the defaults
        // declared here: false, 0, null drawables and null listeners.
        CallViewModel viewModel = this.viewModel;
        boolean hasActiveCall = false;
        boolean isConnectedGet = false;
        ClickListenerSix clickListenerSix = null;
        boolean hasEarpiece = false;
        ClickListenerThree clickListenerThree = null;
        boolean isMutedGet = false;
        int recordVisibility = 0;
        ClickListenerOne clickListenerOne = null;
        ClickListenerFour clickListenerFour = null;
        boolean singleHeldChecked = false;
        Drawable holdDrawable = null;
        Drawable singleHeldDrawable = null;
        ClickListenerFive clickListenerFive = null;
        ClickListenerTwo clickListenerTwo = null;
        Drawable endCallDrawable = null;
        boolean speakerOnChecked = false;
        // 2047 covers bits 0 to 10, which are all the bits set from outside; higher bits are only
        // added to the local copy during this pass.
        if ((dirtyFlags & 2047) != 0) {
            if ((dirtyFlags & 1537) != 0) {
                ObservableBoolean isConnected = null;
                if (viewModel != null) {
                    isConnected = viewModel.isConnected();
                }
                // updateRegistration moves slot 0's listener to the current observable, or clears
                // it on null, so a replaced view model stops notifying this binding.
                updateRegistration(0, isConnected);
                if (isConnected != null) {
                    isConnectedGet = isConnected.get();
                }
            }
            if ((dirtyFlags & 1538) != 0) {
                ObservableBoolean isSingleHeld = null;
                if (viewModel != null) {
                    isSingleHeld = viewModel.isSingleHeldCall();
                }
                updateRegistration(1, isSingleHeld);
                boolean isSingleHeldGet = false;
                if (isSingleHeld != null) {
                    isSingleHeldGet = isSingleHeld.get();
                }
                if ((dirtyFlags & 1538) != 0) {
                    if (isSingleHeldGet) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
                if (isSingleHeldGet) {
                    // The drawable is resolved with speakerIcon's context and chosen by
                    // isSingleHeld.
                    singleHeldDrawable = AppCompatResources.getDrawable(this.speakerIcon.getContext(), AppResources.DrawableResources.SINGLE_HELD_ON);
                } else {
                    singleHeldDrawable = AppCompatResources.getDrawable(this.speakerIcon.getContext(), AppResources.DrawableResources.SINGLE_HELD_OFF);
                }
                singleHeldChecked = ViewDataBinding.safeUnbox(isSingleHeldGet);
            }
            // Mask 1536 matches only a view-model change or full invalidation, so listeners and
            // hasEarpiece are refreshed only then.
            if ((dirtyFlags & 1536) != 0) {
                if (viewModel != null) {
                    if (this.clickListenerOne == null) {
                        clickListenerOne = new ClickListenerOne();
                        this.clickListenerOne = clickListenerOne;
                    } else {
                        clickListenerOne = this.clickListenerOne;
                    }
                    // setCallViewModel returns the listener itself for a non-null model, so the
                    // local variable stays the cached instance.
                    clickListenerOne = clickListenerOne.setCallViewModel(viewModel);
                    // hasEarpiece is a plain getter, not an observable, so a change in it shows
                    // only after the next setViewModel or invalidateAll.
                    hasEarpiece = viewModel.getHasEarpiece();
                    if (this.clickListenerTwo == null) {
                        clickListenerTwo = new ClickListenerTwo();
                        this.clickListenerTwo = clickListenerTwo;
                    } else {
                        clickListenerTwo = this.clickListenerTwo;
                    }
                    clickListenerTwo = clickListenerTwo.setCallViewModel(viewModel);
                    if (this.clickListenerThree == null) {
                        clickListenerThree = new ClickListenerThree();
                        this.clickListenerThree = clickListenerThree;
                    } else {
                        clickListenerThree = this.clickListenerThree;
                    }
                    clickListenerThree = clickListenerThree.setCallViewModel(viewModel);
                    if (this.clickListenerFour == null) {
                        clickListenerFour = new ClickListenerFour();
                        this.clickListenerFour = clickListenerFour;
                    } else {
                        clickListenerFour = this.clickListenerFour;
                    }
                    clickListenerFour = clickListenerFour.setCallViewModel(viewModel);
                    if (this.clickListenerFive == null) {
                        clickListenerFive = new ClickListenerFive();
                        this.clickListenerFive = clickListenerFive;
                    } else {
                        clickListenerFive = this.clickListenerFive;
                    }
                    clickListenerFive = clickListenerFive.setCallViewModel(viewModel);
                    if (this.clickListenerSix == null) {
                        clickListenerSix = new ClickListenerSix();
                        this.clickListenerSix = clickListenerSix;
                    } else {
                        clickListenerSix = this.clickListenerSix;
                    }
                    clickListenerSix = clickListenerSix.setCallViewModel(viewModel);
                }
                if ((dirtyFlags & 1536) != 0) {
                    if (hasEarpiece) {
                        // Bit 524288 (no earpiece) is what enables the isEnabled read further
                        // down.
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
            }
            // isMuted in slot 3 drives holdIcon's checked background.
            if ((dirtyFlags & 1544) != 0) {
                ObservableBoolean isMuted = null;
                if (viewModel != null) {
                    isMuted = viewModel.isMuted();
                }
                updateRegistration(3, isMuted);
                if (isMuted != null) {
                    isMutedGet = isMuted.get();
                }
            }
            // isSpeakerOn in slot 4 picks endCallIcon's drawable.
            if ((dirtyFlags & 1552) != 0) {
                ObservableBoolean isSpeakerOn = null;
                if (viewModel != null) {
                    isSpeakerOn = viewModel.isSpeakerOn();
                }
                updateRegistration(4, isSpeakerOn);
                boolean isSpeakerOnGet = false;
                if (isSpeakerOn != null) {
                    isSpeakerOnGet = isSpeakerOn.get();
                }
                if ((dirtyFlags & 1552) != 0) {
                    if (isSpeakerOnGet) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                if (isSpeakerOnGet) {
                    endCallDrawable = AppCompatResources.getDrawable(this.endCallIcon.getContext(), AppResources.DrawableResources.END_CALL_ACTIVE);
                } else {
                    endCallDrawable = AppCompatResources.getDrawable(this.endCallIcon.getContext(), AppResources.DrawableResources.END_CALL_INACTIVE);
                }
            }
            // The same isMuted observable is registered again in slot 5, so one change sets both
            // bit 8 and bit 32; this slot picks holdIcon's drawable.
            if ((dirtyFlags & 1568) != 0) {
                ObservableBoolean isMuted = null;
                if (viewModel != null) {
                    isMuted = viewModel.isMuted();
                }
                updateRegistration(5, isMuted);
                boolean isMutedHoldGet = false;
                if (isMuted != null) {
                    isMutedHoldGet = isMuted.get();
                }
                if ((dirtyFlags & 1568) != 0) {
                    if (isMutedHoldGet) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                if (isMutedHoldGet) {
                    holdDrawable = AppCompatResources.getDrawable(this.holdIcon.getContext(), AppResources.DrawableResources.HOLD_ACTIVE);
                } else {
                    holdDrawable = AppCompatResources.getDrawable(this.holdIcon.getContext(), AppResources.DrawableResources.HOLD_INACTIVE);
                }
            }
            // Because mask 1604 includes bit 4, a rating change lands here too; a true
            // hasActiveCall sets local bit 4096, which gates the rating read below.
            if ((dirtyFlags & 1604) != 0) {
                ObservableBoolean hasActive = null;
                if (viewModel != null) {
                    hasActive = viewModel.getHasActiveCall();
                }
                updateRegistration(6, hasActive);
                boolean hasActiveGet = false;
                if (hasActive != null) {
                    hasActiveGet = hasActive.get();
                }
                hasActiveCall = ViewDataBinding.safeUnbox(hasActiveGet);
                if ((dirtyFlags & 1604) != 0) {
                    if (hasActiveCall) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
            }
            // isSpeakerOn in slot 7 sets endCallIcon's checked background.
            if ((dirtyFlags & 1664) != 0) {
                ObservableBoolean isSpeakerOn = null;
                if (viewModel != null) {
                    isSpeakerOn = viewModel.isSpeakerOn();
                }
                updateRegistration(7, isSpeakerOn);
                boolean isSpeakerOnGet = false;
                if (isSpeakerOn != null) {
                    isSpeakerOnGet = isSpeakerOn.get();
                }
                speakerOnChecked = ViewDataBinding.safeUnbox(isSpeakerOnGet);
            }
            if ((dirtyFlags & 1792) != 0) {
                ObservableInt countObservable = null;
                if (viewModel != null) {
                    countObservable = viewModel.getCallCount();
                }
                updateRegistration(8, countObservable);
                int countObservableGet = 0;
                if (countObservable != null) {
                    countObservableGet = countObservable.get();
                }
                // Only a count of exactly 2 shows recordIcon; for example 2 gives VISIBLE, while 1
                // or 3 gives GONE.
                boolean hasTwoCalls = ViewDataBinding.safeUnbox(Integer.valueOf(countObservableGet)) == 2;
                if ((dirtyFlags & 1792) != 0) {
                    if (hasTwoCalls) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if (hasTwoCalls) {
                    recordVisibility = View.VISIBLE;
                } else {
                    recordVisibility = View.GONE;
                }
            }
        }
        boolean notRatingBlocked = false;
        // The rating is read and registered in slot 2 only when this pass found an active call.
        if ((dirtyFlags & 4096) != 0) {
            ObservableBoolean isRating = null;
            if (viewModel != null) {
                isRating = viewModel.isRatingBlocked();
            }
            updateRegistration(2, isRating);
            boolean isRatingGet = false;
            if (isRating != null) {
                isRatingGet = isRating.get();
            }
            notRatingBlocked = ViewDataBinding.safeUnbox(!isRatingGet);
        }
        boolean endCallEnabled = false;
        // Combined with the hasEarpiece step below, endCallEnabled works out to hasEarpiece or
        // isEnabled(): no earpiece and isEnabled true gives enabled, and an earpiece gives enabled
        // whatever isEnabled returns.
        if ((dirtyFlags & 524288) != 0 && viewModel != null) {
            endCallEnabled = viewModel.isEnabled();
        }
        int speakerVisibility = 0;
        // speakerIcon shows only with an active call that is not rating-blocked: an active call
        // with rating blocked, or no active call, both give GONE.
        if ((dirtyFlags & 1604) != 0) {
            if (!hasActiveCall) {
                notRatingBlocked = false;
            }
            if ((dirtyFlags & 1604) != 0) {
                if (notRatingBlocked) {
                    dirtyFlags |= 16777216;
                } else {
                    dirtyFlags |= 8388608;
                }
            }
            if (notRatingBlocked) {
                speakerVisibility = View.VISIBLE;
            } else {
                speakerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 1536) != 0) {
            if (hasEarpiece) {
                endCallEnabled = true;
            }
        } else {
            // Without bit 1536, endCallEnabled is never applied, because its setter is inside the
            // same mask below.
            endCallEnabled = false;
        }
        if ((dirtyFlags & 1537) != 0) {
            BindingUtils.setEnabledState(this.muteIcon, isConnectedGet);
        }
        // The mapping is muteIcon to listener four (onClickDialPad), endCallIcon to two
        // (onClickSpeaker), previewImage to six (onClickAddCall), holdIcon to one (onClickMute)
        // and recordIcon to five (onClickSwapCall); with a null model all of them receive null.
        if ((dirtyFlags & 1536) != 0) {
            BindingUtils.setGuardedClick(this.muteIcon, clickListenerFour, true);
            // speakerIcon gets listener three (onClickUnholdCall) through the plain
            // setOnClickListener rather than setGuardedClick.
            this.speakerIcon.setOnClickListener(clickListenerThree);
            BindingUtils.setEnabledState(this.endCallIcon, endCallEnabled);
            BindingUtils.setGuardedClick(this.endCallIcon, clickListenerTwo, true);
            BindingUtils.setGuardedClick(this.previewImage, clickListenerSix, true);
            BindingUtils.setGuardedClick(this.holdIcon, clickListenerOne, true);
            BindingUtils.setGuardedClick(this.recordIcon, clickListenerFive, true);
        }
        if ((dirtyFlags & 1604) != 0) {
            this.speakerIcon.setVisibility(speakerVisibility);
        }
        // speakerIcon's checked state and then its drawable both follow isSingleHeld.
        if ((dirtyFlags & 1538) != 0) {
            BindingUtils.setCheckedBackground(this.speakerIcon, singleHeldChecked);
            ViewBindingAdapter.setBackground(this.speakerIcon, singleHeldDrawable);
        }
        if ((dirtyFlags & 1664) != 0) {
            BindingUtils.setCheckedBackground(this.endCallIcon, speakerOnChecked);
        }
        if ((dirtyFlags & 1552) != 0) {
            ViewBindingAdapter.setBackground(this.endCallIcon, endCallDrawable);
        }
        // Bit 1024 is set only by invalidateAll, so previewImage is disabled on full passes and
        // left alone on later ones.
        if ((dirtyFlags & 1024) != 0) {
            BindingUtils.setEnabledState(this.previewImage, false);
        }
        if ((dirtyFlags & 1544) != 0) {
            BindingUtils.setCheckedBackground(this.holdIcon, isMutedGet);
        }
        if ((dirtyFlags & 1568) != 0) {
            ViewBindingAdapter.setBackground(this.holdIcon, holdDrawable);
        }
        if ((dirtyFlags & 1792) != 0) {
            this.recordIcon.setVisibility(recordVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is replaced rather than ORed, which drops pending bits, but 1024 lies in
            // every mask so nothing is skipped.
            dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 1024, counts as pending until executeBindings
            // zeroes the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the variable id for viewModel, the same id this class notifies on in setViewModel;
        // any other id returns false.
        if (65 == variableId) {
            setViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 512 lies in every mask, so a new model re-registers all observables, rebinds the
            // listeners and re-reads hasEarpiece.
            dirtyFlags |= 512;
        }
        // Observers of this binding's viewModel property are told it changed before the rebind is
        // requested.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Forwards clicks to onClickMute and is attached to holdIcon.
     */
    public static class ClickListenerOne implements View.OnClickListener {
        private CallViewModel callViewModel;

        public ClickListenerOne setCallViewModel(CallViewModel callViewModel) {
            this.callViewModel = callViewModel;
            // A null model makes this return null, so executeBindings installs no listener rather
            // than one that forwards to nothing.
            return (this.callViewModel == null) ? (null) : this;
        }

        @Override
        public void onClick(View arg0) {
            // This runs only after setCallViewModel returned this, which requires a non-null
            // model.
            this.callViewModel.onClickMute(arg0);
        }
    }


    /**
     * Forwards clicks to onClickSpeaker and is attached to endCallIcon.
     */
    public static class ClickListenerTwo implements View.OnClickListener {
        private CallViewModel callViewModel;

        public ClickListenerTwo setCallViewModel(CallViewModel callViewModel) {
            this.callViewModel = callViewModel;
            return (this.callViewModel == null) ? (null) : this;
        }

        @Override
        public void onClick(View arg0) {
            this.callViewModel.onClickSpeaker(arg0);
        }
    }


    /**
     * Forwards clicks to onClickUnholdCall and is attached to speakerIcon.
     */
    public static class ClickListenerThree implements View.OnClickListener {
        private CallViewModel callViewModel;

        public ClickListenerThree setCallViewModel(CallViewModel callViewModel) {
            this.callViewModel = callViewModel;
            return (this.callViewModel == null) ? (null) : this;
        }

        @Override
        public void onClick(View arg0) {
            this.callViewModel.onClickUnholdCall(arg0);
        }
    }


    /**
     * Forwards clicks to onClickDialPad and is attached to muteIcon.
     */
    public static class ClickListenerFour implements View.OnClickListener {
        private CallViewModel callViewModel;

        public ClickListenerFour setCallViewModel(CallViewModel callViewModel) {
            this.callViewModel = callViewModel;
            return (this.callViewModel == null) ? (null) : this;
        }

        @Override
        public void onClick(View arg0) {
            this.callViewModel.onClickDialPad(arg0);
        }
    }


    /**
     * Forwards clicks to onClickSwapCall and is attached to recordIcon.
     */
    public static class ClickListenerFive implements View.OnClickListener {
        private CallViewModel callViewModel;

        public ClickListenerFive setCallViewModel(CallViewModel callViewModel) {
            this.callViewModel = callViewModel;
            return (this.callViewModel == null) ? (null) : this;
        }

        @Override
        public void onClick(View arg0) {
            this.callViewModel.onClickSwapCall(arg0);
        }
    }

    /**
     * Forwards clicks to onClickAddCall and is attached to previewImage.
     */
    public static class ClickListenerSix implements View.OnClickListener {
        private CallViewModel callViewModel;

        public ClickListenerSix setCallViewModel(CallViewModel callViewModel) {
            this.callViewModel = callViewModel;
            return (this.callViewModel == null) ? (null) : this;
        }

        @Override
        public void onClick(View arg0) {
            this.callViewModel.onClickAddCall(arg0);
        }
    }
}
