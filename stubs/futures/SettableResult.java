// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture's protected set and setException.
package futures;

public abstract class SettableResult {
    public abstract boolean set(Object value);

    public abstract boolean setException(Throwable throwable);
}
