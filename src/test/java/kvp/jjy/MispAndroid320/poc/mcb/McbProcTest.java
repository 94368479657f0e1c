package kvp.jjy.MispAndroid320.poc.mcb;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import hkhcelib.CardInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;

import retrofit2.Response;

import unnamed.McbAuthInfo;
import unnamed.McbTradeResult;
import unnamed.ResponseCallback;

/** Mobile transit card: issue and charge on the REST stand-in, then the card written to the phone by a data sync. */
@RunWith(RobolectricTestRunner.class)
public class McbProcTest {

    private RestServer server;
    private FragmentActivity activity;
    private McbProc proc;
    private McbAuthInfo keys;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        proc = new McbProc(activity);
        Object[] got = new Object[1];
        proc.requestAuthInfo(new ResponseCallback<ResponseVO<McbAuthInfo>>() {
            @Override
            public void onResponse(ResponseVO<McbAuthInfo> body) {
                got[0] = body.getData();
            }
        });
        await(() -> got[0] != null);
        keys = (McbAuthInfo) got[0];
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One issue-or-charge trade; returns the server's answer. */
    private ResponseVO<McbTradeResult> trade(String authKey1, String price) throws InterruptedException {
        Object[] got = new Object[1];
        proc.requestIssueTrCard(authKey1, keys.getAuthKey2(), keys.getAuthKey3(), "PWD-CIPHER", "KEY", "", price, "6",
                new ResponseCallback<ResponseVO<McbTradeResult>>() {
                    @Override
                    public void onResponse(Response<ResponseVO<McbTradeResult>> response, int code) {
                        got[0] = response.body();
                    }
                }, McbProc.PAY_TYPE_PREPAID);
        await(() -> got[0] != null);
        @SuppressWarnings("unchecked") ResponseVO<McbTradeResult> result = (ResponseVO<McbTradeResult>) got[0];
        return result;
    }

    private Intent sync(int task) throws InterruptedException {
        Intent[] got = new Intent[1];
        McbProc.registerCallback(activity, 10001, (result, requestCode) -> got[0] = result);
        McbProc.runTaskDataSync(activity, CardInterface.BC_TaskDataSync(activity, task, null, PayBoocInfo.INSTANCE.getSyncParam()));
        await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void issuedCardIsWrittenToThePhoneAndCharged() throws Exception {
        assertFalse(proc.isCardLinked());
        // nothing issued yet: the sync has no card to write
        assertEquals(-1, sync(5000).getIntExtra("Result", 0));

        activity.getSharedPreferences("MispPreference", 0).edit().putString("PREF_KEY_MCB_PAY_CARD_TOKEN", "TOKEN-1").apply();
        ResponseVO<McbTradeResult> issued = trade(keys.getAuthKey1(), "30,000");
        assertEquals("0000", issued.getResultCode());
        Intent result = sync(5000);
        assertEquals(0, result.getIntExtra("Result", -9));
        assertEquals(issued.getData().getIdep(), ((Intent) result.getParcelableExtra("extraData")).getStringExtra("newRegist"));
        assertTrue(proc.isCardLinked());
        assertEquals("30000", proc.loadMcbData().getBalance());
        assertEquals("TOKEN-1", proc.loadMcbData().getVcs());

        assertEquals("0000", trade(keys.getAuthKey1(), "20000").getResultCode());
        sync(5001);
        assertEquals("50000", proc.loadMcbData().getBalance());
    }

    @Test
    public void tradesWithoutTheHandedOutKeysOrOverTheLimitAreRefused() throws Exception {
        activity.getSharedPreferences("MispPreference", 0).edit().putString("PREF_KEY_MCB_PAY_CARD_TOKEN", "TOKEN-1").apply();
        assertEquals("7002", trade("OTHER", "10000").getResultCode());
        assertEquals("0000", trade(keys.getAuthKey1(), "490000").getResultCode());
        ResponseVO<McbTradeResult> over = trade(keys.getAuthKey1(), "20000");
        assertEquals("3009", over.getResultCode());
        assertNull(over.getData());
    }
}
