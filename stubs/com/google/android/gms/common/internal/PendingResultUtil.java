// Stand-in for com.google.android.gms.common.internal.PendingResultUtil (play-services-base, kept off
// the class path): turns a PendingResult into a Task of the real play-services-tasks.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

/**
 * Always fails with a plain ApiException; the real toTask gives a ResolvableApiException when the
 * status carries a resolution.
 */
public final class PendingResultUtil {
    private PendingResultUtil() {
    }

    public static <R extends Result, T> Task<T> toTask(PendingResult<R> pendingResult, ResultConverter<R, T> converter) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        pendingResult.addStatusListener(status -> {
            if (status.isSuccess()) {
                source.setResult(converter.convert(pendingResult.await(0, TimeUnit.MILLISECONDS)));
            } else {
                source.setException(new ApiException(status));
            }
        });
        return source.getTask();
    }

    public interface ResultConverter<R extends Result, T> {
        T convert(R result);
    }
}
