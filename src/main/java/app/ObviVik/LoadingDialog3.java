/*
 * A progress dialog with a custom layout whose image runs a frame animation. onCreate inflates the
 * layout, tints the background and fetches the AnimationDrawable, and show and dismiss start and
 * stop that animation. Until onCreate has run, animation is null, which the null checks in show
 * and dismiss allow for.
 */
package app.ObviVik;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LoadingDialog3 extends ProgressDialog {

    private AnimationDrawable animation;

    public LoadingDialog3(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_progress_dialog);

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // Alpha 10 out of 255 makes the black nearly transparent; only the resulting color int is
        // used.
        paint.setAlpha(10);

        View container = findViewById(R.id.custom_progressdialog_screen);
        ((LinearLayout) container).setBackgroundColor(paint.getColor());

        // ==============================
        // 애니메이션 드로더블 적용
        // ==============================
        ImageView image =
                (ImageView) findViewById(R.id.progress_animation);

        image.setBackgroundResource(
                R.drawable.custom_progress_dialog_animation
        );

        // The cast needs the drawable resource to be an animation list, or it throws
        // ClassCastException.
        animation = (AnimationDrawable) image.getBackground();
    }

    public void onReset() {
        // no-op
    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has set animation before start is called.
        super.show();
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animation != null) {
            animation.stop();
        }
    }
}
