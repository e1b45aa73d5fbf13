package com.pro.sktechnew;

import databinding.ActivitySplashBinding;
import databinding.LayoutErrorBinding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pro.sktechnew.models.AppDetail;

/**
 * The launcher: shows the loading view while app.json loads, then opens the main screen, or the
 * error view with retry, Telegram and website buttons (SplashClickListener).
 */
public class SplashActivity extends AppCompatActivity {
    public ActivitySplashBinding loadingBinding;
    public LayoutErrorBinding errorBinding;
    /** The config of the last app.json loaded: the error view's Telegram and website links. */
    public AppDetail appConfig;

    @Override
    public final void onCreate(Bundle bundle) {
        throw new UnsupportedOperationException("START");
    }

    /** Loads app.json through util.FileStore and opens the next screen, or shows the error view. */
    public final void loadData() {
        throw new UnsupportedOperationException("START");
    }

    /** Opens url in a browser or the app that handles it. */
    public final void openUrl(String url) {
        throw new UnsupportedOperationException("START");
    }
}
