package kvp.jjy.MispAndroid320.poc.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.BCHostApduServiceTest;
import com.ixdedor.mobilecard.hce.api.ApiInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kvp.jjy.MispAndroid320.Looping;
import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import mvvm.poc.overseanfc.OverseaNfcPwActivity;
import unnamed.NfcCardManager;
import unnamed.PasswordCheckViewModel;
import unnamed.PasswordDialogFragment;

import app.ObviVik.CertPager;
import app.ObviVik.HceNotifier;
import app.ObviVik.HceSettingMenuFragment;
import app.ObviVik.MispAndroid320;
import app.ObviVik.PrefsHelper;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.MispAndroid320.newly.hce.HceSignView;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

/** HCE: the signature drawn for NFC payment is loaded into the mobile card and handed to the terminal at a tap; the card notification's pages. */
@RunWith(RobolectricTestRunner.class)
public class HceTapPaymentTest {

    private Context context;
    private final List<Object[]> payments = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
        ShadowCardEmulation.setDefaultServiceForCategory(new ComponentName(context, BCHostApduService.class), CardEmulation.CATEGORY_PAYMENT);
        IspCertManager.setCertList(Collections.singletonList(new IspCertData("VC1", "테스트카드", "", null)));
        new HcePreferInfo().setMainCard(null);
        new HcePreferInfo().setSignHexData("");
        new HcePreferInfo().setSignOriginalData("");
        ApiManager.requestApi(new ApiInfo(context, "mobileCard.card.pay.cancel", null));
    }

    /** The sub screen with the signature pad, as the pay type setting opens it (process 6: sign, then NFC auto pay). */
    private PocSubActivity openSignPad() {
        Bundle args = new Bundle();
        args.putString("VCSERIAL", "VC1");
        args.putInt("PAYTYPE", 2);
        args.putInt("CALL_PROCESS", 6);
        Intent intent = new Intent(context, PocSubActivity.class).putExtra("SUBMENU_CALL_PROCESS", PocSubActivity.CALL_PROCESS_30).putExtra("Bundle", args);
        return Robolectric.buildActivity(PocSubActivity.class, intent).setup().get();
    }

    private static void sign(PocSubActivity activity) {
        HceSignView pad = activity.findViewById(R.id.hceSignView);
        long t = SystemClock.uptimeMillis();
        float[][] stroke = {{40, 60}, {120, 90}, {200, 50}, {260, 110}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, stroke[i][0], stroke[i][1], 0));
        }
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_ok).performClick();
        // the capture is taken when the pad draws its next frame
        pad.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String popupText() {
        Dialog popup = ShadowDialog.getLatestDialog();
        return popup instanceof PocDialog ? ((TextView) popup.findViewById(R.id.tv_popup_text)).getText().toString() : "";
    }

    private static String send(HostApduService service, String apdu) {
        return BCHostApduServiceTest.hex(service.processCommandApdu(BCHostApduServiceTest.bytes(apdu), null));
    }

    @Test
    public void signatureDrawnForNfcPayIsGivenToTheTerminalAtTheTap() throws Exception {
        // card management (sub screen process 3): no main card yet, NFC ready
        PocSubActivity activity = Robolectric.buildActivity(PocSubActivity.class,
                new Intent(context, PocSubActivity.class).putExtra("SUBMENU_CALL_PROCESS", PocSubActivity.CALL_PROCESS_3)).setup().get();
        assertEquals(activity.getString(R.string.hce_manage_no_main_card), text(activity, R.id.tv_main_card));
        assertEquals(activity.getString(R.string.hce_manage_nfc_ready), text(activity, R.id.tv_nfc_state));
        // choose the card, then the pay type (payment password), then sign
        activity.findViewById(R.id.btn_select_card).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.rb_pay_pin).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.findViewById(R.id.btn_ok).isEnabled());
        sign(activity);

        HcePreferInfo prefer = new HcePreferInfo();
        String signature = prefer.getSignHexData();
        assertFalse(signature.isEmpty());
        assertEquals(signature, prefer.getSignOriginalData()); // loaded into the mobile card
        assertEquals("VC1", prefer.getMainCard());
        assertEquals(activity.getString(R.string.offlinepay_popup_paytype_select_pin_msg), popupText());

        // a payment is armed (the app's own call names the API with a hidden string, so the SDK call stands for it)
        ApiInfo pay = new ApiInfo(context, "mobileCard.card.pay.requestPaymentToken",
                (apiId, result, data) -> payments.add(new Object[]{apiId, result}));
        pay.put("serviceType", "HCE");
        pay.put("transactionData", BCHostApduServiceTest.CARD);
        ApiManager.requestApi(pay);

        // the terminal talks to the app's HCE service that is the default for payment
        CardEmulation emulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context));
        HostApduService service = null;
        for (ResolveInfo registered : context.getPackageManager().queryIntentServices(new Intent(HostApduService.SERVICE_INTERFACE), 0)) {
            ComponentName name = new ComponentName(registered.serviceInfo.packageName, registered.serviceInfo.name);
            if (emulation.isDefaultServiceForCategory(name, CardEmulation.CATEGORY_PAYMENT)) {
                service = Robolectric.setupService(Class.forName(name.getClassName()).asSubclass(HostApduService.class));
            }
        }
        assertTrue(send(service, "00A404000E325041592E5359532E444446303100").endsWith("9000"));
        assertTrue(send(service, "00A4040007" + BCHostApduServiceTest.AID + "00").endsWith("9000"));
        assertTrue(send(service, "80A80000048302303F00").endsWith("9000"));
        send(service, "00B2010C00");
        send(service, "00B2011400");
        assertTrue(send(service, "80AE800012" + BCHostApduServiceTest.CDOL + "00").endsWith("9000"));
        StringBuilder read = new StringBuilder();
        String answer;
        do {
            answer = send(service, "80CA5F4300");
            read.append(answer, 0, answer.length() - 4);
        } while (answer.endsWith("6310"));
        assertTrue(answer.endsWith("9000"));
        assertEquals(signature.toUpperCase(), read.toString());
        assertEquals(1, payments.size());
        assertEquals(true, payments.get(0)[1]);
    }

    @Test
    public void withNfcOffTheCardIsNotSetForNfcPay() {
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(false);
        PocSubActivity activity = openSignPad();
        sign(activity);

        HcePreferInfo prefer = new HcePreferInfo();
        assertEquals("", prefer.getMainCard());
        assertTrue(prefer.getSignOriginalData().isEmpty());
        assertFalse(popupText().equals(activity.getString(R.string.offlinepay_popup_paytype_select_pin_msg)));
    }

    @Test
    public void settingsKeepThePayTypeAndSignlessLeadsToTheCardChoice() {
        HceSettingActivity settings = Robolectric.buildActivity(HceSettingActivity.class).setup().get();
        assertTrue(shown(settings) instanceof HceSettingMenuFragment);

        settings.findViewById(R.id.rl_menu_paytype).performClick();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.ll_pin).performClick();
        settings.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(settings) instanceof HceSettingMenuFragment);
        PrefsHelper prefs = new PrefsHelper(settings);
        assertEquals(prefs.LEVEL_PIN, prefs.getLevel());

        // signless is only kept once a card is chosen for it
        settings.findViewById(R.id.rl_menu_paytype).performClick();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.ll_sign).performClick();
        settings.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(settings) instanceof CertPager);
        assertEquals(prefs.LEVEL_PIN, prefs.getLevel());
    }

    @Test
    public void overseasNfcPasswordGivesThePaymentCodeAndAWrongOneIsRefused() throws Exception {
        RestServer server = PhoneMember.register("PW-CIPHER");
        try {
            NfcCardManager.start(new IspCertData("VC1", "테스트카드", "", null));
            // not laid out (no frames drawn): the keypad's cursor image is looked up under a hidden resource type
            ShadowChoreographer.setPaused(true);
            OverseaNfcPwActivity activity = Robolectric.buildActivity(OverseaNfcPwActivity.class).create().start().resume().get();
            ShadowLooper.idleMainLooper();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PasswordDialogFragment.TAG);
            TransKeyCtrlView keypad = keypadIn(dialog.requireView());
            PasswordCheckViewModel check = new ViewModelProvider(activity).get(PasswordCheckViewModel.class);

            enterPassword(keypad, "WRONG");
            Looping.waitFor(() -> popupText().contains("6709"));
            assertFalse(check.getCheckPasswordBundle().getValue().getBoolean("isSuccess"));
            assertFalse(activity.isFinishing());

            enterPassword(keypad, "PW-CIPHER");
            Looping.waitFor(activity::isFinishing);
            Bundle result = check.getCheckPasswordBundle().getValue();
            assertTrue(result.getBoolean("isSuccess"));
            assertTrue(result.getString("qrData").matches("\\d{16}"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void secondPageOfTheCardNotificationOpensTheFifthAndSixthCards() throws Exception {
        ArrayList<IspCert> cards = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            cards.add(new IspCert("카드" + i, "VC" + i, "", "0000000000", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), true, "", "", ""));
        }
        // the stored certificates are read under hidden file names, so the store is handed the six cards
        Field store = kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, new kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager() {
            @Override
            public ArrayList<IspCert> getAllCerts(Context c, boolean requireTapsign) {
                return cards;
            }
        });
        try {
            // the notification is posted through services looked up under hidden names, so the page is bound alone
            Method bindCards = HceNotifier.class.getDeclaredMethod("bindCards", RemoteViews.class, int.class);
            bindCards.setAccessible(true);
            bindCards.invoke(new HceNotifier(context), new RemoteViews(context.getPackageName(), R.layout.hce_notification_expanded), 2);
            assertEquals("VC5", cardOpenedBy(1));
            assertEquals("VC6", cardOpenedBy(11));
        } finally {
            store.set(null, null);
        }
    }

    /** The card key a notification slot opens (its extras have hidden names: the key, put last, is the one kept). */
    private String cardOpenedBy(int requestCode) {
        PendingIntent slot = PendingIntent.getActivity(context, requestCode, new Intent(context, MispAndroid320.class), PendingIntent.FLAG_NO_CREATE);
        return slot == null ? null : shadowOf(slot).getSavedIntent().getStringExtra("");
    }

    private static TransKeyCtrlView keypadIn(View view) {
        if (shadowOf(view).getOnClickListener() instanceof TransKeyCtrlView) return (TransKeyCtrlView) shadowOf(view).getOnClickListener();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TransKeyCtrlView found = keypadIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void enterPassword(TransKeyCtrlView keypad, String cipher) {
        keypad.done(new Intent().putExtra("mTK_cipherData", cipher).putExtra("mTK_dataLength", 6));
    }

    private static Fragment shown(HceSettingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
