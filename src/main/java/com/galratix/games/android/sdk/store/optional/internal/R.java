package com.galratix.games.android.sdk.store.optional.internal;

public final class R {
    private R() {
        // Do not instantiate
    }

    public static final class color {
        private color() {
            // Do not instantiate
        }

        public static final int update_app_button_background = 2131100481;

        public static final int update_app_button_text_color = 2131100482;

        public static final int update_app_disable_button_background = 2131100483;

        public static final int update_app_progress_primary_color = 2131100484;

        public static final int update_app_progress_secondary_color = 2131100485;

        public static final int update_fragment_background = 2131100486;

        public static final int update_fragment_background_secondary = 2131100487;

        public static final int update_primary_text_color = 2131100488;

        public static final int update_secondary_text_color = 2131100489;
    }
    public static final class dimen {
        private dimen() {
            // Do not instantiate
        }

        public static final int progress_cancel_button_top_margin = 2131165984;

        public static final int progress_corner_radius = 2131165985;

        public static final int progress_right_margin = 2131165986;

        public static final int progress_text_size = 2131165987;

        public static final int progress_top_margin = 2131165988;

        public static final int update_app_icon_height = 2131166007;

        public static final int update_app_icon_width = 2131166008;

        public static final int update_button_corner_radius = 2131166009;

        public static final int update_button_horizontal_padding = 2131166010;

        public static final int update_button_max_width = 2131166011;

        public static final int update_button_text_horizontal_margin = 2131166012;

        public static final int update_button_text_size = 2131166013;

        public static final int update_button_text_vertical_margin = 2131166014;

        public static final int update_button_vertical_padding = 2131166015;

        public static final int update_content_padding = 2131166016;

        public static final int update_fixed_banner_bottom_padding = 2131166017;

        public static final int update_fixed_banner_description_text_size = 2131166018;

        public static final int update_fixed_banner_horizontal_padding = 2131166019;

        public static final int update_fixed_banner_min_height = 2131166020;

        public static final int update_fixed_banner_title_text_size = 2131166021;

        public static final int update_fixed_banner_top_padding = 2131166022;

        public static final int update_fixed_banner_vertical_margin = 2131166023;

        public static final int update_flexible_banner_horizontal_padding = 2131166024;

        public static final int update_flexible_banner_item_vertical_margin = 2131166025;

        public static final int update_flexible_banner_min_height = 2131166026;

        public static final int update_flexible_banner_vertical_padding = 2131166027;

        public static final int update_header_description_label_text_size = 2131166028;

        public static final int update_header_description_label_to_value_margin = 2131166029;

        public static final int update_header_description_vertical_margin = 2131166030;

        public static final int update_header_horizontal_padding = 2131166031;

        public static final int update_header_icon_to_description_margin = 2131166032;

        public static final int update_header_vertical_padding = 2131166033;

        public static final int update_layout_min_height = 2131166034;

        public static final int update_out_padding = 2131166035;

        public static final int update_progress_horizontal_padding = 2131166036;

        public static final int update_progress_vertical_padding = 2131166037;

        public static final int update_title_text_size = 2131166038;
    }
    public static final class drawable {
        private drawable() {
            // Do not instantiate
        }

        public static final int banner_loading;

        public static final int bt_cancel = 2131230846;

        public static final int button_update_app;

        public static final int disable_button_update_app;

        public static final int icon_loading;

        public static final int progress_update_app = 2131230979;

        static {
            banner_loading = 2131230841;
            button_update_app = 2131230861;
            disable_button_update_app = 2131230886;
            icon_loading = 2131230907;
        }
    }
    public static final class id {
        private id() {
            // Do not instantiate
        }

        public static final int flexible_banner_1;

        public static final int flexible_banner_2;

        public static final int flexible_banner_3;

        public static final int flexible_banner_4;

        public static final int flexible_banner_5;

        public static final int fragment_update = 2131296453;

        public static final int fragment_update_fixed_banner = 2131296454;

        public static final int fragment_update_flexible_banner = 2131296455;

        public static final int update_app_button;

        public static final int update_app_button_text;

        public static final int update_app_date;

        public static final int update_app_date_label = 2131296758;

        public static final int update_app_icon;

        public static final int update_app_size;

        public static final int update_app_size_label = 2131296761;

        public static final int update_app_title;

        public static final int update_app_version;

        public static final int update_app_version_label = 2131296764;

        public static final int update_button_area;

        public static final int update_cancel;

        public static final int update_fixed_banner;

        public static final int update_fixed_banner_description;

        public static final int update_fixed_banner_title = 2131296769;

