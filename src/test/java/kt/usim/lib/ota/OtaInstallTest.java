package kt.usim.lib.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kt.usim.lib.Usim.UsimCardApi;
import kt.usim.lib.Usim.UsimFinManager;
import kt.usim.lib.ota.server.OtaServer;
import uicc.Applet;
import uicc.SimCards;
import uicc.UiccCard;

@RunWith(RobolectricTestRunner.class)
public class OtaInstallTest {
	private static final String MIN = "01012345678", AID = "D4109900000001010001";
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> events = new ArrayList<>();
	// what the library reports: 11 done, 12 error code (10, the progress text, is left out)
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 10) {
				events.add(msg.what + ":" + msg.obj);
			}
		}
	};
	private final byte[] handle = new byte[64];
	private UiccCard card;
	private OtaServer server;

	@Before
	public void setUp() throws IOException {
		card = SimCards.insert();
		server = new OtaServer(0);
		server.offer(MIN, "CC", "0101", "0000012345", AID, "신용카드");
		System.setProperty("kt.usim.ota.port", String.valueOf(server.port()));
		phone("+821012345678");
		Calendar now = Calendar.getInstance();
		int[] registered = { now.get(Calendar.YEAR) / 100, now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 30 };
		byte[] registration = new byte[8];
		registration[0] = (byte) 0xFF;
		for (int i = 0; i < registered.length; i++) {
			registration[i + 1] = (byte) (registered[i] / 10 * 16 + registered[i] % 10);
		}
		assertEquals(0, new UsimFinManager().UFIN_GetHandle(new byte[] { 1, 2 }, registration, handle, new int[1]));
	}

	@After
	public void tearDown() throws IOException {
		server.stop();
		System.clearProperty("kt.usim.ota.port");
	}

	private void phone(String number) {
		shadowOf(context.getSystemService(TelephonyManager.class)).setLine1Number(number);
	}

	private List<String> install(String aid) {
		events.clear();
		new UsimCardApi().initSession(handle, context, Applet.bytes(aid), handler, true);
		shadowOf(Looper.getMainLooper()).idle();
		return events;
	}

	@Test
	public void installsCreditSdAppletOverOta() {
		assertEquals(Arrays.asList("11:신용카드 1차 발급"), install(AID));
		assertNotNull(card.getApplet(AID));
		assertEquals("F", server.status(MIN, AID));
		assertFalse(card.isOpen(1));

		// issued now: the server lists it so and the client stops
		assertEquals(Arrays.asList("12:7002"), install(AID));
		assertFalse(card.isOpen(1));
	}

	@Test
	public void installsWithALineNumberInDomesticForm() {
		phone("01012345678");
		assertEquals(Arrays.asList("11:신용카드 1차 발급"), install(AID));
		assertEquals("F", server.status(MIN, AID));
	}

	@Test
	public void refusedInstallClosesTheChannel() {
		// a card the server does not list for this phone
		assertEquals(Arrays.asList("12:7001"), install("D4109900000001019999"));
		assertFalse(card.isOpen(1));

		// a phone the server does not serve: its response code is passed on
		phone("+821099999999");
		assertEquals(Arrays.asList("12:" + Integer.parseInt(OtaServer.NO_SUBSCRIBER)), install(AID));
		assertFalse(card.isOpen(1));
		assertNull(card.getApplet(AID));
	}

	@Test
	public void brokenReplyEndsTheSession() throws Exception {
		String header = "%-56s%s3UI120000002" + String.format("%-32s", "") + "0000 0      %s";
		// an unreadable length, then a card count that is no number
		String[] replies = { String.format(header, "", "LENGTH??", ""), String.format(header, "", "00000003", "AX1") };
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty("kt.usim.ota.port", String.valueOf(peer.getLocalPort()));
			Thread answering = new Thread(() -> {
				for (String reply : replies) {
					try (Socket socket = peer.accept()) {
						DataInputStream in = new DataInputStream(socket.getInputStream());
						byte[] head = new byte[108 + 64];
						in.readFully(head);
						in.readFully(new byte[Integer.parseInt(new String(head, 108, 8))]);
						socket.getOutputStream().write(reply.getBytes());
					} catch (IOException e) {
						return;
					}
				}
			});
			answering.start();
			assertEquals(Arrays.asList("12:-3105"), install(AID));
			assertEquals(Arrays.asList("12:-3011"), install(AID));
			answering.join();
		}
		assertFalse(card.isOpen(1));
		assertNull(card.getApplet(AID));
	}
}
