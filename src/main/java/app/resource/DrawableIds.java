/*
 * Holds integer identifiers for drawables as public static final int fields that other code reads;
 * the class has no methods and no instance state. The fields come in two forms: some take a
 * hexadecimal initializer on the declaration, and the rest are blank finals that get a decimal
 * value in the static block at the bottom. Both forms share one numbering. Written in hex, every
 * value begins with 0x7f07, and the values rise strictly in declaration order. The form still
 * matters to callers, because only the initialized fields are compile-time constants.
 */
package app.resource;

/**
 * Being final, the class cannot be subclassed, and since every field is static, an instance would
 * carry nothing.
 */
public final class DrawableIds {

    /**
     * Blank final, assigned 2131165204 at the top of the static block; that is 0x7f070014, one
     * below the next field's 0x7f070015, so the sequence runs unbroken across both forms.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * The constant initializer makes this a compile-time constant. The compiler copies 0x7f070015
     * into each class that reads it, so changing the value here reaches callers only once they are
     * recompiled, and the field may serve as a switch case label.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070015;
    /**
     * Like every field here declared without an initializer, this is not a constant expression.
     * Reads go through the field at run time, which first runs the static block, and it cannot
     * serve as a case label.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The _000 and _015 pair take consecutive ids 0x19 and 0x1a, directly after
     * abc_btn_check_material_anim, whose 2131165208 is 0x18.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070019;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07001a;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070020;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070021;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070022;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7f070026;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07002a;
    public static final int abc_ic_clear_material = 0x7f07002b;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7f07002d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7f070030;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7f070034;
    public static final int abc_ic_star_black_16dp = 0x7f070035;
    public static final int abc_ic_star_black_36dp = 0x7f070036;
    public static final int abc_ic_star_black_48dp = 0x7f070037;
    public static final int abc_ic_star_half_black_16dp = 0x7f070038;
    public static final int abc_ic_star_half_black_36dp = 0x7f070039;
    public static final int abc_ic_star_half_black_48dp = 0x7f07003a;
    public static final int abc_ic_voice_search_api_material = 0x7f07003b;
    public static final int abc_item_background_holo_dark = 0x7f07003c;
    public static final int abc_item_background_holo_light = 0x7f07003d;
    public static final int abc_list_divider_material = 0x7f07003e;
    /**
     * Assigned 2131165247, which is 0x7f07003f, filling the slot between abc_list_divider_material
     * (0x3e) and abc_list_focused_holo (0x40).
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7f070040;
    public static final int abc_list_longpressed_holo = 0x7f070041;
    public static final int abc_list_pressed_holo_dark = 0x7f070042;
    public static final int abc_list_pressed_holo_light = 0x7f070043;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070044;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070045;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070046;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070047;
    public static final int abc_list_selector_holo_dark = 0x7f070048;
    public static final int abc_list_selector_holo_light = 0x7f070049;
    /**
     * A blank final reads as 0 if it is accessed before the static block finishes, as can happen
     * when class initialization is circular; otherwise it holds its assigned value.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070050;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070051;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070052;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070053;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    /**
     * abc_tab_indicator_material is assigned 2131165275, or 0x7f07005b, so this hex value
     * 0x7f07005c follows it directly.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07005c;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * At 0x69 this ends the run that starts at 0x14, and the btn_ fields below jump to 0x7c. The
     * ids are therefore ascending but not contiguous, and one cannot be computed from another by
     * offset.
     */
    public static final int abc_vector_test = 0x7f070069;
    public static final int btn_checkbox_checked_mtrl = 0x7f07007c;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007d;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07007e;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007f;
    public static final int btn_radio_off_mtrl = 0x7f070080;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070081;
    public static final int btn_radio_on_mtrl = 0x7f070082;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070083;
    /**
     * The notification_ ids run contiguously from 0x7f0700f2 to 0x7f0700fd, again after a gap from
     * the 0x83 of btn_radio_on_to_off_mtrl_animation.
     */
    public static final int notification_action_background = 0x7f0700f2;
    public static final int notification_bg = 0x7f0700f3;
    public static final int notification_bg_low = 0x7f0700f4;
    public static final int notification_bg_low_normal = 0x7f0700f5;
    public static final int notification_bg_low_pressed = 0x7f0700f6;
    public static final int notification_bg_normal = 0x7f0700f7;
    public static final int notification_bg_normal_pressed = 0x7f0700f8;
    public static final int notification_icon_background = 0x7f0700f9;
    public static final int notification_template_icon_bg = 0x7f0700fa;
    public static final int notification_template_icon_low_bg = 0x7f0700fb;
    public static final int notification_tile_bg = 0x7f0700fc;
    public static final int notify_panel_notification_icon_bg = 0x7f0700fd;
    /**
     * The tooltip_frame pair takes 0x116 and 0x117, the highest values in this class. Every hex
     * value here is positive, because a leading 0x7f leaves the int sign bit clear.
     */
    public static final int tooltip_frame_dark = 0x7f070116;
    public static final int tooltip_frame_light = 0x7f070117;

