/*
 * Lets its owner scale what this layout draws about its centre by a single factor.
 */
package kvp.jjy.MispAndroid320.poc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CarouselViewRelativeLayout extends RelativeLayout{
	
	private float scale = 1.0f;
	private final String tag = "CarouselViewRelativeLayout";
	
	public CarouselViewRelativeLayout(Context context ) {
		super( context );
	}
	public CarouselViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * ViewGroups skip onDraw by default, so drawing is switched on here before invalidating. Until
	 * this is first called, the scale stays 1.0 and onDraw may never run.
	 */
	public void setScaleBoth( float scale ) {
		this.scale = scale;
		setWillNotDraw( false );
		invalidate();
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int width = getWidth();
		final int height = getHeight();
		// The pivot is the view centre with integer halves, so a 201 by 100 view scales about
		// (100, 50). The transform is set after super.onDraw, so it only affects what is drawn on
		// this canvas afterwards.
		canvas.scale( scale, scale, width/2, height/2);	
		
	}
}
