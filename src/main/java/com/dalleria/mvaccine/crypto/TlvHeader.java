/*
 * Holder for one decoded TLV: tag, header and value lengths, offsets, value bytes and flags.
 */
package com.dalleria.mvaccine.crypto;

/**
 * TLV 헤더 데이터 클래스
 */
public final class TlvHeader {
	public int headerLength = 0;
	public int valueLength = 0;
	public int offset = 0;
	public int endOffset = 0;
	public int tag = 0;
	public byte[] value=null;
	public boolean constructed=false;
	public byte unusedBits = 0;
}
