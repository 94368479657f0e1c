package app.ObviVik;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 카드 입력 화면 안내 팝업의 웹 페이지를 읽는 동안 보이는 진행 표시.
 */
public class LoadingDialog extends ProgressDialog {
    public final CardInputFragment owner;

    public LoadingDialog(CardInputFragment owner, Context context) {
        super(context);
        this.owner = owner;
        setCancelable(true);
        setMessage(context.getString(R.string.tapsign_loading));
    }
}
