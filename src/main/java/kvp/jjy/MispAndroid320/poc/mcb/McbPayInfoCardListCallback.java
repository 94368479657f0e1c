/*
 * Handles the response to the card-list request made from McbPayInfoFragment, turning each
 * returned card into an IspCertData entry in the fragment's cardList and then calling setCardList
 * so the fragment can use the new list. The progress dialog is hidden first on both the response
 * and the error path. Only transaction code 1532 is processed, and only while the fragment is
 * still attached to an activity. A result code other than "0000" shows the server message and
 * finishes the activity once the user confirms, while failed requests are only logged.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.PayCardListResponse;
import unnamed.ResponseCallback;

public class McbPayInfoCardListCallback implements ResponseCallback<ResponseVO<PayCardListResponse>> {
    public final McbPayInfoFragment fragment;

    public McbPayInfoCardListCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    /**
     * Every field is read from response.body(), which is dereferenced on the 1532 path whenever
     * the fragment is attached.
     */
    @Override
    public void onResponse(Response<ResponseVO<PayCardListResponse>> response, int tranceCode) {
        String resultCd;
        String resultMsg;
        // The progress is hidden before the activity check, so it goes away even when the fragment
        // is detached or the code is not 1532.
        PocProgressDialog.hideProgress();
        AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "reqQuatazaCardList responseData: ").append(response.body()).toString());
        AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "reqQuatazaCardList tranceCode: ").append(tranceCode).toString());
        // getActivity returns null once the fragment is detached, and the whole handling is
        // skipped then, leaving cardList and the screen as they were.
        if (this.fragment.getActivity() != null) {
            // Any other transaction code is ignored, so this callback acts only on the card-list
            // request.
            if (tranceCode == 1532) {
                resultCd = response.body().getResultCode();
                resultMsg = response.body().getResultMessage();
                if (!"0000".equals(resultCd)) {
                    // The confirm listener calls getActivity again when clicked and finishes the
                    // host activity after the user confirms the message.
                    new AlertDialogBuilder().setMessage(resultMsg).setOnConfirmClickListener(view -> this.fragment.getActivity().finish()).show(this.fragment.getActivity());
                } else if (response.body().getData() != null) {
                    // cnt keeps its empty initial value when reading the size throws
                    // NullPointerException, for example when getCards() returns null.
                    String cnt = "";
                    try {
                        cnt = String.valueOf(response.body().getData().getCards().size());
                    } catch (NullPointerException e) {
                        AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "reqQuatazaCardList() exception : ").append(e.toString()).toString());
                    }
                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList resultCd: ").append(resultCd).toString());
                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList resultMsg: ").append(resultMsg).toString());
                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList count: ").append(cnt).toString());
                    // A fresh list is assigned before parsing, so earlier cards are dropped even
                    // if the count is blank or the loop stops partway.
                    this.fragment.cardList = new ArrayList<>();
                    if (!Utilities.instance.isBlank(cnt)) {
                        try {
                            // cnt came from String.valueOf of the list size, so parsing returns
                            // that size: "3" gives three passes, for indices 0, 1 and 2.
                            int cnts = Integer.parseInt(cnt);
                            AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "reqQuatazaCardList cnt: ").append(cnts).toString());
                            if (response.body().getData() != null) {
                                for (int i = 0; i < cnts; i++) {
                                    String cardProdImgUrlAddr = response.body().getData().getCards().get(i).cardProdImgUrlAddr();
                                    String custNm = response.body().getData().getCards().get(i).custNm();
                                    String panNo = response.body().getData().getCards().get(i).panNo();
                                    String cardProdNm = response.body().getData().getCards().get(i).cardProdNm();
                                    String kvpCd = response.body().getData().getCards().get(i).kvpCd();
                                    String cardIndex = response.body().getData().getCards().get(i).cardIndex();
                                    String token = response.body().getData().getCards().get(i).token();
                                    String hceYn = response.body().getData().getCards().get(i).hceYn();
                                    String hceBrndCd = response.body().getData().getCards().get(i).hceBrndCd();
                                    String cardCrdtCd = response.body().getData().getCards().get(i).cardCrdtCd();
                                    String bankCd = response.body().getData().getCards().get(i).bankCd();
                                    String pbMnyYn = response.body().getData().getCards().get(i).pbMnyYn();
                                    String extraInfo1 = response.body().getData().getCards().get(i).extraInfo1();
                                    String extraInfo2 = response.body().getData().getCards().get(i).extraInfo2();
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList cardProdImgUrlAddr").append(i).append(" ").append(cardProdImgUrlAddr).toString());
                                    // The customer name and card number are logged only as a fixed
                                    // mask, but their real values still go into the card info
                                    // built below.
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList custNm").append(i).append(" ").append("****").toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList panNo").append(i).append(" ").append("****").toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList cardProdNm").append(i).append(" ").append(cardProdNm).toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList kvpCd").append(i).append(" ").append(kvpCd).toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList cardIndex").append(i).append(" ").append(cardIndex).toString());
                                    // the token value itself is not written to the log
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList token").append(i).append(" ").append("****").toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList hceYn").append(i).append(" ").append(hceYn).toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList hceBrndCd").append(i).append(" ").append(hceBrndCd).toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList cardCrdtCd").append(i).append(" ").append(cardCrdtCd).toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList bankCd").append(i).append(" ").append(bankCd).toString());
                                    AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList pbMnyYn").append(i).append(" ").append(pbMnyYn).toString());
                                    // ofMoneyCard takes ten of the fields; the credit code and
                                    // pbMnyYn are set afterwards, with extraInfo1 going to extra15
                                    // and extraInfo2 to extra16.
                                    PayBoocCardInfo quatazaCardInfo = PayBoocCardInfo.ofMoneyCard(cardProdImgUrlAddr, custNm, panNo, cardProdNm, kvpCd, cardIndex, token, hceYn, hceBrndCd, bankCd);
                                    quatazaCardInfo.setCardCrdtCd(cardCrdtCd);
                                    quatazaCardInfo.setExtra16(extraInfo2);
                                    quatazaCardInfo.setPbMnyYn(pbMnyYn);
                                    quatazaCardInfo.setExtra15(extraInfo1);
                                    // Each card is wrapped in IspCertData and appended, so the
                                    // server's order is kept.
                                    this.fragment.cardList.add(new IspCertData(quatazaCardInfo));
                                }
                            }
                        } catch (Exception e2) {
                            // An exception stops the loop at that card; the cards already added
                            // stay in cardList and are still passed on through setCardList.
                            AppLogger.logException("McbPayInfoFragment", "Exception", e2);
                        }
                        // The logged size can be smaller than cnts when the loop stopped early.
                        AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment reqQuatazaCardList list.size(): ").append(this.fragment.cardList.size()).toString());
                    }
                    // This runs whenever the data object was present, including when cnt was blank
                    // and cardList is therefore empty.
                    this.fragment.setCardList();
                }
            }
        }
    }

    /**
     * A failed request only hides the progress and logs the code; no dialog is shown and cardList
     * is unchanged.
     */
    @Override
    public void onError(Response<ResponseVO<PayCardListResponse>> response, String errMsg, int tranceCode) {
        PocProgressDialog.hideProgress();
        AppLogger.log("McbPayInfoFragment", new StringBuilder().insert(0, "PaymentInfoFragment onError tranceCode: ").append(tranceCode).toString());
    }
}
