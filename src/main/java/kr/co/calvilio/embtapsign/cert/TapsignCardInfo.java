package kr.co.calvilio.embtapsign.cert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 등록된 탭사인카드 정보
 */
public class TapsignCardInfo implements Parcelable {
	private String cardName;		// 카드명
	private String cardUniqKey;		// 탭사인 일련번호 (tsserial)
	private String kvpCardCode;		// kvp 카드코드
	private String cardHash;		// 카드 HASH
	private String cardCode;		// 카드코드
	private String issuerCode;		// 발급기관
	private String cardImagePath;	// 카드 이미지 파일
	private String ownName;			// 카드 소유자

	public TapsignCardInfo(String cardName, String cardUniqKey, String kvpCardCode, String cardHash, String cardImagePath, String ownName) {
		this.cardName = cardName;
		this.cardUniqKey = cardUniqKey;
		this.kvpCardCode = kvpCardCode;
		this.cardHash = cardHash;
		this.cardImagePath = cardImagePath;
		this.ownName = ownName;
		// kvp 카드코드: 브랜드(2) + 카드코드(4) + 발급기관(2) + ...
		this.cardCode = kvpCardCode.length() >= 6 ? kvpCardCode.substring(2, 6) : "";
		this.issuerCode = kvpCardCode.length() >= 8 ? kvpCardCode.substring(6, 8) : "";
	}

	protected TapsignCardInfo(Parcel in) {
		cardName = in.readString();
		cardUniqKey = in.readString();
		kvpCardCode = in.readString();
		cardHash = in.readString();
		cardCode = in.readString();
		issuerCode = in.readString();
		cardImagePath = in.readString();
		ownName = in.readString();
	}

	public static final Creator<TapsignCardInfo> CREATOR = new Creator<TapsignCardInfo>() {
		@Override
		public TapsignCardInfo createFromParcel(Parcel in) {
			return new TapsignCardInfo(in);
		}

		@Override
		public TapsignCardInfo[] newArray(int size) {
			return new TapsignCardInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardName);
		dest.writeString(cardUniqKey);
		dest.writeString(kvpCardCode);
		dest.writeString(cardHash);
		dest.writeString(cardCode);
		dest.writeString(issuerCode);
		dest.writeString(cardImagePath);
		dest.writeString(ownName);
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardUniqKey() {
		return cardUniqKey;
	}

	public String getKvpCardCode() {
		return kvpCardCode;
	}

	public String getCardHash() {
		return cardHash;
	}

	public String getCardCode() {
		return cardCode;
	}

	public String getIssuerCode() {
		return issuerCode;
	}

	public String getCardImagePath() {
		return cardImagePath;
	}

	public String getOwnName() {
		return ownName;
	}
}
