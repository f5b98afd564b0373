// Stand-in for the GoogleApiClient implementation of play-services-base (kept off the class path),
// under the name the phone code uses. Connecting needs no Play services app here: the requests go to
// the in-process hub (standin.wear.WearHub).
package wear;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;

public final class WearApiClient extends GoogleApiClient {
    private final Context context;
    private volatile boolean connected;

    public WearApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * This connects at once and tells no connection callbacks, where the real client connects
     * asynchronously and reports through its ConnectionCallbacks.
     */
    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public ConnectionResult blockingConnect() {
        Preconditions.checkNotMainThread("blockingConnect must not be called on the UI thread");
        connected = true;
        return ConnectionResult.RESULT_SUCCESS;
    }

    @Override
    public void disconnect() {
        connected = false;
    }
}
