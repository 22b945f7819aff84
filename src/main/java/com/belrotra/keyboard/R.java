package com.belrotra.keyboard;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int keyboard_numbers = 2132017153;
        public static final int keyboard_province = 2132017154;
        public static final int keyboard_word = 2132017155;

        private xml() {
        }
    }

    public static final class style {
        public static final int keyboard_popupAnimation = 2131886835;

        private style() {
        }
    }

    public static final class string {
        public static final int keyboard_app_name = 2131821203;
        public static final int keyboard_key1 = 2131821204;
        public static final int keyboard_key2 = 2131821205;
        public static final int keyboard_key3 = 2131821206;
        public static final int keyboard_key4 = 2131821207;
        public static final int keyboard_key5 = 2131821208;
        public static final int keyboard_password = 2131821209;
        public static final int keyboard_username = 2131821210;

        private string() {
        }
    }

    public static final class layout {
        public static final int keyboard_key_board_popu = 2131493460;
        public static final int keyboard_key_preview_layout = 2131493461;
        public static final int keyboard_number_key_preview_layout = 2131493462;

        private layout() {
        }
    }

    public static final class id {
        public static final int keyboard_back_hide = 2131297345;
        public static final int keyboard_finish = 2131297346;
        public static final int keyboard_header = 2131297347;
        public static final int keyboard_layer = 2131297348;
        public static final int keyboard_view = 2131297349;
        public static final int keyboard_view_2 = 2131297350;
        public static final int rl_key = 2131298011;
        public static final int text = 2131298728;

        private id() {
        }
    }

    public static final class drawable {
        public static final int icon_keyboard_capital_default = 2131231598;
        public static final int icon_keyboard_capital_selected = 2131231599;
        public static final int icon_shuzi_keyboard_del_default = 2131231604;
        public static final int icon_yingwen_fuhao_keyboard_del_default = 2131231609;
        public static final int keyboard_backspace = 2131231627;
        public static final int keyboard_delete = 2131231628;
        public static final int keyboard_done = 2131231629;
        public static final int keyboard_enlarge = 2131231630;
        public static final int keyboard_ic_dialog = 2131231631;
        public static final int keyboard_left = 2131231632;
        public static final int keyboard_number_selector_bg = 2131231633;
        public static final int keyboard_right = 2131231634;
        public static final int keyboard_search = 2131231635;
        public static final int keyboard_selector_bg = 2131231636;
        public static final int keyboard_selector_blue_bg = 2131231637;
        public static final int keyboard_shift = 2131231638;
        public static final int keyboard_space = 2131231639;
        public static final int keyboard_word_del_layerlist = 2131231640;
        public static final int keyboard_word_del_layerlist2 = 2131231641;
        public static final int keyboard_word_shift_layerlist = 2131231642;
        public static final int keyboard_word_shift_layerlist_da = 2131231643;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int keyboard_activity_horizontal_margin = 2131165544;
        public static final int keyboard_activity_vertical_margin = 2131165545;
        public static final int keyboard_horizontalGap = 2131165546;
        public static final int keyboard_key_height = 2131165547;
        public static final int keyboard_key_height_double = 2131165548;
        public static final int keyboard_verticalGap = 2131165549;

        private dimen() {
        }
    }

    public static final class color {
        public static final int keyboard_black = 2131099998;
        public static final int keyboard_colorAccent = 2131099999;
        public static final int keyboard_colorPrimary = 2131100000;
        public static final int keyboard_colorPrimaryDark = 2131100001;
        public static final int keyboard_gray = 2131100002;
        public static final int keyboard_green = 2131100003;
        public static final int keyboard_keyTextColor = 2131100004;
        public static final int keyboard_red = 2131100005;
        public static final int keyboard_transparent = 2131100006;
        public static final int keyboard_white = 2131100007;

        private color() {
        }
    }

    public static final class anim {
        public static final int keyboard_anim_dismiss = 2130772013;
        public static final int keyboard_anim_start = 2130772014;

        private anim() {
        }
    }
}
