package kvp.jjy.MispAndroid320.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import retrofit2.Call;
import retrofit2.Response;
import unnamed.CardListResponse;
import unnamed.CertListBody;
import unnamed.ChkPubCertVO;
import unnamed.PayCardListResponse;
import unnamed.ResponseCallback;
import unnamed.ValidPubCertAuthVO;

@RunWith(RobolectricTestRunner.class)
public class RfServiceTest {

    private RestServer server;
    private RfService service;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        service = RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(RestServer.SETTING);
    }

    private static String path(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Runs the call as the app does (enqueue + RfCallback) and returns what reached the callback. */
    private static <T> Object[] send(Call<T> call, int code) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        call.enqueue(new RfCallback<>(code, new ResponseCallback<T>() {
            @Override
            public void onResponse(Response<T> response, int c) {
                result.set(new Object[]{"ok", response.body(), c});
            }

            @Override
            public void onFailure(Response<T> response, String message, int c) {
                result.set(new Object[]{"fail", message, c});
            }
        }));
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    private static JsonObject cert(String dn, String cardcCd) {
        JsonObject body = new JsonObject();
        body.addProperty("cardcCd", cardcCd);
        body.addProperty("pubcert", "-----BEGIN CERTIFICATE-----\n" + dn + "\n-----END CERTIFICATE-----");
        body.addProperty("rvalue", "r-" + dn);
        body.addProperty("sessionid", "S1");
        return body;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void issuedCertificateIsAcceptedForPaymentOnlyForItsCardCompany() throws Exception {
        Object[] issued = send(service.validPubCertAuth(path(R.string.url_valid_pubcert_auth), cert("cn%3Dhong", "0100")), 393);
        assertEquals(393, issued[2]);
        ValidPubCertAuthVO vo = ((ResponseVO<ValidPubCertAuthVO>) issued[1]).getData();
        assertEquals("0612", vo.getRecDiv());
        assertEquals("00", vo.getResultCode());

        ChkPubCertVO same = ((ResponseVO<ChkPubCertVO>) send(service.chkPubCert(path(R.string.url_chk_pubcert), cert("cn%3Dhong", "0100")), 1420)[1]).getData();
        assertEquals("00", same.getResultCode());
        assertTrue(same.getTempOutsessionid().startsWith("AS"));
        assertEquals("r-cn%3Dhong", same.getOutrvalue());

        assertEquals("11", ((ResponseVO<ChkPubCertVO>) send(service.chkPubCert(path(R.string.url_chk_pubcert), cert("cn%3Dhong", "0204")), 1420)[1]).getData().getResultCode());
        assertEquals("10", ((ResponseVO<ChkPubCertVO>) send(service.chkPubCert(path(R.string.url_chk_pubcert), cert("cn%3Dkim", "0100")), 1420)[1]).getData().getResultCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void certificateListIsTheMembersCards() throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("userName", "홍길동");
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("cardName", "BC 카드");
        card.addProperty("vcSerial", "VC1");
        server.state().addCard("M1", card);

        JsonObject body = new JsonObject();
        body.addProperty("svcMemNo", "M1");
        ResponseVO<CertListBody> reply = (ResponseVO<CertListBody>) send(service.postRequest(path(R.string.url_cert_list_send_pb), body), 9203)[1];
        assertEquals("0000", reply.getResultCode());
        assertEquals("1", reply.getData().getCertLen());
        assertEquals("VC1", reply.getData().getCertList().get(0).getVcSerial());
        assertEquals("홍길동", reply.getData().getCertList().get(0).getUserName());

        body.addProperty("svcMemNo", "M2");
        reply = (ResponseVO<CertListBody>) send(service.postRequest(path(R.string.url_cert_list_send_pb), body), 9203)[1];
        assertEquals("1001", reply.getResultCd());
        assertNull(reply.getData());
    }

    @Test
    public void suspendCardListCallsReadTheMembersCards() throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("deviIno", "APP1");
        server.state().addMember(member);
        JsonObject card = new JsonObject();
        card.addProperty("cardSeq", "1");
        card.addProperty("useYn", "Y");
        card.addProperty("bankCd", "031");
        card.addProperty("extra15", "E15");
        server.state().addCard("M1", card);

        ResponseVO<CardListResponse> selected = await(c -> service.selCardList(path(R.string.url_sel_card_list), "M1", c));
        assertEquals("Y", selected.getData().getCardList().get(0).getUseYn());

        ResponseVO<PayCardListResponse> pay = await(c -> service.mngPayCardLstInf(path(R.string.url_mng_pay_card_lst_inf), "APP1", "", c));
        assertEquals("031", pay.getData().getCards().get(0).bankCd());
        assertEquals("E15", pay.getData().getCardList().get(0).extraInfo1());

        HashMap<String, String> params = new HashMap<>();
        params.put("deviIno", "APP9");
        assertEquals("1001", RfServiceTest.<ResponseVO<?>>await(c -> service.mngCardLstInf(path(R.string.url_mng_card_lst_inf), params, c)).getResultCode());
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(java.util.function.Function<kotlin.coroutines.Continuation<? super Object>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.apply(continuation));
    }

    @Test
    public void termsAgreementIsKeptPerPhoneNumber() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("stagDvCd", "12");
        body.addProperty("stagYn", "Y");
        body.addProperty("encHpNo", "ENC010");
        assertEquals("ok", send(service.postTermAgree(path(R.string.url_misp_term_agree), body), 0)[0]);
        assertEquals("Y", server.state().terms("ENC010").get("12").getAsString());
        assertEquals(0, server.state().terms("ENC011").size());
    }

    @Test
    public void unreachableServerAndHttpErrorsGoToOnFailureWithTheRequestCode() throws Exception {
        Object[] missing = send(service.requestResponseBody("/pb-api/mobile/nothing-here"), 7);
        assertEquals("fail", missing[0]);
        assertEquals(7, missing[2]);
        assertTrue(((String) missing[1]).contains("/pb-api/mobile/nothing-here"));
        // an API path nothing serves refuses what is posted to it too
        assertEquals("fail", send(service.postJson("/pb-api/mobile/nothing-here", new JsonObject()), 9)[0]);

        server.stop();
        Object[] down = send(service.postTermAgree(path(R.string.url_misp_term_agree), new JsonObject()), 8);
        assertEquals("fail", down[0]);
        assertEquals(8, down[2]);
    }
}
