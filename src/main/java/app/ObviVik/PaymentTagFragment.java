/*
 * Tap-to-pay screen. onCreateView picks a layout and frame animation depending on whether the user
 * name is a known card type, then adjusts the logos and guides for the payment kind passed in the
 * arguments. The countdown, close and reload steps are posted as numbered messages to a handler
 * built with this fragment. A Trance callback is registered in onCreate. The screen is kept on
 * from onCreate until onDestroy. Public static accessors expose the private countdown, result and
 * view state, and the private countdown, cancel and dialog methods, to other classes.
 */
package app.ObviVik;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.poc.view.AllWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class PaymentTagFragment extends MispFragment implements View.OnClickListener {
    /**
     * Message codes for the handler. This class sends only 1, 6, 8 and 9. What each code does is
     * decided by the handler that receives it.
     */
    public final int MSG_CODE_1 = 1;
    public final int MSG_CODE_2 = 2;
    public final int MSG_CODE_3 = 3;
    public final int MSG_CODE_4 = 4;
    public final int MSG_CODE_5 = 5;
    public final int MSG_CODE_6 = 6;
    public final int MSG_CODE_7 = 7;
    public final int MSG_CODE_8 = 8;
    public final int MSG_CODE_9 = 9;
    private MainMenuActivity mainActivity;
    private AllWebViewDialog webDialog;
    public MispDialog dialog;
    private LinearLayout countdownLayout;
    private RelativeLayout reloadLayout;
    private TextView timeText;
    /**
     * Reset to 60 by showCountdown and lowered one at a time through decrementCountdown.
     */
    private int countdownSeconds = 60;
    /**
     * Set by showCountdown and cleared by cancelPayment and onDestroy. Outside classes read and
     * write it through the static accessors.
     */
    private boolean countdownActive = false;
    /**
     * Set once by cancelPayment and never reset here. Because of this, every later onResume calls
     * cancelPayment again and switches away from this screen.
     */
    private boolean cancelled = false;
    /**
     * Not read or written by this class's own methods, only through isResultReceived and
     * setResultReceived.
     */
    private boolean resultReceived = false;
    /**
     * Filled from the fragment arguments in onCreate and compared against decoded constants to
     * choose the layout variant and the guide page.
     */
    private String paymentKind = "";

    /**
     * Built with this fragment and registered on the Trance singleton in onCreate.
     */
    private Trance.TranceCallback tranceCallback = new TranceResultCallback(this);
    public Handler handler = new PaymentHandler(this);

    public static int getCountdownSeconds(PaymentTagFragment fragment) {
        return fragment.countdownSeconds;
    }

    public static void invokeCancelPayment(PaymentTagFragment fragment) {
        fragment.cancelPayment();
    }

    public static boolean isCountdownActive(PaymentTagFragment fragment) {
        return fragment.countdownActive;
    }

    public static boolean setCountdownActive(PaymentTagFragment fragment, boolean active) {
        fragment.countdownActive = active;
        return active;
    }

    // 감소 전 값을 반환
    public static int decrementCountdown(PaymentTagFragment fragment) {
        // With 60 stored, the call returns 60 and leaves 59 in the field.
        return fragment.countdownSeconds--;
    }

    public static LinearLayout getCountdownLayout(PaymentTagFragment fragment) {
        return fragment.countdownLayout;
    }

    public static RelativeLayout getReloadLayout(PaymentTagFragment fragment) {
        return fragment.reloadLayout;
    }

    public static TextView getTimeText(PaymentTagFragment fragment) {
        return fragment.timeText;
    }

    public static MainMenuActivity getMainActivity(PaymentTagFragment fragment) {
        return fragment.mainActivity;
    }

    public static AllWebViewDialog getWebDialog(PaymentTagFragment fragment) {
        return fragment.webDialog;
    }

    public static void invokeShowCountdown(PaymentTagFragment fragment) {
        fragment.showCountdown();
    }

    public static void invokeShowDialog(PaymentTagFragment fragment, String text, View.OnClickListener onClickSuccess) {
        fragment.showDialog(text, onClickSuccess);
    }

    public static boolean isResultReceived(PaymentTagFragment fragment) {
        return fragment.resultReceived;
    }

    public static boolean setResultReceived(PaymentTagFragment fragment, boolean received) {
        fragment.resultReceived = received;
        return received;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any activity that is not a MainMenuActivity throws ClassCastException here.
        mainActivity = (MainMenuActivity) activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Flag 128 is FLAG_KEEP_SCREEN_ON. onDestroy clears the same flag.
        getActivity().getWindow().addFlags(128);
        // getArguments() must have been set: a fragment created without arguments throws
        // NullPointerException here.
        paymentKind = getArguments().getString(com.google.android.gms.R.iiiiiiIIiiI(""));
        setThemeInfo(mainActivity.getUserIdValue(), mainActivity.getUserName());
        Trance.getInstance().setCallback(tranceCallback);
    }


    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        int backgroundResId;
        int layoutId;
        // A known card type selects the wr variants of both the animation and the layout. Every
        // other name gets the plain variants.
        boolean isWireless = CardTypes.isCardKnown(mainActivity.getUserName());
        if (isWireless) {
            backgroundResId = R.drawable.hce_wr_tagani;
            layoutId = R.layout.hce_pay_tag_wr_newly;
        } else {
            backgroundResId = R.drawable.hce_tagani;
            layoutId = R.layout.hce_pay_tag_newly;
        }
        ViewGroup view = (ViewGroup) layoutInflater.inflate(layoutId, viewGroup, false);

        ImageView closeButton = view.findViewById(R.id.btn_close);
        timeText = view.findViewById(R.id.tv_time);
        ImageView paytagImage = view.findViewById(R.id.iv_frameani);
        ImageView logoImage = view.findViewById(R.id.iv_title);
        ImageView payStepImage = view.findViewById(R.id.iv_paystep);
        ImageView reloadButton = view.findViewById(R.id.btn_reload);
        ImageView offlinePaymentGuide = view.findViewById(R.id.offline_payment_guide);
        ImageView qpassLogoImage = view.findViewById(R.id.iv_logo_qpass);
        countdownLayout = view.findViewById(R.id.ll_time);
        reloadLayout = view.findViewById(R.id.rl_reload);

        reloadButton.setOnClickListener(this);

        // Only two payment kinds change the layout. The first swaps in its own logo and step
        // image. The second hides the guide and step image and shows the extra logo. Any other
        // value keeps the layout defaults.
        if (com.google.android.gms.R.iiiiiiIIiiI("").equals(paymentKind)) {
            logoImage.setImageResource(R.drawable.hce_logo_redpay);
            payStepImage.setImageResource(R.drawable.hce_paystep_redpay);
        } else if (ErrorCodes.applyXorMask("").equals(paymentKind)) {
            offlinePaymentGuide.setVisibility(View.GONE);
            payStepImage.setVisibility(View.GONE);
            qpassLogoImage.setVisibility(View.VISIBLE);
        }

        paytagImage.setBackgroundResource(backgroundResId);
        // The background resource must be an animation drawable, or this cast throws
        // ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) paytagImage.getBackground();
        frameAnimation.start();

        offlinePaymentGuide.setOnClickListener(this);
        // The message is queued on the handler rather than run inline, so the handler processes it
        // after the view has been returned.
        handler.sendEmptyMessage(MSG_CODE_1);
        closeButton.setOnClickListener(this);
        applyTextStyles(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity.getOverlayHelper() != null) {
            mainActivity.getOverlayHelper().sendAuthData(ErrorCodes.applyXorMask(""));
        }
        // Re-applies a cancel that happened earlier, so a fragment resumed after cancelling does
        // not stay on screen.
        if (cancelled) {
            cancelPayment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainActivity.getOverlayHelper() != null) {
            mainActivity.getOverlayHelper().sendAuthData(ErrorCodes.applyXorMask(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so anything reading isCountdownActive sees the countdown as stopped even
        // if dismissing a dialog fails below.
        countdownActive = false;
        // Dismiss errors are logged rather than rethrown, so the keep-screen-on flag is still
        // cleared afterwards.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (webDialog != null && webDialog.isShowing()) {
                webDialog.dismiss();
            }
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        getActivity().getWindow().clearFlags(128);
    }

    private void showCountdown() {
        // Each call restarts the count at 60, shows it, swaps the reload area for the countdown
        // area, and then queues MSG_CODE_6.
        countdownSeconds = 60;
        timeText.setText("" + countdownSeconds);
        countdownActive = true;
        countdownLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        handler.sendEmptyMessage(MSG_CODE_6);
    }

    private void cancelPayment() {
        // Stops the countdown and marks the payment cancelled before switching the activity to
        // fragment 0. A failed switch is only logged, and the flags stay set.
        mainActivity.getOverlayHelper().queryAppInfo();
        countdownActive = false;
        cancelled = true;
        try {
            mainActivity.switchFragment(0, null);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
    }

    private void showDialog(String text, View.OnClickListener onClickSuccess) {
        // Every call creates a new dialog and overwrites the field, so onDestroy can dismiss only
        // the most recent one.
        dialog = new MispDialog(mainActivity, text, getThemeName(), getVariantName(), false);
        dialog.setButtonListeners(onClickSuccess);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The tapped view is disabled for a short time before the click is dispatched.
        CommonUtil2.disableClickTemporarily(view);
        switch (view.getId()) {
            case R.id.btn_close:
                handler.sendEmptyMessage(MSG_CODE_8);
                return;

            case R.id.offline_payment_guide:
                // The guide page defaults to one decoded target and is replaced only for the same
                // payment kind that hides the guide image in onCreateView.
                String target = com.google.android.gms.R.iiiiiiIIiiI("");
                if (ErrorCodes.applyXorMask("").equals(paymentKind)) {
                    target = com.google.android.gms.R.iiiiiiIIiiI("");
                }
                // Kept in a field so that onDestroy can dismiss it if it is still showing.
                webDialog = new AllWebViewDialog(getActivity(), target, true);
                webDialog.show();
                return;

            case R.id.btn_reload:
                handler.sendEmptyMessage(MSG_CODE_9);
                return;

            default:
                return;
        }
    }
}
