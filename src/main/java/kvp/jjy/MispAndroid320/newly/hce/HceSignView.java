/*
 * Captures a handwritten signature. onTouchEvent records each touch point and widens a crop
 * rectangle around the strokes, padded by twice the stroke width. onDraw draws any previous
 * signature bitmap centred, replays the points as a path, and, when a capture is pending, crops
 * the drawing cache to that rectangle and sends MSG_CAPTURE_DONE. setHandler must be called before
 * requestCapture, because that send has no null check.
 */
package kvp.jjy.MispAndroid320.newly.hce;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.ObviVik.CommonUtil2;
import app.ObviVik.SignPoint;

public class HceSignView extends View {

	// 서명 터치 좌표 목록
	private ArrayList<SignPoint> touchPoints = new ArrayList<>();
	// 이전 서명 이미지
	private Bitmap oldSignBitmap = null;

	// 캡쳐된 서명 이미지
	private Bitmap signedBitmap;

	// 서명 그리기 페인트
	private Paint strokePaint;

	/**
	 * Set by requestCapture and consumed by the next onDraw.
	 */
	private boolean captureRequested =  false;
	private float touchX = 0.0f;

	private float touchY = 0.0f;

	/**
	 * Stays 0 until the first draw, so crop clamping before then pins the right and bottom edges
	 * to 0.
	 */
	private int viewWidth = 0; // 화면 가로 넓이

	private int viewHeight =  0; // 화면 세로 넓이

	private boolean firstDraw =  true; // 첫 시작인지 체크

	private boolean touched = false; // 터치 체크

	// 선 두께(dp)
	private int strokeWidthDp =  5;
	private float density; // 해상도

	// Clipping area
	public int cropLeft =  0;
	public int cropTop =  0;
	public int cropRight =  0;
	public int cropBottom =  0;

	// Message sent when capture is done
	public static final int MSG_CAPTURE_DONE =  1;
	public static final int MSG_SIGN_STARTED =  2;
	public static final int MSG_SIGN_CLEARED =  3;

	private Handler messageHandler; // message Handler

	public HceSignView(Context context, AttributeSet aSet){

		super(context, aSet);

		Resources resources = context.getResources();

		density = resources.getDisplayMetrics().density;

		strokePaint = new Paint(Paint. ANTI_ALIAS_FLAG);

		// setColor also sets alpha, so the stroke ends up opaque black despite this call.
		strokePaint.setAlpha(0);

		strokePaint.setColor(Color.BLACK);

		strokePaint.setStyle(Paint.Style. STROKE);

		// For example, 5 dp at density 3.0 gives 15 px.
		strokePaint.setStrokeWidth(getStrokeWidthPx());
	}

