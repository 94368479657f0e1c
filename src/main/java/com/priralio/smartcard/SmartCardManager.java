/*
 * Client-side wrapper that forwards each smart-card operation to an ISmartCard binder supplied by
 * the caller. Every method logs the call, passes its arguments through unchanged and returns the
 * service's int result. A RemoteException is logged and reported as -10 instead of being thrown.
 * Response buffers belong to the caller: they are handed on to the service to be filled, so the
 * caller decides their size.
 */
package com.priralio.smartcard;

import android.os.RemoteException;
import android.util.Log;

/**
 * This class provides the primary API for managing all
 * {@link SmartCardManager} related operations. 
 *
 * <p> This class provides methods to connect smart card, transceive smart card and disconnect smart card.
 * 
 * <pre>
 * <code>
 * 	if (smartcard != null) {
 * 		smartcard.connect();
 * 
 * 		smartcard.exchangeAPDU(cmd, rli);
 *		...
 *		smartcard.exchangeAPDU(cmd, rli);
 * 
 * 		smartcard.disconnect();
 * 	}
 * </code>
 * </pre>
 */
public class SmartCardManager {
    private static final String LOG_TAG = "SmartCardManager";
    protected static final boolean DBG = true;

    /**
     * The remote service that every call goes to. It is fixed at construction and is not checked
     * for null.
     */
    private final ISmartCard mService;

    /**
     * @hide
     */
    public SmartCardManager(ISmartCard service) {
        mService = service;
    }

    /**
     * Connect smart card. <br>
     * 
     * @return smart card connection result value, or -10 on RemoteException.
     * 
     */
    public int connect() {
        Log.d(LOG_TAG, "connect");
        // -10 is left in place only when the remote call throws. Otherwise the service's own value
        // replaces it.
        int resData = -10;

        try {
            resData = mService.connect();
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "connect: RemoteException ");
        }
        return resData;
    }

    /**
     * Disconnect smart card. <br>
     * 
     * @return smart card disconnect result value, or -10 on RemoteException.
     * 
     */
    public int disconnect() {
        Log.d(LOG_TAG, "disconnect");
        // Same pattern as connect: the service's result is returned unchanged, or -10 if the call
        // throws.
        int resData = -10;

        try {
            resData = mService.disconnect();
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "disconnect: RemoteException ");
        }
        return resData;
    }

    /**
     * Send command(AID or ID) to Smart card. <br></br>
     * 
     * <p>
     * See example.
     * 
     * SELECT AID example. (ISO7816-4)<br>
     * [ Example AID ] 
     * command = {(byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00,(byte) 0x00};<br>
     * resLength[0] = smartcard.exchangeAPDU(command, response);<br>
     * <p>
     * 
     * 
     * @param command
     *            Command of Command APDU(ISO7816-4).
     * @param response
     *            Response buffer.
     * @return return value, or -10 on RemoteException<br>
     */
    public int exchangeAPDU(byte[] command, byte[] response) {
        Log.d(LOG_TAG, "exchangeAPDU");
        int resData = -10;

        try {
            // The caller's response array is passed to the service to be filled, and the returned
            // int goes back unchanged. The class example stores that int as the response length.
            resData = mService.exchangeAPDU(command, response);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "exchangeAPDU: RemoteException ");

        }
        return resData;
    }

    /**
     * Fills the given buffer with the ATR from the Smart Card. <br>
     * 
     * @param atr
     *            The response APDU
     * @return return value, or -10 on RemoteException
     * @hide
     */
    public int getATR(byte[] atr) {
        Log.d(LOG_TAG, "getATR");
        int resData = -10;

        try {
            // atr is filled by the service in place, so the caller must allocate it before the
            // call.
            resData = mService.getATR(atr);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "getATR: RemoteException ");
        }
        return resData;
    }
    
    /**
     * Get Ril channel(index) <br>
     * 
     * @return Ril channel, or -10 on RemoteException
     * @hide
     */
    public int getChannel() {
        Log.d(LOG_TAG, "getChannel");
        int resData = -10;

        try {
            // The channel is the int result itself and not a buffer, so a service result of -10
            // would look the same as a remote failure.
            resData = mService.getChannel();
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "getChannel: RemoteException ");
        }
        return resData;
    }
}
