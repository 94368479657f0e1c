package mvvm.poc.payment.offline;

import static kvp.jjy.MispAndroid320.Looping.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.PhoneMember;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo;

import unnamed.CardInfoHelper;
import unnamed.OfflinePaymentViewModel;
import unnamed.PasswordCheckViewModel;
import unnamed.QrUnionCpmFragment;
import unnamed.SlideViewModel;

/** The UnionPay customer-presented QR (CPM) on the REST stand-in: shown, sent to the watch, refreshed, expired. */
@RunWith(RobolectricTestRunner.class)
public class UnionPaymentOfflineActivityTest {

    private RestServer server;
    private Application app;
    private final DataMap[] watchGot = new DataMap[1];

    @Before
    public void setUp() throws Exception {
        server = PhoneMember.register("PW-CIPHER");
        app = RuntimeEnvironment.getApplication();
        // the member has registered the CPM sign
        new CpmPreferInfo().setSignData("-1");
        new CpmPreferInfo().setSignRegistered(true);
        // what the phone answers the watch ("/image")
        Wearable.getDataClient(app).addListener(events -> {
            for (DataEvent event : events) {
                if ("/image".equals(event.getDataItem().getUri().getPath())) watchGot[0] = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The watch asks the phone for its QR, as the watch screen does. */
    private DataMap askFromWatch() {
        PutDataMapRequest ask = PutDataMapRequest.create("/change");
        ask.getDataMap().putLong("time", System.nanoTime());
        Wearable.getDataClient(app).putDataItem(ask.asPutDataRequest());
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        return watchGot[0];
    }

    /** A UnionPay card, as the card list hands it on. */
    private static IspCertData unionCard() {
        IspCertData card = new IspCertData("VC1", "은련카드", "", null);
        card.setCardCode("0100");
        return card;
    }

    /** The customer-presented QR payment of that card, as the payment menu opens it. */
    private Intent cpmLaunch(IspCertData card) {
        return new Intent(app, UnionPaymentOfflineActivity.class)
                .putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", new IspCertData().toBundle(card))
                .putExtra("INTENT_EXTRA_MPM_CARD_INFO", new CardInfoHelper().getCardInfoMap(card))
                .putExtra("INTENT_EXTRA_ISCPM", true)
                .putExtra("INTENT_EXTRA_ISQRSCARN", false);
    }

    @Test
    public void customerQrIsShownSentToTheWatchRefreshedAndExpires() throws Exception {
        IspCertData card = unionCard();
        Intent launch = cpmLaunch(card);
        try (ActivityController<UnionPaymentOfflineActivity> controller = Robolectric.buildActivity(UnionPaymentOfflineActivity.class, launch).create().start().resume()) {
            UnionPaymentOfflineActivity activity = controller.get();
            // The payment password dialog's keypad draws its cursor from an image whose resource type is a hidden
            // string and can't be shown: the test asks for the payment code with the keypad's cipher and reports the
            // check as the dialog does.
            OfflinePaymentViewModel payment = activity.getUnionPaymentViewModel();
            payment.requestCpmAuthCode(card, "PW-CIPHER");
            await(() -> payment.getAuthCode().getValue() != null);
            Bundle checked = new Bundle();
            checked.putBoolean("isSuccess", true);
            checked.putString("qrData", payment.getAuthCode().getValue().getUserAuthCode());
            new ViewModelProvider(activity).get(PasswordCheckViewModel.class).getCheckPasswordBundle().setValue(checked);
            await(() -> activity.getSupportFragmentManager().findFragmentByTag("QrUnionCpmFragment") != null);

            QrUnionCpmFragment qr = (QrUnionCpmFragment) activity.getSupportFragmentManager().findFragmentByTag("QrUnionCpmFragment");
            PocFragmentQrCpmUnionPaymentBinding screen = androidx.databinding.DataBindingUtil.getBinding(qr.requireView());
            String first = screen.getBarcodeText();
            assertEquals(payment.getAuthCode().getValue().getUserAuthCode().substring(0, 4), first.substring(0, 4));
            assertNotNull(screen.qrCodeImage.getDrawable());
            assertNotNull(askFromWatch().getAsset("qr"));

            screen.refreshButton.performClick();
            await(() -> !first.equals(screen.getBarcodeText()));
            assertNotEquals(first, screen.getBarcodeText());

            // the code is valid for 180 seconds: then the screen asks for a refresh and the watch shows no QR
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
            assertEquals(View.VISIBLE, screen.timeoutLayout.getVisibility());
            DataMap expired = askFromWatch();
            assertNull(expired.getAsset("qr"));
            assertNotNull(expired.getString("message"));
        }
    }

    @Test
    public void aFailedPasswordCheckKeepsTheQrHidden() throws Exception {
        Intent launch = cpmLaunch(unionCard());
        try (ActivityController<UnionPaymentOfflineActivity> controller = Robolectric.buildActivity(UnionPaymentOfflineActivity.class, launch).create().start().resume()) {
            UnionPaymentOfflineActivity activity = controller.get();
            // the password dialog reports a wrong password, then the card sheet sends the card again
            Bundle failed = new Bundle();
            failed.putBoolean("isSuccess", false);
            new ViewModelProvider(activity).get(PasswordCheckViewModel.class).getCheckPasswordBundle().setValue(failed);
            new ViewModelProvider(activity).get(SlideViewModel.class).getCardIntent().setValue(launch);
            ShadowLooper.idleMainLooper();

            assertNull(activity.getSupportFragmentManager().findFragmentByTag("QrUnionCpmFragment"));
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AuthCPMPasswordFragment"));
        }
    }
}
