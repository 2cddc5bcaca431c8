/*
 * Binds a SelectSubscriptionViewModel to a subscription screen where three observable fields of
 * the model control a plans list, a title, a message and an action line. When standAloneSelected
 * is true the plans list and title hide; the message and action show only when canStartCalling is
 * false and standAloneSelected is true; and selectedNumber becomes the message text. Setters and
 * observable changes raise dirty bits, and executeBindings then rereads just the fields those bits
 * cover, re-registers their observers and updates the matching views.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class SubscriptionBinding extends SubscriptionListBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; footerText, contactsTitle and contactsList are located by
        // id into slots 5 to 7.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.R.id.footerText, 5);
        sViewsWithIds.put(com.mj.callapp.R.id.contactsTitle, 6);
        sViewsWithIds.put(com.mj.callapp.R.id.contactsList, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRoot;

    public SubscriptionBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three observables registered in executeBindings under ids 0
        // to 2.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.plansRecyclerView.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 is inside every mask (0x1f, 0x1d, 0x1c, 0x1a), so the next pass recomputes every bound
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65, the id setViewModel announces, is accepted; anything else returns false.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is also inside every mask, so a new model rereads all three observables and
     * refreshes every view.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 is canStartCalling, 1 selectedNumber, 2
        // standAloneSelected.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriptionFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeVisibilityFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A canStartCalling change raises 0x1, which is in 0x1d but not 0x1c, so only the message and
     * action visibility is redone.
     */
    private boolean onChangeSubscriptionFlag(androidx.databinding.ObservableBoolean SubscriptionFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A selectedNumber change raises 0x2, redoing only the message text through mask 0x1a.
     */
    private boolean onChangeTitleText(androidx.databinding.ObservableField<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A standAloneSelected change raises 0x4, which is in both 0x1d and 0x1c, so both the message
     * visibility and the list visibility are redone.
     */
    private boolean onChangeVisibilityFlag(androidx.databinding.ObservableBoolean VisibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel viewModel = this.mViewModel;
        java.lang.String titleTextGet;
        int messageTextVisibility;
        int subscriptionListVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Both booleans are read together because the message visibility needs both; a missing
            // model or flag reads as false.
            if ((dirtyFlags & 0x1dL) != 0) {
                androidx.databinding.ObservableBoolean subscriptionFlag;
                androidx.databinding.ObservableBoolean visibilityFlag;
                if (viewModel != null) {
                    // read viewModel.canStartCalling
                    subscriptionFlag = viewModel.getCanStartCalling();
                    // read viewModel.standAloneSelected
                    visibilityFlag = viewModel.getStandAloneSelected();
                } else {
                    subscriptionFlag = null;
                    visibilityFlag = null;
                }
                // Re-registering moves each observer to the model's current field object, or
                // removes it when the field is null.
                updateRegistration(0, subscriptionFlag);
                updateRegistration(2, visibilityFlag);
                boolean subscriptionFlagGet = subscriptionFlag != null ? subscriptionFlag.get() : false;
                boolean visibilityFlagGet;
                if (visibilityFlag != null) {
                    visibilityFlagGet = visibilityFlag.get();
                } else {
                    visibilityFlagGet = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= visibilityFlagGet ? 0x100L : 0x80L;
                }
                // read !viewModel.canStartCalling.get() && viewModel.standAloneSelected.get()
                boolean showMessage = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionFlagGet & visibilityFlagGet);
                if ((dirtyFlags & 0x1dL) != 0) {
                    dirtyFlags |= showMessage ? 0x40L : 0x20L;
                }
                if (showMessage) {
                    messageTextVisibility = View.VISIBLE;
                } else {
                    messageTextVisibility = View.GONE;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    // The opposite of standAloneSelected: true hides plansRecyclerView and
                    // titleText, false shows them.
                    subscriptionListVisibility = !visibilityFlagGet ? View.VISIBLE : View.GONE;
                } else {
                    // When 0x1c is clear this value is never applied, because the setVisibility
                    // calls below check the same mask.
                    subscriptionListVisibility = 0;
                }
            } else {
                messageTextVisibility = 0;
                subscriptionListVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField<String> titleText;
                if (viewModel != null) {
                    // read viewModel.selectedNumber
                    titleText = viewModel.getSelectedNumber();
                } else {
                    titleText = null;
                }
                // Ties local id 1 to the current selectedNumber field, dropping any observer on an
                // old one.
                updateRegistration(1, titleText);
                if (titleText != null) {
                    // read viewModel.selectedNumber.get()
                    titleTextGet = titleText.get();
                } else {
                    // A null model or field clears the message text.
                    titleTextGet = null;
                }
            } else {
                titleTextGet = null;
            }
        } else {
            messageTextVisibility = 0;
            titleTextGet = null;
            subscriptionListVisibility = 0;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.plansRecyclerView.setVisibility(subscriptionListVisibility);
            this.titleText.setVisibility(subscriptionListVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // messageText shows the selectedNumber string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, titleTextGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The action line shares the message's computed visibility, so the two always show or
            // hide together.
            this.messageText.setVisibility(messageTextVisibility);
            this.actionText.setVisibility(messageTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canStartCalling
        flag 1 (0x2L): viewModel.selectedNumber
        flag 2 (0x4L): viewModel.standAloneSelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !canStartCalling.get() && standAloneSelected.get() is false
        flag 6 (0x40L): !canStartCalling.get() && standAloneSelected.get() is true
        flag 7 (0x80L): standAloneSelected.get() is false
        flag 8 (0x100L): standAloneSelected.get() is true
    flag mapping end*/
}
