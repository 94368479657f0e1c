/*
 * Static helpers that show the app's popups from an Activity. Short messages, confirmations and
 * button choices go through AlertDialogBuilder. Large, fixed-size, web and custom-view popups go
 * through LargeDialog. Every public method returns without showing anything when the activity is
 * null or already finishing, either by its own check or through the helper it forwards to. Button
 * presses reach the caller through PopupCallback.onButtonClick with the pressed button's view id,
 * which showDialogAndFinish compares with R.id.btn_right. Each call builds a fresh builder or
 * dialog, so nothing is shared between calls.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.LogUtils2;

public class PocDialogUtil {

    public static void showAlert(Activity activity,
                                 String message) {
        showDialog(activity, message, false);
    }

    public static void showConfirm(Activity activity,
                                   String message) {
        showDialog(activity, message, true);
    }

    /**
     * showAlert and showConfirm both come here, and isConfirm only chooses setConfirmMessage over
     * setMessage; everything else about the dialog is the same.
     */
    public static void showDialog(Activity activity,
                                  String message, boolean isConfirm) {
        // Showing a dialog on a finishing activity can fail with a window token error, so the call
        // quietly does nothing instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        if (isConfirm) {
            alertDialogBuilder.setConfirmMessage(message);
        } else {
            alertDialogBuilder.setMessage(message);
        }
        alertDialogBuilder.show(activity);
    }

    /**
     * Titled message with no PopupCallback set, so the caller gets no notice of which button was
     * pressed.
     */
    public static void showTitledDialog(Activity activity, String title,
                                        String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show(activity);
    }

    /**
     * Confirm-style message whose button presses are reported to callback; no button labels are
     * set here.
     */
    public static void showDialogWithCallback(Activity activity,
                                              String message, PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setConfirmMessage(message);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    /**
     * Puts confirmBtnName on the right button and cancelBtnName on the left. No per-button
     * listener is given, so callback is the caller's only hook for the press.
     */
    public static void showDialogWithTwoButtons(Activity activity,
                                                String message, String confirmBtnName, String cancelBtnName,
                                                PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setConfirmMessage(message);
        alertDialogBuilder.setRightButton(confirmBtnName, null);
        alertDialogBuilder.setLeftButton(cancelBtnName, null);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    /**
     * Same builder steps as showTitledDialog: a title and a message with no callback.
     */
    public static void showLabeledDialog(Activity activity, String title,
                                        String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show(activity);
    }


    /**
     * Plain, non-confirm message whose button presses go to callback; showAlertDialog and
     * showAlertWithCallback forward here.
     */
    public static void showMessageWithCallback(Activity activity,
                                               String message, PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    /**
     * Shows the message of a WebView JavaScript dialog. A cancel such as the back key calls
     * result.confirm(), which releases the page's waiting alert call instead of leaving it
     * blocked. Button presses go to callback.
     */
    public static void showJsDialog(Activity activity, String message,
                                    JsResult result, PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.setOnCancelListener((DialogInterface.OnCancelListener) dialog -> result.confirm());
        alertDialogBuilder.show(activity);
    }

    /**
     * Plain message with rightString on the right button and leftString on the left; the pressed
     * button's id is passed to callback.
     */
    public static void showTwoButtonDialog(Activity activity,
                                           String message, String rightString, String leftString,
                                           PopupCallback callback) {
        AppLogger.debug("DEFAULT", "showMideumDialog()");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setRightButton(rightString, null);
        alertDialogBuilder.setLeftButton(leftString, null);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    public static void showThreeButtonDialog(Activity activity, String title,
                                             String rightString, String centerString, String leftString,
                                             PopupCallback callback) {
        AppLogger.debug("DEFAULT", "showMideumDialog()");

        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(rightString);
        alertDialogBuilder.setRightButton(centerString, null);
        alertDialogBuilder.setLeftButton(leftString, null);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    public static void showOneButtonDialog(Activity activity,
                                           String message, String rightBtnName, PopupCallback callback) {
        AppLogger.debug("DEFAULT", "showMideumDialog()");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(message);
        alertDialogBuilder.setMessage(rightBtnName);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    /**
     * Large popup with both a text message and a message resource. okBtnIndex and cancelBtnIndex
     * are passed, in that order, as the button texts. setCancelable(false) stops the back key from
     * closing it, so the user has to press a button.
     */
    public static void showLargeDialog(Activity activity, String title,
                                       String message, int messageRes, PopupCallback callback, String okBtnIndex, String cancelBtnIndex) {
        if (activity == null || activity.isFinishing())
            return;

        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setCustomStyle(true);
        largeDlg.setButtonTexts(okBtnIndex, cancelBtnIndex);
        largeDlg.setTitle(title, false);
        largeDlg.setMessage(message, false);
        largeDlg.setMessageRes(messageRes);
        largeDlg.setPopupCallback(callback);
        largeDlg.setCancelable(false);
        largeDlg.show();
    }

    /**
     * Wraps showOneButtonDialog with its own callback that finishes the activity only when the
     * pressed id is R.id.btn_right; any other id leaves the activity open.
     */
    public static void showDialogAndFinish(Activity activity, String message,
                                                  String rightButtonName) {
        AppLogger.debug("DEFAULT", "showMideumDialog()");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PocDialogUtil.showOneButtonDialog(activity, message, rightButtonName, new PopupCallback() {
            @Override
            public void onButtonClick(int resId) {
                if (resId == R.id.btn_right) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Large popup whose body is a view built by the caller, with both button texts set to empty
     * strings.
     */
    public static void showViewDialog(Activity activity, String title,
                                      View view) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setTitle(title, false);
        largeDlg.setButtonTexts("", "");
        largeDlg.setBodyView(view);
        largeDlg.show();
    }

    /**
     * Large popup that shows message as body text, with both button labels empty.
     */
    public static void showLargeTextDialog(Activity activity, String title,
                                       String message) {
        if (activity == null || activity.isFinishing())
            return;

        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setTitle(title, false);
        largeDlg.setButtonTexts("", "");
        largeDlg.setBodyText(message);
        largeDlg.show();
    }

    /**
     * Same as showLargeTextDialog, plus setContentType(type).
     */
    public static void showLargeTypedDialog(Activity activity, String title,
                                            String message, int type) {
        if (activity == null || activity.isFinishing())
            return;

        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setTitle(title, false);
        largeDlg.setButtonTexts("", "");
        largeDlg.setBodyText(message);
        largeDlg.setContentType(type);
        largeDlg.show();
    }

    public static void showLargeDialogWithId(Activity activity, String title, int resId) {
        if (activity == null || activity.isFinishing())
            return;

        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setBodyText(title);
        largeDlg.setContentType(resId);
        largeDlg.show();
    }

    /**
     * Fixed-size, non-cancelable popup sized from the screen: the width is 85% of the screen width
     * and the height is 1.02 times that width. For a 1080 px screen, the width is 918 and the
     * height is round(936.36) = 936.
     */
    public static void showScaledDialog(Activity activity, String title,
                                           final String message,
                                           final PopupCallback callback,
                                           String leftButtonName, String rightButtonName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        int dialogWidth = getDialogWidth(activity);
        LargeDialog largeDlg = new LargeDialog(activity, true);
        largeDlg.setCustomStyle(true);
        largeDlg.setDialogWidth(dialogWidth);
        largeDlg.setDialogHeight(Math.round(dialogWidth * 1.02f));
        largeDlg.setButtonTexts(leftButtonName, rightButtonName);
        largeDlg.setTitleAndMessage(title, message);
        largeDlg.setPopupCallback(callback);
        largeDlg.setCancelable(false);
        largeDlg.show();
    }

    /**
     * Same as showScaledDialog but uses the one-argument LargeDialog constructor and a shorter
     * box. The height is 0.65 times the width, so 918 px wide gives round(596.7) = 597 px tall.
     */
    public static void showCompactDialog(Activity activity, String title,
                                            final String message,
                                            final PopupCallback callback,
                                            String leftButtonName, String rightButtonName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int dialogWidth = getDialogWidth(activity);
        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setCustomStyle(true);
        largeDlg.setDialogWidth(dialogWidth);
        largeDlg.setDialogHeight(Math.round(dialogWidth * 0.65f));
        largeDlg.setButtonTexts(leftButtonName, rightButtonName);
        largeDlg.setTitleAndMessage(title, message);
        largeDlg.setPopupCallback(callback);
        largeDlg.setCancelable(false);
        largeDlg.show();
    }

    private static int dpToPx(Activity activity, float dp) {
        final float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // 85% of the screen width
    private static int getDialogWidth(Activity activity) {
        // Worked example: 1080 * 0.85 = 918.0 rounds to 918, and 1081 * 0.85 = 918.85 rounds to
        // 919.
        int actualWidth = LogUtils2.getScreenWidth(activity);
        int whWidth = Math.round(actualWidth * (85f / 100));
        return whWidth;
    }

    /**
     * Guide popup whose two buttons use the week-off and close strings. show() is called on the
     * value returned by prepare().
     */
    public static void showGuideDialog(Activity activity, PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LargeDialog largeDialog = new LargeDialog(activity);
        largeDialog.setButtonTexts(activity.getString(R.string.quataza_guide_popup_week_off),
                activity.getString(R.string.mv_close));
        largeDialog.setPopupCallback(callback);
        largeDialog.prepare().show();
    }

    public static void showMessage(Activity activity, String message) {
        showAlert(activity, message);
    }

    /**
     * Plain alias of showMessageWithCallback, with no confirm styling; showAlertWithCallback below
     * is the same alias.
     */
    public static void showAlertDialog(Activity activity, String message, PopupCallback callback) {
        showMessageWithCallback(activity, message, callback);
    }

    public static void showAlertWithCallback(Activity activity, String message, PopupCallback callback) {
        showMessageWithCallback(activity, message, callback);
    }

    /**
     * Titled counterpart of showMessageWithCallback.
     */
    public static void showTitledAlertDialog(Activity activity, String title, String message, PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    /**
     * 왼쪽(취소)과 오른쪽(확인) 두 버튼 팝업. 누른 버튼 id 는 callback 으로 간다.
     */
    public static void showConfirmDialog(Activity activity, String message, String leftButtonName,
                                         String rightButtonName, PopupCallback callback) {
        // The delegate takes the right label before the left, so the arguments are swapped here to
        // keep this method's left-then-right order.
        showTwoButtonDialog(activity, message, rightButtonName, leftButtonName, callback);
    }

    /**
     * Titled two-button popup built directly. The labels go to setLeftButton and setRightButton by
     * name, so no reordering is needed.
     */
    public static void showTitledConfirmDialog(Activity activity, String title, String message, String leftButtonName,
                                               String rightButtonName, PopupCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setLeftButton(leftButtonName, null);
        alertDialogBuilder.setRightButton(rightButtonName, null);
        alertDialogBuilder.setPopupCallback(callback);
        alertDialogBuilder.show(activity);
    }

    /**
     * 약관 등 웹 문서를 큰 팝업으로 보여 준다.
     */
    public static void showTermsDialog(Activity activity, String title, String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LargeDialog largeDlg = new LargeDialog(activity);
        largeDlg.setTitle(title, false);
        // The page is loaded from url inside the large dialog rather than passed in as text.
        largeDlg.setWebViewUrl(url);
        // Empty left label and the localized close text on the right.
        largeDlg.setButtonTexts("", activity.getString(R.string.mv_close));
        largeDlg.show();
    }

    /**
     * Alias of showTermsDialog.
     */
    public static void showWebDialog(Activity activity, String title, String url) {
        showTermsDialog(activity, title, url);
    }
}
