/*
 * Defines int constants for animation-related names, each a fixed offset from one base value, so
 * the set forms a short run that rises in declaration order. Every value is a compile-time
 * constant, so the Java compiler copies the numbers into any class that reads them, and a change
 * here reaches those classes only when they are recompiled.
 */
package app.resources2;

public final class AnimResources {
  /**
   * Base of the run: every other field adds an offset to it, so changing this one number moves all
   * of them together. For example, the last entry is base plus 25, which is 2130837529 now.
   */
  public static final int design_appbar_state_list_animator = 2130837504;
  public static final int design_fab_hide_motion_spec = design_appbar_state_list_animator + 1;
  public static final int design_fab_show_motion_spec = design_appbar_state_list_animator + 2;
  /**
   * Offsets jump from 2 to 9 here, so no constant in this class takes base plus 3 through 8. This
   * entry is 2130837504 + 9 = 2130837513, and offsets 9 to 25 then run without gaps.
   */
  public static final int linear_indeterminate_line1_head_interpolator = design_appbar_state_list_animator + 9;
  public static final int linear_indeterminate_line1_tail_interpolator = design_appbar_state_list_animator + 10;
  public static final int linear_indeterminate_line2_head_interpolator = design_appbar_state_list_animator + 11;
  public static final int linear_indeterminate_line2_tail_interpolator = design_appbar_state_list_animator + 12;
  public static final int mtrl_btn_state_list_anim = design_appbar_state_list_animator + 13;
  public static final int mtrl_btn_unelevated_state_list_anim = design_appbar_state_list_animator + 14;
  public static final int mtrl_card_state_list_anim = design_appbar_state_list_animator + 15;
  public static final int mtrl_chip_state_list_anim = design_appbar_state_list_animator + 16;
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = design_appbar_state_list_animator + 17;
  public static final int mtrl_extended_fab_change_size_expand_motion_spec = design_appbar_state_list_animator + 18;
  public static final int mtrl_extended_fab_hide_motion_spec = design_appbar_state_list_animator + 19;
  public static final int mtrl_extended_fab_show_motion_spec = design_appbar_state_list_animator + 20;
  public static final int mtrl_extended_fab_state_list_animator = design_appbar_state_list_animator + 21;
  public static final int mtrl_fab_hide_motion_spec = design_appbar_state_list_animator + 22;
  public static final int mtrl_fab_show_motion_spec = design_appbar_state_list_animator + 23;
  public static final int mtrl_fab_transformation_sheet_collapse_spec = design_appbar_state_list_animator + 24;
  public static final int mtrl_fab_transformation_sheet_expand_spec = design_appbar_state_list_animator + 25;
}
