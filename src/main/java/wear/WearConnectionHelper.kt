/*
 * Finds out which connected Wear nodes advertise this app's capability and tells a
 * VerificationListener whether the app is absent, partly installed or on every node. It can also
 * ask nodes lacking the app to open its Play Store page. initialize must run first because it sets
 * capabilityClient, which the capability lookup reads. verifyInstallation clears nodesWithApp and
 * connectedNodes and starts two lookups whose callbacks receive this helper, and
 * verifyNodeAndUpdateUi acts only once both collections are set.
 * openPlayStoreOnWearDevicesWithoutApp picks its targets from those same collections, and each
 * remote request reports back through resultReceiver.
 */
package wear

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.ResultReceiver
import com.google.android.gms.common.api.GoogleApiClient
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.CapabilityClient
import util.LogUtil

class WearConnectionHelper(val context: Context) {
    lateinit var wearableClient: GoogleApiClient
    lateinit var capabilityClient: CapabilityClient
    lateinit var nodeClient: NodeClient

    /**
     * verifyNodeAndUpdateUi reads null as a result still pending, not as an empty set.
     */
    var nodesWithApp: Set<Node>? = null
    var connectedNodes: List<Node>? = null

    lateinit var listener: VerificationListener
    /**
     * Play Store listing for this app's own package, opened on the watch through the remote
     * intent.
     */
    val playStoreUri: String = "market://details?id=${context.packageName}"

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the helper must be
     * created on a thread that has one, and results are handled on that thread.
     */
    val resultReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            LogUtil.log(
                context,
                "common",
                "onReceiveResult: $resultCode"
            ) // 0 or 1: 0 is for success
            // Code 0 is accepted silently and 1 shows a toast; any other code throws on the
            // handler thread.
            when (resultCode) {
                0 -> {
                }
                1 -> LogUtil.toast(
                    context,
                    "Play Store Request Failed. Wear device(s) may not support Play Store,  that is, the Wear device may be version 1.0."
                )
                else -> throw IllegalStateException("Unexpected result ${resultCode}")

            }
        }
    }

    fun initialize(context: Context, listener: InstallListener) {
        capabilityClient = Wearable.getCapabilityClient(context)
        nodeClient = Wearable.getNodeClient(context)
        Executors.newSingleThreadExecutor()
        Wearable.getNodeClient(context)

        val apiClientBuilder = GoogleApiClient.Builder(context)
        apiClientBuilder.addApi(Wearable.API)
        val apiClient = apiClientBuilder.build()
        wearableClient = apiClient
        // connect returns at once; the connection completes asynchronously.
        apiClient.connect()
        // The thread gets this helper and the InstallListener; initialize does not wait for it.
        Thread(ConnectionTask(this@WearConnectionHelper, listener)).start()

    }

    fun openPlayStoreOnWearDevicesWithoutApp() {
        LogUtil.log(
            context,
            "app",
            "openPlayStoreOnWearDevicesWithoutAppNew"
        )

        // Only the connected nodes that nodesWithApp does not hold are targeted.
        val nodesWithoutApp = this.connectedNodes?.filter { node -> this.nodesWithApp?.none { it.id == node.id } ?: true }
        // A null connectedNodes or an empty difference falls through to the log below.
        if (nodesWithoutApp != null && nodesWithoutApp.isNotEmpty()) {
            LogUtil.log(
                context,
                "app",
                "Number of nodes without app:${nodesWithoutApp.size}"
            )
            val connectedNodes: List<Node> = nodesWithoutApp
            val nodeClient: NodeClient = Wearable.getNodeClient(context)
            // One VIEW intent is built and embedded in the request for every node.
            val playStoreIntent =
                Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE")
                    .setData(Uri.parse(playStoreUri))
            for (node in connectedNodes) {
                // Ask the node client for the companion app package of this node
                val nodeId = node.id
                // Lookups run asynchronously and the loop does not wait, so callbacks may finish
                // in any order after the method returns.
                nodeClient.getCompanionPackageForNode(nodeId).addOnCompleteListener(
                    object : OnCompleteListener<String> {
                        override fun onComplete(task: Task<String>) {
                            if (task.isSuccessful) {
                                var companionPackage: String? = task.result
                                // A null or empty package falls back to a fixed companion package.
                                if (companionPackage.isNullOrEmpty()) {
                                    companionPackage =
                                        "com.google.android.wearable.app"
                                }

                                LogUtil.log(
                                    context,
                                    "app",
                                    "CompanionPackage: $companionPackage"
                                )

                                // The broadcast targets the companion package and carries the Play
                                // Store intent, the node id and a receiver for the outcome.
                                val intent2 = Intent(
                                    "com.google.android.wearable.intent.action.REMOTE_INTENT"
                                )
                                    .setPackage(companionPackage)
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.INTENT",
                                        playStoreIntent
                                    )
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.NODE_ID",
                                        node.id
                                    )

                                var rr2 = resultReceiver
                                if (rr2 == null) {
                                    LogUtil.log(
                                        context,
                                        "app",
                                        "resultReceiver null"
                                    )
                                } else {
                                    LogUtil.log(
                                        context,
                                        "app",
                                        "resultReceiver not null"
                                    )
                                    // Writing the receiver to a Parcel and reading it back gives a
                                    // plain ResultReceiver that forwards send to the one above, so
                                    // a process without the anonymous subclass can still read the
                                    // extra.
                                    val parcel = Parcel.obtain()
                                    rr2.writeToParcel(parcel, 0)
                                    parcel.setDataPosition(0)
                                    rr2 = ResultReceiver.CREATOR.createFromParcel(parcel)
                                    parcel.recycle()
                                    LogUtil.log(
                                        context,
                                        "app",
                                        "resultReceiver2 ::$rr2"
                                    )
                                }
                                intent2.putExtra(
                                    "com.google.android.wearable.intent.extra.RESULT_RECEIVER",
                                    rr2
                                )
                                // Each node whose lookup succeeded gets its own broadcast.
                                context.sendBroadcast(intent2)
                                return
                            }
                            LogUtil.log(
                                context,
                                "app",
                                "getCompanionPackageForNode failed to return any results."
                            )
                            // A failed lookup is reported as code 1, so the toast appears once per
                            // failing node.
                            resultReceiver.send(1, null)
                        }
                    })
            }
            // Returning here means the empty-node log is written only when no request was started.
            return
        }

        //fail
        LogUtil.log(
            context,
            "app",
            "openPlayStoreOnWearDevicesWithoutApp: node is empty"
        )

    }


    /**
     * Resetting both to null makes verifyNodeAndUpdateUi wait for new results instead of reading
     * those left from an earlier call.
     */
    fun verifyInstallation(listener: VerificationListener) {
        // Reset
        nodesWithApp = null
        connectedNodes = null
        // verifyNodeAndUpdateUi calls this listener, so it throws
        // UninitializedPropertyAccessException if it reaches a decision before any
        // verifyInstallation call.
        this.listener = listener

        // Both child coroutines only register Task listeners and return, so the two lookups are in
        // flight together.
        CoroutineScope(Dispatchers.Main).launch {
            launch { findWearDevicesWithApp() }
            launch { findAllWearDevices() }
        }
    }

    private suspend fun findWearDevicesWithApp() {
        LogUtil.log(context, "app", "1 findWearDevicesWithApp")
        withContext(Dispatchers.Main) {
            // FILTER_REACHABLE limits the result to currently reachable nodes that declare this
            // capability name.
            capabilityClient.getCapability("anime_watch_face_wear_app", CapabilityClient.FILTER_REACHABLE).addOnCompleteListener(NodesWithAppCallback(this@WearConnectionHelper))
        }

    }

    private suspend fun findAllWearDevices() {
        LogUtil.log(context, "app", "5 findAllWearDevices")
        withContext(Dispatchers.Main) {
            // Asks for every connected node, regardless of capability, so the two sets can be
            // compared.
            Wearable.getNodeClient(context).connectedNodes.addOnCompleteListener(ConnectedNodesCallback(this@WearConnectionHelper))
        }
    }

    /**
     * Passed to ConnectionTask by initialize; the verification path uses VerificationListener
     * instead.
     */
    interface InstallListener {
        fun onNoConnectedNodes()

        fun onInstallComplete()
    }

    companion object {
        @JvmStatic
        fun verifyNodeAndUpdateUi(helper: WearConnectionHelper) {
            LogUtil.log(helper.context, "app", "9 verifyNodeAndUpdateUI")
            val nodesWithApp: Set<Node>? = helper.nodesWithApp
            val connectedNodes: List<Node>? = helper.connectedNodes

            if (nodesWithApp != null && connectedNodes != null) {
                // No connected nodes gives onNoNodes even when nodesWithApp is non-empty.
                if (connectedNodes.isEmpty()) {
                    LogUtil.log(
                        helper.context,
                        "app",
                        "11 Welcome to our Mobile app!\\n\\nChecking for Wear Devices for app…"
                    )
                    helper.listener.onNoNodes()
                } else if (nodesWithApp.isEmpty()) {
                    LogUtil.log(
                        helper.context,
                        "app",
                        "12 Welcome to our Mobile app!\\n\\nYou are missing the Wear app on all your Wear Devices, please click on the button below to install it on those device(s)."
                    )
                    helper.listener.onAppMissing()
                } else {
                    // Only sizes are compared, not ids: one node with the app among three
                    // connected logs the partial message, and either branch then calls
                    // onAppInstalled.
                    if (nodesWithApp.size < connectedNodes.size) {
                        LogUtil.log(
                            helper.context,
                            "app",
                            ("13 Welcome to our Mobile app!\\n\\nWear app installed on some your device(s) ("
                                    + nodesWithApp
                                    + ")!"
                                    + "\\n\\nYou can now use the MessageClient, DataClient, etc."
                                    + "\\n\\nTo install the Wear app on the other devices, please click on the button below.")
                        )
                    } else {
                        LogUtil.log(
                            helper.context,
                            "app",
                            ("14 Welcome to our Mobile app!\\n\\nWear app installed on all your devices (" + nodesWithApp + ")!" +
                                    "\\n\\nYou can now use the MessageClient, DataClient, etc.")
                        )
                    }

                    helper.listener.onAppInstalled()
                }
            } else {
                LogUtil.log(
                    helper.context,
                    "app",
                    "10 Waiting on Results for both connected nodes and nodes with app"
                )
            }
        }

    }
}
