package app.ObviVik;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.FDSThread;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

/**
 * 음성 인증: 서버가 준 문구를 보여 주고, 말한 문구가 등록한 문구와 맞으면 다음 단계로 넘어간다.
 */
public class SpeechAuthFragment extends MispFragment implements View.OnClickListener {
    private SaveServiceActivity hostActivity;
    private SpeechReportSender speechHelper;
    private TextView messageView;
    private View resultLayout;
    private ImageView micButton;
    private boolean speechReady = false;
    private String message = "";
    private String pendingCode = "";

    private final Trance.TranceCallback callback = new TranceResponseCallback2(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (SaveServiceActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speechHelper = new SpeechReportSender(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.speech_auth, container, false);
        messageView = layout.findViewById(R.id.tv_message);
        resultLayout = layout.findViewById(R.id.ll_result);
        micButton = layout.findViewById(R.id.btn_input);
        micButton.setOnClickListener(this);
        messageView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        setTitleWithButtons(layout, getString(R.string.title_saveservice), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(layout);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 말할 문구를 서버에 요청한다 (결과는 1202)
        Trance.getInstance().setCallback(callback);
        String urlParam = FDSThread.decodeXor("") + URLEncoder.encode(AppInfo.getInstance().getHashedFingerprint(hostActivity));
        Trance.getInstance().startSession(hostActivity, FDSThread.decodeXor(""), urlParam, 1202, 0, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        speechHelper.stopRecognition();
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);
        if (view.getId() == R.id.btn_left) {
            hostActivity.showFragment(SaveServiceActivity.TYPE_PWD_SELECT, null);
        } else if (view.getId() == R.id.btn_input) {
            listen();
        }
    }

    private void listen() {
        micButton.setClickable(false);
        micButton.setBackgroundResource(R.drawable.speech_input_animation);
        ((AnimationDrawable) micButton.getBackground()).start();
        speechHelper.startRecognition(new VoiceRecognitionListener(this));
    }

    private void resetMic() {
        micButton.setBackgroundResource(android.R.color.transparent);
        micButton.setImageResource(R.drawable.speech_input_btn);
        micButton.setClickable(true);
    }

    /* 인식 결과와 서버 응답 처리기가 쓰는 접근자 */
    public static SaveServiceActivity getHostActivity(SpeechAuthFragment fragment) {
        return fragment.hostActivity;
    }

    public static SpeechReportSender getSpeechHelper(SpeechAuthFragment fragment) {
        return fragment.speechHelper;
    }

    public static boolean getSpeechReady(SpeechAuthFragment fragment) {
        return fragment.speechReady;
    }

    public static void setSpeechReady(SpeechAuthFragment fragment, boolean ready) {
        fragment.speechReady = ready;
    }

    public static void startListening(SpeechAuthFragment fragment) {
        fragment.listen();
    }

    public static void resetInputButton(SpeechAuthFragment fragment) {
        fragment.resetMic();
    }

    /** 등록해 둔 문구의 해시 */
    public static String getRecognizedText(SpeechAuthFragment fragment) {
        return SpeechReportSender.getRegisteredPhrase(fragment.hostActivity);
    }

    /** 서버가 이번 인증에 준 확인 값 */
    public static String getPendingCode(SpeechAuthFragment fragment) {
        return fragment.pendingCode;
    }

    public static void setDnsIp(SpeechAuthFragment fragment, String value) {
        fragment.pendingCode = value == null ? "" : value;
    }

    public static void setMessage(SpeechAuthFragment fragment, String value) {
        fragment.message = value;
    }

    public static TextView getMessageView(SpeechAuthFragment fragment) {
        return fragment.messageView;
    }

    public static View getResultLayout(SpeechAuthFragment fragment) {
        return fragment.resultLayout;
    }
}
