/*
 * Routes clicks from the splash screen by mode: 0 retries loading, 1 opens the configured Telegram
 * url, and any other mode opens the configured web url; both urls go through the activity's
 * openUrl.
 */
package app.ui;

import android.view.View;

import com.pro.sktechnew.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
   public final int mode;
   public final SplashActivity activity;

   public SplashClickListener(SplashActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0 -> {
            // Loading shows and the error hides before loadData starts.
            activity.loadingBinding.root.setVisibility(View.VISIBLE);
            activity.errorBinding.root.setVisibility(View.GONE);
            activity.loadData();
         }
         case 1 -> {
            activity.openUrl(activity.appConfig.getTelegramUrl());
         }
         // Any mode other than 0 and 1 lands here, so unknown values open the web url.
         default -> {
            activity.openUrl(activity.appConfig.getWebUrl());
         }
      }
   }
}
