package com.priralio.se;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uicc.Applet;
import uicc.SimCards;

@RunWith(RobolectricTestRunner.class)
public class SmartMXUICCTest {

	@Test
	public void readsCardRecordThroughSmartcardService() throws Exception {
		byte[] record = Applet.bytes("5A0841111111111111115F24032812319000");
		SimCards.insert().install(new Applet("A0000000041010").record(1, record));

		SmartMXUICC uicc = SmartMXUICC.createSmartMXUICC();
		int handle = uicc.openSecureElementConnection("uicc");
		assertEquals(123, handle);
		assertArrayEquals(Applet.bytes("9000"), Arrays.copyOf(uicc.exchangeAPDU(handle, SimCards.apdu("00A4040007A0000000041010")), 2));
		byte[] rsp = uicc.exchangeAPDU(handle, SimCards.apdu("00B2010C00"));
		assertEquals(record.length + 2, rsp.length);
		assertArrayEquals(record, Arrays.copyOf(rsp, record.length));
		assertArrayEquals(Applet.bytes("9000"), Arrays.copyOfRange(rsp, record.length, record.length + 2));
		uicc.closeSecureElementConnection(handle);

		// closed: the service sends nothing to the card
		rsp = uicc.exchangeAPDU(handle, SimCards.apdu("00B2010C00"));
		assertArrayEquals(new byte[256], rsp);
	}
}
