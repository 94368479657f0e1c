package mvvm.poc.ocr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingViewModelVO;

/** ID card scan screen: it needs the camera; with it the scanning screen runs on the activity's view model. */
@RunWith(RobolectricTestRunner.class)
public class ScrappingIdCardActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scannerOpensOnlyWithTheCamera() throws Exception {
        ScrappingIdCardActivity refused = Robolectric.buildActivity(ScrappingIdCardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment request = refused.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        request.onRequestPermissionsResult(7301, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScrappingIdCardActivity activity = Robolectric.buildActivity(ScrappingIdCardActivity.class).setup().get();
        assertSame(activity.getViewModel(), activity.binding.getViewmodel());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ScrappingIdCardFragment").isResumed());
        // the scanning screen reports to the activity's view model; with no document chosen it ends without one
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ScrapingViewModelVO last = activity.getViewModel().getScrapingData().getValue();
        assertTrue(last.isFinished());
        assertFalse(last.isSuccess());
        assertTrue(activity.isFinishing());
    }
}
