package app.ui;

/**
 * Static, not final: read at run time, and reassignable.
 */
public abstract class XmlIds {
   public static int backup_rules = 2132148224;
   public static int data_extraction_rules = 2132148225;
   public static int remote_config_defaults = 2132148227;
}
