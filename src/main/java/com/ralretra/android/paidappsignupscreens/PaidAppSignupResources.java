/*
 * Groups int values for drawables, strings and one style under nested holder classes laid out like
 * an Android R class, so screen code can refer to them by field name. Most fields hold literal
 * ints, while a few string fields copy their value from a generated R class in another package
 * when this class initialises. The fields are static but not final, so callers read each one at
 * run time instead of having it inlined, and any code can reassign one, after which every reader
 * sees the new value. None of the holder classes can be instantiated.
 */
package com.ralretra.android.paidappsignupscreens;

/**
 * Resource ids used by the paid-app signup screens.
 */
public final class PaidAppSignupResources {
  /**
   * Private and empty: the outer class serves only as a namespace for the nested holders and is
   * not constructed anywhere in this class.
   */
  private PaidAppSignupResources() {
  }

  /**
   * Drawable resources.
   */
  public static final class drawable {
    /**
     * Blocks instances of the drawable holder; its single field is a literal int, so it follows no
     * generated table and changes only where it is written here.
     */
    private drawable() {
    }

    /**
     * R.drawable.signup_background
     */
    public static int signup_background = 2131231228;
  }

  /**
   * String resources.
   */
  public static final class string {
    /**
     * Blocks instances of the string holder. Static fields initialise in textual order when the
     * class loads; the copied fields take whatever the other R class holds at that moment, while
     * the literal ones keep the value written here until something reassigns them.
     */
    private string() {
    }

    /**
     * R.string._4_10_letters_or_digits
     */
    public static int _4_10_letters_or_digits = com.mj.callapp.R.string._4_10_letters_or_digits;

    /**
     * R.string.auto_selected_number
     */
    public static int auto_selected_number = 2132017238;

    /**
     * R.string.background
     */
    public static int background = 2132017245;

    /**
     * R.string.basic_options
     */
    public static int basic_options = 2132017247;

    /**
     * R.string.canadian
     */
    public static int canadian = 2132017338;

    /**
     * R.string.card
     */
    public static int card = 2132017346;

    /**
     * R.string.checkbox
     */
    public static int checkbox = 2132017364;

    /**
     * R.string.choose_phone_number
     */
    public static int choose_phone_number = 2132017365;

    /**
     * R.string.clear
     */
    public static int clear = 2132017369;

    /**
     * R.string.close
     */
    public static int close = 2132017378;

    /**
     * R.string.custom
     */
    public static int custom = 2132017484;

    /**
     * R.string.delete_the_selected_location
     */
    public static int delete_the_selected_location = 2132017490;

    /**
     * R.string.demoted_dialog_title
     */
    public static int demoted_dialog_title = 2132017493;

    /**
     * R.string.i_need_less_functionality
     */
    public static int i_need_less_functionality = 2132017682;

    /**
     * R.string.i_want
     */
    public static int i_want = 2132017683;

    /**
     * R.string.last_three_digits_randomly_assigned
     */
    public static int last_three_digits_randomly_assigned = 2132017739;

    /**
     * R.string.last_two_digits_randomly_assigned
     */
    public static int last_two_digits_randomly_assigned = 2132017740;

    /**
     * R.string.narrow_down
     */
    public static int narrow_down = com.mj.callapp.R.string.narrow_down;

    /**
     * R.string.network_problem
     */
    public static int network_problem = 2132017968;

    /**
     * R.string.no_numbers_are_available
     */
    public static int no_numbers_are_available = 2132017989;

    /**
     * R.string.number_assigned_successfully
     */
    public static int number_assigned_successfully = 2132018000;

    /**
     * R.string.premium
     */
    public static int premium = 2132018056;

    /**
     * R.string.proceed
     */
    public static int proceed = 2132018061;

    /**
     * R.string.proceed_with
     */
    public static int proceed_with = 2132018063;

    /**
     * R.string.purchase
     */
    public static int purchase = 2132018078;

    /**
     * R.string.retry
     */
    public static int retry = 2132018140;

    /**
     * R.string.search
     */
    public static int search = com.mj.callapp.R.string.search;

    /**
     * R.string.search_number_alert
     */
    public static int search_number_alert = 2132018155;

    /**
     * R.string.select_a_us_number
     */
    public static int select_a_us_number = 2132018162;

    /**
     * R.string.select_exact_number
     */
    public static int select_exact_number = 2132018166;

    /**
     * R.string.select_exact_number_for_only_1_mo_extra
     */
    public static int select_exact_number_for_only_1_mo_extra = 2132018167;

    /**
     * R.string.select_location_alert
     */
    public static int select_location_alert = 2132018168;

    /**
     * R.string.select_your_phone_number
     */
    public static int select_your_phone_number = 2132018178;

    /**
     * R.string.select_your_subscription
     */
    public static int select_your_subscription = 2132018179;

    /**
     * R.string.selected_number
     */
    public static int selected_number = 2132018181;

    /**
     * R.string.standard
     */
    public static int standard = 2132018252;

    /**
     * R.string.subscription_header
     */
    public static int subscription_header = 2132018272;

    /**
     * R.string.title_activity_iap_select_subscription
     */
    public static int title_activity_iap_select_subscription = 2132018318;

    /**
     * R.string.type_in_any_combination_of_numbers_and_or_letters
     */
    public static int type_in_any_combination_of_numbers_and_or_letters = com.mj.callapp.R.string.type_in_any_combination_of_numbers_and_or_letters;

    /**
     * R.string.vanity
     */
    public static int vanity = 2132018354;
  }

  /**
   * Themes and styles resources.
   */
  public static final class style {
    /**
     * Blocks instances of the style holder, whose one field is a literal int named for the
     * subscription-screens theme.
     */
    private style() {
    }

    /**
     * R.style.Theme_SubscriptionScreens
     */
    public static int Theme_SubscriptionScreens = 2132083459;
  }
}
