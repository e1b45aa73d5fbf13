/*
 * Menu names mapped to consecutive int values, 2131689472 through 2131689475.
 */
package app.ui;

public abstract class MenuResources {
    public static int menu_bottom_nav = 2131689472;
    public static int menu_buttons = 2131689473;
    public static int menu_nav = 2131689474;
    public static int menu_playlist = 2131689475;
}
