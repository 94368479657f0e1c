package etri.fido.client.asm.process;

import android.content.Intent;

import etri.fido.client.asm.protocol.AppRegistration;
import etri.fido.uaf.protocol.AuthenticatorInfo;

import java.util.Vector;

/**
 * Discovery로 찾은 ASM 하나: 요청을 보낼 Intent, 인증장치 정보, 인증장치별 등록 정보, 이번 요청에 선택된 인증장치
 */
public class ASM {
	private final Intent asmIntent;
	private final Vector<AuthenticatorInfo> authenticatorInfos = new Vector<AuthenticatorInfo>();
	/** authenticatorInfos 와 같은 순서 */
	private final Vector<AppRegistration[]> appRegistrations = new Vector<AppRegistration[]>();
	private final Vector<AuthenticatorInfo> selectedAuthenticators = new Vector<AuthenticatorInfo>();

	public ASM(Intent asmIntent) {
		this.asmIntent = asmIntent;
	}

	public Intent getAsmIntent() {
		return asmIntent;
	}

	public Vector<AuthenticatorInfo> getAuthenticatorInfos() {
		return authenticatorInfos;
	}

	public void setAuthenticatorInfos(AuthenticatorInfo[] infos) {
		authenticatorInfos.clear();
		for (AuthenticatorInfo info : infos) {
			authenticatorInfos.add(info);
		}
	}

	/** 인증장치마다 빈 등록 정보 자리를 만든다. */
	public void initAppRegistration() {
		appRegistrations.clear();
		for (int i = 0; i < authenticatorInfos.size(); i++) {
			appRegistrations.add(new AppRegistration[0]);
		}
	}

	public Vector<AppRegistration[]> getAppRegistrations() {
		return appRegistrations;
	}

	public void setAppRegistration(int authIndex, AppRegistration[] appRegs) {
		appRegistrations.set(authIndex, appRegs);
	}

	public void addSelectedAuthenticator(AuthenticatorInfo info) {
		selectedAuthenticators.add(info);
	}

	public void clearSelectedAuthenticators() {
		selectedAuthenticators.clear();
	}

	/**
	 * @return AAID가 같은 인증장치의 authenticatorIndex, 없으면 -1
	 */
	public Short getAuthenticatorIndexByAAID(String aaid) {
		for (AuthenticatorInfo info : authenticatorInfos) {
			if (info.getAAID() != null && info.getAAID().equals(aaid)) {
				return info.getAuthenticatorIndex();
			}
		}
		return (short) -1;
	}
}
