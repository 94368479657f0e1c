/*
 * Card password registration screen for the mobile-exclusive issue flow, which hosts an
 * IspAuthManager PIN pad. onAttach keeps the host MobileExclusiveActivity, and onCreate reads the
 * card number and name from the arguments, takes the activity's helper and registers itself as the
 * Trance singleton's callback. onCreateView then builds the PIN pad, moves its mode 41 input view
 * into the card password area and starts loading the card image. Keypad events come back through
 * the Trance callbacks, and onResult hands them to the manager. Static accessors let other classes
 * read and prepare the private layout state.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;
import kvp.jjy.ObviVik.newly.view.MispProgress;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

/**
 * 카드 비밀번호 등록 화면
 */
public class CardPwFragment extends MispFragment implements View.OnClickListener, ResultCallback, Trance.TranceCallback {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, where getHelper is read
     * from it.
     */
    private MobileExclusiveActivity activity;

    private ViewGroup rootView;

    private LinearLayout cardPwLayout;

    /** 카드명 */
    private String cardName;

    /** 카드번호 */
    private String cardNumber;

    /**
     * Shared PIN pad controller from the activity. Pad setup, mode changes, enabling and PIN
     * submission all go through it.
     */
    private IspAuthManager keypadController;

    private ScrollView scrollView;
    /**
     * Intrinsic size of the default card drawable, set only by measureDefaultImage through
     * prepareCardImage. Both stay 0 until that has run.
     */
    private int imageHeight;
    private int imageWidth;
    private FrameLayout keypadContainer;
    /**
     * Spacer layout whose height setFlag(false) sets to 0.
     */
    private LinearLayout blankLayout;

    @Override
    public void onAttach(Activity parent) {
        super.onAttach(parent);

        activity = (MobileExclusiveActivity) parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Needs the fragment to have been created with an arguments Bundle, because getArguments
        // is dereferenced with no check.
        cardNumber = args.getString(ResourceText.decode(""));
        cardName = args.getString(MispTextStyles.decode(""));

        keypadController = activity.getHelper();

        // From here on, Trance events for the keypad are delivered to this fragment's callback
        // methods.
        Trance.getInstance().setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.mobile_exclusive_issue_cardpw, container, false);

        final ViewGroup keypadLayout = (ViewGroup) rootView.findViewById(R.id.trancekey_keypad);
        // The pad has to exist before setupCardView, which asks it for its input view.
        keypadController.createPinPad(keypadLayout, this);

        cardPwLayout = (LinearLayout) rootView.findViewById(R.id.ll_cardPwView);
        scrollView = (ScrollView)rootView.findViewById(R.id.scrollView1);
        blankLayout = (LinearLayout)rootView.findViewById(R.id.ll_blank);
        keypadContainer = (FrameLayout)rootView.findViewById(R.id.keypadContainer);

        // Runs after the card password layout is looked up, since setupCardView clears it and
        // fills it.
        setupCardView();

        setTitleWithButtons(rootView, getString(R.string.mobile_exclusive_issue_title), R.drawable.hce_btn_back_top, -1, this);

        applyTextStyles(rootView);

