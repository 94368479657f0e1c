/*
 * Scans queued files one at a time on a background thread and reports a text result for each.
 * Callers add work through either enqueue overload, which appends to four parallel lists at the
 * same index and records a handler or listener. The run loop polls every 100 ms and calls
 * processNext while pendingCount is positive. processNext copies the head entry under the object
 * lock and scans outside it, so enqueue is not blocked during a scan; dequeue then removes index 0
 * from all four lists. The loop keeps going until running is set to false.
 */
package com.solrelia.smartmedic.core;

import android.os.Handler;
import android.util.Log;

import com.bitdefender.antimalware.BDAVException;
import com.bitdefender.antimalware.BDAVScanner;
import com.dalleria.mvaccine.crypto.BigIntArithmetic;
import com.dalleria.mvaccine.crypto.Asn1Tlv;
import com.solrelia.smartmedic.OnScanListener;

import java.util.ArrayList;

public final class BDScanThread extends Thread {
    Handler handler;
    OnScanListener scanListener;
    /**
     * The run loop checks this flag once per pass, so clearing it ends the thread after the
     * current sleep and any scan in progress.
     */
    boolean running = true;
    int scanCount = 0;
    /**
     * Parallel lists: entry i of filePaths, scanners, fileNames and requestIds describes one
     * request, so every add and remove must touch all four together.
     */
    ArrayList filePaths = new ArrayList();
    ArrayList scanners = new ArrayList();
    ArrayList fileNames = new ArrayList();
    ArrayList requestIds = new ArrayList();

    BDScanThread() {
    }

    @Override
    public void run() {
        while (this.running) {
            try {
                // The thread wakes every 100 ms; an interrupt is only logged and the loop carries
                // on.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (pendingCount() > 0) {
                processNext();
            }
        }
    }

    synchronized int pendingCount() {
        return this.filePaths.size();
    }

    // Scans the oldest queued file, reports the result to the listener and removes it from the queue.
    boolean processNext() {
        String filePath;
        BDAVScanner scanner;
        String fileName;
        Integer requestId;
        synchronized (this) {
            // Returns false without scanning when the queue is empty, which keeps the get(0) calls
            // below from throwing.
            if (this.filePaths.isEmpty() || this.scanners.isEmpty()) {
                return false;
            }
            filePath = (String) this.filePaths.get(0);
            scanner = (BDAVScanner) this.scanners.get(0);
            fileName = (String) this.fileNames.get(0);
            requestId = (Integer) this.requestIds.get(0);
        }
        // Counts every scan attempt, including one whose scanFile call throws.
        this.scanCount++;
        // If scanFile throws, result stays 0 and takes the final else branch, so the file is still
        // reported and dequeued.
        int result = 0;
        try {
            result = scanner.scanFile(filePath, 0);
        } catch (BDAVException e) {
            e.printStackTrace();
        }
        String resultText = "";
        // Results 2 and 3 start with a prefix chosen by the result code, then add a text picked by
        // getThreatType and finally the threat name; result 1 and each other value get a single
        // fixed text.
        if (result == 2 || result == 3) {
            if (result != 2) {
                resultText = BigIntArithmetic.decode("");
            } else {
                resultText = Asn1Tlv.decode("");
            }
            int threatType = scanner.getThreatType();
            if (threatType == 2) {
                resultText = resultText + Asn1Tlv.decode("");
            } else if (threatType == 5) {
                resultText = resultText + BigIntArithmetic.decode("");
            } else if (threatType == 3) {
                resultText = resultText + Asn1Tlv.decode("");
            } else if (threatType != 4) {
                resultText = resultText + Asn1Tlv.decode("");
            } else {
                resultText = resultText + BigIntArithmetic.decode("");
            }
            resultText = resultText + scanner.getThreatName();
        } else if (result != 1) {
            resultText = Asn1Tlv.decode("");
        } else {
            resultText = BigIntArithmetic.decode("");
        }
        String logText = fileName + BigIntArithmetic.decode("") + resultText;
        if (this.scanListener != null) {
            // Text equal to the compared value is reported as an empty string, and any other text
            // is sent with a prefix. With no listener set, nothing is reported but the entry is
            // still dequeued.
            if (!resultText.equalsIgnoreCase(Asn1Tlv.decode(""))) {
                this.scanListener.onResult(filePath, BigIntArithmetic.decode("") + resultText);
            } else {
                this.scanListener.onResult(filePath, "");
            }
        }
        // The head is removed only after reporting, so pendingCount keeps counting it until its
        // result is delivered.
        dequeue();
        Log.d(Asn1Tlv.decode(""), BigIntArithmetic.decode("") + logText);
        return true;
    }

    /**
     * Handler variant: stores the handler and leaves scanListener unchanged, so results still go
     * to any listener set earlier.
     */
    synchronized void enqueue(String filePath, BDAVScanner scanner, String fileName, int requestId, Handler handler) {
        this.filePaths.add(filePath);
        this.scanners.add(scanner);
        this.fileNames.add(fileName);
        this.requestIds.add(Integer.valueOf(requestId));
        this.handler = handler;
    }

    synchronized void dequeue() {
        this.filePaths.remove(0);
        this.scanners.remove(0);
        this.fileNames.remove(0);
        this.requestIds.remove(0);
    }

    /**
     * Listener variant: the newest listener replaces any earlier one and receives results for
     * every entry still queued, including entries added before it.
     */
    synchronized void enqueue(String filePath, BDAVScanner scanner, String fileName, int requestId, OnScanListener onScanListener) {
        this.filePaths.add(filePath);
        this.scanners.add(scanner);
        this.fileNames.add(fileName);
        this.requestIds.add(Integer.valueOf(requestId));
        this.scanListener = onScanListener;
    }
}
