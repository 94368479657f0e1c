/*
 * Walks a DER SEQUENCE of certificate extensions and copies the value of each recognised one into
 * its own byte-array field. parseAll loops parseField over the outer sequence until the consumed
 * byte count reaches the declared length. Each parseField call matches the bytes after an
 * extension's SEQUENCE header against the OID constants in AsnOidConstants. A recognised extension
 * may carry an optional BOOLEAN before its OCTET STRING, and certificate policies go to
 * SequenceReader instead of being copied. Fields for absent extensions stay null.
 */
package com.dalleria.mvaccine.crypto;

/**
 * 증명서 태그 필드 파서 클래스
 */
public final class TaggedFieldParser {
	public Asn1Tlv tlv = new Asn1Tlv();
	/**
	 * Set only when a certificate-policies extension is found, and holds that extension's parsed
	 * inner structure.
	 */
	SequenceReader parsed = null;

	public byte[] keyBytes = null;
	public byte[] valueBytes = null;
	public byte[] nameBytes = null;
	public byte[] dataBytes = null;
	public byte[] extraBytes = null;
	public byte[] signatureBytes = null;
	public byte[] tailBytes = null;

	/**
	 * hasFlagA takes the constructed flag reported for the key-usage BOOLEAN and hasFlagB the one
	 * for certificate policies; each stays false when its BOOLEAN is absent.
	 */
	boolean hasFlagA = false;
	boolean hasFlagB = false;

	/**
	 * Bytes consumed by the whole extension sequence, header included, as returned by parseAll.
	 */
	int totalLength;

	/**
	 * @param data
	 *            증명서 바이트 배열
	 * @param offset
	 *            파싱 시작 위치
	 * @throws CryptoException
	 */
	public TaggedFieldParser(byte[] data, int offset) throws CryptoException {
		totalLength = parseAll(data, offset);
	}

	/**
	 * 태그 필드를 파싱 하는 메소드
	 * 
	 * @param data
	 *            증명서 바이트 배열
	 * @param offset
	 *            태그필드 파싱이 시작 되는 곳을 가리키는 인덱스
	 * @return 파싱된 태그필드의 길이
	 * @throws CryptoException
	 */
	public int parseAll(byte[] data, int offset) throws CryptoException {
		TlvHeader info = tlv.readSequence(data, offset);
		int initOffset = offset;
		int valueLength = info.valueLength;
		offset += info.headerLength;
		// The do-while parses at least one field even when the sequence declares zero length. It
		// stops once offset minus start reaches header plus value length: header 2 and value 40
		// stop after 42 bytes.
		do {
			offset += parseField(data, offset);
			if (offset < 0) {
				throw new CryptoException(CertificateData.decode(""));
			}
		} while (offset - initOffset < info.headerLength + valueLength);
		return offset - initOffset;
	}

