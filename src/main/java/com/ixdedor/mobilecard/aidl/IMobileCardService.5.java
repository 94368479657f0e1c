package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/*
 * Client-side proxy methods of the IMobileCardService interface: each one marshals its arguments
 * into a Parcel, sends them over the binder transaction, and reads the results back.
 */
public interface IMobileCardService extends IInterface {

    /**
     * Abstract binder base for IMobileCardService; only its nested client proxy is defined here.
     */
    public static abstract class Stub extends Binder implements IMobileCardService {
        /**
         * Client-side proxy that turns each interface call into one synchronous transaction on
         * mRemote. Every method writes the interface token first, then its arguments in
         * declaration order, and reads the reply in the order the service writes it. Reordering
         * any write or read shifts every later field.
         */
        private static class Proxy implements IMobileCardService {
            /**
             * Binder of the remote service. Every transaction in this class goes through it.
             */
            private IBinder mRemote;

            /**
             * Out-parameter pattern shared by most methods: only the length of bResult is sent,
             * never its contents. The reply carries the array, and the service's bytes are copied
             * back into the caller's array.
             */
            @Override
            public void persoBRCardInfo(String BrandDiv, String BankDiv, String Aid, String AuthSeq, byte[] bResult)
                    throws RemoteException {
                // Both parcels come from the platform pool. The finally block returns them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The descriptor string must equal the one the service side checks. Otherwise
                    // the call is rejected before any argument is read.
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(BrandDiv);
                    _data.writeString(BankDiv);
                    _data.writeString(Aid);
                    _data.writeString(AuthSeq);
                    // A length of -1 stands for a null out-array. A real length lets the service
                    // allocate a buffer of the same size. For example, a 256-byte bResult is sent
                    // as the single int 256, with no payload.
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    // Code 50 selects this method on the service side, so each code here must stay
                    // paired with the same method there. Flag 0 makes the call block until the
                    // reply arrives.
                    mRemote.transact(50, _data, _reply, 0);
                    // Must be the first read. It consumes the exception header and rethrows a
                    // service-side exception here, so later reads never see a failed reply.
                    _reply.readException();
                    // Fills bResult in place. The length in the reply must equal bResult.length,
                    // or Parcel throws instead of copying.
                    _reply.readByteArray(bResult);
                } finally {
                    // Recycled in reverse order of obtaining. A parcel must not be touched after
                    // recycle.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the AID list as a string list. A null list is encoded by Parcel and is not an
             * error on this side.
             */
            @Override
            public void getBRCardInfoToTSM(List<String> aidList, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStringList(aidList);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(51, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The image list travels into the service only. Nothing from the reply is read back
             * into cCardImageInfo.
             */
            @Override
            public void getCardImages(List<CardImageInfo> cCardImageInfo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    // Each CardImageInfo is flattened through its own Parcelable writer. A null
                    // list is marked by Parcel rather than rejected here.
                    _data.writeTypedList(cCardImageInfo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(52, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Booleans have no dedicated slot in this protocol. They go over the wire as int 1 or
             * 0, and the service side must read an int at the same position.
             */
            @Override
            public void getBrInstance(boolean bIsReleaseMode, String bPackageName, String bAuthKey, int intSEType, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(((bIsReleaseMode) ? 1 : 0));
                    _data.writeString(bPackageName);
                    _data.writeString(bAuthKey);
                    _data.writeInt(intSEType);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(53, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Carries no arguments and reads no result beyond the exception header.
             */
            @Override
            public void releaseBrInstance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(54, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply holds the DirEntry list before the out-array, so the list must be read
             * first.
             */
            @Override
            public java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> readPPSE(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(55, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds the list with DirEntry.CREATOR. If the service wrote a null list,
                    // this returns null rather than an empty list.
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.DirEntry.CREATOR);
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns null when the service reports no product info. Even in that case the
             * out-array still follows in the reply.
             */
            @Override
            public com.ixdedor.mobilecard.aidl.CardProductInfo getBrCardProductInfoToTSM(String strAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                com.ixdedor.mobilecard.aidl.CardProductInfo _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(56, _data, _reply, 0);
                    _reply.readException();
                    // A non-zero int marks that a CardProductInfo follows, and zero marks null.
                    // This flag must be consumed before the out-array, whichever branch is taken.
                    if ((0 != _reply.readInt())) {
                        _result = com.ixdedor.mobilecard.aidl.CardProductInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as readPPSE: the typed BrCardInfo list first, then the out-array.
             */
            @Override
            public java.util.List<com.ixdedor.mobilecard.aidl.BrCardInfo> getBrCreditInfo(java.util.List<java.lang.String> lstrAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.ixdedor.mobilecard.aidl.BrCardInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStringList(lstrAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(57, _data, _reply, 0);
                    _reply.readException();
                    // Null if the service wrote a null list.
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.BrCardInfo.CREATOR);
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getNMCardDirDefault(String strIssuerID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strIssuerID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(58, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseNMMainCard(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(59, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The int result sits between the exception header and the out-array in the reply.
             */
            @Override
            public int selectNMSlotForPay(int intType, int intSlotNumber, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intType);
                    _data.writeInt(intSlotNumber);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(60, _data, _reply, 0);
                    _reply.readException();
                    // Must be read before bResult, matching the service's write order.
                    _result = _reply.readInt();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getBenefitInfo(String strCardId, String strBrndClss, String strBankDiv, byte[] intResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardId);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    if (intResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(intResult.length);
                    }
                    mRemote.transact(61, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestResidentID(byte[] intResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (intResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(intResult.length);
                    }
                    mRemote.transact(62, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Hands the service a live binder for the callback. The service can then call back
             * into this process for as long as it holds that reference.
             */
            @Override
            public boolean registerCB(IServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    // A null callback is sent as a null binder rather than raising an error here.
                    // How the service treats it is up to the service.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(63, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int from the service counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unregisterCB(IServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Must pass the same callback object used for registration so that the service
                    // sees the same binder.
                    mRemote.transact(64, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The single-byte result is read right after the exception header and before the
             * out-array.
             */
            @Override
            public byte applicateNMConvertCardToTSMAgree(String strBrndClss, String strCardID,
                                                         String strBankDiv, String strSeq, String isAgree,
                                                         byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(isAgree);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(65, _data, _reply, 0);
                    _reply.readException();
                    // Read with readByte, so the service must write exactly one byte value at this
                    // position.
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same wire layout as applicateNMConvertCardToTSMAgree, differing only in transaction
             * code 66.
             */
            @Override
            public byte applicateNMNewCardToTSMAgree(String strBrndClss, String strCardID,
                                                     String strBankDiv, String strSeq, String isAgree,
                                                     byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(isAgree);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(66, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as readPPSE with mbNo written first. The reply is the DirEntry list
             * followed by the out-array.
             */
            @Override
            public java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> readPPSEMb(String mbNo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.ixdedor.mobilecard.aidl.DirEntry> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(mbNo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(67, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.DirEntry.CREATOR);
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Argument-free call. Only a service-side exception can come back.
             */
            @Override
            public void resetSecureChannel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(68, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same argument order as getBrInstance, with mbNo inserted after intSEType. The
             * service must read the fields in this exact sequence.
             */
            @Override
            public void getNMInstanceMb(boolean bIsReleaseMode, String bPackageName, String bAuthKey,
                                        int intSEType, String mbNo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(((bIsReleaseMode) ? 1 : 0));
                    _data.writeString(bPackageName);
                    _data.writeString(bAuthKey);
                    _data.writeInt(intSEType);
                    _data.writeString(mbNo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(69, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selectMainPPSE(String strAID, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAID);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(70, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Any non-zero int in the reply is taken as ready.
             */
            @Override
            public boolean isReadyService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(71, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Reads a single string result, which may be null if the service wrote a null string.
             */
            @Override
            public String getMnoFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(72, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestBRIssueCardListMbToTSM(String mbNo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(mbNo);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(73, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBRCardListToTSM(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(74, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the AID before the release flag. The service reads the fields in that order.
             */
            @Override
            public void requestFirstIssuance(String _cardAid, boolean _release, byte[] intResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_cardAid);
                    // Boolean encoded as int 1 or 0, as in the other methods.
                    _data.writeInt(((_release)?(1):(0)));
                    if (intResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(intResult.length);
                    }
                    mRemote.transact(75, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
