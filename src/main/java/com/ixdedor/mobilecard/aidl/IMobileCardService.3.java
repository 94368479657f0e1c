package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the card service. Each call is a blocking transaction whose code, argument
 * order and reply order must match the receiving side exactly. A mismatch still compiles but
 * misreads the parcel at run time.
 */
public interface IMobileCardService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMobileCardService
    {
        /** Client-side proxy: marshals each call into a Parcel and sends it over the binder. */
        private static class Proxy implements IMobileCardService
        {
            /**
             * Remote binder handed in by the caller. Every call goes through it, and asBinder()
             * returns it unchanged.
             */
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
            	mRemote = remote;
            }
            
            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * Must equal the token written at the start of every request, because the receiving
             * side checks it before reading any argument.
             */
            public String getInterfaceDescriptor()
            {
                return "com.ixdedor.mobilecard.aidl.IMobileCardService";
            }

            /**
             * The byte[] parameter is output only. Only its length crosses the binder, and the
             * reply is copied back into the caller's array.
             */
            @Override
            public void getNMInstance(boolean isReleaseMode, String strPackageName, String strAuthKey, int intSEType, byte[] cResponseBuff) throws RemoteException 
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
	                _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
	                // The flag travels as an int: 1 for true, 0 for false.
	                _data.writeInt((isReleaseMode ? 1 : 0));
	                _data.writeString(strPackageName);
	                _data.writeString(strAuthKey);
	                _data.writeInt(intSEType);
	                // Sends the capacity of the output buffer, or -1 for null, so the service can
	                // size its reply. The buffer's content is never sent. For example, a 256-byte
	                // buffer sends 256.
	                if(cResponseBuff == null) 
	                	_data.writeInt(-1);
	                else 
	                	_data.writeInt(cResponseBuff.length);
	                
	                // Flags 0 make this a two-way call that blocks until the reply arrives. Each
	                // method below uses its own fixed code from 1 to 26, and renumbering any of
	                // them breaks compatibility with the service.
	                mRemote.transact(1, _data, _reply, 0);
	                // Must be the first read of every reply. It rethrows an exception reported by
	                // the service, so nothing after it is read in that case.
	                _reply.readException();
	                // Copies the returned bytes into the caller's array. Parcel.readByteArray
	                // throws if the returned length differs from this array's length, so the
	                // buffer must keep the size that was sent above.
	                _reply.readByteArray(cResponseBuff);
                } finally {
	            	// Runs even when transact or readException throws, and returns both parcels to
	            	// the pool. Neither parcel may be used after this point.
	            	_reply.recycle();
	            	_data.recycle();
	            }
            }

            /**
             * Returns null when the service reports no USIM info. The response buffer is read back
             * in either case.
             */
            @Override
            public UsimInfo getUsimInfo(byte[] cResponseBuff) throws RemoteException 
            {
            	Parcel _data = Parcel.obtain();
            	Parcel _reply = Parcel.obtain();
				UsimInfo _result;
				
			    try {
				    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
				    if(cResponseBuff == null) 
                    	_data.writeInt(-1);
                    else 
                    	_data.writeInt(cResponseBuff.length);
				    mRemote.transact(2, _data, _reply, 0);
				    _reply.readException();
				    // A leading int marks presence: 0 means null, and any other value means a
				    // UsimInfo follows in the reply.
				    if(0 != _reply.readInt()) {
				    	_result = UsimInfo.CREATOR.createFromParcel(_reply);
				    } else {
				    	_result = null;
				    }
				    
				    // Read only after the result, because the reply carries the return value
				    // before the output arrays.
				    _reply.readByteArray(cResponseBuff);
			    } finally {
				    _reply.recycle();
				    _data.recycle();
			    }
			    return _result;
            }

            @Override
            public String getAPIVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The string comes back exactly as the service wrote it, so it may be null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Carries only the level. There is no output buffer, and nothing is read back after
             * the exception check.
             */
            @Override
            public void setLogLevel(int logLevel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(logLevel);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the interface token and reads back only the exception status.
             */
            @Override
            public void releaseNMInstance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The version string is read before the buffer contents, in the same order the service
             * writes them.
             */
            @Override
            public String getNMCardAppletVersion(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getNMGPINretryCount(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The slot number goes before the buffer length. Swapping the two writes would make
             * the service read the length as the slot.
             */
            @Override
            public int getNMLPINretryCount(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getNMATC(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getNMSlotCount(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getNMSignImage(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    // createByteArray allocates a new array for the return value. By contrast,
                    // readByteArray below fills the caller's array in place and needs a matching
                    // length.
                    _result = _reply.createByteArray();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getNMCardLifeCycle(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public UserData getNMUserData(byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                UserData _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    // Same presence flag as in getUsimInfo: 0 means no UserData, and the object is
                    // read only when the flag is set.
                    if(0 != _reply.readInt()) 
                    {
                        _result = UserData.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Both arrays are output buffers. Their lengths are sent in parameter order, and their
             * contents are read back in that same order, after the list.
             */
            @Override
            public List<MembershipInfo> getNMMembershipInfo(byte[] intMaxCount, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<MembershipInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    if(intMaxCount == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(intMaxCount.length);
                    }
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds the list from entries written by the service. createTypedArrayList
                    // yields null if the service wrote a count of -1.
                    _result = _reply.createTypedArrayList(MembershipInfo.CREATOR);
                    _reply.readByteArray(intMaxCount);
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The membership list is input only. It is never read back, so changes made on the
             * service side do not reach the caller's list.
             */
            @Override
            public int setNMMembershipInfo(String strGPIN,List<MembershipInfo> cMembershipInfo, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strGPIN);
                    // Writes the element count followed by each element. A null list is sent as a
                    // count of -1 with no elements.
                    _data.writeTypedList(cMembershipInfo);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    }
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // Only the response buffer is returned with the result. The list sent above is
                    // not part of the reply.
                    _reply.readByteArray(cResponseBuff);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateNMPPSE(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    mRemote.transact(16, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePPSE(String strAID, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strAID);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int verifyNMGPIN(String strGPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strGPIN);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(18, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int verifyNMLPIN(String strLPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strLPIN);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(19, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Old and new values are written in that order. Swapping them would silently invert
             * the change on the service side.
             */
            @Override
            public int changeNMGPIN(String strOldGPIN, String strNewGPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeString(strOldGPIN);
                    _data.writeString(strNewGPIN);
                    
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    }
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(20, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Argument order is slot number, old value, new value, then buffer length. The service
             * must read them in exactly this sequence.
             */
            @Override
            public int changeNMLPIN(int intSlotNumber, String strOldLPIN, String strNewLPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strOldLPIN);
                    _data.writeString(strNewLPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(21, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as unblockNMSlot and deleteNMSlot: slot, string, buffer length. Only the
             * transaction code tells these three calls apart.
             */
            @Override
            public int blockNMSlot(int intSlotNumber, String strPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(22, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int unblockNMSlot(int intSlotNumber, String strPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(23, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int deleteNMSlot(int intSlotNumber, String strLPIN, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    _data.writeString(strLPIN);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setNMMainCard(int intSlotNumber, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intSlotNumber);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(cResponseBuff);
                    
                } finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<DirInfo> getNMCardDir(int intCardType, String strIssuerID, byte[] cResponseBuff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<DirInfo> _result;
                try {
                    _data.writeInterfaceToken("com.ixdedor.mobilecard.aidl.IMobileCardService");
                    _data.writeInt(intCardType);
                    _data.writeString(strIssuerID);
                    if(cResponseBuff == null) 
                    {
                        _data.writeInt(-1);
                    } 
                    else 
                    {
                        _data.writeInt(cResponseBuff.length);
                    }
                    
                    mRemote.transact(26, _data, _reply, 0);
                    _reply.readException();
                    // Same list decoding as in getNMMembershipInfo, so a count of -1 from the
                    // service gives a null list.
                    _result = _reply.createTypedArrayList(DirInfo.CREATOR);
                    _reply.readByteArray(cResponseBuff);
                    
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

    }
}
