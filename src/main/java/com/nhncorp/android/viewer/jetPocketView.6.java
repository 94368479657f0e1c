package com.nhncorp.android.viewer;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;
import com.solsavo.csdread.cTocInfo;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas {
	private static mContent mImages;

	private TouchController TouchController;

	private boolean isLog = false;

	private int csdFileHandle;

	// Unit separator used between the fields of the status string
	private final String US = new Character((char) 0x1F).toString();

	private boolean StraitMode = false;

	private StraitScrollThread straitScrollThread;

	private Bitmap orgBitmap = null;

	public class ClickInfo {

		float clickX = 0;
		float clickY = 0;
		Long clickTime = Long.valueOf(0);

		public void setClick(ClickInfo _clickInfo) {
			clickX = _clickInfo.clickX;
			clickY = _clickInfo.clickY;
			clickTime = _clickInfo.clickTime;
		}

		public void setClick(float _clickX, float _clickY, Long _clickTime) {
			clickX = _clickX;
			clickY = _clickY;
			clickTime = _clickTime;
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
		COMICS,
		NOVEL,
		MAGAZINE,
		CATALOG
	}

	/**
	 * Sizes the page in two passes. The first pass (scale 100 in StraitMode, else current zoom ×
	 * 100) measures the page. The second picks a scale so its width fits displayWidth at the
	 * current zoom. Example: zoom 2, displayWidth 800, first width 1000 gives Ratio1 = 160 and a
	 * second scale of 320.
	 */
	private void ratioTunning(int Page_index) {

		int[] page_w = new int[1];
		int[] page_h = new int[1];
		int mult_Ratio;

		if (StraitMode) {
			mult_Ratio = 100;
		} else {
			mult_Ratio = (int) (mImages.currZoom * 100f);
		}

		Reader.getPageSize(csdFileHandle, Page_index, mult_Ratio, page_w, page_h);
		
		float Ratio1 = (float) (Math.round(mImages.currZoom*100 * mImages.displayWidth
				/ page_w[0]));

		mult_Ratio =  (int) Math.round((Ratio1 * mImages.currZoom));
		
		Reader.getPageSize(csdFileHandle, Page_index, mult_Ratio, page_w, page_h);

		// Ratio is the relative growth of the drawn width. A width going from 800 to 1200 gives
		// 0.5, so center and scale are multiplied by 1.5.
		float pre_width = mImages.maxX - mImages.minX;
		float Ratio = (page_w[0] - (mImages.maxX - mImages.minX)) / (mImages.maxX - mImages.minX);
		mImages.setCurrPos(mImages.centerX * (1f + Ratio), mImages.centerY * (1f + Ratio),
				mImages.scale * (1f + Ratio));

		float now_width = mImages.maxX - mImages.minX;

		mImages.DrawContent();

	}

	/**
	 * Has a side effect: a zoom at or below 1.001 is snapped to exactly 1, so later checks against
	 * 1 succeed despite float drift.
	 */
	public boolean isFittingZoom() {
		if (mImages.currZoom <= 1.001f) {
			mImages.currZoom = 1;
			return true;
		}

		return false;

	}

	/**
	 * Drawn width over display width, rounded to 8 decimals. Example: 1200 / 800 gives 1.5.
	 */
	private float zoomValue(float _maxX, float _minX) {

		return (float) Math.round(((_maxX - _minX) / (float) mImages.displayWidth) * 100000000f) / 100000000f;
	}

	/**
	 * Type 1 yields "zoom", any other value "fp". Fields are page, minX, minY and zoom, each
	 * followed by US, including a trailing one.
	 */
	public String getStatus(int _type) {
		String status1;
		String status2;

		if (_type == 1) {
			status1 = "zoom";
		} else {
			status1 = "fp";
		}

		status2 = status1 + US + mImages.currPage + US + (int) mImages.minX + US + (int) mImages.minY + US + mImages.currZoom
				+ US;
		return status2;
	}

	/**
	 * Stops any running bitmap render before the layout changes. A zoom of exactly 1 recenters the
	 * page on the display.
	 */
	public void reDrawScreen(float _eventX, float _eventY, float _zoon, int _canvasWidth, boolean _isRealHD) {
		float _centerX = 0, _orgCenterX = 0;
		float _centerY = 0, _orgCenterY = 0, _minY = 0;

		float _scale = 0;

		_orgCenterX = mImages.centerX;
		_orgCenterY = mImages.centerY;
		_minY = mImages.moveY;

		_scale = (float) _zoon * ((float) mImages.displayWidth / (float) mImages.width);

		taskCancel();
		if (_zoon == 1) {
			_centerX = (jetPocketView.mImages.displayWidth / 2);
			_centerY = (jetPocketView.mImages.displayHeight / 2);
			mImages.orgView.setVisibility(View.INVISIBLE);

		} else {

			if (_isRealHD)
				jetPocketView.mImages.orgView.setVisibility(View.INVISIBLE);

			// Both axes use the width ratio, so a touch point keeps the canvas aspect when mapped
			// to display coordinates.
			_eventX = (_eventX * ((float) mImages.displayWidth / (float) _canvasWidth));
			_eventY = (_eventY * ((float) mImages.displayWidth / (float) _canvasWidth));
			_centerX = (_eventX + (mImages.width / 2f) * _scale);
			_centerY = (_eventY + (mImages.height / 2f) * _scale);

			mImages.moveX = mImages.moveX + (_centerX - _orgCenterX);
			mImages.moveY = mImages.moveY + (_centerY - _orgCenterY);

			mImages.orgScale = mImages.orgScale + (_zoon - mImages.currZoom);
		}

		// Centers vertically when the page fits the display height. Otherwise, moving up past the
		// bottom edge pins the page bottom and restores the previous moveY.
		if (mImages.minY > 0 && mImages.maxY < mImages.displayHeight) {
			_centerY = (jetPocketView.mImages.displayHeight / 2);
		} else if (_centerY < _orgCenterY && (mImages.maxY - (_orgCenterY - _centerY)) <= mImages.displayHeight) {
			_centerY = mImages.displayHeight - ((mImages.height / 2) * mImages.scale);
			mImages.moveY = _minY;
		}

		mImages.setCurrPos(_centerX, _centerY, _scale);
		mImages.DrawContent();
	}

	public float currgetHeight() {
		return mImages.maxY - mImages.minY;
	}

	public float currgetWidth() {
		return mImages.maxX - mImages.minX;
	}

	public float currgetMinx() {
		return mImages.minX;
	}

	public float currgetMiny() {
		return mImages.minY;
	}

	public float currgetMaxx() {
		return mImages.maxX;
	}

	public float currgetMaxy() {
		return mImages.maxY;
	}

	public float currgetCenterx() {
		return mImages.centerX;
	}

	public float currgetCentery() {
		return mImages.centerY;
	}

	public float pannelMinX() {
		float _diffX, _diffY;
		_diffX = ((jetPocketView.mImages.displayWidth / 2f) * jetPocketView.mImages.currZoom);
		_diffY = ((jetPocketView.mImages.displayHeight / 2f) * jetPocketView.mImages.scale);

		return mImages.centerX - _diffX;
	}

	public float pannelMinY() {
		float _diffX, _diffY;
		_diffX = ((jetPocketView.mImages.displayWidth / 2f) * jetPocketView.mImages.currZoom);
		_diffY = ((jetPocketView.mImages.displayHeight / 2f) * jetPocketView.mImages.scale);

		return mImages.centerY - _diffY;
	}

	public float pannelMaxX() {
		float _diffX, _diffY;
		_diffX = ((jetPocketView.mImages.displayWidth / 2f) * jetPocketView.mImages.currZoom);
		_diffY = ((jetPocketView.mImages.displayHeight / 2f) * jetPocketView.mImages.scale);

		return mImages.centerX + _diffX;
	}

	public float pannelMaxY() {
		float _diffX, _diffY;
		_diffX = ((jetPocketView.mImages.displayWidth / 2f) * jetPocketView.mImages.currZoom);
		_diffY = ((jetPocketView.mImages.displayHeight / 2f) * jetPocketView.mImages.scale);

		return mImages.centerY + _diffY;
	}

	/**
	 * Half of the vertical room left around the page, never negative. Example: height 1000, page
	 * height 800 gives 100.
	 */
	public int pannelSpace(int _currPage) {
		float space;
		space = (float) (jetPocketView.mImages.displayHeight - (jetPocketView.mImages.mcsdPages.get(_currPage).mmaxY - jetPocketView.mImages.mcsdPages
				.get(_currPage).mminY)) / 2f;

		if (space < 0) {
			space = 0;
		}
		return (int) space;
	}

	public void orgOperations() {
		straitScrollThread.setThreadMode(7);

		straitScrollThread.setResume(mImages.currPage);
	}

	public void clearScreen() {
		mImages.orgView.setVisibility(View.INVISIBLE);
	}

	public int getPageWidth() {
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		int dpi;
		float Ratio = 100;
		dpi = Reader.getPageDpi(csdFileHandle, mImages.currPage);
		// Scale is dpi relative to 72, as a percentage: 144 gives 200 and 180 gives 250. Any other
		// dpi keeps 100.
		if (dpi == 72)
			Ratio = 100;
		if (dpi == 144)
			Ratio = 200;
		if (dpi == 180)
			Ratio = 250;

		Reader.getPageSize(csdFileHandle, mImages.currPage, (int) Ratio, page_w, page_h);

		return page_w[0];
	}

	public int getPageHeight() {
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		int dpi;
		float Ratio = 100;
		dpi = Reader.getPageDpi(csdFileHandle, mImages.currPage);
		if (dpi == 72)
			Ratio = 100;
		if (dpi == 144)
			Ratio = 200;
		if (dpi == 180)
			Ratio = 250;

		Reader.getPageSize(csdFileHandle, mImages.currPage, (int) Ratio, page_w, page_h);

		return page_h[0];
	}

	public void taskCancel() {
		// Raises the Reader interrupt flag for this file handle, so an ongoing bitmap render can
		// stop early.
		Reader.setInterrupt4Bitmap(csdFileHandle, 1);
	}

	/**
	 * Puts a 1×1 placeholder in orgView and sets its recorded size to 1×1.
	 */
	private void setOrgViewInit() {
		mImages.orgViewWidth = 1;
		mImages.orgViewHeight = 1;
		Bitmap tmpBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		mImages.orgView.setImageBitmap(tmpBitmap);
	}

	private void saveBitmap(Bitmap bmp) {
		try {
			// Named by a timestamp down to the second, so two saves within one second use the same
			// file name.
			FileOutputStream out = new FileOutputStream("/sdcard/"
					+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png");
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
		}
	}

	public int getTocCount() {
		return Reader.getTocCount(csdFileHandle);
	}

	public String getTocInfo(int toc_idx) {

		String tmp_toc = "";
		cTocInfo ctocInfo = new cTocInfo();

		ctocInfo = Reader.getTocInfoIndex(csdFileHandle, toc_idx);

		tmp_toc = "TOC://" + ctocInfo.level + "/" + ctocInfo.page_index + "/" + ctocInfo.str;

		return tmp_toc;
	}

	public void setTitleHeight(int _titleHeight) {
		mImages.titleHeight = _titleHeight;
	}

	public int setHyperTextColor(int _style1, byte _red, byte _green, byte _blue) {

		return Reader.setHyperTextColor(csdFileHandle, _style1, (byte) 1, _red, _green, _blue);
	}

	// AsyncTask
	// AsyncTask<First, Second, Third>
	// First: doInBackground()		->	Param
	// Second: publishProgress()	-> 	ParamType
	// Third: onPostExecute()		-> 	Result
	class JPEGOperations extends AsyncTask<Integer, Integer, Integer> {

		private boolean isCanceled = false;
		private int startX, startY;
		/**
		 * Params are page, startX, startY in that order. Returns the page, or -1 when rendering
		 * fails or yields no bitmap.
		 */
		@Override
		protected Integer doInBackground(Integer... params) {

			int Page = params[0];
			startX = params[1];
			startY = params[2];

			Bitmap result;

			
			mImages.isOrgOR = true;
			try {
				result = JPEGOperations4(Page, true);
				if (result == null) {
					Page = -1;
				}
			} catch (MalformedURLException e) {
				if (jetPocketView.this.isLog) {
					Log.d("ASYNC", "MalformedURLException:" + e.getMessage());
				}
				e.printStackTrace();
				Page = -1;
			} catch (IOException e) {
				if (jetPocketView.this.isLog) {
					Log.d("ASYNC", "IOException:" + e.getMessage());
				}
				e.printStackTrace();
				Page = -1;
			}

			return Integer.valueOf(Page);

		}

		@Override
		protected void onPostExecute(Integer result) {
			// Only a finished, uncanceled render is applied. Offsets use startX/startY only while
			// the page edge is at or left of/above zero.
			if (result >= 0 && isCanceled == false) {
				mImages.isOrgOR = false;

				mImages.orgView.setImageBitmap(orgBitmap);

				mImages.moveX = (mImages.minX <= 0) ? (mImages.minX - startX) : mImages.minX;
				mImages.moveY = (mImages.minY <= 0) ? (mImages.minY - startY) : mImages.minY;

				mImages.orgScale = 1;
				if (!isFittingZoom()) {
					mImages.orgView.setVisibility(View.VISIBLE);
					mImages.orgView.bringToFront();
				}

				if (jetPocketView.this.isLog) {
					Log.d("ASYNC", "mImages.orgView.setVisibility(VISIBLE)");
				}
				orgBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
				orgBitmap = null;
				drawableImageSet(result);

				if (!isFittingZoom()) {
					mImages.DrawContent();
				} else {
					FitMatrixSet(result, false);
				}
			}

			// Runs whatever the result, so the bitmap reference and busy flag are cleared and a
			// new task can be started.
			orgBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			orgBitmap = null;

			mImages.isOrgOR = false;
			if (jetPocketView.this.isLog) {
				Log.d("ASYNC", "onPostExecute Complete!");
			}

			JPEGOperationsTask = null;

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			mImages.orgView.setVisibility(View.INVISIBLE);
			orgBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			orgBitmap = null;

			mImages.isOrgOR = false;
			isCanceled = true;
			
			JPEGOperationsTask = null;
			
			this.cancel(true);

			if (jetPocketView.this.isLog) {
				Log.d("ASYNC", "onCancelled!");
			}
		}

	};

	private AsyncTask<Integer, Integer, Integer> JPEGOperationsTask;

}
