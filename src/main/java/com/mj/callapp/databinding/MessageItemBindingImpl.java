package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageItemBindingImpl extends MessageItemBinding implements com.mj.callapp.generated.callback.IndexedLongClickListener.ItemLongClickHandler, com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @NonNull
    private final com.mj.callapp.ui.view.CheckableRelativeLayout mCheckable;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mLongClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mClickCallbackOne;
    @Nullable
    private final android.view.View.OnClickListener mClickCallbackTwo;
    private com.mj.callapp.databinding.MessageItemBindingImpl.MessageLongClickListener mMessageHandlerCache;

    public MessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCheckable = (com.mj.callapp.ui.view.CheckableRelativeLayout) bindings[1];
        this.mCheckable.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickCallback = new com.mj.callapp.generated.callback.IndexedLongClickListener(this, 3);
        mClickCallbackOne = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        mClickCallbackTwo = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (49 == variableId) {
            setSortOrder((int) variable);
        }
        else if (8 == variableId) {
            setSelected((boolean) variable);
        }
        else if (38 == variableId) {
            setModel((com.mj.callapp.ui.model.ShortMessageUiModel) variable);
        }
        else if (59 == variableId) {
            setViewType((int) variable);
        }
        else if (65 == variableId) {
            setAttachment((com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel) variable);
        }
        else if (2 == variableId) {
            setChatMessage((com.mj.callapp.ui.gui.chats.messages.MessageListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortOrder(int SortOrder) {
        this.mSortOrder = SortOrder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.mj.callapp.ui.model.ShortMessageUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setViewType(int ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setChatMessage(@Nullable com.mj.callapp.ui.gui.chats.messages.MessageListAdapter ChatMessage) {
        this.mChatMessage = ChatMessage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setResendListener(@Nullable com.mj.callapp.ui.gui.chats.messages.OnResendClickListener ResendListener) {
        this.mResendListener = ResendListener;
    }

    @Override
    public final boolean onItemLongClick(int callbackId, android.view.View view) {
        boolean methodResult = false;
        // attachment
        com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel attachment = mAttachment;
        // model
        com.mj.callapp.ui.model.ShortMessageUiModel model = mModel;

        methodResult = attachment != null && model != null;
        if (methodResult) {
            methodResult = attachment.showMessagePopup(view, model.getId(), model.getBody());
        }
        return methodResult;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // viewType
        int viewType = mViewType;
        // chatMessage
        com.mj.callapp.ui.gui.chats.messages.MessageListAdapter chatMessage = mChatMessage;

        switch(callbackId) {
            case 1: {
                if (chatMessage != null) {
                    chatMessage.onItemClick(view, viewType);
                }
                break;
            }
            case 2: {
                if (chatMessage != null) {
                    chatMessage.onItemClick(view, viewType);
                }
                break;
            }
        }
    }

    public static class MessageLongClickListener implements app.binding2.BindingUtils.PositionLongClickListener {

        private com.mj.callapp.ui.gui.chats.messages.MessageListAdapter handler;

        @Override
        public boolean onLongClick(android.view.View view, java.lang.Integer position) {
            return this.handler.onItemLongClick(view, position);
        }

        public MessageLongClickListener withHandler(com.mj.callapp.ui.gui.chats.messages.MessageListAdapter value) {
            this.handler = value;
            return value == null ? null : this;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewType = mViewType;
        boolean selected = mSelected;
        com.mj.callapp.ui.model.ShortMessageUiModel model = mModel;
        int sortOrder = mSortOrder;
        com.mj.callapp.ui.gui.chats.messages.MessageListAdapter chatMessage = mChatMessage;
        java.util.Date modelStartTime = null;
        java.lang.String modelBody = null;
        java.lang.String modelStartTimeFormatDateModelGetStartTimeHhMmA = null;
        com.mj.callapp.databinding.MessageItemBindingImpl.MessageLongClickListener chatMessageOnItemLongClick = null;

        if ((dirtyFlags & 0x61L) != 0) {
            // read chatMessage::onItemLongClick
            if (chatMessage != null) {
                com.mj.callapp.databinding.MessageItemBindingImpl.MessageLongClickListener chatMessageLongClickListener = mMessageHandlerCache;
                if (chatMessageLongClickListener == null) {
                    chatMessageLongClickListener = new MessageLongClickListener();
                    mMessageHandlerCache = chatMessageLongClickListener;
                }
                chatMessageOnItemLongClick = chatMessageLongClickListener.withHandler(chatMessage);
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {

                if (model != null) {
                    // read model.getBody()
                    modelBody = model.getBody();
                    // read model.getStartTime()
                    modelStartTime = model.getStartTime();
                }


                // read com.mj.callapp.ui.utils.DateUtilsKt.formatDate(model.getStartTime(), "hh:mm a")
                modelStartTimeFormatDateModelGetStartTimeHhMmA = com.mj.callapp.ui.utils.DateUtilsKt.formatDate(modelStartTime, "hh:mm a");
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.mCheckable.setChecked(selected);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.mCheckable.setOnClickListener(mClickCallbackOne);
            this.titleText.setOnClickListener(mClickCallbackTwo);
            app.binding2.BindingUtils.setLongClickListener(this.titleText, mLongClickCallback);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            app.binding2.BindingUtils.setPositionLongClickListener(this.mCheckable, chatMessageOnItemLongClick, viewType);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelStartTimeFormatDateModelGetStartTimeHhMmA);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.subtitleText.setVisibility(sortOrder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewType
        flag 1 (0x2L): selected
        flag 2 (0x4L): model
        flag 3 (0x8L): sortOrder
        flag 4 (0x10L): attachment
        flag 5 (0x20L): chatMessage
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
