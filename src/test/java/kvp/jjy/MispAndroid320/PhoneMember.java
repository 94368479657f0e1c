package kvp.jjy.MispAndroid320;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;

/** The member M1 of the payment tests, on the REST stand-in, with a phone whose number the app may read. */
public final class PhoneMember {

    private PhoneMember() {
    }

    /** Starts the REST stand-in for the app and registers M1 there (with the ISP password cipher given, if any). */
    public static RestServer register(String encIspPw) throws IOException {
        RestServer server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        // the device number is kept under a hidden cipher name, so the app sends it empty
        member.addProperty("hpNum", "");
        if (encIspPw != null) {
            member.addProperty("encIspPw", encIspPw);
        }
        server.state().addMember(member);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        return server;
    }

    /**
     * Puts M1's card VC1 in the app's certificate list as a paybooc card: a card with an ISP certificate also reports
     * the approval to the ISP server (Trance), whose device fingerprint asks for the telephony service under a hidden
     * name and gets none.
     */
    public static IspCertData holdPayboocCard() {
        IspCertData card = new IspCertData("VC1", "테스트카드", "", null);
        card.setCardCode("0100");
        card.setQuatazaCard(true);
        IspCertManager.setCertList(Collections.singletonList(card));
        return card;
    }
}
