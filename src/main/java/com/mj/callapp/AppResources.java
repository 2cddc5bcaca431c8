/*
 * Collects the app's generated Android resource ids into final holder classes, grouped by kind:
 * view ids, layouts, strings, plurals, arrays, drawables, colors, dimensions, menus, fonts, styles
 * and styleable attributes. Each member copies one field of the package's R class and computes
 * nothing, so no holder has to be used before another. Some members with different names read the
 * same R field. Several LayoutIds members read a layout whose name differs from their own, so the
 * R field on the right, not the member name, decides the resource. A value only means something
 * when it is passed to the Android API for its own kind.
 */
package com.mj.callapp;

/**
 * Named resource ids of the app. Each member is the generated R id of the resource with the same
 * name (in snake_case for layouts, drawables, menus and fonts), so the values are compile-time
 * constants.
 */
public final class AppResources {
    /**
     * The constructor is private and empty, and every nested holder below repeats this. The
     * classes only carry static fields, so no code outside can create an instance, and callers
     * read each value as a qualified static field.
     */
    private AppResources() {
    }

    /** View ids (res/values/ids.xml). */
    public static final class ViewIds {
        /**
         * Every member of this holder reads a different R.id field, so no two members share a
         * value. An id matched through one member never matches a view declared under another
         * name. Look-alike names are therefore separate ids: TOOLBAR and toolbar are two, and
         * recycler_view, recyclerView and RECYCLER_VIEW are three. findViewById with the wrong
         * spelling returns null, not the view the caller wanted.
         */
        private ViewIds() {
        }

