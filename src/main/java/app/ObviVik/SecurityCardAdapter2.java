/*
 * List adapter that shows security card entries as rows, each with a title, an image and a delete
 * button. A row is inflated from the given layout id only when no recycled view is supplied, and
 * each item is cast to EncodedMessage when it is bound.
 */
package app.ObviVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;
import app.ObviVik.encrypt.SHA1;

public class SecurityCardAdapter2 extends BaseAdapter {
	private ArrayList<EncodedMessage> items;
	public LayoutInflater inflater;
	public final Securitycard securityCard;
	private int itemLayoutId;
	private Context context;

	/**
	 * The list is held by reference, so later changes to it show on the next getView; the inflater
	 * comes from a system service looked up by a decoded name.
	 */
	public SecurityCardAdapter2(Securitycard securityCard, Context context, int listItemId, ArrayList items) {
		this.securityCard = securityCard;
		this.context = context;
		this.items = items;
		this.itemLayoutId = listItemId;
		this.inflater = (LayoutInflater) this.context.getSystemService(DialogTitleKey.decode(""));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(this.itemLayoutId, parent, false);
		}

		TextView sc_bankname = (TextView) convertView.findViewById(R.id.tv_securitycard_bankname);
		Button btn_SecurityDelete = (Button) convertView.findViewById(R.id.delete_button);
		ImageView sc_image = (ImageView) convertView.findViewById(R.id.imageView2);

		// The tag is set each time a row is bound, because a recycled view still carries the
		// position of the row it showed before.
		btn_SecurityDelete.setTag(position);
		// Any exception while reading or setting the title is swallowed, leaving the view's
		// previous text in place.
		try {
			sc_bankname.setText(((EncodedMessage) items.get(position)).title);
		} catch (Exception e) {
		}

		// The photo image is used when tail == the unscrambled value; every other item gets the
		// number image.
		if (((EncodedMessage) items.get(position)).tail == SHA1.unscramble("")) {
			sc_image.setImageResource(R.drawable.security_card_photo01);
		} else {
			sc_image.setImageResource(R.drawable.security_card_number01);
		}

		// A new listener is created for every bind and holds this adapter.
		btn_SecurityDelete.setOnClickListener(new ItemClickListener3(this));

		return convertView;
	}
}
