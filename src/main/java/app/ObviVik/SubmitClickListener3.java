/*
 * Validates the issuance form when clicked, then sends request 409. The checks run in a fixed
 * order: owner name, phone length, four terms checkboxes, the optional extra field, and a verify
 * token. Each failed check shows a message dialog and returns before progress is shown or
 * isRequesting is set. The token is requested again when it is missing or when the owner name or
 * phone number differs from the last recorded ones.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

public class SubmitClickListener3 implements View.OnClickListener {
	public final MispAndroid320 activity;
	public final CheckBox termsBox1;
	public final CheckBox termsBox2;
	public final CheckBox termsBox3;
	public final CheckBox termsBox4;
	public final InputMethodManager inputMethodManager;

	public SubmitClickListener3(MispAndroid320 activity, CheckBox termsBox1, CheckBox termsBox2, CheckBox termsBox3, CheckBox termsBox4, InputMethodManager inputMethodManager) {
		this.activity = activity;
		this.termsBox1 = termsBox1;
		this.termsBox2 = termsBox2;
		this.termsBox3 = termsBox3;
		this.termsBox4 = termsBox4;
		this.inputMethodManager = inputMethodManager;
	}

    @Override
	public void onClick(View view) {
		// The number is stored on the activity before validation, so a rejected submit still
		// leaves it in phoneNumber.
		this.activity.phoneNumber = MispAndroid320.getPhoneInput(this.activity).getText().toString();

		if (this.activity.ownerName.equals("") == true) {
			this.activity.showMessageDialog(IntentTextHelper.decodeText(""), CardKeyDecoder.decodeMessage(""),
					IntentTextHelper.decodeText(""), "", 1);
			return;
		}

		// Only the length is checked: 10 or more characters pass, and a 9-character entry is
		// rejected.
		if (this.activity.phoneNumber.length() < 10) {
			this.activity.showMessageDialog(CardKeyDecoder.decodeMessage(""), IntentTextHelper.decodeText(""),
					CardKeyDecoder.decodeMessage(""), "", 1);

			return;
		}
		if ((this.termsBox1.isChecked() == false) || (this.termsBox2.isChecked() == false)
				|| (this.termsBox3.isChecked() == false) || (this.termsBox4.isChecked() == false)) {

			this.activity.showMessageDialog(IntentTextHelper.decodeText(""),
					MispAppInfo.appContext.getString(R.string.issue_isp_sms_terms_error),
					CardKeyDecoder.decodeMessage(""), "", 1);

			return;
		}


		// The extra field is optional; when getExtraInput returns null this check is skipped, but
		// a shown field must not be empty.
		if (MispAndroid320.getExtraInput(this.activity) != null) {
			if (MispAndroid320.getExtraInput(this.activity).getText().toString().equals("")) {

				this.activity.showMessageDialog(IntentTextHelper.decodeText(""),
						CardKeyDecoder.decodeMessage(""), IntentTextHelper.decodeText(""), "", 1);

				return;
			}
		}

		// This prevents a token obtained for a different owner name or phone number from being
		// reused.
		if ((MispAndroid320.getVerifyToken(this.activity).equals("") == true)
				|| (MispAndroid320.getLastOwnerName(this.activity).equals(this.activity.ownerName) == false)
				|| (MispAndroid320.getLastPhoneNumber(this.activity).equals(this.activity.phoneNumber) == false)) {

			MispAndroid320.requestVerifyToken(this.activity);
		}

		// The token is read again after the request, and if it is still empty the submission stops
		// here.
		if (MispAndroid320.getVerifyToken(this.activity).equals("") == true) {

			this.activity.showMessageDialog(CardKeyDecoder.decodeMessage(""), IntentTextHelper.decodeText(""),
					CardKeyDecoder.decodeMessage(""), "", 1);

			return;
		}

		MispAndroid320.showProgress(this.activity);

		this.activity.isRequesting = true;

		String str = "";

		// For issueType 1 an empty string is sent even when the extra field has text.
		if (this.activity.issueType != 1) {
			if (MispAndroid320.getExtraInput(this.activity) != null) {

				str = MispAndroid320.getExtraInput(this.activity).getText().toString();
			}
		}

		// requestCode is assigned before buildRequestData and sendRequest are evaluated.
		this.activity.requestCode = 409;
		this.activity.sendRequest(IntentTextHelper.decodeText(""),
				this.activity.buildRequestData(str));

		// The keyboard is hidden only on this path, so every early return leaves it showing.
		this.inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getFocusInput(this.activity).getWindowToken(), 0);
	}
}
