/*
 * Holds named int values as static, non-final fields, so they can be reassigned at runtime.
 * TrackSelectionDialog.create stores track_selection_title in titleResId, and onCreateDialog
 * passes it to setTitle, so changing it changes that dialog's title.
 */
package app.ui;

public abstract class ConfigStrings {
   public static int api = 2131951644;
   public static int app_name = 2131951645;
   public static int close_drawer = 2131951664;
   public static int exo_track_selection_title_audio = 2131951748;
   public static int exo_track_selection_title_text = 2131951749;
   public static int exo_track_selection_title_video = 2131951750;
   public static int gcm_defaultSenderId = 2131951760;
   public static int google_api_key = 2131951761;
   public static int google_app_id = 2131951762;
   public static int google_crash_reporting_api_key = 2131951763;
   public static int google_storage_bucket = 2131951764;
   public static int live_events = 2131951768;
   public static int open_drawer = 2131951874;
   public static int project_id = 2131951880;
   public static int track_selection_title = 2131951888;
}
