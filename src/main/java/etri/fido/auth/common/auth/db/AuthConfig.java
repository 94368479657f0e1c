package etri.fido.auth.common.auth.db;

/**
 * 인증장치 설정 (configtble): 항상 사용자 검증 여부, 사용자 검증 토큰과 그 유효시간(ms)
 */
public class AuthConfig {
	private int userVerify;
	private int tokenLifeTime;
	private byte[] passCode;
	private long tokenCreationTime;
	private byte[] tokenValue;

	public int getUserVerify() { return userVerify; }
	public void setUserVerify(int userVerify) { this.userVerify = userVerify; }
	public int getTokenLifeTime() { return tokenLifeTime; }
	public void setTokenLifeTime(int tokenLifeTime) { this.tokenLifeTime = tokenLifeTime; }
	public byte[] getPassCode() { return passCode; }
	public void setPassCode(byte[] passCode) { this.passCode = passCode; }
	public long getTokenCreationTime() { return tokenCreationTime; }
	public void setTokenCreationTime(long tokenCreationTime) { this.tokenCreationTime = tokenCreationTime; }
	public byte[] getTokenValue() { return tokenValue; }
	public void setTokenValue(byte[] tokenValue) { this.tokenValue = tokenValue; }
}
