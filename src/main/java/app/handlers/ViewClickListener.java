package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.ShortcutMainThreadCallback;

import kotlin.jvm.internal.Intrinsics;

import textfield.PasswordToggleDelegate;

/**
 * kind 0 handles the select-background click. Any other kind toggles password visibility on the
 * TextView editText of owner.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnimeSelectWatchBGActivity selectActivity = (AnimeSelectWatchBGActivity) this.owner;
                Intrinsics.checkNotNullParameter(selectActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                selectActivity.wearHelper().initialize(selectActivity, new ShortcutMainThreadCallback(selectActivity));
                // Posts the follow-up 500 ms after the wear check has started, on the clicked view's
                // queue.
                view.postDelayed(new TaskRunnable(selectActivity, 1), 500L);
                return;
            default:
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) this.owner;
                TextView textView = delegate.editText;
                if (textView != null) {
                    // The selection is read before the transformation changes and restored after
                    // it, so the cursor stays in place. A value of -1 (no selection) is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    PasswordTransformationMethod passwordTransformationMethod = null;
                    TextView current = delegate.editText;
                    boolean isPasswordHidden = current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView target = delegate.editText;
                    // Toggle between hidden and visible password text
                    if (!isPasswordHidden) {
                        // A null method shows the text as typed.
                        passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    target.setTransformationMethod(passwordTransformationMethod);
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                    return;
                }
                // Without a TextView editText the click does nothing, and refreshIconState() is not called.
                return;
        }
    }
}
