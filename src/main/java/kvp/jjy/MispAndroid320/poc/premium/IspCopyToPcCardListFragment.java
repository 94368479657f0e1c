/*
 * Lists the stored certificates for the current issuer as a swipeable card list and lets the user
 * copy the selected one to a PC through the host activity's IspCopyProc. When the view is built,
 * if the issuer code is not "0204" and a service member number is set, that number is posted with
 * request code 9203. The callback turns each returned entry into an IspCertData held in
 * pendingCerts, then schedules a rebuild. refreshCardList merges local certificates from
 * IspCertManager with pendingCerts and rebuilds the CardListView. Page selection updates
 * selectedIndex, which the OK button reads, and adding a card launches IssueActivity with request
 * code 300.
 */
package kvp.jjy.MispAndroid320.poc.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfCallback;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.callback.CardListCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.CardListView;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AppLogger;
import unnamed.CertListBody;
import unnamed.ResponseCallback;

public class IspCopyToPcCardListFragment extends PocFragment implements View.OnClickListener, CardListCallback {

    private CardListView cardListView;
    private ArrayList<IspCertData> certList;
    private Button okButton;
    private int selectedIndex = 0;
    private LinearLayout cardListContainer;
    private IspCopyProc copyProc;
    ArrayList<IspCertData> pendingCerts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an IspCopyActivity or this cast throws; the copy process it returns
        // holds the card code and issuer used below.
        copyProc = ((IspCopyActivity) getActivity()).getCopyProc();

        Bundle extras = getArguments();
        if (extras != null) {
            String cardCode = extras.getString("CARDCODE");
            // A missing or empty CARDCODE argument leaves the process's existing card code
            // unchanged.
            if (!Utilities.instance.isEmpty(cardCode)) {
                copyProc.setCardCode(cardCode);
            }
        }
        // Card info is set from the issuer code alone, with an empty card code.
        setCardInfo(copyProc.getIssuerCode(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.poc_fragment_ispcopy_cardlist, container, false);
        cardListContainer = (LinearLayout) rootView.findViewById(R.id.ll_cardlist_view);

        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        title = getString(R.string.premium_title);
        setTitle(rootView, title);


        // Runs before onResume, which calls refreshCardList again, so the local list appears even
        // while the network request is pending.
        checkCertState();
        return rootView;
    }

    @Override
    public void onCardsUpdated(int cardCount) {

    }

    private void checkCertState() {
        // The server is asked only when both conditions hold; otherwise the screen shows local
        // certificates only.
        if (!"0204".equals(getIssuerCode()) && !Utilities.instance.isEmpty(PayBoocInfo.instance.getSvcMemNo()))
            requestCertList();
        else
            refreshCardList();
    }

    void refreshCardList() {
        // Reset because the rebuilt list may be shorter than the previous one, so an old index
        // could point past its end.
        selectedIndex = 0;
        certList = IspCertManager.instance.getCertList(getIssuerCode(), getCardCode());
        // pendingCerts stays null until a successful server response fills it; after that its
        // entries are appended after the local ones on every refresh, e.g. 2 local plus 3 from the
        // server give 5 pages, with server entries at indexes 2 to 4.
        if (pendingCerts != null)
            certList.addAll(pendingCerts);

        AppLogger.d("DEFAULT", "IspCopyToPcCardListFragment list.size(): " + certList.size());
        // Clearing first keeps the repeated refreshes from onResume, the callback and request 300
        // from stacking views.
        cardListContainer.removeAllViews();
        cardListView = new CardListView(getActivity(), certList, this, 1);
        cardListContainer.addView(cardListView.getView());

        // The pay label and the add-card tile are hidden on this copy screen.
        cardListView.setViewVisible(R.id.tv_pay, false);
        cardListView.setViewVisible(R.id.ll_card_add, false);

        // Hiding OK for an empty list keeps onClick from calling certList.get on an empty list.
        if (certList.size() == 0)
            okButton.setVisibility(View.GONE);
        else
            okButton.setVisibility(View.VISIBLE);
    }

    private void requestCertList() {
        // The progress dialog is hidden again in both onResponse and onFailure of callback.
        PocProgressDialog.showProgressWithCodes(requireActivity(), "", "");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("svcMemNo", PayBoocInfo.instance.getSvcMemNo());

        RfClient.INSTANCE.getApiService(RfConstants.INSTANCE.getBaseUrl())
                .postRequest(requireActivity().getString(R.string.url_cert_list_send_pb), jsonObject)
                .enqueue(new RfCallback<>(9203, callback));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume also picks up pendingCerts if the response arrived while the
        // fragment was paused.
        refreshCardList();
    }

