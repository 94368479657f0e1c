package com.ixdedor.mobilecard.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ixdedor.mobilecard.remote.RemoteMobileCardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The AIDL client: the proxy's transactions reach the bound card service and its results reach the callback. */
@RunWith(RobolectricTestRunner.class)
public class IMobileCardServiceTest {

	@Test
	public void callbackIsRegisteredAndReceivesResultsUntilRelease() throws Exception {
		RemoteMobileCardService remote = Robolectric.setupService(RemoteMobileCardService.class);
		IMobileCardService service = IMobileCardService.Stub.asInterface(remote.onBind(null));
		assertNotSame(remote.onBind(null), service);

		List<String> received = new ArrayList<String>();
		IServiceCallback callback = new IServiceCallback.Stub() {
			@Override
			public boolean callback(Bundle bundle) {
				return received.add(bundle.getString("result"));
			}
		};
		assertTrue(service.registerCB(callback));
		assertFalse(service.registerCB(callback));

		assertEquals(1, remote.sendResult("{\"header\":{\"resultCode\":\"0000\"},\"body\":{}}"));
		assertEquals("{\"header\":{\"resultCode\":\"0000\"},\"body\":{}}", received.get(0));

		service.releaseNMInstance();
		assertFalse(remote.isInstanceOpen());
		assertTrue(service.unregisterCB(callback));
		assertEquals(0, remote.sendResult("{}"));
	}
}
