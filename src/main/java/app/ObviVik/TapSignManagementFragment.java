/*
 * Fragment of the tap-sign screen that shows the user's cards and sends work to the main
 * activity's helper. Creating it registers a MainScreen callback with the helper and shows
 * progress; each resume calls requestCheck. The view holds three action buttons that all share one
 * listener, plus three card layouts that layoutCards fills from the activity's card list and
 * index. refreshCards and onConfirmed send requests keyed by the selected card's unique key.
 */
package app.ObviVik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.calvilio.embtapsign.TapSignSvc;

import kvp.jjy.ObviVik.newly.view.MispToast;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;
import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;

public class TapSignManagementFragment extends TapSignFragment {
    public LinearLayout cardListLayout;
    public LinearLayout cardRollLayout;
    public LinearLayout cardLayout;
    /**
     * Built when the fragment is constructed, so the callback exists before onCreate registers it
     * with the helper.
     */
    public TapSignSvc.TapSignServiceCallback serviceCallback = new MainScreen(this);

    /**
     * One listener serves the copy, password-change and delete buttons.
     */
    public View.OnClickListener cardClickListener = new CertMenuClickListener(this);
    public View.OnClickListener rollClickListener = new ItemClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is set before progress is shown, so replies to later helper requests reach
        // MainScreen.
        getMainActivity(this).getHelper().setCallback(serviceCallback);
        getMainActivity(this).showProgress();

        Logger2.logError(
                PushBroadcastSender.unscramble(""),
                MispToast.xorDecode("") + launchArg
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.tapsign_managment, container, false);
        FontHelper fontHelper = new FontHelper(getMainActivity(this), 0);
        fontHelper.applyFontToChildren(rootView, fontHelper);

        RelativeLayout copyButton = (RelativeLayout) rootView.findViewById(R.id.rl_btn_cert_copy);
        ImageView pwchange = (ImageView) rootView.findViewById(R.id.btn_pwmodi);
        ImageView certdelete = (ImageView) rootView.findViewById(R.id.btn_delete);

        pwchange.setOnClickListener(cardClickListener);
        copyButton.setOnClickListener(cardClickListener);
        certdelete.setOnClickListener(cardClickListener);

        // These layouts are assigned only here, so layoutCards must not run before onCreateView.
        cardListLayout = (LinearLayout) rootView.findViewById(R.id.ll_cardList);
        cardRollLayout = (LinearLayout) rootView.findViewById(R.id.ll_cardRoll);
        cardLayout = (LinearLayout) rootView.findViewById(R.id.ll_cardlayout);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so the check is repeated
        // each time the fragment comes back.
        getMainActivity(this).getHelper().requestCheck();
    }

    /**
     * Sends a select request for the current card, then shows progress while the reply comes
     * through the registered callback.
     */
    public void refreshCards() {
        getMainActivity(this).getHelper().requestSelect(getMainActivity(this).getSelectedCard().getCardUniqKey());
        getMainActivity(this).showProgress();
    }

    /**
     * Fills the strip with small cards (taps go to rollClickListener), then page dots for the
     * current index, then a large card at that index using the wider width.
     */
    public void layoutCards() {
        CardViewBuilder builder = new CardViewBuilder(
                this.getMainActivity(this),
                this.getMainActivity(this).getCardList(),
                this.getMainActivity(this).cardWidth,
                this.getMainActivity(this).cardHeight);
        builder.addCardViews(cardListLayout, rollClickListener);
        builder.addPageDots(cardRollLayout, this.getMainActivity(this).getCardIndex());
        builder.addCard(cardLayout, this.getMainActivity(this).getCardIndex(), this.getMainActivity(this).largeCardWidth, this.getMainActivity(this).cardHeight);
    }

    /** 삭제 확인: 고른 카드의 TapSign 인증서를 지운다 */
    public void onConfirmed() {
        // Progress is shown first, then requestPinChange is sent with the selected card's unique
        // key.
        getMainActivity(this).showProgress();
        getMainActivity(this).getHelper().requestPinChange(getMainActivity(this).getSelectedCard().getCardUniqKey());
    }

    /**
     * Static accessor for the inherited mainActivity field; nearly every helper request in this
     * class goes through it.
     */
    public static TapSignMainActivity getMainActivity(TapSignManagementFragment fragment) {
        return fragment.mainActivity;
    }
}
