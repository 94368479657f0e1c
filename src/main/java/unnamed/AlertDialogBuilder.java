package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.view.PocDialog;

/**
 * 앱 공통 알림 팝업(PocDialog) 빌더. 오른쪽 버튼이 확인, 왼쪽 버튼이 취소.
 * 버튼을 누르면 해당 버튼 리스너, PopupCallback 순으로 불리고 팝업이 닫힌다.
 */
public class AlertDialogBuilder {

    private String title;
    private String message;
    private String date;
    private String dateColor;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private PopupCallback popupCallback;
    private boolean cancelable = false;
    private boolean confirm = false;
    private DialogInterface.OnCancelListener cancelListener;

    public AlertDialogBuilder() {
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setContent(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setContentText(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setBody(String message) {
        return setMessage(message);
    }

    /** 취소/확인 두 버튼 메시지 */
    public AlertDialogBuilder setConfirmMessage(String message) {
        this.confirm = true;
        return setMessage(message);
    }

    public AlertDialogBuilder setDate(String date) {
        this.date = date;
        return this;
    }

    /** 날짜 글자색 (#rrggbb) */
    public AlertDialogBuilder setColor(String color) {
        this.dateColor = color;
        return this;
    }

    public AlertDialogBuilder setRightButton(String text, View.OnClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
        return this;
    }

    public AlertDialogBuilder setLeftButton(String text, View.OnClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setRightButton(text, listener);
    }

    /** 확인 버튼 글자는 기본(확인) */
    public AlertDialogBuilder setPositiveButton(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setLeftButton(text, listener);
    }

    public AlertDialogBuilder setPositive(String text, View.OnClickListener listener) {
        return setRightButton(text, listener);
    }

    public AlertDialogBuilder setNegative(String text, View.OnClickListener listener) {
        return setLeftButton(text, listener);
    }

    /** 확인(오른쪽) 버튼 리스너 */
    public AlertDialogBuilder setOnClickListener(View.OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnClick(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setConfirmClickListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setOnConfirmClickListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setOkListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setPositiveListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setOnConfirmListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setConfirmListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setRightClickListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public AlertDialogBuilder setPopupCallback(PopupCallback callback) {
        this.popupCallback = callback;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public PocDialog show(Activity activity, boolean cancelable) {
        this.cancelable = cancelable;
        return show(activity);
    }

    /**
     * 팝업을 띄운다. 화면이 없거나 종료 중이면 띄우지 않고 null 을 돌려준다.
     */
    public PocDialog show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final PocDialog dialog = new PocDialog(activity);
        dialog.setCancelable(cancelable);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        String left = leftText;
        if (left == null && confirm) {
            left = activity.getString(R.string.button_cancel);
        }
        String right = rightText != null ? rightText : activity.getString(R.string.button_ok);

        dialog.setTitle(title, false);
        dialog.setBodyText(message, false);
        dialog.setGrayText(date, false);
        dialog.setButtonTexts(left, right);
        dialog.setPopupCallback(buttonId -> {
            if (buttonId == R.id.btn_right && rightListener != null) {
                rightListener.onClick(dialog.findViewById(buttonId));
            } else if (buttonId == R.id.btn_left && leftListener != null) {
                leftListener.onClick(dialog.findViewById(buttonId));
            }
            if (popupCallback != null) {
                popupCallback.onButtonClick(buttonId);
            }
        });

        // PocDialog.onCreate 에서 타이틀바를 없애므로 화면 구성은 show 이후에 한다.
        dialog.show();
        dialog.setContentView(R.layout.poc_popup);
        dialog.setActivityAndUpdate(activity);

        if (date != null && dateColor != null) {
            TextView gray = (TextView) dialog.findViewById(R.id.tv_popup_text_gray);
            if (gray != null) {
                gray.setTextColor(Color.parseColor(dateColor));
            }
        }
        return dialog;
    }
}
