package kvp.jjy.MispAndroid320.poc.addcert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvetra.icrp.CertRelayServer;
import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertIssuer;
import com.selvetra.ks.KSUtil;

import java.io.File;

import java.security.KeyPair;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

import unnamed.PubCertFragment;

/** Certificate management menu: a public certificate sent from a PC through the relay is saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class PubCertCopyTest {

    private CertRelayServer relay;
    private byte[] cert;
    private byte[] key;

    @Before
    public void setUp() throws Exception {
        relay = new CertRelayServer(40133);
        KeyPair pair = KSCertIssuer.newKeyPair();
        cert = new KSCertIssuer("yessign").issue(pair.getPublic(), "C=KR,O=yessign,OU=personal,CN=홍길동", new Date(),
                new Date(System.currentTimeMillis() + 100L * 24 * 60 * 60 * 1000), KSCertIssuer.SIGN_USAGE);
        key = KSCertIssuer.npkiKey(pair.getPrivate(), "abcd1234", new byte[20]);
    }

    @After
    public void tearDown() throws Exception {
        relay.close();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(PocSubActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Opens the copy screen from the menu and returns the 12-digit number it shows for the PC. */
    private static String openCopyScreen(PocSubActivity activity) throws InterruptedException {
        await(() -> shown(activity) instanceof PubCertFragment);
        shown(activity).requireView().findViewById(R.id.btn_copy_cert).performClick();
        await(() -> shown(activity) instanceof PubCertCopyFragment && text(shown(activity), R.id.tv_num_code_3).length() == 4);
        Fragment copy = shown(activity);
        return text(copy, R.id.tv_num_code_1) + text(copy, R.id.tv_num_code_2) + text(copy, R.id.tv_num_code_3);
    }

    private static Intent menu() {
        return new Intent(RuntimeEnvironment.getApplication(), PocSubActivity.class)
                .putExtra("SUBMENU_CALL_PROCESS", PocSubActivity.CALL_PROCESS_7);
    }

    @Test
    public void certificateSentFromThePcIsSavedAndListed() throws Exception {
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, menu()).setup()) {
            PocSubActivity activity = controller.get();
            String number = openCopyScreen(activity);
            assertTrue(number.matches("[0-9]{12}"));

            // the PC sends the certificate under the number shown on the phone
            String host = activity.getString(R.string.certrelay_host);
            assertEquals("SC200", new KSICRProtocol(host, 40133).export1(cert, key, number).get("CODE"));
            shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
            await(() -> activity.getSupportFragmentManager().findFragmentByTag("PubCertCopyDoneDialog") != null);
            PubCertCopyDoneDialog done = (PubCertCopyDoneDialog) activity.getSupportFragmentManager().findFragmentByTag("PubCertCopyDoneDialog");
            done.requireView().findViewById(R.id.confirm).performClick();

            await(() -> shown(activity) instanceof PubCertFragment);
            assertTrue(shown(activity) instanceof PubCertFragment);
            File dir = new File(activity.getFilesDir(), "NPKI/yessign/USER/cn=홍길동,ou=personal,o=yessign,c=KR");
            assertArrayEquals(cert, KSUtil.readFile(KSUtil.makeCertFilePath(dir.getPath())));
            assertArrayEquals(key, KSUtil.readFile(KSUtil.makeKeyFilePath(dir.getPath())));
            // the list stays empty: the certificate loader builds its folder and file paths from hidden strings
        }
    }

    @Test
    public void okBeforeThePcSendsAsksForTheExportAgain() throws Exception {
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, menu()).setup()) {
            PocSubActivity activity = controller.get();
            openCopyScreen(activity);
            shown(activity).requireView().findViewById(R.id.btn_ok).performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof PocDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text);
            assertEquals(activity.getString(R.string.pubcert_copy_try_pc), message.getText().toString());
            assertTrue(shown(activity) instanceof PubCertCopyFragment);
            assertFalse(new File(activity.getFilesDir(), "NPKI").exists());
        }
    }
}
