package com.pro.sktechnew;

import databinding.ActivitySplashBinding;
import databinding.LayoutErrorBinding;

import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.SplashClickListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pro.sktechnew.models.AppDetail;
import com.pro.sktechnew.tv.TvActivity;

import org.json.JSONArray;
import org.json.JSONException;

import util.FileStore;

/**
 * The launcher: shows the loading view while app.json loads, then opens the main screen, or the
 * error view with retry, Telegram and website buttons (SplashClickListener).
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Holds the loading view, which is hidden once the error view shows.
     */
    public ActivitySplashBinding loadingBinding;
    public LayoutErrorBinding errorBinding;
    /** The config of the last app.json loaded: the error view's Telegram and website links. */
    public AppDetail appConfig;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_splash);
        loadingBinding = new ActivitySplashBinding(findViewById(IdResources.splash));
        errorBinding = new LayoutErrorBinding(findViewById(IdResources.error));
        // Each button gets its own SplashClickListener, and the number matches the button: 0
        // retry, 1 Telegram, 2 website.
        errorBinding.root.findViewById(IdResources.retry_btn).setOnClickListener(new SplashClickListener(this, 0));
        errorBinding.root.findViewById(IdResources.tg_btn).setOnClickListener(new SplashClickListener(this, 1));
        errorBinding.root.findViewById(IdResources.web_btn).setOnClickListener(new SplashClickListener(this, 2));
        // Runs after both bindings are set, because the load callback reads errorBinding and
        // loadingBinding.
        loadData();
    }

    /** Loads app.json through util.FileStore and opens the next screen, or shows the error view. */
    public final void loadData() {
        FileStore.load(FileStore.resolve(this, "app.json"), (body, ok) -> {
            try {
                // A body that parses gives the config even when the load failed; a failed
                // connection may bring no body at all.
                appConfig = body == null ? appConfig : new AppDetail(new JSONArray(body).getJSONObject(0));
            } catch (JSONException e) {
                // A body that does not parse, or lacks a required key, counts as a failure even
                // when the load reported success. appConfig then keeps the config of any earlier
                // load.
                ok = false;
            }
            if (ok) {
                // uiMode also carries the night-mode bits. The mask keeps only the device type, so
                // a TV in night mode still matches.
                int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
                boolean tv = uiMode == Configuration.UI_MODE_TYPE_TELEVISION;
                Intent intent = new Intent(this, tv ? TvActivity.class : MainActivity.class);
                intent.putExtra("appDetail", appConfig);
                startActivity(intent);
                // Finishing takes the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
                return;
            }
            // Without a config there is no Telegram or website link to open.
            int links = appConfig == null ? View.GONE : View.VISIBLE;
            errorBinding.root.findViewById(IdResources.tg_btn).setVisibility(links);
            errorBinding.root.findViewById(IdResources.web_btn).setVisibility(links);
            loadingBinding.root.setVisibility(View.GONE);
            errorBinding.root.setVisibility(View.VISIBLE);
        });
    }

    /** Opens url in a browser or the app that handles it. */
    public final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
