/*
 * Concrete binding that connects the feedbackForm layout to a SendLogsViewModel. It covers a
 * message field bound both ways, an error state and error text on the input layout, enabled states
 * that depend on the submission status, and send and cancel buttons that call back into the form.
 * setForm and changes to the three observed fields set bits in mDirtyFlags; executeBindings then
 * re-reads only the affected fields, re-registers them in slots 0 to 2, and writes the matching
 * views. Text typed into the field flows back through inverseTextListener into form.messageText,
 * and the click listener objects are created once and then pointed at each new form.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;

public class FeedbackFormBindingImpl extends FeedbackFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final com.google.android.material.textfield.TextInputLayout mboundView2;
  @NonNull
  private final android.widget.EditText mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  // variables
  @Nullable
  private CancelClickListenerImpl mViewModelSaveAndCancelAndroidViewViewOnClickListener;
  @Nullable
  private SendClickListenerImpl mViewModelSaveAndCloseAndroidViewViewOnClickListener;

  public FeedbackFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots for the views at indexes 0 to 6; no view ids are mapped, so every view is read
    // by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FeedbackFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots: 0 for status, 1 for messageText and 2 for statusMessage.
    super(bindingComponent, root, 3
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.EditText) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // Sets only bit 0x10, which lies inside every mask in executeBindings, so the first pass reads
    // all values and installs the text watcher.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes that arrive during this pass set
    // fresh bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.mj.callapp.ui.gui.main.SendLogsViewModel form = mForm;
    boolean formStatusEqualsSENDING = false;
    boolean formStatusEqualsERROR = false;
    androidx.databinding.ObservableField<java.lang.String> formMessageText = null;
    java.lang.String formMessageTextGet = null;
    com.mj.callapp.ui.gui.main.FormSubmissionState formStatusGet = null;
    androidx.databinding.ObservableField<java.lang.String> formStatusMessage = null;
    java.lang.String formStatusMessageGet = null;
    androidx.databinding.ObservableField<com.mj.callapp.ui.gui.main.FormSubmissionState> formStatus = null;
    boolean formStatusNotEqualsSENDING = false;
    CancelClickListenerImpl formCancelClickListener = null;
    SendClickListenerImpl formSendClickListener = null;


    // 0x1f is the union of all five flag bits, so any pending change enters this block.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is status (0x1) plus a new form (0x8) plus full invalidation (0x10). For example, a
        // status change alone sets 0x1: this block and the enabled-state writes run, while the
        // 0x1a and 0x1c blocks for message and error text are skipped.
        if ((dirtyFlags & 0x19L) != 0) {
                if (form != null) {
                    // read form.status
                    formStatus = form.getFormState();
                }
            updateRegistration(0, formStatus);


                if (formStatus != null) {
                    // read form.status.get()
                    formStatusGet = formStatus.get();
                }


                // read form.status.get() == SENDING
                formStatusEqualsSENDING = (formStatusGet) == (com.mj.callapp.ui.gui.main.FormSubmissionState.SENDING);
                // read form.status.get() == ERROR
                formStatusEqualsERROR = (formStatusGet) == (com.mj.callapp.ui.gui.main.FormSubmissionState.ERROR);
                // read form.status.get() != SENDING
                formStatusNotEqualsSENDING = (formStatusGet) != (com.mj.callapp.ui.gui.main.FormSubmissionState.SENDING);
        }
            // The listeners depend only on the form itself, so only a new form or full
            // invalidation (0x18) rebinds them; with a null form both stay null.
            if ((dirtyFlags & 0x18L) != 0) {
                if (form != null) {
                    // listener instances are created once and reused across rebinds
                    if (mViewModelSaveAndCancelAndroidViewViewOnClickListener == null) {
                        mViewModelSaveAndCancelAndroidViewViewOnClickListener = new CancelClickListenerImpl();
                    }
                    formCancelClickListener = mViewModelSaveAndCancelAndroidViewViewOnClickListener.setValue(form);
                    if (mViewModelSaveAndCloseAndroidViewViewOnClickListener == null) {
                        mViewModelSaveAndCloseAndroidViewViewOnClickListener = new SendClickListenerImpl();
                    }
                    formSendClickListener = mViewModelSaveAndCloseAndroidViewViewOnClickListener.setValue(form);
                }
            }
        // 0x1a is a messageText change (0x2), a new form, or full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (form != null) {
                    // read form.messageText
                    formMessageText = form.getMessageText();
                }
            updateRegistration(1, formMessageText);


                if (formMessageText != null) {
                    // read form.messageText.get()
                    formMessageTextGet = formMessageText.get();
                }
        }
        // 0x1c is a statusMessage change (0x4), a new form, or full invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (form != null) {
                    // read form.statusMessage
                    formStatusMessage = form.getStatusMessage();
                }
            updateRegistration(2, formStatusMessage);


                if (formStatusMessage != null) {
                    // read form.statusMessage.get()
                    formStatusMessageGet = formStatusMessage.get();
                }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // A SENDING status passes false for mboundView1 and true for mboundView6; any other
        // status, including null, passes the opposite values.
        BindingUtils.setEnabledRecursive(this.mboundView1, formStatusNotEqualsSENDING);
        // The error state is on only for ERROR; null or any other status turns it off.
        this.mboundView2.setErrorEnabled(formStatusEqualsERROR);
        BindingUtils.setEnabledRecursive(this.mboundView6, formStatusEqualsSENDING);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        BindingUtils.setErrorText(this.mboundView2, formStatusMessageGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, formMessageTextGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Installed only on full invalidation (0x10), because the listener object never changes;
        // it is the inverseTextListener field, which copies typed text back into the form.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // mboundView4 sends and mboundView5 cancels; with a null form both receive a null
        // listener, which removes any earlier click handler.
        this.mboundView4.setOnClickListener(formSendClickListener);
        this.mboundView5.setOnClickListener(formCancelClickListener);
    }
  }
  // Listener Stub Implementations
  public static class CancelClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The form that onClick calls into, replaced through setValue on each pass that rebinds the
     * listeners.
     */
    private com.mj.callapp.ui.gui.main.SendLogsViewModel value;
    public CancelClickListenerImpl setValue(com.mj.callapp.ui.gui.main.SendLogsViewModel value) {
      this.value = value;
      // Returns null for a null form, so no listener is attached that would call into a missing
      // form.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Calls onDoneClicked on the form last passed to setValue.
      this.value.onDoneClicked(arg0); 
    }
  }
  public static class SendClickListenerImpl implements android.view.View.OnClickListener{
    private com.mj.callapp.ui.gui.main.SendLogsViewModel value;
    public SendClickListenerImpl setValue(com.mj.callapp.ui.gui.main.SendLogsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Calls onSendClicked on the form last passed to setValue.
      this.value.onSendClicked(arg0); 
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): form.status
      flag 1 (0x2L): form.messageText
      flag 2 (0x4L): form.statusMessage
      flag 3 (0x8L): form
      flag 4 (0x10L): null
    flag mapping end*/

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
      // Assigns just 0x10, not all bits; that one bit still falls inside every mask that
      // executeBindings checks.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 65 is accepted, and it is routed to setForm; any other id returns false.
    if (65 == variableId) {
      setForm((com.mj.callapp.ui.gui.main.SendLogsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setForm(@Nullable com.mj.callapp.ui.gui.main.SendLogsViewModel Form) {
    this.mForm = Form;
    synchronized(this) {
      // 0x8 marks the form as new, so all three fields and both listeners are refreshed from it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes each slot registered in executeBindings to the handler that sets that slot's flag
    // bit; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onStatusChanged((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.main.FormSubmissionState>) object, fieldId);
      case 1 :
        return onEmailChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onStatusChanged(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.main.FormSubmissionState> FormStatus, int fieldId) {
    // Only fieldId 0, a change of the whole value, marks status dirty (0x1); returning true lets
    // the base class schedule the rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmailChanged(androidx.databinding.ObservableField<java.lang.String> FormMessageText, int fieldId) {
    // Serves slot 1, form.messageText; a whole-value change sets 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> FormStatusMessage, int fieldId) {
    // Serves slot 2, form.statusMessage; a whole-value change sets 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads the edited text from mboundView3 and stores it in form.messageText; the write is skipped
   * when the form or its field is null.
   */
  private  androidx.databinding.InverseBindingListener inverseTextListener = new  androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of form.messageText.get()
      //         is form.messageText.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = BindingUtils.getText(mboundView3);
      // localize variables for thread safety
      // form != null
      boolean formJavaLangObjectNull = false;
      // form.messageText != null
      boolean formMessageTextJavaLangObjectNull = false;
      // form
      com.mj.callapp.ui.gui.main.SendLogsViewModel form = mForm;
      // form.messageText
      androidx.databinding.ObservableField<java.lang.String> formMessageText = null;


      // The null checks use the local copy of mForm taken above, so a concurrent setForm cannot
      // swap the form between check and use.
      formJavaLangObjectNull = (form) != (null);
      if (formJavaLangObjectNull) {


        formMessageText = form.getMessageText();

        formMessageTextJavaLangObjectNull = (formMessageText) != (null);
        if (formMessageTextJavaLangObjectNull) {




          // Setting the field notifies its observers; if slot 1 holds this field, onEmailChanged
          // marks 0x2 and the next pass writes the text back to mboundView3.
          formMessageText.set(callbackArg_0);
        }
      }
    }
  };
}
