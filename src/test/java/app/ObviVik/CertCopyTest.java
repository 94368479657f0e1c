package app.ObviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.selvetra.icrp.CertRelayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Legacy certificate import from a PC: the screen asks the relay for a number to show. */
@RunWith(RobolectricTestRunner.class)
public class CertCopyTest {

    private CertRelayServer relay;

    @Before
    public void setUp() throws Exception {
        relay = new CertRelayServer(40133);
    }

    @After
    public void tearDown() throws Exception {
        relay.close();
    }

    @Test
    public void relayAnswerIsReadUnderHiddenNames() throws Exception {
        try (ActivityController<certCopy> controller = Robolectric.buildActivity(certCopy.class).setup()) {
            certCopy activity = controller.get();
            for (int i = 0; i < 100 && !(ShadowAlertDialog.getLatestDialog() instanceof AlertDialog); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // the relay gives the number, but its answer's field names are hidden strings: the screen reads no code and
            // shows the error dialog instead of the number, and the import button stays off
            assertTrue(ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("", ((TextView) activity.findViewById(R.id.textView_cert_number1)).getText().toString());
            assertFalse(activity.findViewById(R.id.btn_certcopy_import).isEnabled());
        }
    }
}
