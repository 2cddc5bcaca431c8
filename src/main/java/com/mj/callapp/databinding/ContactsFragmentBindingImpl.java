/*
 * Keeps the contacts screen's views in step with two bound objects, a ContactsFragment and a
 * ContactListViewModel, and passes user input back to them. Setters and observable-field callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the object lock, reads only the values whose bits are set, works out visibility and
 * enabled states from them, and writes the affected views. The two included layouts are bound in
 * the same pass. Events go the other way: small handler objects and the refresh callback forward
 * clicks and pulls to the bound objects, and two inverse listeners copy the search text and switch
 * state into the list model.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;

import com.mj.callapp.ui.gui.contacts.ContactsFragment;
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel;

/**
 * Implements OnClickCallback.Listener so that the refresh callback built in the constructor, with
 * source id 1, can call back into onRefresh.
 */
public class ContactsFragmentBindingImpl extends ContactsFragmentBinding implements com.mj.callapp.generated.callback.OnClickCallback.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the total number of binding slots, the same count passed to mapBindings. Each
        // setIncludes call names the container slot, the include tag, the slot its nested binding
        // takes and the layout to inflate.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The LinearLayout in slot 8 hosts the empty-state layout. Its binding lands in slot 17
        // and is kept as mContactEmptyState.
        sIncludes.setIncludes(
            8, new String[]{"contact_empty_state"},
            new int[]{17}, new int[]{com.mj.callapp.R.layout.contact_empty_state});
        // The ConstraintLayout in slot 9 hosts the no-results layout. Its binding lands in slot 18
        // and is kept as mContactSearchNoResults.
        sIncludes.setIncludes(
            9, new String[]{"contact_search_no_results_state"},
            new int[]{18}, new int[]{com.mj.callapp.R.layout.contact_search_no_results_state});
        // These views have ids but no bound expressions. mapBindings puts them in slots 19 to 22,
        // which the constructor passes up as the toolbar, divider, fast scroller and check box.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.R.id.toolbar, 19);
        sViewsWithIds.put(com.mj.callapp.R.id.divider, 20);
        sViewsWithIds.put(com.mj.callapp.R.id.fast_scroller, 21);
        sViewsWithIds.put(com.mj.callapp.R.id.check_box, 22);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorLayout;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mRelativeLayout;
    @androidx.annotation.NonNull
    private final com.getbase.floatingactionbutton.FloatingActionButton mAddFab;
    @androidx.annotation.NonNull
    private final com.getbase.floatingactionbutton.FloatingActionButton mSearchFab;
    // listeners
    private ContactsFragmentBindingImpl.HeaderClickHandler mHeaderClickHandler;
    /**
     * Each of these four handlers is created lazily the first time executeBindings needs it, then
     * reused on every later pass by resetting its target through setValue.
     */
    private ContactsFragmentBindingImpl.ContactsListClickHandler mContactsListClickHandler;
    private ContactsFragmentBindingImpl.FooterClickHandler mFooterClickHandler;
    private ContactsFragmentBindingImpl.ContactsListSecondClickHandler mContactsListSecondClickHandler;
    /**
     * Attached to searchField only on a full rebind (bit 0x4000). When the user edits the text,
     * this copies the current text into the list model's search-text field. If there is no list
     * model, or that field is null, the edit is dropped. Setting the field fires slot 7, which
     * marks bit 0x80.
     */
    private InverseBindingListener mSearchTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited search text back into the list view model
            String contactsViewModelSearchingUpdateValue = BindingUtils.getText(searchField);
            // Reads listViewModel at call time, so a model swapped in through setListViewModel is
            // used without attaching the listener again.
            com.mj.callapp.ui.gui.contacts.list.ContactListViewModel viewModel = listViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    viewModelSearchText.set(contactsViewModelSearchingUpdateValue);
                }
            }
        }
    };
    /**
     * Attached to mContactSwitch only on a full rebind. When the user toggles the switch, this
     * copies the checked state into the list model's isMjContactType field. With no model or a
     * null field, the change is dropped.
     */
    private InverseBindingListener mSwitchAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the switch's checked state back into the list view model
            boolean contactsViewModelSwitchStateValue = BindingUtils.getChecked(mContactSwitch);
            com.mj.callapp.ui.gui.contacts.list.ContactListViewModel viewModel = listViewModel;
            if (viewModel != null) {
                // This is the same field that executeBindings pushes into the switch under bit
                // 0x800, so the switch and the model stay linked in both directions.
                ObservableField<Boolean> contactsViewModelSwitchStateValue1 = viewModel.isMjContactType();
                if (contactsViewModelSwitchStateValue1 != null) {
                    contactsViewModelSwitchStateValue1.set(contactsViewModelSwitchStateValue);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x800 mark observable slots 0 to 11 as changed. Bit 0x1000 marks the contacts
     * model, 0x2000 the list model, and 0x4000 a full invalidation. Every view mask in
     * executeBindings contains 0x4000, so a full invalidation rewrites every view. Bits above
     * 0x4000 are only ever set on the local copy inside executeBindings, to record which branch of
     * a derived value still needs to be read.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final com.mj.callapp.ui.view.ContactSwitchLayout mContactSwitchLayout;
    @androidx.annotation.NonNull
    private final com.mj.callapp.ui.view.ContactSwitch mContactSwitch;
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView mScrollView;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mLinearLayout;
    /**
     * Nested binding for the empty-state include. Pending work, invalidation and the lifecycle
     * owner are all forwarded to it from this binding.
     */
    @androidx.annotation.Nullable
    private final com.mj.callapp.databinding.ContactListItemBinding4 mContactEmptyState;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mConstraintLayout;
    @androidx.annotation.Nullable
    private final com.mj.callapp.databinding.ContactListItemBinding3 mContactSearchNoResults;
    /**
     * Built once in the constructor and attached to refreshLayout on a full rebind. A
     * pull-to-refresh reaches onRefresh with source id 1.
     */
    @androidx.annotation.Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    /**
     * mapBindings walks the inflated tree and fills 23 slots using the include and id tables
     * above. The private constructor then picks views out of that array by slot index.
     */
    public ContactsFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContactsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, 0 to 11, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 12
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.CheckBox) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (com.mj.callapp.ui.view.FastScrollerView) bindings[21]
            , (com.mj.callapp.ui.view.EmptyRecyclerView) bindings[13]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            );
        // Setting the tag to null removes the marker that mapBindings used to locate this view.
        this.appBar.setTag(null);
        this.imageButton.setTag(null);
        this.recyclerView.setTag(null);
        this.searchField.setTag(null);
        this.mCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.mRelativeLayout = (android.widget.RelativeLayout) bindings[11];
        this.mRelativeLayout.setTag(null);
        this.mAddFab = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[15];
        this.mAddFab.setTag(null);
        this.mSearchFab = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[16];
        this.mSearchFab.setTag(null);
        this.mContactSwitchLayout = (com.mj.callapp.ui.view.ContactSwitchLayout) bindings[3];
        this.mContactSwitchLayout.setTag(null);
        this.mContactSwitch = (com.mj.callapp.ui.view.ContactSwitch) bindings[6];
        this.mContactSwitch.setTag(null);
        this.mScrollView = (androidx.core.widget.NestedScrollView) bindings[7];
        this.mScrollView.setTag(null);
        this.mLinearLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mLinearLayout.setTag(null);
        this.mContactEmptyState = (com.mj.callapp.databinding.ContactListItemBinding4) bindings[17];
        // An included layout is kept as a nested binding rather than a plain view.
        // setContainedBinding ties it to this binding instead of clearing a tag.
        setContainedBinding(this.mContactEmptyState);
        this.mConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mConstraintLayout.setTag(null);
        this.mContactSearchNoResults = (com.mj.callapp.databinding.ContactListItemBinding3) bindings[18];
        setContainedBinding(this.mContactSearchNoResults);
        this.progressBar.setTag(null);
        this.actionsMenu.setTag(null);
        this.imageView.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mRefreshListener = new com.mj.callapp.generated.callback.OnClickCallback(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings. That first pass
        // attaches the listeners and writes every view.
        invalidateAll();
    }

    /**
     * Returns true if this binding has any dirty bit, or if either nested binding has pending work
     * of its own. The lock is held only while mDirtyFlags is read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContactEmptyState.hasPendingBindings()) {
            return true;
        }
        if (mContactSearchNoResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any slot bits already pending are replaced. 0x4000
                // on its own already matches every mask in executeBindings.
                mDirtyFlags = 0x4000L;
        }
        mContactEmptyState.invalidateAll();
        mContactSearchNoResults.invalidateAll();
        requestRebind();
    }

    /**
     * Sends a variable id to its typed setter: 25 goes to the ContactsFragment, 65 to the list
     * model. Any other id returns false, telling the caller this layout has no such variable.
     * Passing an object of the wrong type for a known id fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setContactsViewModel((com.mj.callapp.ui.gui.contacts.ContactsFragment) variable);
        }
        else if (65 == variableId) {
            setListViewModel((com.mj.callapp.ui.gui.contacts.list.ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactsViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.ContactsFragment ContactsViewModel) {
        // Stores the fragment, then sets bit 0x1000. Every mask that reads from the contacts model
        // contains this bit. Finally notifies observers of property 25 and schedules a rebind.
        this.contactsViewModel = ContactsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.contacts.list.ContactListViewModel ContactsListViewModel) {
        // Stores the list model, then sets bit 0x2000. Every mask that reads from the list model
        // contains this bit.
        this.listViewModel = ContactsListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Also passes the owner to both nested bindings, so the included layouts use the same owner as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContactEmptyState.setLifecycleOwner(lifecycleOwner);
        mContactSearchNoResults.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered through updateRegistration changes. localFieldId is the
     * slot number used at registration. Each slot handler marks one bit and returns true to
     * request a rebind. A slot outside 0 to 11 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelContactCount((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelSwitchEnabled((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelListVisible((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshEnabled((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelMiniMode((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelSearchText((androidx.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelFabEnabled((androidx.databinding.ObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelMiniModeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelSwitchState((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with the list model's isEmptyContacts; a change marks bit 0x1. Only
     * field id 0, the whole-value change that ObservableBoolean and ObservableField report, is
     * acted on. Any other id returns false and schedules nothing.
     */
    private boolean onChangeViewModelEditing(androidx.databinding.ObservableBoolean ViewModelEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered with the fragment's loading counter; a change marks bit 0x2. That bit
     * drives the progress bar, the switch's enabled state and the list's visibility.
     */
    private boolean onChangeViewModelContactCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContactCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered with the list model's isLoading field; a change marks bit 0x4.
     */
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with the list model's isBusy field; a change marks bit 0x8, which
     * drives the switch's visibility.
     */
    private boolean onChangeViewModelSwitchEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSwitchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered with the fragment's empty-state field; a change marks bit 0x10.
     */
    private boolean onChangeViewModelListVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered with the list model's isRefreshing field; a change marks bit 0x20.
     */
    private boolean onChangeViewModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 watches the fragment's empty-state field a second time. It is registered only on the
     * branch taken while loading is true, and a change marks bit 0x40.
     */
    private boolean onChangeViewModelMiniMode(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMiniMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered with the list model's search text; a change marks bit 0x80.
     */
    private boolean onChangeViewModelSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is registered with the list model's isEnabled field; a change marks bit 0x100.
     */
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is registered with the list model's canFetch field; a change marks bit 0x200.
     */
    private boolean onChangeViewModelFabEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFabEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is registered with the list model's isSearchOpen field; a change marks bit 0x400.
     */
    private boolean onChangeViewModelMiniModeFlag(androidx.databinding.ObservableBoolean ViewModelMiniModeFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is registered with the list model's isMjContactType field; a change marks bit 0x800.
     */
    private boolean onChangeViewModelSwitchState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSwitchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and gets its own pass, instead of being wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContactsFragment contactsViewModel = this.contactsViewModel;
        ContactListViewModel listViewModel = this.listViewModel;
        HeaderClickHandler headerClickHandler;
        Boolean emptyStateValue;
        boolean loadingVisible;
        int scrollViewVisibility;
        boolean appBarExpanded;
        Integer loadingCounterValue;
        ObservableField<Integer> loadingCounter;
        ObservableField<Boolean> emptyState;
        FooterClickHandler footerClickHandler;
        // 0x5012 covers a full rebind, the contacts model, the loading counter and the empty-state
        // field: every value taken from the fragment in this block.
        if ((0x5012L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x5002L) != 0L) {
                if (contactsViewModel != null) {
                    loadingCounter = contactsViewModel.getLoadingCounter();
                } else {
                    loadingCounter = null;
                }
                // updateRegistration puts the current counter field in slot 1. From then on, a
                // change to that field marks bit 0x2 through onFieldChange.
                updateRegistration(1, loadingCounter);
                if (loadingCounter != null) {
                    loadingCounterValue = loadingCounter.get();
                } else {
                    loadingCounterValue = null;
                }
                // safeUnbox turns a null counter into 0. A counter of 2 shows the progress bar; 0
                // or null hides it.
                if (ViewDataBinding.safeUnbox(loadingCounterValue) != 0) {
                    loadingVisible = true;
                } else {
                    loadingVisible = false;
                }
            } else {
                loadingCounter = null;
                loadingCounterValue = null;
                loadingVisible = false;
            }
            // Handlers are only reset when the fragment itself changed or on a full rebind, and
            // only for a non-null fragment. Otherwise null is passed to the FABs, which clears
            // their click listeners.
            if ((dirtyFlags & 0x5000L) != 0L && contactsViewModel != null) {
                HeaderClickHandler headerHandler = this.mHeaderClickHandler;
                if (headerHandler == null) {
                    headerHandler = new HeaderClickHandler();
                    this.mHeaderClickHandler = headerHandler;
                }
                headerClickHandler = headerHandler.setValue(contactsViewModel);
                FooterClickHandler footerHandler = this.mFooterClickHandler;
                if (footerHandler == null) {
                    footerHandler = new FooterClickHandler();
                    this.mFooterClickHandler = footerHandler;
                }
                footerClickHandler = footerHandler.setValue(contactsViewModel);
            } else {
                headerClickHandler = null;
                footerClickHandler = null;
            }
            long emptyStateFlags = dirtyFlags & 0x5010L;
            if (emptyStateFlags != 0L) {
                if (contactsViewModel != null) {
                    emptyState = contactsViewModel.getEmptyStateVisible();
                } else {
                    emptyState = null;
                }
                updateRegistration(4, emptyState);
                if (emptyState != null) {
                    emptyStateValue = emptyState.get();
                } else {
                    emptyStateValue = null;
                }
                boolean emptyStateShown = ViewDataBinding.safeUnbox(emptyStateValue);
                if (emptyStateFlags != 0L) {
                    if (emptyStateShown) {
                        dirtyFlags |= 0x1010000000L;
                    } else {
                        dirtyFlags |= 0x808000000L;
                    }
                }
                // A true empty-state value shows the scroll view and a false or null one hides it.
                // appBarExpanded is true whenever this branch runs, so the app bar is expanded
                // each time that field or the fragment changes.
                scrollViewVisibility = emptyStateShown ? View.VISIBLE : View.GONE;
                appBarExpanded = true;
            } else {
                emptyState = null;
                emptyStateValue = null;
                scrollViewVisibility = 0;
                appBarExpanded = false;
            }
        } else {
            loadingCounter = null;
            loadingCounterValue = null;
            emptyState = null;
            headerClickHandler = null;
            footerClickHandler = null;
            emptyStateValue = null;
            loadingVisible = false;
            scrollViewVisibility = 0;
            appBarExpanded = false;
        }
        Boolean switchHiddenValue;
        ObservableField<Boolean> switchHiddenField;
        Boolean canFetchValue;
        ObservableField<Boolean> canFetchField;
        String searchTextValue;
        TextWatcher textWatcher;
        ContactsListClickHandler searchMagnifierClickHandler;
        boolean notRefreshing;
        boolean loading;
        ContactsListSecondClickHandler toggleSearchClickHandler;
        ObservableField<Boolean> loadingField;
        boolean refreshing;
        Boolean loadingValue;
        boolean emptyContacts;
        boolean canFetch;
        boolean refreshEnabled;
        boolean searchOpen;
        boolean switchShown;
        boolean searchFabEnabled;
        ObservableField<Boolean> contactTypeField;
        Boolean contactTypeValue;
        // 0x7fff matches any of the fifteen low bits. Only after a pass where none are set, and so
        // no view is written, is the whole list-model block skipped.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // 0x7a17 is the union of the masks for every value that depends on emptyContacts.
            // Those include the list, relative layout, actions menu and switch, which is why they
            // share it.
            long emptyContactsFlags = dirtyFlags & 0x7a17L;
            if (emptyContactsFlags != 0L) {
                ObservableBoolean emptyContactsField;
                if (listViewModel != null) {
                    emptyContactsField = listViewModel.isEmptyContacts();
                } else {
                    emptyContactsField = null;
                }
                updateRegistration(0, emptyContactsField);
                emptyContacts = ViewDataBinding.safeUnbox(emptyContactsField != null ? emptyContactsField.get() : false);
                if (emptyContactsFlags != 0L) {
                    // Bit 0x10000 records that emptyContacts is true, so canFetch is read again
                    // further down. When it is false, canFetch is treated as false without being
                    // read.
                    if (emptyContacts) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                emptyContacts = false;
            }
            long loadingFlags = dirtyFlags & 0x7044L;
            if (loadingFlags != 0L) {
                if (listViewModel != null) {
                    loadingField = listViewModel.isLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loadingValue = loadingField.get();
                } else {
                    loadingValue = null;
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if (loadingFlags != 0L) {
                    // Bit 0x40000000 records that loading is true. Only then is the empty-state
                    // field read again for the no-results container.
                    if (loading) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                loadingField = null;
                loadingValue = null;
                loading = false;
            }
            if ((dirtyFlags & 0x6000L) != 0L && listViewModel != null) {
                ContactsListClickHandler magnifierHandler = this.mContactsListClickHandler;
                if (magnifierHandler == null) {
                    magnifierHandler = new ContactsListClickHandler();
                    this.mContactsListClickHandler = magnifierHandler;
                }
                searchMagnifierClickHandler = magnifierHandler.setValue(listViewModel);
                ContactsListSecondClickHandler toggleHandler = this.mContactsListSecondClickHandler;
                if (toggleHandler == null) {
                    toggleHandler = new ContactsListSecondClickHandler();
                    this.mContactsListSecondClickHandler = toggleHandler;
                }
                toggleSearchClickHandler = toggleHandler.setValue(listViewModel);
                // The model's TextWatcher is only fetched when the model changed or on a full
                // rebind; it is attached further down under the same mask.
                textWatcher = listViewModel.getTextWatcher();
            } else {
                toggleSearchClickHandler = null;
                searchMagnifierClickHandler = null;
                textWatcher = null;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                if (listViewModel != null) {
                    switchHiddenField = listViewModel.isBusy();
                } else {
                    switchHiddenField = null;
                }
                updateRegistration(3, switchHiddenField);
                if (switchHiddenField != null) {
                    switchHiddenValue = switchHiddenField.get();
                } else {
                    switchHiddenValue = null;
                }
                // switchShown is the inverse of isBusy. A null busy value unboxes to false, so the
                // switch is shown.
                switchShown = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(switchHiddenValue));
            } else {
                switchHiddenField = null;
                switchHiddenValue = null;
                switchShown = false;
            }
            long refreshingFlags = dirtyFlags & 0x702aL;
            if (refreshingFlags != 0L) {
                ObservableField<Boolean> refreshingField;
                if (listViewModel != null) {
                    refreshingField = listViewModel.isRefreshing();
                } else {
                    refreshingField = null;
                }
                updateRegistration(5, refreshingField);
                refreshing = ViewDataBinding.safeUnbox(refreshingField != null ? refreshingField.get() : null);
                notRefreshing = !refreshing;
                if (refreshingFlags != 0L) {
                    // 17179869184 is bit 0x400000000, set when not refreshing; it makes the busy
                    // field get read again below. 8589934592 is bit 0x200000000, set while
                    // refreshing.
                    dirtyFlags |= !refreshing ? 17179869184L : 8589934592L;
                }
            } else {
                refreshing = false;
                notRefreshing = false;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                ObservableField<String> searchTextField;
                if (listViewModel != null) {
                    searchTextField = listViewModel.getSearchText();
                } else {
                    searchTextField = null;
                }
                updateRegistration(7, searchTextField);
                if (searchTextField != null) {
                    searchTextValue = searchTextField.get();
                } else {
                    searchTextValue = null;
                }
            } else {
                searchTextValue = null;
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                ObservableField<Boolean> enabledField;
                if (listViewModel != null) {
                    enabledField = listViewModel.isEnabled();
                } else {
                    enabledField = null;
                }
                updateRegistration(8, enabledField);
                // A null isEnabled value unboxes to false, which disables the refresh layout.
                refreshEnabled = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
            } else {
                refreshEnabled = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                if (listViewModel != null) {
                    canFetchField = listViewModel.getCanFetch();
                } else {
                    canFetchField = null;
                }
                updateRegistration(9, canFetchField);
                if (canFetchField != null) {
                    canFetchValue = canFetchField.get();
                } else {
                    canFetchValue = null;
                }
                canFetch = ViewDataBinding.safeUnbox(canFetchValue);
                // The search FAB's enabled state is the inverse of the raw canFetch. canFetch true
                // disables it, and false or null enables it. The later combining of canFetch with
                // emptyContacts does not affect this value.
                searchFabEnabled = !canFetch;
            } else {
                canFetchField = null;
                canFetchValue = null;
                canFetch = false;
                searchFabEnabled = false;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableBoolean searchOpenField;
                if (listViewModel != null) {
                    searchOpenField = listViewModel.isSearchOpen();
                } else {
                    searchOpenField = null;
                }
                updateRegistration(10, searchOpenField);
                if (searchOpenField != null) {
                    searchOpen = searchOpenField.get();
                } else {
                    searchOpen = false;
                }
            } else {
                searchOpen = false;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                if (listViewModel != null) {
                    contactTypeField = listViewModel.isMjContactType();
                } else {
                    contactTypeField = null;
                }
                updateRegistration(11, contactTypeField);
                if (contactTypeField != null) {
                    contactTypeValue = contactTypeField.get();
                } else {
                    contactTypeValue = null;
                }
            } else {
                contactTypeValue = null;
                contactTypeField = null;
            }
        } else {
            refreshEnabled = false;
            searchTextValue = null;
            toggleSearchClickHandler = null;
            searchMagnifierClickHandler = null;
            refreshing = false;
            textWatcher = null;
            searchOpen = false;
            notRefreshing = false;
            searchFabEnabled = false;
            contactTypeValue = null;
            loadingField = null;
            emptyContacts = false;
            switchHiddenField = null;
            switchHiddenValue = null;
            loadingValue = null;
            loading = false;
            switchShown = false;
            canFetch = false;
            canFetchField = null;
            canFetchValue = null;
            contactTypeField = null;
        }
        // Reads busy again only when not refreshing, so switchShown is current when it feeds
        // switchUsable below.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            ObservableField<Boolean> switchHiddenCheck = listViewModel != null ? listViewModel.isBusy() : switchHiddenField;
            updateRegistration(3, switchHiddenCheck);
            switchShown = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(switchHiddenCheck != null ? switchHiddenCheck.get() : switchHiddenValue));
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            ObservableField<Boolean> canFetchCheck = listViewModel != null ? listViewModel.getCanFetch() : canFetchField;
            updateRegistration(9, canFetchCheck);
            canFetch = ViewDataBinding.safeUnbox(canFetchCheck != null ? canFetchCheck.get() : canFetchValue);
        }
        long emptyContactsFlags = dirtyFlags & 0x7a17L;
        if (emptyContactsFlags != 0L) {
            // From here on canFetch means emptyContacts AND canFetch. emptyContacts false forces
            // it to false even if the model's field is true.
            if (!emptyContacts) {
                canFetch = false;
            }
            if (emptyContactsFlags != 0L) {
                // 262144 is bit 0x40000, set when the combined canFetch is true; it gates the
                // contact-type read below. 131072 is bit 0x20000, set otherwise.
                dirtyFlags |= canFetch ? 262144L : 131072L;
            }
        } else {
            canFetch = false;
        }
        long refreshingFlags = dirtyFlags & 0x702aL;
        boolean switchUsable;
        if (refreshingFlags != 0L) {
            // switchUsable means not refreshing AND not busy. For example, refreshing=false and
            // busy=true gives false.
            if (notRefreshing) {
                switchUsable = switchShown;
            } else {
                switchUsable = false;
            }
            if (refreshingFlags != 0L) {
                // 67108864 is bit 0x4000000, set when switchUsable is true; only then is the
                // loading counter read for switchEnabled.
                dirtyFlags |= switchUsable ? 67108864L : 33554432L;
            }
        } else {
            switchUsable = false;
        }
        boolean switchEnabled;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (contactsViewModel != null) {
                loadingCounter = contactsViewModel.getLoadingCounter();
            }
            updateRegistration(1, loadingCounter);
            if (loadingCounter != null) {
                loadingCounterValue = loadingCounter.get();
            }
            // switchEnabled is true when the counter is 0. A null counter unboxes to 0, which also
            // gives true.
            switchEnabled = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(loadingCounterValue) == 0);
        } else {
            switchEnabled = false;
        }
        boolean mjContactSelected;
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (listViewModel != null) {
                contactTypeField = listViewModel.isMjContactType();
            }
            updateRegistration(11, contactTypeField);
            if (contactTypeField != null) {
                contactTypeValue = contactTypeField.get();
            }
            // mjContactSelected is read only when the combined canFetch is true.
            mjContactSelected = ViewDataBinding.safeUnbox(contactTypeValue);
        } else {
            mjContactSelected = false;
        }
        boolean notMjContact;
        if ((dirtyFlags & 0x7a17L) != 0L) {
            // mjContactSelected ends up as emptyContacts AND canFetch AND isMjContactType, and
            // notMjContact is its inverse.
            if (!canFetch) {
                mjContactSelected = false;
            }
            notMjContact = !mjContactSelected;
            if ((dirtyFlags & 0x7a15L) != 0L) {
                // Each of these three bits is set only when the contact type is not selected.
                // 4194304 is 0x400000 and gates emptyStateHidden. 16777216 is 0x1000000 and gates
                // actionsMenuVisible. 274877906944 is 0x4000000000 and gates notLoading.
                dirtyFlags |= !mjContactSelected ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x7a11L) != 0L) {
                dirtyFlags |= !mjContactSelected ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x7a03L) != 0L) {
                dirtyFlags |= !mjContactSelected ? 274877906944L : 137438953472L;
            }
        } else {
            notMjContact = false;
        }
        // Worked example: refreshing=false, busy=false and counter=0 leave the switch enabled.
        // Changing the counter to 2, or refreshing to true, disables it.
        if ((dirtyFlags & 0x702aL) == 0L || !switchUsable) {
            switchEnabled = false;
        }
        boolean notLoading;
        boolean emptyStateHidden;
        boolean actionsMenuVisible;
        // 0x4001400000 is the union of the three bits set just above, so this block runs only when
        // at least one of them was recorded.
        if ((dirtyFlags & 0x4001400000L) != 0L) {
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                ObservableField<Integer> loadingCounterCheck = contactsViewModel != null ? contactsViewModel.getLoadingCounter() : loadingCounter;
                updateRegistration(1, loadingCounterCheck);
                // notLoading is true only when the fragment's loading counter is 0, or null.
                notLoading = !ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(loadingCounterCheck != null ? loadingCounterCheck.get() : loadingCounterValue) != 0);
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x1400000L) != 0L) {
                if (contactsViewModel != null) {
                    emptyState = contactsViewModel.getEmptyStateVisible();
                }
                updateRegistration(4, emptyState);
                if (emptyState != null) {
                    emptyStateValue = emptyState.get();
                }
                if ((dirtyFlags & 0x400000L) != 0L) {
                    emptyStateHidden = !ViewDataBinding.safeUnbox(emptyStateValue);
                } else {
                    emptyStateHidden = false;
                }
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    boolean emptyStateShown = ViewDataBinding.safeUnbox(emptyStateValue);
                    if ((dirtyFlags & 0x5010L) != 0L) {
                        if (emptyStateShown) {
                            dirtyFlags |= 0x1010000000L;
                        } else {
                            dirtyFlags |= 0x808000000L;
                        }
                    }
                    actionsMenuVisible = !emptyStateShown;
                } else {
                    actionsMenuVisible = false;
                }
            } else {
                emptyStateHidden = false;
                actionsMenuVisible = false;
            }
        } else {
            emptyStateHidden = false;
            actionsMenuVisible = false;
            notLoading = false;
        }
        long relativeLayoutFlags = dirtyFlags & 0x7a15L;
        if (relativeLayoutFlags != 0L) {
            if (!notMjContact) {
                // Turns emptyStateHidden into notMjContact AND NOT empty-state. With the contact
                // type selected, it is false whatever the empty-state field holds.
                emptyStateHidden = false;
            }
            if (relativeLayoutFlags != 0L) {
                // 4294967296 is bit 0x100000000, set when emptyStateHidden is true; only then is
                // isLoading read again for the relative layout.
                dirtyFlags |= emptyStateHidden ? 4294967296L : 2147483648L;
            }
        } else {
            emptyStateHidden = false;
        }
        if ((dirtyFlags & 0x7a11L) == 0L || !notMjContact) {
            // Gives actionsMenuVisible = notMjContact AND NOT empty-state. For example,
            // empty-state=true hides the menu even when the contact type is not selected.
            actionsMenuVisible = false;
        }
        boolean recyclerViewVisible;
        if ((dirtyFlags & 0x7a03L) != 0L) {
            // recyclerViewVisible is notMjContact AND counter == 0. For example,
            // emptyContacts=true, canFetch=true and isMjContactType=true hide the list.
            // isMjContactType=false with counter 0 shows it.
            recyclerViewVisible = !notMjContact ? false : notLoading;
        } else {
            recyclerViewVisible = false;
        }
        boolean relativeLayoutVisible;
        if ((dirtyFlags & 0x100000000L) != 0L) {
            ObservableField<Boolean> loadingCheck = listViewModel != null ? listViewModel.isLoading() : loadingField;
            updateRegistration(2, loadingCheck);
            loading = ViewDataBinding.safeUnbox(loadingCheck != null ? loadingCheck.get() : loadingValue);
            if ((dirtyFlags & 0x7044L) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            relativeLayoutVisible = !loading;
        } else {
            relativeLayoutVisible = false;
        }
        // relativeLayoutVisible is notMjContact AND NOT empty-state AND NOT isLoading. Any one of
        // those failing hides the layout.
        if ((dirtyFlags & 0x7a15L) == 0L || !emptyStateHidden) {
            relativeLayoutVisible = false;
        }
        boolean emptyViewShown;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            ObservableField<Boolean> emptyStateCheck;
            if (contactsViewModel != null) {
                emptyStateCheck = contactsViewModel.getEmptyStateVisible();
            } else {
                emptyStateCheck = null;
            }
            updateRegistration(6, emptyStateCheck);
            // Registered in slot 6, not slot 4, so a change to this read marks bit 0x40, which is
            // inside the loading mask 0x7044.
            emptyViewShown = !ViewDataBinding.safeUnbox(emptyStateCheck != null ? emptyStateCheck.get() : null);
        } else {
            emptyViewShown = false;
        }
        long loadingFlags = dirtyFlags & 0x7044L;
        int constraintLayoutVisibility;
        if (loadingFlags != 0L) {
            if (!loading) {
                // The no-results container is visible only while loading is true AND the
                // empty-state field is false. For example, loading=false always hides it.
                emptyViewShown = false;
            }
            if (loadingFlags != 0L) {
                dirtyFlags |= emptyViewShown ? 1048576L : 524288L;
            }
            constraintLayoutVisibility = emptyViewShown ? View.VISIBLE : View.GONE;
        } else {
            constraintLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x5010L) != 0L) {
            // View writes begin here. Each write is gated by the same mask that computed its
            // value, so views whose inputs did not change are left alone.
            this.appBar.setExpanded(appBarExpanded);
            this.mScrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x6000L) != 0L) {
            this.imageButton.setOnClickListener(toggleSearchClickHandler);
            // Hands the list model's TextWatcher to searchField through BindingUtils. The included
            // layouts get the same list model.
            BindingUtils.setTextWatcher(this.searchField, textWatcher);
            this.mContactEmptyState.setListItem(listViewModel);
            this.mContactSearchNoResults.setViewModel(listViewModel);
            this.imageView.setOnClickListener(searchMagnifierClickHandler);
        }
        if ((dirtyFlags & 0x7a03L) != 0L) {
            BindingUtils.setVisibleOrGone(this.recyclerView, recyclerViewVisible);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            // While refreshing, the search field and the actions menu are disabled and the refresh
            // spinner is shown.
            this.searchField.setEnabled(notRefreshing);
            this.actionsMenu.setEnabled(notRefreshing);
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            TextViewBindingAdapter.setText(this.searchField, searchTextValue);
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            // Attached only on a full rebind. These inverse listeners and the refresh listener
            // read the current models at call time, so they never need re-attaching when a model
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, mSearchTextAttrChanged);
            BindingUtils.setCheckedAttrChanged(this.mContactSwitch, mSwitchAttrChanged);
            this.refreshLayout.setOnRefreshListener(mRefreshListener);
        }
        if ((dirtyFlags & 0x7a15L) != 0L) {
            BindingUtils.setVisibleOrGone(this.mRelativeLayout, relativeLayoutVisible);
        }
        if ((dirtyFlags & 0x5000L) != 0L) {
            // The add FAB forwards to onClickFabAddDeviceContact2 and the search FAB to
            // onClickAddContact. The handlers are null when no fragment is bound.
            this.mAddFab.setOnClickListener(headerClickHandler);
            this.mSearchFab.setOnClickListener(footerClickHandler);
            this.mContactEmptyState.setHeader(contactsViewModel);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            this.mSearchFab.setEnabled(searchFabEnabled);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            this.mContactSwitchLayout.setMiniMode(searchOpen);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            // Pushes isMjContactType into the switch. The switch's inverse listener writes the
            // user's changes back to that same field.
            BindingUtils.setCheckedValue(this.mContactSwitch, contactTypeValue);
        }
        if ((dirtyFlags & 0x702aL) != 0L) {
            this.mContactSwitch.setEnabled(switchEnabled);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            BindingUtils.setVisibleOrGone(this.mContactSwitch, switchShown);
        }
        if ((dirtyFlags & 0x7044L) != 0L) {
            this.mConstraintLayout.setVisibility(constraintLayoutVisibility);
        }
        if ((dirtyFlags & 0x5002L) != 0L) {
            BindingUtils.setVisibleOrGone(this.progressBar, loadingVisible);
        }
        if ((dirtyFlags & 0x7a11L) != 0L) {
            BindingUtils.setVisibleOrGone(this.actionsMenu, actionsMenuVisible);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            BindingUtils.setEnabledState(this.refreshLayout, refreshEnabled);
        }
        // The nested bindings run last, so the models passed to them above through setListItem,
        // setViewModel and setHeader are applied in this same pass.
        ViewDataBinding.executeBindingsOn(mContactEmptyState);
        ViewDataBinding.executeBindingsOn(mContactSearchNoResults);
    }
    // Listener Stub Implementations
    public static class HeaderClickHandler implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced on each rebind that reaches
         * setValue.
         */
        private com.mj.callapp.ui.gui.contacts.ContactsFragment value;
        /**
         * Returns this handler, or null when the fragment is null, so the caller can hand the
         * result straight to setOnClickListener. executeBindings only calls this with a non-null
         * fragment.
         */
        public HeaderClickHandler setValue(com.mj.callapp.ui.gui.contacts.ContactsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mAddFab; forwards the click and the clicked view to the fragment.
            this.value.onClickFabAddDeviceContact2(arg0); 
        }
    }
    public static class FooterClickHandler implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.contacts.ContactsFragment value;
        /**
         * Same contract as the header handler: null in, null out, which clears the listener on the
         * view.
         */
        public FooterClickHandler setValue(com.mj.callapp.ui.gui.contacts.ContactsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mSearchFab; forwards the click to onClickAddContact.
            this.value.onClickAddContact(arg0); 
        }
    }
    public static class ContactsListClickHandler implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.contacts.list.ContactListViewModel value;
        /**
         * Returns null for a null model, so the view's listener is cleared instead of pointing at
         * a handler with no target.
         */
        public ContactsListClickHandler setValue(com.mj.callapp.ui.gui.contacts.list.ContactListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to imageView; forwards the click to the list model's
            // onSearchMagnifierClick.
            this.value.onSearchMagnifierClick(arg0); 
        }
    }
    public static class ContactsListSecondClickHandler implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.contacts.list.ContactListViewModel value;
        /**
         * Same null-in, null-out contract as the other handlers.
         */
        public ContactsListSecondClickHandler setValue(com.mj.callapp.ui.gui.contacts.list.ContactListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to imageButton; forwards the click to toggleSearchVisibility on the list
            // model.
            this.value.toggleSearchVisibility(arg0); 
        }
    }
    /**
     * sourceId is not checked, because the only callback this class creates uses id 1. The root
     * view's context is passed to refreshContacts. If no list model is bound, the refresh gesture
     * does nothing.
     */
    @Override
    public final void onRefresh(int sourceId) {
        com.mj.callapp.ui.gui.contacts.list.ContactListViewModel listViewModel = this.listViewModel;
        if (listViewModel != null) {
            listViewModel.refreshContacts(this.getRoot().getContext());
        }
    }
}
