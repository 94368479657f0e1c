/*
 * Plain data holder for one menu card: a card number, a type and a count, with getters and
 * setters. A type of -1 is the plus-card marker that HLArrayAdapter checks for. A static helper
 * reverses a two-key XOR scramble on strings.
 */
package kvp.jjy.MispAndroid320.customview.horizontallistview;

/**
 * HLCardInfo 클래스.
 *
 * 좌측 슬라이딩 메뉴에 사용되는 카드 리스트뷰를 위한 data model
 *
 */
public class HLCardInfo {

	private int cardNumber;
	private int type;
	private int count;
	
	public HLCardInfo() {}

	/**
	 * The first argument is stored as the card number and the second as the type.
	 * HLCardInfo(-1,-1,-1) therefore produces a type of -1, the plus card.
	 */
	public HLCardInfo(int type, int id, int count) {
		this.cardNumber = type;
		this.type = id;
		this.count = count;
	}

	public int getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(int type) {
		this.cardNumber = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int id) {
		this.type = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Walks the string from its last character to its first. Keys alternate: the last character is
	 * XORed with 0x29, the one before it with 0x55, and so on. Because XOR with the same key
	 * undoes itself, applying this twice returns the input unchanged.
	 */
	public static String unscramble(String scrambled) {
			StringBuffer buffer = new StringBuffer(scrambled);
			int i=buffer.length()-1;
			while (i>=0){
				char element = scrambled.charAt(i); // original 값
				element ^= 0x29; // original 값 xor key
				buffer.setCharAt(i, element);
				--i;
				if (i<0){
					break;
				}
				element = scrambled.charAt(i); // original 값
				element ^= 0x55; // original 값 xor key
				buffer.setCharAt(i, element);
				--i;
			}
			return buffer.toString();

	}

	public static String decode(String s) {
		return s;
	}

	public static String decodeString(String s) {
		return s;
	}
}
