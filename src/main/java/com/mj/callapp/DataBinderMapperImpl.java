/*
 * Creates the data-binding object for an inflated view by reading the layout name from the view's
 * tag and building the matching binding class by reflection. LAYOUTS is copied once into the
 * BINDINGS map when the class loads. Both getDataBinder and getLayoutId pass the tag through
 * layoutName, so the same tag formats are accepted in both places. getLayoutId then reads the
 * layout's resource id from R.layout by field name. Other binding ids map to no name, and view
 * arrays get no binding.
 */
package com.mj.callapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the app's binding layouts to their binding classes. The root view of an inflated binding
 * layout carries the tag "layout/NAME_0" (or "layout-QUALIFIERS/NAME_0"); NAME selects the class,
 * which is built with its (DataBindingComponent, View) constructor. An alias of a layout inflates
 * the same file, so its views carry the same tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The trailing dot matters: the table's simple class names are added straight after it to form
     * the fully qualified names that Class.forName needs.
     */
    private static final String PACKAGE = "com.mj.callapp.databinding.";

    /** Layout name, binding class in {@link #PACKAGE}. */
    private static final String[][] LAYOUTS = {
            {"activity_contact_details", "ContactDetailsBinding5"},
            {"activity_recent_call_details", "ActivityRecentCallDetailsBindingImpl"},
            {"activity_settings", "SettingsBinding2"},
            {"agreement", "AgreementBindingImpl"},
            {"agreement_frame", "AgreementFrameBindingImpl"},
            {"block_list", "BlockListActivityBinding"},
            {"blocked_number_empty_state", "ProfileHeaderBinding"},
            {"blocked_number_item", "RecentsRowBinding"},
            {"call", "CallBinding2"},
            {"call_activity", "CallActivityBindingImpl"},
            {"call_controls", "CallScreenBinding"},
            {"call_ongoing_one_contact", "ContactAvatarBinding"},
            {"call_ongoing_two_contacts", "ContactDetailBinding"},
            {"card_item", "ScrollLayoutBinding"},
            {"chat_host", "ChatHostBinding2"},
            {"chat_item", "ChatProgressBindingImpl"},
            {"chat_list_item", "ChatItemBinding"},
            {"chat_list_tab", "ChatTabBinding"},
            {"chat_list_tab_2", "ChatListTabBindingImpl"},
            {"chat_message_item", "MessageItemBindingImpl"},
            {"chats_search_no_results", "ChatItemBinding3"},
            {"check_box_row", "CheckableTextBinding"},
            {"contact_actions", "ContactDetailBinding2"},
            {"contact_address", "ContactAddressBinding2"},
            {"contact_check", "ContactCheckBinding2"},
            {"contact_details", "ContactDetailsBindingImpl"},
            {"contact_phones_item", "ContactPhoneNumberBinding4"},
            {"contact_picker_item", "ContactItemBindingImpl"},
            {"contact_details_company", "ContactDetailsBinding3"},
            {"contact_edit", "ContactEditFormBinding"},
            {"contact_email_address", "ContactEmailBindingImpl"},
            {"contact_empty_state", "ContactDetailBinding3"},
            {"contact_entry", "ContactEntryBindingImpl"},
            {"contact_item", "ContactItemBinding"},
            {"contact_list_item", "ContactListItemBinding2"},
            {"contact_phone_number", "ContactPhoneNumberItemBinding3"},
            {"contact_phone_number_item", "ContactPhoneNumberItemBinding2"},
            {"contact_search_no_results_state", "ContactListItemBindingImpl"},
            {"contacts_fragment", "ContactsFragmentBindingImpl"},
            {"contacts_text", "ContactsTextBindingImpl"},
            {"create_new_message", "CreateNewMessageBinding2"},
            {"crop_image", "CropImageBindingImpl"},
            {"custom_preference", "SettingsFragmentBinding"},
            {"dialer", "DialerBindingImpl"},
            {"dialog_buttons", "ToggleButtonsBinding"},
            {"dialpad", "FragmentDialpadBinding"},
            {"disabled_account", "DisabledAccountBinding2"},
            {"edit_text_dialog", "DialogInputBinding"},
            {"empty_layout", "RelativeLayoutBinding"},
            {"feedback", "FeedbackBinding3"},
            {"feedback_form", "FeedbackFormBindingImpl"},
            {"feedback_options", "FeedbackBinding"},
            {"fragment_feedback", "FeedbackBindingImpl"},
            {"iap_activity", "IapActivityBinding2"},
            {"iap_purchase", "IapButtonBinding"},
            {"incoming_call", "IncomingCallBindingImpl"},
            {"item_contact_phone_number", "ContactItemBinding3"},
            {"item_phone_number", "ItemPhoneNumberBindingImpl"},
            {"item_phone_number_first", "ItemPhoneNumberFirstBindingImpl"},
            {"item_price", "ItemPriceBindingImpl"},
            {"list_view", "RecyclerBinding"},
            {"main_content", "MainChatTabBinding"},
            {"main_drawer", "MainContentBinding"},
            {"main_fragment", "CallCountBinding"},
            {"main_fragment_chats", "MainBindingImpl"},
            {"main_nav_drawer", "CallSettingsBinding"},
            {"manage_subscription", "ManageSubscriptionBindingImpl"},
            {"message_out_layout", "MessageItemBindingImpl"},
            {"messages", "ChatDetailBinding"},
            {"order_processing", "OrderProcessingBinding2"},
            {"phone_layout", "ContactDetailsActionsBindingImpl"},
            {"phone_number_item", "PhoneNumberItemBindingImpl"},
            {"phone_number_layout", "SimpleTextBinding"},
            {"recent_call", "RecentCallBindingImpl"},
            {"recent_call_details", "RecentCallDetailsBinding2"},
            {"recent_details", "RecentDetailsHeaderBinding"},
            {"recent_empty_state", "RecentItemBindingImpl"},
            {"recent_history", "RecentHistoryBindingImpl"},
            {"recent_history_activity", "RecentHistoryBinding"},
            {"recent_item", "RecentsItemBinding"},
            {"recents_item", "RecentItemBinding2"},
            {"recents_selection", "RecentsListBinding"},
            {"select_phone_number", "SelectPhoneNumberBindingImpl"},
            {"select_subscription", "SubscriptionPlanBinding"},
            {"select_subscription_item", "SubscriptionItemBinding2"},
            {"select_subscription_number", "SubscriptionBinding"},
            {"settings_911", "Settings911BindingImpl"},
            {"settings_web_view", "SettingsBinding4"},
            {"sign_in", "SignInFragmentBinding"},
            {"sign_in_buttons", "SignInActionsBinding"},
            {"sign_in_form", "SignInBindingImpl"},
            {"sign_in_image", "SignInImageFrameBinding"},
            {"sign_up_2", "SignUpBinding3"},
            {"sign_up_form", "PasswordInputBinding"},
            {"sign_up_fragment", "AgreementBinding"},
            {"sign_up_no_web_view", "PlaceholderLayoutBinding"},
            {"sign_up_survey", "SignUpSurveyBinding2"},
            {"sign_up_web", "SignupTermsBinding"},
            {"signup", "SignupVerificationBinding"},
            {"signup_form", "SignUpFormBinding"},
            {"sign_up_buttons", "SignUpButtonsBinding"},
            {"signup_3", "TermsCheckBoxBinding"},
            {"simple_item", "SimpleLayoutBinding"},
            {"simple_text", "LabelBindingImpl"},
            {"sms_purchase_fragment", "FragmentSmsPurchaseBinding"},
            {"subscription_item", "SubscriptionItemBinding"},
            {"subscription_loading", "SubscriptionLoadingBindingImpl"},
            {"text", "CallOngoingOneContactBinding"},
            {"text_button", "TextButtonBindingImpl"},
            {"text_form", "InputFormBinding"},
            {"text_view", "EmptyStateBinding"},
            {"trouble_report", "TroubleReportBindingImpl"},
            {"trouble_report2", "PlaceholderLayoutBinding"},
            {"upgrade_agreement_activity", "UpgradeAgreementBinding"},
            {"view_model", "BadgeCountBinding"},
            {"voicemail", "VoicemailBindingImpl"},
            {"voicemail_empty_state", "VoicemailItemBinding2"},
            {"voicemail_list", "VoicemailBinding2"},
            {"voicemail_list_item", "VoicemailItemBinding3Impl"},
            {"web_page", "WebViewLayoutBinding"},
            {"web_view", "WebViewBinding2"},
    };

    /**
     * Filled only by the static block below and only read after that, so lookups cost one hash
     * probe and do no reflection.
     */
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        // Each key is a layout name and each value is PACKAGE plus the simple class name, for
        // example "dialer" becomes "com.mj.callapp.databinding.DialerBindingImpl". If a layout
        // name were listed twice, put would keep the later row. Several layouts may share one
        // class.
        for (String[] layout : LAYOUTS) {
            BINDINGS.put(layout[0], PACKAGE + layout[1]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is the only input that selects a binding, so a view without one is rejected
        // outright rather than treated as unknown.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // layoutName returns null for a tag in another format. The check before the map lookup
        // keeps a null name out of BINDINGS.get.
        String name = layoutName(tag.toString());
        String binding = name == null ? null : BINDINGS.get(name);
        // Unknown or malformed tags give null, not an exception, so the caller decides what a
        // missing binding means.
        if (binding == null) {
            return null;
        }
        // The class must have a public constructor taking exactly (DataBindingComponent, View).
        // Otherwise getConstructor throws NoSuchMethodException, which is reported by the second
        // catch.
        try {
            return (ViewDataBinding) Class.forName(binding)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (InvocationTargetException e) {
            // A RuntimeException or Error thrown inside the binding constructor is rethrown
            // unchanged, so the caller sees the original failure instead of a reflection wrapper.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            // A checked exception from the constructor can't be rethrown as it is, so it is
            // wrapped, with the tag kept in the message.
            throw new IllegalStateException("Cannot bind " + tag, e.getCause());
        } catch (ReflectiveOperationException e) {
            // Covers a missing class, a missing constructor, an abstract class or a constructor
            // that can't be accessed. The message names both the tag and the class that was tried.
            throw new IllegalStateException("Cannot bind " + tag + " with " + binding, e);
        }
    }

    /**
     * Every call gets null, whatever views are passed.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag in another format both end up in the same 0 result as an unknown
        // layout.
        String name = tag == null ? null : layoutName(tag);
        // Checking BINDINGS first means only names from the table are looked up in R.layout, not
        // any field that happens to match.
        if (name == null || !BINDINGS.containsKey(name)) {
            return 0;
        }
        try {
            // Reads the static int field with this name from the generated R.layout class. The
            // null receiver works because the field is static.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 (BR._all) has a name. Any other id gives null.
        return localId == BR._all ? "_all" : null;
    }

    /** NAME of a "layout/NAME_0" or "layout-QUALIFIERS/NAME_0" tag, or null. */
    private static String layoutName(String tag) {
        // indexOf finds the first slash, which ends the "layout" or "layout-QUALIFIERS" prefix.
        int slash = tag.indexOf('/');
        // All three checks must pass. startsWith alone would also accept "layout" followed by
        // other text, so the slash and the "_0" suffix checks do further filtering.
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return null;
        }
        // Cuts out the text after the first slash and drops the last two characters ("_0"). For
        // "layout-land/dialer_0" (length 20, slash at 11) this is substring(12, 18), giving
        // "dialer". For "layout/_0" the result is the empty string, which no table entry matches.
        return tag.substring(slash + 1, tag.length() - 2);
    }
}
