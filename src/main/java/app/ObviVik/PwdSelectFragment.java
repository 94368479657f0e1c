/*
 * Screen inside SaveServiceActivity that lets the user pick a password method. The speech button
 * opens fragment 20. The PIN button opens fragment 2. The title's left button closes the activity.
 * The fragment keeps a typed reference to the host, set in onAttach, and onClick uses it to switch
 * fragments.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class PwdSelectFragment extends MispFragment implements View.OnClickListener {
	private SaveServiceActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other activity
		// type.
		this.activity = (SaveServiceActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.saveservice_pwd_select, container, false);

		View.OnClickListener listener = this;
		root.findViewById(R.id.btn_speech).setOnClickListener(listener);
		root.findViewById(R.id.btn_pin).setOnClickListener(listener);

		// Passing this as the listener means the title's back button also arrives in onClick, as
		// btn_left.
		setTitleWithButtons(root, getString(R.string.saveservice_pwd_set_title), R.drawable.hce_btn_back_top, -1, this);
		applyTextStyles(root);

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// The tapped view goes to disableClickTemporarily before any branch runs, so all three
		// buttons get the same treatment.
		CommonUtil2.disableClickTemporarily(view);
		switch (view.getId()) {
			case R.id.btn_speech:
				// The host's showFragment takes a screen number and an argument; null means no
				// arguments are passed.
				this.activity.showFragment(20, null);
				break;
			case R.id.btn_pin:
				this.activity.showFragment(2, null);
				break;
			case R.id.btn_left:
				// Finishing the host activity closes this screen and the whole password flow along
				// with it.
				getActivity().finish();
				break;
		}
	}
}