        public static final int update_overview = 2131296770;

        public static final int update_progress;

        public static final int update_progress_area;

        public static final int update_progress_title = 2131296773;

        static {
            flexible_banner_1 = 2131296444;
            flexible_banner_2 = 2131296445;
            flexible_banner_3 = 2131296446;
            flexible_banner_4 = 2131296447;
            flexible_banner_5 = 2131296448;
            update_app_button = 2131296755;
            update_app_button_text = 2131296756;
            update_app_date = 2131296757;
            update_app_icon = 2131296759;
            update_app_size = 2131296760;
            update_app_title = 2131296762;
            update_app_version = 2131296763;
            update_button_area = 2131296765;
            update_cancel = 2131296766;
            update_fixed_banner = 2131296767;
            update_fixed_banner_description = 2131296768;
            update_progress = 2131296771;
            update_progress_area = 2131296772;
        }
    }
    public static final class layout {
        private layout() {
            // Do not instantiate
        }

        public static final int activity_update;

        public static final int activity_update_sandbox;

        public static final int fragment_update;

        public static final int fragment_update_app = 2131492918;

        public static final int fragment_update_button = 2131492919;

        public static final int fragment_update_fixed_banner = 2131492920;

        public static final int fragment_update_flexible_banner = 2131492921;

        public static final int fragment_update_header = 2131492922;

        public static final int fragment_update_progress = 2131492923;

        public static final int item_flexible_banner = 2131492924;

        static {
            activity_update = 2131492895;
            activity_update_sandbox = 2131492896;
            fragment_update = 2131492917;
        }
    }
    public static final class string {
        private string() {
            // Do not instantiate
        }

        public static final int error_optional_access_token_failed;

        public static final int error_optional_apk_detail_api_error;

        public static final int error_optional_apk_detail_error;

        public static final int error_optional_apk_detail_http_status_error;

        public static final int error_optional_apk_download_failed;

        public static final int error_optional_close_button_label;

        public static final int error_optional_dialog_title;

        public static final int error_optional_network;

        public static final int error_optional_network_disconnect;

        public static final int error_optional_retry_button_label;

        public static final int error_optional_sdk_not_initialized;

        public static final int error_optional_system;

        public static final int update_app_date = 2131886400;

        public static final int update_app_icon_description = 2131886401;

        public static final int update_app_info_default_value = 2131886402;

        public static final int update_app_size = 2131886403;

        public static final int update_app_size_value_format;

        public static final int update_app_version = 2131886405;

        public static final int update_button_text;

        public static final int update_disable_button_text;

        public static final int update_fixed_banner_title = 2131886408;

        public static final int update_footer_banner_transition_url_adult;

        public static final int update_footer_banner_transition_url_general;

        public static final int update_footer_banner_url_adult;

        public static final int update_footer_banner_url_general;

        public static final int update_footer_description_adult;

        public static final int update_footer_description_general;

        public static final int update_in_progress = 2131886415;

        public static final int update_sandbox_notice = 2131886416;

        static {
            error_optional_access_token_failed = 2131886186;
            error_optional_apk_detail_api_error = 2131886187;
            error_optional_apk_detail_error = 2131886188;
            error_optional_apk_detail_http_status_error = 2131886189;
            error_optional_apk_download_failed = 2131886190;
            error_optional_close_button_label = 2131886191;
            error_optional_dialog_title = 2131886192;
            error_optional_network = 2131886193;
            error_optional_network_disconnect = 2131886194;
            error_optional_retry_button_label = 2131886195;
            error_optional_sdk_not_initialized = 2131886196;
            error_optional_system = 2131886197;
            update_app_size_value_format = 2131886404;
            update_button_text = 2131886406;
            update_disable_button_text = 2131886407;
            update_footer_banner_transition_url_adult = 2131886409;
            update_footer_banner_transition_url_general = 2131886410;
            update_footer_banner_url_adult = 2131886411;
            update_footer_banner_url_general = 2131886412;
            update_footer_description_adult = 2131886413;
            update_footer_description_general = 2131886414;
        }
    }
    public static final class style {
        private style() {
            // Do not instantiate
        }

        public static final int update_app_button_outer_padding = 2131952749;

        public static final int update_app_description = 2131952750;

        public static final int update_app_header_outer_padding = 2131952751;

        public static final int update_app_progress_outer_padding = 2131952752;

        public static final int update_fixed_banner_outer_padding = 2131952753;

        public static final int update_flexible_banner_margin = 2131952754;

        public static final int update_flexible_banner_out_padding = 2131952755;
    }
}
