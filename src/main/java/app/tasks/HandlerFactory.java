/*
 * Creates an asynchronous Handler whose messages bypass synchronization barriers.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {

    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
