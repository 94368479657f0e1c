package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the mobile card service. Each method's transaction code, and the order in
 * which its arguments and results are written, must match the remote side exactly.
 */
public interface IMobileCardService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IMobileCardService {

        /**
         * Client-side proxy that packs each call into a Parcel and sends it through mRemote. Every
         * method follows the same steps: write the interface token, write the arguments, call
         * transact, call readException, then read the results.
         */
        private static class Proxy implements IMobileCardService {
            /**
             * Every method sends its transactions through this binder.
             */
            private IBinder mRemote;

            @Override
            public void updatePPSEEx(boolean isType, String strAID, byte[] bResult) throws RemoteException {
                // Both parcels come from the pool and go back in the finally block, including when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token must come first so the receiving side can check that the
                    // call is meant for this interface before it reads any arguments.
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    // Booleans travel as 1 or 0, because the remote side reads them back as an
                    // int.
                    _data.writeInt((isType) ? 1 : 0);
                    _data.writeString(strAID);
                    // Only the length of the out array is sent, not its contents. -1 marks a null
                    // array, so the remote side knows whether to allocate a result buffer and how
                    // large it should be.
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    // The code 97 is this method's slot in the remote dispatch. Flag 0 makes it a
                    // two-way call, so this thread blocks until the reply arrives.
                    mRemote.transact(97, _data, _reply, 0);
                    // The reply starts with an exception header. It must be read before any
                    // result, and it rethrows any exception raised on the remote side here.
                    _reply.readException();
                    // This fills the caller's own array in place. The length in the reply has to
                    // match bResult.length, otherwise Parcel rejects the read.
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int deleteBRCardBasicDir() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    // This call takes no arguments, so the token is the whole request.
                    mRemote.transact(98, _data, _reply, 0);
                    _reply.readException();
                    // This int is the remote method's return value. It is the only payload in the
                    // reply.
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBRLPIN(String strBank, String strCard, String strIDN, String strlpin, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBank);
                    _data.writeString(strCard);
                    _data.writeString(strIDN);
                    _data.writeString(strlpin);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(99, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * nCnt is sent separately from the list, which writes its own size. The two values are
             * never checked against each other here.
             */
            @Override
            public void requestMemberShipIssueStateToTSM(int nCnt, List<MemberShipIssueStateInfo> arrMemberShipIssueStateList,
                                                         byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(nCnt);
                    // writeTypedList writes the element count followed by each element, or -1 for
                    // a null list. The remote side must read it back with the same element type.
                    _data.writeTypedList(arrMemberShipIssueStateList);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(100, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply carries three results in a fixed order: the returned string, then
             * bPayResult, then bResult.
             */
            @Override
            public String initBRCardInfoForPayOnline(String strBrandID, PDOLData gpoResultData,
                                                     byte cvmType, byte[] bPayResult, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrandID);
                    // A Parcelable argument is preceded by a 1 or 0 presence flag, so a null
                    // object is sent as just the 0.
                    if (gpoResultData != null) {
                        _data.writeInt(1);
                        gpoResultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The byte is written as a single value between the parcelable and the array
                    // lengths. Moving it would shift every later field the remote side reads.
                    _data.writeByte(cvmType);
                    // Two out arrays are declared back to back. Their lengths must stay in this
                    // order, because the reply fills them in the same order.
                    if (bPayResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bPayResult.length);
                    }

                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(101, _data, _reply, 0);
                    _reply.readException();
                    // The string result comes before the arrays in the reply. Reading an array
                    // first would consume the wrong field.
                    String _result = _reply.readString();
                    // bPayResult is filled before bResult, which mirrors the order the lengths
                    // were sent in.
                    _reply.readByteArray(bPayResult);
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String requestBRPayOnline(CDOL1Data payInfoData, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (payInfoData != null) {
                        _data.writeInt(1);
                        payInfoData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(102, _data, _reply, 0);
                    _reply.readException();
                    // The returned string precedes the out array in the reply.
                    String _result = _reply.readString();
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestPrepaidCardValid(PrepaidValidCardInfo arrPrepaidCardList, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (arrPrepaidCardList != null) {
                        _data.writeInt(1);
                        arrPrepaidCardList.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(103, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the out array's length is sent. The reply carries nothing but the filled array.
             */
            @Override
            public void requestTotalWorkList(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(104, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getTotalCardList(String strGpin, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strGpin);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(105, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSyncChangeHistory(SyncChangeHistory syncChangeHistory, byte[] bResult)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (syncChangeHistory != null) {
                        _data.writeInt(1);
                        syncChangeHistory.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(106, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The int return value is read before the out array, because the remote side writes
             * them in that order.
             */
            @Override
            public int getSyncDataBaseInfo(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(107, _data, _reply, 0);
                    _reply.readException();
                    // The return value comes first; bResult follows it in the reply.
                    int _result = _reply.readInt();
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestNMConvertReissueCardListToTSM(String strBankAID, String strNum, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBankAID);
                    _data.writeString(strNum);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(108, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getInstance(boolean bIsReleaseMode, String strAID, String strNum, String strTokenType, int nSEType, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt((bIsReleaseMode) ? 1 : 0);
                    _data.writeString(strAID);
                    _data.writeString(strNum);
                    _data.writeString(strTokenType);
                    _data.writeInt(nSEType);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);

                    }
                    mRemote.transact(109, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int is read as true, which matches how the boolean was written
                    // as 1 or 0.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseInstance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(110, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Here the cleanup is split between the success path and the catch block, not placed
             * in a finally. Each path recycles both parcels once, so a change to one path has to
             * be made in the other as well.
             */
            @Override
            public boolean initializeDB() throws RemoteException {
                // The result defaults to false, so only a non-zero reply turns it true.
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(111, _data, _reply, 0);
                    _reply.readException();
                    int _result2 = _reply.readInt();
                    if (_result2 != 0) {
                        _result = true;
                    }
                    _reply.recycle();
                    _data.recycle();
                    return _result;
                }catch(Throwable e) {
                    _reply.recycle();
                    _data.recycle();
                    throw e;
                }
            }

            @Override
            public int persoNMSlotInfoToTSMAuth(PersoNMSlotInfo persoSlotInfo, byte[] issResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (persoSlotInfo != null) {
                        _data.writeInt(1);
                        persoSlotInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (issResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(issResult.length);

                    }
                    mRemote.transact(112, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(issResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncChipInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(113, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte requestApplicateCardToTSM(APIApplicateCardInfo ApplicateCardInfo, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (ApplicateCardInfo != null) {
                        _data.writeInt(1);
                        ApplicateCardInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(114, _data, _reply, 0);
                    _reply.readException();
                    // This single byte is the remote method's return value. bResult follows it.
                    byte _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestMobileCardService(String jsonInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(jsonInfo);
                    mRemote.transact(115, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestOnlineInfo(String strCardNo, String strCardClss, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardNo);
                    _data.writeString(strCardClss);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(116, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSKTauth(byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(117, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerNMCustInfoFromCardInfo(String strCARDNO, String strSPW, String strVLDTERM, String strMBNO, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCARDNO);
                    _data.writeString(strSPW);
                    _data.writeString(strVLDTERM);
                    _data.writeString(strMBNO);
                    if (bResult == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(bResult.length);
                    }
                    mRemote.transact(118, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

}
