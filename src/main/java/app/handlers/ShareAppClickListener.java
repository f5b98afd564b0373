/*
 * Shares the app through a chooser using a plain-text SEND intent. The subject is the app's name
 * and the body is a short recommendation followed by the store listing URL built from the running
 * package name.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {
    public final Object target;

    public ShareAppClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = (AnimeSelectWatchBGActivity) this.target;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(animeSelectWatchBGActivity, "this$0");
        String string = animeSelectWatchBGActivity.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
        // Only getPackageName varies in the body, so the link always points at the listing of the
        // package that is running.
        String stringBuffer = new StringBuffer("\nLet me recommend you this awesome application\n\n").append("https://play.google.com/store/apps/details?id=").append(animeSelectWatchBGActivity.getPackageName()).append("\n\n").toString();
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", string);
            intent.putExtra("android.intent.extra.TEXT", stringBuffer);
            // The chooser lets the user pick the target every time. Any exception is swallowed, so
            // a failed share leaves the click with no visible effect instead of crashing.
            animeSelectWatchBGActivity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ignored) {
        }
    }
}
