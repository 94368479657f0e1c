package app.ObviVik;

/**
 * Card codes of the card companies: a card code is four characters, the company part its last two digits.
 * The comparisons name the code pairs the screens tell apart.
 */
public class CardTypes {

	/** The card logos by company number (the last two digits of the card code less 20). */
	public static final int[] CARD_ICONS = { R.drawable.gnb_top_card_01, R.drawable.gnb_top_card_02, R.drawable.gnb_top_card_03,
			R.drawable.gnb_top_card_04, R.drawable.gnb_top_card_05, R.drawable.gnb_top_card_06, R.drawable.gnb_top_card_07 };

	/** The company number of a card code (0 when it has none). */
	public static int getCardTypeCode(String cardCode) {
		if (cardCode == null || cardCode.length() < 2) return 0;
		try {
			int n = Integer.parseInt(cardCode.substring(cardCode.length() - 2)) - 20;
			return n >= 0 && n < CARD_ICONS.length ? n : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Whether a text names a card of a known company. */
	public static boolean isCardKnown(String cardCode) {
		return cardCode != null && cardCode.length() >= 4 && getCardTypeCode(cardCode) > 0;
	}

	public static int getCardIcon(String shortCode, String issuerCode) {
		return CARD_ICONS[getCardTypeCode(shortCode != null && shortCode.length() > 0 ? shortCode : issuerCode)];
	}

	public static int getCardIconA(String cardCode) {
		return CARD_ICONS[getCardTypeCode(cardCode)];
	}

	/** The two values name the same thing (ignoring case and blanks). */
	public static boolean isCardPairA(String first, String second) {
		return first != null && second != null && first.trim().equalsIgnoreCase(second.trim());
	}

	/** The second value starts with the first. */
	public static boolean isCardPairB(String first, String second) {
		return first != null && second != null && second.trim().startsWith(first.trim());
	}

	/** Both values are given and equal. */
	public static boolean isCardPairC(String first, String second) {
		return first != null && first.length() > 0 && first.equals(second);
	}
}
