package com.ixdedor.mobilecard.hce.bcinterface;

import android.os.Bundle;

/**
 * HostApduService가 받은 APDU를 처리하는 애플릿.
 */
public interface IAppletInterface {
	byte[] processCommandApdu(byte[] commandApdu, Bundle extras);

	void onDeactivated(int reason);
}
