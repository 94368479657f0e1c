package com.vp.fido.asm.request;

/**
 * ASM DB에 설치된 인증장치의 이름과 인덱스
 */
public class AAIDInfo {
	private String aaidName;
	private short authenticatorIndex;

	public AAIDInfo(String aaidName, short authenticatorIndex) {
		this.aaidName = aaidName;
		this.authenticatorIndex = authenticatorIndex;
	}

}
