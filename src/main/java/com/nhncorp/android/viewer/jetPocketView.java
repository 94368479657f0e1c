package com.nhncorp.android.viewer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;
import com.solsavo.csdread.cBitmap;
import com.solsavo.csdread.cFindText;
import com.solsavo.csdread.cHyperText;

import java.io.ByteArrayInputStream;

/**
 * A FrameLayout that shows the pages of the open content and gets touch input as a TouchController
 * canvas. mImages and csdReader are static, so all instances share one page set and one reader.
 */
public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas{

	///////////////////////////////////
	// Setting Value
	///////////////////////////////////
	/** ThreadHandler Value **/
	private static final int THREAD_PREVANIMATE = 1;
	private static final int THREAD_NEXTANIMATE = 2;
	private static final int THREAD_BACKANIMATE = 3;
	private static final int THREAD_NEXTGETBITMAP = 4;
	private static final int THREAD_ORGGETBITMAP = 5;
	private static final int THREAD_SCROLL = 6;
	private static final int THREAD_GETBITMAPSTOP = 6;
	private static final int THREAD_SYNC_GETBITMAP = 8;

	/** CSD Log Type **/
	private static final int LOG_DRM = 1;

	/** CSD OpenMode Type **/
	private static final int OPENMODE_PAY = 0;
	private static final int OPENMODE_PREVIEW = 2;

	private static final int GENERAL_MESSAGE_FIRST_PAGE = 1001;
	private static final int GENERAL_MESSAGE_LAST_PAGE = 1002;
	private static final int GENERAL_MESSAGE_SEARCH_NOT_FOUND = 1003;
	private static final int GENERAL_MESSAGE_NO_MORE_SEARCH = 1004;
	private static final int GETBITMAP = 0;
	private static final int GETJPG = 1;
	private static final int ASYNC_CURR_GETBITMAP = 7;
	/** mContents Value **/
	private static mContent mImages = null;

	/** Private Member Value* */
	private static Reader csdReader = new Reader();

	/** String Value **/
	private String phoneNum;
	private String FilePath;
	/**
	 * Holds the single ASCII unit-separator character, 0x1F.
	 */
	private final String US = new Character((char) 0x1f).toString();

	private long lStart, lEnd; // for Debugging

	private int previewEndPage = 0;
	private int csdFileHandle = 0;
	private Long availableMem;

	enum ContentMode { COMICS, NOVEL, MAGAZINE, CATALOG }
	private ContentMode contentMode;

	/** Boolean Value* */
	private boolean isNextMove = false;
	private boolean isPrevMove = false;
	private boolean isNextMoveDown = false;
	private boolean isPrevMoveDown = false;
	private boolean isMultiTouch = false;
	private boolean isRotate = false;
	private boolean isNotFlick = false;

	/** Debugging Value **/

	private boolean isDebugMode = false;
	private boolean isLog = false;

	/** private Class value * */
	private cHyperText[] hyperTexts = null;
	private PocketViewThread pocketViewThread = null;
	private StraitScrollThread straitScrollThread = null;

	private TouchController TouchController;
	
	private cFindText cSearchResult;
	private cFindText bSearchResult;
	private AsyncTask<Integer, Integer, Integer> JPEGOperationsTask = null;
	String ViewVersion = "20110711(2.08)";
	/** Animation Value **/
	private Animation mTranslateAnimation1;
	private Animation mTranslateAnimation2;
	private Animation mTranslateAnimation3;

	private int nDpi;
	private float PAGE_SPACE = 10;
	private float MagazineZoom = 1.0f;
	private int SCROLL_SPEED = 5;
	private int STRAIT_SPEED = 20;
	private boolean StraitMode = false;
	private float PAGING_DRAG = 0.2f;
	private boolean mScrollBar = false;
	private boolean cancelThumbnail = false;
	private Bitmap screenSaveBitmap = null;
	private Bitmap orgBitmap = null;
	private cBitmap pageImage;

	private Point TouchPoint = new Point();
	private Point upPt = new Point();
	private Long prevTouchTime = 0l;
	private Long currTouchTime = 0l;
	private boolean isOpenComplete = false;
	private boolean isCalcelOpen = false;
	private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	private String saveFileName = "sdcard/10293827321234.jpg";
	private boolean isThumbnail = false;
	private boolean pageSet = false;
	private int getCsdMode = -1;
	private boolean slideMode = true;
	private ByteArrayInputStream byteIS = null;
	private boolean isAllClear = false;
	private short[] shorttest;
	private boolean isDrag = false;
	private int logType = -1;
	private boolean isFindHD = false;
	private boolean findNoMore = false;
	private boolean isDocument = true;
	private float thumbnailRatio = 1;

	/** ThreadHandler **/

	Handler pvHandler = new Handler() {
		public void handleMessage(Message msg) {
				// Every message is dropped without effect unless the page set and its page list
				// exist, so nothing below needs its own null check on them.
				if (msg != null && mImages != null && mImages.mcsdPages != null) {
					float minY = 0;
					float maxY = 0;
					if (msg.what == THREAD_NEXTANIMATE) {
						shadowVisible(false);
					} else if (msg.what == THREAD_BACKANIMATE) {
						freeMemory();
					} else if (msg.what == 9) {
						try {
							// Throwable, not Exception, is caught so that an OutOfMemoryError
							// while decoding page arg2 is reported through ApiNotify(7, page)
							// instead of ending the UI thread.
							if (getBitmap(msg.arg2, mImages.isMagazine, "msg.what==9") == 1) {
								drawableImageSet(msg.arg2);
							}
						} catch (Throwable e1) {
							ApiNotify(7, msg.arg2 , 0);
						}
						// The position is reset even when decoding failed or getBitmap returned
						// something other than 1.
						if (!StraitMode) {
							Set_Left_Top();
						}
					} else if (msg.what == 119) {
						drawableImageSet(msg.arg2);
						if (!StraitMode) {
							Set_Left_Top();
						}
					} else if (msg.what == 10) {
						// Only modes 0 and 1 do anything; any other getCsdMode value leaves the
						// page untouched.
						if (getCsdMode == 0) {
							
							mImages.mcsdPages.get(mImages.currPage).imageView
									.setImageBitmap(BitmapFactory.decodeByteArray(
											mImages.jpgData, 0,
											mImages.jpgData.length, bitmapOptions));
						}
						if (getCsdMode == 1) {
							readJPEG(msg.arg2);
						}
					} else if (msg.what == 8) {
						try {
							if (JPEGOperations2(mImages.currPage) == 1) {
								drawableImageSet(mImages.currPage);
								mImages.mcsdPages.get(mImages.currPage).mwidth = mImages.mcsdPages
										.get(mImages.currPage).imageView
										.getDrawable().getIntrinsicWidth();
								mImages.mcsdPages.get(mImages.currPage).mheight = mImages.mcsdPages
										.get(mImages.currPage).imageView
										.getDrawable().getIntrinsicHeight();
								// Fit-to-width scale: a 960-pixel-wide page on a 480-pixel display
								// gives mscale 0.5, and scale is that times currZoom.
								mImages.mcsdPages.get(mImages.currPage).mscale = (float) mImages.displayWidth
										/ (float) mImages.mcsdPages
												.get(mImages.currPage).mwidth;

								mImages.width = mImages.mcsdPages
										.get(mImages.currPage).mwidth;
								mImages.height = mImages.mcsdPages
										.get(mImages.currPage).mheight;
								mImages.scale = mImages.mcsdPages
										.get(mImages.currPage).mscale
										* mImages.currZoom;
								if(isLog){
									android.util.Log.d("SCALE", "JPEG:"+Float.toString(mImages.scale));
								}
	
	
								// A page taller than the screen is positioned from its own scaled
								// centre; a shorter one is centred on the display.
								if (mImages.height * mImages.scale > mImages.displayHeight) {
									mImages.setCurrPos(mImages.width
											/ 2 * mImages.scale,
											mImages.height / 2
													* mImages.scale,
											mImages.scale);
								} else {
									mImages.setCurrPos(
											mImages.displayWidth
													/ 2,
											mImages.displayHeight
													/ 2, mImages.scale);
								}
								// This reads mImages.centerY after the setCurrPos call above, so
								// it must stay after it.
								TouchController.resetPosAndScale(
										mImages.width / 2
												* mImages.scale,
										mImages.centerY,
										mImages.scale);

								// Search highlights are drawn again only when the reloaded page is
								// the page of the current search result.
								if(cSearchResult!=null){
									if(mImages.currPage==cSearchResult.page){
										csdFindAgain(mImages.SearchString);
									}
								}

								if (isFittingZoom() == false) {
									mImages.DrawContent();
								} else {
									FitMatrixSet(mImages.currPage, false);
								}
							}
						} catch (Exception e) {
							ApiNotify(8, mImages.currPage , 0);
						}
						// Memory is freed whether or not the JPEG step succeeded.
						freeMemory();
					}else if (msg.what == 7) {
						freeMemory(msg.arg2);
					} else if (msg.what == ((2) + 9)) {
						FitMatrixSet(msg.arg1, false);
						mImages.mcsdPages.get(msg.arg1).imageView
								.bringToFront();
						mImages.ShadowImg1.bringToFront();
						mImages.ShadowImg1.setImageBitmap(screenSaveBitmap);
					} else if (msg.what == ((2) + 97)) {
						// Every page in the currPage±2 window except currPage+1 is passed to
						// imageHideSet.
						imageHideSet(mImages.currPage);
						imageHideSet(mImages.currPage + 2);
						imageHideSet(mImages.currPage - 1);
						imageHideSet(mImages.currPage - 2);
					} else if (msg.what == ((2) + 96)) {
						// Every page in the currPage±2 window except currPage-1 is passed to
						// imageHideSet.
						imageHideSet(mImages.currPage);
						imageHideSet(mImages.currPage - 2);
						imageHideSet(mImages.currPage + 1);
						imageHideSet(mImages.currPage + 2);
					} else if (msg.what == ((2) + 10)) {
						// The saved screen image is dropped only if the thread actually animated.
						if (pocketViewThread.Animate == true) {
							screenSaveBitmap = null;
							mImages.ShadowImg1.setImageBitmap(null);
						}
						FlipImageMatrixSet(false);
					} else if (msg.what == ((2) + 11)) {
						// Drag toward the next page: page arg2 moves left by arg1 pixels, and the
						// next page sits one display width to its right. With displayWidth 480 and
						// arg1 100, the next page spans x 380 to 860.
						if (msg.arg2 >= 0 && msg.arg2 <= mImages.lastPage) {
							RectF srcF2 = new RectF(0, 0,
									mImages.mcsdPages.get(msg.arg2).mwidth,
									mImages.mcsdPages.get(msg.arg2).mheight);
							RectF dstF2 = new RectF(mImages.minX - msg.arg1,
									mImages.minY, mImages.maxX - msg.arg1,
									mImages.maxY);
							imageMatrixSet(srcF2, dstF2, msg.arg2);

							// The neighbour is placed only when it already has a drawable;
							// otherwise only page arg2 moves.
							if (msg.arg2 + 1 <= mImages.lastPage) {
								if (mImages.mcsdPages.get(msg.arg2 + 1).imageView
										.getDrawable() != null) {
									float dw2 = mImages.mcsdPages
											.get(msg.arg2 + 1).imageView
											.getDrawable().getIntrinsicWidth();
									float dh2 = mImages.mcsdPages
											.get(msg.arg2 + 1).imageView
											.getDrawable().getIntrinsicHeight();
									float dscale2 = (float) mImages.displayWidth
											/ (float) dw2;

									// The neighbour is fitted to the display width. If it is
									// taller than the screen it is pinned to the top; otherwise it
									// is centred vertically. On an 800-pixel display, a 480x600
									// page at scale 1 gets minY 100 and maxY 700.
									if (dh2 * dscale2 > mImages.displayHeight) {
										minY = 0;
									} else {
										minY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2;
									}

									if (dh2 * dscale2 > mImages.displayHeight) {
										maxY = dh2 * dscale2;
									} else {
										maxY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2
												+ dh2
												* dscale2;
									}

									RectF srcF = new RectF(0, 0, dw2, dh2);
									RectF dstF = new RectF(
											mImages.displayWidth - msg.arg1,
											minY, mImages.displayWidth * 2
													- msg.arg1, maxY);
									imageMatrixSet(srcF, dstF, msg.arg2 + 1);
								}
							}
						}
					} else if (msg.what == ((2) + 12)) {
						// Drag toward the previous page: page arg2 moves right by arg1, and the
						// previous page spans from -displayWidth+arg1 to arg1.
						if (msg.arg2 >= 0) {
							RectF srcF2 = new RectF(0, 0,
									mImages.mcsdPages.get(msg.arg2).mwidth,
									mImages.mcsdPages.get(msg.arg2).mheight);
							RectF dstF2 = new RectF(mImages.minX + msg.arg1,
									mImages.minY, mImages.maxX + msg.arg1,
									mImages.maxY);
							imageMatrixSet(srcF2, dstF2, msg.arg2);
							if (msg.arg2 - 1 >= 0) {
								if (mImages.mcsdPages.get(msg.arg2 - 1).imageView
										.getDrawable() != null) {
									float dw2 = mImages.mcsdPages
											.get(msg.arg2 - 1).imageView
											.getDrawable().getIntrinsicWidth();
									float dh2 = mImages.mcsdPages
											.get(msg.arg2 - 1).imageView
											.getDrawable().getIntrinsicHeight();
									float dscale2 = (float) mImages.displayWidth
											/ (float) dw2;

									if (dh2 * dscale2 > mImages.displayHeight) {
										minY = 0;
									} else {
										minY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2;
									}

									if (dh2 * dscale2 > mImages.displayHeight) {
										maxY = dh2 * dscale2;
									} else {
										maxY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2
												+ dh2
												* dscale2;
									}

									RectF srcF = new RectF(0, 0, dw2, dh2);
									RectF dstF = new RectF(
											- mImages.displayWidth + msg.arg1,
											minY, msg.arg1, maxY);

									imageMatrixSet(srcF, dstF, msg.arg2 - 1);
								}
							}
						}
					} else if (msg.what == ((2) + 13)) {
						// Same rightward shift as the branch above, but the neighbour placed on
						// the left is page arg2+1. orgView is hidden first so it does not cover
						// the moving pages.
						if (msg.arg2 >= 0 && msg.arg2 <= mImages.lastPage) {
							mImages.orgView.setVisibility(View.INVISIBLE);
							RectF srcF2 = new RectF(0, 0,
									mImages.mcsdPages.get(msg.arg2).mwidth,
									mImages.mcsdPages.get(msg.arg2).mheight);
							RectF dstF2 = new RectF(mImages.minX + msg.arg1,
									mImages.minY, mImages.maxX + msg.arg1,
									mImages.maxY);
							imageMatrixSet(srcF2, dstF2, msg.arg2);

							if (msg.arg2 + 1 <= mImages.lastPage) {
								if (mImages.mcsdPages.get(msg.arg2 + 1).imageView
										.getDrawable() != null) {
									float dw2 = mImages.mcsdPages
											.get(msg.arg2 + 1).imageView
											.getDrawable().getIntrinsicWidth();
									float dh2 = mImages.mcsdPages
											.get(msg.arg2 + 1).imageView
											.getDrawable().getIntrinsicHeight();
									float dscale2 = (float) mImages.displayWidth
											/ (float) dw2;

									if (dh2 * dscale2 > mImages.displayHeight) {
										minY = 0;
									} else {
										minY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2;
									}

									if (dh2 * dscale2 > mImages.displayHeight) {
										maxY = dh2 * dscale2;
									} else {
										maxY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2
												+ dh2
												* dscale2;
									}

									RectF srcF = new RectF(0, 0, dw2, dh2);
									RectF dstF = new RectF(
											- mImages.displayWidth + msg.arg1,
											minY, msg.arg1, maxY);
									imageMatrixSet(srcF, dstF, msg.arg2 + 1);
								}
							}
						}
					} else if (msg.what == ((2) + 14)) {
						// Leftward shift with the previous page placed one display width to the
						// right. orgView is hidden as in the branch above.
						if (msg.arg2 >= 0) {
							mImages.orgView.setVisibility(View.INVISIBLE);
							RectF srcF2 = new RectF(0, 0,
									mImages.mcsdPages.get(msg.arg2).mwidth,
									mImages.mcsdPages.get(msg.arg2).mheight);
							RectF dstF2 = new RectF(mImages.minX - msg.arg1,
									mImages.minY, mImages.maxX - msg.arg1,
									mImages.maxY);
							imageMatrixSet(srcF2, dstF2, msg.arg2);
							if (msg.arg2 - 1 >= 0) {
								if (mImages.mcsdPages.get(msg.arg2 - 1).imageView
										.getDrawable() != null) {
									float dw2 = mImages.mcsdPages
											.get(msg.arg2 - 1).imageView
											.getDrawable().getIntrinsicWidth();
									float dh2 = mImages.mcsdPages
											.get(msg.arg2 - 1).imageView
											.getDrawable().getIntrinsicHeight();
									float dscale2 = (float) mImages.displayWidth
											/ (float) dw2;

									if (dh2 * dscale2 > mImages.displayHeight) {
										minY = 0;
									} else {
										minY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2;
									}

									if (dh2 * dscale2 > mImages.displayHeight) {
										maxY = dh2 * dscale2;
									} else {
										maxY = (mImages.displayHeight - dh2
												* dscale2)
												/ (float) 2
												+ dh2
												* dscale2;
									}

									RectF srcF = new RectF(0, 0, dw2, dh2);
									RectF dstF = new RectF(
											mImages.displayWidth - msg.arg1,
											minY, mImages.displayWidth * 2
													- msg.arg1, maxY);
									imageMatrixSet(srcF, dstF, msg.arg2 - 1);
								}
							}
						}
					} else if (msg.what == 100) {

						mImages.DrawContent();
					} else if (msg.what == 20) {
						FitMatrixSetAll(msg.arg2);
					} 
					else if (msg.what == 101) {
						ApiNotify(7, msg.arg1 , 0);
	
					} else if (msg.what == 300) {
	
						drawableImageSizeSet(msg.arg2);
					} else if (msg.what == 123) {
						// The mode is set before resuming so that the thread restarts in
						// synchronous bitmap mode at the current page.
						straitScrollThread.setThreadMode(THREAD_SYNC_GETBITMAP);
						
						straitScrollThread.setResume(mImages.currPage);
					}
					else if (msg.what == 500) {
						// A new JPEG task starts only if the field is null after taskCancel;
						// otherwise the request is only logged. Its arguments are the current page
						// and minX/minY, truncated to int.
						taskCancel();
						if(JPEGOperationsTask==null){
							JPEGOperationsTask = new JPEGOperations().execute(mImages.currPage,(int)mImages.minX,(int)mImages.minY);
						}
						else{
							if(isLog) android.util.Log.d("ASYNC", "JPEGOperationsTask is NOT NULL!");
						}
					} 
					else if (msg.what == 501) {
						try {
							// This does the same as code 8 but keeps the existing size, scale and
							// position instead of recomputing them.
							if (JPEGOperations2(mImages.currPage) == 1) {
								drawableImageSet(mImages.currPage);
								if (isFittingZoom() == false) {
									mImages.DrawContent();
								} else {
									FitMatrixSet(mImages.currPage, false);
								}
							}
						} catch (Exception e) {
							ApiNotify(8, mImages.currPage,0);
								
						}
					}else{
						// Any other code goes to the caller unchanged, with both arguments, and
						// memory is freed afterwards.
						ApiNotify(msg.what, msg.arg1,msg.arg2);
						freeMemory();
					}

				}
		}
	};

}
