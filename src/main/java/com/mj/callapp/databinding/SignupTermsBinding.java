/*
 * Binds a sign-up agreement layout to a SignUpViewModel. A checkbox shows and edits the agreement
 * flag, two buttons follow the sign-up state, and the view model's handlers receive the clicks.
 * setViewModel and changes to three observable fields each set a bit in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-registers the fields it
 * reads and updates only the views whose bits are set. Checkbox edits flow back through
 * mCheckedListener into the agreement field, so the next pass re-applies the checked state.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.signup.SignUpState;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public class SignupTermsBinding extends SignUpWebBinding implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the web view is mapped by id, to slot 4 of the five-slot array. The private
        // constructor reads slots 0 to 3 as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.termsWebView, 4);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mainLayout;
    @NonNull
    private final android.widget.CheckBox mTermsCheckBox;
    /**
     * Created in the constructor with this binding as its handler and index 1. It is installed on
     * secondButton when bit 16 is applied.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // listeners
    private androidx.databinding.InverseBindingListener mCheckedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies that state into the view
        // model's agreement field. With no view model or no field, the change stays only on the
        // checkbox. Writing the field marks slot 1 dirty. The following
        // CompoundButtonBindingAdapter.setChecked leaves the box untouched because its state
        // already matches.
        @Override
        public void onChange() {
            // Current checked state
            boolean b = mTermsCheckBox.isChecked();

            // Viewmodel of this layout
            SignUpViewModel vm = signUpHandler;

            // Not null?
            if (null != vm) {

                // Model of viewmodel
                androidx.databinding.ObservableField<Boolean> m = vm.getAgreementAccepted();

                // Not null?
                if (null != m) {

                    BindingUtils.toBoolean(b);

                    // Write the checked state back to the view model
                    m.set(BindingUtils.toBoolean(b));
                    
                }

            }
        }
    };
    // class extras
    public static class TermsClickListener implements android.view.View.OnClickListener {

        /**
         * Holds the view model whose onClickCreateAccount receives clicks. One listener object is
         * reused across rebinds.
         */
        private com.mj.callapp.ui.gui.signup.SignUpViewModel fragment;

        /**
         * Returns null for a null value, so the result can be passed straight to
         * setOnClickListener to clear the listener.
         */
        public TermsClickListener withFragment(com.mj.callapp.ui.gui.signup.SignUpViewModel value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onClickCreateAccount(view);
        }
    }

    /**
     * Created on the first pass that has a view model, then re-pointed with withFragment on later
     * passes.
     */
    private TermsClickListener mClickListener;

    /**
     * Bits 1, 2 and 4 mark changes in observable slots 0, 1 and 2. Bit 8 marks a new view model.
     * Bit 16 marks full invalidation and is the only bit that installs listeners. The
     * constructor's invalidateAll replaces the starting -1 with 16.
     */
    private long mDirtyFlags = -1L;

    // Self
    public SignupTermsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array is built inside this(...) because that call must come first in the
        // constructor.
        this(
                bindingComponent,
                root,
                androidx.databinding.ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    // Constructors
    private SignupTermsBinding(
            final @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {

        // Super
        super(
                bindingComponent,
                root,
                3,
                (androidx.appcompat.widget.AppCompatButton) bindings[3],
                (androidx.appcompat.widget.AppCompatButton) bindings[2],
                (android.webkit.WebView) bindings[4]

        );

        // Clearing tags removes the layout's binding markers from these views. The root then
        // receives this binding as its tag.
        firstButton.setTag(null);
        this.mainLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mainLayout.setTag(null);
        this.mTermsCheckBox = (android.widget.CheckBox) bindings[1];
        this.mTermsCheckBox.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);

        // onItemClick ignores the index passed here.
        this.mCallback = new IndexedClickListener(this, 1);
        invalidateAll();

    }

    /**
     * Dispatches by observable slot. executeBindings registers getCanProceed() in slot 0,
     * getAgreementAccepted() in slot 1 and getState() in slot 2. Each helper sets the matching bit
     * 1, 2 or 4, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTermsAccepted((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeModelSubmitEnabled((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeModelState((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signup.SignUpState>) object, fieldId);
        }
        return false;
    }

    /**
     * Helpers.
     */
    private boolean onChangeModelTermsAccepted(androidx.databinding.ObservableField<Boolean> modelTermsAccepted, int fieldId) {

        // Check index of update value
        if (fieldId == 0) {

            // Protect against concurrent updates
            synchronized (this) {
                // Bit 1 makes the next pass re-read slot 0 and update visibility. Returning true
                // asks the base class for a rebind.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubmitEnabled(androidx.databinding.ObservableField<Boolean> modelSubmitEnabled, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 makes the next pass re-read slot 1 and set the checkbox.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelState(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signup.SignUpState> modelState, int fieldId) {

        // State field?
        if (fieldId == 0) {

            // Prevent concurrent updates
            synchronized (this) {
                // Bit 4 makes the next pass re-read the state and enable or disable both buttons.
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
        return false;

    }

    /**
     * Reached from secondButton through mCallback. The position is unused, and with no view model
     * the click does nothing.
     */
    @Override
    public final void onItemClick(int pos, android.view.View view) {

        // View model
        SignUpViewModel vm = signUpHandler;

        // Assigned?
        if (null != vm) {

            vm.onBackFromAgreement();

        }

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps changes that arrive during this pass
        // for the next one.
        synchronized (this) {     // Get and clear dirty flags
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int modelSubmitVisible = 0;
        boolean modelSubmitEnabled = false;
        android.view.View.OnClickListener modelTermsPageCallback = null;
        boolean modelTermsAccepted = false;

        // Read once so every step of this pass uses the same view model.
        SignUpViewModel signUpHandler = this.signUpHandler;

        androidx.databinding.ObservableField<Boolean> modelSubmitVisibleBindable;
        boolean modelSubmitVisibleBool = false;
        androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signup.SignUpState> stateBindable;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 is bits 8 and 16, so the click listener is re-pointed only when the view model
            // changes or everything is invalidated. With a null view model, modelTermsPageCallback
            // stays null and the button's listener is cleared.
            if (((dirtyFlags & 0x18L) != 0) && signUpHandler != null) {

                // Reuse the click listener
                if (null == mClickListener) {

                    // Instantiate
                    mClickListener = new TermsClickListener();

                }

                // Assign item
                modelTermsPageCallback = mClickListener.withFragment(signUpHandler);

            }

            // 0x19 means slot 0 changed, the view model changed, or full invalidation. Registering
            // the current field moves the observer, and registering null drops it.
            if ((dirtyFlags & 0x19L) != 0) {

                // Model for updated value
                if (signUpHandler != null) {
                    modelSubmitVisibleBindable = signUpHandler.getCanProceed();
                } else {
                    modelSubmitVisibleBindable = null;
                }

                updateRegistration(0, modelSubmitVisibleBindable);

                // Updated actual value
                modelSubmitVisibleBool = androidx.databinding.ViewDataBinding.safeUnbox((modelSubmitVisibleBindable != null ? modelSubmitVisibleBindable.get() : null));
                if ((dirtyFlags & 0x19L) != 0) {
                    if (modelSubmitVisibleBool) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // safeUnbox turns a missing field or null value into false. The button and
                // checkbox therefore stay GONE until getCanProceed() holds true.
                modelSubmitVisible = modelSubmitVisibleBool ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1a covers the agreement field in slot 1; the local named
            // modelSubmitVisibleBindable is reused for it here.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (signUpHandler != null) {
                    modelSubmitVisibleBindable = signUpHandler.getAgreementAccepted();

                } else {
                    modelSubmitVisibleBindable = null;
                }
                updateRegistration(1, modelSubmitVisibleBindable);

                // Updated actual value
                modelSubmitVisibleBool = BindingUtils.toBoolean((modelSubmitVisibleBindable != null ? modelSubmitVisibleBindable.get() : null));
                modelTermsAccepted = modelSubmitVisibleBool;
            }

            // 0x1c covers the state in slot 2. The buttons are enabled for anything but
            // SignUpState.LOADING, including a null field or value. For example, LOADING gives
            // false and disables both, while any other state gives true.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (signUpHandler != null) {
                    stateBindable = signUpHandler.getState();
                } else {
                    stateBindable = null;
                }
                updateRegistration(2, stateBindable);

                // Updated actual value
                modelSubmitEnabled = (stateBindable != null ? stateBindable.get() : null) != SignUpState.LOADING;
            }
        }

        /**
         * Manage state changes.
         */
        if ((dirtyFlags & 0x1cL) != 0) {
            this.firstButton.setEnabled(modelSubmitEnabled);
            this.secondButton.setEnabled(modelSubmitEnabled);
        }

        /**
         * Manage callbacks
         */
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstButton.setOnClickListener(modelTermsPageCallback);  // Update signup button listener
        }

        /**
         * Manage view visibility.
         */
        if ((dirtyFlags & 0x19L) != 0) {
            this.firstButton.setVisibility(modelSubmitVisible);  // Updated visibility then
            this.mTermsCheckBox.setVisibility(modelSubmitVisible); // Updated visibility, too
        }

        /**
         * Manage binding model and accompanying state.
         */
        if ((dirtyFlags & 0x1aL) != 0) {

            // Checked state from the agreement flag
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mTermsCheckBox, modelTermsAccepted);

        }

        // Bit 16 is set only by invalidateAll, which the constructor calls, so these listeners go
        // on at construction and again on any later invalidateAll. The null argument means no
        // plain OnCheckedChangeListener is set.
        if ((dirtyFlags & 0x10L) != 0) {

            /**
             * Install the listeners once.
             */
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mTermsCheckBox, null, this.mCheckedListener);
            this.secondButton.setOnClickListener(mCallback);  // Back from agreement
        }


    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls inside every mask executeBindings tests, so the next pass refreshes all
            // views and reinstalls the listeners.
            this.mDirtyFlags = 16;           // Mark all bindings dirty
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit still waits for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        boolean variableSet = true;
        // Accepts only variable id 56, the id setViewModel announces; other ids return false.
        if (56 == variableId) {

            // Set
            setViewModel((SignUpViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without reading it. Bit 8 makes the next pass re-register all three fields
     * and re-point the click listener.
     */
    @Override
    public void setViewModel(@Nullable SignUpViewModel signUpHandler) {

        // Assign
        this.signUpHandler = signUpHandler;

        // Mark as dirty
        synchronized (this) {
            mDirtyFlags |= 8;
        }

        // Specify change
        notifyPropertyChanged(56);

        // Now notify
        super.requestRebind();
    }

}
