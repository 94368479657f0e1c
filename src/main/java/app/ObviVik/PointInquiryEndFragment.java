/*
 * Shows the result of a card point inquiry: the card image, the holder and card names, the point
 * text and an optional warning, plus a button that opens the URL held in url. onAttach stores the
 * host MainMenuActivity. onCreate reads the card identifier, point text and warning from the
 * fragment arguments and looks up the IspCert. onCreateView then fills the layout from those
 * fields, and clicks on the OK and left buttons both reach onClick.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import app.ObviVik.newly.main.MainMenuActivity;

/**
 * 포인트 조회 결과를 보여주는 Fragment
 */
public class PointInquiryEndFragment extends MispFragment implements
		View.OnClickListener {

	private MainMenuActivity mainActivity;
	public IspCert ispCert;				// 카드 정보
	public String url 		= StringResources.xorDecode("");
	public String pointText = "";
	public String warningText = "";

	/**
	 * Activity에 연결될 때 호출된다.
	*/ 
	@Override
	public void onAttach(Activity activity) {
		// The cast below requires the host to be a MainMenuActivity; any other host throws
		// ClassCastException. The reference is stored before onCreate runs, and onCreate reads the
		// user id and name from it.
		super.onAttach(activity);
		
		//부모 activity에 대해 참조를 얻는다. 
		mainActivity = (MainMenuActivity)activity;
	}

	/**
	 1. onCreate() : 만들어지고, 기본 초기화를 수행할 때 호출된다.
 */ 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments must return non-null, because the three extras are read without a check; a
		// missing extra leaves its field null.
		Bundle extras = getArguments();
		String identifier 	= extras.getString(MessageDialog.decode(""));
		pointText 			= extras.getString(StringResources.xorDecode(""));
		warningText			= extras.getString(MessageDialog.decode(""));
		// If getIspCert returns null, the card image and name steps later fail inside their try
		// blocks, and those views keep their layout defaults.
		ispCert = IspCertManager.getInstance().getIspCert(getActivity(), identifier);	
		setThemeInfo(mainActivity.getUserIdValue(), mainActivity.getUserName());
	}

/**
 2. onCreateView() : 레이아웃 그리기 작업을 수행하고 인터페이스를 초기화 할 때 호출된다. 
 */ 	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.point_inquiryend_newly, container, false);
		Button btnOK = (Button) layout.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(this);
		
		/** 카드 이미지 표시 **/
		ImageView ispCardImage = (ImageView)layout.findViewById(R.id.iv_isp_cardimage);
		// The placeholder drawable is loaded only to read its intrinsic width and height, which
		// become the target size for scaling the card bitmap. Without a bitmap, the icon chosen
		// from the card's short code and issuer code is shown instead. Any exception is logged,
		// and the view is still returned without a card image.
		try {
			ImageView nullCardImage = new ImageView(getActivity());
			nullCardImage.setImageResource(R.drawable.sub_nocard_bc);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			nullCardImage.setLayoutParams(params);
			int nullCardWidth = nullCardImage.getDrawable().getIntrinsicWidth();
			int nullCardHeight = nullCardImage.getDrawable().getIntrinsicHeight();
			
			if(ispCert.getCardImage() != null) {
				Bitmap cardImage = AppUtils.scaleBitmap(ispCert.getCardImage(), nullCardWidth, nullCardHeight);
				ispCardImage.setImageBitmap(cardImage);
			}
			else {
				ispCardImage.setImageDrawable(getResources().getDrawable(
						CardTypes.getCardIcon(ispCert.getShortCode(), ispCert.getIssuerCode())));
			}
		} catch(Exception e) {
			CommonUtil2.logException(e);
		}

		//개인정보 표시
		TextView tvCardholderName = (TextView) layout.findViewById(R.id.textView_name);
		TextView userName = (TextView) layout.findViewById(R.id.textView_userName);
		TextView cardName = (TextView) layout.findViewById(R.id.textView_cardName);
		TextView pointResult = (TextView) layout.findViewById(R.id.textView_point);
		TextView tv_point_title = (TextView) layout.findViewById(R.id.tv_point_title);
		TextView tv_point_wr = (TextView) layout.findViewById(R.id.tv_point_wr);
		LinearLayout ll_title = (LinearLayout) layout.findViewById(R.id.ll_point_inquiry_title);
		//경고문이 있으면, 경고문 표시
		if(!CommonUtil2.isBlank(warningText)) {
			tv_point_title.setText(getString(R.string.point_inquiry_title_bc));
			ll_title.setVisibility(View.VISIBLE);
			tv_point_wr.setVisibility(View.VISIBLE);
			tv_point_wr.setText(warningText);
		}
		
		// The card name is split at the first occurrence of a separator string: the part before it
		// becomes the holder name, and userName shows that part with a suffix appended. If the
		// separator is missing, indexOf returns -1 and substring(0, -1) throws; the exception is
		// swallowed and both views stay unchanged.
		try {
			String tempText = ispCert.getCardName();
			tempText    =   tempText.substring(0, tempText.indexOf(MessageDialog.decode("")));
			tvCardholderName.setText(tempText);
			userName.setText(new StringBuilder().insert(0, tempText).append(StringResources.xorDecode("")).toString());
		} 
		catch(Exception e) {
		}

		// The card name view gets the text from the separator onward, with the separator included.
		// A missing separator makes substring(-1) throw, and the view is left unchanged.
		try {
			String tempText = ispCert.getCardName();
			tempText                =   tempText.substring(tempText.indexOf(MessageDialog.decode("")));
			cardName.setText(tempText);
		} 
		catch(Exception e) {
		}

		pointResult.setText(pointText);		
		
		//폰트 스타일 적용
		applyTextStyles(layout);
		setTitleWithButtons(layout, getString(R.string.menu_2depth_point_inquery), R.drawable.hce_btn_back_top, -1, this);
		return layout;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override	
	public void onPause() {
		super.onPause();
	}
	
	/**
 3. onDestroy() : 뷰와 연결한 리소스 할당 해제를 시작한다. 
 */ 
	@Override
	public void onDestroy() {
		super.onDestroy();
    
	}




	@Override
	public void onClick(View v) {
		CommonUtil2.disableClickTemporarily(v);

		// btn_left hands control back through mainActivity.switchToHome, btn_ok opens url, and any
		// other id is ignored.
		if (v.getId() == R.id.btn_left) {			
			mainActivity.switchToHome(true);
			
		} else if (v.getId() == R.id.btn_ok) {
			openUrl(url);
		}
		
	}	

	/**
	 * URL을 받아 인텐트 생성후 액티비티를 시작한다. 
	 */
	public void openUrl(String url) {
		// The intent's action comes from StringResources.xorDecode and its data from the parsed
		// URL. FLAG_ACTIVITY_NEW_TASK starts the target in its own task, and startActivity throws
		// ActivityNotFoundException if no activity handles the intent.
		Intent intent = new Intent(StringResources.xorDecode(""), Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
		

}
