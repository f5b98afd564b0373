/*
 * Handles the overflow menu of the background picker. The info and privacy items each build an
 * intent, which is started once after the switch. The rate item shows a rating dialog at once. Any
 * other id returns false, so it is reported as not handled.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimePrivacyPolicyActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeTutorialActivity;

import ratedialog.RateDialog;
import rating.RatingHelper;

public final class MenuItemHandler implements MenuBuilder.Callback {

    public final AnimeSelectWatchBGActivity activity;

    public MenuItemHandler(AnimeSelectWatchBGActivity animeSelectWatchBGActivity) {
        this.activity = animeSelectWatchBGActivity;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        Intent intent;
        Context context;
        switch (menuItem.getItemId()) {
            case R.id.action_info:
                context = this.activity;
                intent = new Intent(this.activity.context, AnimeTutorialActivity.class);
                break;
            case R.id.action_pp:
                context = this.activity;
                intent = new Intent(this.activity.context, AnimePrivacyPolicyActivity.class);
                break;
            case R.id.action_rate:
                // The rate dialog is built and shown on the activity's context, and this case
                // returns early, skipping the shared startActivity below.
                RateDialog rateDialog = RatingHelper.create(this.activity.context);
                rateDialog.show(this.activity.context, false);
                return true;
            default:
                return false;
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
