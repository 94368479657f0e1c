package com.priralio.se;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.priralio.smartcard.ISmartCard;

import java.io.IOException;
import java.util.Arrays;

/**
 * SmartMXUICC is used for Secure Element (UICC) transceive through the "smartcard" system service.
 * 
 * <p>
 * Easiest example:
 * </p>
 * 
 * <pre>
 *     SmartMXUICC SMXUICC = SmartMXUICC.createSmartMXUICC();
 *     
 *     boolean isExistSMXUICC = SMXUICC.isSmartMX();
 *     
 *     if (isExistSMXUICC == true) {                                    
 *           int temp = SMXUICC.openSecureElementConnection(&quot;uicc&quot;);
 *
 *           byte[] tx_data = { (byte) 0xCA, (byte) 0x77 };
 *           byte[] rx_data = SMXUICC.exchangeAPDU(temp, tx_data);           
 *           SMXUICC.closeSecureElementConnection(temp);
 *                                  
 *     } else {
 *           Log.d(&quot;#SecureElement#&quot;, &quot;Can't find Secure Element..&quot;);
 *     }
 * </pre>
 * 
 * @see SmartMXUICC#createSmartMXUICC()
 * @see SmartMXUICC#exchangeAPDU(int, byte[])
 * @see SmartMXUICC#openSecureElementConnection(String)
 * @see SmartMXUICC#closeSecureElementConnection(int)
 * @see SmartMXUICC#isSmartMX()
 */

public final class SmartMXUICC {    
    private static final String LOG_TAG = "SmartMXUICC";
    static IBinder serviceBinder;
    static ISmartCard sServiceSmartCard;

    static {
        serviceBinder = ServiceManager.getService("smartcard");
        sServiceSmartCard = ISmartCard.Stub.asInterface(serviceBinder);
    }
    
    private SmartMXUICC() {
    }

    /**
     * SmartMXUICC factory. You must call createSmartMXUICC() instead of calling constructor.
     * 
     * @see SmartMXUICC#isSmartMX()
     */
    public static SmartMXUICC createSmartMXUICC() {
        SmartMXUICC SMXUICC = new SmartMXUICC();
        return SMXUICC;
    } // createSmartMXUICC

    /**
     * Send command(AID or ID) to Secure Element.</br></br>
     * 
     * See example.</br></br> [ Example AID ] byte[] tx_data = {(byte)0xCA, (byte) 0x77 };</br> byte[] RX_data =
     * SMXUICC.exchangeAPDU(handle, tx_data); </br>
     * 
     * @param handle
     *            openSecureElementConnection() Return value.
     * @param data
     *            Command of Command APDU(ISO7816-4)
     * @return the response (data and status word) as long as the service reports it, the 256-byte buffer when the
     *         service reports an error, or null on RemoteException<br>
     * @throws IOException
     *             Declared, not thrown by this implementation.
     * @see SmartMXUICC#openSecureElementConnection(String)
     * @see SmartMXUICC#closeSecureElementConnection(int)
     */
    public byte[] exchangeAPDU(int handle, byte[] data) throws IOException {
        byte[] resData = null;
        try {
            resData = new byte[256];
            int length = sServiceSmartCard.exchangeAPDU(data, resData);
            if (length >= 0) {
                resData = Arrays.copyOf(resData, length);
            }

        } catch (RemoteException e) {
            Log.e(LOG_TAG, "exchangeAPDU: RemoteException");
            resData = null;
        }
        return resData;
    } // exchangeAPDU

    /**
     * Connect to Secure Element. Further operations involving this smartcard should be preceded by a call to this
     * function.
     * 
     * @param seType
     *            Type of Secure Element("UICC" or "uicc")
     * @return 123 on success, 0 on RemoteException. This value is used when called methods in SmartMXUICC class.
     * @throws IOException
     *             Declared, not thrown by this implementation.
     * @see SmartMXUICC#closeSecureElementConnection(int)
     */
    public int openSecureElementConnection(String seType) throws IOException {
        int resData = 0;
        try { 
            sServiceSmartCard.connect();
            resData = 123;
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "connect: RemoteException");
            resData = 0;
        }
        return resData;
    } // openSecureElementConnection

    /**
     * Close connection to Secure Element. Further operations involving this smartcard should not be called to this
     * function.
     * 
     * @param handle
     *            openSecureElementConnection() Return value.
     * @throws IOException
     *             Declared, not thrown by this implementation.
     * @see SmartMXUICC#openSecureElementConnection(String)
     */
    public void closeSecureElementConnection(int handle) throws IOException {
        try {
            sServiceSmartCard.disconnect();
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "connect: RemoteException");
        }
    } // closeSecureElementConnection

    /**
     * Returns the technology list of the Secure Element. Currently always an empty (zero-filled) array of 10 entries.
     * 
     * @param handle
     *            openSecureElementConnection() Return value.
     * @return zero-filled technology list
     * @throws IOException
     *             Declared, not thrown by this implementation.
     * @see SmartMXUICC#openSecureElementConnection(String)
     * @see SmartMXUICC#closeSecureElementConnection(int)
     */
    public int[] getSecureElementTechList(int handle) throws IOException {
        int[] techList = new int[10];
        return techList;
    } // getSecureElementTechList

    /**
     * Returns the UID of the Secure Element. Currently always a zero-filled 256-byte array.
     * 
     * @param handle
     *            openSecureElementConnection() Return value.
     * @return zero-filled UID buffer
     * @throws IOException
     *             Declared, not thrown by this implementation.
     * @see SmartMXUICC#openSecureElementConnection(String)
     * @see SmartMXUICC#closeSecureElementConnection(int)
     */
    public byte[] getSecureElementUid(int handle) throws IOException {
        byte[] resData = new byte[256];
        return resData;
    } // getSecureElementUid

    /**
     * Returns byte array containing the ATR from the Smart Card or UICC. GetATR method is not required opened channel.
     * If you want get ATR, You can call this method.
     * 
     * @return 256-byte ATR buffer, or null on RemoteException
     * @see SmartMXUICC#openSecureElementConnection(String)
     * @see SmartMXUICC#closeSecureElementConnection(int)
     */
    public byte[] getATR() {
        byte[] resData = null;
        try { 
            resData = new byte[256];
            sServiceSmartCard.getATR(resData);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "exchangeAPDU: RemoteException");
            resData = null;
        }
        return resData;
    } // getATR
    
    /**
     * Always returns false.
     * 
     * @return boolean value
     * @see SmartMXUICC#createSmartMXUICC()
     */
    public boolean isSmartMX() {
        boolean smartcard = false;

        return smartcard;
    } // isSmartMX
}
