/*
 * Holds named int constants that other code can refer to by name instead of by number; the class
 * has no methods and no logic. Each field is public static final with a literal value, so it is a
 * compile-time constant that the Java compiler copies into every class that reads it. A changed
 * value only reaches those classes after they are recompiled. The 94 values are all distinct and
 * fill the block from 2131165184 to 2131165277 with no gaps, so each value maps back to exactly
 * one name.
 */
package melnerix.ios11.inotify.iphone.notification;

/**
 * The class is declared final, so it cannot be subclassed. Fields are listed in case-sensitive
 * name order, with capitalised names before lowercase ones, not in value order, so the numbers
 * jump around as you read down.
 */
public final class ResourceIds {
    /**
     * ApplicationID, banner and interstitial take the three highest values, 2131165275 to
     * 2131165277. A new constant at 2131165278 would keep the block contiguous, while reusing an
     * existing value would make two names indistinguishable by number.
     */
    public static final int ApplicationID = 2131165275;
    public static final int Customize_Operatorname = 2131165247;
    public static final int Enable_Control_Notify = 2131165248;
    public static final int Enable_Notify_Phone = 2131165249;
    public static final int Show_battery_percentage = 2131165251;
    public static final int Show_signal_strength = 2131165252;
    public static final int Time_format = 2131165253;
    public static final int Turn_on_following_services = 2131165254;
    /**
     * The abc_ names take 2131165227 through 2131165243, plus 2131165245 and 2131165246. The value
     * between them, 2131165244, belongs to status_bar_notification_info_overflow, which sorts far
     * below.
     */
    public static final int abc_action_bar_home_description = 2131165228;
    public static final int abc_action_bar_home_description_format = 2131165232;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165233;
    public static final int abc_action_bar_up_description = 2131165229;
    public static final int abc_action_menu_overflow_description = 2131165230;
    public static final int abc_action_mode_done = 2131165227;
    public static final int abc_activity_chooser_view_see_all = 2131165241;
    public static final int abc_activitychooserview_choose_application = 2131165240;
    public static final int abc_capital_off = 2131165246;
    public static final int abc_capital_on = 2131165245;
    public static final int abc_search_hint = 2131165235;
    public static final int abc_searchview_description_clear = 2131165237;
    public static final int abc_searchview_description_query = 2131165236;
    public static final int abc_searchview_description_search = 2131165234;
    public static final int abc_searchview_description_submit = 2131165238;
    public static final int abc_searchview_description_voice = 2131165239;
    public static final int abc_shareactionprovider_share_with = 2131165243;
    public static final int abc_shareactionprovider_share_with_application = 2131165242;
    public static final int abc_toolbar_collapse_description = 2131165231;
    public static final int accept = 2131165186;
    public static final int app_name = 2131165255;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165191;
    public static final int auth_google_play_services_client_google_display_name = 2131165190;
    public static final int auto_night_mode = 2131165256;
    public static final int banner = 2131165276;
    public static final int cancel = 2131165257;
    public static final int cast_notification_connected_message = 2131165221;
    public static final int cast_notification_connecting_message = 2131165220;
    public static final int cast_notification_disconnect = 2131165222;
    public static final int clear = 2131165258;
    public static final int clear_all = 2131165268;
    /**
     * The common_google_play_services_ names mostly run from 2131165192 to 2131165217. They are
     * interleaved with common_open_on_phone at 2131165212 and the two common_signin_button_text
     * names just after, while unknown_issue sits apart at 2131165223.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131165213;
    public static final int common_google_play_services_enable_button = 2131165199;
    public static final int common_google_play_services_enable_text = 2131165198;
    public static final int common_google_play_services_enable_title = 2131165197;
    public static final int common_google_play_services_install_button = 2131165196;
    public static final int common_google_play_services_install_text_phone = 2131165194;
    public static final int common_google_play_services_install_text_tablet = 2131165195;
    public static final int common_google_play_services_install_title = 2131165193;
    public static final int common_google_play_services_invalid_account_text = 2131165208;
    public static final int common_google_play_services_invalid_account_title = 2131165207;
    public static final int common_google_play_services_network_error_text = 2131165206;
    public static final int common_google_play_services_network_error_title = 2131165205;
    public static final int common_google_play_services_notification_ticker = 2131165192;
    public static final int common_google_play_services_restricted_profile_text = 2131165217;
    public static final int common_google_play_services_restricted_profile_title = 2131165216;
    public static final int common_google_play_services_sign_in_failed_text = 2131165215;
    public static final int common_google_play_services_sign_in_failed_title = 2131165214;
    public static final int common_google_play_services_unknown_issue = 2131165223;
    public static final int common_google_play_services_unsupported_text = 2131165210;
    public static final int common_google_play_services_unsupported_title = 2131165209;
    public static final int common_google_play_services_update_button = 2131165211;
    public static final int common_google_play_services_update_text = 2131165201;
    public static final int common_google_play_services_update_title = 2131165200;
    public static final int common_google_play_services_updating_text = 2131165204;
    public static final int common_google_play_services_updating_title = 2131165203;
    public static final int common_google_play_services_wear_update_text = 2131165202;
    public static final int common_open_on_phone = 2131165212;
    public static final int common_signin_button_text = 2131165218;
    public static final int common_signin_button_text_long = 2131165219;
    public static final int create_calendar_message = 2131165189;
    public static final int create_calendar_title = 2131165188;
    public static final int decline = 2131165187;
    public static final int done = 2131165261;
    public static final int enable_melnerix = 2131165262;
    public static final int font_status = 2131165263;
    public static final int interstitial = 2131165277;
    public static final int no_event_today = 2131165264;
    public static final int no_event_tomorrow = 2131165265;
    public static final int no_noti = 2131165266;
    public static final int no_sim = 2131165267;
    public static final int other_setting = 2131165260;
    public static final int place_autocomplete_clear_button = 2131165225;
    public static final int place_autocomplete_search_hint = 2131165224;
    public static final int rate = 2131165274;
    /**
     * Case matters in both sorting and lookup. set_StatusBar_Color sorts before set_color because
     * a capital S comes before a lowercase c in character order, and set_color in turn precedes
     * set_statusText_Color, although their values run 2131165269, 2131165271, 2131165270.
     */
    public static final int set_StatusBar_Color = 2131165269;
    public static final int set_color = 2131165271;
    public static final int set_statusText_Color = 2131165270;
    /**
     * setting, at 2131165250, falls between Enable_Notify_Phone and Show_battery_percentage by
     * value, but sorts after set_statusText_Color because the underscore precedes the letter t.
     */
    public static final int setting = 2131165250;
    public static final int share = 2131165273;
    public static final int smart_control = 2131165259;
    public static final int status_bar_notification_info_overflow = 2131165244;
    public static final int store_picture_message = 2131165185;
    /**
     * store_picture_title holds the lowest value, 2131165184, and store_picture_message the next,
     * 2131165185; together they start the block.
     */
    public static final int store_picture_title = 2131165184;
    public static final int unknown = 2131165272;
    public static final int wallet_buy_button_place_holder = 2131165226;
}