	@Override
	public void onDraw(Canvas canvas){

		super.onDraw(canvas);

		if(firstDraw == true){

			firstDraw = false;

			viewWidth = getWidth();

			viewHeight = getHeight();

			cropLeft = viewWidth;

			cropTop = viewHeight;
		}

		if(oldSignBitmap != null){

			// Centres the old bitmap. For a 600 px wide view and a 200 px bitmap, left is 200 and
			// right is 400; these bounds become the starting crop rectangle.
			cropLeft = (int)(getWidth()/2)-(int)(oldSignBitmap.getWidth()/2);

			cropTop = (int)(getHeight()/2)-(int)(oldSignBitmap.getHeight()/2);

			cropRight = cropLeft + oldSignBitmap.getWidth();

			cropBottom = cropTop + oldSignBitmap.getHeight();

			canvas.drawBitmap(oldSignBitmap , cropLeft, cropTop, strokePaint);
		}

		Path
						path = new Path();

		for(int i = 0; i< touchPoints.size(); i++){

			// ACTION_DOWN starts a new sub-path, so separate strokes are not joined. Every other
			// action extends the current line.
			if(touchPoints.get(i).pointType == MotionEvent. ACTION_DOWN){

				path.moveTo(touchPoints.get(i).pointX, touchPoints.get(i).pointY);

			}else{

				path.lineTo(touchPoints.get(i).pointX, touchPoints.get(i).pointY);
			}
		}

		canvas.drawPath(path, strokePaint);

		if(captureRequested == true){

			captureRequested = false;

			canvas.save();

			canvas.clipRect(0, 0, getWidth(), getHeight());
			canvas.restore();

			buildDrawingCache();

			signedBitmap = getDrawingCache();

			try{

				// Cropping the canvas according to touch points.
				signedBitmap = Bitmap.createBitmap(signedBitmap, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop);

			}catch(Exception e){

				CommonUtil2.logException(e);
			}

			// Sent even when cropping failed.
			messageHandler.sendEmptyMessage(MSG_CAPTURE_DONE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Sent only on the first touch after creation or clear.
		if (!touched && messageHandler != null) {
			messageHandler.sendEmptyMessage(MSG_SIGN_STARTED);
		}
		touched = true; // 터치 체크

		// 터치 시 이전 서명 이미지 제거
		if(oldSignBitmap != null){ oldSignBitmap = null;}

		touchX = event.getX(); // 터치 X 좌표
		touchY = event.getY(); // 터치 Y 좌표

		// A touch at x=100 with a 15 px stroke moves cropLeft to 70. Negative values are clamped
		// to 0 below.
		if(touchX >= 0 && cropLeft > touchX){ cropLeft = (int)touchX; cropLeft = cropLeft - (getStrokeWidthPx() *2);}

		if(touchY >= 0 && cropTop > touchY){

			cropTop = (int)touchY;

			cropTop = cropTop - (getStrokeWidthPx() *2);
		}

		if(touchX <= viewWidth && cropRight < touchX){

			cropRight = (int)touchX;

			cropRight = cropRight + (getStrokeWidthPx() *2);
		}

		if(touchY <= viewHeight && cropBottom < touchY){

			cropBottom = (int)touchY;

			cropBottom = cropBottom + (getStrokeWidthPx() *2);
		}

		if(cropLeft < 0){ cropLeft = 0;}

		if(cropTop < 0){ cropTop = 0;}

		if(cropRight > viewWidth){ cropRight = viewWidth;}

		if(cropBottom > viewHeight){ cropBottom = viewHeight;}

		touchPoints.add(new SignPoint(this, event.getX() , event.getY() , event.getAction()));

		invalidate();

		return true;
	}
	public boolean isTouched(){ return touched;}
	/**
	 * Restores the same inverted crop rectangle used at the first draw.
	 */
	public void clearSignature(){

		// Clears the last signature drawn on the screen
		oldSignBitmap = null;

		cropLeft = viewWidth;

		cropTop = viewHeight;

		cropRight = 0;

		cropBottom = 0;

			// Clears the last sign drawn on screen
		touchPoints.clear();

		touched = false; // 터치 여부 초기화

		if (messageHandler != null) {
			messageHandler.sendEmptyMessage(MSG_SIGN_CLEARED);
		}
		invalidate();
	}
	/**
	 * Capture happens asynchronously on the next draw. Read getSignedBitmap after MSG_CAPTURE_DONE
	 * arrives.
	 */
	public void requestCapture(){

		captureRequested = true;

		invalidate();
	}
	// 서명 이미지 반환
	public Bitmap getSignedBitmap(){ return signedBitmap;}

	// 이전 서명 이미지 설정
	public void setOldSignBitmap(Bitmap arg0){

		oldSignBitmap = arg0;

		invalidate();
	}
	// 이전 서명 데이터 반환
	public Bitmap getOldSignBitmap(){ return oldSignBitmap;}

	// 서명화면 핸들러 셋업
	public void setHandler(Handler aHandler){ messageHandler = aHandler;}

	private int getStrokeWidthPx(){ return

					(int)(strokeWidthDp * density);
	}
}
