package com.priralio.smartcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the "smartcard" system service (UICC access).
 */
public interface ISmartCard extends IInterface {

    int connect() throws RemoteException;

    int disconnect() throws RemoteException;

    int exchangeAPDU(byte[] txData, byte[] rxData) throws RemoteException;

    int getATR(byte[] atr) throws RemoteException;

    int getChannel() throws RemoteException;

    abstract class Stub extends Binder implements ISmartCard {
        private static final String DESCRIPTOR = "com.priralio.smartcard.ISmartCard";
        static final int TRANSACTION_connect = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_exchangeAPDU = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getATR = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getChannel = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISmartCard) {
                return (ISmartCard) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= TRANSACTION_connect && code <= TRANSACTION_getChannel) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
            case TRANSACTION_connect:
                reply.writeNoException();
                reply.writeInt(connect());
                return true;
            case TRANSACTION_disconnect:
                reply.writeNoException();
                reply.writeInt(disconnect());
                return true;
            case TRANSACTION_exchangeAPDU: {
                byte[] tx = data.createByteArray();
                byte[] rx = new byte[data.readInt()];
                int result = exchangeAPDU(tx, rx);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeByteArray(rx);
                return true;
            }
            case TRANSACTION_getATR: {
                byte[] atr = new byte[data.readInt()];
                int result = getATR(atr);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeByteArray(atr);
                return true;
            }
            case TRANSACTION_getChannel:
                reply.writeNoException();
                reply.writeInt(getChannel());
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISmartCard {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private int call(int code, byte[] in, byte[] out) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (in != null) {
                        data.writeByteArray(in);
                    }
                    if (out != null) {
                        data.writeInt(out.length);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    if (out != null) {
                        reply.readByteArray(out);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int connect() throws RemoteException {
                return call(TRANSACTION_connect, null, null);
            }

            @Override
            public int disconnect() throws RemoteException {
                return call(TRANSACTION_disconnect, null, null);
            }

            @Override
            public int exchangeAPDU(byte[] txData, byte[] rxData) throws RemoteException {
                return call(TRANSACTION_exchangeAPDU, txData, rxData);
            }

            @Override
            public int getATR(byte[] atr) throws RemoteException {
                return call(TRANSACTION_getATR, null, atr);
            }

            @Override
            public int getChannel() throws RemoteException {
                return call(TRANSACTION_getChannel, null, null);
            }
        }
    }
}
