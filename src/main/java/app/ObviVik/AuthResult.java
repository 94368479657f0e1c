/*
 * Holds the outcome of an authentication step, either as a bare success flag or as a token, user
 * id, session id and nonce, all read through getters, plus two static string helpers. The
 * four-string constructor always leaves success false, so a caller that needs a true flag must use
 * the boolean constructor, which leaves every string null.
 */
package app.ObviVik;

public class AuthResult {
    private String token = null;
    private String userId = null;
    private String sessionId = null;
    private String nonce = null;
    private boolean success = false;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }
    public String getNonce() { return nonce; }

    public boolean isSuccess() {
        return success;
    }
    public AuthResult(boolean success) {
        super();
        this.success = success;
    }

    public AuthResult(String token, String userId, String sessionId, String nonce) {
        super();
        this.token = token;
        this.userId = userId;
        this.sessionId = sessionId;
        this.nonce = nonce;
        this.success = false;
    }

    /**
     * XOR decode helper; keys alternate between 0x5b and 0x2b, starting from the last character.
     */
    public static String xorDecode(String s) {
        int length = s.length();
        char[] chars = new char[length];
        // Walks backwards two characters per pass, starting from the last index; for a length of
        // 3, indexes 2 and 0 use 0x5b and index 1 uses 0x2b, so which key a position gets depends
        // on whether the length is odd or even.
        int i = length - 1;
        while (i >= 0) {
            int next = i - 1;
            chars[i] = (char) (s.charAt(i) ^ 0x5b);
            // Only an odd-length input reaches this break, at index 0, which keeps the second
            // write from using index -1.
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x2b);
        }
        return new String(chars);
    }

    public static String decode(String s) {
        return s;
    }
}
