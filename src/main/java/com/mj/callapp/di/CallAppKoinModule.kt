/*
 * Registers the app's use case classes with Koin so they can be injected by their own class type.
 * Each factoryOf takes a constructor reference and, whenever an instance is asked for, calls that
 * constructor with get() for every parameter. Every parameter type must therefore have a
 * definition in some loaded module. Nothing is created when the module loads, so a parameter type
 * with no definition throws only at the moment that use case is requested, and the order of
 * entries has no effect on resolution.
 */
package com.mj.callapp.di

import app.account.GenerateEmailCodeUseCase
import app.account.AccountDataObservableUseCase
import app.account.DeleteSignUpDataUseCase
import app.account.AccountIdUseCase
import app.account.ClearAccountDataUseCase
import app.account.AccountRefreshUseCase
import app.account.AccountSubscriptionsListUseCase
import app.account.AccountSubscriptionsStreamUseCase
import app.account.AccountSubscriptionsUseCase
import app.account.AccountTokenUseCase
import app.account.AddDeviceUseCase
import app.account.SetAgreementStatusUseCase
import app.account.AuthorizationCodeUseCase
import app.account.AuthorizationTokenUseCase
import app.account.CallsUseCase
import app.account.ClearAccountStateUseCase
import app.account.ClearAllDataUseCase
import app.account.ClearAuthorizationUseCase
import app.account.ClearCredentialsUseCase
import app.account.ClearSipCredentialsUseCase
import app.account.FullLogoutUseCase
import app.account.GetCredentialsUseCase
import app.account.LoginUseCase
import app.account.LogoutApiUseCase
import app.account.LogoutUseCase
import app.account.SaveAgreementUrlUseCase
import app.account.PurchaseListUseCase
import app.account.ReceiptSubmitUseCase
import app.account.RefreshTokenUseCase
import app.account.RegisterAccountUseCase
import app.account.GetAreaCodePrefixesUseCase
import app.account.ResetAfterLogoutUseCase
import app.account.SaveNumbersInfoUseCase
import app.account.SendVerificationEmailUseCase
import app.account.FetchSignUpDataUseCase
import app.account.SignUpPurchaseUseCase
import app.account.CreateAccountUseCase
import app.account.ReserveNumberUseCase
import app.account.CheckUserUseCase
import app.account.SipCredentialsObservableUseCase
import app.account.SipCredentialsSaveUseCase
import app.account.SipCredentialsStreamUseCase
import app.account.SmsListUseCase
import app.account.SmsMessagesUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.account.VerifyCodeUseCase
import app.account.VerifyEmailCodeUseCase
import app.cnam.ClearCnamCacheUseCase
import app.cnam.GetCnamUseCase
import app.cnam.SetLocalCnamUseCase
import app.iap.GetIapProductsListFromApiUseCase
import app.iap.GetPurchaseIDFromApiUseCase
import app.iap.SubscriptionTransitionUseCase
import app.sip.usecase.AcceptCallUseCase
import app.sip.usecase.BaseRegisterSipUseCase
import app.sip.usecase.CancelCallUseCase
import app.sip.usecase.CreateCallUseCase
import app.sip.usecase.DisconnectSipUseCase
import app.sip.usecase.ToggleMuteMicrophoneUseCase
import app.sip.usecase.FormatCurrencyUseCase
import app.sip.usecase.HangupCallUseCase
import app.sip.usecase.HoldAndAcceptNextCallUseCase
import app.sip.usecase.HoldCallUseCase
import app.sip.usecase.ObserveCallStateUseCase
import app.sip.usecase.ObserveCallsUseCase
import app.sip.usecase.ObserveCountUseCase
import app.sip.usecase.ObserveSipConnectionUseCase
import app.sip.usecase.RecoverFromErrorUseCase
import app.sip.usecase.RegisterSipUseCase
import app.sip.usecase.RegisterSipWithSmsUseCase
import app.sip.usecase.ReinviteCallUseCase
import app.sip.usecase.RejectAndAcceptNextCallUseCase
import app.sip.usecase.RejectCallUseCase
import app.sip.usecase.SaveEnticeBlobUseCase
import app.sip.usecase.SaveSipConfigurationUseCase
import app.sip.usecase.SendDtmfUseCase
import app.sip.usecase.NotifyKeyEventUseCase
import app.sip.usecase.SipConfigurationProvider
import app.sip.usecase.SipStatusProvider
import app.sip.usecase.SwapCallUseCase
import app.voicemail.VoicemailEnableSetterAltImpl
import app.voicemail.VoicemailEnableSetterImpl
import app.voicemail.VoicemailStateSourceImpl
import app.voicemail.usecases.DeleteVoicemailAtUseCase
import app.voicemail.usecases.DeleteVoicemailUseCase
import app.voicemail.usecases.GetAllVoicemailsUseCase
import app.voicemail.usecases.GetPlayerDurationUseCase
import app.voicemail.usecases.GetPlayerPositionUseCase
import app.voicemail.usecases.GetPlayerStateUseCase
import app.voicemail.usecases.GetUnheardCounterUseCase
import app.voicemail.usecases.GetVoicemailsUseCase
import app.voicemail.usecases.IncrementUnheardCounterUseCase
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import app.voicemail.usecases.IsPlayingUseCase
import app.voicemail.usecases.MarkAllAsHeardUseCase
import app.voicemail.usecases.PausePlayerUseCase
import app.voicemail.usecases.PlayVoicemailUrlUseCase
import app.voicemail.usecases.RefreshVoicemailsUseCase
import app.voicemail.usecases.ResetPlayerUseCase
import app.voicemail.usecases.StartPlayerUseCase
import app.voicemail.usecases.StopPlayerUseCase
import billing.IapOutOfBandNotificationUseCase
import block.BlockedCpnsQuery
import block.BlockedNumberBlocker
import block.BlockedNumbersQuery
import block.CallBlockEnableCommand
import block.CallBlockStatusQuery
import block.CpnBlocker
import block.CpnUnblocker
import block.NumberBlocker
import calls.AnonymousBlockSetter
import calls.BlockedNumbersUpdater
import calls.CallDeleter
import calls.CallRemover
import calls.CallSeenMarker
import calls.CallStatsAdder
import calls.CallStatusQuery
import calls.CallTimeUpdater
import calls.CallsClearCommand
import calls.CallsCountQuery
import calls.CallsDeleteAllCommand
import calls.CallsDeleter
import calls.CallsFlagSetter
import calls.CallsListQuery
import calls.CallsSyncCommand
import calls.RecentCallDeleter
import calls.RecentCallsClearCommand
import calls.RecentCallsCountQuery
import contacts.usecase.BatchContactUpdate
import contacts.usecase.ClearContactsUseCase
import contacts.usecase.DeleteContactUseCase
import contacts.usecase.GetAllContacts
import contacts.usecase.GetContactByNumberUseCase
import contacts.usecase.GetContactsByIds
import contacts.usecase.GetContactsIdsCountUseCase
import contacts.usecase.GetContactsUseCase
import contacts.usecase.InitContacts
import contacts.usecase.InitContactsSilently
import contacts.usecase.IsContactsEmpty
import contacts.usecase.ObserveContactsEnabled
import contacts.usecase.ObserveSyncProgress
import contacts.usecase.ObserveSyncStatus
import contacts.usecase.PullAllRemoteContacts
import contacts.usecase.PullRemoteContacts
import contacts.usecase.PurgeCacheUseCase
import contacts.usecase.PushOutRemoteContacts
import contacts.usecase.RefreshContacts
import contacts.usecase.RefreshDeviceContacts
import contacts.usecase.ResetContacts
import contacts.usecase.SaveContactAvatar
import contacts.usecase.SearchContactsByNumber
import contacts.usecase.SearchOrCreateContact
import contacts.usecase.SetAutoSync
import contacts.usecase.UpdateContactAvatar
import contacts.usecase.UpdateContactUseCase
import message.usecase.ClearMessagesUseCase
import message.usecase.ConversationCountUseCase
import message.usecase.DeleteAllMessagesUseCase
import message.usecase.DeleteConversationsUseCase
import message.usecase.DeleteMessagesUseCase
import message.usecase.GetAllMessagesUseCase
import message.usecase.GetConversationMessagesUseCase
import message.usecase.GetMessagesForDidUseCase
import message.usecase.GetMessagesUseCase
import message.usecase.GetSmsConfirmationUseCase
import message.usecase.MarkConversationReadUseCase
import message.usecase.MessageCountUseCase
import message.usecase.PurchaseResultSmsUseCase
import message.usecase.SaveDraftMessageUseCase
import message.usecase.SaveMessageUseCase
import message.usecase.SaveMessagesUseCase
import message.usecase.SendConfirmationMessageUseCase
import message.usecase.SendMessageUseCase
import message.usecase.SendPendingMessagesUseCase
import message.usecase.SetMessagesReadUseCase
import push.PushTokenQuery
import push.PushTokenSaver
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.account.GetAgreementUrlUseCase
import app.account.SaveSignUpDataUseCase
import app.voicemail.usecases.VoicemailCacheSizeUseCase
import message.usecase.UpdateSmsSettingUseCase
import app.feature.DndSettingsUpdater

