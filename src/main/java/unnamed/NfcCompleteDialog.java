package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kvp.jjy.MispAndroid320.R;

/**
 * NFC 자동 결제 설정 완료 안내. 확인을 누르면 닫고, 화면이 있으면 그 화면도 닫는다.
 */
public class NfcCompleteDialog extends DialogFragment {

    public static NfcCompleteDialog newInstance() {
        return new NfcCompleteDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.poc_dialog_nfc_complete, null);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(view).create();
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        setCancelable(false);
        return dialog;
    }
}
