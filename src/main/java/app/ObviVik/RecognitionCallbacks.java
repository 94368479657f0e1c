package app.ObviVik;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

// 음성 등록: 인식된 문장들을 목록으로 보이고, 실패하면 처음 화면으로
public class RecognitionCallbacks implements RecognitionListener {
    public final SpeechRegistFragment owner;

    public RecognitionCallbacks(SpeechRegistFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts == null || texts.isEmpty()) {
            owner.showIdleView();
        } else {
            SpeechRegistFragment.showResults(owner, texts);
        }
    }

    @Override
    public void onError(int error) {
        SpeechRegistFragment.getSpeechHelper(owner).cancel();
        owner.showIdleView();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
