package kvp.jjy.MispAndroid320.poc.mcb;

import android.view.View;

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

    /**
     * Handles the card-list response. Only tranceCode 1532 is processed. It rebuilds the
     * fragment's cardList and responseCode, then sets up the card pager.
     */
    public class McbChangePaymentCardFragment$5 implements ResponseCallback<ResponseVO<PayCardListResponse>> {
        public final McbChangePaymentCardFragment fragment;
        public McbChangePaymentCardFragment$5(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Response<ResponseVO<PayCardListResponse>> response, int tranceCode) {
            PocProgressDialog.hideProgress();
            AppLogger.d("McbChangePaymentCardFragment", "reqQuatazaCardList responseData: " + response.body());
            AppLogger.d("McbChangePaymentCardFragment", "reqQuatazaCardList tranceCode: " + tranceCode);
            // The progress dialog is hidden before this check, so it never stays up. A detached
            // fragment has nothing to update.
            if (this.fragment.getActivity() == null)
                return;
            if (tranceCode == 1532) {
                String resultCd = response.body().getResultCd();
                String resultMsg = response.body().getResultMsg();
                // Any result other than "0000" shows the server message and closes the activity on
                // OK.
                if ("0000".equals(resultCd) == false) {
                    new AlertDialogBuilder().setMessage(resultMsg).setOkListener((View view) ->{this.fragment.getActivity().finish();}).show(this.fragment.getActivity());
                    return;
                }
                if (response.body().getData() != null) {
                    String cnt;
                    // A null card list throws here. cnt then becomes "", parsing is skipped, the
                    // list stays empty, and setupCardPager shows the no-card message.
                    try {
                        cnt = String.valueOf(response.body().getData().getCardList().size());
                    } catch (NullPointerException e) {
                        AppLogger.d("DEFAULT", "reqQuatazaCardList() exception : " + e.toString());
                        cnt = "";
                    }
                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList resultCd: " + resultCd);
                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList resultMsg: " + resultMsg);
                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList count: " + cnt);
                    String cardProdImgUrlAddr;
                    String custNm;
                    String panNo;
                    String cardProdNm;
                    String kvpCd;
                    String cardIndex;
                    String token;
                    String hceYn;
                    String hceBrndCd;
                    String cardCrdtCd;
                    String bankCd;
                    String pbMnyYn;
                    String extra15;
                    String extra16;
                    // A new list replaces the old one on every response, so cards from earlier
                    // responses are never duplicated.
                    this.fragment.cardList = new ArrayList<>();
                    if (Utilities.instance.isEmpty(cnt) == false) {
                        try {
                            // For example, 3 cards give cnt "3", and the loop below reads
                            // positions 0 to 2.
                            int cnt1 = Integer.parseInt(cnt);
                            AppLogger.d("McbChangePaymentCardFragment", "reqQuatazaCardList cnt: " + cnt1);
                            if (response.body().getData() != null) {
                                for (int i = 0; i < cnt1; i++) {
                                    //1. 카드이미지 URL(72)
                                    cardProdImgUrlAddr = response.body().getData().getCardList().get(i).getCardProdImgUrlAddr();
                                    //2. 고객명(72)
                                    custNm = response.body().getData().getCardList().get(i).getCustNm();
                                    //3. 카드번호 (19)
                                    panNo = response.body().getData().getCardList().get(i).getPanNo();
                                    //4. 카드명 (72)
                                    cardProdNm = response.body().getData().getCardList().get(i).getCardProdNm();
                                    //5. kvp코드 (72)
                                    kvpCd = response.body().getData().getCardList().get(i).getKvpCd();
                                    //6. 카드 인덱스 (8)
                                    cardIndex = response.body().getData().getCardList().get(i).getCardIndex();
                                    //7. 토큰 (512)
                                    token = response.body().getData().getCardList().get(i).getToken();
                                    //8. HCE여부(1)
                                    hceYn = response.body().getData().getCardList().get(i).getHceYn();
                                    //9. HCE브랜드코드(72)
                                    hceBrndCd = response.body().getData().getCardList().get(i).getHceBrndCd();
                                    //10. 신용카드구분코드
                                    cardCrdtCd = response.body().getData().getCardList().get(i).getCardCrdtCd();
                                    //11. 카드사코드(72)
                                    bankCd = response.body().getData().getCardList().get(i).getBankCd();
                                    //12. 페이북머니사용여부(1)
                                    pbMnyYn = response.body().getData().getCardList().get(i).getPbMnyYn();
                                    extra15 = response.body().getData().getCardList().get(i).getExtra15();
                                    extra16 = response.body().getData().getCardList().get(i).getExtra16();
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardProdImgUrlAddr" + i + " " + cardProdImgUrlAddr);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList custNm" + i + " " + (custNm == null ? "null" : "****"));
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList panNo" + i + " " + (panNo == null ? "null" : "****"));
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardProdNm" + i + " " + cardProdNm);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList kvpCd" + i + " " + kvpCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardIndex" + i + " " + cardIndex);
                                    // 토큰 값은 로그에 남기지 않는다
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList token" + i + " " + (token == null ? "null" : "****"));
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList hceYn" + i + " " + hceYn);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList hceBrndCd" + i + " " + hceBrndCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardCrdtCd" + i + " " + cardCrdtCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList bankCd" + i + " " + bankCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList pbMnyYn" + i + " " + pbMnyYn);
                                    PayBoocCardInfo info = PayBoocCardInfo.ofMoneyCard(cardProdImgUrlAddr, custNm, panNo, cardProdNm, kvpCd, cardIndex, token, hceYn, hceBrndCd, bankCd);
                                    info.setPbMnyYn(pbMnyYn);
                                    info.setCardCrdtCd(cardCrdtCd);
                                    info.setExtra16(extra16);
                                    // The default card's code becomes responseCode, and the last
                                    // default card in the list wins. With no default card,
                                    // responseCode keeps its previous value.
                                    if (info.isDefaultCard()) {
                                        this.fragment.responseCode = info.getCardCode();
                                    }
                                    info.setExtra15(extra15);
                                    this.fragment.cardList.add(new IspCertData(info));
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.e("McbChangePaymentCardFragment", "Exception", e);
                        }
                        AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList list.size(): " + this.fragment.cardList.size());
                    }
                    // A NullPointerException during pager setup is reported as no changeable card
                    // instead of ending the app.
                    try {
                        this.fragment.setupCardPager();
                    } catch (NullPointerException p) {
                        this.fragment.forwardToActivity("변경 가능한 카드가 없습니다.");
                    }
                }
            }
        }

        @Override
        public void onError(Response<ResponseVO<PayCardListResponse>> response, String errorCode, int tranceCode) {
            // Errors only hide the progress dialog. The list and the screen stay as they were.
            PocProgressDialog.hideProgress();
            AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment onError tranceCode: " + tranceCode);
        }
    }
