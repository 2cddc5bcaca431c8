/*
 * Registers a Koin module that wires the account, authorization, sign-up, phone-number selection,
 * in-app purchase and recent-calls types to their implementations. A `single` definition builds
 * one shared instance the first time it is requested, and a `factory` definition builds a new one
 * on every request. Each definition is a lambda that Koin runs only on lookup, so the order of
 * declarations does not matter, but every type passed to `get` must be registered in some loaded
 * module. The purchase chain builds up in steps. `SubscriptionSignupDependencies` feeds
 * `SignUpPurchaseHandler` and `PurchaseSignUpService`, and `SubscriptionUpdateDependencies` feeds
 * `SubscriptionUpdateImpl`. Those two services are then combined into the callback registered as
 * `Function5`.
 */
package com.mj.callapp.di

import app.account.DeleteSignUpDataUseCase
import app.account.ClearCredentialsUseCase
import app.account.FullLogoutUseCase
import app.account.RefreshTokenUseCase
import app.account.RegisterAccountUseCase
import app.account.ResetAfterLogoutUseCase
import android.app.Activity
import android.content.Context
import android.net.Uri
import app.api.AccountApi
import app.api.AuthApi
import app.api.ConfigApi
import app.api.SipConfigurationRepository
import app.api.AgreementStatusRepository
import app.api.SessionApi as RefreshSessionRepository
import app.api.SignUpRepository
import app.api.StringStore
import app.api.UserApi
import billing.IapConverter
import block.BlockedCpnsQuery
import calls.BlockedNumbersUpdater
import calls.CallsSyncCommand
import calls.RecentCallsCountQuery
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.ralretra.android.paidappsignupscreens.AnalyticsLogger
import com.ralretra.android.paidappsignupscreens.data.LocationSelectionInterface
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.data.authorization.AccountLocalDataSource
import app.api.DatabaseManager
import com.mj.callapp.data.authorization.CanadianLocationDatabase as LocationDatabase
import com.mj.callapp.data.authorization.LocationRepository
import com.mj.callapp.data.authorization.RefreshSessionRepositoryImpl
import com.mj.callapp.data.authorization.SharedPreferencesAgreementStore
import com.mj.callapp.data.authorization.SignUpRepositoryImpl
import com.mj.callapp.data.authorization.AuthorizationRepository as StringStoreImpl
import com.mj.callapp.data.authorization.USLocationDatabase as UsLocationDatabase
import com.mj.callapp.data.authorization.ProvisioningAuthorizer
import app.account.AgreementRepository
import com.mj.callapp.data.authorization.datasource.AuthorizationLocalSource
import com.mj.callapp.data.authorization.datasource.CredentialsLocalDataSource
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.datasource.TokenLocalDataSource
import com.mj.callapp.data.authorization.datasource.AuthRemoteDataSourceImpl
import com.mj.callapp.data.authorization.datasource.RemoteAuthorizationApi
import com.mj.callapp.data.authorization.service.pojo.AuthorizationApi
import com.mj.callapp.data.authorization.service.pojo.AuthorizationRepository
import com.mj.callapp.data.authorization.service.pojo.AuthorizationService
import com.mj.callapp.data.authorization.service.pojo.PaidAppNumberSelector
import com.mj.callapp.data.authorization.service.pojo.ProvisionService
import com.mj.callapp.data.authorization.service.pojo.StandardSelectionImpl
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.ResultCallback
import com.mj.callapp.ui.gui.iap.IapAnalyticsLogger
import com.mj.callapp.ui.gui.iap.RetryReportLogger
import com.mj.callapp.ui.gui.signup.NumberAssignmentFlow
import com.mj.callapp.ui.gui.signup.PurchaseController
import com.mj.callapp.ui.gui.signup.PurchaseHandler
import com.mj.callapp.ui.gui.signup.PurchaseHandlerCallback
import com.mj.callapp.ui.gui.signup.PurchaseSignUpService
import com.mj.callapp.ui.gui.signup.SignUpPurchaseHandler
import com.mj.callapp.ui.gui.signup.SubscriptionSignupDependencies
import com.mj.callapp.ui.gui.signup.SubscriptionUpdateDependencies
import com.mj.callapp.ui.gui.signup.SubscriptionUpdateImpl
import com.mj.callapp.ui.gui.sms.CASmsPurchaseHandlerCallBack
import com.mj.callapp.ui.gui.troublereport.ReportUtility
import com.mj.callapp.ui.utils.AnalyticsTracker
import contacts.usecase.PushOutRemoteContacts
import app.device.info.DeviceInfoManager
import app.mapper.AccountDataMapper
import message.usecase.PurchaseResultSmsUseCase
import app.numbers.api.NumbersApi
import app.device.info.DeviceInfoManagerImpl
import app.recents.ui.RecentsTabOperations
import app.recents.ui.RecentsTabOperationsImpl
import app.sip.usecase.RecoverFromErrorUseCase
import app.auth.AccountDataStore
import app.auth.AgreementStore
import app.auth.CredentialsDataStore
import app.auth.KeyStoreHelper
import app.auth.TokenStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Definitions are looked up by the declared type in angle brackets, not by the implementation
 * class. Where `get()` has no type argument, Kotlin infers it from the constructor parameter it
 * fills.
 */
