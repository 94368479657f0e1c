/*
 * Signature-capture screen. It reads user text, a brand code, a mode and theme values from its
 * arguments, then shows a drawing view, which is prefilled with a stored image kept as hex in
 * PrefsHelper for the settings modes. On OK it asks the view to capture. The handler and Trance
 * callback are built with this fragment, and the static accessors expose its private fields and
 * helpers to other classes. registerSign starts a Trance session with a parameter string made from
 * the phone number, encoded text, device id and a mode-dependent type code. The mode also decides
 * which host activity the back button returns to.
 */
package app.ObviVik;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.MispAndroid320.newly.hce.HceSignView;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.ObviVik.newly.view.MispDialog2;

public class HceSignFragment extends MispFragment implements View.OnClickListener
{
    private HceSignView signView;
    private PrefsHelper signStorage;
    /**
     * Result of the latest downscaleBitmap pass; every recursive pass overwrites it.
     */
    private Bitmap previewBitmap;
    private final int maxRetries;
    /**
     * Upper bound, in bytes, for the PNG encoding of previewBitmap. downscaleBitmap keeps raising
     * the sample size until the image fits.
     */
    private final int maxByteSize;
    private String brandCode;
    private String brandName;
    /**
     * Target longest side, in pixels, used to derive the first sample size in downscaleBitmap.
     */
    private final int thumbSize;
    /**
     * Stays -1 until onCreate reads it from the arguments. It selects the back target, the request
     * type code and whether a stored signature is shown.
     */
    private int signMode;
    private String userText;
    private Trance.TranceCallback tranceCallback;
    private Handler signHandler;

    /**
     * MODE_ISSUE casts the host to IspIssueActivity, MODE_MAIN to MainMenuActivity, and
     * MODE_SETTING and MODE_DEFAULT to HceSettingActivity, so the mode must match the hosting
     * activity.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SETTING = 1;
    public static final int MODE_ISSUE = 2;
    public static final int MODE_MAIN = 3;

    public HceSignFragment()
    {
        super();
        thumbSize = 200;
        maxRetries = 5;
        maxByteSize = 1024;
        brandCode = "";
        signMode = -1;
        userText = "";
        // Both collaborators receive this fragment, so they can reach back into it through the
        // static accessors.
        tranceCallback = new SignResultCallback(this);
        signHandler = new CaptureImageHandler(this);
    }

    /**
     * The static bridges below only forward to private members and add no logic of their own.
     */
    public static void callRegisterSign(HceSignFragment fragment)
    {
        fragment.registerSign();
    }

    public static int getSignMode(HceSignFragment fragment)
    {
        return fragment.signMode;
    }

    public static Bitmap getPreviewBitmap(HceSignFragment fragment)
    {
        return fragment.previewBitmap;
    }

    public static Bitmap callDownscaleBitmap(HceSignFragment fragment, int sampleSize, Bitmap original)
    {
        return fragment.downscaleBitmap(sampleSize, original);
    }

    public static String getBrandName(HceSignFragment fragment)
    {
        return fragment.brandName;
    }

    public static String callToHex(HceSignFragment fragment, byte[] buf)
    {
        return fragment.toHex(buf);
    }

    public static PrefsHelper getSignStorage(HceSignFragment fragment)
    {
        return fragment.signStorage;
    }

    public static HceSignView getSignView(HceSignFragment fragment)
    {
        return fragment.signView;
    }

    public static void callShowResignWarning(HceSignFragment fragment)
    {
        fragment.showResignWarning();
    }

    public static void callShowDialog(HceSignFragment fragment, String title, String message)
    {
        fragment.showDialog(title, message);
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments the constructor defaults remain: empty text and brand code, and
        // signMode -1, which matches no MODE_ check.
        Bundle args = getArguments();
        if (args != null)
        {
            userText = args.getString(StringTriple.decode(""));
            brandCode = args.getString(RaonHttpClient.descrambleText(""));
            signMode = args.getInt(StringTriple.decode(""));
            setThemeInfo(args.getString(RaonHttpClient.descrambleText("")), args.getString(StringTriple.decode("")));
        }

        // onCreateView reads the stored signature from this helper, so it must be created here,
        // before the view is built.
        signStorage = new PrefsHelper(getActivity());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.hce_register_sign, container, false);

        rootView.findViewById(R.id.btn_resign).setOnClickListener(this);

        TextView tvSign = (TextView) rootView.findViewById(R.id.tv_sign);
        Button btnOk = (Button) rootView.findViewById(R.id.btn_ok);
        RelativeLayout rlSign = (RelativeLayout) rootView.findViewById(R.id.rl_sign);

        rootView.findViewById(R.id.btn_resign).setOnClickListener(this);

        signView = (HceSignView) rootView.findViewById(R.id.hceSignView);
        signView.setHandler(signHandler);
        btnOk.setSelected(true);
        btnOk.setOnClickListener(this);
        styleButton(btnOk);

