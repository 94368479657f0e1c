// Stand-in for the DataMap view of a Data Layer item of Google Play services.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataMapItem {
    private final DataItem item;

    private DataMapItem(DataItem item) {
        this.item = item;
    }

    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item);
    }

    public Uri getUri() {
        return item.getUri();
    }

    public DataMap getDataMap() {
        return item.dataMap;
    }
}
