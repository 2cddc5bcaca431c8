/*
 * Registers with Koin how to build each screen's view model, so that screens can ask for one by
 * type instead of wiring its use cases and repositories by hand. Each entry is a factory, so every
 * request builds a new instance and resolves its constructor arguments through get() at that
 * moment. Because resolution happens at creation time, the order of the definitions does not
 * matter. A few entries also take runtime parameters, which the caller must supply in the exact
 * order and types the lambda destructures. Callers get the finished module through
 * ViewModelModule.getModule().
 */
package com.mj.callapp.di

import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.ui.gui.agreement.AgreementViewModel
import com.mj.callapp.ui.gui.call.CallViewModel
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel
import com.mj.callapp.ui.gui.chats.ChatListViewModel
import com.mj.callapp.ui.gui.chats.messages.ChatMessagesViewModel
import com.mj.callapp.ui.gui.chats.messages.createnew.CreateNewMessageViewModel
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel
import com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel
import com.mj.callapp.ui.gui.feedback.CallRatingViewModel
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.main.SendLogsViewModel
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel
import com.mj.callapp.ui.gui.recenthistory.CallLogFilterViewModel
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel
import com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersViewModel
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
 * Kept private so the module value can only be reached through ViewModelModule; if any get() finds
 * no matching definition in the running Koin graph, resolution throws when the view model is
 * requested, not when this module is loaded.
 */
