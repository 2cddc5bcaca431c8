/*
 * Binds a voicemail row to a VoicemailViewModel. It watches three ObservableField<Integer> values
 * from the view model and writes a plural title, the subtitle visibility and a play-button click
 * listener. Setting the view model, or a change in any watched field, raises a bit in mDirtyFlags
 * and requests a rebind. executeBindings then reads and clears those bits and updates only the
 * views whose inputs changed. The fields are registered under local ids 0 to 2, which
 * onFieldChange maps back to their bits.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;

public class VoicemailItemBinding2 extends VoicemailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; only icon and action_icon are looked up by id, into slots 4 and 5
        // of the six-slot array, while mapBindings fills slots 0 to 3 from the layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.action_icon, 5);
    }

    // views
    @NonNull
    private final LinearLayoutCompat mRoot;
    @NonNull
    private final AppCompatButton mPlayButton;
    // listeners
    private VoicemailClickListener mClickHandler;
    // bits 0-2: read, unread, deleted fields; bit 3: view model; bit 4: invalidate all
    private long mDirtyFlags = -1L;

    public VoicemailItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VoicemailItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves one observer slot for each watched field; the views come
        // from slots 4, 1, 2 and 5.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags on the views taken by index are cleared, and setRootTag then records this
        // binding on the root view.
        this.mRoot.setTag(null);
        this.mPlayButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mPlayButton.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Starting at 0x10 makes the first pass recompute the title, the subtitle visibility and
        // the listener, even with a null view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only id 65 is accepted, and it sets the view model; any other id returns false.
        if (65 == variableId) {
            setVoicemail((com.mj.callapp.ui.gui.voicemail.VoicemailViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for getUnheardCount, 1 for
        // getTitleRes, 2 for getSubtitleRes.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRead((ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelUnread((ObservableField<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelDeleted((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUnread(ObservableField<java.lang.Integer> ViewModelUnread, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set, so only that raises
        // the bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRead(ObservableField<java.lang.Integer> ViewModelRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeleted(ObservableField<java.lang.Integer> ViewModelDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.voicemail.VoicemailViewModel viewModel = this.voicemail;
        java.lang.Integer viewModelReadGet;
        int subtitleVisibility;
        java.lang.Integer viewModelUnreadGet;
        VoicemailClickListener viewModelOnCallVoicemailClicked;
        java.lang.Integer viewModelDeletedGet;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The listener is recomputed only when the view model changed or everything is
            // invalidated. With a null view model it stays null, and the button's listener is then
            // cleared below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                VoicemailClickListener clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new VoicemailClickListener();
                    mClickHandler = clickHandler;
                }
                viewModelOnCallVoicemailClicked = clickHandler.setViewModel(viewModel);
            } else {
                viewModelOnCallVoicemailClicked = null;
            }
            ObservableField<java.lang.Integer> viewModelRead;
            ObservableField<java.lang.Integer> viewModelDeleted;
            ObservableField<java.lang.Integer> viewModelUnread;
            if (viewModel != null) {
                viewModelRead = viewModel.getUnheardCount();
                viewModelUnread = viewModel.getTitleRes();
                viewModelDeleted = viewModel.getSubtitleRes();
            } else {
                viewModelDeleted = null;
                viewModelRead = null;
                viewModelUnread = null;
            }
            // Registering on every pass moves the watch to the current view model's fields; a null
            // field drops the registration for that id.
            updateRegistration(0, viewModelRead);
            updateRegistration(1, viewModelUnread);
            updateRegistration(2, viewModelDeleted);
            if (viewModelRead != null) {
                viewModelReadGet = viewModelRead.get();
            } else {
                viewModelReadGet = null;
            }
            if (viewModelUnread != null) {
                viewModelUnreadGet = viewModelUnread.get();
            } else {
                viewModelUnreadGet = null;
            }
            if (viewModelDeleted != null) {
                viewModelDeletedGet = viewModelDeleted.get();
            } else {
                viewModelDeletedGet = null;
            }
            // Visibility depends only on the unheard count (bit 0), the view model (bit 3) or a
            // full invalidate (bit 4), hence mask 0x19.
            long visibilityDirtyFlags = dirtyFlags & 0x19L;
            if (visibilityDirtyFlags != 0) {
                // safeUnbox turns null into 0, so a missing count shows the subtitle. A count of 2
                // gives INVISIBLE; 0 gives VISIBLE.
                boolean hasRead = ViewDataBinding.safeUnbox(viewModelReadGet) > 0;
                if (visibilityDirtyFlags != 0) {
                    dirtyFlags |= hasRead ? 0x40L : 0x20L;
                }
                subtitleVisibility = hasRead ? View.INVISIBLE : View.VISIBLE;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            viewModelUnreadGet = null;
            viewModelDeletedGet = null;
            viewModelReadGet = null;
            subtitleVisibility = 0;
            viewModelOnCallVoicemailClicked = null;
        }
        // Bits 3 and 4 only: a field change such as 0x2 leaves the current listener in place
        // instead of replacing it with the null computed above.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mPlayButton.setOnClickListener(viewModelOnCallVoicemailClicked);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The title uses all three values, so any dirty bit refreshes it; nulls are passed
            // through when the view model or a field is null.
            BindingUtils.setPluralText(this.title, viewModelUnreadGet, viewModelDeletedGet, viewModelReadGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.subtitle.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public void setVoicemail(@Nullable com.mj.callapp.ui.gui.voicemail.VoicemailViewModel Voicemail) {
        this.voicemail = Voicemail;
        synchronized (this) {
            // 0x8 falls in both the listener mask 0x18 and the visibility mask 0x19, so a new view
            // model refreshes every bound view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public static class VoicemailClickListener implements android.view.View.OnClickListener {
        private VoicemailViewModel viewModel;

        /**
         * Returns null for a null view model, so the button gets no listener; otherwise it returns
         * this same instance with its reference replaced.
         */
        public VoicemailClickListener setViewModel(VoicemailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to whichever view model was set most recently.
            this.viewModel.onCallVoicemailClicked(arg0);
        }
    }
}
