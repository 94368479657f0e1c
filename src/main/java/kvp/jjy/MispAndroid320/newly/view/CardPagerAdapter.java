/*
 * Builds one swipeable page per IspCert in the list held by the adapter, so the list size is the
 * page count. instantiateItem picks the card artwork from the cert's state, then chooses which
 * tags, pop-up bubble and main-card button to show, using the cert's codes, the network state, the
 * mode passed at construction and a stored preference. The page view is its own key, is tagged
 * with its position and gets click listeners that are built with this adapter. Those listeners can
 * reach the callback through getCallback and the preference through isPrefEnabled and
 * setPrefEnabled.
 */
package kvp.jjy.MispAndroid320.newly.view;

import android.app.Activity;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.play_services.R;

import java.util.ArrayList;

import app.ObviVik.CardTypes;
import app.ObviVik.CardCloseClickListener;
import app.ObviVik.CardClickListener3;
import app.ObviVik.CardItemClickListener3;
import app.ObviVik.DelayedHideClickListener;
import app.ObviVik.HideLayoutRunnable;
import app.ObviVik.Logger2;
import app.ObviVik.PrefStore;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import app.ObviVik.newly.main.MainMenuActivity;

public class CardPagerAdapter extends PagerAdapter {
	private final String TAG = CardPagerAdapter.class.getSimpleName();

	private final String codeValue = R.iiiiiiIIiiI("");
	private final String altCodeValue = com.google.android.gms.R.iiiiiiIIiiI("");

	private ArrayList<IspCert> certs = null;
	private int pageWidth, pageHeight;
	private Activity ac;
	private LayoutInflater inflater;
	private CardListView.CardListCallback callback;
	/**
	 * Only 0 and 43 have their own tag branches in instantiateItem. Any other value ends with
	 * every tag hidden and the main-card layout GONE.
	 */
	private int mode = 0;