val koinModule = module {
    // As a single, one `TokenLocalDataSource` is shared, including the instance that `StringStore`
    // wraps below.
    single<AuthorizationLocalSource> {
        TokenLocalDataSource(get<TokenStore>())
    }

    // The untyped first `get()` resolves to whatever type the first parameter of
    // `AuthRemoteDataSourceImpl` declares.
    single<RemoteAuthorizationApi> {
        AuthRemoteDataSourceImpl(
            get(),
            get<Gson>()
        )
    }

    // This is a factory, so every lookup builds a fresh `CredentialsLocalDataSource`. Singletons
    // such as `AuthApi` and the session repository keep the instance they received when they were
    // first created.
    factory<DeviceLocalSource> {
        CredentialsLocalDataSource(
            get<CredentialsDataStore>(),
            get<KeyStoreHelper>()
        )
    }

    // This singleton takes ten collaborators. `UserApi` and `DeviceLocalSource` are factories, so
    // it holds the instances built at its own first resolution.
    single<AuthApi> {
        ProvisioningAuthorizer(
            get<ProvisionService>(),
            get<UserApi>(),
            get<SipConfigurationRepository>(),
            get<DeviceLocalSource>(),
            get<AccountApi>(),
            get<ResponseDecoder>(),
            get<AuthRequestBuilder>(),
            get<DatabaseManager>(),
            get<Gson>(),
            get<Context>()
        )
    }

    single<SignUpRepository> {
        SignUpRepositoryImpl(
            get<AuthorizationApi>(),
            get<ResponseDecoder>(),
            get<AuthRequestBuilder>(),
            get<IapConverter>()
        )
    }

    // Both location databases are singletons declared just below. Because lookup happens lazily,
    // they may appear after this definition.
    single<LocationSelectionInterface> {
        LocationRepository(
            get<NumbersApi>(),
            get<AuthRequestBuilder>(),
            get<UsLocationDatabase>(),
            get<LocationDatabase>()
        )
    }

    // There is one shared instance, used both by `LocationRepository` and by
    // `PaidAppNumberSelector`.
    single<UsLocationDatabase> {
        UsLocationDatabase()
    }

    single<LocationDatabase> {
        LocationDatabase()
    }

    // `androidContext()` returns the context passed when Koin was started. It throws if Koin was
    // started without one.
    single<PremiumNumberSelectionFactory>  {
        PaidAppNumberSelector(
            get<NumbersApi>(),
            get<ResponseDecoder>(),
            get<AuthRequestBuilder>(),
            get<UsLocationDatabase>(),
            androidContext(),
            get<RecoverFromErrorUseCase>()
        )
    }

    single<StandardNumberSelection> {
        StandardSelectionImpl(
            get<NumbersApi>(),
            get<ResponseDecoder>(),
            get<AuthRequestBuilder>(),
            get<RecoverFromErrorUseCase>(),
            androidContext()
        )
    }

    // This is a factory, so each caller receives its own `DeviceInfoManagerImpl`.
    factory<DeviceInfoManager> {
        DeviceInfoManagerImpl(androidContext())
    }

    // `AccountDataMapper` is constructed directly here rather than resolved from the container. As
    // a result, each `UserApi` gets its own mapper.
    factory<UserApi> {
        AccountLocalDataSource(
            get<Context>(),
            get<AccountDataStore>(),
            AccountDataMapper()
        )
    }


    factory<AgreementStatusRepository> {
        SharedPreferencesAgreementStore(
            get<Context>(),
            get<AgreementStore>()
        )
    }

    // This is registered under `AgreementRepository`'s own class, with its single argument type
    // inferred from the constructor.
    factory { AgreementRepository(get()) }


    // This is the `service.pojo` `AuthorizationRepository`, which is not the same class as the one
    // aliased to `StringStoreImpl`. As a factory, it gives each dependent a new instance.
    factory<AuthorizationService>{
        AuthorizationRepository(
            get<NumbersApi>(),
            get<ResponseDecoder>(),
            get<AuthRequestBuilder>(),
            get<IapConverter>()
        )
    }

    // Because of the import alias, this is registered under `app.api.SessionApi`. Callers must
    // therefore request `SessionApi` to obtain it.
    single<RefreshSessionRepository> {
        RefreshSessionRepositoryImpl(
            get<AuthApi>(),
            get<DeviceLocalSource>(),
            get<UserApi>(),
            get<ResetAfterLogoutUseCase>(),
            get<Context>()
        )
    }

    // `StringStoreImpl` is an import alias for
    // `com.mj.callapp.data.authorization.AuthorizationRepository`.
    single<StringStore> {
        StringStoreImpl(
            get<AuthorizationLocalSource>()
        )
    }

    // Koin keys definitions by class, so the star-projected arguments play no part in lookup. Any
    // request for a `Function5` returns this `PurchaseHandlerCallback`.
    single<Function5<*,*,*,*,*,*>> {
        PurchaseHandlerCallback(
            get<PurchaseHandler>(),
            get<PurchaseController>()
        )
    }

    // The fifth argument is an untyped `get()` whose type comes from the constructor. The same
    // instance is passed to both `SignUpPurchaseHandler` and `PurchaseSignUpService`.
    single<SubscriptionSignupDependencies> {
        SubscriptionSignupDependencies(
            get<AuthorizationService>(),
            get<ReactivePlayBilling>(),
            get<RegisterAccountUseCase>(),
            get<ReportUtility>(),
            get(),
            get<Gson>(),
            get<AnalyticsTracker>()
        )
    }

    // The second argument is resolved by type inference from the `SubscriptionUpdateDependencies`
    // constructor.
    single<SubscriptionUpdateDependencies> {
        SubscriptionUpdateDependencies(
            get<FullLogoutUseCase>(),
            get(),
            get<CallsSyncCommand>(),
            get<PushOutRemoteContacts>(),
            get<UserApi>()
        )
    }

    // This single is shared by `PurchaseSignUpService` and `SubscriptionUpdateImpl`, so both
    // services work through the same handler.
    single<SignUpPurchaseHandler> {
        SignUpPurchaseHandler(
            get<SubscriptionSignupDependencies>()
        )
    }

    // `PurchaseSignUpService` is one of the two arguments that `PurchaseHandlerCallback` receives.
    single<PurchaseHandler>{
        PurchaseSignUpService(
            get<SignUpPurchaseHandler>(),
            get<SubscriptionSignupDependencies>()
        )
    }

    // `SubscriptionUpdateImpl` is the other argument combined into `PurchaseHandlerCallback`.
    single<PurchaseController>{
        SubscriptionUpdateImpl(
            get<SignUpPurchaseHandler>(),
            get<SubscriptionUpdateDependencies>()
        )
    }

    single<AnalyticsLogger> {
        IapAnalyticsLogger(get<AnalyticsTracker>())
    }

    // `NumberAssignmentFlow` is registered under a suspend function type that takes an `Activity`.
    // Callers therefore invoke it as a function from a coroutine, not by its class name.
    single<suspend (Activity) -> Unit> {
        NumberAssignmentFlow(
            get<RegisterAccountUseCase>(),
            get<CallsSyncCommand>(),
            get<PushOutRemoteContacts>(),
            get<UserApi>(),
            get<AnalyticsTracker>(),
            get<ClearCredentialsUseCase>()
        )
    }

    // `RetryReportLogger` is exposed only through the `ResultCallback` type.
    single<ResultCallback> {
        RetryReportLogger(
            get<AnalyticsTracker>()
        )
    }

    // As with `Function5` above, lookup uses only the `Function6` class, so the spelled-out type
    // arguments do not distinguish this definition. The fourth constructor argument is an untyped
    // `get()` inferred from `CASmsPurchaseHandlerCallBack`.
    single <Function6<Activity,String,com.mj.callapp.ui.gui.sms.CASmsPurchaseType,com.android.billingclient.api.ProductDetails,String,String,kotlinx.coroutines.flow.Flow<Result<String>>>> {
        CASmsPurchaseHandlerCallBack(
            get<ReactivePlayBilling>(),
            get<AnalyticsTracker>(),
            get<ConfigApi>(),
            get(),
            get<Gson>(),
            get<PurchaseResultSmsUseCase>(),
            get<DeleteSignUpDataUseCase>(),
            get<RefreshTokenUseCase>(),
            get<UserApi>(),
            get<ReportUtility>()
        )
    }

    // This takes three query and updater collaborators. The trailing comma after the last argument
    // is valid Kotlin.
    single<RecentsTabOperations> {
        RecentsTabOperationsImpl(
            get<BlockedCpnsQuery>(),
            get<RecentCallsCountQuery>(),
            get<BlockedNumbersUpdater>(),
        )
    }
}
