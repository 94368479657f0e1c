/*
 * Drives a two-step password entry on a secure pin pad: the first entry, then a confirmation.
 * onAttach stores the host activity, onCreate takes the IspAuthManager from it and registers this
 * fragment as the Trance callback, and onCreateView builds the pin pad and shows the first input.
 * Keypad results arrive in showMessage with id 42 for the first entry and 43 for the confirmation.
 * A rejected entry at either step goes back to the first step. Server replies arrive in onResult
 * and are passed to the presenter.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class IspPasswordFragment extends MispFragment implements View.OnClickListener, ResultCallback,
        Trance.TranceCallback {

    private ViewGroup rootView;
    private MobileExclusiveActivity activity;
    private IspAuthManager presenter;
    /**
     * True while the confirmation input (id 43) is shown; the back button uses it to step back to
     * the first input instead of opening the exit dialog.
     */
    private boolean keypadShown = false;
    private String argument;
    private ImageView notiButton;
    private LinearLayout contentLayout;

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        // The cast means this fragment can only be attached to a MobileExclusiveActivity; any
        // other host throws ClassCastException here.
        this.activity = (MobileExclusiveActivity) paramActivity;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // getArguments() must be non-null here; the string read is later sent with the subscribe
        // request once the confirmation is accepted.
        this.argument = getArguments().getString(KeyDecoder.decode(""));

        this.presenter = this.activity.getHelper();

        setThemeInfo(RaonHttpClient.decode(""), this.presenter.getSubAccount());

        Trance trance = Trance.getInstance();
        // Registers on the shared Trance singleton so its callbacks reach this fragment.
        trance.setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
            Bundle paramBundle) {
        this.rootView = (ViewGroup) paramLayoutInflater.inflate(R.layout.mobile_exclusive_issue_isppw, paramViewGroup,
                false);

        ViewGroup keypad = (ViewGroup) this.rootView.findViewById(R.id.trancekey_keypad);
        // The pin pad must exist before showFirstView runs below, because that method asks it for
        // the input view with id 42.
        this.presenter.createPinPad(keypad, this);

        this.contentLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_ispPwView));

        this.notiButton = ((ImageView) this.rootView.findViewById(R.id.btn_isppwd_noti));
        this.notiButton.setOnClickListener(this);

        // contentLayout must already be looked up, since showFirstView moves the input view into
        // it.
        showFirstView();

        setTitleWithButtons(this.rootView, getString(R.string.mobile_exclusive_issue_title),
                R.drawable.hce_btn_back_top,
                -1,
                this);

        applyTextStyles(this.rootView);
        return this.rootView;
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
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        if (v.getId() == R.id.btn_isppwd_noti) {
            MispDialog dialog = new MispDialog(getActivity(),
                    getActivity().getString(R.string.isppwd_guide_bc),
                    KeyDecoder.decode(""),
                    "",
                    0,
                    true);
            dialog.show();
        } else if (v.getId() == R.id.btn_left) {
            // In the confirmation step the back button returns to the first entry; in the first
            // step it asks the activity for its exit dialog.
            if (this.keypadShown) {
                showFirstView();
            } else {
                this.activity.showExitDialog();
            }
        }
    }

    @Override
    public void notifyCode(int code) {
    }

    @Override
    public void showMessage(int id, String msg, int arg2) {
        CommonUtil2.printDebugInt(KeyDecoder.decode(""), id);
        CommonUtil2.printDebugInt(RaonHttpClient.decode(""), arg2);
        CommonUtil2.printDebug(KeyDecoder.decode(""), msg);
        CommonUtil2.printDebugValue(RaonHttpClient.decode(""),
                this.presenter.getPinPad().decryptInput(msg, arg2) != null);

        // 42: first password entry, 43: confirmation entry
        if (id == 42) {
            // A rejected first entry redraws the first step, which also clears the inputs.
            if (this.presenter.submitFirstPin(msg, arg2)) {
                showSecondView();
            } else {
                showFirstView();
            }
        } else if (id == 43) {
            // The progress shown here stays up on the success path; on a rejected confirmation,
            // showFirstView dismisses it.
            MispProgress.show(this.activity, false);

            if (this.presenter.submitSecondPin(msg, arg2)) {
                this.presenter.sendSubscribeRequest(msg, this.argument);
            } else {
                showFirstView();
            }
        }
    }

    @Override
    public void notifyStage(int stage) {
        CommonUtil2.printDebugInt(RaonHttpClient.decode(""), stage);
    }

    @Override
    public void onCodePair(int idPair, int stage) {
        CommonUtil2.printDebugInt(RaonHttpClient.decode(""), idPair);
        CommonUtil2.printDebugInt(KeyDecoder.decode(""), stage);

        // The pin pad is re-enabled only when stage 6 is reported for one of the two password
        // inputs; other pairs or stages are only logged.
        if (((idPair == 42) || (idPair == 43)) && (stage == 6)) {
            this.presenter.setPinPadEnabled(true);
        }
    }

    @Override
    public void setFlag(int flag, boolean selected) {
        CommonUtil2.printDebugInt(KeyDecoder.decode(""), flag);
        CommonUtil2.printDebugValue(RaonHttpClient.decode(""),
                Boolean.valueOf(selected));
    }

    /**
     * Resets to the first step: clears the inputs, points the pin pad at input 42 and puts that
     * input's view into contentLayout.
     */
    private void showFirstView() {
        this.keypadShown = false;
        this.presenter.clearPasswordInputs();
        this.presenter.submitPin();
        this.contentLayout.setVisibility(View.VISIBLE);
        this.contentLayout.setSelected(true);
        this.presenter.handlePinKey(42);
        this.presenter.setPinPadMode(42);

        View view = this.presenter.getPinPad().getInputView(42);
        // A view can have only one parent, so it is detached from its old one first; otherwise
        // addView would throw IllegalStateException.
        ViewGroup root = (ViewGroup) view.getParent();
        if (root != null) {
            root.removeView(view);
        }
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the area fits the input view's height.
        this.contentLayout.getLayoutParams().height = -2;
        // Also clears any progress shown at the confirmation step.
        MispProgress.dismiss();
    }

    /**
     * Same layout swap as showFirstView but for input 43, without clearing the inputs, and the
     * notice button is hidden.
     */
    private void showSecondView() {
        this.keypadShown = true;
        this.presenter.submitPin();
        // 8 is View.GONE, so the notice button also gives up its space; nothing in this class
        // makes it visible again.
        this.notiButton.setVisibility(8);

        this.contentLayout.setVisibility(View.VISIBLE);
        this.contentLayout.setSelected(true);

        this.presenter.handlePinKey(43);
        this.presenter.setPinPadMode(43);

        View view = this.presenter.getPinPad().getInputView(43);
        ViewGroup root = (ViewGroup) view.getParent();
        if (root != null) {
            root.removeView(view);
        }
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view);

        this.contentLayout.getLayoutParams().height = -2;
    }

    @Override
    public void onResult(String message, int code, int id) {
        CommonUtil2.logDebug(RaonHttpClient.decode(""),
                KeyDecoder.decode("") + message);
        CommonUtil2.logDebug(RaonHttpClient.decode(""),
                KeyDecoder.decode("") + code);
        CommonUtil2.logDebug(RaonHttpClient.decode(""),
                KeyDecoder.decode("") + id);

        // A special Trance result is shown as a toast and restarts the first step; code 1007 goes
        // to the login handler and every other code to the subscribe handler.
        if (Trance.getInstance().isSpecialResult(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            showFirstView();
        } else if (code == 1007) {
            this.presenter.onLoginResponse(message, code, id);
        } else {
            this.presenter.onSubscribeResponse(message, code, id);
        }
    }
}
