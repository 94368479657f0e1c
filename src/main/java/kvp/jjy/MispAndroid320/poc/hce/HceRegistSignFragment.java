/*
 * Captures a handwritten signature for a card, shrinks it until its PNG encoding is at most 980
 * bytes, saves it as hex through HcePreferInfo, then either starts automatic HCE registration or
 * returns to card management. onCreate reads the arguments bundle into card data and the call
 * mode, and onCreateView wires the buttons and passes the shared handler to the signature view.
 * The view posts messages to that handler: 0x02 and 0x03 toggle the OK button. After OK calls
 * requestCapture, 0x01 carries the captured image into scaling, encoding and finishRegistration.
 * When callProcess is 6, the outcome arrives later through HceAutoRegistrationCallback.
 */
package kvp.jjy.MispAndroid320.poc.hce;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.cpm.CpmPreferInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import unnamed.AlertDialogBuilder;
import unnamed.Analytics;
import unnamed.AppLogger;
import kvp.jjy.MispAndroid320.newly.hce.HceSignView;
import kvp.jjy.MispAndroid320.poc.callback.HceAutoCallback;
import unnamed.NfcCompleteDialog;

public class HceRegistSignFragment extends PocFragment implements View.OnClickListener {
    /**
     * Stays -1 when no arguments were given; the value 6 selects automatic registration in
     * finishRegistration and also skips loading a previously saved signature.
     */
    private int callProcess = -1;
    Button okButton;
    HceSignView signView;
    Bitmap decodedBitmap;
    /**
     * Longest side, in pixels, that the first sample size in scaleBitmap aims for; images with
     * fewer than 200*200 pixels skip that first shrink.
     */
    private static final int targetSize = 200;
    /**
     * Byte limit for the PNG encoding of the scaled signature; scaleBitmap keeps retrying with
     * larger sample sizes until getPngSize is no larger.
     */
    private static final int maxPngSize = (990-10);
    CpmPreferInfo cpmPreferInfo;
    HcePreferInfo hcePreferInfo;
    private IspCertData ispCertData = null;
    /**
     * Set only after a saved signature was decoded and shown; it makes finishRegistration show the
     * change message instead of the first-registration message.
     */
    private boolean hasOldSign = false;
    int payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info("DEFAULT","onCreate()");
        Bundle args = getArguments();
        if ( args != null ) {
            String vcSerial = args.getString("VCSERIAL");
            payType = args.getInt("PAYTYPE");
            callProcess = args.getInt("CALL_PROCESS");
            int certType = args.getInt("certType");
            // certType 2 builds the card data directly from the name and image strings in the
            // bundle; any other type looks the serial up in IspCertManager, and an empty or
            // unknown serial leaves ispCertData null.
            if ( certType == 2 ) {
                String name = args.getString("CARDNAME");
                String cardImg = args.getString("CARDIMG");
                String cardImgUrl = args.getString("CARDIMG_URL");
                Bitmap b = Utilities.Companion.stringToBitmap(cardImg);
                ispCertData = new IspCertData(vcSerial, name, cardImgUrl, b);
                String cardName = ispCertData.getCardName();
                String cardBin = ispCertData.getCardBin();
                setCardInfo(cardName, cardBin);
            } else {
                if ( !Utilities.Companion.isEmpty(vcSerial) ) {
                    ispCertData = IspCertManager.INSTANCE.getCertData(vcSerial);
                    if (ispCertData != null) {
                        String cardName = ispCertData.getCardName();
                        String cardBin = ispCertData.getCardBin();
                        setCardInfo(cardName, cardBin);
                    }
                }
            }
            AppLogger.debug("DEFAULT", "HceRegistSignFragment serial: " + vcSerial);
            AppLogger.debug("DEFAULT", "HceRegistSignFragment callProc: " + callProcess);
            AppLogger.debug("DEFAULT", "HceRegistSignFragment payType: " + payType);
            AppLogger.debug("DEFAULT", "HceRegistSignFragment certType: " + certType);
        }
        // Created on every onCreate, with or without arguments, because onCreateView and the
        // handler both read hcePreferInfo.
        cpmPreferInfo = new CpmPreferInfo();
        hcePreferInfo = new HcePreferInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.poc_hce_register_sign, container, false);
        okButton = rootView.findViewById(R.id.btn_ok);
        rootView.findViewById(R.id.ib_back).setOnClickListener(this);
        rootView.findViewById(R.id.ib_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_resign).setOnClickListener(this);
        signView = rootView.findViewById(R.id.hceSignView);
        signView.setHandler(handler);

        // OK stays disabled until the signature view posts message 0x02.
        okButton.setEnabled(false);
        okButton.setOnClickListener(this);
        // Outside automatic registration, a previously saved hex signature is decoded to a bitmap
        // and shown as the old signature; a malformed hex string throws from Integer.parseInt and
        // is only logged, leaving hasOldSign false.
        if ( callProcess != 6 ) {
            String signHexData = hcePreferInfo.getSignOriginalData();
            if ( !Utilities.Companion.isEmpty(signHexData) ) {
                try {
                    byte[] signData = hexToBytes(signHexData);
                    Bitmap oldSignBitmap = BitmapFactory.decodeByteArray(signData, 0, signData.length);
                    signView.setOldSignBitmap(oldSignBitmap);
                    hasOldSign = true;
                } catch (Exception e) {
                    AppLogger.error("DEFAULT", "Exception", e);
                }
            }
        }
        Analytics.trackScreen("PBNA051502");
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Utilities.Companion.onViewClicked(v);
        switch ( v.getId() ) {
            case R.id.ib_back:
            case R.id.ib_close:
                // With fragments on the back stack the screen goes to card management, otherwise
                // the hosting activity is closed; the pad is cleared in both cases.
                if ( getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0 ) {
                    Utilities.Companion.replaceFragment(getActivity(), new HceCardManagementFragment(), null, "HceCardManagementFragment");
                } else {
                    getActivity().finish();
                }
                signView.clearSignature();
                okButton.setEnabled(false);
                break;
            case R.id.btn_resign:
                signView.clearSignature();
                okButton.setEnabled(false);
                break;
            case R.id.btn_ok:
                Analytics.trackEvent("서명입력완료", "PBNA051502");
                // An untouched pad is accepted only when an old signature is shown. The captured
                // image does not come back here; it arrives later as handler message 0x01.
                if ( !signView.isTouched() ) {
                    if ( signView.getOldSignBitmap() == null ) {
                        Toast.makeText(getActivity(), "서명을 해주세요.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                signView.requestCapture();
                break;
        }
    }

    // 사인 화면에서 ok 눌러서 사인 이미지 가져오기
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so each case can touch views. 0x01 means the signature view
            // has captured: the image is scaled, encoded as PNG, stored as lowercase hex, and
            // registration finishes. 0x02 and 0x03 enable and disable OK.
            switch ( msg.what ) {
                case 0x01:
                    Bitmap bitmap = signView.getSignedBitmap();
                    // scaleBitmap also leaves its result in the decodedBitmap field, which the
                    // following lines read.
                    decodedBitmap = scaleBitmap(0, bitmap);

                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                    byte[] signData = byteStream.toByteArray();
                    String signHexData = bytesToHex(signData);
                    hcePreferInfo.setSignHexData(signHexData);

                    AppLogger.debug("DEFAULT", "size: " + decodedBitmap.getWidth() + " X " + decodedBitmap.getHeight());
                    finishRegistration();
                    break;
                case 0x02:
                    okButton.setEnabled(true);
                    break;
                case 0x03:
                    okButton.setEnabled(false);
                    break;
            }
        }
    };

    /**
     * For callProcess 6 the callback is installed on the HceAutoProc singleton before start, so
     * the outcome reaches HceAutoRegistrationCallback. Pay type 1 shows a progress dialog that the
     * callback later hides. Any other mode goes straight to card management and shows a
     * registration or change message.
     */
    private void finishRegistration() {
        if ( callProcess == 6 ){
            hcePreferInfo.setAlertPaytypeChange(payType);

            HceAutoRegistrationCallback hceAutoCallback = new HceAutoRegistrationCallback(this);

            if ( payType == 1 ) {
                PocProgressDialog.showProgressWithCodes(getActivity(), getIssuerCode(), getCardCode());
            } else {
                PocProgressDialog.hideProgress();
            }
            HceAutoProc.getInstance().setCallback(hceAutoCallback);
            HceAutoProc.getInstance().start(getActivity(), ispCertData, callProcess);
        } else {
            Utilities.Companion.replaceFragment(getActivity(), new HceCardManagementFragment(), null, "HceCardManagementFragment");

            if ( hasOldSign ) {
                new AlertDialogBuilder().setMessage(getString(R.string.offlinepay_popup_sign_change_title))
                        .show(requireActivity());
            } else {
                new AlertDialogBuilder().setMessage(getString(R.string.offlinepay_popup_sign_reg_title))
                        .show(requireActivity());
            }
        }
    }

    // bitmap scale
    private Bitmap scaleBitmap(int scale, Bitmap originalBitmap) {
        int bitmapVsize = originalBitmap.getHeight();
        int bitmapHsize = originalBitmap.getWidth();

        BitmapFactory.Options options = new BitmapFactory.Options();
        if (scale == 0) {
                if ( (bitmapHsize * bitmapVsize) >= (int) (targetSize*targetSize) ) {
                    // Picks the power of two nearest to the longest side / 200 on a log scale.
                    // Example: 800 x 400 gives 200/800 = 0.25 and log(0.25)/log(0.5) = 2, so scale
                    // 4 decodes 200 x 100. With 250 x 200, round(0.32) = 0, so scale 1 keeps the
                    // size. Below 40000 pixels inSampleSize stays 0, which BitmapFactory treats as
                    // 1.
                    scale = (int) Math.pow(2d, (int) Math.round(Math.log(targetSize / (double) Math.max(bitmapVsize, bitmapHsize)) / Math.log(0.5)));
                    options.inSampleSize = scale;
                }
        } else {
            options.inSampleSize = scale;
        }

        options.inPurgeable = true;
        options.inDither = true;
        // The bitmap is round-tripped through PNG bytes because inSampleSize only takes effect
        // while decoding.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        byte[] bitmapBytes = byteStream.toByteArray();
        decodedBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, options);
        // If the PNG is too large, the bitmap is decoded again with a sample size one higher.
        // BitmapFactory rounds non-power-of-two sizes down, so a retry may decode at the same size
        // before the next power of two shrinks it. The recursive return value is dropped, but the
        // deepest call leaves its bitmap in decodedBitmap, which the return below reads.
        if ( getPngSize(decodedBitmap) > maxPngSize ) {
            if ( scale == 0 ) {
                scale++;
            } else {
                scale++;
            }
            scaleBitmap(scale, originalBitmap);
        }
        return decodedBitmap;
    }

    /**
     * Returns the byte count of a full PNG encoding; PNG is lossless, so the quality value 100 has
     * no effect.
     */
    private int getPngSize(Bitmap createdBitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        createdBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.size();
    }

    /**
     * Null or empty input gives null. Each pair of characters is parsed as base 16, so "0aff"
     * becomes {0x0a, -1}. An odd trailing character is dropped, and a non-hex pair throws
     * NumberFormatException.
     */
    private byte[] hexToBytes(String hex) {
        if ((hex == null) || (hex.length() == 0)) {
            return null;
        }

        byte[] byteArray = new byte[hex.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) Integer.parseInt(hex.substring(2 * i, (2 * i) + 2), 16);
        }

        return byteArray;
    } // end of hexToBytes

    /**
     * Null or empty input gives null. Each byte is masked to 0..255, prefixed with "0" and cut to
     * its last two characters. For example, 0x0a gives "a", padded to "0a"; -1 gives "ff", padded
     * to "0ff" and cut to "ff". Output is lowercase and twice the input length.
     */
    private String bytesToHex(byte[] byteArray) {
        if ((byteArray == null) || (byteArray.length == 0)) {
            return null;
        }

        final StringBuffer strBuf = new StringBuffer(2 * byteArray.length);
        for (int i = 0; i < byteArray.length; i++) {
            String temp = "0" + Integer.toHexString(0xFF & byteArray[i]);
            strBuf.append(temp.substring(temp.length() - 2));
        }

        return strBuf.toString();
    } // bytesToHex

    /**
     * Holds the fragment strongly and reads its payType and hcePreferInfo when HceAutoProc reports
     * back.
     */
    public static class HceAutoRegistrationCallback implements HceAutoCallback {
        public final HceRegistSignFragment fragment;

        public HceAutoRegistrationCallback(HceRegistSignFragment registSignFragment) {
            fragment = registSignFragment;
        }

        @Override
        public void onFinish(boolean isSuccess) {
            AppLogger.debug("DEFAULT", "hceAutoCallback onFinish result: " + isSuccess);
            // On success, pay type 1 gets the NFC completion dialog and other types get a
            // PIN-selection message. On failure, the signature hex stored by the handler is reset
            // to an empty string. The progress dialog is hidden in every case.
            if ( isSuccess ) {
                if ( fragment.payType == 1 ) {
                    NfcCompleteDialog nfcCompleteDialog = NfcCompleteDialog.newInstance();
                    nfcCompleteDialog.show(fragment.getActivity().getSupportFragmentManager(), "NfcCompleteDialog");
                } else {
                    new AlertDialogBuilder()
                            .setTitle(fragment.getString(R.string.offlinepay_popup_paytype_select_pin_title))
                            .setMessage(fragment.getString(R.string.offlinepay_popup_paytype_select_pin_msg))
                            .show(fragment.requireActivity());
                }
            } else {
                fragment.hcePreferInfo.setSignHexData("");
            }
            PocProgressDialog.hideProgress();
        }

        @Override
        public void onNfcSetting(boolean isNfcAvailable) {
            AppLogger.debug("DEFAULT", "hceAutoCallback onNfcSetting result: " + isNfcAvailable);
            PocProgressDialog.hideProgress();
        }
    }
}
