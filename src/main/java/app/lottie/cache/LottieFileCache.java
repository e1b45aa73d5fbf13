/*
 * Collects unrelated callbacks and helpers that all work on one final field, target, whose type
 * depends on the constructor used. Each method casts target to the type it needs, so calling a
 * method on an instance built around another type throws ClassCastException. The file-cache path
 * builds names with cacheFileName, resolves the directory through getNetworkCacheDir, writes
 * downloads under a temporary name in writeStreamToCache and looks up finished files in
 * findCachedFile. Other methods keep a recycler's holder positions and flags in step with adapter
 * changes, measure children, apply window insets, route search text, and deliver fragment results
 * and network responses.
 */
package app.lottie.cache;

import recycler.AdapterUpdate;
import recycler.ChildBoundsCallback;
import recycler.ItemHolder;
import recycler.ItemRecyclerView;
import recycler.ItemLayoutParams;
import recycler.ItemRecycler;

import okhttp3.Route;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.Callback;

import okhttp3.internal.Util;

import okio.BufferedSource;

import kotlin.text.Charsets;

import okhttp3.Call;

import kotlin.io.CloseableKt;

import androidx.appcompat.widget.SearchView;

import provider.ContentQueryWrapper;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import navigation.InsetsNavigationView;

import androidx.core.graphics.Insets;

import navigation.MenuPresenter;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import util.FileStore;

import app.ui2.CategoryFragment;

import androidx.core.content.ContextCompat;

import content.ContextHolder;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerInternals;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.sktechnew.MainActivity;

import net.ResultListener;

import app.ui.SeekGestureController;

import androidx.media3.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

