/*
 * Shows a titleless message dialog built from R.layout.dialog_message and routes each button to a
 * caller callback. The helper keeps no state, and every call builds and shows a new Dialog.
 */
package helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

/**
 * Message dialog with a title, a message and up to two buttons. The first button is always shown
 * and calls onNegative; the second is shown only when asked for and calls onPositive. Either
 * button closes the dialog first.
 */
public final class DialogHelper {
    /**
     * Shared by the whole app; it is stateless, so calls never affect one another.
     */
    public static final DialogHelper instance = new DialogHelper();

    public interface DialogCallback {
        void onPositive();

        void onNegative();
    }

    private DialogHelper() {
    }

    /**
     * The callback must not be null, because both buttons call it without a check; dialog options
     * such as cancel-on-touch keep their defaults.
     */
    public final void showDialog(Context context, String title, String message, String firstButtonText, String secondButtonText, boolean showSecondButton, DialogCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        TextView firstButton = view.findViewById(R.id.dialog_first_button);
        firstButton.setText(firstButtonText);
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // screen or dialog does so with this one already closed.
        firstButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onNegative();
        });
        TextView secondButton = view.findViewById(R.id.dialog_second_button);
        secondButton.setText(secondButtonText);
        // GONE rather than INVISIBLE, so a hidden second button takes no space and the first
        // button stands alone.
        secondButton.setVisibility(showSecondButton ? View.VISIBLE : View.GONE);
        secondButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onPositive();
        });
        // The content is set only after requestWindowFeature, as Android requires.
        dialog.setContentView(view);
        // Colour 0 is transparent, so only the layout's rounded background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }
}
