/*
 * Exposes the messages screen's views as public final fields, so callers reach them without
 * looking them up, and creates instances through static factories. The inflate overloads inflate
 * AppResources.LayoutIds.messages, optionally into a parent. bind attaches to a view already
 * inflated from that layout. The short forms pass DataBindingUtil.getDefaultComponent() and chain
 * to the long forms. Every factory casts the library's result, so it relies on the binding
 * generated for the layout being a MessagesBinding.
 */
package com.mj.callapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

/**
 * Base binding for the messages layout. It holds the views found there and a
 * ChatMessagesViewModel as the view model; subclasses implement setViewModel and the binding
 * work.
 */
public abstract class MessagesBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppCompatImageView avatarImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @androidx.annotation.NonNull
    public final AvatarImageView avatarView;
    @androidx.annotation.NonNull
    public final TextView statusText;
    @androidx.annotation.NonNull
    public final LinearLayout inputContainer;
    @androidx.annotation.NonNull
    public final AppCompatEditText messageInput;
    @androidx.annotation.NonNull
    public final RecyclerView messageList;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout leftPanel;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rightPanel;
    @androidx.annotation.NonNull
    public final AppCompatImageView sendButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @androidx.databinding.Bindable
    protected ChatMessagesViewModel mViewModel;

    /**
     * Views arrive in the order the subclass passes them and are stored unchanged. The base class
     * keeps the root and the local field count, which is the number of observable slots the
     * subclass registers.
     */
    protected MessagesBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AppCompatImageView avatarImage,
            final androidx.appcompat.widget.AppCompatTextView nameText,
            final AvatarImageView avatarView,
            final TextView statusText,
            final LinearLayout inputContainer,
            final AppCompatEditText messageInput,
            final RecyclerView messageList,
            final RelativeLayout leftPanel,
            final RelativeLayout rightPanel,
            final AppCompatImageView sendButton,
            final androidx.appcompat.widget.Toolbar toolbar
    ) {

        // Super
        super(
                bindingComponent,
                root,
                localFieldCount
        );

        // Store
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.statusText = statusText;
        this.inputContainer = inputContainer;
        this.messageInput = messageInput;
        this.messageList = messageList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.sendButton = sendButton;
        this.toolbar = toolbar;

    }


    /**
     * An implementation stores the model in mViewModel and requests a rebind so the views reflect
     * it.
     */
    public abstract void setViewModel(@Nullable ChatMessagesViewModel viewModel);

    @Nullable
    public ChatMessagesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Chains through the two-argument overload, so the layout gets no parent and is not attached.
     */
    @androidx.annotation.NonNull
    public static MessagesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with the default component. When attachToRoot is true, the
     * inflated views are added to root.
     */
    @androidx.annotation.NonNull
    public static MessagesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                          @Nullable android.view.ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static MessagesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                          @Nullable android.view.ViewGroup root,
                                          boolean attachToRoot,
                                          @Nullable Object component) {
        // Inflates the messages layout through the data binding library. The cast throws
        // ClassCastException if the binding created for that layout is not a MessagesBinding.
        return (MessagesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.messages, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and attachToRoot false, so the inflated layout is left unattached.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static MessagesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable Object component) {

        // Use other inflate
        return (MessagesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.messages, null, false, component);
    }

    /**
     * For a view already inflated from the messages layout; uses the default component.
     */
    public static MessagesBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessagesBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Returns the binding for view against the messages layout id, cast to this type.
        return (MessagesBinding) androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.messages);
    }

}