        public static final int accept_button = R.id.accept_button;
        /**
         * The action_ and actionTo members use two spellings, snake_case and camelCase. Each
         * member is tied to the R field with exactly its own spelling, so renaming the resource
         * without renaming the right-hand side fails to compile rather than quietly changing a
         * value.
         */
        public static final int action_back_to_chat_list = R.id.action_back_to_chat_list;
        /**
         * ACTION_BUTTON, like the other all-caps members of this holder, is its own R.id entry. If
         * a layout declares an id with the same letters in lower case, this member does not find
         * that view.
         */
        public static final int ACTION_BUTTON = R.id.ACTION_BUTTON;
        public static final int action_chatHostFragment_to_caSMSPurchaseFragment = R.id.action_chatHostFragment_to_caSMSPurchaseFragment;
        public static final int action_chatHostFragment_to_chatListFragment = R.id.action_chatHostFragment_to_chatListFragment;
        public static final int action_clear_all = R.id.action_clear_all;
        public static final int action_delete = R.id.action_delete;
        public static final int action_delete_mode = R.id.action_delete_mode;
        public static final int action_timerFragment_to_chatListFragment = R.id.action_timerFragment_to_chatListFragment;
        public static final int action_to_chat_details = R.id.action_to_chat_details;
        public static final int action_to_chat_list = R.id.action_to_chat_list;
        public static final int action_to_chat_overview = R.id.action_to_chat_overview;
        public static final int actionToCanadaSms = R.id.actionToCanadaSms;
        public static final int actionToTimer = R.id.actionToTimer;
        public static final int addressInputLayout = R.id.addressInputLayout;
        public static final int agreement_container = R.id.agreement_container;
        public static final int agreementWebView = R.id.agreementWebView;
        public static final int app_bar_layout = R.id.app_bar_layout;
        public static final int appBar = R.id.appBar;
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int avatarImage = R.id.avatarImage;
        public static final int avatarText = R.id.avatarText;
        public static final int avatarView = R.id.avatarView;
        public static final int badge_icon = R.id.badge_icon;
        /**
         * blockList is a view id. LayoutIds.block_list and LayoutIds.activity_block_list are
         * layout ids, and activity_block_list does not even read the block_list layout, so none of
         * the three can stand in for another.
         */
        public static final int blockList = R.id.blockList;
        public static final int button = R.id.button;
        public static final int call_widget_status = R.id.call_widget_status;
        public static final int callStatus = R.id.callStatus;
        public static final int cancelButton = R.id.cancelButton;
        /**
         * CHAT_BODY and CHAT_TITLE have no lower-case twins in this holder, so these all-caps
         * spellings are the only way to reach these two ids through ViewIds.
         */
        public static final int CHAT_BODY = R.id.CHAT_BODY;
        public static final int CHAT_TITLE = R.id.CHAT_TITLE;
        public static final int chatHostFirstImage = R.id.chatHostFirstImage;
        public static final int chatHostLastImage = R.id.chatHostLastImage;
        public static final int chatHostProgress = R.id.chatHostProgress;
        public static final int CLOSE_BUTTON = R.id.CLOSE_BUTTON;
        public static final int codeInputLayout = R.id.codeInputLayout;
        public static final int confirmPasswordInput = R.id.confirmPasswordInput;
        public static final int contact_divider = R.id.contact_divider;
        public static final int contactActionButton = R.id.contactActionButton;
        public static final int contactListItemIcon = R.id.contactListItemIcon;
        public static final int contactListItemText = R.id.contactListItemText;
        public static final int contactName = R.id.contactName;
        /**
         * container, contentContainer, fragmentContainer and frame_container are four separate
         * ids. A fragment transaction aimed at one of them only finds a view declared with that
         * exact id, and the FragmentManager throws when the current hierarchy has no view with the
         * id it was given.
         */
        public static final int container = R.id.container;
        public static final int CONTENT_LAYOUT = R.id.CONTENT_LAYOUT;
        public static final int contentContainer = R.id.contentContainer;
        public static final int contentLayout = R.id.contentLayout;
        public static final int coordinator_layout = R.id.coordinator_layout;
        public static final int COPY = R.id.COPY;
        public static final int copyItem = R.id.copyItem;
        public static final int copyMessage = R.id.copyMessage;
        public static final int cropButton = R.id.cropButton;
        public static final int cropImage = R.id.cropImage;
        public static final int deleteItem = R.id.deleteItem;
        public static final int deleteMessage = R.id.deleteMessage;
        public static final int descriptionText = R.id.descriptionText;
        public static final int detailsLayout = R.id.detailsLayout;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_title = R.id.dialog_title;
        public static final int dialpad_grid = R.id.dialpad_grid;
        /**
         * DIVIDER and divider hold two distinct ids. Styleable.DIVIDER further down has the same
         * name, but it is an attribute index into the ContactSpinner array, a different kind of
         * value altogether, so the two must never be swapped.
         */
        public static final int DIVIDER = R.id.DIVIDER;
        public static final int divider = R.id.divider;
        public static final int emailInput = R.id.emailInput;
        public static final int emailToggleButton = R.id.emailToggleButton;
        public static final int emailTypeSpinner = R.id.emailTypeSpinner;
        public static final int emptyStateText = R.id.emptyStateText;
        public static final int emptyText = R.id.emptyText;
        public static final int expiryInfoText = R.id.expiryInfoText;
        public static final int EXTRA_ICON_ONE = R.id.EXTRA_ICON_ONE;
        public static final int EXTRA_ICON_TWO = R.id.EXTRA_ICON_TWO;
        public static final int first_label = R.id.first_label;
        public static final int first_layout = R.id.first_layout;
        public static final int firstIcon = R.id.firstIcon;
        public static final int fragmentContainer = R.id.fragmentContainer;
        public static final int frame_container = R.id.frame_container;
        public static final int hangupButton = R.id.hangupButton;
        public static final int HEADER_CARD = R.id.HEADER_CARD;
        public static final int HEADER_CONTAINER = R.id.HEADER_CONTAINER;
        public static final int header_text = R.id.header_text;
        public static final int headerSubtitle = R.id.headerSubtitle;
        public static final int headerText = R.id.headerText;
        public static final int headerTitle = R.id.headerTitle;
        public static final int hint_text = R.id.hint_text;
        public static final int icon = R.id.icon;
        public static final int icon_image = R.id.icon_image;
        public static final int iconImage = R.id.iconImage;
        public static final int iconsLayout = R.id.iconsLayout;
        public static final int imageButton = R.id.imageButton;
        public static final int incomingCallDivider = R.id.incomingCallDivider;
        public static final int info_text = R.id.info_text;
        public static final int infoText = R.id.infoText;
        public static final int inputField = R.id.inputField;
        /**
         * As far as this holder shows, the five issueCheckbox members are unrelated ints: nothing
         * makes issueCheckbox2 equal to issueCheckbox1 plus one. Code that visits the checkboxes
         * in order has to list all five members rather than count up from the first.
         */
        public static final int issueCheckbox1 = R.id.issueCheckbox1;
        public static final int issueCheckbox2 = R.id.issueCheckbox2;
        public static final int issueCheckbox3 = R.id.issueCheckbox3;
        public static final int issueCheckbox4 = R.id.issueCheckbox4;
        public static final int issueCheckbox5 = R.id.issueCheckbox5;
        /**
         * issueRadioGroup and the general radioGroup further down are two separate ids, so a view
         * declared with one is not reached through the other.
         */
        public static final int issueRadioGroup = R.id.issueRadioGroup;
        public static final int label = R.id.label;
        public static final int labelText = R.id.labelText;
        public static final int lastNameInput = R.id.lastNameInput;
        public static final int learn_more_text = R.id.learn_more_text;
        public static final int LIST_VIEW = R.id.LIST_VIEW;
        public static final int listHeader = R.id.listHeader;
        public static final int loudspeakerButton = R.id.loudspeakerButton;
        public static final int MESSAGE_TEXT = R.id.MESSAGE_TEXT;
        public static final int muteButton = R.id.muteButton;
        public static final int nameInput = R.id.nameInput;
        public static final int nameInputLayout = R.id.nameInputLayout;
        public static final int nameLayout = R.id.nameLayout;
        public static final int noteInputLayout = R.id.noteInputLayout;
        public static final int optionsLayout = R.id.optionsLayout;
        /**
         * pager and view_pager are separate ids, as are tab_layout, tabs and tabs_container
         * further down. Each pair or trio gives no fallback from one spelling to another.
         */
        public static final int pager = R.id.pager;
        public static final int passwordInput = R.id.passwordInput;
        public static final int PASTE = R.id.PASTE;
        public static final int phone_number = R.id.phone_number;
        public static final int phone_toggle_button = R.id.phone_toggle_button;
        public static final int phone_type_spinner = R.id.phone_type_spinner;
        public static final int phoneInput = R.id.phoneInput;
        public static final int phoneInputLayout = R.id.phoneInputLayout;
        public static final int phoneLayout = R.id.phoneLayout;
        public static final int phoneNumberItem = R.id.phoneNumberItem;
        public static final int primaryButton = R.id.primaryButton;
        public static final int proceed_button = R.id.proceed_button;
        public static final int progressBar = R.id.progressBar;
        public static final int radioGroup = R.id.radioGroup;
        public static final int recent_details_extra = R.id.recent_details_extra;
        public static final int recent_details_icon = R.id.recent_details_icon;
        public static final int recent_details_subtitle = R.id.recent_details_subtitle;
        public static final int recentDetailText = R.id.recentDetailText;
        public static final int recentIconImage = R.id.recentIconImage;
        public static final int recentNameText = R.id.recentNameText;
        public static final int recentStatusImage = R.id.recentStatusImage;
        /**
         * RECYCLER_VIEW, recycler_view and recyclerView are three ids, and a caller must pick the
         * exact one its layout declares. The other snake_case and camelCase pairs here are
         * separate in the same way: row_layout and rowLayout, row_divider and rowDivider,
         * scroll_container and scrollView.
         */
        public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
        public static final int recycler_view = R.id.recycler_view;
        public static final int recyclerView = R.id.recyclerView;
        public static final int removePhotoButton = R.id.removePhotoButton;
        public static final int repurchaseButton = R.id.repurchaseButton;
        public static final int requestedDestination = R.id.requestedDestination;
        public static final int root_layout = R.id.root_layout;
        public static final int row = R.id.row;
        public static final int row_checkbox = R.id.row_checkbox;
        public static final int row_divider = R.id.row_divider;
        public static final int row_layout = R.id.row_layout;
        public static final int row_summary = R.id.row_summary;
        public static final int rowActions = R.id.rowActions;
        public static final int rowContainer = R.id.rowContainer;
        public static final int rowDivider = R.id.rowDivider;
        public static final int rowIcon = R.id.rowIcon;
        public static final int rowLayout = R.id.rowLayout;
        public static final int ScreenViewId = R.id.ScreenViewId;
        public static final int scroll_container = R.id.scroll_container;
        public static final int scrollView = R.id.scrollView;
        public static final int second_label = R.id.second_label;
        public static final int second_layout = R.id.second_layout;
        public static final int secondaryButton = R.id.secondaryButton;
        public static final int secondaryText = R.id.secondaryText;
        public static final int secondIcon = R.id.secondIcon;
        public static final int sectionContainer = R.id.sectionContainer;
        public static final int sectionLayout = R.id.sectionLayout;
        public static final int SELECTED_CONTAINER = R.id.SELECTED_CONTAINER;
        public static final int selectNumberList = R.id.selectNumberList;
        public static final int selectPhotoButton = R.id.selectPhotoButton;
        public static final int signUpDescription = R.id.signUpDescription;
        public static final int signUpFooter = R.id.signUpFooter;
        public static final int signUpSecondaryButton = R.id.signUpSecondaryButton;
        public static final int signUpSubtitle = R.id.signUpSubtitle;
        public static final int signUpTitle = R.id.signUpTitle;
        /**
         * spinner is a view id. Styleable.SPINNER is the ContactSpinner attribute array, so
         * despite the similar names the two are unrelated values.
         */
        public static final int spinner = R.id.spinner;
        /**
         * sub_text_1 to sub_text_3 follow the same rule as the issue checkboxes. They are three
         * unrelated ints, and each is reachable only through its own member.
         */
        public static final int sub_text_1 = R.id.sub_text_1;
        public static final int sub_text_2 = R.id.sub_text_2;
        public static final int sub_text_3 = R.id.sub_text_3;
        public static final int subIssueContainer = R.id.subIssueContainer;
        public static final int submitButton = R.id.submitButton;
        /**
         * SUBTITLE_TEXT and subtitle_text are separate ids, and further down TITLE_TEXT,
         * title_text, title and titleView are all separate as well. A view found through one of
         * them is not found through the others.
         */
        public static final int SUBTITLE_TEXT = R.id.SUBTITLE_TEXT;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tabs = R.id.tabs;
        public static final int tabs_container = R.id.tabs_container;
        public static final int takePhotoButton = R.id.takePhotoButton;
        public static final int termsWebView = R.id.termsWebView;
        public static final int textView = R.id.textView;
        public static final int third_label = R.id.third_label;
        public static final int thirdIcon = R.id.thirdIcon;
        public static final int timerDestination = R.id.timerDestination;
        public static final int title = R.id.title;
        public static final int TITLE_TEXT = R.id.TITLE_TEXT;
        public static final int title_text = R.id.title_text;
        public static final int titleInput = R.id.titleInput;
        public static final int titleInputLayout = R.id.titleInputLayout;
        public static final int titleLayout = R.id.titleLayout;
        public static final int titleView = R.id.titleView;
        /**
         * TOOLBAR and toolbar are two ids with two values. app_bar_layout, appBar and appBarLayout
         * above are three more, and each finds only the view declared under its own spelling.
         */
        public static final int TOOLBAR = R.id.TOOLBAR;
        public static final int toolbar = R.id.toolbar;
        public static final int trailingIcon = R.id.trailingIcon;
        public static final int upgradeButton = R.id.upgradeButton;
        public static final int view_pager = R.id.view_pager;
        /**
         * web_view, webView and webview are three R.id entries. LayoutIds.web_view shares the
         * member name but reads R.layout.web_view, a layout id. Passing one where the other is
         * expected compiles, because both are int, but at run time findViewById yields no view and
         * inflating a view id fails to find a layout.
         */
        public static final int web_view = R.id.web_view;
        public static final int webView = R.id.webView;
        public static final int webview = R.id.webview;
    }

