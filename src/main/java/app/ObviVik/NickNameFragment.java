/*
 * Fragment in the issuance flow that asks for a card nickname. It takes its issuance process from
 * the hosting IspIssueActivity and shows the card name of the certificate found by the process's
 * seed key. It also opens the soft keyboard on the nickname field. On OK, a trimmed nickname of 2
 * to 8 characters is stored in FileMapStore under the seed key and the activity finishes;
 * otherwise a MispDialog is shown. The back button hands control to the activity's
 * showFinishMessage.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

public class NickNameFragment extends MispFragment implements View.OnClickListener {
    private EditText nickNameEdit;
    private IspIssueActivity issueActivity;
    private IspIssueProc issueProc;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast to IspIssueActivity, so attaching to any other activity throws
        // ClassCastException; onCreate depends on this field already being set.
        this.issueActivity = (IspIssueActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so issueActivity is available here; the process supplies the dialog
        // title and message used by the theme.
        this.issueProc = this.issueActivity.getIssueProc();
        setThemeInfo(this.issueProc.getDialogTitle(), this.issueProc.getDialogMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.issue_isp_complete_kb_nick_newly, container, false);
        TextView cardName = (TextView) v.findViewById(R.id.textViewCardName);
        this.nickNameEdit = (EditText) v.findViewById(R.id.textViewCardNickName);
        this.nickNameEdit.setPrivateImeOptions(RaonHttpClient.unscramble(""));
        // The field takes focus before toggleSoftInput(true) so that showSoftInput targets a
        // focused view.
        this.nickNameEdit.requestFocus();
        toggleSoftInput(true);
        Button button = (Button) v.findViewById(R.id.btn_ok);
        button.setOnClickListener(this);
        button.setSelected(true);
        IspCert ispCert = IspCertManager.getInstance().findCert(getActivity(), this.issueProc.getSeedKey());
        // With no certificate for the seed key, the card name label keeps whatever text the layout
        // gives it.
        if (ispCert != null) {
            cardName.setText(formatCardName(ispCert.getCardName()));
        }
        // This fragment is passed as the click listener for the title buttons, which is why
        // onClick also checks btn_left.
        setTitleWithButtons(v, getString(R.string.issue_isp_issuecomplete_kb_nick_title), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(v);
        return v;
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
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        if (v.getId() == R.id.btn_ok) {
            // The text is trimmed before the length check, so "  ab  " passes with length 2 while
            // a 9-character entry fails.
            if (isValidNickname(this.nickNameEdit.getText().toString().trim())) {
                toggleSoftInput(false);
                IspCertManager.getInstance().findCert(getActivity(), this.issueProc.getSeedKey());
                // The field is read and trimmed again here, giving the same string that just
                // passed validation, keyed by the process's seed key.
                FileMapStore.getInstance().putValue(this.issueActivity, this.issueProc.getSeedKey(), this.nickNameEdit.getText().toString().trim());
                this.issueActivity.finish();
            } else {
                new MispDialog(getActivity(), TapSignRequests.decodeString(""), getThemeName(), getVariantName(), 0, false).show();
            }
        } else if (v.getId() == R.id.btn_left) {
            this.issueActivity.showFinishMessage();
        }
    }

    /**
     * Accepts lengths 2 to 8 inclusive; an empty string fails with length 0.
     */
    private boolean isValidNickname(String nickname) {
        return nickname.length() >= 2 && nickname.length() <= 8;
    }

    /**
     * Keeps the text after the first separator from RaonHttpClient.unscramble and drops the final
     * character. For example, a separator at index 3 in a 10-character name gives characters 4 to
     * 8. Without a separator, indexOf returns -1 and the substring starts at 0. A blank name
     * yields an empty string.
     */
    private String formatCardName(String cardName) {
        if (!CommonUtil2.isBlank(cardName)) {
            return cardName.substring(cardName.indexOf(RaonHttpClient.unscramble("")) + 1, cardName.length() - 1);
        }
        return "";
    }

    /**
     * Gets the InputMethodManager service. Showing needs the field itself, while hiding needs the
     * field's window token.
     */
    public void toggleSoftInput(boolean show) {
        InputMethodManager imm = (InputMethodManager) this.issueActivity.getSystemService(TapSignRequests.decodeString(""));
        if (show) {
            imm.showSoftInput(this.nickNameEdit, 0);
        } else {
            imm.hideSoftInputFromWindow(this.nickNameEdit.getWindowToken(), 0);
        }
    }
}