        // Long toast shown in the centre. Its text is centred too when the toast view contains the
        // standard android message TextView.
        Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.mobile_exclusive_management_toast_msg), Toast.LENGTH_LONG);

        TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
        if (message != null) {
            message.setGravity(Gravity.CENTER);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        TextView cardNameTextView = (TextView) rootView.findViewById(R.id.tv_cardname);
        ImageView cardImageView = (ImageView)  rootView.findViewById(R.id.iv_cardimage);

        cardNameTextView.setText(cardName);

        // The card image is loaded asynchronously and only when a card number is present.
        // Otherwise the image view keeps what the layout gave it.
        if(!AppUtils.isBlank(cardNumber)) {

            new CertImageLoader(this, cardImageView, cardNumber).execute();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);

        switch(view.getId()) {
            // Only the title's left button is handled, and it opens the activity's exit dialog.
            case R.id.btn_left:
                activity.showExitDialog();
                break;
        }
    }

    @Override
    public void notifyCode(int code) {

    }

    @Override
    public void showMessage(int code, String showingMessage, int style) {
        CommonUtil2.printDebugInt(ResourceText.decode(""), code);
        CommonUtil2.printDebugInt(MispTextStyles.decode(""), style);
        CommonUtil2.printDebug(ResourceText.decode(""), showingMessage);

        // The decryptInput output is only logged as present or absent. The raw showingMessage is
        // what gets submitted.
        String processedMessage = keypadController.getPinPad().decryptInput(showingMessage, style);
        CommonUtil2.printDebugValue(MispTextStyles.decode(""), processedMessage != null);

        keypadController.submitPinRequest(showingMessage);
    }

    @Override
    public void notifyStage(int stage) {
        CommonUtil2.printDebugInt(MispTextStyles.decode(""), stage);
    }

    @Override
    public void onCodePair(int code1, int code2) {
        CommonUtil2.printDebugInt(ResourceText.decode(""), code1);
        CommonUtil2.printDebugInt(MispTextStyles.decode(""), code2);

        // Only a second code of 4 re-enables the PIN pad. Other values are just logged.
        if(code2 == 4) {
            keypadController.setPinPadEnabled(true);
        }
    }

    @Override
    public void setFlag(int start, boolean value) {
        CommonUtil2.printDebugInt(MispTextStyles.decode(""), start);
        CommonUtil2.printDebugValue(ResourceText.decode(""), value);

        // true schedules DelayedScrollRunnable 200 ms later on the calling thread's Looper. false
        // sets the spacer's height to 0.
        if (value) {
            new Handler().postDelayed(new DelayedScrollRunnable(this), 200);
        } else {
            blankLayout.getLayoutParams().height = 0;
        }
    }

    /**
     * 카드 비밀번호 등록 화면 설정
     */
    private void setupCardView() {
        // Order matters: submitPin first, then mode 41 is applied with handlePinKey and
        // setPinPadMode, and only then is that mode's input view fetched.
        keypadController.submitPin();

        cardPwLayout.setVisibility(View.VISIBLE);
        cardPwLayout.setSelected(true);

        final int keypadMode = 41;
        keypadController.handlePinKey(keypadMode);
        keypadController.setPinPadMode(keypadMode);

        View pinpadView = keypadController.getPinPad().getInputView(keypadMode);

        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one. So the pad view is first removed from any earlier container.
        ViewGroup parent = (ViewGroup) pinpadView.getParent();
        if(parent != null) {
            parent.removeView(pinpadView);
        }

        cardPwLayout.removeAllViews();
        cardPwLayout.addView(pinpadView);

        // Switched to wrap content so the area sizes itself to the PIN pad it now holds.
        cardPwLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

        MispProgress.dismiss();
    }

    /**
     * Static accessors that expose the fragment's private fields and image preparation to other
     * classes.
     */
    public static int getImageWidth(CardPwFragment uim){
        return uim.imageWidth;
    }

    public static int getImageHeight(CardPwFragment uim){
        return uim.imageHeight;
    }

    public static FrameLayout getKeypadContainer(CardPwFragment uim){
        return uim.keypadContainer;
    }

    /**
     * Must be called before getImageWidth and getImageHeight return anything other than 0.
     */
    public static void prepareCardImage(CardPwFragment uim){
        uim.measureDefaultImage();
    }

    public static ScrollView getScrollView(CardPwFragment uim){
        return uim.scrollView;
    }
    public static LinearLayout getBlankLayout(CardPwFragment uim){
        return uim.blankLayout;
    }

    private void measureDefaultImage(){
        // This ImageView is never attached to a layout. It only loads the default drawable so that
        // its intrinsic pixel width and height can be read.
        ImageView defaultCardImage = new ImageView(getActivity());
        defaultCardImage.setImageResource(R.drawable.card_default_img);
        LinearLayout.LayoutParams imageViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        defaultCardImage.setLayoutParams(imageViewLp);

        imageWidth = defaultCardImage.getDrawable().getIntrinsicWidth();
        imageHeight = defaultCardImage.getDrawable().getIntrinsicHeight();
    }

    @Override
    public void onResult(String result, int code1, int code2) {
        CommonUtil2.logDebug(MispTextStyles.decode(""), (Object) (ResourceText.decode("") + result));
        CommonUtil2.logDebug(MispTextStyles.decode(""), (Object) (ResourceText.decode("") + code1));
        CommonUtil2.logDebug(MispTextStyles.decode(""), (Object) (ResourceText.decode("") + code2));

        // Results that Trance marks as special are shown as a long toast and go no further. All
        // others reach the manager along with both codes.
        if (Trance.getInstance().isSpecialResult(result)) {
            Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
            return;
        }

        keypadController.onPinResponse(result, code1, code2);
    }
}
