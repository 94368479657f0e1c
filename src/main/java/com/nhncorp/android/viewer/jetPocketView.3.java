package com.nhncorp.android.viewer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nhncorp.android.viewer.touchcontroller.TouchController;

public class jetPocketView extends FrameLayout implements
		TouchController.TouchObjectCanvas {

	/**
	 * Static, so every instance of this view shares one content state.
	 */
	private static mContent mImages;

	private StraitScrollThread straitScrollThread;
	private PocketViewThread pocketViewThread;
	private boolean isNextMove;
	private boolean isPrevMove;
	private boolean isNextMoveDown;
	private boolean isPrevMoveDown;
	private boolean isMultiTouch;
	private boolean isNotFlick;
	private boolean isRotate;
	private float PAGE_SPACE = 10.0f;

	private float MagazineZoom = 1.0f;

	private boolean StraitMode = false;
	private int previewEndPage;
	jetPocketViewListener InterfaceObject;
	private Point TouchPoint = new Point();

	private ClickInfo prevClick;
	private ClickInfo currClick;

	private TouchController TouchController;

	/* ---------------------------------------------- */
	/* --------------Interface-Part-------------------*/
	/* ---------------------------------------------- */

	@Override
	public void selectObject(TouchController.PositionAndScale objPosAndScale,
			TouchController.PointInfo touchPoint) {

		float xOff = objPosAndScale.getXOff();
		float yOff = objPosAndScale.getYOff();
		float objScale = objPosAndScale.getScale();

		float minX2 = mImages.minX;
		float minY2 = mImages.minY;
		float maxX2 = mImages.maxX;
		float maxY2 = mImages.maxY;
		float scale = mImages.scale;
		float width = mImages.width;
		float height = mImages.height;
		float x = mImages.centerX;
		float y = mImages.centerY;
		// Relative distance of the current scale from the fit-to-width scale. Example:
		// displayWidth 1080, width 1000 gives fit 1.08; scale 1.134 gives from = 0.054 / 1.08 =
		// 0.05.
		float from = Math.abs(scale - (float) mImages.displayWidth / width)
				/ ((float) mImages.displayWidth / width);

		if (isRotate)
			return;

		if (touchPoint.getAction() == MotionEvent.ACTION_UP) {
			if (!touchPoint.isDoubleTap() && !isFittingZoom()) {
				straitScrollThread.setThreadMode(7);
				straitScrollThread.setResume(mImages.currPage);
			}
			if (!touchPoint.isDoubleTap()
					&& mImages.displayWidth > mImages.displayHeight) {
				straitScrollThread.setThreadMode(7);
				straitScrollThread.setResume(mImages.currPage);
			}
			// Chebyshev distance of at most 20 px from the down point counts as a tap. Example:
			// (0,0) to (15,18) gives 18.
			if (!isMultiTouch
					&& getSimpleDistance(TouchPoint.x, TouchPoint.y,
							touchPoint.getX(), touchPoint.getY()) <= 20) {

				// Taps in the outer quarters are reported immediately. Only the middle half goes
				// through the delayed tap task. Example: width 1080 means x < 270 or x > 810.
				if (touchPoint.getX() < mImages.displayWidth / 4
						|| touchPoint.getX() > mImages.displayWidth * 3 / 4) {
					ApiNotify(3, (int) touchPoint.getX(),
							(int) touchPoint.getY());
				} else {
					Handler tabHandler = new Handler();
					tabHandler.postDelayed(TabTask, 300);
					prevClick.setClick(currClick);
					currClick.setClick(touchPoint.getX(),
							touchPoint.getY(),
							Long.valueOf(System.currentTimeMillis()));
				}

			} else if (StraitMode
					&& getSimpleDistance(TouchPoint.x, TouchPoint.y,
							touchPoint.getX(), touchPoint.getY()) > 30) {
				mImages.DrawContent();
				// A status set during dragging is reported once on release and then cleared to -1.
				if (mImages.MessageStatus != -1) {
					InterfaceObject.pvOutOfPageMsg(this,
							mImages.MessageStatus);
					mImages.MessageStatus = -1;
				}

			} else {
				mImages.DrawContent();
				if (mImages.MessageStatus != -1) {
					InterfaceObject.pvOutOfPageMsg(this,
							mImages.MessageStatus);
					mImages.MessageStatus = -1;
				}
			}

			// Zoom for Z-Fitting
			if (from > 0 && from < 0.1f) {
				float tmpMiddleMaxY = 0.0f;
				float tmpMiddleMinY = 0.0f;
				mImages.setScreenFitPos(mImages.currPage);
				tmpMiddleMaxY = yOff + (mImages.height / 2 * mImages.scale);
				tmpMiddleMinY = yOff - (mImages.height / 2 * mImages.scale);
				if (!StraitMode) {
					if (tmpMiddleMinY > 0
							&& tmpMiddleMaxY < mImages.displayHeight) {
						yOff = mImages.displayHeight / 2;
					} else if (tmpMiddleMinY > 0) {
						yOff -= tmpMiddleMinY;
					} else if (tmpMiddleMaxY < mImages.displayHeight) {
						yOff += mImages.displayHeight
								- tmpMiddleMaxY;
					}
				}

				mImages.setCurrPos(mImages.displayWidth / 2, yOff, mImages.scale);
				mImages.DrawContent();
				ApiNotify(2, 1.0f + from, 1.0f);
			}
		}

		if (touchPoint.isDown()) {

			// Records at touch-down whether the page's right or left edge sits within 20 px of the
			// screen edge. A swipe turns the page only if the edge was aligned both at down and at
			// release.
			isNextMoveDown = (Math.abs((int) mImages.maxX
					- mImages.displayWidth) < 20 ? true : false);
			isPrevMoveDown = (Math.abs((int) mImages.minX) + 0 < 20 ? true
					: false);

			if ((!StraitMode)
					&& isFittingZoom()
					&& ((int) (maxX2 - minX2)) <= mImages.displayWidth) {

			}
			if (touchPoint.isDoubleTap()
					&& touchPoint.getX() > mImages.displayWidth / 4
					&& touchPoint.getX() < mImages.displayWidth * 3 / 4) {
				float tmpX;
				float tmpY;
				// Base scale fits the current page's width to the display. Magazines zoom to 3x
				// this from fitting zoom. Other content toggles between 1.5x and centred fit once
				// currZoom reaches 1.5.
				float TouchScale = (float) mImages.displayWidth
						/ mImages.mcsdPages.get(mImages.currPage).mwidth;

				if (mImages.isMagazine) {
					if (isFittingZoom()) {
						TouchScale *= 3f;
						if ((maxX2 - minX2) > mImages.displayWidth) {
							tmpX = (width / 2 * TouchScale);
							tmpY = (height / 2 * TouchScale);
							if ((maxY2 - minY2) < mImages.displayHeight) {
								tmpY = (float) (mImages.displayHeight / 2);
							}
						} else {
							tmpX = (float) (mImages.displayWidth / 2);
							tmpY = (float) (mImages.displayHeight / 2);
						}
					} else {
						tmpX = (float) (mImages.displayWidth / 2);
						tmpY = (float) (mImages.displayHeight / 2);
					}
				} else {
					if (mImages.currZoom >= 1.5f) {
						tmpX = (float) (mImages.displayWidth / 2);
						tmpY = (float) (mImages.displayHeight / 2);
					} else {
						TouchScale *= 1.5f;
						tmpX = (width / 2 * TouchScale);
						tmpY = (height / 2 * TouchScale);
					}
				}
				if (objScale == scale) {
					if (xOff != x || yOff != y)
						ApiNotify(10, 0, 0);
				}
				mImages.setCurrPos(tmpX, tmpY, TouchScale);
				MagazineZoom = TouchScale;
				setOrgViewInit();
				float to = Math.abs(TouchScale - (float) mImages.displayWidth / width)
						/ ((float) mImages.displayWidth / width);
				// TODO zoom level 탑재시 수정
				ApiNotify(4, 1.0f + from, 1.0f + to);
				ApiNotify(2, 1.0f + from, 1.0f + to);
				mImages.orgView.setVisibility(View.INVISIBLE);
				mImages.DrawContent();

			}

		} else {
			// UP 일때 한번만 타게한다?
			if ((!StraitMode)
					&& touchPoint.getAction() == MotionEvent.ACTION_UP) {
				if (!isFittingZoom()
						&& (Math.abs(TouchPoint.x - (int) touchPoint.getX()) > 20)) {
					isNextMove = (Math.abs((int) mImages.maxX
							- mImages.displayWidth) < 20 ? true : false);
					isPrevMove = (Math.abs((int) mImages.minX) + 0 < 20 ? true
							: false);
				}

				shadowVisible(false);
				isNotFlick = false;

				// A swipe must be mostly horizontal: |dx| > 1.5 * |dy|. Example: dx 60, dy 30
				// passes since 60 > 45.
				if (!touchPoint.isDoubleTap() && !isMultiTouch
						&& Math.abs(TouchPoint.x - touchPoint.getX()) > Math
								.abs(TouchPoint.y - touchPoint.getY())*1.5) {
					if (isNextMove && isNextMoveDown
							&& TouchPoint.x > touchPoint.getX()) {
						// With reverseView the swipe directions map to the opposite page order.
						if (mImages.reverseView)
							moveToPage(mImages.currPage - 1, false, false);
						else
							moveToPage(mImages.currPage + 1, false, false);
					} else if (isPrevMove && isPrevMoveDown
							&& TouchPoint.x < touchPoint.getX()) {
						if (mImages.reverseView)
							moveToPage(mImages.currPage + 1, false, false);
						else
							moveToPage(mImages.currPage - 1, false, false);
					}
				}

				isNextMove = false;
				isPrevMove = false;
			}
		}

		// Reset after all handling above, so those branches still see this gesture's multi-touch
		// state.
		if (touchPoint.getAction() == MotionEvent.ACTION_UP) {
			isMultiTouch = false;
			mImages.zoomX = 0;
			mImages.zoomY = 0;
		}
	}

	/**
	 * Returns false to reject a proposed move or scale, or when it has already applied a clamped
	 * position itself. Returns true only after applying the given offsets unchanged by this path.
	 */
	@Override
	public boolean setPositionAndScale(TouchController.PositionAndScale newObjPosAndScale,
			TouchController.PointInfo touchPoint) {

		float xOff = newObjPosAndScale.getXOff();
		float yOff = newObjPosAndScale.getYOff();
		float objScale = newObjPosAndScale.getScale();

		float maxY = mImages.maxY;
		float minY = mImages.minY;
		float scale = mImages.scale;
		float width = mImages.width;
		float height = mImages.height;
		float centerY = mImages.centerY;

		if(isRotate)
			return false;

		// Stays false for single-finger moves, so a release after a plain drag is not treated as a
		// pinch.
		isMultiTouch = false;
		if (!touchPoint.isMultiTouch()) {
			if (!StraitMode) {
				if (yOff > mImages.centerY
						&& !StraitMode
						&& mImages.minY + (yOff - mImages.centerY) >= 0) {

					yOff = centerY;
				}
				if (yOff < centerY
						&& !StraitMode
						&& maxY - (centerY - yOff) <= mImages.displayHeight) {

					yOff = mImages.displayHeight
							- (mImages.height / 2 * mImages.scale);
				}
				if (!StraitMode && mImages.minY > 0 && mImages.minY < mImages.displayHeight) {
					yOff = mImages.displayHeight / 2;
				}
				if (!StraitMode
						&& !isFittingZoom()
						&& ((xOff - (mImages.width / 2 * mImages.scale) > 0) || (mImages.width / 2
								* mImages.scale + xOff < mImages.displayWidth))) {

					xOff = mImages.centerX;
				}
				if (!StraitMode && isFittingZoom()) {
					xOff = mImages.centerX;
				}
			} else {
				if ((xOff - (mImages.width / 2 * mImages.scale) > 0)
						|| (mImages.width / 2 * mImages.scale + xOff < mImages.displayWidth)) {

					xOff = mImages.centerX;
				}
			}
			// Accumulates only the drag delta that survived the clamping above.
			mImages.moveX += xOff - mImages.centerX;
			mImages.moveY += yOff - mImages.centerY;
			if (!isFittingZoom())
				mImages.orgView.setVisibility(View.VISIBLE);
		} else {
			setOrgViewInit();

			// (0,0) marks the pinch anchor as unset. It is captured on the first multi-touch event
			// and cleared on ACTION_UP, so a pinch starting exactly at (0,0) is re-captured on
			// each event.
			if (mImages.zoomX == 0 && mImages.zoomY == 0) {
				mImages.zoomX = touchPoint.getX();
				mImages.zoomY = touchPoint.getY();
			}
			scrollBarHide(false, false);
			isNextMoveDown = false;
			isPrevMoveDown = false;
			isMultiTouch = true;
			if (objScale > scale) {

				// TODO 줌렙에 따른
				if (objScale >= mImages.mcsdPages.get(mImages.currPage).mscale
						* (mImages.isMagazine ? 10 : 3))
					return false;

				ApiNotify(
						2,
						1.0f
								+ Math.abs(scale - (float) mImages.displayWidth / width)
										/ ((float) mImages.displayWidth / width),
						1.0f
								+ Math.abs(objScale - (float) mImages.displayWidth / width)
										/ ((float) mImages.displayWidth / width));
			} else if (objScale < scale) {
				// TODO 줌렙에 따른
				if (objScale <= mImages.mcsdPages.get(mImages.currPage).mscale * 1)
					return false;

				ApiNotify(
						2,
						1.0f
								+ Math.abs(scale - (float) mImages.displayWidth / width)
										/ ((float) mImages.displayWidth / width),
						1.0f
								+ Math.abs(objScale - (float) mImages.displayWidth / width)
										/ ((float) mImages.displayWidth / width));
			}


			// Page edges at the proposed scale. If any edge would leave a gap, the page is centred
			// when it is smaller than the display on that axis. Otherwise it is shifted so the
			// gapping edge meets the screen edge.
			float middleMaxX = (xOff + (width / 2 * (objScale)));
			float middleMinX = (xOff - (width / 2 * (objScale)));
			float middleMaxY = (yOff + (height / 2 * objScale));
			float middleMinY = yOff - (height / 2 * objScale);

			if (middleMinX > 0 || middleMinY > 0
					|| middleMaxX < mImages.displayWidth
					|| middleMaxY < mImages.displayHeight) {
				if (middleMinX > 0 && middleMaxX < mImages.displayWidth) {
					xOff = (mImages.displayWidth) / 2;
				} else if (middleMinX > 0) {
					xOff = xOff - middleMinX;
				} else if (middleMaxX < mImages.displayWidth) {
					xOff = xOff + (mImages.displayWidth - middleMaxX);
				}
				// In strait mode only the first and last strait pages are pinned to the screen
				// edges. Pages between may keep vertical gaps so neighbours stay visible.
				if (StraitMode) {
					if (mImages.currPage == mImages.StraitStart
							&& middleMinY > 0) {
						yOff = yOff - middleMinY;
					} else if (mImages.currPage == mImages.StraitEnd
							&& middleMaxY < mImages.displayHeight) {
						yOff = yOff + (mImages.displayHeight - middleMaxY);
					} else if (maxY > mImages.displayHeight / 2
							&& maxY < mImages.displayHeight
							&& middleMaxY < mImages.displayHeight / 2) {
						yOff += maxY - middleMaxY;
					} else if (minY > 0 && minY < mImages.displayHeight / 2
							&& middleMinY > mImages.displayHeight / 2) {
						yOff -= middleMinY - minY;
					}
				} else {
					if (middleMinY > 0 && middleMaxY < mImages.displayHeight) {
						yOff = mImages.displayHeight / 2;
					} else if (middleMinY > 0) {
						yOff = yOff - middleMinY;
					} else if (middleMaxY < mImages.displayHeight) {
						yOff = yOff + (mImages.displayHeight - middleMaxY);
					}
				}
				mImages.setCurrPos(xOff, yOff, objScale);
				mImages.DrawContent();
				return false;
			}
		}
		// Top and bottom checks leave MessageStatus set and refuse the move. selectObject reports
		// the status on release.
		if (StraitMode) {
			mImages.setStraitFromToPages();
			// 상단 아티클 지정
			// top position count at current Article

			if (isStraitTopCheck(yOff, centerY)) {
				mImages.MessageStatus = 1001;
				return false;
			}

			if (isStraitBottomCheck(yOff, centerY)) {
				mImages.MessageStatus = 1002;
				return false;
			}
			// Advances once the page bottom rises above mid-screen. This happens only while
			// pocketViewThread is suspended; otherwise the move is refused.
			if (yOff < mImages.centerY && (int) mImages.maxY < mImages.displayHeight / 2) {
				if (!pocketViewThread.isSuspend())
					return false;
				if (straitNextPage(false)) {
					float tmpY = 0.0f;
					// Places the new page's top edge at mid-screen: centre = displayHeight/2 +
					// scaled page height/2.
					tmpY += (mImages.displayHeight / 2)
							+ (((mImages.currZoom * mImages.mcsdPages
									.get(mImages.currPage).mmaxY) - (mImages.currZoom * mImages.mcsdPages
									.get(mImages.currPage).mminY)) / 2);
					yOff = tmpY;
					objScale = mImages.mcsdPages.get(mImages.currPage).mscale
							* mImages.currZoom;
					mImages.setScreenFitPos(mImages.currPage);
					mImages.setCurrPos(xOff, yOff, objScale);
					return false;
				}
				freeMemory();
			}
			if (yOff > mImages.centerY && (int) mImages.minY > mImages.displayHeight / 2) {
				if (!pocketViewThread.isSuspend())
					return false;
				if (straitPrevPage(false)) {
					float tmpY = 0.0f;
					// Mirror of the forward case: the previous page's bottom edge lands at
					// mid-screen.
					tmpY += (mImages.displayHeight / 2)
							- (((mImages.currZoom * mImages.mcsdPages
									.get(mImages.currPage).mmaxY) - (mImages.currZoom * mImages.mcsdPages
									.get(mImages.currPage).mminY)) / 2);
					yOff = tmpY;
					objScale = mImages.mcsdPages.get(mImages.currPage).mscale
							* mImages.currZoom;
					mImages.setScreenFitPos(mImages.currPage);
					mImages.setCurrPos(xOff, yOff, objScale);
					return false;
				}
				freeMemory();
			}
		}

		// In portrait at fitting zoom, a page no taller than the screen ignores single-finger
		// drags.
		if (!StraitMode && !touchPoint.isMultiTouch() && isFittingZoom()
				&& mImages.displayWidth < mImages.displayHeight && height * scale<= mImages.displayHeight)
			return false;

		mImages.setCurrPos(xOff, yOff, objScale);
		mImages.DrawContent();
		return true;
	}

	/**
	 * Returns the larger of |dx| and |dy|, not the Euclidean distance.
	 */
	private static double getSimpleDistance(float xOff, float yOff, float x,
			float y) {
		double distance = (xOff > x) ? xOff - x : x - xOff;
		double distance2 = (yOff > y) ? yOff - y : y - yOff;
		return ((distance > distance2) ? distance : distance2);
	}

	private boolean isStraitBottomCheck(float yOff, float centerY) {
		boolean isBottom = false;
		// Bottom is reached when dragging up on the last previewable, last or final strait page
		// would lift its bottom edge above the screen bottom.
		if (yOff < centerY
				&& yOff < ((mImages.displayHeight / 2) + PAGE_SPACE + (mImages.height / 2 * mImages.scale))
				&& (mImages.currPage == previewEndPage
						|| mImages.currPage >= mImages.lastPage - 1 || mImages.currPage >= mImages.StraitEnd)
				&& (mImages.maxY - (centerY - yOff)) <= mImages.displayHeight) {

			isBottom = true;
		}
		return isBottom;

	}

	private boolean isStraitTopCheck(float yOff, float centerY) {
		boolean isTop = false;
		// Top is reached when dragging down on page 0 or the first strait page would move its top
		// edge below 0.
		if (yOff > centerY
				&& (mImages.currPage == 0 || (mImages.currPage == mImages.StraitStart))
				&& yOff - (mImages.height / 2 * mImages.scale) > 0) {

			isTop = true;
			mImages.MessageStatus = 1001;
		}
		return isTop;

	}

	private void bitmapRecycle(Bitmap b) {
		if (b != null)
			b.recycle();
	}

	/**
	 * Resumes the thread before redrawing, then re-positions on the current page.
	 */
	public void refresh() {
		pocketViewThread.setResume(-1);
		reDrawPocketView();
		moveToPage(mImages.currPage, false, false);
	}

	public void csdPageSet() {
		int csdpage = mImages.mcsdPages.size();
		// Grows the page list to lastPage + 1 entries. Views are created only for pages lacking
		// one. MATRIX scale type is required for setImageMatrix to take effect.
		if (csdpage < mImages.lastPage + 1) {
			for (int i = csdpage; i <= mImages.lastPage; i++) {
				mImages.csdPagesAdd();
			}
			for (int i = 0; i <= mImages.lastPage; i++) {
				if (mImages.mcsdPages.get(i).imageView == null) {
					mImages.mcsdPages.get(i).imageView = new ImageView(getContext());
					addView(mImages.mcsdPages.get(i).imageView);
					mImages.mcsdPages.get(i).imageView
							.setScaleType(ImageView.ScaleType.MATRIX);
				}
			}
		}
	}

	public void imageMatrixSet(RectF rect1, RectF rect2, int page) {
		mImages.mMatrix.reset();
		mImages.mMatrix.setRectToRect(rect1, rect2, Matrix.ScaleToFit.FILL);
		mImages.mcsdPages.get(page).imageView.setImageMatrix(mImages.mMatrix);
	}

	public void imageMatrixSet2(RectF rect1, RectF rect2) {
		mImages.mMatrix.reset();
		mImages.mMatrix.setRectToRect(rect1, rect2, Matrix.ScaleToFit.FILL);
		mImages.orgView.setImageMatrix(mImages.mMatrix);
	}

	public void orgImageMatrixSet(float moveX, float moveY) {
		float w;
		float h;
		w = mImages.orgViewWidth;
		h = mImages.orgViewHeight;
		Matrix mat = mImages.orgView.getImageMatrix();
		// Widths below 2 px are treated as no image, and the overlay is hidden.
		if (mImages.orgViewWidth < 2) {
			mImages.orgView.setVisibility(View.INVISIBLE);
			return;
		}
		// The overlay target is capped to the display size.
		float currW = (currgetWidth() > mImages.displayWidth ? mImages.displayWidth
				: currgetWidth());
		float currH = (currgetHeight() > mImages.displayHeight ? mImages.displayHeight
				: currgetHeight());
		RectF rect = new RectF(0, 0, w, h);
		RectF rect2 = new RectF(moveX, moveY, moveX + currW, moveY + currH);
		mat.setRectToRect(rect, rect2, Matrix.ScaleToFit.FILL);
		mImages.orgView.setImageMatrix(mat);
	}

	public void imageHideSet(int page) {

		if (page < 0)
			return;
		if (page >= mImages.mcsdPages.size())
			return;

		RectF rect1 = new RectF(0, 0, mImages.mcsdPages.get(page).mwidth,
				mImages.mcsdPages.get(page).mheight);
		// Mapping onto a zero-size rect at (-1,-1) hides the page without removing its view.
		// Out-of-range pages are ignored.
		RectF rect2 = new RectF(-1, -1, -1, -1);
		mImages.mMatrix.setRectToRect(rect1, rect2, Matrix.ScaleToFit.FILL);
		mImages.mcsdPages.get(page).imageView.setImageMatrix(mImages.mMatrix);
	}

	public void imageHideSet2(int page) {

		if (page < 0)
			return;
		if (page >= mImages.mcsdPages.size())
			return;

		// hides the pages around the given one
		for (int i = page - 2; i <= page + 2; i++) {
			if (i == page)
				continue;
			if (i < 0)
				continue;
			if (i >= mImages.mcsdPages.size())
				continue;

			RectF rect1 = new RectF(0, 0, mImages.mcsdPages.get(i).mwidth,
					mImages.mcsdPages.get(i).mheight);
			RectF rect2 = new RectF(-1, -1, -1, -1);
			mImages.mMatrix.setRectToRect(rect1, rect2, Matrix.ScaleToFit.FILL);
			mImages.mcsdPages.get(i).imageView.setImageMatrix(mImages.mMatrix);

		}

	}

	public void defaultMatrixSet(int page) {
		// Must run first, because min/max are read from the fit position it computes. The casts
		// truncate to whole pixels.
		mImages.setScreenFitPos(page);
		RectF rect1 = new RectF(0, 0, mImages.mcsdPages.get(page).mwidth,
				mImages.mcsdPages.get(page).mheight);
		RectF rect2 = new RectF((int) mImages.minX, (int) mImages.minY,
				(int) mImages.maxX, (int) mImages.maxY);
		imageMatrixSet(rect1, rect2, page);
	}

}
