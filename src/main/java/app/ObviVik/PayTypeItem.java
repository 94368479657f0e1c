package app.ObviVik;

/** One payment type of the pay service screen: a plain choice, or a link to a screen or to the menu. */
public class PayTypeItem {

	public static final int KIND_CHOICE = 0;
	public static final int KIND_SCREEN = 1;
	public static final int KIND_MENU = 2;

	public final String title;
	public final int kind;
	public boolean selected;

	public PayTypeItem(String title, int kind) {
		this.title = title;
		this.kind = kind;
	}

	public boolean isScreenLink() { return kind == KIND_SCREEN; }
	public boolean isMenuLink() { return kind == KIND_MENU; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
