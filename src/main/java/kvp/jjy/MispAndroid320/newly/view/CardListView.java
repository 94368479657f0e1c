/*
 * Builds and drives a card-list screen: createView inflates the layout, caches its widgets and
 * attaches a ViewPager whose adapter shares the same certificate list. From then on, each change
 * of page goes through updateCardState, which redraws the page dots, picks which buttons and
 * labels show for that certificate and sets the name label. The constructor must run
 * loadCardImageSize before createView, because createView sizes the pager and the adapter from it.
 * Every other public method reads widgets cached by createView, so createView must be called
 * first.
 */
package kvp.jjy.MispAndroid320.newly.view;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ObviVik.CommonUtil2;
import app.ObviVik.FileMapStore;
import app.ObviVik.Logger2;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.CardClickListener4;
import app.ObviVik.CardPageChangeListener;
import app.ObviVik.CertSelectListener;
import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class CardListView {

    /**
     * Tag passed to Logger2 when verifyCert catches an exception.
     */
    private String			logTag					= RaonHttpClient.descrambleText("");

    /**
     * Shared by reference with the pager adapter, so page indexes here and in the adapter refer to
     * the same entries.
     */
    private ArrayList<IspCert>	certs;

    private Activity		activity;

    private LayoutInflater	inflater;

    private ViewPager		cardPager;

    private ImageView		issueButton;

    private ImageView		checkButton;

    private LinearLayout	cardRollLayout;

    private LinearLayout	hceGuideLayout;

    private ImageView		bcpayShopButton;

    private LinearLayout	hcePwdLayout;

    private ImageView		bcpayGuideButton;

    private ImageView		issueGuideButton;

    private TextView		issueMaxInfoText;

    private Button			inputPwdButton;

    private ImageView		cardListGuideImage;

    /**
     * Intrinsic pixel size of the default card drawable, set by loadCardImageSize and used for the
     * pager's layout size and the adapter.
     */
    private int				cardImageWidth;

    private int				cardImageHeight;

    /**
     * Container that setCardView fills with an external keypad view and that updateButtons shows
     * or hides.
     */
    private LinearLayout	ispPwdKbLayout;

    private CardListCallback callback;

    private ImageView		nicknameToggleButton;

    private TextView		cardNameText;

    /**
     * One box per password digit; setPwdLength fills them from the left, so the valid lengths are
     * 0 to 6.
     */
    public ImageView[]		pwdImages				= new ImageView[6];

    /**
     * 0 takes the network/HCE path in updateCardState; any other value replaces the action buttons
     * with inputPwdButton, and 1 also relabels that button in createView.
     */
    private int				cardType;

    /**
     * A single listener instance handles clicks from all seven buttons and layouts wired in
     * createView.
     */
    private View.OnClickListener clickListener = new CardClickListener4(this);

    /**
     * Registered on the pager in createView and built with this instance.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new CardPageChangeListener(this);

    // 内部状態へのアクセサ
    public static ViewPager getCardPager(CardListView view) {
        return view.cardPager;
    }

    public static String lookupIspName(CardListView view, String serial) {
        return view.lookupIspName(serial);
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by this view and by
     * the adapter.
     */
    public static ArrayList getCerts(CardListView view) {
        return view.certs;
    }

    public static CardListCallback getCallback(CardListView view) {
        return view.callback;
    }

    public static void updateCardState(CardListView view, int index) {
        view.updateCardState(index);
    }

    public static void applyNameLabel(CardListView view, boolean toNickname, String cardNumber, String ispName) {
        view.applyNameLabel(toNickname, cardNumber, ispName);
    }

    public static boolean verifyCert(CardListView view, String certType, String serial) {
        return view.verifyCert(certType, serial);
    }

    /**
     * Only stores references and measures the card image; no widget exists until createView runs.
     */
    public CardListView(Activity activity, ArrayList<IspCert>	certs, CardListCallback callback, int cardType) {

        this.activity = activity;
        this.certs = certs;
        this.inflater = activity.getLayoutInflater();
        this.callback = callback;

        this.cardType = cardType;

        loadCardImageSize();
    }

    public View createView() {
        // Inflated with a null root, so the caller must attach the returned view itself.
        View view = inflater.inflate(R.layout.cardlist_newly, null);
        MispTextStyles textStyles = new MispTextStyles(activity);

        textStyles.applyToViews(view, textStyles);

        cardNameText = (TextView) view.findViewById(R.id.tv_cardname);
        cardListGuideImage = (ImageView) view.findViewById(R.id.iv_cardlist_guide);
        checkButton = (ImageView) view.findViewById(R.id.btn_check);
        issueButton = (ImageView) view.findViewById(R.id.btn_issue);
        issueGuideButton = (ImageView) view.findViewById(R.id.btn_issue_guide);
        cardPager = (ViewPager) view.findViewById(R.id.vp_cardimage);
        cardRollLayout = (LinearLayout) view.findViewById(R.id.ll_cardroll);
        hceGuideLayout = (LinearLayout) view.findViewById(R.id.ll_hce_guide);
        bcpayShopButton = (ImageView) view.findViewById(R.id.btn_bcpay_shop);
        bcpayGuideButton = (ImageView) view.findViewById(R.id.btn_bcpay_guide);
        hcePwdLayout = (LinearLayout) view.findViewById(R.id.ll_hce_pwd);
        inputPwdButton = (Button) view.findViewById(R.id.btn_input_pwd);
        nicknameToggleButton = (ImageView) view.findViewById(R.id.btn_kb_nickname_toggle);
        issueMaxInfoText = (TextView) view.findViewById(R.id.tv_issue_max_info);

        // Hidden at creation; no other code in this class makes it visible again.
        hcePwdLayout.setVisibility(View.GONE);

        ispPwdKbLayout = (LinearLayout) view.findViewById(R.id.ll_isppwd_kb);

        pwdImages[0] = (ImageView) view.findViewById(R.id.iv_hce_pwd1);

        pwdImages[1] = (ImageView) view.findViewById(R.id.iv_hce_pwd2);

        pwdImages[2] = (ImageView) view.findViewById(R.id.iv_hce_pwd3);

        pwdImages[3] = (ImageView) view.findViewById(R.id.iv_hce_pwd4);

        pwdImages[4] = (ImageView) view.findViewById(R.id.iv_hce_pwd5);

        pwdImages[5] = (ImageView) view.findViewById(R.id.iv_hce_pwd6);

        // The adapter gets the same certs list and callback, so both sides see the same data.
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(activity, certs, cardImageWidth, cardImageHeight, callback, cardType);

        // Fixes the pager to the default card image size so each page matches the card artwork.
        cardPager.setLayoutParams(new LinearLayout.LayoutParams(cardImageWidth, cardImageHeight));

        cardPager.setAdapter(cardPagerAdapter);
        cardPager.setOnPageChangeListener(pageChangeListener);

        inputPwdButton.setVisibility(View.GONE);

        // Draws the first page by hand, because a page-change listener fires only on later
        // changes. certs must not be empty here, since updateCardState calls certs.get(index).
        updateCardState(cardPager.getCurrentItem());

        // Tells the callback about the initial page for the same reason.
        callback.onPageChanged(cardPager.getCurrentItem());

        checkButton.setOnClickListener(clickListener);
        issueButton.setOnClickListener(clickListener);
        issueGuideButton.setOnClickListener(clickListener);
        bcpayShopButton.setOnClickListener(clickListener);
        bcpayGuideButton.setOnClickListener(clickListener);
        hcePwdLayout.setOnClickListener(clickListener);
        inputPwdButton.setOnClickListener(clickListener);

        nicknameToggleButton.setOnClickListener(new CertSelectListener(this));

        // A TextView must be selected for marquee ellipsizing to scroll; whether marquee applies
        // depends on the layout.
        cardNameText.setSelected(true);

        // 時間ロッカー
        if (cardType == 1) {
            // The time-locker mode reuses inputPwdButton but gives it the login text.
            inputPwdButton.setText(activity.getString(R.string.timelock_login_button));
        }
        return view;
    }

    /**
     * カードの状態に合わせてボタンの表示を更新する
     */
    private void updateCardState(int index) {

        // Works in three stages: redraw the dots, apply the first matching branch for the
        // certificate's state, then apply the nickname label and, when cardType is not 0, an
        // override that hides all action buttons.
        buildDots(cardRollLayout, index);

        // Owner-mode entries show a fixed issue text instead of a card number, and only the
        // issue-limit note is visible.
        if (certs.get(index).isOwnerMode()) {

            cardNameText.setText(activity.getString(R.string.cardlist_isp_issue_text));

            cardListGuideImage.setVisibility(View.INVISIBLE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.GONE);

            issueGuideButton.setVisibility(View.GONE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

            issueMaxInfoText.setVisibility(View.VISIBLE);

        } else if (certs.get(index).isTapSignCard()) {

            // Tap-sign entries also show fixed text, with every action hidden.
            cardNameText.setText(activity.getString(R.string.cardlist_tapsign_issue_text));

            cardListGuideImage.setVisibility(View.INVISIBLE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.GONE);

            issueGuideButton.setVisibility(View.GONE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

            issueMaxInfoText.setVisibility(View.GONE);

        } else if (certs.get(index).isInactive()) {

            // Inactive cards show only the masked number, with no actions.
            cardNameText.setText(maskNumber(certs.get(index).getCardNumber()));

            cardListGuideImage.setVisibility(View.INVISIBLE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.GONE);

            issueGuideButton.setVisibility(View.GONE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

            issueMaxInfoText.setVisibility(View.GONE);

        } else if (!RaonHttpClient.descrambleText("").equals(certs.get(index).getCertType()) &&
                MispProgress.decode("").equals(certs.get(index).getIssueStatus())) {
            // Cards whose type differs from one decoded constant and whose issue status matches
            // another get the guide image and the issue button.
            cardNameText.setText(maskNumber(certs.get(index).getCardNumber()));

            cardListGuideImage.setVisibility(View.VISIBLE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.VISIBLE);

            issueGuideButton.setVisibility(View.GONE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

            issueMaxInfoText.setVisibility(View.GONE);

        } else if (certs.get(index).isHceCard() && AppInfo.getInstance().isNetworkReady(activity)) {

            // Every action starts hidden; the HCE buttons appear below only when cardType is 0 and
            // the network check succeeds.
            cardNameText.setText(maskNumber(certs.get(index).getCardNumber()));

            cardListGuideImage.setVisibility(View.GONE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.GONE);

            issueGuideButton.setVisibility(View.GONE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

            issueMaxInfoText.setVisibility(View.GONE);

            // 네트워크 연결이 되어 있는 경우 HCE 가이드가 노출 되어야 한다. 
            if (cardType == 0) {
                // This cast requires the hosting activity to be a MainMenuActivity whenever
                // cardType is 0.
                MainMenuActivity mainActivity = (MainMenuActivity) activity;
                boolean isLogin = AppInfo.getInstance().checkNetworkState(mainActivity, true, mainActivity.getOverlayHelper());

                if (isLogin) {
                    hceGuideLayout.setVisibility(View.VISIBLE);

                    checkButton.setVisibility(View.VISIBLE);

                    bcpayShopButton.setVisibility(View.VISIBLE);

                    bcpayGuideButton.setVisibility(View.VISIBLE);

                    // Pay type only picks the check button's image; one value also hides the HCE
                    // guide while keeping its space (INVISIBLE).
                    if (RaonHttpClient.descrambleText("").equals(certs.get(index).getPayType()))
                    {
                        checkButton.setImageResource(R.drawable.hce_btn_hce_redpay);
                    }
                    else if (MispProgress.decode("").equals(certs.get(index).getPayType()))
                    {
                        hceGuideLayout.setVisibility(View.INVISIBLE);

                        checkButton.setImageResource(R.drawable.hce_btn_hce_qpass);
                    }
                    else
                    {
                        checkButton.setImageResource(R.drawable.hce_btn_hce);
                    }
                }
            }
        } else {
            // Any card not matched above shows only its masked number.
            cardNameText.setText(maskNumber(certs.get(index).getCardNumber()));

            cardListGuideImage.setVisibility(View.GONE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.GONE);

            issueGuideButton.setVisibility(View.GONE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

            issueMaxInfoText.setVisibility(View.GONE);
        }

        // For a verified certificate, applyNameLabel(false) compares the label with the masked
        // number. Because most branches above just set that masked number, the label usually ends
        // up as the ISP name with the ISP-name toggle icon. Unverified certificates hide the
        // toggle.
        if (verifyCert(certs.get(index).getCertType(), certs.get(index).getSerial())) {
            applyNameLabel(false, certs.get(index).getCardNumber(), lookupIspName(certs.get(index).getSerial()));

        } else {
            nicknameToggleButton.setVisibility(View.GONE);

        }

        if (cardType != 0) {
            // Applies last, so it overrides the branch choices above for any cardType other than
            // 0.
            if (certs.get(index).isOwnerMode()) {
                inputPwdButton.setVisibility(View.GONE);

                issueButton.setVisibility(View.GONE);

                issueGuideButton.setVisibility(View.GONE);

                cardListGuideImage.setVisibility(View.GONE);

                hceGuideLayout.setVisibility(View.GONE);

                bcpayShopButton.setVisibility(View.GONE);

                bcpayGuideButton.setVisibility(View.GONE);

                checkButton.setVisibility(View.GONE);

                ispPwdKbLayout.setVisibility(View.GONE);

                issueMaxInfoText.setVisibility(View.GONE);

            } else {
                // Non-owner entries show only the password/login button, selected so its state
                // drawable shows as selected.
                inputPwdButton.setSelected(true);

                inputPwdButton.setVisibility(View.VISIBLE);

                issueButton.setVisibility(View.GONE);

                issueGuideButton.setVisibility(View.GONE);

                cardListGuideImage.setVisibility(View.GONE);

                hceGuideLayout.setVisibility(View.GONE);

                bcpayShopButton.setVisibility(View.GONE);

                bcpayGuideButton.setVisibility(View.GONE);

                checkButton.setVisibility(View.GONE);

                ispPwdKbLayout.setVisibility(View.GONE);

                issueMaxInfoText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * カード画像の大きさを取得する
     */
    private void loadCardImageSize() {
        // The view is never shown; it only loads the drawable so its intrinsic width and height
        // can be read. The layout params have no effect on those values.
        ImageView dummyImageView = new ImageView(activity);
        dummyImageView.setImageResource(R.drawable.card_default_img);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                               LinearLayout.LayoutParams.WRAP_CONTENT);
        dummyImageView.setLayoutParams(layoutParams);

        cardImageWidth = dummyImageView.getDrawable().getIntrinsicWidth();
        cardImageHeight = dummyImageView.getDrawable().getIntrinsicHeight();
    }

    /**
     * ページ位置を示すdotを作る
     * 
     * @param dotLayout
     * @param active
     */
    private void buildDots(LinearLayout dotLayout, int active) {
        // Layoutの初期化。
        dotLayout.removeAllViews();

        // One dot per certificate, rebuilt on every page change. For an empty or null list the
        // layout is hidden instead.
        if (certs != null && certs.size() > 0) {
            ImageView[] dots = new ImageView[certs.size()];

            for (int i = 0; i < dots.length; i++) {

                dots[i] = new ImageView(activity);

                // 現在ページ
                if (i == active) {

                    // Owner-mode and tap-sign entries use the "add" dot images, so those pages
                    // look different from real cards.
                    if (certs.get(i).isOwnerMode() || certs.get(i).isTapSignCard()) {

                        dots[i].setImageResource(R.drawable.hce_dot_add_active);

                    } else {
                        dots[i].setImageResource(R.drawable.hce_dot_active);

                    }

                    // 現在ページ外
                } else {

                    if (certs.get(i).isOwnerMode() || certs.get(i).isTapSignCard()) {

                        dots[i].setImageResource(R.drawable.hce_dot_add);

                    } else {
                        dots[i].setImageResource(R.drawable.hce_dot);

                    }
                }

                // Five pixels on each side keeps the dots apart in the horizontal row.
                dots[i].setPadding(5, 5, 5, 5);
            }

            for (int k = 0; k < dots.length; k++) {
                dotLayout.addView(dots[k]);
            }

        } else {
            // Nothing in this class makes the layout visible again after this.
            dotLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: length 3 fills boxes 0 to 2 as active and resets boxes 3 to 5. A length above 6 or
     * below 0 throws ArrayIndexOutOfBoundsException.
     */
    public void setPwdLength(int length) {
        for (int i = 0; i < length; i++) {
            pwdImages[i].setImageResource(R.drawable.hce_input_pwbox_active);
        }

        for (int i = length; i < pwdImages.length; i++) {
            pwdImages[i].setImageResource(R.drawable.hce_input_pwbox);
        }
    }

    /**
     * Reads the item back after setting it because ViewPager may clamp the index to the adapter's
     * range.
     */
    public void setCurrentPage(int index) {
        cardPager.setCurrentItem(index);
        updateCardState(cardPager.getCurrentItem());
    }

    public void setCardView(View view) {
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the view is detached from any earlier container first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        try {
            // Left padding is one sixth of the screen width; for example, 1080 pixels gives 180.
            // If reading the metrics fails, the error is logged and the view is still added.
            DisplayMetrics dm = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            view.setPadding(dm.widthPixels / 6, 0, 0, 0);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }

        // Replaces any earlier keypad view, so the container holds at most this one child.
        ispPwdKbLayout.removeAllViews();
        ispPwdKbLayout.addView(view);
    }

    /**
     * Switches the current page between the password keypad and the main buttons. It repeats the
     * issue check from updateCardState, and for cards that are neither issuable nor HCE it changes
     * nothing.
     */
    public void updateButtons(boolean showKeypad) {
        if (!RaonHttpClient.descrambleText("").equals(certs.get(cardPager.getCurrentItem()).getCertType()) &&
                MispProgress.decode("").equals(certs.get(cardPager.getCurrentItem()).getIssueStatus()))
        {

            cardListGuideImage.setVisibility(View.VISIBLE);

            checkButton.setVisibility(View.GONE);

            issueButton.setVisibility(View.VISIBLE);

            hceGuideLayout.setVisibility(View.GONE);

            bcpayShopButton.setVisibility(View.GONE);

            bcpayGuideButton.setVisibility(View.GONE);

            ispPwdKbLayout.setVisibility(View.GONE);

        } else if (certs.get(cardPager.getCurrentItem()).isHceCard()) {

            // The keypad replaces the guide, check, and shop buttons; issueButton is left as it
            // was.
            if (showKeypad) {    // Show ISP PWD keypad

                cardListGuideImage.setVisibility(View.GONE);

                checkButton.setVisibility(View.GONE);

                hceGuideLayout.setVisibility(View.GONE);

                bcpayShopButton.setVisibility(View.GONE);

                bcpayGuideButton.setVisibility(View.GONE);

                ispPwdKbLayout.setVisibility(View.VISIBLE);

            } else {    // Show main button(HCE, BCPay)
                cardListGuideImage.setVisibility(View.GONE);

                checkButton.setVisibility(View.VISIBLE);

                hceGuideLayout.setVisibility(View.VISIBLE);

                bcpayShopButton.setVisibility(View.VISIBLE);

                bcpayGuideButton.setVisibility(View.VISIBLE);

                ispPwdKbLayout.setVisibility(View.GONE);

                // This pay-type value hides the HCE guide while keeping its space.
                if (RaonHttpClient.descrambleText("").equals(certs.get(cardPager.getCurrentItem()).getPayType()))
                {
                    hceGuideLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Returns an empty string for blank input.
     */
    private String maskNumber(String cardNo) {
        String maskedNumber = "";

        if (!CommonUtil2.isBlank(cardNo)) {

            // The number must contain the decoded marker; otherwise indexOf returns -1 and
            // substring throws.
            int findStringIndex = cardNo.indexOf(RaonHttpClient.descrambleText(""));
            // Keeps the text before the marker, puts the decoded text where the marker was, and
            // stops one character short of the end. Example: marker at index 4 in a 9-character
            // number gives characters 0 to 3, the decoded text, then characters 5 to 7.
            maskedNumber = cardNo.substring(0, findStringIndex) + MispProgress.decode("") + cardNo.substring(
                    findStringIndex + 1, cardNo.length() - 1);
        }

        return maskedNumber;
    }

    /**
     * 　正しい証明書の選択がなされるか確認するメソッド
     * 
     * @param certType
     * @param serial
     * @return 正しい証明書の場合はtrue
     */
    private boolean verifyCert(String certType, String serial) {
        try {
            // True only when certType equals the decoded constant and FileMapStore holds the
            // serial for this activity.
            if (MispProgress.decode("").equals(certType)) {

                // 証明書リストを検索し、
                if (FileMapStore.getInstance().contains(activity, serial)) {

                    // 正しい証明書の場合は、trueを返す。
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup is logged and the method returns false, which hides
            // the nickname toggle.
            Logger2.logInfo(logTag, e.toString());
        }

        // 正しい証明書ではない場合は、false
        return false;
    }

    /**
     * 　証明書のserialからisp nameを探すメソッド
     * 
     * @param serial
     * @return
     */
    private String lookupIspName(String serial) {
        // Reads the ISP name stored under the serial in FileMapStore; the toggle shows whatever it
        // returns.
        return FileMapStore.getInstance().getValue(serial);
    }

    /**
     * 
     * @param toNickname
     *            カードの別名に切り換えるか否か
     * @param cardNumber
     *            マスキングされたカードNo
     * @param ispName
     *            Isp名
     */
    private void applyNameLabel(boolean toNickname, String cardNumber, String ispName) {
        // The nickname side always shows the masked number and hides the toggle.
        if (toNickname) {
            cardNameText.setText(maskNumber(cardNumber));

            nicknameToggleButton.setVisibility(View.GONE);

        } else {
            // Toggles by comparing the current label with the masked number: if they differ, the
            // masked number is shown; if they match, the ISP name is shown. Each click therefore
            // swaps between the two.
            String text = cardNameText.getText().toString();

            if (!maskNumber(cardNumber).equals(text) && text != null) {
                cardNameText.setText(maskNumber(cardNumber));

                nicknameToggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_kb_nickname_toggle));

            } else {
                // The ISP name is prefixed with a decoded string, and the icon switches to the
                // ISP-name variant.
                cardNameText.setText(MispProgress.decode("") + ispName);

                nicknameToggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_kb_ispname_toggle));

            }

            nicknameToggleButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Walks from the last character backward, XORing characters alternately with 0x40 and 0x42.
     * Example: for length 4, indexes 3 and 1 use 0x40 and indexes 2 and 0 use 0x42. For length 3,
     * indexes 2 and 0 use 0x40. Running the method twice on a string returns the original, and an
     * empty string returns empty.
     */
    public static String xorDecode(String pData) {
        int nLen = pData.length();
        char[] chars = new char[nLen];
        int nPos = nLen - 1;
        // 末尾から交互に0x40と0x42でXORする
        while (nPos >= 0) {
            // The break stops the loop when the string has an odd number of characters, so index 0
            // takes 0x40.
            chars[nPos] = (char) (pData.charAt(nPos) ^ 0x40);
            int nNext = nPos - 1;
            if (nNext < 0) {
                break;
            }
            nPos = nNext - 1;
            chars[nNext] = (char) (pData.charAt(nNext) ^ 0x42);
        }

        return new String(chars);
    }

    /**
     * Implemented by the host, and passed to the adapter and exposed through getCallback. Within
     * this class only onPageChanged is called, once from createView.
     */
    public interface CardListCallback {
        public void notifyCode(int code);

        public void onIssueRequested(int pageIndex);

        public void onPageChanged(int pageIndex);


    }

    /**
     * Returns its argument unchanged, as decodeString below does too.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
