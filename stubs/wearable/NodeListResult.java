// Stand-in for the connected-nodes answer of play-services-wearable (kept off the class path), under
// the name the phone code uses.
package wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Node;

import java.util.List;

public final class NodeListResult implements NodeApi.GetConnectedNodesResult {
    private final Status status;
    private final List<Node> nodes;

    public NodeListResult(Status status, List<Node> nodes) {
        this.status = status;
        this.nodes = nodes;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public List<Node> getNodes() {
        return nodes;
    }
}
