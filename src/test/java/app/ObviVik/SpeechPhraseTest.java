package app.ObviVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Voice phrase register and verify (save service). Their screens open only in SaveServiceActivity, which stops at
 * its report's device fingerprint (SaveServiceTest); the phrase check they lead to is shown here.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPhraseTest {

	@Test
	public void spokenPhraseIsNeverMatchedForItsResultsAreReadUnderAHiddenKey() {
		RecognitionManager presenter = new RecognitionManager(Robolectric.buildActivity(Activity.class).setup().get());
		Bundle heard = new Bundle();
		heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("12 34")));
		// the recognizer's phrases are looked up under a hidden name: none is found, so no phrase is ever verified
		NullPointerException e = assertThrows(NullPointerException.class,
				() -> presenter.matchEntry(heard, CommonUtil2.sha2Base64("12"), "34"));
		assertEquals("matchEntry", e.getStackTrace()[0].getMethodName());
	}
}
