package kvp.jjy.ObviVik.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import app.ObviVik.MispAndroid320;
import app.ObviVik.R;
import app.ObviVik.server.LegacyPaymentServer;
import kvp.jjy.MispAndroid320.Looping;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy server transport: session, server key and encrypted requests against the stand-in server, which answers them by their kind. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTransportTest {

    private LegacyPaymentServer server;

    @Before
    public void startServer() throws Exception {
        server = new LegacyPaymentServer(0).start().pointAppHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCardLookupReachesTheServerEncryptedAndIsAnsweredFromTheCardNumber() {
        RaonHttpClient client = new RaonHttpClient(RuntimeEnvironment.getApplication(), server.url() + "/ksw/token", server.url() + "/ksw/key");
        String token = client.fetchToken();
        assertFalse(token.isEmpty());
        assertTrue(client.fetchKey().length() > 100);

        // the answer is lost on the way back: the client URL-decodes it with a hidden charset name
        assertTrue(client.isErrorMarker(client.requestCardInfo("4111111111111111", "01")));
        client.requestCardInfo("4111111111111112", "01");

        assertEquals(List.of("resultCode=0000&issuerCode=4111&cardCode=411111&inputType=6", "resultCode=9103"), server.answersAt("/card/info"));
    }

    @Test
    public void anSmsLoginWhoseFieldNamesAreHiddenIsRefused() throws Exception {
        MispAndroid320 a = Robolectric.buildActivity(MispAndroid320.class).setup().get();
        a.changeView(MispAndroid320.SCREEN_SMS, false);
        ((EditText) a.findViewById(R.id.et_sms_phone)).setText("01012345678");
        ((EditText) a.findViewById(R.id.et_sms_birth)).setText("900101");
        ((EditText) a.findViewById(R.id.et_sms_extra)).setText("1");
        for (int id : new int[] {R.id.cb_sms_terms1, R.id.cb_sms_terms2, R.id.cb_sms_terms3, R.id.cb_sms_terms4}) {
            ((CheckBox) a.findViewById(id)).setChecked(true);
        }
        a.findViewById(R.id.btn_sms_login).performClick();

        Looping.waitFor(() -> !server.answersAt("/").isEmpty());
        assertEquals("code=9100", server.answersAt("/").get(0));
    }

    @Test
    public void withoutTheServerTheClientGivesItsErrorMarker() {
        server.stop();
        RaonHttpClient client = new RaonHttpClient(RuntimeEnvironment.getApplication(), server.url() + "/ksw/token", server.url() + "/ksw/key");
        String answer = client.sendEncryptedRequest(server.url() + "/card/info", "cardNo=1234");
        assertTrue(client.isErrorMarker(answer));
    }
}
