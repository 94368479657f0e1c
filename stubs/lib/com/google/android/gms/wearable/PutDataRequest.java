// Stand-in for a data item write request of the Data Layer of Google Play services.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    private final Uri uri;
    final DataMap dataMap;
    private boolean urgent;

    PutDataRequest(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }

    public PutDataRequest setUrgent() {
        urgent = true;
        return this;
    }

    public boolean isUrgent() {
        return urgent;
    }

    @Override
    public String toString() {
        return "PutDataRequest{" + uri + ", " + dataMap + (urgent ? ", urgent" : "") + "}";
    }
}
