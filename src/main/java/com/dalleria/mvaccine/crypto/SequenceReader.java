package com.dalleria.mvaccine.crypto;

/**
 * ASN.1 자료구조 파싱 클래스
 */
public final class SequenceReader {
	public Asn1Tlv reader = new Asn1Tlv();
	byte[] contentBytes = null;
	byte[] integerBytes = null;
	byte[] stringBytes = null;
	int length;

	/**
	 * @param data
	 *            payload
	 * @throws CryptoException
	 */
	public SequenceReader(byte[] data) throws CryptoException {
		length = readElements(data, 0);
	}

	/**
	 * @param data
	 *            payload
	 * @param offset
	 *            index
	 * @return 파싱된 길이
	 * @throws CryptoException
	 */
	public int readElements(byte[] data, int offset) throws CryptoException {
		TlvHeader info = reader.readSequence(data, offset);
		int initOffset = offset;
		int valueLength = info.valueLength;
		offset += info.headerLength;
		do {
			offset += readElement(data, offset);
			if (offset < 0) {
				throw new CryptoException(CertificateData.decode(""));
			}
		} while (offset - initOffset < info.headerLength + valueLength);
		return offset - initOffset;
	}

	/**
	 * index 위치의 데이터 파싱
	 * 
	 * @param data
	 *            인증서 데이터
	 * @param offset
	 *            파싱 시작 위치
	 * @return 파싱된 길이
	 * @throws CryptoException
	 */
	public int readElement(byte[] data, int offset) throws CryptoException {
		TlvHeader info = reader.readSequence(data, offset);
		int initOffset = offset;
		int valueLength = info.valueLength;
		offset += info.headerLength;
		offset += readContent(data, offset);
		if (offset - initOffset >= info.headerLength + valueLength) {
			return offset - initOffset;
		}
		info = reader.readSequence(data, offset);
		offset += info.headerLength;
		do {
			offset += readIntegerAndTagged(data, offset);

			if (offset < 0) {
				throw new CryptoException(CertificateData.decode(""));
			}
		} while (offset - initOffset < info.headerLength + valueLength);
		return offset - initOffset;
	}

	/**
	 * 첫 요소의 데이터 파싱
	 * 
	 * @param data
	 * @param offset
	 * @return
	 * @throws CryptoException
	 */
	public int readContent(byte[] data, int offset) throws CryptoException {
		TlvHeader info = reader.readOid(data, offset);
		contentBytes=new byte[info.valueLength];
		System.arraycopy(info.value,0,contentBytes,0,info.valueLength);
		return info.headerLength;
	}

	/**
	 * readStoreInteger() & readTagged() 메소드 차례로 호출
	 * 
	 * @param data
	 * @param offset
	 * @return
	 * @throws CryptoException
	 */
	public int readIntegerAndTagged(byte[] data, int offset)
			throws CryptoException {
		TlvHeader info = reader.readSequence(data, offset);
		int initOffset = offset;
		offset += info.headerLength;
		offset += readStoreInteger(data, offset);
		offset += readTagged(data, offset);
		return offset - initOffset;
	}

	/**
	 * Integer 타입의 데이터 파싱
	 * 
	 * @param data
	 * @param offset
	 * @return
	 * @throws CryptoException
	 */
	public int readStoreInteger(byte[] data, int offset) throws CryptoException {
		TlvHeader info = reader.readOid(data, offset);
		integerBytes=new byte[info.valueLength];
		System.arraycopy(info.value,0,integerBytes,0,info.valueLength);
		return info.headerLength;
	}

	/**
	 * Tagged 타입의 데이터 파싱 수행
	 * 
	 * @param data
	 * @param offset
	 * @return
	 * @throws CryptoException
	 */
	public int readTagged(byte[] data, int offset) throws CryptoException {
		int initOffset = offset;
		int tag = reader.toUnsigned(data[offset]);
		if (tag == 22) { // IA5String
			TlvHeader info = reader.readIa5String(data, offset);
			stringBytes=new byte[info.valueLength];
			System.arraycopy(info.value,0,stringBytes,0,info.valueLength);
			offset += info.headerLength;
		} else if (tag == 48) { // SEQUENCE
			TlvHeader info = reader.readSequence(data, offset);
			offset += info.headerLength;
			offset += info.valueLength;
		} else {
			throw new CryptoException(BigIntArithmetic.decode(""));
		}
		return offset - initOffset;
	}
}
