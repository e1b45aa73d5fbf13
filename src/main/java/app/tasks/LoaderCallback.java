/*
 * Receives AssetLoader results by index, and a fallback signal for compressed assets.
 */
package app.tasks;

import java.io.Serializable;

public interface LoaderCallback {
    void onResult(int index, Serializable payload);

    void onFallback();
}
