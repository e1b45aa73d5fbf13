/*
 * Named int values in static, non-final, reassignable fields.
 */
package app.ui;

public abstract class StatusStrings {
   public static int error = 2131886080;
   public static int live = 2131886082;
   public static int loading = 2131886083;
   public static int update = 2131886084;
}
