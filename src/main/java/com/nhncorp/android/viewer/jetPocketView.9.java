package com.nhncorp.android.viewer;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.cFindText;
import java.util.ArrayList;

/*
 * View that lays out and draws pages, scroll bars and search highlights.
 */
public class jetPocketView extends FrameLayout implements
		TouchController.TouchObjectCanvas {

	/**
	 * Static, so every jetPocketView instance shares this one mContent and its page list.
	 */
	private static mContent mImages;
	private cFindText cSearchResult;

	private boolean mScrollBar;
	private float PAGE_SPACE = 10.0F;
	private boolean StraitMode = false;

	private TouchController TouchController;

	/**
	 * Holds the page list, the current page's on-screen bounds and the scroll bar and search box
	 * views that are positioned over it.
	 */
	class mContent {
		private ImageView orgView;
		private Drawable gr320;
		private int width;
		private int height;

		private int StraitStart;
		private int StraitEnd;

		private float centerX;
		private float centerY;
		private int displayHeight;
		private int displayWidth;
		private int lastPage;
		private float maxX;
		private float maxY;
		private float minX;
		private float minY;
		private float moveX;
		private float moveY;
		private ImageView sBarH1;
		private int sBarH1_Height;
		private int sBarH1_Width;
		private ImageView sBarH2;
		private int sBarH2_Height;
		private int sBarH2_Width;
		private ImageView sBarH3;
		private int sBarH3_Height;
		private int sBarH3_Width;
		private ImageView sBarV1;
		private int sBarV1_Height;
		private int sBarV1_Width;
		private ImageView sBarV2;
		private int sBarV2_Height;
		private int sBarV2_Width;
		private ImageView sBarV3;
		private int sBarV3_Height;
		private int sBarV3_Width;
		private ImageView sBox;
		private int sBox_Height;
		private int sBox_Width;
		private float scale;
		/**
		 * Indexed by page number; currPage, currPage - 1 and currPage + 1 are all used directly as
		 * indexes.
		 */
		private ArrayList<csdPages> mcsdPages = new ArrayList<>();
		private int openMode = 0;
		/**
		 * -1 means no page is current yet; both layout methods return early while it is negative.
		 */
		private int currPage = -1;
		private int straitPages = 40;
		private int PagingMilliSecond = 5;
		private boolean landscapeMode = false;
		private float currZoom = 1.0F;
		private float scrollBarWidth = 11.0F;
		private Matrix mMatrix = new Matrix();
		private boolean isMove;

		/**
		 * Places the current page inside minX..maxX, minY..maxY, then sizes the scroll bars and
		 * the search box to match.
		 */
		public void drawCsd() {

			if (mImages == null || mImages.mcsdPages == null || currPage < 0)
				return;

			RectF QsrcF = null;
			RectF QdstF = null;
			RectF srcF;
			RectF dstF;

			// Pages whose csdBitmap flag is false get no image matrix here.
			if (mcsdPages.get(currPage).csdBitmap) {
				float img_width = mcsdPages.get(currPage).mwidth;
				float img_height = mcsdPages.get(currPage).mheight;

				QsrcF = new RectF(0, 0, img_width, img_height); // 이미지 원본사이즈
				QdstF = new RectF(minX, minY, maxX, maxY); // 이미지가 그려질 사이즈
				imageMatrixSet(QsrcF, QdstF, currPage);
			}

			if (orgView != null) {
				orgImageMatrixSet(moveX, moveY);
			}

			if (mScrollBar) {
				int w = displayWidth;
				int h = displayHeight;

				// Thumb length is the visible fraction of the content, e.g. w = 480 and content
				// width 960 give 480 * 0.5 = 240.
				float sb_width = w * (w / (maxX - minX));
				float sb_height = h * (h / (maxY - minY));

				// minY runs from 0 down to -(content height - h), so this maps it onto 0..(h -
				// thumb), e.g. h = 800, content 1600, thumb 400, minY = -400 gives 200.
				float sbV_top = -1 * minY / (maxY - minY - h) * (h - sb_height);
				float sbH_left = -1 * minX / (maxX - minX - w) * (w - sb_width);

				// End caps keep their own size, so only the middle piece is stretched to fill what
				// remains.
				sb_width = sb_width - sBarH1_Width - sBarH3_Width;
				sb_height = sb_height - sBarV1_Height - sBarV3_Height;

				// Compared after truncating to int, so content less than one pixel taller than the
				// display hides the bars.
				if ((int) (maxY - minY) > displayHeight) {
					srcF = new RectF(0, 0, sBarV1_Width, sBarV1_Height);
					dstF = new RectF(w - scrollBarWidth, sbV_top, w - 1,
							sbV_top + sBarV1_Height);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBarV1.setImageMatrix(mImages.mMatrix);

					srcF = new RectF(0, 0, sBarV2_Width, sBarV2_Height);
					dstF = new RectF(w - scrollBarWidth, sbV_top
							+ sBarV1_Height, w - 1, sbV_top + sBarV1_Height
							+ sb_height);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBarV2.setImageMatrix(mImages.mMatrix);

					srcF = new RectF(0, 0, sBarV3_Width, sBarV3_Height);
					dstF = new RectF(w - scrollBarWidth, sbV_top
							+ sBarV1_Height + sb_height, w - 1, sbV_top
							+ sBarV1_Height + sb_height + sBarV3_Height);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBarV3.setImageMatrix(mImages.mMatrix);
				} else {
					mImages.sBarV1.setVisibility(View.INVISIBLE);
					mImages.sBarV2.setVisibility(View.INVISIBLE);
					mImages.sBarV3.setVisibility(View.INVISIBLE);
				}

				if ((int) (maxX - minX) > displayWidth) {
					srcF = new RectF(0, 0, sBarH1_Width, sBarH1_Height);
					dstF = new RectF(sbH_left, h - scrollBarWidth, sbH_left
							+ sBarH1_Width, h - 1);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBarH1.setImageMatrix(mImages.mMatrix);

					srcF = new RectF(0, 0, sBarH2_Width, sBarH2_Height);
					dstF = new RectF(sbH_left + sBarH1_Width, h
							- scrollBarWidth, sbH_left + sBarH1_Width
							+ sb_width, h - 1);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBarH2.setImageMatrix(mImages.mMatrix);

					srcF = new RectF(0, 0, sBarH3_Width, sBarH3_Height);
					dstF = new RectF(sbH_left + sBarH1_Width + sb_width, h
							- scrollBarWidth, sbH_left + sBarH1_Width
							+ sb_width + sBarH3_Width, h - 1);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBarH3.setImageMatrix(mImages.mMatrix);
				} else {
					mImages.sBarH1.setVisibility(View.INVISIBLE);
					mImages.sBarH2.setVisibility(View.INVISIBLE);
					mImages.sBarH3.setVisibility(View.INVISIBLE);
				}

			}

			if (cSearchResult != null) {
				if (mImages.currPage == cSearchResult.page) {
					mImages.sBox.setVisibility(VISIBLE);
					mImages.sBox.bringToFront();
					srcF = new RectF(0, 0, mImages.sBox_Width, mImages.sBox_Height);
					// Search rectangles are in page coordinates; scale already includes currZoom
					// (see setPageInfo) and minX/minY shift them onto the screen.
					dstF = new RectF(mImages.minX + cSearchResult.left * mImages.scale,
							mImages.minY + cSearchResult.top * mImages.scale,
							mImages.minX + cSearchResult.right * mImages.scale,
							mImages.minY + cSearchResult.bottom * mImages.scale);
					mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
					mImages.sBox.setImageMatrix(mImages.mMatrix);
				}
			}
		}

		/**
		 * Continuous layout: the current page in its bounds, the previous page above it and the
		 * next page below it, each separated by PAGE_SPACE.
		 */
		public void StraitMode() {

			if (mImages == null || mImages.mcsdPages == null || currPage < 0) {
				return;
			}

			RectF QsrcF = null;
			RectF QdstF = null;
			RectF srcF;
			RectF dstF;

			// The page two back gets a zero-height target at y = -1, above the visible area.
			if ((currPage - 2) >= 0
					&& mcsdPages.get(currPage - 2).csdBitmap) {
				float img_width = mcsdPages.get(currPage - 2).mwidth;
				float img_height = mcsdPages.get(currPage - 2).mheight;
				QsrcF = new RectF(0, 0, img_width, img_height); // 이미지원본사이즈
				QdstF = new RectF(minX, -1f, maxX, -1f); // 이미지가 그려질 위치
				imageMatrixSet(QsrcF, QdstF, currPage - 2);
			}

			if ((currPage - 1) >= 0
					&& mcsdPages.get(currPage - 1).csdBitmap) {
				float img_width = mcsdPages.get(currPage - 1).mwidth;
				float img_height = mcsdPages.get(currPage - 1).mheight;
				QsrcF = new RectF(0, 0, img_width, img_height); // 이미지원본사이즈
				// The previous page's height is recomputed from its own mscale times currZoom, so
				// pages of different sizes still stack flush.
				QdstF = new RectF(minX, minY
						- (mcsdPages.get(currPage - 1).mheight
						* mcsdPages.get(currPage - 1).mscale * currZoom)
						- PAGE_SPACE, maxX, minY - PAGE_SPACE); // 이미지가 그려질 위치
				imageMatrixSet(QsrcF, QdstF, currPage - 1);
			} else {
				Rect rect = new Rect((int) minX, (int) (minY
						- (mcsdPages.get(currPage).mmaxY * currZoom) - PAGE_SPACE),
						(int) maxX, (int) (minY - PAGE_SPACE));
			}

			// The next page is laid out only when it exists in the list and is below lastPage.
			if (mcsdPages.size() > (currPage + 1) && (currPage + 1) < lastPage
					&& mcsdPages.get(currPage + 1).csdBitmap) {
				float img_width = mcsdPages.get(currPage + 1).mwidth;
				float img_height = mcsdPages.get(currPage + 1).mheight;
				QsrcF = new RectF(0, 0, img_width, img_height); // 이미지원본사이즈
				QdstF = new RectF(minX, maxY + PAGE_SPACE, maxX, maxY
						+ PAGE_SPACE + mcsdPages.get(currPage + 1).mheight
						* mcsdPages.get(currPage + 1).mscale * currZoom); // 이미지가 그려질 위치
				imageMatrixSet(QsrcF, QdstF, currPage + 1);

			} else {
				Rect rect = new Rect((int) minX, (int) (maxY + PAGE_SPACE),
						(int) maxX, (int) (maxY + PAGE_SPACE + (mcsdPages
						.get(currPage).mmaxY * currZoom)));
			}

			if (mcsdPages.size() > (currPage + 2) && (currPage + 2) < lastPage
					&& mcsdPages.get(currPage + 1).csdBitmap) {
				float img_width = mcsdPages.get(currPage + 1).mwidth;
				float img_height = mcsdPages.get(currPage + 1).mheight;
				QsrcF = new RectF(0, 0, img_width, img_height); // 이미지원본사이즈
				QdstF = new RectF(minX, displayHeight + 1, maxX,
						displayHeight + 1); // 이미지가 그려질 위치
				imageMatrixSet(QsrcF, QdstF, currPage + 2);
			}

			// The current page's matrix is set after its neighbours'.
			if (mcsdPages.get(currPage).csdBitmap) {
				float img_width = mcsdPages.get(currPage).mwidth;
				float img_height = mcsdPages.get(currPage).mheight;
				QsrcF = new RectF(0, 0, img_width, img_height); // 이미지원본사이즈
				QdstF = new RectF(minX, minY, maxX, maxY); // 이미지가 그려질 위치
				imageMatrixSet(QsrcF, QdstF, currPage);
			} else {
				Rect rect = new Rect((int) minX, (int) (minY), (int) maxX,
						(int) (maxY));
			}

			if (mScrollBar) {
				int w = displayWidth;
				int h = displayHeight;

				float sb_width = w * (w / (maxX - minX));
				// Vertical thumb length is the display height divided by the page span, e.g. h =
				// 800 and a span of 40 give 20; an empty span gives Infinity, not an exception.
				float sb_height = h / ((float) StraitEnd - StraitStart);

				// Position comes from the page index within its block, e.g. straitPages 40 and
				// currPage 45 give 5 * ((800 - 20) / 40) = 97.5.
				float sbV_top = (mImages.currPage % straitPages)
						* ((h - sb_height) / ((float) StraitEnd - StraitStart));
				float sbH_left = -1 * minX / (maxX - minX - w) * (w - sb_width);

				sb_width = sb_width - sBarH1_Width - sBarH3_Width;
				sb_height = sb_height - sBarV1_Height - sBarV3_Height;
				// With many pages the caps are longer than the thumb, so the middle piece is
				// clamped to zero height.
				if (sb_height < 0f) {
					sb_height = 0f;
				}

				srcF = new RectF(0, 0, sBarV1_Width, sBarV1_Height);
				dstF = new RectF(w - scrollBarWidth, sbV_top, w - 1, sbV_top
						+ sBarV1_Height);
				mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
				mImages.sBarV1.setImageMatrix(mImages.mMatrix);

				srcF = new RectF(0, 0, sBarV2_Width, sBarV2_Height);
				dstF = new RectF(w - scrollBarWidth, sbV_top + sBarV1_Height, w
						- 1, sbV_top + sBarV1_Height + sb_height);
				mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
				mImages.sBarV2.setImageMatrix(mImages.mMatrix);

				srcF = new RectF(0, 0, sBarV3_Width, sBarV3_Height);
				dstF = new RectF(w - scrollBarWidth, sbV_top + sBarV1_Height
						+ sb_height, w - 1, sbV_top + sBarV1_Height + sb_height
						+ sBarV3_Height);
				mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
				mImages.sBarV3.setImageMatrix(mImages.mMatrix);

				srcF = new RectF(0, 0, sBarH1_Width, sBarH1_Height);
				dstF = new RectF(sbH_left, h - scrollBarWidth, sbH_left
						+ sBarH1_Width, h - 1);
				mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
				mImages.sBarH1.setImageMatrix(mImages.mMatrix);

				srcF = new RectF(0, 0, sBarH2_Width, sBarH2_Height);
				dstF = new RectF(sbH_left + sBarH1_Width, h - scrollBarWidth,
						sbH_left + sb_width, h - 1);
				mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
				mImages.sBarH2.setImageMatrix(mImages.mMatrix);

				srcF = new RectF(0, 0, sBarH3_Width, sBarH3_Height);
				dstF = new RectF(sbH_left + sb_width, h - scrollBarWidth,
						sbH_left + sb_width + sBarH3_Width, h - 1);
				mImages.mMatrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.FILL);
				mImages.sBarH3.setImageMatrix(mImages.mMatrix);
			}

		}

		private void csdPagesAdd() {
			mcsdPages.add(new csdPages());
		}

		public void setOpenMode(int OpenMode) {
			openMode = OpenMode;
		}

		public Drawable getDrawable() {
			return gr320;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public float getCenterX() {
			return centerX;
		}

		public float getCenterY() {
			return centerY;
		}

		public float getScale() {
			return scale;
		}

		public float getMinX() {
			return minX;
		}

		public float getMaxX() {
			return maxX;
		}

		public float getMinY() {
			return minY;
		}

		public float getMaxY() {
			return maxY;
		}

		public void setCurrPage(int currPage) {
			this.currPage = currPage;
		}

		public int getCurrPage() {
			return currPage;
		}

		public void setLastPage(int lastPage) {
			this.lastPage = lastPage;
		}

		public int getLastPage() {
			return lastPage;
		}

		public void setImageMove(boolean status) {
			isMove = status;
		}

		public void setStraitPages(int StraitPages) {
			straitPages = StraitPages;
		}

		public void setLandscapeMode(boolean LandscapeMode) {
			landscapeMode = LandscapeMode;
		}

		public void setMovePageforMillisecond(int MilliScond) {
			PagingMilliSecond = MilliScond;
		}

		public boolean isMove() {
			return isMove;
		}

		/* Size and on-screen placement of a single page image. */
		private class csdPages {
			private int mwidth = 0;
			private int mheight = 0;
			private float mcenterX = 0;
			private float mcenterY = 0;
			private float mscale = 0;
			private float mminX = 0;
			private float mmaxX = 0;
			private float mminY = 0;
			private float mmaxY = 0;

			private ImageView imageView;
			private Matrix matrix;

			private boolean csdBitmap = false;

			/**
			 * Refreshes the display metrics before recentring, so the fit-to-width scale follows
			 * the current display size.
			 */
			public void pageReload(Resources res) {

				getMetrics(res);

				// Integer division: a display width of 481 gives a centre of 240.
				float centerX = displayWidth / 2;
				float centerY = displayHeight / 2;
				// Fit-to-width, e.g. display 480 and page 960 give 0.5; mwidth of 0 gives Infinity
				// because this is float division.
				float scale = (float) displayWidth / mwidth;
				setPagePos(centerX, centerY, scale);
			}

			private void setPageInfo(int page) {
				float centerX = displayWidth / 2;
				float centerY = displayHeight / 2;
				float scale = (float) displayWidth / mwidth;

				// Only the current page updates the shared size and scale, and only the shared
				// scale includes currZoom.
				if (page == mContent.this.currPage) {
					mContent.this.width = mwidth;
					mContent.this.height = mheight;
					mContent.this.scale = scale * currZoom;
				}
				setPagePos(centerX, centerY, scale);
			}

			private boolean setPagePos(float centerX, float centerY, float scale) {
				float newMinX, newMaxX, newMinY, newMaxY;

				// mwidth / 2 is integer division, so an odd width of 801 is treated as 800 before
				// scaling.
				float imgHalfWidth = (float) (mwidth / 2) * scale;
				float imgHalfHeight = (float) (mheight / 2) * scale;
				newMinX = centerX - imgHalfWidth;
				newMinY = centerY - imgHalfHeight;
				newMaxX = centerX + imgHalfWidth;
				newMaxY = centerY + imgHalfHeight;

				mcenterX = centerX;
				mcenterY = centerY;
				mscale = scale;
				mminX = newMinX;
				mminY = newMinY;
				mmaxX = newMaxX;
				mmaxY = newMaxY;

				// Pages taller than the display start at the top instead of being centered
				if (StraitMode || displayWidth > displayHeight) {
					float image_height = mheight * scale;
					if (image_height > displayHeight) {

						mminY = 0.0f;
						mmaxY = (mheight * scale);

						// Keeps the centre consistent with the top-aligned bounds set just above.
						mcenterY = ((mheight / 2) * scale);
					}
				}
				return true;
			}
		}
	}

}
