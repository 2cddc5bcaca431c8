/*
 * Binds a chat list item to a ChatListViewModel without watching any observable field. The view
 * model is only stored, and a rebind just clears the dirty flags without touching any view. The
 * two views handed to the parent class are found by id rather than by binding tag.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.ChatListViewModel;

public class ChatItemBinding3 extends ChatImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // CHAT_TITLE maps to binding index 1 and CHAT_BODY to index 2, the slots the private
        // constructor casts to RelativeLayout and AppCompatImageView.
        viewsWithIds.put(AppResources.ViewIds.CHAT_TITLE, 1);
        viewsWithIds.put(AppResources.ViewIds.CHAT_BODY, 2);
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    public ChatItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root at index 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ChatItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, in line with an onFieldChange that reports no change.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2], (RelativeLayout) bindings[1]);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag set here; it makes hasPendingBindings report true until the
            // next pass clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((ChatListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatListViewModel ViewModel) {
        // Stores the view model without setting a flag or requesting a rebind, so setting it
        // leaves the views as they are.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
