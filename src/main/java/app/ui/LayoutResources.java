/*
 * Maps layout names to int values through public static, non-final fields of an abstract class
 * that holds only these fields.
 */
package app.ui;

public abstract class LayoutResources {
    /**
     * Names are sorted alphabetically and values rise strictly with them, so each value is unique;
     * the activity_ entries run consecutively from 2131558428 to 2131558438.
     */
    public static int activity_crash = 2131558428;
    public static int activity_main = 2131558429;
    public static int activity_main_content = 2131558430;
    public static int activity_main_toolbar = 2131558431;
    public static int activity_player = 2131558432;
    public static int activity_playlist = 2131558433;
    public static int activity_splash = 2131558434;
    public static int activity_tv = 2131558435;
    public static int activity_tv_player = 2131558436;
    public static int activity_tv_splash = 2131558437;
    public static int activity_web = 2131558438;
    /**
     * The dialog_ group starts at 2131558455, a gap of 17 after activity_web.
     */
    public static int dialog_add_playlist = 2131558455;
    public static int dialog_for_tv = 2131558456;
    /**
     * The trailing underscore is part of the field name dialog_network_stream_.
     */
    public static int dialog_network_stream_ = 2131558457;
    public static int dialog_telegram = 2131558458;
    public static int exo_track_selection_dialog = 2131558469;
    public static int fragment_category = 2131558470;
    public static int fragment_channel = 2131558471;
    public static int fragment_event = 2131558472;
    public static int fragment_more = 2131558473;
    public static int fragment_tv_category = 2131558474;
    public static int fragment_tv_channels = 2131558475;
    public static int fragment_tv_events = 2131558476;
    public static int fragment_update = 2131558477;
    public static int header_lay = 2131558478;
    public static int item_category = 2131558481;
    public static int item_channel = 2131558482;
    public static int item_event = 2131558483;
    public static int item_event2 = 2131558484;
    public static int item_event_home = 2131558485;
    public static int item_link = 2131558486;
    public static int item_playlist = 2131558487;
    public static int layout_error = 2131558488;
    public static int layout_event_home = 2131558489;
    /**
     * From here the values spread out: navigation_pip_switch at 2131558549 sits 60 above
     * layout_event_home, while player_controller and player_controller_tv are adjacent at
     * 2131558565 and 2131558566.
     */
    public static int navigation_pip_switch = 2131558549;
    public static int player_controller = 2131558565;
    public static int player_controller_tv = 2131558566;
    public static int track_selection_dialog = 2131558574;
}
