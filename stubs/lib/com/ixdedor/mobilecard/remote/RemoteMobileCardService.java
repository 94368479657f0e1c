// Stand-in for the carrier app's USIM mobile card service that IMobileCardService binds to (another app, not here).
package com.ixdedor.mobilecard.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.IServiceCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the transactions the app sends (releaseNMInstance 5, registerCB 63, unregisterCB 64) and
 * sends results to the registered callbacks as the service does: a Bundle with the JSON message.
 */
public class RemoteMobileCardService extends Service {
	private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IMobileCardService";

	private final List<IServiceCallback> callbacks = new ArrayList<IServiceCallback>();
	private boolean instanceOpen = true;

	private final Binder binder = new Binder() {
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case 5:
					data.enforceInterface(DESCRIPTOR);
					instanceOpen = false;
					reply.writeNoException();
					return true;
				case 63:
				case 64: {
					data.enforceInterface(DESCRIPTOR);
					IServiceCallback cb = IServiceCallback.Stub.asInterface(data.readStrongBinder());
					boolean done = code == 63 ? register(cb) : unregister(cb);
					reply.writeNoException();
					reply.writeInt(done ? 1 : 0);
					return true;
				}
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private synchronized boolean register(IServiceCallback cb) {
		for (IServiceCallback c : callbacks) {
			if (c.asBinder() == cb.asBinder()) {
				return false;
			}
		}
		return callbacks.add(cb);
	}

	private synchronized boolean unregister(IServiceCallback cb) {
		for (IServiceCallback c : callbacks) {
			if (c.asBinder() == cb.asBinder()) {
				return callbacks.remove(c);
			}
		}
		return false;
	}

	public boolean isInstanceOpen() {
		return instanceOpen;
	}

	/** Sends a result message (JSON with header and body) to every registered callback under the key "result". */
	public synchronized int sendResult(String json) throws RemoteException {
		Bundle bundle = new Bundle();
		bundle.putString("result", json);
		int delivered = 0;
		for (IServiceCallback cb : callbacks) {
			cb.callback(bundle);
			delivered++;
		}
		return delivered;
	}
}
