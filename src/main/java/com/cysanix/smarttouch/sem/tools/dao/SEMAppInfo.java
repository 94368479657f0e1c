package com.cysanix.smarttouch.sem.tools.dao;

/**
 * 컴포넌트를 쓰는 앱의 정보
 */
public class SEMAppInfo {
	private final String compId;
	private final String pkgName;

	public SEMAppInfo(String compId, String pkgName) {
		this.compId = compId;
		this.pkgName = pkgName;
	}

	public String getCompId() {
		return compId;
	}

	public String getPkgName() {
		return pkgName;
	}
}
