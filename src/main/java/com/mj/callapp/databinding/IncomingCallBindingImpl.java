/*
 * Connects an IncomingCallViewModel (the presenter) and an IncomingCallActivity to the
 * incoming-call screen's avatar, texts, buttons and loading panels. While binding, executeBindings
 * reads eleven observables from the two objects and registers each one under a local id from 0 to
 * 10 with updateRegistration. A later change in one of them reaches onFieldChange, which turns the
 * id into one bit of mDirtyFlags, so the next pass redoes only the work tied to that bit.
 * Replacing the presenter, replacing the activity or calling invalidateAll sets a wider bit that
 * every dependent mask includes, forcing that source's observables to be read and registered
 * again. Clicks go through four small listener objects that are created once and re-pointed at the
 * current presenter on each rebind.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity;
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel;

import app.binding2.BindingUtils;

public class IncomingCallBindingImpl extends IncomingCallBinding {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression, so it is located by view id and given slot 13,
        // after the root and the twelve tagged views in slots 0 to 12.
        sViewsWithIds.put(AppResources.ViewIds.incomingCallDivider, 13);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRootLayout;
    @NonNull
    private final android.widget.FrameLayout mBoundView11;
    @NonNull
    private final android.widget.FrameLayout mBoundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mBoundView8;
    @NonNull
    private final android.widget.FrameLayout mBoundView9;
    // listeners
    private IncomingCallBindingImpl.AcceptClickListener mAcceptClickListener;
    private IncomingCallBindingImpl.AnswerAndRejectClickListener mAnswerAndRejectClickListener;
    private IncomingCallBindingImpl.DeclineClickListener mDeclineClickListener;
    private IncomingCallBindingImpl.AnswerClickListener mAnswerClickListener;

    public IncomingCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are fourteen slots: the root in 0, the bound views in 1 to 12 and the divider in
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncomingCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable ids this binding registers, matching cases 0 to 10
        // in onFieldChange. The views passed here become the superclass's public fields.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[13]
            );
        this.backgroundImage.setTag(null);
        this.overlayImage.setTag(null);
        this.declineButton.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        this.durationText.setTag(null);
        // Views that need updating but have no public field are kept here under their slot
        // numbers.
        this.mRootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBoundView11 = (android.widget.FrameLayout) bindings[11];
        this.mBoundView11.setTag(null);
        this.mBoundView6 = (android.widget.FrameLayout) bindings[6];
        this.mBoundView6.setTag(null);
        this.mBoundView8 = (androidx.appcompat.widget.AppCompatImageButton) bindings[8];
        this.mBoundView8.setTag(null);
        this.mBoundView9 = (android.widget.FrameLayout) bindings[9];
        this.mBoundView9.setTag(null);
        setRootTag(root);
        // Starting fully invalid makes the first pass read every observable, and so register every
        // listener the current presenter and activity allow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the invalidate-all bit; every mask tested in executeBindings contains
                // it, so this bit alone re-runs all branches.
                mDirtyFlags = 0x2000L;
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

    // 65 is the presenter variable id, 1 the activity variable id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the two handled returns false and leaves both fields untouched.
        boolean variableSet = true;
        if (65 == variableId) {
            setPresenter((IncomingCallViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((IncomingCallActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable IncomingCallViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Every mask that reads from the presenter contains 0x800, so a new presenter re-reads
            // all ten of its observables and moves their registrations from the old model to the
            // new one.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable IncomingCallActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x1000 appears only in the 0x3100 mask, so a new activity refreshes only the loading
            // panels.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and case n sets bit 1 << n. For
        // example, a change to the ObservableInt registered as 5 sets 0x20, and the next pass
        // reruns only the state-label read and nameText.setText. Returning false for any other id
        // tells the base class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBoolean0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelString1((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelUri((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 3 :
                return onChangeViewModelString3((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelString4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInt5((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelInt6((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelInt7((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelBoolean9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelString10((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBoolean0(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        // An ObservableBoolean, ObservableInt or ObservableField notifies with field id 0 when its
        // value is set. Other ids return false, so no rebind follows. The ten handlers below
        // follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelString1(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUri(androidx.databinding.ObservableField<android.net.Uri> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelString3(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelString4(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInt5(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInt6(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInt7(androidx.databinding.ObservableInt ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolean(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolean9(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelString10(androidx.databinding.ObservableField<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets bits for another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IncomingCallViewModel viewModel = this.presenter;
        IncomingCallActivity activity = this.activity;
        int durationVisibility = 0;
        String viewModelNumber = null;
        Uri viewModelAvatarUri = null;
        String viewModelStatus = null;
        String viewModelInitials = null;
        int viewModelNameRes = 0;
        IncomingCallBindingImpl.AcceptClickListener acceptClickListener = null;
        IncomingCallBindingImpl.AnswerAndRejectClickListener answerAndRejectClickListener = null;
        IncomingCallBindingImpl.DeclineClickListener declineClickListener = null;
        IncomingCallBindingImpl.AnswerClickListener answerClickListener = null;
        int viewModelInitialsBgAlpha = 0;
        int viewModelInitialsBgColorRes = 0;
        boolean viewModelAvatarIndicator = false;
        String viewModelDuration = null;
        boolean activityLoading = false;
        boolean activityLoadingNot = false;

        // 0x2eff is every presenter-related bit (0x1 to 0x80, 0x200, 0x400 and 0x800) plus
        // invalidate-all. It leaves out the activity bits 0x100 and 0x1000, which are handled in a
        // separate block below.
        if ((dirtyFlags & 0x2effL) != 0) {
            // 0x2801 is this observable's own bit plus presenter and invalidate-all. Each block
            // below uses the same pattern with its own bit, so one changed observable costs one
            // read.
            if ((dirtyFlags & 0x2801L) != 0) {
                ObservableBoolean durationVisibleObservable = null;
                if (viewModel != null) {
                    durationVisibleObservable = viewModel.getShowNumberOnly();
                }
                // Registering on each read moves the listener onto whatever observable the current
                // presenter returns; passing null when there is no presenter drops the old
                // listener.
                updateRegistration(0, durationVisibleObservable);
                boolean durationVisible = false;
                if (durationVisibleObservable != null) {
                    durationVisible = durationVisibleObservable.get();
                }
                // These bits are set on the local copy only; nothing later tests 0x4000 or 0x8000.
                if ((dirtyFlags & 0x2801L) != 0) {
                    if (durationVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Example: if getShowNumberOnly() holds true, durationText gets VISIBLE; if it
                // holds false, or there is no presenter, durationText gets GONE.
                durationVisibility = durationVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                ObservableField<String> numberObservable = null;
                if (viewModel != null) {
                    numberObservable = viewModel.getDisplayName();
                }
                updateRegistration(1, numberObservable);
                if (numberObservable != null) {
                    viewModelNumber = numberObservable.get();
                }
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                ObservableField<Uri> avatarUriObservable = null;
                if (viewModel != null) {
                    avatarUriObservable = viewModel.getAvatarUri();
                }
                updateRegistration(2, avatarUriObservable);
                if (avatarUriObservable != null) {
                    viewModelAvatarUri = avatarUriObservable.get();
                }
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                ObservableField<String> statusObservable = null;
                if (viewModel != null) {
                    statusObservable = viewModel.getOrganizationName();
                }
                updateRegistration(3, statusObservable);
                if (statusObservable != null) {
                    viewModelStatus = statusObservable.get();
                }
            }
            if ((dirtyFlags & 0x2810L) != 0) {
                ObservableField<String> initialsObservable = null;
                if (viewModel != null) {
                    initialsObservable = viewModel.getContactSubtitle();
                }
                updateRegistration(4, initialsObservable);
                if (initialsObservable != null) {
                    viewModelInitials = initialsObservable.get();
                }
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                ObservableInt nameResObservable = null;
                if (viewModel != null) {
                    nameResObservable = viewModel.getStateLabel();
                }
                updateRegistration(5, nameResObservable);
                // The value defaults to 0 when the presenter or its observable is missing.
                viewModelNameRes = safeUnbox(nameResObservable != null ? nameResObservable.get() : 0);
            }
            // The listeners depend on no observable, only on the presenter reference, so they are
            // rebuilt only on 0x800 or 0x2000. With a null presenter all four stay null.
            if ((dirtyFlags & 0x2800L) != 0 && viewModel != null) {
                // Each listener object is created on first use and reused afterwards; setValue
                // re-points it at the current presenter and returns the same instance.
                acceptClickListener = (((mAcceptClickListener == null) ? (mAcceptClickListener = new AcceptClickListener()) : mAcceptClickListener).setValue(viewModel));
                answerAndRejectClickListener = (((mAnswerAndRejectClickListener == null) ? (mAnswerAndRejectClickListener = new AnswerAndRejectClickListener()) : mAnswerAndRejectClickListener).setValue(viewModel));
                declineClickListener = (((mDeclineClickListener == null) ? (mDeclineClickListener = new DeclineClickListener()) : mDeclineClickListener).setValue(viewModel));
                answerClickListener = (((mAnswerClickListener == null) ? (mAnswerClickListener = new AnswerClickListener()) : mAnswerClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x2840L) != 0) {
                ObservableInt initialsBgAlphaObservable = null;
                if (viewModel != null) {
                    initialsBgAlphaObservable = viewModel.getAlpha();
                }
                updateRegistration(6, initialsBgAlphaObservable);
                if (initialsBgAlphaObservable != null) {
                    viewModelInitialsBgAlpha = initialsBgAlphaObservable.get();
                }
            }
            if ((dirtyFlags & 0x2880L) != 0) {
                ObservableInt initialsBgColorResObservable = null;
                if (viewModel != null) {
                    initialsBgColorResObservable = viewModel.getBackgroundColor();
                }
                updateRegistration(7, initialsBgColorResObservable);
                if (initialsBgColorResObservable != null) {
                    viewModelInitialsBgColorRes = initialsBgColorResObservable.get();
                }
            }
            // This block uses id 9 and bit 0x200, while id 8 belongs to the activity's loading
            // observable below, so the ids follow registration slots and not the order of the
            // getters.
            if ((dirtyFlags & 0x2a00L) != 0) {
                ObservableBoolean avatarIndicatorObservable = null;
                if (viewModel != null) {
                    avatarIndicatorObservable = viewModel.isRemoteCaller();
                }
                updateRegistration(9, avatarIndicatorObservable);
                if (avatarIndicatorObservable != null) {
                    viewModelAvatarIndicator = avatarIndicatorObservable.get();
                }
            }
            if ((dirtyFlags & 0x2c00L) != 0) {
                ObservableField<String> durationObservable = null;
                if (viewModel != null) {
                    durationObservable = viewModel.getLocalNumberName();
                }
                updateRegistration(10, durationObservable);
                if (durationObservable != null) {
                    viewModelDuration = durationObservable.get();
                }
            }
        }
        // 0x3100 is activity.loading (0x100), activity (0x1000) and invalidate-all, so presenter
        // changes never enter this block.
        if ((dirtyFlags & 0x3100L) != 0) {
            ObservableBoolean activityLoadingObservable = activity != null ? activity.getLoadingVisibility() : null;
            updateRegistration(8, activityLoadingObservable);
            if (activityLoadingObservable != null) {
                activityLoading = activityLoadingObservable.get();
            }
            // The panel in slot 11 is shown while not loading, and the panels in slots 6 and 9
            // while loading. With no activity, loading counts as false.
            activityLoadingNot = !activityLoading;
        }
        // This runs only when the presenter is replaced or everything is invalidated. The
        // view-to-listener pairing is fixed in these four calls, so which view invokes which
        // presenter method is decided here.
        if ((dirtyFlags & 0x2800L) != 0) {
            BindingUtils.setGuardedClick(this.backgroundImage, answerClickListener, true);
            BindingUtils.setGuardedClick(this.overlayImage, answerAndRejectClickListener, true);
            BindingUtils.setGuardedClick(this.declineButton, acceptClickListener, true);
            BindingUtils.setGuardedClick(this.mBoundView8, declineClickListener, true);
        }
        // Each view update below uses the same mask as the read that produced its value, so a view
        // is set only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x2820L) != 0) {
            this.nameText.setText(viewModelNameRes);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            this.avatarImage.setAvatarIndicator(viewModelAvatarIndicator);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            this.avatarImage.setAvatarInitials(viewModelInitials);
        }
        if ((dirtyFlags & 0x2840L) != 0) {
            this.avatarImage.setAvatarInitialsBgAlpha(viewModelInitialsBgAlpha);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            this.avatarImage.setAvatarInitialsBgColorRes(viewModelInitialsBgColorRes);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            this.avatarImage.setAvatarUri(viewModelAvatarUri);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            TextViewBindingAdapter.setText(this.numberText, viewModelNumber);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelDuration);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.durationText.setVisibility(durationVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            BindingUtils.setVisibleOrGone(this.mBoundView11, activityLoadingNot);
            BindingUtils.setVisibleOrGone(this.mBoundView6, activityLoading);
            BindingUtils.setVisibleOrGone(this.mBoundView9, activityLoading);
        }
    }
    // Listener Stub Implementations
    public static class AcceptClickListener implements android.view.View.OnClickListener{
        private IncomingCallViewModel value;
        /**
         * Returning null for a null presenter lets the caller attach no listener instead of one
         * whose onClick would dereference null. Otherwise it returns this, so the result can be
         * assigned directly.
         */
        public AcceptClickListener setValue(IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter most recently stored by setValue.
            this.value.onAcceptClick(arg0);
        }
    }
    /**
     * This has the same shape as AcceptClickListener, forwarding to onAnswerAndRejectClick.
     */
    public static class AnswerAndRejectClickListener implements android.view.View.OnClickListener{
        private IncomingCallViewModel value;
        public AnswerAndRejectClickListener setValue(IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAnswerAndRejectClick(arg0);
        }
    }
    /**
     * This has the same shape as AcceptClickListener, forwarding to onDeclineClick.
     */
    public static class DeclineClickListener implements android.view.View.OnClickListener{
        private IncomingCallViewModel value;
        public DeclineClickListener setValue(IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeclineClick(arg0);
        }
    }
    /**
     * This has the same shape as AcceptClickListener, forwarding to onAnswerClick.
     */
    public static class AnswerClickListener implements android.view.View.OnClickListener{
        private IncomingCallViewModel value;
        public AnswerClickListener setValue(IncomingCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAnswerClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.durationVisible
        flag 1 (0x2L): presenter.number
        flag 2 (0x4L): presenter.avatarUri
        flag 3 (0x8L): presenter.status
        flag 4 (0x10L): presenter.initials
        flag 5 (0x20L): presenter.nameRes
        flag 6 (0x40L): presenter.initialsBgAlpha
        flag 7 (0x80L): presenter.initialsBgColorRes
        flag 8 (0x100L): activity.loading
        flag 9 (0x200L): presenter.avatarIndicator
        flag 10 (0x400L): presenter.duration
        flag 11 (0x800L): presenter
        flag 12 (0x1000L): activity
        flag 13 (0x2000L): invalidate all
        flag 14 (0x4000L): presenter.durationVisible ? VISIBLE : GONE
        flag 15 (0x8000L): presenter.durationVisible ? VISIBLE : GONE
    flag mapping end*/
}
