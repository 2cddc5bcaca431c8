/*
 * Connects a dial pad layout to a CallViewModel in two directions. Twelve key views each get an
 * IndexedClickListener, and onItemClick turns that listener's integer id into the DTMF symbol
 * passed to sendDtmf. The number input both shows and edits the model's DTMF text field. Setters
 * and observable changes only OR bits into dirtyFlags and request a rebind. executeBindings later
 * copies those bits under the instance lock, clears them and touches only the views they select:
 * the text on any pending change, and the listeners and text watcher only on a full rebind.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.call.CallViewModel;

public class FragmentDialpadBinding extends DialpadBinding implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps layout view ids to slots in the array that mapBindings fills; these four views take
     * slots 14 to 17, after the views in slots 0 to 13, and the count 18 passed to mapBindings
     * must cover every slot.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(AppResources.ViewIds.dialpad_grid, 14);
        viewsWithIds.put(AppResources.ViewIds.second_label, 15);
        viewsWithIds.put(AppResources.ViewIds.first_label, 16);
        viewsWithIds.put(AppResources.ViewIds.third_label, 17);
    }

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key0Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key1Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key2Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key3Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key4Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key5Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key6Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key7Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key8Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key9Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout keyHashLayout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout keyStarLayout;

    /**
     * Pending-change bits: 0x1 means the DTMF text field changed, 0x2 a new view model and 0x4 a
     * full rebind. The field starts at -1 (all bits set) until the constructor's invalidateAll
     * replaces it with 4.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final android.view.View.OnClickListener starKeyCallback;

    @Nullable
    private final android.view.View.OnClickListener key8Callback;

    @Nullable
    private final android.view.View.OnClickListener key6Callback;

    @Nullable
    private final android.view.View.OnClickListener key5Callback;

    @Nullable
    private final android.view.View.OnClickListener key3Callback;

    @Nullable
    private final android.view.View.OnClickListener key0Callback;

    @Nullable
    private final android.view.View.OnClickListener key1Callback;

    @Nullable
    private final android.view.View.OnClickListener key9Callback;

    @Nullable
    private final android.view.View.OnClickListener key7Callback;

    @Nullable
    private final android.view.View.OnClickListener key4Callback;

    @Nullable
    private final android.view.View.OnClickListener key2Callback;

    @Nullable
    private final android.view.View.OnClickListener hashKeyCallback;

    public FragmentDialpadBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an 18-slot array of views, which the private
        // constructor casts by position.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }

    private FragmentDialpadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, the DTMF text field that
        // executeBindings registers as local field 0. Slot 14 is the grid, slot 1 the number
        // input, and slots 16, 15 and 17 the first, second and third labels.
        super(bindingComponent, root, 1,
                (androidx.gridlayout.widget.GridLayout) bindings[14],
                (com.mj.callapp.ui.AutoFitEditText) bindings[1],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[17]);
        this.numberInput.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.key0Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[12];
        this.key0Layout.setTag(null);
        this.key1Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[2];
        this.key1Layout.setTag(null);
        this.key2Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[3];
        this.key2Layout.setTag(null);
        this.key3Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[4];
        this.key3Layout.setTag(null);
        this.key4Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[5];
        this.key4Layout.setTag(null);
        this.key5Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[6];
        this.key5Layout.setTag(null);
        this.key6Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[7];
        this.key6Layout.setTag(null);
        this.key7Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[8];
        this.key7Layout.setTag(null);
        this.key8Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[9];
        this.key8Layout.setTag(null);
        this.key9Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[10];
        this.key9Layout.setTag(null);
        this.keyHashLayout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[13];
        this.keyHashLayout.setTag(null);
        this.keyStarLayout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[11];
        this.keyStarLayout.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onItemClick, and they are not the key's digit for
        // every key. For example, key0Callback gets 11, so onItemClick sends "0", while star gets
        // 10 and hash gets 12.
        this.starKeyCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 10);
        this.key8Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 8);
        this.key6Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 6);
        this.key5Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 5);
        this.key3Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 3);
        this.key0Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 11);
        this.key1Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        this.key9Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 9);
        this.key7Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 7);
        this.key4Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 4);
        this.key2Callback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        this.hashKeyCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 12);
        // Marks a full rebind, so the first executeBindings attaches every click listener and the
        // text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set by a concurrent setter
        // is seen.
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
            // Assigning 4 instead of OR-ing replaces any pending bits; 0x4 alone is enough because
            // both the 0x7 mask and the 0x4 test in executeBindings include it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // 65 is the id this binding treats as the viewModel variable; any other id returns false
        // and stores nothing.
        if (65 == variableId) {
            setViewModel((CallViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only id 0, the change of the whole field value, marks bit 0x1; any other property id returns
     * false and schedules no rebind.
     */
    private boolean onChangeField0(androidx.databinding.ObservableField<String> Field, int id) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and this binding registers only
        // slot 0.
        switch (localFieldId) {
            case 0:
                return onChangeField0((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CallViewModel viewModel) {
        // The model is stored before the bit is set, so the rebind that requestRebind schedules
        // reads the new model; notifyPropertyChanged(65) tells observers of this binding that the
        // viewModel variable changed.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits in one locked step means a change that arrives while views
        // update sets fresh bits and triggers another pass, instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dtmfText = null;
        androidx.databinding.ObservableField<java.lang.String> dtmfTextField = null;
        com.mj.callapp.ui.gui.call.CallViewModel viewModel = null;

        viewModel = this.viewModel;
        // 0x7 covers all three bits, so a text change, a new model or a full rebind all refresh
        // the text. With no view model the field stays null and the input gets null text.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                dtmfTextField = viewModel.getDtmfText();
            }

            // Re-registering slot 0 moves the change listener from any earlier model's field to
            // the current one, or drops it when the field is null, so only the shown model's field
            // sets bit 0x1.
            this.updateRegistration(0, dtmfTextField);

            if (dtmfTextField != null) {
                dtmfText = dtmfTextField.get();
            }
            TextViewBindingAdapter.setText(this.numberInput, dtmfText);
        }
        // Only a full rebind attaches these. The callbacks are final and read this.viewModel at
        // click time, so swapping the model needs no reattach.
        if ((dirtyFlags & 0x4L) != 0) {
            // The three nulls mean no before, during or after change hooks; only the inverse
            // listener runs after each edit.
            TextViewBindingAdapter.setTextWatcher(this.numberInput, null, null, null, this.textChangeListener);
            this.key0Layout.setOnClickListener(this.key0Callback);
            this.key1Layout.setOnClickListener(this.key1Callback);
            this.key2Layout.setOnClickListener(this.key2Callback);
            this.key3Layout.setOnClickListener(this.key3Callback);
            this.key4Layout.setOnClickListener(this.key4Callback);
            this.key5Layout.setOnClickListener(this.key5Callback);
            this.key6Layout.setOnClickListener(this.key6Callback);
            this.key7Layout.setOnClickListener(this.key7Callback);
            this.key8Layout.setOnClickListener(this.key8Callback);
            this.key9Layout.setOnClickListener(this.key9Callback);
            this.keyHashLayout.setOnClickListener(this.hashKeyCallback);
            this.keyStarLayout.setOnClickListener(this.starKeyCallback);
        }
    }

    // Writes the edited number back into the view model's DTMF text.
    private androidx.databinding.InverseBindingListener textChangeListener = new androidx.databinding.InverseBindingListener() {
        // Reads the input's text on each edit; with no model or no field the edit stays only in
        // the view. Setting a different value notifies slot 0, which sets bit 0x1 and schedules a
        // rebind that writes the field's value back to the input.
        @Override
        public void onChange() {
            java.lang.String text = BindingUtils.getText(numberInput);
            com.mj.callapp.ui.gui.call.CallViewModel varViewModel = viewModel;
            if (varViewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> dtmfTextField = varViewModel.getDtmfText();
                if (dtmfTextField != null) {
                    dtmfTextField.set(text);
                }
            }
        }
    };

    @Override
    public final void onItemClick(final int id, final android.view.View view) {
        // Each id comes from one callback built in the constructor: 1 to 9 send their own digit,
        // 10 sends "*", 11 sends "0" and 12 sends "#". The clicked view goes along with the
        // symbol. Every case does nothing while no view model is set, and an unknown id falls to
        // default and is ignored.
        switch (id) {
            case 1: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "1");
                }
                break;
            }
            case 2: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "2");
                }
                break;
            }
            case 3: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "3");
                }
                break;
            }
            case 4: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "4");
                }
                break;
            }
            case 5: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "5");
                }
                break;
            }
            case 6: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "6");
                }
                break;
            }
            case 7: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "7");
                }
                break;
            }
            case 8: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "8");
                }
                break;
            }
            case 9: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "9");
                }
                break;
            }
            case 10: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "*");
                }
                break;
            }
            case 11: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "0");
                }
                break;
            }
            case 12: {
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendDtmf(view, "#");
                }
                break;
            }
            default:
                break;
        }
    }
}
