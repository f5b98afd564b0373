/*
 * On each broadcast, moves the engine's calendar to the current default time zone and invalidates
 * the engine so it redraws.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.TimeZone

class TimeZoneReceiver(private val engine: MeldeZa.Engine): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        engine.mCalendar.setTimeZone(TimeZone.getDefault())
        engine.invalidate()
    }
}