/**
 * The app's use cases (account, SIP, calls, contacts, messages, voicemail, blocking, CNAM, IAP,
 * push token). Each is a factory: every request gets a new instance over the shared repositories.
 */
object CallAppKoinModule {

    fun getModule(): Module = module {
        // factoryOf(::GenerateEmailCodeUseCase) is shorthand for a factory that calls the
        // constructor with one get() per parameter, each matched by the parameter's type.
        factoryOf(::GenerateEmailCodeUseCase)
        // The key is the class itself. No bind or qualifier is given, so a request for an
        // interface that DndSettingsUpdater implements does not reach this entry.
        factoryOf(::DndSettingsUpdater)
        factoryOf(::AccountDataObservableUseCase)
        factoryOf(::DeleteSignUpDataUseCase)
        // Koin keeps no reference to factory objects, so whoever receives an AccountIdUseCase owns
        // it, and it is reclaimed along with its holder.
        factoryOf(::AccountIdUseCase)
        factoryOf(::ClearAccountDataUseCase)
        factoryOf(::AccountRefreshUseCase)
        factoryOf(::AccountSubscriptionsListUseCase)
        factoryOf(::AccountSubscriptionsStreamUseCase)
        // AccountSubscriptionsUseCase and its List and Stream variants are three separate keys,
        // and each type name resolves to its own constructor only.
        factoryOf(::AccountSubscriptionsUseCase)
        factoryOf(::AccountTokenUseCase)
        factoryOf(::AddDeviceUseCase)
        factoryOf(::SetAgreementStatusUseCase)
        factoryOf(::GetAgreementUrlUseCase)
        factoryOf(::AuthorizationCodeUseCase)
        factoryOf(::AuthorizationTokenUseCase)
        // If a constructor parameter here names another class from this module, that parameter
        // gets a fresh instance built the same way, so a whole chain of use cases is rebuilt on
        // each request.
        factoryOf(::CallsUseCase)
        factoryOf(::ClearAccountStateUseCase)
        factoryOf(::ClearAllDataUseCase)
        factoryOf(::ClearAuthorizationUseCase)
        factoryOf(::ClearCredentialsUseCase)
        factoryOf(::ClearSipCredentialsUseCase)
        // Resolved lazily like every entry: a missing dependency shows up as a Koin exception on
        // the first get, not when the app starts.
        factoryOf(::FullLogoutUseCase)
        factoryOf(::GetCredentialsUseCase)
        factoryOf(::LoginUseCase)
        factoryOf(::LogoutApiUseCase)
        factoryOf(::LogoutUseCase)
        factoryOf(::SaveAgreementUrlUseCase)
        factoryOf(::PurchaseListUseCase)
        factoryOf(::ReceiptSubmitUseCase)
        factoryOf(::RefreshTokenUseCase)
        // Entries carry no qualifier, so a second unnamed definition of RegisterAccountUseCase in
        // another loaded module would compete with this one under Koin's override setting.
        factoryOf(::RegisterAccountUseCase)
        factoryOf(::GetAreaCodePrefixesUseCase)
        factoryOf(::ResetAfterLogoutUseCase)
        factoryOf(::SaveNumbersInfoUseCase)
        factoryOf(::SendVerificationEmailUseCase)
        factoryOf(::FetchSignUpDataUseCase)
        factoryOf(::SignUpPurchaseUseCase)
        factoryOf(::CreateAccountUseCase)
        factoryOf(::ReserveNumberUseCase)
        // Position within the block changes nothing; SaveSignUpDataUseCase and
        // GetAgreementUrlUseCase resolve the same wherever they are listed.
        factoryOf(::SaveSignUpDataUseCase)
        factoryOf(::CheckUserUseCase)
        factoryOf(::SipCredentialsObservableUseCase)
        factoryOf(::SipCredentialsSaveUseCase)
        factoryOf(::SipCredentialsStreamUseCase)
        factoryOf(::SmsListUseCase)
        factoryOf(::SmsMessagesUseCase)
        factoryOf(::TrackCredentialsPresenceUseCase)
        factoryOf(::VerifyCodeUseCase)
        // Last of the app.account entries, and it still needs every one of its constructor
        // parameter types defined somewhere among the started modules.
        factoryOf(::VerifyEmailCodeUseCase)

        // The push token query and saver are separate keys, so a class taking both receives one
        // new object of each.
        factoryOf(::PushTokenQuery)
        factoryOf(::PushTokenSaver)

        // The entries from here to SwapCallUseCase come from app.sip.usecase. Injecting one into a
        // long-lived object keeps that single instance for the holder's whole life, since only new
        // requests build new objects.
        factoryOf(::AcceptCallUseCase)
        // BaseRegisterSipUseCase, RegisterSipUseCase and RegisterSipWithSmsUseCase are three keys,
        // and asking for the base type never yields either of the other two.
        factoryOf(::BaseRegisterSipUseCase)
        factoryOf(::CancelCallUseCase)
        factoryOf(::CreateCallUseCase)
        factoryOf(::DisconnectSipUseCase)
        factoryOf(::ToggleMuteMicrophoneUseCase)
        factoryOf(::FormatCurrencyUseCase)
        factoryOf(::HangupCallUseCase)
        factoryOf(::HoldAndAcceptNextCallUseCase)
        factoryOf(::HoldCallUseCase)
        factoryOf(::ObserveCallStateUseCase)
        factoryOf(::ObserveCallsUseCase)
        factoryOf(::ObserveCountUseCase)
        factoryOf(::ObserveSipConnectionUseCase)
        // A constructor that throws makes the Koin request fail, with the error wrapped in an
        // instance creation exception.
        factoryOf(::RecoverFromErrorUseCase)
        factoryOf(::RegisterSipUseCase)
        factoryOf(::RegisterSipWithSmsUseCase)
        factoryOf(::ReinviteCallUseCase)
        factoryOf(::RejectAndAcceptNextCallUseCase)
        factoryOf(::RejectCallUseCase)
        factoryOf(::SaveEnticeBlobUseCase)
        factoryOf(::SaveSipConfigurationUseCase)
        factoryOf(::SendDtmfUseCase)
        factoryOf(::NotifyKeyEventUseCase)
        // Nothing in this module caches what SipConfigurationProvider or SipStatusProvider
        // compute, so any sharing has to come from the objects they are given.
        factoryOf(::SipConfigurationProvider)
        factoryOf(::SipStatusProvider)
        factoryOf(::SwapCallUseCase)

        // These entries come from the calls package. CallDeleter, CallRemover, CallsDeleter and
        // RecentCallDeleter are four distinct keys, each resolved only by its exact class.
        factoryOf(::AnonymousBlockSetter)
        factoryOf(::BlockedNumbersUpdater)
        factoryOf(::CallDeleter)
        factoryOf(::CallRemover)
        factoryOf(::CallSeenMarker)
        factoryOf(::CallStatsAdder)
        factoryOf(::CallStatusQuery)
        factoryOf(::CallTimeUpdater)
        factoryOf(::CallsClearCommand)
        factoryOf(::CallsCountQuery)
        factoryOf(::CallsDeleteAllCommand)
        factoryOf(::CallsDeleter)
        factoryOf(::CallsFlagSetter)
        factoryOf(::CallsListQuery)
        factoryOf(::CallsSyncCommand)
        factoryOf(::RecentCallDeleter)
        factoryOf(::RecentCallsClearCommand)
        factoryOf(::RecentCallsCountQuery)

        // These entries come from contacts.usecase. InitContacts and InitContactsSilently are
        // separate keys, so each injection site picks one explicitly.
        factoryOf(::BatchContactUpdate)
        factoryOf(::ClearContactsUseCase)
        factoryOf(::DeleteContactUseCase)
        factoryOf(::GetAllContacts)
        factoryOf(::GetContactByNumberUseCase)
        factoryOf(::GetContactsByIds)
        factoryOf(::GetContactsIdsCountUseCase)
        factoryOf(::GetContactsUseCase)
        factoryOf(::InitContacts)
        factoryOf(::InitContactsSilently)
        factoryOf(::IsContactsEmpty)
        factoryOf(::ObserveContactsEnabled)
        // ObserveSyncProgress and ObserveSyncStatus are new objects per request too, so two
        // screens asking for one get two objects, and anything they stream is shared only through
        // what their constructors receive.
        factoryOf(::ObserveSyncProgress)
        factoryOf(::ObserveSyncStatus)
        factoryOf(::PullAllRemoteContacts)
        factoryOf(::PullRemoteContacts)
        factoryOf(::PurgeCacheUseCase)
        factoryOf(::PushOutRemoteContacts)
        factoryOf(::RefreshContacts)
        factoryOf(::RefreshDeviceContacts)
        factoryOf(::ResetContacts)
        factoryOf(::SaveContactAvatar)
        factoryOf(::SearchContactsByNumber)
        factoryOf(::SearchOrCreateContact)
        factoryOf(::SetAutoSync)
        factoryOf(::UpdateContactAvatar)
        factoryOf(::UpdateContactUseCase)

        // These entries come from message.usecase and are keyed by class like the rest, so
        // SaveMessageUseCase and SaveMessagesUseCase are distinct keys.
        factoryOf(::ClearMessagesUseCase)
        factoryOf(::ConversationCountUseCase)
        factoryOf(::DeleteAllMessagesUseCase)
        factoryOf(::DeleteConversationsUseCase)
        factoryOf(::DeleteMessagesUseCase)
        factoryOf(::GetAllMessagesUseCase)
        factoryOf(::GetConversationMessagesUseCase)
        factoryOf(::GetMessagesForDidUseCase)
        factoryOf(::GetMessagesUseCase)
        factoryOf(::GetSmsConfirmationUseCase)
        factoryOf(::MarkConversationReadUseCase)
        factoryOf(::MessageCountUseCase)
        factoryOf(::PurchaseResultSmsUseCase)
        factoryOf(::SaveDraftMessageUseCase)
        factoryOf(::SaveMessageUseCase)
        factoryOf(::SaveMessagesUseCase)
        factoryOf(::SendConfirmationMessageUseCase)
        factoryOf(::SendMessageUseCase)
        factoryOf(::SendPendingMessagesUseCase)
        factoryOf(::SetMessagesReadUseCase)
        // UpdateSmsSettingUseCase is imported apart from the other message imports, but
        // registration does not depend on import order.
        factoryOf(::UpdateSmsSettingUseCase)

        factoryOf(::DeleteVoicemailAtUseCase)
        factoryOf(::DeleteVoicemailUseCase)
        factoryOf(::GetAllVoicemailsUseCase)
        // GetPlayerStateUseCase, StartPlayerUseCase and the other player entries are each built
        // anew, so state shared between two of them can only come through their constructor
        // parameters or static data.
        factoryOf(::GetPlayerDurationUseCase)
        factoryOf(::GetPlayerPositionUseCase)
        factoryOf(::GetPlayerStateUseCase)
        // GetUnheardCounterUseCase and IncrementUnheardCounterUseCase are separate objects per
        // request, so a count they both see has to be held by something they receive.
        factoryOf(::GetUnheardCounterUseCase)
        factoryOf(::GetVoicemailsUseCase)
        factoryOf(::IncrementUnheardCounterUseCase)
        factoryOf(::IsPhoneNumberMatchUseCase)
        factoryOf(::IsPlayingUseCase)
        factoryOf(::MarkAllAsHeardUseCase)
        factoryOf(::PausePlayerUseCase)
        factoryOf(::PlayVoicemailUrlUseCase)
        factoryOf(::RefreshVoicemailsUseCase)
        factoryOf(::ResetPlayerUseCase)
        factoryOf(::StartPlayerUseCase)
        factoryOf(::StopPlayerUseCase)
        factoryOf(::VoicemailCacheSizeUseCase)

        // VoicemailEnableSetterAltImpl and VoicemailEnableSetterImpl are registered under their
        // own class names only, so a parameter typed with an interface they share finds neither
        // through these entries.
        factoryOf(::VoicemailEnableSetterAltImpl)
        factoryOf(::VoicemailEnableSetterImpl)
        factoryOf(::VoicemailStateSourceImpl)

        // These entries come from the block package. CpnBlocker, CpnUnblocker, NumberBlocker and
        // BlockedNumberBlocker are four independent keys.
        factoryOf(::BlockedCpnsQuery)
        factoryOf(::BlockedNumberBlocker)
        factoryOf(::BlockedNumbersQuery)
        factoryOf(::CallBlockEnableCommand)
        factoryOf(::CallBlockStatusQuery)
        factoryOf(::CpnBlocker)
        factoryOf(::CpnUnblocker)
        factoryOf(::NumberBlocker)

        // SetLocalCnamUseCase and ClearCnamCacheUseCase get new objects each time, so any cache
        // they touch is held by a dependency, such as the single CnamRepository if they take one.
        factoryOf(::ClearCnamCacheUseCase)
        factoryOf(::GetCnamUseCase)
        factoryOf(::SetLocalCnamUseCase)

        // Every parameter of these entries must resolve by type; for example, IapRepository is
        // defined in ApiModule as a single, if any of these asks for it.
        factoryOf(::GetIapProductsListFromApiUseCase)
        factoryOf(::GetPurchaseIDFromApiUseCase)
        factoryOf(::SubscriptionTransitionUseCase)

        // IapOutOfBandNotificationUseCase comes from the billing package and is the last entry.
        // Adding a use case means adding its own factoryOf line, since nothing here scans for
        // classes.
        factoryOf(::IapOutOfBandNotificationUseCase)
    }
}
