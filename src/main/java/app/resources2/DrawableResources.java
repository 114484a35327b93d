/*
 * Maps drawable-related names to int values, each a constant offset from the first entry, so the
 * values are all distinct and rise in declaration order. The largest, base plus 432, is
 * 2131231160, which is below Integer.MAX_VALUE, so no sum overflows. The whole span sits above the
 * range of the animation constants in the same package, so no value appears in both classes. These
 * are compile-time constants, so the compiler copies the numbers into calling classes, which must
 * be rebuilt after any change here.
 */
package app.resources2;

public final class DrawableResources {
  /**
   * Base value shared by every other field: each name below equals this number plus its offset.
   * For example, abc_action_bar_item_background_material is 2131230728 + 1 = 2131230729. Keep
   * every offset unique so that no two names ever compare equal.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
  /**
   * Offsets 1 through 62 run without a gap, so the names from here down to
   * abc_spinner_textfield_background_material map one-to-one onto 2131230729 through 2131230790.
   */
  public static final int abc_action_bar_item_background_material = abc_ab_share_pack_mtrl_alpha + 1;
  public static final int abc_btn_borderless_material = abc_ab_share_pack_mtrl_alpha + 2;
  public static final int abc_btn_check_material = abc_ab_share_pack_mtrl_alpha + 3;
  public static final int abc_btn_check_material_anim = abc_ab_share_pack_mtrl_alpha + 4;
  public static final int abc_btn_check_to_on_mtrl_000 = abc_ab_share_pack_mtrl_alpha + 5;
  public static final int abc_btn_check_to_on_mtrl_015 = abc_ab_share_pack_mtrl_alpha + 6;
  public static final int abc_btn_colored_material = abc_ab_share_pack_mtrl_alpha + 7;
  public static final int abc_btn_default_mtrl_shape = abc_ab_share_pack_mtrl_alpha + 8;
  public static final int abc_btn_radio_material = abc_ab_share_pack_mtrl_alpha + 9;
  public static final int abc_btn_radio_material_anim = abc_ab_share_pack_mtrl_alpha + 10;
  public static final int abc_btn_radio_to_on_mtrl_000 = abc_ab_share_pack_mtrl_alpha + 11;
  public static final int abc_btn_radio_to_on_mtrl_015 = abc_ab_share_pack_mtrl_alpha + 12;
  public static final int abc_btn_switch_to_on_mtrl_00001 = abc_ab_share_pack_mtrl_alpha + 13;
  public static final int abc_btn_switch_to_on_mtrl_00012 = abc_ab_share_pack_mtrl_alpha + 14;
  public static final int abc_cab_background_internal_bg = abc_ab_share_pack_mtrl_alpha + 15;
  public static final int abc_cab_background_top_material = abc_ab_share_pack_mtrl_alpha + 16;
  public static final int abc_cab_background_top_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 17;
  public static final int abc_control_background_material = abc_ab_share_pack_mtrl_alpha + 18;
  public static final int abc_dialog_material_background = abc_ab_share_pack_mtrl_alpha + 19;
  public static final int abc_edit_text_material = abc_ab_share_pack_mtrl_alpha + 20;
  public static final int abc_ic_ab_back_material = abc_ab_share_pack_mtrl_alpha + 21;
  public static final int abc_ic_arrow_drop_right_black_24dp = abc_ab_share_pack_mtrl_alpha + 22;
  public static final int abc_ic_clear_material = abc_ab_share_pack_mtrl_alpha + 23;
  public static final int abc_ic_commit_search_api_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 24;
  public static final int abc_ic_go_search_api_material = abc_ab_share_pack_mtrl_alpha + 25;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = abc_ab_share_pack_mtrl_alpha + 26;
  public static final int abc_ic_menu_cut_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 27;
  public static final int abc_ic_menu_overflow_material = abc_ab_share_pack_mtrl_alpha + 28;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = abc_ab_share_pack_mtrl_alpha + 29;
  public static final int abc_ic_menu_selectall_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 30;
  public static final int abc_ic_menu_share_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 31;
  public static final int abc_ic_search_api_material = abc_ab_share_pack_mtrl_alpha + 32;
  public static final int abc_ic_voice_search_api_material = abc_ab_share_pack_mtrl_alpha + 33;
  public static final int abc_item_background_holo_dark = abc_ab_share_pack_mtrl_alpha + 34;
  public static final int abc_item_background_holo_light = abc_ab_share_pack_mtrl_alpha + 35;
  public static final int abc_list_divider_material = abc_ab_share_pack_mtrl_alpha + 36;
  public static final int abc_list_divider_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 37;
  public static final int abc_list_focused_holo = abc_ab_share_pack_mtrl_alpha + 38;
  public static final int abc_list_longpressed_holo = abc_ab_share_pack_mtrl_alpha + 39;
  public static final int abc_list_pressed_holo_dark = abc_ab_share_pack_mtrl_alpha + 40;
  public static final int abc_list_pressed_holo_light = abc_ab_share_pack_mtrl_alpha + 41;
  public static final int abc_list_selector_background_transition_holo_dark = abc_ab_share_pack_mtrl_alpha + 42;
  public static final int abc_list_selector_background_transition_holo_light = abc_ab_share_pack_mtrl_alpha + 43;
  public static final int abc_list_selector_disabled_holo_dark = abc_ab_share_pack_mtrl_alpha + 44;
  public static final int abc_list_selector_disabled_holo_light = abc_ab_share_pack_mtrl_alpha + 45;
  public static final int abc_list_selector_holo_dark = abc_ab_share_pack_mtrl_alpha + 46;
  public static final int abc_list_selector_holo_light = abc_ab_share_pack_mtrl_alpha + 47;
  public static final int abc_menu_hardkey_panel_mtrl_mult = abc_ab_share_pack_mtrl_alpha + 48;
  public static final int abc_popup_background_mtrl_mult = abc_ab_share_pack_mtrl_alpha + 49;
  public static final int abc_ratingbar_indicator_material = abc_ab_share_pack_mtrl_alpha + 50;
  public static final int abc_ratingbar_material = abc_ab_share_pack_mtrl_alpha + 51;
  public static final int abc_ratingbar_small_material = abc_ab_share_pack_mtrl_alpha + 52;
  public static final int abc_scrubber_control_off_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 53;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = abc_ab_share_pack_mtrl_alpha + 54;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = abc_ab_share_pack_mtrl_alpha + 55;
  public static final int abc_scrubber_primary_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 56;
  public static final int abc_scrubber_track_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 57;
  public static final int abc_seekbar_thumb_material = abc_ab_share_pack_mtrl_alpha + 58;
  public static final int abc_seekbar_tick_mark_material = abc_ab_share_pack_mtrl_alpha + 59;
  public static final int abc_seekbar_track_material = abc_ab_share_pack_mtrl_alpha + 60;
  public static final int abc_spinner_mtrl_am_alpha = abc_ab_share_pack_mtrl_alpha + 61;
  public static final int abc_spinner_textfield_background_material = abc_ab_share_pack_mtrl_alpha + 62;
  /**
   * Offsets 63 and 64 are skipped, so this entry is base plus 65, or 2131230793, three above
   * abc_spinner_textfield_background_material rather than one.
   */
  public static final int abc_switch_thumb_material = abc_ab_share_pack_mtrl_alpha + 65;
  public static final int abc_switch_track_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 66;
  public static final int abc_tab_indicator_material = abc_ab_share_pack_mtrl_alpha + 67;
  public static final int abc_tab_indicator_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 68;
  public static final int abc_text_cursor_material = abc_ab_share_pack_mtrl_alpha + 69;
  /**
   * No entry here takes offsets 70 to 72; this value is 2131230728 + 73 = 2131230801, and offsets
   * 73 to 78 then run consecutively.
   */
  public static final int abc_textfield_activated_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 73;
  public static final int abc_textfield_default_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 74;
  public static final int abc_textfield_search_activated_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 75;
  public static final int abc_textfield_search_default_mtrl_alpha = abc_ab_share_pack_mtrl_alpha + 76;
  public static final int abc_textfield_search_material = abc_ab_share_pack_mtrl_alpha + 77;
  public static final int abc_vector_test = abc_ab_share_pack_mtrl_alpha + 78;
  /**
   * After abc_vector_test at offset 78, the next offset used is 94, giving 2131230822. No constant
   * in this class equals 2131230807 through 2131230821, so code that steps through these values
   * one at a time would find names missing in that stretch.
   */
  public static final int avd_hide_password = abc_ab_share_pack_mtrl_alpha + 94;
  public static final int avd_show_password = abc_ab_share_pack_mtrl_alpha + 95;
  /**
   * The offsets jump from 95 to 123, so this value is 2131230851, and the four checkbox entries
   * take 2131230851 to 2131230854.
   */
  public static final int btn_checkbox_checked_mtrl = abc_ab_share_pack_mtrl_alpha + 123;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = abc_ab_share_pack_mtrl_alpha + 124;
  public static final int btn_checkbox_unchecked_mtrl = abc_ab_share_pack_mtrl_alpha + 125;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = abc_ab_share_pack_mtrl_alpha + 126;
  /**
   * Offset 127 is unused between the checkbox and radio entries. btn_radio_off_mtrl is base plus
   * 128, or 2131230856, and the radio entries run consecutively to 2131230859.
   */
  public static final int btn_radio_off_mtrl = abc_ab_share_pack_mtrl_alpha + 128;
  public static final int btn_radio_off_to_on_mtrl_animation = abc_ab_share_pack_mtrl_alpha + 129;
  public static final int btn_radio_on_mtrl = abc_ab_share_pack_mtrl_alpha + 130;
  public static final int btn_radio_on_to_off_mtrl_animation = abc_ab_share_pack_mtrl_alpha + 131;
  /**
   * The next offset used after 131 is 165, giving 2131230893; the six entries from here run
   * without gaps to 2131230898 at offset 170.
   */
  public static final int design_bottom_navigation_item_background = abc_ab_share_pack_mtrl_alpha + 165;
  public static final int design_fab_background = abc_ab_share_pack_mtrl_alpha + 166;
  public static final int design_ic_visibility = abc_ab_share_pack_mtrl_alpha + 167;
  public static final int design_ic_visibility_off = abc_ab_share_pack_mtrl_alpha + 168;
  public static final int design_password_eye = abc_ab_share_pack_mtrl_alpha + 169;
  public static final int design_snackbar_background = abc_ab_share_pack_mtrl_alpha + 170;
  /**
   * Two lone entries, at offsets 221 and 234 (2131230949 and 2131230962), sit between the group
   * ending at 170 and the group starting at 243.
   */
  public static final int ic_clock_black_24dp = abc_ab_share_pack_mtrl_alpha + 221;
  public static final int ic_keyboard_black_24dp = abc_ab_share_pack_mtrl_alpha + 234;
  /**
   * Offsets 243 to 246 are consecutive, so these four names take 2131230971 through 2131230974.
   */
  public static final int ic_mtrl_checked_circle = abc_ab_share_pack_mtrl_alpha + 243;
  public static final int ic_mtrl_chip_checked_black = abc_ab_share_pack_mtrl_alpha + 244;
  public static final int ic_mtrl_chip_checked_circle = abc_ab_share_pack_mtrl_alpha + 245;
  public static final int ic_mtrl_chip_close_circle = abc_ab_share_pack_mtrl_alpha + 246;
  /**
   * Ten consecutive offsets, 302 to 311, give the values 2131231030 to 2131231039.
   */
  public static final int material_cursor_drawable = abc_ab_share_pack_mtrl_alpha + 302;
  public static final int material_ic_calendar_black_24dp = abc_ab_share_pack_mtrl_alpha + 303;
  public static final int material_ic_clear_black_24dp = abc_ab_share_pack_mtrl_alpha + 304;
  public static final int material_ic_edit_black_24dp = abc_ab_share_pack_mtrl_alpha + 305;
  public static final int material_ic_keyboard_arrow_left_black_24dp = abc_ab_share_pack_mtrl_alpha + 306;
  public static final int material_ic_keyboard_arrow_next_black_24dp = abc_ab_share_pack_mtrl_alpha + 307;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = abc_ab_share_pack_mtrl_alpha + 308;
  public static final int material_ic_keyboard_arrow_right_black_24dp = abc_ab_share_pack_mtrl_alpha + 309;
  public static final int material_ic_menu_arrow_down_black_24dp = abc_ab_share_pack_mtrl_alpha + 310;
  public static final int material_ic_menu_arrow_up_black_24dp = abc_ab_share_pack_mtrl_alpha + 311;
  /**
   * Offsets 328 to 336 run without gaps, covering 2131231056 to 2131231064.
   */
  public static final int mtrl_dialog_background = abc_ab_share_pack_mtrl_alpha + 328;
  public static final int mtrl_dropdown_arrow = abc_ab_share_pack_mtrl_alpha + 329;
  public static final int mtrl_ic_arrow_drop_down = abc_ab_share_pack_mtrl_alpha + 330;
  public static final int mtrl_ic_arrow_drop_up = abc_ab_share_pack_mtrl_alpha + 331;
  public static final int mtrl_ic_cancel = abc_ab_share_pack_mtrl_alpha + 332;
  public static final int mtrl_ic_error = abc_ab_share_pack_mtrl_alpha + 333;
  public static final int mtrl_popupmenu_background = abc_ab_share_pack_mtrl_alpha + 334;
  public static final int mtrl_popupmenu_background_dark = abc_ab_share_pack_mtrl_alpha + 335;
  public static final int mtrl_tabs_default_indicator = abc_ab_share_pack_mtrl_alpha + 336;
  /**
   * This stands alone at offset 344 (2131231072); the entries that follow resume at 353 and run
   * without gaps to 364, or 2131231092.
   */
  public static final int navigation_empty_icon = abc_ab_share_pack_mtrl_alpha + 344;
  public static final int notification_action_background = abc_ab_share_pack_mtrl_alpha + 353;
  public static final int notification_bg = abc_ab_share_pack_mtrl_alpha + 354;
  public static final int notification_bg_low = abc_ab_share_pack_mtrl_alpha + 355;
  public static final int notification_bg_low_normal = abc_ab_share_pack_mtrl_alpha + 356;
  public static final int notification_bg_low_pressed = abc_ab_share_pack_mtrl_alpha + 357;
  public static final int notification_bg_normal = abc_ab_share_pack_mtrl_alpha + 358;
  public static final int notification_bg_normal_pressed = abc_ab_share_pack_mtrl_alpha + 359;
  public static final int notification_icon_background = abc_ab_share_pack_mtrl_alpha + 360;
  public static final int notification_template_icon_bg = abc_ab_share_pack_mtrl_alpha + 361;
  public static final int notification_template_icon_low_bg = abc_ab_share_pack_mtrl_alpha + 362;
  public static final int notification_tile_bg = abc_ab_share_pack_mtrl_alpha + 363;
  public static final int notify_panel_notification_icon_bg = abc_ab_share_pack_mtrl_alpha + 364;
  /**
   * This is a single entry at offset 419, so its value is 2131231147.
   */
  public static final int test_custom_background = abc_ab_share_pack_mtrl_alpha + 419;
  /**
   * The final entries sit 431 and 432 past the base (2131231159 and 2131231160). Any constant
   * added after them needs an offset above 432 to keep the values rising in declaration order.
   */
  public static final int tooltip_frame_dark = abc_ab_share_pack_mtrl_alpha + 431;
  public static final int tooltip_frame_light = abc_ab_share_pack_mtrl_alpha + 432;
}
