// Stand-in for the Wearable Data Layer of Google Play services: one in-process layer between this watch and its paired phone.
package com.google.android.gms.wearable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Wearable {
    static final String LOCAL_NODE_ID = "local";
    static final String COMPANION_PACKAGE = "com.google.android.wearable.app";
    private static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    private static final String ACTION_REMOTE_INTENT = "com.google.android.wearable.intent.action.REMOTE_INTENT";

    private static Context context;
    private static final Map<Uri, DataItem> items = new HashMap<>();
    static final List<DataClient.OnDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, WearableListenerService> services = new HashMap<>();
    /** the paired phone (null: none) and whether this app is installed on it */
    private static String phoneNodeId;
    private static boolean phoneAppInstalled;

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        attach(context);
        return new DataClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        attach(context);
        return new CapabilityClient();
    }

    public static NodeClient getNodeClient(Context context) {
        attach(context);
        return new NodeClient();
    }

    /** Pairs a phone with this watch (nodeId null: none), with or without this app installed on it. */
    public static synchronized void setPhone(Context context, String nodeId, boolean appInstalled) {
        attach(context);
        phoneNodeId = nodeId;
        phoneAppInstalled = appInstalled;
    }

    private static synchronized void attach(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (app == context) return;
        context = app;
        items.clear();
        listeners.clear();
        services.clear();
        phoneNodeId = "phone";
        phoneAppInstalled = true;
        IntentFilter filter = new IntentFilter(ACTION_REMOTE_INTENT);
        if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(new RemoteIntentRelay(), filter, Context.RECEIVER_EXPORTED);
        else app.registerReceiver(new RemoteIntentRelay(), filter);
    }

    static synchronized List<Node> connectedNodes() {
        return phoneNodeId == null ? Collections.<Node>emptyList() : Collections.<Node>singletonList(new PhoneNode(phoneNodeId));
    }

    /** The phone advertises the capabilities this app declares when the app is installed on it. */
    static synchronized CapabilityInfo capability(final String name) {
        final Set<Node> nodes = new HashSet<>();
        if (phoneNodeId != null && phoneAppInstalled) {
            int id = context.getResources().getIdentifier("android_wear_capabilities", "array", context.getPackageName());
            if (id != 0 && Arrays.asList(context.getResources().getStringArray(id)).contains(name)) nodes.add(new PhoneNode(phoneNodeId));
        }
        return new CapabilityInfo() {
            @Override public String getName() { return name; }
            @Override public Set<Node> getNodes() { return nodes; }
        };
    }

    /** Stores the item; a changed item goes to the listeners here and to the phone app's listener services. */
    static DataItem put(PutDataRequest request) {
        final DataItem item;
        synchronized (Wearable.class) {
            Uri uri = new Uri.Builder().scheme("wear").authority(LOCAL_NODE_ID).path(request.getUri().getPath()).build();
            item = new DataItem(uri, new DataMap(request.dataMap));
            DataItem old = items.put(uri, item);
            if (old != null && old.dataMap.equals(item.dataMap)) return item;
        }
        final DataEvent event = new DataEvent(DataEvent.TYPE_CHANGED, item);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                for (DataClient.OnDataChangedListener listener : listeners) listener.onDataChanged(new DataEventBuffer(event));
                for (WearableListenerService service : phoneServices(item.getUri())) service.onDataChanged(new DataEventBuffer(event));
            }
        });
        return item;
    }

    private static synchronized List<WearableListenerService> phoneServices(Uri uri) {
        List<WearableListenerService> found = new ArrayList<>();
        if (phoneNodeId == null || !phoneAppInstalled) return found;
        Intent intent = new Intent(ACTION_DATA_CHANGED, uri).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            String name = info.serviceInfo.name;
            WearableListenerService service = services.get(name);
            if (service == null) {
                try {
                    service = (WearableListenerService) Class.forName(name).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                service.attach(context);
                services.put(name, service);
            }
            found.add(service);
        }
        return found;
    }

    /** The system's relay of RemoteActivityHelper intents: the paired phone opens the target and answers. */
    private static final class RemoteIntentRelay extends BroadcastReceiver {
        @Override public void onReceive(Context c, Intent intent) {
            Intent target = intent.getParcelableExtra("com.google.android.wearable.intent.extra.INTENT");
            ResultReceiver result = intent.getParcelableExtra("com.google.android.wearable.intent.extra.RESULT_RECEIVER");
            boolean paired = connectedNodes().size() > 0 && target != null;
            if (paired) c.startActivity(new Intent(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (result != null) result.send(paired ? 0 : 1, new Bundle());
        }
    }

    private static final class PhoneNode implements Node {
        private final String id;

        PhoneNode(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }
        @Override public String getDisplayName() { return id; }
        @Override public boolean isNearby() { return true; }
        @Override public boolean equals(Object o) { return o instanceof PhoneNode && ((PhoneNode) o).id.equals(id); }
        @Override public int hashCode() { return id.hashCode(); }
    }
}
