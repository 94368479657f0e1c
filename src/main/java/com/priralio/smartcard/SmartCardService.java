/*
 * Server side of the ISmartCard binder interface, turning each operation into one request to the
 * telephony "phone" service through sendSmartCardRilRequest. Each request is tagged with a command
 * number from 0 to 4. The phone service is looked up again on every call, so this class keeps no
 * connection state between connect, exchangeAPDU and disconnect; any such state lives behind the
 * telephony service. Every command except exchangeAPDU sends the same fixed 8-byte payload.
 * Results are the telephony return code, or -100 when the phone service is missing or the call
 * throws, because the catch blocks only log.
 */
package com.priralio.smartcard;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * SmartMX service impl java part.
 *
 * @hide
 */
public class SmartCardService extends ISmartCard.Stub {
    private static final String LOG_TAG = "SmartCardService";
    protected static final boolean DBG = true;
    
    Context mContext;
    
    /**
     * Command numbers sent as the first argument of sendSmartCardRilRequest. The telephony side
     * uses this number to choose the operation, so both sides must agree on the numbering.
     */
    private static final int SMARTCARD_CMD_CONNECT			= 0;
    private static final int SMARTCARD_CMD_DISCONNECT			= 1;
    private static final int SMARTCARD_CMD_EXCHANGE_APDU		= 2;
    private static final int SMARTCARD_CMD_GET_ATR			= 3;
    private static final int SMARTCARD_CMD_GET_CHANNEL		= 4;
    
    private static final int SMARTCARD_IO_SUCCESS                 =  0;
    private static final int SMARTCARD_IO_ERROR_OPEN_CHANNEL      = -1;
    private static final int SMARTCARD_IO_ALREADY_CONNECTED    = -2;
    private static final int SMARTCARD_IO_ERROR_NOT_CONNECT       = -3;
    private static final int SMARTCARD_IO_ERROR_TRANSMIT_BUFFER   = -4;
    private static final int SMARTCARD_IO_ERROR_RESPONSE_BUFFER   = -5;
    private static final int SMARTCARD_IO_ERROR_ATR_BUFFER		    = -6;
    private static final int SMARTCARD_IO_CARD_NOT_FOUND           = -7;
    
    public SmartCardService(Context context) {
        mContext = context;
    }

    @Override
    public int connect() throws RemoteException {
        Log.d(LOG_TAG, "SMARTCARD_CMD_CONNECT");

        // Stays -100 if the phone lookup yields null or the remote call throws.
        int resData = -100;
        // Reply buffer for the request. Its contents are not read after the call, so only the
        // return code reaches the caller.
        byte[] returnData = new byte[8]; 

        // Builds an 8-byte payload of two 4-byte ints in the device's native byte order, so that a
        // reader on the same device gets the same int values back.
        ByteBuffer OutBuffer = ByteBuffer.allocate(8);
        OutBuffer.order(ByteOrder.nativeOrder());
        OutBuffer.putInt(10);
        OutBuffer.putInt(11);

        try {
            // Looked up on every call instead of being cached, so each request goes to whatever
            // service is registered under "phone" at that moment.
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));

            // A null lookup skips the request and leaves the -100 result in place.
            if (phone != null) {
                resData = phone.sendSmartCardRilRequest(SMARTCARD_CMD_CONNECT, OutBuffer.array(), returnData);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "connect: RemoteException");
        }
        Log.d(LOG_TAG, "returnVal=[" + resData + "]");
        return resData;
    }

    @Override
    public int disconnect() throws RemoteException {
        Log.d(LOG_TAG, "SMARTCARD_CMD_DISCONNECT");

        int resData = -100;
        byte[] returnData = new byte[8]; 

        // The same fixed payload as connect; only the command number differs.
        ByteBuffer OutBuffer = ByteBuffer.allocate(8);
        OutBuffer.order(ByteOrder.nativeOrder());
        OutBuffer.putInt(10);
        OutBuffer.putInt(11);


        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            
            if (phone != null) {
                resData = phone.sendSmartCardRilRequest(SMARTCARD_CMD_DISCONNECT, OutBuffer.array(), returnData);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "disconnect: RemoteException");
        }
        Log.d(LOG_TAG, "returnVal=[" + resData + "]");
        return resData;
    }

    @Override
    public int exchangeAPDU(byte[] txData, byte[] rxData) throws RemoteException {
        Log.d(LOG_TAG, "SMARTCARD_CMD_EXCHANGE_APDU");

        int resData = -100;

        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            if (phone != null) {
                // Unlike the other commands, the caller's APDU is sent as the payload unchanged,
                // and the caller's rxData receives the reply directly.
                resData = phone.sendSmartCardRilRequest(SMARTCARD_CMD_EXCHANGE_APDU, txData, rxData);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "exchangeAPDU: RemoteException");
        }
        Log.d(LOG_TAG, "returnVal=[" + resData + "]");
        return resData;
    }

    @Override
    public int getATR(byte[] atr) throws RemoteException {
        Log.d(LOG_TAG, "SMARTCARD_CMD_GET_ATR");

        int resData = -100;

        // getATR does not use a local reply buffer, because the caller's atr array is handed on as
        // the reply target.
        ByteBuffer OutBuffer = ByteBuffer.allocate(8);
        OutBuffer.order(ByteOrder.nativeOrder());
        OutBuffer.putInt(10);
        OutBuffer.putInt(11);

        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            
            if (phone != null) {
                // The ATR arrives in the caller's array, and the return code is passed back
                // unchanged.
                resData = phone.sendSmartCardRilRequest(SMARTCARD_CMD_GET_ATR, OutBuffer.array(), atr);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "getATR: RemoteException");
        }
        Log.d(LOG_TAG, "returnVal=[" + resData + "]");
        return resData;
    }

    @Override
    public int getChannel() throws RemoteException {
        Log.d(LOG_TAG, "SMARTCARD_CMD_GET_CHANNEL");

        int resData = -100;
        byte[] returnData = new byte[8]; 

        ByteBuffer OutBuffer = ByteBuffer.allocate(8);
        OutBuffer.order(ByteOrder.nativeOrder());
        OutBuffer.putInt(10);
        OutBuffer.putInt(11);


        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            
            if (phone != null) {
                // The channel is carried by the return code. returnData is not read afterwards.
                resData = phone.sendSmartCardRilRequest(SMARTCARD_CMD_GET_CHANNEL, OutBuffer.array(), returnData);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "disconnect: RemoteException");
        }
        Log.d(LOG_TAG, "returnVal=[" + resData + "]");
        return resData;
    }
}
