/*
 * Dialog callback whose positive and negative handlers both do nothing, for dialogs that need no
 * follow-up.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import helpers.DialogHelper;

public final class NoOpCallback implements DialogHelper.DialogCallback {
    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
    }
}
