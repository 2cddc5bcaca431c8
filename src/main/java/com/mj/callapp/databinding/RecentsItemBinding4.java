/*
 * Backs one row of the blocked_number_item layout. Eight views from the layout are kept in final
 * fields, and thirteen bindable values describe what the row shows: title, number, avatar, counts,
 * status, selection and more. Each value has a getter that just returns its field and an abstract
 * setter that a concrete subclass supplies. Inflation and binding use blocked_number_item on every
 * path, and the shorter overloads pass DataBindingUtil.getDefaultComponent() on to
 * ViewDataBinding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.recents.BlockedNumbersAdapter;
import com.mj.callapp.ui.gui.recents.RecentsItemActionListener;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class RecentsItemBinding4 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView mIcon;
    @NonNull
    public final AvatarImageView mAvatar;
    /**
     * mTitleView is the text view; the bindable String mTitle below is a separate value, not this
     * view.
     */
    @NonNull
    public final AppCompatTextView mTitleView;
    @NonNull
    public final LinearLayoutCompat mContainer;
    @NonNull
    public final ConstraintLayout mContent;
    @NonNull
    public final AppCompatImageView mBadge;
    @NonNull
    public final RelativeLayout mRoot;
    @NonNull
    public final View mDivider;
    /**
     * Object-typed values start as null and int or boolean ones as 0 or false until their setter
     * runs, so the getters can return those defaults.
     */
    @Bindable
    protected BlockedNumbersAdapter mItem;
    @Bindable
    protected int mDuration;
    @Bindable
    protected String mNumber;
    @Bindable
    protected boolean mUnread;
    @Bindable
    protected String mTitle;
    @Bindable
    protected android.net.Uri mAvatarUri;
    @Bindable
    protected int mCount;
    @Bindable
    protected RecentsItemActionListener mViewModel;
    @Bindable
    protected int mStatus;
    @Bindable
    protected String mLabel;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected int mBadgeCount;
    @Bindable
    protected boolean mSelected;

    /**
     * Stores each view once. The RelativeLayout argument root ends up in mRoot and is distinct
     * from _root, the root view handed to ViewDataBinding.
     */
    protected RecentsItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView icon
            , com.mj.callapp.ui.view.AvatarImageView avatar
            , androidx.appcompat.widget.AppCompatTextView titleView
            , androidx.appcompat.widget.LinearLayoutCompat container
            , androidx.constraintlayout.widget.ConstraintLayout content
            , androidx.appcompat.widget.AppCompatImageView badge
            , android.widget.RelativeLayout root
            , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = icon;
        this.mAvatar = avatar;
        this.mTitleView = titleView;
        this.mContainer = container;
        this.mContent = content;
        this.mBadge = badge;
        this.mRoot = root;
        this.mDivider = divider;
    }

    @NonNull
    public static RecentsItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once; with false root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentsItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecentsItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecentsItemBinding4>inflateInternal(inflater, R.layout.blocked_number_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RecentsItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToRoot false, so the caller adds the row to a parent later.
        return ViewDataBinding.<RecentsItemBinding4>inflateInternal(inflater, R.layout.blocked_number_item, null, false, component);
    }

    public static RecentsItemBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentsItemBinding4 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from blocked_number_item.
        return (RecentsItemBinding4) bind(component, view, R.layout.blocked_number_item);
    }

    @Nullable
    public BlockedNumbersAdapter getItem() {
        return mItem;
    }

    /**
     * Each abstract setter leaves storing and showing the value to a subclass; the matching getter
     * only returns the protected field.
     */
    public abstract void setItem(@Nullable BlockedNumbersAdapter Item);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public android.net.Uri getAvatarUri() {
        return mAvatarUri;
    }

    public abstract void setAvatarUri(@Nullable android.net.Uri AvatarUri);

    @Nullable
    public String getNumber() {
        return mNumber;
    }

    public abstract void setNumber(@Nullable String Number);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String Subtitle);

    /**
     * Primitive getters such as getStatus and getDuration never return null; an unset value reads
     * as 0.
     */
    public int getStatus() {
        return mStatus;
    }

    public abstract void setStatus(int Status);

    public int getDuration() {
        return mDuration;
    }

    public abstract void setDuration(int Duration);

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public abstract void setLabel(@Nullable String Label);

    /**
     * isUnread and isSelected use the boolean getter form and read false until set.
     */
    public boolean isUnread() {
        return mUnread;
    }

    public abstract void setUnread(boolean Unread);

    @Nullable
    public RecentsItemActionListener getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RecentsItemActionListener ViewModel);

    public boolean isSelected() {
        return mSelected;
    }

    public abstract void setSelected(boolean Selected);

    public int getCount() {
        return mCount;
    }

    public abstract void setCount(int Count);

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public abstract void setBadgeCount(int BadgeCount);
}
