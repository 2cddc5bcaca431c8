/*
 * Binds a chat list screen's views to a ChatListViewModel and a ChatListTabFragment, and drives
 * one nested binding for an included no-results layout. Setters and observable callbacks only OR
 * bits into a shared dirty-flag long under the object's lock and then request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the observables the bits touch,
 * registers for their changes, and pushes visibility, text, enabled state and listeners onto the
 * views. Bits 0x1 to 0x200 stand for the ten watched observables, 0x400 for the view model, 0x800
 * for the fragment and 0x1000 for a full refresh. Higher bits are set only inside a pass, to
 * record which branch a value took so that later blocks know what to read. Clicks on three views
 * come back through onItemClick by numeric source id.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding2.BindingUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.gui.chats.ChatListViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;

/**
 * Implements the item click handler so the three IndexedClickListener instances can route clicks
 * back here by source id. The viewModel, fragment and view fields used below are declared in the
 * base class, not in this one.
 */
public class ChatListTabBindingImpl extends ChatListTabBinding2 implements IndexedClickListener.ItemClickHandler {

    /**
     * Sized for all 21 binding slots. It records that the view at slot 6 hosts the included
     * no-results layout, and that the layout's binding lands at slot 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(6,
            new String[] {"chats_search_no_results"},
            new int[] {14},
            new int[] {com.mj.callapp.R.layout.chats_search_no_results});
        // Views that have ids but no expressions, at slots 15 to 20. mapBindings fills them in so
        // the base class can hold them, and nothing in this class touches them again.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.R.id.statusImage, 15);
        sViewsWithIds.put(com.mj.callapp.R.id.divider, 16);
        sViewsWithIds.put(com.mj.callapp.R.id.avatarLayout, 17);
        sViewsWithIds.put(com.mj.callapp.R.id.avatarImage, 18);
        sViewsWithIds.put(com.mj.callapp.R.id.badgeImage, 19);
        sViewsWithIds.put(com.mj.callapp.R.id.selectCheckBox, 20);
    }

    /**
     * The three listeners below are made once in the constructor, each with a fixed source id.
     * They read the current view model only at click time, so they are attached only on a full
     * refresh.
     */
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;


    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Binding of the included layout. Invalidation, pending checks, lifecycle owner and execution
     * are all forwarded to it so it keeps in step with this binding.
     */
    @Nullable
    private final ChatImageBinding searchNoResultsBinding;
    /**
     * Cached listener object, reused across passes. Only its target view model is swapped, through
     * setValue.
     */
    private ChatListClickListener viewModelOnCreateMessageClickedAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set. The constructor ends with invalidateAll, which replaces this with
     * the full-refresh bit 0x1000 alone.
     */
    private long mDirtyFlags = -1L;

