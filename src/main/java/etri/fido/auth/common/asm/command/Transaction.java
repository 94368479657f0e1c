package etri.fido.auth.common.asm.command;

/**
 * 거래 확인 내용 (content는 base64url)
 */
public class Transaction {
	private String contentType;
	private String content;

	public String getContentType() {
		return contentType;
	}

	public String getContent() {
		return content;
	}
}
