package etri.fido.uaf.protocol;

import etri.fido.auth.common.uaf.metadata.DisplayPNGCharacteristicsDescriptor;

/**
 * 거래 확인 내용 (content는 base64url)
 */
public class Transaction {
	private String contentType;
	private String content;
	private DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;
}
