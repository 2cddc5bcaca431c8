/*
 * Binds the recents_item layout to fifteen typed view fields and fifteen bindable variables. The
 * row holds name, time, duration and count texts, call, video, message, more and status icons, an
 * avatar, an actions area and a divider. Each variable has an abstract setter, implemented by the
 * concrete subclass that ViewDataBinding.inflateInternal or ViewDataBinding.bind creates for this
 * layout id, and a getter that returns the protected field directly. All static factories resolve
 * to AppResources.LayoutIds.recents_item. The one-argument inflate uses no parent, while the
 * three-argument form lets the caller pass a parent ViewGroup.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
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

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recents.RecentsAdapter;
import com.mj.callapp.ui.gui.recents.RecentsItemActionListener;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class RecentsItemBinding3 extends ViewDataBinding {
    // fields
    @Bindable
    protected int mCount;
    /**
     * Primitive variables start at Java defaults, 0 for ints and false for booleans, so
     * isExpanded, getCount, getIconRes and the others return those until a setter runs.
     */
    @Bindable
    protected boolean mExpanded;
    /**
     * String, Uri and object variables start null, and their getters pass null through, so callers
     * of getTitle, getSubtitle, getPhotoUri and the rest must handle it.
     */
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected Uri mPhotoUri;
    /**
     * Holds the RecentsAdapter passed to setViewModel; setViewModel accepts null.
     */
    @Bindable
    protected RecentsAdapter mViewModel;
    @Bindable
    protected int mIconRes;
    /**
     * A plain int with no range check in this class; the getter returns whatever the subclass
     * setter last stored, and 0 before that.
     */
    @Bindable
    protected int mPosition;
    @Bindable
    protected int mLevel;
    @Bindable
    protected int mOffset;
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected boolean mVisible;
    @Bindable
    protected String mPhoneNumber;
    /**
     * Holds the RecentsItemActionListener passed to setItem; it is null until set.
     */
    @Bindable
    protected RecentsItemActionListener mItem;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mDisplayName;
    // views
    @NonNull
    public final AppCompatTextView nameText;
    /**
     * The view fields are final. Binding a row to different data therefore changes only the
     * variables, never these view references.
     */
    @NonNull
    public final AppCompatImageView callIcon;
    @NonNull
    public final AppCompatImageView videoIcon;
    @NonNull
    public final AppCompatImageView messageIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    /**
     * AvatarImageView is the app's own view type, not a platform image view.
     */
    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final LinearLayoutCompat infoLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final RelativeLayout actionsLayout;
    @NonNull
    public final LinearLayoutCompat buttonsLayout;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    /**
     * The subclass must pass views in exactly this parameter order. Several parameters share a
     * type: five AppCompatImageView, four AppCompatTextView and two LinearLayoutCompat. A swap
     * among those would still compile but point fields at the wrong views.
     */
    protected RecentsItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView nameText
        , AppCompatImageView callIcon
        , AppCompatImageView videoIcon
        , AppCompatImageView messageIcon
        , AppCompatImageView moreIcon
        , AvatarImageView avatarView
        , AppCompatTextView durationText
        , LinearLayoutCompat infoLayout
        , ConstraintLayout rootLayout
        , AppCompatTextView timeText
        , AppCompatImageView statusIcon
        , RelativeLayout actionsLayout
        , LinearLayoutCompat buttonsLayout
        , AppCompatTextView countText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.callIcon = callIcon;
        this.videoIcon = videoIcon;
        this.messageIcon = messageIcon;
        this.moreIcon = moreIcon;
        this.avatarView = avatarView;
        this.durationText = durationText;
        this.infoLayout = infoLayout;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.statusIcon = statusIcon;
        this.actionsLayout = actionsLayout;
        this.buttonsLayout = buttonsLayout;
        this.countText = countText;
        this.divider = divider;
    }
    /**
     * The setters are abstract; whether each one marks dirty flags and requests a rebind is left
     * to the concrete subclass.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setIconRes(int IconRes);
    public int getIconRes() {
        return mIconRes;
    }
    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }
    public abstract void setDisplayName(@Nullable String DisplayName);
    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }
    public abstract void setOffset(int Offset);
    public int getOffset() {
        return mOffset;
    }
    public abstract void setLevel(int Level);
    public int getLevel() {
        return mLevel;
    }
    public abstract void setViewModel(@Nullable RecentsAdapter ViewModel);
    @Nullable
    public RecentsAdapter getViewModel() {
        return mViewModel;
    }
    public abstract void setVisible(boolean Visible);
    public boolean isVisible() {
        return mVisible;
    }
    public abstract void setExpanded(boolean Expanded);
    public boolean isExpanded() {
        return mExpanded;
    }
    /**
     * getCount reads mCount directly, so it reports 0 until setCount has stored a value.
     */
    public abstract void setCount(int Count);
    public int getCount() {
        return mCount;
    }
    public abstract void setItem(@Nullable RecentsItemActionListener Item);
    @Nullable
    public RecentsItemActionListener getItem() {
        return mItem;
    }
    public abstract void setSelected(boolean Selected);
    public boolean isSelected() {
        return mSelected;
    }
    public abstract void setPhotoUri(@Nullable Uri PhotoUri);
    @Nullable
    public Uri getPhotoUri() {
        return mPhotoUri;
    }
    public abstract void setPhoneNumber(@Nullable String PhoneNumber);
    @Nullable
    public String getPhoneNumber() {
        return mPhoneNumber;
    }
    public abstract void setSubtitle(@Nullable String Subtitle);
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @NonNull
    public static RecentsItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Delegates through the (inflater, component) overload with the default component, which
        // inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentsItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, layout parameters come from the parent while
        // attaching the view is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentsItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the result of inflateInternal, so the recents_item id must resolve to a
        // RecentsItemBinding3 subclass.
        return (RecentsItemBinding3)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recents_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecentsItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RecentsItemBinding3)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recents_item, null, false, component);
    }

    public static RecentsItemBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentsItemBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists; a view from another layout makes the cast fail.
        return (RecentsItemBinding3)ViewDataBinding.bind(component, view, AppResources.LayoutIds.recents_item);
    }
}
