/*
 * Binds a contact row layout to two variables, a ContactListViewModel list item and a
 * ContactsFragment header, and keeps button and label visibility in step with four observables
 * read from them. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, derives each visibility from
 * current values, and writes only the views whose mask meets the dirty bits. Click listeners are
 * small reused objects that forward a button click to the current list item or header. The
 * constructor's invalidateAll call makes the first pass run every block.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.ContactsFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

public class ContactDetailBinding3 extends ContactListItemBinding4 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views found by resource id instead of a binding tag get fixed slots in the mapBindings array:
   * row goes to slot 12 and icon to slot 13, and both are passed to the superclass constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.row, 12);
    sViewsWithIds.put(AppResources.ViewIds.icon, 13);
  }
  /**
   * Listener objects are created the first time executeBindings needs them and then reused, with
   * only their target swapped on each rebind.
   */
  private CallClickListener mHeaderOnCallListener;

  private EditClickListener mHeaderOnEditListener;

  private DeleteClickListener mHeaderOnDeleteListener;

  private ItemClickListener mListItemOnItemClickListener;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * replaces the value with 0x40. All reads and writes happen under synchronized(this), so a
   * setter racing with executeBindings cannot lose a bit.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayoutCompat mRoot;

  @NonNull
  private final AppCompatButton itemButton;

  @NonNull
  private final AppCompatButton deleteButton;

  @NonNull
  private final AppCompatButton editButton;

  @NonNull
  private final AppCompatButton callButton;

  public ContactDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 14-slot array: slot 0 is the root, slots 12 and 13 come from
    // sViewsWithIds, and the rest come from the views' binding tags. The casts below depend on
    // each slot holding the expected view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ContactDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots, matching registration ids 0 to 3 in executeBindings
    // and the four cases in onFieldChange.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // Clears the tags that mapBindings used to locate each view, now that the view is held in a
    // field.
    this.mAvatar.setTag(null);
    this.mName.setTag(null);
    this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mRoot.setTag(null);
    this.itemButton = (androidx.appcompat.widget.AppCompatButton) bindings[10];
    this.itemButton.setTag(null);
    this.deleteButton = (androidx.appcompat.widget.AppCompatButton) bindings[11];
    this.deleteButton.setTag(null);
    this.editButton = (androidx.appcompat.widget.AppCompatButton) bindings[8];
    this.editButton.setTag(null);
    this.callButton = (androidx.appcompat.widget.AppCompatButton) bindings[9];
    this.callButton.setTag(null);
    this.mLabel.setTag(null);
    this.mNumber.setTag(null);
    this.mType.setTag(null);
    this.mDuration.setTag(null);
    this.mTime.setTag(null);
    // Links the root view back to this binding so the binding can later be looked up from the
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x40 is enough for a full pass because every mask tested in executeBindings
        // includes 0x40. It replaces the value rather than ORing into it, so the -1 start value is
        // dropped.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings clears the flags, and again after any
        // setter or observable change sets a bit.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 65 and 24 are the ones setListItem and setHeader announce through notifyPropertyChanged.
    // Any other id returns false, telling the caller this layout has no such variable.
    if (65 == variableId) {
      setListItem((com.mj.callapp.ui.gui.contacts.list.ContactListViewModel) variable);
    }
    else if (24 == variableId) {
      setHeader((com.mj.callapp.ui.gui.contacts.ContactsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListItem(@Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ListItem) {
    this.mListItem = ListItem;
    synchronized(this) {
      // Bit 0x10 appears only in masks 0x7d, 0x75 and 0x50, so a new list item recomputes the
      // accept-based visibilities and the item button listener but no header-only state.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  @Override
  public void setHeader(@Nullable com.mj.callapp.ui.gui.contacts.ContactsFragment Header) {
    this.mHeader = Header;
    synchronized(this) {
      // Bit 0x20 reaches every header mask (0x6e, 0x66, 0x68, 0x60) and also 0x7d and 0x75,
      // because edit and label visibility combine list item and header state.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the updateRegistration calls in executeBindings: 0 accept required, 1 call
    // enabled, 2 select all enabled, 3 selected count. Returning false tells the framework no
    // rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeObservable((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeBooleanObservable((ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeBooleanObservableTwo((ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeIntegerObservable((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeObservable(ObservableBoolean Observable, int fieldId) {
    // Only fieldId 0, the whole-value change that ObservableBoolean and ObservableField report
    // when set, marks the bit. Other ids are ignored and request nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBooleanObservable(ObservableField<java.lang.Boolean> BooleanObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBooleanObservableTwo(ObservableField<java.lang.Boolean> BooleanObservableTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIntegerObservable(ObservableField<java.lang.Integer> IntegerObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing the flags under one lock means a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Dirty bits: 0x1 accept required, 0x2 call enabled, 0x4 select all enabled,
    // 0x8 selected count, 0x10 list item, 0x20 header, 0x40 full rebind.
    ContactListViewModel listItem = mListItem;
    ContactsFragment header = mHeader;
    // Mask 0x7d covers every bit except 0x2, so only a call-enabled change skips re-reading the
    // list item's accept flag.
    long listItemFlags = dirtyFlags & 0x7dL;
    boolean acceptRequired;
    boolean acceptNotRequired;
    ContactDetailBinding3.ItemClickListener listItemOnItemClick;
    if (listItemFlags != 0) {
        ObservableBoolean acceptRequiredField;
        if (listItem != null) {
            acceptRequiredField = listItem.isAcceptRequired();
        } else {
            acceptRequiredField = null;
        }
        // Registering under id 0 makes a later change to this observable call onFieldChange(0,
        // ...). Passing null drops any earlier registration, for example when the list item is
        // cleared.
        updateRegistration(0, acceptRequiredField);
        if (acceptRequiredField != null) {
            acceptRequired = acceptRequiredField.get();
        } else {
            acceptRequired = false;
        }
        if (listItemFlags != 0) {
            // Bits above 0x40 never reach mDirtyFlags. They record which branch a value took, so
            // later blocks can tell, for example, that acceptRequired was true (16384, 0x4000) or
            // false (8192, 0x2000).
            dirtyFlags |= acceptRequired ? 16384L : 8192L;
        }
        long acceptFlags = dirtyFlags & 0x75L;
        if (acceptFlags != 0) {
            acceptNotRequired = !acceptRequired;
            if (acceptFlags != 0) {
                // 0x40000 marks acceptNotRequired as true. Together with 0x4000, this makes the
                // 0x44400 test below read select-all for either accept outcome.
                dirtyFlags |= !acceptRequired ? 262144L : 131072L;
            }
        } else {
            acceptNotRequired = false;
        }
        // The item listener is rebuilt only on a list item change or a full rebind. With no list
        // item it stays null, and the later setOnClickListener call removes the button's handler.
        if ((dirtyFlags & 0x50L) != 0 && listItem != null) {
            ItemClickListener itemListener = mListItemOnItemClickListener;
            if (itemListener == null) {
                itemListener = new ItemClickListener();
                mListItemOnItemClickListener = itemListener;
            }
            listItemOnItemClick = itemListener.setValue(listItem);
        } else {
            listItemOnItemClick = null;
        }
    } else {
        listItemOnItemClick = null;
        acceptRequired = false;
        acceptNotRequired = false;
    }
    long headerFlags = dirtyFlags & 0x6eL;
    ContactDetailBinding3.CallClickListener headerOnCall;
    ContactDetailBinding3.EditClickListener headerOnEdit;
    boolean callEnabled;
    Boolean selectAllEnabledValue;
    boolean selectAllEnabled;
    Integer selectedCountValue;
    int nameVisibility;
    boolean noSelection;
    int avatarVisibility;
    ContactDetailBinding3.DeleteClickListener headerOnDelete;
    ObservableField<Integer> selectedCountField;
    ObservableField<Boolean> selectAllEnabledField;
    if (headerFlags != 0) {
        // All three header listeners share one condition. With a null header each stays null,
        // which clears the delete, edit and call buttons' handlers.
        if ((dirtyFlags & 0x60L) != 0 && header != null) {
            CallClickListener callListener = mHeaderOnCallListener;
            if (callListener == null) {
                callListener = new CallClickListener();
                mHeaderOnCallListener = callListener;
            }
            headerOnCall = callListener.setValue(header);
            EditClickListener editListener = mHeaderOnEditListener;
            if (editListener == null) {
                editListener = new EditClickListener();
                mHeaderOnEditListener = editListener;
            }
            headerOnEdit = editListener.setValue(header);
            DeleteClickListener deleteListener = mHeaderOnDeleteListener;
            if (deleteListener == null) {
                deleteListener = new DeleteClickListener();
                mHeaderOnDeleteListener = deleteListener;
            }
            headerOnDelete = deleteListener.setValue(header);
        } else {
            headerOnDelete = null;
            headerOnCall = null;
            headerOnEdit = null;
        }
        ObservableField<Boolean> callEnabledField;
        if (header != null) {
            callEnabledField = header.getCallEnabled();
        } else {
            callEnabledField = null;
        }
        updateRegistration(1, callEnabledField);
        // safeUnbox turns a missing or null Boolean into false, so a null header leaves call
        // disabled.
        callEnabled = safeUnbox(callEnabledField != null ? callEnabledField.get() : null);
        if (headerFlags != 0) {
            dirtyFlags |= callEnabled ? 1024L : 512L;
        }
        // Mask 0x66 leaves out 0x1, 0x8 and 0x10, so accept, selected-count or list item changes
        // alone skip this read.
        long selectAllFlags = dirtyFlags & 0x66L;
        if (selectAllFlags != 0) {
            if (header != null) {
                selectAllEnabledField = header.getSelectAllEnabled();
            } else {
                selectAllEnabledField = null;
            }
            updateRegistration(2, selectAllEnabledField);
            if (selectAllEnabledField != null) {
                selectAllEnabledValue = selectAllEnabledField.get();
            } else {
                selectAllEnabledValue = null;
            }
            selectAllEnabled = safeUnbox(selectAllEnabledValue);
            if (selectAllFlags != 0) {
                if (selectAllEnabled) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            selectAllEnabledField = null;
            selectAllEnabledValue = null;
            selectAllEnabled = false;
        }
        long selectedCountFlags = dirtyFlags & 0x68L;
        if (selectedCountFlags != 0) {
            if (header != null) {
                selectedCountField = header.getSelectedCount();
            } else {
                selectedCountField = null;
            }
            updateRegistration(3, selectedCountField);
            if (selectedCountField != null) {
                selectedCountValue = selectedCountField.get();
            } else {
                selectedCountValue = null;
            }
            // A null count unboxes to 0 and counts as no selection. For example, a count of 3
            // gives hasSelection true and a count of 0 gives false.
            boolean hasSelection = safeUnbox(safeUnbox(selectedCountValue) != 0);
            if (selectedCountFlags != 0) {
                if (hasSelection) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // INVISIBLE keeps a hidden view's space. With a
            // selection the name shows and the avatar is hidden; without one it is the reverse.
            nameVisibility = hasSelection ? View.VISIBLE : View.INVISIBLE;
            noSelection = !hasSelection;
            if ((dirtyFlags & 0x68L) != 0) {
                if (!hasSelection) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            avatarVisibility = !hasSelection ? View.VISIBLE : View.INVISIBLE;
        } else {
            nameVisibility = 0;
            selectedCountValue = null;
            noSelection = false;
            avatarVisibility = 0;
            selectedCountField = null;
        }
    } else {
        selectedCountField = null;
        callEnabled = false;
        headerOnDelete = null;
        nameVisibility = 0;
        headerOnCall = null;
        headerOnEdit = null;
        selectAllEnabledField = null;
        selectedCountValue = null;
        selectAllEnabledValue = null;
        selectAllEnabled = false;
        noSelection = false;
        avatarVisibility = 0;
    }
    boolean selectAllDisabled;
    // 0x44400 is set when acceptRequired, acceptNotRequired or callEnabled came out true.
    // Select-all is read again here for the blocks that need it even if the header block skipped
    // it, falling back to the value already read.
    if ((dirtyFlags & 0x44400L) != 0) {
        if (header != null) {
            selectAllEnabledField = header.getSelectAllEnabled();
        }
        updateRegistration(2, selectAllEnabledField);
        selectAllEnabled = safeUnbox(selectAllEnabledField != null ? selectAllEnabledField.get() : selectAllEnabledValue);
        if ((dirtyFlags & 0x66L) != 0) {
            if (selectAllEnabled) {
                dirtyFlags |= 0x40000000L;
            } else {
                dirtyFlags |= 0x20000000L;
            }
        }
        if ((dirtyFlags & 0x44000L) != 0) {
            // Computed only under bit 0x4000 or 0x40000; otherwise it stays false.
            selectAllDisabled = !selectAllEnabled;
        } else {
            selectAllDisabled = false;
        }
    } else {
        selectAllDisabled = false;
    }
    long callSelectFlags = dirtyFlags & 0x6eL;
    boolean callAndSelectAll;
    if (callSelectFlags != 0) {
        // callAndSelectAll is callEnabled && selectAllEnabled. For example, call true with
        // select-all false gives false, which later hides the call button.
        if (callEnabled) {
            callAndSelectAll = selectAllEnabled;
        } else {
            callAndSelectAll = false;
        }
        if (callSelectFlags != 0) {
            dirtyFlags |= callAndSelectAll ? 65536L : 32768L;
        }
    } else {
        callAndSelectAll = false;
    }
    boolean editAllowed;
    int editVisibility;
    // editAllowed is acceptRequired && !selectAllEnabled. Accept required with select-all off
    // keeps the edit button VISIBLE; any other combination makes it INVISIBLE when accept-related
    // bits are dirty.
    if ((dirtyFlags & 0x7dL) != 0) {
        if (acceptRequired) {
            editAllowed = selectAllDisabled;
        } else {
            editAllowed = false;
        }
        if ((dirtyFlags & 0x75L) != 0) {
            dirtyFlags |= editAllowed ? 1048576L : 524288L;
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            dirtyFlags |= editAllowed ? 4194304L : 2097152L;
        }
        if ((dirtyFlags & 0x75L) != 0 && !editAllowed) {
            editVisibility = View.INVISIBLE;
        } else {
            editVisibility = View.VISIBLE;
        }
    } else {
        editAllowed = false;
        editVisibility = 0;
    }
    long itemFlags = dirtyFlags & 0x75L;
    int itemVisibility;
    if (itemFlags != 0) {
        // From here on the flag means "accept not required and select all disabled".
        if (!acceptNotRequired) {
            selectAllDisabled = false;
        }
        if (itemFlags != 0) {
            dirtyFlags |= selectAllDisabled ? 4096L : 2048L;
        }
        // This one value drives the item button, the number and the duration views.
        if (!selectAllDisabled) {
            itemVisibility = View.INVISIBLE;
        } else {
            itemVisibility = View.VISIBLE;
        }
    } else {
        itemVisibility = 0;
    }
    // 0x410000 means editAllowed (0x400000) or callAndSelectAll (0x10000) came out true. Those are
    // the two cases whose later checks need the selected count, so it is read again here, using
    // the earlier value as fallback.
    if ((dirtyFlags & 0x410000L) != 0) {
        if (header != null) {
            selectedCountField = header.getSelectedCount();
        }
        updateRegistration(3, selectedCountField);
        boolean hasSelection = safeUnbox(safeUnbox(selectedCountField != null ? selectedCountField.get() : selectedCountValue) != 0);
        if ((dirtyFlags & 0x68L) != 0) {
            if (hasSelection) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        noSelection = !hasSelection;
        if ((dirtyFlags & 0x68L) != 0) {
            if (!hasSelection) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
        }
    }
    boolean callDisabled;
    // 0x40000000 marks select-all as true, the only case where the delete result depends on call
    // being disabled.
    if ((dirtyFlags & 0x40000000L) != 0) {
        callDisabled = !callEnabled;
    } else {
        callDisabled = false;
    }
    long callFlags = dirtyFlags & 0x6eL;
    int callVisibility;
    if (callFlags != 0) {
        boolean callVisible;
        // The call button and time label show only when call and select-all are both on and
        // nothing is selected. For example, a selected count of 2 hides both.
        if (callAndSelectAll) {
            callVisible = noSelection;
        } else {
            callVisible = false;
        }
        if (callFlags != 0) {
            dirtyFlags |= callVisible ? 67108864L : 33554432L;
        }
        if (!callVisible) {
            callVisibility = View.INVISIBLE;
        } else {
            callVisibility = View.VISIBLE;
        }
    } else {
        callVisibility = 0;
    }
    long labelFlags = dirtyFlags & 0x7dL;
    int labelVisibility;
    if (labelFlags != 0) {
        // The label shows only when editAllowed holds and nothing is selected, so narrowing
        // noSelection here yields that conjunction. Nothing after this block reads noSelection.
        if (!editAllowed) {
            noSelection = false;
        }
        if (labelFlags != 0) {
            dirtyFlags |= noSelection ? 16777216L : 8388608L;
        }
        if (!noSelection) {
            labelVisibility = View.INVISIBLE;
        } else {
            labelVisibility = View.VISIBLE;
        }
    } else {
        labelVisibility = 0;
    }
    long deleteFlags = dirtyFlags & 0x66L;
    int deleteVisibility;
    if (deleteFlags != 0) {
        // The delete button and type label show when select-all is on and call is off. For
        // example, select-all true with call true hides both.
        if (!selectAllEnabled) {
            callDisabled = false;
        }
        if (deleteFlags != 0) {
            dirtyFlags |= callDisabled ? 4294967296L : 2147483648L;
        }
        deleteVisibility = callDisabled ? View.VISIBLE : View.INVISIBLE;
    } else {
        deleteVisibility = 0;
    }
    // Each view is written only when its mask meets the dirty bits, so an unrelated observable
    // change leaves that view's listener or visibility untouched.
    if ((dirtyFlags & 0x68L) != 0) {
        this.mAvatar.setVisibility(avatarVisibility);
        this.mName.setVisibility(nameVisibility);
    }
    if ((0x50L & dirtyFlags) != 0) {
        this.itemButton.setOnClickListener(listItemOnItemClick);
    }
    if ((0x75L & dirtyFlags) != 0) {
        this.itemButton.setVisibility(itemVisibility);
        this.editButton.setVisibility(editVisibility);
        this.mNumber.setVisibility(itemVisibility);
        this.mDuration.setVisibility(itemVisibility);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.deleteButton.setOnClickListener(headerOnDelete);
        this.editButton.setOnClickListener(headerOnEdit);
        this.callButton.setOnClickListener(headerOnCall);
    }
    if ((dirtyFlags & 0x66L) != 0) {
        this.deleteButton.setVisibility(deleteVisibility);
        this.mType.setVisibility(deleteVisibility);
    }
    if ((dirtyFlags & 0x6eL) != 0) {
        this.callButton.setVisibility(callVisibility);
        this.mTime.setVisibility(callVisibility);
    }
    if ((0x7dL & dirtyFlags) != 0) {
        this.mLabel.setVisibility(labelVisibility);
    }
    // The opt-in's text (shown with the sync button) comes from a fixed string resource, so it is written only on a full rebind.
    if ((dirtyFlags & 0x40L) != 0) {
        AppCompatTextView view = this.mTime;
        BindingUtils.setHtmlText(view, view.getResources().getString(AppResources.StringIds.timeLabel));
    }
  }
  /**
   * Cached in a field of the binding and retargeted by setValue on rebinds.
   */
  public static class ItemClickListener implements android.view.View.OnClickListener {
    private com.mj.callapp.ui.gui.contacts.list.ContactListViewModel value;
    public ItemClickListener setValue(com.mj.callapp.ui.gui.contacts.list.ContactListViewModel value) {
      this.value = value;
      // Returning null for a null target lets the binding pass the result straight to
      // setOnClickListener, clearing the handler instead of installing one with no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onSearchCleared(arg0); 
    }
  }
  /**
   * Same pattern as ItemClickListener but targets the header; installed on the edit button.
   */
  public static class EditClickListener implements android.view.View.OnClickListener {
    private com.mj.callapp.ui.gui.contacts.ContactsFragment value;
    public EditClickListener setValue(com.mj.callapp.ui.gui.contacts.ContactsFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickFabAddDeviceContact(arg0); 
    }
  }
  /**
   * Installed on the delete button and retargeted to the current header on each header rebind.
   */
  public static class DeleteClickListener implements android.view.View.OnClickListener {
    private com.mj.callapp.ui.gui.contacts.ContactsFragment value;
    public DeleteClickListener setValue(com.mj.callapp.ui.gui.contacts.ContactsFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickAddContact(arg0); 
    }
  }
  /**
   * Installed on the call button and retargeted to the current header on each header rebind.
   */
  public static class CallClickListener implements android.view.View.OnClickListener {
    private com.mj.callapp.ui.gui.contacts.ContactsFragment value;
    public CallClickListener setValue(com.mj.callapp.ui.gui.contacts.ContactsFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickRemoteContactsAccept(arg0); 
    }
  }
}
