package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/*
 * The Stub base class and its private Proxy, which marshal calls over Binder for a
 * group of card issuance, membership and signature request methods.
 */
public interface IMobileCardService extends IInterface {

	/**
	 * Binder base for this service; the Proxy inside it is the client-side half that turns each
	 * interface call into one transaction.
	 */
	public static abstract class Stub extends Binder implements IMobileCardService {
        /**
         * Every method here follows one layout: the interface token, the in-arguments in
         * declaration order, then the length of the out-array (-1 for null). The call is then
         * sent, and the reply is read as the exception status, then the return value if any, then
         * the out-array contents. The receiving side reads in the same order, so reordering,
         * adding or dropping a write on only one side shifts every later field.
         */
        private static class Proxy implements IMobileCardService {
            /**
             * Every transact() below goes through this binder, so it must be set before any method
             * is called.
             */
            private IBinder mRemote;

            /**
             * The caller owns intResult and must size it in advance. Only its length travels to
             * the remote side; its contents are not sent. The remote side fills an array of that
             * length, and readByteArray copies the reply into this same array.
             */
            @Override
            public boolean requestKTFFirstIssuance(String _strAID, boolean _release,
                    byte[] intResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try
                {
                    // Sent first so the receiving side can check that the caller is talking to
                    // this interface before it reads any arguments.
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_strAID);
                    // Parcel has no boolean writer here, so true goes as 1 and false as 0; the
                    // reply result is decoded the same way, with any nonzero value meaning true.
                    _data.writeInt(((_release)?(1):(0)));
                    // The length, not the array, is the contract for the out-buffer. For example,
                    // a 16-byte array sends 16, and the reply must carry exactly 16 bytes back.
                    // Parcel.readByteArray(byte[]) throws if the returned length differs from the
                    // caller's array length.
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    // Each method has its own transaction code, 76 through 96 in this class, which
                    // must match the code the receiving side dispatches on. Flags 0 makes this a
                    // blocking two-way call that waits for _reply.
                    mRemote.transact(76, _data, _reply, 0);
                    // Rethrows an exception reported by the remote side. If one comes back,
                    // neither the result nor intResult is read, so the caller's array keeps its
                    // old contents.
                    _reply.readException();
                    // The result is read before the array because that is the order the reply was
                    // written in.
                    _result = (0!=_reply.readInt());
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // always handed back. Neither parcel may be touched after this point.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Same wire layout as the previous method, differing only in transaction code 77.
             */
            @Override
            public boolean requestSKTFirstIssuance(String _strAID, boolean _release,
                    byte[] intResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_strAID);
                    _data.writeInt(((_release)?(1):(0)));
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(77, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			/**
			 * There is no return value, so the reply carries only the exception status and the
			 * out-array.
			 */
			@Override
			public void requestLGTFirstIssuance(String _strAID, byte[] intResult)
					throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(_strAID);
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(78, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                
			}
			
            /**
             * There is no boolean argument, so the out-array length follows the AID directly; the
             * reply still carries a boolean result before the array.
             */
            @Override
            public boolean requestLGTSecondIssuance(String _strAID, byte[] intResult)
            		throws android.os.RemoteException {
           		Parcel _data = Parcel.obtain();
           		Parcel _reply = Parcel.obtain();
           		boolean _result;
           		try {
           			_data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
           			_data.writeString(_strAID);
           			if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
           			mRemote.transact(79, _data, _reply, 0);
           			_reply.readException();
           			_result = (0!=_reply.readInt());
           			_reply.readByteArray(intResult);
           		}
           		finally {
           			_reply.recycle();
           			_data.recycle();
           		}
           		
           		return _result;
            }

			/**
			 * The only argument is the out-buffer, so the request holds just the token and its
			 * length.
			 */
			@Override
			public void requestLGTSetMaincard(byte[] intResult)
					throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if (intResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(intResult.length);
                    
                    mRemote.transact(80, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(intResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                
			}
			
			/**
			 * The keyboard type string is the only in-argument; the result comes back through
			 * intResult only.
			 */
			@Override
            public void setSecurityKeyboard(String _keyboardType, byte[] intResult)
					throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                	_data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                	_data.writeString(_keyboardType);
                	if (intResult==null) 
                		_data.writeInt(-1);
                	else 
                		_data.writeInt(intResult.length);
                
                	mRemote.transact(81, _data, _reply, 0);
                	_reply.readException();
                	_reply.readByteArray(intResult);
                }
                finally {
                	_reply.recycle();
                	_data.recycle();
                }
			}

			/**
			 * The int argument sits between the third and fourth strings, and the receiving side
			 * must read it at that same position.
			 */
			@Override
			public int persoNMSlotInfoToTSM(String strCardId, String strBrndClss, String strBankDiv, int intType, String strGPIN, String strAgree, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strCardId);
                    _data.writeString(strBrndClss);
                    _data.writeString(strBankDiv);
                    _data.writeInt(intType);
                    _data.writeString(strGPIN);
                    _data.writeString(strAgree);
                    if (bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(82, _data, _reply, 0);
                    _reply.readException();
                    // Unlike the boolean methods, this status int is returned as-is, with no
                    // conversion.
                    _result = _reply.readInt();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			/**
			 * The result is a single byte read with readByte, so the remote side must write
			 * exactly one byte, not an int, ahead of the array.
			 */
			@Override
            public byte applicateNMConvertCardToTSMAgreeMobileBrndClss(String strBrndClss, String strCardID, String strBankDiv, String strSeq, String strMobileBrndClss, String strAgree, byte[] bResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(strMobileBrndClss);
                    _data.writeString(strAgree);
                    if (bResult==null)
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(83, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			/**
			 * Same argument order as the convert variant above, but sent as transaction 84.
			 */
			@Override
            public byte applicateNMNewCardToTSMAgreeMobileBrndClss(String strBrndClss, String strCardID, String strBankDiv, String strSeq, String strMobileBrndClss, String strAgree, byte[] bResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strBrndClss);
                    _data.writeString(strCardID);
                    _data.writeString(strBankDiv);
                    _data.writeString(strSeq);
                    _data.writeString(strMobileBrndClss);
                    _data.writeString(strAgree);
                    if (bResult==null)
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(84, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

			/**
			 * Five strings and then the out-buffer length; there is no return value.
			 */
			@Override
			public void requestUserAgreeSeqInfoToTSM(String strBrandDiv,
					                                 String strBankDiv,
					                                 String strAid,
					                                 String strSeq,
					                                 String strAgree,
					                                 byte[] bResult)
					throws android.os.RemoteException {
				
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
					_data.writeString(strBrandDiv);
					_data.writeString(strBankDiv);
					_data.writeString(strAid);
					_data.writeString(strSeq);
					_data.writeString(strAgree);
					if (bResult==null) {
						_data.writeInt(-1);
					}
					else {
						_data.writeInt(bResult.length);
					}
					mRemote.transact(85, _data, _reply, 0);
					_reply.readException();				
					_reply.readByteArray(bResult);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The card count is sent as its own int, separate from the list. writeTypedList writes
			 * its own element count, so the two values can differ and nothing here checks them
			 * against each other.
			 */
			@Override
			public void applicateNMReissueCardToTSMAgree(String strAuthSeq, int intCardListCount, List<CardProductInfo>cCardProducInfo, String strAgree, byte[] bResult) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAuthSeq);
                    _data.writeInt(intCardListCount);
                    // A null list is written as a -1 count. Each element is written through its
                    // own Parcelable writer, so CardProductInfo's writer and reader must stay in
                    // step with each other.
                    _data.writeTypedList(cCardProducInfo);
                    _data.writeString(strAgree);
                    if(bResult==null)
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(bResult.length);
                    
                    mRemote.transact(86, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
			/**
			 * This is the reissue call above with the mobile brand class string inserted after the
			 * list, sent as transaction 87.
			 */
			@Override
			 public void applicateNMReissueCardToTSMAgreeMobileBrndClss(String strAuthSeq, int intCardListCount, List<CardProductInfo>cCardProducInfo, String strMobileBrndClss, String strAgree, byte[] bResult) throws android.os.RemoteException {
			      Parcel _data = Parcel.obtain();
			      Parcel _reply = Parcel.obtain();
			      try
			      {
			          _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
			          _data.writeString(strAuthSeq);
			          _data.writeInt(intCardListCount);
			          _data.writeTypedList(cCardProducInfo);
			          _data.writeString(strMobileBrndClss);
			          _data.writeString(strAgree);
			          if(bResult==null)
			          	_data.writeInt(-1);
			          else	
			          	_data.writeInt(bResult.length);
			            
			          mRemote.transact(87, _data, _reply, 0);
			          _reply.readException();
			          _reply.readByteArray(bResult);
			      }
			      finally
			      {
			          _reply.recycle();
			          _data.recycle();
			      }
			 }

			/**
			 * Nine strings in a fixed order precede the out-buffer length. Swapping two same-typed
			 * arguments would not fail at compile time, only produce wrong data on the far side.
			 */
			@Override
			public byte applicateNMConvertNewCardToTSM(String _strApplyDiv,
					String _strBrndclss, String _strCardID, String _strBankDiv,
					String _strSeq, String _strMobileBrndClss, String _strAgree,
					String _strCardType, String _strCardNo, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strApplyDiv);
                    _data.writeString(_strBrndclss);
                    _data.writeString(_strCardID);
                    _data.writeString(_strBankDiv);
                    _data.writeString(_strSeq);
                    _data.writeString(_strMobileBrndClss);
                    _data.writeString(_strAgree);
                    _data.writeString(_strCardType);
                    _data.writeString(_strCardNo);
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);
                    
                    mRemote.transact(88, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			/**
			 * Two strings and the out-buffer length; the reply is exception status plus array.
			 */
			@Override
			public void requestNMConvertCardAffiFirmNoListToTSM(String _strCardType, String _strAffiFirmNo, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strCardType);
                    _data.writeString(_strAffiFirmNo);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(89, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * The four strings are sent in the order membership number, card number, CVC, validity
			 * date, which must match the reading order on the far side.
			 */
			@Override
			public void requestPrepaidCardBalanceInquiryToTSM(String _strMemberShipNo, String _strCardNo, String _strCvc, String _strValidDate, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strMemberShipNo);
                    _data.writeString(_strCardNo);
                    _data.writeString(_strCvc);
                    _data.writeString(_strValidDate);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(90, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * The field order here differs from the balance inquiry: card number comes before the
			 * membership code.
			 */
			@Override
			public void requestPrepaidCardHistoryToTSM(String _strPrepaidCardCardNo, String _strMemberShipCode, String _strCvc, String _strValidDate, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strPrepaidCardCardNo);
                    _data.writeString(_strMemberShipCode);
                    _data.writeString(_strCvc);
                    _data.writeString(_strValidDate);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(91, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Six strings precede the out-buffer length, and the last two are the response and
			 * auth sequence values.
			 */
			@Override
			public void requestSMSAuthToTSM(String _strSMSAuthReqType,
					String _strSMSAuthMnoFlag, String _strSMSAuthHpNo,
					String _strSMSAuthNo, String _smsResponseSEQ, String _smsAuthSeqNo, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strSMSAuthReqType);
                    _data.writeString(_strSMSAuthMnoFlag);
                    _data.writeString(_strSMSAuthHpNo);
                    _data.writeString(_strSMSAuthNo);
                    _data.writeString(_smsResponseSEQ);
                    _data.writeString(_smsAuthSeqNo);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(92, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Both a size int and the image array itself are sent. writeByteArray carries the
			 * array's own length, so the size argument is extra data and is not checked against it
			 * here.
			 */
			@Override
			public void requestSignImageRegisterToTSM(int _nSignImageSize,
					byte[] _bSignImage, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeInt(_nSignImageSize);
                    // Unlike the out-buffers, this array's contents travel to the remote side. A
                    // null array is written as length -1.
                    _data.writeByteArray(_bSignImage);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(93, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Three strings and then the out-buffer length.
			 */
			@Override
			public void requestMobilesMemberShipIssueStateToTSM(
					String _strMemberShipCode,
					String _strMemberShipCardNumber, String _strIssueState,
					byte[] _bResult) throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strMemberShipCode);
                    _data.writeString(_strMemberShipCardNumber);
                    _data.writeString(_strIssueState);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(94, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * Card number comes before the membership code, which is the opposite of the
			 * issue-state call above.
			 */
			@Override
			public void requestMemberShipPointsInquiryToTSM(
					String _strCardNo, String _strMemberShipCode,
					byte[] _bResult) throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strCardNo);
                    _data.writeString(_strMemberShipCode);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(95, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			/**
			 * A typed list of MembershipInfo sits between the first string and the two following
			 * strings. The int type is the last in-argument, ahead of the out-buffer length.
			 */
			@Override
			public int setNMMembershipInfoType(String _strGPIN,
					List<MembershipInfo> _listMembershipInfo, String _strTemp1,
					String _strTemp2, int _nType, byte[] _bResult)
					throws android.os.RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try                
                {                    
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    _data.writeString(_strGPIN);
                    _data.writeTypedList(_listMembershipInfo);
                    _data.writeString(_strTemp1);
                    _data.writeString(_strTemp2);
                    _data.writeInt(_nType);
                    
                    if (_bResult==null)
                    	_data.writeInt(-1);
                    else
                    	_data.writeInt(_bResult.length);

                    mRemote.transact(96, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read before the array, which matches the reply layout used
                    // by the other value-returning methods.
                    _result = _reply.readInt();
                    _reply.readByteArray(_bResult);
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

 
        }
    }
}