	/**
	 * The list reference is kept as given, so later changes to it show up in getCount once
	 * notifyDataSetChanged is called. A null list makes getCount throw.
	 */
	public CardPagerAdapter(Activity ac, ArrayList<IspCert> cards, int pageWidth, int pageHeight, CardListView.CardListCallback cb, int mode){
		this.ac = ac;
		this.certs = cards;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.inflater = ac.getLayoutInflater();
		this.callback = cb;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return certs.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// PagerAdapter's default answers POSITION_UNCHANGED, so notifyDataSetChanged does not
		// rebuild pages that already exist.
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated page itself, so comparing references is enough to
		// match a view to its key.
		return view == ((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// This inflates without a parent, so the layout is not attached until container.addView
		// runs at the end.
		View v =  inflater.inflate(kvp.jjy.MispAndroid320.R.layout.viewpager_cardimage, null);

		final ImageView cardImage = (ImageView) v.findViewById(kvp.jjy.MispAndroid320.R.id.iv_cardimage);
		final ImageView tagBcpay = (ImageView) v.findViewById(kvp.jjy.MispAndroid320.R.id.iv_tag_bcpay);
		final RelativeLayout tagBcpayPopLayout = (RelativeLayout) v.findViewById(kvp.jjy.MispAndroid320.R.id.rl_tag_bcpay_pop);
		final ImageView tagBcpayPop = (ImageView) v.findViewById(kvp.jjy.MispAndroid320.R.id.iv_tag_bcpay_pop);
		final ImageView btnClose = (ImageView) v.findViewById(kvp.jjy.MispAndroid320.R.id.btn_close_pop);
		final ImageView tagTapsign = (ImageView) v.findViewById(kvp.jjy.MispAndroid320.R.id.iv_tag_tapsign);
		final RelativeLayout mainCardLayout = (RelativeLayout) v.findViewById(kvp.jjy.MispAndroid320.R.id.rl_maincard);
		final ImageView mainCard = (ImageView) v.findViewById(kvp.jjy.MispAndroid320.R.id.iv_maincard);

		// These start INVISIBLE so they keep their space, and the branches below only need to
		// reveal what applies.
		tagBcpay.setVisibility(View.INVISIBLE);
		tagBcpayPopLayout.setVisibility(View.INVISIBLE);
		tagTapsign.setVisibility(View.INVISIBLE);

		if(certs.get(position).isConfirmed()){
			mainCard.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_btn_maincard);
		}else{
			mainCard.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_btn_maincard_no);
		}


		//카드 이미지
		if(certs.get(position).isOwnerMode()){
			cardImage.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_card_add_img);
		}else{
			// The artwork is chosen in this order: owner mode, then a new card, then the cert's
			// own bitmap, then an icon looked up from the short code and issuer code.
			if(certs.get(position).isNew()){
				cardImage.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_card_tapsign_img);
			} else {
				if(certs.get(position).getCardImage() == null){
					cardImage.setImageDrawable(ac.getResources().getDrawable(CardTypes.getCardIcon(certs.get(position).getShortCode(),certs.get(position).getIssuerCode())));
				}else{
					cardImage.setImageBitmap(certs.get(position).getCardImage());
				}
			}
		}

		// A placeholder that is not new shows only the tapsign tag. It wins over the code and
		// network branch below.
		if (certs.get(position).isPlaceholder() && !certs.get(position).isNew()) {
			tagTapsign.setVisibility(View.VISIBLE);
			tagBcpay.setVisibility(View.INVISIBLE);
			tagBcpayPopLayout.setVisibility(View.INVISIBLE);
			mainCardLayout.setVisibility(View.INVISIBLE);
		} else if(certs.get(position).isEmptyCode() && AppInfo.getInstance().isNetworkReady(ac) && R.iiiiiiIIiiI("").equals(certs.get(position).getPinCode())){
			if(mode == 0){
				mainCardLayout.setVisibility(View.INVISIBLE);
				// The main card stays hidden unless checkNetworkState returns true. The casts mean
				// this branch throws ClassCastException if the activity is not a MainMenuActivity.
				if(AppInfo.getInstance().checkNetworkState((MainMenuActivity)ac, true, ((MainMenuActivity)ac).getOverlayHelper())){
					tagTapsign.setVisibility(View.INVISIBLE);
					tagBcpay.setVisibility(View.VISIBLE);
					mainCardLayout.setVisibility(View.VISIBLE);
					// The extra tag picks the red-pay artwork, hides the tag and bubble, or falls
					// back to the bcpay artwork.
					if(com.google.android.gms.R.iiiiiiIIiiI("").equals(certs.get(position).getExtraTag())){
						tagBcpay.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_tag_redpay);
						tagBcpayPop.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_bubble_redpay);
					} else if ( R.iiiiiiIIiiI("").equals(certs.get(position).getExtraTag()) ){
						tagBcpay.setVisibility(View.INVISIBLE);
						tagBcpayPopLayout.setVisibility(View.INVISIBLE);
					} else {
						tagBcpay.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_tag_bcpay);
						tagBcpayPop.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_bubble);
					}

					// The bubble appears only when the stored preference is on. It is hidden again
					// after 3000 ms by a runnable posted to a Handler on the calling thread's
					// looper.
					if (!com.google.android.gms.R.iiiiiiIIiiI("").equals(certs.get(position).getExtraTag()) && isPrefEnabled()) {
						tagBcpayPopLayout.setVisibility(View.VISIBLE);

						new Handler().postDelayed(new HideLayoutRunnable(this, tagBcpayPopLayout), 3000L);
					}else{
						tagBcpayPopLayout.setVisibility(View.INVISIBLE);
					}
				}
			}else if(mode == 43){
				// Mode 43 shows at most the tag. The bubble and main card stay hidden whatever the
				// extra tag is.
				tagTapsign.setVisibility(View.INVISIBLE);
				tagBcpay.setVisibility(View.VISIBLE);
				tagBcpayPopLayout.setVisibility(View.INVISIBLE);
				mainCardLayout.setVisibility(View.INVISIBLE);
				if(R.iiiiiiIIiiI("").equals(certs.get(position).getExtraTag())){
					tagBcpay.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_tag_redpay);
				} else if ( com.google.android.gms.R.iiiiiiIIiiI("").equals(certs.get(position).getExtraTag()) ){
					tagBcpay.setVisibility(View.INVISIBLE);
				} else {
					tagBcpay.setImageResource(kvp.jjy.MispAndroid320.R.drawable.hce_tag_bcpay);
				}
			}
		} else {
			// Covers certs that fail both tests above: nothing extra is shown.
			tagTapsign.setVisibility(View.INVISIBLE);
			tagBcpay.setVisibility(View.INVISIBLE);
			tagBcpayPopLayout.setVisibility(View.INVISIBLE);
			mainCardLayout.setVisibility(View.INVISIBLE);
		}


		// This logs once per page build, so swiping logs again each time a page is recreated.
		Logger2.logInfo(TAG, R.iiiiiiIIiiI("") + certs.get(position).getCardUniqKey());
		Logger2.logInfo(TAG, com.google.android.gms.R.iiiiiiIIiiI("") + certs.size());


		// The listeners get only the adapter, so the position stored in the tag is what ties a
		// click back to its cert.
		v.setTag(position);
		v.setOnClickListener(new CardClickListener3(this));
		mainCardLayout.setOnClickListener(new CardItemClickListener3(this));
		btnClose.setOnClickListener(new CardCloseClickListener(this, tagBcpayPopLayout));
		tagBcpay.setOnClickListener(new DelayedHideClickListener(this, tagBcpayPopLayout));

		// This runs after the branches above, so in other modes it overrides whatever they
		// revealed. GONE also removes the main card's space.
		if(mode != 0 && mode != 43) {
			mainCardLayout.setVisibility(View.GONE);
			tagBcpay.setVisibility(View.INVISIBLE);
			tagBcpayPopLayout.setVisibility(View.INVISIBLE);
			tagTapsign.setVisibility(View.INVISIBLE);
		}

		v.setTag(position);

		// PagerAdapter requires the page to be in the container before its key is returned.
		container.addView(v);
		return v;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the page view, so it can be removed directly.
		container.removeView((View) object);
	}

	/**
	 * A new PrefStore is opened on each call. An unset value reads as true, so the bubble shows
	 * until setPrefEnabled(false) is stored.
	 */
	public boolean isPrefEnabled(){
		PrefStore store = new PrefStore(ac, R.iiiiiiIIiiI(""));
		return store.getBoolean(com.google.android.gms.R.iiiiiiIIiiI(""), true);
	}

	/**
	 * Persists the flag read by isPrefEnabled, which instantiateItem checks each time it builds a
	 * page.
	 */
	public void setPrefEnabled(boolean flag){
		PrefStore store = new PrefStore(ac, R.iiiiiiIIiiI(""));
		store.putBoolean(com.google.android.gms.R.iiiiiiIIiiI(""), flag);
	}

	/**
	 * Static accessor that lets code outside this class reach the private callback of a given
	 * adapter.
	 */
	public static CardListView.CardListCallback getCallback(CardPagerAdapter adapter){
		return adapter.callback;
	}
}
