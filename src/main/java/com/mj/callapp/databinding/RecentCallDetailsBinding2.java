/*
 * Binds the recent-call details screen: it watches observable fields on a
 * RecentCallDetailsViewModel and a RecentCallDetailsActivity and pushes their values into text,
 * visibility, enabled state, background colour and click listeners on the views. Each observable
 * sits in a numbered slot; a change in slot n reaches onFieldChange and sets bit 1<<n in
 * mDirtyFlags, while setting the view model, setting the activity or calling invalidateAll sets
 * 0x2000, 0x4000 or 0x8000. requestRebind later runs executeBindings, which takes and clears the
 * flags under the lock, reads only the sources whose bits are set, re-registers those observables,
 * and writes only the affected views. Click handling reaches the activity through four reusable
 * listener objects and one indexed callback for the main button.
 */
package com.mj.callapp.databinding;

/**
 * Also acts as the click target for mCallback1, which calls back into onItemClick.
 */
public class RecentCallDetailsBinding2 extends RecentCallDetailsBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression, stored at binding indices 18 to 21 so
        // mapBindings can return them in the same array as the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.scrollView, 18);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.contentContainer, 19);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.listHeader, 20);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.recyclerView, 21);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView10;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView11;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView12;
    @androidx.annotation.NonNull
    private final com.getbase.floatingactionbutton.FloatingActionButton mainFab;
    @androidx.annotation.NonNull
    private final com.getbase.floatingactionbutton.FloatingActionButton addRemoteContactFab;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView5;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView8;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView9;
    /**
     * These four listener holders are created on first use in executeBindings and then reused, so
     * a new activity only retargets them instead of allocating new objects.
     */
    private BlockNumberClickListener blockNumberListener;
    private SmsClickListener smsListener;
    private AddContactClickListener addContactListener;
    private CallClickListener callListener;
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor with source id 1 and bound to mainFab only on a full
     * refresh.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RecentCallDetailsBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Asks mapBindings for 22 entries, indices 0 to 21, filled from the root's tagged views
        // and from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RecentCallDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 13 passed here is the number of observable slots, matching cases 0 to 12 in
        // onFieldChange.
        super(bindingComponent, root, 13
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The tags that mapBindings used to locate each bound view are cleared once the view is
        // held in a field.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mainFab = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[16];
        this.mainFab.setTag(null);
        this.addRemoteContactFab = (com.getbase.floatingactionbutton.FloatingActionButton) bindings[17];
        this.addRemoteContactFab.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageButton) bindings[9];
        this.mboundView9.setTag(null);
        this.durationText.setTag(null);
        this.numberText.setTag(null);
        this.typeIcon.setTag(null);
        this.actionMenu.setTag(null);
        this.dateText.setTag(null);
        this.toolbar.setTag(null);
        // Tags the root with this binding so it can be found from the root view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first executeBindings, so every view is
        // written once even before any variable is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsBlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSmsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeActivityTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelBlockVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCallVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeActivityVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelContactVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelFooter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot number outside 0 to 12 is ignored and requests no rebind.
        return false;
    }
    private boolean onChangeViewModelBlocked(androidx.databinding.ObservableBoolean ViewModelBlocked, int fieldId) {
        // A fieldId of 0 means the whole observable value changed, which is what ObservableField
        // and ObservableBoolean report on set; any other id is ignored.
        if (fieldId == 0) {
            // The lock guards mDirtyFlags because observables can fire on any thread while
            // executeBindings clears the flags.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Slot 1 holds the field that executeBindings registers from getDisplayName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Slot 2 holds the field that executeBindings registers from getAvatarUri, so its bit 0x4
        // drives the avatar block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBlocked(androidx.databinding.ObservableBoolean ViewModelIsBlocked, int fieldId) {
        // Slot 3 sets 0x8, which together with 0x1 gates the action-menu computation through mask
        // 0xa009.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsVisible(androidx.databinding.ObservableBoolean ViewModelSmsVisible, int fieldId) {
        // Slot 4 holds the field registered from getVoicemail; its bit 0x10 is in masks 0xa050 and
        // 0xa010, so a change rewrites both the SMS and the block-button state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTitle(androidx.databinding.ObservableField<java.lang.String> ActivityTitle, int fieldId) {
        // Slot 5 holds the activity's status text; bit 0x20 falls outside the view-model gate
        // 0xbddf and inside the activity gate 0xc220.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockVisible(androidx.databinding.ObservableBoolean ViewModelBlockVisible, int fieldId) {
        // Slot 6 holds the unknown-contact field; bit 0x40 is in masks 0xa040 and 0xa050, so a
        // change rewrites call visibility and SMS visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallVisible(androidx.databinding.ObservableBoolean ViewModelCallVisible, int fieldId) {
        // Slot 7 holds the field registered from getRemote, driving the two background colours
        // through mask 0xa080.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        // Slot 8 holds the field registered from getLabel, shown in dateText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVisible(androidx.databinding.ObservableField<java.lang.Boolean> ActivityVisible, int fieldId) {
        // Slot 9 holds the activity's isBlocked field, which drives typeIcon through mask 0xc200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactVisible(androidx.databinding.ObservableBoolean ViewModelContactVisible, int fieldId) {
        // Slot 10 holds the field registered from getAnonymous, driving three visibilities through
        // mask 0xa400.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Slot 11 holds the field registered from getHidden, which controls whether
        // addRemoteContactFab is enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(androidx.databinding.ObservableField<java.lang.String> ViewModelFooter, int fieldId) {
        // Slot 12 holds the field registered from getPhoneNumber, shown in numberText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags in one locked step so a change that arrives after this
            // point sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so a concurrent setViewModel or setActivity cannot
        // swap them mid-pass.
        final com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel viewModel = this.viewModel;
        com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity activity = this.activity;
        int toolbarBackgroundColor = 0;
        int rootBackgroundColor = 0;
        boolean viewModelIsBlockedGet = false;
        boolean viewModelIsVoicemailGet = false;
        androidx.databinding.ObservableBoolean viewModelIsUnknown = null;
        boolean viewModelIsUnknownGet = false;
        boolean smsEnabled = false;
        int blockVisibility = 0;
        int callVisibility = 0;
        int contactInfoVisibility = 0;
        boolean addRemoteContactEnabled = false;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelAvatarUriGet = null;
        java.lang.String viewModelLabelGet = null;
        java.lang.String viewModelFooterGet = null;

        // 0xbddf covers every view-model slot bit plus 0x2000 and 0x8000 but leaves out the
        // activity bits 0x20, 0x200 and 0x4000, so a change on the activity alone skips all
        // view-model reads.
        if ((dirtyFlags & 0xbddfL) != 0) {


            if ((dirtyFlags & 0xa002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelName = null;

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getDisplayName();
                    }
                    // Registering in slot 1 makes a later set on this field come back through
                    // onFieldChange case 1 as bit 0x2, which reopens this block through mask
                    // 0xa002.
                    updateRegistration(1, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUri = null;

                    if (viewModel != null) {
                        // read viewModel.avatarUri
                        viewModelAvatarUri = viewModel.getAvatarUri();
                    }
                    // The avatar URI field is registered in slot 2, so its changes come back as
                    // bit 0x4 and reach mask 0xa004.
                    updateRegistration(2, viewModelAvatarUri);


                    if (viewModelAvatarUri != null) {
                        // read viewModel.avatarUri.get()
                        viewModelAvatarUriGet = viewModelAvatarUri.get();
                    }
            }
            // This block records whether the blocked flag read true by setting 0x2000000 on the
            // local flags; that bit later decides whether the unknown-contact flag is read for the
            // action menu.
            if ((dirtyFlags & 0xa009L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsBlocked = null;

                    if (viewModel != null) {
                        // read viewModel.isBlocked
                    }
                    updateRegistration(3, viewModelIsBlocked);


                    if (viewModelIsBlocked != null) {
                        // read viewModel.isBlocked.get()
                        viewModelIsBlockedGet = viewModelIsBlocked.get();
                    }
                if((dirtyFlags & 0xa009L) != 0) {
                    if(viewModelIsBlockedGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // Mask 0xa050 includes the unknown-contact bit 0x40 as well as the voicemail bit 0x10,
            // because SMS visibility depends on both.
            if ((dirtyFlags & 0xa050L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsVoicemail = null;

                    if (viewModel != null) {
                        // read viewModel.isVoicemail
                        viewModelIsVoicemail = viewModel.getVoicemail();
                    }
                    updateRegistration(4, viewModelIsVoicemail);


                    if (viewModelIsVoicemail != null) {
                        // read viewModel.isVoicemail.get()
                        viewModelIsVoicemailGet = viewModelIsVoicemail.get();
                    }
                // A false voicemail value sets 0x10000000, which makes the pass read the
                // unknown-contact flag further down; when the value is true that read is skipped
                // because the SMS row is hidden anyway.
                if((dirtyFlags & 0xa050L) != 0) {
                    if(viewModelIsVoicemailGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xa010L) != 0) {
                    boolean safeUnboxViewModelIsVoicemail = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVoicemailGet);
                    if((dirtyFlags & 0xa010L) != 0) {
                        if(safeUnboxViewModelIsVoicemail) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // Voicemail true gives GONE for the block controls and disables the SMS
                    // button; false gives VISIBLE and enabled.
                    blockVisibility = ((safeUnboxViewModelIsVoicemail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    smsEnabled = !safeUnboxViewModelIsVoicemail;
                }
            }
            if ((dirtyFlags & 0xa040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUnknown
                        viewModelIsUnknown = viewModel.getUnknownContact();
                    }
                    // Registered in slot 6; this read feeds both callVisibility here and, through
                    // viewModelIsUnknownGet, the SMS decision below.
                    updateRegistration(6, viewModelIsUnknown);


                    if (viewModelIsUnknown != null) {
                        // read viewModel.isUnknown.get()
                        viewModelIsUnknownGet = viewModelIsUnknown.get();
                    }
                    // safeUnbox turns the flag into a plain boolean, which stays false when no
                    // view model or observable exists.
                    boolean safeUnboxViewModelIsUnknown = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnknownGet);
                if((dirtyFlags & 0xa040L) != 0) {
                    if(safeUnboxViewModelIsUnknown) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // Unknown contact true gives GONE for the call row; false gives VISIBLE.
                    callVisibility = ((safeUnboxViewModelIsUnknown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsRemote = null;
                    boolean viewModelIsRemoteGet = false;

                    if (viewModel != null) {
                        // read viewModel.isRemote
                        viewModelIsRemote = viewModel.getRemote();
                    }
                    updateRegistration(7, viewModelIsRemote);


                    if (viewModelIsRemote != null) {
                        // read viewModel.isRemote.get()
                        viewModelIsRemoteGet = viewModelIsRemote.get();
                    }
                if((dirtyFlags & 0xa080L) != 0) {
                    if(viewModelIsRemoteGet) {
                            dirtyFlags |= 0x820000L;
                    }
                    else {
                            dirtyFlags |= 0x410000L;
                    }
                }
                    // The remote flag picks one of two colour resources, resolved against each
                    // target view; with no view model the flag is false and the default background
                    // is used.
                    rootBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView0, ((viewModelIsRemoteGet) ? (com.mj.callapp.AppResources.Colors.remoteBackground) : (com.mj.callapp.AppResources.Colors.defaultBackground)));
                    toolbarBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.toolbar, ((viewModelIsRemoteGet) ? (com.mj.callapp.AppResources.Colors.remoteBackground) : (com.mj.callapp.AppResources.Colors.defaultBackground)));
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                    updateRegistration(8, viewModelLabel);


                    if (viewModelLabel != null) {
                        // read viewModel.label.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelHideContactInfo = null;
                    boolean viewModelHideContactInfoGet = false;

                    if (viewModel != null) {
                        // read viewModel.hideContactInfo
                        viewModelHideContactInfo = viewModel.getAnonymous();
                    }
                    updateRegistration(10, viewModelHideContactInfo);


                    if (viewModelHideContactInfo != null) {
                        // read viewModel.hideContactInfo.get()
                        viewModelHideContactInfoGet = viewModelHideContactInfo.get();
                    }
                if((dirtyFlags & 0xa400L) != 0) {
                    if(viewModelHideContactInfoGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // Hidden contact info gives GONE to the number, date and the row held in
                    // mboundView5; false or missing gives VISIBLE.
                    contactInfoVisibility = ((viewModelHideContactInfoGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xa800L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsBusy = null;
                    java.lang.Boolean viewModelIsBusyGet = null;

                    if (viewModel != null) {
                        // read viewModel.isBusy
                        viewModelIsBusy = viewModel.getHidden();
                    }
                    updateRegistration(11, viewModelIsBusy);


                    if (viewModelIsBusy != null) {
                        // read viewModel.isBusy.get()
                        viewModelIsBusyGet = viewModelIsBusy.get();
                    }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBusy.get())
                    addRemoteContactEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBusyGet);
            }
            if ((dirtyFlags & 0xb000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelFooter = null;

                    if (viewModel != null) {
                        // read viewModel.footer
                        viewModelFooter = viewModel.getPhoneNumber();
                    }
                    // Registered in slot 12, so a changed phone number comes back as bit 0x1000
                    // and reopens this block through mask 0xb000.
                    updateRegistration(12, viewModelFooter);


                    if (viewModelFooter != null) {
                        // read viewModel.footer.get()
                        viewModelFooterGet = viewModelFooter.get();
                    }
            }
        }

        java.lang.String activityStatusTextGet = null;
        BlockNumberClickListener activityOnClickBlockNumber = null;
        SmsClickListener activityOnClickSmsToNumber = null;
        AddContactClickListener activityOnClickFabAddRemoteContact = null;
        CallClickListener activityOnClickCallToNumber = null;
        int typeIconVisibility = 0;
        // 0xc220 gathers every activity-related bit: the status text slot, the isBlocked slot,
        // 0x4000 for a new activity and 0x8000 for a full refresh.
        if ((dirtyFlags & 0xc220L) != 0) {


            if ((dirtyFlags & 0xc020L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> activityStatusText = null;

                    if (activity != null) {
                        // read activity.statusText
                        activityStatusText = activity.getStatusText();
                    }
                    updateRegistration(5, activityStatusText);


                    if (activityStatusText != null) {
                        // read activity.statusText.get()
                        activityStatusTextGet = activityStatusText.get();
                    }
            }
            // The listeners are built only when an activity exists; with a null activity they
            // remain null and the assignments further down detach them.
            if ((dirtyFlags & 0xc000L) != 0 && activity != null) {
                    // read activity::onClickBlockNumber
                    activityOnClickBlockNumber = (((blockNumberListener == null) ? (blockNumberListener = new BlockNumberClickListener()) : blockNumberListener).setValue(activity));
                    // read activity::onClickSmsToNumber
                    activityOnClickSmsToNumber = (((smsListener == null) ? (smsListener = new SmsClickListener()) : smsListener).setValue(activity));
                    // read activity::onClickFabAddRemoteContact
                    activityOnClickFabAddRemoteContact = (((addContactListener == null) ? (addContactListener = new AddContactClickListener()) : addContactListener).setValue(activity));
                    // read activity::onClickCallToNumber
                    activityOnClickCallToNumber = (((callListener == null) ? (callListener = new CallClickListener()) : callListener).setValue(activity));
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> activityIsBlocked = null;
                    java.lang.Boolean activityIsBlockedGet = null;

                    if (activity != null) {
                        // read activity.isBlocked
                        activityIsBlocked = activity.getIsBlocked();
                    }
                    // Registered in slot 9, so a change to the activity's isBlocked field arrives
                    // as bit 0x200 and reaches mask 0xc200.
                    updateRegistration(9, activityIsBlocked);


                    if (activityIsBlocked != null) {
                        // read activity.isBlocked.get()
                        activityIsBlockedGet = activityIsBlocked.get();
                    }
                    boolean safeUnboxActivityIsBlocked = androidx.databinding.ViewDataBinding.safeUnbox(activityIsBlockedGet);
                if((dirtyFlags & 0xc200L) != 0) {
                    if(safeUnboxActivityIsBlocked) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // Unlike the other visibilities this one is inverted: a true isBlocked shows
                    // typeIcon, false or null hides it.
                    typeIconVisibility = ((safeUnboxActivityIsBlocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        boolean viewModelIsUnknownNotGet = false;
        // Runs only when the blocked-flag step set 0x2000000, since the action menu needs the
        // unknown-contact value only when that flag is true.
        if ((dirtyFlags & 0x2000000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsUnknownForMenu = null;
                boolean viewModelIsUnknownForMenuGet = false;
                if (viewModel != null) {
                    // read viewModel.isUnknown
                    viewModelIsUnknownForMenu = viewModel.getUnknownContact();
                }
                // The same unknown-contact field is registered in slot 0 too, so its change also
                // sets 0x1 and reaches the action-menu mask 0xa009.
                updateRegistration(0, viewModelIsUnknownForMenu);


                if (viewModelIsUnknownForMenu != null) {
                    viewModelIsUnknownForMenuGet = viewModelIsUnknownForMenu.get();
                }
                // read !viewModel.isUnknown.get()
                viewModelIsUnknownNotGet = !viewModelIsUnknownForMenuGet;
        }

        // Runs only when the voicemail flag was false. For example, voicemail false and unknown
        // true gives hideSms true and hides both SMS views; voicemail true hides them without
        // needing this read.
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isUnknown
                    viewModelIsUnknown = viewModel.getUnknownContact();
                }
                // Re-registering slot 6 here keeps it watched in passes where mask 0xa040 did not
                // already register it.
                updateRegistration(6, viewModelIsUnknown);


                if (viewModelIsUnknown != null) {
                    // read viewModel.isUnknown.get()
                    viewModelIsUnknownGet = viewModelIsUnknown.get();
                }
        }
        int actionMenuVisibility = 0;
        // The menu is visible only when the blocked flag is true and the contact is not unknown;
        // when the blocked flag is false the result is false without reading the unknown-contact
        // flag.
        if ((dirtyFlags & 0xa009L) != 0) {

            // read viewModel.isBlocked.get() && !viewModel.isUnknown.get()
            boolean showActionMenu = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelIsBlockedGet) ? (viewModelIsUnknownNotGet) : (false)));
            if((dirtyFlags & 0xa009L) != 0) {
                if(showActionMenu) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


            actionMenuVisibility = ((showActionMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int smsVisibility = 0;
        // SMS views are hidden when the call was voicemail or the contact is unknown, and shown
        // only when both are false.
        if ((dirtyFlags & 0xa050L) != 0) {
            // read viewModel.isVoicemail.get() || viewModel.isUnknown.get()
            boolean hideSms = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelIsVoicemailGet) ? (true) : (viewModelIsUnknownGet)));
            if((dirtyFlags & 0xa050L) != 0) {
                if(hideSms) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


            smsVisibility = ((hideSms) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs on a new activity or full refresh; with no activity the setOnClickListener calls
        // pass null and remove earlier handlers.
        if ((dirtyFlags & 0xc000L) != 0) {
            // api target 1

            this.backButton.setOnClickListener(activityOnClickBlockNumber);
            this.titleText.setOnClickListener(activityOnClickBlockNumber);
            this.mboundView10.setOnClickListener(activityOnClickSmsToNumber);
            // mboundView11 and mboundView9 receive their listeners through
            // BindingUtils.setGuardedClick rather than setOnClickListener.
            app.binding2.BindingUtils.setGuardedClick(this.mboundView11, activityOnClickSmsToNumber, true);
            this.mboundView12.setOnClickListener(activityOnClickBlockNumber);
            this.addRemoteContactFab.setOnClickListener(activityOnClickFabAddRemoteContact);
            this.mboundView8.setOnClickListener(activityOnClickCallToNumber);
            app.binding2.BindingUtils.setGuardedClick(this.mboundView9, activityOnClickCallToNumber, true);
        }
        // Mask 0xa010 does not include the unknown-contact bit, because the block controls and the
        // SMS enabled state depend only on voicemail.
        if ((dirtyFlags & 0xa010L) != 0) {
            // api target 1

            this.backButton.setVisibility(blockVisibility);
            this.mboundView11.setEnabled(smsEnabled);
            this.mboundView12.setVisibility(blockVisibility);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityStatusTextGet);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            // api target 1

            this.avatar.setAvatarUri(viewModelAvatarUriGet);
        }
        // The root layout and toolbar always get the same colour choice, since both values come
        // from one remote flag.
        if ((dirtyFlags & 0xa080L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(rootBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(toolbarBackgroundColor));
        }
        if ((dirtyFlags & 0xa050L) != 0) {
            // api target 1

            this.mboundView10.setVisibility(smsVisibility);
            this.mboundView11.setVisibility(smsVisibility);
        }
        // mainFab's listener depends on no variable, so it is attached only on a full refresh,
        // which the constructor triggers.
        if ((dirtyFlags & 0x8000L) != 0) {
            // api target 1

            this.mainFab.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa800L) != 0) {
            // api target 1

            this.addRemoteContactFab.setEnabled(addRemoteContactEnabled);
        }
        // The number, the date and the row in mboundView5 share one visibility value, so they are
        // always shown or hidden together.
        if ((dirtyFlags & 0xa400L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(contactInfoVisibility);
            this.numberText.setVisibility(contactInfoVisibility);
            this.dateText.setVisibility(contactInfoVisibility);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            // api target 1

            this.mboundView8.setVisibility(callVisibility);
            this.mboundView9.setVisibility(callVisibility);
        }
        // durationText receives the value read from getDisplayName.
        if ((dirtyFlags & 0xa002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelNameGet);
        }
        if ((dirtyFlags & 0xb000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, viewModelFooterGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // api target 1

            this.typeIcon.setVisibility(typeIconVisibility);
        }
        if ((dirtyFlags & 0xa009L) != 0) {
            // api target 1

            this.actionMenu.setVisibility(actionMenuVisibility);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelLabelGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity activity = this.activity;

        if (activity != null) {
            activity.onClickFabAddDeviceContact();
        }
    }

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
                // Assignment rather than OR: 0x8000 alone is enough because every mask in
                // executeBindings includes it, so slot bits waiting at this point would add
                // nothing.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }


    // Listener Stub Implementations
    public static class AddContactClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value;
        public AddContactClickListener setValue(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller receives no listener instead of one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            this.value.onClickFabAddRemoteContact(arg0);
        }
    }
    /**
     * Forwards to onClickBlockNumber; backButton, titleText and mboundView12 all share this one
     * instance.
     */
    public static class BlockNumberClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value;
        public BlockNumberClickListener setValue(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            this.value.onClickBlockNumber(arg0);
        }
    }
    /**
     * Forwards to onClickSmsToNumber; used by mboundView10 and, through the helper, by
     * mboundView11.
     */
    public static class SmsClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value;
        public SmsClickListener setValue(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            this.value.onClickSmsToNumber(arg0);
        }
    }
    /**
     * Forwards to onClickCallToNumber; used by mboundView8 and, through the helper, by
     * mboundView9.
     */
    public static class CallClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value;
        public CallClickListener setValue(com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            this.value.onClickCallToNumber(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel ViewModel) {
        // Setting 0x2000 makes every view-model block run again, which re-registers each
        // view-model observable for the new object.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 65 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Setting 0x4000 reruns the status text, isBlocked and listener blocks, so the
            // listener holders are retargeted to the new activity.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