    @Override
    public void onClick(View v) {
        Utilities.instance.preventDoubleClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                // A certificate type of "3000" passes true; any other type, including null, passes
                // false. The serial comes from the page at selectedIndex.
                if ("3000".equals(copyProc.getCertType()))
                    copyProc.copyToPc(true, certList.get(selectedIndex).getVcSerial());
                else
                    copyProc.copyToPc(false, certList.get(selectedIndex).getVcSerial());
                break;
        }
    }

    @Override
    public void onCardAction(int index) {
        AppLogger.d("DEFAULT", "IspCopyToPcCardListFragment onClick: " + index);
        // The value here is a clicked view id, not a list position.
        switch (index) {
            case R.id.iv_arr_left:
                cardListView.movePrevious();
                break;

            case R.id.iv_arr_right:
                cardListView.moveNext();
                break;

            // The add-card tile and the no-card image both start issuance.
            case R.id.ll_card_add:
                startIssue();
                break;

            case R.id.iv_nocard:
                startIssue();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int index) {
        AppLogger.d("DEFAULT", "IspCopyToPcCardListFragment onPageSelected: " + index);
        // Stored for the OK button, and the pay label is hidden again on each page change.
        selectedIndex = index;
        cardListView.setViewVisible(R.id.tv_pay, false);
    }

    public void startIssue() {
        Intent intent = new Intent(getActivity(), IssueActivity.class);
        intent.putExtra("issueType", 1);
        // The activity starts the issue screen with request code 300, the code onActivityResult
        // checks.
        getActivity().startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppLogger.d("DEFAULT", "onActivityResult requestCode: " + requestCode);
        AppLogger.d("DEFAULT", "onActivityResult resultCode: " + resultCode);
        AppLogger.d("DEFAULT", "onActivityResult data: " + intent);

        // Other request codes are ignored.
        if (requestCode == 300) {
            refreshCardList();
        }
    }

    public ResponseCallback<ResponseVO<CertListBody>> callback = new ResponseCallback<ResponseVO<CertListBody>>() {
        @Override
        public void onResponse(Response<ResponseVO<CertListBody>> response, int requestCode) {
            // Responses with other request codes are ignored without hiding the progress dialog.
            if (requestCode == 9203) {
                PocProgressDialog.hideProgress();
                String resultCode = response.body().getResultCode();
                AppLogger.d("DEFAULT", "resultCode: " + resultCode);

                // Only result code "0000" rebuilds pendingCerts; any other code keeps the earlier
                // contents but still schedules a refresh.
                if ("0000".equals(resultCode)) {
                    String resultMsg = response.body().getResultMsg();
                    String certLen = response.body().getData().getCertLen().toString();

                    AppLogger.d("DEFAULT", "resultMsg: " + resultMsg);
                    AppLogger.d("DEFAULT", "certLen: " + certLen);

                    // A fresh list replaces earlier server results, so repeated responses do not
                    // duplicate entries.
                    pendingCerts = new ArrayList<>();

                    // The loop bound is certLen parsed from its string form, not the size of the
                    // returned list.
                    for (int i = 0; i < Integer.parseInt(certLen); i++) {
                        String vcserial = response.body().getData().getCertList().get(i).getVcSerial();
                        String cardName = response.body().getData().getCertList().get(i).getCardName();
                        String userName = response.body().getData().getCertList().get(i).getUserName();

                        AppLogger.d("DEFAULT", "cardname: " + cardName);
                        AppLogger.d("DEFAULT", "username: " + userName);

                        // The serial is stored after Seed.encrypt, and this stored value is what
                        // onClick later passes to copyToPc.
                        String seedSerial = Seed.encrypt(vcserial);
                        IspCertData certData = new IspCertData();
                        certData.setVcSerial(seedSerial);
                        certData.setCardName(cardName);
                        certData.setUserName(userName);
                        pendingCerts.add(certData);
                    }
                }
                scheduleRefresh();
            }
        }

        @Override
        public void onFailure(Response<ResponseVO<CertListBody>> response, String message, int requestCode) {
            PocProgressDialog.hideProgress();
            // A failed list request still rebuilds from local certificates; other request codes
            // only show the message.
            if (requestCode == 9203) {
                scheduleRefresh();
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    };

    // Rebuilds the card list through a handler message instead of directly from the network callback
    @SuppressLint("HandlerLeak")
    void scheduleRefresh() {
        // A Handler built without a Looper binds to the calling thread's looper, so the refresh
        // runs on a later pass of that thread's message loop.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                refreshCardList();
            }
        };
        // The message content is unused; any message triggers refreshCardList.
        handler.sendEmptyMessage(0);
    }


}