	/**
	 * 태그필드 중에서 하나만 파싱하는 메소드
	 * 
	 * @param data
	 *            증명서 바이트 배열
	 * @param offset
	 *            파싱이 시작 되는 곳을 가리키는 인덱스
	 * @return 파싱된 태그필드의 길이
	 * @throws CryptoException
	 */
	public int parseField(byte[] data, int offset) throws CryptoException {
		int initOffset = offset;
		TlvHeader tlvInfo = tlv.readSequence(data, offset);
		offset += tlvInfo.headerLength;
		// Each OID constant is matched byte for byte at the current offset, and offset then skips
		// exactly its length. The next byte is therefore either the optional BOOLEAN or the OCTET
		// STRING.
		if (tlv.compareBytes(AsnOidConstants.authorityKeyIdentifierOid, 0, data, offset,
				AsnOidConstants.authorityKeyIdentifierOid.length) == 0) {
			offset += AsnOidConstants.authorityKeyIdentifierOid.length;
			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;
			// A repeated extension overwrites the earlier copy, so only its last occurrence is
			// kept.
			keyBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, keyBytes, 0, tlvInfo.value.length);
		} else if (tlv.compareBytes(AsnOidConstants.subjectKeyIdentifierOid, 0, data, offset,
				AsnOidConstants.subjectKeyIdentifierOid.length) == 0) {
			offset += AsnOidConstants.subjectKeyIdentifierOid.length;
			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;

			dataBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, dataBytes, 0, tlvInfo.value.length);
		} else if (tlv.compareBytes(AsnOidConstants.keyUsageOid, 0, data, offset,
				AsnOidConstants.keyUsageOid.length) == 0) {
			offset += AsnOidConstants.keyUsageOid.length;
			// 선택적인 BOOLEAN(critical) 필드
			if (data[offset] == (byte) 0x01) {
				tlvInfo = tlv.readBoolean(data, offset);
				hasFlagA = tlvInfo.constructed;
				offset += tlvInfo.headerLength;
			}

			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;

			nameBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, nameBytes, 0, tlvInfo.value.length);
		} else if (tlv.compareBytes(AsnOidConstants.certificatePoliciesOid, 0, data, offset,
				AsnOidConstants.certificatePoliciesOid.length) == 0) {
			offset += AsnOidConstants.certificatePoliciesOid.length;
			if (data[offset] == (byte) 0x01) {
				tlvInfo = tlv.readBoolean(data, offset);
				hasFlagB = tlvInfo.constructed;
				offset += tlvInfo.headerLength;
			}

			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;

			// The octet string content is itself a DER structure, so it is parsed rather than
			// copied, and SequenceReader failures propagate as CryptoException.
			parsed = new SequenceReader(tlvInfo.value);
		} else if (tlv.compareBytes(AsnOidConstants.subjectAltNameOid, 0, data, offset,
				AsnOidConstants.subjectAltNameOid.length) == 0) {
			offset += AsnOidConstants.subjectAltNameOid.length;
			if (data[offset] == (byte) 0x01) {
				tlvInfo = tlv.readBoolean(data, offset);
				offset += tlvInfo.headerLength;
			}
			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;
			valueBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, valueBytes, 0, tlvInfo.value.length);
		} else if (tlv.compareBytes(AsnOidConstants.issuerAltNameOid, 0, data, offset,
				AsnOidConstants.issuerAltNameOid.length) == 0) {
			offset += AsnOidConstants.issuerAltNameOid.length;
			if (data[offset] == (byte) 0x01) {
				tlvInfo = tlv.readBoolean(data, offset);
				offset += tlvInfo.headerLength;
			}
			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;
			extraBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, extraBytes, 0, tlvInfo.value.length);
		} else if (tlv.compareBytes(AsnOidConstants.crlDistributionPointsOid, 0, data, offset,
				AsnOidConstants.crlDistributionPointsOid.length) == 0) {
			offset += AsnOidConstants.crlDistributionPointsOid.length;
			if (data[offset] == (byte) 0x01) {
				tlvInfo = tlv.readBoolean(data, offset);
				offset += tlvInfo.headerLength;
			}
			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;
			signatureBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, signatureBytes, 0, tlvInfo.value.length);
		} else if (tlv.compareBytes(AsnOidConstants.authorityInfoAccessOid, 0, data, offset,
				AsnOidConstants.authorityInfoAccessOid.length) == 0) {
			offset += AsnOidConstants.authorityInfoAccessOid.length;
			if (data[offset] == (byte) 0x01) {
				tlvInfo = tlv.readBoolean(data, offset);
				offset += tlvInfo.headerLength;
			}
			tlvInfo = tlv.readOctetString(data, offset);
			offset += tlvInfo.headerLength;

			tailBytes = new byte[tlvInfo.value.length];
			System.arraycopy(tlvInfo.value, 0, tailBytes, 0, tlvInfo.value.length);
		} else {
			// 알 수 없는 필드는 건너뜀
			offset += tlvInfo.valueLength;
		}
		// The result is the number of bytes this field took; parseAll adds it to its own offset to
		// reach the next extension.
		return offset - initOffset;
	}
}
