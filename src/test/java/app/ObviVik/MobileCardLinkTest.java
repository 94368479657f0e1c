package app.ObviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.ViewGroup;

import app.ObviVik.server.LegacyPaymentServer;
import kt.usim.lib.Usim.UsimFinManager;
import kvp.jjy.MispAndroid320.Looping;
import kvp.jjy.MispAndroid320.kbMobileCard.CChipManager_KT;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import uicc.SimCards;

/** USIM mobile card link from a partner app (MispHandler3 over the KT/LGU/SKT chip managers) and the offline barcode payment. */
@RunWith(RobolectricTestRunner.class)
public class MobileCardLinkTest {

	private static MispAndroid320 start(Intent intent) {
		MispAndroid320 a = Robolectric.buildActivity(MispAndroid320.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** Sends the chip message MispHandler3 routes a verified link to (2 SKT, 3 KT, 4 LGU) and lets 30 s pass. */
	private static void readChip(MispAndroid320 a, int what) {
		MispAndroid320.getHandler(a).sendMessage(Message.obtain(MispAndroid320.getHandler(a), what));
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
	}

	private static String notice(MispAndroid320 a) {
		return String.valueOf(shadowOf((android.app.AlertDialog) MispAndroid320.getDialog(a)).getMessage());
	}

	@Test
	public void partnerLaunchStopsAtTheDeviceLookupsWhoseNamesAreHidden() {
		Intent link = new Intent().putExtra(MispAndroid320.EXTRA_CARD_LINK, new byte[16]);
		// message 1 reads the key setting, the payload extra and the telephony service under hidden names: no SIM to compare with
		NullPointerException e = assertThrows(NullPointerException.class, () -> start(link));
		assertEquals(MispHandler3.class.getName(), e.getStackTrace()[0].getClassName());
	}

	@Test
	public void eachChipReadStopsWhereTheCardsCommandsOrKeysAreMissing() {
		SimCards.insert();
		MispAndroid320 a = start(new Intent());

		// SKT: SEM refuses the blank app key (none issued to the app), the SEIO never connects; after 20 s the chip notice
		readChip(a, 2);
		assertEquals(MispAndroid320.DIALOG_CHIP, a.dialogState);
		assertEquals("", a.cardId);

		// KT: the app gives UFIN_GetHandle no registration data: ERR_NO_PARAM
		a.dialogState = 0;
		readChip(a, 3);
		assertEquals(MispAndroid320.DIALOG_CHIP, a.dialogState);
		assertEquals("2003", notice(a));

		// LG U+: the first command's header and length pad are hidden hex: it cannot be built
		a.dialogState = 0;
		readChip(a, 4);
		assertEquals(MispAndroid320.DIALOG_CHIP, a.dialogState);
		assertEquals("", a.cardId);
	}

	@Test
	public void ktChipManagerOpensItsChannelButItsPinCommandIsHidden() {
		SimCards.insert();
		UsimFinManager usim = new UsimFinManager();
		byte[] handle = new byte[64];
		Calendar now = Calendar.getInstance();
		byte[] registration = { (byte) 0xFF, hex(now.get(Calendar.YEAR) / 100), hex(now.get(Calendar.YEAR) % 100), hex(now.get(Calendar.MONTH) + 1),
				hex(now.get(Calendar.DAY_OF_MONTH)), hex(now.get(Calendar.HOUR_OF_DAY)), hex(now.get(Calendar.MINUTE)), 0x30 };
		assertEquals(0, usim.UFIN_GetHandle(new byte[] { 1, 2 }, registration, handle, new int[1]));

		CChipManager_KT kt = new CChipManager_KT(usim);
		kt.setDevBuff(handle);
		assertEquals(0, kt.open());
		// the PIN verify header and the length pad are hidden hex: the first command cannot be built
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> kt.readCardInfo("31323334"));
		kt.close();
	}

	private static byte hex(int v) {
		return (byte) Integer.parseInt(String.valueOf(v), 16);
	}

	@Test
	public void offlineBarcodeNeedsALoginItsAnswerIsLostInTheTransportAndAScanOfItIsPaidOnce() throws Exception {
		LegacyPaymentServer server = new LegacyPaymentServer(0).start().pointAppHere();
		try {
			MispAndroid320 a = start(new Intent());
			a.proceedToMain();
			a.findViewById(R.id.offline_barcode_pay).performClick();
			assertEquals(MispAndroid320.DIALOG_NOTICE, a.dialogState);
			assertSame(a.mainView, a.currentContent);

			a.onLoginSuccess();
			a.findViewById(R.id.offline_barcode_pay).performClick();
			assertSame(a.barcodeView, a.currentContent);
			for (int i = 0; i < 200 && a.dialogState != MispAndroid320.DIALOG_ERROR; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			// the server issues the barcode, but RaonHttpClient URL-decodes its answer with a hidden charset name: no barcode
			assertEquals(MispAndroid320.DIALOG_ERROR, a.dialogState);
			assertEquals("", a.barcodeValue);
			assertEquals(0, ((ViewGroup) a.barcodeView.findViewById(R.id.ll_barcode)).getChildCount());

			// the server holds the barcode it issued: a scan of it is paid once, under the trade number it was issued with
			Uri issued = Uri.parse("?" + server.answersAt("/barcode").get(0));
			a.startRequest(issued.getQueryParameter("barcode"), 1);
			Looping.waitFor(() -> server.answersAt("/barcode/pay").size() == 1);
			a.startRequest(issued.getQueryParameter("barcode"), 1);
			Looping.waitFor(() -> server.answersAt("/barcode/pay").size() == 2);
			assertEquals(List.of("code=0000&tradeNo=" + issued.getQueryParameter("tradeNo"), "code=9002"), server.answersAt("/barcode/pay"));
		} finally {
			server.stop();
		}
	}
}
