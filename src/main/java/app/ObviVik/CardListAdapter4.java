/*
 * Supplies rows to a list or gallery widget from a list of CardCertificate. Each row shows the
 * card's image scaled to the activity's static card size, or, when the certificate has no image, a
 * stock icon chosen from its card and issuer codes, plus the card name. The adapter keeps the
 * caller's list reference, so callers change that list and then call refresh or refreshItems,
 * which both only notify observers.
 */
package app.ObviVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CardListAdapter4 extends BaseAdapter {//이미지 정보를 담는 어댑터
	public LayoutInflater inflater;
	public ArrayList<CardCertificate> cards = new ArrayList<CardCertificate>();
	public final MispAndroid320 activity;
	
	/**
	 * 카드 사진을 출력하는 어댑터 클래스
	 */
	public CardListAdapter4(MispAndroid320 activity, Context context, ArrayList cards) {
		this.activity = activity;
		this.inflater = (LayoutInflater) context.getSystemService(FingerprintHelper.xorDecode(""));
		// The given list replaces the initial empty one, so it must be non-null for getCount and
		// getView to work.
		this.cards = cards;
	}
	
	@Override
	public int getCount() {
		return cards.size();
	}
	
	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when the list is reordered.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.gallery_card_layout, parent, false);
		} else {
			view = convertView;
		}
		
		CardCertificate cert = cards.get(position);
		
		ImageView iv = (ImageView) view.findViewById(R.id.iv_isp_cardimage);
		if(cert.getCardImage()!=null) {
			 // A new scaled bitmap is made on every bind, including when a recycled view is
			 // reused.
			 Bitmap cardBitmap = Bitmap.createScaledBitmap(cert.getCardImage(),  MispAndroid320.cardWidth, MispAndroid320.cardHeight, true);
			 iv.setImageBitmap(cardBitmap);
			}else {
				int card_resid = StringChecker.getCardIcon(cert.getCardCode(), cert.getIssuerCode());
				iv.setImageDrawable(activity.getResources().getDrawable(card_resid));
			}
		
		LinearLayout textLinear = (LinearLayout)view.findViewById(R.id.L_text);
		
			textLinear.setVisibility(View.VISIBLE);
			TextView tv = (TextView) view.findViewById(R.id.tv_isp_name);
			tv.setText(cert.getCardName());
		
		return view;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void refreshItems() {
		notifyDataSetChanged();
	}
}
