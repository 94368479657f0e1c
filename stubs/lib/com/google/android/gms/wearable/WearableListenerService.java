// Stand-in for the Data Layer listener service of Google Play services: the layer (see Wearable) creates it and hands it item changes.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    final void attach(Context base) {
        attachBaseContext(base);
        onCreate();
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
