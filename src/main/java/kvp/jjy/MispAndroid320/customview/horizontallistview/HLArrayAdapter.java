/*
 * Feeds the card list in the left sliding menu. The constructor logs the cards and may append one
 * plus card (type -1) to the shared list. getView then draws each row. The first position always
 * gets the selected background and the "on" icon, and other positions get the "off" variant chosen
 * by card type. The plus card instead shows a padded add button wired to
 * HorizontalListClickListener2, and its count label is hidden. Every other row shows its count
 * next to the card.
 */
package kvp.jjy.MispAndroid320.customview.horizontallistview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ObviVik.Logger2;
import app.ObviVik.MispAndroid320;
import app.ObviVik.MispAppInfo;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.HorizontalListClickListener2;
import app.ObviVik.ViewHolder2;
import app.ObviVik.encrypt.Number;
import app.ObviVik.encrypt.SHA1;

/**
 * HLArrayAdapter 클래스
 *
 * 좌측 슬라이딩 메뉴에 사용되는 카드 리스트뷰에 사용되는 데이터 어댑터
 */
public class HLArrayAdapter extends ArrayAdapter<HLCardInfo> {
	private LayoutInflater inflater = null;

	private Context context;

	private MispAppInfo appInfo;

	private ArrayList<HLCardInfo> cards;

	private Resources resources;
	private boolean addPlusCard;	//플러스 카드 표시 여부
	private MispAndroid320 app;

	/**
	 * Static accessor for the app object held by the given adapter.
	 */
	public static MispAndroid320 getApp(HLArrayAdapter adapter) {
		return adapter.app;
	}

	public HLArrayAdapter(Context context,
			int textViewResourceId,
			ArrayList<HLCardInfo> cards,
			MispAppInfo appInfo,
			MispAndroid320 app,
			boolean addPlusCard) {

		super(context, textViewResourceId, cards);
		this.context = context;
		// The same list object the caller passed is kept and changed, so a plus card added below
		// also shows up in the caller's list.
		this.cards = cards;
		this.app = app;
		this.appInfo = appInfo;
		this.resources = MispAppInfo.resources;
		this.addPlusCard = addPlusCard;

		// Logs each card's index together with its type, count and card number.
		int i=0;
		while (i<this.cards.size()){
			Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + i + this.cards.get(i).getType());
			Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + i + this.cards.get(i).getCount());
			Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + i + this.cards.get(i).getCardNumber());
			i++;
		}

		// At most one plus card is appended. It is added when asked for, or when there are fewer
		// than three cards. For example, two cards with addPlusCard false gives size 2 < 3, so a
		// plus card is added and the size becomes 3. With three cards and false, nothing is added.
		if (this.addPlusCard && !hasPlusCard()) {
			this.cards.add(new HLCardInfo(-1,-1,-1));
		}else if(this.cards.size() < 3 && !hasPlusCard()) {
			Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + this.cards.size());
			this.cards.add(new HLCardInfo(-1,-1,-1));	//플러스 카드 추가
		}

		inflater = (LayoutInflater) LayoutInflater.from(this.context);
	}

	/**
	 * 플러스 카드 존재 여부 확인
	 * @return 플러스 카드가 있으면 true
	 */
	public boolean hasPlusCard() {
		// A card counts as the plus card when its type is -1. HLCardInfo takes the type from its
		// second constructor argument.
		for (HLCardInfo card: cards) {
			if (card.getType() == -1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder2 holder = null;
		// View-holder pattern: a new row is inflated and its three child views are looked up only
		// once, then cached in the tag for recycled rows.
		if (view == null) {
			view = inflater.inflate(R.layout.left_slding_card_item, parent, false);
			holder = new ViewHolder2(null);
			holder.thumbView = (ImageView) view.findViewById(R.id.card_item_bg);
			holder.iconView = (ImageView) view.findViewById(R.id.card_item_fr);
			holder.titleView = (TextView) view.findViewById(R.id.card_count);
			view.setTag(holder);
		} else {
			holder = (ViewHolder2) view.getTag();
		}

		
		// The background is set on every call because rows are recycled; position 0 then overrides
		// it with the selected background.
		holder.thumbView.setImageDrawable(resources.getDrawable(R.drawable.gnb_l_card_other_bg));
		if(position == 0)
			holder.thumbView.setImageDrawable(resources.getDrawable(R.drawable.gnb_l_card_select_bg));

		// Both the thumbnail and the icon are sized to the intrinsic size of the
		// selected-background drawable, so every card has the same dimensions.
		int cardWidth = resources.getDrawable(R.drawable.gnb_l_card_select_bg).getIntrinsicWidth();
		int cardHeight = resources.getDrawable(R.drawable.gnb_l_card_select_bg).getIntrinsicHeight();
		Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + cardWidth);
		Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + cardHeight);
		Logger2.logInfo(SHA1.unscramble(""), Number.unscramble("") + appInfo.density);
		
		ViewGroup.LayoutParams thumbParam = holder.thumbView.getLayoutParams();
		ViewGroup.LayoutParams iconParam = holder.iconView.getLayoutParams();
		thumbParam.width = cardWidth;
		thumbParam.height = cardHeight;
		iconParam.width = cardWidth;
		iconParam.height = cardHeight;

		if (cards.get(position).getType() == -1) {
			holder.thumbView.setImageDrawable(resources.getDrawable(R.drawable.gnb_l_card_select_bg));
			holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.btn_left_sliding_card_select));
			holder.titleView.setVisibility(View.GONE);
			holder.iconView.setOnClickListener(new HorizontalListClickListener2(this));
		}else {
			// Type maps to icon suffix: 1 to 02, 3 to 04, 4 to 05, 5 to 03, and any other type to
			// 01. Position 0 gets the "on" drawable, and every other position gets "off".
			switch (cards.get(position).getType()) {
				case 1:
					if(position == 0)
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_on_02));
					else
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_off_02));
					break;

				case 3:
					if(position == 0)
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_on_04));
					else
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_off_04));
					break;
					
				case 4:
					if(position == 0)
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_on_05));
					else
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_off_05));
					break;
					
				case 5:
					if(position == 0)
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_on_03));
					else
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_off_03));
					break;

				default:
					if(position == 0)
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_on_01));
					else
						holder.iconView.setImageDrawable(resources.getDrawable(R.drawable.gnb_top_card_off_01));
					break;
			}
		}

		holder.thumbView.setLayoutParams(thumbParam);
		// The plus icon wraps its content and gets padding. Other icons reuse the thumbnail
		// params, so they cover the whole card.
		if (cards.get(position).getType() == -1) {
			FrameLayout.LayoutParams iconLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int plusImgPadding = (int)resources.getDimension(R.dimen.left_sliding_menu_card_list_plus_button_padding);
			holder.iconView.setPadding(plusImgPadding, plusImgPadding, plusImgPadding, plusImgPadding);
			holder.iconView.setLayoutParams(iconLayoutParam);
		}else {
			holder.iconView.setLayoutParams(thumbParam);
		}
		
		// Count label with a left margin from the horizontal-space dimension. getItem reads from
		// the same list as cards.
		LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParam.setMargins((int)resources.getDimension(R.dimen.left_sliding_menu_card_list_horizontal_space), 0, 0, 0);
		holder.titleView.setLayoutParams(titleParam);
		holder.titleView.setText(String.valueOf(getItem(position).getCount()));
		return view;
	}
}
