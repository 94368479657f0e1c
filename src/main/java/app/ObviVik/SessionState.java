/*
 * Holds session data in a shared instance that is created lazily: token, userId, phone, error
 * code, state and several flags. Both setting and reading the error code log a message through
 * Logger3. reset() clears only token, userId, phone and errorCode, and leaves state, loggedIn,
 * locked, step, pageIndex, enabled and mode as they are. A static helper XORs each character of a
 * string.
 */
package app.ObviVik;

public class SessionState {
	/**
	 * Created on the first getInstance call. The public constructor can still make separate
	 * objects that do not share this one's values.
	 */
	private static SessionState instance;
	private final String tag;
	private String token = null;
	private String userId = null;
	private String phone = null;
	/**
	 * -1 is both the starting value and the value reset() restores.
	 */
	private int errorCode = -1;
	/**
	 * Also starts at -1, but reset() does not restore it.
	 */
	private int state = -1;
	private boolean loggedIn = false;
	private boolean locked = false;
	private int step;
	private int pageIndex;
	private boolean enabled;
	private int mode;
	
	public SessionState() {
		this.tag = SessionState.class.getSimpleName();
	}

	public static SessionState getInstance() {
		if(instance == null) {
			instance = new SessionState();
		}
		
		return instance;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setErrorCode(int errorCode) {

		StringBuilder stringBuilder = new StringBuilder();
		// The log line is a decoded prefix followed by the numeric code.
		stringBuilder.append(CardViewBuilder.decodeXor(""));
		stringBuilder.append(errorCode);
		String logMsg = stringBuilder.toString();

		Logger3.logError(this.tag, logMsg);
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(AppConstants2.xorDecode(""));
		stringBuilder.append(errorCode);
		String logMsg = stringBuilder.toString();

		// Logged at error level on every read, not only when an error occurs.
		Logger3.logError(this.tag, logMsg);
		return errorCode;
	}

	public void reset() {
		token = null;
		userId = null;
		phone = null;
		errorCode = -1;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	// Walks from the last character backwards, XOR-ing alternately with 0x0C and 0x79.
	public static String xorString(String src) {

		int length = src.length();
		char[] strChars = new char[length];

		// Parity is counted from the end. For "abc", index 2 is XORed with 0x0C, index 1 with 0x79
		// and index 0 with 0x0C. XOR is self-inverse, so applying the function twice returns the
		// input. An empty string returns an empty string.
		for (int i = length - 1; i >= 0; i = i - 2) {

			strChars[i] = (char) ( (int)src.charAt(i) ^ 0xC);
			// Breaks only when index 0 has just been handled with 0x0C, which happens for odd
			// lengths.
			if (i - 1 < 0) {
				break;
			}
			strChars[i-1] = (char) ( (int)src.charAt(i-1) ^ 0x79);
		}

		return new String(strChars);
	}

	public static final boolean DEBUG = false;
	public static final boolean VERBOSE = false;
}
