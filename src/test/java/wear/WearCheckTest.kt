/*
 * Checks what WearConnectionHelper and AnimeConnectionHelper report as WearHub moves through three
 * states: a connected watch with the app, one without the app, and no connected watch. Each report
 * method records listener calls in a list, starts a verification and runs the main looper until
 * enough calls have arrived. The hub's settings persist between the steps of the one test, so the
 * steps must run in this order.
 */
package wear

import android.os.Looper
import kotlinx.coroutines.runBlocking
import meldeza.animegirlwatch.animecartoonwatchfaces.AnimeConnectionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.wear.WearHub

/** What the two wear helpers report from their two lookups (connected nodes, nodes with the app). */
@RunWith(RobolectricTestRunner::class)
class WearCheckTest {
    private val app = RuntimeEnvironment.getApplication()
    private val hub = WearHub.of(app)

    /**
     * Runs up to 400 rounds of 5 ms, about 2 s, and stops early once done() holds. It never fails
     * by itself, leaving that to the assertions on the list.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) break
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun wearHelperReport(): List<String> {
        val reports = ArrayList<String>()
        val helper = WearConnectionHelper(app)
        // The install listener's calls are not recorded; only the verification outcome is.
        helper.initialize(app, object : WearConnectionHelper.InstallListener {
            override fun onNoConnectedNodes() {}
            override fun onInstallComplete() {}
        })
        helper.verifyInstallation(object : VerificationListener {
            override fun onNoNodes() { reports.add("no nodes") }
            override fun onAppMissing() { reports.add("app missing") }
            override fun onAppInstalled() { reports.add("app installed") }
        })
        // Waits only for the first report, so the list normally holds the single outcome.
        settle { reports.isNotEmpty() }
        return reports
    }

    private fun connectionHelperReport(count: Int): List<String> {
        val reports = ArrayList<String>()
        val helper = AnimeConnectionHelper(app)
        helper.setListener(object : AnimeConnectionHelper.ButterflyOnWatchState {
            override fun isWearConnected() { reports.add("connected?") }
            override fun isWearAppInstalled(connected: Boolean) { reports.add("installed $connected") }
        })
        // runBlocking returns once the suspending check does. Callbacks posted to the main looper
        // are then drained by settle until count of them have arrived.
        runBlocking { helper.verifyInstallation() }
        settle { reports.size >= count }
        return reports
    }

    @Test
    fun eachHelperReportsWhatTheLookupsFound() {
        assertEquals(listOf("app installed"), wearHelperReport())
        // With the watch connected and the app on it, the order is connected?, then installed
        // true, then two more connected? calls.
        assertEquals(listOf("connected?", "installed true", "connected?", "connected?"), connectionHelperReport(4))
        hub.setAppInstalledOnWatch(false)
        assertEquals(listOf("app missing"), wearHelperReport())
        assertEquals(listOf("installed false", "connected?", "connected?", "installed false"), connectionHelperReport(4))
        // The app stays marked missing, so this step checks a disconnected watch without the app.
        hub.setWatchConnected(false)
        assertEquals(listOf("no nodes"), wearHelperReport())
        // Only three reports come back now, so count is 3; waiting for 4 would spend the whole 2
        // s.
        assertEquals(listOf("installed false", "connected?", "connected?"), connectionHelperReport(3))
    }
}
