/*
 * Shows the issue-complete screen for a card, using the issue process taken from the hosting
 * IspIssueActivity and the IspCert found by its seed key. onCreateView fills in the card image,
 * the name and the buttons. The theme code, HCE availability, the package name and the download
 * URL decide whether the payment tag, pop-up, widget checkbox and banner WebView appear. On KitKat
 * and later it also starts a Trance session. Taps finish the activity, switch fragments or open
 * the fingerprint screen. WebView loading state reaches uiHandler through sendFinishStatus and
 * sendCancelStatus.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintActivity;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintInfo;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.ObviVik.newly.view.MispToast;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class CardDetailFragment extends MispFragment implements
        View.OnClickListener {

    public final String TAG = CardDetailFragment.class.getSimpleName();
    private final String  cardNameKey   =  MispToast.xorDecode("");
    private final String  cardTypeKey   =  PushMessageStore.xorDecode("");
    private final String  cardNumberKey =  MispToast.xorDecode("");
    private final String  cardExtraKey  =  PushMessageStore.xorDecode("");

    private IspIssueActivity issueActivity;
    private IspIssueProc  issueProc;
    private IspCert       ispCert;
    private ImageView     cardImage;
    private ImageView     logoImage;
    private RelativeLayout fingerprintLayout;

    private ImageView     nicknameButton;
    private CheckBox      addWidgetCheckBox;

    // ステータスによって、表示を制御するためのハンドラ
    private VisibilityHandler    uiHandler;
    
    /**
     * Registered with the Trance singleton in sendCardInfo before the session starts, so session
     * results reach a TranceResultCallback5 bound to this fragment.
     */
    private Trance.TranceCallback tranceCallback = new TranceResultCallback5(
			this);

    /**
     * Intrinsic pixel size of the default card drawable. loadCardDimensions sets it in onCreate,
     * and onCreateView scales the certificate's card image to this size.
     */
    private int cardWidth, cardHeight;

    /**
     * Static accessor that gives code holding a fragment reference access to the private
     * issueProc, which is null until onCreate has run.
     */
    public static IspIssueProc getIssueProc(CardDetailFragment fragment) {
        return fragment.issueProc;
    }

    /**
     * Returns the payment tag ImageView, which is only assigned in onCreateView, so this returns
     * null before the view exists.
     */
    public static ImageView getIndicatorView(CardDetailFragment fragment) {
        return fragment.logoImage;
    }

    /**
     * Returns the card ImageView, which is also assigned only in onCreateView.
     */
    public static ImageView getDetailView(CardDetailFragment fragment) {
        return fragment.cardImage;
    }

    /**
     * Lets outside code open the private help dialog; onCreate must have run first, since the
     * dialog reads issueProc.
     */
    public static void openHelpDialog(CardDetailFragment fragment) {
        fragment.showHelpDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an IspIssueActivity, or this cast throws ClassCastException; attach
        // happens before onCreate, so issueActivity is ready there.
        issueActivity = (IspIssueActivity) activity;
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);

        // issueProc supplies the seed key, titles, package name and URLs read by every later step,
        // so it has to be fetched before anything else here.
        issueProc = issueActivity.getIssueProc();

        setThemeInfo(issueProc.getDialogTitle(), issueProc.getDialogMessage());

        // Measured here, ahead of onCreateView, because the card bitmap is scaled to these
        // dimensions.
        loadCardDimensions();

        uiHandler = new VisibilityHandler(this);
        
        // A null result from this lookup leaves the card image and name at their layout defaults
        // in onCreateView.
        ispCert = IspCertManager.getInstance()
                .findCert((Context) getActivity(), issueProc.getSeedKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.issue_isp_complete_newly, container, false);
        ImageView cardImageView = (ImageView) view.findViewById(R.id.iv_cardimage);
        cardImage = cardImageView;
        TextView cardTextView = (TextView) view.findViewById(R.id.tv_cardname);

        TextView ispGuideTextView = (TextView) view.findViewById(R.id.textView2);

        TextView Tx_bioAuthInfo = (TextView) view.findViewById(R.id.bioAuthInfoText);

        ispGuideTextView.setText(getActivity().getString(R.string.issue_isp_issuecomplete_ispguide_msg_kb) );

        Button Bt_Issue = (Button) view.findViewById(R.id.btn_issue);
        Button Bt_Issue_Bio = (Button) view.findViewById(R.id.btn_issue_bio);
        Button Bt_ok = (Button) view.findViewById(R.id.btn_ok);
        fingerprintLayout = (RelativeLayout) view.findViewById(R.id.btn_fingerprint);
        nicknameButton = (ImageView) view.findViewById(R.id.btn_kb_nickname);
        // Both branches hide the biometric button and info text and show the issue button, so
        // theme code 1 only changes whether the nickname button shows.
        if( 1 == getThemeCode() ){
            nicknameButton.setVisibility(View.VISIBLE);
            Bt_Issue_Bio.setVisibility(View.GONE);
            Bt_Issue.setVisibility( View.VISIBLE );
            Tx_bioAuthInfo.setVisibility(View.GONE);
        }else {
            nicknameButton.setVisibility(View.GONE);
            Bt_Issue_Bio.setVisibility(View.GONE);
            Bt_Issue.setVisibility( View.VISIBLE );
            Tx_bioAuthInfo.setVisibility(View.GONE);
        }

        Bt_Issue.setOnClickListener(this);
        Bt_Issue_Bio.setOnClickListener(this);
        Bt_ok.setOnClickListener( this );
        Bt_ok.setSelected(true);
        applyTextStyles(Bt_ok);

        nicknameButton.setOnClickListener(this);

        Logger2.logInfo(TAG, MispToast.xorDecode("")
                + issueProc.getSeedKey());

        fingerprintLayout.setOnClickListener(this);
        fingerprintLayout.setSelected(true);

        // カード情報をIspManagerから取得する
        IspCert ispCert = IspCertManager.getInstance()
                .findCert((Context) getActivity(), issueProc.getSeedKey());
        // The guard tests the field set in onCreate, while the bitmap below comes from the local
        // lookup just above; both lookups use the same seed key.
        if (this.ispCert != null) {

            /* カードイメージのセット */
            if (this.ispCert.getCardImage() != null) {
                // Scales the certificate bitmap to the default drawable size without filtering;
                // without a bitmap, the icon is chosen from the short code and issuer code.
                Bitmap bitmap = Bitmap.createScaledBitmap(ispCert.getCardImage(), this.cardWidth, this.cardHeight, false);
                cardImageView.setImageBitmap(bitmap);
            } else {
                cardImageView.setImageDrawable(getResources().getDrawable(
                        CardTypes.getCardIcon(this.ispCert.getShortCode(),
                                this.ispCert.getIssuerCode())));
            }

            /* カード名のセット */
            cardTextView.setText(formatCardName(this.ispCert.getCardName()));
        }

        // Stores the dialog title in SettingsStore under this card's seed key.
        SettingsStore.getInstance().saveTextAlt(getActivity(), issueProc.getSeedKey(),
                issueProc.getDialogTitle());

        // The Trance session is only started on API 19 (KitKat) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendCardInfo();
        }

        /** BCPay向け制御処理 START */
        ImageView bcpayTag = (ImageView)view.findViewById(R.id.iv_tag_bcpay);
        logoImage = bcpayTag;
        final RelativeLayout bcpayPopLayout = (RelativeLayout)view.findViewById(R.id.rl_tag_bcpay_pop);
        ImageView bcpayPopImage = (ImageView)view.findViewById(R.id.iv_tag_bcpay_pop);
        ImageView btnClosePop = (ImageView)view.findViewById(R.id.btn_close_pop);
        LinearLayout addWidgetLayout = (LinearLayout)view.findViewById(R.id.ll_hce_add_widget);
        addWidgetCheckBox = (CheckBox)view.findViewById(R.id.cb_add_hce_widget);
        ImageView questionBtn = (ImageView)view.findViewById(R.id.iv_question);
        final WebView bannerWebView = (WebView)view.findViewById(R.id.webView_banner);

        // The payment tag block applies only when HCE is enabled and the package name equals a
        // value from PushMessageStore.xorDecode; the download URL then picks one of three
        // variants.
        if ((AppInfo.getInstance().isHceEnabled(getActivity()) ) &&
        		PushMessageStore.xorDecode("").equals(issueProc.getPkgName())) {

            bcpayTag.setVisibility(View.VISIBLE);
            bcpayPopLayout.setVisibility(View.VISIBLE);
            addWidgetLayout.setVisibility(View.VISIBLE);
            addWidgetCheckBox.setChecked(true);

            if (
            		MispToast.xorDecode("").equals(issueProc.getDownloadUrl())) {
                // 赤ペイ向け
                bcpayTag.setImageResource(R.drawable.hce_tag_redpay);
                bcpayPopImage.setImageResource(R.drawable.hce_bubble_redpay);
                bannerWebView.setVisibility(View.GONE);
                addWidgetCheckBox.setText(getActivity().getString(R.string.hce_add_widget,
                        getActivity().getString(R.string.hce_brand_redpay)));
            } else if (
            		PushMessageStore.xorDecode("").equals(issueProc.getDownloadUrl())) {
                // In this variant every tag, pop-up, banner and widget view is hidden and the
                // checkbox is unchecked, so tapping OK later sends no refresh request.
                bcpayTag.setVisibility(View.INVISIBLE);
                bcpayPopImage.setVisibility(View.INVISIBLE);
                bcpayPopLayout.setVisibility(View.INVISIBLE);
                bannerWebView.setVisibility(View.GONE);
                addWidgetLayout.setVisibility(View.GONE);
                addWidgetCheckBox.setChecked(false);
            } else {
                // With secureWebView on, the banner is made non-clickable and gets listeners that
                // consume its touches and long clicks.
                if (MispAndroid320.secureWebView){
                   bannerWebView.setClickable(false);
                   bannerWebView.setOnTouchListener(new ConsumeTouchListener(this));
                   bannerWebView.setOnLongClickListener(new ConsumeLongClickListener(this));
                }
                bannerWebView.setVisibility(View.VISIBLE);
                String url = MispToast.xorDecode("");
                // altTitleMode swaps the banner URL before configureWebView loads it.
                if (MispAndroid320.altTitleMode ){
                    url = PushMessageStore.xorDecode("");
                }
                configureWebView(bannerWebView, url);
                addWidgetCheckBox.setText(getActivity().getString(R.string.hce_add_widget,
                        getActivity().getString(R.string.hce_brand_bcpay)));
            }

            questionBtn.setOnClickListener(new WidgetAddListener(this));

            // 3秒後に表示を消す
            new Handler().postDelayed(new HideViewRunnable(this, bcpayPopLayout), 3000);

            // The close icon and the tag itself both get listeners bound to the same pop-up layout
            // that the delayed runnable above hides.
            btnClosePop.setOnClickListener(new HideLayoutOnClickListener(this, bcpayPopLayout));
            bcpayTag.setOnClickListener(new AutoHideClickListener(this, bcpayPopLayout));
        } else {
            bcpayPopLayout.setVisibility(View.GONE);
            bcpayTag.setVisibility(View.GONE);
            addWidgetLayout.setVisibility(View.GONE);
            bannerWebView.setVisibility(View.GONE);
        }
        /** BCPay向け制御処理 END */


        /** 全ての画面に適用するフォントスタイル設定 **/
        setTitle(view, getString(R.string.title_issue_complete));
        // Styles are applied last so they cover every view made visible above.
        applyTextStyles(view);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from FingerprintActivity re-evaluates whether the
        // fingerprint button shows.
        super.onResume();
        // 指紋設定関係の処理
        updateFingerprintVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code, including 400 from startFingerprint, falls into default and is only
        // logged with its result code and data; no result changes the screen.
        switch(requestCode) {
            default: {
                CommonUtil2.logDebug(
                		
                		PushMessageStore.xorDecode("")
                		, (Object) (MispToast.xorDecode(
                				
                				""
                				
                				) + requestCode +
                		PushMessageStore.xorDecode(""))
                		);
                CommonUtil2.logDebug(
                		MispToast.xorDecode(
                				
                				""
                				
                				)
                		, (Object) (PushMessageStore.xorDecode(
                				
                				""
                				
                				) + resultCode +
                		MispToast.xorDecode(
                				
                				""
                				
                				))
                		);
                CommonUtil2.logDebug(
                		PushMessageStore.xorDecode(
                				
                				""
                				
                				)
                		, (Object) (MispToast.xorDecode(
                				
                				""
                				
                				)
                		+ data +
                		PushMessageStore.xorDecode(
                				
                				""
                				
                				)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Called before the switch, so every tap, including unmatched ids, goes through
        // CommonUtil2.disableClickTemporarily.
        CommonUtil2.disableClickTemporarily(view);
        switch(view.getId()) {
        case R.id.btn_ok:
            // The checkbox is set checked only in the HCE branch of onCreateView and unchecked in
            // its hidden variant, which decides whether a refresh request is sent here.
            if (addWidgetCheckBox.isChecked()) {
                // HCEカードの画面更新要求
                new HceNotifier(getActivity()).requestRefresh();
            }
            issueActivity.finish();
            break;
        case R.id.btn_issue:
            issueActivity.showFragment(0, null);
            break;
        case R.id.btn_fingerprint:
            // Passes 100 as the return screen id, which startFingerprint forwards as an extra.
            startFingerprint(100);
            break;
        case R.id.btn_kb_nickname:
            issueActivity.showFragment(7, null);
            break;
        }
    }

    private void loadCardDimensions() {

        // This detached ImageView only serves to read the default drawable's intrinsic size and is
        // never added to a layout.
        ImageView cardImageView = new ImageView(getActivity());
        cardImageView.setImageResource(R.drawable.card_default_img);
        cardImageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cardWidth  = cardImageView.getDrawable().getIntrinsicWidth();
        this.cardHeight = cardImageView.getDrawable().getIntrinsicHeight();

    }


    /**
     * カード名を表示用に整形します.<br>
     *
     * @param name フォーマットするカード名
     * @return フォーマットしたカード名
     */
    private String formatCardName(String name) {
        // Names that CommonUtil2.isBlank rejects are returned unformatted with this initial value.
        String formattedName = 
        		"";
        if (!CommonUtil2.isBlank(name)) {
            int index = name.indexOf(
            		PushMessageStore.xorDecode("")
            		);
            // For a separator found at index 3 in a 10-character name, the result is characters
            // 0–2, then the replacement text, then characters 4–8, so the final character is
            // dropped; with no separator, the name is returned unchanged.
            formattedName = index < 0 ? name : name.substring(0, index)
                    + MispToast.xorDecode(
                    		""
                    		)
                    + name.substring(index + 1, name.length() - 1);
        }
        return formattedName;
    }

    /** 指紋画面への遷移処理 */
    private void startFingerprint(int backedActivityId) {
        // Sends the theme name, variant name, return screen id, a fixed 2000 value and the seed
        // key, then waits for a result under request code 400.
        Intent intent = new Intent(getActivity(), FingerprintActivity.class);
        intent.putExtra(MispToast.xorDecode(""), getThemeName());
        intent.putExtra(PushMessageStore.xorDecode(""), getVariantName());
        intent.putExtra(MispToast.xorDecode(""), backedActivityId);
        intent.putExtra(PushMessageStore.xorDecode(""), 2000);
        intent.putExtra(MispToast.xorDecode(""), issueProc.getSeedKey());
        startActivityForResult(intent, 400);
    }

    /** 生体指紋利用可否判定 */
    private void updateFingerprintVisibility() {
        // The button shows only when fingerprint is available, not yet enabled and not locked, and
        // the host's start mode is not 2001; if any check fails, it is hidden.
        if (FingerprintInfo.getInstance()
                .isFingerprintAvailable(getActivity())
                && !FingerprintInfo.getInstance()
                    .isEnabled(getActivity())
                && !FingerprintInfo.getInstance()
                    .isLocked(getActivity())
                && issueActivity.getStartMode()
                    != 2001) {
            fingerprintLayout.setVisibility(View.VISIBLE);
        } else {
            fingerprintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 画面表示情報をTranceに送信する.
     *
     */
    private void sendCardInfo() {
        // The callback is set before startSession so that results from this session reach
        // tranceCallback.
        Trance.getInstance().setCallback(tranceCallback);
        String title        = 
        		MispToast.xorDecode("");
        if (MispAndroid320.altTitleMode) {
            title = PushMessageStore.xorDecode("");
        }

        String seedKey = issueProc.getSeedKey();
        try {
            // If encoding fails, the stack trace is printed and the raw seed key goes into the
            // request unchanged.
            seedKey = URLEncoder.encode(seedKey,
            		MispToast.xorDecode(
            				
            				""
            				
            				) );
        } catch(final UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        boolean bioFlag = false;
        // bioFlag is true only when getAttempt returns 1, and then both recAuth values are swapped
        // for their alternates.
        if (1 == issueProc.getAttempt()) {
            bioFlag = true;
        } else {
            bioFlag = false;
        }
        String recAuthAF = 
        		MispToast.xorDecode("");
        String recAuthSF = 
        		MispToast.xorDecode("");
        if (bioFlag) {
            recAuthAF =  PushMessageStore.xorDecode("");
            recAuthSF =  PushMessageStore.xorDecode("");
        }

        String secW = 
        		MispToast.xorDecode("");

        // secureWebView swaps the secW segment, mirroring the banner touch handling in
        // onCreateView.
        if (MispAndroid320.secureWebView) {
            secW =  PushMessageStore.xorDecode("");
        }

        // The request text joins fixed segments with the trimmed server URL, the encoded seed key,
        // secW, recAuthSF and recAuthAF, in that order.
        String conTxt = PushMessageStore.xorDecode(
        		
        		""
        		
        		)
                + AppInfo.getInstance().getServerUrl(getActivity()).trim()
                +  MispToast.xorDecode(
                		
                		""
                		
                		) + seedKey
                +  PushMessageStore.xorDecode(
                		
                		""
                		
                		) + secW
                +  MispToast.xorDecode(
                		
                		""
                		
                		) + recAuthSF
                +  PushMessageStore.xorDecode(
                		
                		""
                		
                		) + recAuthAF
                ;

        // Starts the session with the title chosen by altTitleMode and the text built above.
        Trance.getInstance().startSession(getActivity(), title, conTxt, 9103, 0, false);

    }

    /**
     * ヘルプダイアログを表示します.
     */
    private void showHelpDialog() {
        String url = 
        		"";
        String title = 
        		PushMessageStore.xorDecode("");
        if (MispAndroid320.altTitleMode) {
            title = MispToast.xorDecode("");
        }
        // The seed key is URL-encoded the same way as in sendCardInfo, falling back to the raw key
        // if encoding fails.
        String seedKey = issueProc.getSeedKey();
        try {
            seedKey = URLEncoder.encode(seedKey, 
            		PushMessageStore.xorDecode(
            				
            				""
            				
            				));
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Overwrites the initial url with fixed segments, the trimmed server URL and the encoded
        // seed key.
        url = MispToast.xorDecode(
        		
        		""
        		
        		) + AppInfo.getInstance().getServerUrl(getActivity()).trim()
                + PushMessageStore.xorDecode(
                		
                		""
                		
                		)
                + seedKey;
        // Opens the help URL in a MyWebViewDialog titled according to altTitleMode.
        MyWebViewDialog wvdiaog = new MyWebViewDialog(getActivity(), true);
        wvdiaog.showUrlWithQuery(title, url);
    }

    /** バナー用のWebView初期処理 */
    public void configureWebView(WebView webView, String url) {
        // JavaScript, plugins, a wide viewport and overview mode are enabled so that the banner
        // page runs and fits the view width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new AlertWebChromeClient(getActivity()));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes the banner fetch fresh content on every load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new LoadingWebViewClient2(getActivity()) );

        webView.loadUrl(url);
    }

    public void sendFinishStatus(boolean action){
        // When action is false, the message is still sent with a null obj, so VisibilityHandler
        // receives a message either way.
        Message msg = uiHandler.obtainMessage();
        if (action){
            msg.obj = ViewState.LOADING_FINISHED;
        }
        uiHandler.sendMessage(msg);
    }
    
    public void sendCancelStatus(boolean action){
        // Same pattern as sendFinishStatus, but a true action tags the message with
        // LOADING_CANCELED.
        Message msg = uiHandler.obtainMessage();
        if (action){
            msg.obj = ViewState.LOADING_CANCELED;
        }
        uiHandler.sendMessage(msg);
    }

}
