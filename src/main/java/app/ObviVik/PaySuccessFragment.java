/*
 * Panel shown after a successful payment: it fills the time, card name, currency and amount from
 * the host activity's overlay helper, and posts a RetryRunnable for this fragment 5 seconds after
 * the view is built. A close or OK tap switches the host to fragment 0 and clears the overlay
 * data. The resumed and pendingFinish flags are reachable through static accessors, so a close
 * requested while the panel is not resumed runs at the next onResume.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import app.ObviVik.newly.main.MainMenuActivity;

/**
 * 支付成功的显示面板
 */
public class PaySuccessFragment extends MispFragment implements View.OnClickListener {
    private TextView timeView;
    /** 返回值中为刷卡金额的时候，显示该金额，否者隐藏该显示 */
    private TextView amountView;
    private TextView cardNameView;
    /**
     * True between onResume and onPause; other classes read it through isResumed.
     */
    private boolean resumed = false;
    /**
     * Set through setPendingRefresh; when it is true, the next onResume closes the screen.
     */
    private boolean pendingFinish = false;
    private MainMenuActivity mainActivity;
    /**
     * Card type taken from the fragment arguments; onCreateView compares it to choose the title
     * and logo images.
     */
    private String payCardType = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainMenuActivity, or this cast throws ClassCastException; every later
        // step goes through this reference.
        this.mainActivity = (MainMenuActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must not be null here, or this line throws NullPointerException; a
        // missing key gives null, which matches no card type in onCreateView.
        payCardType = args.getString(RequestKeys.decode(""));
        setThemeInfo(mainActivity.getUserIdValue(), mainActivity.getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup layout;
        // The layout variant depends on whether CardTypes recognises the user name; both variants
        // must contain every view id looked up below.
        if (CardTypes.isCardKnown(mainActivity.getUserName())) {
            layout = (ViewGroup) inflater.inflate(R.layout.hce_pay_complete_wr_newly, container, false);
        } else {
            layout = (ViewGroup) inflater.inflate(R.layout.hce_pay_complete_newly, container, false);
        }
        ImageView closeBtn = (ImageView) layout.findViewById(R.id.btn_close);
        Button okBtn = (Button) layout.findViewById(R.id.btn_ok);
        LinearLayout amountLayout = (LinearLayout)layout.findViewById(R.id.ll_amt);
        ImageView iv_title = (ImageView) layout.findViewById(R.id.iv_title);
        ImageView iv_logo = (ImageView) layout.findViewById(R.id.iv_logo);
        // The title and logo images are replaced only on a match; otherwise the layout's own
        // images stay.
        if (RequestKeys.decode("").equals(payCardType)) {
        	iv_title.setImageResource(R.drawable.hce_logo_redpay);
        	iv_logo.setImageResource(R.drawable.hce_text_redpay);
        }

        // 显示支付完成的时间
        timeView = (TextView) layout.findViewById(R.id.tv_time);
        cardNameView = (TextView) layout.findViewById(R.id.tv_cardname);
        amountView = (TextView) layout.findViewById(R.id.tv_amt);
        TextView currencyView = (TextView) layout.findViewById(R.id.tv_currency);
        timeView.setText(mainActivity.getOverlayHelper().getTime());
        cardNameView.setText(mainActivity.getOverlayHelper().getIspCert().getCardName());
        try {
            // A non-numeric code throws here and is only logged; a code other than 156 or 840 also
            // leaves the layout's default currency text.
            int currencyCode = Integer.parseInt(mainActivity.getOverlayHelper().getCurrencyCode());
            if (currencyCode == 156) {
                currencyView.setText(Constants.decode(""));
            } else if (currencyCode == 840) {
                currencyView.setText(RequestKeys.decode(""));
            }
        } catch (Exception ec) {
            CommonUtil2.logException(ec);
        }
        try {
            // Amount cases: a blank value, zero or a negative number hides the row; a non-numeric
            // value such as "12a" throws, is caught below and also hides it; a value such as
            // "1500" shows the row.
            if (CommonUtil2.isBlank(mainActivity.getOverlayHelper().getAmount())) {
                amountLayout.setVisibility(View.GONE);
            } else if (Integer.parseInt(mainActivity.getOverlayHelper().getAmount()) > 0) {
				amountLayout.setVisibility(View.VISIBLE);
				int cents = Integer.parseInt(mainActivity.getOverlayHelper().getAmount());
				String amount = mainActivity.getOverlayHelper().getAmount();
				try {
					// The parsed integer is formatted with the decoded pattern; if formatting
					// fails, the unformatted amount string is shown instead.
					amount = new DecimalFormat(Constants.decode("")).format(cents);
				} catch (Exception e) {
					CommonUtil2.logException(e);
				}
				amountView.setText(amount);
			} else {
                amountLayout.setVisibility(View.GONE);
            }
        } catch (Exception ec) {
            CommonUtil2.logException(ec);
            amountLayout.setVisibility(View.GONE);
        }
        closeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // RetryRunnable receives this fragment and runs 5000 ms later on the Handler of the thread
        // that builds the view.
        new Handler().postDelayed(new RetryRunnable(this), 5000);
        applyTextStyles(layout);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Carries out a close that was requested while the fragment was not resumed.
        if (pendingFinish) {
            closeScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        // The close icon and the OK button both lead to the same closeScreen.
        if (v.getId() == R.id.btn_close || v.getId() == R.id.btn_ok) {
            closeScreen();
        }
    }

    /**
     * Switches the host to fragment 0 with no arguments, then clears the overlay helper whose
     * values this screen displayed.
     */
    private void closeScreen() {
        mainActivity.switchFragment(0,
                null);
        mainActivity.getOverlayHelper().clear();
    }

    /**
     * Static bridge that lets other classes in the package call the private close.
     */
    public static void closeScreen(PaySuccessFragment fragment) {
        fragment.closeScreen();
    }

    public static boolean isResumed(PaySuccessFragment fragment) {
        return fragment.resumed;
    }

    /**
     * Stores the flag and returns the value that was passed in, not the previous one.
     */
    public static boolean setPendingRefresh(PaySuccessFragment fragment, boolean pendingFinish) {
        fragment.pendingFinish = pendingFinish;
        return pendingFinish;
    }
}
