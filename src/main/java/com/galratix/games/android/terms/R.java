package com.galratix.games.android.terms;

public final class R {
    private R() {
        // Do not instantiate
    }

    public static final class color {
        private color() {
            // Do not instantiate
        }

        public static final int base_text_high_emphasis = 2131099681;

        public static final int btn_contained_gray_accent = 2131099689;

        public static final int btn_contained_gray_main = 2131099690;

        public static final int btn_contained_gray_text;

        public static final int btn_contained_primary_accent = 2131099692;

        public static final int btn_contained_primary_main = 2131099693;

        public static final int btn_contained_primary_text;

        public static final int btn_contained_secondary_accent = 2131099695;

        public static final int btn_contained_secondary_main = 2131099696;

        public static final int btn_contained_secondary_text;

        public static final int btn_outlined_cyan_accent = 2131099698;

        public static final int btn_outlined_cyan_bg = 2131099699;

        public static final int btn_outlined_cyan_main = 2131099700;

        public static final int btn_outlined_cyan_text;

        public static final int btn_outlined_gray_accent = 2131099702;

        public static final int btn_outlined_gray_bg = 2131099703;

        public static final int btn_outlined_gray_main = 2131099704;

        public static final int btn_outlined_gray_text;

        public static final int btn_outlined_magenta_accent = 2131099706;

        public static final int btn_outlined_magenta_bg = 2131099707;

        public static final int btn_outlined_magenta_main = 2131099708;

        public static final int btn_outlined_magenta_text;

        public static final int modal_back_ground = 2131100381;

        public static final int modal_border_gray = 2131100382;

        public static final int ui_cyan_10 = 2131100466;

        public static final int ui_cyan_80 = 2131100467;

        public static final int ui_gray_10 = 2131100468;

        public static final int ui_gray_100 = 2131100469;

        public static final int ui_gray_30 = 2131100470;

        public static final int ui_gray_40 = 2131100471;

        public static final int ui_gray_60 = 2131100472;

        public static final int ui_magenta_10 = 2131100473;

        public static final int ui_magenta_60 = 2131100474;

        public static final int ui_primary_70 = 2131100475;

        public static final int ui_primary_90 = 2131100476;

        public static final int ui_secondary_100 = 2131100477;

        public static final int ui_secondary_80 = 2131100478;

        public static final int ui_transparent = 2131100479;

        public static final int ui_white_100 = 2131100480;

        static {
            btn_contained_gray_text = 2131099691;
            btn_contained_primary_text = 2131099694;
            btn_contained_secondary_text = 2131099697;
            btn_outlined_cyan_text = 2131099701;
            btn_outlined_gray_text = 2131099705;
            btn_outlined_magenta_text = 2131099709;
        }
    }
    public static final class dimen {
        private dimen() {
            // Do not instantiate
        }

        public static final int btn_corner_radius = 2131165268;

        public static final int btn_outlined_border_width = 2131165269;

        public static final int spacing_l = 2131165990;

        public static final int spacing_m = 2131165991;

        public static final int spacing_s = 2131165992;

        public static final int spacing_xs = 2131165993;

        public static final int spacing_xxxs = 2131165994;

        public static final int terms_re_agreement_dialog_scroll_area_height_vertical = 2131165996;

        public static final int text_size_body3 = 2131165997;

        public static final int text_size_heading2 = 2131165998;
    }
    public static final class drawable {
        private drawable() {
            // Do not instantiate
        }

        public static final int border_modal_rectangular_gray = 2131230845;

        public static final int btn_contained_gray;

        public static final int btn_contained_primary;

        public static final int btn_contained_secondary;

        public static final int btn_outlined_cyan;

        public static final int btn_outlined_gray;

        public static final int btn_outlined_magenta;

        public static final int ui_divider_vertical_m = 2131230993;

        static {
            btn_contained_gray = 2131230851;
            btn_contained_primary = 2131230852;
            btn_contained_secondary = 2131230853;
            btn_outlined_cyan = 2131230854;
            btn_outlined_gray = 2131230855;
            btn_outlined_magenta = 2131230856;
        }
    }
    public static final class id {
        private id() {
            // Do not instantiate
        }

        public static final int dialog_terms_re_agreement_additional_info = 2131296398;

        public static final int dialog_terms_re_agreement_confirm_btn;

        public static final int dialog_terms_re_agreement_description;

        public static final int dialog_terms_re_agreement_revision;

        public static final int dialog_terms_re_agreement_scroll_container;

        public static final int dialog_terms_re_agreement_title;

        static {
            dialog_terms_re_agreement_confirm_btn = 2131296399;
            dialog_terms_re_agreement_description = 2131296400;
            dialog_terms_re_agreement_revision = 2131296401;
            dialog_terms_re_agreement_scroll_container = 2131296402;
            dialog_terms_re_agreement_title = 2131296403;
        }
    }
    public static final class layout {
        private layout() {
            // Do not instantiate
        }

        public static final int dialog_terms_re_agreement;

        static {
            dialog_terms_re_agreement = 2131492916;
        }
    }
    public static final class string {
        private string() {
            // Do not instantiate
        }

        public static final int terms_re_agreement_dialog_additional_info = 2131886392;

        public static final int terms_re_agreement_dialog_btn_end;

        public static final int terms_re_agreement_dialog_btn_next;

        public static final int terms_re_agreement_error_network = 2131886395;

        public static final int terms_re_agreement_error_unknown = 2131886396;

        static {
            terms_re_agreement_dialog_btn_end = 2131886393;
            terms_re_agreement_dialog_btn_next = 2131886394;
        }
    }
    public static final class style {
        private style() {
            // Do not instantiate
        }

        public static final int body3 = 2131952744;

        public static final int btn_small_wrap_content = 2131952745;

        public static final int btn_textview_base = 2131952746;

        public static final int heading2 = 2131952747;
    }
}
