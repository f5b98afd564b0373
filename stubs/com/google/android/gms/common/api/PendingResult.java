// Stand-in for com.google.android.gms.common.api.PendingResult (play-services-base, kept off the
// class path): the answer of one request. A request works out its answer when it is started
// (GoogleApiClient.enqueue/execute, GoogleApi.zad); await() blocks for it off the main thread and
// setResultCallback() hands it to the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Works out each answer synchronously inside start(), on the thread that starts the request, and
 * only then releases await() and the status listeners; the real PendingResult is completed later,
 * when Play services answers.
 */
public abstract class PendingResult<R extends Result> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<StatusListener> listeners = new ArrayList<>();
    private volatile R result;

    /** Works out the answer of a started request. */
    protected abstract R run();

    /** The answer of a request that cannot run, e.g. on a client that is not connected. */
    protected abstract R createFailedResult(Status status);

    /** Starts the request; a request started on a connected client runs, any other one fails. */
    public final void start(boolean connected) {
        R answer = connected ? run() : createFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        List<StatusListener> toCall;
        synchronized (listeners) {
            result = answer;
            done.countDown();
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (StatusListener listener : toCall) {
            listener.onComplete(answer.getStatus());
        }
    }

    public R await() {
        Preconditions.checkNotMainThread("await must not be called on the UI thread");
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return createFailedResult(Status.RESULT_INTERRUPTED);
        }
        return result;
    }

    public R await(long time, TimeUnit unit) {
        if (time > 0) {
            Preconditions.checkNotMainThread("await must not be called on the UI thread when time is greater than zero.");
        }
        try {
            if (!done.await(time, unit)) {
                return createFailedResult(Status.RESULT_TIMEOUT);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return createFailedResult(Status.RESULT_INTERRUPTED);
        }
        return result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        addStatusListener(status -> main.post(() -> callback.onResult(result)));
    }

    public void addStatusListener(StatusListener listener) {
        synchronized (listeners) {
            if (done.getCount() > 0) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(result.getStatus());
    }

    public interface StatusListener {
        void onComplete(Status status);
    }
}
