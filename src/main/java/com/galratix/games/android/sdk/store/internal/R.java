package com.galratix.games.android.sdk.store.internal;

public final class R {
    private R() {
        // Do not instantiate
    }

    public static final class color {
        private color() {
            // Do not instantiate
        }

        public static final int black = 2131099682;

        public static final int light_gray = 2131099780;

        public static final int white = 2131100490;
    }
    public static final class dimen {
        private dimen() {
            // Do not instantiate
        }

        public static final int sdk_version_text_size = 2131165989;

        public static final int splash_image_max_height = 2131165995;
    }
    public static final class string {
        private string() {
            // Do not instantiate
        }

        public static final int error_application_info = 2131886171;

        public static final int error_dialog_button_label = 2131886176;

        public static final int error_dialog_button_retry_label = 2131886177;

        public static final int error_dialog_title = 2131886178;

        public static final int error_login_cancel = 2131886181;

        public static final int error_login_failed = 2131886182;

        public static final int error_profile_register_cancel = 2131886198;

        public static final int error_user_info = 2131886207;

        public static final int sdk_version_label = 2131886382;

        public static final int webview_title_payment;

        static {
            webview_title_payment = 2131886424;
        }
    }
}
