package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IMobileCardService extends IInterface {

    abstract class Stub extends Binder implements IMobileCardService {

        // Unpacks each incoming call, invokes the matching service method and writes its result back.
        // Out byte arrays arrive as a length only; a negative length stands for null.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.ixdedor.mobilecard.aidl.IMobileCardService";
            switch (code) {
                case 1: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    getNMInstance(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    UsimInfo _result = getUsimInfo(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(descriptor);
                    String _result = getAPIVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    setLogLevel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 5:
                    data.enforceInterface(descriptor);
                    releaseNMInstance();
                    reply.writeNoException();
                    return true;
                case 6: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    String _result = getNMCardAppletVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 7: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getNMGPINretryCount(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 8: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = getNMLPINretryCount(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 9: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = getNMATC(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 10: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getNMSlotCount(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 11: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    byte[] _result = getNMSignImage(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 12: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getNMCardLifeCycle(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 13: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    UserData _result = getNMUserData(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 14: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    List<MembershipInfo> _result = getNMMembershipInfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 15: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    List<MembershipInfo> _arg1 = data.createTypedArrayList(MembershipInfo.CREATOR);
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = setNMMembershipInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 16: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    updateNMPPSE(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 17: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    updatePPSE(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 18: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = verifyNMGPIN(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 19: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = verifyNMLPIN(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 20: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = changeNMGPIN(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 21: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _result = changeNMLPIN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 22: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = blockNMSlot(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 23: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = unblockNMSlot(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 24: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = deleteNMSlot(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 25: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = setNMMainCard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 26: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    List<DirInfo> _result = getNMCardDir(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 27: {
                    data.enforceInterface(descriptor);
                    float _arg0 = data.readFloat();
                    float _arg1 = data.readFloat();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    byte[] _result = getNMDefaultCardImage(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 28: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    SlotCardInfo _result = getNMSlotCardInfo(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 29: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    registerNMCustInfoToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 30: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestNM2ndPersoToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 31: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    requestAuthUserToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 32: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    setNMGPIN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 33: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _result = setNMSignImage(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 34: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<CardProductInfo> _arg2 = data.createTypedArrayList(CardProductInfo.CREATOR);
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    applicateNMReissueCardToTSM(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 35: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestReissueCardListToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 36: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    requestSaveAuthResultToTSM(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 37: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    List<PersoCardInfo> _result = getPersoCardList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 38: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    GPINHash _result = verifyNMGPINForHash(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 39: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    int _result = persoNMSlotInfo(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 40: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    float _arg3 = data.readFloat();
                    float _arg4 = data.readFloat();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    getCardImage(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 41: {
                    data.enforceInterface(descriptor);
                    GPINHash _arg0 = data.readInt() != 0 ? GPINHash.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    setNMLPIN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 42: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestNMConvertCardListToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 43: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    byte _result = applicateNMConvertCardToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 44: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    byte _result = applicateNMNewCardToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 45: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    PDOLData _arg1 = data.readInt() != 0 ? PDOLData.CREATOR.createFromParcel(data) : null;
                    byte _arg2 = data.readByte();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    String _result = initNMCardInfoForPayOnline(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 46: {
                    data.enforceInterface(descriptor);
                    CDOL1Data _arg0 = data.readInt() != 0 ? CDOL1Data.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    String _result = requestNMPayOnline(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 47: {
                    data.enforceInterface(descriptor);
                    CDOL2Data _arg0 = data.readInt() != 0 ? CDOL2Data.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    String _result = getNMFinalAuthFromCard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 48: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestPrivateCardListToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 49: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestBRIssueCardListToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 50: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    persoBRCardInfo(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 51: {
                    data.enforceInterface(descriptor);
                    List<String> _arg0 = data.createStringArrayList();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getBRCardInfoToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 52: {
                    data.enforceInterface(descriptor);
                    List<CardImageInfo> _arg0 = data.createTypedArrayList(CardImageInfo.CREATOR);
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getCardImages(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 53: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    getBrInstance(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 54:
                    data.enforceInterface(descriptor);
                    releaseBrInstance();
                    reply.writeNoException();
                    return true;
                case 55: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    List<DirEntry> _result = readPPSE(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 56: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    CardProductInfo _result = getBrCardProductInfoToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 57: {
                    data.enforceInterface(descriptor);
                    List<String> _arg0 = data.createStringArrayList();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    List<BrCardInfo> _result = getBrCreditInfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 58: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getNMCardDirDefault(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 59: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    releaseNMMainCard(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 60: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _result = selectNMSlotForPay(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 61: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    getBenefitInfo(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 62: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestResidentID(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 63: {
                    data.enforceInterface(descriptor);
                    IServiceCallback _arg0 = IServiceCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = registerCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 64: {
                    data.enforceInterface(descriptor);
                    IServiceCallback _arg0 = IServiceCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = unregisterCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 65: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    byte _result = applicateNMConvertCardToTSMAgree(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 66: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    byte _result = applicateNMNewCardToTSMAgree(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 67: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    List<DirEntry> _result = readPPSEMb(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 68:
                    data.enforceInterface(descriptor);
                    resetSecureChannel();
                    reply.writeNoException();
                    return true;
                case 69: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    getNMInstanceMb(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 70: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    selectMainPPSE(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 71: {
                    data.enforceInterface(descriptor);
                    boolean _result = isReadyService();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 72: {
                    data.enforceInterface(descriptor);
                    String _result = getMnoFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 73: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestBRIssueCardListMbToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 74: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestBRCardListToTSM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 75: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestFirstIssuance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 76: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    boolean _result = requestKTFFirstIssuance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 77: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    boolean _result = requestSKTFirstIssuance(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 78: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestLGTFirstIssuance(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 79: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    boolean _result = requestLGTSecondIssuance(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 80: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestLGTSetMaincard(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 81: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    setSecurityKeyboard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 82: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    int _result = persoNMSlotInfoToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                case 83: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    byte _result = applicateNMConvertCardToTSMAgreeMobileBrndClss(_arg0, _arg1, _arg2, _arg3, _arg4,
                            _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                case 84: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    byte _result = applicateNMNewCardToTSMAgreeMobileBrndClss(_arg0, _arg1, _arg2, _arg3, _arg4,
                            _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                case 85: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    requestUserAgreeSeqInfoToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 86: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<CardProductInfo> _arg2 = data.createTypedArrayList(CardProductInfo.CREATOR);
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    applicateNMReissueCardToTSMAgree(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 87: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<CardProductInfo> _arg2 = data.createTypedArrayList(CardProductInfo.CREATOR);
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    applicateNMReissueCardToTSMAgreeMobileBrndClss(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 88: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    int _arg9_length = data.readInt();
                    byte[] _arg9 = _arg9_length < 0 ? null : new byte[_arg9_length];
                    byte _result = applicateNMConvertNewCardToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6,
                            _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg9);
                    return true;
                }
                case 89: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestNMConvertCardAffiFirmNoListToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 90: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    requestPrepaidCardBalanceInquiryToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 91: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    requestPrepaidCardHistoryToTSM(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 92: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6_length = data.readInt();
                    byte[] _arg6 = _arg6_length < 0 ? null : new byte[_arg6_length];
                    requestSMSAuthToTSM(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeByteArray(_arg6);
                    return true;
                }
                case 93: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestSignImageRegisterToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 94: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    requestMobilesMemberShipIssueStateToTSM(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case 95: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestMemberShipPointsInquiryToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 96: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    List<MembershipInfo> _arg1 = data.createTypedArrayList(MembershipInfo.CREATOR);
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4 = data.readInt();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    int _result = setNMMembershipInfoType(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 97: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    updatePPSEEx(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 98: {
                    data.enforceInterface(descriptor);
                    int _result = deleteBRCardBasicDir();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 99: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    setBRLPIN(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 100: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    List<MemberShipIssueStateInfo> _arg1 = data.createTypedArrayList(MemberShipIssueStateInfo.CREATOR);
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestMemberShipIssueStateToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 101: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    PDOLData _arg1 = data.readInt() != 0 ? PDOLData.CREATOR.createFromParcel(data) : null;
                    byte _arg2 = data.readByte();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    String _result = initBRCardInfoForPayOnline(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case 102: {
                    data.enforceInterface(descriptor);
                    CDOL1Data _arg0 = data.readInt() != 0 ? CDOL1Data.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    String _result = requestBRPayOnline(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 103: {
                    data.enforceInterface(descriptor);
                    PrepaidValidCardInfo _arg0 = data.readInt() != 0
                            ? PrepaidValidCardInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestPrepaidCardValid(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 104: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestTotalWorkList(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 105: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    getTotalCardList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 106: {
                    data.enforceInterface(descriptor);
                    SyncChangeHistory _arg0 = data.readInt() != 0
                            ? SyncChangeHistory.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    requestSyncChangeHistory(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 107: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    int _result = getSyncDataBaseInfo(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 108: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestNMConvertReissueCardListToTSM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 109: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = data.readInt() != 0;
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4 = data.readInt();
                    int _arg5_length = data.readInt();
                    byte[] _arg5 = _arg5_length < 0 ? null : new byte[_arg5_length];
                    boolean _result = getInstance(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeByteArray(_arg5);
                    return true;
                }
                case 110:
                    data.enforceInterface(descriptor);
                    releaseInstance();
                    reply.writeNoException();
                    return true;
                case 111: {
                    data.enforceInterface(descriptor);
                    boolean _result = initializeDB();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 112: {
                    data.enforceInterface(descriptor);
                    PersoNMSlotInfo _arg0 = data.readInt() != 0
                            ? PersoNMSlotInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int _result = persoNMSlotInfoToTSMAuth(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 113:
                    data.enforceInterface(descriptor);
                    syncChipInfo();
                    reply.writeNoException();
                    return true;
                case 114: {
                    data.enforceInterface(descriptor);
                    APIApplicateCardInfo _arg0 = data.readInt() != 0
                            ? APIApplicateCardInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    byte _result = requestApplicateCardToTSM(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByte(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case 115: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    requestMobileCardService(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 116: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    requestOnlineInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case 117: {
                    data.enforceInterface(descriptor);
                    int _arg0_length = data.readInt();
                    byte[] _arg0 = _arg0_length < 0 ? null : new byte[_arg0_length];
                    requestSKTauth(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case 118: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = _arg4_length < 0 ? null : new byte[_arg4_length];
                    registerNMCustInfoFromCardInfo(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
