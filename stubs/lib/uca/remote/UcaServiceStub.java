// Stand-in for the binder stub of KT's "ktuca" platform service interface (local binder only).
package uca.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class UcaServiceStub extends Binder implements IUcaService {
	public static final String DESCRIPTOR = "uca.remote.IUcaService";

	protected UcaServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static IUcaService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		return local instanceof IUcaService ? (IUcaService) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
