/*
 * Loads the page named by the "url" intent extra into a WebView under a toolbar titled from the
 * "title" extra. onCreate forces light mode, binds the required views, configures the WebView and
 * starts the load. Back presses step back through the WebView history before leaving the activity.
 */
package com.pro.sktechnew;

import layouts.ActivityWebBinding;

import app.ui.ActionClickListener;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.ProgressChromeClient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewbinding.ViewBindings;

public class WebActivity extends AppCompatActivity {
    public ActivityWebBinding binding;

    @Override 
    public final void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Called before super.onCreate so the light theme applies as this activity is created; the
        // setting is process-wide, so other AppCompat activities are forced to light mode too.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(LayoutResources.activity_web, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = IdResources.main_toolbar_layout;
        // The views are checked in a fixed order, and id is updated before each lookup so a
        // failure reports the right view.
        if (ViewBindings.findChildViewById(root, id) != null) {
            id = IdResources.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refreshLayout != null) {
                id = IdResources.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    id = IdResources.toolbar_title;
                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(root, id);
                    if (toolbarTitle != null) {
                        id = IdResources.toolbar_title_layout;
                        if (ViewBindings.findChildViewById(root, id) != null) {
                            id = IdResources.web_view;
                            WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
                            if (webView != null) {
                                LinearLayout rootLayout = (LinearLayout) root;
                                binding = new ActivityWebBinding(rootLayout, refreshLayout, toolbar, toolbarTitle, webView, 8);
                                setContentView(rootLayout);
                                // The spinner is turned on here but never turned off in this
                                // method.
                                binding.refreshLayout.setRefreshing(true);
                                Intent intent = getIntent();
                                setSupportActionBar(binding.toolbar);
                                getSupportActionBar().setDisplayShowTitleEnabled(false);
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                binding.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 0));
                                binding.toolbar.setTitleTextColor(Color.WHITE);
                                binding.toolbarTitle.setText(intent.getStringExtra("title"));
                                // JavaScript and DOM storage are enabled so script-driven pages
                                // work, and scripts may open windows without a user gesture.
                                binding.webView.getSettings().setJavaScriptEnabled(true);
                                binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                binding.webView.getSettings().setDomStorageEnabled(true);
                                binding.webView.getSettings().setAllowContentAccess(true);
                                binding.webView.getSettings().setAllowFileAccess(true);
                                binding.webView.getSettings().setDisplayZoomControls(false);
                                // Pages loaded over HTTPS cannot pull in HTTP subresources.
                                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                                // Sends a desktop browser user agent, so servers answer as they
                                // would to a desktop browser rather than a mobile WebView.
                                binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                                binding.webView.setWebChromeClient(new ProgressChromeClient(this));
                                binding.webView.loadUrl(intent.getStringExtra("url"));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, with id holding the missing view's id, so the resource
        // name in the message points to that view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
