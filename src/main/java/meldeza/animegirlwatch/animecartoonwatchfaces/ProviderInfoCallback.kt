/*
 * Receives the complication provider chosen for a watch-face slot, logs it along with the slot id,
 * and matches the id against slot 0 and the right slot. The face passed in serves only as a
 * logging context, while the engine supplies the watch face whose right-slot id is compared.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.support.wearable.complications.ComplicationProviderInfo
import android.support.wearable.complications.ProviderInfoRetriever

import java.util.Objects
import util.LogUtil.log

@Suppress("DEPRECATION")
class ProviderInfoCallback(private val face: MeldeZa ,private val engine: MeldeZa.Engine) : ProviderInfoRetriever.OnProviderInfoReceivedCallback() {
    override fun onProviderInfoReceived(watchFaceComplicationId: Int, complicationProviderInfo: ComplicationProviderInfo?) {
        log(face, "wear", "onProviderInfoReceived: $complicationProviderInfo")
        log(engine.watchFace, "wear", "updateComplicationViews(): id: $watchFaceComplicationId")
        log(engine.watchFace, "wear", "\tinfo: $complicationProviderInfo")
        val watchFace = engine.watchFace
        Objects.requireNonNull(watchFace)
        // Neither complication slot keeps the provider info yet
        when(watchFaceComplicationId) {
            // If mRightComplicationId is also 0, this first branch takes the id, and ids matching
            // neither branch do nothing.
            0 -> {}
            watchFace.mRightComplicationId -> {}
        }
    }
}
