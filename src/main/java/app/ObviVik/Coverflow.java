package app.ObviVik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The card gallery of the main screen: its scroll offset is the position of the card in the middle. */
public class Coverflow extends Gallery {

	public Coverflow(Context context) {
		super(context);
	}

	public Coverflow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int computeHorizontalScrollOffset() {
		return getSelectedItemPosition() < 0 ? 0 : getSelectedItemPosition();
	}
}