    public ChatListTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 21-slot array indexed as the two
        // static tables describe. That array is then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ChatListTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots this binding can register. It matches local
        // field ids 0 to 9, used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 10
            , (AppCompatTextView) bindings[1]
            , (AppCompatButton) bindings[11]
            , (EmptyRecyclerView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (CheckBox) bindings[20]
            , (AppCompatImageButton) bindings[4]
            , (AppCompatImageView) bindings[18]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (FloatingActionButton) bindings[13]
            , (AppCompatEditText) bindings[3]
            , (ProgressBar) bindings[12]
            , (RelativeLayout) bindings[17]
            , (AppCompatImageView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[16]
            , (AppCompatImageView) bindings[19]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.chatList.setTag(null);
        this.headerLayout.setTag(null);
        this.menuButton.setTag(null);
        this.searchLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.addButton.setTag(null);
        this.searchInput.setTag(null);
        // Slot 14 holds the nested binding. It is registered as contained so the base class treats
        // it as a child of this binding.
        this.searchNoResultsBinding = (ChatImageBinding) bindings[14];
        setContainedBinding(this.searchNoResultsBinding);
        // The layout at slot 7 is not passed to the base class, so this class keeps it in its own
        // field.
        this.rootLayout = (ConstraintLayout) bindings[7];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new IndexedClickListener(this, 2);
        thirdClickListener = new IndexedClickListener(this, 3);
        // Ids 1, 2 and 3 here are the sourceId values that onItemClick switches on.
        firstClickListener = new IndexedClickListener(this, 1);
        // Schedules the first pass with the full-refresh bit, so every view gets its starting
        // state and every observable gets registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 alone is enough because every mask that tests
                // incoming bits in executeBindings includes it; the other masks test bits set
                // earlier in the same pass.
                mDirtyFlags = 4096L;
        }
        // The nested binding is invalidated as well, so its views refresh in the same frame.
        searchNoResultsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here, or in the nested binding, both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchNoResultsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored. A value of the wrong type for 65 or 24 fails with a ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((ChatListViewModel) variable);
        }
        else if (24 == variableId) {
            setFragment((ChatListTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every mask that reads the view model. A new model therefore re-reads
            // all its observables, and updateRegistration moves each slot from the old model's
            // observable to the new one.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable ChatListTabFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x800 is in the masks 0x1c15, 0x1c11, 0x1c14 and 0x1c06. A new fragment
            // therefore refreshes the add button, root, search and header layouts, which all
            // depend on its emptyState.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData or observables inside the included layout follow the same
        // lifecycle.
        searchNoResultsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps registration slot n to dirty bit 1<<n. Slots 1 and 4 both watch the fragment's
        // emptyState observable. When both are registered, one change there marks 0x2, used by the
        // header, and 0x10, used by the add button and the root and search layouts. Returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlagVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlagQuery((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlagTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFlagSearch((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFlagSelected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeFlagEmpty((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeFlagUnread((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFlagHint((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeFlagEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagLoading(ObservableBoolean FlagLoading, int fieldId) {
        // Only fieldId 0 counts, which is the id ObservableBoolean and ObservableField report when
        // their whole value is set. The same rule holds for every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagVisible(ObservableBoolean FlagVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagQuery(ObservableBoolean FlagQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagTitle(ObservableField<String> FlagTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagSearch(ObservableBoolean FlagSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagSelected(ObservableBoolean FlagSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagEmpty(ObservableBoolean FlagEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagUnread(ObservableBoolean FlagUnread, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagHint(ObservableBoolean FlagHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagEnabled(ObservableBoolean FlagEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the bits under the lock. A change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatListViewModel viewModel = this.viewModel;
        ChatListTabFragment fragment = this.fragment;
        boolean viewModelSmsRenewBannerVisible = false;
        boolean viewModelNotLoading = false;
        boolean viewModelLoading = false;
        String titleTextValue = null;
        boolean viewModelContentHiddenGet = false;
        boolean viewModelContentShown = false;
        ChatListClickListener viewModelOnCreateMessageClicked = null;
        TextWatcher viewModelSearchTextWatcher = null;
        int chatListVisibility = 0;
        boolean viewModelEmptyStateVisible = false;
        boolean viewModelEmptyStateVisibleGet = false;
        boolean viewModelSearchEnabled = false;
        int timeTextVisibility = 0;
        ObservableBoolean viewModelContentHidden = null;
        int menuButtonVisibility = 0;
        ObservableBoolean viewModelEmptyStateVisibleObservable = null;

        // The mask leaves out 0x10. When only the fragment's emptyState changed, no view-model
        // value needs reading in this stage.
        if ((dirtyFlags & 0x1fefL) != 0) {
            if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentHidden
                    viewModelContentHidden = viewModel.getContentHidden();
                }
                // Registering under slot 0 replaces whatever observable was there before. Passing
                // null when the model is null drops the old registration.
                updateRegistration(0, viewModelContentHidden);
                if (viewModelContentHidden != null) {
                    viewModelContentHiddenGet = viewModelContentHidden.get();
                }
                // A null model or null observable leaves contentHidden false, so the content views
                // count as shown.
                viewModelContentShown = !ViewDataBinding.safeUnbox(viewModelContentHiddenGet);
            }
            if ((dirtyFlags & 0x1c06L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateVisible
                    viewModelEmptyStateVisibleObservable = viewModel.getEmptyStateVisible();
                }
                updateRegistration(2, viewModelEmptyStateVisibleObservable);
                if (viewModelEmptyStateVisibleObservable != null) {
                    viewModelEmptyStateVisibleGet = viewModelEmptyStateVisibleObservable.get();
                }
                viewModelEmptyStateVisible = ViewDataBinding.safeUnbox(viewModelEmptyStateVisibleGet);
                // Records which side of the emptyStateVisible choice was taken. Bit 0x100000000
                // later tells the header block to read the fragment's emptyState.
                if ((dirtyFlags & 0x1404L) != 0) {
                    if (viewModelEmptyStateVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1c06L) != 0) {
                    if (viewModelEmptyStateVisible) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // With emptyStateVisible true the list goes GONE. With it false, or with a null
                // model, the list stays VISIBLE.
                if ((dirtyFlags & 0x1404L) != 0 && viewModelEmptyStateVisible) {
                    chatListVisibility = View.GONE;
                }
                else {
                    chatListVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                ObservableField<String> viewModelSearchPhrase = null;
                if (viewModel != null) {
                    // read viewModel.searchPhrase
                    viewModelSearchPhrase = viewModel.getSearchPhrase();
                }
                updateRegistration(3, viewModelSearchPhrase);
                String viewModelSearchPhraseGet = viewModelSearchPhrase != null ? viewModelSearchPhrase.get() : null;
                // read @string/chat_with
                titleTextValue = titleText.getResources().getString(com.mj.callapp.R.string.chat_with, viewModelSearchPhraseGet);
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                ObservableBoolean viewModelLoadingObservable = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingObservable = viewModel.getLoading();
                }
                updateRegistration(5, viewModelLoadingObservable);
                boolean viewModelLoadingGet = false;
                if (viewModelLoadingObservable != null) {
                    viewModelLoadingGet = viewModelLoadingObservable.get();
                }
                // Feeds two outputs below: the title is disabled while loading, and the progress
                // bar is shown only while loading.
                viewModelNotLoading = !viewModelLoadingGet;
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                ObservableBoolean viewModelSearchEnabledObservable = null;
                if (viewModel != null) {
                    // read viewModel.searchEnabled
                    viewModelSearchEnabledObservable = viewModel.getSearchEnabled();
                }
                updateRegistration(6, viewModelSearchEnabledObservable);
                if (viewModelSearchEnabledObservable != null) {
                    viewModelSearchEnabled = viewModelSearchEnabledObservable.get();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                ObservableBoolean viewModelClearButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.clearButtonVisible
                    viewModelClearButtonVisible = viewModel.getClearButtonVisible();
                }
                updateRegistration(7, viewModelClearButtonVisible);
                boolean viewModelClearButtonVisibleGet = ViewDataBinding.safeUnbox(viewModelClearButtonVisible != null ? viewModelClearButtonVisible.get() : false);
                if ((dirtyFlags & 0x1480L) != 0) {
                    // The branch bit records which visibility was chosen. The menu button is
                    // VISIBLE only when clearButtonVisible is true.
                    dirtyFlags |= viewModelClearButtonVisibleGet ? 0x100000L : 0x80000L;
                }
                menuButtonVisibility = viewModelClearButtonVisibleGet ? View.VISIBLE : View.GONE;
            }
            // Runs only when the model is non-null. Otherwise the listener and the text watcher
            // stay null, and the views below have both cleared.
            if ((dirtyFlags & 0x1400L) != 0 && viewModel != null) {
                ChatListClickListener listener = this.viewModelOnCreateMessageClickedAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new ChatListClickListener();
                    this.viewModelOnCreateMessageClickedAndroidViewViewOnClickListener = listener;
                }
                // read viewModel::onCreateMessageClicked
                viewModelOnCreateMessageClicked = listener.setValue(viewModel);
                // read viewModel.searchTextWatcher
                viewModelSearchTextWatcher = viewModel.getSearchTextWatcher();
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                ObservableBoolean viewModelSmsActive = null;
                if (viewModel != null) {
                    // read viewModel.smsActive
                    viewModelSmsActive = viewModel.getSmsActive();
                }
                updateRegistration(8, viewModelSmsActive);
                boolean viewModelSmsActiveGet = ViewDataBinding.safeUnbox(viewModelSmsActive != null ? viewModelSmsActive.get() : false);
                if ((dirtyFlags & 0x1500L) != 0) {
                    // The branch bit records the choice. timeText shows only while smsActive is
                    // true.
                    dirtyFlags |= viewModelSmsActiveGet ? 0x40000L : 0x20000L;
                }
                timeTextVisibility = viewModelSmsActiveGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                ObservableBoolean viewModelSmsRenewBannerVisibleObservable = null;
                if (viewModel != null) {
                    // read viewModel.smsRenewBannerVisible
                    viewModelSmsRenewBannerVisibleObservable = viewModel.getSmsRenewBannerVisible();
                }
                updateRegistration(9, viewModelSmsRenewBannerVisibleObservable);
                viewModelSmsRenewBannerVisible = ViewDataBinding.safeUnbox(viewModelSmsRenewBannerVisibleObservable != null ? viewModelSmsRenewBannerVisibleObservable.get() : false);
            }
        }

        boolean fragmentEmptyState = false;
        // Runs for the fragment's own bit 0x10, and also for 0x1 and 0x4. This is because the add
        // button combines the fragment's emptyState with contentHidden, and the root and search
        // layouts combine it with emptyStateVisible.
        if ((dirtyFlags & 0x1c15L) != 0) {
            ObservableBoolean fragmentEmptyStateObservable = null;
            if (fragment != null) {
                // read fragment.emptyState
                fragmentEmptyStateObservable = fragment.getEmptyStateProperty();
            }
            updateRegistration(4, fragmentEmptyStateObservable);
            if (fragmentEmptyStateObservable != null) {
                fragmentEmptyState = fragmentEmptyStateObservable.get();
            }
            // 0x2000 marks emptyState false on the add-button path. 0x10000 marks emptyState true
            // on the root-layout path. Each one gates a second-stage read below.
            if ((dirtyFlags & 0x1c11L) != 0) {
                if (fragmentEmptyState) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1c14L) != 0) {
                if (fragmentEmptyState) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        boolean rootLayoutShown = false;
        // Second-stage reads. contentHidden matters to the add button only when emptyState is
        // false, and emptyStateVisible matters to the root layout only when emptyState is true.
        // Re-reading here covers passes where the first stage skipped them, for example when only
        // 0x10 changed.
        if ((dirtyFlags & 0x12000L) != 0) {
            if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    viewModelContentHidden = viewModel.getContentHidden();
                }
                updateRegistration(0, viewModelContentHidden);
                if (viewModelContentHidden != null) {
                    viewModelContentHiddenGet = viewModelContentHidden.get();
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (viewModel != null) {
                    viewModelEmptyStateVisibleObservable = viewModel.getEmptyStateVisible();
                }
                updateRegistration(2, viewModelEmptyStateVisibleObservable);
                // Falls back to the value read in the first stage when the observable is null.
                viewModelEmptyStateVisible = ViewDataBinding.safeUnbox(viewModelEmptyStateVisibleObservable != null ? viewModelEmptyStateVisibleObservable.get() : viewModelEmptyStateVisibleGet);
                if ((dirtyFlags & 0x1404L) != 0) {
                    if (viewModelEmptyStateVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1c06L) != 0) {
                    if (viewModelEmptyStateVisible) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // Root layout candidate value. It is cancelled below unless the fragment's
                // emptyState is true.
                rootLayoutShown = !viewModelEmptyStateVisible;
            }
        }

        int addButtonVisibility = 0;
        if ((dirtyFlags & 0x1c11L) != 0) {
            // A true emptyState forces the add button hidden; otherwise it follows contentHidden.
            // For example, false/false gives VISIBLE, and either flag true gives GONE.
            if (fragmentEmptyState) {
                viewModelContentHiddenGet = true;
            }
            if ((dirtyFlags & 0x1c11L) != 0) {
                dirtyFlags |= viewModelContentHiddenGet ? 0x400000L : 0x200000L;
            }
            addButtonVisibility = viewModelContentHiddenGet ? View.GONE : View.VISIBLE;
        }

        int rootLayoutVisibility = 0;
        int searchLayoutVisibility = 0;
        if ((dirtyFlags & 0x1c14L) != 0) {
            // rootLayout shows only when the fragment's emptyState is true and emptyStateVisible
            // is false, and searchLayout always takes the opposite visibility. So true/false gives
            // root VISIBLE and search GONE, and any other pair gives root GONE and search VISIBLE.
            if (!fragmentEmptyState) {
                rootLayoutShown = false;
            }
            if ((dirtyFlags & 0x1c14L) != 0) {
                dirtyFlags |= rootLayoutShown ? 0x1000000L : 0x800000L;
            }
            rootLayoutVisibility = rootLayoutShown ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x1c14L) != 0) {
                dirtyFlags |= !rootLayoutShown ? 0x4000000L : 0x2000000L;
            }
            searchLayoutVisibility = rootLayoutShown ? View.GONE : View.VISIBLE;
        }

