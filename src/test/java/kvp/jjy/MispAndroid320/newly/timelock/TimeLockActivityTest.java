package kvp.jjy.MispAndroid320.newly.timelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvetra.ks.CertReq;
import com.selvetra.ks.ISP;
import com.selvetra.ks.KSCertIssuer;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSPem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ObviVik.MispAndroid320;
import app.ObviVik.TimeLockFragment;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;

/** Time lock: a card chosen in the time lock list opens its unlock screen (ISP certificate, then password). */
@RunWith(RobolectricTestRunner.class)
public class TimeLockActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startLegacyMain() {
        // the time lock screens run over the legacy main activity
        Robolectric.buildActivity(MispAndroid320.class).setup();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(TimeLockActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void chosenCardOpensTheUnlockScreenWhichStopsAtTheIssuedIspCertificate() throws Exception {
        IspCertManager.setCertList(Collections.singletonList(new IspCertData("VC1", "테스트카드", "", null)));
        PocSubActivity list = Robolectric.buildActivity(PocSubActivity.class,
                new Intent(context, PocSubActivity.class).putExtra("SUBMENU_CALL_PROCESS", PocSubActivity.CALL_PROCESS_11)).setup().get();
        ListView cards = list.findViewById(R.id.lv_cards);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("VC1", open.getStringExtra("VCSERIAL"));

        TimeLockActivity lock = Robolectric.buildActivity(TimeLockActivity.class, open).setup().get();
        TimeLockFragment unlock = (TimeLockFragment) shown(lock);
        assertEquals(lock.getString(R.string.timelock_title), ((TextView) lock.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, unlock.getMode());

        // no ISP certificate on the device: its only page offers issuing one
        lock.findViewById(R.id.ll_cardlist).findViewById(R.id.btn_issue).performClick();
        ShadowActivity.IntentForResult issue = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(IspIssueActivity.class.getName(), issue.intent.getComponent().getClassName());

        // the issued certificate is stored; back on the list, its key is cut out of the subject between hidden
        // markers: the list (and the password step after it) stops here
        ISP.getCertReq("홍길동", "id=7001011234567&mobile=01012345678", "ISP", "hong@example.kr", "", "");
        byte[] cert = new KSCertIssuer("yessign").issueFromRequest(CertReq.CertRequest, new Date(System.currentTimeMillis() + 86_400_000L));
        KSCertificateManager.saveCertAndKey_ISP(KSPem.encode("CERTIFICATE", cert), ISP.encodepriKey(CertReq.Key, "482915"), context.getFilesDir().getPath(), context);
        StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class,
                () -> shadowOf(lock).receiveResult(issue.intent, Activity.RESULT_OK, null));
        assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getMethodName().equals("buildCertKey")));
    }

    @Test
    public void withoutAScreenTypeNothingOpensAndTheBackButtonCloses() {
        TimeLockActivity none = Robolectric.buildActivity(TimeLockActivity.class).setup().get();
        assertNull(shown(none));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("-1"));

        Intent first = new Intent(context, TimeLockActivity.class).putExtra("", TimeLockActivity.TYPE_FIRST);
        TimeLockActivity lock = Robolectric.buildActivity(TimeLockActivity.class, first).setup().get();
        lock.findViewById(R.id.btn_left).performClick();
        assertTrue(lock.isFinishing());
    }
}
