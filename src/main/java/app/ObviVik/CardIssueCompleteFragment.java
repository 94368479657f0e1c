/*
 * Shows the completion screen for the card in mainActivity.selectedCard. On creation it configures
 * and starts an FDSThread with that card's unique key, name and issuer code and the activity's
 * pending message. The view shows a large gallery image of the same card and a check button wired
 * to TermsCheckClickListener. mainActivity and its selectedCard are read in onCreate, so both must
 * be non-null by then.
 */
package app.ObviVik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;
import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;

public class CardIssueCompleteFragment extends TapSignFragment {
	
	public CheckBox checkBox;
	public LinearLayout cardLayout;
	
	public View.OnClickListener checkClickListener = new TermsCheckClickListener(this);
	
	/**
	 * Both static accessors return the same mainActivity reference.
	 */
	public static TapSignMainActivity getActivityRef(CardIssueCompleteFragment thiz) {
		return thiz.mainActivity;
	}
	
	public static TapSignMainActivity accessMainActivity(CardIssueCompleteFragment thiz) {
		return thiz.mainActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		FDSThread fds = new FDSThread(mainActivity);
        // configure is called before start so the thread begins with its card data in place.
        fds.configure(FingerprintHelper.xorDecode(""), TransKeyFullView.xorString(""),  mainActivity.selectedCard.getCardUniqKey(), mainActivity.pendingMessage, mainActivity.selectedCard.getCardName(), mainActivity.selectedCard.getIssuerCode());
        fds.start();

        super.onCreate(savedInstanceState);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.tapsign_issue_complete, container, false);

		FontHelper fontHelper = new FontHelper(mainActivity, 0);
		fontHelper.applyFontToChildren(rootView, fontHelper);
		
		Button button = (Button) rootView.findViewById(R.id.btn_check);
		button.setOnClickListener(checkClickListener);
		
		cardLayout = (LinearLayout) rootView.findViewById(R.id.ll_cardlayout);
		// Clearing removes any children from the layout file, so the container ends up holding
		// only the card view built below.
		cardLayout.removeAllViews();
		View cardView = new CardViewFactory(mainActivity, mainActivity.selectedCard, mainActivity.largeCardWidth, mainActivity.cardHeight).getGalleryCardView();
		
		cardLayout.addView(cardView);

		return rootView;
	}
}
