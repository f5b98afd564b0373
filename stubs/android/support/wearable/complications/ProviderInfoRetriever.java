// Stand-in for android.support.wearable.complications.ProviderInfoRetriever (Wearable Support Library,
// not served: see README). No provider app runs on this host, so each slot is answered with no
// provider (null), on the main looper, after a look-up on the given executor.
// init and release have nothing to bind.
package android.support.wearable.complications;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ProviderInfoRetriever {
    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored here, while the library's retriever uses it to bind the provider-info
     * service.
     */
    public ProviderInfoRetriever(Context context, Executor executor) {
        this.executor = executor;
    }

    public void init() {
    }

    public void release() {
    }

    public void retrieveProviderInfo(OnProviderInfoReceivedCallback callback, ComponentName watchFaceComponent,
            int... watchFaceComplicationIds) {
        int[] ids = watchFaceComplicationIds.clone();
        executor.execute(() -> {
            for (int id : ids) {
                mainHandler.post(() -> callback.onProviderInfoReceived(id, null));
            }
        });
    }

    public abstract static class OnProviderInfoReceivedCallback {
        public abstract void onProviderInfoReceived(int watchFaceComplicationId, ComplicationProviderInfo info);
    }
}