    /**
     * Holds timerExit alone. It is an R.id value like those in ViewIds, but ViewIds has no member
     * for it, so code that needs this id has to reach it through this holder.
     */
    public static final class Ids {
        private Ids() {
        }

        public static final int timerExit = R.id.timerExit;
    }

    /** Layouts. Where a binding or its caller shows which layout a member inflates, the member points at that layout. */
    public static final class LayoutIds {
        /**
         * Unlike ViewIds, this holder has several members that read the same R.layout field. Two
         * members comparing equal therefore proves nothing about intent, and a switch cannot list
         * two such members as separate case labels. Other members read a layout whose file name
         * differs from the member name.
         */
        private LayoutIds() {
        }

        /**
         * Same value as sign_in_buttons further down, because both read R.layout.sign_in_buttons.
         */
        public static final int A1 = R.layout.sign_in_buttons;
        /**
         * Reads R.layout.recent_history, the same value as recentHistory, not the block_list
         * layout two members down. Inflating this member shows the recent_history layout.
         */
        public static final int activity_block_list = R.layout.recent_history;
        /**
         * Reads R.layout.settings_web_view, a layout separate from settings_911 and from web_view,
         * which are both listed further down.
         */
        public static final int activityEdit911Address = R.layout.settings_web_view;
        /**
         * Same value as trouble_report further down. troubleReport2 reads a different layout,
         * trouble_report2.
         */
        public static final int activityTroubleReporting = R.layout.trouble_report;
        public static final int agreement = R.layout.agreement;
        /**
         * agreement_frame and agreementFrame read the same layout. So do
         * blocked_number_empty_state and blockedNumberEmptyState, and disabled_account and
         * disabledAccount further down. Either spelling of each pair inflates the same file.
         */
        public static final int agreement_frame = R.layout.agreement_frame;
        public static final int agreementFrame = R.layout.agreement_frame;
        public static final int block_list = R.layout.block_list;
        public static final int blocked_number_empty_state = R.layout.blocked_number_empty_state;
        public static final int blockedNumberEmptyState = R.layout.blocked_number_empty_state;
        public static final int call = R.layout.call;
        public static final int call_activity = R.layout.call_activity;
        public static final int call_ongoing_one_contact = R.layout.call_ongoing_one_contact;
        public static final int call_ongoing_two_contacts = R.layout.call_ongoing_two_contacts;
        public static final int call_widget = R.layout.call_widget;
        public static final int callControls = R.layout.call_controls;
        /**
         * Reads R.layout.main_nav_drawer, and it is the only member of this holder that reaches
         * that layout.
         */
        public static final int callHome = R.layout.main_nav_drawer;
        public static final int callNotification = R.layout.call_notification;
        public static final int callNotificationExpanded = R.layout.call_notification_expanded;
        public static final int cardItem = R.layout.card_item;
        /**
         * Same value as SMS_PURCHASE_FRAGMENT further down, because both read
         * R.layout.sms_purchase_fragment.
         */
        public static final int caSmsPurchaseFragment = R.layout.sms_purchase_fragment;
        /**
         * Reads R.layout.chats_search_no_results. It is the only member that reaches that layout,
         * and no member of this holder reads a layout named chat_image.
         */
        public static final int chat_image = R.layout.chats_search_no_results;
        /**
         * CHAT_ITEM and chatTimer both read R.layout.chat_item, so they hold the same value.
         * chat_list_item and chatListItem are a second pair of this kind.
         */
        public static final int CHAT_ITEM = R.layout.chat_item;
        public static final int chat_list_item = R.layout.chat_list_item;
        public static final int chat_list_tab = R.layout.chat_list_tab;
        public static final int chat_message_item = R.layout.chat_message_item;
        public static final int chatListItem = R.layout.chat_list_item;
        /**
         * Reads R.layout.main_content, not the chat_list_tab layout of the member just above, so
         * chatListTabs and chat_list_tab inflate different layouts.
         */
        public static final int chatListTabs = R.layout.main_content;
        public static final int chatTimer = R.layout.chat_item;
        public static final int checkBoxRow = R.layout.check_box_row;
        public static final int contact_actions = R.layout.contact_actions;
        public static final int contact_address = R.layout.contact_address;
        public static final int contact_check = R.layout.contact_check;
        public static final int contact_details = R.layout.contact_details;
        public static final int contact_details_company = R.layout.contact_details_company;
        /**
         * The three phone-number layouts stay apart. CONTACT_PHONE_NUMBER reads
         * contact_phone_number, contact_phone_number_item reads its own layout, and
         * contactPhoneNumber reads item_contact_phone_number. Despite their names, these members
         * are not interchangeable.
         */
        public static final int CONTACT_EDIT = R.layout.contact_edit;
        public static final int contact_email_address = R.layout.contact_email_address;
        public static final int contact_item = R.layout.contact_item;
        /**
         * Reads R.layout.contact_search_no_results_state, while contact_item and contactItem read
         * contact_item. This member and contactItem therefore hold different values.
         */
        public static final int contact_list_item = R.layout.contact_search_no_results_state;
        public static final int CONTACT_PHONE_NUMBER = R.layout.contact_phone_number;
        public static final int contact_phone_number_item = R.layout.contact_phone_number_item;
        /**
         * Same value as contact_address above.
         */
        public static final int contactAddressItem = R.layout.contact_address;
        public static final int contactEntry = R.layout.contact_entry;
        public static final int contactItem = R.layout.contact_item;
        public static final int contactPhoneNumber = R.layout.item_contact_phone_number;
        public static final int contacts_fragment = R.layout.contacts_fragment;
        public static final int contactsText = R.layout.contacts_text;
        public static final int create_new_message = R.layout.create_new_message;
        public static final int cropImage = R.layout.crop_image;
        /**
         * customPreference and MAIN_SETTINGS further down both read R.layout.custom_preference and
         * hold one value.
         */
        public static final int customPreference = R.layout.custom_preference;
        public static final int dialer = R.layout.dialer;
        public static final int dialog_buttons = R.layout.dialog_buttons;
        public static final int dialog_progress = R.layout.dialog_progress;
        public static final int DIALPAD = R.layout.dialpad;
        public static final int disabled_account = R.layout.disabled_account;
        public static final int disabledAccount = R.layout.disabled_account;
        public static final int empty_list_item = R.layout.empty_list_item;
        public static final int feedbackForm = R.layout.feedback_form;
        public static final int feedbackOptions = R.layout.feedback_options;
        /**
         * The three forgotPassword members read layouts that other members also reach. The dialog
         * reads edit_text_dialog. The error dialog reads text_button, the same value as
         * textButton. The summary reads simple_item, the same value as the simple_item member.
         */
        public static final int forgotPasswordDialogLayoutId = R.layout.edit_text_dialog;
        public static final int forgotPasswordErrorDialogLayoutId = R.layout.text_button;
        public static final int forgotPasswordSummaryLayoutId = R.layout.simple_item;
        public static final int fragment_feedback = R.layout.fragment_feedback;
        public static final int fragmentPassword = R.layout.fragment_password;
        /**
         * Same value as phone_number_layout further down.
         */
        public static final int HEADER_LAYOUT = R.layout.phone_number_layout;
        /**
         * IAP_PURCHASE and iap_purchase read the same layout and hold one value. This is unlike
         * the all-caps and lower-case pairs in ViewIds, which are distinct ids.
         */
        public static final int IAP_PURCHASE = R.layout.iap_purchase;
        public static final int iap_purchase = R.layout.iap_purchase;
        public static final int iapActivity = R.layout.iap_activity;
        public static final int labelSpinnerItem = R.layout.label_spinner_item;
        /**
         * Reads R.layout.list_view. LIST_CONTAINER reads a different layout, list_container.
         */
        public static final int list = R.layout.list_view;
        public static final int LIST_CONTAINER = R.layout.list_container;
        public static final int main_fragment = R.layout.main_fragment;
        public static final int MAIN_SETTINGS = R.layout.custom_preference;
        public static final int MANAGE_SUBSCRIPTION = R.layout.manage_subscription;
        /**
         * MESSAGE_IN_LAYOUT reads chat_message_item, the same value as the chat_message_item
         * member above. MESSAGE_OUT_LAYOUT reads its own message_out_layout, so the two members
         * always hold different values.
         */
        public static final int MESSAGE_IN_LAYOUT = R.layout.chat_message_item;
        public static final int MESSAGE_OUT_LAYOUT = R.layout.message_out_layout;
        public static final int messages = R.layout.messages;
        public static final int orderProcessing = R.layout.order_processing;
        public static final int permission_dialog_footer = R.layout.permission_dialog_footer;
        public static final int permission_rationale_dialog = R.layout.permission_rationale_dialog;
        public static final int permission_settings_dialog = R.layout.permission_settings_dialog;
        /**
         * phone_number_item and phoneNumberItem share one value.
         */
        public static final int phone_number_item = R.layout.phone_number_item;
        public static final int phone_number_layout = R.layout.phone_number_layout;
        public static final int phoneNumberItem = R.layout.phone_number_item;
        public static final int photoOptionsDialog = R.layout.photo_options_dialog;
        public static final int radio_button_content = R.layout.radio_button_content;
        public static final int recent_call = R.layout.recent_call;
        public static final int recent_call_details = R.layout.recent_call_details;
        /**
         * recent_details_item and recentDetails both read R.layout.recent_details.
         */
        public static final int recent_details_item = R.layout.recent_details;
        /**
         * RECENT_HISTORY and recent_history_activity read recent_history_activity, whereas
         * recentHistory and activity_block_list read recent_history. The two groups inflate
         * different layouts, although their names look alike.
         */
        public static final int RECENT_HISTORY = R.layout.recent_history_activity;
        public static final int recent_history_activity = R.layout.recent_history_activity;
        /**
         * RECENT_ITEM, recent_item, RECENTS_ITEM and recentsItemLayout all read
         * R.layout.recent_item. recents_item reads a separate recents_item layout, so RECENTS_ITEM
         * and recents_item differ in value even though their letters match.
         */
        public static final int RECENT_ITEM = R.layout.recent_item;
        public static final int recent_item = R.layout.recent_item;
        public static final int recentDetails = R.layout.recent_details;
        public static final int recentHistory = R.layout.recent_history;
        public static final int RECENTS_ITEM = R.layout.recent_item;
        public static final int recents_item = R.layout.recents_item;
        /**
         * recents_selection and recentsSelection share one value.
         */
        public static final int recents_selection = R.layout.recents_selection;
        public static final int recentsItemLayout = R.layout.recent_item;
        public static final int recentsSelection = R.layout.recents_selection;
        /**
         * Same value as textForm further down, because both read R.layout.text_form.
         */
        public static final int resetPasswordDialogLayoutId = R.layout.text_form;
        /**
         * Reads R.layout.text, the same value as the text member further down.
         */
        public static final int section_header = R.layout.text;
        public static final int select_subscription = R.layout.select_subscription;
        public static final int selectSubscriptionItem = R.layout.select_subscription_item;
        public static final int selectSubscriptionNumber = R.layout.select_subscription_number;
        public static final int settings_911 = R.layout.settings_911;
        public static final int SIGN_IN = R.layout.sign_in;
        public static final int sign_in_buttons = R.layout.sign_in_buttons;
        public static final int sign_in_form = R.layout.sign_in_form;
        public static final int sign_in_image = R.layout.sign_in_image;
        /**
         * sign_up_fragment and signUp read one layout. SIGNUP, signup and signupFragment read
         * another, signup. signupDialog reads sign_up_2, and SIGNUP_3 reads signup_3. So SIGNUP,
         * signUp and signupDialog, for example, are three different layouts.
         */
        public static final int sign_up_fragment = R.layout.sign_up_fragment;
        /**
         * Same value as LayoutResources.signUpSurveyLayout, which reads the same layout from
         * another holder.
         */
        public static final int sign_up_survey = R.layout.sign_up_survey;
        public static final int SIGNUP = R.layout.signup;
        public static final int signUp = R.layout.sign_up_fragment;
        public static final int signup = R.layout.signup;
        public static final int SIGNUP_3 = R.layout.signup_3;
        public static final int signupDialog = R.layout.sign_up_2;
        public static final int signupFragment = R.layout.signup;
        public static final int signUpNoWebView = R.layout.sign_up_no_web_view;
        public static final int signUpWeb = R.layout.sign_up_web;
        public static final int simple_item = R.layout.simple_item;
        public static final int simple_text = R.layout.simple_text;
        public static final int SMS_PURCHASE_FRAGMENT = R.layout.sms_purchase_fragment;
        public static final int SPINNER_ROOT = R.layout.spinner_root;
        /**
         * subscriptionItem reads subscription_item. subscriptionSummary reads
         * select_subscription_item, the same value as selectSubscriptionItem above.
         */
        public static final int subscriptionItem = R.layout.subscription_item;
        public static final int subscriptionSummary = R.layout.select_subscription_item;
        public static final int text = R.layout.text;
        public static final int text_view = R.layout.text_view;
        public static final int textButton = R.layout.text_button;
        public static final int textForm = R.layout.text_form;
        public static final int trouble_report = R.layout.trouble_report;
        public static final int troubleReport2 = R.layout.trouble_report2;
        public static final int upgrade_agreement_activity = R.layout.upgrade_agreement_activity;
        /**
         * Like every member here, this is an R.layout value, read from R.layout.view_model.
         */
        public static final int viewModel = R.layout.view_model;
        public static final int voicemail = R.layout.voicemail;
        public static final int voicemail_list = R.layout.voicemail_list;
        /**
         * Reads R.layout.voicemail_empty_state, while voicemailListItem reads voicemail_list_item,
         * so the two are separate layouts.
         */
        public static final int voicemailItem = R.layout.voicemail_empty_state;
        public static final int voicemailListItem = R.layout.voicemail_list_item;
        /**
         * web_view and webviewLayoutId read the same layout. Neither equals ViewIds.web_view,
         * which is a view id.
         */
        public static final int web_view = R.layout.web_view;
        public static final int webviewLayoutId = R.layout.web_view;
    }

