/*
 * Handles a tap on a list row. It stores the tapped position in the owning fragment and logs it,
 * then shows a confirmation dialog. Its positive button goes to CertDeleteListener, its negative
 * to DeleteItemDialogClickListener.
 */
package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.ObviVik.encrypt.ObjectStreamException;

public class DeleteItemClickListener implements AdapterView.OnItemClickListener {
	public final CertListFragment owner;

	public DeleteItemClickListener(final CertListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The index is saved before the dialog opens, so the button listeners can read the chosen
		// row back from the fragment.
		CertListFragment.setSelectedIndex(this.owner, position);
		CommonUtil2.printDebugInt(IntentTextHelper.xorDecode(""), CertListFragment.getSelectedIndex(this.owner));
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(CertListFragment.getMainMenuActivity(this.owner));

		builder.setTitle(ObjectStreamException.unscramble(""));
		// Both button listeners are handed this listener rather than the fragment, and reach the
		// owner through its public field.
		builder.setMessage(IntentTextHelper.xorDecode(""))
				.setPositiveButton(ObjectStreamException.unscramble(""), new CertDeleteListener(this))
				.setNegativeButton(IntentTextHelper.xorDecode(""), new DeleteItemDialogClickListener(this));

		builder.show();
	}
}
