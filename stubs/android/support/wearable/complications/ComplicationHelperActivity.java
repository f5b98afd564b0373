// Stand-in for android.support.wearable.complications.ComplicationHelperActivity (Wearable Support
// Library, not served: see README): builds the intent that asks the user for the complication
// permission.
package android.support.wearable.complications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The body is empty here, so starting this activity asks for nothing, whereas the library's
 * activity requests the complication permission.
 */
public class ComplicationHelperActivity extends Activity {
    public static final String ACTION_REQUEST_PERMISSION =
            "android.support.wearable.complications.ACTION_REQUEST_PERMISSION";
    public static final String EXTRA_WATCH_FACE_COMPONENT =
            "android.support.wearable.complications.EXTRA_WATCH_FACE_COMPONENT";

    public static Intent createPermissionRequestHelperIntent(Context context, ComponentName watchFace) {
        return new Intent(context, ComplicationHelperActivity.class)
                .setAction(ACTION_REQUEST_PERMISSION)
                .putExtra(EXTRA_WATCH_FACE_COMPONENT, watchFace);
    }
}
