/*
 * Holds sixty string resource ids, each 0x7f, type 0x07, then an index from 0x00 to 0x3b with no
 * gaps; getString or getText resolves an id to the text for the current locale at the moment of
 * the call, so a language change shows up in the next lookup and not in text already set on views.
 */
package cartoon.christmas.fun.bells;

/**
 * The indices form name-ordered runs, 0x01 to 0x25, 0x26 to 0x2e and 0x2f to 0x3b, with 0x00 on
 * its own, so a field's place in the name order does not give its index.
 */
public final class R$string {
        public static final int accept = 0x7f07002f;
        /**
         * Index 0x30, decimal 48, inside the last run, which starts with accept at 0x2f.
         */
        public static final int app_name = 0x7f070030;
        /**
         * A string resource kept apart from BuildConfig.VERSION_NAME; reading one does not read
         * the other.
         */
        public static final int app_version_name = 0x7f070031;
        public static final int apply_all_guide = 0x7f070001;
        public static final int apply_cml_guide = 0x7f070002;
        public static final int apply_locker_guide = 0x7f070003;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f070032;
        public static final int auth_google_play_services_client_google_display_name = 0x7f070033;
        public static final int cancel = 0x7f070026;
        /**
         * Holds index 0x00, ahead of every other string even though its name sorts late.
         */
        public static final int common_google_play_services_unknown_issue = 0x7f070000;
        public static final int create_calendar_message = 0x7f070034;
        public static final int create_calendar_title = 0x7f070035;
        public static final int decline = 0x7f070036;
        public static final int dialog_text = 0x7f070004;
        public static final int dialog_text_nagitive = 0x7f070005;
        public static final int dialog_text_positive = 0x7f070006;
        public static final int download = 0x7f070027;
        public static final int downloading = 0x7f070028;
        public static final int gps_prompt_context = 0x7f070029;
        public static final int gps_prompt_title = 0x7f07002a;
        public static final int install_locker_guide = 0x7f070007;
        public static final int interstitial_default_button_text = 0x7f07002b;
        public static final int laucher_guide_content_title = 0x7f070008;
        public static final int laucher_guide_content_word = 0x7f070009;
        public static final int laucher_guide_uninstall_word = 0x7f07000a;
        public static final int launcher_failed_retry_notification = 0x7f07000b;
        public static final int launcher_guide_downloading = 0x7f07000c;
        public static final int launcher_guide_install = 0x7f07000d;
        public static final int learn_more_text = 0x7f07002c;
        public static final int loading_theme = 0x7f07000e;
        /**
         * The six notify strings hold 0x0f to 0x14 in name order, with the subtitle before the
         * title for each of first, second and third.
         */
        public static final int notify_first_subtitle = 0x7f07000f;
        public static final int notify_first_title = 0x7f070010;
        public static final int notify_second_subtitle = 0x7f070011;
        public static final int notify_second_title = 0x7f070012;
        public static final int notify_third_subtitle = 0x7f070013;
        public static final int notify_third_title = 0x7f070014;
        public static final int share_theme_msg = 0x7f070015;
        public static final int share_title = 0x7f070016;
        public static final int store_picture_message = 0x7f070037;
        public static final int store_picture_title = 0x7f070038;
        public static final int theme_applying_theme = 0x7f070017;
        public static final int theme_author = 0x7f070039;
        public static final int theme_changing_fail = 0x7f070018;
        public static final int theme_changing_succ = 0x7f070019;
        public static final int theme_defalut = 0x7f07001a;
        public static final int theme_detail_author = 0x7f07001b;
        public static final int theme_detail_btn_apply = 0x7f07001c;
        public static final int theme_detail_btn_download = 0x7f07001d;
        public static final int theme_detail_btn_update = 0x7f07001e;
        public static final int theme_detail_download = 0x7f07001f;
        public static final int theme_detail_size = 0x7f070020;
        public static final int theme_detail_using = 0x7f070021;
        public static final int theme_detail_version = 0x7f070022;
        public static final int theme_download_last_tips = 0x7f070023;
        /**
         * Index 0x3a; this is a full resource id, unlike ThemeInfo_id in the styleable class,
         * which is only position 0 in an attribute array.
         */
        public static final int theme_id = 0x7f07003a;
        public static final int theme_net_error = 0x7f070024;
        public static final int theme_title = 0x7f07003b;
        public static final int theme_using = 0x7f070025;
        public static final int vast_model_title = 0x7f07002d;
        /**
         * Index 0x2e closes the middle run that began with cancel at 0x26.
         */
        public static final int vast_wifi_text = 0x7f07002e;
    }