    /**
     * Two more R.layout members kept apart from LayoutIds. signUpSurveyLayout equals
     * LayoutIds.sign_up_survey, while activity_learn_more has no counterpart there.
     */
    public static final class LayoutResources {
        private LayoutResources() {
        }

        public static final int activity_learn_more = R.layout.activity_learn_more;
        public static final int signUpSurveyLayout = R.layout.sign_up_survey;
    }

    /** Strings. */
    public static final class StringResources {
        /**
         * Members are string resource ids, not text. The text comes from Context.getString or
         * Resources.getString, which return the entry for the current locale and configuration.
         * TextView.setText and Toast.makeText also accept these ids directly through their int
         * overloads. For a string whose text is "%1$d left", getString(id, 3) formats it through
         * String.format and returns "3 left".
         */
        private StringResources() {
        }

        public static final int accountDataMissing = R.string.accountDataMissing;
        public static final int acknowledging_purchase = R.string.acknowledging_purchase;
        public static final int activeCallWarning = R.string.activeCallWarning;
        public static final int agreement_not_checked_message = R.string.agreement_not_checked_message;
        public static final int agreement_not_checked_title = R.string.agreement_not_checked_title;
        public static final int anonymous = R.string.anonymous;
        public static final int anonymous_call_not_allowed = R.string.anonymous_call_not_allowed;
        public static final int appName = R.string.appName;
        public static final int auth_locked_message = R.string.auth_locked_message;
        public static final int avatarPlaceholderText = R.string.avatarPlaceholderText;
        public static final int balance_fallback = R.string.balance_fallback;
        public static final int balance_title = R.string.balance_title;
        public static final int balance_title_promo = R.string.balance_title_promo;
        public static final int batteryOptimizationMessage = R.string.batteryOptimizationMessage;
        public static final int batteryOptimizationTitle = R.string.batteryOptimizationTitle;
        public static final int batteryPermissionDeniedMessage = R.string.batteryPermissionDeniedMessage;
        public static final int batteryPermissionDeniedTitle = R.string.batteryPermissionDeniedTitle;
        public static final int batteryRelatedSubIssue = R.string.batteryRelatedSubIssue;
        /**
         * The billing_error_ members and the billing_ members just after them are separate
         * resources. billing_error_no_signature and billing_no_signature, for example, each have
         * their own id and may carry different text.
         */
        public static final int billing_error_no_order_id = R.string.billing_error_no_order_id;
        public static final int billing_error_no_product = R.string.billing_error_no_product;
        public static final int billing_error_no_purchase_data = R.string.billing_error_no_purchase_data;
        public static final int billing_error_no_purchases = R.string.billing_error_no_purchases;
        public static final int billing_error_no_signature = R.string.billing_error_no_signature;
        public static final int billing_error_purchase_not_completed = R.string.billing_error_purchase_not_completed;
        public static final int billing_no_order_id = R.string.billing_no_order_id;
        public static final int billing_no_original_json = R.string.billing_no_original_json;
        public static final int billing_no_product_id = R.string.billing_no_product_id;
        public static final int billing_no_purchases = R.string.billing_no_purchases;
        public static final int billing_no_signature = R.string.billing_no_signature;
        public static final int billing_not_purchased = R.string.billing_not_purchased;
        public static final int bluetoothHint = R.string.bluetoothHint;
        public static final int bluetoothPrompt = R.string.bluetoothPrompt;
        public static final int buttonOkLabel = R.string.buttonOkLabel;
        public static final int buttonThreeLabel = R.string.buttonThreeLabel;
        public static final int call_in_progress_message = R.string.call_in_progress_message;
        public static final int call_in_progress_title = R.string.call_in_progress_title;
        public static final int calling_disabled_message = R.string.calling_disabled_message;
        public static final int calling_disabled_title = R.string.calling_disabled_title;
        public static final int callsHint = R.string.callsHint;
        public static final int callsPrompt = R.string.callsPrompt;
        public static final int callStatusInitial = R.string.callStatusInitial;
        public static final int choose_call_app = R.string.choose_call_app;
        public static final int closeApp = R.string.closeApp;
        public static final int connectionError = R.string.connectionError;
        public static final int copiedToClipboard = R.string.copiedToClipboard;
        public static final int countryCodeError = R.string.countryCodeError;
        public static final int customer_care_number = R.string.customer_care_number;
        public static final int customer_care_number_copied = R.string.customer_care_number_copied;
        /**
         * date_format, today_date_format and yesterday_date_format are three separate strings.
         * This holder does not show whether any of them holds format specifiers, so a caller has
         * to check the resource text before passing arguments.
         */
        public static final int date_format = R.string.date_format;
        public static final int delete = R.string.delete;
        public static final int delete_all_call_logs = R.string.delete_all_call_logs;
        public static final int delete_call_logs_title = R.string.delete_call_logs_title;
        public static final int delete_selected_call_logs = R.string.delete_selected_call_logs;
        public static final int deleteButton = R.string.deleteButton;
        public static final int deleteCallLogsMessage = R.string.deleteCallLogsMessage;
        public static final int deleteCallLogsTitle = R.string.deleteCallLogsTitle;
        public static final int deleteMessageTitle = R.string.deleteMessageTitle;
        public static final int deselect_all = R.string.deselect_all;
        public static final int dialog_dismiss = R.string.dialog_dismiss;
        public static final int dialogButton = R.string.dialogButton;
        public static final int duration_hours = R.string.duration_hours;
        public static final int duration_minutes = R.string.duration_minutes;
        public static final int duration_seconds = R.string.duration_seconds;
        public static final int emergency_sms_message = R.string.emergency_sms_message;
        public static final int emergency_sms_title = R.string.emergency_sms_title;
        public static final int errorDialogButton = R.string.errorDialogButton;
        public static final int expiryInfo = R.string.expiryInfo;
        public static final int featureRequestHint = R.string.featureRequestHint;
        public static final int featureRequestPrompt = R.string.featureRequestPrompt;
        public static final int footerWithEmail = R.string.footerWithEmail;
        public static final int fraudAccountError = R.string.fraudAccountError;
        public static final int futureTimeError = R.string.futureTimeError;
        public static final int G9 = R.string.G9;
        public static final int generic_error = R.string.generic_error;
        public static final int H9 = R.string.H9;
        public static final int hangup_failed = R.string.hangup_failed;
        public static final int hidden_number = R.string.hidden_number;
        public static final int ia = R.string.ia;
        public static final int incomingCallText = R.string.incomingCallText;
        public static final int initialStatusMessage = R.string.initialStatusMessage;
        public static final int install_update = R.string.install_update;
        public static final int invalid_phone_number = R.string.invalid_phone_number;
        public static final int issueAccount = R.string.issueAccount;
        public static final int issueCalls = R.string.issueCalls;
        public static final int issueMessages = R.string.issueMessages;
        public static final int issueOther = R.string.issueOther;
        public static final int issueVoicemail = R.string.issueVoicemail;
        public static final int j = R.string.j;
        public static final int labelWithEmail = R.string.labelWithEmail;
        public static final int lastMessageFormat = R.string.lastMessageFormat;
        public static final int locationFetchFailed = R.string.locationFetchFailed;
        public static final int locationPermissionDenied = R.string.locationPermissionDenied;
        public static final int locationPermissionDeniedMessage = R.string.locationPermissionDeniedMessage;
        public static final int locationPromptMessage = R.string.locationPromptMessage;
        public static final int locationRetry = R.string.locationRetry;
        public static final int message_format = R.string.message_format;
        public static final int message_promo = R.string.message_promo;
        public static final int messagesHint = R.string.messagesHint;
        public static final int messagesPrompt = R.string.messagesPrompt;
        /**
         * no_error and noError, no_internet_connection and noInternet, and further down yesterday
         * and YESTERDAY are distinct string resources, each with its own id and text.
         */
        public static final int no_error = R.string.no_error;
        public static final int no_internet_connection = R.string.no_internet_connection;
        public static final int noError = R.string.noError;
        public static final int noInternet = R.string.noInternet;
        public static final int noInternetMessage = R.string.noInternetMessage;
        public static final int noSelectableNumbers = R.string.noSelectableNumbers;
        public static final int noTitleText = R.string.noTitleText;
        public static final int number_unblocked = R.string.number_unblocked;
        public static final int ok = R.string.ok;
        public static final int open_store_button = R.string.open_store_button;
        public static final int paymentStatusUpdated = R.string.paymentStatusUpdated;
        public static final int permission_denied_again_message = R.string.permission_denied_again_message;
        public static final int permission_denied_message = R.string.permission_denied_message;
        public static final int permissionDeniedMessage = R.string.permissionDeniedMessage;
        public static final int preparing_sign_up = R.string.preparing_sign_up;
        public static final int price_format = R.string.price_format;
        public static final int privacyPolicyTitle = R.string.privacyPolicyTitle;
        public static final int privateNumber = R.string.privateNumber;
        public static final int proceedLocationNotice = R.string.proceedLocationNotice;
        public static final int proceedLocationWarning = R.string.proceedLocationWarning;
        public static final int processingPurchase = R.string.processingPurchase;
        public static final int provisionErrorMessage = R.string.provisionErrorMessage;
        public static final int provisioningRetryEarly = R.string.provisioningRetryEarly;
        public static final int provisioningRetryLate = R.string.provisioningRetryLate;
        public static final int provisioningRetryLonger = R.string.provisioningRetryLonger;
        public static final int provisionSuccessMessage = R.string.provisionSuccessMessage;
        public static final int purchaseMessage = R.string.purchaseMessage;
        public static final int Q2 = R.string.Q2;
        public static final int RECENTS_TITLE = R.string.RECENTS_TITLE;
        public static final int reportSent = R.string.reportSent;
        public static final int reprovisionFailedMessage = R.string.reprovisionFailedMessage;
        public static final int repurchaseLabel = R.string.repurchaseLabel;
        public static final int requiredFieldError = R.string.requiredFieldError;
        public static final int resendCountdown = R.string.resendCountdown;
        public static final int S3 = R.string.S3;
        public static final int secondBatteryRelatedSubIssue = R.string.secondBatteryRelatedSubIssue;
        public static final int select_all = R.string.select_all;
        public static final int send_sms = R.string.send_sms;
        public static final int sendLogs = R.string.sendLogs;
        public static final int settingHint = R.string.settingHint;
        public static final int settingPrompt = R.string.settingPrompt;
        public static final int showLess = R.string.showLess;
        public static final int showMore = R.string.showMore;
        public static final int signInFailed = R.string.signInFailed;
        public static final int signup_requirements_error = R.string.signup_requirements_error;
        public static final int signUpLegalText = R.string.signUpLegalText;
        public static final int sip_locked_message = R.string.sip_locked_message;
        /**
         * Reads the same R field as sip_registration_failed in the lower-case string holder
         * further down, so both members hold one value.
         */
        public static final int sip_registration_failed = R.string.sip_registration_failed;
        public static final int snackbarAction = R.string.snackbarAction;
        public static final int sslErrorMessage = R.string.sslErrorMessage;
        public static final int store_url_prefix = R.string.store_url_prefix;
        public static final int switchAccountFailed = R.string.switchAccountFailed;
        public static final int syncing_account = R.string.syncing_account;
        public static final int termsAgreementTitle = R.string.termsAgreementTitle;
        public static final int termsAndPrivacyText = R.string.termsAndPrivacyText;
        public static final int termsOfServiceTitle = R.string.termsOfServiceTitle;
        public static final int testCallCommentPrefix = R.string.testCallCommentPrefix;
        public static final int testCallName = R.string.testCallName;
        public static final int timerDefaultWait = R.string.timerDefaultWait;
        public static final int timerDialogButton = R.string.timerDialogButton;
        public static final int timerFinished = R.string.timerFinished;
        public static final int timerMinutesLeft = R.string.timerMinutesLeft;
        public static final int timerSecondsLeft = R.string.timerSecondsLeft;
        public static final int TODAY = R.string.TODAY;
        public static final int today_date_format = R.string.today_date_format;
        public static final int toggle_loudspeaker_failed = R.string.toggle_loudspeaker_failed;
        public static final int toggle_mute_failed = R.string.toggle_mute_failed;
        /**
         * Ten transaction_status_ members: nine have a suffix after transaction_status_, and
         * transaction_status_default is the tenth. Any mapping from a status value to one of these
         * members is done by callers, not by this holder.
         */
        public static final int transaction_status_1 = R.string.transaction_status_1;
        public static final int transaction_status_12 = R.string.transaction_status_12;
        public static final int transaction_status_2 = R.string.transaction_status_2;
        public static final int transaction_status_4 = R.string.transaction_status_4;
        public static final int transaction_status_6 = R.string.transaction_status_6;
        public static final int transaction_status_7 = R.string.transaction_status_7;
        public static final int transaction_status_8 = R.string.transaction_status_8;
        public static final int transaction_status_default = R.string.transaction_status_default;
        public static final int transaction_status_minus_1 = R.string.transaction_status_minus_1;
        public static final int transaction_status_minus_2 = R.string.transaction_status_minus_2;
        public static final int unblock_failed = R.string.unblock_failed;
        public static final int unblocking_number = R.string.unblocking_number;
        public static final int unsupported_message = R.string.unsupported_message;
        public static final int update_downloaded = R.string.update_downloaded;
        public static final int updating_subscription = R.string.updating_subscription;
        public static final int upgradeConfirmation = R.string.upgradeConfirmation;
        public static final int upgradeLabel = R.string.upgradeLabel;
        public static final int voicemail_notification_title = R.string.voicemail_notification_title;
        public static final int voicemailName = R.string.voicemailName;
        public static final int voicemailSubtitle = R.string.voicemailSubtitle;
        public static final int waiting_for_subscription = R.string.waiting_for_subscription;
        public static final int webViewInstallButton = R.string.webViewInstallButton;
        public static final int webViewUnavailableMessage = R.string.webViewUnavailableMessage;
        public static final int webViewUnavailableTitle = R.string.webViewUnavailableTitle;
        public static final int YESTERDAY = R.string.YESTERDAY;
        public static final int yesterday = R.string.yesterday;
        public static final int yesterday_date_format = R.string.yesterday_date_format;
    }

