package etri.fido.client.asm.ui;

import android.content.Intent;

import com.vp.fido.interfaces.IntentInterfaceClass;
import com.vp.fido.util.ASMUtility;

import etri.fido.client.asm.process.ASMRequester;
import etri.fido.client.com.FIDOLog;
import etri.fido.client.process.UAFProcessor;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.AuthenticatorInfo;

/**
 * 정책에 맞는 인증장치 조합 중 앱이 선택한 AAID(VPCManager.doOperation)가 들어 있는 조합을 골라 ASM에 등록/인증을 요청한다.
 * 앱이 AAID를 선택하지 않았으면 첫 조합을 쓴다.
 */
public class AsmList {
	public AsmList(IntentInterfaceClass iic, Intent intent) throws UAFException {
		String type = intent.getStringExtra("uiUAFType");
		String appID = intent.getStringExtra("uiUAFAppID");
		AuthenticatorInfo[] row = choose(UAFProcessor.getSelected(), ASMUtility.getInstance().getUserSelectedAAID());
		FIDOLog.p(AsmList.class, "type : " + type + ", appID : " + appID + ", authenticators : " + row.length);

		for (AuthenticatorInfo info : row) {
			if ("Reg".equals(type)) {
				ASMRequester.sendRegisterInToASM(iic, appID, info);
			} else if ("Auth".equals(type)) {
				ASMRequester.sendAuthenticatorInToASM(iic, appID, info);
			} else {
				throw new UAFException(6);
			}
		}
	}

	private static AuthenticatorInfo[] choose(AuthenticatorInfo[][] selected, String aaid) throws UAFException {
		if (selected == null || selected.length == 0) {
			throw new UAFException(5);
		}
		if (aaid == null) {
			return selected[0];
		}
		for (AuthenticatorInfo[] row : selected) {
			for (AuthenticatorInfo info : row) {
				if (aaid.equals(info.getAAID())) {
					return row;
				}
			}
		}
		throw new UAFException(5);
	}
}
