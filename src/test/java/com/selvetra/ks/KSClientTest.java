package com.selvetra.ks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class KSClientTest {
    @Test
    public void bothEndsShareTheSessionKeyAfterTheExchange() throws Exception {
        KSClient client = new KSClient();
        KSClient server = new KSClient();
        byte[] hello = client.keyInit();
        byte[] reply = server.keyInit();
        assertEquals(0, server.keyFinal(hello));
        assertEquals(0, client.keyFinal(reply));

        byte[] request = "0012ISP0100 9410".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(request, server.decrypt(client.encrypt(request)));
        byte[] answer = "0004OK00".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(answer, client.decrypt(server.encrypt(answer)));
    }

    @Test
    public void badKeysAndForeignOrBrokenMessagesAreRefused() throws Exception {
        KSClient client = new KSClient();
        assertEquals(KSClient.KEY_FAIL, client.keyFinal(new KSClient().keyInit()));
        byte[] hello = client.keyInit();
        assertEquals(KSClient.KEY_RETRY, client.keyFinal(new byte[] {1, 2, 3}));
        refused(() -> client.encrypt(new byte[] {1}));

        KSClient server = new KSClient();
        client.keyFinal(server.keyInit());
        server.keyFinal(hello);
        byte[] sealed = server.encrypt(new byte[] {9, 9, 9});
        sealed[sealed.length - 1] ^= 1;
        refused(() -> client.decrypt(sealed));

        KSClient stranger = new KSClient();
        stranger.keyInit();
        stranger.keyFinal(new KSClient().keyInit());
        refused(() -> stranger.decrypt(server.encrypt(new byte[] {9, 9, 9})));
    }

    private interface Call {
        void run() throws Exception;
    }

    private static void refused(Call call) throws Exception {
        try {
            call.run();
            fail("expected KSException");
        } catch (KSException expected) {
        }
    }
}
