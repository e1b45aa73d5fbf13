/*
 * One class serves as many small callbacks and wrappers. The role of an instance follows from the
 * object in value, and each method casts value to the type its role needs, so calling a method
 * meant for another role throws ClassCastException. kind is final and set only by the
 * constructors, while value stays public and writable, and LibraryVersionList reads it directly as
 * a HashSet. The Bundle-based readers all go through getBundleValue, which getBoolean, getInteger,
 * getJsonArray and getLocalizedString build on.
 */
package versions;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.fragment.app.FragmentManagerInternals;
import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.LoaderCallback;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.pro.sktechnew.PlaylistActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import navigation.InsetsNavigationView;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import org.json.JSONArray;
import org.json.JSONException;

import recycler.ChildBoundsCallback;
import recycler.ItemLayoutParams;

import values.ValueSource;

// Shared holder: what value holds depends on kind.
public final class ValueHolder implements ValueSource, LoaderCallback, ChildBoundsCallback, SearchView.OnQueryTextListener, MenuBuilder.Callback, ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback {
    /**
     * Being volatile, a write from one thread is seen by reads on other threads.
     */
    public static volatile ValueHolder instance;
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
        // Kind 7 gets a RealConnectionPool. Kind 18 leaves value null. Every other kind gets a
        // HashSet, which is what getUnmodifiableSet expects.
        switch (kind) {
            case 7:
                // An okhttp pool that keeps at most 5 idle connections, each for up to 5 minutes,
                // with its cleanup run on the shared TaskRunner.
                this.value = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
                break;
            case 18:
                break;
            default:
                this.value = new HashSet();
        }
    }

    public ValueHolder(ThreadFactory threadFactory) {
        this.kind = 10;
        // There are no core threads and no thread limit. The SynchronousQueue stores no tasks, so
        // each submit goes to an idle thread or starts a new one, and idle threads end after 60
        // seconds.
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Nothing ties kind to the type of value here. The caller must pair them so that later casts
     * succeed.
     */
    public ValueHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public ValueHolder(Bundle bundle) {
        this.kind = 6;
        // Works on a copy, so later puts or removes on the caller's bundle are not seen.
        this.value = new Bundle(bundle);
    }

    public ValueHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 16;
        // From SDK 25 the platform-backed wrapper is used. Older releases keep the same three
        // values in InputContentInfoCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.value = new InputContentInfo(contentUri, clipDescription, linkUri);
        } else {
            this.value = new InputContentInfoCompat(contentUri, clipDescription, linkUri);
        }
    }

    public ValueHolder(TextView textView) {
        this.kind = 24;
        this.value = new EmojiTextViewHelper(textView);
    }

    public ValueHolder(ContentInfo contentInfo) {
        this.kind = 12;
        // getClass makes a null contentInfo throw NullPointerException at construction rather than
        // at first use.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public static boolean isNotificationFlagSet(Bundle bundle) {
        // True only when the short key or its long form holds exactly "1". Text such as "true"
        // does not count here, unlike in getBoolean.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String withoutGcmPrefix(String key) {
        // Example: "gcm.n.title" becomes "title". Keys without that 6-character prefix come back
        // unchanged.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public Bundle getFilteredBundle() {
        // Removes keys on the copy while looping over the original's key set, so the set being
        // iterated is never changed. Only the entry "from" and keys starting with google.c.a.
        // survive.
        Bundle filteredBundle = new Bundle((Bundle) this.value);
        for (String key : ((Bundle) this.value).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filteredBundle.remove(key);
            }
        }
        return filteredBundle;
    }

    public boolean getBoolean(String field) {
        String value = getBundleValue(field);
        // Accepts "1" or "true" in any letter case. A missing key, null or any other text gives
        // false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public int getExpandedOffset() {
        return ((SideSheetBehavior) this.value).getExpandedOffset();
    }

    /**
     * Example: image/heic gives FORMAT_HANDLED on SDK 26 or later and FORMAT_UNSUPPORTED_SUBTYPE
     * below that. A missing or non-image MIME type gives FORMAT_UNSUPPORTED_TYPE.
     */
    public int getMimeCapability(Format format) {
        if (format.sampleMimeType != null && MimeTypes.isImage(format.sampleMimeType)) {
            String mimeType = format.sampleMimeType;
            int sdkInt = Util.SDK_INT;
            // -1 marks image types outside the listed ones. They match no case below and end as an
            // unsupported subtype.
            int index = -1;
            switch (mimeType) {
                case "image/avif":
                    index = 0;
                    break;
                case "image/heic":
                    index = 1;
                    break;
                case "image/heif":
                    index = 2;
                    break;
                case "image/jpeg":
                    index = 3;
                    break;
                case "image/webp":
                    index = 4;
                    break;
                case "image/bmp":
                    index = 5;
                    break;
                case "image/png":
                    index = 6;
                    break;
                default:
                    break;
            }
            // Some image formats are only decodable on newer platform versions.
            switch (index) {
                case 0:
                    // AVIF needs API level 34. Lower levels fall through to the
                    // unsupported-subtype result.
                    if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        return RendererCapabilities.create(C.FORMAT_HANDLED, RendererCapabilities.ADAPTIVE_NOT_SUPPORTED, RendererCapabilities.TUNNELING_NOT_SUPPORTED, RendererCapabilities.AUDIO_OFFLOAD_NOT_SUPPORTED);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        return RendererCapabilities.create(C.FORMAT_HANDLED, RendererCapabilities.ADAPTIVE_NOT_SUPPORTED, RendererCapabilities.TUNNELING_NOT_SUPPORTED, RendererCapabilities.AUDIO_OFFLOAD_NOT_SUPPORTED);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    // JPEG, WebP, BMP and PNG are handled at every SDK level.
                    return RendererCapabilities.create(C.FORMAT_HANDLED, RendererCapabilities.ADAPTIVE_NOT_SUPPORTED, RendererCapabilities.TUNNELING_NOT_SUPPORTED, RendererCapabilities.AUDIO_OFFLOAD_NOT_SUPPORTED);
                default:
                    break;
            }
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE, RendererCapabilities.ADAPTIVE_NOT_SUPPORTED, RendererCapabilities.TUNNELING_NOT_SUPPORTED, RendererCapabilities.AUDIO_OFFLOAD_NOT_SUPPORTED);
        }
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE, RendererCapabilities.ADAPTIVE_NOT_SUPPORTED, RendererCapabilities.TUNNELING_NOT_SUPPORTED, RendererCapabilities.AUDIO_OFFLOAD_NOT_SUPPORTED);
    }

    public Integer getInteger(String field) {
        String value = getBundleValue(field);
        // A missing or empty value gives null with no log. Text Integer.parseInt rejects, such as
        // "12.5" or a number beyond int range, also gives null, but after a warning.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + withoutGcmPrefix(field) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layout = (RecyclerView.LayoutManager) this.value;
        // Example: width 1080 with right padding 32 gives 1048, the right edge of the padded area.
        return layout.getWidth() - layout.getPaddingRight();
    }

    @Override
    public int getChildEnd(View view) {
        // The layout params must be ItemLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.value).getClass();
        // Example: right 500, decoration inset 8 and right margin 16 give 524, the child's outer
        // right edge including decoration and margin.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + marginLayoutParams.rightMargin;
    }

    public JSONArray getJsonArray(String field) {
        String value = getBundleValue(field);
        // Missing or empty text and malformed JSON both give null, so callers cannot tell those
        // cases apart.
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException unused) {
                Log.w("NotificationParams", "Malformed JSON for key " + withoutGcmPrefix(field) + ": " + value + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    /**
     * Resolution order: a literal value under key wins. Otherwise key_loc_key names a string
     * resource in packageName, formatted with the array under key_loc_args when present. Each
     * failing step returns null so the caller can use its own default.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String bundleValue = getBundleValue(key);
        if (!TextUtils.isEmpty(bundleValue)) {
            return bundleValue;
        }
        String locKey = getBundleValue(key + "_loc_key");
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when the package has no string resource of that name.
        if (identifier == 0) {
            Log.w("NotificationParams", withoutGcmPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        String argsKey = key + "_loc_args";
        JSONArray jsonArray = getJsonArray(argsKey);
        String[] args = jsonArray == null ? null : new String[jsonArray.length()];
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // optString turns each element into text, so a number 3 in the array becomes "3".
                args[i] = jsonArray.optString(i);
            }
        }
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            // Throws when the format string needs more arguments than the array holds. Extra
            // arguments are ignored by Java formatting.
            return resources.getString(identifier, (Object[]) args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + withoutGcmPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.", e);
            return null;
        }
    }

    /**
     * Returns a read-only view, not a copy, so later changes to the HashSet show through it. The
     * lock covers only creating the view, not later reads of it.
     */
    public Set getUnmodifiableSet() {
        Set unmodifiableSet;
        synchronized ((HashSet) this.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.value);
        }
        return unmodifiableSet;
    }

    @Override
    public ClipData getClip() {
        // These ContentInfo overrides and getWrapped need value to be the ContentInfo stored by
        // the kind-12 constructor.
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    public String getBundleValue(String key) {
        // Example: for gcm.n.title absent but gcm.notification.title present, the long key's
        // string is returned. Keys with other prefixes are read as given, and a key found under
        // neither form gives null.
        Bundle bundle = (Bundle) this.value;
        String legacyKey;
        // Fall back to the long "gcm.notification." form when the short key is absent.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            if (!key.startsWith("gcm.n.")) {
                legacyKey = key;
            } else {
                legacyKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        return bundle.getString(key);
    }

    @Override
    public int getParentStart() {
        // The parent's start is its left padding, mirroring getParentEnd, which subtracts right
        // padding from the width.
        return ((RecyclerView.LayoutManager) this.value).getPaddingLeft();
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.value).getClass();
        // Example: left 100, decoration inset 8 and left margin 16 give 76, the child's outer left
        // edge.
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - marginLayoutParams.leftMargin;
    }

    public Object get() {
        return this.value;
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.value).getChildAt(index);
    }

    /**
     * Turns a profile install result code into a name for logging. Code 9 and codes outside 1 to
     * 11 leave the message empty but are still logged and still set as the result code.
     */
    @Override
    public void onResult(int code, Serializable data) {
        String message = "";
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // For codes 6 to 8 the data is logged as the cause. It must be a Throwable there
        // or the cast throws. The receiver's result code is set after logging for every code.
        switch (code) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", message, (Throwable) data);
                break;
            default:
                Log.d("ProfileInstaller", message);
                break;
        }
        ((ProfileInstallReceiver) this.value).setResultCode(code);
    }

    @Override
    public void onFallback() {
        // Only logs. Unlike onResult, no result code is set on the receiver here.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Returns false only when no listener is set. Otherwise the listener's answer is returned.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The listener is read on every call, so one set or cleared later takes effect at the next
        // selection.
        NavigationView.OnNavigationItemSelectedListener itemSelectedListener = ((InsetsNavigationView) this.value).listener;
        if (itemSelectedListener == null) {
            return false;
        }
        return itemSelectedListener.onNavigationItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(Object result) {
        // The result maps each permission name to a Boolean. true becomes PERMISSION_GRANTED and
        // false PERMISSION_DENIED, in the order the map's values iterate.
        Map map = (Map) result;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList values = new ArrayList(map.values());
        int[] grantResults = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // A null value fails on unboxing.
            grantResults[i] = ((Boolean) values.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        FragmentManagerInternals fragmentManager = (FragmentManagerInternals) this.value;
        // pollFirst takes the first pending launch record off the queue, so each result uses one
        // record. With none left it gives null and only a warning is logged.
        LaunchedFragmentInfo launchedInfo = fragmentManager.launchedFragments.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            String who = launchedInfo.who;
            // The request is matched to its fragment by the who string. A fragment no longer found
            // only produces a warning.
            if (fragmentManager.findFragmentByWho(who) == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing and submitting both run the same filter on the current text. Returning false
        // leaves the SearchView's default handling in place.
        PlaylistActivity.filterPlaylists((PlaylistActivity) this.value, newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PlaylistActivity.filterPlaylists((PlaylistActivity) this.value, query);
        return false;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        ChipGroup chipGroup = (ChipGroup) this.value;
        if (chipGroup.isSingleSelection()) {
            chipGroup.getCheckedChipId();
            throw null;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public String toString() {
        // Only kind 12 prints the wrapped ContentInfo inside a ContentInfoCompat label. Every
        // other kind uses the default Object text, which is also what the FragmentManager warning
        // in onActivityResult shows.
        switch (this.kind) {
            case 12:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }
}
