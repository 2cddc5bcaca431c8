/*
 * Binds the subscription_loading layout to a SelectSubscriptionViewModel. setPresenter stores it,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets the full-rebind bit 0x2.
 * executeBindings clears the bits without testing them and always points the retry button's click
 * at the presenter, so every pass refreshes that one listener whatever triggered it. No other view
 * receives data from the binding.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

/**
 * Binding for the subscription_loading layout. The presenter is only held; the screen drives the
 * views itself.
 */
public class SubscriptionLoadingBindingImpl extends SubscriptionLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SubscriptionLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is only tag-cleared, and slots 1 to 5 become the icon, container,
        // message text, progress bar and retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SubscriptionLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (FrameLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (ContentLoadingProgressBar) bindings[4]
            , (AppCompatButton) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        this.iconImage.setTag(null);
        this.container.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of another type throws ClassCastException, while null passes the cast and clears
        // the presenter.
        if (65 == variableId) {
            setPresenter((SelectSubscriptionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SelectSubscriptionViewModel presenter) {
        // The field is set before the bit, so the rebind this call requests reads the new
        // presenter.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are reset without being read, so bits 0x1 and 0x2 trigger identical work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The screen's button starts calling with the selected subscription (presenter::onStartCallingClicked).
        SelectSubscriptionViewModel presenter = this.presenter;
        // A null presenter removes any earlier listener. The method reference is bound to the
        // presenter held at this pass, so a later setPresenter takes effect only after the next
        // rebind.
        this.retryButton.setOnClickListener(presenter == null ? null : presenter::onStartCallingClicked);
    }
}
