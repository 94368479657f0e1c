/*
 * Shows an authentication notice and reports back to the calling activity. onCreate reads the
 * notice type, result value, dialog texts, request data and three request parameters from the
 * launching intent, then posts the notice type to a handler as a message code. The handler's work
 * then flows back through the static accessors, the dialog's onConfirm callback and the Trance
 * onResult callback, each of which may post a new state code. The activity ends by returning the
 * stored result value with RESULT_OK. The static mode flags are shared by every instance and by
 * outside callers.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.view.MispDialog3;
import kvp.jjy.ObviVik.newly.view.MispProgress;

/**
 * Implements both callbacks itself, so it must be registered as the callback object before the
 * dialog or Trance can report results.
 */
public class TranceKBAuthNoticeActivity extends Activity implements Trance.TranceCallback, MispDialog3.AuthNoticeConfirmCallback {

    /**
     * State codes double as handler message codes, so each value must stay distinct.
     */
    public static final int STATE_SUCCESS = 1000;

    public static final int STATE_CONFIRMED = 1001;

    public static final int STATE_NOTICE = 2000;

    public static final int STATE_WEB_AUTH = 1002;

    public static final int STATE_OTHER = 3000;

    private static final long serialVersionUID = -2366650390195643786L;

    /**
     * Mode identifiers are only used with the static flag methods at the end of the class.
     */
    public static final int MODE_TWO = 200;

    public static final int MODE_ONE = 100;

    public static final String DEFAULT_VALUE = MispProgress.decode("");

    /**
     * Static flags stay set across activity instances until setModeActive clears them.
     */
    public static boolean modeOneActive = false;

    public static boolean modeTwoActive = false;

    private String resultValue;

    /**
     * Holds the current state code; onResult and onConfirm overwrite it before they post the next
     * message.
     */
    private int noticeType;

    /**
     * Filled in onCreate with three entries and passed back into buildRequestUrl.
     */
    private HashMap<String, String> requestParams;

    private String authTitle;

    private String authMessage;

    private MispDialog3 authDialog;

    private String authRequestData;

    private Context context;

    private PrefStore prefStore;

    public final String logTag = TranceKBAuthNoticeActivity.class.getSimpleName();

    public Handler handler;

    private final boolean enabled = false;

    private final int defaultMode = 0;

    /**
     * The handler is created at construction so it exists before onCreate posts the first message,
     * and it keeps a reference to this activity.
     */
    public TranceKBAuthNoticeActivity() {
        handler = new NoticeMessageHandler(this);
    }

    /**
     * These static accessors take the activity as an argument and give other classes access to
     * private fields and methods.
     */
    public static String getAuthTitle(TranceKBAuthNoticeActivity arg0){
        return arg0.authTitle;
    }

    public static Context getContext(TranceKBAuthNoticeActivity arg0){
        return arg0.context;
    }

    public static String getResultValue(TranceKBAuthNoticeActivity arg0){
        return arg0.resultValue;
    }

    public static String resolveStateMessage(TranceKBAuthNoticeActivity arg0, int arg1){
        return arg0.getStateMessage(arg1);
    }

    public static String buildRequestUrlFor(TranceKBAuthNoticeActivity arg0, int arg1, HashMap arg2){
        return arg0.buildRequestUrl(arg1, arg2);
    }

    public static HashMap getRequestParams(TranceKBAuthNoticeActivity arg0){
        return arg0.requestParams;
    }

