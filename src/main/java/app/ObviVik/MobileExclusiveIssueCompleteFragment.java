/*
 * Shows the screen after a mobile-exclusive card is issued: it decrypts the card id from its
 * arguments, looks up the stored certificate for image and name, and renders them with an OK
 * button that opens the main menu. Card fields are filled in onCreate and read in onCreateView, so
 * that order must hold. It also registers as the shared Trance callback, showing special responses
 * as a toast and handing the rest to the activity's helper.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;

public class MobileExclusiveIssueCompleteFragment extends MispFragment implements View.OnClickListener, Trance.TranceCallback {

    private MobileExclusiveActivity activity;
    private IspAuthManager cardPresenter;
    private Bitmap cardImage;
    private String ispId, ispName;
    private Button okButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a MobileExclusiveActivity host; any other activity throws
        // ClassCastException on attach.
        this.activity = (MobileExclusiveActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A null decrypted id skips the lookup, leaving image and name null, so the view falls
        // back to the default card icon.
        ispId = Seed.decrypt(arguments.getString(SessionState.xorString("")));
        if ( ispId != null ) {
            IspCertManager certManager = IspCertManager.getInstance();
            IspCert ispCert = certManager.findCert((Context) getActivity(), ispId);
            if ( ispCert != null ) {
                cardImage = ispCert.getCardImage();
                ispName = ispCert.getCardName();
            }
        }
        // Depends on onAttach having stored the activity, which the framework calls before
        // onCreate.
        cardPresenter = activity.getHelper();

        setThemeInfo(DeviceProfile.decodeString(""), cardPresenter.getSubAccount());

        Trance trance = Trance.getInstance();
        // Replaces whatever callback the shared Trance instance held, so responses arrive in
        // onResult until another component registers.
        trance.setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.mobile_exclusive_issue_complete, container, false);

        okButton = (Button) layout.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        okButton.setSelected(true);
        styleButton(okButton);

        TextView tvIspName = (TextView) layout.findViewById(R.id.tv_ispName);
        tvIspName.setText(formatIspName(ispName));

        ImageView ivCardImage = (ImageView) layout.findViewById(R.id.iv_cardimage);
        if ( cardImage != null ) {
            // Scales the certificate image to the default card drawable's intrinsic size so both
            // branches show the same dimensions.
            Bitmap scaledCardImage = CommonUtil2.scaleBitmap(cardImage, getDefaultImageWidth(), getDefaultImageHeight());
            ivCardImage.setImageBitmap(scaledCardImage);
        } else {
            Resources resources = getResources();
            String textualValue = DeviceProfile.decodeString("");
            ivCardImage.setImageDrawable(resources.getDrawable(StringChecker.getCardIconA(textualValue)));
        }
        SettingsStore instance = SettingsStore.getInstance();
        String textualValue2 = SessionState.xorString("");
        // Runs on every view creation, including re-creation when the fragment returns from the
        // back stack.
        instance.saveTextAlt(getActivity(), ispId, textualValue2);

        setTitleWithButtons(layout, getString(R.string.mobile_exclusive_issue_complete_title), -1, -1, this);

        applyTextStyles(layout);

        return layout;
    }

    /**
     * Creates a throwaway ImageView only to read the default drawable's intrinsic width; the
     * layout params don't change that value.
     */
    private int getDefaultImageWidth() {
        ImageView temp = new ImageView(getActivity());
        temp.setImageResource(R.drawable.card_default_img);
        temp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return temp.getDrawable().getIntrinsicWidth();
    }

    /**
     * Same as getDefaultImageWidth but returns the intrinsic height.
     */
    private int getDefaultImageHeight() {
        ImageView temp = new ImageView(getActivity());
        temp.setImageResource(R.drawable.card_default_img);
        temp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return temp.getDrawable().getIntrinsicHeight();
    }

    /**
     * Keeps the text before the first match of the searched string, inserts a separator, then
     * keeps everything after the match except the last character. Example: for an 8-character name
     * with the match at index 3, chars 0–2, the separator and chars 4–6 remain. A name without the
     * match makes indexOf return -1 and substring throw.
     */
    private String formatIspName(String ispName) {
        String formatted = "";
        if (!CommonUtil2.isBlank(ispName)) {
            int openBracketIndex = ispName.indexOf(SessionState.xorString(""));
            formatted = ispName.substring(0, openBracketIndex) + DeviceProfile.decodeString("")
                    + ispName.substring(openBracketIndex + 1, ispName.length() - 1);
        }
        return formatted;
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
        // Only logs the request code, result code and intent; no result is acted on.
        CommonUtil2.logDebug(DeviceProfile.decodeString(""), (Object) (SessionState.xorString("") + requestCode + DeviceProfile.decodeString("")));
        CommonUtil2.logDebug(SessionState.xorString(""), (Object) (DeviceProfile.decodeString("") + resultCode + SessionState.xorString("")));
        CommonUtil2.logDebug(DeviceProfile.decodeString(""), (Object) (SessionState.xorString("") + data + DeviceProfile.decodeString("")));
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);

        int id = v.getId();
        switch (id) {
            case R.id.btn_ok :
                // The OK button hands navigation to the helper's main menu.
                cardPresenter.openMainMenu();
                break;
        }
    }

    @Override
    public void onResult(String responseData, int protocol, int errorCode) {
        CommonUtil2.logDebug(SessionState.xorString(""), (Object) (DeviceProfile.decodeString("") + responseData));
        CommonUtil2.logDebug(SessionState.xorString(""), (Object) (DeviceProfile.decodeString("") + protocol));
        CommonUtil2.logDebug(SessionState.xorString(""), (Object) (DeviceProfile.decodeString("") + errorCode));

        Trance trance = Trance.getInstance();
        // Special results are shown raw in a long toast and not forwarded; all others reach
        // onInitialResponse with protocol and error code.
        boolean specialResult = trance.isSpecialResult(responseData);
        if(specialResult) {
            Toast.makeText(getActivity(), responseData, Toast.LENGTH_LONG).show();
            return;
        }

        cardPresenter.onInitialResponse(responseData, protocol, errorCode);
    }
}
