/*
 * Turns a finished HttpURLConnection into a message: getErrorMessage returns null for a 2xx
 * response, and otherwise gives a line with the URL and status code followed by the error body.
 * close disconnects the connection.
 */
package app.lottie.cache;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

/**
 * Reads an error message from an HTTP response
 */
public final class ConnectionErrorReader implements Closeable {

    public final HttpURLConnection connection;

    public ConnectionErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the error message from the connection, or null if the connection succeeded.
     */
    @Nullable
    public String getErrorMessage() {
        boolean success;
        try {
            // Integer division groups codes by hundreds, so 204 / 100 = 2 counts as success and
            // 302 / 100 = 3 does not; an IOException while reading the code counts as failure.
            success = ((connection.getResponseCode() / 100) == 2);
        } catch (IOException e) {
            success = false;
        }

        if (success) {
            return null;
        }

        BufferedReader reader;
        StringBuilder result = new StringBuilder();
        StringBuilder err = new StringBuilder();
        try {
            result.append("Unable to fetch ").append(connection.getURL())
                    .append(". Failed with ")
                    .append(connection.getResponseCode()).append("\n");
            // A response with no error body, such as a redirect, has only the first line.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return result.toString();
            }
            reader = new BufferedReader(new InputStreamReader(errorStream));
            String line;
            try {
                // readLine drops each terminator, so '\n' is added back; a body of "a\r\nb"
                // becomes "a\nb\n".
                while ((line = reader.readLine()) != null) {
                    err.append(line);
                    err.append('\n');
                }

                return result.append(err.toString()).toString();
            } finally {
                // A failure while closing is ignored, so it cannot replace the message being
                // returned.
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        } catch (IOException e) {
            // Any IOException here, including one from the second getResponseCode call, yields
            // only the exception's message, which may be null.
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
