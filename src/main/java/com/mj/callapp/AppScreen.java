/*
 * Enumerates screens, activities and other app components as constants, spanning sign-up, sign-in,
 * subscription, calling, messaging, settings and payment flows. It also keeps a cached list of all
 * entries.
 */
package com.mj.callapp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppScreen {
    /**
     * Ordinals follow this declaration order, so constants appended at the end leave existing
     * ordinals unchanged while insertions shift them.
     */
    SignUpEmailScreen,
    LocationSettingsScreen,
    LocationWarningScreen,
    AgreementScreen,
    IncomingCallScreen,
    CallScreen,
    ConversationScreen,
    NewConversationScreen,
    ContactDetailsScreen,
    VoicemailScreen,
    CallLogsScreen,
    DialerScreen,
    ContactListScreen,
    ConversationListScreen,
    SelectSubscriptionScreen,
    SignInScreen,
    ForgotPasswordScreen,
    ManageSubscriptionScreen,
    SubscriberAgreementScreen,
    EmailValidationScreen,
    PasswordScreen,
    MainActivityScreen,
    BaseActivityReProvision,
    SettingsScreen,
    InitActivity,
    SignInError,
    MelvaNixWithRateScreen,
    MelvaNixWithOpinionScreen,
    CASmsPurchaseScreen,
    ChatHostScreen,
    DtmfCallScreen,
    ForgotPasswordErrorScreen,
    ForgotPasswordSummaryScreen,
    SignInAgreementScreen,
    SelectSubscriptionNumberScreen,
    SelectSubscriptionSummaryScreen,
    TimerScreen,
    ResetPasswordScreen,
    SelectSubscriptionErrorScreen,
    PhoneListFragment,
    MessageListActivity,
    CanadianSMSPurchaseScreen,
    E911SettingsScreen,
    NumberSelectionScreen,
    ActivityLifeCycleObserver,
    SignUpSurveyScreen,
    MakePaymentScreen;

    /**
     * Created once from values() at class load; getEntries() hands out this same read-only list on
     * every call.
     */
    private static final EnumEntries<AppScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AppScreen> getEntries() {
        return $ENTRIES;
    }
}
