package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.ShortcutMainThreadCallback;

import checks.NullChecks;

/**
 * kind 0 handles the select-background click. Any other kind toggles password visibility on the
 * TextView f of owner.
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
                NullChecks.checkParameterNotNull(selectActivity, "this$0");
                NullChecks.checkExpressionNotNull(view, "it");
                selectActivity.wearHelper().initialize(selectActivity, new ShortcutMainThreadCallback(selectActivity));
                // Posts the follow-up 500 ms after the wear check has started, on the clicked view's
                // queue.
                view.postDelayed(new TaskRunnable(selectActivity, 1), 500L);
                return;
            default:
                w7.x_2 delegate = (w7.x_2) this.owner;
                TextView textView = delegate.f;
                if (textView != null) {
                    // The selection is read before the transformation changes and restored after
                    // it, so the cursor stays in place. A value of -1 (no selection) is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    PasswordTransformationMethod passwordTransformationMethod = null;
                    TextView current = delegate.f;
                    boolean isPasswordHidden = current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView target = delegate.f;
                    // Toggle between hidden and visible password text
                    if (!isPasswordHidden) {
                        // A null method shows the text as typed.
                        passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    target.setTransformationMethod(passwordTransformationMethod);
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                // Without a TextView f the click does nothing, and q() is not called.
                return;
        }
    }
}
