/*
 * Keeps an agreement screen's accept CheckBox in two-way sync with the ObservableField<Boolean>
 * that the AgreementViewModel returns from getLoading(). Decline-button clicks go to the
 * UpgradeAgreementActivity. Setters and field-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those flags under the lock and updates
 * only the parts whose bits are set. The observable is registered as local field 0, so its changes
 * arrive in onFieldChange and set bit 1, while checkbox toggles flow back into the same field
 * through mCheckedListener.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding2.BindingUtils;
import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.signup.AgreementViewModel;
import com.mj.callapp.ui.gui.signup.UpgradeAgreementActivity;

public class UpgradeAgreementBinding extends UpgradeAgreementActivityBinding implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 hold the webview and accept button. Slots 1 and 2, the checkbox and decline
     * button, are not in this map; the constructor clears their tags after mapBindings has filled
     * them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.webview, 3);
        sViewsWithIds.put(AppResources.ViewIds.accept_button, 4);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mRootView;
    @NonNull
    private final CheckBox mAcceptTerms;
    /**
     * Built once in the constructor with source id 1; clicks on the view it is attached to land in
     * onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    // dirty bits: 1 accepted, 2 handler, 4 activity, 8 full rebind; -1 marks everything dirty
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.accepted.get() is viewModel.accepted.set(mAcceptTerms.isChecked())
            boolean acceptedInverseValue = mAcceptTerms.isChecked();
            // viewModel
            AgreementViewModel viewModel = UpgradeAgreementBinding.this.agreementHandler;
            // null checks for viewModel and viewModel.accepted
            boolean viewModelAcceptedJavaLangObjectNull = false;
            // viewModel.accepted
            ObservableField<Boolean> viewModelAccepted = null;



            // Nothing is written when agreementHandler is null or its getLoading() returns null;
            // the checkbox then keeps its state with no model behind it.
            viewModelAcceptedJavaLangObjectNull = (viewModel) != (null);
            if (viewModelAcceptedJavaLangObjectNull) {



                viewModelAccepted = viewModel.getLoading();

                viewModelAcceptedJavaLangObjectNull = (viewModelAccepted) != (null);
                if (viewModelAcceptedJavaLangObjectNull) {

                    BindingUtils.toBoolean(acceptedInverseValue);

                    // ObservableField.set only notifies when the value differs, so writing back an
                    // unchanged state triggers no further rebind.
                    viewModelAccepted.set(BindingUtils.toBoolean(acceptedInverseValue));
                }
            }
        }
    };

    public UpgradeAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 checkbox, 2 decline button, 3 webview and 4 accept button,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UpgradeAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the observable registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[2]
            , (WebView) bindings[3]
            );
        this.mRootView = (LinearLayoutCompat) bindings[0];
        // Clearing these tags and then calling setRootTag(root) leaves the root tagged with this
        // binding.
        this.mRootView.setTag(null);
        this.mAcceptTerms = (CheckBox) bindings[1];
        this.mAcceptTerms.setTag(null);
        this.declineButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with only the full-rebind bit 8 and requests a rebind. Bit 8
        // alone passes both masks in executeBindings, so the first pass sets the checked state and
        // attaches both listeners. mCallback must already exist at that point.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps any bits set by another thread during
            // this pass for the next pass, so they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgreementViewModel viewModel = this.agreementHandler;
        boolean viewModelAcceptedBooleanValue = false;

        // Mask 0b1011 covers bits 1, 2 and 8, so a field change, a new handler or a full rebind
        // re-reads the observable, while bit 4 alone skips this. Example: after
        // setAgreementHandler the flags are 0b10, 0b10 & 0b1011 = 0b10, so the block runs and
        // moves slot 0 to the new handler's observable.
        if ((dirtyFlags & 0b1011L) != 0) {
            ObservableField<Boolean> viewModelAccepted = null;
            if (viewModel != null) {
                viewModelAccepted = viewModel.getLoading();
            }
            // Re-registering slot 0 replaces the observer on any previous observable, even with
            // null, so an old handler stops driving the checkbox.
            updateRegistration(0, viewModelAccepted);
            // safeUnbox turns a null observable or a null value into false, so the checkbox is
            // unchecked instead of throwing.
            viewModelAcceptedBooleanValue = safeUnbox(viewModelAccepted != null ? viewModelAccepted.get() : null);
        }
        if ((dirtyFlags & 0b1011L) != 0) {
            CompoundButtonBindingAdapter.setChecked(mAcceptTerms, viewModelAcceptedBooleanValue);
        }
        // Listeners are attached only on a full rebind (bit 8), because mCheckedListener and
        // mCallback never change after construction.
        if ((dirtyFlags & 0b1000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(mAcceptTerms, null, mCheckedListener);
            this.declineButton.setOnClickListener(mCallback);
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
                mDirtyFlags = 0b1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the observable from getLoading(), is tracked; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccepted((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccepted(ObservableField<Boolean> ViewModelAccepted, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other property id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // activity
        UpgradeAgreementActivity activity = this.activity;




        // A click with no activity set does nothing. With an activity set, the decline button
        // calls navigateAfterAgreement on it. sourceId is not checked because only one callback
        // exists.
        if (activity != null) {


            activity.navigateAfterAgreement();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 62 is the handler and 1 the activity, the same ids these setters pass to
        // notifyPropertyChanged; unknown ids return false.
        if (62 == variableId) {
            setAgreementHandler((AgreementViewModel) variable);
        } else if (1 == variableId) {
            setActivity((UpgradeAgreementActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAgreementHandler(@Nullable AgreementViewModel Handler) {
        this.agreementHandler = Handler;


        synchronized(this) {
                // Bit 2 falls in the 0b1011 mask, so a new handler makes the next pass re-read its
                // observable.
                mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable UpgradeAgreementActivity Activity) {
        this.activity = Activity;


        synchronized(this) {
                // Bit 4 is in neither mask in executeBindings, so the pass this requests updates
                // no view; onItemClick reads the field directly at click time.
                mDirtyFlags |= 0b100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
