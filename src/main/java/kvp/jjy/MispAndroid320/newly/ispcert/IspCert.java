/*
 * Holds one card certificate entry for the card list. An entry is built in one of several ways:
 * parsed from a KSCertificate's subject DN, copied from stored field values (the image given as a
 * Bitmap or decoded from a file path), taken from TapsignCardInfo as a placeholder, left blank for
 * a new-card slot, or set up as an owner-mode or user-mode virtual card. Constructors fill the
 * fields once, and afterwards only checked and confirmed change, through their setters. The
 * getters at the end return the same fields under the names the card list view reads.
 */
package kvp.jjy.MispAndroid320.newly.ispcert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvetra.ks.KSCertificate;

import java.util.HashMap;

import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

import app.ObviVik.CommonUtil2;
import app.ObviVik.IntentTextHelper;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.ObviVik.newly.FDSThread;

/**
 * 개인 인증서 1개를 표현하는 클래스.
 * 카드 정보 외에도 화면에 쓰일 정보를 가진다.
 */
public class IspCert {
	public static final String KEY_A = IntentTextHelper.xorDecode("");
	public static final String KEY_B = FDSThread.decodeXor("");
	public static final String KEY_C = IntentTextHelper.xorDecode("");
	private String cardName = "";		//카드 이름
	private String cardUniqKey = "";	//카드 고유번호
	private String secondaryCode = "";	//부가 식별용 코드
	private String kvpCardCode = "";	//등록된 카드 코드
	private String shortCode = "";		//카드 코드에서 약식으로 사용될 부분
	private String checkDigit = "";		//카드 코드의 마지막 체크디지트
	private Bitmap cardImage = null;	//카드 이미지
	//체크 여부
	private boolean checked = false;
	//카드관리자 가상 카드인지
	private boolean isOwnerMode = false;
	//생애 점검용 가상 카드인지
	private boolean isUserMode = false;
	//유효한 카드인지
	private boolean isValid = false;
	//전달된 코드가 기준 값과 같은지
	private boolean isEmptyCode = false;
	//추가 태그 값
	private String extraTag = "";
	//플레이스홀더인지
	private boolean isPlaceholder = false;
	private String cardHash = "";			//카드 해시값
	private String issuerCode = "";			//발급사 코드
	private String extraInfo = "";			//추가 정보
	private String auxValue = "";			//보조 값
	private String memo = "";				//메모
	private boolean confirmed = false;		//확인 여부
	private boolean isNew = false;	//신규 카드 자리인지 여부
	private String ownName = "";
	private String pinCode = "";
	/** 개인 인증서 */
	private KSCertificate certificate;

