/*
 * Wraps a downstream observer so that signals arriving from several threads reach it one at a
 * time. A caller that finds no emission in progress sets emitting under this object's lock and
 * delivers directly. A caller that finds one running adds its signal to the shared queue instead,
 * and the emitting thread replays that queue in emitLoop after its own onNext. The terminated flag
 * is read once without the lock and again inside it, and stops later signals once an error,
 * completion or dispose has been seen.
 */
package async.observe;

import util.Checks;
import util.LinkedArrayBuffer;
import util.NotificationHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import observer.Observer;

import disposable.DisposableUtils;

import plugins.ErrorPlugins;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    /**
     * Volatile so that the fast-path check before entering the lock sees termination written by
     * another thread.
     */
    public volatile boolean terminated;
    public Disposable upstream;
    /**
     * Holds signals that arrived while another thread was emitting; it stays null when nothing is
     * pending and is only read or replaced under the lock.
     */
    public LinkedArrayBuffer<Object> queue;
    /**
     * Guarded by this object's lock, and true while one thread owns delivery to downstream.
     */
    public boolean emitting;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onError(Throwable e) {
        // A second error after termination goes to the global ErrorPlugins hook instead of
        // downstream, so it is not lost silently.
        if (terminated) {
            ErrorPlugins.onError(e);
            return;
        }
        boolean skipSignal;
        synchronized (this) {
            if (terminated) {
                skipSignal = true;
            } else {
                terminated = true;
                // Another thread is delivering, so the error is left in the queue for that thread
                // to replay in emitLoop.
                if (emitting) {
                    LinkedArrayBuffer<Object> q = queue;
                    if (q == null) {
                        queue = q = new LinkedArrayBuffer<>();
                    }
                    NotificationHelper.ErrorNotification bufferedError = new NotificationHelper.ErrorNotification(e);
                    // the error takes the first slot of the buffer
                    q.head[0] = bufferedError;
                    return;
                } else {
                    skipSignal = false;
                    emitting = true;
                }
            }
        }

        // True only when another thread terminated between the unlocked check and the locked one.
        if (skipSignal) {
            ErrorPlugins.onError(e);
            return;
        }
        downstream.onError(e);
    }

    @Override
    public final void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // The completion is queued behind the items already waiting, so downstream sees it
            // after them.
            if (emitting) {

                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    queue = q = new LinkedArrayBuffer<>();
                }
                q.add(NotificationHelper.COMPLETE);
                return;
            }
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        // The flag is set before upstream is disposed, so signals racing with the dispose are
        // dropped by the early checks.
        terminated = true;
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // When validate accepts d, it is stored and downstream receives this wrapper, so a dispose
        // from downstream reaches upstream through dispose() here.
        if (DisposableUtils.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item breaks the observer contract, so upstream is cancelled and a
        // NullPointerException is sent down as the error instead.
        if (t == null) {
            upstream.dispose();
            onError(Checks.createNullPointerException("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<>();
                    queue = q;
                }
                q.add(t);
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        // After the direct delivery, this drains whatever other threads queued in the meantime.
        emitLoop();
    }

    /**
     * Takes the queue out under the lock and replays it outside the lock, repeating until a pass
     * finds no queue. emitting is cleared inside that same locked check, so no producer can
     * enqueue after the check without a thread left to drain it.
     */
    private void emitLoop() {
        for (; ; ) {
            LinkedArrayBuffer<Object> q;
            synchronized (this) {

                q = queue;

                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            Observer<? super T> s = downstream;

            // each chunk holds four items; its last slot links to the next chunk
            for (Object[] current = q.head; current != null; current = (Object[]) current[4]) {
                for (int i = 0; i < 4; i++) {
                    Object o = current[i];
                    // A null slot marks the end of the filled part of the last chunk.
                    if (o == null) {
                        break;
                    }
                    // A true result from accept ends draining at once and leaves emitting set.
                    if (NotificationHelper.accept(s, o)) {
                        return;
                    }
                }
            }
        }
    }
}
