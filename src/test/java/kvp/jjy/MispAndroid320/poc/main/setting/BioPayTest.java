package kvp.jjy.MispAndroid320.poc.main.setting;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vp.fido.VPCManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import etri.fido.rpclient.PropertiesManager;
import etri.fido.rpserver.FidoRpServer;
import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.bio.FIDOManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOInfo;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.payment.PaymentActivity;
import kvp.jjy.MispAndroid320.poc.payment.PaymentCompleteFragment;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;

import mvvm.poc.payment.offline.inapp.PocFragmentInAppPaymentInfoBinding;
import unnamed.PaymentInfoFragment;
import unnamed.PocIspPayAuthBinding;
import unnamed.PocSetFingerprintBinding;

import kotlin.Lazy;

/** Fingerprint (FIDO) set up for an ISP card, then a merchant payment authorised by the fingerprint (REST and FIDO RP stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class BioPayTest {

    private RestServer rest;
    private FidoRpServer fido;
    private IspCertData card;
    private ShadowFingerprintManager sensor;
    private JsonObject transaction;

    @Before
    public void setUp() throws Exception {
        VPCManagerTest.freshFido();
        for (Class<?> type : new Class<?>[]{FIDOManager.class, FIDOAuthManager.class, FIDOCertManager.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        Application app = RuntimeEnvironment.getApplication();
        fido = new FidoRpServer();
        app.getSharedPreferences(PropertiesManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PropertiesManager.KEY_SERVER_URL, fido.getUrl()).commit();
        rest = new RestServer(0).start().pointAppHere();
        JsonObject member = new JsonObject();
        member.addProperty("svcMemNo", "M1");
        member.addProperty("encIspPw", "PW-CIPHER");
        member.addProperty("password", "LOGIN-CIPHER");
        // the device number is kept under a hidden cipher name: payments send it empty, the ISP password check the install id
        JsonObject byInstallId = member.deepCopy();
        byInstallId.addProperty("hpNum", AppInfo.INSTANCE.getPhoneNumberPadded().trim());
        member.addProperty("hpNum", "");
        rest.state().addMember(member);
        rest.state().addMember(byInstallId);
        JsonObject cardJson = new JsonObject();
        cardJson.addProperty("vcSerial", "VC1");
        cardJson.addProperty("cardCode", "0100");
        cardJson.addProperty("status", "0000");
        rest.state().addCard("M1", cardJson);
        transaction = new JsonObject();
        transaction.addProperty("merchantName", "책방");
        transaction.addProperty("goodName", "소설");
        transaction.addProperty("amount", "15000");
        rest.state().putTransaction("T1", transaction);
        transaction = rest.state().transaction("T1");

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        card = PhoneMember.holdPayboocCard();
        PayBoocInfo.INSTANCE.userKeyValue("M1");
    }

    @After
    public void tearDown() throws Exception {
        rest.stop();
        fido.stop();
        VPCManagerTest.closeFido();
    }

    private void waitForSensor() throws InterruptedException {
        await(() -> ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback") != null);
    }

    /** The user lays a finger on the sensor once it listens. */
    private void touchSensor() throws InterruptedException {
        waitForSensor();
        sensor.authenticationSucceeds();
    }

    private static void enterPassword(TransKeyCtrlView keypad, String cipher) {
        Intent done = new Intent();
        done.putExtra("mTK_cipherData", cipher);
        done.putExtra("mTK_dataLength", 6);
        keypad.done(done);
    }

    private void registerFingerprint(Intent screenIntent) throws InterruptedException {
        ActivityController<PocSetIspFingerprintActivity> screen = Robolectric.buildActivity(PocSetIspFingerprintActivity.class, screenIntent).setup();
        touchSensor();
        await(screen.get()::isFinishing);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Opens the merchant's payment, picks the card and taps the fingerprint button. */
    private PaymentActivity payWithFingerprint() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("obvivik://pay?payFrom=web&TID=T1"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, launch).create().start().resume().get();
        await(() -> shown(payment) instanceof PaymentInfoFragment);
        payment.getPaymentProc().processCertData(card);
        await(() -> transaction.has("vcSerial") && !ShadowDialog.getLatestDialog().isShowing());
        tapFingerprint(payment);
        return payment;
    }

    private static void tapFingerprint(PaymentActivity payment) {
        PocFragmentInAppPaymentInfoBinding info = ReflectionHelpers.getField(shown(payment), "binding");
        info.pinFidoLayout.getRoot().performClick();
    }

    private static String popupText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_text)).getText().toString();
    }

    private static void pressPopupButton() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(PaymentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void cardFingerprintSetUpThenPaysWithTheFingerprint() throws Exception {
        // the card list offers fingerprint registration for the card; the ISP password comes first
        PocIspPayAuthActivity list = Robolectric.buildActivity(PocIspPayAuthActivity.class).setup().get();
        RecyclerView cards = ((PocIspPayAuthBinding) ReflectionHelpers.getField(list, "binding")).recyclerView;
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_card_action).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // not laid out: a keypad field with a height draws its cursor, whose image has a hidden name
        PocISPPasswordAuthActivity password = Robolectric.buildActivity(PocISPPasswordAuthActivity.class, next).create().start().resume().get();
        enterPassword(PocISPPasswordAuthActivity.getTransKeyCtrlView(password), "PW-CIPHER");
        await(password::isFinishing);
        next = shadowOf(password).getNextStartedActivity();
        assertEquals(PocSetIspFingerprintActivity.class.getName(), next.getComponent().getClassName());

        // the fingerprint screen registers a FIDO key for the card at the RP server
        registerFingerprint(next);
        assertEquals(1, fido.getRegistrations().size());
        assertTrue(FIDOCertManager.getInstance(list).isRegistered("VC1", "2216#0002"));

        // a merchant payment: the chosen card is checked, then the fingerprint authorises it
        PaymentActivity payment = payWithFingerprint();
        touchSensor();
        await(() -> shown(payment) instanceof PaymentCompleteFragment);

        assertTrue(shown(payment) instanceof PaymentCompleteFragment);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertEquals("0000", shadowOf(payment).getResultIntent().getStringExtra("INTENT_EXTRA_RESULT_CODE"));
        assertEquals(1, fido.getRegistrations().get(0).signCounter);
        // the money card's check took the verified assertion and approved the payment
        assertEquals("APPROVED", transaction.get("status").getAsString());
        assertEquals(transaction.get("approvalNo").getAsString(), shadowOf(payment).getResultIntent().getStringExtra("INTENT_EXTRA_APPROVAL_NO"));
    }

    @Test
    public void loginFingerprintIsSetUpAfterTheTermsAndTheAppPassword() throws Exception {
        ActivityController<PocSetFingerprintActivity> controller = Robolectric.buildActivity(PocSetFingerprintActivity.class).setup();
        PocSetFingerprintActivity setting = controller.get();
        PocSetFingerprintBinding screen = ReflectionHelpers.getField(setting, "binding");
        assertFalse(screen.fingerprintCheck.isChecked());

        // first the biometric terms, then the app password
        screen.toggleButton.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment terms = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("BioTermsAgreeDialog");
        terms.requireView().findViewById(R.id.btn_agree).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(setting).getNextStartedActivity();
        PocPasswordAuthActivity password = Robolectric.buildActivity(PocPasswordAuthActivity.class, next).create().start().resume().get();
        Lazy<TransKeyCtrlView> keypad = ReflectionHelpers.getField(password, "transKeyView$delegate");
        enterPassword(keypad.getValue(), "LOGIN-CIPHER");
        await(password::isFinishing);

        // the password check hands back to the setting screen, which registers the fingerprint
        touchSensor();
        await(screen.fingerprintCheck::isChecked);
        assertTrue(screen.fingerprintCheck.isChecked());
        assertTrue(FIDOManager.getInstance().isRegistered("M1"));
        assertEquals(1, fido.getRegistrations().size());
        controller.pause().stop().destroy();
    }

    @Test
    public void threeWrongFingersLockAndResetTheCardsFingerprint() throws Exception {
        registerFingerprint(new Intent(RuntimeEnvironment.getApplication(), PocSetIspFingerprintActivity.class).putExtra("EXTRA_VC_SERIAL", "VC1"));
        PaymentActivity payment = payWithFingerprint();
        for (int attempt = 1; attempt <= 3; attempt++) {
            waitForSensor();
            sensor.authenticationFails();
            ShadowLooper.idleMainLooper();
            assertTrue(popupText(), popupText().contains(attempt < 3 ? "(" + attempt + "/3)" : FIDOInfo.lockMsg[0]));
            pressPopupButton();
        }

        // the lock cancels the authorisation and resets the card's fingerprint on the device and at the RP server
        await(() -> popupText().equals(payment.getString(R.string.payment_fido_fail)));
        assertEquals(payment.getString(R.string.payment_fido_fail), popupText());
        assertFalse(FIDOCertManager.getInstance(payment).isRegistered("VC1", "2216#0002"));
        await(() -> fido.getRegistrations().isEmpty());
        assertTrue(fido.getRegistrations().isEmpty());
        assertFalse(transaction.has("status"));

        // a later fingerprint payment is refused by the RP server
        pressPopupButton();
        await(() -> shown(payment) instanceof PaymentInfoFragment);
        payment.getPaymentProc().processCertData(card);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tapFingerprint(payment);
        await(() -> ShadowDialog.getLatestDialog().isShowing() && popupText().equals(payment.getString(R.string.payment_fido_fail)));
        assertEquals(payment.getString(R.string.payment_fido_fail), popupText());
        assertFalse(transaction.has("status"));
    }
}