	/*
	 * 생성자들
	 */
	public IspCert(KSCertificate certificate, Bitmap cardImage, String code, String extraTag) {
		// Only this constructor stores a certificate; every other constructor leaves it null, so
		// getCertificate returns null for entries built any other way.
		this.certificate = certificate;
		//카드 관련 정보들 세팅
		int index_C1 = certificate.getSubjectDn().indexOf(IntentTextHelper.xorDecode(""));
		int index_C2 = certificate.getSubjectDn().indexOf(FDSThread.decodeXor(""));
		int index_A1 = certificate.getSubjectDn().indexOf(IntentTextHelper.xorDecode(""));
		int index_A2 = certificate.getSubjectDn().indexOf(FDSThread.decodeXor(""));
		String subjectName = certificate.getSubjectName();
		String organization = certificate.getSubjectDn().substring(index_A1 + 3, index_A2);
		// The display name is the trimmed subject name, a decoded separator, the organization, the
		// trimmed second DN field and a decoded suffix, joined in that order.
		cardName = subjectName.trim() + IntentTextHelper.xorDecode("") + organization
				+ (certificate.getSubjectDn().substring(index_C1 + 4, index_C2).trim())
				+ FDSThread.decodeXor("");
		// Every match of a decoded pattern is removed from the hex serial, because replaceAll
		// treats its first argument as a regex. The result is upper-cased and passed through
		// Seed.encrypt, so getCardUniqKey and getSerial return that output, not the raw serial.
		cardUniqKey = Seed.encrypt(certificate.getSerialNumberHex().replaceAll(IntentTextHelper.xorDecode(""), "").toUpperCase());
		secondaryCode = "";
		int index_C3 = certificate.getSubjectDn().indexOf(FDSThread.decodeXor(""));
		// The DN text after the third marker is split by two decoded separators into a key/value
		// map. If the card-code key is missing, code5 is null and the substring calls below throw
		// NullPointerException.
		HashMap<String, String> map = CommonUtil2.splitToMap(
				certificate.getSubjectDn().substring(index_C3 + IntentTextHelper.xorDecode("").length()),
				FDSThread.decodeXor(""), IntentTextHelper.xorDecode(""));
		String code5 = map.get(FDSThread.decodeXor(""));
		String code6 = map.get(IntentTextHelper.xorDecode(""));
		kvpCardCode = code5;
		pinCode = code6;
		// A missing or blank pin value is replaced by a decoded default, so pinCode is never left
		// blank here.
		if (CommonUtil2.isBlank(pinCode)) {
			pinCode = FDSThread.decodeXor("");
		}
		// kvpCardCode needs at least 8 characters. For "ABCDEFGHIJKLMNOP", shortCode is "CDEF"
		// (indexes 2 to 5), issuerCode is "GH" (6 to 7) and checkDigit is "P".
		shortCode = kvpCardCode.substring(2, 6);
		issuerCode = kvpCardCode.substring(6, 8);
		checkDigit = kvpCardCode.substring(kvpCardCode.length() - 1);
		// True only when code equals the decoded reference value; a null code gives false because
		// String.equals(null) returns false.
		isEmptyCode = IntentTextHelper.xorDecode("").equals(code);
		this.extraTag = extraTag;
		checked = false;
		isOwnerMode = false;
		isUserMode = false;
		this.cardImage = cardImage;
		isValid = true;
	}

	/**
	 * Restores a card from stored values with the image already decoded. kvpCardCode must be
	 * non-null and at least 8 characters long for the splits below.
	 */
	public IspCert(String cardName, String cardUniqKey, String secondaryCode,
				   String kvpCardCode, Bitmap cardImage, boolean isValid,
				   String pinCode, String code, String extraTag) {
		this.cardName = cardName;
		this.cardUniqKey = cardUniqKey;
		this.secondaryCode = secondaryCode;
		this.kvpCardCode = kvpCardCode;
		shortCode = kvpCardCode.substring(2, 6);
		issuerCode = kvpCardCode.substring(6, 8);
		checkDigit = kvpCardCode.substring(kvpCardCode.length() - 1);
		checked = false;
		isOwnerMode = false;
		isUserMode = false;
		this.cardImage = cardImage;
		this.isValid = isValid;
		this.pinCode = pinCode;
		isEmptyCode = FDSThread.decodeXor("").equals(code);
		this.extraTag = extraTag;
	}

	/**
	 * Works like the Bitmap constructor except that the image is read from path;
	 * BitmapFactory.decodeFile returns null when the file is missing or can't be decoded, so
	 * cardImage may be null.
	 */
	public IspCert(String cardName, String cardUniqKey, String secondaryCode,
				   String kvpCardCode, String path, boolean isValid, String pinCode, String code, String extraTag) {
		this.cardName = cardName;
		this.cardUniqKey = cardUniqKey;
		this.secondaryCode = secondaryCode;
		this.kvpCardCode = kvpCardCode;
		shortCode = kvpCardCode.substring(2, 6);
		issuerCode = kvpCardCode.substring(6, 8);
		checkDigit = kvpCardCode.substring(kvpCardCode.length() - 1);
		checked = false;
		isOwnerMode = false;
		isUserMode = false;
		cardImage = BitmapFactory.decodeFile(path);
		this.isValid = isValid;
		this.pinCode = pinCode;
		isEmptyCode = FDSThread.decodeXor("").equals(code);
		this.extraTag = extraTag;
	}

