/*
 * Holds loader state in Object-typed fields whose contents depend on the constructor used. The
 * media constructor stores an application context, an empty list, default compositor settings and
 * the default clock. The asset constructor stores an executor, a LoaderCallback, a name, a file
 * and version bytes chosen by SDK level. openStream and dispatch cast callback to LoaderCallback
 * and executor to Executor, so they need objects built by the asset constructor.
 */
package app.tasks;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.video.VideoFrameReleaseControl;
import androidx.profileinstaller.ProfileVersion;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {

    public final Object executor;
    public final Object callback;
    public final Serializable file;

    public boolean ready;
    public final Object name;
    public Object holder;
    public Object desiredVersion;
    public Object extra;

    /**
     * Keeps the application context rather than the given context, stored in the executor field.
     * Fields not set here stay null or false.
     */
    public AssetLoader(Context context, VideoFrameReleaseControl videoFrameReleaseControl) {
        executor = context.getApplicationContext();
        callback = videoFrameReleaseControl;
        file = ImmutableList.of();
        name = VideoCompositorSettings.DEFAULT;
        extra = Clock.DEFAULT;
    }

    /**
     * ready starts false. The manager argument isn't stored.
     */
    public AssetLoader(AssetManager manager, Executor executor, LoaderCallback callback, String name, File file) {
        ready = false;
        this.executor = executor;
        this.callback = callback;
        this.name = name;
        this.file = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] version = null;
        // Version bytes depend on the running SDK level; unsupported levels get none
        if (sdk >= ProfileVersion.MIN_SUPPORTED_SDK && sdk <= ProfileVersion.MAX_SUPPORTED_SDK) {
            // Levels share versions in groups, so 32 gets the same bytes as 31 and 25 the same as 24.
            // Inside the 24 to 34 guard every level has an arm, so the default arm is never
            // reached.
            version = switch (sdk) {
                case Build.VERSION_CODES.S, Build.VERSION_CODES.S_V2, Build.VERSION_CODES.TIRAMISU, Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> ThemeConstants.V31;
                case Build.VERSION_CODES.P, Build.VERSION_CODES.Q, Build.VERSION_CODES.R -> ThemeConstants.V28;
                case Build.VERSION_CODES.O_MR1 -> ThemeConstants.V27;
                case Build.VERSION_CODES.O -> ThemeConstants.V26;
                case Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> ThemeConstants.V24;
                default -> null;
            };
        }
        // Stays null when the SDK is outside the supported range.
        desiredVersion = version;
    }

    /**
     * Opens the asset through a file descriptor. Any FileNotFoundException returns null. When the
     * exception message mentions "compressed", the callback's onFallback runs first; a null
     * message skips it.
     */
    public FileInputStream openStream(AssetManager manager, String path) throws IOException {
        try {
            AssetFileDescriptor afd = manager.openFd(path);
            return afd.createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((LoaderCallback) callback).onFallback();
            }
            return null;
        }
    }

    /**
     * Runs on the stored executor, where DispatchTask kind 0 calls the callback's onResult with
     * the same index and payload.
     */
    public void dispatch(int index, Serializable payload) {
        DispatchTask task = new DispatchTask(this, index, payload, 0);
        ((Executor) executor).execute(task);
    }
}
