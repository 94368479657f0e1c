package kvp.jjy.ObviVik.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ObviVik.server.LegacyPaymentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy server transport: session, server key and an encrypted request against the stand-in server. */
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
    public void requestReachesTheServerEncryptedAndIsOpenedThere() {
        RaonHttpClient client = new RaonHttpClient(RuntimeEnvironment.getApplication(), server.url() + "/ksw/token", server.url() + "/ksw/key");
        String token = client.fetchToken();
        assertFalse(token.isEmpty());
        assertTrue(client.fetchKey().length() > 100);

        client.sendEncryptedRequest(server.url() + "/card/info", "cardNo=1234&cardType=01");

        assertEquals("cardNo=1234&cardType=01", server.keptFor("/card/info").get(0));
    }

    @Test
    public void withoutTheServerTheClientGivesItsErrorMarker() {
        server.stop();
        RaonHttpClient client = new RaonHttpClient(RuntimeEnvironment.getApplication(), server.url() + "/ksw/token", server.url() + "/ksw/key");
        String answer = client.sendEncryptedRequest(server.url() + "/card/info", "cardNo=1234");
        assertTrue(client.isErrorMarker(answer));
    }
}