        String title = getString(R.string.hce_reg_sign_title);
        brandName = getString(R.string.hce_brand_bcpay);
        // brandName defaults to one brand string and switches to the other only when brandCode
        // equals the decoded code. The chosen name feeds the hint text, the title and
        // getBrandName.
        if (StringTriple.decode("").equals(brandCode))
        {
            brandName = getString(R.string.hce_brand_redpay);
        }
        String signText1 = getString(R.string.hce_reg_sign_text1, brandName);
        tvSign.setText(signText1);
        // The title is brandName, then a decoded string, then the sign title. This fragment is
        // passed as the listener for the title buttons, which is how btn_left reaches onClick.
        setTitleWithButtons(rootView, new StringBuilder().insert(0, brandName).append(RaonHttpClient.descrambleText("")).append(title).toString(), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(rootView);
        if ((signMode == MODE_SETTING) || (signMode == MODE_DEFAULT))
        {
            // Show the previously stored signature (hex-encoded image) if there is one
            String encodedSign = signStorage.getSessionId();
            if (!CommonUtil2.isBlank(encodedSign))
            {
                try
                {
                    // A non-hex pair throws NumberFormatException, which is only logged, so the
                    // view shows no old image. Bytes that do not form an image make
                    // decodeByteArray return null instead.
                    byte[] signBytes = hexToBytes(encodedSign);
                    Bitmap signBitmap = BitmapFactory.decodeByteArray(signBytes, 0, signBytes.length);
                    signView.setOldSignBitmap(signBitmap);
                }
                catch (Exception e)
                {
                    CommonUtil2.logException(e);
                }
            }
        }

        return rootView;
    }

