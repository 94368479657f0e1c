package etri.fido.auth.common.asm.db;

/**
 * ASM 설정 (configtbl): ASM 토큰, 다음에 설치할 인증장치 인덱스, 마지막 사용자 검증 토큰
 */
public class ASMConfig {
	private byte[] asmToken;
	private short authIndex;
	private byte[] uvToken;

	public void setAsmToken(byte[] asmToken) { this.asmToken = asmToken; }
	public void setAuthIndex(short authIndex) { this.authIndex = authIndex; }
	public void setUvToken(byte[] uvToken) { this.uvToken = uvToken; }
}
