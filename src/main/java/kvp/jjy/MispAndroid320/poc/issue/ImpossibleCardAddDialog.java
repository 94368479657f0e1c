package kvp.jjy.MispAndroid320.poc.issue;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;

/**
 * 스캔한 카드를 고른 카드사로 등록할 수 없을 때의 안내 (1: 등록할 수 없는 카드, 2: 다른 가입 경로의 카드).
 * 확인을 누르면 그 유형으로 콜백을 부른다.
 */
public class ImpossibleCardAddDialog extends DialogFragment {

    private EventCallback callback;

    public static ImpossibleCardAddDialog newInstance(int dialogType, EventCallback callback) {
        ImpossibleCardAddDialog dialog = new ImpossibleCardAddDialog();
        Bundle args = new Bundle();
        args.putInt("TYPE", dialogType);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int type = getArguments() == null ? 1 : getArguments().getInt("TYPE", 1);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(type == 2 ? R.string.issue_impossible_card_join : R.string.issue_impossible_card)
                .setPositiveButton(R.string.button_ok, (d, which) -> {
                    if (callback != null) {
                        callback.onEvent(type, null);
                    }
                })
                .create();
    }
}