    public void onResume()
    {
        super.onResume();
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onClick(View v)
    {
        CommonUtil2.disableClickTemporarily(v);
        switch (v.getId())
        {
            case R.id.btn_ok:
            {
                // OK proceeds if the user has drawn or an older signature is shown, so a stored
                // image can be resubmitted untouched. Otherwise a decoded message is toasted.
                if ((signView.isTouched()) || (signView.getOldSignBitmap() != null))
                {
                    signView.requestCapture();
                }
                else
                {
                    Toast.makeText(getActivity(), StringTriple.decode(""), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_left:
            {
                // Each mode returns to its own host, and a cast throws ClassCastException if the
                // fragment sits in another activity. MODE_MAIN also calls setActive(false) on the
                // storage before going home.
                if (signMode == MODE_ISSUE)
                {
                    ((IspIssueActivity) getActivity()).showFinishMessage();
                }
                else if (signMode == MODE_MAIN)
                {
                    signStorage.setActive(false);
                    ((MainMenuActivity) getActivity()).switchToHome(false);
                }
                else if ((signMode == MODE_SETTING) || (signMode == MODE_DEFAULT))
                {
                    ((HceSettingActivity) getActivity()).showFragment(41, null);
                }

                // The drawing is cleared after navigating, for every mode including -1.
                signView.clearSignature();
                break;
            }
            case R.id.btn_resign:
            {
                signView.clearSignature();
                break;
            }
        }
    }

    private void showResignWarning()
    {
        final MispDialog2 dialog = new MispDialog2(getActivity(), getActivity().getString(R.string.alert_title_warn), getActivity().getString(R.string.hce_reg_sign_dialog_warn), getThemeName(), getVariantName());
        // The listener receives both this fragment and the dialog it serves.
        dialog.setClickListener(new DialogButtonListener6(this, dialog));
        dialog.show();
    }

    private void showDialog(String title, String message)
    {
        MispDialog2 dialog = new MispDialog2(getActivity(), title, message, getThemeName(), getVariantName());
        dialog.show();
    }

    /**
     * Reached through callRegisterSign; it only delegates to requestSign.
     */
    private void registerSign()
    {
        requestSign();
    }

    private void requestSign()
    {
        String url = StringTriple.decode("");
        // useTestServer is a static flag on MispAndroid320 that swaps in a second decoded URL.
        if (MispAndroid320.useTestServer)
        {
            url = RaonHttpClient.descrambleText("");
        }

        // tranceCallback is registered on the shared Trance instance before startSession, so it is
        // in place when the session begins.
        Trance.getInstance().setCallback(tranceCallback);
        Trance.getInstance().startSession(getActivity(), url, buildRequestParams(), 1301, 0, false);
    }

    private String buildRequestParams()
    {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(StringTriple.decode(""));
        // If getDeviceId returns null, StringBuilder.append writes the text null into the
        // parameters.
        String deviceId = telephonyManager.getDeviceId();

        String encodedText = userText;
        // If the charset name is rejected, the exception is logged and userText is sent unencoded.
        try
        {
            encodedText = (URLEncoder.encode(userText, RaonHttpClient.descrambleText("")));
        }
        catch (UnsupportedEncodingException e)
        {
            CommonUtil2.logException(e);
        }

        String typeCode = "";
        // MODE_ISSUE picks one of two codes depending on whether the issue type is 0. MODE_MAIN
        // and the settings modes each have their own code, and any other value, including -1,
        // falls to the last branch.
        if (signMode == MODE_ISSUE)
        {
            typeCode = (((IspIssueActivity) getActivity()).getIssueProc().getIssueType() == 0) ? StringTriple.decode("") : RaonHttpClient.descrambleText("");
        }
        else if (signMode == MODE_MAIN)
        {
            typeCode = StringTriple.decode("");
        }
        else if ((signMode == MODE_SETTING) || (signMode == MODE_DEFAULT))
        {
            typeCode = RaonHttpClient.descrambleText("");
        }
        else
        {
            typeCode = StringTriple.decode("");
        }

        // Parameters are concatenated in a fixed order: the trimmed padded phone number, the
        // encoded text, the device id and the type code, each preceded by its own decoded string.
        StringBuilder params = new StringBuilder();
        params.append("");
        params.append(RaonHttpClient.descrambleText(""));
        params.append(AppInfo.getInstance().getPhoneNumberPadded(getActivity()).trim());
        params.append(StringTriple.decode(""));
        params.append(encodedText);
        params.append(RaonHttpClient.descrambleText(""));
        params.append(deviceId);
        params.append(StringTriple.decode(""));
        params.append(typeCode);

        String requestParams = params.toString();

        // The complete string, including phone number and device id, is passed to printDebug.
        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), requestParams);

        return requestParams;
    }

    private Bitmap downscaleBitmap(int sampleSize, Bitmap original)
    {
        int width = original.getWidth();
        int height = original.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();

        int computedSample = 0;

        // A sampleSize of 0 means the sample size is derived here. Images under 40000 pixels, for
        // example 180x180, keep the default inSampleSize of 0, which the decoder treats as 1.
        if (sampleSize == 0)
        {
            if (width * height >= 40000)
            {
                // Example: for 800x600, 200/800 = 0.25, log(0.25)/log(0.5) = 2, so the sample is
                // 2^2 = 4 and decoding yields 200x150.
                int exponent = (int) Math.round(Math.log(thumbSize / (double) Math.max(width, height)) / Math.log(0.5));
                computedSample = (int) Math.pow(2, exponent);
                options.inSampleSize = computedSample;
            }
        }
        else
        {
            options.inSampleSize = sampleSize;
        }

        options.inPurgeable = true;
        options.inDither = true;
        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
        // The source is re-encoded as PNG so that decodeByteArray can apply the sampling options.
        original.compress(Bitmap.CompressFormat.PNG, 100, byteArrayStream);
        byte[] byteArray = byteArrayStream.toByteArray();
        previewBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

        // Retry with a larger sample size until the PNG fits within maxByteSize
        if (pngByteSize(previewBitmap) > maxByteSize)
        {
            if (sampleSize == 0)
            {
                // Example: after a derived sample of 4 the retry uses 5, and later passes add 1
                // each time. After a derived 0 the retry uses 1.
                sampleSize = computedSample + 1;
            }
            else
            {
                sampleSize++;
            }

            // The recursive result is discarded. This works because each pass assigns
            // previewBitmap, so the outer return sees the deepest pass's bitmap.
            downscaleBitmap(sampleSize, original);
        }

        return previewBitmap;
    }

    /**
     * Measures size by lossless PNG encoding; the quality value 100 has no effect for PNG.
     */
    private int pngByteSize(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return stream.size();
    }

    /**
     * Reads two hex digits per byte, so "0aff" yields {10, -1}. Null or empty input returns null,
     * and a trailing odd digit is dropped because the length is halved with integer division.
     */
    private byte[] hexToBytes(String s)
    {
        byte[] buf = null;

        if ((s != null) && (s.length() != 0))
        {
            buf = new byte[s.length() / 2];

            int i = 0;
            for (int j = 0; i < buf.length; i++)
            {
                buf[j] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
                j++;
            }
        }

        return buf;
    }

    /**
     * Each byte is masked to 0..255, prefixed with a decoded string and cut to its last two
     * characters. A single-digit value such as 0x0a therefore takes its leading character from
     * that prefix. Null or empty input returns null rather than an empty string.
     */
    private String toHex(byte[] buf)
    {
        String str = null;
        if ((buf != null) && (buf.length != 0))
        {
            StringBuffer hex = new StringBuffer(buf.length * 2);
            int i = 0;
            for (int j = 0; i < buf.length; i++)
            {
                String digiStr = RaonHttpClient.descrambleText("") + Integer.toHexString(0xFF & buf[j]);
                hex.append(digiStr.substring(digiStr.length() - 2));
                j++;
            }

            str = hex.toString();
        }

        return str;
    }
}
