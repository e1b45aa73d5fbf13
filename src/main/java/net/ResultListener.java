package net;

/**
 * Receives the reply of a FileStore.load, on the main thread.
 */
public interface ResultListener {

    /**
     * success is true for a 2xx reply. On failure body is the error reply, or the I/O error's
     * message (which may be null).
     */
    void onResult(String body, boolean success);
}
