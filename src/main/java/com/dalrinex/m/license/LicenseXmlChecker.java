/*
 * Tracks where a streaming XML parser is inside a license document. The parser reports each start
 * and end tag through doTagProcess, which sets or clears one boolean flag per element. The is...
 * queries then tell whether the current text belongs to, for example, the content digest value,
 * the view time window or the status code. Tag names compare case-insensitively and unknown tags
 * are ignored. Flags are not counted, so the first end tag of a name clears its flag even when it
 * closes a nested element of the same name.
 */
package com.dalrinex.m.license;

public class LicenseXmlChecker {
	
	/**
	 * Some tag names recur under different parents (ID, DIGEST, ALGORITHM, VALUE), so the parent
	 * flags decide which flag they set.
	 */
	private final static String CRYPTOINFO = "CryptographyInformation";
	private final static String ID = "ID";
	private final static String ENCCEK = "EncryptionMethod";
	private final static String CONTENTS = "CONTENTS";
	private final static String CONTENTS_DIGEST = "DIGEST";
	private final static String CONTENTS_DIGEST_ALG = "ALGORITHM";
	private final static String CONTENTS_DIGEST_VAL = "VALUE";
	private final static String VIEW = "VIEW";
	private final static String TIME = "TIME";
	private final static String FROM = "FROM";
	private final static String UNTIL = "UNTIL";
	private final static String ACCESS = "ACCESS";
	private final static String SIGNATURE = "SIGNATURE";
	private final static String SIGNATURE_DIGEST = "DIGEST";
	private final static String SIGNATURE_DIGEST_ALG = "ALGORITHM";
	private final static String SIGNATURE_VAL = "VALUE";
	
	private final static String STATUS = "STATUS";
	private final static String CODE = "CODE";
	private final static String MESSAGE = "MESSAGE";
	private final static String EXTDATA = "EXTDATA";

	private boolean isInCryptoInfoHeader;
	private boolean isInCryptoInfoId;
	private boolean isInEncryptedCek;
	private boolean isInContents;
	private boolean isInContentsId;
	private boolean isInContentsDiest;
	private boolean isInContentsDiestAlg;
	private boolean isInContentsDiestVal;
	private boolean isInView;
	private boolean isInTime;
	private boolean isInTimeFrom;
	private boolean isInTimeUntil;
	private boolean isInAccess;
	private boolean isInSignature;
	private boolean isInSignatureId;
	private boolean isInSignatureDiest;
	private boolean isInSignatureDiestAlg;
	private boolean isInSignatureVal;
	
	private boolean isInStatus;
	private boolean isInCode;
	private boolean isInMessage;
	
	private boolean isInExtData;
	
	public LicenseXmlChecker() {
		this.setAllFalse();
	}
	
