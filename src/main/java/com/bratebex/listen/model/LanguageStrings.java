/*
 * Holds one public String per piece of user-facing text, grouped by area: settings, menus,
 * sharing, timeline, alarms, login, age gate and account setup. There are no methods and no
 * initialisers, so every field stays null until something assigns it, and code that shows one of
 * these must cope with null. The fields are read by name, so renaming one breaks every caller that
 * uses it.
 */
package com.bratebex.listen.model;

public class LanguageStrings
{
    public String box_set_login_info;
    public String gdpr_consent_info;
    public String gdpr_consent_dismiss;
    
    // settings related
    public String settings_subscriptions_title;
    public String settings_last_played_station;
    public String settings_location_button;
    public String settings_hq_on_mobile_data_button;
    public String settings_autoplay_button;
    public String settings_weekly_newsletter_title;
    public String settings_spam_title;
    public String settings_login_button;
    public String settings_thirdparty_button;
    public String settings_title;
    public String settings_version_title;
    public String settings_email_title;
    public String settings_favourite_station_button;
    public String settings_group_button;
    public String settings_brand_button;
    public String settings_logout_button;
    public String settings_legal_title;
    public String settings_legal_terms;
    public String settings_legal_privacy;
    public String settings_legal_preferences;
    public String settings_favourite_station_dialog_title;
    public String settings_startup_station_title;
    public String settings_startup_station_favourite_button;
    public String settings_startup_station_dialog_title;
    public String settings_startup_station_last_played;
    public String settings_startup_station_last_played_button;
    public String settings_startup_station_favourite;
    public String settings_startup_station_silent;
    public String settings_save_button;
    public String settings_saved;
    public String settings_saving;
    public String settings_logout_dialog_title;
    public String settings_logout_dialog_message;
    public String settings_logging_out;
    
    /**
     * Texts for the station selector and its open and closed states.
     */
    public String main_station_selector_title;
    public String main_station_selector_open;
    public String main_station_selector_closed;
    
    // main options menu
    public String main_options_menu_mode_title;
    public String main_options_menu_listen_again_button;
    public String main_options_menu_timeline_button;
    public String main_options_menu_alarms_button;
    public String main_options_menu_nighttime_button;
    public String main_options_menu_driving_button;
    
    public String main_options_menu_signout_button;
    public String main_options_menu_signin_button;
    public String main_options_menu_settings_button;
    
    public String main_options_menu_feedback_button;
    public String main_options_menu_rate_button;
    public String main_options_menu_tweet_button;
    public String main_options_menu_email_button;
    
    /**
     * A single label for the main options menu itself, apart from its buttons.
     */
    public String main_menu_options;
    
    public String password_dialog_title_text;
    public String md__drawerOpenIndicatorDesc;
    public String md__drawerClosedIndicatorDesc;
    /**
     * Texts for the share chooser, one per share target plus more and cancel.
     */
    public String share_chooser;
    public String share_messenger;
    public String share_twitter;
    public String share_whatsapp;
    public String share_facebook;
    public String share_more;
    public String share_cancel;
    public String box_set_share_message;
    
    public String box_set_podcast_share_message;
    public String box_set_podcast_share_subject;
    public String box_set_share_subject;
    
    public String feedback_email_subject;
    public String feedback_email_message;
    public String no_email_app_text;
    public String studio_email_subject;
    
    // location
    public String location_title;
    public String location_info;
    public String location_not_set_yet;
    
    
    // box sets related
    public String box_sets_available_days;
    public String box_sets_available_day;
    
    // listen again related
    public String listen_again_title;
    
    // timeline related
    public String timeline_reminder_no_event;
    public String timeline_share_dialog_title;
    public String timeline_reminder_not_logged_in;
    public String timeline_reminder_sent;
    public String timeline_reminder_sent_already;
    
    /**
     * Texts for the snooze dialog, its three buttons and the driving and alarm notices that
     * follow.
     */
    public String dialog_snooze_title;
    public String dialog_snooze_message;
    public String dialog_snooze_continue_button;
    public String dialog_snooze_snooze_button;
    public String dialog_snooze_stop_button;
    public String driving_remind_me;
    public String alarm_no_alarm_title;
    public String alarm_no_alarm_info;
    
    /**
     * Labels for the sleep button, its off choice and the three timed choices named by their
     * numbers.
     */
    public String nighttime_sleep_button;
    public String nighttime_sleep_off;
    public String nighttime_sleep_15;
    public String nighttime_sleep_30;
    public String nighttime_sleep_45;
    
