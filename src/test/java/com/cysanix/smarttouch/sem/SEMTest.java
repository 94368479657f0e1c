package com.cysanix.smarttouch.sem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.cysanix.smarttouch.sem.applet.Perso;
import com.cysanix.smarttouch.sem.std.Credit;
import com.cysanix.smarttouch.sem.std.MoblieCredit;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.network.Network;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smarttouch.SmartTouchServer;
import uicc.Applet;
import uicc.SimCards;
import uicc.UiccCard;

@RunWith(RobolectricTestRunner.class)
public class SEMTest {
	private static final String PAY_SYS = "325041592E5359532E4444463031";
	private static final String MAIN_AID = "A0000000031010";
	private static final String SECOND_AID = "A0000000041010";
	private static final String NEW_AID = "D410650990001201";

	private SmartTouchServer server;
	private UiccCard card;
	private Context context;

	private volatile Integer state;
	private volatile SEMResultData result;

	private final SEManagerConnection listener = new SEManagerConnection() {
		@Override
		public void onResultAPI(SEMResultData resultData) {
			result = resultData;
		}

		@Override
		public void onDispatchAPI(SEMDispatchData dispatchData) {
		}

		@Override
		public void onServiceConnected(String name) {
			state = SEMConstants.EVENT_STATE_CONNECTED;
		}

		@Override
		public void onServiceDisconnected(String name, int cause) {
			state = cause;
		}
	};

	@Before
	public void setUp() throws Exception {
		server = new SmartTouchServer();
		System.setProperty(Network.SERVER_URL_SETTING, server.url());
		context = RuntimeEnvironment.getApplication();
		shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(context.getSystemService(TelephonyManager.class)).setSimSerialNumber(SimCards.ICCID);
		card = SimCards.insert();
		// payment system: FCI with the main card AID at byte 26, slot table and one FCI per slot
		byte[] fci = new byte[34];
		fci[26] = 7;
		System.arraycopy(Applet.bytes(MAIN_AID), 0, fci, 27, 7);
		card.install(new Applet(PAY_SYS).fci(fci)
				.data(0x0100, Applet.bytes("01FF020F03000400050006000700080009000A00"))
				.data(0x0101, Applet.bytes("A5146F1284070000" + "07" + MAIN_AID))
				.data(0x0102, Applet.bytes("A5146F1284070000" + "07" + SECOND_AID)));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void await(AbstractSEM component, boolean forResult) throws InterruptedException {
		for (int i = 0; i < 500 && (forResult ? result == null : state == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private void connect(AbstractSEM component) throws InterruptedException {
		state = null;
		component.connect("APPKEY", "NOPKEY", listener);
		await(component, false);
	}

	@Test
	public void creditReadsCardsFromUsim() throws Exception {
		server.grant("APPKEY", "NOPKEY", Arrays.asList(Credit.COMPONENT_ID), Collections.<String>emptyList(), Collections.<String>emptyList());
		Credit credit = Credit.getInstance(context);
		connect(credit);
		assertEquals(Integer.valueOf(SEMConstants.EVENT_STATE_CONNECTED), state);

		assertArrayEquals(new String[] { MAIN_AID, SECOND_AID }, credit.getCreditCards());
		assertEquals(MAIN_AID, credit.getMainCard());
		credit.finalize();
	}

	@Test
	public void mobileCreditReadsCardsInSparseSlots() throws Exception {
		// cards in slots 1 and 4 only
		card.getApplet(PAY_SYS).data(0x0100, Applet.bytes("01FF02000300040F050006000700080009000A00"))
				.data(0x0104, Applet.bytes("A5146F1284070000" + "07" + SECOND_AID));
		server.grant("APPKEY", "NOPKEY", Arrays.asList(MoblieCredit.COMPONENT_ID), Collections.<String>emptyList(), Collections.<String>emptyList());
		MoblieCredit credit = MoblieCredit.getInstance(context);
		connect(credit);
		assertEquals(Integer.valueOf(SEMConstants.EVENT_STATE_CONNECTED), state);

		assertArrayEquals(new String[] { MAIN_AID, SECOND_AID }, credit.getCreditCards());
		credit.finalize();
	}

	@Test
	public void failureWithoutListenerIsNotPosted() throws Exception {
		Perso perso = Perso.getInstance(context);
		perso.finalize();
		perso.getFirstPersoStatus(NEW_AID);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void heldResultKeepsItsValues() {
		SEMResultData first = SEMResultData.getInstance(APITypeCode.APPLET_PERSO_REQUEST_ISSUE_APPLET, APIResultCode.ERROR_UNKNOWN, null);
		SEMResultData.getInstance(APITypeCode.APPLET_PERSO_REQUEST_DELETE_APPLET, APIResultCode.ERROR_INVALID_NOPKEY, null);
		assertEquals(APITypeCode.APPLET_PERSO_REQUEST_ISSUE_APPLET, first.getType());
		assertEquals(APIResultCode.ERROR_UNKNOWN, first.getResultCode());
	}

	@Test
	public void componentWithoutPermissionIsRefused() throws Exception {
		server.grant("APPKEY", "NOPKEY", Arrays.asList(Credit.COMPONENT_ID), Collections.<String>emptyList(), Collections.<String>emptyList());
		Perso perso = Perso.getInstance(context);
		connect(perso);
		assertEquals(Integer.valueOf(SEMConstants.EVENT_STATE_COMPONENT_PERMISSION_ERROR), state);

		state = null;
		perso.connect("APPKEY", "OTHERKEY", listener);
		await(perso, false);
		assertEquals(Integer.valueOf(SEMConstants.EVENT_STATE_GET_PERMISSION_ERROR), state);

		// not connected: the API reports the state error
		result = null;
		perso.requestIssueApplet(NEW_AID, "1.0");
		await(perso, true);
		assertEquals(APIResultCode.ERROR_INVALID_COMPONENT_STATE, result.getResultCode());
	}

	@Test
	public void persoInstallsAppletOverTheAir() throws Exception {
		server.grant("APPKEY", "NOPKEY", Arrays.asList(Perso.COMPONENT_ID), Arrays.asList(NEW_AID), Collections.<String>emptyList());
		server.catalog(NEW_AID, "1.0");
		Perso perso = Perso.getInstance(context);
		connect(perso);
		assertEquals(Integer.valueOf(SEMConstants.EVENT_STATE_CONNECTED), state);

		result = null;
		perso.requestIssueApplet(NEW_AID, "1.0");
		await(perso, true);
		assertEquals(APIResultCode.SUCCESS, result.getResultCode());
		assertNotNull(result.getData());
		assertNotNull(card.getApplet(NEW_AID));
		assertEquals("1.0", server.installedVersion(SimCards.ICCID, NEW_AID));

		// a second install is refused by SEMS and leaves the card alone
		result = null;
		perso.requestIssueApplet(NEW_AID, "1.0");
		await(perso, true);
		assertEquals(APIResultCode.ERROR_SEMS_INTERACTION_FAIL, result.getResultCode());
		assertNull(result.getData());
		perso.finalize();
	}
}
