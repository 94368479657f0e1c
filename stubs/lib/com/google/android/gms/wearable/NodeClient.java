// Stand-in for the Data Layer's node client of Google Play services (see Wearable).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class NodeClient {

    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(Wearable.connectedNodes());
    }

    public Task<String> getCompanionPackageForNode(String nodeId) {
        return Tasks.forResult(Wearable.COMPANION_PACKAGE);
    }
}