    // browser module
    public String browser_menu_open_in_browser;
    public String browser_menu_copy_link;
    public String browser_menu_share_via;
    public String browser_link_copied;
    
    public String nighttime_brightness_button;
    
    // alarm module
    public String alarms_edit_alarm_name_hint;
    public String alarms_edit_name_warning;
    public String alarms_edit_station_button;
    public String alarms_edit_repeat_button;
	public String alarms_edit_snooze_off_button;
	public String alarms_edit_snooze_6mins_button;
	public String alarms_edit_snooze_9mins_button;
	public String alarms_edit_save_button;
	public String alarms_edit_create_alarm_title;
	public String alarms_edit_title;
	public String alarms_station_title;
	public String alarms_repeat_title;
	/**
	 * Full day names for the repeat choices, Monday to Sunday. The _short fields below hold the
	 * matching short forms.
	 */
	public String alarms_repeat_monday;
	public String alarms_repeat_tuesday;
	public String alarms_repeat_wednesday;
	public String alarms_repeat_thursday;
	public String alarms_repeat_friday;
	public String alarms_repeat_saturday;
	public String alarms_repeat_sunday;
	/**
	 * Labels for repeat patterns as a whole rather than for single days.
	 */
	public String alarms_repeat_once;
	public String alarms_repeat_weekdays;
	public String alarms_repeat_weekends;
	public String alarms_repeat_everyday;
    public String alarms_edit_weekdays_button;
    public String alarms_edit_weekends_button;
	public String alarms_repeat_monday_short;
	public String alarms_repeat_tuesday_short;
	public String alarms_repeat_wednesday_short;
	public String alarms_repeat_thursday_short;
	public String alarms_repeat_friday_short;
	public String alarms_repeat_saturday_short;
	public String alarms_repeat_sunday_short;
	public String alarms_overview_title;
	public String alarms_overview_create_alarm_button;
    /**
     * Title and message for the dialog that deletes an alarm from the overview.
     */
    public String alarm_overview_delete_dialog_title;
    public String alarm_overview_delete_dialog_message;
    
    public String tv_title;
    
    public String app_incentive_text;
    
    public String success_reset_password_info;
    public String reset_password_info;
    public String reset_password_header;
    public String reset_password_hint;
    public String reset_password_button;
    
    /**
     * Texts for the login screens, with separate warnings for an empty email and an invalid one.
     */
    public String login_next_button;
    public String login_skip_button;
    public String login_info1;
    public String login_info2;
    public String login_title;
    public String login_email_hint;
    public String login_enter_email_valid_warning;
    public String login_enter_email_empty_warning;
    public String login_password_hint;
    public String login_password_warning;
    public String login_password_info;
    public String login_password_error;
    public String login_password_forgot_password_button;
    
    /**
     * Texts for the age gate, including separate labels for day, month and year.
     */
    public String age_gate_go_back;
    public String age_gate_enter;
    public String age_gate_instructions;
    public String age_gate_under_18;
    public String age_gate_day;
    public String age_gate_month;
    public String age_gate_year;
    
    public String success_start_listening_button;
    public String success_account_created_info;
    
    /**
     * The three age warnings are declared in order from 3 down to 1.
     */
    public String account_setup_age_warning3;
    public String account_setup_age_warning2;
    public String account_setup_age_warning1;
    public String account_setup_age_hint;
    public String account_setup_age_info;
    public String account_setup_gender_info;
    public String account_setup_gender_male;
    public String account_setup_gender_female;
    public String account_setup_gender_warning;
    public String account_setup_create_password_info;
    public String account_setup_name_warning;
    public String account_setup_name_info;
    public String account_setup_name_hint;
    public String account_setup_header;
    public String account_setup_terms_info;
    public String account_setup_terms_info_new;
    public String account_setup_terms_agree_button;
    public String account_setup_terms_create_account_button;
    public String account_setup_terms_header;
    public String account_setup_create_password_minimum;
    /**
     * The password strength labels are declared poor, good, best, ok, so declaration order does
     * not follow strength.
     */
    public String account_setup_password_strength_poor;
    public String account_setup_password_strength_good;
    public String account_setup_password_strength_best;
    public String account_setup_password_strength_ok;
    public String account_setup_create_password_warning;
    public String account_setup_terms_warning;
    public String ads_hide;
}
