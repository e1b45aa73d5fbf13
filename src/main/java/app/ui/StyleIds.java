/*
 * Holds named int values as static, non-final fields. onCreateDialog in TrackSelectionDialog
 * passes TrackSelectionDialogThemeOverlay as the theme of its AppCompatDialog, so reassigning that
 * field before the dialog is built changes the theme it gets.
 */
package app.ui;

public abstract class StyleIds {
   public static int AlertDialogBodyText = 2132017154;
   public static int AlertDialogTitleText = 2132017155;
   public static int AppTheme = 2132017163;
   public static int AppThemeNoActionBarTitle = 2132017164;
   public static int AppearanceFoundation_Tiny = 2132017165;
   public static int Base_AppTheme = 2132017171;
   public static int CircleShape = 2132017442;
   public static int CustomChipStyle = 2132017443;
   public static int ListItemAppearance = 2132017476;
   public static int MyMaterialDialogTheme = 2132017497;
   public static int TabTextStyle = 2132017588;
   public static int ThemeTvDialog = 2132017927;
   public static int TrackSelectionDialogThemeOverlay = 2132017928;
   public static int TvTheme = 2132017929;
   public static int Widget_Slopes_TextInputLayout_Form = 2132018303;
}