	/**
	 * Branches are tried in order and the first match wins. An ID is credited to
	 * CryptographyInformation before CONTENTS and before SIGNATURE, and DIGEST, ALGORITHM and
	 * VALUE go to CONTENTS while that element is open. Moving a branch changes which field the
	 * text is assigned to.
	 */
	public void doTagProcess(String tag, boolean isStartTag) {
		if(tag.equalsIgnoreCase(CRYPTOINFO)) { 
			isInCryptoInfoHeader = isStartTag;
		} else if(isInCryptoInfoHeader && tag.equalsIgnoreCase(ID)) {
			isInCryptoInfoId = isStartTag;
		} else if(tag.equalsIgnoreCase(ENCCEK)) {
			isInEncryptedCek = isStartTag;
		} else if(tag.equalsIgnoreCase(CONTENTS)) {
			isInContents = isStartTag;
		} else if(isInContents && tag.equalsIgnoreCase(ID)) {
			isInContentsId = isStartTag;
		} else if(isInContents && tag.equalsIgnoreCase(CONTENTS_DIGEST)) {
			isInContentsDiest = isStartTag;
		} else if(isInContents && isInContentsDiest && tag.equalsIgnoreCase(CONTENTS_DIGEST_ALG)) {
			isInContentsDiestAlg = isStartTag;
		} else if(isInContents && isInContentsDiest && tag.equalsIgnoreCase(CONTENTS_DIGEST_VAL)) {
			isInContentsDiestVal = isStartTag;
		} else if(tag.equalsIgnoreCase(VIEW)) {
			isInView = isStartTag;
		} else if(tag.equalsIgnoreCase(TIME)) {
			isInTime = isStartTag;
		} else if(isInTime && tag.equalsIgnoreCase(FROM)) {
			isInTimeFrom = isStartTag;
		} else if(isInTime && tag.equalsIgnoreCase(UNTIL)) {
			isInTimeUntil = isStartTag;
		} else if(tag.equalsIgnoreCase(ACCESS)) {
			isInAccess = isStartTag;
		} else if(tag.equalsIgnoreCase(SIGNATURE)) {
			isInSignature = isStartTag;
		} else if(isInSignature && tag.equalsIgnoreCase(ID)) {
			isInSignatureId = isStartTag;
		} else if(isInSignature && tag.equalsIgnoreCase(SIGNATURE_DIGEST)) {
			isInSignatureDiest = isStartTag;
		} else if(isInSignature && isInSignatureDiest && tag.equalsIgnoreCase(SIGNATURE_DIGEST_ALG)) {
			isInSignatureDiestAlg = isStartTag;
		} else if(isInSignature && tag.equalsIgnoreCase(SIGNATURE_VAL)) {
			isInSignatureVal = isStartTag;
		} else if(tag.equalsIgnoreCase(STATUS)) {
			isInStatus = isStartTag;
		} else if(isInStatus && tag.equalsIgnoreCase(CODE)) {
			isInCode = isStartTag;
		} else if(isInStatus && tag.equalsIgnoreCase(MESSAGE)) {
			isInMessage = isStartTag;
		} else if(tag.equalsIgnoreCase(EXTDATA)) {
			isInExtData = isStartTag;
		}
	}

	/**
	 * True for text directly inside CryptographyInformation, but false while inside
	 * EncryptionMethod.
	 */
	public boolean isCryptoInfoHeader() {
		return isInCryptoInfoHeader && !isInEncryptedCek;
	}
	
	public boolean isCryptoInfoID() {
		return isInCryptoInfoHeader && isInCryptoInfoId;
	}

	public boolean isEncryptedCek() {
		return isInCryptoInfoHeader && isInEncryptedCek;
	}
	
	public boolean isContentsId() {
		return isInContents && isInContentsId;
	}
	
	public boolean isContentsDiestAlg() {
		return isInContents && isInContentsDiest && isInContentsDiestAlg;
	}
	
	public boolean isContentsDiestVal() {
		return isInContents && isInContentsDiest && isInContentsDiestVal;
	}
	
	/**
	 * True inside VIEW except within TIME.
	 */
	public boolean isView() {
		return isInView && !isInTime;
	}

	public boolean isTimeFrom() {
		return isInView && isInTime && isInTimeFrom;
	}
	
	public boolean isTimeUntil() {
		return isInView && isInTime && isInTimeUntil;
	}

	public boolean isAccess() {
		return isInView && isInAccess;
	}
	
	public boolean isSignature() {
		return isInSignature;
	}
	
	public boolean isSignatureID() {
		return isInSignature && isInSignatureId;
	}
	
	public boolean isSignatureDiestAlg() {
		return isInSignature && isInSignatureDiest && isInSignatureDiestAlg;
	}

	public boolean isSignatureVal() {
		return isInSignature && isInSignatureVal;
	}

	public boolean isCode() {
		return isInStatus && isInCode;
	}

	public boolean isMessage() {
		return isInStatus && isInMessage;
	}

	public boolean isExtData() {
		return isInExtData;
	}
	
	/**
	 * Clears the flags the queries read and is called only from the constructor. An instance
	 * therefore starts fresh once and returns to all false only through balanced tags. The
	 * per-parent ID flags start false by Java field defaults.
	 */
	private void setAllFalse() {
		isInExtData = false;
		
		isInStatus = false;
		isInCode = false;
		isInMessage = false;
		
		isInSignatureVal = false;
		isInSignatureDiestAlg = false;
		isInSignatureDiest = false;
		isInSignature = false;
		isInAccess = false;
		isInTimeUntil = false;
		isInTimeFrom = false;
		isInTime = false;
		isInView = false;
		isInContentsDiestVal = false;
		isInContentsDiestAlg = false;
		isInContentsDiest = false;
		isInContentsId = false;
		isInContents = false;
		isInEncryptedCek = false;
		isInCryptoInfoHeader = false;
	}
}
