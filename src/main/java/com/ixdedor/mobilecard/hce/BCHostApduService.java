package com.ixdedor.mobilecard.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.ixdedor.mobilecard.hce.applet.HceApplet;

/**
 * NFC 결제 단말의 APDU를 HCE 애플릿으로 전달하는 서비스 (AID 목록: res/xml/hce_apdu_service.xml).
 */
public class BCHostApduService extends HostApduService {

	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
		return HceApplet.getInstance().processCommandApdu(commandApdu, extras);
	}

	@Override
	public void onDeactivated(int reason) {
		HceApplet.getInstance().onDeactivated(reason);
	}
}
