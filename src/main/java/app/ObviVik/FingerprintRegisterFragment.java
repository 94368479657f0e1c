/*
 * Shows the fingerprint registration screen inside a FingerprintActivity and starts that
 * activity's fingerprint flow when the user confirms. onAttach keeps a typed reference to the
 * host, and onCreate reads theme and variant names from it, so the reference must be set before
 * creation. onCreateView wires both the confirm button and the title bar to this fragment. onClick
 * then routes by view id: back finishes the host and confirm starts the flow. Activity results are
 * only logged.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintActivity;

public class FingerprintRegisterFragment extends MispFragment implements View.OnClickListener {

    private FingerprintActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a FingerprintActivity, so this
        // fragment can only be attached to that activity type.
        this.activity = (FingerprintActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    		setThemeInfo(activity.getThemeName(), activity.getVariantName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fingerprint_register_newly, container, false);

        LinearLayout btnOk = (LinearLayout) rootView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        String title = getString(R.string.title_fingerprint);
        // The fragment itself is passed as the title bar's listener, so title buttons reach
        // onClick below alongside the confirm button.
        setTitleWithButtons(rootView, title, R.drawable.hce_btn_back_top, -1, this);
        
        applyTextStyles(rootView);
        return rootView;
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String stepName = "";
        String stepNfo = "";
        
        CommonUtil2.logDebug(DeviceProfile.xorDecode(stepName), (Object) (PrefStore.xorDecode(stepNfo) + requestCode + DeviceProfile.xorDecode(stepNfo)));
        CommonUtil2.logDebug(PrefStore.xorDecode(stepName), (Object) (DeviceProfile.xorDecode(stepNfo) + resultCode + PrefStore.xorDecode(stepNfo)));
        CommonUtil2.logDebug(DeviceProfile.xorDecode(stepName), (Object) (PrefStore.xorDecode(stepNfo) + intent + DeviceProfile.xorDecode(stepNfo)));
    }

    @Override
    public void onClick(View view) {
        CommonUtil2.disableClickTemporarily(view);

        if (view.getId() == R.id.btn_left) {
            getActivity().finish();
        } else if (view.getId() == R.id.btn_ok) {
            // The flow starts only when the host's fingerprint processor reports a safe
            // environment; otherwise the confirm click does nothing. Request code 100 is passed to
            // startFlow.
            if (!((FingerprintActivity)getActivity()).getFingerprintProc().isEnvironmentUnsafe()) {
              activity.getFingerprintProc().startFlow(100, getThemeName(), getVariantName());
            }
        }
    }
}
