/*
 * Binds a CallViewModel to a layout of three text views: each view gets a click listener that
 * forwards to the model's speaker-route, Bluetooth or earpiece handler, and the third view's
 * enabled state follows the model's earpiece flag. setCallViewModel and invalidateAll record dirty
 * bits under the object's lock and request a rebind. executeBindings later takes and clears those
 * bits and pushes listeners and state to the views. The three listener objects are created on
 * first use, kept in fields and pointed at the current model on each pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.call.CallViewModel;

public class CallBinding2 extends CallBinding {

   @Nullable
   private final static ViewDataBinding.IncludedLayouts includedLayouts = null;

   @Nullable
   private final static SparseIntArray includedViewIds = null;

   // Views
   @NonNull
   private final LinearLayoutCompat rootLayout;

   @NonNull
   private final AppCompatTextView firstTextView;

   @NonNull
   private final AppCompatTextView secondTextView;

   @NonNull
   private final AppCompatTextView thirdTextView;

   private FirstClickListener firstClickListener;

   private SecondClickListener secondClickListener;

   private ThirdClickListener thirdClickListener;

   /**
    * Value 1 marks a model change and value 2 a full invalidate. The starting -1 makes
    * hasPendingBindings report true until the constructor's invalidateAll replaces it with 2.
    */
   private long dirtyFlags = -1L;

   public CallBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
      // Maps four views with no included layouts, so indices 0 to 3 of the array are the root
      // layout and the three text views, read in that order below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, includedViewIds));
   }

   private CallBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      // A local field count of 0 means no observable fields are watched, which is why
      // onFieldChange has nothing to handle.
      super(bindingComponent, root, 0);

      this.rootLayout = (LinearLayoutCompat) bindings[0];
      // Clearing the tags removes the layout markers used during mapping, so the views carry no
      // stale tag.
      this.rootLayout.setTag(null);

      this.firstTextView = (AppCompatTextView) bindings[1];
      this.firstTextView.setTag(null);

      this.secondTextView = (AppCompatTextView) bindings[2];
      this.secondTextView.setTag(null);

      this.thirdTextView = (AppCompatTextView) bindings[3];
      this.thirdTextView.setTag(null);

      setRootTag(root);

      // Schedules the first bind, which attaches listeners even before a model is set.
      invalidateAll();
   }

   @Override
   protected void executeBindings() {

      long dirtyFlags;
      // Taking and zeroing the bits together means a model set during binding leaves a fresh bit
      // and causes another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      final CallViewModel model = this.mCallViewModel;
      boolean state = false;

      View.OnClickListener firstListener = null;
      View.OnClickListener secondListener = null;
      View.OnClickListener thirdListener = null;

      // Mask 3 covers both bits, so a model change (1) or an invalidate (2) recomputes everything.
      // With a null model the listeners stay null and state stays false.
      if ((dirtyFlags & 3L) != 0L && model != null) {

         state = model.getHasEarpiece();

         FirstClickListener firstClickListener = this.firstClickListener;
         if (firstClickListener == null) {
            firstClickListener = new FirstClickListener();
            this.firstClickListener = firstClickListener;
         }

         // Returns null when given a null model, otherwise the listener itself, so a view never
         // gets a listener without a model.
         firstListener = firstClickListener.setCallViewModel(model);

         SecondClickListener secondClickListener = this.secondClickListener;
         if (secondClickListener == null) {
            secondClickListener = new SecondClickListener();
            this.secondClickListener = secondClickListener;
         }

         secondListener = secondClickListener.setCallViewModel(model);

         ThirdClickListener thirdClickListener = this.thirdClickListener;
         if (thirdClickListener == null) {
            thirdClickListener = new ThirdClickListener();
            this.thirdClickListener = thirdClickListener;
         }

         thirdListener = thirdClickListener.setCallViewModel(model);

      }

      // Runs even with a null model, so views lose their listeners and setEnabledState receives
      // false.
      if ((dirtyFlags & 3L) != 0L) {
         this.firstTextView.setOnClickListener(firstListener);
         this.secondTextView.setOnClickListener(secondListener);
         this.thirdTextView.setOnClickListener(thirdListener);
         BindingUtils.setEnabledState(this.thirdTextView, state);
      }
   }

   @Override
   public void setCallViewModel(@Nullable final CallViewModel callViewModel) {

      this.mCallViewModel = callViewModel;
      synchronized (this) {
         // OR keeps any pending invalidate bit alongside the model bit.
         this.dirtyFlags |= 1L;
      }

      // Uses the same variable id that setVariable accepts.
      notifyPropertyChanged(65);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return (this.dirtyFlags != 0);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, but because executeBindings tests both bits with mask 3 the
         // result is a full rebind either way.
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public boolean setVariable(final int variableId, @Nullable final Object variable) {

      boolean variableSet = true;
      // Only id 65 is handled; any other id returns false so the caller knows this layout has no
      // such variable.
      if (65 == variableId) {
         setCallViewModel((CallViewModel) variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      // No observed fields exist, so a field change never marks the binding dirty.
      return false;
   }

   public static class FirstClickListener implements View.OnClickListener {

      private CallViewModel callViewModel;

      public FirstClickListener setCallViewModel(final CallViewModel callViewModel) {
         this.callViewModel = callViewModel;
         return (this.callViewModel == null) ? null : this;
      }

      @Override
      public void onClick(final View view) {
         // Reached only after setCallViewModel returned this listener, which happens only for a
         // non-null model.
         this.callViewModel.onClickSpeakerRoute(view);
      }
   }

   public static class SecondClickListener implements View.OnClickListener {

      private CallViewModel callViewModel;

      public SecondClickListener setCallViewModel(final CallViewModel callViewModel) {
         this.callViewModel = callViewModel;
         return (this.callViewModel == null) ? null : this;
      }

      @Override
      public void onClick(final View view) {
         this.callViewModel.onClickBluetooth(view);
      }
   }

   public static class ThirdClickListener implements View.OnClickListener {

      private CallViewModel callViewModel;

      public ThirdClickListener setCallViewModel(final CallViewModel callViewModel) {
         this.callViewModel = callViewModel;
         return (this.callViewModel == null) ? null : this;
      }

      @Override
      public void onClick(final View view) {
         this.callViewModel.onClickEarpiece(view);
      }
   }
}
