// Stand-in for the AIDL interface of KT's hidden "ktuca" platform service (USIM access for financial applets).
package uca.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUcaService extends IInterface {
	long processData(byte[] regInfo, byte[] appId, byte[] regInfo2, byte[] handle, int[] handleLen) throws RemoteException;

	long openChannel(byte[] handle, byte[] channel, int[] channelLen) throws RemoteException;

	long closeChannel(byte[] handle, byte channel) throws RemoteException;

	long transmit(byte[] handle, byte[] command, int commandLen, byte[] response, int[] responseLen) throws RemoteException;

	long generateKey(byte[] handle, byte[] key, int[] keyLen, int flags, byte[] extra) throws RemoteException;

	long wrapKey(byte[] handle, byte[] out, int[] outLen, int flags, byte[] extra) throws RemoteException;

	long unwrapKey(byte[] handle, byte[] out, int[] outLen, int flags, byte[] extra) throws RemoteException;
}
