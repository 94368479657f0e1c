package kvp.jjy.MispAndroid320.poc.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import mvvm.data.unifyData.UnifyResponse;
import mvvm.poc.main.NormalOrSimpleChangeModeActivity;
import mvvm.poc.setting.myinfo.SettingMyInfoActivity;
import mvvm.poc.setting.myinfo.SettingMyInfoActivityBinding;
import unnamed.AppConfig;
import unnamed.PermissionBinding;

/** Settings: version and update, notices, my info behind the login, permissions, home mode. */
@RunWith(RobolectricTestRunner.class)
public class PocSettingActivityTest {

    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("userName", "홍길동");
        member.addProperty("hpNum", "01012345678");
        server.state().addMember(member);
        UnifyResponse login = new Gson().fromJson(
                "{\"mngAuthIfRVO\":{\"response\":{\"svcMemNo\":\"M1\",\"jnMemId\":\"U1\",\"ciNo\":\"CI1\",\"pwdSetYn\":\"Y\"}}}", UnifyResponse.class);
        PayBoocInfo.setLogin(login, "LT1", "U1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theTitleAndTheRowsShowTheirLabels() {
        try (ActivityController<PocSettingActivity> controller = Robolectric.buildActivity(PocSettingActivity.class).setup()) {
            PocSettingActivity activity = controller.get();
            assertEquals("설정", ((TextView) activity.binding.titleView.findViewById(R.id.tv_title)).getText().toString());
            ViewGroup rows = (ViewGroup) activity.binding.noticeButton.getParent();
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount() - 1; i++) {
                labels.add(((TextView) rows.getChildAt(i)).getText().toString());
            }
            assertEquals(List.of("공지사항", "내 정보", "홈 화면 모드 변경", "비밀번호 변경", "지문 인증 설정", "ISP 결제 인증 관리", "빠른 QR 결제",
                    "공동인증서 관리", "알림 설정", "이용약관", "이용 안내", "앱 권한", "앱 업데이트"), labels);
        }
    }

    @Test
    public void versionNoticesAndMyInfoAfterTheLogin() throws Exception {
        server.state().setAppVersion("A", "8.1.0");
        try (ActivityController<PocSettingActivity> controller = Robolectric.buildActivity(PocSettingActivity.class).setup()) {
            PocSettingActivity activity = controller.get();
            settle();
            assertEquals("8.0.6", activity.binding.versionText.getText().toString());
            activity.binding.appUpdateButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(server.url() + activity.getString(R.string.url_andown), store.getDataString());

            activity.binding.noticeButton.performClick();
            assertTrue(next(activity, PocSubActivity.class).getStringExtra("URL").endsWith("/mobile/smenu/noticeView"));

            activity.binding.passwordButton.performClick();
            Intent loginIntent = next(activity, LoginActivity.class);
            shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
            Intent myInfo = next(activity, SettingMyInfoActivity.class);
            try (ActivityController<SettingMyInfoActivity> info = Robolectric.buildActivity(SettingMyInfoActivity.class, myInfo).setup()) {
                settle();
                SettingMyInfoActivityBinding binding = ReflectionHelpers.getField(info.get(), "binding");
                assertEquals(List.of("홍길동", "01012345678"), texts(binding.userInfoList));
            }
        }
    }

    @Test
    public void withoutANewVersionTheUpdateOnlyInformsAndWithoutASessionSettingsClose() throws Exception {
        try (ActivityController<PocSettingActivity> controller = Robolectric.buildActivity(PocSettingActivity.class).setup()) {
            PocSettingActivity activity = controller.get();
            settle();
            assertEquals("", activity.getLatestVersion());
            activity.binding.appUpdateButton.performClick();
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).getVisibility());

            PayBoocInfo.setLogin(null, "", "");
            controller.pause().resume();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void permissionsShowWhatIsMissingAndTheModeChangeIsKept() throws Exception {
        try (ActivityController<PocSettingActivity> controller = Robolectric.buildActivity(PocSettingActivity.class).setup()) {
            PocSettingActivity activity = controller.get();
            activity.binding.appPermissionsButton.performClick();
            try (ActivityController<PocAppPermissionActivity> permissions =
                         Robolectric.buildActivity(PocAppPermissionActivity.class, next(activity, PocAppPermissionActivity.class)).setup()) {
                PermissionBinding binding = ReflectionHelpers.getField(permissions.get(), "binding");
                assertEquals(View.VISIBLE, binding.cameraButton.getVisibility());
                assertEquals("카메라 권한 허용", binding.cameraButton.getText().toString());
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
                permissions.pause().resume();
                assertEquals(View.GONE, binding.cameraButton.getVisibility());
                assertEquals(View.VISIBLE, binding.locationButton.getVisibility());
            }

            AppConfig.setMode(AppConfig.MODE_NORMAL);
            activity.binding.changeModeButton.performClick();
            try (ActivityController<NormalOrSimpleChangeModeActivity> mode =
                         Robolectric.buildActivity(NormalOrSimpleChangeModeActivity.class, next(activity, NormalOrSimpleChangeModeActivity.class)).setup()) {
                CompoundButton normal = mode.get().findViewById(R.id.normal_rbtn);
                assertTrue(normal.isChecked());
                mode.get().findViewById(R.id.simple_rbtn).performClick();
                assertFalse(normal.isChecked());
                mode.get().findViewById(R.id.btn_change).performClick();
                assertEquals(AppConfig.MODE_SIMPLE, AppConfig.getMode());
                assertTrue(mode.get().isFinishing());
            }
        }
    }
}
