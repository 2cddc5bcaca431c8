/*
 * Binds one recents row's views to the values set on it. Each tracked setter stores its value,
 * sets a dirty bit under the object's lock, notifies its property id and asks for a rebind;
 * executeBindings later copies only the changed values onto the avatar and title views. Bit 8192,
 * set by invalidateAll, is part of every mask, so a full invalidation refreshes every view and
 * also attaches the click listener to mIcon. Clicks come back through onItemClick, which passes
 * them to the current item together with the count stored by setBadgeCount.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.recents.BlockedNumbersAdapter;
import com.mj.callapp.ui.gui.recents.RecentsItemActionListener;
import com.mj.callapp.ui.view.AvatarImageView;

public class RecentsRowBinding extends RecentsItemBinding4 implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 8192.
     * Each setter ORs in its own bit, and executeBindings reads and clears the whole set in one
     * step.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4–7 are found by view id, while slots 0–3 come from the layout's binding tags. The
        // eight slots together fill the array passed to the private constructor.
        sViewsWithIds.put(AppResources.ViewIds.rowContainer, 4);
        sViewsWithIds.put(AppResources.ViewIds.rowIcon, 5);
        sViewsWithIds.put(AppResources.ViewIds.rowActions, 6);
        sViewsWithIds.put(AppResources.ViewIds.rowDivider, 7);
    }

    public RecentsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags inside one lock means a setter running during this pass
        // sets its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        android.net.Uri avatarUri = mAvatarUri;
        String subtitle = mSubtitle;
        String number = mNumber;
        boolean unread = mUnread;
        int duration = mDuration;
        int status = mStatus;

        // Each mask is one field's bit plus 8192. After only setUnread, flags are 128, so 128 &
        // 8320 is nonzero and only the indicator updates. After invalidateAll, flags are 8192 and
        // every branch runs.
        long avatarUriChanged = dirtyFlags & 8193L;
        long subtitleChanged = dirtyFlags & 8194L;
        long numberChanged = dirtyFlags & 8208L;
        long unreadChanged = dirtyFlags & 8320L;
        long durationChanged = dirtyFlags & 8704L;
        long statusChanged = dirtyFlags & 12288L;

        //onClick
        long micCallBacks = dirtyFlags & 8192L;
        // No setter sets 8192, so the listener is attached only on a full invalidation, which the
        // constructor triggers.
        if (micCallBacks != 0) {
            mIcon.setOnClickListener(mCallback);
        }
        if (unreadChanged != 0) {
            mAvatar.setAvatarIndicator(unread);
        }
        if (subtitleChanged != 0) {
            mAvatar.setAvatarInitials(subtitle);
        }
        // The initials background takes its alpha from mStatus, which setCount writes, and its
        // color resource from mDuration.
        if (statusChanged != 0) {
            mAvatar.setAvatarInitialsBgAlpha(status);
        }
        if (durationChanged != 0) {
            mAvatar.setAvatarInitialsBgColorRes(duration);
        }
        if (avatarUriChanged != 0) {
            mAvatar.setAvatarUri(avatarUri);
        }
        if (numberChanged != 0) {
            TextViewBindingAdapter.setText(mTitleView, number);
        }
    }

    @Override
    public void setItem(@Nullable BlockedNumbersAdapter Item) {
        mItem = Item;
        synchronized (this) {
            // Bit 1024 is in none of the masks in executeBindings, so this rebind changes no view;
            // the item is read at click time instead.
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setNumber(@Nullable String Title) {
        // Stores the value only, with no dirty bit, notification or rebind, and executeBindings
        // does not read mTitle.
        mTitle = Title;
    }

    @Override
    public void setAvatarUri(@Nullable android.net.Uri avatarUri) {
        mAvatarUri = avatarUri;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String number) {
        mNumber = number;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String subtitle) {
        mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setCount(int status) {
        mStatus = status;
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setDuration(int duration) {
        mDuration = duration;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String label) {
        // Stores the value only; executeBindings does not read mLabel.
        mLabel = label;
    }

    @Override
    public void setUnread(boolean unread) {
        mUnread = unread;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RecentsItemActionListener viewModel) {
        // Stores the value only, with no rebind.
        mViewModel = viewModel;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void setBadgeCount(int count) {
        // mCount appears in no view and bit 4 is in no mask; onItemClick passes the value to the
        // item instead.
        mCount = count;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setStatus(int badgeCount) {
        // Stores the value only; executeBindings does not read mBadgeCount.
        mBadgeCount = badgeCount;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the fields at click time, so the latest setBadgeCount and setItem values are used.
        // With no item set, the click is dropped.
        int status = mCount;
        BlockedNumbersAdapter item = mItem;

        if (item != null) {
            item.notifyBlockNumberClicked(view, status);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including bits 4 and 1024, which no view
            // consumes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; because 8192 is in every mask, any pending per-field bits
            // are still covered.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field exists that could
        // trigger a rebind from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false. Null given for an int or boolean id fails when it is
        // unboxed, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setAvatarUri((android.net.Uri) variable);
        } else if (14 == variableId) {
            setTitle((String) variable);
        } else if (49 == variableId) {
            setBadgeCount((Integer) variable);
        } else if (29 == variableId) {
            setSelected((Boolean) variable);
        } else if (13 == variableId) {
            setLabel((String) variable);
        } else if (52 == variableId) {
            setStatus((Integer) variable);
        } else if (28 == variableId) {
            setViewModel((RecentsItemActionListener) variable);
        } else if (27 == variableId) {
            setUnread((Boolean) variable);
        } else if (18 == variableId) {
            setSubtitle((String) variable);
        } else if (16 == variableId) {
            setDuration((Integer) variable);
        } else if (2 == variableId) {
            setItem((BlockedNumbersAdapter) variable);
        } else if (5 == variableId) {
            setNumber((String) variable);
        } else if (15 == variableId) {
            setCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private RecentsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AvatarImageView) bindings[1], (AppCompatTextView) bindings[2], (LinearLayoutCompat) bindings[6], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5], (RelativeLayout) bindings[4], (View) bindings[7]);
        // The binding tags that let mapBindings find these views are cleared once the slots are
        // filled.
        mIcon.setTag(null);
        mAvatar.setTag(null);
        mTitleView.setTag(null);
        mContent.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings has a listener to attach;
        // this binding is its handler, with id 1.
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