    /**
     * A second holder of R.string ids, the same kind as StringResources. Its six members have no
     * counterpart there, so each is reachable only through this holder.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int dialogMessage = R.string.dialogMessage;
        public static final int dialogTitle = R.string.dialogTitle;
        public static final int invalidNumber = R.string.invalidNumber;
        public static final int positiveButton = R.string.positiveButton;
        public static final int timeLabel = R.string.timeLabel;
        public static final int validNumber = R.string.validNumber;
    }

    /**
     * The lower-case name matches R.string, but inside this file R.string still means the
     * generated class, because every field names R explicitly. Code that wants both by simple name
     * cannot import both, since Java rejects two single-type imports with the same simple name.
     */
    public static final class string {
        private string() {
        }

        /**
         * The seven call_state_ strings live only in this holder, because StringResources has no
         * call_state_ member.
         */
        public static final int call_state_calling = R.string.call_state_calling;
        public static final int call_state_confirmed = R.string.call_state_confirmed;
        public static final int call_state_connecting = R.string.call_state_connecting;
        public static final int call_state_disconnected = R.string.call_state_disconnected;
        public static final int call_state_on_hold = R.string.call_state_on_hold;
        public static final int call_state_ringing = R.string.call_state_ringing;
        public static final int call_state_unknown = R.string.call_state_unknown;
        public static final int sip_registration_failed = R.string.sip_registration_failed;
    }