public final class LottieFileCache implements ChildBoundsCallback, ContentQueryWrapper,
        OnApplyWindowInsetsListener, SearchView.OnQueryTextListener, AccessibilityViewCommand,
        ActivityResultCallback<Object>, Callback, PlayerView.ControllerVisibilityListener {

    public static String cacheFileName(String url, FileExtension extension, boolean temp) {
        String extensionName = extension.toString();
        if (temp) {
            // The temp marker goes before the extension, so ".json" becomes ".temp.json" and the
            // length limit shrinks by five.
            extensionName = ".temp" + extensionName;
        }
        String fileName = url.replaceAll("\\W+", "");
        int MAX_FILE_NAME_LENGTH = 242;
        String prefix = "lottie_cache_";
        // The limit covers the stripped url and the extension; the prefix is added after the
        // check. For ".temp.json" it is 242 - 10 = 232.
        int maxLength = MAX_FILE_NAME_LENGTH - extensionName.length();
        if (fileName.length() > maxLength) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] hash = messageDigest.digest(fileName.getBytes());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < hash.length; ++i) {
                    // OR with 256 forces three hex digits, so substring(1, 3) keeps two digits
                    // with a leading zero: byte 0x0A gives "10a" and then "0a".
                    sb.append(Integer.toHexString((hash[i] & 255) | 256).substring(1, 3));
                }
                fileName = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // Cannot calculate md5 for some reason. Fallback to substring.
                fileName = fileName.substring(0, maxLength);
            }
        }
        fileName = prefix + fileName;
        fileName = fileName + extensionName;
        return fileName;
    }

    /**
     * Wraps a non-hierarchical collection info with the given row and column counts.
     */
    public static LottieFileCache ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new LottieFileCache(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
        );
    }

    /**
     * The child-bounds methods treat target as a RecyclerView.LayoutManager and measure
     * vertically, between the top padding and the height minus the bottom padding.
     */
    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) target).getChildAt(index);
    }

    @Override
    public int getParentEnd() {
        // With height 800 and bottom padding 16, the usable end is 784.
        return ((RecyclerView.LayoutManager) target).getHeight() - ((RecyclerView.LayoutManager) target).getPaddingBottom();
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) target).getPaddingTop();
    }

    @Override
    public int getChildEnd(final View child) {
        // A child's end adds its decoration inset and bottom margin below its bottom edge: bottom
        // 300, inset 4 and margin 8 give 312.
        final ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
        return child.getBottom() + params.decorInsets.bottom + params.bottomMargin;
    }

    @Override
    public int getChildStart(final View child) {
        // Start subtracts the top inset and top margin, mirroring getChildEnd.
        final ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
        return child.getTop() - params.decorInsets.top - params.topMargin;
    }

    /**
     * Flags attached and cached holders whose position falls in [positionStart, positionStart +
     * itemCount) and sets itemsChanged. positionStart 3 with itemCount 2 touches positions 3 and 4
     * only.
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        final int minPositionChanged = positionStart;
        final int maxPositionChanged = positionStart + itemCount;
        final int childCount = ((ItemRecyclerView) target).childHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = ((ItemRecyclerView) target).childHelper.getUnfilteredChildAt(i);
            final ItemHolder holder = ItemRecyclerView.getChildViewHolderInt(child);
            // Missing holders and those reporting shouldIgnore are passed over.
            if (holder == null || holder.shouldIgnore()) {
                continue;
            }
            if (holder.position >= minPositionChanged && holder.position < maxPositionChanged) {
                holder.addFlags(2);
                // A null payload sets flag 1024, after which later payloads are no longer
                // collected for that holder.
                if (payload == null) {
                    holder.addFlags(1024);
                } else if ((holder.flags & 1024) == 0) {
                    if (holder.payloads == null) {
                        // The unmodifiable view is made once with the list and shows later
                        // additions to it.
                        holder.payloads = new ArrayList();
                        holder.unmodifiedPayloads = Collections.unmodifiableList(holder.payloads);
                    }
                    holder.payloads.add(payload);
                }
                ((ItemLayoutParams) child.getLayoutParams()).insetsDirty = true;
            }
        }
        final ItemRecycler recycler = ((ItemRecyclerView) target).recycler;
        final ArrayList cachedViews = recycler.cachedViews;
        // Cached holders are walked from the end, so if recycling removes the entry at i, the
        // lower indexes still to be visited keep their places.
        for (int i = cachedViews.size() - 1; i >= 0; i--) {
            final ItemHolder holder = (ItemHolder) cachedViews.get(i);
            if (holder == null) {
                continue;
            }
            if (holder.position >= minPositionChanged && holder.position < maxPositionChanged) {
                holder.addFlags(2);
                // Matching cached holders get no payload; they are flagged and passed to
                // recycleCachedViewAt.
                recycler.recycleCachedViewAt(i);
            }
        }

        ((ItemRecyclerView) target).itemsChanged = true;
    }

    /**
     * Shifts holder positions for an item moved from one position to another. The moved holder
     * jumps by to - from, and holders between the two positions close the gap by one. With from 2
     * and to 5, the holder at 2 becomes 5 and those at 3, 4 and 5 become 2, 3 and 4.
     */
    public void offsetPositionsForMove(final int from, final int to) {
        ItemHolder holder;
        final int start;
        final int end;
        final int inBetweenOffset;
        final int childCount = ((ItemRecyclerView) target).childHelper.getUnfilteredChildCount();
        // start and end always hold the smaller and larger index, so one range check serves both
        // directions. Moving down shifts the others back by one, and moving up shifts them forward
        // by one.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            start = to;
            end = from;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = ((ItemRecyclerView) target).childHelper.getUnfilteredChildAt(i);
            holder = ItemRecyclerView.getChildViewHolderInt(child);
            // Both ends are inclusive, so the holders at from and at to are both in range.
            if (holder == null || holder.position < start || holder.position > end) {
                continue;
            }
            if (ItemRecyclerView.verboseLoggingEnabled) {
                Log.d("RecyclerView",
                        "offsetPositionRecordsForMove attached child " + i + " holder " +
                                holder);
            }
            if (holder.position == from) {
                holder.offsetPosition(to - from, false);
            } else {
                holder.offsetPosition(inBetweenOffset, false);
            }
            ((ItemRecyclerView) target).state.structureChanged = true;
        }
        // Cached holders get the same shift but do not set structureChanged.
        final ArrayList cachedViews = ((ItemRecyclerView) target).recycler.cachedViews;
        final int cachedCount = cachedViews.size();
        for (int i = 0; i < cachedCount; i++) {
            holder = (ItemHolder) cachedViews.get(i);
            if (holder == null || holder.position < start || holder.position > end) {
                continue;
            }
            if (holder.position == from) {
                holder.offsetPosition(to - from, false);
            } else {
                holder.offsetPosition(inBetweenOffset, false);
            }
            if (ItemRecyclerView.verboseLoggingEnabled) {
                Log.d("RecyclerView",
                        "offsetPositionRecordsForMove cached child " + i + " holder " + holder);
            }
        }
        ((ItemRecyclerView) target).requestLayout();
        ((ItemRecyclerView) target).itemsAddedOrRemoved = true;
    }

    /**
     * Moves every attached, non-ignored holder and every cached holder at or after positionStart
     * forward by itemCount. Inserting 3 items at 5 moves a holder at 5 to 8 and leaves one at 4
     * alone.
     */
    public void offsetPositionsForInsert(final int positionStart, int itemCount) {
        final int childCount = ((ItemRecyclerView) target).childHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            final ItemHolder holder = ItemRecyclerView.getChildViewHolderInt(((ItemRecyclerView) target).childHelper.getUnfilteredChildAt(i));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (ItemRecyclerView.verboseLoggingEnabled) {
                    Log.d("RecyclerView",
                            "offsetPositionRecordsForInsert attached child " + i + " holder " +
                                    holder + " now at position " + (holder.position + itemCount));
                }
                // Only an attached holder that moves sets structureChanged; cached holders below
                // are shifted without it.
                holder.offsetPosition(itemCount, false);
                ((ItemRecyclerView) target).state.structureChanged = true;
            }
        }
        final ArrayList cachedViews = ((ItemRecyclerView) target).recycler.cachedViews;
        final int cachedCount = cachedViews.size();
        for (int i = 0; i < cachedCount; i++) {
            final ItemHolder holder = (ItemHolder) cachedViews.get(i);
            if (holder != null && holder.position >= positionStart) {
                if (ItemRecyclerView.verboseLoggingEnabled) {
                    Log.d("RecyclerView",
                            "offsetPositionRecordsForInsert cached " + i + " holder " +
                                    holder + " now at position " + (holder.position + itemCount));
                }
                holder.offsetPosition(itemCount, false);
            }
        }
        ((ItemRecyclerView) target).requestLayout();
        ((ItemRecyclerView) target).itemsAddedOrRemoved = true;
    }

    /**
     * Looks for an attached, not-removed holder at position. A hidden match is kept only for the
     * final check, which returns null for it, just as when nothing matches.
     */
    public ItemHolder findViewHolderAtPosition(int position) {
        int childCount = ((ItemRecyclerView) target).childHelper.getUnfilteredChildCount();
        ItemHolder result = null;
        for (int i = 0; i < childCount; i++) {
            ItemHolder holder = ItemRecyclerView.getChildViewHolderInt(((ItemRecyclerView) target).childHelper.getUnfilteredChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                // A visible match ends the search at once; a hidden one is remembered while the
                // loop keeps looking for a visible one.
                if (!((ItemRecyclerView) target).childHelper.hiddenViews.contains(holder.itemView)) {
                    result = holder;
                    break;
                } else {
                    result = holder;
                }
            }
        }
        if (result == null) {
            return null;
        }
        if (!((ItemRecyclerView) target).childHelper.hiddenViews.contains(result.itemView)) {
            return result;
        } else {
            if (ItemRecyclerView.verboseLoggingEnabled) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it" +
                        " is hidden");
            }
            return null;
        }
    }

    /**
     * Checks for a finished file for cacheKey in the order JSON, ZIP, GZIP and returns the first
     * that exists, or null; temp names are never checked.
     */
    public File findCachedFile(String cacheKey) {
        File json = new File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.JSON, false));
        if (json.exists()) {
            return json;
        }
        File zip = new File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.ZIP, false));
        if (zip.exists()) {
            return zip;
        }
        File gz = new File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.GZIP, false));
        if (gz.exists()) {
            return gz;
        }
        return null;
    }

    /**
     * Forwards an adapter update to the layout manager of the RecyclerView in target, choosing the
     * callback by cmd: 1 added, 2 removed, 4 updated, 8 moved. Any other cmd does nothing.
     */
    public void dispatchUpdate(AdapterUpdate updateOp) {
        switch (updateOp.cmd) {
            case 1:
                ((RecyclerView) target).getLayoutManager().onItemsAdded((RecyclerView) target, updateOp.positionStart, updateOp.itemCount);
                break;
            case 2:
                ((RecyclerView) target).getLayoutManager().onItemsRemoved((RecyclerView) target, updateOp.positionStart, updateOp.itemCount);
                break;
            case 4:
                ((RecyclerView) target).getLayoutManager().onItemsUpdated((RecyclerView) target, updateOp.positionStart, updateOp.itemCount);
                break;
            case 8:
                ((RecyclerView) target).getLayoutManager().onItemsMoved((RecyclerView) target, updateOp.positionStart, updateOp.itemCount, 1);
                break;
        }
    }

    /**
     * Applies system window insets to the navigation view in target. It stores them in its insets
     * rect, updates the menu padding through the presenter and passes them on to the header. It
     * then returns them with the system window insets consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, final WindowInsetsCompat insets) {
        // Keeps the latest system window insets in insets, creating it on first use.
        if (((InsetsNavigationView) target).insets == null) {
            ((InsetsNavigationView) target).insets = new Rect();
        }
        ((InsetsNavigationView) target).insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        final MenuPresenter presenter = ((InsetsNavigationView) target).presenter;
        // getClass() throws NullPointerException when presenter is null, before any padding is
        // touched.
        presenter.getClass();
        final int topInset = insets.getSystemWindowInsetTop();
        // Top padding is redone only when the top inset changes. The inset is applied only when
        // the header has no children and the presenter sits behind the status bar; otherwise the
        // top padding becomes 0.
        if (presenter.paddingTopDefault != topInset) {
            presenter.paddingTopDefault = topInset;
            final boolean drawTopInset = presenter.headerLayout.getChildCount() == 0 && presenter.behindStatusBar;
            presenter.menuView.setPadding(0, drawTopInset ? presenter.paddingTopDefault : 0, 0,
                    presenter.menuView.getPaddingBottom());
        }
        // Bottom padding always follows the current bottom inset and keeps whatever top padding
        // was set.
        presenter.menuView.setPadding(0, presenter.menuView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
        ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets);
        // Drawing is skipped when there are no system window insets or insetForeground is null.
        ((InsetsNavigationView) target).setWillNotDraw(
                insets.getSystemWindowInsets().equals(Insets.NONE) ||
                        ((InsetsNavigationView) target).insetForeground == null);
        ((InsetsNavigationView) target).postInvalidateOnAnimation();
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Wraps a new GestureDetector built on the given listener, with no Handler.
     */
    public LottieFileCache(Context context, GestureDetector.OnGestureListener listener) {
        this.target = new GestureDetector(context, listener, null);
    }

    /**
     * Its real type is fixed by the constructor and every method casts it, so each instance must
     * be used only with the methods written for that type.
     */
    public final Object target;

    public LottieFileCache(final Object target) {
        this.target = target;
    }

    /**
     * The empty set made here is what removeRoute removes from.
     */
    public LottieFileCache() {
        this.target = new LinkedHashSet();
    }

    /**
     * Clears the stored state when the app was restored from a backup.
     */
    public LottieFileCache(Context context) {
        // Opens private shared preferences and keeps a marker file in the no-backup files
        // directory, which is left out of backups. createNewFile returns true only when it creates
        // the marker. Any entries found in the preferences at that moment are treated as restored
        // and cleared.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!marker.exists()) {
            try {
                if (marker.createNewFile()) {
                    boolean empty;
                    // Reads under the same lock as the synchronized clearPreferences.
                    synchronized (this) {
                        empty = ((SharedPreferences) target).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                        return;
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged, at debug level, and the
                // preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public LottieFileCache(Context context, Uri uri) {
        // Holds an unstable provider client for the uri's authority; target is null when no
        // provider resolves, and query and close both handle that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public LottieFileCache(LinearLayout layout, Button button) {
        // Only the layout is kept; the button is not stored.
        this.target = layout;
    }

    public LottieFileCache(CoordinatorLayout layout, TextView textView) {
        // Only the TextView is kept; the layout is not stored.
        this.target = textView;
    }

    /**
     * While a swipe's overlay is up (overlayShown) the controller is hidden for it, and
     * controllerVisible keeps whether the controller was shown before, for touch-up to bring it
     * back.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        // Outside the overlay only View.VISIBLE counts as shown, so INVISIBLE and GONE both record
        // false.
        SeekGestureController controller = (SeekGestureController) target;
        if (!controller.overlayShown) {
            controller.controllerVisible = visibility == View.VISIBLE;
        }
    }

    @Override
    public boolean perform(final View view, final AccessibilityViewCommand.CommandArguments arguments) {
        // Closes the drawer view if it is open and not locked open, returning true only then;
        // otherwise the action is left unhandled.
        final DrawerLayout drawerLayout = (DrawerLayout) this.target;
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(view);
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String[] selectionArgs) {
        // A null client gives a null cursor without any call.
        if (this.target == null) {
            return null;
        }
        try {
            // selectionArgs holds the arguments bound to the single "query = ?" selection.
            return ((ContentProviderClient) this.target).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException ex) {
            // A RemoteException from the provider is logged and also yields null.
            Log.w("FontsProvider", "Unable to query the content provider", ex);
            return null;
        }
    }

    @Override
    public void close() {
        // With a null target there is nothing to release.
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * commit writes synchronously and its result is ignored; the method is synchronized on the
     * instance, matching the read in the constructor.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    public File getNetworkCacheDir() {
        // Requires target to be a ContextHolder; the directory lives under the app's cache
        // directory, which the system may clear.
        File file = new File(((ContextHolder) target).context.getCacheDir(), "lottie_network_cache");
        // A plain file at the directory's path is deleted first so mkdirs can create the directory
        // there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies stream in 1024-byte chunks into a file named with temp set, replacing any file of
     * that name, and returns it. findCachedFile looks only for non-temp names, so it does not find
     * this file as written. The input stream is closed here in every case, even when opening or
     * writing the output fails.
     */
    public File writeStreamToCache(String url, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(url, extension, true);
        File temporaryFile = new File(getNetworkCacheDir(), fileName);

        try {
            OutputStream output = new FileOutputStream(temporaryFile);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return temporaryFile;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // Text goes to the list fragment while the list shows, otherwise to the category fragment
        // when categories are not hidden and the fragment exists, and is dropped in any other
        // case. Returning false keeps the SearchView's own handling.
        final MainActivity activity = (MainActivity) this.target;
        if (activity.showingList) {
            activity.listFragment.filter(newText);
            return false;
        }
        if (!activity.categoriesHidden) {
            final CategoryFragment fragment = activity.categoryFragment;
            if (fragment != null) {
                fragment.filterCategories(newText);
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // The query is routed exactly as onQueryTextChange routes typed text.
        MainActivity activity = (MainActivity) this.target;
        if (activity.showingList) {
            activity.listFragment.filter(query);
            return false;
        }
        if (!activity.categoriesHidden) {
            final CategoryFragment fragment = activity.categoryFragment;
            if (fragment != null) {
                fragment.filterCategories(query);
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(Object input) {
        // Takes and removes the oldest launch in launchedFragments and hands the result, with that
        // launch's request code, to the fragment whose who matches.
        final ActivityResult activityResult = (ActivityResult) input;
        FragmentManagerInternals fragmentManager = (FragmentManagerInternals) this.target;
        LaunchedFragmentInfo pendingResult = fragmentManager.launchedFragments.pollFirst();
        // With no recorded launch the result is logged and dropped.
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }

        String resultWho = pendingResult.who;
        Fragment fragment = fragmentManager.findFragmentByWho(resultWho);
        // The pending entry is already consumed here, so a later result will not pair with it.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + resultWho);
        } else {
            fragment.onActivityResult(pendingResult.requestCode, activityResult.getResultCode(), activityResult.getData());
        }
    }

    /**
     * target must be the set from the no-argument constructor; removing a route that is not there
     * does nothing.
     */
    public synchronized void removeRoute(Route route) {
        ((LinkedHashSet) target).remove(route);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure reports false with the exception message, which may be null.
        FileStore.deliverResult((ResultListener) target, false, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BufferedSource source;
        // Reads the whole body as text and reports success for status 200 to 299; any other status
        // still passes the body along, with success false.
        ResponseBody body = response.body();
        source = body.source();
        String bodyString = "";
        try {
            MediaType contentType = body.contentType();
            // The charset comes from the Content-Type header, falling back to UTF-8;
            // readBomAsCharset lets a byte order mark at the start of the body override it.
            Charset charset = contentType != null ? contentType.charset(Charsets.UTF_8) : null;
            if (charset == null) {
                charset = Charsets.UTF_8;
            }
            bodyString = source.readString(Util.readBomAsCharset(source, charset));
        } catch (Throwable getStringError) {
            // On a read failure the source is closed with the error and the same error is
            // rethrown, so no result is delivered.
            try {
                throw getStringError;
            } finally {
                CloseableKt.closeFinally(source, getStringError);
            }
        }
        source.close();

        if (200 <= response.code() && response.code() < 300) {
            FileStore.deliverResult((ResultListener) target, true, bodyString);
        } else {
            FileStore.deliverResult((ResultListener) target, false, bodyString);
        }
        // The response is closed only after the listener has been called.
        response.close();
    }
}
