/*
 * Connects the dialer screen to its view model. The constructor maps the layout's views into
 * slots, clears their tags and calls invalidateAll, so the first executeBindings both shows the
 * number and installs all click listeners. Each listener carries a slot index and calls back into
 * onItemClick or onItemLongClick, which pick the view model method from that index. The pending
 * bits and the current view model are the state shared between the setters, the observable
 * callback and the binding pass; the bits are read and written only under the lock.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.generated.callback.IndexedLongClickListener;
import com.mj.callapp.ui.gui.dialer.DialerViewModel;

/**
 * Binds the dialer layout to a DialerViewModel: the number field shows getNumberText(), the keys
 * call onSignSelected, "0" held adds "+", the delete button removes one sign (held: clears), the
 * call button calls onClickMakeCall and the number field held opens the copy/paste menu. Bits of
 * dirtyFlags: 0x1 number text (observable slot 0), 0x2 view model and 0x4 full rebind.
 */
public class DialerBindingImpl extends DialerBinding implements IndexedClickListener.ItemClickHandler,
        IndexedLongClickListener.ItemLongClickHandler {

    /**
     * No included layouts take part in this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views found by id take slots 16–23 of the 24 passed to mapBindings. Slot 0 is the root, 1 the
     * number field, 2 the delete button, 3–14 the keys and 15 the call button.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Each of these ids is mapped to a fixed slot, and the constructor passes those slots to
        // the base class as its views.
        viewsWithIds.put(com.mj.callapp.R.id.contact_spinner, 16);
        viewsWithIds.put(com.mj.callapp.R.id.main_layout, 17);
        viewsWithIds.put(com.mj.callapp.R.id.primary_text, 18);
        viewsWithIds.put(com.mj.callapp.R.id.secondary_text, 19);
        viewsWithIds.put(com.mj.callapp.R.id.tertiary_text, 20);
        viewsWithIds.put(com.mj.callapp.R.id.keypad_grid, 21);
        viewsWithIds.put(com.mj.callapp.R.id.first_column, 22);
        viewsWithIds.put(com.mj.callapp.R.id.second_column, 23);
    }

    /**
     * The root view, slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Slot 15; a click calls onClickMakeCall with this view.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton callButton;

    /**
     * Slots 3 to 14 hold the twelve key layouts, in the order 1 to 9, *, 0, #; the same slot
     * numbers act as click indexes.
     */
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
    private final com.mj.callapp.ui.view.SquareLinearLayout keyStarLayout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout key0Layout;

    @NonNull
    private final com.mj.callapp.ui.view.SquareLinearLayout keyHashLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public DialerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: 16 tagged views (root, number field, delete, 12 keys, call) and the 8 views
        // found by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewsWithIds));
    }

    private DialerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the number text.
        super(bindingComponent, root, 1,
                (com.mj.callapp.ui.gui.dialer.list.ContactSpinner) bindings[16],
                (androidx.gridlayout.widget.GridLayout) bindings[21],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[2],
                (android.widget.RelativeLayout) bindings[17],
                (com.mj.callapp.ui.view.SquareLinearLayout) bindings[22],
                (com.mj.callapp.ui.view.SquareLinearLayout) bindings[23],
                (com.mj.callapp.ui.utils.KeypadlessKeypad) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[18],
                (androidx.appcompat.widget.AppCompatTextView) bindings[19],
                (androidx.appcompat.widget.AppCompatTextView) bindings[20]);
        // The root keeps its slot; only the key layouts and the call button are stored as fields
        // of this subclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // keypad and deleteButton are fields of the base class, filled by the super call.
        this.keypad.setTag(null);
        this.deleteButton.setTag(null);
        this.callButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[15];
        this.callButton.setTag(null);
        this.key1Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[3];
        this.key1Layout.setTag(null);
        this.key2Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[4];
        this.key2Layout.setTag(null);
        this.key3Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[5];
        this.key3Layout.setTag(null);
        this.key4Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[6];
        this.key4Layout.setTag(null);
        this.key5Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[7];
        this.key5Layout.setTag(null);
        this.key6Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[8];
        this.key6Layout.setTag(null);
        this.key7Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[9];
        this.key7Layout.setTag(null);
        this.key8Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[10];
        this.key8Layout.setTag(null);
        this.key9Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[11];
        this.key9Layout.setTag(null);
        this.keyStarLayout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[12];
        this.keyStarLayout.setTag(null);
        this.key0Layout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[13];
        this.key0Layout.setTag(null);
        this.keyHashLayout = (com.mj.callapp.ui.view.SquareLinearLayout) bindings[14];
        this.keyHashLayout.setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Sets the full-rebind bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, even one from a variable set to the same value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds, which is enough because 0x4 passes both checks in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 65 is the view model's property id, as in the other bindings.
        if (65 == variableId) {
            setViewModel((DialerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set reports fieldId 0, so a new number text in slot 0 sets 0x1; any
        // other slot or field id returns false and schedules nothing.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DialerViewModel viewModel) {
        // The listeners are not reinstalled for a new view model; they read mViewModel when
        // clicked, so the swap takes effect at once.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 65 changed.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under the lock, so a change made during this pass is
            // flagged for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String numberText = null;
        androidx.databinding.ObservableField<java.lang.String> numberTextField = null;
        DialerViewModel viewModel = this.mViewModel;
        // 0x7 is number text, view model or full rebind. Example: setting the view model to null
        // leaves numberTextField null, which drops the slot-0 registration and shows empty text.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                numberTextField = viewModel.getNumberText();
            }
            // Watching the current field is what makes later edits of the number arrive in
            // onFieldChange.
            this.updateRegistration(0, numberTextField);
            if (numberTextField != null) {
                numberText = numberTextField.get();
            }
            TextViewBindingAdapter.setText(this.keypad, numberText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed once on a full rebind; the handlers read this.mViewModel on each click.
            this.key1Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 3));
            // Indexes follow the slot numbers, so index 4 is key 2 and onItemClick maps it to "2".
            this.key2Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 4));
            this.key3Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 5));
            this.key4Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 6));
            this.key5Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 7));
            this.key6Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 8));
            this.key7Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 9));
            this.key8Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 10));
            this.key9Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 11));
            this.keyStarLayout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 12));
            this.key0Layout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 13));
            this.keyHashLayout.setOnClickListener(new com.mj.callapp.generated.callback.IndexedClickListener(this, 14));
            // Key 0 is the only key with a long-press action.
            this.key0Layout.setOnLongClickListener(new IndexedLongClickListener(this, 13));
            // The delete button uses index 2 for both its click and its long press; the two
            // callbacks tell them apart.
            this.deleteButton.setOnClickListener(new IndexedClickListener(this, 2));
            this.deleteButton.setOnLongClickListener(new IndexedLongClickListener(this, 2));
            this.callButton.setOnClickListener(new IndexedClickListener(this, 15));
            // Index 1 is the number field itself, and only its long press is handled.
            this.keypad.setOnLongClickListener(new IndexedLongClickListener(this, 1));
        }
    }

    @Override
    public final void onItemClick(final int id, final View view) {
        // Clicks before a view model is set are ignored.
        DialerViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        // Example: a tap on the key layout in slot 7 arrives with id 7 and adds "5"; an unknown id
        // does nothing.
        switch (id) {
            case 2:
                viewModel.onBackspace();
                break;
            case 15:
                viewModel.onClickMakeCall(view);
                break;
            case 3:
                viewModel.onSignSelected("1");
                break;
            case 4:
                viewModel.onSignSelected("2");
                break;
            case 5:
                viewModel.onSignSelected("3");
                break;
            case 6:
                viewModel.onSignSelected("4");
                break;
            case 7:
                viewModel.onSignSelected("5");
                break;
            case 8:
                viewModel.onSignSelected("6");
                break;
            case 9:
                viewModel.onSignSelected("7");
                break;
            case 10:
                viewModel.onSignSelected("8");
                break;
            case 11:
                viewModel.onSignSelected("9");
                break;
            case 12:
                viewModel.onSignSelected("*");
                break;
            case 13:
                viewModel.onSignSelected("0");
                break;
            case 14:
                viewModel.onSignSelected("#");
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(final int id, final View view) {
        DialerViewModel viewModel = this.mViewModel;
        // Returning false leaves the long press unconsumed, so the view goes on with its normal
        // handling.
        if (viewModel == null) {
            return false;
        }
        // Each case returns the view model's own answer, so the view model decides whether the
        // long press is consumed; other ids return false.
        switch (id) {
            case 1:
                return viewModel.onShowPopupMenu(view);
            case 2:
                return viewModel.onClickClearSelected(view);
            case 13:
                return viewModel.onLongClickPlusSelected(view);
            default:
                return false;
        }
    }
}
