package com.nhncorp.android.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;

import java.io.ByteArrayInputStream;
import java.util.TimerTask;

public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas {


	String ViewVersion = "20110711(2.08)";

	private boolean StraitMode = false;
	private boolean isOpenComplete = false;
	private boolean isCalcelOpen = false;
	private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	private boolean pageSet = false;
	private ByteArrayInputStream byteIS = null;
	private boolean isDocument = true;
	private int previewEndPage;
	private static mContent mImages;
	private static Reader csdReader = new Reader();
	private String FilePath;
	private ContentMode contentMode;

	private int csdFileHandle;

	jetPocketViewListener InterfaceObject;

	private String phoneNum;
	private boolean isRotate;
	private Animation mTranslateAnimation1;
	private Animation mTranslateAnimation2;
	private Animation mTranslateAnimation3;

	private TouchController TouchController;

	public class ClickInfo {
		float clickX = 0;
		float clickY = 0;
		Long clickTime = 0L;

		public void setClick(ClickInfo other) {
			clickX = other.clickX;
			clickY = other.clickY;
			clickTime = other.clickTime;
		}

		public void setClick(float _x, float _y, Long _time) {
			clickX = _x;
			clickY = _y;
			clickTime = _time;
		}

		public float getClickX() {
			return clickX;
		}

		public float getClickY() {
			return clickY;
		}

		public Long getClickTime() {
			return clickTime;
		}
	}

	enum ContentMode {
		COMICS, NOVEL, MAGAZINE, CATALOG
	}

	TimerTask TabTask = new TimerTask() {

		@Override
		public void run() {
			
			// A tap is reported when more than 300 ms have passed since the previous click, or
			// when it lands in the outer quarter on either side. For example, with displayWidth
			// 800, a tap at x=700 is always reported, but a tap at x=400 is reported only if it
			// comes more than 300 ms after the last one.
			if(Math.abs( currClick.clickTime - prevClick.clickTime) > 300 ||
				currClick.getClickX() < (mImages.displayWidth/4)  ||
				currClick.getClickX() > (mImages.displayWidth * 3 / 4) ) {
				ApiNotify(3, (int) currClick.getClickX(), (int) currClick.getClickY());
			}
			
		}
		
	};
	
	private PocketViewThread pocketViewThread;
	private StraitScrollThread straitScrollThread;

	private ClickInfo currClick;
	private ClickInfo prevClick;
	private ClickInfo currDrag;
	private ClickInfo prevDrag;

	public jetPocketView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TouchController = new TouchController(this, getContext().getResources());

		if (context instanceof jetPocketViewListener) {
			InterfaceObject = (jetPocketViewListener) context;
		}

		// mImages is static, so every jetPocketView shares the content of the most recently
		// constructed one. The listener must be assigned before this line because it is passed in
		// here.
		mImages = new mContent(getContext().getResources(), InterfaceObject);

		pocketViewThread = new PocketViewThread(pvHandler);
		pocketViewThread.setStart();

		straitScrollThread = new StraitScrollThread(pvHandler);

		straitScrollThread.setStart();

		currClick = new ClickInfo();
		prevClick = new ClickInfo();
		currDrag = new ClickInfo();
		prevDrag = new ClickInfo();

		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and a sample size of 1 keeps
		// full resolution.
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmapOptions.inDither = true;
		bitmapOptions.inSampleSize = 1;

		mImages.ShadowImg1 = new ImageView(getContext());
		// FrameLayout stacks children in the order they are added, so this view sits beneath the
		// scroll bar views added later.
		addView(mImages.ShadowImg1);
		
		mImages.ShadowImg1.setScaleType(ImageView.ScaleType.MATRIX);
	
	
	}

	/**
	 * Codes 0, 1 and 6 report a page change, 2 and 4 report a zoom change, 5 reports a coming page
	 * change, 3 reports a click, 7 and 8 report out-of-memory as true or false, and 9 picks a
	 * toolbox by arg1. Other codes are ignored. A listener is needed, and it is set only when the
	 * context implements jetPocketViewListener.
	 */
	void ApiNotify(int msg, float arg1, float arg2) {
		switch (msg) {
		case 0:
				InterfaceObject.pvPageDidChange(jetPocketView.this, (int)arg1, (int)arg2);
			break;
		case 1:

			InterfaceObject.pvPageDidChange(jetPocketView.this, (int)arg1, (int)arg2);

			break;
		case 2:

			InterfaceObject.pvZoomDidChange(jetPocketView.this, (float) arg1,(float) arg2);

			break;
		case 3:
			Point clickPoint = new Point();
			// Click coordinates are truncated to int.
			clickPoint.set((int)arg1, (int)arg2);
			InterfaceObject.pvTouchClickedAt(clickPoint);
			break;

		case 4:
			InterfaceObject.pvZoomWillChange(jetPocketView.this, (float) arg1,(float) arg2);
			break;
		case 5:
			InterfaceObject.pvPageWillChange(jetPocketView.this, (int)arg1, (int)arg2);
			break;
		case 6:
			InterfaceObject.pvPageDidChange(jetPocketView.this, (int)arg1, (int)arg2);
			break;

		case 7:

			InterfaceObject.pvOutOfMemory(jetPocketView.this, true);

			break;

		case 8:

			InterfaceObject.pvOutOfMemory(jetPocketView.this, false);

			break;

		case 9:

			if (arg1== 0)
				InterfaceObject.pvShowToolbox(jetPocketView.this, jetPocketViewListener.ToolType.GENERAL);
			else
				InterfaceObject.pvShowToolbox(jetPocketView.this, jetPocketViewListener.ToolType.ZOOM);

			break;

		}

 
	}

 

	/**
	 * public constructor without attributes
	 */
	public jetPocketView(Context context) {
		this(context, null);
	}

	/**
	 * gets the version of jetPocketView
	 * 
	 * @return jetPocketView version string
	 */
	public String getVersion() {
		return this.ViewVersion;
	}

	/**
	 * tells the current page that jetPocketView is viewing.
	 * 
	 * @return current page
	 */
	public int getCurrentPage() {

		return mImages.currPage;
	}

	/**
	 * tells how many pages exist in the jetPocketView.
	 * 
	 * @return Total number of the pages
	 */
	public int getPageCount() {
		return mImages.lastPage;
	}

	public float getZoomLevel() {
		return mImages.currZoom;
	}

	public void setDoc(boolean _isDoc) {
		isDocument = _isDoc;
	}

	/**
	 * changes the jetPocketView's zoom level
	 * 
	 * @param newZoomScale
	 *            new zoom level which should be equal to or greater than 1
	 * @param animates
	 *            not used
	 * @return It returns true when the zoom level is changed, false when it is
	 *         less than 1.
	 */
	public boolean setZoomLevel(float newZoomScale, boolean animates) {
		float oldScale = mImages.currZoom;

		// Values below 1 are rejected and leave the zoom unchanged. currZoom is written after
		// setZoom, so setZoom still sees the previous value there.
		if (newZoomScale < 1)
			return false;

		mImages.setZoom(newZoomScale,false);
		mImages.currZoom = newZoomScale;

		return true;

	}

	/**
	 * tells the left-top coordinate of current jetPocketView's image.
	 * 
	 * @return Point(x, y) which is the left-top coordinate in jetPocketView's
	 *         content view.
	 */
	public Point getOrigin() {
		// While panning, the pan bounds are returned instead of the image bounds.
		if (mImages.isPan)
			return new Point((int) mImages.minPanX, (int) mImages.minPanY);

		return new Point((int) mImages.minX, (int) mImages.minY);
	}

	/**
	 * pans the jetPocketView's image to a specified coordinate.
	 * 
	 * @param ptNewOrigin
	 *            new left-top coordinate of the image
	 * @return always true
	 */
	public boolean panToPoint(Point ptNewOrigin) {
		mImages.panMove(ptNewOrigin.x, ptNewOrigin.y);

		return true;
	}

	/**
	 * tells if landscapeMode is enabled.
	 * 
	 * @return It returns true if landscapeMode is enabled or false will be
	 *         returned.
	 */
	public boolean isLandscapeMode() {
		return mImages.landscapeMode;
	}

	/**
	 * sets on landscapeMode
	 * 
	 * @param bFlag
	 *            set false to disable, otherwise set true to enable
	 * @return always true
	 */
	public boolean setLandscapeMode(boolean bFlag) {

		mImages.setLandscapeMode(bFlag);

		return true;

	}

	/**
	 * tells if StraightMode is enabled.
	 * 
	 * @return It returns true if StraightMode is enabled or false will be
	 *         returned.
	 */
	public boolean isStraightMode() {
		return StraitMode;
	}

	/**
	 * sets on StraightMode
	 * 
	 * @param bFlag
	 *            set false to disable, otherwise set true to enable
	 * @return always true
	 */
	public boolean setStraightMode(boolean bFlag) {

		// Memory is freed and straight-mode page ranges are recomputed before the reload. The view
		// then returns to the current page.
		freeMemory();

		StraitMode = bFlag;

		mImages.setStraitFromToPages();
		mImages.reload(getContext().getResources(), false, mImages.centerX,mImages.centerY, mImages.scale);

		FitMatrixSetAll(jetPocketView.mImages.currPage);

		moveToPage(jetPocketView.mImages.currPage, false, false);

		return true;
	}

	/**
	 * sets the number of pages for StraightMode
	 * 
	 * @param Pages
	 *            number of pages
	 * @return always true
	 */
	public boolean setStraightModePages(int Pages) {
		mImages.setStraitPages(Pages);
		return true;

	}

	public void animationDuration(float MilliSecond) {

		mImages.setMovePageforMillisecond((int) MilliSecond);

	}

	public ContentMode getContentMode() {
		return contentMode;
	}

	public boolean setMagazineMode(boolean bFlag) {
		mImages.isMagazine = bFlag;

		// Straight mode is turned off here without a reload, unlike setStraightMode.
		StraitMode = false;
		return true;

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	class csdCloseAsync extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Integer doInBackground(Integer... arg) {
			while (isOpenComplete == false) {
				SystemClock.sleep(100);
			}

			boolean isClose = csdCloseFile();

			if (isClose)
				return 1;
			else
				return -1;

		}

		protected void onProgressUpdate() {

		}

		@Override
		protected void onPostExecute(Integer result) {
			InterfaceObject.pvCloseSuccess(null, result);
		}
	}

	public int openFile(String filePath, String _phone) {
		FilePath = filePath;

		phoneNum = _phone;

		clearPreImageView();

		csdOpenAsync csdOpenAsync = new csdOpenAsync();
		csdOpenAsync.execute();

		// The result is 1 as soon as the open task starts, and it does not say whether the file
		// opened.
		return 1;
	}

	/**
	 * Return codes: -7 the previous handle failed to close, -6 the open threw or gave handle -100,
	 * -9 the phone number was rejected, -3 password check failed, -4 neither the fixed password
	 * nor the phone number was accepted, -5 cancelled, 0 no positive handle, 1 loaded.
	 */
	public int csdFileOpen() {
		// Open file handler by using CSDReader
		// 전역변수로 선언된 csdFileHandle에 값이 들어간다

		int pageMax[] = new int[1];
		int isPassword;
		String ErrMsg = null;

		try {
			// Any handle from an earlier open is closed first. When none is held, 0 is passed
			// instead.
			if (csdFileHandle > 0)
				csdReader.close(csdFileHandle);
			else
				csdReader.close(0);
		} catch (Throwable t) {
			return -7;
		}

		try {
			csdFileHandle = csdReader.open(pageMax, FilePath, ErrMsg);
		} catch (Throwable t) {
			return -6;
		}

		if (csdFileHandle == -100) {
			return -6;
		}

		isPassword = csdReader.hasPassword4JETPACK(csdFileHandle);

		// A result of 3 means the phone number bytes, in the platform default charset, must pass
		// the check.
		if (isPassword == 3) {
			isPassword = csdReader.checkPassword4JETPACK(csdFileHandle,
					phoneNum.getBytes());
			if (isPassword == 0) {
				return -9;
			}

		} else {
			isPassword = csdReader.hasPassword4JETPACK(csdFileHandle);

			if (isPassword != 0) {
				return -3;
			}

			isPassword = csdReader.hasPassword(csdFileHandle);

			if (isPassword != 0) {
				isPassword = csdReader.checkPassword(csdFileHandle,
						"<CSD_PASSWORD>".getBytes());
				if (isPassword == 0) {
					isPassword = csdReader.checkPassword(csdFileHandle,
							phoneNum.getBytes());

					if (isPassword == 0)
						return -4;
				}
			}
		}

		// Cancellation is checked only after the password steps, just before page data is loaded.
		if (isCalcelOpen) {
			return -5;
		}

		if (csdFileHandle > 0) {
			// On success, the preview end defaults to the full page count and viewing starts at
			// page 0.
			mImages.lastPage = pageMax[0];
			previewEndPage = pageMax[0];
			mImages.currPage = 0;

			mImages.load(getContext().getResources());

		} else {
			return 0;
		}

		return 1;
	}

	// ////////////////////////////////////////////////////////////////
	//
	// Setting Values for PocketView
	//
	// ////////////////////////////////////////////////////////////////

	public int setOpenMode(int _mode, int _viewPagePercent,
			int preViewEndPage)
	{

		// The mode is stored even when no file is open and 0 is returned.
		mImages.setOpenMode(_mode);

		  if ( csdFileHandle ==0)
		   return 0;

		  //MaxPage로부터 _viewPagePercent 값의 퍼센트에 해당하는 페이지 값을 책정한다.
		  if(_viewPagePercent !=0)
			 previewEndPage = mImages.lastPage * _viewPagePercent / 100;
		  else if (preViewEndPage !=0)
		   previewEndPage = preViewEndPage;

		  // Only mode 2 rejects a preview end beyond the last page.
		  if (mImages.openMode == 2 && previewEndPage > mImages.lastPage)
			   return -1; // Notify Error.

		  return 1;


	}


	public void setShadow(int drawable1, int drawable2) {

	}

	public void setScrollBar(int _handle) {

	}

	public void setScrollBar2(int _handle1, int _handle2, int _handle3,
			int _handle4, int _handle5, int _handle6, int _handle7) {

		try {

			// Each resource is decoded only to read its size, and the ImageView then loads it
			// again by id.
			Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
					_handle1);

			mImages.sBarH1_Width = tempBitmap.getWidth();
			mImages.sBarH1_Height = tempBitmap.getHeight();

			mImages.sBarH1 = new ImageView(getContext());

			addView(mImages.sBarH1);
			mImages.sBarH1.setImageResource(_handle1);							
			mImages.sBarH1.setScaleType(ImageView.ScaleType.MATRIX);

			tempBitmap = BitmapFactory.decodeResource(getResources(), _handle2);

			mImages.sBarH2_Width = tempBitmap.getWidth();
			mImages.sBarH2_Height = tempBitmap.getHeight();

			mImages.sBarH2 = new ImageView(getContext()); 
			 
			addView(mImages.sBarH2);
			mImages.sBarH2.setImageResource(_handle2);							 
			mImages.sBarH2.setScaleType(ImageView.ScaleType.MATRIX);

			tempBitmap = BitmapFactory.decodeResource(getResources(), _handle3);

			mImages.sBarH3_Width = tempBitmap.getWidth();
			mImages.sBarH3_Height = tempBitmap.getHeight();

			mImages.sBarH3 = new ImageView(getContext());
			addView(mImages.sBarH3);

			mImages.sBarH3.setImageResource(_handle3);							
			mImages.sBarH3.setScaleType(ImageView.ScaleType.MATRIX);

			tempBitmap = BitmapFactory.decodeResource(getResources(), _handle4);

			mImages.sBarV1_Width = tempBitmap.getWidth();
			mImages.sBarV1_Height = tempBitmap.getHeight();

			mImages.sBarV1 = new ImageView(getContext());
			addView(mImages.sBarV1);

			mImages.sBarV1.setImageResource(_handle4);
			
			mImages.sBarV1.setScaleType(ImageView.ScaleType.MATRIX);

			tempBitmap = BitmapFactory.decodeResource(getResources(), _handle5);

			mImages.sBarV2_Width = tempBitmap.getWidth();
			mImages.sBarV2_Height = tempBitmap.getHeight();

			mImages.sBarV2 = new ImageView(getContext());
			addView(mImages.sBarV2);

			mImages.sBarV2.setImageResource(_handle5);

			mImages.sBarV2.setScaleType(ImageView.ScaleType.MATRIX);

			tempBitmap = BitmapFactory.decodeResource(getResources(), _handle6);

			mImages.sBarV3_Width = tempBitmap.getWidth();
			mImages.sBarV3_Height = tempBitmap.getHeight();

			mImages.sBarV3 = new ImageView(getContext());
			addView(mImages.sBarV3);

			mImages.sBarV3.setImageResource(_handle6);
			 
			

			mImages.sBarV3.setScaleType(ImageView.ScaleType.MATRIX);

			tempBitmap = BitmapFactory.decodeResource(getResources(), _handle7);

			
			mImages.sBox_Width = tempBitmap.getWidth();
			mImages.sBox_Height = tempBitmap.getHeight();

			mImages.sBox = new ImageView(getContext()); 
			addView(mImages.sBox);

			mImages.sBox.setImageResource(_handle7);
			
			mImages.sBox.setScaleType(ImageView.ScaleType.MATRIX);

			// The box starts hidden, and the bars are hidden once all views exist.
			mImages.sBox.setVisibility(View.INVISIBLE);

			mImages.orgView = new ImageView(getContext());
			addView(mImages.orgView);
			
			mImages.orgView.setScaleType(ImageView.ScaleType.MATRIX);
			
			scrollBarHide(true, true);
			tempBitmap.recycle();
		} catch (Exception e) {
			// Any failure, including a null bitmap from a decode, is reported as out-of-memory
			// with true.
			ApiNotify(7, -1, 0);
		}

	}

	// 내부 애니메이션 초기 설정함수
	public void setAnimate() {

		// With absolute pivot (0, 0.7), this collapses the width to zero over 300 ms. The second
		// animation expands it back.
		mTranslateAnimation1 = new ScaleAnimation(1f, 0f, 1f, 1f, 0, 0.7f);
		mTranslateAnimation1.setDuration(300);
		mTranslateAnimation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
 

		mTranslateAnimation2 = new ScaleAnimation(0f, 1f, 1f, 1f, 0, 0.7f);
		mTranslateAnimation2.setDuration(300);
		mTranslateAnimation2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		// This moves 960 pixels left and 0.7 pixels down over 700 ms.
		mTranslateAnimation3 = new TranslateAnimation(0, -960, 0, 0.7f);
		mTranslateAnimation3.setDuration(700);
		mTranslateAnimation3.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

	}

	public boolean reopenFile(final String filePath) {

		// 새로운 File Open...
		int[] csdMaxPages ={ 0 };
		String ErrMsg =null;
		
		try {
			// This replaces csdFileHandle, and the result is true only for a positive handle. The
			// page count read here is not stored.
			csdFileHandle = csdReader.open(csdMaxPages, filePath, ErrMsg);
		} catch (Throwable t) {
			return false;
		}

		return csdFileHandle<=0? false : true;
		
	}

	public boolean reDrawPocketView() {

		isRotate = true;
 

		// The current centre and scale are passed so the page keeps its position after the
		// rotation reload.
		mImages.reload(getContext().getResources(), isRotate, mImages.centerX, mImages.centerY, mImages.scale);

		HideMatrixSetAll(mImages.currPage);

		return true;
	}

	// //////////////////////////////////////////////////////////////
	//
	// jetPocketView closeFile 제어
	//
	// //////////////////////////////////////////////////////////////
	public boolean closeFile() {

		// This flag is raised first so that an open still in progress returns -5 once its password
		// checks finish, instead of loading pages.
		isCalcelOpen = true;

		// This waits while either worker thread reports state 0, polling every 30 ms, before both
		// threads are stopped.
		while (pocketViewThread.state == 0 || straitScrollThread.state == 0)
			SystemClock.sleep(30);

		pocketViewThread.setStop();
		straitScrollThread.setStop();

		// A synchronous close happens only when a handle is held and the open has completed.
		// Otherwise the background task polls isOpenComplete every 100 ms, then closes, and
		// reports with a null view.
		if (csdFileHandle > 0 && isOpenComplete) {

			boolean result = csdCloseFile();

			if (result) {
				InterfaceObject.pvCloseSuccess(this, 1);
				return true;
			} else
				return false;
		}

		else {

			csdCloseAsync csdCloseAsync = new csdCloseAsync();
			csdCloseAsync.execute();
		}

		return true;

	}

	private boolean csdCloseFile() {

		for (int i = 0; i < mImages.mcsdPages.size(); i++) {
			if (mImages.mcsdPages.get(i).imageView.getDrawable() !=null) {

				// Drawables are detached before the page list is emptied.
				mImages.mcsdPages.get(i).imageView.setImageDrawable(null);
				
			}
		}

		pageSet = false;

		if(mImages!=null&& mImages.mcsdPages!=null)
		mImages.mcsdPages.removeAll(mImages.mcsdPages);

		if(mImages.jpgData!=null)
		mImages.jpgData = null;

		// After this, mImages is null for every jetPocketView until another one is constructed.
		if (mImages  != null)
			mImages = null;

		try {

			if (csdFileHandle > 0)
				csdReader.close(csdFileHandle);
			else
				csdReader.close(0);
			
			} catch (Throwable t) {
				return false;
			}

			try {

				if (byteIS != null)
					byteIS.close();
				byteIS = null;

			} catch (Exception e) {

			}
		
		
		
		destroyDrawingCache();
		
		return true;

	}
	
}
