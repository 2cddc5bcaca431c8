/*
 * Binds a ChatMessagesViewModel to the chat screen's views: contact name, avatar, a formatted
 * subtitle, the message draft, a loading indicator, a footer and a send button. Each observable
 * the view model exposes occupies a slot from 0 to 11, and a change reported by that slot sets one
 * bit in mDirtyFlags. setViewModel sets bit 0x1000 and invalidateAll sets bit 0x2000.
 * executeBindings later takes and clears those bits, re-reads and re-registers only the
 * observables whose bits apply, and pushes the values into the views. Text typed into messageInput
 * flows back through an inverse listener into the view model's messageText, and clicks on
 * avatarImage, sendButton and nameText call the view model.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingUtils;
import com.mj.callapp.BR;
import com.mj.callapp.R;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

/**
 * Implements ItemClickHandler so this binding can be handed to the IndexedClickListener built in
 * the constructor; its onItemClick forwards to the view model.
 */
public class ChatDetailBinding extends MessagesBinding implements IndexedClickListener.ItemClickHandler {

    /**
     * No included layouts, so mapBindings resolves nothing through includes.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * tag.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 9 to 13 go to id-only views and slots 0 to 8 come from tagged views, which
        // together fill the 14 slots given to mapBindings.
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.rightPanel, 11);
        sViewsWithIds.put(R.id.messageList, 12);
        sViewsWithIds.put(R.id.inputLayout, 13);
    }

    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mRootLayout;
    @androidx.annotation.Nullable
    private final View.OnClickListener mEventListener;
    @androidx.annotation.NonNull
    private final LinearLayout mFooterLayout;
    @androidx.annotation.NonNull
    private final ProgressBar mLoadingIndicator;

    /**
     * Cached across rebinds: executeBindings creates each listener once and re-points it at the
     * current view model with bind.
     */
    private ActionClickListener mActionListener;
    private DetailClickListener mDetailListener;

