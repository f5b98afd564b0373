// Stand-in for the Node implementation of play-services-wearable (kept off the class path), under
// the name the phone code uses. Two nodes are equal when their ids are.
package wearable;

import com.google.android.gms.wearable.Node;

public final class WearNode implements Node {
    private final String id;
    private final String displayName;

    public WearNode(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Node && id.equals(((Node) other).getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Node{" + displayName + ", id=" + id + "}";
    }
}