    /**
     * Plural ids, read with Resources.getQuantityString(id, count) or its form that takes format
     * arguments. The count picks the quantity form that the current locale defines. The count is
     * only printed if it is passed again among the format arguments, as in getQuantityString(id,
     * 3, 3).
     */
    public static final class PluralResources {
        private PluralResources() {
        }

        /**
         * voicemail_notification_message is a plurals resource, while
         * StringResources.voicemail_notification_title is a plain string. They need different
         * getters even though their names pair up.
         */
        public static final int voicemail_notification_message = R.plurals.voicemail_notification_message;
        public static final int voicemailTitle = R.plurals.voicemailTitle;
    }

    /**
     * Five issue groups (account, call, message, other and voicemail) each have a SubIssues array
     * and a SubIssueCodes array. This holder carries ids only; element types and counts live in
     * the XML, so code that reads both arrays of a group by one index relies on the XML giving
     * them matching lengths.
     */
    public static final class ArrayResources {
        private ArrayResources() {
        }

        public static final int accountSubIssueCodes = R.array.accountSubIssueCodes;
        public static final int accountSubIssues = R.array.accountSubIssues;
        public static final int callSubIssueCodes = R.array.callSubIssueCodes;
        public static final int callSubIssues = R.array.callSubIssues;
        public static final int messageSubIssueCodes = R.array.messageSubIssueCodes;
        public static final int messageSubIssues = R.array.messageSubIssues;
        public static final int otherSubIssueCodes = R.array.otherSubIssueCodes;
        public static final int otherSubIssues = R.array.otherSubIssues;
        public static final int voicemailSubIssueCodes = R.array.voicemailSubIssueCodes;
        public static final int voicemailSubIssues = R.array.voicemailSubIssues;
    }

