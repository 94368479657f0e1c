package etri.fido.client.asm.process;

import android.content.Intent;

import etri.fido.client.asm.protocol.AppRegistration;
import etri.fido.uaf.protocol.AuthenticatorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Discovery로 찾은 ASM 목록과 요청/응답 건수
 */
public class ASMManager {
	private static final int GET_INFO_REQUEST_BASE = 134217728;

	public static int availableASMCount = 0;
	public static int currentASMCount = 0;
	public static int availableAppRegisterCount = 0;
	public static int currentAppRegisterCount = 0;

	private static final Vector<ASM> asmList = new Vector<ASM>();

	/**
	 * GetInfo 요청 코드의 순번 자리에 ASM을 둔다 (같은 순번의 이전 ASM은 바뀐다).
	 */
	public static void addASM(int getInfoRequestCode, Intent asmIntent) {
		int position = getInfoRequestCode - GET_INFO_REQUEST_BASE;
		ASM asm = new ASM(asmIntent);
		if (position < asmList.size()) {
			asmList.set(position, asm);
		} else {
			asmList.add(asm);
		}
	}

	public static Vector<ASM> getASMList() {
		return asmList;
	}

	/**
	 * @return 모든 ASM의 인증장치 정보, 없으면 null
	 */
	public static AuthenticatorInfo[] getAuthenticatorInfos() {
		List<AuthenticatorInfo> infos = new ArrayList<AuthenticatorInfo>();
		for (ASM asm : asmList) {
			infos.addAll(asm.getAuthenticatorInfos());
		}
		return infos.isEmpty() ? null : infos.toArray(new AuthenticatorInfo[0]);
	}

	public static AuthenticatorInfo[] getAuthenticatorInfos(String appID) {
		return selectAuthenticatorInfos(appID);
	}

	/**
	 * @return appID로 등록된 키가 있는 인증장치 정보 (keyID에 그 키 아이디들), 없으면 null
	 */
	public static AuthenticatorInfo[] selectAuthenticatorInfos(String appID) {
		List<AuthenticatorInfo> infos = new ArrayList<AuthenticatorInfo>();
		for (ASM asm : asmList) {
			Vector<AuthenticatorInfo> authInfos = asm.getAuthenticatorInfos();
			for (int i = 0; i < authInfos.size() && i < asm.getAppRegistrations().size(); i++) {
				List<String> keyIDs = new ArrayList<String>();
				AppRegistration[] regs = asm.getAppRegistrations().get(i);
				if (regs != null) {
					for (AppRegistration reg : regs) {
						if (reg.getAppID() != null && reg.getAppID().equals(appID) && reg.getKeyIDs() != null) {
							for (String keyID : reg.getKeyIDs()) {
								keyIDs.add(keyID);
							}
						}
					}
				}
				if (!keyIDs.isEmpty()) {
					infos.add(authInfos.get(i).copyWithKeyID(keyIDs.toArray(new String[0])));
				}
			}
		}
		return infos.isEmpty() ? null : infos.toArray(new AuthenticatorInfo[0]);
	}

	public static ASM selectASMByAuthenticatorInfo(AuthenticatorInfo authInfo) {
		for (ASM asm : asmList) {
			for (AuthenticatorInfo info : asm.getAuthenticatorInfos()) {
				if (info.getAAID() != null && info.getAAID().equals(authInfo.getAAID())
						&& info.getAuthenticatorIndex() != null && info.getAuthenticatorIndex().equals(authInfo.getAuthenticatorIndex())) {
					return asm;
				}
			}
		}
		return null;
	}

	public static ASM getASMByAAID(String aaid) {
		for (ASM asm : asmList) {
			if (asm.getAuthenticatorIndexByAAID(aaid) != -1) {
				return asm;
			}
		}
		return null;
	}

	/** 이번 요청에서 선택된 인증장치를 지운다. */
	public static void clear() {
		for (ASM asm : asmList) {
			asm.clearSelectedAuthenticators();
		}
	}
}
