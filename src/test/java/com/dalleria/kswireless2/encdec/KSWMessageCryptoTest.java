package com.dalleria.kswireless2.encdec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dalleria.kswireless2.Exception.KSW_Exception;

import org.junit.Test;

public class KSWMessageCryptoTest {
    private static final String SID = "A1B2C3D4E5F6G7H8I9J0";

    @Test
    public void requestIsOpenedByTheServerAndItsReplyByTheClient() throws Exception {
        KSW_ServerCipher server = new KSW_ServerCipher();
        String request = "cardNo=9410123412341234&amount=15000&name=홍길동";

        String sent = new KSW_Enc(null, server.getEncKey(), SID).encFnc(request);
        assertFalse(sent.contains("9410"));
        assertEquals(request, server.decrypt(SID, sent));

        String reply = server.encrypt(SID, "resultCode=0000&msg=승인");
        assertEquals("resultCode=0000&msg=승인", new KSW_Dec(null).decFnc(reply));
    }

    @Test
    public void brokenOrForeignMessagesAreRefused() throws Exception {
        KSW_ServerCipher server = new KSW_ServerCipher();
        server.decrypt(SID, new KSW_Enc(null, server.getEncKey(), SID).encFnc("q"));
        String reply = server.encrypt(SID, "answer");

        int at = reply.length() / 2;
        String tampered = reply.substring(0, at) + (reply.charAt(at) == 'A' ? 'B' : 'A') + reply.substring(at + 1);
        assertCode(KSW_Dec.ERR_DECRYPT, () -> new KSW_Dec(null).decFnc(tampered));

        // a session that never sent a request has no key for a reply
        new KSW_Enc(null, server.getEncKey(), "ZZZZZZZZZZZZZZZZZZZZ");
        assertCode(KSW_Dec.ERR_NO_KEY, () -> new KSW_Dec(null).decFnc(reply));

        assertCode(KSW_Enc.ERR_SERVER_CERT, () -> new KSW_Enc(null, "bm90IGEgY2VydA==", SID).encFnc("q"));
        assertCode(KSW_Enc.ERR_NO_SID, () -> new KSW_Enc(null, server.getEncKey(), "").encFnc("q"));
    }

    private interface Call {
        void run() throws Exception;
    }

    private static void assertCode(int code, Call call) throws Exception {
        try {
            call.run();
            fail("expected " + code);
        } catch (KSW_Exception e) {
            assertEquals(Integer.toString(code), e.getMessage());
        }
    }
}
