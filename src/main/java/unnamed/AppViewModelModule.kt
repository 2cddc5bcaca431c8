/*
 * Builds one Koin module that registers each screen's view model as a factory, so every injection
 * request constructs a fresh instance. Each helper either wraps construction in a lambda taking a
 * Scope and a ParametersHolder, then passes the factory's own scope and parameters to it, or calls
 * get() directly inside the factory; the parameters are never read. Constructor arguments are
 * resolved by type from the rest of the Koin graph, so each dependency must be defined in another
 * loaded module or creation fails when the view model is first injected.
 */
package unnamed

import app.api.E911AddressPreferenceRepository
import app.api.UserApi
import app.iap.GetPurchaseIDFromApiUseCase as ConfigStore
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSubmitter
import app.logs2.LogsSource
import com.google.gson.Gson
import com.mj.callapp.ui.gui.chats.SmsPurchaseViewModel
import com.mj.callapp.ui.gui.chats.ChatMessagesViewModel
import com.mj.callapp.ui.gui.iap.IapViewModel
import com.mj.callapp.ui.gui.iap.SubscriptionViewModel
import com.mj.callapp.ui.gui.settings.SettingsViewModel
import com.mj.callapp.ui.gui.settings.Settings911ViewModel
import com.mj.callapp.ui.gui.settings.Edit911AddressViewModel
import com.mj.callapp.ui.gui.signup.AgreementViewModel
import com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel
import com.mj.callapp.ui.gui.signup.SignUpViewModel
import com.mj.callapp.ui.gui.troublereport.TroubleReportViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Built once when this top-level value is initialized; the module block runs the definition calls
 * at that point, not on each request.
 */
private val viewModelModule = module {
    defineViewModels() }

/**
 * Each call adds one factory definition, and Koin finds definitions by type, so the order of these
 * calls does not change what gets resolved.
 */
private fun Module.defineViewModels() {
    defineIapViewModel()
    defineTroubleReportViewModel()
    defineSettingsViewModel()
    defineSignupViewModel()
    defineVerifyViewModel()
    definePurchaseFlowViewModel()
    defineWelcomeViewModel()
    defineAccountSettingsViewModel()
    defineAboutViewModel()
    defineChatListViewModel()
    defineMessagesViewModel()
}

private fun Module.defineIapViewModel() {
    // The untyped scope.get() calls infer their type from IapViewModel's constructor parameter at
    // each position; the explicit type arguments pin the last two to ConfigStore, the import alias
    // for GetPurchaseIDFromApiUseCase, and to AnalyticsTracker.
    val createIapViewModel = { scope: Scope, _: ParametersHolder ->
        IapViewModel(scope.get(),
                scope.get(),
                scope.get(),  scope.get(), scope.get(),  scope.get<ConfigStore>(),  scope.get<AnalyticsTracker>())
    }
    // Inside factory, this is the resolving Scope and it is the caller's ParametersHolder, which
    // the lambda ignores.
    factory { createIapViewModel(this, it) }
}

private fun Module.defineTroubleReportViewModel() {
    val createTroubleReportViewModel = { scope: Scope, _: ParametersHolder ->
        TroubleReportViewModel(scope.get(), scope.get())
    }
    factory { createTroubleReportViewModel(this, it) }
}

private fun Module.defineSettingsViewModel() {
    // androidContext() throws unless Koin was started with an Android context, so
    // SettingsViewModel cannot be built without one.
    val createSettingsViewModel = { scope: Scope, _: ParametersHolder -> SettingsViewModel(scope.get(),
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.androidContext(), scope.get()) }
    factory { createSettingsViewModel(this, it) }
}

private fun Module.defineSignupViewModel() {
    val createSignupViewModel = { scope: Scope, _: ParametersHolder ->
        SignUpViewModel(scope.get(),
                scope.get(),
                scope.get(),  scope.get(), scope.get(),  scope.get<LogDataSubmitter>() ,  scope.get<LogsSource>() , scope.get(), scope.get<Gson>(), scope.get<AnalyticsTracker>(), scope.get(), scope.get(), scope.get())
    }
    factory { createSignupViewModel(this, it) }
}

private fun Module.defineVerifyViewModel() {
    val createVerifyViewModel = { scope: Scope, _: ParametersHolder ->
        SignUpSurveyViewModel(scope.get(),
                scope.get(),
                scope.get<E911AddressPreferenceRepository>(),
                scope.get<UserApi>(),
                scope.get<IssueLogFileProvider>(),
                scope.get<LogsSource>(),
                scope.get())
    }
    factory { createVerifyViewModel(this, it) }
}

private fun Module.definePurchaseFlowViewModel() {
    // The ParametersHolder is given a name here but is still unused; all ten arguments come from
    // the graph.
    val createPurchaseFlowViewModel = { scope: Scope, parameter: ParametersHolder ->
        SubscriptionViewModel(scope.get(),
                scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get() ,scope.get())
    }
    factory { createPurchaseFlowViewModel(this, it) }
}

private fun Module.defineWelcomeViewModel() {
    val createWelcomeViewModel = { scope: Scope, _: ParametersHolder -> AgreementViewModel(scope.get()) }
    factory { createWelcomeViewModel(this, it) }
}

private fun Module.defineAccountSettingsViewModel() {
    // Here get() is called on the factory's scope directly, with no wrapper lambda.
    factory { Settings911ViewModel(get(), get(), get(), get()) }
}

private fun Module.defineAboutViewModel() {
    // Takes no dependencies, so this definition resolves even when no other module is loaded.
    factory { Edit911AddressViewModel() }
}

private fun Module.defineChatListViewModel() {
    factory { SmsPurchaseViewModel(get(), get(), get()) }
}

private fun Module.defineMessagesViewModel() {
    factory { ChatMessagesViewModel(get(), get()) }
}

/**
 * The getter returns the same module object on every access.
 */
val PODAppViewModelModule: Module
    get() = viewModelModule
