package kvp.jjy.ObviVik.tapsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import kr.co.calvilio.embtapsign.TapSignServer;

/** TapSign screens: opening them starts the TapSign service against the stand-in TapSign server. */
@RunWith(RobolectricTestRunner.class)
public class TapSignMainActivityTest {

    private TapSignServer server;

    @Before
    public void setUp() throws Exception {
        server = TapSignServer.start(0);
        System.setProperty(TapSignServer.SETTING, server.url());
        server.registerCard("4111111111111111", "2912", "123", "12", "홍길동", "테스트카드", "VS123456017");
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number("+821012345678");
        shadowOf(telephony).setSubscriberId("450081234567890");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(TapSignServer.SETTING);
    }

    @Test
    public void openingStopsAtThePhoneNumberAskedUnderAHiddenName() {
        // the screen sends the TapSign requests with their ids and reads the answers under hidden names (every request
        // goes out as the service start), and before any answer it asks for the telephony service under a hidden name,
        // gets none and stops there: no card list, no card input, no certificate, no signature
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(TapSignMainActivity.class).setup());
        assertEquals("getPhoneNumber", stop.getStackTrace()[0].getMethodName());
    }
}
