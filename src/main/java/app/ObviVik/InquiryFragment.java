/*
 * Shows a screen whose OK button sends an initial request through the hosting activity's helper,
 * then routes each server result back to that helper. onAttach must run before onCreate, because
 * onCreate reads the helper from the cast activity. onCreate also registers this fragment as the
 * Trance callback and reads an argument string. The OK button stays disabled unless that string is
 * non-blank. Results with request code 1001 go to the initial-response handler and all others go
 * to the session handler.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;

public class InquiryFragment extends MispFragment implements View.OnClickListener, Trance.TranceCallback
{
    private IspAuthManager controller;

    private MobileExclusiveActivity activity;

    private String argument = "";
    private Button okButton;
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MobileExclusiveActivity.
        this.activity = (MobileExclusiveActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = activity.getHelper();
        setThemeInfo(StringDecoder.decode(""), controller.getSubAccount());
        // Registers with the shared Trance instance so that results arrive in onResult below.
        Trance.getInstance().setCallback(this);

        Bundle extras = getArguments();
        if(extras != null) {
            // When there are no arguments, argument keeps its empty default.
            argument = extras.getString(RecognitionManager.xorDecode(""));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout;
            layout = R.layout.mobile_exclusive_inquiry;
        ViewGroup rootView = (ViewGroup) inflater.inflate(layout, container, false);

        okButton = (Button)rootView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        okButton.setSelected(true);
        styleButton(okButton);
        // Disabled first and re-enabled only for a non-blank argument, so OK cannot send a blank
        // request.
        okButton.setEnabled(false);
        if (!CommonUtil2.isBlank(argument)) {
            okButton.setEnabled(true);
        }
        // Passing this as the listener routes the title buttons to onClick, where btn_left opens
        // the finish dialog.
        setTitleWithButtons(rootView, getString(R.string.mobile_exclusive_title), R.drawable.hce_btn_back_top, -1, this);

        applyTextStyles(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // Only logs the request code, result code and Intent; nothing is acted on here.
        CommonUtil2.logDebug(RecognitionManager.xorDecode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(requestCode).append(RecognitionManager.xorDecode("")).toString());
        CommonUtil2.logDebug(StringDecoder.decode(""), new StringBuilder().insert(0, RecognitionManager.xorDecode("")).append(resultCode).append(StringDecoder.decode("")).toString());
        CommonUtil2.logDebug(RecognitionManager.xorDecode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(data).append(RecognitionManager.xorDecode("")).toString());
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        if(view.getId() == R.id.btn_left) {
            activity.showFinishDialog();
        }
        else if(view.getId() == R.id.btn_ok) {
            controller.sendInitialRequest(argument);
        }
    }

    @Override
    public void onResult(String msg, int requestCode, int resultCode) {
        CommonUtil2.logDebug(StringDecoder.decode(""), RecognitionManager.xorDecode("") + msg);
        CommonUtil2.logDebug(StringDecoder.decode(""), RecognitionManager.xorDecode("") + requestCode);
        CommonUtil2.logDebug(StringDecoder.decode(""), RecognitionManager.xorDecode("") + resultCode);

        // Special results are shown only as a long toast and never reach the helper.
        if(Trance.getInstance().isSpecialResult(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            return;
        }

        // Example: requestCode 1001 goes to onInitialResponse, while 9006 or any other code goes
        // to onSessionResponse.
        if (requestCode == 1001) {
            controller.onInitialResponse(msg, requestCode, resultCode);
        } else
            controller.onSessionResponse(msg, requestCode, resultCode);
    }
}
