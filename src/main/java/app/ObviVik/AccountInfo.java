/*
 * Holds one account's name, code, phone, email and token as mutable fields with plain getters and
 * setters. It also has two static string helpers: one that XORs characters with two alternating
 * keys, and one that returns its argument unchanged.
 */
package app.ObviVik;

public class AccountInfo {

    private String name;
    private String code;
    private String phone;
    private String email;
    private String token;

    public AccountInfo(String name, String code, String phone, String email, String token) {
        this.name = name;
        this.code = code;
        this.phone = phone;
        this.email = email;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Walks the characters from last to first. It XORs the last with 0x18, the one before it with
     * 0x6a, and keeps alternating toward index 0. For "AB", 'B' (0x42) becomes 'Z' (0x5A) and 'A'
     * (0x41) becomes '+' (0x2B). The same input length always gives each position the same key, so
     * applying it twice restores the input. An empty string comes back empty, and null throws from
     * toCharArray.
     */
    public static String xorTransform(String input) {
        char[] ch = input.toCharArray();
        int i = ch.length - 1;

        // walks from the end, alternating the two xor keys
        while (i >= 0) {
            ch[i] = (char) (ch[i] ^ 0x18);

            --i;
            // Stops here when the length is odd, so index 0 takes the 0x18 key and the second XOR
            // never reads index -1.
            if (i < 0) {
                break;
            }
            ch[i] = (char) (ch[i] ^ 0x6a);
            --i;
        }

        return new String(ch);
    }

    /**
     * Performs no transformation and returns the same reference it was given, including null.
     */
    public static String decode(String s) {
        return s;
    }
}
