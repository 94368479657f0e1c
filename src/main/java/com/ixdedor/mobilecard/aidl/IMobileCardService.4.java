package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the mobile card service. The proxy marshals calls for
 * the card, PIN, signing, issuing and payment operations.
 */
public interface IMobileCardService extends IInterface{
	/**
	 * Client-side half of the binder. Only the nested Proxy is present here; the transaction codes
	 * it sends must line up with the codes the receiving side dispatches on.
	 */
	public abstract static class Stub extends Binder implements IMobileCardService 
	{
        /**
         * Marshals each call into a Parcel and sends it through mRemote. Every byte[] parameter
         * named strResult, strOut or intResult (and cardCVM) is an out buffer. Only its length
         * goes out. After the call the service's bytes are copied back into the caller's own
         * array, so the caller must size that array before calling.
         */
        private static class Proxy implements com.ixdedor.mobilecard.aidl.IMobileCardService
        {
            private android.os.IBinder mRemote;

            public byte[] getNMDefaultCardImage(float intWidth, float intHeight, byte[] strResult) throws RemoteException
            {
                // Both parcels come from the shared pool. The finally block returns them even when
                // transact or readException throws, and every value the method returns is read out
                // before that.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                   
                    // The token must equal the descriptor the service checks, or the call is
                    // rejected. Every method in this proxy writes the same string first.
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeFloat(intWidth);
                    _data.writeFloat(intHeight);
                    // Out-buffer convention: the length is sent, or -1 for a null buffer, so the
                    // service can size its reply. For example, a 16-byte array sends 16, and the
                    // reply must carry exactly 16 bytes back.
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    // Flags 0 makes this a blocking two-way call, so the reply parcel is filled
                    // before transact returns. Code 27 and the codes in the methods below must not
                    // be renumbered on one side only.
                    mRemote.transact(27, _data, _reply, 0);
                    // This must be the first read: if the service threw, the exception is rethrown
                    // here and nothing after it in the reply is valid.
                    _reply.readException();
                    // The return value is read before the out buffer because the service writes
                    // them in that order. A null array from the service gives a null result.
                    _result = _reply.createByteArray();
                    
                    // Parcel.readByteArray fills the caller's array in place and throws if the
                    // length in the reply differs from strResult.length.
                    _reply.readByteArray(strResult);
                   
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            public SlotCardInfo getNMSlotCardInfo(int intSlotNumber, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                SlotCardInfo _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(28, _data, _reply, 0);
                    _reply.readException();
                    
                    // The service writes a 1 or 0 flag ahead of a nullable parcelable. A 0 flag
                    // means no object follows and the method returns null.
                    if ((0 != _reply.readInt())) {
                        // Everything SlotCardInfo.CREATOR reads from the reply must be consumed
                        // before the out buffer is read. Otherwise the next readByteArray starts
                        // at the wrong offset.
                        _result = com.ixdedor.mobilecard.aidl.SlotCardInfo.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                    
                    _reply.readByteArray(strResult);
                   
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            public void registerNMCustInfoToTSM(String strResidenID, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    // The string is sent as given; a null String is carried as null on the wire.
                    _data.writeString(strResidenID);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(29, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public void requestNM2ndPersoToTSM(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    // No input arguments: the request is only the token plus the out-buffer
                    // length.
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(30, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * The five strings are written in a fixed order that the receiving side reads
             * positionally. Reordering parameters here without changing the service shifts every
             * value by one.
             */
            public void requestAuthUserToTSM(String strBRPoint, String strResidenID,String strAdminPIN, String strMainCardID, String strPassword, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBRPoint);
                    _data.writeString(strResidenID);
                    _data.writeString(strAdminPIN);
                    _data.writeString(strMainCardID);
                    _data.writeString(strPassword);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(31, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * The slot card ID goes first, then the two strings, then the out-buffer length,
             * matching code 32 on the service side.
             */
            public void setNMGPIN(int intSlotCardID, String strGPIN,String strAuthSeq, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotCardID);
                    _data.writeString(strGPIN);
                    _data.writeString(strAuthSeq);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(32, _data, _reply, 0);
                    _reply.readException();
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Returns the service's int result and fills strResult.
             */
            public int setNMSignImage(String strEncGPIN, byte[] bSignImage,int bSignImageSize, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strEncGPIN);
                    // The whole bSignImage array is sent with its own length prefix; a null array
                    // is written as length -1.
                    _data.writeByteArray(bSignImage); 
                    // The size is sent as a separate int exactly as the caller passes it. It is
                    // not derived from bSignImage.length, so the two can disagree.
                    _data.writeInt(bSignImageSize);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(33, _data, _reply, 0);
                    _reply.readException();
                    // The int result precedes the out buffer in the reply.
                    _result = _reply.readInt();
                    _reply.readByteArray(strResult);
                    
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * intCardListCount is sent as its own int, separately from the typed list.
             */
            public void applicateNMReissueCardToTSM(String strAuthSeq, int intCardListCount, java.util.List<CardProductInfo> cCardProducInfo, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAuthSeq);
                    _data.writeInt(intCardListCount);
                    // A typed list is written as its element count followed by each
                    // CardProductInfo, with a per-element null flag. A null list is written as
                    // count -1.
                    _data.writeTypedList(cCardProducInfo);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(34, _data, _reply, 0);
                    _reply.readException();
                    // There is no return value, so the out buffer is the first thing read after
                    // the exception header.
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public void requestReissueCardListToTSM(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(35, _data, _reply, 0);
                    _reply.readException();
                  
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public void requestSaveAuthResultToTSM(String strAuthSeq, int intJobClass, String strCerVal, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAuthSeq);
                    _data.writeInt(intJobClass);
                    _data.writeString(strCerVal);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(36, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public java.util.List<PersoCardInfo> getPersoCardList(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<PersoCardInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    
                    mRemote.transact(37, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds the list from the element count written by the service. A count of
                    // -1 yields a null list rather than an empty one.
                    _result = _reply.createTypedArrayList(com.ixdedor.mobilecard.aidl.PersoCardInfo.CREATOR);
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Returns null when the service reports no GPINHash, using the same 1/0 flag rule as
             * getNMSlotCardInfo.
             */
            public GPINHash verifyNMGPINForHash(String strPanSeq, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                GPINHash _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strPanSeq);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(38, _data, _reply, 0);
                    _reply.readException();
                    
                    if ((0 != _reply.readInt())) {
                        _result = com.ixdedor.mobilecard.aidl.GPINHash.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                    
                    
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Four strings and an int are sent in declaration order. The int result comes back
             * before strResult is filled.
             */
            public int persoNMSlotInfo(String strCardID, String strBrndClss, String strBankDiv, int intType,String strGPIN, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeInt(intType);
                    _data.writeString(strGPIN);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(39, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(strResult);
                    
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * The image bytes arrive only through intResult. The method returns nothing, so
             * intResult must already have the length the service will send back.
             */
            public void getCardImage(String strCardID, String strBrndClss, String strBankDiv,float intWidth, float intHeight, byte[] intResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeFloat(intWidth);
                    _data.writeFloat(intHeight);
                    if(intResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(intResult.length);
                    }
                    mRemote.transact(40, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * The GPINHash goes in first, behind a presence flag, so the service can tell a
             * missing hash from an empty one.
             */
            public void setNMLPIN(GPINHash cGPINHash, int intCardIndex, String strLPIN, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
					// The 1 flag must come before writeToParcel; the service reads the flag to
					// decide whether to unparcel a GPINHash at all.
					if ((cGPINHash != null)) {
                        _data.writeInt(1);
                        cGPINHash.writeToParcel(_data, 0);
						
                    }
                    else {
                        _data.writeInt(0);
                    }
                   
                    // These fields follow whatever GPINHash.writeToParcel wrote. That method and
                    // the service's reader must agree on its layout, or this int is read from the
                    // wrong place.
                    _data.writeInt(intCardIndex);
                    _data.writeString(strLPIN);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(41, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public void requestNMConvertCardListToTSM(String strEncJuminNo, byte[] intResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strEncJuminNo);
                    
                    if(intResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(intResult.length);
                    }
                    mRemote.transact(42, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Returns a single status byte read from the reply before strOut is copied back.
             */
            public byte applicateNMConvertCardToTSM(String strCardID, String strBrndClss, String strBankDiv, String strSeq, byte[] strOut) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    if(strOut == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strOut.length);
                    }
                    mRemote.transact(43, _data, _reply, 0);
                    _reply.readException();
                    // The status byte is read with readByte to match the service writing one byte.
                    _result = _reply.readByte();
                    _reply.readByteArray(strOut);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Same wire layout as applicateNMConvertCardToTSM, told apart only by transaction code
             * 44.
             */
            public byte applicateNMNewCardToTSM(String strCardID, String strBrndClss, String strBankDiv, String strSeq, byte[] strOut) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardID);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    if(strOut == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strOut.length);
                    }
                    mRemote.transact(44, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(strOut);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Carries two out buffers, cardCVM and strResult, plus a string result.
             */
            public String initNMCardInfoForPayOnline(int intCardListCount, PDOLData PDOL, byte terminalCVM, byte[] cardCVM, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intCardListCount);
                    // PDOL is optional and uses the same presence-flag rule as GPINHash above.
                    if ((PDOL != null)) {
                        _data.writeInt(1);
                        PDOL.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // terminalCVM is a single input byte. cardCVM, despite sitting beside it, is
                    // an out buffer and only its length is sent.
                    _data.writeByte(terminalCVM);
                    
                    // The two buffer lengths are sent in parameter order, cardCVM then strResult.
                    // Both must match what the service returns, or the copy-back throws.
                    if(cardCVM == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(cardCVM.length);
                    }
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(45, _data, _reply, 0);
                    _reply.readException();
                    // Reply order is the string result, then cardCVM, then strResult. Swapping the
                    // two reads would copy each buffer's bytes into the other, or throw when their
                    // lengths differ.
                    _result = _reply.readString();
                    _reply.readByteArray(cardCVM);
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * CDOL1Data is optional and flagged the same way. The string result precedes the out
             * buffer.
             */
            public String requestNMPayOnline(CDOL1Data CDOL, byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if ((CDOL != null)) {
                        _data.writeInt(1);
                        CDOL.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(46, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Same shape as requestNMPayOnline but carries CDOL2Data under code 47. Changing
             * either class's parcel layout requires matching changes on the service side.
             */
            public String getNMFinalAuthFromCard(CDOL2Data CDOL, byte[] strOut) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if ((CDOL != null)) {
                        _data.writeInt(1);
                        CDOL.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    if(strOut == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strOut.length);
                    }
                    mRemote.transact(47, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(strOut);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Sends one string under code 48, and the list comes back only through strResult's
             * bytes.
             */
            public void requestPrivateCardListToTSM(String strJuminNo , byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strJuminNo);
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(48, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Only the out-buffer length is sent. The code is 49, the last one used by this proxy.
             */
            public void requestBRIssueCardListToTSM(byte[] strResult) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(strResult == null){
                    	_data.writeInt(-1);
                    }else{
                    	_data.writeInt(strResult.length);
                    }
                    mRemote.transact(49, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(strResult);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        
   
    }

}
