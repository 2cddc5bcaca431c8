/*
 * Binds a CallRatingViewModel to five option views, a comment field and two buttons. It extends
 * FeedbackOptionsBinding, which supplies the option views, submitButton and mFeedback used here.
 * setFeedback or setVariable stores the model and raises a dirty bit, and changes in the model's
 * observable comment and issues-selected fields raise their own bits through onFieldChange.
 * executeBindings later consumes those bits and pushes only the affected values and listeners to
 * the views, while text typed into the comment field flows back through messageFieldAttrChanged.
 * After construction, every update to mDirtyFlags is made while synchronized on this binding.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.feedback.CallRatingViewModel;

public class FeedbackBinding extends FeedbackOptionsBinding  {

    /**
     * Both are passed as null to mapBindings, so it maps no included layouts and no views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViews = null;
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final AppCompatEditText messageField;
    @NonNull
    private final AppCompatButton sendButton;
    // listeners
    private SendClickListener sendClickListener;
    private MailClickListener mailClickListener;
    private CancelClickListener cancelClickListener;

    // writes the edited text back into feedback.getComment()
    private InverseBindingListener messageFieldAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does nothing when no model is set or its comment is null, so text typed before
            // setFeedback reaches no model.
            String callbackArg_0 = BindingUtils.getText(FeedbackBinding.this.messageField);
            CallRatingViewModel feedback = FeedbackBinding.this.mFeedback;
            if (feedback != null) {
                ObservableField<String> feedbackComment = feedback.getComment();
                if (feedbackComment != null) {
                    feedbackComment.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects 9 tagged views into an array indexed 0 to 8, which the
     * private constructor unpacks by position.
     */
    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, includedViews));
    }
    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 registers two observable local fields: id 0 for the comment and id 1 for
        // issues-selected, matching onFieldChange and the updateRegistration calls. Indices 1 to 5
        // and 7 go to the superclass, and 0, 6 and 8 are kept here.
        super(bindingComponent, root, 2
            , (AppCompatCheckedTextView) bindings[1]
            , (AppCompatCheckedTextView) bindings[2]
            , (AppCompatCheckedTextView) bindings[3]
            , (AppCompatCheckedTextView) bindings[4]
            , (AppCompatCheckedTextView) bindings[5]
            , (AppCompatButton) bindings[7]
            );
        // Clearing tags removes the markers mapBindings used to locate views. setRootTag then
        // marks the root so a later bind can find this binding.
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.optionFive.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.messageField = (AppCompatEditText) bindings[6];
        this.messageField.setTag(null);
        this.sendButton = (AppCompatButton) bindings[8];
        this.sendButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);

        // Runs after the field initializers, so it overwrites the all-ones start value with 0x8.
        // The first pass therefore attaches the text watcher even before any model is set.
        invalidateAll();
    }
    // Listener Stub Implementations
    public static class SendClickListener implements View.OnClickListener{
        private CallRatingViewModel feedback;

        public SendClickListener bind(CallRatingViewModel feedback) {
            this.feedback = feedback;
            // Returns null for a null model, so executeBindings passes null to setOnClickListener
            // and the view ends up with no handler.
            return (feedback == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Wired to submitButton in executeBindings.
            this.feedback.onSubmitCommentClicked(arg0);
        }
    }

    public static class MailClickListener implements View.OnClickListener{
        private CallRatingViewModel feedback;

        public MailClickListener bind(CallRatingViewModel feedback) {
            this.feedback = feedback;
            return (feedback == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls onSkipCommentClicked, and executeBindings wires this listener to sendButton.
            this.feedback.onSkipCommentClicked(arg0);
        }
    }

    public static class CancelClickListener implements View.OnClickListener{
        private CallRatingViewModel feedback;

        public CancelClickListener bind(CallRatingViewModel feedback) {
            this.feedback = feedback;
            return (feedback == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Shared by all five option views, and the clicked view is passed through as the
            // argument.
            this.feedback.onIssueChecked(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. 0x8 alone reaches every branch of
                // executeBindings, because each mask there (0xf, 0xc, 0xd, 0xe) contains that bit.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the only variable id accepted. Any other id returns false to signal it was
        // ignored.
        if (65 == variableId) {
            setFeedback((CallRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedback(@Nullable CallRatingViewModel Feedback) {
        // Stores the model before raising 0x4, so the pass that requestRebind schedules reads the
        // new model. notifyPropertyChanged reuses id 65.
        this.mFeedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from updateRegistration: 0 is the comment, 1 is issues-selected, and any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeToggle((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // Only field id 0 counts. Returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggle(ObservableBoolean Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String feedbackCommentGet = null;
        ObservableField<String> feedbackComment = null;
        ObservableBoolean feedbackIssuesSelected = null;
        boolean feedbackIssuesSelectedGet = false;
        SendClickListener feedbackOnSubmitCommentClicked = null;
        MailClickListener feedbackOnSkipCommentClicked = null;
        CancelClickListener feedbackOnIssueChecked = null;

        CallRatingViewModel feedback = this.mFeedback;

        // Example: a comment change alone leaves 0x1, which passes 0xf and 0xd but not 0xc or 0xe,
        // so only the text is reread and set.
        if (((dirtyFlags & 0xfL) != 0)) {
            // With no model the three listener locals stay null, and the block at 504 clears every
            // click handler.
            if (((dirtyFlags & 0xcL) != 0) && feedback != null) {
                if (cancelClickListener == null) {
                    cancelClickListener = new CancelClickListener();
                }
                feedbackOnIssueChecked = cancelClickListener.bind(feedback);
                if (mailClickListener == null) {
                    mailClickListener = new MailClickListener();
                }
                feedbackOnSkipCommentClicked = mailClickListener.bind(feedback);
                if (sendClickListener == null) {
                    sendClickListener = new SendClickListener();
                }
                feedbackOnSubmitCommentClicked = sendClickListener.bind(feedback);
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                if (feedback != null) {
                    feedbackComment = feedback.getComment();
                }
                // Moves the observer onto the current comment observable, or drops it when null,
                // so that later set calls reach onChangeText.
                updateRegistration(0, feedbackComment);

                if (feedbackComment != null) {
                    feedbackCommentGet = feedbackComment.get();
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {
                if (feedback != null) {
                    feedbackIssuesSelected = feedback.getIssuesSelected();
                }
                updateRegistration(1, feedbackIssuesSelected);

                if (feedbackIssuesSelected != null) {
                    feedbackIssuesSelectedGet = feedbackIssuesSelected.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.optionOne.setOnClickListener(feedbackOnIssueChecked);
            this.optionTwo.setOnClickListener(feedbackOnIssueChecked);
            this.optionThree.setOnClickListener(feedbackOnIssueChecked);
            this.optionFour.setOnClickListener(feedbackOnIssueChecked);
            this.optionFive.setOnClickListener(feedbackOnIssueChecked);
            this.sendButton.setOnClickListener(feedbackOnSkipCommentClicked);
            this.submitButton.setOnClickListener(feedbackOnSubmitCommentClicked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The library setText skips text that already matches, so the watcher's write-back
            // does not loop through this line.
            TextViewBindingAdapter.setText(this.messageField, feedbackCommentGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher does not depend on the model, so it is attached only on a full pass and
            // not on every comment change.
            TextViewBindingAdapter.setTextWatcher(this.messageField, null, null, null, messageFieldAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes false when there is no model or no issues-selected observable.
            BindingUtils.setEnabledState(this.submitButton, feedbackIssuesSelectedGet);
        }
    }
    // dirty flags: 0x1 comment, 0x2 issues selected, 0x4 feedback, 0x8 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
