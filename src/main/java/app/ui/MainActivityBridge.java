package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import databinding.LinkDialogBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pro.sktechnew.MainActivity;
import com.pro.sktechnew.PlaylistActivity;
import com.pro.sktechnew.WebActivity;

import listeners.CheckedChangeHandler;

/**
 * Holds the activity for the drawer and bottom navigation item listeners. One method serves both.
 */
public final class MainActivityBridge implements NavigationView.OnNavigationItemSelectedListener, NavigationBarView.OnItemSelectedListener {

    public final MainActivity activity;

    public MainActivityBridge(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every path, including unknown item ids, closes the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        int itemId = menuItem.getItemId();
        if (itemId == IdResources.navigation_events || itemId == IdResources.navigation_categories) {
            mainActivity.showTab(itemId == IdResources.navigation_events);
        } else if (itemId == IdResources.pip_mode) {
            mainActivity.pipToggle.toggle();
        } else if (itemId == IdResources.playlists) {
            Intent intent = new Intent(mainActivity, PlaylistActivity.class);
            intent.putExtra("tg", mainActivity.config.getTelegramUrl());
            mainActivity.startActivity(intent);
        } else if (itemId == IdResources.share) {
            // Any exception while building or starting the chooser is ignored, so the drawer still
            // closes.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.appName);
                String shareText = "\nWatch All Live Sports Event and Worldwide tv channels on " + mainActivity.appName + "...\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + mainActivity.config.getDownloadUrl());
                mainActivity.startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception unused) {
            }
        } else if (itemId == IdResources.copyright) {
            String notice = new StringBuilder().append(mainActivity.appName).append(" Does not stream any of the channels included in this Application, all the streaming links are available on third party websites freely on internet. ").append(mainActivity.appName).append(" just gaving way to stream and all content is the copyright of their owner.").toString();
            MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(mainActivity, StyleIds.MyMaterialDialogTheme);
            alertBuilder.setMessage(notice);
            alertBuilder.create().show();
        } else if (itemId == IdResources.web) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.config.getWebUrl())));
        } else if (itemId == IdResources.telegram) {
            mainActivity.openTelegram();
        } else if (itemId == IdResources.cric_score) {
            String cricLiveUrl = mainActivity.config.getCricLiveUrl();
            Intent cricketIntent = new Intent(mainActivity, WebActivity.class);
            cricketIntent.putExtra("title", "Cricket Score");
            cricketIntent.putExtra("url", cricLiveUrl);
            mainActivity.startActivity(cricketIntent);
        } else if (itemId == IdResources.foot_score) {
            String footLiveUrl = mainActivity.config.getFootLiveUrl();
            Intent footballIntent = new Intent(mainActivity, WebActivity.class);
            footballIntent.putExtra("title", "Football Score");
            footballIntent.putExtra("url", footLiveUrl);
            mainActivity.startActivity(footballIntent);
        } else if (itemId == IdResources.network_streem) {
            LayoutInflater layoutInflater = mainActivity.getLayoutInflater();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
            // Inflated without a parent. The view is attached to the dialog only through setView
            // below.
            View dialogView = layoutInflater.inflate(LayoutResources.dialog_network_stream_, null, false);
            // Updated before each lookup, so the thrown exception names the first required view
            // that is missing.
            int missingId = IdResources.adv;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(dialogView, missingId);
            if (checkBox != null) {
                missingId = IdResources.adv_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(dialogView, missingId);
                if (linearLayout != null) {
                    missingId = IdResources.cookie;
                    TextInputEditText cookieInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, missingId);
                    if (cookieInput != null) {
                        missingId = IdResources.cookie_container;
                        if ((TextInputLayout) ViewBindings.findChildViewById(dialogView, missingId) != null) {
                            missingId = IdResources.licence;
                            TextInputEditText licenceInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, missingId);
                            if (licenceInput != null) {
                                missingId = IdResources.licence_container;
                                if ((TextInputLayout) ViewBindings.findChildViewById(dialogView, missingId) != null) {
                                    missingId = IdResources.origin;
                                    TextInputEditText originInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, missingId);
                                    if (originInput != null) {
                                        missingId = IdResources.origin_container;
                                        if ((TextInputLayout) ViewBindings.findChildViewById(dialogView, missingId) != null) {
                                            missingId = IdResources.ref;
                                            TextInputEditText refInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, missingId);
                                            if (refInput != null) {
                                                missingId = IdResources.ref_container;
                                                if ((TextInputLayout) ViewBindings.findChildViewById(dialogView, missingId) != null) {
                                                    missingId = IdResources.spinner;
                                                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(dialogView, missingId);
                                                    if (spinner != null) {
                                                        missingId = IdResources.ua;
                                                        TextInputEditText uaInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, missingId);
                                                        if (uaInput != null) {
                                                            missingId = IdResources.ua_container;
                                                            if ((TextInputLayout) ViewBindings.findChildViewById(dialogView, missingId) != null) {
                                                                missingId = IdResources.url;
                                                                TextInputEditText urlInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, missingId);
                                                                if (urlInput != null) {
                                                                    missingId = IdResources.url_container;
                                                                    if ((TextInputLayout) ViewBindings.findChildViewById(dialogView, missingId) != null) {
                                                                        // The inflated layout's root must be a
                                                                        // RelativeLayout for this cast.
                                                                        RelativeLayout rootLayout = (RelativeLayout) dialogView;
                                                                        LinkDialogBinding binding = new LinkDialogBinding(rootLayout, checkBox, linearLayout, cookieInput, licenceInput, originInput, refInput, spinner, uaInput, urlInput);
                                                                        dialogBuilder.setView(rootLayout);
                                                                        dialogBuilder.setTitle("Network Stream");
                                                                        AlertDialog alertWindow = dialogBuilder.create();
                                                                        dialogBuilder.setPositiveButton("Play", new DialogClickListener(binding, mainActivity, alertWindow, 1));
                                                                        dialogBuilder.setNegativeButton("Cancel", null);
                                                                        dialogBuilder.create().show();
                                                                        // Attached after the dialog is shown. Both the
                                                                        // listener and the Play handler share the same
                                                                        // binding.
                                                                        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(binding, 2));
                                                                        mainActivity.binding.drawer.closeDrawers();
                                                                        // The drawer is closed here too because this branch
                                                                        // returns before the common close below.
                                                                        return true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is missing. The drawer is then left open.
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
        }
        mainActivity.binding.drawer.closeDrawers();
        return true;
    }

}
