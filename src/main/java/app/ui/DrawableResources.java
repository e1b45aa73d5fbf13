/*
 * Maps drawable names to int values through public static, non-final fields, so each read goes
 * through the field at run time and every caller sees any reassignment.
 */
package app.ui;

public abstract class DrawableResources {
    /**
     * Fields run in alphabetical order of name with strictly rising values, so no two names share
     * a value. Values are not consecutive: all at 2131230840 is followed by
     * badge_circle_background at 2131230843.
     */
    public static int add_24px = 2131230839;
    public static int all = 2131230840;
    public static int badge_circle_background = 2131230843;
    public static int bottom_nav_item_color = 2131230844;
    public static int check_24px = 2131230853;
    public static int copyright_24px = 2131230873;
    public static int delete_24px = 2131230874;
    public static int edit_24px = 2131230880;
    public static int event_text_back_bottom = 2131230881;
    public static int event_text_back_top = 2131230882;
    public static int exit_to_app_24px = 2131230883;
    /**
     * The four exo_icon_ entries fall between exit_to_app_24px and ic_all in both name and value
     * order; fastforward at 2131230903 and pause at 2131230907 show the gaps inside the group.
     */
    public static int exo_icon_fastforward = 2131230903;
    public static int exo_icon_pause = 2131230907;
    public static int exo_icon_play = 2131230908;
    public static int exo_icon_rewind = 2131230913;
    public static int ic_all = 2131230965;
    public static int ic_back = 2131230967;
    public static int ic_baseline_cast_connected_400 = 2131230968;
    public static int ic_brightness_full = 2131230969;
    public static int ic_brightness_low = 2131230970;
    public static int ic_brightness_medium = 2131230971;
    public static int ic_categories = 2131230978;
    public static int ic_forward = 2131230981;
    public static int ic_launcher_background = 2131230983;
    public static int ic_launcher_foreground = 2131230984;
    public static int ic_launcher_notification = 2131230985;
    public static int ic_lock = 2131230986;
    public static int ic_rewind = 2131230994;
    public static int ic_settings = 2131230996;
    public static int ic_telegram = 2131230997;
    public static int ic_unlock = 2131230998;
    public static int icon = 2131230999;
    public static int indicator_background = 2131231000;
    public static int language_24px = 2131231001;
    public static int links_bg = 2131231002;
    public static int links_bg_for_tv = 2131231003;
    public static int links_bg_potrait = 2131231004;
    public static int links_bg_stroke = 2131231005;
    public static int live_events = 2131231006;
    /**
     * The widest gap in the list is here: live_events at 2131231006 to media_link_24px at
     * 2131231103, a step of 97.
     */
    public static int media_link_24px = 2131231103;
    public static int mode_crop = 2131231105;
    public static int mode_fill = 2131231106;
    public static int mode_fit = 2131231107;
    public static int pip_mode = 2131231159;
    public static int playlist_add_24px = 2131231160;
    public static int refresh_24px = 2131231161;
    public static int resize_24px = 2131231162;
    public static int search_24px = 2131231163;
    public static int share_24px = 2131231164;
    public static int sports_cricket_24px = 2131231165;
    public static int sports_soccer_24px = 2131231166;
    /**
     * telegram and ic_telegram are separate fields with different values, 2131231167 and
     * 2131230997.
     */
    public static int telegram = 2131231167;
    public static int text_input_stroke_color = 2131231169;
    public static int tv_remote = 2131231172;
    public static int volume_off_24px = 2131231173;
    public static int volume_up_24px = 2131231174;
}
