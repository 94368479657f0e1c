package app.ObviVik;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone certificate screen's SMS receiver fills the code input from the certification text. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCertFragmentTest {

	@Test
	public void aTextWithoutTheCodeLeavesTheInputAsItIs() {
		// SMS-DELIVER from the (hidden, so blank) recognised sender, body "Hi": no six-digit code after the marker
		byte[] pdu = { 0, 4, 0, (byte) 0x81, 0, 0, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, 2, (byte) 0xC8, 0x34 };
		PhoneCertFragment fragment = new PhoneCertFragment();
		fragment.otpInput = new EditText(RuntimeEnvironment.getApplication());
		fragment.new SMSRecvBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(),
				new Intent("").putExtra("", new Object[] { pdu }));
		assertEquals("", fragment.otpInput.getText().toString());
	}
}
