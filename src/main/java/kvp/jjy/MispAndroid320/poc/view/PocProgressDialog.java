/*
 * Keeps one app-wide progress spinner. A static instance field holds the dialog on screen, and
 * each show call dismisses it before creating and showing a new one; hideProgress dismisses it and
 * clears the field. The spinner drawable is handed over through a static field that onCreate reads
 * when show() first builds the window, so setDrawable must run before show(). A null drawable
 * leaves the layout's own progress bar look unchanged. The other static methods forward to these.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import kvp.jjy.MispAndroid320.R;

import unnamed.AppLogger;

public class PocProgressDialog extends ProgressDialog {

    private static PocProgressDialog instance = null;
    private static Drawable drawable = null;
    /**
     * Set in onCreate and kept after the dialog closes; it stays null until the first dialog is
     * created.
     */
    private static ProgressBar progressBar = null;

    public static ProgressBar getProgressBar() {
        return progressBar;
    }

    public static void setDrawable(Drawable drawableImage) {
        drawable = drawableImage;
    }

    public PocProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent window background leaves only the layout's progress bar visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.poc_progressbar);

        // the progress bar is looked up on the shared dialog instance
        progressBar = instance.findViewById(R.id.progressBar);

        try {
            if (drawable != null) {
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateDrawable(drawable);
            }
        } catch (Exception ex) {
            AppLogger.error("DEFAULT", "Exception", ex);
        }
    }



    public static void showProgress(Activity activity) {
        AppLogger.info("DEFAULT", "PocProgressDialog: showProgress");
        try {
            PocProgressDialog.showProgressWithDrawable(activity, null);
        } catch (Exception ex) {
            AppLogger.error("DEFAULT", "Exception", ex);
        }
    }

    /**
     * Both codes only go to the log, and the spinner always uses the poc_progressbar_quataza
     * drawable.
     */
    public static void showProgressWithCodes(Activity activity,
                                             String callingTopMenuCode, String callingSubMenuCode) {
        AppLogger.info("DEFAULT", "PocProgressDialog showProgress cardCode: " + callingTopMenuCode);
        AppLogger.info("DEFAULT", "PocProgressDialog showProgress issuerCode: " + callingSubMenuCode);
        try {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.poc_progressbar_quataza);
            PocProgressDialog.showProgressWithDrawable(activity, drawable);
        } catch (Exception ex) {
            AppLogger.error("DEFAULT", "Exception", ex);
        }
    }


    /**
     * Context variant used by show(Context, ...). It has no finishing or destroyed check, because
     * a plain Context has neither method.
     */
    public static void showProgressForContext(Context context) {
        try {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.poc_progressbar_quataza);
            if (instance != null) {
                instance.dismiss();
            }
            instance = new PocProgressDialog(context);
            PocProgressDialog.setDrawable(drawable);
            instance.setCancelable(false);
            instance.show();
        } catch (Exception ex) {
            AppLogger.error("DEFAULT", "Exception", ex);
        }
    }

    public static void showProgressWithDrawable(Activity activity, Drawable drawable) {
        AppLogger.info("DEFAULT", "PocProgressDialog showProgress drawable: " + drawable);
        // isDestroyed is checked as well, because a destroyed activity's window can no longer host
        // the dialog.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                if (instance != null) {
                    instance.dismiss();
                }
                instance = new PocProgressDialog(activity);
                // The drawable is stored after construction but before show(), because show() runs
                // onCreate, which reads it.
                PocProgressDialog.setDrawable(drawable);
                instance.setCancelable(false);
                instance.show();
            } catch (Exception ex) {
                AppLogger.error("DEFAULT", "Exception", ex);
            }
        }
    }

    public static void hideProgress() {
        AppLogger.info("DEFAULT", "PocProgressDialog: stopProgress");
        try {
            // Only a dialog that is showing is dismissed and cleared. One that is not showing
            // stays in instance until the next show call replaces it.
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception ex) {
            AppLogger.error("DEFAULT", "Exception", ex);
        }
    }

    public static void showProgress(Activity activity, Drawable drawable) {
        showProgressWithDrawable(activity, drawable);
    }

    /** 카드사 코드로 여는 진행 표시(코드는 로그에만 남는다). */
    public static void showCardCoProgress(Activity activity, String cardCode, String issuerCode) {
        showProgressWithCodes(activity, cardCode, issuerCode);
    }

    /**
     * 앱 진행 표시를 띄운다. 제목과 메시지는 쓰지 않는다(진행 그림만 보인다).
     */
    public static ProgressDialog show(Context context, CharSequence title, CharSequence message) {
        showProgressForContext(context);
        // Returns the field as showProgressForContext left it; if that call threw, it may be an
        // earlier dialog or null.
        return instance;
    }

    public static void dismissProgress() {
        hideProgress();
    }

    public static void dismissProgressSafely() {
        hideProgress();
    }
}
