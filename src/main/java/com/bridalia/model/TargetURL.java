package com.bridalia.model;

/**
 * 타겟팅 URL (방문 사용자 ID, URL)
 */
public class TargetURL {

	private String uid;
	private String url;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
