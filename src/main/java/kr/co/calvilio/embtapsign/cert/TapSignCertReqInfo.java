package kr.co.calvilio.embtapsign.cert;

/**
 * 인증서 발급 요청 데이터: 인증서 요청, 비밀번호로 암호화한 개인키, 비밀번호 해쉬
 */
public class TapSignCertReqInfo {
	private String urlEncodeCertReq;
	private String privKey;
	private String urlEncodeKey;
	private String tapSignPwdHash;

	public TapSignCertReqInfo(String urlEncodeCertReq, String privKey, String urlEncodeKey, String tapSignPwdHash) {
		this.urlEncodeCertReq = urlEncodeCertReq;
		this.privKey = privKey;
		this.urlEncodeKey = urlEncodeKey;
		this.tapSignPwdHash = tapSignPwdHash;
	}

	/** URL 인코딩한 인증서 요청(PKCS#10, Base64) */
	public String getUrlEncodeCertReq() {
		return urlEncodeCertReq;
	}

	/** 비밀번호로 암호화한 개인키 (Base64) */
	public String getPrivKey() {
		return privKey;
	}

	/** URL 인코딩한 암호화 개인키 */
	public String getUrlEncodeKey() {
		return urlEncodeKey;
	}

	/** 탭사인 비밀번호 해쉬 */
	public String getTapSignPwdHash() {
		return tapSignPwdHash;
	}
}
