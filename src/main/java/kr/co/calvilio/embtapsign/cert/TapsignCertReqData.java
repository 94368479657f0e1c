package kr.co.calvilio.embtapsign.cert;

/**
 * 인증서 요청(DN)에 담을 카드 정보
 */
public class TapsignCertReqData {
	private String assoCardName;
	private String cardIssuerName;
	private String cardOwnerName;
	private String kvpCardCode;
	private String cardHash;
	private String imsi;

	public TapsignCertReqData(String assoCardName, String cardIssuerName, String cardOwnerName, String kvpCardCode, String cardHash, String imsi) {
		this.assoCardName = assoCardName;
		this.cardIssuerName = cardIssuerName;
		this.cardOwnerName = cardOwnerName;
		this.kvpCardCode = kvpCardCode;
		this.cardHash = cardHash;
		this.imsi = imsi;
	}

	public String getAssoCardName() {
		return assoCardName;
	}

	public String getCardOwnerName() {
		return cardOwnerName;
	}

	public String getKvpCardCode() {
		return kvpCardCode;
	}

	public String getCardHash() {
		return cardHash;
	}
}
