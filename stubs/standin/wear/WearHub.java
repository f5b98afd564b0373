// Stand-in for Google Play services' wearable data layer and the paired watch (not served: see
// README). One hub per application (the phone and the watch side of the app share one process):
// one watch node; messages and data items are delivered to the app's own WearableListenerService on a
// worker thread named "WearableListenerService"; asset bytes are kept under their SHA-1 digest;
// capability and companion-package lookups are answered from the hub's state. The public setters,
// sentMessages and awaitIdle are for tests and the start class.
package standin.wear;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.internal.zzfx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import wearable.WearNode;

public final class WearHub {
    public static final String PHONE_NODE_ID = "standin-phone";
    public static final WearNode WATCH = new WearNode("standin-watch", "Stand-in Watch");
    /** WearableStatusCodes.TARGET_NODE_NOT_CONNECTED and ASSET_UNAVAILABLE of Play services. */
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;
    public static final int ASSET_UNAVAILABLE = 4005;

    private static final Map<Context, WearHub> HUBS = new WeakHashMap<>();

    /** One message as it was sent. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }

    public final List<SentMessage> sentMessages = new CopyOnWriteArrayList<>();

    private final Context app;
    private final Map<String, byte[]> assets = new ConcurrentHashMap<>();
    private final List<WearableListenerService> services = new CopyOnWriteArrayList<>();
    private final List<Consumer<WearableListenerService>> held = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WearableListenerService");
        thread.setDaemon(true);
        return thread;
    });
    private int running;
    private volatile boolean watchConnected = true;
    private volatile boolean appInstalledOnWatch = true;
    private volatile boolean companionLookupFails;

    private WearHub(Context app) {
        this.app = app;
    }

    public static synchronized WearHub of(Context context) {
        Context app = context.getApplicationContext();
        WearHub hub = HUBS.get(app);
        if (hub == null) {
            hub = new WearHub(app);
            HUBS.put(app, hub);
        }
        return hub;
    }

    public void setWatchConnected(boolean connected) {
        watchConnected = connected;
        flush();
    }

    public void setAppInstalledOnWatch(boolean installed) {
        appInstalledOnWatch = installed;
    }

    public void setCompanionLookupFails(boolean fails) {
        companionLookupFails = fails;
    }

    public List<Node> getConnectedNodes() {
        return watchConnected ? Collections.singletonList(WATCH) : Collections.emptyList();
    }

    /** The watch has a capability when the app on it declares it in android_wear_capabilities. */
    public Set<Node> getNodesWithCapability(String name, int nodeFilter) {
        Set<Node> nodes = new HashSet<>();
        boolean reachable = watchConnected || nodeFilter == CapabilityClient.FILTER_ALL;
        // The watch's capabilities are read from this app's own resources, because one process
        // plays both sides; Play services instead asks the app installed on the watch, so a
        // capability the phone app declares counts as the watch's here.
        int declared = app.getResources().getIdentifier("android_wear_capabilities", "array", app.getPackageName());
        if (reachable && appInstalledOnWatch && declared != 0
                && Arrays.asList(app.getResources().getStringArray(declared)).contains(name)) {
            nodes.add(WATCH);
        }
        return nodes;
    }

    /** The package of the Wear OS companion app on the phone, or null when the lookup fails. */
    public String getCompanionPackage(String nodeId) {
        // The answer is always this one package name for the watch node and null for any other id,
        // where Play services answers the package of whichever companion app the node is actually
        // paired through.
        return companionLookupFails || !WATCH.getId().equals(nodeId) ? null : "com.google.android.wearable.app";
    }

    public Status sendMessage(String nodeId, String path, byte[] data) {
        if (!watchConnected || !WATCH.getId().equals(nodeId)) {
            return new Status(TARGET_NODE_NOT_CONNECTED);
        }
        sentMessages.add(new SentMessage(nodeId, path, data));
        deliver(service -> service.onMessageReceived(new zzfx(PHONE_NODE_ID, path, data)));
        return Status.RESULT_SUCCESS;
    }

    /** Keeps the bytes of a sent asset and answers the digest that names them. */
    public String putAsset(byte[] data) {
        try {
            StringBuilder digest = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                digest.append(String.format("%02x", b));
            }
            assets.put(digest.toString(), data);
            return digest.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] getAsset(String digest) {
        return digest == null ? null : assets.get(digest);
    }

    public void dataChanged(DataItem item) {
        DataEvent event = new DataEvent() {
            @Override
            public int getType() {
                return TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }
        };
        deliver(service -> service.onDataChanged(new DataEventBuffer(Collections.singletonList(event))));
    }

    public void register(WearableListenerService service) {
        services.add(service);
        flush();
    }

    public void unregister(WearableListenerService service) {
        services.remove(service);
    }

    /** Waits until every delivery that can be made now has been handled; false on timeout. */
    public synchronized boolean awaitIdle(long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (running > 0) {
            long left = (end - System.nanoTime()) / 1_000_000L;
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /** A delivery waits while the watch is away or no listener service of the app is created. */
    private synchronized void deliver(Consumer<WearableListenerService> delivery) {
        held.add(delivery);
        flush();
    }

    private synchronized void flush() {
        if (!watchConnected || services.isEmpty()) {
            return;
        }
        for (Consumer<WearableListenerService> delivery : held) {
            for (WearableListenerService service : services) {
                running++;
                worker.execute(() -> {
                    try {
                        delivery.accept(service);
                    } catch (RuntimeException e) {
                        Log.e("WearHub", "listener service failed", e);
                    } finally {
                        done();
                    }
                });
            }
        }
        held.clear();
    }

    private synchronized void done() {
        running--;
        notifyAll();
    }
}
