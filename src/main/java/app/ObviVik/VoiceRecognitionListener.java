/*
 * Speech recognition listener for SpeechAuthFragment that acts only on errors and final results.
 * When the recognized speech matches, the host activity shows screen 1 for issue type 10 and
 * screen 6 otherwise. A failed match or an error cancels recognition and resets the input button.
 * Each result sets the fragment's speech-ready flag, so the first error after a result restarts
 * listening instead of showing a toast.
 */
package app.ObviVik;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.widget.Toast;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class VoiceRecognitionListener implements RecognitionListener {

    public final SpeechAuthFragment fragment;

    public VoiceRecognitionListener(SpeechAuthFragment fragment) {
        this.fragment = fragment;
    }

    public void onBeginningOfSpeech() {}

    public void onBufferReceived(byte[] bArr) {}

    public void onEndOfSpeech() {}

    public void onError(int errorCode) {
        // The flag is cleared before restarting, so a second error in a row falls through to the
        // toast branch.
        if (SpeechAuthFragment.getSpeechReady(this.fragment)) {
            SpeechAuthFragment.setSpeechReady(this.fragment, false);
            SpeechAuthFragment.getSpeechHelper(this.fragment).cancel();
            SpeechAuthFragment.startListening(this.fragment);
        } else {
            Toast.makeText(this.fragment.getActivity(), RaonHttpClient.descrambleText("") + errorCode, Toast.LENGTH_SHORT).show();
            SpeechAuthFragment.getSpeechHelper(this.fragment).cancel();
            SpeechAuthFragment.resetInputButton(this.fragment);
        }
    }

    public void onEvent(int eventId, Bundle bundle) {}

    public void onPartialResults(Bundle bundle) {}

    public void onReadyForSpeech(Bundle bundle) {}

    public void onResults(Bundle bundle) {
        SpeechAuthFragment.setSpeechReady(this.fragment, true);

        if (SpeechAuthFragment.getHostActivity(this.fragment).getPresenter().matchEntry(bundle, SpeechAuthFragment.getRecognizedText(this.fragment), SpeechAuthFragment.getPendingCode(this.fragment))) {
            if (SpeechAuthFragment.getHostActivity(this.fragment).getIssueType() == 10) {
                SpeechAuthFragment.getHostActivity(this.fragment).showFragment(1, null);
            } else {
                SpeechAuthFragment.getHostActivity(this.fragment).showFragment(6, null);
            }
        } else {
            SpeechAuthFragment.getSpeechHelper(this.fragment).cancel();
            SpeechAuthFragment.resetInputButton(this.fragment);
        }

        // Cancel runs after every result, including a match that has already switched fragments.
        SpeechAuthFragment.getSpeechHelper(this.fragment).cancel();
    }

    public void onRmsChanged(float rms) {}
}
