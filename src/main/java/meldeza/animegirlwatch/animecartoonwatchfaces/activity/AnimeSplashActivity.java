/*
 * Shows a splash screen, then checks for an app update, connects to billing and opens the next
 * screen. onCreate starts a five-second countdown. launchInAppUpdate copies the last selected
 * watch positions into the current ones and starts the flexible update screen with request code
 * 123. When that screen returns, onActivityResult either finishes or calls startBillingConnection.
 * That method starts a billing connection whose setup callback queries in-app purchases, then
 * opens the subscribe screen or the watch background picker depending on the stored subscription
 * status.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.nativetemplates.utils.BaseApplication;

import app.handlers.BillingResultListener;
import app.handlers.ComponentProvider;
import handlers.SplashCountDown;

import helpers.BillingPreferences;

import billing.PurchasesQueryTimeout;
import billing.PurchasesQueryCall;
import billing.BillingResponses;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.ConnectionListener;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;
import inappupdate.updateimmediate.updateflexible.UpdateType;

import androidx.appcompat.app.AppCompatActivity;

import internal.BillingLog;
import internal.ItemList;
import internal.ArrayItemList;
import internal.ItemCursor;

import runners.DisconnectTask;

public final class AnimeSplashActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public BillingConnection billingClient;
    public BillingPreferences animePreferenceBilling;
    public com.google.android.play.core.appupdate.AppUpdateManager updateManager;
    public final String TAG = AnimeSplashActivity.class.getSimpleName();
    /**
     * Seconds; onCreate multiplies this by 1000, giving a countdown of 5000 ms.
     */
    public final long splashDelay = 5L;

    public AnimeSplashActivity() {
    }

    // Carries the last selected watch positions over, then asks for a flexible in-app update.
    public static final void launchInAppUpdate(AnimeSplashActivity activity) {
        activity.updateManager = AppUpdateManagerFactory.create(activity);
        // The BillingPreferences instance is created here and kept in the field that
        // openNextScreen later reads, so it must be set before that runs. Both positions default
        // to 0 when never saved.
        int digitalPos = (activity.animePreferenceBilling = new BillingPreferences(activity)).getInt("selected_digital_last_pos", 0);
        int analogPos = activity.animePreferenceBilling.getInt("selected_analog_last_pos", 0);
        activity.animePreferenceBilling.putInt("selected_digital_pos", digitalPos);
        activity.animePreferenceBilling.putInt("selected_analog_pos", analogPos);
        Intent intent = new Intent(activity, InAppUpdate.class);
        intent.putExtra("key", UpdateType.FLEXIBLE);
        // onActivityResult checks for request code 123.
        activity.startActivityForResult(intent, 123);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long millisInFuture = this.splashDelay * (long) 1000;
        BaseApplication.appOpenManager.start(this);

        // The countdown gets this activity and the 5000 ms duration; the app-open manager is
        // started first with the same activity.
        SplashCountDown countDown = new SplashCountDown(this, millisInFuture);

        countDown.start();
    }

    public final void startBillingConnection() {
        BillingConnection client = new BillingConnection(true, this, ComponentProvider.INSTANCE);
        // The same client is captured for the setup callback, which casts it back to
        // BillingConnection.
        final androidx.activity.result.c_2 connectedClient = client;
        billingClient = client;
        client.startConnection(new ConnectionListener() {
            @Override
            public final void onSetupFinished(BillingResponse billingResult) {
                Log.e("onBillingSetup", "onBillingSetupFinished: ");
                AnimeSplashActivity activity = AnimeSplashActivity.this;
                BillingResultListener listener = new BillingResultListener(activity);
                // Queries the existing in-app purchases once the billing service is connected.
                BillingConnection impl = (BillingConnection) connectedClient;
                BillingResponse result;
                // Any path that cannot start the query reports a result with an empty list to the
                // same listener. A client that is not ready gives SERVICE_DISCONNECTED, and a
                // query that runAsync returns null for gives the client's timeout response.
                if (!impl.isReady()) {
                    result = BillingResponses.SERVICE_DISCONNECTED;
                    ItemCursor emptyPurchases = ItemList.EMPTY_CURSOR;
                    listener.onPurchasesResult(result, ArrayItemList.EMPTY);
                } else if (TextUtils.isEmpty("inapp")) {
                    BillingLog.warn("BillingClient", "Please provide a valid product type.");
                    result = BillingResponses.EMPTY_PRODUCT_TYPE;
                    ItemCursor emptyPurchases = ItemList.EMPTY_CURSOR;
                    listener.onPurchasesResult(result, ArrayItemList.EMPTY);
                } else if (impl.runAsync(new PurchasesQueryCall(impl, "inapp", listener), 30000L, new PurchasesQueryTimeout(listener, 0), impl.getMainHandler()) == null) {
                    result = impl.getTimeoutResponse();
                    ItemCursor emptyPurchases = ItemList.EMPTY_CURSOR;
                    listener.onPurchasesResult(result, ArrayItemList.EMPTY);
                }
                Log.e("update", " onBillingSetupFinished ");
            }

            @Override
            public final void onServiceDisconnected() {
                Log.e("update", " onBillingServiceDisconnected ");
                Activity activity = AnimeSplashActivity.this;
                // The disconnect task runs on the UI thread.
                activity.runOnUiThread(new DisconnectTask(activity, 1));
            }
        });

        // Runs as soon as startConnection returns, without waiting for the setup callback.
        openNextScreen();
        Log.e("update", " startConnection ");
    }

    public final void openNextScreen() {
        // A subscriber goes straight to the watch background picker. Anyone else sees the
        // subscribe screen tagged FROM=Splash, which that screen uses to continue to the picker
        // when it closes.
        Intent i = animePreferenceBilling.isSubscribed() ? new Intent(this, AnimeSelectWatchBGActivity.class) : new Intent(this, AnimeSubscribeActivity.class).putExtra("FROM", "Splash");
        startActivity(i);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result of the in-app update screen started with request code 123
        if (requestCode == 123) {
            // Billing starts on RESULT_OK, on a missing intent, or when the from extra is anything
            // other than 123456. Only a non-OK result carrying from=123456 finishes the splash.
            if (resultCode == RESULT_OK || intent == null || intent.getIntExtra("from", 0) != 123456) {
                startBillingConnection();
            } else {
                finish();
            }
        }
    }

}