    public ChatDetailBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Views are collected into a 14-slot array, and the private constructor casts each slot to
        // its view type, so the indices here and in sViewsWithIds must agree with the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChatDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up matches the observable slots 0 to 11 handled in onFieldChange.
        super(bindingComponent, root, 12, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[7], (AvatarImageView) bindings[2],
                (TextView) bindings[3], (LinearLayout) bindings[13], (AppCompatEditText) bindings[5], (RecyclerView) bindings[12],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[9], (AppCompatImageView) bindings[6], (Toolbar) bindings[10]);
        // Tags used during mapping are cleared so the views keep no leftover markers.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.avatarView.setTag(null);
        this.statusText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mFooterLayout = (LinearLayout) bindings[4];
        this.mFooterLayout.setTag(null);
        this.mLoadingIndicator = (ProgressBar) bindings[8];
        this.mLoadingIndicator.setTag(null);
        this.messageInput.setTag(null);
        this.sendButton.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Created with this binding as handler and index 1; it is set on nameText during the first
        // full bind.
        mEventListener = new IndexedClickListener(this, 1);
        // Runs last so the first rebind starts only after every view field is assigned; it sets
        // the full-rebind bit 0x2000.
        invalidateAll();
    }

    // listeners
    private InverseBindingListener mNameChangedCallback = new InverseBindingListener() {
        // Inverse half of the two-way text binding on messageInput, installed once by the full
        // bind. Each text change copies the current input into viewModel.getMessageText(). With no
        // view model or a null field the edit is not stored, and the view keeps its text.
        @Override
        public void onChange() {
            String value = BindingUtils.getText(messageInput);

            // Read into a local so the null check and the call use the same instance.
            ChatMessagesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> messageText = viewModel.getMessageText();
                if (messageText != null) {
                    messageText.set(value);
                }
            }
        }
    };

    /**
     * Send-button listener. bind returns null for a null view model, so the caller installs no
     * listener rather than one whose onClick has no model to call.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private ChatMessagesViewModel viewModel;

        /**
         * The model is stored even when null; only the return value signals that case.
         */
        public ActionClickListener bind(ChatMessagesViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSendClicked(arg0);
        }
    }

    /**
     * Avatar-image listener with the same bind contract as ActionClickListener, forwarding to
     * onCloseClicked.
     */
    public static class DetailClickListener implements View.OnClickListener {
        private ChatMessagesViewModel viewModel;

        public DetailClickListener bind(ChatMessagesViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            this.viewModel.onCloseClicked(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Bit layout: 0x1 through 0x800 are observable slots 0 to 11 in order, 0x1000 is a view-model
     * change, 0x2000 is a full rebind, and 0x4000 or 0x8000 is added only inside executeBindings
     * for the false or true canSend branch. Every read mask contains 0x2000, so plain assignment
     * of that bit refreshes every view. On its own it also installs the nameText click listener
     * and the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True while any bit waits for executeBindings, for example right after invalidateAll or a
     * reported field change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 65 is accepted, the same id setViewModel announces; any other id returns
     * false and the object is ignored. The cast fails if an object of another type arrives with id
     * 65.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((ChatMessagesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before 0x1000 is set, so the rebind reads the new model. Every read mask
     * contains 0x1000, so all twelve observables are re-read and re-registered against it. A null
     * model leaves every local at null, false or 0 and clears the click listeners.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable  ChatMessagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. Each cast must
     * match the observable type registered in that slot; for example, slot 2 holds canSend as
     * ObservableBoolean. Only BR._all notifications mark anything dirty, and all others
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeAvatarUri((ObservableField<Uri>) object, fieldId);
            case 2:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeAvatarInitials((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAvatarBgAlpha((ObservableInt) object, fieldId);
            case 5:
                return onChangeAvatarBgColor((ObservableInt) object, fieldId);
            case 6:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeAllowSend((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangeDraft((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeReady((ObservableField<Boolean>) object, fieldId);
            case 11:
                return onChangeAvatarIndicator((ObservableBoolean) object, fieldId);
        }
        // Slot ids outside 0 to 11 report no change.
        return false;
    }

    /**
     * Each onChange handler sets its slot's bit only for a BR._all notification and returns true
     * to report that the change matters. Here slot 11 sets 0x800, which matches the 0x3800 mask
     * for the avatar indicator.
     */
    private boolean onChangeAvatarIndicator(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets 0x400, read by the 0x3400 block that drives nameText's enabled state and the
     * loading indicator.
     */
    private boolean onChangeReady(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 sets 0x1, which ends in statusText's text.
     */
    private boolean onChangeName(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarUri(ObservableField<Uri> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarInitials(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarBgAlpha(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarBgColor(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80. That bit sits in the 0x3084 mask, so a change to the sending flag first
     * re-reads canSend before the flag itself is read again.
     */
    private boolean onChangeAllowSend(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDraft(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 sets 0x200, which toggles nameText against the footer.
     */
    private boolean onChangeLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass over the bits gathered since the last pass. A read phase fetches values from the
     * view model, then a write phase pushes them into views, each step guarded by its own mask so
     * that views with unchanged inputs are left alone.
     */
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change reported during this pass sets a fresh
        // bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null.
        java.lang.String nameValue = null;
        java.lang.String subtitleText = null;
        java.lang.String avatarInitials = null;
        java.lang.String messageText = null;
        Uri avatarUri = null;
        int avatarBgAlpha = 0;
        int avatarBgColorRes = 0;
        boolean canSend = false;
        boolean sendEnabled = false;
        boolean inProgress = false;
        boolean notInProgress = false;
        boolean nameTextVisible = false;
        boolean footerVisible = false;
        boolean avatarIndicator = false;
        ChatDetailBinding.ActionClickListener actionListener = null;
        ChatDetailBinding.DetailClickListener detailListener = null;

        ChatMessagesViewModel viewModel = mViewModel;

        // 0x3fff covers the slot bits plus the view-model and full-rebind bits. The 0x4000 and
        // 0x8000 bits are added only further down in this method.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Listeners depend only on the view model, so they are re-bound on 0x1000 or 0x2000.
            // With no view model both stay null.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    // click listeners bound to the view model
                    actionListener = mActionListener;
                    if (actionListener == null) {
                        actionListener = new ChatDetailBinding.ActionClickListener();
                        mActionListener = actionListener;
                    }
                    actionListener = actionListener.bind(viewModel);

                    detailListener = mDetailListener;
                    if (detailListener == null) {
                        detailListener = new ChatDetailBinding.DetailClickListener();
                        mDetailListener = detailListener;
                    }
                    detailListener = detailListener.bind(viewModel);
                }
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                // read viewModel.name
                ObservableField<String> name = null;
                if (viewModel != null) {
                    name = viewModel.getContactName();
                }
                // updateRegistration ties slot 0 to this observable, so its later changes reach
                // onFieldChange with id 0; the other blocks do the same for their own slots.
                updateRegistration(0, name);

                if (name != null) {
                    nameValue = name.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                // read viewModel.avatarUri
                ObservableField<Uri> avatarUriField = null;
                if (viewModel != null) {
                    avatarUriField = viewModel.getAvatarUri();
                }
                updateRegistration(1, avatarUriField);

                if (avatarUriField != null) {
                    avatarUri = avatarUriField.get();
                }
            }
            // The mask includes the sending flag's bit 0x80 as well as canSend's 0x4, because the
            // send button depends on both. Worked case: the sending flag changes, so 0x80 is set
            // and canSend is re-read. If canSend is true, 0x8000 is added and the flag is read
            // below; otherwise 0x4000 is added and the button ends up disabled.
            if ((dirtyFlags & 0x3084L) != 0) {
                // read viewModel.canSend
                ObservableBoolean canSendField = null;
                if (viewModel != null) {
                    canSendField = viewModel.getSmsSendingVisible();
                }
                updateRegistration(2, canSendField);

                canSend = ViewDataBinding.safeUnbox(canSendField != null ? canSendField.get() : null);
                // Always true inside this block, so exactly one of 0x8000 or 0x4000 is added.
                if((dirtyFlags & 0x3084L) != 0) {
                    if(canSend) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                // read viewModel.avatarInitials
                ObservableField<String> avatarInitialsField = null;
                if (viewModel != null) {
                    avatarInitialsField = viewModel.getContactSubtitle();
                }
                updateRegistration(3, avatarInitialsField);

                if (avatarInitialsField != null) {
                    avatarInitials = avatarInitialsField.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                // read viewModel.avatarInitialsBgAlpha
                ObservableInt avatarBgAlphaField = null;
                if (viewModel != null) {
                    avatarBgAlphaField = viewModel.getContactType();
                }
                updateRegistration(4, avatarBgAlphaField);

                if (avatarBgAlphaField != null) {
                    avatarBgAlpha = avatarBgAlphaField.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                // read viewModel.avatarInitialsBgColorRes
                ObservableInt avatarBgColorResField = null;
                if (viewModel != null) {
                    avatarBgColorResField = viewModel.getContactNumber();
                }
                updateRegistration(5, avatarBgColorResField);

                if (avatarBgColorResField != null) {
                    avatarBgColorRes = avatarBgColorResField.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                // read viewModel.subtitle
                ObservableField<String> subtitle = null;
                if (viewModel != null) {
                    subtitle = viewModel.getConversationTitle();
                }
                updateRegistration(6, subtitle);

                java.lang.String subtitleValue = subtitle != null ? subtitle.get() : null;
                // The format string comes from nameText's resources and receives the subtitle
                // value, which may be null.
                subtitleText = nameText.getResources().getString(R.string.chat_subtitle_format, subtitleValue);
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                // read viewModel.messageText
                ObservableField<String> draft = null;
                if (viewModel != null) {
                    draft = viewModel.getMessageText();
                }
                updateRegistration(8, draft);

                if (draft != null) {
                    messageText = draft.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                // read viewModel.subtitleVisible
                ObservableBoolean loading = null;
                if (viewModel != null) {
                    loading = viewModel.getSmsRenewVisible();
                }
                updateRegistration(9, loading);

                // Two mutually exclusive views: true shows nameText and hides the footer, while
                // false or a missing field does the reverse.
                nameTextVisible = ViewDataBinding.safeUnbox(loading != null ? loading.get() : false);
                footerVisible = !nameTextVisible;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                // read viewModel.inProgress
                ObservableField<Boolean> isReady = null;
                if (viewModel != null) {
                    isReady = viewModel.isLoading();
                }
                updateRegistration(10, isReady);

                Boolean isReadyValue = null;
                if (isReady != null) {
                    isReadyValue = isReady.get();
                }
                // A null flag unboxes to false, which leaves nameText enabled and the loading
                // indicator gone. True disables nameText and shows the indicator.
                boolean isReadyUnboxed = ViewDataBinding.safeUnbox(isReadyValue);
                inProgress = ViewDataBinding.safeUnbox(isReadyValue);
                notInProgress = ViewDataBinding.safeUnbox(!isReadyUnboxed);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                // read viewModel.avatarIndicator
                ObservableBoolean otherSideAvatarIndicator = null;
                if (viewModel != null) {
                    otherSideAvatarIndicator = viewModel.isRemote();
                }
                updateRegistration(11, otherSideAvatarIndicator);

                if (otherSideAvatarIndicator != null) {
                    avatarIndicator = otherSideAvatarIndicator.get();
                }
            }
        }
        // Sits outside the 0x3fff block because 0x8000 is set only by the canSend branch. Slot 7
        // is registered or refreshed only on this path. A true sending flag makes sendEnabled
        // false.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read viewModel.isSending, only needed while sending is allowed
            ObservableField<Boolean> isSending = null;
            if (viewModel != null) {
                isSending = viewModel.getSmsEnabled();
            }
            updateRegistration(7, isSending);

            sendEnabled = !ViewDataBinding.safeUnbox(isSending != null ? isSending.get() : false);
        }
        // Forces the button off whenever this pass did not re-read canSend or found it false.
        // sendEnabled is therefore true only when canSend is true and the sending flag is false or
        // missing. The value is written to the view only when 0x3084 is dirty.
        if ((dirtyFlags & 0x3084L) == 0 || !canSend) {
            sendEnabled = false;
        }
        // The listeners may be null here, which removes the click handlers from avatarImage and
        // sendButton.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.avatarImage.setOnClickListener(detailListener);
            BindingUtils.setGuardedClick(this.sendButton, actionListener, true);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.nameText.setEnabled(notInProgress);
            BindingUtils.setVisibleOrGone(this.mLoadingIndicator, inProgress);
        }
        // Done only on a full rebind. The text watcher's last argument is the inverse listener
        // that pushes edits back into messageText.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.nameText.setOnClickListener(this.mEventListener);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, mNameChangedCallback);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // nameText shows the formatted subtitle, while statusText receives the contact name
            // further down.
            TextViewBindingAdapter.setText(this.nameText, subtitleText);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            BindingUtils.setVisibleOrGone(this.nameText, nameTextVisible);
            BindingUtils.setVisibleOrGone(this.mFooterLayout, footerVisible);
        }
        // Each avatar property has its own mask, so a change in one observable updates only that
        // property of avatarView.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.avatarView.setAvatarIndicator(avatarIndicator);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.avatarView.setAvatarInitials(avatarInitials);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.avatarView.setAvatarInitialsBgAlpha(avatarBgAlpha);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.avatarView.setAvatarInitialsBgColorRes(avatarBgColorRes);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.avatarView.setAvatarUri(avatarUri);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, nameValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // The model's text reaches messageInput on the 0x3100 bits, and user edits return
            // through mNameChangedCallback into the same field.
            TextViewBindingAdapter.setText(this.messageInput, messageText);
        }
        if ((dirtyFlags & 0x3084L) != 0) {
            this.sendButton.setEnabled(sendEnabled);
        }
    }

    /**
     * Handler for the IndexedClickListener set on nameText. Position and view are ignored, and
     * nothing happens while no view model is bound.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // Click callback
        final ChatMessagesViewModel viewModel = this.mViewModel;
        if (viewModel != null) {

            viewModel.onRenewBannerClicked();
        }


    }
}