	/**
	 * Tapsign 카드 정보로 만드는 플레이스홀더 생성자
	 */
	public IspCert(TapsignCardInfo tapsignCardInfo) {
		// shortCode and issuerCode come straight from TapsignCardInfo instead of being sliced from
		// kvpCardCode, so no length rule applies. checkDigit, pinCode, secondaryCode and extraTag
		// keep their empty defaults, and isValid stays false.
		isPlaceholder = true;
		cardName = tapsignCardInfo.getCardName();
		cardUniqKey = tapsignCardInfo.getCardUniqKey();
		kvpCardCode = tapsignCardInfo.getKvpCardCode();
		cardHash = tapsignCardInfo.getCardHash();
		shortCode = tapsignCardInfo.getCardCode();
		issuerCode = tapsignCardInfo.getIssuerCode();
		cardImage = BitmapFactory.decodeFile(tapsignCardInfo.getCardImagePath());
		ownName = tapsignCardInfo.getOwnName();
		confirmed = false;
		checked = false;
		isNew = false;
		confirmed = false;
	}

	/*
	 * 빈 값으로 채운 신규 카드 자리용 생성자
	 */
	public IspCert(boolean isPlaceholder) {
		// isNew is set to true whatever the argument is, and every string field is empty rather
		// than null, so getters on this slot never return null.
		this.isPlaceholder = isPlaceholder;
		cardName = "";
		cardUniqKey = "";
		cardHash = "";
		kvpCardCode = "";
		shortCode = "";
		issuerCode = "";
		cardImage = null;
		checked = false;
		isNew = true;
		confirmed = false;
	}

	/***
	 * 카드관리자용 또는 생애점검용 가상 카드.
	 */
	public IspCert(boolean isOwnerMode, boolean isUserMode) {
		// With isOwnerMode the name is one decoded label, otherwise with isUserMode another; owner
		// mode wins if both flags are true, and with both false the name stays empty.
		cardName = "";
		if (isOwnerMode) {
			cardName = IntentTextHelper.xorDecode("");
		} else if (isUserMode) {
			cardName = FDSThread.decodeXor("");
		}
		cardUniqKey = "";
		secondaryCode = "";
		kvpCardCode = "";
		shortCode = "";
		issuerCode = "";
		checked = false;
		this.isOwnerMode = isOwnerMode;
		this.isUserMode = isUserMode;
		cardImage = null;
		isValid = false;
	}

	/*
	 * Getter / Setter
	 */
	public boolean isEmptyCode() {
		return isEmptyCode;
	}

	public boolean isPlaceholder() {
		return isPlaceholder;
	}

	/**
	 * These three forward to other getters, so each returns exactly the same value as
	 * getIssuerCode, getShortCode and getCardHash.
	 */
	public String getIssuer() {
		return getIssuerCode();
	}

	public String getIspCode() {
		return getShortCode();
	}

	public String getKeyData() {
		return getCardHash();
	}

	public String getShortCode() {
		return shortCode;
	}

	public String getCardName() {
		return cardName;
	}

	public Bitmap getCardImage() {
		return cardImage;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isOwnerMode() {
		return isOwnerMode;
	}

	public boolean isUserMode() {
		return isUserMode;
	}

	public boolean isValid() {
		return isValid;
	}

	public String getCardUniqKey() {
		return cardUniqKey;
	}

	public String getKvpCardCode() {
		return kvpCardCode;
	}

	public KSCertificate getCertificate() {
		return certificate;
	}

	public String getCardHash() {
		return cardHash;
	}

	public String getIssuerCode() {
		return issuerCode;
	}

	public String getCheckDigit() {
		return checkDigit;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getAuxValue() {
		return auxValue;
	}

	public String getMemo() {
		return memo;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public String getOwnName() {
		return ownName;
	}

	public String getSecondaryCode() {
		return secondaryCode;
	}

	public String getPinCode() {
		return pinCode;
	}

	public String getExtraTag() {
		return extraTag;
	}

	// the names the card list view uses
	public boolean isTapSignCard() { return isPlaceholder; }
	/**
	 * Each alias returns an existing field unchanged. For example, isTapSignCard is true for the
	 * TapsignCardInfo constructor and for the single-boolean constructor given true, and getSerial
	 * returns the encrypted key for certificate-built entries.
	 */
	public boolean isInactive() { return isUserMode; }
	public String getCardNumber() { return cardName; }
	public String getCertType() { return shortCode; }
	public String getIssueStatus() { return issuerCode; }
	public boolean isHceCard() { return isEmptyCode; }
	public String getPayType() { return extraTag; }
	public String getSerial() { return cardUniqKey; }
}