    /**
     * Two label arrays, for addresses and for phone numbers, kept in a separate holder from
     * ArrayResources although they are the same kind of R.array id.
     */
    public static final class ArrayIds {
        private ArrayIds() {
        }

        public static final int addressLabels = R.array.addressLabels;
        public static final int phoneNumberLabels = R.array.phoneNumberLabels;
    }

    /** Drawables (file resources, so the name is the member in snake_case). */
    public static final class DrawableResources {
        /**
         * Drawable ids. They become Drawable objects through ContextCompat.getDrawable, or through
         * Resources.getDrawable with a theme. Image views can also take them directly through
         * setImageResource.
         */
        private DrawableResources() {
        }

        public static final int background_idle = R.drawable.background_idle;
        public static final int background_loading = R.drawable.background_loading;
        public static final int buttonBackground = R.drawable.button_background;
        public static final int buttonBackgroundActive = R.drawable.button_background_active;
        public static final int checkedBackground = R.drawable.checked_background;
        public static final int defaultImage = R.drawable.default_image;
        public static final int defaultImageBackground = R.drawable.default_image_background;
        /**
         * END_CALL and HOLD come as ACTIVE and INACTIVE pairs, and SINGLE_HELD comes as ON and
         * OFF. Each half reads its own drawable, so each pair is two resources.
         */
        public static final int END_CALL_ACTIVE = R.drawable.end_call_active;
        public static final int END_CALL_INACTIVE = R.drawable.end_call_inactive;
        public static final int HOLD_ACTIVE = R.drawable.hold_active;
        public static final int HOLD_INACTIVE = R.drawable.hold_inactive;
        public static final int homeAsUpIndicator = R.drawable.home_as_up_indicator;
        public static final int homeIndicator = R.drawable.home_indicator;
        public static final int ic_avatar_checked = R.drawable.ic_avatar_checked;
        public static final int ic_avatar_indicator = R.drawable.ic_avatar_indicator;
        public static final int ic_recents = R.drawable.ic_recents;
        public static final int icAccept = R.drawable.ic_accept;
        public static final int icBluetooth = R.drawable.ic_bluetooth;
        public static final int icDecline = R.drawable.ic_decline;
        public static final int icHangup = R.drawable.ic_hangup;
        /**
         * icMicMuted and icMicUnmuted, and icSpeakerOff and icSpeakerOn, are likewise two
         * drawables per pair, each with its own id.
         */
        public static final int icMicMuted = R.drawable.ic_mic_muted;
        public static final int icMicUnmuted = R.drawable.ic_mic_unmuted;
        public static final int icNotificationSmall = R.drawable.ic_notification_small;
        public static final int icSpeakerOff = R.drawable.ic_speaker_off;
        public static final int icSpeakerOn = R.drawable.ic_speaker_on;
        public static final int list_divider = R.drawable.list_divider;
        public static final int moreLessActive = R.drawable.more_less_active;
        public static final int moreLessInactive = R.drawable.more_less_inactive;
        public static final int notificationIcon = R.drawable.notification_icon;
        public static final int POPUP_BACKGROUND = R.drawable.popup_background;
        public static final int privateAvatar = R.drawable.private_avatar;
        public static final int required_icon = R.drawable.required_icon;
        public static final int selectedBackground = R.drawable.selected_background;
        public static final int SINGLE_HELD_OFF = R.drawable.single_held_off;
        public static final int SINGLE_HELD_ON = R.drawable.single_held_on;
        public static final int uncheckedBackground = R.drawable.unchecked_background;
        public static final int unselectedBackground = R.drawable.unselected_background;
        public static final int voicemail_avatar = R.drawable.voicemail_avatar;
        public static final int voicemailPhoto = R.drawable.voicemail_photo;
    }

    /**
     * A lower-case holder named like R.drawable; the import rule described for the string holder
     * applies here too. ic_contact_local and ic_contact_remote are two separate drawables.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int ic_contact_local = R.drawable.ic_contact_local;
        public static final int ic_contact_remote = R.drawable.ic_contact_remote;
    }

    /**
     * defaultAvatar reads R.drawable.default_avatar. That drawable is none of defaultImage,
     * privateAvatar or voicemail_avatar in DrawableResources, and this member is the only one that
     * reaches it.
     */
    public static final class AvatarResources {
        private AvatarResources() {
        }

        public static final int defaultAvatar = R.drawable.default_avatar;
    }

    /**
     * Color resource ids, not ARGB values. A color int comes from ContextCompat.getColor(context,
     * id) or from Resources.getColor. Passing a member straight to setTextColor or
     * setBackgroundColor compiles, because both are int, but it paints whatever color the raw id
     * number happens to encode.
     */
    public static final class ColorResources {
        private ColorResources() {
        }

        public static final int activeColor = R.color.activeColor;
        /**
         * avatar_checked_background, local_avatar_background and remote_avatar_background are
         * separate from avatarLocalBackground and avatarRemoteBackground, and from
         * Colors.remoteBackground. Each reads its own color resource.
         */
        public static final int avatar_checked_background = R.color.avatar_checked_background;
        public static final int avatarLocalBackground = R.color.avatarLocalBackground;
        public static final int avatarRemoteBackground = R.color.avatarRemoteBackground;
        public static final int avatarTextColor = R.color.avatarTextColor;
        public static final int buttonDisabled = R.color.buttonDisabled;
        public static final int buttonEnabled = R.color.buttonEnabled;
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int colorPrimaryRemote = R.color.colorPrimaryRemote;
        public static final int defaultColor = R.color.defaultColor;
        public static final int inactiveColor = R.color.inactiveColor;
        public static final int invalid = R.color.invalid;
        public static final int local_avatar_background = R.color.local_avatar_background;
        public static final int pendingVerification = R.color.pendingVerification;
        public static final int PHONE_NUMBER_COLOR = R.color.PHONE_NUMBER_COLOR;
        public static final int readText = R.color.readText;
        public static final int remote_avatar_background = R.color.remote_avatar_background;
        public static final int selectedTextColor = R.color.selectedTextColor;
        public static final int snackbarText = R.color.snackbarText;
        public static final int text_highlighted = R.color.text_highlighted;
        public static final int text_normal = R.color.text_normal;
        public static final int unreadText = R.color.unreadText;
        public static final int verified = R.color.verified;
    }

    /**
     * A second holder of R.color ids. Its two members do not appear in ColorResources, and
     * Colors.remoteBackground is a different resource from
     * ColorResources.remote_avatar_background.
     */
    public static final class Colors {
        private Colors() {
        }

