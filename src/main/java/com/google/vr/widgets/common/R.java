package com.google.vr.widgets.common;

public final class R {
    private R() {
    }
    public static final class style {
        public static final int ControlButton = 2131820747;
        public static final int GvrDialogTheme = 2131820748;
        public static final int NoSystemUI = 2131820749;
        public static final int UiButton = 2131820940;
        public static final int VrActivityTheme = 2131820941;

        private style() {
        }
    }

    public static final class string {
        public static final int back_button_content_description = 2131755057;
        public static final int cancel_button = 2131755084;
        public static final int dialog_button_got_it = 2131755119;
        public static final int dialog_button_open_help_center = 2131755120;
        public static final int dialog_message_incompatible_phone = 2131755121;
        public static final int dialog_message_no_cardboard = 2131755122;
        public static final int dialog_title = 2131755123;
        public static final int dialog_title_incompatible_phone = 2131755124;
        public static final int dialog_title_vr_core_not_enabled = 2131755125;
        public static final int dialog_title_vr_core_not_installed = 2131755126;
        public static final int dialog_title_warning = 2131755127;
        public static final int dialog_vr_core_not_enabled = 2131755128;
        public static final int dialog_vr_core_not_installed = 2131755129;
        public static final int go_to_playstore_button = 2131755141;
        public static final int go_to_vr_listeners_settings_button = 2131755142;
        public static final int gvr_vr_mode_component = 2131755143;
        public static final int no_browser_text = 2131755190;
        public static final int place_your_phone_into_cardboard = 2131755234;
        public static final int place_your_viewer_into_viewer_format = 2131755235;
        public static final int settings_button_content_description = 2131755300;
        public static final int setup_button = 2131755301;
        public static final int switch_viewer_action = 2131755307;
        public static final int switch_viewer_prompt = 2131755308;

        private string() {
        }
    }

    public static final class layout {
        public static final int back_button = 2131492933;
        public static final int settings_button = 2131493030;
        public static final int transition_view = 2131493035;
        public static final int ui_layer = 2131493036;
        public static final int ui_layer_with_portrait_support = 2131493037;
        public static final int ui_view_embed = 2131493038;

        private layout() {
        }
    }
    public static final class drawable {
        public static final int quantum_ic_cardboard_white_24 = 2131230865;
        public static final int quantum_ic_close_white_24 = 2131230866;
        public static final int quantum_ic_fullscreen_white_24 = 2131230867;
        public static final int quantum_ic_info_white_24 = 2131230868;
        public static final int quantum_ic_settings_white_24 = 2131230869;
        public static final int rippleable = 2131230870;
        public static final int transition = 2131230935;

        private drawable() {
        }
    }
    public static final class color {
        public static final int alignment_marker_color = 2131099674;
        public static final int white_transparent = 2131099829;

        private color() {
        }
    }
    public static final class dimen {
        public static final int alignment_marker_height = 2131165259;
        public static final int alignment_marker_thickness = 2131165260;
        public static final int button_padding = 2131165261;
        public static final int transition_bottom_bar_height = 2131165412;

        private dimen() {
        }
    }
    public static final class id {
        public static final int back_button = 2131296293;
        public static final int control_layout = 2131296354;
        public static final int divider = 2131296378;
        public static final int fullscreen_back_button = 2131296425;
        public static final int fullscreen_button = 2131296426;
        public static final int info_button = 2131296443;
        public static final int transition_bottom_frame = 2131296748;
        public static final int transition_frame = 2131296750;
        public static final int transition_icon = 2131296751;
        public static final int transition_question_text = 2131296754;
        public static final int transition_switch_action = 2131296756;
        public static final int transition_text = 2131296757;
        public static final int transition_top_frame = 2131296758;
        public static final int ui_alignment_marker = 2131296966;
        public static final int ui_back_button = 2131296967;
        public static final int ui_back_button_holder = 2131296968;
        public static final int ui_settings_button = 2131296969;
        public static final int ui_settings_button_holder = 2131296970;
        public static final int vr_mode_button = 2131297003;
        public static final int vrwidget_inner_view = 2131297004;

        private id() {
        }
    }
}
