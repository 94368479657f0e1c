package uicc;

import com.priralio.smartcard.ISmartCard;

import org.robolectric.shadows.ShadowServiceManager;

import uca.remote.IUcaService;
import uca.remote.UcaService;

/** Puts a stand-in SIM card in the slot and registers the platform services that reach it. */
public class SimCards {
	public static final String ICCID = "8982300012345678901";

	public static UiccCard insert() {
		UiccCard card = new UiccCard(ICCID, Applet.bytes("3B9F96801FC78031E073FE211B63"));
		UiccCard.insert(card);
		ShadowServiceManager.addBinderService("ktuca", IUcaService.class, new UcaService());
		ShadowServiceManager.addBinderService("smartcard", ISmartCard.class, new UiccSmartCardService());
		return card;
	}

	public static byte[] apdu(String hex) {
		return Applet.bytes(hex);
	}
}
