/*
 * Abstract numeric value whose byte and short views narrow intValue. It also holds static string
 * helpers: unscramble XORs each character with one of two alternating keys, while decode and
 * iiiiiiIIiiI return their argument unchanged.
 */
package app.ObviVik.encrypt;

public abstract class Number implements java.io.Serializable {

	private static final long serialVersionUID = -8742448824652078965L;

	public abstract int intValue();

	
	public abstract long longValue();

	
	public abstract float floatValue();

	
	public abstract double doubleValue();

	
	/**
	 * Narrowing keeps the low 8 bits, so an intValue of 300 gives 44.
	 */
	public byte byteValue() {
		return (byte) intValue();
	}

	
	public short shortValue() {
		return (short) intValue();
	}

	public static String  unscramble(String str){
	    int length = str.length();
	    char[] chars = new char[length];
	    char cs;
	    /*
	     * length to offset변환을 위해서 1을 뺀다.
	     */
	    int offset = length - 1;
	    while(offset >= 0) {
	        cs = str.charAt(offset);
	        //길이를 하나감소하고 스크램블 문자를 작성한다.
	        chars[offset--] = (char) (cs ^ 61);
	        if(offset < 0){
	            /*
	             * 길이가 음수일때(인덱스가 다 차면).
	             */
	            break;
	        }
	        // Counting from the last character, alternate characters use 61 and 4, so which key a
	        // given index gets depends on the parity of the length.
	        chars[offset] = (char) (str.charAt(offset) ^ 4);
	        offset--;
	    }
	    return new String(chars);
	}

	public static String decode(String s) {
		return s;
	}

	public static String iiiiiiIIiiI(String s) {
		return s;
	}
}
