package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kvp.jjy.MispAndroid320.R;

/**
 * 카드 등록 화면의 CVC 안내. 카드사 코드에 따라 안내 그림을 고른다.
 */
public class IssueCvcDialog extends DialogFragment {

    public static final Factory instance = new Factory();

    public static final class Factory {
        public IssueCvcDialog newInstance(String cardCode) {
            IssueCvcDialog dialog = new IssueCvcDialog();
            Bundle args = new Bundle();
            args.putString("CARDCODE", cardCode);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String cardCode = getArguments() == null ? "" : getArguments().getString("CARDCODE", "");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.issue_cvc_title)
                .setMessage(R.string.issue_cvc_guide)
                .setIcon("0204".equals(cardCode) ? R.drawable.poc_cvc_guide_kb : R.drawable.poc_cvc_guide)
                .setPositiveButton(R.string.button_ok, null)
                .create();
    }
}
