/*
 * Checks the consent checkboxes when confirm is pressed, then shows a message dialog, asks about
 * the ISP options in an AlertDialog, or stores consent flags and calls proceedToMain on the
 * activity. The checks run in a fixed order: the two required boxes, then the saved ISP code, then
 * the pair of ISP boxes. The ISP guide dialog's buttons get ConfirmDialogClickListener and
 * DialogClickListener, each built with this listener, so they can reach the same activity and
 * checkboxes.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import kr.co.quarivik.sdk.Quarivik;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

public class ConfirmClickListener2 implements View.OnClickListener {
	public final MispAndroid320 activity;
	public final CheckBox agreeCheckBox;
	public final CheckBox privacyCheckBox;
	public final CheckBox cardCheckBox;
	public final CheckBox ispCheckBox;
	public final CheckBox ispAgreeCheckBox;
	public final CheckBox quarivikCheckBox;

	public ConfirmClickListener2(final MispAndroid320 activity, final CheckBox agreeCheckBox, final CheckBox privacyCheckBox,
	                     final CheckBox cardCheckBox, final CheckBox ispCheckBox, final CheckBox ispAgreeCheckBox, final CheckBox quarivikCheckBox) {
		this.activity = activity;
		this.agreeCheckBox = agreeCheckBox;
		this.privacyCheckBox = privacyCheckBox;
		this.cardCheckBox = cardCheckBox;
		this.ispCheckBox = ispCheckBox;
		this.ispAgreeCheckBox = ispAgreeCheckBox;
		this.quarivikCheckBox = quarivikCheckBox;
	}

	@Override
	public void onClick(View v) {
		// Both the agree and privacy boxes are required, and missing either one stops here, before
		// any later check runs.
		if(!agreeCheckBox.isChecked() || !privacyCheckBox.isChecked()) {
			activity.showMessageDialog(
					StringTriple.decode(""),
					CResUtils.decodeXorString(""),
					StringTriple.decode(""),
					"",
					1
			);
		} else if(StringTriple.decode("").equals(activity.savedIspCode)) {
			// When the saved ISP code matches, only the card box decides the outcome, and the ISP
			// boxes are not read on this path.
			if(cardCheckBox.isChecked()) {
				activity.proceedToMain();
			} else {
				activity.showMessageDialog(
						CResUtils.decodeXorString(""),
						StringTriple.decode(""),
						CResUtils.decodeXorString(""),
						"",
						1
				);
			}
		} else if(!ispCheckBox.isChecked() || ispAgreeCheckBox.isChecked()) {
			// The two ISP options must be either both checked or both unchecked.
			if(!ispCheckBox.isChecked() && ispAgreeCheckBox.isChecked()) {
				// This path is reached when the ISP-agreement box is checked but the ISP box is
				// not; the final branch builds the same guide dialog for the reverse case.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getString(R.string.alert_title_guide));
				builder.setMessage(activity.getString(R.string.main_page_isp_agreement_option_info_msg));
				builder.setCancelable(true);
				builder.setPositiveButton(
						        activity.getString(R.string.button_ok),
						        new ConfirmDialogClickListener(this)
				        )
				        .setNegativeButton(
						        activity.getString(R.string.button_cancel),
						        new DialogClickListener(this)
				        );
				builder.show();
			} else {
				// This path is reached with both ISP boxes checked or both unchecked, and in
				// either case the app proceeds.
				if(quarivikCheckBox.isChecked()) {
					var quarivikPrefs = new PrefStore(
							MispAndroid320.getAppContext(activity),
							StringTriple.decode("")
					);
					// The Quarivik preference is written whether or not the ISP boxes are checked.
					quarivikPrefs.putBoolean(CResUtils.decodeXorString(""), true);
				}

				// The ISP flag and Quarivik.setEnabled are set only when both ISP boxes are
				// checked, so with both unchecked the app proceeds without them.
				if(ispCheckBox.isChecked() && ispAgreeCheckBox.isChecked()) {
					var ispPrefs = new PrefStore(
							MispAndroid320.getAppContext(activity),
							StringTriple.decode("")
					);
					ispPrefs.putBoolean(CResUtils.decodeXorString(""), true);
					Quarivik.setEnabled(MispAndroid320.getAppContext(activity), true);
				}

				// proceedToMain runs after the preference writes, so the flags are already stored
				// when the app moves on.
				activity.proceedToMain();
			}
		} else {
			// Reached when the ISP box is checked but the ISP-agreement box is not.
			var builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.alert_title_guide));
			builder.setMessage(activity.getString(R.string.main_page_isp_agreement_option_info_msg));
			builder.setCancelable(true);
			builder.setPositiveButton(
					        activity.getString(R.string.button_ok),
					        new ConfirmDialogClickListener(this)
			        )
			        .setNegativeButton(
					        activity.getString(R.string.button_cancel),
					        new DialogClickListener(this)
			        );
			builder.show();
		}

	}
}
