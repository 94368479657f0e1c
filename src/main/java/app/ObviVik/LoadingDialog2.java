package app.ObviVik;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LoadingDialog2 extends ProgressDialog {
    private AnimationDrawable animation;
    private Context context;
    private ProgressDialog progressDialog;
    private ImageView progressView;
    public final MispAndroid320 mainActivity;

    public LoadingDialog2(MispAndroid320 obviVik, Context context2) {
        super(context2, R.style.NewDialog);
        this.mainActivity = obviVik;
        this.context = context2;
        this.progressDialog = new ProgressDialog(this.context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT <= 10) {
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setMessage(CardViewBuilder.decodeXor(""));
            this.progressDialog.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.custom_progress_dialog_animation));
            return;
        }
        setContentView((int) R.layout.custom_progress_dialog);
        Paint paint = new Paint();
        paint.setColor(ViewCompat.MEASURED_STATE_MASK);
        paint.setAlpha(10);
        ((LinearLayout) findViewById(R.id.custom_progressdialog_screen)).setBackgroundColor(paint.getColor());
        this.progressView = (ImageView) findViewById(R.id.progress_animation);
        this.progressView.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
        this.animation = (AnimationDrawable) this.progressView.getBackground();
    }

    public void release() {
    }

    @Override
    public void show() {
        super.show();
        Logger3.logInfo(IntentCrypto.decodeString(""), CardViewBuilder.decodeXor("") + this.animation);
        if (Build.VERSION.SDK_INT <= 10) {
            this.progressDialog.show();
        } else if (this.animation != null) {
            this.animation.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger3.logInfo(CardViewBuilder.decodeXor(""), IntentCrypto.decodeString("") + this.animation);
        if (Build.VERSION.SDK_INT <= 10) {
            this.progressDialog.dismiss();
        } else if (this.animation != null) {
            this.animation.stop();
        }
    }
}
