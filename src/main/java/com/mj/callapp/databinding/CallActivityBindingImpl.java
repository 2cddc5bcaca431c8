/*
 * Binds a CallViewModel to the call screen by reading the model's observable fields: the two
 * contacts, the two status texts, the call count and the dial-pad flag. It pushes these into the
 * two included contact layouts and the end-call and speaker buttons. Setting the model or changing
 * any of six watched fields sets a bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and reruns only the blocks whose mask the bits hit.
 * Watched fields are re-registered on each pass, so replacing the model moves the listeners to the
 * new model's fields.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.call.CallViewModel;
import com.mj.callapp.ui.model.ContactUiModel;

public class CallActivityBindingImpl extends CallActivityBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts hang off slot 0, the root, and their bindings are stored in slots 3
        // and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"call_ongoing_one_contact", "call_ongoing_two_contacts"},
            new int[] {3, 4},
            new int[] {AppResources.LayoutIds.call_ongoing_one_contact, AppResources.LayoutIds.call_ongoing_two_contacts});
        // The container has an id but no binding expression, so it is looked up by id into slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.container, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * These are the bindings of the two included layouts; each receives the model and selected
     * values, and its root's visibility follows the call count.
     */
    @androidx.annotation.Nullable
    private final ContactItemBinding2 includeOne;
    @androidx.annotation.Nullable
    private final ContactCallBinding includeTwo;
    @androidx.annotation.NonNull
    private final Button speakerButton;
    // listeners
    private EndCallClickListener endCallListener;
    /**
     * The click forwarders are created on the first bind that has a model, then reused and only
     * re-pointed at the current model.
     */
    private SpeakerClickListener speakerListener;

    public CallActivityBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,@androidx.annotation.NonNull View root) {
        // Maps the inflated tree in one pass into six slots: 0 is the root, 1 the end-call button,
        // 2 the speaker button, 3 and 4 the includes, and 5 the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[5]
            , (AppCompatImageButton) bindings[1]
            );
        // Views are located through tags set in the layout; once a view is mapped, its tag is
        // cleared.
        this.endCallButton.setTag(null);
        this.includeOne = (ContactItemBinding2) bindings[3];
        // Registering the include as contained routes its rebind requests through this binding.
        setContainedBinding(this.includeOne);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.includeTwo = (ContactCallBinding) bindings[4];
        setContainedBinding(this.includeTwo);
        this.speakerButton = (Button) bindings[2];
        this.speakerButton.setTag(null);
        setRootTag(root);
        // Starts with every block dirty, so the first pass binds everything even when no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone satisfies every mask in executeBindings, because each mask includes
                // it; the includes are invalidated too so that they redraw fully.
                dirtyFlags = 0x80L;
        }
        includeOne.invalidateAll();
        includeTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding counts as pending for this one.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeOne.hasPendingBindings()) {
            return true;
        }
        if (includeTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65, the same id notifyPropertyChanged uses for the model, is accepted; any other
        // id returns false, so the caller knows the variable is not part of this layout.
        if (65 == variableId) {
            setViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable CallViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks the model itself as changed, and every mask includes it. A new model
            // therefore rereads all six fields and re-points both forwarders.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeOne.setLifecycleOwner(lifecycleOwner);
        includeTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, from 0 to 5, and each slot maps to
        // one bit from 0x1 to 0x20. For example, a call count change arrives as slot 2, sets 0x4,
        // and the next pass reruns only the 0xc4 blocks.
        switch (localFieldId) {
            case 0 :
                return onChangeContactModel((androidx.databinding.ObservableField<ContactUiModel>) object, fieldId);
            case 1 :
                return onChangeName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCallState((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeContact((androidx.databinding.ObservableField<ContactUiModel>) object, fieldId);
            case 5 :
                return onChangeMuted((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactModel(androidx.databinding.ObservableField<ContactUiModel> ContactModel, int fieldId) {
        // Field id 0 is the whole-value change these observable types report; any other id returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.databinding.ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallState(androidx.databinding.ObservableInt CallState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContact(androidx.databinding.ObservableField<ContactUiModel> Contact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMuted(androidx.databinding.ObservableBoolean Muted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model every value below keeps its default: no handlers, null texts and
        // contacts, a call count of 0 and a false dial-pad flag.
        CallViewModel viewModel = this.viewModel;
        EndCallClickListener viewModelOnClickHangup = null;
        SpeakerClickListener viewModelOnClickDialPadHide = null;
        androidx.databinding.ObservableField<ContactUiModel> viewModelContactModel = null;
        ContactUiModel viewModelContactModelGet = null;
        androidx.databinding.ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        androidx.databinding.ObservableInt viewModelCallState = null;
        int viewModelCallStateGet = 0;
        int oneContactVisibility = 0;
        int twoContactsVisibility = 0;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        androidx.databinding.ObservableField<ContactUiModel> viewModelFirstContact = null;
        ContactUiModel viewModelFirstContactGet = null;
        androidx.databinding.ObservableBoolean viewModelIsDialPadVisible = null;
        boolean viewModelIsDialPadVisibleGet = false;
        int speakerButtonVisibility = 0;

        // 0xff covers the six field bits plus the model and full-rebind bits, so values are read
        // only when something bound is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // Both forwarders are re-pointed at the current model; without a model
                        // they stay null and the buttons receive null handlers.
                        viewModelOnClickHangup = ((endCallListener == null) ? (endCallListener = new EndCallClickListener()) : endCallListener).withContact(viewModel);
                        viewModelOnClickDialPadHide = ((speakerListener == null) ? (speakerListener = new SpeakerClickListener()) : speakerListener).withContact(viewModel);
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        viewModelContactModel = viewModel.getSecondContact();
                    }
                // Moves the slot 0 listener onto this field, or drops it when the field is null,
                // so later changes come back through onFieldChange.
                updateRegistration(0, viewModelContactModel);

                    if (viewModelContactModel != null) {
                        viewModelContactModelGet = viewModelContactModel.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        viewModelName = viewModel.getSecondaryStatus();
                    }
                updateRegistration(1, viewModelName);

                    if (viewModelName != null) {
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        viewModelCallState = viewModel.getCallCount();
                    }
                updateRegistration(2, viewModelCallState);

                    if (viewModelCallState != null) {
                        viewModelCallStateGet = viewModelCallState.get();
                    }

                    // Worked cases: a count of 2 shows only the two-contact layout, 0 or 1 shows
                    // only the one-contact layout, and 3 or more hides both.
                    int callState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCallStateGet);
                    boolean twoContacts = callState == 2;
                    boolean oneContact = callState <= 1;

                    if((dirtyFlags & 0xc4L) != 0) {
                        if(twoContacts) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(oneContact) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    twoContactsVisibility = twoContacts ? View.VISIBLE : View.GONE;
                    oneContactVisibility = oneContact ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getPrimaryStatus();
                    }
                updateRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        viewModelFirstContact = viewModel.getFirstContact();
                    }
                updateRegistration(4, viewModelFirstContact);

                    if (viewModelFirstContact != null) {
                        viewModelFirstContactGet = viewModelFirstContact.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        viewModelIsDialPadVisible = viewModel.isDialPadVisible();
                    }
                updateRegistration(5, viewModelIsDialPadVisible);

                    if (viewModelIsDialPadVisible != null) {
                        viewModelIsDialPadVisibleGet = viewModelIsDialPadVisible.get();
                    }

                    // The speaker button is visible only while the flag is true; a null field
                    // reads as false and hides the button.
                    boolean isDialPadVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDialPadVisibleGet);

                    if ((dirtyFlags & 0xe0L) != 0) {
                            if(isDialPadVisible) {
                                dirtyFlags |= 0x200L;
                            } else {
                                dirtyFlags |= 0x100L;
                            }
                    }

                    speakerButtonVisibility = isDialPadVisible ? View.VISIBLE : View.GONE;
            }
        }
        // A model change rebinds the handlers and hands the model to both includes; the blocks
        // below push only what their bits marked.
        if ((dirtyFlags & 0xc0L) != 0) {

            BindingUtils.setGuardedClick(this.endCallButton, viewModelOnClickHangup, true);
            this.includeOne.setCallHandler(viewModel);
            this.includeTwo.setCallState(viewModel);
            BindingUtils.setGuardedClick(this.speakerButton, viewModelOnClickDialPadHide, true);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.includeOne.getRoot().setVisibility(oneContactVisibility);
            this.includeTwo.getRoot().setVisibility(twoContactsVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Both includes get the first contact; only the two-contact layout also receives the
            // second contact and the secondary status.
            this.includeOne.setContact(viewModelFirstContactGet);
            this.includeTwo.setContact(viewModelFirstContactGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.includeOne.setPhoneNumber(viewModelTitleGet);
            this.includeTwo.setNumber(viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.includeTwo.setContactOther(viewModelContactModelGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.includeTwo.setName(viewModelNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                this.speakerButton.setVisibility(speakerButtonVisibility);
        }
        // The included bindings run their own pending work last, after receiving this pass's
        // values, so they draw with the new values.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeOne);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeTwo);
    }
    public static class EndCallClickListener implements View.OnClickListener{
        private CallViewModel value;
        /**
         * Stores the model to forward to and returns itself, or returns null when the model is
         * null so that no handler is installed.
         */
        public EndCallClickListener withContact(CallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is not null here, because withContact is only called with a non-null model.
            this.value.onClickHangup(arg0);
        }
    }
    public static class SpeakerClickListener implements View.OnClickListener{
        private CallViewModel value;
        public SpeakerClickListener withContact(CallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickDialPadHide(arg0);
        }
    }
    // bits of the bindings that still have to be executed; 0x80 marks a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
