/*
 * Holds layout identifiers in the same two forms. Hex-initialized fields are compile-time
 * constants that callers inline. The others are blank finals filled in by the static block in
 * decimal, which callers read at run time. In hex, every value begins with 0x7f0c, and the values
 * rise in declaration order from 0x7f0c0000 to 0x7f0c008b.
 */
package app.resource;

public final class LayoutIds {

    /**
     * Assigned 2131492864 below, which equals 0x7f0c0000, the lowest id here; the next field takes
     * 0x7f0c0001.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 0x7f0c0001;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 0x7f0c0004;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 0x7f0c0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
    public static final int abc_alert_dialog_material = 0x7f0c0009;
    public static final int abc_alert_dialog_title_material = 0x7f0c000a;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 0x7f0c0014;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 0x7f0c001a;
    public static final int abc_tooltip;
    /**
     * The ids jump from abc_tooltip's 0x1b to 0x2f here, so neighbouring ids are not always
     * consecutive.
     */
    public static final int custom_dialog = 0x7f0c002f;
    public static final int notification_action = 0x7f0c0067;
    public static final int notification_action_tombstone = 0x7f0c0068;
    public static final int notification_template_custom_big = 0x7f0c006f;
    public static final int notification_template_icon_group = 0x7f0c0070;
    public static final int notification_template_part_chronometer = 0x7f0c0074;
    public static final int notification_template_part_time = 0x7f0c0075;
    public static final int select_dialog_item_material = 0x7f0c0086;
    public static final int select_dialog_multichoice_material = 0x7f0c0087;
    public static final int select_dialog_singlechoice_material = 0x7f0c0088;
    /**
     * Assigned 2131493003, which is 0x7f0c008b, the highest value here, above
     * select_dialog_singlechoice_material's 0x88.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Every blank final must be assigned here exactly once. To read a value's low part,
        // subtract 2131492864 (0x7f0c0000). For abc_cascading_menu_item_layout, 2131492875 gives
        // 11, which is 0x0b, right after abc_alert_dialog_title_material at 0x0a.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131493003;
    }
}
