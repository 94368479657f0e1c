package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class CertListFragment2 extends MispFragment implements CardListView.CardListCallback {
    public static int idCounter = 0;
    private ScrollView scrollView;
    private FrameLayout frameLayout;
    public MispDialog dialog;
    private LinearLayout titleLayout;
    private LinearLayout cardListLayout;
    private CardListView cardListView;
    private TransKeyFullView transKeyView;
    private ArrayList<IspCert> certs;
    private int selectedIndex = 0;
    private int mode = 0;
    private int selectedCertId = -1;
    public Handler handler = new MessageHandler8(this);

    public static void refreshCerts(CertListFragment2 fragment) {
        fragment.reloadCerts();
    }

    public String getInputText() {
        return this.transKeyView.getRandomKey();
    }

    public IspCert getSelectedCert() {
        return certs.get(this.selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getMode() {
        return mode;
    }

    public int getSelectedCertId() {
        return selectedCertId;
    }

    public void setSelectedCertId(int certId) {
        this.selectedCertId = certId;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        this.mode = extras.getInt(StringDecoder.decode(""));
        setThemeInfo(extras.getString(StringDecoder.decode("")), extras.getString(StringDecoder.decode("")));
        this.transKeyView = new TransKeyFullView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainmenu_fragment_newly, container, false);
        this.scrollView = (ScrollView) view.findViewById(R.id.scrollView1);
        this.cardListLayout = (LinearLayout) view.findViewById(R.id.ll_cardlist);
        reloadCerts();
        applyTextStyles(view);
        return view;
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
        if (requestCode == 300) {
            reloadCerts();
        }
    }

    @Override
    public void notifyCode(int viewId) {
        switch (viewId) {
            case R.id.btn_input_pwd:
                if (this.mode == 1) {
                    if (!this.certs.get(this.selectedIndex).getCheckDigit().equals(StringDecoder.decode(""))
                            && !this.certs.get(this.selectedIndex).getCheckDigit().equals(StringDecoder.decode(""))
                            && !this.certs.get(this.selectedIndex).getCheckDigit().equals(StringDecoder.decode(""))) {
                        new MispDialog(getActivity(), getActivity().getString(R.string.timelock_login_error_msg), getThemeName(), getVariantName(), 0, false).show();
                        return;
                    }
                }
                this.transKeyView.startKeyInput(21, this.certs.get(this.selectedIndex).getPinCode(), 102);
                return;
            case R.id.btn_issue:
                startIssue(1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageChanged(int position) {
        this.selectedIndex = position;
    }

    @Override
    public void onIssueRequested(int position) {
        this.selectedIndex = position;
        if (this.certs.get(position).isOwnerMode()) {
            startIssue(1);
        } else if (this.mode != 1) {
            this.transKeyView.startKeyInput(21, this.certs.get(this.selectedIndex).getPinCode(), 102);
        } else if (this.certs.get(this.selectedIndex).getCheckDigit().equals(StringDecoder.decode(""))
                || this.certs.get(this.selectedIndex).getCheckDigit().equals(StringDecoder.decode(""))
                || this.certs.get(this.selectedIndex).getCheckDigit().equals(StringDecoder.decode(""))) {
            this.transKeyView.startKeyInput(21, this.certs.get(this.selectedIndex).getPinCode(), 102);
        } else {
            new MispDialog(getActivity(), getActivity().getString(R.string.timelock_login_error_msg), getThemeName(), getVariantName(), 0, false).show();
        }
    }

    private void reloadCerts() {
        this.certs = IspCertManager.getInstance().loadCerts(getActivity(), getThemeName(), false);
        addPlaceholderCert();
        this.selectedIndex = 0;
        this.cardListView = new CardListView(getActivity(), this.certs, this, this.mode);
        View cardListView = this.cardListView.createView();
        this.cardListLayout.removeAllViews();
        this.cardListLayout.addView(cardListView);
    }

    private void addPlaceholderCert() {
        if (IspCertManager.getInstance().getCount() < 5) {
            this.certs.add(new IspCert(true, false));
        }
    }

    private void startIssue(int mode) {
        Intent intent = new Intent(getActivity(), IspIssueActivity.class);
        intent.putExtra(StringDecoder.decode(""), getThemeCode());
        intent.putExtra(StringDecoder.decode(""), mode);
        intent.putExtra(StringDecoder.decode(""), AppInfo.getInstance().getObviVik().getVersion());
        intent.putExtra(StringDecoder.decode(""), this.selectedCertId);
        startActivityForResult(intent, 300);
    }

    private void showDialog(String message, View.OnClickListener listener) {
        this.dialog = new MispDialog(getActivity(), message, getThemeName(), getVariantName(), false);
        this.dialog.setButtonListeners(listener);
        this.dialog.show();
    }
}
