/*
 * Holds one entry of the card lists, built from one of several sources: a certificate, a Tapsign
 * card record, stored card-info strings, a clip-sign or iqos placeholder, or an add-card slot.
 * Each constructor fills the fields its source provides and leaves the rest at their defaults. The
 * certificate constructor finds the name, the encrypted serial and the codes by slicing the
 * subject DN. The boolean accessors at the end classify an entry from the issued, tapsignCard and
 * certificate fields, and several getters return the same serial number under different names.
 */
package app.ObviVik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvetra.ks.KSCertificate;

import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class CardCertificate {
	
	/**
	 * True only for entries built from a Tapsign record, or from the one-boolean constructor when
	 * it is passed true. Both isTapsignCard and isTapSignCard read it.
	 */
	private boolean tapsignCard = false;
	public String cardName = "";		// 카드명
	public String serialNumber = "";		// 인증서 일련번호
	private String cardHash = "";		// 카드 HASH
	public String alias = "";
	public String kvpCardCode = "";		// kvp card code
	public String cardCode = "";		// 카드코드
	private String issuerCode = "";		// 발급기관
	private String expiryDate = "";
	public Bitmap cardImage = null;
	public boolean selected = false;
	public boolean clipsign = false;
	public boolean iqos = false;
	private String issueDate = "";
	private String memo = "";
	private boolean useBackgroundImage = false;
	private boolean addCardSlot = false;
	public boolean issued = false;
	private String ownName = "";
	/**
	 * Set only by the certificate constructor. Every other constructor leaves it null, and
	 * isFromCardInfo and isValid test for that.
	 */
	public KSCertificate certificate;
	
	/**
	 * Reads the subject DN by position: each indexOf result marks where a value starts or ends,
	 * and the offsets 3 and 4 skip that many characters past a match. If a searched text is
	 * missing, indexOf returns -1, so the offsets point at the wrong characters or substring
	 * throws StringIndexOutOfBoundsException.
	 */
	public CardCertificate(KSCertificate certFile) {
		certificate = certFile;
		
		int ou3 = certificate.getSubjectDn().indexOf(SeedEncDec.decodeXor(""));
		int ou3_shift = certificate.getSubjectDn().indexOf(TransKeyFullView.xorString(""));
		
		int ou2 = certificate.getSubjectDn().indexOf(SeedEncDec.decodeXor(""));
		int ou2_shift = certificate.getSubjectDn().indexOf(TransKeyFullView.xorString(""));
		
		String subjectName = certificate.getSubjectName();
		String orgUnit = certificate.getSubjectDn().substring(ou2 + 3, ou2_shift);
		
		cardName = subjectName.trim() + SeedEncDec.decodeXor("") + orgUnit + certificate.getSubjectDn().substring(ou3 + 4, ou3_shift).trim() + TransKeyFullView.xorString("");
		
		String serialHex = certificate.getSerialNumberHex();
		// Every match of the pattern is removed and the rest is uppercased before encryption. As a
		// result, serialNumber holds the Seed-encrypted text, not the raw hex.
		serialHex = serialHex.replaceAll(SeedEncDec.decodeXor(""), "").toUpperCase();
		
		serialNumber = Seed.encryptText(serialHex);
		alias = "";
		
		// ou3 is reused for a new search. dnTail starts 3 characters past that match, and
		// kvpCardCode runs from dnTail's fourth character up to the next marker.
		ou3 = certificate.getSubjectDn().indexOf(TransKeyFullView.xorString(""));
		String dnTail = certificate.getSubjectDn().substring(ou3 + 3);
		kvpCardCode = dnTail.substring(3, dnTail.indexOf(SeedEncDec.decodeXor("")));
		// cardCode and issuerCode are fixed slices of kvpCardCode (characters 2 to 5 and 6 to 7),
		// so kvpCardCode needs at least 8 characters. Example: for "ABCDEFGHIJ", cardCode is
		// "CDEF" and issuerCode is "GH".
		cardCode = kvpCardCode.substring(2, 6);
		issuerCode = kvpCardCode.substring(6, 8);
		selected = false;
		clipsign = false;
		iqos = false;
		cardImage = null;
		issued = true;
	}
	
	
	/**
	 * Copies the card fields from a Tapsign record and loads the image from its file path.
	 * decodeFile returns null for a file it cannot decode, leaving cardImage null. issued stays
	 * false, so isPasswordCard and isTransKey are false for these entries.
	 */
	public CardCertificate(TapsignCardInfo tapsignCard) {
		
		this.tapsignCard = true;
		
		cardName 	= tapsignCard.getCardName();
		serialNumber 	= tapsignCard.getCardUniqKey();
		kvpCardCode 		= tapsignCard.getKvpCardCode();
		cardHash 	= tapsignCard.getCardHash();
		cardCode		= tapsignCard.getCardCode();
		issuerCode		= tapsignCard.getIssuerCode();
		
		cardImage = BitmapFactory.decodeFile(tapsignCard.getCardImagePath());
		
		ownName		= tapsignCard.getOwnName();

		useBackgroundImage = false;
		selected = false;
		addCardSlot = false;
		useBackgroundImage = false;
	}


	/**
	 * Builds an entry from stored card info. The cardCode argument is stored as alias, while
	 * cardCode itself is sliced from cardData, which must therefore hold at least 8 characters.
	 */
	public CardCertificate(String cardName, String cardId, String cardCode, String cardData) {
		this.cardName = cardName;
		serialNumber = cardId;
		alias = cardCode;
		kvpCardCode = cardData;
		this.cardCode = kvpCardCode.substring(2, 6);
		issuerCode = kvpCardCode.substring(6, 8);
		selected = false;
		clipsign = false;
		iqos = false;
		cardImage = null;
		issued = false;
	}
	
	/**
	 * Same as the four-argument form, but the caller also supplies the image and the issued flag.
	 */
	public CardCertificate(String cardName, String cardId, String cardCode,
			String cardData, Bitmap image, boolean active) {
		this.cardName = cardName;
		serialNumber = cardId;
		alias = cardCode;
		kvpCardCode = cardData;
		this.cardCode = kvpCardCode.substring(2, 6);
		issuerCode = kvpCardCode.substring(6, 8);
		selected = false;
		clipsign = false;
		iqos = false;
		cardImage = image;
		issued = active;
	}
	
	/**
	 * cardCode and issuerCode come straight from issuer and cardType instead of slices of
	 * cardData, so cardData has no length rule here. cardImage keeps its null default.
	 */
	public CardCertificate(String cardName, String cardId, String cardCode,
			String cardData, String issuer, String cardType) {
		this.cardName = cardName;
		serialNumber = cardId;
		alias = cardCode;
		kvpCardCode = cardData;
		this.cardCode = issuer;
		issuerCode = cardType;
		selected = false;
		clipsign = false;
		iqos = false;
		issued = false;
	}

	/**
	 * Placeholder entry. When both flags are true, clipsign decides cardName, yet both flags are
	 * stored as given.
	 */
	public CardCertificate(boolean clipsign, boolean iqos) {
		cardName = "";
		if(clipsign) {
			cardName = TransKeyFullView.xorString("");
		} else if(iqos) {
			cardName = SeedEncDec.decodeXor("");
		}
		serialNumber = "";
		alias = "";
		kvpCardCode = "";
		cardCode = "";
		issuerCode = "";
		selected = false;
		this.clipsign = clipsign;
		this.iqos = iqos;
		cardImage = null;
		issued = false;
	}
	
	/**
	 * Add-card slot: every text field is empty and addCardSlot is true. issued stays false and
	 * certificate stays null, so isFromCardInfo holds only when isTapsign is false.
	 */
	public CardCertificate(boolean isTapsign) {
		
		tapsignCard = isTapsign;
		
		cardName = "";
		serialNumber = "";
		cardHash = "";
		kvpCardCode = "";
		cardCode = "";
		issuerCode = "";
		cardImage = null;
		selected = false;
		addCardSlot = true;
		useBackgroundImage = false;
	}
	
	public boolean isTapsignCard() {
		return tapsignCard;
	}

	public String getCardCode() {
		
		return cardCode;
	}	

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String value) {
		this.cardName = value;
	}

	public Bitmap getCardImage() {
		return cardImage;
	}

	public void setCardImage(Bitmap value) {
		this.cardImage = value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		this.selected = value;
	}

	public boolean isClipsign() {
		return clipsign;
	}

	public boolean isIqos() {
		return iqos;
	}

	public boolean isIssued() {
		return issued;
	}

	public String getSerialNumber() {
		return serialNumber;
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

	public void setCardHash(String value) {
		this.cardHash = value;
	}

	public String getIssuerCode() {
		return issuerCode;
	}

	public void setIssuerCode(String value) {
		this.issuerCode = value;
	}
	
	public String getExpiryDate() {
		return expiryDate;
	}


	public void setExpiryDate(String value) {
		this.expiryDate = value;
	}


	public String getIssueDate() {
		return issueDate;
	}


	public void setIssueDate(String value) {
		this.issueDate = value;
	}
	

	public String getMemo() {
		return memo;
	}


	public void setMemo(String value) {
		this.memo = value;
	}
	

	public boolean isAddCardSlot() {
		return addCardSlot;
	}


	public void setAddCardSlot(boolean value) {
		this.addCardSlot = value;
	}
	

	public boolean isUseBackgroundImage() {
		return useBackgroundImage;
	}


	public void setUseBackgroundImage(boolean value) {
		this.useBackgroundImage = value;
	}
	

	public String getOwnName() {
		return ownName;
	}


	public void setOwnName(String value) {
		this.ownName = value;
	}


	/**
	 * Walks backwards from the last character, XOR-ing it with 0x46 and the one before it with
	 * 0x3e, and keeps alternating. The key therefore depends on the distance from the end: for 3
	 * characters, positions 2 and 0 use 0x46 and position 1 uses 0x3e. An empty input gives an
	 * empty string.
	 */
	public static String decodeString(String encoded) {
		char[] result = new char[encoded.length()];
		int i = encoded.length() - 1;
		
		// 뒤에서부터 두 키를 번갈아 XOR
		while (i >= 0) {
			result[i] = (char) (encoded.charAt(i) ^ 0x46);
			i--;
			if (i < 0) {
				break;
			}
			result[i] = (char) (encoded.charAt(i) ^ 0x3e);
			i--;
		}
		
		return new String(result);
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static String xorDecode(String s) {
		return s;
	}

	// kinds of card the card lists tell apart
	public boolean chipCard = false;	// USIM mobile card
	public boolean keyCard = false;	// card kept under a key of the card store
	/**
	 * No code in this class assigns it, so getIspPassword returns null unless the field is set
	 * from outside.
	 */
	public String ispPassword;

	public boolean isTapSignCard() { return tapsignCard; }
	public boolean isChipCard() { return chipCard; }
	public boolean isKeyCard() { return keyCard; }
	public boolean isPrepared() { return issued; }
	public boolean isFromCardInfo() { return !issued && !tapsignCard && certificate == null; }
	/**
	 * isPasswordCard and isTransKey use the same test: the entry is issued and does not come from
	 * Tapsign.
	 */
	public boolean isPasswordCard() { return issued && !tapsignCard; }
	public boolean isTransKey() { return issued && !tapsignCard; }
	/**
	 * False only for entries with no certificate, no Tapsign flag and issued false, such as those
	 * from the four-argument card-info constructor.
	 */
	public boolean isValid() { return certificate != null || tapsignCard || issued; }
	/**
	 * These four getters all return serialNumber, which for certificate entries is the encrypted
	 * serial text.
	 */
	public String getCardUniqKey() { return serialNumber; }
	public String getCertSerial() { return serialNumber; }
	public String getCardId() { return serialNumber; }
	public String getCardNumber() { return serialNumber; }
	public String getIspPassword() { return ispPassword; }
}

