/*
 * Activity with no layout that runs an app update check for the activity that started it and then
 * finishes with a result. onCreate asks AppUpdateManager for update info; TransportHandler handles
 * the answer and starts the update flow. onActivityResult turns the flow's result into this
 * activity's own result.
 */
package inappupdate.updateimmediate.updateflexible;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.handlers.TransportHandler;

/**
 * Checks for an update of the app and, when one is offered, runs the update flow (request code 123456). It
 * answers its caller with RESULT_OK, or with the flow's result and "from"=123456 when the user declined; when
 * the check itself fails (no Play Store) it answers RESULT_CANCELED so the caller goes on.
 */
public class InAppUpdate extends AppCompatActivity {
    /**
     * Request code of the update flow; also sent back as the "from" extra so the caller can tell a
     * declined update from a failed check.
     */
    public static final int UPDATE_REQUEST_CODE = 123456;

    public AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The success handler is TransportHandler, which receives this activity.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new TransportHandler(this))
                .addOnFailureListener(e -> {
                    // A failed check comes back as RESULT_CANCELED without a "from" extra, unlike
                    // a declined update.
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, and the activity stays open.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else {
                // For example, when the user cancels the flow, the caller gets RESULT_CANCELED
                // with "from"=123456.
                setResult(resultCode, new Intent().putExtra("from", UPDATE_REQUEST_CODE));
            }
            finish();
        }
    }
}
