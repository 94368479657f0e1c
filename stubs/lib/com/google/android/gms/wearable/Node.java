// Stand-in for a device (node) of the Data Layer of Google Play services.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