    static {
        // Each blank final above must be assigned exactly once in this block, or compilation
        // fails, so a new field without an initializer needs a line here. The decimal form hides
        // the numbering. Subtract 2131165184 (0x7f070000) to get the low part; for example,
        // 2131165204 − 2131165184 = 20 = 0x14.
        abc_ab_share_pack_mtrl_alpha = 2131165204;
        abc_btn_borderless_material = 2131165206;
        abc_btn_check_material = 2131165207;
        abc_btn_check_material_anim = 2131165208;
        abc_btn_colored_material = 2131165211;
        abc_btn_default_mtrl_shape = 2131165212;
        abc_btn_radio_material = 2131165213;
        abc_btn_radio_material_anim = 2131165214;
        abc_cab_background_internal_bg = 2131165219;
        abc_cab_background_top_material = 2131165220;
        abc_cab_background_top_mtrl_alpha = 2131165221;
        abc_dialog_material_background = 2131165223;
        abc_edit_text_material = 2131165224;
        abc_ic_ab_back_material = 2131165225;
        abc_ic_commit_search_api_mtrl_alpha = 2131165228;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165230;
        abc_ic_menu_cut_mtrl_alpha = 2131165231;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165233;
        abc_ic_menu_selectall_mtrl_alpha = 2131165234;
        abc_ic_menu_share_mtrl_alpha = 2131165235;
        abc_list_divider_mtrl_alpha = 2131165247;
        // 2131165258 − 2131165184 = 74 = 0x4a, which comes directly after
        // abc_list_selector_holo_light at 0x49.
        abc_menu_hardkey_panel_mtrl_mult = 2131165258;
        abc_popup_background_mtrl_mult = 2131165259;
        abc_ratingbar_indicator_material = 2131165260;
        abc_ratingbar_material = 2131165261;
        abc_ratingbar_small_material = 2131165262;
        abc_seekbar_thumb_material = 2131165268;
        abc_seekbar_tick_mark_material = 2131165269;
        abc_seekbar_track_material = 2131165270;
        abc_spinner_mtrl_am_alpha = 2131165271;
        abc_spinner_textfield_background_material = 2131165272;
        abc_switch_thumb_material = 2131165273;
        // 2131165274 gives 0x5a, one below abc_tab_indicator_material's 2131165275 (0x5b).
        abc_switch_track_mtrl_alpha = 2131165274;
        abc_tab_indicator_material = 2131165275;
        abc_text_cursor_material = 2131165277;
        abc_text_select_handle_left_mtrl_dark = 2131165278;
        abc_text_select_handle_left_mtrl_light = 2131165279;
        abc_text_select_handle_middle_mtrl_dark = 2131165280;
        abc_text_select_handle_middle_mtrl_light = 2131165281;
        abc_text_select_handle_right_mtrl_dark = 2131165282;
        abc_text_select_handle_right_mtrl_light = 2131165283;
        abc_textfield_activated_mtrl_alpha = 2131165284;
        abc_textfield_default_mtrl_alpha = 2131165285;
        abc_textfield_search_activated_mtrl_alpha = 2131165286;
        abc_textfield_search_default_mtrl_alpha = 2131165287;
        // This is the last assignment. 2131165288 gives 0x68, just below abc_vector_test's 0x69.
        // The block assigns in declaration order, and nothing here reads another field, so the
        // order carries no runtime effect but lets each value be checked against its neighbours.
        abc_textfield_search_material = 2131165288;
    }
}
