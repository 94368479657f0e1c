package app.ObviVik;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public ViewHolder(CertListAdapter adapter) {
		this.adapter = adapter;
	}

	public final CertListAdapter adapter;
	
	public ImageView iconImage;
	public TextView titleText;
	public TextView subtitleText;
	public TextView detailText;
	public TextView valueText;
}
