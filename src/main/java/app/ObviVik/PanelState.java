package app.ObviVik;

/** Where the sliding-up panel rests. */
public enum PanelState {
	EXPANDED,
	COLLAPSED,
	ANCHORED,
	HIDDEN,
	DRAGGING;

	public static final PanelState DEFAULT = COLLAPSED;
}
