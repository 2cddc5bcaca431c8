/*
 * Binds a settings screen's views to a SettingsViewModel and a MainViewModel, so that texts,
 * visibility and click listeners follow observable fields on the two models. Setters and
 * field-change callbacks record changes as bits in the shared dirtyFlags mask under the object's
 * lock and request a rebind. executeBindings later takes and clears that mask, reads only the
 * model fields whose bits are set, and writes only the affected views. Bits 0–12 stand for the
 * thirteen registered observable slots, 0x2000 and 0x4000 for a new settings or main model, and
 * 0x8000 for a full invalidation. Clicks go either to cached per-type listener objects holding the
 * settings model or to two indexed callbacks routed through onItemClick.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;

import com.mj.callapp.R;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.main.MainViewModel;
import com.mj.callapp.ui.gui.settings.SettingsViewModel;

public class SettingsFragmentBinding extends MainSettingsBinding implements IndexedClickListener.ItemClickHandler {
	
	/**
	 * There are no included layouts, so mapBindings receives null for them.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * These views have ids but no bound expressions, and are placed in fixed slots 15–24 of the
	 * bindings array. Each slot number must match the cast at that index in the private
	 * constructor.
	 */
	@Nullable
	private static final SparseIntArray viewIds = new SparseIntArray();
	
	static {
		viewIds.put(R.id.settingsAccountLayout, 15);
		viewIds.put(R.id.settingsCallsLayout, 16);
		viewIds.put(R.id.settingsLogo, 17);
		viewIds.put(R.id.settingsVersion, 18);
		viewIds.put(R.id.settingsWebsite, 19);
		viewIds.put(R.id.settingsNumbersLayout, 20);
		viewIds.put(R.id.settingsNumbersListLayout, 21);
		viewIds.put(R.id.settingsNumbersMessage, 22);
		viewIds.put(R.id.settingsNumbersTitle, 23);
		viewIds.put(R.id.settingsCallsListLayout, 24);
	}
	
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Routes clicks to onItemClick with index 1, which calls triggerRefresh on the current
	 * settings model. It is attached to fourthButton.
	 */
	@Nullable
	private final View.OnClickListener primaryCallback;
	/**
	 * The index-2 counterpart leads to onUpgradeSubscriptionClicked and is attached to
	 * sixthButton.
	 */
	@Nullable
	private final View.OnClickListener secondaryCallback;
	/**
	 * Pending-change mask, guarded by synchronized(this). Starting at -1 keeps hasPendingBindings
	 * true until the constructor's invalidateAll replaces it with 0x8000.
	 */
	private long dirtyFlags = -1L;
	/**
	 * These listener objects are created on first need in executeBindings and then reused with the
	 * latest settings model, so each pass re-points the same instance instead of allocating a new
	 * one.
	 */
	private RefreshClickListener refreshListener;
	private SettingsFragmentBinding.DeleteClickListener deleteListener;
	private SettingsFragmentBinding.OpenClickListener openListener;
	private SettingsFragmentBinding.ToggleClickListener toggleListener;
	private SettingsFragmentBinding.UpdateClickListener updateListener;
	
	/**
	 * Fills a 25-slot bindings array from the inflated root and hands it to the private
	 * constructor.
	 */
	public SettingsFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		this(component, root, mapBindings(component, root, 25, includedLayouts, viewIds));
	}
	
	private SettingsFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The 13 matches the observable slots 0–12 handled by onFieldChange. Each cast takes a
		// view by its slot in the bindings array.
		super(component, root, 13, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5],
				(CardView) bindings[15], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[1], (AppCompatButton) bindings[13],
				(LinearLayoutCompat) bindings[16], (LinearLayoutCompat) bindings[22], (AppCompatButton) bindings[8],
				(AppCompatButton) bindings[14], (CardView) bindings[12], (ImageView) bindings[18], (ConstraintLayout) bindings[17],
				(TextView) bindings[19], (AppCompatButton) bindings[10], (AppCompatButton) bindings[6], (AppCompatButton) bindings[9],
				(AppCompatTextView) bindings[24], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[4], (CardView) bindings[21],
				(AppCompatButton) bindings[7], (AppCompatButton) bindings[11]);
		firstTextView.setTag(null);
		secondTextView.setTag(null);
		sixthTextView.setTag(null);
		secondLayout.setTag(null);
		fifthButton.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		seventhButton.setTag(null);
		secondButton.setTag(null);
		secondCardView.setTag(null);
		sixthButton.setTag(null);
		fourthButton.setTag(null);
		eighthButton.setTag(null);
		thirdTextView.setTag(null);
		firstButton.setTag(null);
		thirdButton.setTag(null);
		// setRootTag stores this binding on the root view so it can be looked up from that view
		// later.
		setRootTag(root);
		// Both indexed callbacks must exist before invalidateAll, because the first pass attaches
		// them under the 0x8000 bit.
		primaryCallback = new IndexedClickListener(this, 1);
		secondaryCallback = new IndexedClickListener(this, 2);
		// Schedules the first full pass; without it no view would receive a value.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		// Overwriting instead of OR-ing loses nothing, because every mask tested in
		// executeBindings also contains 0x8000. One full pass therefore refreshes every view and
		// attaches the indexed callbacks.
		synchronized (this) {
			dirtyFlags = 32768L;
		}
		
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including the initial -1, means a pass is still owed.
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public final void onItemClick(int index, View view) {
		SettingsViewModel viewModel;
		
		switch (index) {
			case 1:
				viewModel = settingsModel;
				
				if (viewModel != null) {
					viewModel.triggerRefresh();
				}
				
				break;
			case 2:
				viewModel = settingsModel;
				
				if (viewModel != null) {
					viewModel.onUpgradeSubscriptionClicked();
				}
				
				break;
		}
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		switch (variableId) {
			case 65:
				setSettingsModel((SettingsViewModel) value);
				break;
			case 37:
				setMainModel((MainViewModel) value);
				break;
			default:
				return false;
		}
		
		return true;
	}
	
	@Override
	public void setMainModel(@Nullable MainViewModel mainModel) {
		this.mainModel = mainModel;
		
		synchronized (this) {
			dirtyFlags |= 16384L;
		}
		
		notifyPropertyChanged(37);
		super.requestRebind();
	}
	
	@Override
	public void setSettingsModel(@Nullable SettingsViewModel settingsModel) {
		this.settingsModel = settingsModel;
		
		synchronized (this) {
			dirtyFlags |= 8192L;
		}
		
		notifyPropertyChanged(65);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int fieldIndex, Object objectField, int fieldId) {
		switch (fieldIndex) {
			case 0:
				return onChangeField0((ObservableBoolean) objectField, fieldId);
			case 1:
				return onChangeField1((ObservableBoolean) objectField, fieldId);
			case 2:
				return onChangeField2((ObservableBoolean) objectField, fieldId);
			case 3:
				return onChangeField3((ObservableBoolean) objectField, fieldId);
			case 4:
				return onChangeField4((ObservableField<String>) objectField, fieldId);
			case 5:
				return onChangeField5((ObservableBoolean) objectField, fieldId);
			case 6:
				return onChangeField6((ObservableBoolean) objectField, fieldId);
			case 7:
				return onChangeField7((ObservableField<String>) objectField, fieldId);
			case 8:
				return onChangeField8((ObservableField<String>) objectField, fieldId);
			case 9:
				return onChangeField9((ObservableBoolean) objectField, fieldId);
			case 10:
				return onChangeField10((ObservableField<String>) objectField, fieldId);
			case 11:
				return onChangeField11((ObservableBoolean) objectField, fieldId);
			case 12:
				return onChangeField12((ObservableField<String>) objectField, fieldId);
			default:
		}
		
		return false;
	}
	
	/**
	 * Slot 0 holds the settings model's auto-renew flag. Its bit 1 feeds the 0xa001 text
	 * visibility and the 0xe229 subscription chain.
	 */
	private boolean onChangeField0(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField1(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Slot 2 (number selection) is read only when multiple numbers exist, so its bit 4 sits in
	 * mask 0xa804 next to slot 11's bit.
	 */
	private boolean onChangeField2(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField3(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField4(ObservableField<String> objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 16L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField5(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 32L;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Slot 6 (calls in progress) sets bit 64, which only the 0xa040 card-visibility mask tests.
	 */
	private boolean onChangeField6(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 64L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField7(ObservableField<String> objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 128L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField8(ObservableField<String> objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 256L;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Slot 9 (not cancelled) sets bit 512, which is tested by the 0xe229 and 0xa209 subscription
	 * masks.
	 */
	private boolean onChangeField9(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 512L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField10(ObservableField<String> objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1024L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField11(ObservableBoolean objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2048L;
			}
			
			return true;
		}
		
		return false;
	}
	
	private boolean onChangeField12(ObservableField<String> objectField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4096L;
			}
			
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking and clearing the mask in one locked step means changes arriving during this pass
		// set fresh bits for another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		
		// The models are copied to locals so a setter running meanwhile does not change them
		// mid-pass.
		SettingsViewModel settingsModel = this.settingsModel;
		MainViewModel mainModel = this.mainModel;
		int callsVisibility;
		DeleteClickListener deleteClick;
		boolean canRenew;
		String statusMessage;
		String userVisibleMessage;
		String renewLabel;
		boolean multipleNumbersVisible;
		RefreshClickListener refreshClick;
		String formattedDate;
		boolean hasMultipleNumbers;
		ToggleClickListener toggleClick;
		String accountSummary;
		UpdateClickListener updateClick;
		OpenClickListener openClick;
		boolean accountVisible;
		
		// Bits above 0xffff are set while reading values, to mark which dependent expressions need evaluating
		if ((dirtyFlags & 0xffffL) != 0L) {
			// Mask 0xe229 covers invalidation, both models and slots 0, 3, 5 and 9. These are
			// everything the subscription buttons depend on, and that chain starts from the
			// auto-renew flag.
			if ((dirtyFlags & 0xe229L) != 0L) {
				ObservableBoolean accountVisibleField = settingsModel != null ? settingsModel.isAutoRenew() : null;
				// Registering slot 0 replaces whatever observable it held before, so the previous
				// settings model's flag stops triggering rebinds.
				updateRegistration(0, accountVisibleField);
				accountVisible = safeUnbox(accountVisibleField != null ? accountVisibleField.get() : false);
				// The branch bits 0x800000 and 0x8000000 are set only when auto-renew is true, and
				// they alone let the cancellation flag be read further down.
				if ((dirtyFlags & 0xe221L) != 0L) {
					if (accountVisible) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}
				if ((dirtyFlags & 0xe229L) != 0L) {
					dirtyFlags |= accountVisible ? 0x8000000L : 0x4000000L;
				}
			} else {
				accountVisible = false;
			}
			
			// Listeners are re-pointed only on a new settings model or a full invalidation. With
			// no model, all five become null, which clears those buttons' click listeners.
			if ((dirtyFlags & 0xa000L) != 0L && settingsModel != null) {
				RefreshClickListener refreshListener = this.refreshListener;
				if (refreshListener == null) {
					refreshListener = new RefreshClickListener();
					this.refreshListener = refreshListener;
				}
				// setValue returns null for a null model; otherwise it returns the same cached
				// object, now holding this model.
				refreshClick = refreshListener.setValue(settingsModel);
				DeleteClickListener deleteListener = this.deleteListener;
				if (deleteListener == null) {
					deleteListener = new DeleteClickListener();
					this.deleteListener = deleteListener;
				}
				deleteClick = deleteListener.setValue(settingsModel);
				OpenClickListener openListener = this.openListener;
				if (openListener == null) {
					openListener = new OpenClickListener();
					this.openListener = openListener;
				}
				openClick = openListener.setValue(settingsModel);
				ToggleClickListener toggleListener = this.toggleListener;
				if (toggleListener == null) {
					toggleListener = new ToggleClickListener();
					this.toggleListener = toggleListener;
				}
				toggleClick = toggleListener.setValue(settingsModel);
				UpdateClickListener updateListener = this.updateListener;
				if (updateListener == null) {
					updateListener = new UpdateClickListener();
					this.updateListener = updateListener;
				}
				updateClick = updateListener.setValue(settingsModel);
			} else {
				refreshClick = null;
				openClick = null;
				deleteClick = null;
				toggleClick = null;
				updateClick = null;
			}
			
			if ((dirtyFlags & 0xa002L) != 0L) {
				ObservableBoolean canRenewField = settingsModel != null ? settingsModel.getCanRenew() : null;
				updateRegistration(1, canRenewField);
				canRenew = safeUnbox(canRenewField != null ? canRenewField.get() : false);
			} else {
				canRenew = false;
			}
			
			if ((dirtyFlags & 0xa010L) != 0L) {
				ObservableField<String> formattedDateField = settingsModel != null ? settingsModel.getSubscriptionDate() : null;
				updateRegistration(4, formattedDateField);
				formattedDate = formattedDateField != null ? formattedDateField.get() : null;
			} else {
				formattedDate = null;
			}
			
			// The calls card is VISIBLE only while calls are in progress and GONE otherwise. The 0
			// in the else branch is not applied, because the card is written only under the same
			// 0xa040 mask.
			long callsDirtyFlags = dirtyFlags & 0xa040L;
			if (callsDirtyFlags != 0L) {
				ObservableBoolean callsInProgressField = settingsModel != null ? settingsModel.isCallsInProgress() : null;
				updateRegistration(6, callsInProgressField);
				boolean callsInProgress = callsInProgressField != null ? callsInProgressField.get() : false;
				if (callsDirtyFlags != 0L) {
					dirtyFlags |= callsInProgress ? 0x200000L : 0x100000L;
				}
				callsVisibility = !callsInProgress ? View.GONE : View.VISIBLE;
			} else {
				callsVisibility = 0;
			}
			
			if ((dirtyFlags & 0xa080L) != 0L) {
				ObservableField<String> statusMessageField = settingsModel != null ? settingsModel.getStatusMessage() : null;
				updateRegistration(7, statusMessageField);
				statusMessage = statusMessageField != null ? statusMessageField.get() : null;
			} else {
				statusMessage = null;
			}
			
			if ((dirtyFlags & 0xa100L) != 0L) {
				ObservableField<String> accountSummaryField = settingsModel != null ? settingsModel.getAccountSummary() : null;
				updateRegistration(8, accountSummaryField);
				accountSummary = accountSummaryField != null ? accountSummaryField.get() : null;
			} else {
				accountSummary = null;
			}
			
			if ((dirtyFlags & 0xa400L) != 0L) {
				ObservableField<String> userVisibleMessageField = settingsModel != null ? settingsModel.getUserVisibleMessage() : null;
				updateRegistration(10, userVisibleMessageField);
				userVisibleMessage = userVisibleMessageField != null ? userVisibleMessageField.get() : null;
			} else {
				userVisibleMessage = null;
			}
			
			// With multiple numbers, bit 0x80000000 is set so the number-selection flag is read
			// below; without them, slot 2 is left unread.
			long multipleDirtyFlags = dirtyFlags & 0xa804L;
			if (multipleDirtyFlags != 0L) {
				ObservableBoolean hasMultipleNumbersField = settingsModel != null ? settingsModel.getHasMultipleNumbers() : null;
				updateRegistration(11, hasMultipleNumbersField);
				hasMultipleNumbers = hasMultipleNumbersField != null ? hasMultipleNumbersField.get() : false;
				if (multipleDirtyFlags != 0L) {
					if (hasMultipleNumbers) {
						dirtyFlags |= 0x80000000L;
					} else {
						dirtyFlags |= 0x40000000L;
					}
				}
				// Layout visibility uses 0xa800, which leaves out bit 4, because a
				// number-selection change alone does not affect the layout.
				if ((dirtyFlags & 0xa800L) != 0L) {
					multipleNumbersVisible = safeUnbox(hasMultipleNumbers);
				} else {
					multipleNumbersVisible = false;
				}
			} else {
				hasMultipleNumbers = false;
				multipleNumbersVisible = false;
			}
			
			if ((dirtyFlags & 0xb000L) != 0L) {
				ObservableField<String> renewLabelField = settingsModel != null ? settingsModel.getBillingInfo() : null;
				updateRegistration(12, renewLabelField);
				renewLabel = renewLabelField != null ? renewLabelField.get() : null;
			} else {
				renewLabel = null;
			}
		} else {
			toggleClick = null;
			statusMessage = null;
			updateClick = null;
			accountSummary = null;
			formattedDate = null;
			refreshClick = null;
			openClick = null;
			deleteClick = null;
			renewLabel = null;
			userVisibleMessage = null;
			hasMultipleNumbers = false;
			multipleNumbersVisible = false;
			accountVisible = false;
			callsVisibility = 0;
			canRenew = false;
		}
		
		boolean numberSelectionEnabled;
		if ((dirtyFlags & 0x80000000L) != 0L) {
			ObservableBoolean numberSelectionField = settingsModel != null ? settingsModel.isNumberSelectionEnabled() : null;
			updateRegistration(2, numberSelectionField);
			numberSelectionEnabled = numberSelectionField != null ? numberSelectionField.get() : false;
		} else {
			numberSelectionEnabled = false;
		}
		
		boolean hasSubscription;
		boolean noSubscription;
		// Cancellation is read only when auto-renew is on. For example, auto-renew false leaves
		// both flags false without touching slot 9.
		if ((dirtyFlags & 0x8800000L) != 0L) {
			ObservableBoolean hasSubscriptionField = settingsModel != null ? settingsModel.isNotCancelled() : null;
			updateRegistration(9, hasSubscriptionField);
			hasSubscription = safeUnbox(hasSubscriptionField != null ? hasSubscriptionField.get() : false);
			if ((dirtyFlags & 0x800000L) != 0L) {
				noSubscription = !hasSubscription;
			} else {
				noSubscription = false;
			}
		} else {
			hasSubscription = false;
			noSubscription = false;
		}
		
		// noSubscription ends as autoRenew && !notCancelled, and its bit 0x2000000 requests the
		// main model's subscription flag.
		long toggleDirtyFlags = dirtyFlags & 0xe221L;
		if (toggleDirtyFlags != 0L) {
			if (!accountVisible) {
				noSubscription = false;
			}
			if (toggleDirtyFlags != 0L) {
				if (noSubscription) {
					dirtyFlags |= 0x2000000L;
				} else {
					dirtyFlags |= 0x1000000L;
				}
			}
		} else {
			noSubscription = false;
		}
		
		// hasSubscription ends as autoRenew && notCancelled, and its branch bits 0x80000 and
		// 0x20000000 request the free-trial flag.
		if ((dirtyFlags & 0xe229L) != 0L) {
			if (!accountVisible) {
				hasSubscription = false;
			}
			if ((dirtyFlags & 0xa209L) != 0L) {
				dirtyFlags |= hasSubscription ? 0x80000L : 0x40000L;
			}
			if ((dirtyFlags & 0xe229L) != 0L) {
				if (hasSubscription) {
					dirtyFlags |= 0x20000000L;
				} else {
					dirtyFlags |= 0x10000000L;
				}
			}
		} else {
			hasSubscription = false;
		}
		
		boolean supportVisible;
		if ((dirtyFlags & 0xa804L) != 0L) {
			// The support button shows only when multiple numbers exist and number selection is
			// enabled.
			supportVisible = safeUnbox(!hasMultipleNumbers ? false : numberSelectionEnabled);
		} else {
			supportVisible = false;
		}
		
		boolean subscriptionActive;
		boolean subscriptionActiveValue;
		ObservableBoolean subscriptionActiveField;
		if ((dirtyFlags & 0x2000000L) != 0L) {
			subscriptionActiveField = mainModel != null ? mainModel.isSubscriptionActive() : null;
			updateRegistration(5, subscriptionActiveField);
			subscriptionActive = subscriptionActiveField != null ? subscriptionActiveField.get() : false;
			subscriptionActiveValue = safeUnbox(subscriptionActive);
		} else {
			subscriptionActiveField = null;
			subscriptionActive = false;
			subscriptionActiveValue = false;
		}
		
		boolean upgradeVisible;
		boolean notFreeTrial;
		if ((dirtyFlags & 0x20080000L) != 0L) {
			ObservableBoolean freeTrialField = settingsModel != null ? settingsModel.isFreeTrial() : null;
			updateRegistration(3, freeTrialField);
			upgradeVisible = safeUnbox(freeTrialField != null ? freeTrialField.get() : false);
			if ((dirtyFlags & 0x20000000L) != 0L) {
				notFreeTrial = !upgradeVisible;
			} else {
				notFreeTrial = false;
			}
		} else {
			upgradeVisible = false;
			notFreeTrial = false;
		}
		// upgradeVisible is autoRenew && notCancelled && freeTrial. With true, true, true,
		// sixthButton shows; with freeTrial false it hides, and the refresh path below takes over.
		if ((dirtyFlags & 0xa209L) == 0L || !hasSubscription) {
			upgradeVisible = false;
		}
		
		// toggleVisible is autoRenew && !notCancelled && subscriptionActive. It is computed here,
		// before the refresh path may reassign subscriptionActiveValue.
		boolean toggleVisible = (dirtyFlags & 0xe221L) != 0L && noSubscription ? subscriptionActiveValue : false;
		
		// notFreeTrial is forced false unless hasSubscription holds, and bit 0x20000 then requests
		// the subscription flag for the refresh button.
		long refreshDirtyFlags = dirtyFlags & 0xe229L;
		if (refreshDirtyFlags != 0L) {
			if (!hasSubscription) {
				notFreeTrial = false;
			}
			if (refreshDirtyFlags != 0L) {
				dirtyFlags |= notFreeTrial ? 0x20000L : 0x10000L;
			}
		} else {
			notFreeTrial = false;
		}
		
		// Reads the main model's flag for the refresh path, reusing the observable found by the
		// toggle path if the main model is now null. Slot 5 is registered again, so both paths
		// share one registration.
		if ((dirtyFlags & 0x20000L) != 0L) {
			if (mainModel != null) {
				subscriptionActiveField = mainModel.isSubscriptionActive();
			}
			updateRegistration(5, subscriptionActiveField);
			subscriptionActiveValue = safeUnbox(subscriptionActiveField != null ? subscriptionActiveField.get() : subscriptionActive);
		}
		
		long subscriptionDirtyFlags = dirtyFlags & 0xe229L;
		// refreshVisible is autoRenew && notCancelled && !freeTrial && subscriptionActive. Trace
		// with true, true, false, true: bits 0x8000000 and 0x20000000 are set, then 0x20000, the
		// flag is read and eighthButton shows.
		boolean refreshVisible = subscriptionDirtyFlags != 0L ? !notFreeTrial ? false : subscriptionActiveValue : false;
		
		if ((dirtyFlags & 0xa080L) != 0L) {
			TextViewBindingAdapter.setText(this.firstTextView, statusMessage);
		}
		if ((dirtyFlags & 0xa010L) != 0L) {
			TextViewBindingAdapter.setText(this.secondTextView, formattedDate);
		}
		if ((dirtyFlags & 0xa100L) != 0L) {
			TextViewBindingAdapter.setText(this.sixthTextView, accountSummary);
		}
		if ((dirtyFlags & 0xa800L) != 0L) {
			BindingUtils.setVisibleOrGone(this.secondLayout, multipleNumbersVisible);
		}
		if ((dirtyFlags & 0xa000L) != 0L) {
			this.fifthButton.setOnClickListener(deleteClick);
			// secondButton and seventhButton share one toggle listener.
			this.seventhButton.setOnClickListener(toggleClick);
			this.secondButton.setOnClickListener(toggleClick);
			this.eighthButton.setOnClickListener(refreshClick);
			this.firstButton.setOnClickListener(updateClick);
			this.thirdButton.setOnClickListener(openClick);
		}
		if ((dirtyFlags & 0xe221L) != 0L) {
			BindingUtils.setVisibleOrGone(this.seventhButton, toggleVisible);
		}
		if ((dirtyFlags & 0xa040L) != 0L) {
			this.secondCardView.setVisibility(callsVisibility);
		}
		// The indexed callbacks read the model at click time, so they are attached only on a full
		// invalidation, not when a model changes.
		if ((dirtyFlags & 0x8000L) != 0L) {
			this.sixthButton.setOnClickListener(secondaryCallback);
			this.fourthButton.setOnClickListener(primaryCallback);
		}
		if ((dirtyFlags & 0xa209L) != 0L) {
			BindingUtils.setVisibleOrGone(this.sixthButton, upgradeVisible);
		}
		if (subscriptionDirtyFlags != 0L) {
			BindingUtils.setVisibleOrGone(this.eighthButton, refreshVisible);
		}
		// thirdTextView takes its text from the user-visible message and its visibility from
		// auto-renew, under separate masks so either one can update alone.
		if ((dirtyFlags & 0xa400L) != 0L) {
			TextViewBindingAdapter.setText(this.thirdTextView, userVisibleMessage);
		}
		if ((dirtyFlags & 0xa001L) != 0L) {
			BindingUtils.setVisibleOrGone(this.thirdTextView, accountVisible);
		}
		if ((dirtyFlags & 0xa804L) != 0L) {
			BindingUtils.setVisibleOrGone(this.firstButton, supportVisible);
		}
		// thirdButton takes its label from the billing info and its visibility from canRenew.
		if ((dirtyFlags & 0xb000L) != 0L) {
			TextViewBindingAdapter.setText(this.thirdButton, renewLabel);
		}
		if ((dirtyFlags & 0xa002L) != 0L) {
			BindingUtils.setVisibleOrGone(this.thirdButton, canRenew);
		}
	}
	
	// Listener Stub Implementations
	public static class RefreshClickListener implements View.OnClickListener {
		private SettingsViewModel value;
		
		/**
		 * Returning null for a null model lets the caller pass the result straight to
		 * setOnClickListener, which clears the listener; otherwise this instance now points at the
		 * given model.
		 */
		public RefreshClickListener setValue(SettingsViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(View arg0) {
			// Forwards the clicked view to openManageSubscription on the stored model; this
			// listener is attached to eighthButton.
			this.value.openManageSubscription(arg0);
		}
	}
	
	/**
	 * Follows the same caching pattern, is attached to fifthButton and forwards clicks to
	 * onQueryHistoryClicked.
	 */
	public static class DeleteClickListener implements View.OnClickListener {
		private SettingsViewModel value;
		
		public DeleteClickListener setValue(SettingsViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(View arg0) {
			this.value.onQueryHistoryClicked(arg0);
		}
	}
	
	/**
	 * Follows the same pattern, is attached to thirdButton and forwards clicks to onRenewClicked.
	 */
	public static class OpenClickListener implements View.OnClickListener {
		private SettingsViewModel value;
		
		public OpenClickListener setValue(SettingsViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(View arg0) {
			this.value.onRenewClicked(arg0);
		}
	}
	
	/**
	 * Follows the same pattern, is shared by secondButton and seventhButton, and forwards clicks
	 * to onNumberSelectionClicked.
	 */
	public static class ToggleClickListener implements View.OnClickListener {
		private SettingsViewModel value;
		
		public ToggleClickListener setValue(SettingsViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(View arg0) {
			this.value.onNumberSelectionClicked(arg0);
		}
	}
	
	/**
	 * Follows the same pattern, is attached to firstButton and forwards clicks to
	 * onContactSupport.
	 */
	public static class UpdateClickListener implements View.OnClickListener {
		private SettingsViewModel value;
		
		public UpdateClickListener setValue(SettingsViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}
		
		@Override
		public void onClick(View arg0) {
			this.value.onContactSupport(arg0);
		}
	}
}
