package app.ObviVik;

/** A card of the card list (its company number in cardCode); the card code checks are CardTypes'. */
public class StringChecker extends CardTypes {
	public int cardCode;
	public String cardName = "";

	public StringChecker(int cardCode, String cardName) {
		this.cardCode = cardCode;
		this.cardName = cardName;
	}
}
