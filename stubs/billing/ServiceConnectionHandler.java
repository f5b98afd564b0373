// Stand-in for the Play Billing library's connection to the billing service. There is no Play Store here:
// BillingConnection.startConnection reports the connection itself through onServiceConnected.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final Object lock = new Object();
    public ConnectionListener listener;
    public boolean disconnected;
    private final BillingConnection client;

    public ServiceConnectionHandler(BillingConnection client, ConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ConnectionListener setupListener;
        synchronized (lock) {
            if (disconnected || listener == null) {
                return;
            }
            setupListener = listener;
            // Both features are marked supported without the library's queries to the billing
            // service.
            client.productDetailsSupported = true;
            client.acknowledgeSupported = true;
            client.connectionState = 2;
        }
        setupListener.onSetupFinished(BillingResponses.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ConnectionListener setupListener;
        synchronized (lock) {
            if (disconnected || listener == null) {
                return;
            }
            setupListener = listener;
            client.connectionState = 0;
        }
        setupListener.onServiceDisconnected();
    }
}
