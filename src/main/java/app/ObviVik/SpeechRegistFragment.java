/*
 * Fragment for a speech registration screen: tapping the mic starts recognition with an animation,
 * recognized phrases are shown in a list with save and retry buttons, and saving registers a
 * callback on the Trance singleton and signals the UI handler. Three screens, idle, listening and
 * results, are switched by setting the visibility of three text layouts, the button bar, the list
 * and the mic image. Static accessors give other classes access to the private fields. Recognition
 * is stopped whenever the fragment pauses.
 */
package app.ObviVik;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class SpeechRegistFragment extends MispFragment implements View.OnClickListener{

	
	/**
	 * Phrases shown in the list; the field stays null until setResults or showResults stores a
	 * list.
	 */
	private ArrayList<String> results;

	private final int modeIdle = 0;
	private final int modeListening = 1;
	private final int modeResult = 2;
	private final int modeError = 3;
	
	/**
	 * Only changed through setState and showResults, which sets it to 0; other classes read it
	 * through getState.
	 */
	private int state;
	
	private boolean active = true;

	/**
	 * Host activity, cast in onAttach; attaching to an activity of any other type throws
	 * ClassCastException.
	 */
	private SaveServiceActivity saveService;
	
	private Button okButton; //저장
	private Button repeatButton; //다시녹음

    private ListView resultList; //녹음결과

    private ImageView micButton; //녹음버튼

    private LinearLayout buttonLayout; //저장및에 다시녹음 버튼 보여주는 레이아웃
    private LinearLayout textLayout1; //클릭하고 말하세요
    private LinearLayout textLayout2; //듣고있습니다
    private LinearLayout textLayout3; //인식제목 및 인식결과

	/**
	 * Created in onCreate from the host activity, so it already exists when onCreateView, onClick
	 * and onPause use it.
	 */
	private SpeechReportSender speechHelper;
	private SpeechListAdapter resultAdapter;
	
	/**
	 * Created together with the fragment and given it; submitRegistration sends this handler
	 * message 0.
	 */
	private Handler uiHandler = new FdMessageHandler(this);
	
	/**
	 * One listener instance is passed to the speech helper each time listening starts.
	 */
	private RecognitionListener recognitionListener = new RecognitionCallbacks(this);
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.saveService = (SaveServiceActivity) activity;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.speechHelper = new SpeechReportSender(saveService);
		
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // framework attaches the returned view.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.speech_regist, container, false);

        /** View Allocation */
        okButton = (Button) layout.findViewById(R.id.btn_ok);
        repeatButton = (Button) layout.findViewById(R.id.btn_repeat);

        micButton = (ImageView) layout.findViewById(R.id.btn_input);

        buttonLayout = (LinearLayout) layout.findViewById(R.id.ll_btn);
        textLayout1 = (LinearLayout) layout.findViewById(R.id.ll_text1);
        textLayout2 = (LinearLayout) layout.findViewById(R.id.ll_text2);
        textLayout3 = (LinearLayout) layout.findViewById(R.id.ll_text3);

        resultList = (ListView) layout.findViewById(R.id.listView1);
        
        /** Set listener */
        okButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        micButton.setOnClickListener(this);

        /** Start with idle view */
        showIdleView();


        // This fragment is passed as the title-bar listener, and onClick handles the btn_left id
        // by going back.
        setTitleWithButtons(layout, getString(R.string.title_saveservice),
                R.drawable.hce_btn_back_top, -1, this);

        applyTextStyles(layout);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops recognition when the fragment leaves the foreground; it starts again only on the
        // next mic tap.
        speechHelper.stopRecognition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {

        // The clicked view is disabled for a short time before dispatch, so a double tap cannot
        // start recognition or submit twice.
        CommonUtil2.disableClickTemporarily(view);

        switch (view.getId()){
            case R.id.btn_left://이전페이지

                saveService.showFragment(1, null);
                break;

            case R.id.btn_input://녹음버튼

                startListening();
                break;

            case R.id.btn_repeat://다시녹음

                // Retry only resets the view, and recognition starts again when the mic is tapped.
                showIdleView();

                break;

            case R.id.btn_ok://확인

        	    submitRegistration();

                break;
        }
    }

    /**
     * Show idle view
     */
    public void showIdleView(){

        // Idle screen: only the prompt text and a clickable mic image are shown, with the result
        // list and button bar hidden.
        textLayout3.setVisibility(View.GONE);
        textLayout2.setVisibility(View.GONE);
        textLayout1.setVisibility(View.VISIBLE);
        
        /** OK, Repeat button block off */
        buttonLayout.setVisibility(View.GONE);
        
        resultList.setVisibility(View.GONE);

        micButton.setImageResource(R.drawable.speech_input_btn);
        micButton.setBackgroundResource(android.R.color.transparent);

        // Makes the mic usable again, after startListening made it unclickable and showResultList
        // hid it.
        micButton.setVisibility(View.VISIBLE);
        micButton.setClickable(true);
        
    }

    /**
     * Start Listening
     */
    private void startListening(){

        // Listening screen: only the listening text is shown, and the mic image is cleared so that
        // the animated background is what appears.
        textLayout3.setVisibility(View.GONE);
        textLayout2.setVisibility(View.VISIBLE);
        textLayout1.setVisibility(View.GONE);

        buttonLayout.setVisibility(View.GONE);
        
        resultList.setVisibility(View.GONE);

        micButton.setImageResource(android.R.color.transparent);
        micButton.setBackgroundResource(R.drawable.speech_input_animation);
        ((AnimationDrawable)micButton.getBackground()).start();

        /** Speech */
        speechHelper.stopRecognition();
        // stopRecognition runs just before this, so any earlier session ends before a new one
        // starts with the same listener.
        speechHelper.startRecognition(recognitionListener);

        // The mic stays unclickable until showIdleView enables it again, so a second tap cannot
        // restart listening during a session.
        micButton.setClickable(false);
    }

    /**
     * Show result list
     */
    private void showResultList(){

        /** Fill voices result to textView */
        textLayout3.setVisibility(View.VISIBLE);
        // Result screen: the result title, the list and the save and retry buttons are shown, and
        // the mic is hidden with both of its images cleared, which also removes the animation.
        textLayout2.setVisibility(View.GONE);
        textLayout1.setVisibility(View.GONE);
        
        /** OK, Repeat button block on */
        buttonLayout.setVisibility(View.VISIBLE);

        micButton.setVisibility(View.GONE);
        micButton.setImageResource(android.R.color.transparent);
        micButton.setBackgroundResource(android.R.color.transparent);
        
        /** Show List */
        resultList.setVisibility(View.VISIBLE);
        // A new adapter is built from the current results on each call, so the list always shows
        // what the field holds at that moment.
        resultAdapter = new SpeechListAdapter(this, getActivity(), results);
        resultList.setAdapter(resultAdapter);
        // Item taps go to an ItemSelectListener that is given this fragment.
        resultList.setOnItemClickListener(new ItemSelectListener(this));
    }

    /* 인식·서버 응답 처리기와 목록이 쓰는 접근자 */
    public static SaveServiceActivity getSaveService(SpeechRegistFragment fragment) {
        return fragment.saveService;
    }

    /**
     * Gives other classes the handler that submitRegistration signals.
     */
    public static Handler getUiHandler(SpeechRegistFragment fragment) {
        return fragment.uiHandler;
    }

    public static SpeechReportSender getSpeechHelper(SpeechRegistFragment fragment) {
        return fragment.speechHelper;
    }

    /**
     * The state is a plain int with no range check.
     */
    public static int getState(SpeechRegistFragment fragment) {
        return fragment.state;
    }

    public static void setState(SpeechRegistFragment fragment, int state) {
        fragment.state = state;
    }

    public static ArrayList<String> getResults(SpeechRegistFragment fragment) {
        return fragment.results;
    }

    public static void setResults(SpeechRegistFragment fragment, ArrayList<String> results) {
        fragment.results = results;
    }

    public static SpeechListAdapter getResultAdapter(SpeechRegistFragment fragment) {
        return fragment.resultAdapter;
    }

    /** 인식 결과를 목록으로 보인다 (첫 결과가 골라진 상태) */
    public static void showResults(SpeechRegistFragment fragment, ArrayList<String> results) {
        // Results must be stored before showResultList runs, because it builds the adapter from
        // this field.
        fragment.results = results;
        fragment.state = 0;
        fragment.showResultList();
    }

    private void submitRegistration(){
        // The callback is set on the shared Trance instance before message 0 is sent, so it is in
        // place by the time the handler gets the message.
        Trance.getInstance().setCallback(callback);
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * Created together with the fragment, so it already exists when submitRegistration registers
     * it.
     */
    private Trance.TranceCallback callback = new TranceCallbackImpl(this);
}