        public static final int defaultBackground = R.color.defaultBackground;
        public static final int remoteBackground = R.color.remoteBackground;
    }

    /**
     * Dimension ids. Resources.getDimension returns the size in pixels as a float.
     * getDimensionPixelSize rounds to an int and gives at least 1 pixel for any nonzero size.
     * getDimensionPixelOffset truncates. A dimension resolving to 10.6 px therefore yields 10.6,
     * 11 and 10.
     */
    public static final class DimenIds {
        private DimenIds() {
        }

        /**
         * balance_text_size and balance_text_size_promo are two resources with two ids, and the
         * caller chooses which one to read.
         */
        public static final int balance_text_size = R.dimen.balance_text_size;
        public static final int balance_text_size_promo = R.dimen.balance_text_size_promo;
        public static final int dialog_message_padding_horizontal = R.dimen.dialog_message_padding_horizontal;
        public static final int dialog_message_padding_vertical = R.dimen.dialog_message_padding_vertical;
        public static final int widget_offset_x = R.dimen.widget_offset_x;
        public static final int widget_offset_y = R.dimen.widget_offset_y;
    }

    /**
     * Menu resource ids, passed to MenuInflater.inflate or PopupMenu.inflate. They are R.menu
     * values, distinct from every ViewIds member, so an R.id value such as ViewIds.action_delete
     * cannot stand in for one of these menus.
     */
    public static final class MenuIds {
        private MenuIds() {
        }

        public static final int DIALER_POPUP = R.menu.dialer_popup;
        public static final int messagePopup = R.menu.message_popup;
        public static final int recents = R.menu.recents;
        public static final int recents_delete = R.menu.recents_delete;
        public static final int recentsPopupMenu = R.menu.recents_popup_menu;
    }

    /**
     * Font ids for ResourcesCompat.getFont. HIGHLIGHT and highlight both read R.font.highlight and
     * hold one value, while avatar_initials_font and avatarFont read two different fonts.
     */
    public static final class Font {
        private Font() {
        }

        public static final int avatar_initials_font = R.font.avatar_initials_font;
        public static final int avatarFont = R.font.avatar_font;
        public static final int HIGHLIGHT = R.font.highlight;
        public static final int highlight = R.font.highlight;
        public static final int section_font = R.font.section_font;
    }

    /**
     * Style ids, for APIs that take a theme or style, such as Context.setTheme or a dialog's theme
     * argument. In an activity, setTheme only affects views inflated after the call, so it has to
     * run before the content view is set.
     */
    public static final class Style {
        private Style() {
        }

        public static final int app_theme = R.style.app_theme;
        public static final int permission_dialog_theme = R.style.permission_dialog_theme;
        public static final int ProgressDialogTheme = R.style.ProgressDialogTheme;
    }

    /** Styleables of the custom views (res/values/attrs.xml). */
    public static final class Styleable {
        /**
         * Holds two kinds of member: int arrays, each listing the attributes of one custom view,
         * and int indices into such an array. A view passes the array to obtainStyledAttributes,
         * reads each value from the returned TypedArray at an index, then calls recycle. An index
         * is valid only with its own array. For the renamed members, that array is the one named
         * in their R field, not in their own name.
         */
        private Styleable() {
        }

        /**
         * The five AvatarImageView_ indices belong to this array only. Read against a different
         * array, an index addresses whatever attribute sits at that position there.
         */
        public static final int[] AvatarImageView = R.styleable.AvatarImageView;
        public static final int AvatarImageView_anonymousBgEnd = R.styleable.AvatarImageView_anonymousBgEnd;
        public static final int AvatarImageView_anonymousBgStart = R.styleable.AvatarImageView_anonymousBgStart;
        public static final int AvatarImageView_anonymousImage = R.styleable.AvatarImageView_anonymousImage;
        public static final int AvatarImageView_avatarFrameWidth = R.styleable.AvatarImageView_avatarFrameWidth;
        public static final int AvatarImageView_initials = R.styleable.AvatarImageView_initials;
        /**
         * BACKGROUND_COLOR, DIVIDER, DIVIDER_HEIGHT, MAX_LIST_HEIGHT and SELECTED_HEIGHT read
         * ContactSpinner_ fields. The ContactSpinner array is the SPINNER member further down, so
         * the TypedArray these indices read must come from SPINNER.
         */
        public static final int BACKGROUND_COLOR = R.styleable.ContactSpinner_backgroundColor;
        /**
         * barWidth, checkedLabelLayout, entries, gravity, max, progress, textPadding and
         * uncheckedLabelLayout index RainbowBar, the array member of that name further down.
         * entries, gravity, max and progress read android_ fields, so they pick up values written
         * with the android namespace in XML.
         */
        public static final int barWidth = R.styleable.RainbowBar_barWidth;
        public static final int checkedLabelLayout = R.styleable.RainbowBar_checkedLabelLayout;
        public static final int[] ContactSwitchLayout = R.styleable.ContactSwitchLayout;
        /**
         * Despite its suffix, ContactSwitchLayout_Layout is an array read from its own R.styleable
         * field, not an index into ContactSwitchLayout.
         */
        public static final int[] ContactSwitchLayout_Layout = R.styleable.ContactSwitchLayout_Layout;
        public static final int DIVIDER = R.styleable.ContactSpinner_android_divider;
        public static final int DIVIDER_HEIGHT = R.styleable.ContactSpinner_android_dividerHeight;
        public static final int entries = R.styleable.RainbowBar_android_entries;
        /**
         * The five FastScrollerView_ indices belong to this array only, and each is read with the
         * TypedArray getter that matches its attribute's format.
         */
        public static final int[] FastScrollerView = R.styleable.FastScrollerView;
        public static final int FastScrollerView_handlerColor = R.styleable.FastScrollerView_handlerColor;
        public static final int FastScrollerView_handlerDrawable = R.styleable.FastScrollerView_handlerDrawable;
        public static final int FastScrollerView_handlerSize = R.styleable.FastScrollerView_handlerSize;
        public static final int FastScrollerView_markedTextColor = R.styleable.FastScrollerView_markedTextColor;
        public static final int FastScrollerView_textColor = R.styleable.FastScrollerView_textColor;
        public static final int gravity = R.styleable.RainbowBar_android_gravity;
        public static final int max = R.styleable.RainbowBar_android_max;
        public static final int MAX_LIST_HEIGHT = R.styleable.ContactSpinner_maxListHeight;
        /**
         * MJRadioButton_headerText and the three subText indices belong to this array. When the
         * XML leaves one of these attributes out, the TypedArray getter returns its default, for
         * example null from getString.
         */
        public static final int[] MJRadioButton = R.styleable.MJRadioButton;
        public static final int MJRadioButton_headerText = R.styleable.MJRadioButton_headerText;
        public static final int MJRadioButton_subText1 = R.styleable.MJRadioButton_subText1;
        public static final int MJRadioButton_subText2 = R.styleable.MJRadioButton_subText2;
        public static final int MJRadioButton_subText3 = R.styleable.MJRadioButton_subText3;
        public static final int progress = R.styleable.RainbowBar_android_progress;
        public static final int[] RainbowBar = R.styleable.RainbowBar;
        public static final int SELECTED_HEIGHT = R.styleable.ContactSpinner_selectedHeight;
        /**
         * SPINNER is the ContactSpinner array under another name. Its indices are the all-caps
         * members above that read ContactSpinner_ fields.
         */
        public static final int[] SPINNER = R.styleable.ContactSpinner;
        public static final int textPadding = R.styleable.RainbowBar_textPadding;
        public static final int uncheckedLabelLayout = R.styleable.RainbowBar_uncheckedLabelLayout;
    }
}
