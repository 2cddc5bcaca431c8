/*
 * Binds one voicemail row by value: each setter stores its value and sets the single dirty flag,
 * so any change reruns the whole executeBindings pass. That pass writes four texts and
 * re-registers the player view model's progress, current-time and duration observables so that
 * their changes mark the binding dirty again. It then copies those observables' current values
 * into the bar and the two time labels and attaches five click listeners. A null player or
 * listener clears the matching texts and callbacks.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.voicemail.VoicemailItemListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailItemViewModel;

/**
 * Binding for the voicemail_list_item layout (views tagged binding_1..23 in the base class's field
 * order). Texts: transcript (name or number), callerName (received time), time (length); the row
 * expands through voicemailStatus, the play icon calls contactInfo.onClickPlay, the call-back and
 * text-back icons (in actionsLayout) contactInfo.onClickMakeCall and onClickMessages, the delete icon
 * playbackState; contactInfo's progress, currentTime and durationText fill the player's bar and its two
 * times, and rebind all as they change. Every setter rebinds all.
 */
public class VoicemailItemBinding3Impl extends VoicemailItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public VoicemailItemBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: slots 1 to 23 go to the base constructor in its parameter order, and slots 24
        // and 25 go to the two icons kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Assigned once in the constructor and given click listeners on every pass.
     */
    @NonNull
    private final View callBackIcon;
    @NonNull
    private final View textBackIcon;

    private VoicemailItemBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The local field count 3 sizes the registrations that updateRegistration uses with ids 0,
        // 1 and 2.
        super(bindingComponent, root, 3,
            (android.widget.LinearLayout) b[1], (android.widget.RelativeLayout) b[2],
            (com.mj.callapp.ui.view.AvatarImageView) b[3], (androidx.constraintlayout.widget.ConstraintLayout) b[4],
            (androidx.appcompat.widget.AppCompatTextView) b[5], (androidx.appcompat.widget.LinearLayoutCompat) b[6],
            (android.widget.RelativeLayout) b[7], (androidx.appcompat.widget.AppCompatImageView) b[8],
            (androidx.appcompat.widget.AppCompatTextView) b[9], (com.mj.callapp.ui.view.AvatarImageView) b[10],
            (android.widget.ProgressBar) b[11], (androidx.appcompat.widget.AppCompatImageView) b[12],
            (androidx.appcompat.widget.AppCompatImageView) b[13], (android.widget.RelativeLayout) b[14],
            (androidx.appcompat.widget.AppCompatTextView) b[15], (android.widget.LinearLayout) b[16],
            (com.github.rahatarmanahmed.cpv.CircularProgressView) b[17], (androidx.appcompat.widget.AppCompatTextView) b[18],
            (androidx.appcompat.widget.AppCompatTextView) b[19], (ru.rambler.libs.swipe_layout.SwipeLayout) b[20],
            (androidx.appcompat.widget.AppCompatTextView) b[21], (androidx.appcompat.widget.LinearLayoutCompat) b[22],
            (View) b[23]);
        callBackIcon = (View) b[24];
        textBackIcon = (View) b[25];
        // Clears the tag of every view slot, including the root at index 0; null slots fail the
        // instanceof test and are skipped.
        for (int i = 0; i < b.length; i++) if (b[i] instanceof View) ((View) b[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One flag stands in for per-variable bits, and true means a full pass is due.
     */
    private boolean dirty = true;

    @Override
    public void invalidateAll() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirty; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns false, so variables can be set only through the typed setters below.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any of the three registered observables sets the flag; returning true makes
        // ViewDataBinding schedule a rebind.
        synchronized (this) { dirty = true; }
        return true;
    }

    /**
     * Each setter assigns its value, then calls invalidateAll, which sets the flag and requests a
     * rebind.
     */
    @Override public void setVoicemailStatus(@Nullable VoicemailItemListener v) { mVoicemailStatus = v; invalidateAll(); }
    @Override public void setVoicemailUrl(@Nullable String v) { mVoicemailUrl = v; invalidateAll(); }
    @Override public void setTranscript(@Nullable String v) { mTranscript = v; invalidateAll(); }
    @Override public void setCallerName(@Nullable String v) { mCallerName = v; invalidateAll(); }
    @Override public void setPosition(int v) { mPosition = v; invalidateAll(); }
    @Override public void setDuration(int v) { mDuration = v; invalidateAll(); }
    @Override public void setContactName(@Nullable String v) { mContactName = v; invalidateAll(); }
    @Override public void setPlaybackState(@Nullable VoicemailViewListener v) { mPlaybackState = v; invalidateAll(); }
    @Override public void setTime(@Nullable String v) { mTime = v; invalidateAll(); }
    @Override public void setUnread(boolean v) { mUnread = v; invalidateAll(); }
    @Override public void setDate(@Nullable String v) { mDate = v; invalidateAll(); }
    @Override public void setFileName(@Nullable String v) { mFileName = v; invalidateAll(); }
    @Override public void setContactInfo(@Nullable VoicemailItemViewModel v) { mContactInfo = v; invalidateAll(); }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so a setter or observable change during the pass sets it again
        // and another pass follows.
        synchronized (this) { dirty = false; }
        nameText.setText(mTranscript);
        dateText.setText(mCallerName);
        durationText.setText(mTime);
        subtitleText.setText(mDate);
        final VoicemailItemViewModel player = mContactInfo;
        final VoicemailItemListener item = mVoicemailStatus;
        // Registering each id again moves the listener to the current player's observable, and
        // null unregisters it, so a previous player stops triggering rebinds.
        updateRegistration(0, player == null ? null : player.getProgress());
        updateRegistration(1, player == null ? null : player.getCurrentTime());
        updateRegistration(2, player == null ? null : player.getDurationText());
        // With no player the bar reads 0 and both times are cleared, since a TextView shows null
        // as empty text.
        loadingBar.setProgress(player == null ? 0 : player.getProgress().get());
        countText.setText(player == null ? null : player.getCurrentTime().get());
        timeText.setText(player == null ? null : player.getDurationText().get());
        final VoicemailViewListener delete = mPlaybackState;
        // The message id is read when the row is clicked, not now, and is null if no player was
        // set.
        itemLayout.setOnClickListener(item == null ? null
            : v -> item.onItemAction(v, player == null ? null : player.getVoicemail().getMessageId()));
        // These method references are bound to this pass's player, so a later setContactInfo
        // replaces them on the next pass, and a null player clears all three.
        playIcon.setOnClickListener(player == null ? null : player::onClickPlay);
        callBackIcon.setOnClickListener(player == null ? null : player::onClickMakeCall);
        textBackIcon.setOnClickListener(player == null ? null : player::onClickMessages);
        // The delete action depends only on playbackState, so it is attached even when contactInfo
        // is null.
        deleteIcon.setOnClickListener(delete == null ? null : delete::onViewClicked);
    }
}
