/*
 * Maps colour names to int values through public static fields of an abstract class that holds
 * nothing else. The fields are not final, so they are not compile-time constants, and any
 * assignment changes what every reader sees.
 */
package app.ui;

public abstract class ColorResources {
    /**
     * Names are in alphabetical order and values rise with them, with gaps between them: aresnic
     * is 2131099679 and black is 2131099684.
     */
    public static int app_color = 2131099677;
    public static int aqua = 2131099678;
    public static int aresnic = 2131099679;
    public static int black = 2131099684;
    public static int black_90 = 2131099685;
    public static int charcoal = 2131099700;
    public static int dark = 2131099712;
    public static int event_background = 2131099757;
    public static int foreground = 2131099766;
    public static int gray_77 = 2131099769;
    public static int gray_95 = 2131099770;
    public static int gull_gray = 2131099771;
    public static int indicatorBackgroundColor = 2131099774;
    public static int jet_black = 2131099775;
    public static int launcher_color = 2131099776;
    public static int light_white = 2131099777;
    public static int red = 2131100412;
    public static int sandstrom = 2131100415;
    public static int stroke_color = 2131100420;
    public static int toolbar_color = 2131100427;
    public static int white = 2131100430;
    public static int white_smoke = 2131100431;
}
