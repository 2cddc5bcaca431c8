/*
 * Binds an SMS purchase screen to an SmsPurchaseViewModel and a CASmsPurchaseFragment. Seven
 * observables of the view model are registered as local slots 0 to 6 while views update. Their
 * changes, and calls to setFragment and setViewModel, only set bits and request a rebind.
 * executeBindings then reads only the observables chosen by the copied bits, derives visibility,
 * text, text size and enabled state, and writes only the affected views. The purchase button calls
 * the fragment's startPurchase, the cancel button calls onClickStartTexting, and the description
 * text calls onClickMoreInfo through ClickListenerImpl.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.chats.CASmsPurchaseFragment;
import com.mj.callapp.ui.gui.chats.SmsPurchaseViewModel;

/**
 * Binds the SMS purchase layout to an SmsPurchaseViewModel and a CASmsPurchaseFragment. Bits of
 * dirtyFlags: 0x1 texting enabled, 0x2 promo visible, 0x4 title, 0x8 purchase in progress, 0x10
 * button text, 0x20 price and 0x40 message details (observable slots 0–6). Then 0x80 fragment,
 * 0x100 view model and 0x200 full rebind.
 */
public class FragmentSmsPurchaseBinding extends SmsPurchaseFragmentBinding implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Three views with ids take slots 10 to 12, after the bound views; mapBindings is given 13
     * slots so that every slot fits.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(AppResources.ViewIds.first_layout, 10);
        viewsWithIds.put(AppResources.ViewIds.second_layout, 11);
        viewsWithIds.put(AppResources.ViewIds.icon_image, 12);
    }

    /**
     * One listener instance is reused across rebinds, and only its target model changes, so no new
     * object is made on each pass.
     */
    private ClickListenerImpl viewModelClickListener;

    /**
     * -1 sets every bit until the constructor's invalidateAll assigns 0x200. Bits above 0x200 are
     * set only on the local copy inside executeBindings and never stored here.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.ScrollView scrollView;

    @Nullable
    private final android.view.View.OnClickListener purchaseCallback;

    @Nullable
    private final android.view.View.OnClickListener cancelCallback;

    public FragmentSmsPurchaseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private FragmentSmsPurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots the base class tracks, matching onChangeField0 to
        // onChangeField6. Slot 12 is the icon image and slots 10 and 11 are the two relative
        // layouts, none of which gets a binding here.
        super(bindingComponent, root, 7,
                (androidx.appcompat.widget.AppCompatImageView) bindings[12],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.RelativeLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1],
                (androidx.core.widget.ContentLoadingProgressBar) bindings[9],
                (androidx.appcompat.widget.AppCompatButton) bindings[7],
                (android.widget.TextView) bindings[4],
                (androidx.appcompat.widget.AppCompatButton) bindings[8]);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        this.messageText.setTag(null);
        this.balanceText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.purchaseButton.setTag(null);
        this.errorText.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Id 1 routes the purchase button to the fragment and id 2 routes the cancel button to the
        // view model; both must match the cases in onItemClick.
        this.purchaseCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        this.cancelCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x200 alone, replacing any pending bits. Every mask in executeBindings
            // includes 0x200, and 0x10000 then follows from the promo state, so a full rebind
            // recomputes every view.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 25 selects the fragment and 65 the view model; any other id returns false without
        // storing anything.
        if (25 == variableId) {
            setFragment((CASmsPurchaseFragment) variable);
        } else {
            if (65 != variableId) {
                return false;
            }
            setViewModel((SmsPurchaseViewModel) variable);
        }
        return true;
    }

    /**
     * Each onChangeFieldN sets only its own bit, and only for property id 0, the whole-value
     * change; any other id returns false and schedules nothing.
     */
    private boolean onChangeField0(androidx.databinding.ObservableBoolean Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeField1(androidx.databinding.ObservableBoolean Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeField2(androidx.databinding.ObservableField<String> Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeField3(androidx.databinding.ObservableBoolean Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeField4(androidx.databinding.ObservableField<String> Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeField5(androidx.databinding.ObservableField<String> Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeField6(androidx.databinding.ObservableField<String> Field, int id) {
        switch (id) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The dispatch by slot must match the updateRegistration indices in executeBindings: 0
        // texting enabled, 1 promo visibility, 2 product title, 3 data loading, 4 button text, 5
        // price text and 6 account status.
        switch (localFieldId) {
            case 0:
                return onChangeField0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeField1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeField2((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeField3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeField4((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeField5((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeField6((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable CASmsPurchaseFragment fragment) {
        // executeBindings never tests bit 0x80, since it lies outside every mask there. The
        // fragment is read only when the purchase button is clicked, so a new fragment takes
        // effect without any view update.
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SmsPurchaseViewModel viewModel) {
        // Bit 0x100 is in every observable mask, so a new model makes the next pass reread and
        // reregister all seven observables.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The copy later gains derived bits, such as 0x10000, that steer only the later steps
            // of this same pass.
            this.dirtyFlags = 0L;
        }
        SmsPurchaseViewModel viewModel = this.viewModel;
        float balanceTextSize = 0.0F;
        int textingEnabledVisibility;
        int textingDisabledVisibility;
        String balanceTitle;
        int promoVisibility;
        ClickListenerImpl moreInfoListener;
        boolean promoVisible;
        String priceString;
        int regularVisibility;
        String purchaseButtonText;
        String titleString;
        ObservableField<String> titleField;
        boolean purchaseEnabled;
        boolean purchaseInProgress;
        // 0x37f covers all observable bits plus the view model and full-rebind bits, but not the
        // fragment bit. When none of them is set, the defaults below are used and every later
        // write test fails.
        if ((dirtyFlags & 0x37fL) != 0L) {
            // Starts as GONE, so descriptionText and purchaseButton stay hidden unless promo is
            // known to be off.
            regularVisibility = View.GONE;
            long textingDirty = dirtyFlags & 0x301L;
            if (textingDirty != 0L) {
                ObservableBoolean textingEnabledField;
                if (viewModel != null) {
                    textingEnabledField = viewModel.getTextingEnabled();
                } else {
                    textingEnabledField = null;
                }
                // Registering slot 0, or clearing it with null, makes later toggles of this flag
                // set bit 0x1.
                updateRegistration(0, textingEnabledField);
                boolean textingEnabled;
                if (textingEnabledField != null) {
                    textingEnabled = textingEnabledField.get();
                } else {
                    textingEnabled = false;
                }
                // errorText shows while texting is enabled
                // and messageText while it is disabled. A missing view model or field counts as
                // disabled.
                boolean showEnabled = safeUnbox(textingEnabled);
                boolean textingDisabled = !textingEnabled;
                if (textingDirty != 0L) {
                    dirtyFlags |= showEnabled ? 32768L : 16384L;
                }
                // For example, texting enabled true gives errorText VISIBLE and messageText GONE;
                // false, or no model, gives the reverse.
                textingEnabledVisibility = showEnabled ? View.VISIBLE : View.GONE;
                boolean showDisabled = safeUnbox(textingDisabled);
                if ((dirtyFlags & 0x301L) != 0L) {
                    dirtyFlags |= showDisabled ? 524288L : 262144L;
                }
                textingDisabledVisibility = showDisabled ? View.VISIBLE : View.GONE;
            } else {
                // These zeros are placeholders only: the views they would feed are written under
                // the same 0x301 test, so these values are never applied.
                textingDisabledVisibility = 0;
                textingEnabledVisibility = 0;
            }
            // 0x346 also includes the title and account status bits, because the message built
            // below depends on promo state, title and details together.
            if ((dirtyFlags & 0x346L) != 0L) {
                ObservableBoolean promoVisibleField;
                if (viewModel != null) {
                    promoVisibleField = viewModel.getPromoVisibility();
                } else {
                    promoVisibleField = null;
                }
                updateRegistration(1, promoVisibleField);
                if (promoVisibleField != null) {
                    promoVisible = promoVisibleField.get();
                } else {
                    promoVisible = false;
                }
                if ((dirtyFlags & 0x302L) != 0L) {
                    dirtyFlags |= promoVisible ? 2099200L : 1049600L;
                }
                // With promo off, bit 0x10000 asks for the purchased message, built from the title
                // and account status after this block; with promo on, 0x20000 is set and the promo
                // string is used instead.
                if ((dirtyFlags & 0x346L) != 0L) {
                    if (promoVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Only a promo or model change recomputes the balance size, the balance title and
                // the four visibilities. A title-only change leaves them null or zero here, and
                // the 0x302 write test below then skips them.
                long promoDirty = dirtyFlags & 0x302L;
                if (promoDirty != 0L) {
                    // With promo on, priceText and cancelButton become VISIBLE and descriptionText
                    // and purchaseButton stay GONE, and the balance uses the promo dimension and
                    // title. With promo off all four visibilities flip and the regular resources
                    // are used.
                    balanceTextSize = balanceText.getResources().getDimension(promoVisible ? AppResources.DimenIds.balance_text_size_promo : AppResources.DimenIds.balance_text_size);
                    boolean notPromo = !promoVisible;
                    boolean showPromo = safeUnbox(promoVisible);
                    balanceTitle = balanceText.getResources().getString(promoVisible ? AppResources.StringResources.balance_title_promo : AppResources.StringResources.balance_title);
                    if (promoDirty != 0L) {
                        dirtyFlags |= showPromo ? 8192L : 4096L;
                    }
                    boolean showRegular = safeUnbox(notPromo);
                    if (showPromo) {
                        promoVisibility = View.VISIBLE;
                    } else {
                        promoVisibility = View.GONE;
                    }
                    if ((dirtyFlags & 0x302L) != 0L) {
                        dirtyFlags |= showRegular ? 8388608L : 4194304L;
                    }
                    if (showRegular) {
                        regularVisibility = View.VISIBLE;
                    }
                } else {
                    balanceTitle = null;
                    promoVisibility = 0;
                    regularVisibility = 0;
                }
            } else {
                balanceTitle = null;
                promoVisible = false;
                promoVisibility = 0;
                regularVisibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                if (viewModel != null) {
                    titleField = viewModel.getProductTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    titleString = titleField.get();
                } else {
                    titleString = null;
                }
            } else {
                titleField = null;
                titleString = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableBoolean inProgressField;
                if (viewModel != null) {
                    inProgressField = viewModel.isDataLoading();
                } else {
                    inProgressField = null;
                }
                updateRegistration(3, inProgressField);
                if (inProgressField != null) {
                    purchaseInProgress = inProgressField.get();
                } else {
                    purchaseInProgress = false;
                }
                // The purchase button is disabled while data loads; for example, loading true
                // gives enabled false and a visible progress bar.
                purchaseEnabled = !purchaseInProgress;
            } else {
                purchaseInProgress = false;
                purchaseEnabled = false;
            }
            // With no model, moreInfoListener is null, so the description's click handler is
            // cleared when the 0x300 bits are written.
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                ClickListenerImpl listener = viewModelClickListener;
                if (listener == null) {
                    listener = new ClickListenerImpl();
                    viewModelClickListener = listener;
                }
                moreInfoListener = listener.setValue(viewModel);
            } else {
                moreInfoListener = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField<String> buttonTextField;
                if (viewModel != null) {
                    buttonTextField = viewModel.getButtonTextData();
                } else {
                    buttonTextField = null;
                }
                updateRegistration(4, buttonTextField);
                if (buttonTextField != null) {
                    purchaseButtonText = buttonTextField.get();
                } else {
                    purchaseButtonText = null;
                }
            } else {
                purchaseButtonText = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField<String> priceField;
                if (viewModel != null) {
                    priceField = viewModel.getPriceTextData();
                } else {
                    priceField = null;
                }
                updateRegistration(5, priceField);
                String price = priceField != null ? priceField.get() : null;
                // A null price is still passed to price_format.
                priceString = priceText.getResources().getString(AppResources.StringResources.price_format, price);
            } else {
                priceString = null;
            }
        } else {
            priceString = null;
            purchaseButtonText = null;
            moreInfoListener = null;
            balanceTitle = null;
            titleString = null;
            titleField = null;
            purchaseInProgress = false;
            purchaseEnabled = false;
            textingDisabledVisibility = 0;
            textingEnabledVisibility = 0;
            regularVisibility = 0;
            promoVisibility = 0;
            balanceTextSize = 0.0F;
            promoVisible = false;
        }
        String purchasedMessage;
        // Runs only when the promo block saw promo off. The title field is fetched and registered
        // in slot 2 again, so the message follows title changes, and slot 6 starts tracking
        // account status.
        if ((dirtyFlags & 0x10000L) != 0L) {
            ObservableField<String> messageDetailsField;
            if (viewModel != null) {
                titleField = viewModel.getProductTitle();
                messageDetailsField = viewModel.getAccountStatus();
            } else {
                messageDetailsField = null;
            }
            updateRegistration(2, titleField);
            updateRegistration(6, messageDetailsField);
            if (titleField != null) {
                titleString = titleField.get();
            }
            String messageDetails = messageDetailsField != null ? messageDetailsField.get() : null;
            purchasedMessage = messageText.getResources().getString(AppResources.StringResources.message_format, titleString, messageDetails);
        } else {
            purchasedMessage = null;
        }
        // message is null unless a 0x346 bit is set. Then it is the promo string when promo is on;
        // otherwise it is the purchased message, which is null if 0x10000 was not set.
        long messageDirty = dirtyFlags & 0x346L;
        String message = messageDirty != 0L ? promoVisible ? messageText.getResources().getString(AppResources.StringResources.message_promo) : purchasedMessage : null;
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(titleText, titleString);
        }
        // The four visibilities and the balance text and size are written together because they
        // all derive from the same promo flag.
        if ((dirtyFlags & 0x302L) != 0L) {
            priceText.setVisibility(promoVisibility);
            descriptionText.setVisibility(regularVisibility);
            TextViewBindingAdapter.setText(balanceText, balanceTitle);
            TextViewBindingAdapter.setTextSize(balanceText, balanceTextSize);
            purchaseButton.setVisibility(regularVisibility);
            cancelButton.setVisibility(promoVisibility);
        }
        if ((0x320L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(priceText, priceString);
        }
        if ((0x300L & dirtyFlags) != 0L) {
            descriptionText.setOnClickListener(moreInfoListener);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            messageText.setVisibility(textingDisabledVisibility);
            errorText.setVisibility(textingEnabledVisibility);
        }
        if (messageDirty != 0L) {
            TextViewBindingAdapter.setText(messageText, message);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            BindingUtils.setVisibleOrGone(progressBar, purchaseInProgress);
            purchaseButton.setEnabled(purchaseEnabled);
        }
        // The button callbacks are final and read fragment or viewModel at click time, so
        // attaching them on a full rebind is enough.
        if ((0x200L & dirtyFlags) != 0L) {
            purchaseButton.setOnClickListener(purchaseCallback);
            cancelButton.setOnClickListener(cancelCallback);
        }
        if ((0x310L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(purchaseButton, purchaseButtonText);
        }
    }

    @Override
    public final void onItemClick(final int id, final android.view.View view) {
        // Id 1 (purchaseButton) starts the purchase on the fragment, and id 2 (cancelButton) calls
        // onClickStartTexting on the view model. Each is skipped while its target is null, and any
        // other id does nothing.
        switch (id) {
            case 1: {
                CASmsPurchaseFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.startPurchase();
                }
                break;
            }
            case 2: {
                SmsPurchaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickStartTexting();
                }
                break;
            }
        }
    }

    // Forwards clicks to the view model; setValue returns null when there is no view model.
    public static class ClickListenerImpl implements View.OnClickListener {
        private SmsPurchaseViewModel value;

        public FragmentSmsPurchaseBinding.ClickListenerImpl setValue(SmsPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * The listener is attached only after setValue returned this, so value holds the model
         * from the last pass that had one.
         */
        @Override
        public void onClick(View view) {
            value.onClickMoreInfo(view);
        }
    }
}
