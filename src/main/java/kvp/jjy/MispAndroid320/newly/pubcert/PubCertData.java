/*
 * Makes a CMS signature over a fixed plain text with a chosen certificate and its password, then
 * collects certificate details for callers to read through the getters. sign clears every output,
 * then calls cmsSign, which fills signedData and returns the library's status. A negative status
 * becomes an alert dialog on the activity and a false result. A positive status also fills the
 * random value, the Base64 certificate file, OID, subject DN and serial number. Two static string
 * helpers sit alongside.
 */
package kvp.jjy.MispAndroid320.newly.pubcert;

import android.app.Activity;
import android.content.Context;

import com.selvetra.ks.KSBase64;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSHex;
import com.selvetra.ks.KSSign;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.ObviVik.ActionCodes;
import app.ObviVik.CommonUtil2;
import app.ObviVik.DetectionBuffers;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.encrypt.Base64Util;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class PubCertData {
	private String plainText = DetectionBuffers.decode("");
	private String signedData = "";

	private String randomValue = "";
	private String certFileData = "";
	private String certOid = "";
	private String subjectDn = "";
	private String serialNumber = "";

	/**
	 * context is the application context and is used for string lookups, while activity hosts the
	 * alert dialog.
	 */
	public Context context;
	public Activity activity;

	public PubCertData(Activity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();

		signedData = "";
		randomValue = "";
		certFileData = "";
		certOid = "";
		subjectDn = "";
		serialNumber = "";
	}

	public boolean sign(KSCertificate cert, String certPassword) {
		// Cleared first so that a failed or partial call never leaves values from an earlier
		// signature.
		signedData = "";
		randomValue = "";
		certFileData = "";
		certOid = "";
		subjectDn = "";
		serialNumber = "";
		boolean result = true;

		int ret = cmsSign(cert, certPassword);
		if (ret < 0) {
			String message = null;

			// -3005 and -1001 get specific messages and any other negative code gets a generic
			// one; the numeric code is then put in front of the message.
			switch (ret) {
				case -3005:
					message = context.getString(R.string.pubcert_sign_error_fail_make_signdata);
					break;
				case -1001:
					message = context.getString(R.string.pubcert_sign_error_invalid_pwd);
					break;
				default:
					message = context.getString(R.string.pubcert_sign_error_etc);
					break;
			}
			message = ActionCodes.decode("") + ret
					+ DetectionBuffers.decode("") + message;

			MyAlertDialog md = new MyAlertDialog(activity, context.getString(R.string.alert_title_notice), message, true);
			md.addNeutralButton(context.getString(R.string.alert_button_check), null);
			md.show();

			result = false;
		} else {
			// A status of 0 counts as success but fills only signedData; the other fields need a
			// positive byte count.
			if (ret > 0) {
				randomValue = KSHex.encodeUpper(KSCertificateManager.getRandom(cert.getPath(), certPassword));
				// If reading the file throws, certFileData and the later fields stay empty while
				// randomValue is kept, and sign still returns true.
				try {
					certFileData = new String(Base64Util
							.encode(readFileBytes(cert
									.getPath()
									+ ActionCodes.decode(""))));
					certOid = cert.getOID();
					subjectDn = cert.getSubjectDn();
					serialNumber = cert.getSerialNumberHex();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			CommonUtil2.printDebug(DetectionBuffers.decode(""), signedData);
			CommonUtil2.printDebug(ActionCodes.decode(""), randomValue);
			CommonUtil2.printDebug(DetectionBuffers.decode(""), certFileData);
			CommonUtil2.printDebug(ActionCodes.decode(""), certOid);
			CommonUtil2.printDebug(DetectionBuffers.decode(""), subjectDn);
			CommonUtil2.printDebug(ActionCodes.decode(""), serialNumber);

			result = true;
		}
		return result;
	}

	/*
	 * private - method
	 */
	private int cmsSign(KSCertificate cert, String certPassword) {
		int ret;
		// CMSSign writes into this fixed 2048-byte buffer and returns the byte count; for example,
		// 1500 copies bytes 0 to 1499 into tempData before Base64 encoding.
		byte[] signed_data = new byte[2048];
		ret = KSSign.CMSSign(signed_data, plainText.getBytes(),
				cert.getPath(), certPassword);
		if (ret >= 0) {
			byte[] tempData = new byte[ret];
			System.arraycopy(signed_data, 0, tempData, 0, ret);
			try {
				signedData = new String(KSBase64.encode(tempData));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	private byte[] readFileBytes(String path) throws IOException {
		byte[] data;

		File file = new File(path);
		// The buffer is sized to the file length at the time of the call, cast to int.
		data = new byte[(int) file.length()];

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			fis.read(data);
		} catch (IOException e) {
		} finally {
			if (fis != null) {
				fis.close();
			}
		}

		return data;
	}

	/*
	 * getter
	 */
	public String getSignedData() {
		return signedData;
	}

	public String getRandomValue() {
		return randomValue;
	}

	public String getCertFileData() {
		return certFileData;
	}

	public String getCertOid() {
		return certOid;
	}

	public String getSubjectDn() {
		return subjectDn;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

    /**
     * Walks from the last character backwards, XORing characters alternately with 0x22 and 0x26,
     * so the last character always uses 0x22; for length 3, indices 2, 1 and 0 use 0x22, 0x26 and
     * 0x22. Applying it twice returns the input.
     */
    public static String decodeXor(String value) {
        char[] buffer = new char[value.length()];
        int i = buffer.length - 1;
        while (i >= 0) {
            buffer[i] = (char) (value.charAt(i) ^ 0x22);
            i--;
            if (i < 0) {
                break;
            }
            buffer[i] = (char) (value.charAt(i) ^ 0x26);
            i--;
        }

        return new String(buffer);
    }

	/**
	 * Returns its argument unchanged.
	 */
	public static String decodeText(String s) {
		return s;
	}
}
