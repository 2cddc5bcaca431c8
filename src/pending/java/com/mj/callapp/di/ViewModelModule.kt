package com.mj.callapp.di

import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.ui.gui.agreement.AgreementViewModel
import com.mj.callapp.ui.gui.call.CallViewModel
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel
import com.mj.callapp.ui.gui.chats.ChatListTabViewModel2
import com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel
import com.mj.callapp.ui.gui.chats.messages.createnew.CreateNewMessageViewModel
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel
import com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.main.SendLogsViewModel
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel
import com.mj.callapp.ui.gui.recenthistory.CallLogFilterViewModel
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel2
import com.mj.callapp.ui.gui.recents.RecentListTabViewModel
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel
import com.mj.callapp.ui.gui.signin.SignInViewModel
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import app.contacts.ContactEdit
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each request builds a new view model and a new graph of
 * factory-scoped dependencies. No state is shared between two requests unless the injected types
 * are themselves singletons. Every get() is untyped and unqualified, so each requested type needs
 * exactly one matching definition somewhere in the started modules. A missing one surfaces only
 * when that view model is first created.
 */
private val appModule = module {
    // Parameters are taken by position from parametersOf, not by name. Three of them are Strings
    // in a row, so swapping localNumberName, avatarUri and organizationName still compiles and
    // resolves, but feeds the wrong values. Callers must pass exactly four values in this order.
    factory<IncomingCallViewModel> { (model: ContactPhoneNumberUiModel, localNumberName: String, avatarUri: String, organizationName: String) ->
        IncomingCallViewModel(
            model = model,
            localNumberName = localNumberName,
            avatarUri = avatarUri,
            organizationName = organizationName,
            searchContactsByNumber = get(),
            callListRepository = get()
        )
    }
    // The single positional parameter becomes fullPhoneNumber. Resolving without parametersOf
    // fails at lookup time, not at startup.
    factory<ChatMessagesViewModel> { (receiver: String) ->
        ChatMessagesViewModel(
            fullPhoneNumber = receiver,
            searchContactsByNumber = get(),
            notifications = get(),
            mapper = get(),
            getConversationMessagesUseCase = get(),
            markConversationReadUseCase = get(),
            saveDraftMessageUseCase = get(),
            callStarter = get(),
            sendPendingMessagesUseCase = get(),
            deleteMessagesUseCase = get(),
            deleteConversationUseCase = get(),
            analyticsTracker = get(),
            trackCredentialsPresenceUseCase = get(),
            observeContactsEnabled = get(),
            observeAccountPresence = get(),
            mainActivityViewModel = get(),
            reactivePlayBilling = get()
        )
    }
    // This has the largest dependency list here. Any definition missing among these fails the
    // whole construction, so adding a constructor parameter means registering its type too.
    factory<MainViewModel> {
        MainViewModel(
            application = get(),
            observeAccountPresence = get(),
            sipCredentialsStream = get(),
            observeCallsUseCase = get(),
            formatCurrency = get(),
            trackCredentialsPresenceUseCase = get(),
            observeCallStateUseCase = get(),
            registerSipUseCase = get(),
            fullLogoutUseCase = get(),
            logoutUseCase = get(),
            refreshDeviceContacts = get(),
            getPushToken = get(),
            analyticsTracker = get(),
            getCredentialsUseCase = get(),
            setCallInformedUseCase = get(),
            disconnectSipUseCase = get(),
            reactivePlayBilling = get(),
            gson = get(),
            receiptSubmitUseCase = get(),
            e911AddressPreferenceRepository = get(),
            lineApi = get(),
            userApi = get(),
            flagStore = get(),
            purchaseListUseCase = get(),
            getUnheardCounterUseCase = get(),
            callsCountQuery = get(),
            voicemailsNeedsUpdate = get(),
            getMessagesUseCase = get()
        )
    }
    factory<ContactListViewModel> {
        ContactListViewModel(
            application = get(),
            getContactsUseCase = get(),
            isContactsEmpty = get(),
            observeContactsEnabled = get(),
            observeSyncStatus = get(),
            observeSyncProgress = get(),
            clearContactsUseCase = get(),
            pullAllRemoteContacts = get(),
            setAutoSync = get(),
            refreshContacts = get(),
            batchContactUpdate = get(),
            callStarter = get(),
            getContactsIdsCountUseCase = get(),
            analyticsTracker = get(),
            contactsBooleanOps = get(),
            contactCountPolicy = get(),
            isPhoneNumberMatchUseCase = get(),
            accountNumberProvider = get()
        )
    }
    // This and ChatListTabViewModel2's siblings are resolved by their own class. Registering both
    // a numbered and an unnumbered variant does not make them interchangeable.
    factory<ChatListTabViewModel2>{
        ChatListTabViewModel2(
            getSMSConfirmationUseCase = get(),
            getContactsUseCase = get(),
            observeAccountPresence = get(),
            mapper = get(),
            getAllMessagesUseCase = get(),
            sendConfirmationMessageUseCase = get(),
            deleteConversationsUseCase = get(),
            notifications = get(),
            analyticsTracker = get()
        )
    }
    // contactId comes only from parametersOf. The other dependencies are looked up by their
    // constructor parameter types.
    factory<ContactDetailsViewModel> { (contactId: String) ->
        ContactDetailsViewModel(
            application = get(),
            contactId = contactId,
            callStarter = get(),
            updateContactUseCase = get(),
            getContactByNumberUseCase = get(),
            analyticsTracker = get(),
            isPhoneNumberMatchUseCase = get(),
            accountNumberProvider = get()
        )
    }
    // No runtime parameters are taken, so this can be requested without parametersOf.
    factory<DialerViewModel> { DialerViewModel(
        historyDao = get(),
        analyticsTracker = get(),
        getAllContacts = get(),
        callStarter = get(),
        soundSignPlayer = get(),
        observeContactsEnabled = get(),
    ) }
    // androidApplication() throws unless the Android context was given to Koin at startup. Each
    // SignInViewModel instance gets a fresh ReactivePlayBilling, separate from the one that get()
    // supplies to MainViewModel, ChatMessagesViewModel and SubscriptionViewModel.
    factory<SignInViewModel> { SignInViewModel(
        application = get(),
        analyticsTracker = get(),
        registerAccountUseCase = get(),
        refreshVoicemailsUseCase = get(),
        deleteAllCalls = get(),
        issueLogFileProvider = get(),
        logDataSubmitter = get(),
        gson = get(),
        purchaseListUseCase = get(),
        signUpPurchaseUseCase = get(),
        accountDeleteUseCase = get(),
        receiptSubmitUseCase = get(),
        // sign-in builds its own billing client instead of the shared one
        reactivePlayBilling = ReactivePlayBilling(androidApplication()),
        userApi = get(),
        iapOutOfBandHandler = get(),
        authorizationService = get(),
    ) }
    factory<SendLogsViewModel> { SendLogsViewModel(
        analyticsTracker = get(),
    ) }
    // Both values are positional and have distinct types. A missing or out-of-order value fails
    // when the view model is requested.
    factory<EditContactViewModel> { (model: ContactUiModel, contactEdit: ContactEdit) ->
        EditContactViewModel(
            application = get(),
            model = model,
            contactEdit = contactEdit,
            saveContactAvatarUseCase = get(),
            deleteContactUseCase = get(),
            updateContactAvatarUseCase = get()
        )
    }
    factory<SelectSubscriptionViewModel> { SelectSubscriptionViewModel(
        application = get(),
        analyticsTracker = get(),
        loginUseCase = get(),
        deleteAllCalls = get(),
        fullLogoutUseCase = get(),
        callManager = get(),
        reactivePlayBilling = get(),
        gson = get(),
        issueLogFileProvider = get(),
        logDataSubmitter = get(),
    ) }
    factory<DisabledAccountViewModel> { DisabledAccountViewModel(
        logoutUserUseCase = get(),
        fullLogoutUseCase = get(),
    ) }
    factory<MelvaNixViewModel> { MelvaNixViewModel(
        saveMelvaNixUseCase = get(),
        ratingSurveyEligibility = get(),
        ratingDataLoader = get(),
        flagStore = get(),
        userApi = get(),
        getCredentialsUseCase = get(),
        logDataSender = get(),
        logsSource = get(),
        issueLogFileProvider = get(),
        observeAccountPresence = get(),
        historyDao = get(),
        analyticsTracker = get(),
    ) }
    factory<AgreementViewModel> { AgreementViewModel(
        agreementStatusUseCase = get(),
        analyticsTracker = get(),
    ) }
    factory<CallLogFilterViewModel> { CallLogFilterViewModel(
        callsListQuery = get()
    ) }
    factory<RecentListTabViewModel> { RecentListTabViewModel(
        callsListQuery = get(),
        callsDeleter = get(),
        getContactsUseCase = get(),
        observeAccountPresence = get(),
    ) }
    // The constructor arguments are named, so reordering these lines is safe. Renaming a
    // constructor parameter is not, because the name here must match it.
    factory<CallViewModel> { CallViewModel(
        application = get(),
        analyticsTracker = get(),
        searchOrCreateContact = get(),
        holdCallUseCase = get(),
        hangupCallUseCase = get(),
        endCallUseCase = get(),
        sendDtmfUseCase = get(),
        callManager = get(),
        dbKeyCoder = get(),
        musicPlayAction = get(),
        musicPauseAction = get(),
        playSoundEffect = get(),
        soundSignPlayer = get(),
        audioEventSource = get(),
        swapCallUseCase = get(),
        surveyCriteriaUseCase = get(),
        isPhoneNumberMatchUseCase = get(),
        soundEnabledChecker = get(),
        musicStopAction = get(),
        callListRepository = get(),
        observeSipConnectionUseCase = get(),
        audioStateSource = get(),
        flagStore = get(),
        userApi = get(),
        finishCallsUseCase = get()
    ) }
    factory<VoicemailViewModel> { VoicemailViewModel(
        getAllVoicemailsUseCase = get(),
        mapper = get(),
        accountNumberProvider = get(),
        callStarter = get(),
        getUnheardCounterUseCase = get(),
        getContactsUseCase = get()
    ) }
    factory<CreateNewMessageViewModel> { CreateNewMessageViewModel(
        observeAccountPresence = get(),
        saveDraftMessageUseCase = get(),
        sendPendingMessagesUseCase = get(),
        getAllContacts = get(),
        markConversationReadUseCase = get(),
        analyticsTracker = get()
    ) }
    factory<RecentCallDetailsViewModel> { RecentCallDetailsViewModel(
        application = get(),
        observeContactsEnabled = get(),
        searchContactsByNumber = get(),
        isPhoneNumberMatchUseCase = get(),
        callStarter = get(),
        accountNumberProvider = get()
    ) }
    factory<OrderProcessingViewModel> { OrderProcessingViewModel(
        analyticsTracker = get(),
        addDeviceUseCase = get(),
        deleteUserData = get()
    ) }
    // BlockedNumbersViewModel and BlockedNumbersViewModel2 are separate definitions with different
    // sources, orderApi versus addressBook. Requesting one never yields the other.
    factory<BlockedNumbersViewModel> { BlockedNumbersViewModel(
        orderApi = get(),
        getContactsUseCase = get()
    ) }
    factory<BlockedNumbersViewModel2> { BlockedNumbersViewModel2(
        addressBook = get(),
        getContactsUseCase = get()
    ) }
}

/**
 * The module itself is private. This accessor is the only way to hand it to Koin, and it returns
 * the same module object on every call.
 */
object ViewModelModule { fun getModule() = appModule }
