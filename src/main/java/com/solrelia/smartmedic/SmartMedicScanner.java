package com.solrelia.smartmedic;

public interface SmartMedicScanner {

    void setScanListener(OnScanListener listener);

    void setScanPath(String path);

    // Scans the installed apps with the engine (in the background; events go to the listener).
    void scanApps();

    // Scans the installed apps with the second engine after the queued scans.
    void scanWithDualEngine();

    void lightScan();

    // Root check: the engine's result code ("0" = not rooted); out[0] gets the rooting app's package when known.
    String checkRooting(boolean option, String[] out);

    // Scans one installed package: the threat name, or "" when clean.
    String scanPackage(String packageName);

    boolean isScanning();

    void pauseScan();

    void resumeScan();

    // Pauses a running scan, or resumes a paused one.
    void stopScan();

    void cancel();

    void cleanUp();
}
