/*
 * Checks whether paired Wear devices are connected and whether they have the companion app, and
 * reports both through a ButterflyOnWatchState listener. verifyInstallation starts two requests at
 * the same time. One asks for nodes that advertise the "anime_watch_face_wear_app" capability and
 * stores them in wearNodesWithApp. The other fetches every connected node into allConnectedNodes.
 * Each completion handler ends in verifyNodeAndUpdateUI, which compares the two results once both
 * have arrived. setListener must be called before verifyInstallation, because listener is lateinit
 * and every result path calls it.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wearable.CapabilityApi
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.internal.zzan
import com.google.android.gms.wearable.internal.zzv
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import util.LogUtil.log
import util.LogUtil.toast

internal class AnimeConnectionHelper(val context: Context) {

    /**
     * isWearConnected is also called when no nodes are known or none are connected, so it marks a
     * finished check step rather than a confirmed link. isWearAppInstalled carries whether the app
     * was found.
     */
    interface ButterflyOnWatchState {
        fun isWearConnected()
        fun isWearAppInstalled(connected: Boolean)
    }

    interface Callback {
        fun failed()
        fun success()
    }

    private lateinit var listener: ButterflyOnWatchState

    fun setListener(listener: ButterflyOnWatchState) {
        this.listener = listener
    }

    /**
     * This field is only read by NodeCheckTask here, and it must be assigned before such a task
     * runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mGoogleApiClient: GoogleApiClient

    /**
     * Each field stays null until its request succeeds, so null means "no answer yet" and is
     * distinct from an empty result. The checks below rely on that difference.
     */
    private var allConnectedNodes: List<Node>? = null
    private var wearNodesWithApp: Set<Node>? = null
    /**
     * Handler() with no argument binds to the looper of the creating thread, so the helper must be
     * built on a thread that has one. Result code 0 is ignored, 1 shows a toast, and any other
     * code throws on that thread.
     */
    private val mResultReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            log(context,"common","onReceiveResult: $resultCode")
            when (resultCode) {
                // Request succeeded
                0 -> {
                }
                // Request failed
                1 -> toast(context,
                    "Play Store Request Failed. Wear device(s) may not support Play Store,  that is, the Wear device may be version 1.0."
                )
                else -> throw IllegalStateException("Unexpected result $resultCode")
            }
        }
    }

    suspend fun verifyInstallation() {
        coroutineScope {
            launch {
                // Builds a capability query for the named capability and turns its PendingResult
                // into a Task whose result is the CapabilityInfo.
                val apiClient = zzan(context, GoogleApi.Settings.DEFAULT_SETTINGS).zai
                val capabilityRequest = zzv(apiClient, "anime_watch_face_wear_app", 0)
                apiClient.zaa.zad(0, capabilityRequest)
                PendingResultUtil.toTask(capabilityRequest) { result: CapabilityApi.GetCapabilityResult -> result.capability }
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            log(context,"app", "Capability request succeeded.")


                            val capabilityInfo: CapabilityInfo = task.result

                            wearNodesWithApp = capabilityInfo.nodes

                            log(context,"app", "wearNodesWithApp:" + wearNodesWithApp!!.size)

                            // Installed on at least one Wear node
                            if (!wearNodesWithApp!!.isEmpty()) {

                                // Finding the app on any node implies a connection, so both
                                // callbacks fire.
                                listener.isWearConnected()

                                listener.isWearAppInstalled(true)

                            } else if (allConnectedNodes != null) {
                                // This branch is reached only if the connected-nodes request
                                // already finished. It separates "no devices at all" from "devices
                                // that lack the app".
                                log(context,"app", "allConnectedNodes:" + allConnectedNodes!!.size)
                                if (allConnectedNodes!!.isEmpty()) {
                                    listener.isWearConnected()
                                } else {
                                    listener.isWearConnected()

                                    // The app was not installed on any Wear devices
                                    listener.isWearAppInstalled(false)
                                }
                            } else {
                                // The app was not installed on any Wear devices
                                listener.isWearAppInstalled(false)
                            }
                            // Whichever request finishes second gets the full comparison; the one
                            // that finishes first falls into the waiting branch.
                            verifyNodeAndUpdateUI()
                        } else {

                            log(context,"app", "Capability request failed to return any results.")
                        }
                    }
            }
            // This runs alongside the capability request. coroutineScope waits for both launch
            // blocks, but they only register listeners, so the results arrive after
            // verifyInstallation returns.
            launch {
                findAllWearDevices()
            }
        }
    }

    private fun findAllWearDevices() {
        log(context,"app", "findAllWearDevices")
        val nodeClient: NodeClient = Wearable.getNodeClient(context)
        nodeClient.connectedNodes
            .addOnCompleteListener(OnCompleteListener<List<Node>> { task ->
                if (task.isSuccessful) {
                    log(context,"app", "ConnectedNodes request succeeded.")
                    // task.result may be null, which keeps the "no answer yet" state.
                    allConnectedNodes = task.result
                    if (allConnectedNodes != null) {
                        // isWearConnected fires once per node, so three connected nodes give three
                        // calls.
                        for (node in allConnectedNodes!!) {
                            listener.isWearConnected()
                            log(context,"app", "onComplete: allConnectedNodes " + node.displayName)
                        }
                    }
                    verifyNodeAndUpdateUI()
                } else {
                    log(context,"app", "ConnectedNodes request failed to return any results.")
                }
            })
    }

    private fun verifyNodeAndUpdateUI() {
        log(context,"app", "verifyNodeAndUpdateUI")
        // The first request to finish lands here, because the other field is still null.
        if (wearNodesWithApp == null || allConnectedNodes == null) {
            log(context,"app",
                "verifyNodeAndUpdateUI: Waiting on Results for both connected nodes and nodes with app"
            )
            listener.isWearConnected()
        } else if (allConnectedNodes!!.isEmpty()) {
            log(context,"app", "verifyNodeAndUpdateUI: Connected nodes empty")

            listener.isWearConnected()
        } else if (wearNodesWithApp!!.isEmpty()) {
            log(context,"app", "verifyNodeAndUpdateUI: Nodes with app empty")
            listener.isWearAppInstalled(false)
        } else {
            // For example, if connected = {A, B} and with app = {A}, then missingApp = [B], which
            // leads to isWearAppInstalled(false). When every connected node has the app, this
            // branch makes no callback. contains relies on Node equality.
            val missingApp: MutableList<Node> = ArrayList()
            for (node in allConnectedNodes!!) {
                if (!wearNodesWithApp!!.contains(node)) {
                    missingApp.add(node)
                }
            }
            if (!missingApp.isEmpty()) {
                // Some connected Wear devices do not have the app
                val sb = StringBuilder()
                // Joins the missing nodes' display names with ", ", for example "B, C".
                val iterator: Iterator<Node> = missingApp.iterator()
                while (iterator.hasNext()) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(iterator.next().displayName)
                }
                listener.isWearAppInstalled(false)
            }
        }
    }


}
