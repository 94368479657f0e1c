package kt.usim.lib.Usim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uicc.Applet;
import uicc.GetResponseApplet;
import uicc.SimCards;
import uicc.UiccCard;

@RunWith(RobolectricTestRunner.class)
public class UsimFinManagerTest {
	private static final String KT_AID = "D4106401604C54010101";
	private static final String PPSE_AID = "325041592E5359532E4444463031";
	private static final byte[] SERIAL = Applet.bytes("0123456789ABCDEF");
	private Applet applet;
	private UsimFinManager manager;
	private final byte[] handle = new byte[64];

	@Before
	public void setUp() {
		UiccCard card = SimCards.insert();
		applet = card.install(new Applet(KT_AID).data(0x0100, SERIAL).data(0x0120, new byte[20]));
		manager = new UsimFinManager();
	}

	/** registration: FF, date and time as decimal digits in hex bytes (YY YY MM DD hh mm), days of use */
	private static byte[] registration(Calendar at, int days) {
		int[] parts = { at.get(Calendar.YEAR) / 100, at.get(Calendar.YEAR) % 100, at.get(Calendar.MONTH) + 1,
				at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), days };
		byte[] reg = new byte[8];
		reg[0] = (byte) 0xFF;
		for (int i = 0; i < parts.length; i++) {
			reg[i + 1] = (byte) Integer.parseInt(String.valueOf(parts[i]), 16);
		}
		return reg;
	}

	private static byte[] onChannel(byte channel, String hex) {
		byte[] apdu = SimCards.apdu(hex);
		apdu[0] |= channel;
		return apdu;
	}

	@Test
	public void readsCardDataOverUfinChannel() {
		assertEquals(0, manager.UFIN_GetHandle(new byte[] { 1, 2 }, registration(Calendar.getInstance(), 30), handle, new int[1]));
		byte[] channel = new byte[1];
		assertEquals(0, manager.UFIN_Open(handle, channel, new int[1]));

		byte[] rsp = new byte[256];
		int[] len = new int[1];
		byte[] select = onChannel(channel[0], "00A404000A" + KT_AID);
		assertEquals(0, manager.UFIN_Transmit(handle, select, select.length, rsp, len));
		assertArrayEquals(new byte[] { (byte) 0x90, 0 }, Arrays.copyOf(rsp, len[0]));
		byte[] getData = onChannel(channel[0], "00CA010008");
		assertEquals(0, manager.UFIN_Transmit(handle, getData, getData.length, rsp, len));
		assertArrayEquals(SERIAL, Arrays.copyOf(rsp, len[0] - 2));

		assertEquals(0, manager.UFIN_Close(handle, channel[0]));
		// the channel is gone: no more commands on it
		assertEquals(8, manager.UFIN_Transmit(handle, getData, getData.length, rsp, len));
		assertEquals(8, manager.UFIN_Close(handle, channel[0]));
	}

	@Test
	public void expiredRegistrationGetsNoHandle() {
		Calendar registered = Calendar.getInstance();
		registered.add(Calendar.DAY_OF_MONTH, -31);
		assertEquals(0x11, manager.UFIN_GetHandle(new byte[] { 1, 2 }, registration(registered, 30), handle, new int[1]));
		assertArrayEquals(new byte[64], handle);
		// without a handle no channel opens
		assertEquals(3, manager.UFIN_Open(handle, new byte[1], new int[1]));

		registered.add(Calendar.DAY_OF_MONTH, 2);
		assertEquals(0, manager.UFIN_GetHandle(new byte[] { 1, 2 }, registration(registered, 30), handle, new int[1]));
	}

	@Test
	public void cardDataReadFailsOnBadStatusWord() {
		assertEquals(0, manager.UFIN_GetHandle(new byte[] { 1, 2 }, registration(Calendar.getInstance(), 30), handle, new int[1]));
		UsimCardApi api = new UsimCardApi();
		byte[] out = new byte[256];
		int[] len = new int[1];
		assertEquals(0, api.hashData(handle, out, len));
		assertArrayEquals(SERIAL, Arrays.copyOf(out, len[0]));

		// GET DATA of an object the applet lacks answers 6A88
		applet.data(0x0120, null);
		assertEquals(1, api.verifySignature(handle, out, len));
	}

	@Test
	public void cardDataReadFollowsGetResponse() {
		// a T=0 card answers the SELECT with 61xx and hands the FCI over on GET RESPONSE
		UiccCard.get().install(new GetResponseApplet(KT_AID, Applet.bytes("6F0C840A" + KT_AID)).data(0x0100, SERIAL));
		assertEquals(0, manager.UFIN_GetHandle(new byte[] { 1, 2 }, registration(Calendar.getInstance(), 30), handle, new int[1]));
		byte[] out = new byte[256];
		int[] len = new int[1];
		assertEquals(0, new UsimCardApi().hashData(handle, out, len));
		assertArrayEquals(SERIAL, Arrays.copyOf(out, len[0]));
	}

	@Test
	public void ppseLabelLettersAreNoAids() {
		// PPSE FCI: one AID, labelled "MOBILE" (its O is 0x4F)
		String entry = "61144F07A0000000031010" + "50064D4F42494C45" + "870101";
		UiccCard.get().install(new Applet(PPSE_AID).fci(Applet.bytes("6F2B840E" + PPSE_AID + "A519BF0C16" + entry)));
		assertEquals(0, manager.UFIN_GetHandle(new byte[] { 1, 2 }, registration(Calendar.getInstance(), 30), handle, new int[1]));

		assertEquals(0, new UsimCardApi().verifyMac(handle, Applet.bytes("D4100000140001")));
		Applet ppse = UiccCard.get().getApplet(PPSE_AID);
		assertArrayEquals(Applet.bytes("A0000000031010"), Arrays.copyOfRange(ppse.record(1), 8, ppse.record(1).length));
		assertArrayEquals(Applet.bytes("3030303030303030D4100000140001"), ppse.record(2));
		assertEquals(null, ppse.record(3));
	}
}