    public static void callShowAuthDialog(TranceKBAuthNoticeActivity arg0, String arg1, String arg2){
        arg0.showAuthDialog(arg1, arg2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logError(logTag, MispProgress.decode(""));
        context = this;
        prefStore = new PrefStore(this, FDSThread.decodeXor(""));
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no state code.
        noticeType = intent.getIntExtra(MispProgress.decode(""), 0);
        resultValue = intent.getStringExtra(FDSThread.decodeXor(""));
        authTitle = intent.getStringExtra(MispProgress.decode(""));
        authMessage = intent.getStringExtra(FDSThread.decodeXor(""));
        requestParams = new HashMap<String, String>();
        authRequestData = intent.getStringExtra(MispProgress.decode(""));
        requestParams.put(FDSThread.decodeXor(""), intent.getStringExtra(MispProgress.decode("")));
        requestParams.put(FDSThread.decodeXor(""), intent.getStringExtra(MispProgress.decode("")));
        requestParams.put(FDSThread.decodeXor(""), intent.getStringExtra(MispProgress.decode("")));
        // The message is handled after onCreate returns, not during this call.
        handler.sendEmptyMessage(noticeType);
    }

    /**
     * Maps a state code to its text; STATE_SUCCESS and any unknown code fall to default and return
     * an empty string.
     */
    private String getStateMessage(int i) {
        String result = "";
        switch (i){
            case STATE_CONFIRMED:
                result = MispProgress.decode("");
                break;
            case STATE_NOTICE:
                result = FDSThread.decodeXor("");
                break;
            case STATE_WEB_AUTH:
                result = FDSThread.decodeXor("");
                break;
            case STATE_OTHER:
                result = MispProgress.decode("");
                break;
            default:
                break;
        }
        Logger2.logError(logTag, FDSThread.decodeXor("") + result);
        return result;
    }

    /**
     * Only a response for STATE_WEB_AUTH is parsed. Every other state skips straight to returning
     * the result and finishing.
     */
    @Override
    public void onResult(String result, int sizeOfData, int sizeOfPayloadData)
    {
        Logger2.logError(logTag, MispProgress.decode("") + result);
        Logger2.logError(logTag, FDSThread.decodeXor("") + sizeOfData);
        Logger2.logError(logTag, MispProgress.decode("") + sizeOfPayloadData);
        if(Trance.getInstance().isSpecialResult(result))
        {
            Logger2.logError(logTag, FDSThread.decodeXor(""));
        }
        if(noticeType == STATE_WEB_AUTH){
            String encodedResultData = "";
            // The response is decoded by the HTTP client first, then URL-decoded, so tempString
            // and encodedResultData hold the two stages.
            String tempString = Trance.getInstance().getHttpClient().decodeResponse(result.trim());
            try {
                // If URL-decoding throws, encodedResultData stays empty, so the split map below is
                // built from an empty string.
                encodedResultData = URLDecoder.decode(tempString, MispProgress.decode(""));
            } catch (Exception e) {
                Logger2.logError(logTag, FDSThread.decodeXor("") + e.toString());
            }
            Logger2.logError(logTag, MispProgress.decode("") + tempString);
            Logger2.logError(logTag, FDSThread.decodeXor("") + encodedResultData);
            // Splits the decoded text into key/value pairs using two separators and then reads the
            // result code from it.
            HashMap authResult = CommonUtil2.splitToMap(encodedResultData.trim(), MispProgress.decode(""), FDSThread.decodeXor(""));
            String rsAuthResultCd = (String) authResult.get(MispProgress.decode(""));
            Logger2.logError(logTag, FDSThread.decodeXor("") + rsAuthResultCd);
            // The comparison is case-insensitive on the response side, because the code is
            // upper-cased first.
            if(MispProgress.decode("").equals(rsAuthResultCd.toUpperCase())){
                MispSetup_Push.KEY_12 = FDSThread.decodeXor("");
                noticeType = STATE_SUCCESS;
                handler.sendEmptyMessage(STATE_SUCCESS);
                // On a match the activity stays open and posts STATE_SUCCESS instead of finishing.
                return;
            }else{
                MispSetup_Push.KEY_12 = MispProgress.decode("");
            }

        }
        // Reached for every state except a matching web-auth result; the caller receives
        // resultValue unchanged.
        Intent returnedIntent = new Intent();
        returnedIntent.putExtra(FDSThread.decodeXor(""), resultValue);
        setResult(RESULT_OK, returnedIntent);
        finish();
    }

    private void showAuthDialog(String title, String msg)
    {
        // The dialog gets both the per-call title and message and the texts read from the intent.
        authDialog = new MispDialog3(context, title, msg, authTitle, authMessage);
        authDialog.setCallback(this);
        authDialog.show();
    }

    /**
     * Either answer posts STATE_CONFIRMED; only a confirmation also writes to the preference
     * store.
     */
    @Override
    public void onConfirm(boolean isConfirmed)
    {
        Logger2.logError(logTag, FDSThread.decodeXor("") + isConfirmed);
        if (isConfirmed) {
            MispSetup_Push.KEY_13 = MispProgress.decode("");
            prefStore.putString(FDSThread.decodeXor(""), MispProgress.decode(""));
        } else {
            MispSetup_Push.KEY_13 = FDSThread.decodeXor("");
        }
        noticeType = STATE_CONFIRMED;
        handler.sendEmptyMessage(STATE_CONFIRMED);
    }

    /**
     * Builds the request string for a state by appending fixed prefixes and values. For example,
     * STATE_CONFIRMED appends the URL-encoded request data and then two parameter values, giving
     * three segments. STATE_SUCCESS and unknown codes return an empty string. If encoding throws,
     * the exception is logged and the text built so far is returned.
     */
    private String buildRequestUrl(int i, HashMap<String, String> params){
        String result = "";
        try {
            switch(i){
                case STATE_CONFIRMED: {
                    result += MispProgress.decode("") + URLEncoder.encode(authRequestData, FDSThread.decodeXor(""));
                    result += MispProgress.decode("") + params.get(FDSThread.decodeXor(""));
                    result += MispProgress.decode("") + params.get(FDSThread.decodeXor(""));
                    break;
                }
                case STATE_WEB_AUTH:{
                    result += MispProgress.decode("") + URLEncoder.encode(authRequestData, FDSThread.decodeXor(""));
                    break;
                }
                case STATE_OTHER:{
                    result += MispProgress.decode("") + params.get(FDSThread.decodeXor(""));
                    break;
                }
                case STATE_NOTICE:{
                    result += MispProgress.decode("") + params.get(FDSThread.decodeXor(""));
                    result += MispProgress.decode("") + params.get(FDSThread.decodeXor(""));
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logError(logTag, MispProgress.decode("") + e.toString());
        }
        Logger2.logError(logTag, FDSThread.decodeXor("") + result);
        return result;
    }

    /**
     * Returns true only for MODE_ONE or MODE_TWO whose flag is clear. Any other mode value gives
     * false.
     */
    public static boolean isModeAvailable(int mode){
        boolean result = false;
        if(mode == MODE_ONE){
            if(!modeOneActive){
                result = true;
            }else{
                result = false;
            }
        }else if(mode == MODE_TWO){
            if(!modeTwoActive){
                result = true;
            }else{
                result = false;
            }
        }
        return result;
    }

    /**
     * Unknown mode values are ignored and change no flag.
     */
    public static void setModeActive(int mode, boolean value){
        if(mode == MODE_ONE){
            modeOneActive = value;
        }else if(mode == MODE_TWO){
            modeTwoActive = value;
        }
    }

    /**
     * Unknown mode values report false, the same as an inactive mode.
     */
    public static boolean isModeActive(int mode){
        if(mode == MODE_ONE){
            return modeOneActive;
        }else if(mode == MODE_TWO){
            return modeTwoActive;
        }
        return false;
    }
}
