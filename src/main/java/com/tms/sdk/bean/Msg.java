package com.tms.sdk.bean;

/**
 * 메시지함(TMSDB) 의 메시지
 */
public class Msg {
	public String id;
	public String msgId;
	public String msgGrpCd;
	public String readYn;
	public String delYn;
	public String expireDate;
}
