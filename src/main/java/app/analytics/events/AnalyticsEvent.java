/*
 * Gives each analytics event a fixed string key, returned by getValue(); getEntries() hands out
 * the constants as an EnumEntries list that is built once from values() when the enum initializes,
 * in declaration order.
 */
package app.analytics.events;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEvent {

    SIP_REGISTRATION_ACCESS_DENIED("sip_registration_access_denied"),


    SIP_RE_SYNC("sip_re_sync"),


    SIP_CALL_ACCESS_DENIED("sip_call_access_denied"),


    SIP_MESSAGE_ACCESS_DENIED("sip_message_access_denied"),
    /**
     * Keys are written out for each constant rather than taken from its name; this key contains
     * "provision", which the constant name does not.
     */
    BACKGROUND_WORKER_WITH_LOC("background_provision_worker_with_loc"),
    BACKGROUND_WORKER_WITHOUT_LOC("background_provision_worker_without_loc"),
    MESSAGES_SMS_STATE_ONE("messages_sms_state_one"),
    MAIN_ACTIVITY_SMS_STATE_ONE("main_activity_sms_state_one"),
    SUBSCRIPTION_TRANSITION("subscription_transition"),
    CS_PURCHASE("cs_purchase"),
    SETTINGS_911_EDIT("settings_911_edit"),
    SETTINGS_REFRESH_BUTTON("settings_refresh_button"),
    CA_SMS_RENEW("ca_sms_renew"),
    /**
     * This is the only key that uses hyphens instead of underscores, so it must be matched exactly
     * as "app-launch".
     */
    APP_LAUNCH("app-launch"),
    MANAGE_SUBSCRIPTION_OUT_OF_BAND("manage_subscription_out_of_band"),
    INTERACTIVE_SIGN_IN("interactive_sign_in"),
    /**
     * The key sent for PENDING_TRANS_SUBS is "pending_trans_sign_in", which is not the constant's
     * own name.
     */
    PENDING_TRANS_SUBS("pending_trans_sign_in"),

    ASSIGN_NUMBER_API("assign_number_api"),
    SELECT_SUBSCRIPTION("select_subscription"),
    PROVISION_AFTER_TIMEOUT_WITH_LOC("provision_after_profile_timeout_with_loc"),
    PROVISION_AFTER_TIMEOUT_WITH_OUT_LOC("provision_after_profile_timeout_without_loc"),
    BACKGROUND_TO_FOREGROUND_PROVISION("background_to_foreground_provision"),
    NEW_PURCHASE("new_purchase"),
    UPGRADE_NAV("upgrade_nav"),
    UPGRADE("upgrade"),
    PURCHASE_BUTTON("purchase_button"),
    SIGNUP("signup"),

    PENDING_TRANS_IN_APP("pending_trans_in_app"),


    TRANSITION("transition"),


    REFRESH_TOKEN("refresh_token");

    private static final EnumEntries<AnalyticsEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    /**
     * Stores the key unchanged, and nothing checks that keys differ; as written, no two constants
     * share a key.
     */
    AnalyticsEvent(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AnalyticsEvent> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
