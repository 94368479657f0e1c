package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.net.URLEncoder;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

// Decoder the code calls on its blanked strings: returns what it is given.
// As an object: the save service's voice phrase helper (speech recognizer, phrase registration).
public class SpeechReportSender {
    private static final String PREF_NAME = "saveservice_speech";
    private static final String KEY_PHRASE = "phrase";

    private Activity activity;
    private SpeechRecognizer recognizer;

    public SpeechReportSender(Activity activity) {
        this.activity = activity;
    }

    /** 한국어 음성 인식을 시작한다 */
    public void startRecognition(RecognitionListener listener) {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        }
        recognizer.setRecognitionListener(listener);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        recognizer.startListening(intent);
    }

    public void stopRecognition() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    /** 음성 문구 등록을 서버에 요청한다 (결과는 1203) */
    public void start() {
        String urlParam = FDSThread.decodeXor("") + URLEncoder.encode(AppInfo.getInstance().getHashedFingerprint(activity));
        Trance.getInstance().startSession(activity, FDSThread.decodeXor(""), urlParam, 1203, 0, false);
    }

    /** 고른 문구의 해시를 등록 문구로 남긴다 */
    public void setResult(String phraseHash) {
        prefs(activity).edit().putString(KEY_PHRASE, phraseHash).apply();
    }

    /** 등록을 마치고 음성 인증 화면으로 */
    public void stop() {
        stopRecognition();
        ((SaveServiceActivity) activity).showFragment(SaveServiceActivity.TYPE_SPEECH_AUTH, null);
    }

    /** 등록된 문구의 해시 (없으면 빈 문자열) */
    public static String getRegisteredPhrase(Context context) {
        return prefs(context).getString(KEY_PHRASE, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String decodeXorString(String s) {
        return s;
    }

    public static String normalizeString(String s) {
        return s;
    }
}
