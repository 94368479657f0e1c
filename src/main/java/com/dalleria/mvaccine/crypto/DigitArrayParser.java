package com.dalleria.mvaccine.crypto;

/**
 * 디지트 배열 파서 클래스
 */
public final class DigitArrayParser {
	public static final int MAX_WORDS = 64;
	public int[] arrA = new int[MAX_WORDS + 1];
	public int[] arrB = new int[MAX_WORDS / 2 + 1];
	public int[] arrC = new int[MAX_WORDS + 1];
	public int[] arrD = new int[MAX_WORDS / 2 + 1];
	public int[] arrE = new int[MAX_WORDS / 2 + 1];
	public int[] arrF = new int[MAX_WORDS / 2 + 1];
	public int[] arrG = new int[MAX_WORDS / 2 + 1];
	public int[] arrH = new int[MAX_WORDS / 2 + 1];

	public int countA;
	public int countB;
	public int countC;
	public int countD;
	public int countE;
	public int countF;
	public int countG;
	public int countH;

	int wordCount;
	int consumedBytes;

	public DigitArrayParser() {
	}

	/**
	 * @param keyBytes
	 *            DER 인코딩된 정수 시퀀스
	 * @throws CryptoException
	 */
	public DigitArrayParser(byte[] keyBytes) throws CryptoException {
		parse(keyBytes);
	}

	/**
	 * 버전 INTEGER 다음에 오는 8개의 INTEGER를 차례로 파싱하는 메소드
	 * 
	 * @param data
	 *            DER 인코딩된 정수 시퀀스
	 * @throws CryptoException
	 */
	public void parse(byte[] data) throws CryptoException {

		if (data == null) {
			throw new CryptoException(CertificateData.decode(""));
		}

		Asn1Tlv tlvParser = new Asn1Tlv();
		// SEQUENCE 파싱
		TlvHeader info = tlvParser.readSequence(data, 0);
		int offset = 0 + info.headerLength;
		if (offset + info.valueLength != data.length) {
			throw new CryptoException(BigIntArithmetic.decode(""));
		}
		// INTEGER(version) 파싱
		info = tlvParser.readInteger(data, offset);
		offset += info.headerLength;
		arrA = parseWords(data, offset);
		countA = wordCount;
		offset += consumedBytes;
		arrB = parseWords(data, offset);
		countD = wordCount;
		offset += consumedBytes;
		arrC = parseWords(data, offset);
		countE = wordCount;
		offset += consumedBytes;
		arrD = parseWords(data, offset);
		countC = wordCount;
		offset += consumedBytes;
		arrE = parseWords(data, offset);
		countB = wordCount;
		offset += consumedBytes;
		arrF = parseWords(data, offset);
		countF = wordCount;
		offset += consumedBytes;
		arrG = parseWords(data, offset);
		countG = wordCount;
		offset += consumedBytes;
		arrH = parseWords(data, offset);
		countH = wordCount;
		offset += consumedBytes;
	}

	/**
	 * 빅 인티저를 DER 인코딩 형식에 맞추어 파싱하는 메소드
	 * 
	 * @param data
	 *            빅 인티저 데이터를 담고 있는 바이트 배열
	 * @param offset
	 *            바이트 배열에서 빅 인티저 데이터가 파싱되기 시작하는 위치
	 * @return 빅인티저 데이터를 담고 있는 int배열
	 * @throws CryptoException
	 */
	public int[] parseWords(byte[] data, int offset) throws CryptoException {

		Asn1Tlv tlvParser = new Asn1Tlv();
		TlvHeader tlv = tlvParser.readInteger(data, offset);
		int start = offset;
		offset += tlv.headerLength;

		int leadingZeroCount = 0;
		while (tlv.value[leadingZeroCount] == 0) {
			leadingZeroCount++;
		}
		wordCount = (tlv.valueLength - leadingZeroCount + 3) / 4;
		if (wordCount > MAX_WORDS) {
			throw new CryptoException(CertificateData.decode("") + wordCount);
		}
		consumedBytes = offset - start;
		return RsaSigner.bytesToIntsTrimmed(tlv.value, leadingZeroCount);
	}
}
