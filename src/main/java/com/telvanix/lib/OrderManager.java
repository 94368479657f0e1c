/*
 * Singleton that runs a periodic check each time orderOfPeriod is called. In the foreground it
 * only reports a server connection for a "broadcast_connected" order; in the background it starts
 * the separate service package if it is installed and enabled, or else, when the persisted state
 * is 2, runs itself on a worker thread. The worker compares the server's dotted version with this
 * library's packed version and then requests an update, calls AllimLib.requestOrder(0), or reports
 * the connection status. The worker and running fields keep a second worker from starting while
 * one is alive.
 */
package com.telvanix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telvanix.lib.db.DbHelper;
import com.telvanix.lib.info.LibVersion;
import com.telvanix.lib.info.ServiceConstants;
import com.telvanix.lib.util.ContextHolder;
import com.telvanix.lib.util.Logger2;

public final class OrderManager implements Runnable {

    /**
     * Built from the context of the first getInstance call; later calls ignore their context.
     */
    private static OrderManager instance = null;


    private Context context = null;
    private String packageName = null;
    private Thread worker = null;
    private boolean running = false;
    private String pendingOrder;

    /**
     * Create a new instance of the OrderManager class.
     */
    private OrderManager(Context context) {
        this.context = context;
        packageName = context.getPackageName();
        Logger2.debug("OrderManager::OrderManager() package = " + packageName);
    }

    /**
     * Synchronized so two threads cannot each build an instance.
     */
    public synchronized static OrderManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrderManager(context);
        }
        return instance;
    }

    public final void orderOfPeriod(String broadcastOrder) {
        Logger2.debug("OrderManager::orderOfPeriod()");
        try {
            // Blocks the calling thread for 100 ms; an interruption is only logged.
            Thread.sleep(100);
        } catch (Exception e) {
            Logger2.warn("OrderManager::onOrderOfPeriod() " + e.toString());
        }

        // Kept in a field so the worker thread can read it in run.
        pendingOrder = broadcastOrder;

        if (ContextHolder.isForeground()) {
            if ("broadcast_connected".equals(pendingOrder)) {
                ServerApi serverApi = new ServerApi(packageName);
                if (serverApi.status() == 1) {
                    AllimLib.notifyStatus(1, "connected with server");
                }
            }
        } else {
            try {
                // getApplicationInfo throws when the package is absent; the catch logs it and
                // falls through to the local check.
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(ServiceConstants.PACKAGE, PackageManager.GET_META_DATA);
                if (ai.enabled) {
                    Intent serviceIntent = new Intent(ServiceConstants.SERVICE_ACTION);
                    serviceIntent.setPackage(ServiceConstants.PACKAGE);
                    context.startService(serviceIntent);
                    return;
                }
            } catch (Exception e) {
                Logger2.warn("OrderManager::onOrderOfPeriod() " + e.toString());
            }

            DbHelper dbHelper = new DbHelper(context);
            // Only a library in state 2 runs the version check.
            if (dbHelper.currentState() != 2) {
                Logger2.debug("OrderManager::onOrderOfPeriod() Stopped" + packageName);
                return;
            }

            // A missing or finished worker clears running, so a worker that ended by an uncaught
            // exception does not block later checks.
            if (worker == null || worker.isAlive() == false) {
                running = false;
            }

            if (!running) {
                worker = new Thread(this);
                worker.start();
            }
        }
    }

    @Override
    public final void run() {

        running = true;
        ServerApi serverApi = new ServerApi(packageName);
        String serverVersion = serverApi.serverVersion();
        int curVer = 0, thisVer = 0;
        int order = 0;  // Nothing to do
        // For example MAJOR 2, MINOR 5, PATCH 3 give 0x020503 = 132355.
        thisVer = LibVersion.MAJOR << 16 | LibVersion.MINOR << 8 | LibVersion.PATCH;

        if (serverVersion != null && serverVersion.length() > 0) {
            // A version of exactly "1" leads to order 2.
            if (!serverVersion.equals("1")) {
                // Pack the dotted version into one int, one byte per part
                String[] ver = serverVersion.split("[.]");
                int i, shift = 0;
                // Walks from the last part so it lands in the low byte. A non-numeric part ends
                // the check without an order.
                try {
                    // For "2.5.3": 3 << 0, then 5 << 8, then 2 << 16, giving 0x020503; a part
                    // above 255 spills into the next byte.
                    for (i = ver.length - 1; i >= 0; --i) {
                        curVer |= Integer.parseInt(ver[i]) << (shift << 3);
                        ++shift;
                    }
                } catch (NumberFormatException e) {
                    Logger2.warn("OrderManager::run() " + e.toString());
                    running = false;
                    return;
                }
                // The server is the same version as this library or newer.
                if (thisVer <= curVer) {
                    if ("broadcast_connected".equals(pendingOrder)) {
                        if (serverApi.status() == 1) {
                            AllimLib.notifyStatus(1, "connected with server");
                        }
                    }
                } else {
                    order = 1;  // Server is older than this library.
                }
            } else {
                order = 2;
            }
        } else if ("".equals(serverVersion)) {
            order = 2;
        }

        Logger2.debug("OrderManager::run() curVer = " + curVer + ", thisVer = " + thisVer);

        // Order 1 asks the server to update, order 2 calls AllimLib.requestOrder(0) when a context
        // exists, order 0 does nothing.
        switch (order) {
            case 1:
                serverApi.requestUpdate();
                break;

            case 2:
                if (context != null) {
                    AllimLib.requestOrder(0);
                } else {
                    Logger2.debug("onOrderOfPeriod() Context is null.");
                }
                break;

            default:
                break;
        }
        running = false;
    }
}