        boolean headerLayoutShown = false;
        // Reached only when emptyStateVisible was true. It registers the fragment's emptyState
        // again under slot 1, so a change there marks 0x2. That bit is in the header mask 0x1c06,
        // while 0x10 is not.
        if ((dirtyFlags & 0x100000000L) != 0) {
            ObservableBoolean fragmentEmptyStateObservable = fragment != null ? fragment.getEmptyStateProperty() : null;
            updateRegistration(1, fragmentEmptyStateObservable);
            headerLayoutShown = !ViewDataBinding.safeUnbox(fragmentEmptyStateObservable != null ? fragmentEmptyStateObservable.get() : false);
        }

        int headerLayoutVisibility = 0;
        if ((dirtyFlags & 0x1c06L) != 0) {
            // The header shows only when emptyStateVisible is true and the fragment's emptyState
            // is false. For example, true/false gives VISIBLE, and true/true gives GONE.
            if (!viewModelEmptyStateVisible) {
                headerLayoutShown = false;
            }
            if ((dirtyFlags & 0x1c06L) != 0) {
                dirtyFlags |= headerLayoutShown ? 0x40000000L : 0x20000000L;
            }
            headerLayoutVisibility = headerLayoutShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1420L) != 0) {
            // The title is disabled while loading, and the progress bar is shown only while
            // loading.
            this.titleText.setEnabled(viewModelNotLoading);
            BindingUtils.setVisibleOrGone(this.progressBar, viewModelLoading);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Attached only on a full refresh, because these listener objects never change.
            this.titleText.setOnClickListener(firstClickListener);
            this.menuButton.setOnClickListener(thirdClickListener);
            this.searchInput.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            // The title's visibility follows smsRenewBannerVisible, independently of its text and
            // enabled state.
            BindingUtils.setVisibleOrGone(this.titleText, viewModelSmsRenewBannerVisible);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // Both buttons share one listener. With a null model it is null, which removes their
            // click handling.
            this.actionButton.setOnClickListener(viewModelOnCreateMessageClicked);
            this.addButton.setOnClickListener(viewModelOnCreateMessageClicked);
            BindingUtils.setTextWatcher(this.searchInput, viewModelSearchTextWatcher);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            // All three views show only when contentHidden is false.
            BindingUtils.setVisibleOrGone(this.actionButton, viewModelContentShown);
            BindingUtils.setVisibleOrGone(this.nameText, viewModelContentShown);
            BindingUtils.setVisibleOrGone(this.messageText, viewModelContentShown);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            this.chatList.setVisibility(chatListVisibility);
        }
        if ((dirtyFlags & 0x1c06L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            this.menuButton.setVisibility(menuButtonVisibility);
        }
        if ((dirtyFlags & 0x1c14L) != 0) {
            this.searchLayout.setVisibility(searchLayoutVisibility);
            // Set together so the two layouts always take opposite visibilities.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x1c11L) != 0) {
            // The label is looked up from the root on each such pass rather than held in a field.
            this.addButton.setVisibility(addButtonVisibility);
            // The add button's word (under its picture) shows and hides with it.
            getRoot().findViewById(com.mj.callapp.R.id.addButtonLabel).setVisibility(addButtonVisibility);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // The search box shows its cursor only while searchEnabled is true.
            this.searchInput.setCursorVisible(viewModelSearchEnabled);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            this.timeText.setVisibility(timeTextVisibility);
        }
        // Runs the nested binding's own pending work at the end of every pass.
        ViewDataBinding.executeBindingsOn(searchNoResultsBinding);
    }
    // Listener Stub Implementations
    public static class ChatListClickListener implements View.OnClickListener {
        /**
         * The model that clicks are forwarded to. It is replaced on each pass that carries bit
         * 0x400.
         */
        private ChatListViewModel value;
        /**
         * Returning null for a null model lets the caller clear the view's listener, so onClick is
         * reached only while value is non-null.
         */
        public ChatListClickListener setValue(ChatListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onCreateMessageClicked(arg0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source ids match the constructor: 1 is on titleText, 2 on searchInput and 3 on
        // menuButton. The model is read at click time, and a null model makes the click do
        // nothing.
        if (sourceId == 1) {
            ChatListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onTitleClicked();
            }
        }
        else if (sourceId == 2) {
            ChatListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.enableSearch();
            }
        }
        else if (sourceId == 3) {
            ChatListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.clearSearch();
            }
        }
    }
}
