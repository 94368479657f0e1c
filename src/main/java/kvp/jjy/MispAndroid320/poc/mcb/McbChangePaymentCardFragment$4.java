package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

    /**
     * Callback for the done popup. Only the right button sets RESULT_OK and closes the activity;
     * any other button leaves the screen open.
     */
    public class McbChangePaymentCardFragment$4 implements PopupCallback {
        public final McbChangePaymentCardFragment fragment;
        public McbChangePaymentCardFragment$4(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onButtonClick(int button) {
            if (button == R.id.btn_right) {
                this.fragment.requireActivity().setResult(Activity.RESULT_OK);
                this.fragment.requireActivity().finish();
            }
        }
    }
