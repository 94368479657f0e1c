package com.tms.sdk.bean;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 푸시 메시지. MQTT 메시지(JSON)를 Bundle 로 바꾼 값에서 읽는다.
 * i: 메시지 ID, t: 문구 유형, d: 추가 데이터(JSON, "l" 은 앱링크), category: 리치 푸시 유형(A 애니메이션, S 슬라이드),
 * contents: 리치 푸시 내용(JSON, "img" 이미지 URL 배열), style: 알림 스타일(C, F, Y)
 */
public class PushMsg {
	public String msgId;
	public String notiTitle;
	public String notiMsg;
	public String notiImg;
	public String msgType;
	public String data;
	public String category;
	public String contents;
	public String thumbnail;
	private String style;

	public PushMsg(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		msgId = bundle.getString("i");
		notiTitle = bundle.getString("notiTitle");
		notiMsg = bundle.getString("notiMsg");
		notiImg = bundle.getString("notiImg");
		msgType = bundle.getString("t");
		data = bundle.getString("d");
		category = bundle.getString("category");
		contents = bundle.getString("contents");
		thumbnail = bundle.getString("thumbnail");
		style = bundle.getString("style");
	}

	public String getStyle() {
		return style;
	}

	/** 메시지 ID, 제목, 내용, 문구 유형이 모두 있어야 알림을 띄운다 */
	public boolean isAvailable() {
		return !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(notiTitle) && !TextUtils.isEmpty(notiMsg) && !TextUtils.isEmpty(msgType);
	}

	@Override
	public String toString() {
		return "PushMsg{msgId=" + msgId + ", notiTitle=" + notiTitle + ", notiMsg=" + notiMsg + ", msgType=" + msgType
				+ ", category=" + category + ", style=" + style + "}";
	}
}
