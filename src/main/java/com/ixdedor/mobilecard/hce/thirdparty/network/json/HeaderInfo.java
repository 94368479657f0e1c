package com.ixdedor.mobilecard.hce.thirdparty.network.json;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * HCE 서버 요청 헤더. JSON(Gson)으로, 본문과 함께 보낼 때는 폼 형식(toString)으로 보낸다.
 */
public class HeaderInfo {
	private String trID;
	private String partnerCstNO;
	private String deviceId;
	private String libVer;
	private int height;

	public void setTrID(String trID) {
		this.trID = trID;
	}

	public void setPartnerCstNO(String partnerCstNO) {
		this.partnerCstNO = partnerCstNO;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLibVer(String libVer) {
		this.libVer = libVer;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public String toString() {
		return "trID=" + encode(trID) + "&partnerCstNO=" + encode(partnerCstNO) + "&deviceId=" + encode(deviceId)
				+ "&libVer=" + encode(libVer) + "&height=" + height;
	}

	private static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
