/*
 * Binds the call-rating screen to a CallRatingViewModel. setFeedback stores the model and sets bit
 * 0x4. executeBindings reads the model's observable showRatingPrompt and rating and registers
 * observers on them as local fields 0 and 1, so their changes set bits 0x1 and 0x2 through
 * onFieldChange; bit 0x8 marks a full invalidate. Click and progress events reach the model
 * through four small listener classes, installed on the switch, both buttons and the rainbow bar.
 * The switch's checked state is also written back into showRatingPrompt.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.feedback.CallRatingViewModel;
import com.mj.callapp.ui.view.RainbowBar;

public class FeedbackBinding3 extends FeedbackBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title view has an id but no binding expression. It lands in slot 5, after the root,
        // rainbow bar, switch and the two buttons in slots 0 to 4.
        sViewsWithIds.put(AppResources.ViewIds.titleView, 5);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mRootLayout;
    @NonNull
    private final RainbowBar mRainbowBar;
    // end views
    private FeedbackBinding3.SendClickListener mSendListener;
    /**
     * Each stub is allocated once, on the first pass with a non-null model, and afterwards only
     * re-pointed with setValue.
     */
    private FeedbackBinding3.SkipClickListener mSkipListener;
    private FeedbackBinding3.ReportClickListener mReportListener;
    private FeedbackBinding3.ProgressChangedListener mProgressListener;
    /**
     * Installed on the switch during a full invalidate. It reads the model at change time and does
     * nothing when the model or its flag is null.
     */
    private InverseBindingListener mCheckedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back into feedback.showRatingPrompt
            boolean checked = FeedbackBinding3.this.toggleSwitch.isChecked();
            CallRatingViewModel feedback = FeedbackBinding3.this.feedback;
            if (feedback != null) {
                ObservableBoolean showRatingPrompt = feedback.getShowRatingPrompt();
                if (showRatingPrompt != null) {
                    showRatingPrompt.set(checked);
                }
            }
        }
    };
    /**
     * All bits start set, but invalidateAll in the constructor resets the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FeedbackBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedbackBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields this binding registers: showRatingPrompt
        // and rating.
        super(bindingComponent, root, 2
                , (TextView) bindings[5]
                , (SwitchCompat) bindings[2]
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[3]
                );


        this.mRootLayout = (LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRainbowBar = (RainbowBar) bindings[1];
        this.mRainbowBar.setTag(null);
        this.toggleSwitch.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CallRatingViewModel feedback = this.feedback;
        FeedbackBinding3.SendClickListener feedbackOnSubmitRatingClickedHandler = null;
        FeedbackBinding3.SkipClickListener feedbackOnSkipRatingClickedHandler = null;
        FeedbackBinding3.ReportClickListener feedbackOnCallRatingClickedHandler = null;
        FeedbackBinding3.ProgressChangedListener feedbackOnRatingChangedHandler = null;
        boolean feedbackShowRatingPromptChecked = false;
        boolean feedbackRatingAtLeastOne = false;

        // 0xf covers every bit. Each inner mask combines the model bit (0x4) and the invalidate
        // bit (0x8) with the bit of the observable it reads, if any.
        if ((dirtyFlags & 0xfL) != 0) {
            // When feedback is null, the four handlers stay null, so the views get null listeners
            // and events are dropped.
            if ((dirtyFlags & 0xcL) != 0 && feedback != null) {
                // read feedback::onSubmitRatingClicked
                feedbackOnSubmitRatingClickedHandler = (((mSendListener == null) ? (mSendListener = new FeedbackBinding3.SendClickListener()) : mSendListener).setValue(feedback));
                // read feedback::onSkipRatingClicked
                feedbackOnSkipRatingClickedHandler = (((mSkipListener == null) ? (mSkipListener = new FeedbackBinding3.SkipClickListener()) : mSkipListener).setValue(feedback));
                // read feedback::onCallRatingClicked
                feedbackOnCallRatingClickedHandler = (((mReportListener == null) ? (mReportListener = new FeedbackBinding3.ReportClickListener()) : mReportListener).setValue(feedback));
                // read feedback::onRatingChanged
                feedbackOnRatingChangedHandler = (((mProgressListener == null) ? (mProgressListener = new FeedbackBinding3.ProgressChangedListener()) : mProgressListener).setValue(feedback));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean feedbackShowRatingPrompt = null;
                if (feedback != null) {
                    // read feedback.showRatingPrompt
                    feedbackShowRatingPrompt = feedback.getShowRatingPrompt();
                }
                // Moves the observer for local field 0 onto the current flag; a null argument
                // drops the registration, and the checked value stays false.
                updateRegistration(0, feedbackShowRatingPrompt);

                if (feedbackShowRatingPrompt != null) {
                    // read feedback.showRatingPrompt.get()
                    feedbackShowRatingPromptChecked = feedbackShowRatingPrompt.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt feedbackRating = null;
                if (feedback != null) {
                    // read feedback.rating
                    feedbackRating = feedback.getRating();
                }
                // A missing rating counts as 0. For example, a rating of 0 gives false and
                // disables the submit button, while a rating of 3 gives true and enables it.
                updateRegistration(1, feedbackRating);

                // true once a rating of at least 1 is set
                feedbackRatingAtLeastOne = ViewDataBinding.safeUnbox(feedbackRating != null ? feedbackRating.get() : 0) >= 1;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Listeners are only swapped when the model changes or on a full invalidate; a rating
            // or flag change alone leaves them in place.
            RainbowBar.ProgressBindingAdapter.setProgressChanged(this.mRainbowBar, feedbackOnRatingChangedHandler);
            // The switch gets both this click handler and, further below, the checked-state
            // write-back.
            this.toggleSwitch.setOnClickListener(feedbackOnCallRatingClickedHandler);
            this.firstButton.setOnClickListener(feedbackOnSkipRatingClickedHandler);
            this.secondButton.setOnClickListener(feedbackOnSubmitRatingClickedHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, feedbackShowRatingPromptChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full invalidate, because mCheckedCallback is a fixed field that
            // looks up the model itself.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, mCheckedCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingUtils.setEnabledState(this.secondButton, feedbackRatingAtLeastOne);
        }
    }
    @Override
    public void setFeedback(@Nullable CallRatingViewModel Feedback) {
        this.feedback = Feedback;
        synchronized(this) {
            // 0x4 is part of every inner mask, so a new model re-reads both observables, moves
            // their registrations and re-points all four stubs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 matches the id that setFeedback passes to notifyPropertyChanged.
        if (65 == variableId) {
            setFeedback((CallRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 is showRatingPrompt and 1 is
        // rating.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeProgressState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableBoolean ViewModelState, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressState(ObservableInt ProgressState, int fieldId) {
        // Bit 0x2 makes the next pass recompute the submit button's enabled state; returning true
        // lets the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    // Listener Stub Implementations
    public static class ProgressChangedListener implements RainbowBar.ProgressBindingAdapter.OnProgressChangedListener {
        private CallRatingViewModel value;
        public FeedbackBinding3.ProgressChangedListener setValue(CallRatingViewModel viewModel) {
            this.value = viewModel;
            // Returns null for a null model, so the result can go straight to the view and clear
            // its listener. The other three stubs do the same.
            return value == null ? null : this;
        }

        @Override
        public void onProgressChanged(int progress) {
            // executeBindings installs the stub only after setValue has received a non-null model,
            // since that is the only case in which setValue returns the stub.
            this.value.onRatingChanged(progress);
        }
    }
    public static class SendClickListener implements View.OnClickListener{
        private CallRatingViewModel value;
        public FeedbackBinding3.SendClickListener setValue(CallRatingViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on secondButton and forwards the clicked view to the model's submit
            // handler.
            this.value.onSubmitRatingClicked(arg0);
        }
    }
    public static class ReportClickListener implements View.OnClickListener{
        private CallRatingViewModel value;
        public FeedbackBinding3.ReportClickListener setValue(CallRatingViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on the toggle switch, not on a button.
            this.value.onCallRatingClicked(arg0);
        }
    }
    public static class SkipClickListener implements View.OnClickListener{
        private CallRatingViewModel value;
        public FeedbackBinding3.SkipClickListener setValue(CallRatingViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Installed on firstButton.
            this.value.onSkipRatingClicked(arg0);
        }
    }
}
