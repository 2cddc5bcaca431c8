/*
 * Keeps the recent call details views in step with the view model and the activity. Each setter
 * stores its variable, marks a dirty bit and requests a rebind, and changes of the two registered
 * observables arrive through onFieldChange. executeBindings then reads and clears the pending bits
 * under the lock and refreshes only the groups those bits touch: the block row and the click
 * handlers from the activity, the caller name from the view model. Registering each observable
 * while binding keeps later changes flowing back as bits 0x8 and 0x10.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_recent_call_details layout. Each variable setter marks its own bit; 0x4 is a full rebind.
 */
public class ActivityRecentCallDetailsBindingImpl extends ActivityRecentCallDetailsBinding {

    /**
     * No included layouts and no views found only by id, so every view comes from the binding tags
     * in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1L;
    // The caller's name/number (viewModel.displayName), the call back / text back buttons and the fab menu's
    // add-contact buttons (app contact, device contact).
    private final androidx.appcompat.widget.AppCompatTextView nameText;
    private final View callButton;
    private final View smsButton;
    private final View addRemoteContactButton;
    private final View addDeviceContactButton;

    public ActivityRecentCallDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, the six base views at 1 to 6 and the five private views at 7 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityRecentCallDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for activity.statusText, 1 for viewModel.displayName.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the tags removes the markers used to find the views, so later tags set by the
        // app are not mixed up with them.
        this.toolbar.setTag(null);
        this.callsHeader.setTag(null);
        this.callsList.setTag(null);
        this.blockIcon.setTag(null);
        this.blockLabel.setTag(null);
        this.fabMenu.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.nameText.setTag(null);
        this.callButton = (View) bindings[8];
        this.callButton.setTag(null);
        this.smsButton = (View) bindings[9];
        this.smsButton.setTag(null);
        this.addRemoteContactButton = (View) bindings[10];
        this.addRemoteContactButton.setTag(null);
        this.addDeviceContactButton = (View) bindings[11];
        this.addDeviceContactButton.setTag(null);
        // setRootTag ties the root to this binding, so bind and getBinding can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 replaces any other pending bits and passes both masks in executeBindings, so
            // everything is rebound.
            mDirtyFlags = 0x4L;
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
        // 65 and 1 are the property ids of viewModel and activity; other ids are not handled and
        // return false.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 passes only the name mask (0x15), so a new view model refreshes the name and not
            // the block row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setActivity(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // 0x2 passes only the block-row mask (0xe).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0: activity.statusText (0x8), field 1: viewModel.displayName (0x10)
        if (localFieldId > 1) return false;
        synchronized(this) {
            // Returning true tells the binding to schedule another pass for these bits.
            mDirtyFlags |= localFieldId == 0 ? 0x8L : 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change made while binding sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity activity = this.activity;
        // The block row shows activity.statusText ("Block"/"Unblock") and both its views call onClickBlockNumber.
        if ((dirtyFlags & 0xeL) != 0 && activity != null) {
            // Slot 0 now watches this activity's statusText, so a later set() on it reaches
            // onFieldChange with localFieldId 0.
            updateRegistration(0, activity.getStatusText());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockLabel, activity.getStatusText().get());
            // One listener serves both the label and the icon, so either view toggles the block.
            View.OnClickListener block = activity::onClickBlockNumber;
            this.blockLabel.setOnClickListener(block);
            this.blockIcon.setOnClickListener(block);
            this.callButton.setOnClickListener(activity::onClickCallToNumber);
            this.smsButton.setOnClickListener(activity::onClickSmsToNumber);
            this.addRemoteContactButton.setOnClickListener(activity::onClickFabAddRemoteContact);
            // A lambda is used because onClickFabAddDeviceContact takes no View argument.
            this.addDeviceContactButton.setOnClickListener(v -> activity.onClickFabAddDeviceContact());
        }
        com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel viewModel = this.viewModel;
        // 0x15 is view model set, full rebind and displayName change; an activity change alone
        // (0x2) leaves the name untouched. A null view model leaves the old name and its
        // registration in place.
        if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
            // Slot 1 now watches this view model's displayName, which feeds bit 0x10.
            updateRegistration(1, viewModel.getDisplayName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModel.getDisplayName().get());
        }
    }
}
