/*
 * Holds named int constants for dimension entries, one distinct value per name, with values rising
 * in the same order as the names sort. Most fields get their value where they are declared, which
 * makes them constant variables: the Java compiler copies the number into any class that reads
 * them. Fifteen blank finals instead get their values in the static initializer. Reads of those go
 * through the field at run time and first cause this class to be initialized. The static block's
 * values fill several holes left in the declared runs.
 */
package app.resources;

/**
 * Final, so no subclass can add to or shadow these names; it has only static final int fields and
 * no instance state.
 */
public final class Dimens {
    /**
     * Each value from here to the first blank final is a constant expression, so a reader compiled
     * against this class keeps its own copy of the number. Changing a value here does not reach
     * that reader until it is recompiled. The run starts at 2131165844 and rises by one per field
     * up to 2131165852.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    /**
     * The value jumps from 2131165852 to 2131165855. The two skipped values, 2131165853 and
     * 2131165854, belong to abc_action_bar_stacked_max_height and
     * abc_action_bar_stacked_tab_max_width, assigned in the static block, so the two kinds of
     * field do not collide.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    /**
     * The hole of two before this line, 2131165866 and 2131165867, is filled by the blank finals
     * abc_cascading_menus_min_smallest_width and abc_config_prefDialogWidth.
     */
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    /**
     * 2131165885 and 2131165886, skipped just above, are abc_dropdownitem_icon_width and
     * abc_dropdownitem_text_padding_left; with this field they make three consecutive values.
     */
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    /**
     * abc_search_view_preferred_height and abc_search_view_preferred_width take 2131165898 and
     * 2131165899, the pair missing between the progress bar height and this field.
     */
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    /**
     * The three abc_star fields fill 2131165903 through 2131165905, so this value follows the
     * select dialog padding after a gap of three.
     */
    public static final int abc_switch_padding = 2131165906;
    public static final int abc_text_size_body_1_material = 2131165907;
    public static final int abc_text_size_body_2_material = 2131165908;
    public static final int abc_text_size_button_material = 2131165909;
    public static final int abc_text_size_caption_material = 2131165910;
    public static final int abc_text_size_display_1_material = 2131165911;
    public static final int abc_text_size_display_2_material = 2131165912;
    public static final int abc_text_size_display_3_material = 2131165913;
    public static final int abc_text_size_display_4_material = 2131165914;
    public static final int abc_text_size_headline_material = 2131165915;
    public static final int abc_text_size_large_material = 2131165916;
    public static final int abc_text_size_medium_material = 2131165917;
    public static final int abc_text_size_menu_header_material = 2131165918;
    public static final int abc_text_size_menu_material = 2131165919;
    public static final int abc_text_size_small_material = 2131165920;
    public static final int abc_text_size_subhead_material = 2131165921;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165922;
    public static final int abc_text_size_title_material = 2131165923;
    public static final int abc_text_size_title_material_toolbar = 2131165924;
    /**
     * From 2131165924 to 2131165935 the values skip ten numbers, 2131165925 through 2131165934,
     * and no field in this class holds any of them.
     */
    public static final int compat_button_inset_horizontal_material = 2131165935;
    public static final int compat_button_inset_vertical_material = 2131165936;
    public static final int compat_button_padding_horizontal_material = 2131165937;
    public static final int compat_button_padding_vertical_material = 2131165938;
    public static final int compat_control_corner_material = 2131165939;
    public static final int compat_notification_large_icon_max_height = 2131165940;
    public static final int compat_notification_large_icon_max_width = 2131165941;
    /**
     * The gaps between groups widen here: from 2131165941 to 2131165991, then from 2131165992 to
     * 2131165997, with nothing in this class in between.
     */
    public static final int disabled_alpha_material_dark = 2131165991;
    public static final int disabled_alpha_material_light = 2131165992;
    public static final int highlight_alpha_material_colored = 2131165997;
    public static final int highlight_alpha_material_dark = 2131165998;
    public static final int highlight_alpha_material_light = 2131165999;
    public static final int hint_alpha_material_dark = 2131166000;
    public static final int hint_alpha_material_light = 2131166001;
    public static final int hint_pressed_alpha_material_dark = 2131166002;
    public static final int hint_pressed_alpha_material_light = 2131166003;
    /**
     * This run is consecutive, 2131166229 through 2131166243, fifteen fields one step apart.
     */
    public static final int notification_action_icon_size = 2131166229;
    public static final int notification_action_text_size = 2131166230;
    public static final int notification_big_circle_margin = 2131166231;
    public static final int notification_content_margin_start = 2131166232;
    public static final int notification_large_icon_height = 2131166233;
    public static final int notification_large_icon_width = 2131166234;
    public static final int notification_main_column_padding_top = 2131166235;
    public static final int notification_media_narrow_margin = 2131166236;
    public static final int notification_right_icon_size = 2131166237;
    public static final int notification_right_side_padding_top = 2131166238;
    public static final int notification_small_icon_background_padding = 2131166239;
    public static final int notification_small_icon_size_as_large = 2131166240;
    public static final int notification_subtext_size = 2131166241;
    public static final int notification_top_pad = 2131166242;
    public static final int notification_top_pad_large_text = 2131166243;
    /**
     * The tooltip group begins at 2131166254. The values 2131166257, 2131166258, 2131166260 and
     * 2131166261 come from the blank finals below, so the tooltip values form one unbroken run up
     * to 2131166261.
     */
    public static final int tooltip_corner_radius = 2131166254;
    public static final int tooltip_horizontal_padding = 2131166255;
    public static final int tooltip_margin = 2131166256;
    public static final int tooltip_vertical_padding = 2131166259;
    /**
     * Blank finals: with no initializer here, each must be assigned exactly once in the static
     * block or the class does not compile. They are not constant variables, so readers fetch them
     * from this class at run time, which starts its static initialization on first access. They
     * also cannot serve as switch case labels or annotation element values.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_star_small;
    public static final int abc_star_medium;
    public static final int abc_star_big;
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_search_view_preferred_width;
    public static final int abc_search_view_preferred_height;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;

    static {
        // Assignments appear in ascending value order rather than declaration order. The order
        // does not change any result, since no assignment reads another field.
        abc_action_bar_stacked_max_height = 2131165853;
        abc_action_bar_stacked_tab_max_width = 2131165854;
        abc_cascading_menus_min_smallest_width = 2131165866;
        abc_config_prefDialogWidth = 2131165867;
        abc_dropdownitem_icon_width = 2131165885;
        abc_dropdownitem_text_padding_left = 2131165886;
        abc_search_view_preferred_height = 2131165898;
        abc_search_view_preferred_width = 2131165899;
        abc_star_big = 2131165903;
        abc_star_medium = 2131165904;
        abc_star_small = 2131165905;
        // 2131166259 is skipped between these values because tooltip_vertical_padding already
        // holds it as a declared constant.
        tooltip_precise_anchor_extra_offset = 2131166257;
        tooltip_precise_anchor_threshold = 2131166258;
        tooltip_y_offset_non_touch = 2131166260;
        tooltip_y_offset_touch = 2131166261;
    }
}
