/*
 * Progress dialog that shows a frame animation on a custom translucent layout, or on API 10 and
 * below a separate stock spinner dialog. onCreate picks the path. On newer platforms it inflates
 * the layout, tints its background and grabs the AnimationDrawable. On older ones it configures
 * the spare dialog instead. show and dismiss forward to that spare dialog on old platforms,
 * otherwise they start or stop the animation.
 */
package kvp.jjy.MispAndroid320.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kvp.jjy.MispAndroid320.R;
import app.ObviVik.Logger3;
import app.ObviVik.PackageHelper;
import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class CustomProgressDialog extends ProgressDialog
{

	private ImageView	progressImage;
	private AnimationDrawable	animationDrawable;

	private Context dialogContext;

	private ProgressDialog compatibleProgressDialog;

	public CustomProgressDialog(Context context)
	{
		super(context, R.style.NewDialog);
		this.dialogContext = context;

		// Built for every instance but only shown or dismissed on API 10 and below.
		this.compatibleProgressDialog = new ProgressDialog(dialogContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) // Gingerbread
		{
			this.compatibleProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.compatibleProgressDialog.setMessage(SlidingActivityHelper.decode(""));
			this.compatibleProgressDialog.setIndeterminateDrawable(this.dialogContext.getResources().getDrawable(R.drawable.custom_progress_dialog_animation));
		}
		else
		{
			this.setContentView(R.layout.custom_progress_dialog);

			Paint p = new Paint();
			p.setColor(Color.BLACK);
			// Alpha 10 of 255 gives black at about 4% opacity, so the screen behind is only
			// slightly dimmed.
			p.setAlpha(10); // 소량의 안개효과를 주자.

			LinearLayout dialogScreen = (LinearLayout) this.findViewById(R.id.custom_progressdialog_screen);
			// The Paint serves only to compose that translucent black color value.
			dialogScreen.setBackgroundColor(p.getColor());

			this.progressImage = (ImageView) this.findViewById(R.id.progress_animation);
			this.progressImage.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
			// Setting the animation resource as background yields an AnimationDrawable, which the
			// cast relies on.
			this.animationDrawable = (AnimationDrawable) this.progressImage.getBackground();
		}
	}

	public void resetState()
	{
	}

	@Override
	public void show()
	{
		// super.show() runs onCreate on first display, so animationDrawable is assigned only after
		// this call on newer platforms.
		super.show();

		Logger3.logInfo(SlidingActivityHelper.decode(""), PackageHelper.unscramble("")+ this.animationDrawable);

		// On old platforms animationDrawable stays null, so the spare dialog is shown instead.
		if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1)
			compatibleProgressDialog.show();
		else if (this.animationDrawable != null)
		{
			this.animationDrawable.start();
		}
	}

	@Override
	public void dismiss()
	{
		super.dismiss();

		Logger3.logInfo(SlidingActivityHelper.decode(""), PackageHelper.unscramble("")+ this.animationDrawable);

		if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1)
			compatibleProgressDialog.dismiss();
		else if (this.animationDrawable != null)
		{
			// Stopping the frame animation on dismiss.
			this.animationDrawable.stop();
		}
	}
}
