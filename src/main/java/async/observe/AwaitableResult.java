/*
 * Abstract base for a result that callers can wait on. It holds separate success and error
 * callback lists, a done flag and a latch created with a count of one, so a single countDown
 * releases every thread blocked in await.
 */
package async.observe;

import io.reactivex.rxjava3.internal.util.VolatileSizeArrayList;

import java.util.concurrent.CountDownLatch;

public abstract class AwaitableResult<T, U extends AwaitableResult<T, U>> {
    public final VolatileSizeArrayList successCallbacks;
    public final VolatileSizeArrayList errorCallbacks;
    public boolean done;
    public final CountDownLatch latch;

    public AwaitableResult() {
        latch = new CountDownLatch(1);
        successCallbacks = new VolatileSizeArrayList();
        errorCallbacks = new VolatileSizeArrayList();
    }
}
