package kr.co.calvilio.embtapsign.cert;

/**
 * 발급 진행 중인 탭사인카드 정보 (세션 요청부터 인증서 발급까지)
 */
public class IssueInfo {
	public String sessionId;
	public String dnCardno;
	public String assoCardName;
	public String cardIssuerName;
	public String cardOwnerName;
	public String kvpCardCode;
	public String mphono;
	public String birthday;
	public String chk1;
	public String chk2;
	public String chk3;
	public String cardHash;
	public String cardType;
}
