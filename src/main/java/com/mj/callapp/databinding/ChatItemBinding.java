/*
 * Binds the values for one chat-list row onto an avatar view, three text views and a checkable row
 * layout, and forwards taps and long presses to a ChatListAdapter. Each tracked setter stores its
 * value, sets a dirty bit under the object lock and calls requestRebind. executeBindings later
 * swaps those bits out under the same lock and updates only the views whose masks overlap them.
 * invalidateAll assigns the full-rebind bit, which every mask contains, so the constructor's call
 * applies everything once. The click callback reads contact and messageCount when the tap happens,
 * while the long-click holder gets its contact during each matching rebind.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.chats.ChatListAdapter;
import com.mj.callapp.ui.gui.chats.ChatListViewModel;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

/**
 * Binds one chat-list row. All inputs are plain variables, not observables, so onFieldChange always returns
 * false and each setter marks its own bit: 0x1 avatarUri, 0x2 initials, 0x4 position, 0x8 preview,
 * 0x40 unreadCount, 0x80 lastMessage, 0x100 indicatorVisible, 0x200 selected, 0x400
 * avatarColorRes, 0x800 contact, 0x2000 avatarAlpha.
 */
public class ChatItemBinding extends ChatListItemBinding  implements IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no binding expression take slots 5 and 6 of the array that
        // mapBindings fills, after the bound views in slots 0 to 4.
        viewsWithIds.put(AppResources.ViewIds.secondaryText, 5);
        viewsWithIds.put(AppResources.ViewIds.divider, 6);
    }
    // variables
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener itemClickListener;
    /**
     * Created lazily in executeBindings and reused on later rebinds, so the row keeps one
     * long-click object and only the contact inside it is swapped.
     */
    private ChatLongClickListener longClickHolder;
    // dirty flag; 0x4000 requests a full rebind
    private long dirtyFlags = -1L;

    public ChatItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
                          @androidx.annotation.NonNull View root) {
        // 7 is the length of the view array: five bound views plus the two id-only views from
        // viewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ChatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[1], (AppCompatTextView) bindings[2]
            , (CheckableRelativeLayout) bindings[0], (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]
            , (View) bindings[6]);
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.avatar.setTag(null);
        this.titleView.setTag(null);
        this.selectionLayout.setTag(null);
        this.timeView.setTag(null);
        this.subtitleView.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // listeners
        itemClickListener = new IndexedClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies every value, including the
        // click listener that only a full rebind attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: every mask tested in executeBindings includes
                // 0x4000, so a full rebind covers any bit this overwrites.
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings copies the flags and zeroes
            // them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Maps generated variable ids to setters. An id that is not listed changes nothing and
        // returns false. The int and boolean casts unbox, so a null or wrongly typed value for
        // those ids throws.
        boolean variableSet = true;
        if (12 == variableId) {
            setAvatarUri((Uri) variable);
        }
        else if (14 == variableId) {
            setTime((String) variable);
        }
        else if (49 == variableId) {
            setMessageCount((int) variable);
        }
        else if (13 == variableId) {
            setPreview((SpannableString) variable);
        }
        else if (65 == variableId) {
            setChat((ChatListViewModel) variable);
        }
        else if (53 == variableId) {
            setSubtitle((String) variable);
        }
        else if (61 == variableId) {
            setUnreadCount((int) variable);
        }
        else if (34 == variableId) {
            setLastMessage((String) variable);
        }
        else if (27 == variableId) {
            setSelected((boolean) variable);
        }
        else if (8 == variableId) {
            setUnread((boolean) variable);
        }
        else if (16 == variableId) {
            setPosition((int) variable);
        }
        else if (2 == variableId) {
            setContact((ChatListAdapter) variable);
        }
        else if (7 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setState((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@androidx.annotation.Nullable ChatListAdapter contact) {
        // This and the other tracked setters run in the same order: store the field, OR its bit
        // under the lock so a concurrent executeBindings cannot lose it, notify observers of the
        // binding with the variable id, then schedule a rebind.
        this.contact = contact;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable String title) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.title = title;
    }

    @Override
    public void setUnread(boolean unread) {
        // The unread value sets the checked state of both the avatar and the row layout, under
        // mask 0x4200.
        this.unread = unread;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setAvatarUri(@androidx.annotation.Nullable Uri avatarUri) {
        this.avatarUri = avatarUri;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPreview(@androidx.annotation.Nullable SpannableString preview) {
        this.preview = preview;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setTime(@androidx.annotation.Nullable String time) {
        // The time string becomes the avatar's initials text, under mask 0x4002.
        this.time = time;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setState(int state) {
        // state is applied as the avatar's initials background alpha.
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // position is passed to setAvatarInitialsBgColorRes.
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // selected is applied as the avatar's indicator.
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLastMessage(@androidx.annotation.Nullable String lastMessage) {
        this.lastMessage = lastMessage;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setMessageCount(int messageCount) {
        // messageCount is the position given to the long-click binding and to contact.onItemClick.
        // Its bit 0x4 is part of the long-click mask 0x4804.
        this.messageCount = messageCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@androidx.annotation.Nullable String subtitle) {
        // Only stores the value, without a dirty bit or a rebind.
        this.subtitle = subtitle;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setChat(@androidx.annotation.Nullable ChatListViewModel chat) {
        // Only stores the value, without a dirty bit or a rebind.
        this.chat = chat;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter called during the rest
            // of this pass sets fresh bits for the next pass instead of having them erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each field is read once into a local, so the whole pass uses one consistent set of
        // values.
        Uri avatarUri = this.avatarUri;
        String time = this.time;
        int messageCount = this.messageCount;
        SpannableString preview = this.preview;
        int unreadCount = this.unreadCount;
        String lastMessage = this.lastMessage;
        boolean selected = this.selected;
        boolean unread = this.unread;
        int position = this.position;
        ChatListAdapter contact = this.contact;
        int state = this.state;
        ChatLongClickListener contactLongClickListener;
        // The long-click listener is recomputed when the contact, messageCount or full bit is
        // dirty. With no contact it stays null, and the binding below receives null.
        if ((dirtyFlags & 0x4804L) != 0L && contact != null) {
            ChatLongClickListener holder = longClickHolder;
            if (holder == null) {
                holder = new ChatLongClickListener();
                longClickHolder = holder;
            }
            // setValue returns the holder itself for a non-null contact.
            contactLongClickListener = holder.setValue(contact);
        } else {
            contactLongClickListener = null;
        }
        int lastMessageColor = 0;
        long unreadFlags = dirtyFlags & 0x4040L;
        String unreadCountText;
        int unreadCountVisibility;
        if (unreadFlags != 0L) {
            // Example: unreadCount 3 gives the text "3", a visible count and the unreadText color.
            // A count of 0, or any negative count, gives its number as text, GONE and readText.
            boolean hasUnread = unreadCount > 0;
            unreadCountText = String.valueOf(unreadCount);
            if (unreadFlags != 0L) {
                dirtyFlags |= hasUnread ? 0x50000L : 0x28000L;
            }
            unreadCountVisibility = hasUnread ? View.VISIBLE : View.GONE;
            if (hasUnread) {
                // The color is resolved through timeView's resources. It is computed and applied
                // under the same mask 0x4040, so the default 0 never reaches the view.
                lastMessageColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.timeView, AppResources.ColorResources.unreadText);
            } else {
                lastMessageColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.timeView, AppResources.ColorResources.readText);
            }
        } else {
            unreadCountText = null;
            unreadCountVisibility = 0;
        }
        long lastMessageFlags = dirtyFlags & 0x4080L;
        long indicatorFlags = dirtyFlags & 0x4100L;
        long avatarColorFlags = dirtyFlags & 0x4400L;
        long avatarAlphaFlags = dirtyFlags & 0x6000L;
        // Both checkable views follow the unread value together.
        if ((dirtyFlags & 0x4200L) != 0L) {
            this.avatar.setChecked(unread);
            this.selectionLayout.setChecked(unread);
        }
        if (indicatorFlags != 0L) {
            this.avatar.setAvatarIndicator(selected);
        }
        if ((dirtyFlags & 0x4002L) != 0L) {
            this.avatar.setAvatarInitials(time);
        }
        if (avatarAlphaFlags != 0L) {
            this.avatar.setAvatarInitialsBgAlpha(state);
        }
        if (avatarColorFlags != 0L) {
            this.avatar.setAvatarInitialsBgColorRes(position);
        }
        if ((dirtyFlags & 0x4001L) != 0L) {
            this.avatar.setAvatarUri(avatarUri);
        }
        if ((dirtyFlags & 0x4008L) != 0L) {
            // titleView shows the preview spannable. The adapter's setText leaves the view alone
            // when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, preview);
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            // Attached only on a full rebind, because itemClickListener is final and set in the
            // constructor.
            this.selectionLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x4804L) != 0L) {
            // Re-run when the contact or messageCount changes, so the long-click binding gets the
            // current holder and position. When there is no contact, it gets a null listener.
            BindingUtils.setPositionLongClickListener(this.selectionLayout, contactLongClickListener, messageCount);
        }
        if (lastMessageFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, lastMessage);
        }
        // The text color, count text and count visibility all derive from unreadCount, so they are
        // set together.
        if ((dirtyFlags & 0x4040L) != 0L) {
            this.timeView.setTextColor(lastMessageColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, unreadCountText);
            this.subtitleView.setVisibility(unreadCountVisibility);
        }
    }

    // Listener Stub Implementations

    public static class ChatLongClickListener implements BindingUtils.PositionLongClickListener{
        /**
         * Filled by setValue during executeBindings. onLongClick uses it without a check, because
         * setValue returned null for a null contact and so no listener was bound.
         */
        private ChatListAdapter value;
        @Override
        public boolean onLongClick(android.view.View arg0,java.lang.Integer arg1) {
            // Passes the view and position straight through and returns the adapter's result.
            return this.value.onItemLongClick(arg0,arg1);
        }
        public ChatLongClickListener setValue(ChatListAdapter value) {
            this.value = value;
            // Returning null for a null value makes the caller bind no listener rather than one
            // that would fail on use.
            return value == null ? null : this;
        }
    }

    /**
     * sourceId is not checked. The constructor creates one listener, with id 1.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        int messageCount = this.messageCount;
        // Read at tap time, so the click uses the latest contact and messageCount even if no
        // rebind has run since they were set.
        ChatListAdapter contact = this.contact;
        // A tap with no contact set is dropped. Otherwise the adapter receives the view and
        // messageCount as the position.
        boolean contactJavaLangObjectNull = (contact) != (null);
        if (contactJavaLangObjectNull) {
            contact.onItemClick(callbackArg_0, messageCount);
        }
    }
}
