/*
 * Binds a ContactDetailsViewModel to a contact details screen. The screen has a collapsing toolbar
 * title, colors chosen by whether the contact is remote, a more/less toggle, a notes footer, an
 * avatar row and progress indicators. Each of six observable fields uses a registration slot 0-5,
 * and that slot's change handler sets one bit from 0x1 to 0x20 in mDirtyFlags; setViewModel sets
 * 0x40 and invalidateAll sets 0x80. executeBindings recomputes only the values whose mask (0xc0
 * plus the field's own bit) is hit, re-registers the matching observable, then applies each value
 * in a block guarded by the same mask. Two cached listener objects forward clicks to the view
 * model.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel;

import app.binding2.BindingUtils;

public class ContactDetailsBinding5 extends ContactDetailsBinding4 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views at indexes 12-16 are found by these view IDs rather than by binding tags, which is why
     * the constructor does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.appBar, 12);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 13);
        sViewsWithIds.put(AppResources.ViewIds.scrollView, 14);
        sViewsWithIds.put(AppResources.ViewIds.recyclerView, 15);
        sViewsWithIds.put(AppResources.ViewIds.textView, 16);
    }
    // views
    @NonNull
    private final CoordinatorLayout mCoordinatorLayout;
    @NonNull
    private final LinearLayout mContentLayout;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final AppCompatImageButton mBackButton;
    @NonNull
    private final LinearLayoutCompat mFooterLayout;
    // listeners
    private ContactClickListener mClickListener;
    /**
     * Like mClickListener, created lazily in executeBindings and reused across rebinds; only the
     * view model it holds is replaced.
     */
    private ContactActionListener mActionListener;

    /**
     * Pending bits, synchronized on this. The -1 initial value is replaced by 0x80 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ContactDetailsBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 view slots: indexes 12-16 come from sViewsWithIds and the rest from layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContactDetailsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the registration slots 0 to 5 used in executeBindings.
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[12]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[15]
            , (FloatingActionButton) bindings[11]
            , (ImageView) bindings[2]
            , (NestedScrollView) bindings[14]
            , (AppCompatTextView) bindings[10]
            , (TextView) bindings[16]
            , (ProgressBar) bindings[4]
            , (Toolbar) bindings[13]
            , (CollapsingToolbarLayout) bindings[1]
            );
        // Tags are cleared on every tag-mapped view, both the ones held by the superclass and the
        // ones stored here, once mapBindings has used them.
        this.mProgress.setTag(null);
        this.mFab.setTag(null);
        this.mImage.setTag(null);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[5];
        this.mContentLayout.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[6];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[7];
        this.mTitleView.setTag(null);
        this.mBackButton = (AppCompatImageButton) bindings[8];
        this.mBackButton.setTag(null);
        this.mFooterLayout = (LinearLayoutCompat) bindings[9];
        this.mFooterLayout.setTag(null);
        this.mTitle.setTag(null);
        this.mLoading.setTag(null);
        this.mCollapsingToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs for slot 1, the contact name field. As with every handler here, only field id 0 counts;
     * it sets 0x2 so the 0xc2 branch re-reads the name.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 2, the getShowDefaultAvatar field. Bit 0x4 drives the 0xc4 visibility update
     * of mRootLayout.
     */
    private boolean onChangeViewModelFavorite(ObservableField<Boolean> ViewModelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 5, the isEditable field. Bit 0x20 selects the 0xe0 branch.
     */
    private boolean onChangeViewModelBlocked(ObservableField<Boolean> ViewModelBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 0, the show-all-items field. Bit 0x1 selects the 0xc1 branch.
     */
    private boolean onChangeViewModelSelected(ObservableField<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 3, the notes field. Bit 0x8 selects the 0xc8 branch.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 4, the isCopying field. Bit 0x10 selects the 0xd0 branch.
     */
    private boolean onChangeViewModelEnabled(ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so changes arriving mid-pass trigger
        // another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDetailsViewModel viewModel = mViewModel;
        int scrimColor;
        String showAllItemsText;
        boolean footerVisible;
        boolean editable;
        String contactName;
        boolean notEditable;
        ContactClickListener fabClickListener;
        ContactActionListener moreClickListener;
        int backgroundColor;
        boolean notBlocked;
        int favoriteVisibility;
        boolean blocked;
        boolean showAllItems;
        String notes;
        // 0xff covers every bit the handlers and setters set. When none is present, all values
        // keep their defaults and no view is touched, because each apply block below tests a
        // subset of these bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // bit 0x40: view model itself changed
            long viewModelDirty = dirtyFlags & 0xc0L;
            if (viewModelDirty != 0) {
                Boolean isRemoteContact;
                if (viewModel != null) {
                    // The listeners are built once and rebound to the current model. setValue
                    // returns null for a null model, which clears the click handlers on the views.
                    ContactClickListener clickListener = mClickListener;
                    if (clickListener == null) {
                        clickListener = new ContactClickListener();
                        mClickListener = clickListener;
                    }
                    fabClickListener = clickListener.setValue(viewModel);
                    isRemoteContact = viewModel.isRemoteContact();
                    ContactActionListener actionListener = mActionListener;
                    if (actionListener == null) {
                        actionListener = new ContactActionListener();
                        mActionListener = actionListener;
                    }
                    moreClickListener = actionListener.setValue(viewModel);
                } else {
                    fabClickListener = null;
                    isRemoteContact = null;
                    moreClickListener = null;
                }
                // isRemoteContact is null when there is no model; safeUnbox treats that as false,
                // selecting colorPrimary.
                boolean remoteContact = ViewDataBinding.safeUnbox(isRemoteContact);
                if (viewModelDirty != 0) {
                    dirtyFlags |= remoteContact ? 43008L : 21504L;
                }
                // Remote contacts get colorPrimaryRemote for both the coordinator background and
                // the toolbar scrim; all others get colorPrimary.
                backgroundColor = ViewDataBinding.getColorFromResource(mCoordinatorLayout, remoteContact ? AppResources.ColorResources.colorPrimaryRemote : AppResources.ColorResources.colorPrimary);
                CollapsingToolbarLayout layout;
                int colorRes;
                if (remoteContact) {
                    layout = mCollapsingToolbar;
                    colorRes = AppResources.ColorResources.colorPrimaryRemote;
                } else {
                    layout = mCollapsingToolbar;
                    colorRes = AppResources.ColorResources.colorPrimary;
                }
                scrimColor = ViewDataBinding.getColorFromResource(layout, colorRes);
            } else {
                // These zeros are never applied, because the 0xc0 apply block that uses them only
                // runs when this branch was not taken.
                fabClickListener = null;
                scrimColor = 0;
                moreClickListener = null;
                backgroundColor = 0;
            }
            long showAllItemsDirty = dirtyFlags & 0xc1L;
            if (showAllItemsDirty != 0) {
                ObservableField<Boolean> viewModelShowAllItems;
                if (viewModel != null) {
                    viewModelShowAllItems = viewModel.getShowAllItems();
                } else {
                    viewModelShowAllItems = null;
                }
                // Each updateRegistration moves its slot's listener to the current model's
                // observable, or drops it when the model is null, so later changes reach
                // onFieldChange.
                updateRegistration(0, viewModelShowAllItems);
                showAllItems = ViewDataBinding.safeUnbox(viewModelShowAllItems != null ? viewModelShowAllItems.get() : null);
                if (showAllItemsDirty != 0) {
                    dirtyFlags |= showAllItems ? 512L : 256L;
                }
                // true picks the showLess string and false or null picks showMore; the same flag
                // chooses the back button image in the apply phase.
                showAllItemsText = mTitleView.getResources().getString(showAllItems ? AppResources.StringResources.showLess : AppResources.StringResources.showMore);
            } else {
                showAllItemsText = null;
                showAllItems = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.getContactName();
                } else {
                    viewModelName = null;
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    contactName = viewModelName.get();
                } else {
                    contactName = null;
                }
            } else {
                contactName = null;
            }
            long favoriteDirty = dirtyFlags & 0xc4L;
            if (favoriteDirty != 0) {
                ObservableField<Boolean> viewModelFavorite;
                if (viewModel != null) {
                    // Slot 2 observes getShowDefaultAvatar: true makes mRootLayout VISIBLE, while
                    // false or null makes it GONE.
                    viewModelFavorite = viewModel.getShowDefaultAvatar();
                } else {
                    viewModelFavorite = null;
                }
                updateRegistration(2, viewModelFavorite);
                boolean favorite = ViewDataBinding.safeUnbox(viewModelFavorite != null ? viewModelFavorite.get() : null);
                if (favoriteDirty != 0) {
                    dirtyFlags |= favorite ? 131072L : 65536L;
                }
                if (!favorite) {
                    favoriteVisibility = View.GONE;
                } else {
                    favoriteVisibility = View.VISIBLE;
                }
            } else {
                favoriteVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> viewModelNotes;
                if (viewModel != null) {
                    viewModelNotes = viewModel.getNotes();
                } else {
                    viewModelNotes = null;
                }
                updateRegistration(3, viewModelNotes);
                if (viewModelNotes != null) {
                    notes = viewModelNotes.get();
                } else {
                    notes = null;
                }
                // Footer rule, traced: null notes give true, "" gives false and any other text
                // gives true. So empty notes hide the footer, while missing notes or "call later"
                // show it.
                footerVisible = !(notes != null ? notes.isEmpty() : false);
            } else {
                notes = null;
                footerVisible = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelBlocked;
                if (viewModel != null) {
                    // Slot 4 observes isCopying. While it is true, the progress bar shows and the
                    // image is gone; when it is false or null, the reverse holds.
                    viewModelBlocked = viewModel.isCopying();
                } else {
                    viewModelBlocked = null;
                }
                updateRegistration(4, viewModelBlocked);
                blocked = ViewDataBinding.safeUnbox(viewModelBlocked != null ? viewModelBlocked.get() : null);
                notBlocked = !blocked;
            } else {
                blocked = false;
                notBlocked = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Boolean> viewModelIsEditable;
                if (viewModel != null) {
                    viewModelIsEditable = viewModel.isEditable();
                } else {
                    viewModelIsEditable = null;
                }
                updateRegistration(5, viewModelIsEditable);
                // When editable, mLoading is shown and mContentLayout is hidden; when not
                // editable, the reverse holds.
                editable = ViewDataBinding.safeUnbox(viewModelIsEditable != null ? viewModelIsEditable.get() : null);
                notEditable = !editable;
            } else {
                editable = false;
                notEditable = false;
            }
        } else {
            editable = false;
            notEditable = false;
            footerVisible = false;
            moreClickListener = null;
            scrimColor = 0;
            notes = null;
            fabClickListener = null;
            notBlocked = false;
            showAllItemsText = null;
            backgroundColor = 0;
            showAllItems = false;
            blocked = false;
            favoriteVisibility = 0;
            contactName = null;
        }
        // Apply phase: each block repeats the mask of the values it writes. A change to one field
        // updates only its own views, while 0x40 or 0x80 reaches every block.
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingUtils.setVisibleOrGone(this.mProgress, blocked);
            BindingUtils.setVisibleOrGone(this.mImage, notBlocked);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mFab.setOnClickListener(fabClickListener);
            // The FAB is made visible on every model change, whatever the model's state.
            this.mFab.setVisibility(View.VISIBLE);
            ViewBindingAdapter.setBackground(this.mCoordinatorLayout, Converters.convertColorToDrawable(backgroundColor));
            // mRootLayout takes the toggleMore listener here; its visibility comes separately from
            // the 0xc4 block.
            this.mRootLayout.setOnClickListener(moreClickListener);
            this.mCollapsingToolbar.setContentScrim(Converters.convertColorToDrawable(scrimColor));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingUtils.setVisibleOrGone(this.mContentLayout, notEditable);
            BindingUtils.setVisibleOrGone(this.mLoading, editable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mRootLayout.setVisibility(favoriteVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, showAllItemsText);
            BindingUtils.setMoreLessImage(this.mBackButton, showAllItems);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingUtils.setVisibleOrGone(this.mFooterLayout, footerVisible);
            // The notes text goes to mTitle, and the footer visibility depends on the same notes
            // value.
            TextViewBindingAdapter.setText(this.mTitle, notes);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mCollapsingToolbar.setTitle(contactName);
        }
    }
    /**
     * Reusable click adapter. setValue stores the model and returns this, or returns null when the
     * model is null so the FAB's listener is cleared. onClick forwards the clicked view to
     * onFabClicked.
     */
    public static class ContactClickListener implements android.view.View.OnClickListener{
        private ContactDetailsViewModel viewModel;
        public ContactClickListener setValue(ContactDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onFabClicked(arg0);
        }
    }public static class ContactActionListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as ContactClickListener, except that clicks go to toggleMore; the adapter
         * is attached to mRootLayout.
         */
        private ContactDetailsViewModel viewModel;
        public ContactActionListener setValue(ContactDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.toggleMore(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 lies in every tested mask, so a full refresh recomputes and applies every
            // value.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Only variable id 64 is accepted; other ids return false without storing anything.
        if (64 == variableId) {
            setViewModel((ContactDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable ContactDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new model refreshes all views and re-registers all
            // six observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
            // Routes slot ids to handlers. Slots 4 and 5 reach the handlers that set 0x10 and
            // 0x20, matching the isCopying and isEditable registrations.
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);                case 1 :
                    return onChangeViewModelName((ObservableField<String>) object, fieldId);                case 2 :
                    return onChangeViewModelFavorite((ObservableField<Boolean>) object, fieldId);                case 3 :
                    return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);                case 4 :
                    return onChangeViewModelEnabled((ObservableField<Boolean>) object, fieldId);                case 5 :
                    return onChangeViewModelBlocked((ObservableField<Boolean>) object, fieldId);                default:
                    return false;
            }
        }
}
