package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.lottie.cache.LottieFileCache;
import app.ui.ConfigStrings;

import net.ResultListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;

/**
 * Loads text from the backend (app.json, playlists, channel lists) with OkHttp.
 */
public final class FileStore {

    /** One client for all loads (and the player's link checks), so they share its pool and dispatcher. */
    public static final OkHttpClient client = new OkHttpClient();

    /**
     * Starts an asynchronous GET. LottieFileCache is the okhttp3.Callback: it reads the body and
     * hands it to deliverResult, so the listener always runs on the main thread. A url that is not
     * http or https is a local file (an imported playlist's path): it is read here and delivered
     * the same way.
     */
    public static void load(String url, ResultListener listener) {
        // HttpUrl.parse returns null for anything but a well-formed http or https URL, and such
        // urls are read as files.
        if (HttpUrl.parse(url) == null) {
            // The file is read synchronously on the caller's thread; only the delivery is posted.
            try (BufferedSource source = Okio.buffer(Okio.source(new File(url)))) {
                deliverResult(listener, true, source.readUtf8());
            } catch (IOException e) {
                deliverResult(listener, false, e.getMessage());
            }
            return;
        }
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new LottieFileCache(listener));
    }

    /**
     * Posts the result to the main thread.
     */
    public static void deliverResult(ResultListener listener, boolean success, String body) {
        // A new main-looper Handler on each call. The listener runs in a later main-loop pass even
        // when load is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(body, success));
    }

    /**
     * The backend URL of a file: the "api" string (the base URL, ending in "/") followed by name.
     */
    public static String resolve(Context context, String name) {
        return context.getString(ConfigStrings.api) + name;
    }
}
