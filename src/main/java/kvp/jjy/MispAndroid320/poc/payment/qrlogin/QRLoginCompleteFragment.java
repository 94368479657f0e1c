/*
 * Shows the completion screen after a QR login payment and closes the payment activity by itself
 * after a short countdown, or when the btn_right view is tapped. onCreate takes the PaymentProc
 * from the host PaymentActivity. If the proc, its payment info or its certificate data is missing,
 * onCreate finishes the activity; otherwise it measures the card image size that onCreateView
 * applies later. onCreateView fills in the masked user name, card details, logo, card image and
 * date, then resets secondsLeft and starts QRLoginCountdownTimer, which reads and decrements
 * secondsLeft and secondsText on this fragment. finishPayment is reached from the timer or the
 * button: it hands off to a linked service when the payment info carries link data, and then it
 * finishes the activity.
 */
package kvp.jjy.MispAndroid320.poc.payment.qrlogin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.payment.PaymentActivity;
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc;
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

/**
 * QR로그인 / 결제완료
 *
 */
public class QRLoginCompleteFragment extends PocFragment 
	implements View.OnClickListener {
	//결제정보 객체 
	private PaymentProc paymentProc ;
	/**
	 * Package-private so QRLoginCountdownTimer can update it. It stays null until onCreateView
	 * finds tv_sec, and the timer skips the display while it is null.
	 */
	TextView secondsText = null;
	/**
	 * Seconds still to show. The timer displays the value and decrements it on each tick, and it
	 * calls finishPayment once the value has reached 0.
	 */
	int secondsLeft = 3 ;	
	/**
	 * Pixel size of the poc_card_sm drawable, set by measureCardImage in onCreate and used as the
	 * card image's layout size. It stays 0 if onCreate exits early.
	 */
	private int cardWidth = 0 ;
    private int cardHeight = 0 ;
    /**
     * Runs for 5000 ms with a tick every 1000 ms. It is built together with the fragment, so
     * onClick and onDestroy can cancel it even if it was never started.
     */
    private CountDownTimer countdownTimer =  new QRLoginCountdownTimer(this,5000,1000);
	
	/**
	 * QR로그인 결제완료 프래그먼트 생성
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The cast requires the host to be a PaymentActivity; any other host throws
		// ClassCastException here.
		paymentProc = ((PaymentActivity) getActivity()).getPaymentProc();

		if (paymentProc == null || 
			paymentProc.getPaymentInfo() == null || paymentProc.getIspCertData() == null) {
			AppLogger.debug("DEFAULT","paymentProc or PaymentInfo or getIspCertData  null");
			getActivity().finish();
			return;
		}
		else {
			measureCardImage();
		}
		
		setCardInfo(paymentProc.getIspCertData().getCardCoCode(),paymentProc.getIspCertData().getCardCode());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.poc_fragment_payment_complete_qrlogin, container, false);
		// finish() in onCreate does not stop this call, so a bare view is returned without payment data.
		if (paymentProc == null || paymentProc.getPaymentInfo() == null || paymentProc.getIspCertData() == null) {
			return rootView;
		}
		TextView userNameView = (TextView) rootView.findViewById(R.id.tv_userName);
		TextView cardName = (TextView) rootView.findViewById(R.id.tv_cardname);
		TextView cardNo = (TextView) rootView.findViewById(R.id.tv_cardno);
		ImageView logo = (ImageView) rootView.findViewById(R.id.iv_logo);
		ImageView cardImg = (ImageView) rootView.findViewById(R.id.iv_cardimg);
		TextView tvGoodsName = (TextView) rootView.findViewById(R.id.tv_goodname);
		TextView date = (TextView) rootView.findViewById(R.id.tv_date);
		secondsText = (TextView) rootView.findViewById(R.id.tv_sec);
		
		//사용자명 마스킹
		String userName = Utilities.INSTANCE.maskName(paymentProc.getIspCertData().getUserName(),1,'*');
		String userNameLabel = userName+"님의";
		userNameView.setText(userNameLabel);
		
		cardName.setText(paymentProc.getIspCertData().getCardName());
		String cardno = paymentProc.getIspCertData().getCardNo();
    	// The catch covers a missing card name or one shorter than four characters: the exception
    	// is logged and cardno keeps its original empty value.
    	try {
	    	// 카드번호가 없으면 카드명의 마지막 4자리를 사용
	    	if(Utilities.INSTANCE.isEmpty(cardno)){
	    		// For example, the card name "MyCard1234" gives the substring from length-4 to
	    		// length, which is "1234".
	    		cardno = paymentProc.getIspCertData().getCardName().substring(paymentProc.getIspCertData().getCardName().length()-4, paymentProc.getIspCertData().getCardName().length());
	    	}
    	} catch(Exception e){
    		AppLogger.error("DEFAULT","Exception",e);
    	}   	
      
		cardNo.setText(cardno);
		
          
		logo.setImageResource( CardCoInfo.getLogoResource(getContext(),paymentProc.getIspCertData().getCardCoCode(), paymentProc.getIspCertData().getCardCode(), paymentProc.getIspCertData().getCardBrand()));
		Bitmap cardImage = paymentProc.getIspCertData().getCardImage();
        // Fixes the card image view to the intrinsic size measured in onCreate, so a bitmap from
        // the certificate data gets the same box as the bundled card artwork.
        LinearLayout.LayoutParams cardImageParams = new LinearLayout.LayoutParams(cardWidth,cardHeight);
        cardImg.setLayoutParams(cardImageParams);
        // When the certificate data has no bitmap, the image falls back to a resource chosen by
        // card company code and card code.
        if (cardImage == null) {
        	cardImg.setImageResource(CardCoInfo.getCardImageResource(paymentProc.getIspCertData().getCardCoCode(),paymentProc.getIspCertData().getCardCode()));
        }
        else {
            cardImg.setImageBitmap(cardImage);
        }
        cardImg.setContentDescription(cardName.getText().toString());
        
        date.setText(paymentProc.getPaymentInfo().getDate());
        // Reset before each start so a recreated view counts down from 3 again.
        secondsLeft = 3 ;
        countdownTimer.start() ;
        
		//타이틀
		title = getString(R.string.poc_title_qrlogin);
			
		setTitlePayment(rootView, title, getIssuerCode(), getCardCode(), R.drawable.ic_nav_close, this);
		setTextColorForCard(secondsText, getCardCode(), getIssuerCode());
		
		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.llLayoutDescOne);
		// Joins the labels and values with periods into one content description for the name and
		// card block.
		ll.setContentDescription("고객명." + userNameLabel + ".카드명." + paymentProc.getIspCertData().getCardName()  + ".카드번호." + cardno); 	
		
		ll = (LinearLayout) rootView.findViewById(R.id.llLayoutDescTwo);
		ll.setContentDescription(getString(R.string.poc_qrlogin_auht_type) + "."  + getString(R.string.poc_qrlogin_ixdedor_auht)  + "."  + getString(R.string.payment_qrlogin_date)+ "." + paymentProc.getPaymentInfo().getDate());	
		
		
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		int iId = v.getId();
		
		// Cancelling first stops a later tick from calling finishPayment a second time.
		if (iId == R.id.btn_right) {
			countdownTimer.cancel();
			finishPayment();
		}
	}
	
	/**
	 * Package-private so QRLoginCountdownTimer can call it. It needs paymentProc and its payment
	 * info to be set, and with link data present it parses and starts the linked service before
	 * finishing.
	 */
	final void finishPayment() {
		//결제후 서비스과 연동이 필요한 경우 연동.
		if(!Utilities.INSTANCE.isEmpty(paymentProc.getPaymentInfo().getLinkData())) {
			PaymentUtil.startLinkedService(getActivity(), PaymentUtil.parseLinkedService(paymentProc.getPaymentInfo().getLinkData()));
			getActivity().finish();
		}
		else {
			getActivity().finish();
		}	
	}
	
	/**
	 * Reads the drawable's own pixel size through a throwaway ImageView that is never attached to
	 * a layout. It needs getActivity() to be non-null, which holds when it is called from
	 * onCreate.
	 */
	private void measureCardImage() {
        ImageView cardImageView = new ImageView(getActivity());
        cardImageView.setImageResource(R.drawable.poc_card_sm);
        cardImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        cardWidth = cardImageView.getDrawable().getIntrinsicWidth();
        cardHeight = cardImageView.getDrawable().getIntrinsicHeight();
    }
	
	@Override
    public void onDestroy() {
		 super.onDestroy();
		 // Cancelling here keeps the timer from calling finishPayment after the fragment is gone.
		 countdownTimer.cancel();
    }
	
}
