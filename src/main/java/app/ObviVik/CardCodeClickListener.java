package app.ObviVik;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/** A card company logo of the coverflow card: its cards of that company are listed in the card info box. */
public class CardCodeClickListener implements View.OnClickListener {
	public final CoverflowItemSelectedListener owner;
	public final JSONArray cardArray;
	public final String cardCode;

	public CardCodeClickListener(CoverflowItemSelectedListener owner, JSONArray cardArray, String cardCode) {
		this.owner = owner;
		this.cardArray = cardArray;
		this.cardCode = cardCode;
	}

	@Override
	public void onClick(View v) {
		owner.cardInfoLayout.removeAllViews();
		int count = 0;
		for (int i = 0; i < cardArray.length(); i++) {
			JSONObject card = cardArray.optJSONObject(i);
			if (card == null) continue;
			boolean sameCode = false;
			java.util.Iterator<String> keys = card.keys();
			StringBuilder text = new StringBuilder();
			while (keys.hasNext()) {
				String value = card.optString(keys.next());
				if (cardCode.equals(value)) sameCode = true;
				else text.append(value).append(' ');
			}
			if (!sameCode) continue;
			TextView line = new TextView(owner.cardInfoLayout.getContext());
			line.setText(text.toString().trim());
			owner.cardInfoLayout.addView(line);
			count++;
		}
		owner.countView.setText(String.valueOf(count));
		owner.cardInfoLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
