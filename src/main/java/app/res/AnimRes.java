/*
 * Gathers animation resource identifiers from the app's generated R class into one table of int
 * constants, so callers can name AnimRes rather than R. Each field copies the R.anim value of the
 * same name once, when the class is first loaded. Nothing here loads or plays an animation.
 */
package app.res;

import com.funme.lite.R;

/**
 * 动画列表
 */
public final class AnimRes {

    /**
     * The value is an integer ID, not an animation, and must be resolved through the Android
     * resource APIs, for example AnimationUtils.loadAnimation(context, alert_slide_in). IDs are
     * assigned when the app is built and can differ between builds, so the int should not be saved
     * or sent anywhere.
     */
    public static final int alert_slide_in = R.anim.alert_slide_in;
    /**
     * Where an API takes an enter and an exit animation together, such as
     * Activity.overridePendingTransition, the slide-in ID goes first and the slide-out ID second.
     */
    public static final int alert_slide_out = R.anim.alert_slide_out;

    /**
     * The rest of the fields are in alphabetical order by name. A field whose resource is removed
     * or renamed stops the build at its own line.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int dialog_show_in = R.anim.dialog_show_in;
    public static final int dialog_show_out = R.anim.dialog_show_out;
    public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;
    /**
     * R.anim holds interpolator resources as well as animations, and the int type does not say
     * which one a field is. A resource whose root element is an interpolator must be loaded with
     * AnimationUtils.loadInterpolator, because loadAnimation throws at run time on such a
     * resource.
     */
    public static final int interpolator_slight_anticipate = R.anim.interpolator_slight_anticipate;
    public static final int interpolator_slight_overshoot = R.anim.interpolator_slight_overshoot;
    public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;
    public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;

}
