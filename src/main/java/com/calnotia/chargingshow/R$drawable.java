/*
 * Holds one int constant per drawable name, each the ID that Android resource calls such as
 * Resources.getDrawable, ContextCompat.getDrawable or ImageView.setImageResource take to find that
 * drawable in the app's resource table. All 618 values share the high half 0x7f08 and rise by
 * exactly one per field, without gaps, from 0x7f080007 to 0x7f080270. The order is the plain
 * character order of the names, not any number inside them. No method reads or writes the fields;
 * callers only read them by class name. Each field is a compile-time constant, so javac copies its
 * value into every class that uses it, and a value changed here reaches those classes only when
 * they are recompiled as well.
 */
package com.calnotia.chargingshow;

/**
 * Final, with only a private constructor, so it can neither be subclassed nor instantiated and
 * serves purely as a namespace for the static constants below. Each value means something only
 * against the resource table packaged in the same build. Passing an ID that table lacks to a
 * Resources lookup makes the call throw Resources.NotFoundException, so these numbers should be
 * used through the field names and never typed as literals elsewhere. None of the values is 0, so
 * callers can keep 0 as a "no drawable" marker without it matching any field here.
 */
public final class R$drawable {

    /**
     * First and lowest field, whose low 16 bits are 0x0007. In the well-known Android layout
     * 0xPPTTEEEE, the top byte 0x7f is the package, the next byte 0x08 is the type shared by every
     * field here, and the low 16 bits are the entry index. Indices 0x0000 to 0x0006 have no field
     * in this class, so a loop that counts up from 0x7f080000 would reach IDs no name here covers.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public final static int abc_action_bar_item_background_material = 0x7f080008;
    public final static int abc_btn_borderless_material = 0x7f080009;
    public final static int abc_btn_check_material = 0x7f08000a;
    public final static int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * The _000 and _015 suffixes compare as text, so the two fields sit next to each other at
     * 0x7f08000c and 0x7f08000d. The step between IDs comes from how the names sort, never from
     * the number in the suffix, and code should not derive one from the other.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public final static int abc_btn_colored_material = 0x7f08000e;
    public final static int abc_btn_default_mtrl_shape = 0x7f08000f;
    public final static int abc_btn_radio_material = 0x7f080010;
    public final static int abc_btn_radio_material_anim = 0x7f080011;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * _00001 is 0x7f080014 and _00012 is 0x7f080015, one apart only because no other name sorts
     * between them. Nothing in the Java code enforces that spacing, so each should be read through
     * its own field rather than computed as an offset from its neighbour.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public final static int abc_cab_background_internal_bg = 0x7f080016;
    public final static int abc_cab_background_top_material = 0x7f080017;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public final static int abc_control_background_material = 0x7f080019;
    public final static int abc_dialog_material_background = 0x7f08001a;
    public final static int abc_edit_text_material = 0x7f08001b;
    public final static int abc_ic_ab_back_material = 0x7f08001c;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public final static int abc_ic_clear_material = 0x7f08001e;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public final static int abc_ic_go_search_api_material = 0x7f080020;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public final static int abc_ic_menu_overflow_material = 0x7f080023;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public final static int abc_ic_search_api_material = 0x7f080027;
    /**
     * The 16dp, 36dp and 48dp stars sit at 0x...28, 0x...29 and 0x...2a, and the half-star set at
     * 0x...2b to 0x...2d follows the same size order. The size lives only in the name; choosing a
     * size means naming the matching field, because nothing here maps a number of dp to an ID.
     */
    public final static int abc_ic_star_black_16dp = 0x7f080028;
    public final static int abc_ic_star_black_36dp = 0x7f080029;
    public final static int abc_ic_star_black_48dp = 0x7f08002a;
    public final static int abc_ic_star_half_black_16dp = 0x7f08002b;
    public final static int abc_ic_star_half_black_36dp = 0x7f08002c;
    public final static int abc_ic_star_half_black_48dp = 0x7f08002d;
    public final static int abc_ic_voice_search_api_material = 0x7f08002e;
    public final static int abc_item_background_holo_dark = 0x7f08002f;
    public final static int abc_item_background_holo_light = 0x7f080030;
    public final static int abc_list_divider_material = 0x7f080031;
    public final static int abc_list_divider_mtrl_alpha = 0x7f080032;
    public final static int abc_list_focused_holo = 0x7f080033;
    public final static int abc_list_longpressed_holo = 0x7f080034;
    public final static int abc_list_pressed_holo_dark = 0x7f080035;
    public final static int abc_list_pressed_holo_light = 0x7f080036;
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public final static int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public final static int abc_list_selector_holo_dark = 0x7f08003b;
    public final static int abc_list_selector_holo_light = 0x7f08003c;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public final static int abc_popup_background_mtrl_mult = 0x7f08003e;
    public final static int abc_ratingbar_indicator_material = 0x7f08003f;
    public final static int abc_ratingbar_material = 0x7f080040;
    public final static int abc_ratingbar_small_material = 0x7f080041;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public final static int abc_seekbar_thumb_material = 0x7f080047;
    public final static int abc_seekbar_tick_mark_material = 0x7f080048;
    public final static int abc_seekbar_track_material = 0x7f080049;
    public final static int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public final static int abc_spinner_textfield_background_material = 0x7f08004b;
    public final static int abc_switch_thumb_material = 0x7f08004c;
    public final static int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public final static int abc_tab_indicator_material = 0x7f08004e;
    public final static int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public final static int abc_text_cursor_material = 0x7f080050;
    public final static int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public final static int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public final static int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public final static int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public final static int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public final static int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public final static int abc_textfield_search_material = 0x7f08005b;
    public final static int abc_vector_test = 0x7f08005c;
    /**
     * The abc_ group ends at 0x7f08005c, and the next name continues the same count at 0x7f08005d.
     * A prefix therefore never shows in the value: abc_vector_test and anim_pull_refresh differ by
     * exactly one, even though their names start differently.
     */
    public final static int anim_pull_refresh = 0x7f08005d;
    public final static int avd_hide_password = 0x7f08005e;
    public final static int avd_show_password = 0x7f08005f;
    public final static int bg_shape_ad_media = 0x7f080060;
    public final static int bg_shape_ad_radius_icon = 0x7f080061;
    public final static int bg_shape_sponsored_label = 0x7f080062;
    public final static int bg_splash = 0x7f080063;
    public final static int brvah_sample_footer_loading = 0x7f080064;
    public final static int brvah_sample_footer_loading_progress = 0x7f080065;
    /**
     * Each checkbox state and each transition between states has its own ID, for example
     * btn_checkbox_checked_mtrl at 0x7f080066 and btn_checkbox_checked_to_unchecked_mtrl_animation
     * at 0x7f080067. The values are distinct, so one cannot stand in for the other in a lookup.
     * The same holds for the radio set at 0x7f08006a to 0x7f08006d.
     */
    public final static int btn_checkbox_checked_mtrl = 0x7f080066;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080067;
    public final static int btn_checkbox_unchecked_mtrl = 0x7f080068;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080069;
    public final static int btn_radio_off_mtrl = 0x7f08006a;
    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f08006b;
    public final static int btn_radio_on_mtrl = 0x7f08006c;
    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f08006d;
    public final static int design_bottom_navigation_item_background = 0x7f08006e;
    public final static int design_fab_background = 0x7f08006f;
    public final static int design_ic_visibility = 0x7f080070;
    public final static int design_ic_visibility_off = 0x7f080071;
    public final static int design_password_eye = 0x7f080072;
    public final static int design_snackbar_background = 0x7f080073;
    /**
     * The exo_ names form sets whose endings repeat, such as exo_controls_play (0x7f080079),
     * exo_icon_play (0x7f08009a), exo_notification_play (0x7f0800a7) and exo_styled_controls_play
     * (0x7f0800b6). Each is a separate resource with its own ID. Putting one where another was
     * meant still passes the lookup but loads a different drawable, so no exception points to the
     * slip; only the name shows which set a call uses.
     */
    public final static int exo_controls_fastforward = 0x7f080074;
    public final static int exo_controls_fullscreen_enter = 0x7f080075;
    public final static int exo_controls_fullscreen_exit = 0x7f080076;
    public final static int exo_controls_next = 0x7f080077;
    public final static int exo_controls_pause = 0x7f080078;
    public final static int exo_controls_play = 0x7f080079;
    public final static int exo_controls_previous = 0x7f08007a;
    public final static int exo_controls_repeat_all = 0x7f08007b;
    public final static int exo_controls_repeat_off = 0x7f08007c;
    public final static int exo_controls_repeat_one = 0x7f08007d;
    public final static int exo_controls_rewind = 0x7f08007e;
    public final static int exo_controls_shuffle_off = 0x7f08007f;
    public final static int exo_controls_shuffle_on = 0x7f080080;
    public final static int exo_controls_vr = 0x7f080081;
    public final static int exo_edit_mode_logo = 0x7f080082;
    public final static int exo_ic_audiotrack = 0x7f080083;
    public final static int exo_ic_check = 0x7f080084;
    public final static int exo_ic_chevron_left = 0x7f080085;
    public final static int exo_ic_chevron_right = 0x7f080086;
    public final static int exo_ic_default_album_image = 0x7f080087;
    public final static int exo_ic_forward = 0x7f080088;
    public final static int exo_ic_fullscreen_enter = 0x7f080089;
    public final static int exo_ic_fullscreen_exit = 0x7f08008a;
    public final static int exo_ic_pause_circle_filled = 0x7f08008b;
    public final static int exo_ic_play_circle_filled = 0x7f08008c;
    public final static int exo_ic_rewind = 0x7f08008d;
    public final static int exo_ic_settings = 0x7f08008e;
    public final static int exo_ic_skip_next = 0x7f08008f;
    public final static int exo_ic_skip_previous = 0x7f080090;
    public final static int exo_ic_speed = 0x7f080091;
    public final static int exo_ic_subtitle_off = 0x7f080092;
    public final static int exo_ic_subtitle_on = 0x7f080093;
    /**
     * exo_icon_ covers 16 fields from 0x7f080094 to 0x7f0800a3. Worked check: 0xa3 - 0x94 = 15
     * steps, and counting the first gives 16, so no entry in the run is skipped or repeated.
     */
    public final static int exo_icon_circular_play = 0x7f080094;
    public final static int exo_icon_fastforward = 0x7f080095;
    public final static int exo_icon_fullscreen_enter = 0x7f080096;
    public final static int exo_icon_fullscreen_exit = 0x7f080097;
    public final static int exo_icon_next = 0x7f080098;
    public final static int exo_icon_pause = 0x7f080099;
    public final static int exo_icon_play = 0x7f08009a;
    public final static int exo_icon_previous = 0x7f08009b;
    public final static int exo_icon_repeat_all = 0x7f08009c;
    public final static int exo_icon_repeat_off = 0x7f08009d;
    public final static int exo_icon_repeat_one = 0x7f08009e;
    public final static int exo_icon_rewind = 0x7f08009f;
    public final static int exo_icon_shuffle_off = 0x7f0800a0;
    public final static int exo_icon_shuffle_on = 0x7f0800a1;
    public final static int exo_icon_stop = 0x7f0800a2;
    public final static int exo_icon_vr = 0x7f0800a3;
    /**
     * exo_notification_ covers eight fields, 0x7f0800a4 to 0x7f0800ab, in text order of the suffix
     * (fastforward, next, pause, play, previous, rewind, small_icon, stop). That order is
     * alphabetical only; it carries no meaning about how the drawables relate.
     */
    public final static int exo_notification_fastforward = 0x7f0800a4;
    public final static int exo_notification_next = 0x7f0800a5;
    public final static int exo_notification_pause = 0x7f0800a6;
    public final static int exo_notification_play = 0x7f0800a7;
    public final static int exo_notification_previous = 0x7f0800a8;
    public final static int exo_notification_rewind = 0x7f0800a9;
    public final static int exo_notification_small_icon = 0x7f0800aa;
    public final static int exo_notification_stop = 0x7f0800ab;
    /**
     * exo_rounded_rectangle sorts after every exo_notification_ name and before every exo_styled_
     * name because r falls between n and s. That is why a single unrelated field splits the exo_
     * sets at 0x7f0800ac.
     */
    public final static int exo_rounded_rectangle = 0x7f0800ac;
    /**
     * exo_styled_controls_ is 22 fields, 0x7f0800ad to 0x7f0800c2. Paired names such as
     * _overflow_hide and _overflow_show, or _shuffle_off and _shuffle_on, are adjacent only
     * through sorting, so code that toggles between a pair should name both fields rather than add
     * or subtract one.
     */
    public final static int exo_styled_controls_audiotrack = 0x7f0800ad;
    public final static int exo_styled_controls_check = 0x7f0800ae;
    public final static int exo_styled_controls_fastforward = 0x7f0800af;
    public final static int exo_styled_controls_fullscreen_enter = 0x7f0800b0;
    public final static int exo_styled_controls_fullscreen_exit = 0x7f0800b1;
    public final static int exo_styled_controls_next = 0x7f0800b2;
    public final static int exo_styled_controls_overflow_hide = 0x7f0800b3;
    public final static int exo_styled_controls_overflow_show = 0x7f0800b4;
    public final static int exo_styled_controls_pause = 0x7f0800b5;
    public final static int exo_styled_controls_play = 0x7f0800b6;
    public final static int exo_styled_controls_previous = 0x7f0800b7;
    public final static int exo_styled_controls_repeat_all = 0x7f0800b8;
    public final static int exo_styled_controls_repeat_off = 0x7f0800b9;
    public final static int exo_styled_controls_repeat_one = 0x7f0800ba;
    public final static int exo_styled_controls_rewind = 0x7f0800bb;
    public final static int exo_styled_controls_settings = 0x7f0800bc;
    public final static int exo_styled_controls_shuffle_off = 0x7f0800bd;
    public final static int exo_styled_controls_shuffle_on = 0x7f0800be;
    public final static int exo_styled_controls_speed = 0x7f0800bf;
    public final static int exo_styled_controls_subtitle_off = 0x7f0800c0;
    public final static int exo_styled_controls_subtitle_on = 0x7f0800c1;
    public final static int exo_styled_controls_vr = 0x7f0800c2;
    public final static int ic_launcher_background = 0x7f0800c3;
    public final static int ic_launcher_foreground = 0x7f0800c4;
    public final static int ic_mtrl_checked_circle = 0x7f0800c5;
    public final static int ic_mtrl_chip_checked_black = 0x7f0800c6;
    public final static int ic_mtrl_chip_checked_circle = 0x7f0800c7;
    public final static int ic_mtrl_chip_close_circle = 0x7f0800c8;
    /**
     * icon_ is the largest prefix group here, with 99 fields from 0x7f0800c9 to 0x7f08012b. Worked
     * check of the no-gap rule: icon_add_custom_anim is field 195 of 618, so it lies 194 steps
     * past the first field, and 0x07 + 194 = 0xc9, which matches its value.
     */
    public final static int icon_add_custom_anim = 0x7f0800c9;
    public final static int icon_add_ticket = 0x7f0800ca;
    public final static int icon_anim_edit = 0x7f0800cb;
    public final static int icon_anim_preview = 0x7f0800cc;
    public final static int icon_anim_preview_back = 0x7f0800cd;
    public final static int icon_animation_normal = 0x7f0800ce;
    public final static int icon_animation_selected = 0x7f0800cf;
    public final static int icon_arrow_down = 0x7f0800d0;
    public final static int icon_arrow_up = 0x7f0800d1;
    public final static int icon_back = 0x7f0800d2;
    public final static int icon_charging_info = 0x7f0800d3;
    public final static int icon_charging_video = 0x7f0800d4;
    public final static int icon_charging_wallpaper = 0x7f0800d5;
    public final static int icon_check = 0x7f0800d6;
    public final static int icon_close = 0x7f0800d7;
    public final static int icon_close_animation = 0x7f0800d8;
    public final static int icon_collected = 0x7f0800d9;
    public final static int icon_copy_v2 = 0x7f0800da;
    public final static int icon_coupon = 0x7f0800db;
    public final static int icon_daily_sign = 0x7f0800dc;
    /**
     * The icon_daily_sign_ suffixes _check, _close, _current, _last_day and _un_done take
     * 0x7f0800dd to 0x7f0800e1 in letter order. Their order here says nothing about the order in
     * which they may be shown, so any sequence over them must be written out field by field.
     */
    public final static int icon_daily_sign_check = 0x7f0800dd;
    public final static int icon_daily_sign_close = 0x7f0800de;
    public final static int icon_daily_sign_current = 0x7f0800df;
    public final static int icon_daily_sign_last_day = 0x7f0800e0;
    public final static int icon_daily_sign_un_done = 0x7f0800e1;
    public final static int icon_delete = 0x7f0800e2;
    public final static int icon_dialog_head = 0x7f0800e3;
    public final static int icon_dialog_head_press = 0x7f0800e4;
    public final static int icon_dialog_head_unpress = 0x7f0800e5;
    public final static int icon_download = 0x7f0800e6;
    public final static int icon_flash = 0x7f0800e7;
    public final static int icon_follow_us = 0x7f0800e8;
    public final static int icon_forbid_anim = 0x7f0800e9;
    public final static int icon_gold_coupon = 0x7f0800ea;
    public final static int icon_home_normal = 0x7f0800eb;
    public final static int icon_home_selected = 0x7f0800ec;
    public final static int icon_invitation_code_copy = 0x7f0800ed;
    public final static int icon_invite = 0x7f0800ee;
    public final static int icon_left_arrow = 0x7f0800ef;
    public final static int icon_live_paper_tag = 0x7f0800f0;
    public final static int icon_lucky_draw_close = 0x7f0800f1;
    public final static int icon_lucky_wheel_action = 0x7f0800f2;
    public final static int icon_lucky_wheel_action_nor = 0x7f0800f3;
    /**
     * The coin suffixes are words, so they sort as text: eight (0xf4), five (0xf5), one (0xf6),
     * ten (0xf7), twenty (0xf8), two (0xf9). Mapping a number to one of these needs an explicit
     * table or a switch on the constants. Because each is a constant variable, they are valid case
     * labels. Adding an offset to the one ID would land on the wrong field: one + 1 is ten.
     */
    public final static int icon_lucky_wheel_eight_coin = 0x7f0800f4;
    public final static int icon_lucky_wheel_five_coin = 0x7f0800f5;
    public final static int icon_lucky_wheel_one_coin = 0x7f0800f6;
    public final static int icon_lucky_wheel_ten_coin = 0x7f0800f7;
    public final static int icon_lucky_wheel_twenty_coin = 0x7f0800f8;
    public final static int icon_lucky_wheel_two_coin = 0x7f0800f9;
    /**
     * icon_main_change_animation and icon_main_change_animation2 differ only by a trailing 2 and
     * sit at 0x7f0800fa and 0x7f0800fb. Confusing them still compiles and still loads a drawable,
     * so the wrong one would fail silently.
     */
    public final static int icon_main_change_animation = 0x7f0800fa;
    public final static int icon_main_change_animation2 = 0x7f0800fb;
    public final static int icon_main_charging_power = 0x7f0800fc;
    public final static int icon_main_help = 0x7f0800fd;
    public final static int icon_main_tutorials = 0x7f0800fe;
    public final static int icon_net_check_normal = 0x7f0800ff;
    public final static int icon_net_check_selected = 0x7f080100;
    public final static int icon_next_arrow = 0x7f080101;
    public final static int icon_no_data = 0x7f080102;
    public final static int icon_node = 0x7f080103;
    public final static int icon_panorama = 0x7f080104;
    public final static int icon_permission_error = 0x7f080105;
    public final static int icon_permission_helper = 0x7f080106;
    public final static int icon_play = 0x7f080107;
    public final static int icon_rating_bar_progress = 0x7f080108;
    public final static int icon_refresh = 0x7f080109;
    public final static int icon_right_arrow = 0x7f08010a;
    public final static int icon_save_anim = 0x7f08010b;
    public final static int icon_send = 0x7f08010c;
    public final static int icon_set_custom_wallpaper = 0x7f08010d;
    public final static int icon_setting_about_us = 0x7f08010e;
    public final static int icon_setting_clear_cache = 0x7f08010f;
    public final static int icon_setting_copy_id = 0x7f080110;
    public final static int icon_setting_follow_us = 0x7f080111;
    public final static int icon_setting_help_friends = 0x7f080112;
    public final static int icon_setting_invite = 0x7f080113;
    public final static int icon_setting_normal = 0x7f080114;
    public final static int icon_setting_score = 0x7f080115;
    public final static int icon_setting_selected = 0x7f080116;
    public final static int icon_setup = 0x7f080117;
    public final static int icon_share_tint = 0x7f080118;
    public final static int icon_sign = 0x7f080119;
    public final static int icon_sign_complete = 0x7f08011a;
    public final static int icon_sign_success_placeholder = 0x7f08011b;
    public final static int icon_store_plus = 0x7f08011c;
    public final static int icon_svip = 0x7f08011d;
    public final static int icon_svip_black = 0x7f08011e;
    public final static int icon_svip_item_bg = 0x7f08011f;
    public final static int icon_ticket = 0x7f080120;
    public final static int icon_un_collect = 0x7f080121;
    public final static int icon_vip = 0x7f080122;
    public final static int icon_vip_banner = 0x7f080123;
    public final static int icon_vip_black = 0x7f080124;
    public final static int icon_vip_detail_bg = 0x7f080125;
    public final static int icon_vip_item_bg = 0x7f080126;
    public final static int icon_vip_list_bg = 0x7f080127;
    public final static int icon_wallpaper_panorama_flag = 0x7f080128;
    public final static int icon_wallpaper_preview = 0x7f080129;
    public final static int icon_wallpaper_preview_back = 0x7f08012a;
    public final static int icon_wallpaper_unpreview = 0x7f08012b;
    /**
     * image_ holds seven fields, 0x7f08012c to 0x7f080132. Like every group here, its position
     * comes from the prefix sorting after icon_ and before material_, not from any grouping the
     * platform keeps.
     */
    public final static int image_add_custom_anim = 0x7f08012c;
    public final static int image_banner_placeholder = 0x7f08012d;
    public final static int image_default_anim = 0x7f08012e;
    public final static int image_placeholder = 0x7f08012f;
    public final static int image_reward_background = 0x7f080130;
    public final static int image_splash_logo = 0x7f080131;
    public final static int image_yuanpan = 0x7f080132;
    public final static int material_ic_calendar_black_24dp = 0x7f080133;
    public final static int material_ic_clear_black_24dp = 0x7f080134;
    public final static int material_ic_edit_black_24dp = 0x7f080135;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080136;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080137;
    public final static int material_ic_menu_arrow_down_black_24dp = 0x7f080138;
    public final static int material_ic_menu_arrow_up_black_24dp = 0x7f080139;
    /**
     * The mintegral_ group has 76 fields, 0x7f08013a to 0x7f080185. Its state variants each get
     * their own ID, for example mintegral_cm_backward at 0x142, _disabled at 0x143, _nor at 0x144
     * and _selected at 0x145. A base name and its variants are separate resources, and no field
     * derives one from another.
     */
    public final static int mintegral_banner_close = 0x7f08013a;
    public final static int mintegral_cm_alertview_bg = 0x7f08013b;
    public final static int mintegral_cm_alertview_cancel_bg = 0x7f08013c;
    public final static int mintegral_cm_alertview_cancel_bg_nor = 0x7f08013d;
    public final static int mintegral_cm_alertview_cancel_bg_pressed = 0x7f08013e;
    public final static int mintegral_cm_alertview_confirm_bg = 0x7f08013f;
    public final static int mintegral_cm_alertview_confirm_bg_nor = 0x7f080140;
    public final static int mintegral_cm_alertview_confirm_bg_pressed = 0x7f080141;
    public final static int mintegral_cm_backward = 0x7f080142;
    public final static int mintegral_cm_backward_disabled = 0x7f080143;
    public final static int mintegral_cm_backward_nor = 0x7f080144;
    public final static int mintegral_cm_backward_selected = 0x7f080145;
    public final static int mintegral_cm_end_animation = 0x7f080146;
    public final static int mintegral_cm_exits = 0x7f080147;
    public final static int mintegral_cm_exits_nor = 0x7f080148;
    public final static int mintegral_cm_exits_selected = 0x7f080149;
    public final static int mintegral_cm_forward = 0x7f08014a;
    public final static int mintegral_cm_forward_disabled = 0x7f08014b;
    public final static int mintegral_cm_forward_nor = 0x7f08014c;
    public final static int mintegral_cm_forward_selected = 0x7f08014d;
    public final static int mintegral_cm_head = 0x7f08014e;
    public final static int mintegral_cm_highlight = 0x7f08014f;
    public final static int mintegral_cm_progress = 0x7f080150;
    public final static int mintegral_cm_refresh = 0x7f080151;
    public final static int mintegral_cm_refresh_nor = 0x7f080152;
    public final static int mintegral_cm_refresh_selected = 0x7f080153;
    public final static int mintegral_cm_tail = 0x7f080154;
    public final static int mintegral_demo_star_nor = 0x7f080155;
    public final static int mintegral_demo_star_sel = 0x7f080156;
    public final static int mintegral_interstitial_close = 0x7f080157;
    public final static int mintegral_interstitial_over = 0x7f080158;
    public final static int mintegral_native_bg_loading_camera = 0x7f080159;
    public final static int mintegral_nativex_close = 0x7f08015a;
    public final static int mintegral_nativex_cta_land_nor = 0x7f08015b;
    public final static int mintegral_nativex_cta_land_pre = 0x7f08015c;
    public final static int mintegral_nativex_cta_por_nor = 0x7f08015d;
    public final static int mintegral_nativex_cta_por_pre = 0x7f08015e;
    public final static int mintegral_nativex_full_land_close = 0x7f08015f;
    public final static int mintegral_nativex_full_protial_close = 0x7f080160;
    public final static int mintegral_nativex_fullview_background = 0x7f080161;
    public final static int mintegral_nativex_pause = 0x7f080162;
    public final static int mintegral_nativex_play = 0x7f080163;
    public final static int mintegral_nativex_play_bg = 0x7f080164;
    public final static int mintegral_nativex_play_progress = 0x7f080165;
    /**
     * sound1 to sound8 use single digits, so text order matches number order, and the IDs rise by
     * one from 0x7f080166 to 0x7f08016d: sound1 + 7 equals sound8 at present. Arithmetic on these
     * IDs still depends on spacing that nothing in Java enforces, and the refresh_loading_ fields
     * below show how sorting breaks it once a second digit appears.
     */
    public final static int mintegral_nativex_sound1 = 0x7f080166;
    public final static int mintegral_nativex_sound2 = 0x7f080167;
    public final static int mintegral_nativex_sound3 = 0x7f080168;
    public final static int mintegral_nativex_sound4 = 0x7f080169;
    public final static int mintegral_nativex_sound5 = 0x7f08016a;
    public final static int mintegral_nativex_sound6 = 0x7f08016b;
    public final static int mintegral_nativex_sound7 = 0x7f08016c;
    public final static int mintegral_nativex_sound8 = 0x7f08016d;
    public final static int mintegral_nativex_sound_animation = 0x7f08016e;
    public final static int mintegral_nativex_sound_bg = 0x7f08016f;
    public final static int mintegral_nativex_sound_close = 0x7f080170;
    public final static int mintegral_nativex_sound_open = 0x7f080171;
    public final static int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f080172;
    public final static int mintegral_reward_close = 0x7f080173;
    public final static int mintegral_reward_close_ec = 0x7f080174;
    public final static int mintegral_reward_end_close_shape_oval = 0x7f080175;
    public final static int mintegral_reward_end_land_shape = 0x7f080176;
    public final static int mintegral_reward_end_pager_logo = 0x7f080177;
    public final static int mintegral_reward_end_shape_oval = 0x7f080178;
    public final static int mintegral_reward_flag_cn = 0x7f080179;
    public final static int mintegral_reward_flag_en = 0x7f08017a;
    public final static int mintegral_reward_notice = 0x7f08017b;
    public final static int mintegral_reward_shape_end_pager = 0x7f08017c;
    public final static int mintegral_reward_shape_progress = 0x7f08017d;
    public final static int mintegral_reward_sound_close = 0x7f08017e;
    public final static int mintegral_reward_sound_open = 0x7f08017f;
    public final static int mintegral_reward_user = 0x7f080180;
    public final static int mintegral_reward_vast_end_close = 0x7f080181;
    public final static int mintegral_reward_vast_end_ok = 0x7f080182;
    public final static int mintegral_video_common_full_star = 0x7f080183;
    public final static int mintegral_video_common_full_while_star = 0x7f080184;
    public final static int mintegral_video_common_half_star = 0x7f080185;
    /**
     * mtrl_ holds nine fields, 0x7f080186 to 0x7f08018e. mtrl_popupmenu_background and
     * mtrl_popupmenu_background_dark are adjacent but distinct, so choosing between them means
     * naming the matching field each time.
     */
    public final static int mtrl_dialog_background = 0x7f080186;
    public final static int mtrl_dropdown_arrow = 0x7f080187;
    public final static int mtrl_ic_arrow_drop_down = 0x7f080188;
    public final static int mtrl_ic_arrow_drop_up = 0x7f080189;
    public final static int mtrl_ic_cancel = 0x7f08018a;
    public final static int mtrl_ic_error = 0x7f08018b;
    public final static int mtrl_popupmenu_background = 0x7f08018c;
    public final static int mtrl_popupmenu_background_dark = 0x7f08018d;
    public final static int mtrl_tabs_default_indicator = 0x7f08018e;
    public final static int navigation_empty_icon = 0x7f08018f;
    /**
     * notification_ covers 11 fields, 0x7f080190 to 0x7f08019a. The following
     * notify_panel_notification_icon_bg sorts after them (notify comes after notification), so it
     * is the next ID even though it belongs to no notification_ field.
     */
    public final static int notification_action_background = 0x7f080190;
    public final static int notification_bg = 0x7f080191;
    public final static int notification_bg_low = 0x7f080192;
    public final static int notification_bg_low_normal = 0x7f080193;
    public final static int notification_bg_low_pressed = 0x7f080194;
    public final static int notification_bg_normal = 0x7f080195;
    public final static int notification_bg_normal_pressed = 0x7f080196;
    public final static int notification_icon_background = 0x7f080197;
    public final static int notification_template_icon_bg = 0x7f080198;
    public final static int notification_template_icon_low_bg = 0x7f080199;
    public final static int notification_tile_bg = 0x7f08019a;
    public final static int notify_panel_notification_icon_bg = 0x7f08019b;
    /**
     * picture_ is 80 fields, 0x7f08019c to 0x7f0801eb. Its _true/_false, _normal/_pressed and
     * _normal/_selected pairs, such as picture_btn_left_false at 0x1a1 and picture_btn_left_true
     * at 0x1a2, are independent IDs. A lookup for one never returns the other.
     */
    public final static int picture_album_bg = 0x7f08019c;
    public final static int picture_anim_progress = 0x7f08019d;
    public final static int picture_audio_placeholder = 0x7f08019e;
    public final static int picture_btn_bottom_selector = 0x7f08019f;
    public final static int picture_btn_left_bottom_selector = 0x7f0801a0;
    public final static int picture_btn_left_false = 0x7f0801a1;
    public final static int picture_btn_left_true = 0x7f0801a2;
    public final static int picture_btn_music_shape = 0x7f0801a3;
    public final static int picture_btn_right_bottom_selector = 0x7f0801a4;
    public final static int picture_btn_right_false = 0x7f0801a5;
    public final static int picture_btn_right_true = 0x7f0801a6;
    public final static int picture_check_green = 0x7f0801a7;
    public final static int picture_checkbox_num_selector = 0x7f0801a8;
    public final static int picture_checkbox_selector = 0x7f0801a9;
    public final static int picture_dialog_custom_bg = 0x7f0801aa;
    public final static int picture_dialog_shadow = 0x7f0801ab;
    public final static int picture_gif_tag = 0x7f0801ac;
    public final static int picture_ic_camera = 0x7f0801ad;
    public final static int picture_ic_flash_auto = 0x7f0801ae;
    public final static int picture_ic_flash_off = 0x7f0801af;
    public final static int picture_ic_flash_on = 0x7f0801b0;
    public final static int picture_icon_arrow_down = 0x7f0801b1;
    public final static int picture_icon_arrow_up = 0x7f0801b2;
    public final static int picture_icon_audio = 0x7f0801b3;
    public final static int picture_icon_audio_bg = 0x7f0801b4;
    public final static int picture_icon_back = 0x7f0801b5;
    public final static int picture_icon_back_arrow = 0x7f0801b6;
    public final static int picture_icon_black_delete = 0x7f0801b7;
    public final static int picture_icon_blue_org_normal = 0x7f0801b8;
    public final static int picture_icon_camera = 0x7f0801b9;
    public final static int picture_icon_check = 0x7f0801ba;
    public final static int picture_icon_checked = 0x7f0801bb;
    public final static int picture_icon_close = 0x7f0801bc;
    public final static int picture_icon_data_error = 0x7f0801bd;
    public final static int picture_icon_def = 0x7f0801be;
    public final static int picture_icon_def_qq = 0x7f0801bf;
    public final static int picture_icon_delete = 0x7f0801c0;
    public final static int picture_icon_delete_photo = 0x7f0801c1;
    public final static int picture_icon_grey_org_normal = 0x7f0801c2;
    public final static int picture_icon_more = 0x7f0801c3;
    public final static int picture_icon_no_data = 0x7f0801c4;
    public final static int picture_icon_orange_arrow_down = 0x7f0801c5;
    public final static int picture_icon_orange_arrow_up = 0x7f0801c6;
    public final static int picture_icon_org_normal = 0x7f0801c7;
    public final static int picture_icon_org_selected = 0x7f0801c8;
    public final static int picture_icon_placeholder = 0x7f0801c9;
    public final static int picture_icon_progress = 0x7f0801ca;
    public final static int picture_icon_sel = 0x7f0801cb;
    public final static int picture_icon_sel_qq = 0x7f0801cc;
    public final static int picture_icon_shadow_bg = 0x7f0801cd;
    public final static int picture_icon_video = 0x7f0801ce;
    public final static int picture_icon_video_play = 0x7f0801cf;
    public final static int picture_icon_warning = 0x7f0801d0;
    public final static int picture_icon_wechat_check = 0x7f0801d1;
    public final static int picture_icon_wechat_down = 0x7f0801d2;
    public final static int picture_icon_wechat_up = 0x7f0801d3;
    public final static int picture_image_placeholder = 0x7f0801d4;
    public final static int picture_item_select_bg = 0x7f0801d5;
    public final static int picture_layer_progress = 0x7f0801d6;
    public final static int picture_num_oval = 0x7f0801d7;
    public final static int picture_num_oval_blue = 0x7f0801d8;
    public final static int picture_num_oval_blue_def = 0x7f0801d9;
    public final static int picture_orange_oval = 0x7f0801da;
    public final static int picture_original_blue_checkbox = 0x7f0801db;
    public final static int picture_original_checkbox = 0x7f0801dc;
    public final static int picture_original_wechat_checkbox = 0x7f0801dd;
    public final static int picture_original_wechat_normal = 0x7f0801de;
    public final static int picture_original_wechat_selected = 0x7f0801df;
    public final static int picture_preview_gallery_border_bg = 0x7f0801e0;
    public final static int picture_sb_thumb = 0x7f0801e1;
    public final static int picture_seek_bar_thumb_normal = 0x7f0801e2;
    public final static int picture_seek_bar_thumb_pressed = 0x7f0801e3;
    public final static int picture_send_button_bg = 0x7f0801e4;
    public final static int picture_send_button_default_bg = 0x7f0801e5;
    public final static int picture_view_normal = 0x7f0801e6;
    public final static int picture_view_press = 0x7f0801e7;
    public final static int picture_wechat_num_oval_normal = 0x7f0801e8;
    public final static int picture_wechat_num_oval_selected = 0x7f0801e9;
    public final static int picture_wechat_num_selector = 0x7f0801ea;
    public final static int picture_wechat_select_cb = 0x7f0801eb;
    /**
     * 41 fields with suffixes 0 to 40, taking 0x7f0801ec to 0x7f080214. The suffix is sorted as
     * text, so the IDs do not follow the numbers: _1 is 0x7f0801ed, _10 is 0x7f0801ee, and _2 only
     * comes at 0x7f0801f8. Stepping in numeric order therefore needs an explicit list of these
     * fields or a lookup by name through Resources.getIdentifier. Computing _0 + n gives _1 for n
     * = 1 but _10 for n = 2.
     */
    public final static int refresh_loading_0 = 0x7f0801ec;
    public final static int refresh_loading_1 = 0x7f0801ed;
    /**
     * _10 to _19 come straight after _1, at 0x7f0801ee to 0x7f0801f7, because 1 followed by any
     * digit sorts before 2. In offsets from _0 these ten fields take 2 to 11.
     */
    public final static int refresh_loading_10 = 0x7f0801ee;
    public final static int refresh_loading_11 = 0x7f0801ef;
    public final static int refresh_loading_12 = 0x7f0801f0;
    public final static int refresh_loading_13 = 0x7f0801f1;
    public final static int refresh_loading_14 = 0x7f0801f2;
    public final static int refresh_loading_15 = 0x7f0801f3;
    public final static int refresh_loading_16 = 0x7f0801f4;
    public final static int refresh_loading_17 = 0x7f0801f5;
    public final static int refresh_loading_18 = 0x7f0801f6;
    public final static int refresh_loading_19 = 0x7f0801f7;
    /**
     * _2 starts the next run at 0x7f0801f8, which is offset 0x1f8 - 0x1ec = 12 from _0, not 2. It
     * is followed by _20 to _29 at offsets 13 to 22.
     */
    public final static int refresh_loading_2 = 0x7f0801f8;
    public final static int refresh_loading_20 = 0x7f0801f9;
    public final static int refresh_loading_21 = 0x7f0801fa;
    public final static int refresh_loading_22 = 0x7f0801fb;
    public final static int refresh_loading_23 = 0x7f0801fc;
    public final static int refresh_loading_24 = 0x7f0801fd;
    public final static int refresh_loading_25 = 0x7f0801fe;
    public final static int refresh_loading_26 = 0x7f0801ff;
    public final static int refresh_loading_27 = 0x7f080200;
    public final static int refresh_loading_28 = 0x7f080201;
    public final static int refresh_loading_29 = 0x7f080202;
    /**
     * _3 sits at 0x7f080203, offset 23 from _0. Worked chain: _0 is 0, _1 is 1, _10 to _19 are 2
     * to 11, _2 is 12, _20 to _29 are 13 to 22, then _3 is 23, and _30 to _39 follow at 24 to 33.
     */
    public final static int refresh_loading_3 = 0x7f080203;
    public final static int refresh_loading_30 = 0x7f080204;
    public final static int refresh_loading_31 = 0x7f080205;
    public final static int refresh_loading_32 = 0x7f080206;
    public final static int refresh_loading_33 = 0x7f080207;
    public final static int refresh_loading_34 = 0x7f080208;
    public final static int refresh_loading_35 = 0x7f080209;
    public final static int refresh_loading_36 = 0x7f08020a;
    public final static int refresh_loading_37 = 0x7f08020b;
    public final static int refresh_loading_38 = 0x7f08020c;
    public final static int refresh_loading_39 = 0x7f08020d;
    /**
     * _4 is at 0x7f08020e, offset 34. The highest suffix, _40, sorts right after it at offset 35
     * (0x7f08020f), and the single digits _5 to _9 close the run at offsets 36 to 40, 0x7f080210
     * to 0x7f080214, which matches the 41 fields.
     */
    public final static int refresh_loading_4 = 0x7f08020e;
    public final static int refresh_loading_40 = 0x7f08020f;
    public final static int refresh_loading_5 = 0x7f080210;
    public final static int refresh_loading_6 = 0x7f080211;
    public final static int refresh_loading_7 = 0x7f080212;
    public final static int refresh_loading_8 = 0x7f080213;
    public final static int refresh_loading_9 = 0x7f080214;
    public final static int select_lucky_draw_action_bg = 0x7f080215;
    public final static int select_lucky_image_bg = 0x7f080216;
    /**
     * selector_ holds 14 fields, 0x7f080217 to 0x7f080224. The two select_lucky_ names just above
     * sort before them because select_l comes before selecto, so they are not part of this prefix
     * even though the spelling is close.
     */
    public final static int selector_animation = 0x7f080217;
    public final static int selector_category_item = 0x7f080218;
    public final static int selector_daily_sign_btn = 0x7f080219;
    public final static int selector_daily_sign_item_bg = 0x7f08021a;
    public final static int selector_daily_sign_src = 0x7f08021b;
    public final static int selector_dialog_press = 0x7f08021c;
    public final static int selector_home = 0x7f08021d;
    public final static int selector_net_check = 0x7f08021e;
    public final static int selector_permission_btn = 0x7f08021f;
    public final static int selector_setting = 0x7f080220;
    public final static int selector_setting_sign = 0x7f080221;
    public final static int selector_store_item = 0x7f080222;
    public final static int selector_wallpaper_collect = 0x7f080223;
    public final static int selector_wallpaper_preview = 0x7f080224;
    /**
     * shape_ is 51 fields, 0x7f080225 to 0x7f080257. Related names such as
     * shape_permission_check_btn (0x243) and shape_permission_uncheck_btn (0x244), or
     * shape_vip_buy_action_svip and shape_vip_buy_action_vip, are paired only by spelling, so each
     * state must be named on its own.
     */
    public final static int shape_ad_tag = 0x7f080225;
    public final static int shape_anim_apply_btn = 0x7f080226;
    public final static int shape_anim_back_btn = 0x7f080227;
    public final static int shape_anim_set_btn = 0x7f080228;
    public final static int shape_anim_vip_apply_btn = 0x7f080229;
    public final static int shape_banner_view_pager = 0x7f08022a;
    public final static int shape_bottom_sheet_dialog_bg = 0x7f08022b;
    public final static int shape_category_item_selector = 0x7f08022c;
    public final static int shape_category_item_un_selector = 0x7f08022d;
    public final static int shape_clock_btn = 0x7f08022e;
    public final static int shape_current_anim_tag = 0x7f08022f;
    public final static int shape_current_animation = 0x7f080230;
    public final static int shape_current_animation_background = 0x7f080231;
    public final static int shape_daily_sign_bg = 0x7f080232;
    public final static int shape_daily_sign_done = 0x7f080233;
    public final static int shape_daily_sign_done_btn = 0x7f080234;
    public final static int shape_daily_sign_tag = 0x7f080235;
    public final static int shape_daily_sign_un_done = 0x7f080236;
    public final static int shape_guide_btn = 0x7f080237;
    public final static int shape_home_btn = 0x7f080238;
    public final static int shape_home_item_bg = 0x7f080239;
    public final static int shape_home_last_charge = 0x7f08023a;
    public final static int shape_home_tutorial_btn = 0x7f08023b;
    public final static int shape_inviting_code_input_bg = 0x7f08023c;
    public final static int shape_lock_screen_set_btn = 0x7f08023d;
    public final static int shape_luck_draw_dot = 0x7f08023e;
    public final static int shape_lucky_draw_action_normal = 0x7f08023f;
    public final static int shape_lucky_draw_action_select = 0x7f080240;
    public final static int shape_main_btn = 0x7f080241;
    public final static int shape_native_bg_for_dialog = 0x7f080242;
    public final static int shape_permission_check_btn = 0x7f080243;
    public final static int shape_permission_uncheck_btn = 0x7f080244;
    public final static int shape_popup_list_bg = 0x7f080245;
    public final static int shape_privacy_policy = 0x7f080246;
    public final static int shape_setting_coupon_bg = 0x7f080247;
    public final static int shape_setting_invite_bg = 0x7f080248;
    public final static int shape_setting_module_bg = 0x7f080249;
    public final static int shape_setting_obtain_bg = 0x7f08024a;
    public final static int shape_share_animation_btn = 0x7f08024b;
    public final static int shape_sign_dialog_bg = 0x7f08024c;
    public final static int shape_small_native_bg = 0x7f08024d;
    public final static int shape_store_item_bg = 0x7f08024e;
    public final static int shape_sub_btn = 0x7f08024f;
    public final static int shape_toast_bg = 0x7f080250;
    public final static int shape_vip_banner_btn = 0x7f080251;
    public final static int shape_vip_buy_action_svip = 0x7f080252;
    public final static int shape_vip_buy_action_vip = 0x7f080253;
    public final static int shape_vip_status_bg = 0x7f080254;
    public final static int shape_wallpaper_ad_action_bg = 0x7f080255;
    public final static int shape_wallpaper_preview_setup = 0x7f080256;
    public final static int shape_wallpaper_preview_sub_btn = 0x7f080257;
    public final static int test_custom_background = 0x7f080258;
    /**
     * tooltip_frame_dark and tooltip_frame_light take 0x7f080259 and 0x7f08025a. Picking one by a
     * theme flag means a branch over both fields; adding the flag to the dark ID happens to work
     * only because light sorts directly after it.
     */
    public final static int tooltip_frame_dark = 0x7f080259;
    public final static int tooltip_frame_light = 0x7f08025a;
    /**
     * ucrop_ is the last group: 22 fields from 0x7f08025b to 0x7f080270. Its pairs such as
     * ucrop_ic_crop and ucrop_ic_crop_unselected are adjacent but separate, and ucrop_crop at
     * 0x25b is a different field from ucrop_ic_crop at 0x25e.
     */
    public final static int ucrop_crop = 0x7f08025b;
    public final static int ucrop_gif_bg = 0x7f08025c;
    public final static int ucrop_ic_angle = 0x7f08025d;
    public final static int ucrop_ic_crop = 0x7f08025e;
    public final static int ucrop_ic_crop_unselected = 0x7f08025f;
    public final static int ucrop_ic_cross = 0x7f080260;
    public final static int ucrop_ic_default_video = 0x7f080261;
    public final static int ucrop_ic_done = 0x7f080262;
    public final static int ucrop_ic_next = 0x7f080263;
    public final static int ucrop_ic_reset = 0x7f080264;
    public final static int ucrop_ic_rotate = 0x7f080265;
    public final static int ucrop_ic_rotate_unselected = 0x7f080266;
    public final static int ucrop_ic_scale = 0x7f080267;
    public final static int ucrop_ic_scale_unselected = 0x7f080268;
    public final static int ucrop_oval_true = 0x7f080269;
    public final static int ucrop_rotate = 0x7f08026a;
    public final static int ucrop_scale = 0x7f08026b;
    public final static int ucrop_shadow_upside = 0x7f08026c;
    public final static int ucrop_vector_ic_crop = 0x7f08026d;
    public final static int ucrop_vector_loader = 0x7f08026e;
    public final static int ucrop_vector_loader_animated = 0x7f08026f;
    /**
     * Highest value in the class. With 618 fields starting at 0x7f080007, 0x07 + 617 = 0x270,
     * which confirms that the run has no gaps and no repeats, so each ID here names exactly one
     * field and no two fields share a value.
     */
    public final static int ucrop_wrapper_controls_shape = 0x7f080270;

    /**
     * Private and empty, so no instance can be created even from inside the package. Every access
     * is static, such as R$drawable.icon_back, and the only reason to touch this class is to read
     * one of the constants above.
     */
    private R$drawable() {
    }
}
