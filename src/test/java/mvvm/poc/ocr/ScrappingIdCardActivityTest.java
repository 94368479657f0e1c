package mvvm.poc.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.ObviVik.ocr.SaveServiceTest;
import kvp.jjy.ObviVik.ocr.ShadowEngine;
import unnamed.AllWebViewFragment;

/** ID card scan screen: it needs the camera; the web page of a sub-screen (request 338) learns whether the OCR engine read the card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class, instrumentedPackages = "kvp.jjy.ObviVik.ocr")
public class ScrappingIdCardActivityTest {

    @Test
    public void scannerClosesWithoutTheCamera() {
        ScrappingIdCardActivity refused = Robolectric.buildActivity(ScrappingIdCardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment request = refused.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        request.onRequestPermissionsResult(7301, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
    }

    @Test
    public void theWebPageLearnsWhetherTheIdCardWasRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), PocSubActivity.class)
                .putExtra("SUBMENU_CALL_PROCESS", PocSubActivity.CALL_PROCESS_1).putExtra("URL", "about:blank");
        try (ActivityController<PocSubActivity> controller = Robolectric.buildActivity(PocSubActivity.class, launch).setup()) {
            ShadowLooper.idleMainLooper();
            PocSubActivity sub = controller.get();
            AllWebViewFragment page = (AllWebViewFragment) sub.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals("javascript:idCardResultCallback('Y')", scan(sub, page, SaveServiceTest.photo("", "9001011234567000")));
            // no card found in the photo
            assertEquals("javascript:idCardResultCallback('N')", scan(sub, page, SaveServiceTest.photo("", "")));
        }
    }

    /** The page's request 338: the scan screen takes the photo and its result goes back to the sub-screen. */
    private static String scan(PocSubActivity sub, AllWebViewFragment page, byte[] photo) {
        sub.startActivityForResult(new Intent(sub, ScrappingIdCardActivity.class), 338);
        Intent request = shadowOf(sub).getNextStartedActivityForResult().intent;
        try (ActivityController<ScrappingIdCardActivity> controller = Robolectric.buildActivity(ScrappingIdCardActivity.class, request).setup()) {
            ShadowLooper.idleMainLooper();
            ScrappingIdCardActivity scan = controller.get();
            Fragment scanner = scan.getSupportFragmentManager().findFragmentByTag("ScrappingIdCardFragment");
            ((Camera.PictureCallback) scanner).onPictureTaken(photo, Camera.open());
            assertTrue(scan.isFinishing());
            shadowOf(sub).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        return shadowOf(page.getWebView()).getLastEvaluatedJavascript();
    }
}
