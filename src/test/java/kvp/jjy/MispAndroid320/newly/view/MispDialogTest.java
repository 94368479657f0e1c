package kvp.jjy.MispAndroid320.newly.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kvp.jjy.MispAndroid320.R;

@RunWith(RobolectricTestRunner.class)
public class MispDialogTest {

    @Test
    public void thePositiveLabelIsOnTheConfirmButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MispDialog dialog = new MispDialog(activity, "m", "VP", "", MispDialog.MODE_DUAL, false, null, "등록", "닫기");
        assertEquals("등록", ((Button) dialog.findViewById(R.id.btn_check)).getText().toString());
        assertEquals("닫기", ((Button) dialog.findViewById(R.id.btn_cancel)).getText().toString());
    }
}
