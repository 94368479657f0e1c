package mvvm.poc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import unnamed.PushAlertState;
import unnamed.PushAlertViewModel;

/** Push service settings through the view model and the app server: set, look up, refuse. */
@RunWith(RobolectricTestRunner.class)
public class PushAlertViewModelTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(RestServer.SETTING);
    }

    private static Map<String, String> params(String prcsCd, String svcCd, String yn) {
        Map<String, String> params = new HashMap<>();
        params.put("ciNo", "CI-1");
        params.put("prcsCd", prcsCd);
        params.put("svcCd", svcCd);
        params.put("baroYn", "N");
        if (yn != null) params.put("svcAplcYn", yn);
        return params;
    }

    /** Runs one request and waits for its answer on the main looper: the state, or the error message. */
    private static Object call(PushAlertViewModel viewModel, Map<String, String> params) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        viewModel.requestData(params, state -> { result.set(state); return Unit.INSTANCE; }, message -> { result.set(message); return Unit.INSTANCE; });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void aServiceSetOnIsReadBackOn() throws Exception {
        PushAlertViewModel viewModel = new PushAlertViewModel();
        PushAlertState set = (PushAlertState) call(viewModel, params("2", "openPayPush", "Y"));
        assertTrue(set.isOn("openPayPush"));

        PushAlertState read = (PushAlertState) call(viewModel, params("1", "openPayPush|optTerm", null));
        assertTrue(read.isOn("openPayPush"));
        assertFalse(read.isOn("optTerm"));
    }

    @Test
    public void aChangeWithoutItsStateIsRefused() throws Exception {
        Object answer = call(new PushAlertViewModel(), params("2", "stock", null));
        assertEquals("신청 여부가 없습니다", answer);
    }
}
