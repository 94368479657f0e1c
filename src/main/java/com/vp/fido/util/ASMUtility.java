package com.vp.fido.util;

import com.vp.fido.VPClient;

import etri.fido.uaf.application.Authenticator;

import java.util.ArrayList;

/**
 * 사용자가 선택한 인증장치 AAID와 사용 가능한 인증장치 목록
 */
public class ASMUtility {
	private static ASMUtility instance;

	private String mUserSelectedAAID;

	public static synchronized ASMUtility getInstance() {
		if (instance == null) {
			instance = new ASMUtility();
		}
		return instance;
	}

	public String getUserSelectedAAID() {
		return mUserSelectedAAID;
	}

	public void setUserSelectedAAID(String aaid) {
		mUserSelectedAAID = aaid;
	}

	/**
	 * Discovery로 확인된 사용 가능한 인증장치들의 AAID 목록 (Discovery 전에는 빈 목록)
	 */
	public ArrayList<String> getUsableAuthListStrData() {
		ArrayList<String> aaids = new ArrayList<String>();
		ArrayList<Authenticator> usable = VPClient.getUsableAuthList();
		if (usable != null) {
			for (Authenticator authenticator : usable) {
				aaids.add(authenticator.getAaid());
			}
		}
		return aaids;
	}
}