private val appModule = module {
    // The four parameters are taken positionally from the caller's parametersOf, and they map onto
    // differently named constructor arguments. The first value becomes phoneNumberLocal, the
    // second incomingCallId, the third shakenResult and the fourth callerId. Passing them in
    // another order compiles but feeds the wrong values in.
    factory<IncomingCallViewModel> { (model: ContactPhoneNumberUiModel, localNumberName: String, avatarUri: String, organizationName: String) ->
        IncomingCallViewModel(
            phoneNumberLocal = model,
            incomingCallId = localNumberName,
            shakenResult = avatarUri,
            callerId = organizationName,
            findContactDisplayNameByNumber = get(),
            trackCurrentCallsUseCase = get()
        )
    }
    // The single runtime parameter becomes did. mainViewModel = get() resolves the MainViewModel
    // factory defined here, so each ChatMessagesViewModel built this way receives a newly
    // constructed MainViewModel with its full dependency set, rather than an instance held by a
    // screen.
    factory<ChatMessagesViewModel> { (receiver: String) ->
        ChatMessagesViewModel(
            did = receiver,
            findContactDisplayNameByNumber = get(),
            notifications = get(),
            shortMessageUiModelMapper = get(),
            trackMessagesByDidUseCase = get(),
            removeDraftMessageUseCase = get(),
            saveDraftMessageUseCase = get(),
            callCreator = get(),
            sendDraftMessageUseCase = get(),
            deleteMessageUseCase = get(),
            deleteMessagesWithDidUseCase = get(),
            logger = get(),
            trackCredentialsPresenceUseCase = get(),
            getRemoteContactsAcceptClickedUseCase = get(),
            trackAccountDataUseCase = get(),
            mainViewModel = get(),
            reactiveBilling = get()
        )
    }
    // Needs no runtime parameters, and every argument comes from the graph. This makes it the
    // heaviest definition here, and it is also pulled in indirectly whenever ChatMessagesViewModel
    // is built.
    factory<MainViewModel> {
        MainViewModel(
            app = get(),
            trackAccountDataUseCase = get(),
            trackCredentialsUseCase = get(),
            trackRegisterStateUseCase = get(),
            trackAccountBalanceUseCase = get(),
            trackCredentialsPresenceUseCase = get(),
            trackInviteStateUseCase = get(),
            registerSipUseCase = get(),
            logoutUseCasemjapp = get(),
            logoutUseCasemj4b = get(),
            refreshDeviceContactsUseCase = get(),
            getPushTokenUseCase = get(),
            logger = get(),
            getCredentialsUseCase = get(),
            overrideChvalUseCase = get(),
            restartSipUseCase = get(),
            reactivePlayBilling = get(),
            gson = get(),
            validateMJWithStoreUseCase = get(),
            e911AddressPreferenceRepository = get(),
            cnamRemoteService = get(),
            accountRepo = get(),
            callRatingPreferenceRepository = get(),
            getSubscriptionsListUseCase = get(),
            trackUnheardVoicemailCounterUseCase = get(),
            trackUnseenCallCountUseCase = get(),
            isVoicemailBadgeDisplayedProxy = get(),
            trackAllUnreadMessagesUseCase = get()
        )
    }
    // Built entirely from the graph. Adding a constructor parameter means adding a matching named
    // get() here, or the call will not compile.
    factory<ContactListViewModel> {
        ContactListViewModel(
            app = get(),
            getAllContacts = get(),
            trackEmptyStateRemoteContactsUseCase = get(),
            getRemoteContactsAcceptClickedUseCase = get(),
            trackContactsPulledEventsUseCase = get(),
            trackInitLocalContactsImportedEventUseCase = get(),
            stopObservingLocalContactsUseCase = get(),
            fetchRemoteContactsUseCase = get(),
            updateFetchRemoteContactsClickedUseCase = get(),
            refreshContactsUseCase = get(),
            addNewRemoteContactsUseCase = get(),
            callCreator = get(),
            deleteRemoteContactsUseCase = get(),
            logger = get(),
            contactFilter = get(),
            isSelectedItemsSizeTooLarge = get(),
            isVoicemailNumberUseCase = get(),
            getExtensionUseCase = get()
        )
    }
    // This and SmsPurchaseViewModel are each resolved by their own class. Registering both does
    // not make them interchangeable.
    factory<ChatListViewModel>{
        // The constructor takes no runtime parameters, so any screen requesting ChatListViewModel
        // gets a fresh instance wired only from registered definitions.
        ChatListViewModel(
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
    // contactId is the only caller-supplied value. A request without parametersOf(contactId) fails
    // when Koin tries to destructure the missing parameter.
    factory<ContactDetailsViewModel> { (contactId: String) ->
        ContactDetailsViewModel(
            app = get(),
            contactId = contactId,
            callCreator = get(),
            copyToRemoteContactUseCase = get(),
            trackContactUseCase = get(),
            logger = get(),
            isVoicemailNumberUseCase = get(),
            getExtensionUseCase = get()
        )
    }
    // No runtime parameters; all six arguments are resolved from the graph on every request.
    factory<DialerViewModel> { DialerViewModel(
        callsRepo = get(),
        logger = get(),
        getAllContactPhoneNumbers = get(),
        callCreator = get(),
        playDialerSoundUseCase = get(),
        getRemoteContactsAcceptClickedUseCase = get(),
    ) }
    // Unlike SelectSubscriptionViewModel and ChatMessagesViewModel, which take reactiveBilling
    // from get(), this entry constructs ReactivePlayBilling from androidApplication(). That call
    // only works when Koin was started with an Android context, and each SignInViewModel gets a
    // distinct billing object.
    factory<SignInViewModel> { SignInViewModel(
        app = get(),
        logger = get(),
        loginUseCase = get(),
        updateVoicemailsUseCase = get(),
        getRecentCallsFromApiUseCase = get(),
        gatherLogsUseCase = get(),
        sendLogsUseCase = get(),
        gson = get(),
        getSubscriptionsListUseCase = get(),
        updatePaymentStatusUseCase = get(),
        deleteSignUpDataUseCase = get(),
        validateMJWithStoreUseCase = get(),
        // sign-in builds its own billing client instead of the shared one
        reactiveBilling = ReactivePlayBilling(androidApplication()),
        accountRepo = get(),
        iapUtility = get(),
        paidAppSignupService = get(),
    ) }
    // The smallest definition here, depending only on the logger.
    factory<SendLogsViewModel> { SendLogsViewModel(
        logger = get(),
    ) }
    // Expects parametersOf(model, contactEdit) in that order. The first value becomes
    // contactUiModel and the second becomes avatarEditAction.
    factory<EditContactViewModel> { (model: ContactUiModel, contactEdit: ContactEdit) ->
        EditContactViewModel(
            app = get(),
            contactUiModel = model,
            avatarEditAction = contactEdit,
            addNewRemoteContactUseCase = get(),
            deleteRemoteContactUseCase = get(),
            updateRemoteContactUseCase = get()
        )
    }
    // Shares the billing object registered in the graph through get(), in contrast to
    // SignInViewModel.
    factory<SelectSubscriptionViewModel> { SelectSubscriptionViewModel(
        app = get(),
        logger = get(),
        selectIdentityUseCase = get(),
        getRecentCallsFromApiUseCase = get(),
        logoutUseCase = get(),
        getCurrentCallsUseCase = get(),
        reactiveBilling = get(),
        gson = get(),
        gatherLogsUseCase = get(),
        sendLogsUseCase = get(),
    ) }
    // Both logout use cases are injected under their own names, so the graph must define both of
    // them for this view model to resolve.
    factory<DisabledAccountViewModel> { DisabledAccountViewModel(
        logoutUseCasemj4b = get(),
        logoutUseCasemjapp = get(),
    ) }
    // No runtime parameters; every dependency, including the call log repository and the
    // preference repository, comes from the graph.
    factory<CallRatingViewModel> { CallRatingViewModel(
        sendCallRatingUseCase = get(),
        meetRedirectToStoreCriteriaUseCase = get(),
        saveDateForSurveyUseCase = get(),
        callRatingPreferenceRepository = get(),
        accountRepo = get(),
        getCredentialsUseCase = get(),
        sendLogstoApiUsecase = get(),
        getApplicationInfoUseCase = get(),
        gatherLogsUseCase = get(),
        trackAccountDataUseCase = get(),
        callLogsRepo = get(),
        logger = get(),
    ) }
    // Resolves only the agreement-saving use case and the logger.
    factory<AgreementViewModel> { AgreementViewModel(
        saveAgreementAcceptedUseCase = get(),
        logger = get(),
    ) }
    // Depends on a single use case, trackAllRecentCallsUseCase, which RecentListTabViewModel also
    // requests.
    factory<CallLogFilterViewModel> { CallLogFilterViewModel(
        trackAllRecentCallsUseCase = get()
    ) }
    // Resolves the same trackAllRecentCallsUseCase type as CallLogFilterViewModel. Whether the two
    // view models get one shared object depends on how that use case itself is registered.
    factory<RecentListTabViewModel> { RecentListTabViewModel(
        trackAllRecentCallsUseCase = get(),
        deleteAllRecentCallsUseCase = get(),
        getAllContacts = get(),
        trackAccountDataUseCase = get(),
    ) }
    // Has the largest constructor after MainViewModel, and it takes no runtime parameters. The
    // call being shown is therefore found through the injected use cases, not through anything
    // passed at request time.
    factory<CallViewModel> { CallViewModel(
        app = get(),
        logger = get(),
        findFistContactByNumber = get(),
        holdCallUseCase = get(),
        hangUpCallUseCase = get(),
        toggleMuteMicrophoneUseCase = get(),
        sendDtmfUseCase = get(),
        getCurrentCallsUseCase = get(),
        switchCallToBluetoothUseCase = get(),
        routeCallToEarPieceUseCase = get(),
        routeCallToSpeakerUseCase = get(),
        setModeNormalUseCase = get(),
        playDialerSoundUseCase = get(),
        trackVoiceSourceUseCase = get(),
        swapCallsUseCase = get(),
        meetSurveyCriteriaUseCase = get(),
        isVoicemailNumberUseCase = get(),
        hasEarpieceUseCase = get(),
        setModeInCommunicationUseCase = get(),
        trackCurrentCallsUseCase = get(),
        trackMicrophoneStateUseCase = get(),
        trackBluetoothStateUseCase = get(),
        callRatingPreferenceRepository = get(),
        accountRepo = get(),
        saveTestCallDetailsUseCase = get()
    ) }
    // Built purely from the graph, with the voicemail mapper and tracking use cases resolved on
    // each request.
    factory<VoicemailViewModel> { VoicemailViewModel(
        trackAllVoicemailsUseCase = get(),
        voicemailUiModelMapper = get(),
        getExtensionUseCase = get(),
        callCreator = get(),
        trackUnheardVoicemails = get(),
        getAllContacts = get()
    ) }
    // No runtime parameters; the draft save, send and remove use cases are all injected here.
    factory<CreateNewMessageViewModel> { CreateNewMessageViewModel(
        trackAccountDataUseCase = get(),
        saveDraftMessageUseCase = get(),
        sendDraftedMessageUseCase = get(),
        getAllContactPhoneNumbers = get(),
        removeDraftMessageUseCase = get(),
        logger = get()
    ) }
    // Takes no runtime parameters, unlike ContactDetailsViewModel. Which call's details it shows
    // is therefore not set through this definition.
    factory<RecentCallDetailsViewModel> { RecentCallDetailsViewModel(
        app = get(),
        getRemoteContactsAcceptClickedUseCase = get(),
        findContactDisplayNameByNumber = get(),
        isVoicemailNumberUseCase = get(),
        callCreator = get(),
        getExtensionUseCase = get()
    ) }
    // Resolves a registration use case and a logout use case alongside the logger.
    factory<OrderProcessingViewModel> { OrderProcessingViewModel(
        logger = get(),
        registerDeviceUseCase = get(),
        logoutUseCase = get()
    ) }
    // BlockedNumbersViewModel and ExtensionBlockedNumbersViewModel are separate definitions with
    // different sources, orderApi versus addressBook. Requesting one never yields the other.
    factory<BlockedNumbersViewModel> { BlockedNumbersViewModel(
        blockNumbersmjAppRepository = get(),
        getAllContacts = get()
    ) }
    // Uses a blockNumbersRepository argument, while BlockedNumbersViewModel uses
    // blockNumbersmjAppRepository. The two are resolved as whatever types their constructors
    // declare.
    factory<ExtensionBlockedNumbersViewModel> { ExtensionBlockedNumbersViewModel(
        blockNumbersRepository = get(),
        getAllContacts = get()
    ) }
}

/**
 * Returns the same module value on every call, so loading it more than once hands Koin the same
 * definitions each time.
 */
object ViewModelModule { fun getModule() = appModule }
