/*
 * Binds a subscription plan layout to a SelectSubscriptionViewModel. The title view shows the
 * value of the view model's errorMessage observable, and the monthly button calls the model's
 * onDismissLogsDialog. The yearly button goes through an IndexedClickListener to onItemClick,
 * which calls reportSignUpIssue. errorMessage is registered as local observable 0, so a change to
 * it makes onFieldChange set bit 0x1 and return true, which leads the base class to schedule a
 * rebind that reads the value again. setViewModel sets bit 0x2 and invalidateAll sets 0x4, all
 * under the binding's lock.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing ItemClickHandler makes this binding the target of mCallback2.
 */
public class SubscriptionPlanBinding extends SelectSubscriptionBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private SubscriptionClickListener mViewModelOnDismissLogsDialogAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public SubscriptionPlanBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: root in slot 0, title in 1, monthly in 2 and yearly in 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubscriptionPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, giving one observable slot, used for errorMessage.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.monthlyButton.setTag(null);
        this.yearlyButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass attaches it to the yearly button.
        mCallback2 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel productType = viewModel;
        java.lang.String javaLangStringErrorMessage = null;
        // 7 is 0x1 | 0x2 | 0x4. For example, when only errorMessage changes the flags are 0x1: 0x1
        // & 7 is non-zero, so the title is rewritten, while 0x1 & 6 and 0x1 & 4 are 0, so both
        // listeners stay as they are.
        long dirtyFlagsOrData = dirtyFlags & 7;
        com.mj.callapp.databinding.SubscriptionPlanBinding.SubscriptionClickListener viewModelOnDismissLogsDialogAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> errorMessage = null;

        if ((dirtyFlagsOrData != 0)) {

                // read viewModel.errorMessage
                if (productType != null) {
                    errorMessage = productType.getErrorMessage();
                }
                // With a null view model this passes null, which drops any earlier registration so
                // the old observable stops dirtying this binding. With a new model it watches the
                // new field instead.
                updateRegistration(0, errorMessage);


                // A null field leaves the text null, so the title is cleared.
                if (errorMessage != null) {
                    // read viewModel.errorMessage.get()
                    javaLangStringErrorMessage = errorMessage.get();
                }
        }
        // 6 is 0x2 | 0x4: the monthly listener is rebuilt only when the view model changes or on a
        // full refresh.
        if ((dirtyFlags & 6) != 0) {

                if (productType != null) {
                    // read viewModel::onDismissLogsDialog
                    viewModelOnDismissLogsDialogAndroidViewViewOnClickListener = (((mViewModelOnDismissLogsDialogAndroidViewViewOnClickListener == null) ? (mViewModelOnDismissLogsDialogAndroidViewViewOnClickListener = new SubscriptionClickListener()) : mViewModelOnDismissLogsDialogAndroidViewViewOnClickListener).setValue(productType));
                }
        }
        if (dirtyFlagsOrData != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, javaLangStringErrorMessage);
        }
        if ((dirtyFlags & 6) != 0) {
            this.monthlyButton.setOnClickListener(viewModelOnDismissLogsDialogAndroidViewViewOnClickListener);
        }
        // Only the full refresh bit attaches the fixed yearly listener, since mCallback2 never
        // changes.
        if ((dirtyFlags & 4) != 0) {
            this.yearlyButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean viewModelJavaLangObjectNull = false;
        com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel viewModel = this.viewModel;


        // Reads the view model current at click time; with none set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.reportSignUpIssue();
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4. Masks 7 and 6 both include it, so a full refresh still rewrites
                // the text and both listeners.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65 is accepted; any other id returns false and changes nothing.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-register errorMessage and rebuild the monthly
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * fieldId 0 is the whole-object change that ObservableField.set reports. Any other id is
     * ignored and returns false, so no rebind follows.
     */
    private boolean onFieldChangeViewModelErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeViewModelErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public static class SubscriptionClickListener implements View.OnClickListener{
        private com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel value;
        /**
         * Returning null for a null model leaves the button with no listener at all, rather than
         * one with no target.
         */
        public SubscriptionClickListener setValue(com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands out the
            // listener only for a non-null model.
            this.value.onDismissLogsDialog(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.errorMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
