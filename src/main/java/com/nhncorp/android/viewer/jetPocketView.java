/*
 * A FrameLayout-based document viewer. It opens a file through the Reader library in a background
 * AsyncTask, keeps one matrix-scaled ImageView per page in the shared static mContent, and lays
 * pages out from one rectangle of centre, scale and min/max edges. TouchController calls
 * selectObject and setPositionAndScale to pan, pinch, double-tap and swipe. Two worker threads,
 * one for page turns and one for fling scrolling and high-resolution crops, post numbered messages
 * to pvHandler so view changes run on the UI thread, and listener callbacks go out through
 * ApiNotify. setScrollBar2 must create the bar, search-box and crop views before anything draws,
 * openFile must finish before paging, and closeFile stops both threads before closing.
 */
package com.nhncorp.android.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;
import com.solsavo.csdread.cBitmap;
import com.solsavo.csdread.cFindText;
import com.solsavo.csdread.cHyperText;
import com.solsavo.csdread.cTocInfo;
import com.solsavo.csdread.iProgress;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimerTask;

/*
 * View that lays out and draws pages, scroll bars and search highlights.
 */
public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas{

	///////////////////////////////////
	// Setting Value
	///////////////////////////////////
	/** ThreadHandler Value **/
	private static final int THREAD_PREVANIMATE = 1;
	/**
	 * pvHandler tests msg.what against 2 here to hide the shadow and against 3 to drop far page
	 * images. The page thread sends 3 as a literal after every turn.
	 */
	private static final int THREAD_NEXTANIMATE = 2;
	private static final int THREAD_BACKANIMATE = 3;
	private static final int THREAD_NEXTGETBITMAP = 4;
	private static final int THREAD_ORGGETBITMAP = 5;
	private static final int THREAD_SCROLL = 6;
	private static final int THREAD_GETBITMAPSTOP = 6;
	/**
	 * Used as StraitScrollThread mode 8, which interrupts any render in progress and posts message
	 * 501 for a synchronous crop of the current page.
	 */
	private static final int THREAD_SYNC_GETBITMAP = 8;

	/** CSD Log Type **/
	private static final int LOG_DRM = 1;

	/** CSD OpenMode Type **/
	private static final int OPENMODE_PAY = 0;
	/**
	 * In this mode moveToPage and straitMovePage refuse pages past previewEndPage. setOpenMode
	 * compares openMode with the literal 2 for the same check.
	 */
	private static final int OPENMODE_PREVIEW = 2;

	/**
	 * Codes passed to pvOutOfPageMsg. The same values also appear as literals: 1001 and 1002 go
	 * through MessageStatus in strait mode, and 1003 and 1004 come from the search methods.
	 */
	private static final int GENERAL_MESSAGE_FIRST_PAGE = 1001;
	private static final int GENERAL_MESSAGE_LAST_PAGE = 1002;
	private static final int GENERAL_MESSAGE_SEARCH_NOT_FOUND = 1003;
	private static final int GENERAL_MESSAGE_NO_MORE_SEARCH = 1004;
	private static final int GETBITMAP = 0;
	private static final int GETJPG = 1;
	/**
	 * StraitScrollThread mode 7, set as a literal, posts message 500, which starts the
	 * asynchronous JPEGOperations crop task.
	 */
	private static final int ASYNC_CURR_GETBITMAP = 7;
	/** mContents Value **/
	private static mContent mImages = null;

	/** Private Member Value* */
	private static Reader csdReader = new Reader();

	/** String Value **/
	/** CSD File Password for JetPack */
	private String phoneNum;
	/**
	 * Path given to openFile. reopenFile, closeCheck and StraitScrollThread mode 5 reopen this
	 * same path when the reader reports a zero page width.
	 */
	private String FilePath;
	/**
	 * Holds the single ASCII unit-separator character, 0x1F.
	 */
	// Unit separator used between the fields of the status string
	private final String US = new Character((char) 0x1f).toString();

	private long lStart, lEnd; // for Debugging

	/**
	 * Highest page index allowed in preview mode. It is set to the page count on open and narrowed
	 * by setOpenMode; for example, 200 pages at 10 percent gives 20.
	 */
	private int previewEndPage = 0;
	/**
	 * Handle from Reader.open that every Reader call here receives. A positive value means a file
	 * is open, and -100 is treated as an open failure.
	 */
	private int csdFileHandle = 0;
	private Long availableMem;

	enum ContentMode { COMICS, NOVEL, MAGAZINE, CATALOG }
	private ContentMode contentMode;

	/** Boolean Value* */
	private boolean isNextMove = false;
	/**
	 * The *MoveDown flags are sampled on touch down and the *Move flags on release. A swipe turns
	 * the page only when the page edge was within 20 pixels of the screen edge at both moments.
	 */
	private boolean isPrevMove = false;
	private boolean isNextMoveDown = false;
	private boolean isPrevMoveDown = false;
	/**
	 * Set while a pinch is running, so the release that ends a pinch is not treated as a tap or a
	 * swipe.
	 */
	private boolean isMultiTouch = false;
	/**
	 * True only while reDrawPocketView relays out the page. selectObject and setPositionAndScale
	 * return at once while it is set.
	 */
	private boolean isRotate = false;
	private boolean isNotFlick = false;

	/** Debugging Value **/

	private boolean isDebugMode = false;
	// Debug
	private boolean isLog = false;

	/** private Class value * */
	private cHyperText[] hyperTexts = null;
	/**
	 * Animates page turns and posts layout messages. moveToPage starts a turn only while this
	 * thread is suspended.
	 */
	private PocketViewThread pocketViewThread = null;
	/**
	 * Runs fling scrolling in strait mode and schedules high-resolution crops of the visible
	 * region. The job is selected by setThreadMode before setResume.
	 */
	private StraitScrollThread straitScrollThread = null;

	/**
	 * The gesture tracker, stored under its class name. It calls back selectObject and
	 * setPositionAndScale. resetPosAndScale must be fed after each layout change so the next drag
	 * starts from the position on screen.
	 */
	private TouchController TouchController;
	
	/**
	 * The current search hit. drawCsd draws sBox over its rectangle while its page is current.
	 * bSearchResult receives findNext's raw result, so a miss leaves the current hit in place.
	 */
	private cFindText cSearchResult;
	private cFindText bSearchResult;
	/**
	 * The running crop task, or null. Message 500 starts a new task only when this is null, and
	 * the task clears it when it finishes or is cancelled.
	 */
	private AsyncTask<Integer, Integer, Integer> JPEGOperationsTask = null;
	String ViewVersion = "20110711(2.08)";
	/** Animation Value **/
	private Animation mTranslateAnimation1;
	private Animation mTranslateAnimation2;
	private Animation mTranslateAnimation3;

	private int nDpi;
	/**
	 * Vertical gap in pixels between stacked pages in strait mode and in drawPan.
	 */
	private float PAGE_SPACE = 10;					// page space
	private float MagazineZoom = 1.0f;
	/**
	 * Milliseconds slept between the steps of ZoomAnimateThread.
	 */
	private int SCROLL_SPEED = 5;
	/**
	 * Milliseconds slept between fling steps in strait mode. The sleep is doubled after a
	 * page-change notice is posted.
	 */
	private int STRAIT_SPEED = 20;
	/** Flag stating the user wants to use the strait scroll mode */
	private boolean StraitMode = false;
	private float PAGING_DRAG = 0.2f;
	/**
	 * True while scroll bars are shown. drawCsd and StraitMode place the bar pieces only when it
	 * is set.
	 */
	private boolean mScrollBar = false;
	private boolean cancelThumbnail = false;
	private Bitmap screenSaveBitmap = null;
	private Bitmap orgBitmap = null;
	/**
	 * The reader's render result. The JPEGOperations methods fill it, copy its pixels into a
	 * Bitmap, then free it through Reader.freeBitmap.
	 */
	private cBitmap pageImage;

	/**
	 * Where the current touch went down. The tap, swipe and strait-scroll tests all measure from
	 * it.
	 */
	private Point TouchPoint = new Point();
	private Point upPt = new Point();
	private Long prevTouchTime = 0l;
	private Long currTouchTime = 0l;
	/** Open state <br>
	 * false while the open task runs, true once it has finished. */
	private boolean isOpenComplete = false;
	/** Cancel request <br>
	 * if true, the open task stops before loading the pages and reports -5. */
	private boolean isCalcelOpen = false;
	private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	private String saveFileName = "sdcard/10293827321234.jpg";
	private boolean isThumbnail = false;
	private boolean pageSet = false;
	/**
	 * Selects how message 10 fills the current page: 0 decodes jpgData, and 1 loads the file that
	 * readJPEG reads.
	 */
	private int getCsdMode = -1;
	private boolean slideMode = true;
	private ByteArrayInputStream byteIS = null;
	private boolean isAllClear = false;
	private short[] shorttest;
	private boolean isDrag = false;
	private int logType = -1;
	private boolean isFindHD = false;
	private boolean findNoMore = false;
	/**
	 * When false, JPEGOperations2, 3 and 4 return at once without rendering.
	 */
	private boolean isDocument = true;
	/**
	 * Set by getMetrics from the usable display height: 3 below 800, 2 below 1280, and 1.5 below
	 * 1800.
	 */
	private float thumbnailRatio = 1;

	/** ThreadHandler **/

	Handler pvHandler = new Handler() {
		public void handleMessage(Message msg) {
				// Messages are ignored before content exists and after csdCloseFile has set
				// mImages to null.
				if (msg != null && mImages != null && mImages.mcsdPages != null) {
					float minY = 0;
					float maxY = 0;
					if (msg.what == THREAD_NEXTANIMATE) {
						shadowVisible(false);
					} else if (msg.what == THREAD_BACKANIMATE) {
						// Message 3, posted by the page thread after each turn, drops the images
						// of pages more than two away from the current one.
						freeMemory();
					} else if (msg.what == 9) {
						try {
							// Message 9 renders page arg2; arg1 is the page current when it was
							// requested. Throwable is caught, so OutOfMemoryError is also
							// reported, as pvOutOfMemory(true).
							if (getBitmap(msg.arg2, mImages.isMagazine, "msg.what==9") == 1) {
								drawableImageSet(msg.arg2);
							}
						} catch (Throwable e1) {
							ApiNotify(7, msg.arg2 , 0);
						}
						// Outside strait mode, Set_Left_Top puts the page's top-left corner at the
						// screen origin when it is zoomed or taller than the screen.
						if (!StraitMode) {
							Set_Left_Top();
						}
					} else if (msg.what == 119) {
						drawableImageSet(msg.arg2);
						if (!StraitMode) {
							Set_Left_Top();
						}
					} else if (msg.what == 10) {
						// Message 10 fills the current page either from jpgData or from the file
						// that readJPEG loads, depending on getCsdMode.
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
							// Message 8 is posted after a magazine turn and by strait mode 5. It
							// crops the visible region into orgView, then rebuilds size and fit
							// scale from the page's drawable. Example: a drawable 600 wide on a
							// 480-wide screen gives mscale 0.8, and at zoom 2 the scale is 1.6.
							if (JPEGOperations2(mImages.currPage) == 1) {
								drawableImageSet(mImages.currPage);
								mImages.mcsdPages.get(mImages.currPage).mwidth = mImages.mcsdPages
										.get(mImages.currPage).imageView
										.getDrawable().getIntrinsicWidth();
								mImages.mcsdPages.get(mImages.currPage).mheight = mImages.mcsdPages
										.get(mImages.currPage).imageView
										.getDrawable().getIntrinsicHeight();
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
	
	
								// A page taller than the screen gets its centre at half its scaled
								// size, which puts minX and minY at 0. A shorter page is centred
								// on the screen.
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
								// TouchController takes the new centre and scale; otherwise the
								// next drag would start from the old position.
								TouchController.resetPosAndScale(
										mImages.width / 2
												* mImages.scale,
										mImages.centerY,
										mImages.scale);

								// Repeats the search on this page so the highlight box follows the
								// new layout.
								if(cSearchResult!=null){
									if(mImages.currPage==cSearchResult.page){
										csdFindAgain(mImages.SearchString);
									}
								}

								// At fit zoom FitMatrixSet places the page. When zoomed,
								// DrawContent places it from the shared rectangle.
								if (isFittingZoom() == false) {
									mImages.DrawContent();
								} else {
									FitMatrixSet(mImages.currPage, false);
								}
							}
						} catch (Exception e) {
							ApiNotify(8, mImages.currPage , 0);
						}
						freeMemory();
					}else if (msg.what == 7) {
						// Message 7 comes from the page thread before a turn. arg2 is one page
						// (magazine) or two pages beyond the current one in the turn's direction,
						// and images more than two pages from it are dropped.
						freeMemory(msg.arg2);
					} else if (msg.what == ((2) + 9)) {
						// Message 11 fits page arg1 and raises it, then lays ShadowImg1 over it
						// with the saved screenshot.
						FitMatrixSet(msg.arg1, false);
						mImages.mcsdPages.get(msg.arg1).imageView
								.bringToFront();
						mImages.ShadowImg1.bringToFront();
						mImages.ShadowImg1.setImageBitmap(screenSaveBitmap);
					} else if (msg.what == ((2) + 97)) {
						// Messages 99 and 98 park four pages around the current one off-screen,
						// including the current page itself. 99 leaves currPage + 1 in place and
						// 98 leaves currPage - 1.
						imageHideSet(mImages.currPage);
						imageHideSet(mImages.currPage + 2);
						imageHideSet(mImages.currPage - 1);
						imageHideSet(mImages.currPage - 2);
					} else if (msg.what == ((2) + 96)) {
						imageHideSet(mImages.currPage);
						imageHideSet(mImages.currPage - 2);
						imageHideSet(mImages.currPage + 1);
						imageHideSet(mImages.currPage + 2);
					} else if (msg.what == ((2) + 10)) {
						// Message 12 drops the saved screenshot only while page animation is on,
						// then moves ShadowImg1 off-screen.
						if (pocketViewThread.Animate == true) {
							screenSaveBitmap = null;
							mImages.ShadowImg1.setImageBitmap(null);
						}
						FlipImageMatrixSet(false);
					} else if (msg.what == ((2) + 11)) {
						// Message 13 is a slide step. Page arg2 moves left by arg1 pixels and the
						// next page follows from the right edge, so at arg1 = displayWidth the
						// next page fills the screen.
						if (msg.arg2 >= 0 && msg.arg2 <= mImages.lastPage) {
							RectF srcF2 = new RectF(0, 0,
									mImages.mcsdPages.get(msg.arg2).mwidth,
									mImages.mcsdPages.get(msg.arg2).mheight);
							RectF dstF2 = new RectF(mImages.minX - msg.arg1,
									mImages.minY, mImages.maxX - msg.arg1,
									mImages.maxY);
							imageMatrixSet(srcF2, dstF2, msg.arg2);

							if (msg.arg2 + 1 <= mImages.lastPage) {
								if (mImages.mcsdPages.get(msg.arg2 + 1).imageView
										.getDrawable() != null) {
									// The neighbour is fitted to screen width, top-aligned when
									// taller than the screen and centred otherwise. Example: a
									// 600x900 drawable on a 480x800 screen gives scale 0.8 and
									// height 720, so minY is 40 and maxY is 760.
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
											mImages.displayWidth - msg.arg1,
											minY, mImages.displayWidth * 2
													- msg.arg1, maxY);
									imageMatrixSet(srcF, dstF, msg.arg2 + 1);
								}
							}
						}
					} else if (msg.what == ((2) + 12)) {
						// Message 14 is a slide step that moves page arg2 right by arg1 while the
						// previous page enters from the left, ending flush with the screen at arg1
						// = displayWidth.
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
						// Message 15 hides the crop, moves page arg2 right by arg1 and brings the
						// next page in from the left. The page thread uses it instead of 13 when
						// reverseView is set.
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
						// Message 16 hides the crop, moves page arg2 left by arg1 and brings the
						// previous page in from the right. It is used instead of 14 when
						// reverseView is set.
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

						// Message 100 redraws from the shared rectangle. The threads post it after
						// changing the position from their own thread.
						mImages.DrawContent();
					} else if (msg.what == 20) {
						// Message 20, used for turns without sliding, fits page arg2 and moves
						// every other loaded page one zoomed screen width to the left.
						FitMatrixSetAll(msg.arg2);
					} 
					else if (msg.what == 101) {
						// Message 101 is posted when the neighbour needed for a turn has no image.
						// It reports pvOutOfMemory(true) for page arg1.
						ApiNotify(7, msg.arg1 , 0);
	
					} else if (msg.what == 300) {
	
						drawableImageSizeSet(msg.arg2);
					} else if (msg.what == 123) {
						// Message 123 arrives when a fling ends. It switches the strait thread to
						// mode 8, which cancels any render and posts 501 for a crop at the final
						// position.
						straitScrollThread.setThreadMode(THREAD_SYNC_GETBITMAP);
						
						straitScrollThread.setResume(mImages.currPage);
					}
					else if (msg.what == 500) {
						// Message 500 interrupts any reader render in progress, then starts an
						// asynchronous crop of the current page at its current top-left, unless a
						// task is still running.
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
							// Message 501 is the synchronous crop. It renders the visible region,
							// then refits or redraws the page under it.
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
						// Any other code, such as 1 (page did change) or 5 from the fling, goes
						// straight to ApiNotify with its arguments, and far page images are then
						// dropped.
						ApiNotify(msg.what, msg.arg1,msg.arg2);
						freeMemory();
					}

				}
		}
	};

	/** Interface ***********************************************************/
	/** Interface between instance jetPocketViewListener and vendor Activity. */
	jetPocketViewListener InterfaceObject;

	/**
	 * Position and time of one tap in the middle of the screen. TabTask uses them to tell a single
	 * tap from a quick repeat.
	 */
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

	/**
	 * Runs 300 ms after a tap in the middle half. It runs after selectObject has stored the new
	 * tap, so currClick is that tap and prevClick the one before. It reports currClick through
	 * ApiNotify(3) when the two taps are more than 300 ms apart or currClick lies in an outer
	 * quarter; on a 480-wide screen, x below 120 or above 360.
	 */
	TimerTask TabTask = new TimerTask() {

		@Override
		public void run() {
			
			if(Math.abs( currClick.clickTime - prevClick.clickTime) > 300 ||
				currClick.getClickX() < (mImages.displayWidth/4)  ||
				currClick.getClickX() > (mImages.displayWidth * 3 / 4) ) {
				ApiNotify(3, (int) currClick.getClickX(), (int) currClick.getClickY());
			}
			
		}
		
	};

	/**
	 * currDrag and prevDrag give the fling speed in StraitScrollThread mode 6 as the difference of
	 * their y values.
	 */
	private ClickInfo currClick;
	private ClickInfo prevClick;
	private ClickInfo currDrag;
	private ClickInfo prevDrag;

	/**
	 * Builds the gesture tracker and takes the Context as listener when it implements
	 * jetPocketViewListener. It then replaces the static mContent, which is shared by every
	 * instance, and starts both workers. The workers wait suspended until setResume.
	 */
	public jetPocketView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TouchController = new TouchController(this, getContext().getResources());

		// Every callback goes through InterfaceObject, so the hosting Context is expected to
		// implement jetPocketViewListener.
		if (context instanceof jetPocketViewListener) {
			InterfaceObject = (jetPocketViewListener) context;
		}

		mImages = new mContent(getContext().getResources(), InterfaceObject);

		pocketViewThread = new PocketViewThread(pvHandler);
		pocketViewThread.setStart();

		straitScrollThread = new StraitScrollThread(pvHandler);

		straitScrollThread.setStart();

		currClick = new ClickInfo();
		prevClick = new ClickInfo();
		currDrag = new ClickInfo();
		prevDrag = new ClickInfo();

		// RGB_565 stores two bytes per pixel, half of ARGB_8888. Every page bitmap created here
		// uses the same config.
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmapOptions.inDither = true;
		bitmapOptions.inSampleSize = 1;

		// Overlay that message 11 fills with a saved screenshot. The MATRIX scale type lets
		// FlipImageMatrixSet move it on- or off-screen.
		mImages.ShadowImg1 = new ImageView(getContext());
		addView(mImages.ShadowImg1);
		
		mImages.ShadowImg1.setScaleType(ImageView.ScaleType.MATRIX);
	
	
	}

	/**
	 * Maps internal event codes to listener calls: 0, 1 and 6 page did change, 2 zoom did change,
	 * 3 tap, 4 zoom will change, 5 page will change, 7 and 8 out of memory with isRecyle true or
	 * false, and 9 toolbox (arg1 0 general, else zoom). Other codes do nothing, and page arguments
	 * are cast to int.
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
		// lastPage holds the page count from Reader.open, so valid indices run from 0 to lastPage
		// - 1.
		return mImages.lastPage;
	}

	public float getZoomLevel() {
		return mImages.currZoom;
	}

	public void setDoc(boolean _isDoc) {
		// When false, the crop renderers skip their work and return at once.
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
		// setZoom recentres and rescales from the laid-out width; currZoom is then set directly to
		// the requested level.
		float oldScale = mImages.currZoom;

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
		// Once panToPoint has run, the pan rectangle's origin is reported instead of the page
		// layout's.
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
		// panMove sets isPan, after which DrawContent draws through drawPan.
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

		// Drops far images, switches the layout mode and recomputes the strait block around the
		// current page. It then relays out, fits every loaded page and reshows the current one.
		// Showing the current page again takes moveToPage's direct path, because the page is not
		// adjacent to itself.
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
		// Pages are grouped into blocks of this size for strait mode. With 40, page 95 lies in
		// block 80 to 119.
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
		// Magazine mode renders pages at the zoom ratio with JPEGOperations instead of thumbnails,
		// crops after each turn, and leaves strait mode.
		mImages.isMagazine = bFlag;

		StraitMode = false;
		return true;

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/** Touches go to the TouchController; TouchPoint keeps where the touch went down. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before the open task finishes, touches fall back to the FrameLayout default handling.
		if (mImages == null || !isOpenComplete)
			return super.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			TouchPoint.set((int) event.getX(), (int) event.getY());
		return TouchController.onTouchEvent(event);
	}

	/**
	 * Shows a page. The page after or before the current one comes in through the page thread
	 * (isSlide slides it in); any other page, every page while isJump is set or in strait mode, is
	 * rendered and shown at once and its neighbours are rendered after it. A page outside the
	 * document, or past the preview end in preview mode, is reported through pvOutOfPageMsg.
	 * Returns false when the page is not shown, also while a page change is running.
	 */
	public boolean moveToPage(int page, boolean isSlide, boolean isJump) {
		// Without content or with zero pages, nothing is shown.
		if (mImages == null || mImages.lastPage <= 0)
			return false;
		if (page < 0) {
			InterfaceObject.pvOutOfPageMsg(this, GENERAL_MESSAGE_FIRST_PAGE);
			return false;
		}
		// lastPage is the count, so lastPage itself is already past the end.
		if (page >= mImages.lastPage || (mImages.openMode == OPENMODE_PREVIEW && page > previewEndPage)) {
			InterfaceObject.pvOutOfPageMsg(this, GENERAL_MESSAGE_LAST_PAGE);
			return false;
		}
		// A change is refused while the page thread runs or a turn is marked in progress, so turns
		// never overlap.
		if (!pocketViewThread.isSuspend() || mImages.isMove)
			return false;

		int prev = mImages.currPage;
		// A real change sends pvPageWillChange now and pvPageDidChange at the end. Showing the
		// current page again sends neither.
		if (page != prev)
			ApiNotify(5, prev, page);
		// the thread's next-page step needs a page before the current one
		if (!mImages.firstLoad && !isJump && !StraitMode
				&& ((page == prev + 1 && prev > 0) || page == prev - 1)) {
			// The thread reads newPage after it wakes, so it is set before setResume. Run mode 1
			// turns forward and 2 backward.
			pocketViewThread.newPage = page;
			pocketViewThread.setSlide(isSlide);
			pocketViewThread.setResume(page > prev ? 1 : 2);
			return true;
		}

		// Direct path. Clearing firstLoad lets later neighbour moves slide.
		mImages.firstLoad = false;
		mImages.currPage = page;
		mImages.prevPage = page - 1;
		// nextPage becomes -1 at the last page, and drawPan skips a negative neighbour.
		mImages.nextPage = page + 1 < mImages.lastPage ? page + 1 : -1;
		// Images more than two pages away are dropped before the render, to keep memory bounded.
		freeMemory(page);
		try {
			if (getBitmap(page, mImages.isMagazine, "moveToPage") == 1)
				drawableImageSet(page);
		} catch (Throwable e) {
			ApiNotify(7, page, 0);
		}
		// Position is reset only when the page image is in place. setScreenFitPos copies the
		// page's fit layout and sets zoom back to 1.
		if (mImages.mcsdPages.get(page).csdBitmap) {
			mImages.setScreenFitPos(page);
			// In strait mode the block is recomputed, and setCurrentPosition puts the first page
			// of a block at the top and other pages at the bottom.
			if (StraitMode) {
				mImages.setStraitFromToPages();
				setCurrentPosition();
			}
			TouchController.resetPosAndScale(mImages.centerX, mImages.centerY, mImages.scale);
		}
		mImages.DrawContent();
		// Neighbours are rendered afterwards through message 9, so the target page appears first.
		// At the ends, -1 or lastPage makes getBitmap return -1 without effect.
		pvHandler.sendMessage(Message.obtain(pvHandler, 9, page, page - 1));
		pvHandler.sendMessage(Message.obtain(pvHandler, 9, page, page + 1));
		if (page != prev)
			ApiNotify(6, prev, page);
		return true;
	}

    /**
     * Used by closeFile when opening has not finished. It polls every 100 ms in the background
     * until the open task is done, then closes and reports 1 or -1 through pvCloseSuccess with a
     * null view.
     */
    class csdCloseAsync extends AsyncTask<Integer, Integer, Integer>
    {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(Integer... arg) {
            // Wait until opening has finished before closing
            while(!isOpenComplete)
            {
                SystemClock.sleep(100);
            }

            return csdCloseFile() ? 1 : -1;

        }

        protected void onProgressUpdate ()
        {

        }

        @Override
        protected void onPostExecute(Integer result) {

            InterfaceObject.pvCloseSuccess(null, result);
        }
    }

	/**
	 * Returns 1 at once; the open result arrives later through pvOpenSuccess. clearPreImageView
	 * first drops the images of any file already open.
	 */
	public int openFile(String filePath, String _phone) {
		FilePath = filePath;

		phoneNum = _phone;

		clearPreImageView();

		csdOpenAsync csdOpenAsync = new csdOpenAsync();
		csdOpenAsync.execute();

		return 1;
	}

	/**
	 * Synchronous form of the steps in csdOpenAsync. Codes: -7 close failed, -6 open threw or
	 * returned -100, -9 phone password rejected, -3 hasPassword4JETPACK gave neither 0 nor 3, -4
	 * no password accepted, -5 cancelled, 0 handle not positive, 1 opened.
	 */
	public int csdFileOpen() {
		// Open file handler by using CSDReader
		// 전역변수로 선언된 csdFileHandle에 값이 들어간다

		int pageMax[] = new int[1];
		int isPassword;
		iProgress ErrMsg = null;

		try {
			// A file left open by an earlier call is closed first. With no handle, close(0) is
			// still called.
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

		// When hasPassword4JETPACK returns 3, only the phone number is tried through
		// checkPassword4JETPACK, and a result of 0 means it was rejected.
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

			// Otherwise, a file with a normal password is tried first with the built-in string and
			// then with the phone number. It fails only when both return 0.
			isPassword = csdReader.hasPassword(csdFileHandle);

			if (isPassword != 0) {
				isPassword = csdReader.checkPassword(csdFileHandle,
						"d2rcsd4nhn".getBytes());
				if (isPassword == 0) {
					isPassword = csdReader.checkPassword(csdFileHandle,
							phoneNum.getBytes());

					if (isPassword == 0)
						return -4;
				}
			}
		}

		// Checked after the password steps, so a closeFile during opening stops the load.
		if (isCalcelOpen) {
			return -5;
		}

		// The preview end starts at the full page count. load then computes the first fit
		// rectangle from the display metrics.
		if (csdFileHandle > 0) {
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

		// The mode is stored even when no file is open.
		mImages.setOpenMode(_mode);

		  if ( csdFileHandle ==0)
		   return 0;

		  //MaxPage로부터 _viewPagePercent 값의 퍼센트에 해당하는 페이지 값을 책정한다.
		  if(_viewPagePercent !=0)
			 previewEndPage = mImages.lastPage * _viewPagePercent / 100;
		  else if (preViewEndPage !=0)
		   previewEndPage = preViewEndPage;

		  // In preview mode, an end past the page count returns -1. The value stays stored.
		  if (mImages.openMode == 2 && previewEndPage > mImages.lastPage)
			   return -1; // Notify Error.

		  return 1;


	}


	public void setShadow(int drawable1, int drawable2) {

	}

	public void setScrollBar(int _handle) {

	}

	/**
	 * Creates the six scroll bar pieces, then the search box, then orgView, each as a
	 * MATRIX-scaled child. It must run before anything draws, because drawing, scrollBarHide and
	 * the crop renderers use these views. Any exception is reported as pvOutOfMemory(true).
	 */
	public void setScrollBar2(int _handle1, int _handle2, int _handle3,
			int _handle4, int _handle5, int _handle6, int _handle7) {

		try {

			// Each resource is decoded only to read its pixel size. The ImageView loads the
			// resource itself, and drawCsd uses the sizes as the source rectangles.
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

			// The search box stays hidden until a search hit lies on the current page.
			mImages.sBox.setVisibility(View.INVISIBLE);

			// orgView shows a high-resolution crop of the visible region over the zoomed page.
			mImages.orgView = new ImageView(getContext());
			addView(mImages.orgView);
			
			mImages.orgView.setScaleType(ImageView.ScaleType.MATRIX);
			
			// Bars start hidden. scrollBarHide(false, ...) shows them only when the page exceeds
			// the screen.
			scrollBarHide(true, true);
			tempBitmap.recycle();
		} catch (Exception e) {
			ApiNotify(7, -1, 0);
		}

	}

	// 내부 애니메이션 초기 설정함수
	public void setAnimate() {

		// Shrinks the x scale from 1 to 0 over 300 ms. The pivot is given in absolute pixels, at x
		// 0 and y 0.7.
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
 

		// The reverse of the first animation: the x scale grows from 0 to 1 over 300 ms.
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

		// Moves 960 pixels left over 700 ms. The y movement is 0.7 pixels.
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

	/**
	 * Replaces csdFileHandle with a fresh handle for filePath; no password check is made. It
	 * returns true when the handle is positive, and any Throwable from open gives false.
	 */
	public boolean reopenFile(final String filePath) {

		// 새로운 File Open...
		int[] csdMaxPages ={ 0 };
		iProgress ErrMsg =null;
		
		try {
			csdFileHandle = csdReader.open(csdMaxPages, filePath, ErrMsg);
		} catch (Throwable t) {
			return false;
		}

		return csdFileHandle<=0? false : true;
		
	}

	public boolean reDrawPocketView() {

		// isRotate makes touch callbacks that arrive during the reload return early. Afterwards
		// every other loaded page is moved one zoomed screen width to the left.
		isRotate = true;
 

		mImages.reload(getContext().getResources(), isRotate, mImages.centerX, mImages.centerY, mImages.scale);

		HideMatrixSetAll(mImages.currPage);

		isRotate = false;

		return true;
	}

	// //////////////////////////////////////////////////////////////
	//
	// jetPocketView closeFile 제어
	//
	// //////////////////////////////////////////////////////////////
	public boolean closeFile() {

		// Sets the cancel flag so a running open stops. It then waits until neither worker is
		// running and stops both. If the open finished, it closes here and reports
		// pvCloseSuccess(this, 1); otherwise csdCloseAsync closes once the open task ends.
		isCalcelOpen = true;

		// State 0 is RUNNING; the loop polls every 30 ms until both threads have parked.
		while (pocketViewThread.state == 0 || straitScrollThread.state == 0)
			SystemClock.sleep(30);

		pocketViewThread.setStop();
		straitScrollThread.setStop();

		if (csdFileHandle > 0 && isOpenComplete) {

			// A failed close returns false without a callback.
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

	/**
	 * Clears every page image and empties the page list. It sets the shared static mImages to
	 * null, which is created only in the constructor, then closes the reader handle and the
	 * stream. Afterwards the null checks in the handler, onTouchEvent and freeMemory make them do
	 * nothing.
	 */
	private boolean csdCloseFile() {

		for (int i = 0; i < mImages.mcsdPages.size(); i++) {
			if (mImages.mcsdPages.get(i).imageView.getDrawable() !=null) {

				mImages.mcsdPages.get(i).imageView.setImageDrawable(null);
				
			}
		}

		pageSet = false;

		if(mImages!=null&& mImages.mcsdPages!=null)
		mImages.mcsdPages.removeAll(mImages.mcsdPages);

		if(mImages.jpgData!=null)
		mImages.jpgData = null;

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

	/* ---------------------------------------------- */
	/* --------------Interface-Part-------------------*/
	/* ---------------------------------------------- */

	@Override
	public void selectObject(TouchController.PositionAndScale objPosAndScale,
			TouchController.PointInfo touchPoint) {

		// Handles TouchController's down, up and double-tap events. On release it requests a crop,
		// sorts taps from drags, snaps a zoom within 10 percent of fit back to fit, and outside
		// strait mode turns the page after a horizontal swipe. On down it samples the edge flags
		// and handles double-tap zoom.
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
		// Relative distance of the scale from fit-to-width. Example: a 480 screen and a page 600
		// wide give fit 0.8, so a scale of 0.84 gives from = 0.05.
		float from = Math.abs(scale - (float) mImages.displayWidth / width)
				/ ((float) mImages.displayWidth / width);

		if (isRotate)
			return;

		if (touchPoint.getAction() == MotionEvent.ACTION_UP) {
			// Either test sets mode 7 on the strait thread, which posts message 500 and starts the
			// asynchronous crop.
			if (!touchPoint.isDoubleTap() && !isFittingZoom()) {
				straitScrollThread.setThreadMode(7);
				straitScrollThread.setResume(mImages.currPage);
			}
			if (!touchPoint.isDoubleTap()
					&& mImages.displayWidth > mImages.displayHeight) {
				straitScrollThread.setThreadMode(7);
				straitScrollThread.setResume(mImages.currPage);
			}
			// getSimpleDistance is the larger of the x and y offsets; 20 pixels or less counts as
			// a tap.
			if (!isMultiTouch
					&& getSimpleDistance(TouchPoint.x, TouchPoint.y,
							touchPoint.getX(), touchPoint.getY()) <= 20) {

				// Taps in the left or right quarter are reported at once. Middle taps wait 300 ms
				// in TabTask, so a quick second tap can be told apart.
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
				// setScreenFitPos restores the page's fit layout and zoom 1. yOff is then clamped
				// so no gap shows above or below, and the page is centred when it fits.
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
				// Reports the zoom moving from 1 + from back to 1.
				ApiNotify(2, 1.0f + from, 1.0f);
			}
		}

		if (touchPoint.isDown()) {

			// Samples, on touch down, whether the right edge (next) or left edge (previous) lies
			// within 20 pixels of the screen edge.
			isNextMoveDown = (Math.abs((int) mImages.maxX
					- mImages.displayWidth) < 20 ? true : false);
			isPrevMoveDown = (Math.abs((int) mImages.minX) + 0 < 20 ? true
					: false);

			if ((!StraitMode)
					&& isFittingZoom()
					&& ((int) (maxX2 - minX2)) <= mImages.displayWidth) {

			}
			// A double tap in the middle half toggles zoom. Magazines at fit go to 3 times fit,
			// other pages below 1.5 go to 1.5 times fit, and anything else returns to fit,
			// centred. Example: screen 480, page 600 gives fit 0.8; one double tap gives 1.2, with
			// the page's top-left corner at the origin.
			if (touchPoint.isDoubleTap()
					&& touchPoint.getX() > mImages.displayWidth / 4
					&& touchPoint.getX() < mImages.displayWidth * 3 / 4) {
				float tmpX;
				float tmpY;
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
				// The 1x1 placeholder replaces the old crop, which would be at the wrong scale,
				// and orgView is hidden before redrawing.
				setOrgViewInit();
				// Same formula as from, applied to the new scale: 1.2 against fit 0.8 gives 0.5,
				// reported as 1.5.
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
				// Edge flags for the release are refreshed only after a horizontal move of more
				// than 20 pixels while zoomed; at fit zoom they are not set here.
				if (!isFittingZoom()
						&& (Math.abs(TouchPoint.x - (int) touchPoint.getX()) > 20)) {
					isNextMove = (Math.abs((int) mImages.maxX
							- mImages.displayWidth) < 20 ? true : false);
					isPrevMove = (Math.abs((int) mImages.minX) + 0 < 20 ? true
							: false);
				}

				shadowVisible(false);
				isNotFlick = false;

				// Swipe test: horizontal travel must exceed 1.5 times vertical travel. For
				// example, 100 across and 60 down passes, because 100 > 90.
				if (!touchPoint.isDoubleTap() && !isMultiTouch
						&& Math.abs(TouchPoint.x - touchPoint.getX()) > Math
								.abs(TouchPoint.y - touchPoint.getY())*1.5) {
					// A leftward drag with the right edge at the screen edge goes forward, and a
					// rightward drag at the left edge goes back. reverseView swaps the direction.
					if (isNextMove && isNextMoveDown
							&& TouchPoint.x > touchPoint.getX()) {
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

		// Every release clears the pinch anchor, so the next pinch records a new one.
		if (touchPoint.getAction() == MotionEvent.ACTION_UP) {
			isMultiTouch = false;
			mImages.zoomX = 0;
			mImages.zoomY = 0;
		}
	}

	@Override
	public boolean setPositionAndScale(TouchController.PositionAndScale newObjPosAndScale,
			TouchController.PointInfo touchPoint) {

		// TouchController's callback for drags and pinches; returning false tells it the proposed
		// position was not taken. One-finger drags are clamped so no gap opens at the screen
		// edges. Pinches are limited to between fit and 3 times fit (10 for magazines) and clamped
		// the same way. In strait mode, dragging past half the screen makes the neighbouring page
		// current.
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

		isMultiTouch = false;
		if (!touchPoint.isMultiTouch()) {
			if (!StraitMode) {
				// Dragging down stops once the top edge would come below the screen top; the
				// centre stays where it was.
				if (yOff > mImages.centerY
						&& !StraitMode
						&& mImages.minY + (yOff - mImages.centerY) >= 0) {

					yOff = centerY;
				}
				// Dragging up stops when the bottom would rise above the screen bottom. The centre
				// is set so the bottom edge sits on it.
				if (yOff < centerY
						&& !StraitMode
						&& maxY - (centerY - yOff) <= mImages.displayHeight) {

					yOff = mImages.displayHeight
							- (mImages.height / 2 * mImages.scale);
				}
				// A page whose top is on screen, so it is shorter than the screen, stays
				// vertically centred.
				if (!StraitMode && mImages.minY > 0 && mImages.minY < mImages.displayHeight) {
					yOff = mImages.displayHeight / 2;
				}
				// When zoomed, a horizontal move that would open a gap at the left or right keeps
				// the old centre.
				if (!StraitMode
						&& !isFittingZoom()
						&& ((xOff - (mImages.width / 2 * mImages.scale) > 0) || (mImages.width / 2
								* mImages.scale + xOff < mImages.displayWidth))) {

					xOff = mImages.centerX;
				}
				// At fit zoom, horizontal movement is locked.
				if (!StraitMode && isFittingZoom()) {
					xOff = mImages.centerX;
				}
			} else {
				if ((xOff - (mImages.width / 2 * mImages.scale) > 0)
						|| (mImages.width / 2 * mImages.scale + xOff < mImages.displayWidth)) {

					xOff = mImages.centerX;
				}
			}
			// moveX and moveY take the same offset, so the orgView crop moves with the page.
			mImages.moveX += xOff - mImages.centerX;
			mImages.moveY += yOff - mImages.centerY;
			if (!isFittingZoom())
				mImages.orgView.setVisibility(View.VISIBLE);
		} else {
			setOrgViewInit();

			// The first pinch event records its touch point as the pinch anchor.
			if (mImages.zoomX == 0 && mImages.zoomY == 0) {
				mImages.zoomX = touchPoint.getX();
				mImages.zoomY = touchPoint.getY();
			}
			scrollBarHide(false, false);
			isNextMoveDown = false;
			isPrevMoveDown = false;
			isMultiTouch = true;
			// Limits against the fit scale. Example: mscale 0.8 allows scales above 0.8 and below
			// 2.4, or below 8 for magazines; anything outside is refused.
			if (objScale > scale) {

				// TODO 줌렙에 따른
				if (objScale >= mImages.mcsdPages.get(mImages.currPage).mscale
						* (mImages.isMagazine ? 10 : 3))
					return false;

				// The zoom is reported as 1 plus the relative distance from fit, before and after
				// the change.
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


			// Proposed page edges at the new scale. Any gap is closed by shifting the centre, and
			// a page smaller than the screen is centred on that axis.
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
				// In strait mode, vertical gaps are closed only at the first or last page of the
				// block, or when the pinch would lose a page edge already near the middle.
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
		// The block is recomputed first, so the top and bottom checks use the current page's
		// block.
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
			// The next page becomes current once the current page's bottom is above the middle of
			// the screen. This waits while a page turn runs.
			if (yOff < mImages.centerY && (int) mImages.maxY < mImages.displayHeight / 2) {
				if (!pocketViewThread.isSuspend())
					return false;
				// straitNextPage succeeds only when the next page is already rendered. Otherwise
				// it requests the render, and the drag goes on with the old page.
				if (straitNextPage(false)) {
					float tmpY = 0.0f;
					// The new page's centre is half its zoomed height below the screen middle, so
					// its top sits at the middle. Example: screen 800 and page 720 at zoom 1 give
					// centre 760 and top 400.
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
					// The mirror case: the previous page's centre is half its height above the
					// middle, so its bottom sits at the middle.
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

		// At fit zoom in portrait, a page no taller than the screen does not move.
		if (!StraitMode && !touchPoint.isMultiTouch() && isFittingZoom()
				&& mImages.displayWidth < mImages.displayHeight && height * scale<= mImages.displayHeight)
			return false;

		mImages.setCurrPos(xOff, yOff, objScale);
		mImages.DrawContent();
		return true;
	}

	/**
	 * Larger of the x and y differences. Example: from (100, 100) to (112, 130) gives 30.
	 */
	private static double getSimpleDistance(float xOff, float yOff, float x,
			float y) {
		double distance = (xOff > x) ? xOff - x : x - xOff;
		double distance2 = (yOff > y) ? yOff - y : y - yOff;
		return ((distance > distance2) ? distance : distance2);
	}

	/**
	 * True when dragging up would lift the bottom edge above the screen bottom on the last page
	 * allowed: the preview end, the document's last page or the block end. The first drag bound
	 * also has to hold.
	 */
	private boolean isStraitBottomCheck(float yOff, float centerY) {
		boolean isBottom = false;
		if (yOff < centerY
				&& yOff < ((mImages.displayHeight / 2) + PAGE_SPACE + (mImages.height / 2 * mImages.scale))
				&& (mImages.currPage == previewEndPage
						|| mImages.currPage >= mImages.lastPage - 1 || mImages.currPage >= mImages.StraitEnd)
				&& (mImages.maxY - (centerY - yOff)) <= mImages.displayHeight) {

			isBottom = true;
		}
		return isBottom;

	}

	/**
	 * True when dragging down on the first page of the document or block would move the top edge
	 * below the screen top. It also records message 1001.
	 */
	private boolean isStraitTopCheck(float yOff, float centerY) {
		boolean isTop = false;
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
	 * Resuming with mode -1 matches no job, so the page thread parks again. Then it relays out and
	 * shows the current page again.
	 */
	public void refresh() {
		pocketViewThread.setResume(-1);
		reDrawPocketView();
		moveToPage(mImages.currPage, false, false);
	}

	/**
	 * Grows the page list to lastPage + 1 entries, one more than the page count, and gives each
	 * entry an ImageView child. The spare entry lets currPage + 1 be read at the last page. If the
	 * list already has that length, nothing happens.
	 */
	public void csdPageSet() {
		int csdpage = mImages.mcsdPages.size();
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

	/**
	 * Maps the page's source rectangle onto dst with FILL, so the aspect ratio follows dst. The
	 * shared mMatrix is reset first.
	 */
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

	/**
	 * Places the crop at (moveX, moveY), stretched over the visible part of the page and limited
	 * to one screen. An orgViewWidth below 2 marks the 1x1 placeholder, so the crop is hidden
	 * instead.
	 */
	public void orgImageMatrixSet(float moveX, float moveY) {
		float w;
		float h;
		w = mImages.orgViewWidth;
		h = mImages.orgViewHeight;
		Matrix mat = mImages.orgView.getImageMatrix();
		if (mImages.orgViewWidth < 2) {
			mImages.orgView.setVisibility(View.INVISIBLE);
			return;
		}
		float currW = (currgetWidth() > mImages.displayWidth ? mImages.displayWidth
				: currgetWidth());
		float currH = (currgetHeight() > mImages.displayHeight ? mImages.displayHeight
				: currgetHeight());
		RectF rect = new RectF(0, 0, w, h);
		RectF rect2 = new RectF(moveX, moveY, moveX + currW, moveY + currH);
		mat.setRectToRect(rect, rect2, Matrix.ScaleToFit.FILL);
		mImages.orgView.setImageMatrix(mat);
	}

	/**
	 * Parks a page out of view by mapping its image onto the degenerate rectangle at (-1, -1).
	 * Indices outside the list are ignored.
	 */
	public void imageHideSet(int page) {

		if (page < 0)
			return;
		if (page >= mImages.mcsdPages.size())
			return;

		RectF rect1 = new RectF(0, 0, mImages.mcsdPages.get(page).mwidth,
				mImages.mcsdPages.get(page).mheight);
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

	/**
	 * Copies the page's fit layout into the shared rectangle and places the page there.
	 */
	public void defaultMatrixSet(int page) {
		mImages.setScreenFitPos(page);
		RectF rect1 = new RectF(0, 0, mImages.mcsdPages.get(page).mwidth,
				mImages.mcsdPages.get(page).mheight);
		RectF rect2 = new RectF((int) mImages.minX, (int) mImages.minY,
				(int) mImages.maxX, (int) mImages.maxY);
		imageMatrixSet(rect1, rect2, page);
	}
	
	public void imageOrderSet(int currPages,boolean isMoveNext,float zoom)
	{
		if (isMoveNext)
		{
			// Going forward raises the next page, then the current page over it. Going back raises
			// the current page, then the previous page over it. The overlays and bars end up on
			// top.
			if (currPages<mImages.lastPage-1) 
				mImages.mcsdPages.get(currPages+1).imageView.bringToFront();
				mImages.mcsdPages.get(currPages).imageView.bringToFront();
		}else 
		{
			mImages.mcsdPages.get(currPages).imageView.bringToFront();
			if (currPages>0) mImages.mcsdPages.get(currPages-1).imageView.bringToFront();
		} 
		mImages.ShadowImg1.bringToFront();
		mImages.ShadowImg2.bringToFront();
		mImages.sBarH1.bringToFront();
		mImages.sBarH2.bringToFront();
		mImages.sBarH3.bringToFront();
		mImages.sBarV1.bringToFront();
		mImages.sBarV2.bringToFront();
		mImages.sBarV3.bringToFront();
	}
	
	/**
	 * Shows ShadowImg1 over the full screen, or parks it at (-1, -1).
	 */
	public void FlipImageMatrixSet(boolean isView) {
		RectF src = new RectF(0, 0, mImages.displayWidth, mImages.displayHeight);
		RectF dst = src;
		if (!isView)
			dst = new RectF(-1, -1, -1, -1);
		mImages.mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
		mImages.ShadowImg1.setImageMatrix(mImages.mMatrix);
	}
	
	public void shadow2MatrixSet(RectF src,RectF dst)
	{
	}
	public void shadowVisible(boolean isView)
	{
	}
	/**
	 * Hiding takes effect at once. Bars are shown only when zoomed, in strait mode, or when the
	 * page is taller than the screen, and they are raised above orgView.
	 */
	public void scrollBarHide(boolean isHidden,boolean isImmediately) {
		if (isHidden) 
		{
			mImages.sBarV1.setVisibility(View.INVISIBLE);
			mImages.sBarV2.setVisibility(View.INVISIBLE);
			mImages.sBarV3.setVisibility(View.INVISIBLE);
			mImages.sBarH1.setVisibility(View.INVISIBLE);
			mImages.sBarH2.setVisibility(View.INVISIBLE);
			mImages.sBarH3.setVisibility(View.INVISIBLE);
			mScrollBar = false;
		}else 
		{
			if (!isFittingZoom()||StraitMode||
					(mImages.height*mImages.scale>mImages.displayHeight))
			{
				mScrollBar = true;
				mImages.orgView.bringToFront();
				mImages.sBarH1.bringToFront();
				mImages.sBarH2.bringToFront();
				mImages.sBarH3.bringToFront();
				mImages.sBarV1.bringToFront();
				mImages.sBarV2.bringToFront();
				mImages.sBarV3.bringToFront();
				mImages.sBarV1.setVisibility(View.VISIBLE);
				mImages.sBarV2.setVisibility(View.VISIBLE);
				mImages.sBarV3.setVisibility(View.VISIBLE);
				mImages.sBarH1.setVisibility(View.VISIBLE);
				mImages.sBarH2.setVisibility(View.VISIBLE);
				mImages.sBarH3.setVisibility(View.VISIBLE);
				mImages.DrawContent();
			}
		}
	}
	
	public boolean jpegWrite()
	{
	      return true;
	   }

	   public boolean readJPEG(int page)
	   {
	      // Loads the page image from a file in app storage, marks the page as loaded, and deletes
	      // the file. Errors from the delete are ignored.
	      String filename = "d2rcsd1472";
	      File f = new File(getContext().getFilesDir(), filename + ".jpg");

	      mImages.mcsdPages.get(page).imageView.setImageURI(Uri.fromFile(f));
	      mImages.mcsdPages.get(page).csdBitmap = true;
	      try
	      {
	         f.delete();
	      }
	      catch (Exception e)
	      {
	      }
	      return true;
	   }
	
	public void getOriginImages() {
	}
	
	private void viewFrontSet(int mImageIndex, boolean isMoveNext,float zoom)
	{
		// Only at fit zoom in portrait: the neighbour in the turn's direction is parked and
		// stacked under or over the current page, with the bars raised when shown.
		if (isFittingZoom() && (mImages.displayWidth < mImages.displayHeight))
		{
			if (isMoveNext)
			{
				if (mImageIndex < mImages.lastPage){
					imageHideSet(mImageIndex + 1);
					mImages.mcsdPages.get(mImageIndex + 1).imageView.bringToFront();
				    mImages.mcsdPages.get(mImageIndex).imageView.bringToFront();
				}
			}else
			{
				if (mImageIndex>0)
				{
					imageHideSet(mImageIndex-1);
					mImages.mcsdPages.get(mImageIndex).imageView.bringToFront();
					mImages.mcsdPages.get(mImageIndex-1).imageView.bringToFront();
				}
			} 
			if (mScrollBar)
			{
				mImages.sBarH1.bringToFront();
				mImages.sBarH2.bringToFront();
				mImages.sBarH3.bringToFront();
				mImages.sBarV1.bringToFront();
				mImages.sBarV2.bringToFront();
				mImages.sBarV3.bringToFront();
			}
		}
	}
	
	public void enablePageAnimation(boolean isShow) {
		pocketViewThread.setAnimate(false);
	}
	
	/**
	 * Moves every loaded page except mCallerPage one zoomed screen width to the left.
	 */
	private void HideMatrixSetAll(int mCallerPage)
	{
		for (int i=0;i<mImages.mcsdPages.size();i++)
		{
			if (mImages.mcsdPages.get(i).imageView != null)	{
				if (mImages.mcsdPages.get(i).imageView.getDrawable() != null)
				{
					if (i!=mCallerPage)
						FitMatrixSet(i,true);
				}
			}
		}
	}
	/**
	 * Fits mCallerPage into the shared rectangle and moves every other loaded page one zoomed
	 * screen width to the left.
	 */
	private void FitMatrixSetAll(int mCallerPage)
	{
		for (int i=0;i<mImages.mcsdPages.size();i++)
		{
			if (mImages.mcsdPages.get(i).imageView != null)	{
				if (mImages.mcsdPages.get(i).imageView.getDrawable() != null)
				{
					if (i==mCallerPage)
						FitMatrixSet(i,false);
					else 
						FitMatrixSet(i,true);
				}
			}
		}
	}
	/**
	 * Uses the shared rectangle, not the page's own layout. isHide shifts it left by displayWidth
	 * times currZoom, for example 480 at zoom 1, which puts it just off-screen. Pages without a
	 * drawable are skipped.
	 */
	private void FitMatrixSet(int mImageIndex,boolean isHide) {
		float minusWidth = 0;
		if (isHide)
			minusWidth = mImages.displayWidth * mImages.currZoom;
		if ((mImageIndex >= 0)
				&& (mImageIndex < mImages.mcsdPages.size())) {
		    if (mImages.mcsdPages.get(mImageIndex).imageView.getDrawable()!=null)
		    {
				float width = mImages.mcsdPages.get(mImageIndex).imageView.getDrawable().getIntrinsicWidth();
				float height = mImages.mcsdPages.get(mImageIndex).imageView.getDrawable().getIntrinsicHeight();
				float mWidth = mImages.displayWidth;
				float scale = mWidth / width;
				float mHeight = height * scale;
				RectF src = new RectF(0, 0, mImages.mcsdPages.get(mImageIndex).mwidth, mImages.mcsdPages.get(mImageIndex).mheight);
				RectF dst = new RectF(mImages.minX - minusWidth, mImages.minY, mImages.maxX - minusWidth,
					mImages.maxY);
			    imageMatrixSet(src,dst,mImageIndex);
		    }
		}
	}
	
	/**
	 * Maps the drawable's intrinsic size onto the shared rectangle. The page must hold a drawable.
	 */
	private void zoomMatrixSet(int mImageIndex){
		if (mImageIndex >= 0
			&& mImageIndex < mImages.mcsdPages.size()) {
			float width = mImages.mcsdPages.get(mImageIndex).imageView.getDrawable().getIntrinsicWidth();
			float height = mImages.mcsdPages.get(mImageIndex).imageView.getDrawable().getIntrinsicHeight();
			float mWidth = mImages.displayWidth;
			float scale = mWidth / width;
			float mHeight = height * scale;
		    RectF src = new RectF(0, 0, width, height);
			RectF dst = new RectF(mImages.minX, mImages.minY, mImages.maxX,mImages.maxY);
			imageMatrixSet(src,dst,mImageIndex);					
		}
	}
	
	/**
	 * Renders a whole page into its ImageView at a reduced ratio. The base ratio comes from the
	 * page DPI: 72 gives 100, 144 gives 200, 180 gives 250, and anything else 100. It returns 1
	 * after a render attempt, even when the reader gave no data (that case is reported through
	 * pvOutOfMemory), and -1 when closeCheck fails or an exception is thrown.
	 */
	private int JPEGOperationsThumb(int mImageIndex) throws MalformedURLException, IOException {
		int RV = -1;
		int[] pageWidth = new int[1];
		int[] pageHeight = new int[1];
		int nRatio=100;
		int nDpi = Reader.getPageDpi(csdFileHandle,mImageIndex);
		if (nDpi==72) nRatio = 100;
		if (nDpi==144) nRatio = 200;
		if (nDpi==180) nRatio = 250;
		if (closeCheck() == 1) {// 닫힌 이미지인지 체크
			try {
				if (mImages.mcsdPages.get(mImageIndex).imageView.getDrawable()!=null)
					mImages.mcsdPages.get(mImageIndex).imageView.setImageDrawable(null);
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				// Above 9,000,000 pixels, the ratio is rescaled so the width becomes 1.5 screen
				// widths. Otherwise it is divided by 1.5. Examples: 3000x3200 at 200 on a 480
				// screen gives 48, and 1200x1600 at 200 gives 133.
				if ((pageWidth[0] * pageHeight[0])>9000000)
				{
					nRatio = (int)(((float)mImages.displayWidth / (float)pageWidth[0])*nRatio*1.5f);
				}
				else
					nRatio = (int)((float)nRatio/1.5f);
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				// The search methods use this ratio, so hit rectangles come back in this image's
				// pixels. drawCsd then scales them by the page scale.
				mImages.initRatio = nRatio;
				pageImage = Reader.getBitmap(csdFileHandle,mImageIndex, nRatio,pageWidth[0],pageHeight[0],0,0,null);
				if (pageImage.data != null) {

					// A non-positive size from the reader falls back to the size that was
					// requested.
					if ((pageImage.biWidth <= 0) || (pageImage.biWidth < 0))// 이미지의
																			// 크기를
																			// 구하지
																			// 못한
																			// 경우
						pageImage.biWidth = pageWidth[0];
					 
					if ((pageImage.biHeight <= 0) || (pageImage.biHeight < 0))
						pageImage.biHeight = pageHeight[0];
					 
					// The pixels are copied into an RGB_565 bitmap before Reader.freeBitmap
					// releases the reader's buffer.
					Bitmap tmpBitmap = Bitmap.createBitmap( pageImage.biWidth, pageImage.biHeight, Config.RGB_565);
					tmpBitmap.setPixels(pageImage.data, 0, 
					pageImage.biWidth, 0, 
					0, pageImage.biWidth,
					pageImage.biHeight);
					
					mImages.orgViewWidth = pageImage.biWidth;
					mImages.orgViewHeight = pageImage.biHeight;
					Reader.freeBitmap(pageImage);
					pageImage.data = null;
					
					mImages.mcsdPages.get(mImageIndex).imageView.setImageBitmap(tmpBitmap);
					
					Bitmap.createBitmap(1, 1, Config.RGB_565);
				}else if (mImages.isMagazine) ApiNotify(8, mImageIndex,0);
				else  ApiNotify(7, mImageIndex,0);
				pageImage=null;
				RV=1;
			} catch (Exception e) {
				ApiNotify(7, mImageIndex,0);
				if (byteIS != null)
					byteIS.close();
				Bitmap.createBitmap(1, 1, Config.RGB_565);
				byteIS = null;
			} finally {
				if (byteIS != null)
					byteIS.close();
				byteIS = null;
			}
		}
		return RV;
	}
	/**
	 * Renders a whole page for magazine mode at 100 times the zoom, capped at 250, or at 100 in
	 * strait mode. Examples: zoom 1.8 gives 180 and zoom 3 gives 250. If the render runs out of
	 * memory it is retried at 100. A failed bitmap allocation returns -9; otherwise the result is
	 * like the thumbnail path's.
	 */
	private int JPEGOperations(int mImageIndex) throws MalformedURLException, IOException {
		int RV = -1;
		int[] pageWidth = new int[1];
		int[] pageHeight = new int[1];
		int nRatio=100;
		
		if (StraitMode)
			nRatio = 100;
		else
			nRatio=(int)(nRatio*mImages.currZoom);
		
		if (nRatio>250) nRatio=250;
		
		if (closeCheck() == 1) {// 닫힌 이미지인지 체크
			try {
				if (mImages.mcsdPages.get(mImageIndex).imageView.getDrawable()!=null)
					mImages.mcsdPages.get(mImageIndex).imageView.setImageDrawable(null);
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				try {
					pageImage = Reader.getBitmap(csdFileHandle,mImageIndex, nRatio,pageWidth[0],pageHeight[0],0,0,null);
				}catch (OutOfMemoryError e) {
					Reader.getPageSize(csdFileHandle,mImageIndex,100,pageWidth,pageHeight);
					pageImage = Reader.getBitmap(csdFileHandle,mImageIndex, 100,pageWidth[0],pageHeight[0],0,0,null);
				}

				if (pageImage.data != null) {
					if ((pageImage.biWidth <= 0) || (pageImage.biWidth < 0))// 이미지의
																			// 크기를
																			// 구하지
																			// 못한
																			// 경우
						pageImage.biWidth = pageWidth[0];
					 
					if ((pageImage.biHeight <= 0) || (pageImage.biHeight < 0))
						pageImage.biHeight = pageHeight[0];
					 
					Bitmap tmpBitmap;
					
					
					try {
							 tmpBitmap = Bitmap.createBitmap( pageImage.biWidth, pageImage.biHeight, Config.RGB_565);
							tmpBitmap.setPixels(pageImage.data, 0, 
							pageImage.biWidth, 0, 
							0, pageImage.biWidth,
							pageImage.biHeight);
					}catch (OutOfMemoryError e) {
						return -9;
					}
					mImages.orgViewWidth = pageImage.biWidth;
					mImages.orgViewHeight = pageImage.biHeight;
					Reader.freeBitmap(pageImage);
					pageImage.data = null;
					mImages.mcsdPages.get(mImageIndex).imageView.setImageBitmap(tmpBitmap);
					Bitmap.createBitmap(1, 1, Config.RGB_565);
				}else if (mImages.isMagazine) ApiNotify(8, mImageIndex,0);
				else  ApiNotify(7, mImageIndex,0);
				pageImage = null;
				RV = 1;
			} catch (Exception e) {
				ApiNotify(7, mImageIndex,0);
				if (byteIS != null)
					byteIS.close();
				Bitmap.createBitmap(1, 1, Config.RGB_565);
				byteIS = null;
			} finally {
				if (byteIS != null)
					byteIS.close();
				byteIS = null;
			}
		}
		return RV;
	}
	/**
	 * Renders the visible part of the zoomed page into orgView. Outside documents and at fit zoom
	 * it returns 1 at once, after setting sBox visibility. The result is -9 when the bitmap
	 * allocation fails and -1 when the reader gives no data or closeCheck fails or an exception is
	 * thrown.
	 */
	private int JPEGOperations2(int mImageIndex) throws MalformedURLException, IOException {
		int RV = -1;		
		if (!isDocument) return 1;
		int[] pageWidth = new int[1];
		int[] pageHeight = new int[1];
		if (isFittingZoom())
		{
			mImages.currZoom = 1;	
		}
		int nRatio = 100;
		if (StraitMode)
			nRatio = 100;
		else
			nRatio=(int)(nRatio*mImages.currZoom);
		if (cSearchResult != null && mImages.currPage == cSearchResult.page)
		{
			mImages.sBox.setVisibility(View.VISIBLE);
		}else
		{
			mImages.sBox.setVisibility(View.INVISIBLE);
		}
		if (closeCheck() == 1) 
		{// 닫힌 이미지인지 체크
			if (isFittingZoom()) return 1;
			try {
				if (isLog)
					Log.d("D2RCSD", "JPEGOperations2=>"+ mImageIndex+"page");
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				
				// Picks the ratio at which the rendered page is as wide as the laid-out page.
				// Example: zoom 2, a 480 screen and a width of 1200 at 200 give tempKOO 80 and a
				// ratio of 160, so the page renders about 960 wide.
				float tempKOO = Math.round(100 * mImages.currZoom * mImages.displayWidth
						/ pageWidth[0]);
				nRatio=Math.round(mImages.currZoom*tempKOO);
				
				// 확대 비율로 Page Size를 다시 계산한다.
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
	
				// 잘라낼 이미지의 크기를 비율로 계산
				float tunningX = (float) (pageWidth[0] - (mImages.maxX - mImages.minX))
						/ (float) (pageWidth[0]);
				// tunningX and tunningY are the relative excess of the rendered size over the
				// laid-out size; they are 0 when the two match.
				float tunningY = (float) (pageHeight[0] - (mImages.maxY - mImages.minY))
						/ (float) (pageHeight[0]);
				
				// The crop is one screen, widened by the excess, or the whole page when the page
				// is smaller than the screen. It starts at the page offset that lies at the screen
				// origin. Example: minX -300 gives startX 300.
				int subW = pageWidth[0] < mImages.displayWidth ? pageWidth[0] : 
					(int) ((float) (mImages.displayWidth) * (1 + tunningX));
						
				int subH = pageHeight[0] < mImages.displayHeight ? pageHeight[0] : 
					(int) ((float) (mImages.displayHeight) * (1+ tunningY));
				
				// 현재 화면 위치에서 잘라낼 시작 좌표
				int startX = pageWidth[0] < mImages.displayWidth	? 0 : -Math.round(mImages.minX);
				int startY = pageHeight[0] < mImages.displayHeight ? 0 : -Math.round(mImages.minY);
						
				// 잘라낼 영역이 페이지 밖으로 나가지 않도록 보정
				if (startX + subW > pageWidth[0])
				{
					startX = pageWidth[0] - subW;					
				}
				if (startY + subH > pageHeight[0])
				{
					startY = pageHeight[0] -subH;
				}
				
				// 시작 좌표를 보정 비율만큼 늘린다.
				startX = startX < 0 ? 0 : (int) ((float) startX * (1+ tunningX));
				startY = startY < 0 ? 0 : (int) ((float) startY * (1+ tunningY));
				try {
					pageImage = Reader.getBitmap(csdFileHandle, mImageIndex, nRatio, subW, subH, startX, startY, null);
				}catch (OutOfMemoryError e) {
					Reader.getPageSize(csdFileHandle,mImageIndex,100,pageWidth,pageHeight);
					pageImage = Reader.getBitmap(csdFileHandle, mImageIndex, nRatio, 
							pageWidth[0] < mImages.displayWidth ? pageWidth[0] : mImages.displayWidth,
							pageHeight[0] < mImages.displayHeight ? pageHeight[0] : mImages.displayHeight,
							pageWidth[0] < mImages.displayWidth ? 0 : (int) -mImages.minX,(pageHeight[0] < mImages.displayHeight ? 0 : (int) -mImages.minY),null);
					if (isLog)
						Log.d("D2RCSD", "JPEGOperations csdReader.getBitmap Out of Memory");
				}
				if (pageImage.data != null) {
					if ((pageImage.biWidth <= 0) || (pageImage.biWidth < 0))// 이미지의
																			// 크기를
																			// 구하지
																			// 못한
																			// 경우
						pageImage.biWidth = pageWidth[0];
					 
					if ((pageImage.biHeight <= 0) || (pageImage.biHeight < 0))
						pageImage.biHeight = pageHeight[0];
					Bitmap tmpBitmap;
					
					try {

					tmpBitmap = Bitmap.createBitmap( pageImage.biWidth, pageImage.biHeight, Config.RGB_565);
					tmpBitmap.setPixels(pageImage.data, 0, 
					pageImage.biWidth, 0, 
					0, pageImage.biWidth,
					pageImage.biHeight);
					
					}catch (OutOfMemoryError e) {
						return -9;
					}
					mImages.orgViewWidth = pageImage.biWidth;
					mImages.orgViewHeight = pageImage.biHeight;
					
					Reader.freeBitmap(pageImage);
					pageImage.data = null;
					
					// Original View Image Update
					mImages.orgView.setImageBitmap(tmpBitmap);

					// The crop is drawn at the page's top-left when that corner is on screen, and
					// at the screen origin otherwise.
					mImages.moveX = mImages.minX > 0 ? mImages.minX : 0;
					mImages.moveY = mImages.minY > 0 ? mImages.minY : 0;
					mImages.orgScale = 1f;
					
					mImages.orgView
							.setVisibility(android.view.View.VISIBLE);
					mImages.orgView.bringToFront();
					
					Bitmap.createBitmap(1, 1, Config.RGB_565);
				} else {
					Log.d("D2RCSD", "page.Data is Null!!!!!");
					if (mImages.isMagazine) ApiNotify(8, mImageIndex, 0);
					else  ApiNotify(7, mImageIndex, 0);
					pageImage = null;
					return -1;
				}
				pageImage = null;
				RV = 1;
			} catch (Exception e) {
				ApiNotify(7, mImageIndex,0);
				if (byteIS != null)
					byteIS.close();
				Bitmap.createBitmap(1, 1, Config.RGB_565);
				byteIS = null;
			} finally {
				if (byteIS != null)
					byteIS.close();
				byteIS = null;
			}
		}
		return RV;
	}

	/**
	 * Variant that renders at the page DPI ratio and scales the screen-sized crop by the rendered
	 * width over the laid-out width. Example: 1200 rendered against 960 laid out gives 1.25, so on
	 * a 480 screen with minX -300 the crop is 600 wide starting at 375. It returns 1 after an
	 * attempt and -1 on a close-check failure or exception.
	 */
	private int JPEGOperations3(int Page) throws MalformedURLException, IOException {
		if(!isDocument)
			return 1;
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		if(isFittingZoom()){
			mImages.currZoom = 1.f;
		}
		int zoomedRatio = 100;
		if(!StraitMode){
			zoomedRatio = (int)(mImages.currZoom * 100);
		}
		
		if(cSearchResult != null && mImages.currPage == cSearchResult.page){
			mImages.sBox.setVisibility(View.VISIBLE);
		}else{
			mImages.sBox.setVisibility(View.INVISIBLE);
		}
		int rtnStatus = this.closeCheck();
		if(rtnStatus != 1)
			return -1;
		if(isFittingZoom())
			return 1;
		try {
				int nDpi = Reader.getPageDpi(csdFileHandle, Page);
				float Ratio = 100; //does not zoomed ratio.
				if(nDpi == 72){//72dpi
					Ratio = 100f;
				}
				if(nDpi == 144){//144dpi
					Ratio = 200f;
				}
				if(nDpi == 180){//180dpi
					Ratio = 250f;
				}
				Reader.getPageSize(csdFileHandle, Page, (int)Ratio, page_w, page_h);
				float zoomRate = page_w[0]/(mImages.maxX - mImages.minX);
				int wInt = 0;int hInt = 0;int xInt = 0;int yInt = 0;
				if((int)(mImages.maxX - mImages.minX) <= mImages.displayWidth){
					wInt = page_w[0];
				}else{
					wInt = (int)((float)mImages.displayWidth * zoomRate);
					xInt = (int)(-(float)Math.round(mImages.minX) * zoomRate);
				}
				if((int)(mImages.maxY - mImages.minY) <= mImages.displayHeight){
					hInt = page_h[0];
				}else{
					hInt = (int)((float)mImages.displayHeight * zoomRate);
					yInt = (int)(-(float)Math.round(mImages.minY) * zoomRate);
				}
				if(xInt < 0){
					xInt = 0;
				}
				if(yInt < 0){
					yInt = 0;
				}
				// The crop is shifted back so it ends inside the rendered page.
				if(wInt+xInt > page_w[0]){
					xInt = page_w[0] - wInt;
				}
				if(hInt+yInt > page_h[0]){
					yInt = page_h[0] - hInt;
				}
				try {
					this.pageImage = Reader.getBitmap(csdFileHandle, Page, (int)Ratio, wInt, hInt, xInt,yInt, null);
				} catch (OutOfMemoryError OE) {
					Reader.getPageSize(csdFileHandle, Page, 100, page_w, page_h);
					this.pageImage = Reader.getBitmap(
							csdFileHandle, Page, zoomedRatio, 
							page_w[0] < mImages.displayWidth?page_w[0]:mImages.displayWidth,
							page_h[0] < mImages.displayHeight?page_h[0]:mImages.displayHeight,
							page_w[0] < mImages.displayWidth?0:(int)-mImages.minX,
							page_h[0] < mImages.displayHeight?0:(int)-mImages.minY, null);
				}
				if (this.pageImage.data != null) {
					if (this.pageImage.biWidth <= 0)
						this.pageImage.biWidth = page_w[0];
					if (this.pageImage.biHeight <= 0)
						this.pageImage.biHeight = page_h[0];
					Bitmap tmpBitmap;
					try {
						tmpBitmap = Bitmap.createBitmap(this.pageImage.biWidth, this.pageImage.biHeight,
								Bitmap.Config.RGB_565);
						tmpBitmap
								.setPixels(this.pageImage.data, 0, this.pageImage.biWidth, 0, 0, this.pageImage.biWidth, this.pageImage.biHeight);
					} catch (OutOfMemoryError OE) {
						return -9;
					}
					
					mImages.orgViewWidth = this.pageImage.biWidth;
					mImages.orgViewHeight = this.pageImage.biHeight;
					
					Reader.freeBitmap(this.pageImage);
					this.pageImage.data = null;
					
					mImages.orgView.setImageBitmap(tmpBitmap);
					mImages.moveX = mImages.minX <= 0 ? 0:mImages.minX;
					mImages.moveY = mImages.minY <= 0 ? 0:mImages.minY;
					mImages.orgScale = 1f;
					mImages.orgView.setVisibility(View.VISIBLE);
					mImages.orgView.bringToFront();
					tmpBitmap = Bitmap.createBitmap(1, 1,
							Bitmap.Config.RGB_565);
				} else {
					if(mImages.isMagazine){
						ApiNotify(8, Page, 0.f);
					}else{
						ApiNotify(7, Page, 0.f);
					}
				}
				pageImage = null;
			return 1;
		} catch (Exception e) {
			ApiNotify(7, Page, 0.f);
			if (byteIS != null)
				byteIS.close();
			Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			byteIS = null;
		} finally {
			if (byteIS != null)
				byteIS.close();
			byteIS = null;
		}
		return -1;
	}
	
	/**
	 * Like JPEGOperations2, but it leaves the crop in orgBitmap for the asynchronous task instead
	 * of showing it. It returns null outside documents, at fit zoom, when closeCheck fails, when
	 * the bitmap allocation fails, when the reader returns no image, or on an exception.
	 */
	private Bitmap JPEGOperations4(int Page, boolean task) throws MalformedURLException, IOException {
		if(!isDocument)
			return null;
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		if(isFittingZoom()){
			mImages.currZoom = 1.f;
		}
		int zoomedRatio = 100;
		if(!StraitMode){
			zoomedRatio = (int)(mImages.currZoom * 100);
		}
		
		if(cSearchResult != null && mImages.currPage == cSearchResult.page){
			mImages.sBox.setVisibility(View.VISIBLE);
		}else{
			mImages.sBox.setVisibility(View.INVISIBLE);
		}		int rtnStatus = this.closeCheck();
		if(rtnStatus != 1)
			return null;
		if(isFittingZoom())
			return null;
		try {
			if(isLog)Log.d("D2RCSD", "JPEGOperations4=>" + Page + "page");
			Reader.getPageSize(csdFileHandle, Page, zoomedRatio, page_w, page_h);
			// Same ratio derivation as JPEGOperations2: the rendered page width matches the
			// laid-out width.
			float ratioF = Math.round((100 * mImages.currZoom * mImages.displayWidth) / (float)page_w[0]);
			zoomedRatio = Math.round(mImages.currZoom*ratioF);
			
			Reader.getPageSize(csdFileHandle, Page, zoomedRatio, page_w, page_h);
			float tunningX = (page_w[0]-(mImages.maxX - mImages.minX)) / (float)page_w[0];
			float tunningY = (page_h[0]-(mImages.maxY - mImages.minY)) / (float)page_h[0];
			try {
				int wInt = 0;int hInt = 0;int xInt = 0;int yInt = 0;
				
					wInt = page_w[0]<mImages.displayWidth?page_w[0]:(int)((float)mImages.displayWidth*(1+tunningX));
					hInt = page_h[0]<mImages.displayHeight?page_h[0]:(int)((float)mImages.displayHeight*(1+tunningY));
					xInt = page_w[0]<mImages.displayWidth?0:-Math.round(mImages.minX);
					yInt = page_h[0]<mImages.displayHeight?0:-Math.round(mImages.minY);
					// Here the offset is scaled by the excess first, then clamped so the crop
					// stays inside the page.
					if(xInt < 0){
						xInt = 0;
					}else{
						xInt = (int)((float)xInt *(1+tunningX));
					}
					if(yInt < 0){
						yInt = 0;
					}else{
						yInt = (int)((float)yInt *(1+tunningY));
					}
					if(wInt+xInt > page_w[0]){
						xInt = page_w[0] - wInt;
					}
					if(hInt+yInt > page_h[0]){
						yInt = page_h[0] - hInt;
					}
				if(isLog)Log.d("ASYNC","Start GetBitmap");
				if(isLog)Log.d("ASYNC","page_w[0]/page_h[0]"+page_w[0]+"/" + page_h[0]);
				if(isLog)Log.d("ASYNC","w/h/x/y:"+wInt+"/" + hInt+ "/" + xInt+ "/" + yInt);
				this.pageImage = Reader.getBitmap(
						csdFileHandle, Page, zoomedRatio, wInt, hInt, xInt, yInt, null);
				// Reads the interrupt state after taskCancel may have stopped the render. The
				// value is only logged.
				int nRet = Reader.getInterrupt4Bitmap(csdFileHandle);
				if(isLog)Log.d("ASYNC","Finish GetBitmap:"+nRet);
			} catch(OutOfMemoryError e) {
				if(isLog)Log.d("D2RCSD","OutOfMemoryError:"+e.getLocalizedMessage());
				Reader.getPageSize(csdFileHandle, Page, 100, page_w, page_h);
				this.pageImage = Reader.getBitmap(
						csdFileHandle, Page, zoomedRatio, 
						page_w[0] < mImages.displayWidth?page_w[0]:mImages.displayWidth,
						page_h[0] < mImages.displayHeight?page_h[0]:mImages.displayHeight,
						page_w[0] < mImages.displayWidth?0:(int)-mImages.minX,
						page_h[0] < mImages.displayHeight?0:(int)-mImages.minY, null);		
			}			
			if (this.pageImage != null) {	
				if (this.pageImage.biWidth <= 0)
					this.pageImage.biWidth = page_w[0];
				if (this.pageImage.biHeight <= 0)
					this.pageImage.biHeight = page_h[0];
				if(isLog)Log.d("ASYNC","RETURN tmpBitmap");
				try {
					orgBitmap = Bitmap.createBitmap(this.pageImage.biWidth, this.pageImage.biHeight,Bitmap.Config.RGB_565);
					orgBitmap.setPixels(this.pageImage.data, 0, this.pageImage.biWidth, 0, 0, this.pageImage.biWidth, this.pageImage.biHeight);
				} catch (OutOfMemoryError OE) { 
					if(isLog)Log.d("D2RCSD","JPEGOperations Bitmap.createBitmap Out of Memory");
					return null;
				}
			
				mImages.orgViewWidth = this.pageImage.biWidth;
				mImages.orgViewHeight = this.pageImage.biHeight;
				
				Reader.freeBitmap(pageImage);
				
				return orgBitmap;
			} else {
				if(isLog)Log.d("ASYNC", "INTERRUPT => page.Data is Null!");
				if(isLog)Log.d("ASYNC", "NativeHeapFree:" + Long.toString(Debug.getNativeHeapFreeSize()/1024));
				if(isLog)Log.d("ASYNC", "NativeHeapAlloc:" + Long.toString(Debug.getNativeHeapAllocatedSize()/1024));
				if(isLog)Log.d("ASYNC", "NativeHeapSize:" + Long.toString(Debug.getNativeHeapSize()/1024));
			}
			Reader.freeBitmap(pageImage);
			return null;
		} catch (Exception e) {
			if(isLog)Log.d("D2RCSD","EXCEPTION:"+e.getMessage());
			ApiNotify(7, Page, 0.f);
			if (byteIS != null)
				byteIS.close();
			orgBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			byteIS = null;
		} finally {
			if (byteIS != null)
				byteIS.close();
			byteIS = null;
		}
		return null;
	}

	/**
	 * Measures the page from its drawable and sets the fit-to-width scale; the current page also
	 * updates the shared size and scale at the current zoom. The page is then moved one zoomed
	 * screen width to the left and its fit layout recomputed. Example: a drawable 600x900 on a 480
	 * screen gives mscale 0.8.
	 */
	private void drawableImageSet(int page){
		if(page>=0 && page<mImages.mcsdPages.size()){
			if(mImages.mcsdPages.get(page).imageView.getDrawable() != null){
				mImages.mcsdPages.get(page).csdBitmap = true;
				mImages.mcsdPages.get(page).mwidth = mImages.mcsdPages.get(page).imageView.getDrawable().getIntrinsicWidth();
				mImages.mcsdPages.get(page).mheight = mImages.mcsdPages.get(page).imageView.getDrawable().getIntrinsicHeight();
				mImages.mcsdPages.get(page).mscale = (float)mImages.displayWidth / mImages.mcsdPages.get(page).mwidth;
				if(page == mImages.currPage){
					mImages.width = mImages.mcsdPages.get(page).mwidth;
					mImages.height = mImages.mcsdPages.get(page).mheight;
					mImages.scale = mImages.mcsdPages.get(page).mscale * mImages.currZoom;
					if(isLog)Log.d("SCALE","drawableImageSet:"+Float.toString(mImages.scale));
				}
				FitMatrixSet(page,true);
				mImages.mcsdPages.get(page).setPageInfo(page);
			}
		}
	}
	
	/**
	 * Computes the page's height when fitted to screen width. When the page is zoomed or that
	 * height exceeds the screen, its top-left corner is put at the screen origin.
	 */
	private void Set_Left_Top()
	{
		if(mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable() != null){
			float maxHeight = mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable().getIntrinsicWidth();
	        float maxWidth = mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable().getIntrinsicHeight();
	        float widthRatio = mImages.displayWidth / maxHeight;
	        float viewScale = widthRatio;
			float mheight = maxWidth * viewScale;
			if(!isFittingZoom() || mheight > mImages.displayHeight){
				mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.height/2 * mImages.scale, mImages.scale);
			}
		}
	}

	/**
	 * Like drawableImageSet, but it reuses the stored page size instead of measuring the drawable.
	 * The guard checks the current page's drawable, not the given page's.
	 */
	private void drawableImageSizeSet(int page){
		if(mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable() != null){
			if(page == mImages.currPage){
				mImages.width = mImages.mcsdPages.get(page).mwidth;
				mImages.height = mImages.mcsdPages.get(page).mheight;
				mImages.scale = mImages.mcsdPages.get(page).mscale * mImages.currZoom;
				if(isLog)Log.d("SCALE","drawableImageSizeSet:"+Float.toString(mImages.scale));
			}
			FitMatrixSet(page,true);
			mImages.mcsdPages.get(page).setPageInfo(page);
		}
	}
    
	/**
	 * In strait mode the first page of each block is placed at the top and the others at the
	 * bottom; with 40 per block, page 80 is at the top and 81 at the bottom. Otherwise a page
	 * shorter than the screen is centred and a taller one is anchored at the top-left.
	 */
	private void setCurrentPosition(){
		if(mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable() != null){
			if(StraitMode){
    			if(mImages.currPage % mImages.straitPages == 0)
    				mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.height/2 * mImages.scale, mImages.scale);
    			else
    				mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.displayHeight - mImages.height/2 * mImages.scale, mImages.scale);
			}else{
				if(mImages.height*mImages.scale < mImages.displayHeight){
					mImages.setCurrPos(mImages.displayWidth/2, mImages.displayHeight/2, mImages.scale);
				}else{
					mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.height/2 * mImages.scale, mImages.scale);
				}
			}
		}
	}
	
	/**
	 * Probes page 0 at 100 percent. A zero width is taken to mean the handle is lost, and the file
	 * is reopened. The result is -1 only when reopening fails.
	 */
	private int closeCheck() { 
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		int Ratio = 100;
		Reader.getPageSize(csdFileHandle, 0, Ratio, page_w, page_h);
		if(page_w[0] == 0){
			if(reopenFile(FilePath)){
				Reader.getPageSize(csdFileHandle, 0, Ratio, page_w, page_h);
			}else
				return -1;
		}
		return 1;
	}

	/**
	 * Renders a page into its page view unless it already holds one: JPEGOperations in magazine
	 * mode, JPEGOperationsThumb otherwise. Returns 1 when the page view holds the page, -1 for a
	 * page outside the document or a failed render.
	 */
	private int getBitmap(int page, boolean isMagazine, String caller) throws IOException {
		if (mImages == null || page < 0 || page >= mImages.lastPage || page >= mImages.mcsdPages.size()
				|| mImages.mcsdPages.get(page).imageView == null)
			return -1;
		// A page that is marked and holds a drawable is not rendered again. freeMemory clears the
		// mark when it drops an image.
		if (mImages.mcsdPages.get(page).csdBitmap && mImages.mcsdPages.get(page).imageView.getDrawable() != null)
			return 1;
		if (isLog)
			Log.d("D2RCSD", caller + " => getBitmap " + page);
		return isMagazine ? JPEGOperations(page) : JPEGOperationsThumb(page);
	}

	/** Drops the images of the pages more than two pages away from the current one. */
	private void freeMemory() {
		if (mImages != null)
			freeMemory(mImages.currPage);
	}

	/** Drops the images of the pages more than two pages away from page. */
	private void freeMemory(int page) {
		if (mImages == null || mImages.mcsdPages == null)
			return;
		for (int i = 0; i < mImages.mcsdPages.size(); i++) {
			ImageView view = mImages.mcsdPages.get(i).imageView;
			// Example: with page 10, pages 8 to 12 keep their images.
			if (Math.abs(i - page) > 2 && view != null && view.getDrawable() != null) {
				view.setImageDrawable(null);
				mImages.mcsdPages.get(i).csdBitmap = false;
			}
		}
	}

	/**
	 * Strait mode: makes the page below the current one current, once its image is in place.
	 * Returns false at the end of the strait pages or the preview, or while that page is still
	 * being rendered (its rendering is then requested). Strait pages scroll, so isSlide has no
	 * effect.
	 */
	private boolean straitNextPage(boolean isSlide) {
		return straitMovePage(mImages.currPage + 1);
	}

	/** Strait mode: the same for the page above the current one. */
	private boolean straitPrevPage(boolean isSlide) {
		return straitMovePage(mImages.currPage - 1);
	}

	private boolean straitMovePage(int page) {
		// The target must be in the document, in the current strait block, and not past the
		// preview end.
		if (page < 0 || page >= mImages.lastPage || page < mImages.StraitStart || page > mImages.StraitEnd
				|| (mImages.openMode == OPENMODE_PREVIEW && page > previewEndPage))
			return false;
		// Message 9 with arg2 = page asks for the render, and false is returned. A later drag step
		// retries once the page is ready.
		if (!mImages.mcsdPages.get(page).csdBitmap) {
			pvHandler.sendMessage(Message.obtain(pvHandler, 9, mImages.currPage, page));
			return false;
		}
		int prev = mImages.currPage;
		ApiNotify(5, prev, page);
		mImages.currPage = page;
		mImages.prevPage = page - 1;
		mImages.nextPage = page + 1 < mImages.lastPage ? page + 1 : -1;
		// the page beyond the new one is rendered ahead
		pvHandler.sendMessage(Message.obtain(pvHandler, 9, prev, page > prev ? page + 1 : page - 1));
		ApiNotify(6, prev, page);
		return true;
	}

	/**
	 * Before a new file opens, every page is parked and its image dropped. Nothing happens while
	 * no file is open.
	 */
	private void clearPreImageView(){
		if(csdFileHandle > 0){
			if(mImages != null)
				if(mImages.mcsdPages != null)
					for(int i=0;i<mImages.mcsdPages.size();i++){
						imageHideSet(i);
						if(mImages.mcsdPages.get(i).imageView.getDrawable() != null){
			            	mImages.mcsdPages.get(i).imageView.setImageDrawable(null);
							mImages.mcsdPages.get(i).csdBitmap = false;
						}
					}
		}
	}

	/**
	 * With isAllClear set, it cancels opening, waits until neither worker is running, stops both
	 * and closes through csdCloseFile. Otherwise it drops every page image and closes the handle.
	 * The result is false when close throws.
	 */
	public boolean clearMemory(){
		if(isAllClear){
			isCalcelOpen = true;
			while(true){
					// Loops every 30 ms until neither thread is in state 0 (RUNNING).
					if(pocketViewThread.state != 0 && straitScrollThread.state != 0){
						pocketViewThread.setStop();
						straitScrollThread.setStop();
						break;
					}
		        SystemClock.sleep(30);
			}
			return csdCloseFile();
		}else{
			for(int i=0;i<mImages.mcsdPages.size();i++){
				if(mImages.mcsdPages.get(i).imageView.getDrawable() != null){
	            	mImages.mcsdPages.get(i).imageView.setImageDrawable(null);
				}
            }
		}
		try {
			if(csdFileHandle > 0)
				Reader.close(csdFileHandle);
			else
				Reader.close(0);
		} catch (Throwable e) {
            return false;
		}
        this.destroyDrawingCache();
		return true;
	}
	
	/**
	 * Opens the same path again and makes sure the page list has its entries. With firstLoad set
	 * and currPage 0, moveToPage takes the direct path back to the page that was showing.
	 */
	public boolean reloadPocketView(){
		int cPage = mImages.currPage;
		int[] csdMaxPages = new int[1];
		try {
			csdFileHandle = Reader.open(csdMaxPages, FilePath, null);
        } catch (Throwable e) {
        }
		csdPageSet();
		mImages.firstLoad = true;
		mImages.currPage = 0;
		moveToPage(cPage,false,false);
		return true;
	}

	public void setReversePocketView(boolean isReverse){
		mImages.reverseView = isReverse;
	}

	public void setLogWrite(int _logType){
		logType = _logType;
	}

    /**
     * Searches every page from the first, at initRatio, so the hit rectangle is in the thumbnail's
     * pixels. On a hit it jumps to that page and draws the box. On a miss it reports 1003 and
     * marks that no hits remain.
     */
    public int csdFind(String sText) {
		mImages.SearchString = sText;
		// The text is passed as a char array ending in '\0', as the reader expects.
		char[] cText = new StringBuilder().append(sText).append(new Character('\0')).toString().toCharArray();
        int zoomedRatio = (int)(mImages.currZoom * mImages.initRatio);
        cSearchResult = Reader.findFirst(csdFileHandle, cText, (int)mImages.initRatio,0 , mImages.lastPage, 0,1);
		if(cSearchResult != null){
			if(mImages.currPage != cSearchResult.page){
				moveToPage(cSearchResult.page, false, true);
			}
			mImages.drawCsd();
			isFindHD = false;
			findNoMore = false;
			return 1;
		}else{
			this.findNoMore = true;
			InterfaceObject.pvOutOfPageMsg(this,1003);
			return -1;
		}
	}

	public int csdFindHD(String sText) {
		return 1;
	}

    /**
     * On a hit it replaces the current hit and shows the box, jumping pages when needed. On a miss
     * it keeps the previous hit, reports 1004 and returns -1.
     */
    public int csdFindNext(String sText) {
		mImages.SearchString = sText;
		char[] cText = new StringBuilder().append(sText).append(new Character('\0')).toString().toCharArray();
        bSearchResult = Reader.findNext(csdFileHandle, cText, mImages.initRatio);
        if (bSearchResult != null) {
        	this.cSearchResult = this.bSearchResult;
        	mImages.sBox.setVisibility(View.VISIBLE);
    		if(mImages.currPage != cSearchResult.page){
    			moveToPage(cSearchResult.page, false, true);
    		}else{
    			mImages.drawCsd();
    		}
    		isFindHD = false;
    		findNoMore = false;
		}else{
			InterfaceObject.pvOutOfPageMsg(this,1004);
			isFindHD = false;
			findNoMore = true;
			return -1;
		}
		return 1;
	}
	
	public int csdFindNextHD(String sText) {
		// do not support hd;)
		return 1;
	}
	
	/**
	 * Repeats the search at the reader's current position unless no hits remain, then redraws the
	 * box or jumps to its page. The render, reload and page-size messages call it so the box
	 * follows the layout. It returns -1 when there is no hit.
	 */
	public int csdFindAgain(String sText) {
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		char[] cText = new StringBuilder().append(sText).append(new Character('\0')).toString().toCharArray();
		
		Reader.getPageSize(csdFileHandle, mImages.currPage, Math.round(100*mImages.currZoom), page_w, page_h);
		float ratioF = Math.round((100 * mImages.currZoom * mImages.displayWidth) / (float)page_w[0]);
		int zoomedRatio = Math.round(mImages.currZoom*ratioF);
		
		if(!isFindHD){
			if(!findNoMore)
				cSearchResult = Reader.findAgain(csdFileHandle,cText,mImages.initRatio);
			if(cSearchResult != null){
				if(mImages.currPage != cSearchResult.page){
					moveToPage(cSearchResult.page, false, true);
				}else{
					mImages.drawCsd();
				}
			}else{
				return -1;
			}
		}
		return 1;
	}

	/**
	 * Finds the ratio at which the page renders as wide as it is laid out, then scales centre and
	 * scale by the rendered width over the laid-out width. Example: 1000 rendered against 960 laid
	 * out gives a factor of about 1.04.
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

		float pre_width = mImages.maxX - mImages.minX;
		float Ratio = (page_w[0] - (mImages.maxX - mImages.minX)) / (mImages.maxX - mImages.minX);
		mImages.setCurrPos(mImages.centerX * (1f + Ratio), mImages.centerY * (1f + Ratio),
				mImages.scale * (1f + Ratio));

		float now_width = mImages.maxX - mImages.minX;

		mImages.DrawContent();

	}

	/**
	 * Besides the test, this snaps a zoom of 1.001 or less to exactly 1, so callers that only test
	 * it also change currZoom.
	 */
	public boolean isFittingZoom() {
		if (mImages.currZoom <= 1.001f) {
			mImages.currZoom = 1;
			return true;
		}

		return false;

	}

	/**
	 * Laid-out width over screen width, rounded to eight decimals; setCurrPos uses the same
	 * rounding.
	 */
	private float zoomValue(float _maxX, float _minX) {

		return (float) Math.round(((_maxX - _minX) / (float) mImages.displayWidth) * 100000000f) / 100000000f;
	}

	/**
	 * Builds "zoom" (type 1) or "fp", then the page, minX and minY truncated to int, and currZoom,
	 * each followed by the unit separator. Example: page 3 with minX -120.7 gives the field -120.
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
	 * Zooms to _zoon and makes the event point, scaled from canvas to screen pixels, the page's
	 * new top-left. Both coordinates use the width ratio, so on a 240-wide canvas and a 480 screen
	 * both are doubled. Zoom 1 centres the page and hides the crop. Any render in progress is
	 * interrupted first.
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

			_eventX = (_eventX * ((float) mImages.displayWidth / (float) _canvasWidth));
			_eventY = (_eventY * ((float) mImages.displayWidth / (float) _canvasWidth));
			_centerX = (_eventX + (mImages.width / 2f) * _scale);
			_centerY = (_eventY + (mImages.height / 2f) * _scale);

			mImages.moveX = mImages.moveX + (_centerX - _orgCenterX);
			mImages.moveY = mImages.moveY + (_centerY - _orgCenterY);

			// The crop's scale grows by the zoom change, and its offset follows the centre shift.
			mImages.orgScale = mImages.orgScale + (_zoon - mImages.currZoom);
		}

		// The vertical check uses the layout before the move. A page that fitted stays centred,
		// and a drag that lifts the bottom above the screen pins the bottom and restores the old
		// crop offset.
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

	/**
	 * The horizontal half span is half the screen width times currZoom, but the vertical one uses
	 * scale times half the screen height. Example: 480 at zoom 2 gives 480 on either side of the
	 * centre.
	 */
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
	 * Margin above a page fitted to the screen, never negative. Example: screen 800 and page 720
	 * give 40.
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

	/**
	 * Mode 7 posts message 500, which starts the asynchronous crop of the current page.
	 */
	public void orgOperations() {
		straitScrollThread.setThreadMode(7);

		straitScrollThread.setResume(mImages.currPage);
	}

	public void clearScreen() {
		mImages.orgView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Page width at the page's DPI ratio (72 gives 100, 144 gives 200, 180 gives 250, otherwise
	 * 100). getPageHeight does the same for height.
	 */
	public int getPageWidth() {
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

	/**
	 * Sets the reader's interrupt flag for this handle so a getBitmap in progress can stop early.
	 * JPEGOperations4 reads the flag back afterwards.
	 */
	public void taskCancel() {
		Reader.setInterrupt4Bitmap(csdFileHandle, 1);
	}

	/**
	 * Sizes of 1 mark the placeholder, so orgImageMatrixSet hides orgView until a real crop
	 * arrives.
	 */
	private void setOrgViewInit() {
		mImages.orgViewWidth = 1;
		mImages.orgViewHeight = 1;
		Bitmap tmpBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		mImages.orgView.setImageBitmap(tmpBitmap);
	}

	/**
	 * Writes a PNG named by the current time, to the second, at the root of the sdcard. A missing
	 * directory is ignored.
	 */
	private void saveBitmap(Bitmap bmp) {
		try {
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

		// The third argument is always 1 here; the colour channels pass through unchanged.
		return Reader.setHyperTextColor(csdFileHandle, _style1, (byte) 1, _red, _green, _blue);
	}

	// AsyncTask
	// AsyncTask<First, Second, Third>
	// First: doInBackground()		->	Param
	// Second: publishProgress()	-> 	ParamType
	// Third: onPostExecute()		-> 	Result
	class JPEGOperations extends AsyncTask<Integer, Integer, Integer> {

		/**
		 * Set by onCancelled, so a result that arrives later is not shown.
		 */
		private boolean isCanceled = false;
		private int startX, startY;
		@Override
		protected Integer doInBackground(Integer... params) {

			// Page to crop, plus the page's minX and minY (truncated) when the task was started.
			// onPostExecute uses them to place the crop after later drags.
			int Page = params[0];
			startX = params[1];
			startY = params[2];

			Bitmap result;

			
			// Marks a crop as in flight until onPostExecute or onCancelled clears it.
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
			// A negative result means the crop failed, so nothing is shown.
			if (result >= 0 && isCanceled == false) {
				mImages.isOrgOR = false;

				mImages.orgView.setImageBitmap(orgBitmap);

				// When the left edge is off-screen, the crop moves by how far the page moved since
				// the task started. Example: launched at -300 and now at -320, so moveX is -20.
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
				// result is the page index, so its size and fit layout are rebuilt from its
				// drawable.
				drawableImageSet(result);

				if (!isFittingZoom()) {
					mImages.DrawContent();
				} else {
					FitMatrixSet(result, false);
				}
			}

			orgBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			orgBitmap = null;

			mImages.isOrgOR = false;
			if (jetPocketView.this.isLog) {
				Log.d("ASYNC", "onPostExecute Complete!");
			}

			// Cleared last, so message 500 can start the next task.
			JPEGOperationsTask = null;

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// Hides the crop, marks the task cancelled and clears the task reference.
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

    /**
     * thisThread runs this object's run(). It starts suspended, and ThreadMode picks the job when
     * resumed: 5 reads the page size and posts 8, 6 is the strait fling, 7 posts 500, 8 interrupts
     * rendering and posts 501. After each job it suspends again, and setStop ends the loop.
     */
    public class StraitScrollThread extends Thread {
        static final int RUNNING = 0;
        static final int SUSPENDED = 1;
        static final int STOPPED = 2;

        private int state = SUSPENDED;
        Thread thisThread;
        private Handler mHandler;
        private Message msg;
        private int getPage;
        private int ThreadMode;

        public StraitScrollThread(Handler _mHandler) {
            mHandler = _mHandler;
            thisThread = new Thread(this, "StraitMode");
        }

        /**
         * RUNNING wakes the thread waiting in checkState. Any other state interrupts thisThread,
         * and checkState catches the interrupt and keeps waiting while the state is still
         * suspended.
         */
        public synchronized void setState(int state) {
            this.state = state;
            if (state == RUNNING)
                notify();
            else
                thisThread.interrupt();
        }

        /**
         * Blocks while suspended. It returns true once stopped, which ends run; false means a job
         * is to be run.
         */
        public synchronized boolean checkState() {
            while (state == SUSPENDED) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            return (state == STOPPED);
        }

        public void setSuspend() {
            setState(SUSPENDED);
        }

        /**
         * getPage is stored before waking the thread, so the job sees the new page.
         */
        public void setResume(int Page) {
            getPage = Page;
            setState(RUNNING);
        }

        public void setStop() {
            setState(STOPPED);
        }

        public void setStart() {
            thisThread.start();
        }

        public boolean isSuspend() {
            if (state == SUSPENDED)
                return true;
            else
                return false;
        }

        public void setThreadMode(int mode)
        {
            ThreadMode = mode;
        }

        @Override
        public void run() {

            while (true) {
                switch (ThreadMode) {
                    // Reopens the file if the reader reports zero width, then posts message 8 to
                    // crop the page.
                    case 5: {
                        int[] page_w = new int[1];
                        int[] page_h = new int[1];
                        float fitRatio = 100;
                        try {
                            Reader.getPageSize(csdFileHandle, getPage, (int) fitRatio, page_w, page_h);
                            if (page_w[0] == 0) {
                                if (reopenFile(FilePath)) {
                                    Reader.getPageSize(csdFileHandle, getPage, (int) fitRatio, page_w, page_h);
                                }
                            }
                            msg = Message.obtain(mHandler, 8, 0, getPage);
                            mHandler.sendMessage(msg);

                        } catch (Throwable e) {
                            ApiNotify(8, getPage, 0);
                        }
                        ThreadMode = -1;
                        setSuspend();
                    }
                    break;

                    case 6: {

                        // Fling speed is the y difference of the last two drag samples. Movements
                        // of 3 pixels or less do not fling.
                        if (Math.abs((float) currDrag.clickY - (float) prevDrag.clickY) > 3) {

                            float speed = currDrag.clickY - prevDrag.clickY;
                            float strait_move = mImages.centerY + speed;
                            float Distance = 50;

                            // The step falls from 50 by 0.5 each pass, 101 passes in all. That
                            // adds up to 2525 pixels beyond the initial speed, over about two
                            // seconds at 20 ms a step.
                            for (float i = Distance; i >= 0; i -= .5f) {
                                // A new job set through setThreadMode stops the fling early.
                                if (ThreadMode != 6)
                                    break;

                                if (speed > 0)
                                    strait_move += i;
                                else
                                    strait_move -= i;

                                // Moving the centre down shows the page above. This stops at the
                                // top of the document or block.
                                if (strait_move > mImages.centerY) {
                                    if (isStraitTopCheck(strait_move, mImages.centerY)) {

                                        break;

                                    }

                                    // Once the top is below the screen middle, message 5 reports
                                    // pvPageWillChange through ApiNotify. If a page turn is
                                    // running, the fling stops instead.
                                    if ((int) mImages.minY > mImages.displayHeight / 2) {
                                        if (pocketViewThread.isSuspend()) {
                                            msg = Message.obtain(mHandler, 5, mImages.currPage, mImages.currPage - 1);
                                            mHandler.sendMessage(msg);
                                        } else {
                                            break;
                                        }

                                    }

                                    // The position changes here on the worker thread; message 100
                                    // redraws it on the UI thread.
                                    mImages.setCurrPos(mImages.centerX, strait_move, mImages.scale);

                                    msg = Message.obtain(mHandler, 100, 0, 0);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(STRAIT_SPEED);

                                } else {

                                    if (isStraitBottomCheck(strait_move, mImages.centerY)) {

                                        break;

                                    }

                                    // The bottom case: this stops at the last allowed page. When
                                    // the bottom rises above the middle, the next page is
                                    // announced and the thread waits twice as long.
                                    if ((int) mImages.maxY < mImages.displayHeight / 2) {
                                        if (pocketViewThread.isSuspend()) {
                                            msg = Message.obtain(mHandler, 5, mImages.currPage, mImages.currPage + 1);
                                            mHandler.sendMessage(msg);
                                            SystemClock.sleep(STRAIT_SPEED * 2);
                                        } else {
                                            break;
                                        }
                                    }

                                    mImages.setCurrPos(mImages.centerX, strait_move, mImages.scale);
                                    msg = Message.obtain(mHandler, 100, 0, 0);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(STRAIT_SPEED);

                                }
                            }

                        }

                        // Message 123 switches this thread to mode 8, so a crop follows the final
                        // position.
                        msg = Message.obtain(mHandler, 123, 0, 0);
                        mHandler.sendMessage(msg);
                        ThreadMode = -1;
                    }
                    break;

                    // Mode 7 only posts message 500; the crop itself runs as the JPEGOperations
                    // task.
                    case 7: {

                        try {
                            msg = Message.obtain(mHandler, 500, 0, getPage);
                            mHandler.sendMessage(msg);
                        } catch (Throwable e) {
                            ApiNotify(8, getPage, 0);
                        }
                        ThreadMode = -1;
                        setSuspend();
                    }
                    break;

                    // Mode 8 stops any render in progress before asking for the synchronous crop
                    // 501.
                    case 8: {
                        try {
                            taskCancel();
                            msg = Message.obtain(mHandler, 501, 0, getPage);
                            mHandler.sendMessage(msg);
                        } catch (Throwable e) {
                            ApiNotify(8, getPage, 0);
                        }
                        ThreadMode = -1;
                        setSuspend();
                    }
                    break;
                }

                // Each pass ends suspended. checkState blocks until the next setResume or setStop.
                setSuspend();

                if (checkState()) break;
            }

        }
    }

    /**
     * Animates the scale toward newZoomLevel times fit, in steps of one twentieth of the
     * difference, for at most 50 steps and only while growing. The page is recentred when it
     * leaves more than 50 pixels of margin. It finishes centred at the target, and at zoom 1 it
     * restores the fit layout.
     */
    public class ZoomAnimateThread extends Thread {

        float newZoomLevel;
        Handler mHandler;
        private Message msg;
        boolean Animate;

        ZoomAnimateThread(Handler _mHandler, float _newZoomLevel, boolean _Animate) {

            newZoomLevel = _newZoomLevel;
            mHandler = _mHandler;
            Animate = _Animate;

        }

        @Override
        public void run() {
            float maxx = 0, minx = 0, maxy = 0, miny = 0;
            // Example: zoom 2 on a 480 screen with a page 600 wide gives 1.6. From 0.8 the step is
            // 0.04.
            float newScale = newZoomLevel * ((float) mImages.displayWidth / mImages.width);
            float DistanceScale = (float) Math.abs(newScale - mImages.scale);

            int Distance = 50;

            for (int i = 0; i < Distance && newScale > mImages.scale; i++) {

                mImages.scale += (DistanceScale / 20);

                maxx = mImages.centerX + (mImages.width / 2 * newScale);
                minx = mImages.centerX - (mImages.width / 2 * newScale);
                maxy = mImages.centerY + (mImages.height / 2 * newScale);
                miny = mImages.centerY - (mImages.height / 2 * newScale);

                if ((maxx < mImages.displayWidth - 50) || (minx > 50)) {

                    mImages.centerX = mImages.displayWidth / 2;

                }

                if ((maxy < mImages.displayHeight - 50) || (miny > 50)) {

                    mImages.centerY = mImages.displayHeight / 2;

                }

                mImages.setCurrPos(mImages.centerX, mImages.centerY, mImages.scale);
                msg = Message.obtain(mHandler, 100, 0, 0);
                mHandler.sendMessage(msg);

                SystemClock.sleep(SCROLL_SPEED);
            }

            mImages.scale = newScale;
            mImages.centerX = mImages.displayWidth / 2;
            mImages.centerY = mImages.displayHeight / 2;
            mImages.setCurrPos(mImages.centerX, mImages.centerY, mImages.scale);
            msg = Message.obtain(mHandler, 100, 0, 0);
            mHandler.sendMessage(msg);

            if (newZoomLevel == 1.0f)
                mImages.setScreenFitPos(mImages.currPage);
        }

    }

    /**
     * Runs page turns off the UI thread. runMode 1 turns forward and 2 back, and 4 reads a page's
     * size. moveToPage sets newPage and runSlide before setResume, and isMove stays set for the
     * whole turn so moveToPage refuses overlapping turns. Layout changes are posted to pvHandler
     * as numbered messages.
     */
    public class PocketViewThread extends Thread
    {
        private int finger = 100;
        private int aniPixel = 5;
        private int AniSleep = 1;
        private int[] sPages =
        {99, 95, 90, 70, 50, 30, 15, 8, 3, 1};
        private int[] sPages2 =
        {99, 97, 95, 88, 80, 60, 50, 20, 9};
        private int[] page_w = new int[1];
        private int[] page_h = new int[1];
        private float fitRatio = 100;
        private int moveHandler;
        private int getBitmap_result;
        /**
         * Target page of the turn, set by moveToPage before setResume.
         */
        private int newPage;
        private int fPage;
        private int runMode = -1;
        private boolean runSlide;
        private boolean Animate;
        private boolean AnimateStop;
        static final int RUNNING = 0;
        static final int SUSPENDED = 1;
        static final int STOPPED = 2;
        private int state = SUSPENDED;
        Thread thisThread;
        private Handler mHandler;
        private float xHeight, xWidth, xScale;
        private float yHeight, yWidth, yScale;
        private float move_pix;
        private int nHeight, nWidth;
        private Message msg;
        private int handleNumber = 9;
        private int i;

        public PocketViewThread(Handler _mHandler)
        {
            mHandler = _mHandler;
            Animate = true;
            thisThread = new Thread(this, "PocketView");
        }

        public void setAnimate(boolean _Animate)
        {
            Animate = _Animate;
        }

        public synchronized void setState(int _state)
        {
            state = _state;
            if (state == RUNNING)
                notify();
            else
                thisThread.interrupt();
        }

        public synchronized boolean checkState()
        {
            while (state == SUSPENDED)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                }
            }
            return (state == STOPPED);
        }

        /**
         * runMode goes back to -1, so a wake without setResume runs no job.
         */
        public void setSuspend()
        {
            runMode = -1;
            setState(SUSPENDED);
        }

        public boolean isSuspend()
        {
            if (state == SUSPENDED)
                return true;
            else
                return false;
        }

        public void setResume(int runSwich) {
            runMode = runSwich;
            setState(RUNNING);

        }

        public void setStop() {
            setState(STOPPED);
        }

        public void setStart()
        {
            thisThread.start();
        }

        public void setAnimateStop()
        {
            AnimateStop = true;
        }

        public void setSlide(boolean isSlide)
        {
            runSlide = isSlide;
        }

        @Override
        public void run()
        {
            while (true)
            {
                switch (runMode)
                {
                    // Next page
                    case 1:
                    {
                        // Slide message: 14 for forward turns, or 16 when reverseView is set.
                        moveHandler = mImages.reverseView ? 16 : 14;
                        mImages.isMove = true;
                        fPage = mImages.currPage;

                        // Drops far images around the page the turn heads toward: one page ahead
                        // for magazines, two otherwise.
                        msg = Message.obtain(mHandler, 7, fPage, mImages.isMagazine ? mImages.currPage + 1 : mImages.currPage + 2);
                        mHandler.sendMessage(msg);

                        // moveToPage sends forward turns here only when currPage > 0, so currPage
                        // - 1 is a valid index.
                        if ((mImages.mcsdPages.get(mImages.currPage - 1).imageView.getDrawable() == null))
                        {
                            msg = Message.obtain(mHandler, 101, mImages.currPage - 1, 0);
                            mHandler.sendMessage(msg);
                        }

                        if (runSlide)
                        {
                            mImages.mcsdPages.get(mImages.currPage).imageView.bringToFront();

                            // Update position
                            for (int i = 0; i <= mImages.displayWidth; i += mImages.displayWidth / 100)
                            {
                                mImages.slideX = i;
                                msg = Message.obtain(mHandler, moveHandler, i, mImages.currPage);
                                mHandler.sendMessage(msg);
                                SystemClock.sleep(2);
                            }
                            mImages.slideX = mImages.displayWidth;

                            msg = Message.obtain(mHandler, moveHandler, mImages.displayWidth, mImages.currPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(2);
                            runSlide = true;
                            SystemClock.sleep(50);
                        }
                        else
                        {
                            // Without sliding, message 20 fits the new page and moves the other
                            // pages off-screen.
                            msg = Message.obtain(mHandler, 20, 0, newPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(100);

                        }

                        // currPage changes only after the animation, so the slide messages above
                        // address the old page.
                        mImages.currPage = newPage;
                        try
                        {
                            mImages.prevPage = newPage - 1;

                            // Message 9 renders the new page's neighbours behind it, plus the
                            // pages two away when not in magazine mode.
                            msg = Message.obtain(mHandler, handleNumber, fPage, newPage - 1);
                            mHandler.sendMessage(msg);

                        }
                        catch (Throwable e)
                        {
                            mImages.prevPage = -1;
                        }

                        if (mImages.isMagazine == false) {
                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage + 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }

                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage - 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }
                        }

                        // The touch tracker restarts at the fit scale, matching the new page's fit
                        // layout.
                        TouchController.resetPosAndScale(mImages.width / 2 * mImages.scale, mImages.centerY,
                                (float) mImages.displayWidth / mImages.width);

                        // Message 1 reports pvPageDidChange from fPage to the new page, and
                        // message 3 drops far images.
                        msg = Message.obtain(mHandler, 1, fPage, mImages.currPage);
                        mHandler.sendMessage(msg);

                        msg = Message.obtain(mHandler, 3, 0, 0);
                        mHandler.sendMessage(msg);

                        // Display State Update
                        if (mImages.isMagazine)
                        {
                            msg = Message.obtain(mHandler, 8, 0, mImages.currPage);
                            mHandler.sendMessage(msg);
                        }
                        else
                        {
                            mImages.setScreenFitPos(mImages.currPage);
                            msg = Message.obtain(mHandler, 100, 0, 0);
                            mHandler.sendMessage(msg);
                        }

                        // Cleared last, so moveToPage accepts the next turn only after all
                        // messages are queued.
                        mImages.isMove = false;
                    }
                    break;

                    // Previous page
                    case 2:
                    {
                        // Slide message: 13 for backward turns, or 15 when reverseView is set.
                        moveHandler = mImages.reverseView ? 15 : 13;
                        mImages.isMove = true;
                        fPage = mImages.currPage;

                        msg = Message.obtain(mHandler, 7, fPage, mImages.isMagazine ? mImages.currPage - 1 : mImages.currPage - 2);
                        mHandler.sendMessage(msg);

                        // The page list holds lastPage + 1 entries, so currPage + 1 is a valid
                        // index even at the last page.
                        if ((mImages.mcsdPages.get(mImages.currPage + 1).imageView.getDrawable() == null))
                        {
                            msg = Message.obtain(mHandler, 101, mImages.currPage + 1, 0);
                            mHandler.sendMessage(msg);
                        }

                        if (runSlide)
                        {

                            // Update position
                            for (int i = 0; i <= mImages.displayWidth; i += mImages.displayWidth / 100)
                            {
                                mImages.slideX = i;

                                msg = Message.obtain(mHandler, moveHandler, i, mImages.currPage);
                                mHandler.sendMessage(msg);

                                SystemClock.sleep(2);
                            }

                            mImages.slideX = mImages.displayWidth;
                            msg = Message.obtain(mHandler, moveHandler, mImages.displayWidth, mImages.currPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(2);

                            mImages.mcsdPages.get(mImages.currPage + 1).imageView.bringToFront();
                            runSlide = true;
                            SystemClock.sleep(50);
                        }
                        else
                        {
                            msg = Message.obtain(mHandler, 20, 0, newPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(100);

                        }

                        mImages.currPage = newPage;
                        try
                        {
                            mImages.nextPage = newPage + 1;

                            // Unlike the forward case, the literal 9 is used here; it has the same
                            // value as handleNumber.
                            msg = Message.obtain(mHandler, 9, fPage, newPage + 1);
                            mHandler.sendMessage(msg);
                        }
                        catch (Throwable e)
                        {
                            mImages.nextPage = -1;
                        }

                        if (mImages.isMagazine == false) {

                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage + 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }

                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage - 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }
                        }

                        TouchController.resetPosAndScale(mImages.width / 2 * mImages.scale, mImages.centerY, mImages.scale);

                        msg = Message.obtain(mHandler, 1, fPage, mImages.currPage);
                        mHandler.sendMessage(msg);

                        msg = Message.obtain(mHandler, 3, 0, 0);
                        mHandler.sendMessage(msg);

                        // Display Switch
                        if (mImages.isMagazine)
                        {
                            msg = Message.obtain(mHandler, 8, 0, mImages.currPage);
                            mHandler.sendMessage(msg);
                        }
                        else
                        {
                            mImages.setScreenFitPos(mImages.currPage);

                            msg = Message.obtain(mHandler, 100, 0, 0);
                            mHandler.sendMessage(msg);
                        }

                        mImages.isMove = false;
                    }
                    break;

                    case 4:
                    {

                        msg = Message.obtain(mHandler, 3, 0, 0);
                        mHandler.sendMessage(msg);

                        // Query the page size, reopening the file once if it reports zero width
                        try
                        {
                            // Reopens the file if the reader reports zero width. It then asks for
                            // newPage's render and stores the size and fit scale from its view's
                            // drawable. Any failure is ignored.
                            Reader.getPageSize(csdFileHandle, newPage, (int) fitRatio, page_w, page_h);
                            if (page_w[0] == 0)
                            {
                                if (reopenFile(FilePath))
                                {
                                    Reader.getPageSize(csdFileHandle, newPage, (int) fitRatio, page_w, page_h);
                                }
                            }

                            msg = Message.obtain(mHandler, handleNumber, fPage, newPage);
                            mHandler.sendMessage(msg);

                            // Store the page dimensions and its fit-to-width scale
                            mImages.mcsdPages.get(newPage).mwidth = mImages.mcsdPages.get(newPage).imageView.getDrawable().getIntrinsicWidth();
                            mImages.mcsdPages.get(newPage).mheight = mImages.mcsdPages.get(newPage).imageView.getDrawable().getIntrinsicHeight();
                            mImages.mcsdPages.get(newPage).mscale = (float)mImages.displayWidth / mImages.mcsdPages.get(newPage).mwidth;

                            mImages.mcsdPages.get(newPage).setPageInfo(newPage);
                        }
                        catch (Throwable e)
                        {

                        }

                        msg = Message.obtain(mHandler, 100, 0, 0);
                        mHandler.sendMessage(msg);
                        setSuspend();
                    }
                    break;

                }

                // After any job, or none, the thread parks until the next setResume or setStop.
                setSuspend();

                if (checkState())
                    break;
            }
        }

    }

    /**
     * Layout state shared by the view and both threads: the page list, the display size, the
     * overlay views, and the current page's centre, scale and edge rectangle. setCurrPos keeps the
     * edges at centre plus or minus half the scaled size, and currZoom at the laid-out width over
     * the screen width.
     */
    class mContent {
        private ArrayList<csdPages> mcsdPages = new ArrayList<csdPages>();
        
        private int openMode = 0;
        
        /**
         * currPage indexes mcsdPages. nextPage is -1 at the last page.
         */
        private int currPage = -1, prevPage = -1, nextPage = -1;
        /**
         * Pages per strait block, used by setStraitFromToPages, setCurrentPosition and the strait
         * scroll bar.
         */
        private int straitPages = 40;
        private int StraitStart, StraitEnd;
        private int PagingMilliSecond = 5;
        private boolean landscapeMode = false;

        private boolean isMagazine = false;
        private boolean isFlick = false;

        private int titleHeight = 0;
        /**
         * 1 means fitted to the screen width, and 2 means twice as wide as the screen.
         */
        private float currZoom = 1.0f;

        /**
         * Pixel size of the current page's rendered image; the scale maps it to the screen.
         */
        private int width, height;
        private int lastPage;
        /**
         * While true, moveToPage takes the direct path even for neighbouring pages.
         */
        private boolean firstLoad;
        private boolean isMove;
        
        private float centerX, centerY;
        private float scale;
        /**
         * Screen position of the current page's edges, which can be negative or beyond the screen
         * while zoomed.
         */
        private float minX, minY, maxX, maxY;
        /**
         * Screen offset at which orgImageMatrixSet draws the crop.
         */
        private float moveX, moveY;
        
        /**
         * Usable area; the height excludes titleHeight.
         */
        private int displayWidth, displayHeight;
        
        private ImageView ShadowImg1, ShadowImg2;
        
        private Drawable gr320, gr30;
        private float scrollBarWidth = 11;
        private ImageView sBox;
        private int sBox_Width, sBox_Height;

        private ImageView sBarV1, sBarV2, sBarV3;
        private int sBarV1_Width, sBarV1_Height;
        private int sBarV2_Width, sBarV2_Height;
        private int sBarV3_Width, sBarV3_Height;

        private ImageView sBarH1, sBarH2, sBarH3;
        private int sBarH1_Width, sBarH1_Height;
        private int sBarH2_Width, sBarH2_Height;
        private int sBarH3_Width, sBarH3_Height;

        private int slideX;

        /**
         * Pinch anchor. It is 0 when no pinch is running, and the first pinch event sets it.
         */
        private float zoomX = 0, zoomY = 0;

        private float orgScale = 1.0f;
        private int orgViewWidth = 0, orgViewHeight = 0;
        private ImageView orgView;
        private boolean isOrgOR;
        private byte[] jpgData;
        /**
         * -1 means nothing pending. Otherwise 1001 or 1002 waits for the next release.
         */
        private int MessageStatus = -1;

        private String SearchString;
        private Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        private Matrix mMatrix = new Matrix();

        private boolean isPan;
        private float minPanX, minPanY, maxPanX, maxPanY, centerPanX, centerPanY;
        private boolean reverseView = false;
        /**
         * Ratio of the last whole-page thumbnail render, passed to every search call.
         */
        private int initRatio;
        
        jetPocketViewListener interfaceObject;
        
        /**
         * The list starts with one placeholder entry, so index 0 exists before any file opens.
         */
        public mContent(Resources res, jetPocketViewListener interfaceObj) {
            currPage = 0;
            currZoom = 1.0f;
            firstLoad = true;
            isMove = false;
            isMagazine = false;
            
            interfaceObject = interfaceObj;
            
            mcsdPages.add(new csdPages());
            getMetrics(res);
        }
        /**
         * Takes the longer side as width in landscape and the shorter in portrait, minus
         * titleHeight from the height. Example: 480x800 portrait gives 480 by 800 and
         * thumbnailRatio 2. Heights of 1800 or more keep the previous ratio.
         */
        private void getMetrics(Resources res)
        {
        	DisplayMetrics dm = res.getDisplayMetrics();
            
            this.displayWidth = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels, dm.heightPixels);
            this.displayHeight = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);
            
            this.displayHeight -= titleHeight;
            if (this.displayHeight < 800)
            {
            	thumbnailRatio = 3.0f;
            }
            else if (this.displayHeight >= 800 && this.displayHeight < 1280)
            {
            	thumbnailRatio = 2.0f;
            }
            else if (this.displayHeight >= 1280 && this.displayHeight < 1800)
            {
            	thumbnailRatio = 1.5f;
            }
        }
        /**
         * Centres the page at the fit-to-width scale for the current width.
         */
        public void load(Resources res) {
        	getMetrics(res);
            
            float cx = displayWidth / 2;
            float cy = displayHeight / 2;
            float sc = (float)displayWidth / width;
             
            setCurrPos(cx, cy, sc);
        }
        /**
         * Relays out after a rotation or mode change. Every page's fit layout is recomputed from
         * new metrics. If the width changed, the offsets scale by the new width over height and
         * are clamped so no gap shows. The page is then placed, and a crop requested.
         */
        public void reload(Resources res, boolean isRotate, float _centerX, float _centerY, float _scale) {
            float centerX, centerY;
            float _width, _height, _minX, _minY, _maxX, _maxY, _centerX1, _centerY1;
            float _thisX, _thisY, _gapX, _gapY;
            float _minPosX, _maxPosX, _minPosY, _maxPosY;
            
            _width = (float)width / 2 * scale;
            _height = (float)height / 2 * scale;
            
            _minX = this.centerX - _width;
            _minY = this.centerY - _height;
            _maxX = this.centerX + _width;
            _maxY = this.centerY + _height;

            _centerX1 = this.width / 2 * scale;
            _centerY1 = this.height / 2 * scale;

            _thisX = (_centerX - this.displayWidth / 2) / (this.displayWidth / 2);
            _thisY = (_centerY - this.displayHeight / 2) / (this.displayHeight / 2);
            
            centerX = _centerX1;
            centerY = _centerY1;
            _gapX = -minX;
            _gapY = -minY;

            int i;
            int beforeDisplayWidth = displayWidth;

            for (i = 0; i < mcsdPages.size(); i++) {
                mcsdPages.get(i).pageReload(res);
            }

            
           if (beforeDisplayWidth != displayWidth)
           {
        	   // Example: portrait 480x800 turning to landscape 800x480 multiplies the offsets by
        	   // 1.67, so a left offset of 100 becomes 167.
        	   _gapX *= ((float)displayWidth/displayHeight);
        	   _gapY *= ((float)displayWidth/displayHeight);
        	   
        	   _centerX1 = (float)this.width / 2 * scale * ((float)displayWidth/(float)displayHeight);
               _centerY1 = (float)this.height / 2 * scale * ((float)displayWidth/(float)displayHeight);
        	   _maxPosX = _gapX - _centerX1;
               _maxPosY = _gapY - _centerY1;
        	   
               centerX = -_maxPosX;
               centerY = -_maxPosY;
               
               // page edges at the unclamped new center
               _minPosX = centerX - _centerX1;
               _minPosY = centerY - _centerY1;
               _maxPosX = centerX + _centerX1;
               _maxPosY = centerY + _centerY1;
               
               // A clamp puts the edge back on the screen edge. A page shorter than the screen is
               // centred vertically.
               if (_minPosX >= 0) centerX = _centerX1;
               if (_minPosY >= 0) centerY = _centerY1;
               
               if (_maxPosX < displayWidth) centerX = displayWidth - _centerX1;
               if (_maxPosY < displayHeight) centerY = displayHeight - _centerY1;
               
              if ((float)height * scale < displayHeight) centerY = mImages.displayHeight / 2;   
           }
           
           // Strait mode keeps its own position unless this is a rotation.
           if (isRotate || StraitMode == false) {
                setCurrPos(centerX, centerY, mcsdPages.get(currPage).mscale * currZoom);
           }

           if (isFittingZoom() && ((float)mImages.height * mImages.scale < mImages.displayHeight)) 
               mImages.setScreenFitPos(mImages.currPage);
           
          // Mode 8 crops the new layout synchronously.
          straitScrollThread.setThreadMode(8);
          straitScrollThread.setResume(mImages.currPage);
          
          if (cSearchResult != null)  {
              if (mImages.currPage == cSearchResult.page) {
                  csdFindAgain(mImages.SearchString);
              }
          }
          mImages.DrawContent();
        }
        
        
        public void unload() {
            // Iterates backwards so removals do not shift the indices still to be visited.
            for (int i = mcsdPages.size()-1; i >= 0; i--) {
                if (mcsdPages.get(i).csdBitmap) {
                    mcsdPages.get(i).csdBitmap = false;
                    mcsdPages.remove(i);
                }
            }
        }
        /**
         * Copies a page's fit layout into the shared state and sets zoom to 1. A negative page is
         * ignored.
         */
        private void setScreenFitPos(int page) {
            if (page >= 0) {
                width = mcsdPages.get(page).mwidth;
                height = mcsdPages.get(page).mheight;
                centerX = mcsdPages.get(page).mcenterX;
                centerY = mcsdPages.get(page).mcenterY;
                scale = mcsdPages.get(page).mscale;
                minX = mcsdPages.get(page).mminX;
                minY = mcsdPages.get(page).mminY;
                maxX = mcsdPages.get(page).mmaxX;
                maxY = mcsdPages.get(page).mmaxY;
                isFlick = false;
                currZoom = 1;
            }
        }

        /**
         * Sets the centre and scale and derives the edges and currZoom. Example: width 600, scale
         * 1.6 and centre x 240 give minX -240 and maxX 720, so on a 480 screen currZoom is 2.
         */
        private boolean setCurrPos(float centerX, float centerY, float scale) {

        	float maxLoopX, maxLoopY, maxReLoopX, maxReLoopY;
            float _width, _height;
            _width =  (float)width / 2 * scale;
            _height =  (float)height / 2 * scale;
            
            maxLoopX = centerX - _width;
            maxLoopY = centerY - _height;
            maxReLoopX = centerX + _width;
            maxReLoopY = centerY + _height;

            this.centerX = centerX;
            this.centerY = centerY;
            this.scale = scale;

            this.minX = maxLoopX;
            this.minY = maxLoopY;
            this.maxX = maxReLoopX;
            this.maxY = maxReLoopY;

            currZoom = (float)(Math.round((maxX-minX) / displayWidth * 100000000))/100000000;

            return true;
        }
        
        /**
         * (x, y) becomes the pan rectangle's top-left, sized by the current page and scale.
         * DrawContent then uses drawPan.
         */
        public void panMove(int x, int y)
        {
        	
        	this.minPanX = (float)x;
        	this.minPanY = (float)y;
           	
           	this.centerPanX = this.minPanX + width / 2 * scale;
           	this.centerPanY = this.minPanY + height / 2 * scale;
           	
           	this.maxPanX = this.centerPanX + width / 2 * scale;
           	this.maxPanY = this.centerPanY + height / 2 * scale;
           	
           	isPan = true;
        	mImages.DrawContent();
        }
        /**
         * The target scale is zoomLevel times fit, and scales below 1 are refused. Magazines
         * taller than the screen are anchored at the top-left, everything else is centred.
         * Example: zoom 2, a 480 screen and a page 600 wide give 1.6.
         */
        public boolean setZoom(float zoomLevel, boolean Animate) {
            float sc = zoomLevel * ((float)displayWidth / width);
            float x = displayWidth / 2;
            float y = displayHeight / 2;

            if (sc < 1) {
                return false;
            }
            
            boolean b;
            if (this.isMagazine == true) {
                if ((float)this.height * sc < this.displayHeight) b = setCurrPos(x, y, sc);
                else b = setCurrPos(mImages.width / 2 * sc, mImages.height / 2 * sc, sc);
            } else { b = setCurrPos(x, y, sc); }
            
            mImages.DrawContent();
            return true;

        }

        /**
         * Example: block size 40 and page 95 give 80 to 119. With 100 pages the end is cut to 99.
         */
        public void setStraitFromToPages() {
            StraitStart = currPage/straitPages*straitPages;
            StraitEnd = (currPage/straitPages*straitPages) + straitPages - 1;

            if (StraitEnd >= mImages.lastPage) StraitEnd = mImages.lastPage-1;
        }

        public boolean containsPoint(float scrnX, float scrnY) {
            return (scrnX >= minX && scrnX <= maxX && scrnY >= minY && scrnY <= maxY);
        }

        /**
         * The pan rectangle wins over strait mode, and the normal page layout comes last.
         */
        public void DrawContent() {
        	if(mImages.isPan)
        		mImages.drawPan();
            else if(StraitMode)
            	mImages.StraitMode();
            else
                mImages.drawCsd();
        }
        
        /**
         * In strait mode the previous and next pages stack above and below the pan rectangle,
         * PAGE_SPACE apart, with mmaxY as their height. Outside strait mode, landscape draws only
         * a loaded page, and portrait always draws.
         */
        public void drawPan()
        {
        	if(mImages != null && mImages.mcsdPages != null && currPage >= 0)
        	{
        		if(StraitMode)
        		{
        			if(mcsdPages.get(currPage).csdBitmap)
                    {
        				float b_width, b_height;
                        
                        b_width = mcsdPages.get(currPage).mwidth;
                        b_height = mcsdPages.get(currPage).mheight;

                        RectF srcF = new RectF(0, 0, b_width, b_height);

                        b_width = (int)minPanX;
                        b_height = (int)minPanY;

                        float b_width1 = (int)maxPanX;
                        float b_height1 = (int)maxPanY;

        				RectF dstF = new RectF(b_width, b_height, b_width1, b_height1);
                        
                        imageMatrixSet(srcF, dstF, currPage);
                    }

                    if (prevPage >= 0)
                    {
                    	float b_width, b_height;
                        
                        b_width = mcsdPages.get(prevPage).mwidth;
                        b_height = mcsdPages.get(prevPage).mheight;

                        RectF srcF = new RectF(0, 0, b_width, b_height);

                        b_width = (int)minPanX;
                        b_height = (int)(minPanY - mcsdPages.get(prevPage).mmaxY - PAGE_SPACE);

                        float b_width1 = (int)maxPanX;
                        float b_height1 = (int)(minPanY - (float)PAGE_SPACE);
                        
                        RectF dstF = new RectF(b_width, b_height, b_width1, b_height1);

                        imageMatrixSet(srcF, dstF, prevPage);
                    }

                    if (nextPage >= 0)
                    {
                        float b_width, b_height;
                        b_width = mcsdPages.get(nextPage).mwidth;
                        b_height = mcsdPages.get(nextPage).mheight;
                        
                        RectF srcF = new RectF(0, 0, b_width, b_height);
                        
                        b_width = (int)minPanX;
                        b_height = (int)(this.maxPanY + (float)PAGE_SPACE);

                        float b_width1 = (int)maxPanX;
                        float b_height1 = (int)((this.maxPanY + (float)PAGE_SPACE) + mcsdPages.get(nextPage).mmaxY);
                        

                        RectF dstF = new RectF(b_width, b_height, b_width1, b_height1);
                        
                        imageMatrixSet(srcF, dstF, nextPage);
                    }
        		}
        		else
        		{
        		if (displayWidth > displayHeight) 
                {
        			if(mcsdPages.get(currPage).csdBitmap)
                    {
        				float b_width, b_height;
                        
                        b_width = mcsdPages.get(currPage).mwidth;
                        b_height = mcsdPages.get(currPage).mheight;

                        RectF srcF = new RectF(0, 0, b_width, b_height);

                        b_width = (int)minPanX;
                        b_height = (int)minPanY;

                        float b_width1 = (int)maxPanX;
                        float b_height1 = (int)maxPanY;

                        RectF dstF = new RectF(b_width, b_height, b_width1, b_height1);

                        imageMatrixSet(srcF, dstF, currPage);
                    }
                }
        		else
        		{
        			 
					float b_width, b_height;
                    
                    b_width = mcsdPages.get(currPage).mwidth;
                    b_height = mcsdPages.get(currPage).mheight;

                    RectF srcF = new RectF(0, 0, b_width, b_height);
                    
                    b_width = (int)minPanX;
                    b_height = (int)minPanY;

                    float b_width1 = (int)maxPanX;
                    float b_height1 = (int)maxPanY;
                    
                    RectF dstF = new RectF(b_width, b_height, b_width1, b_height1);
                    
                    imageMatrixSet(srcF, dstF, currPage);
                   
        		}
        	 }
        	}
         }


		/**
		 * Places the current page, the crop, the scroll bars and the search box from the shared
		 * rectangle.
		 */
		public void drawCsd() {

			if (mImages == null || mImages.mcsdPages == null || currPage < 0)
				return;

			RectF QsrcF = null;
			RectF QdstF = null;
			RectF srcF;
			RectF dstF;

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

				// The thumb length is screen size times screen size over page size, and its
				// position is proportional to how far the page has scrolled. Example: a 480 screen
				// and a page 960 wide with minX -240 give a 240 thumb at x 120. The end caps are
				// then taken out of the middle piece.
				float sb_width = w * (w / (maxX - minX));
				float sb_height = h * (h / (maxY - minY));

				float sbV_top = -1 * minY / (maxY - minY - h) * (h - sb_height);
				float sbH_left = -1 * minX / (maxX - minX - w) * (w - sb_width);

				sb_width = sb_width - sBarH1_Width - sBarH3_Width;
				sb_height = sb_height - sBarV1_Height - sBarV3_Height;

				// A bar is placed only on an axis where the page exceeds the screen; on the other
				// axis it is hidden.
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

			// The hit rectangle is in image pixels, so it is scaled by the page scale and offset
			// by the page's top-left.
			if (cSearchResult != null) {
				if (mImages.currPage == cSearchResult.page) {
					mImages.sBox.setVisibility(VISIBLE);
					mImages.sBox.bringToFront();
					srcF = new RectF(0, 0, mImages.sBox_Width, mImages.sBox_Height);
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
		 * Stacks pages vertically: the previous page ends PAGE_SPACE above the current one and the
		 * next starts PAGE_SPACE below. Pages two away are parked off-screen. Each neighbour is
		 * mheight times its fit scale times currZoom high. Example: 900 at 0.8 and zoom 1 gives
		 * 720.
		 */
		public void StraitMode() {

			if (mImages == null || mImages.mcsdPages == null || currPage < 0) {
				return;
			}

			RectF QsrcF = null;
			RectF QdstF = null;
			RectF srcF;
			RectF dstF;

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

				// The vertical thumb is the screen height over the block length, and it sits at
				// the page's index in the block. Example: screen 800 and block 0 to 39 give a 20.5
				// thumb, and page 10 puts it at about 200.
				float sb_width = w * (w / (maxX - minX));
				float sb_height = h / ((float) StraitEnd - StraitStart);

				float sbV_top = (mImages.currPage % straitPages)
						* ((h - sb_height) / ((float) StraitEnd - StraitStart));
				float sbH_left = -1 * minX / (maxX - minX - w) * (w - sb_width);

				sb_width = sb_width - sBarH1_Width - sBarH3_Width;
				sb_height = sb_height - sBarV1_Height - sBarV3_Height;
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
			/**
			 * A page's fit-to-width layout: rendered size, centre, scale and edges, all set by
			 * setPagePos.
			 */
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

			/**
			 * True once the page's image is in its view. freeMemory and clearPreImageView clear
			 * it.
			 */
			private boolean csdBitmap = false;

			/**
			 * Refreshes the display metrics, then refits the page to the screen width at the
			 * screen centre.
			 */
			public void pageReload(Resources res) {

				getMetrics(res);

				float centerX = displayWidth / 2;
				float centerY = displayHeight / 2;
				float scale = (float) displayWidth / mwidth;
				setPagePos(centerX, centerY, scale);
			}

			/**
			 * Fits the page to the screen width at the centre. The current page also updates the
			 * shared size and scale at the current zoom.
			 */
			private void setPageInfo(int page) {
				float centerX = displayWidth / 2;
				float centerY = displayHeight / 2;
				float scale = (float) displayWidth / mwidth;

				if (page == mContent.this.currPage) {
					mContent.this.width = mwidth;
					mContent.this.height = mheight;
					mContent.this.scale = scale * currZoom;
				}
				setPagePos(centerX, centerY, scale);
			}

			/**
			 * The half size uses integer division, so a width of 601 counts as 300. Example:
			 * 600x900 at 0.8 on a 480x800 screen gives edges (0, 40) and (480, 760).
			 */
			private boolean setPagePos(float centerX, float centerY, float scale) {
				float newMinX, newMaxX, newMinY, newMaxY;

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

						mcenterY = ((mheight / 2) * scale);
					}
				}
				return true;
			}
		}
}
    
     /** CSD Open AsyncTask */
   class csdOpenAsync extends AsyncTask<Integer, Integer, Integer> {

		/**
		 * Until the task finishes, touches use the default handling and closeFile defers to
		 * csdCloseAsync.
		 */
		@Override
		protected void onPreExecute() {
			
			isOpenComplete = false;
		}


		/**
		 * Codes: -7 close failed, -1 open threw, -6 open returned -100, -9 phone password
		 * rejected, -4 no password accepted, -3 hasPassword4JETPACK gave neither 0 nor 3. After
		 * that come -5 cancelled, 0 handle not positive, and 1 opened.
		 */
		@Override
		protected Integer doInBackground(Integer... page) {

			int[] csdMaxPages = new int[1];
			iProgress photoNum = null;
			int retval = 1;

			try {
				if (csdFileHandle > 0) Reader.close(csdFileHandle);
			} catch (Throwable e) {
				return -7;
			}

			try {
				csdFileHandle = Reader.open(csdMaxPages, FilePath, photoNum);
			} catch (Throwable e1) {
				return -1;
			}

			if (csdFileHandle == -100) {
				return -6;
			} else {
				long nJetPackPwCheckVal = Reader.hasPassword4JETPACK(csdFileHandle);

				if (nJetPackPwCheckVal == 3) { //Password Protect for JetPack
					if (Reader.checkPassword4JETPACK(csdFileHandle, phoneNum.getBytes()) == 0) {
						return -9;
					}
				} else if (Reader.hasPassword4JETPACK(csdFileHandle) == 0) { //Password Normal or Non Password
				    // A file with a normal password fails only when the built-in string and the
				    // phone number are both rejected.
				    int nReadPwCheck = Reader.hasPassword(csdFileHandle);
				    
					if (nReadPwCheck != 0 && Reader.checkPassword(csdFileHandle, "d2rcsd4nhn".getBytes()) == 0
						&& Reader.checkPassword(csdFileHandle, phoneNum.getBytes()) == 0) {
						return -4;
					}
				} else {
				    return -3;
				}
				
				// Checked after the password steps, so closeFile stops a load that is still in
				// progress.
				if (isCalcelOpen == true) {
				    retval = -5;
				} else if (csdFileHandle > 0) {
					mImages.lastPage = csdMaxPages[0];
					previewEndPage = csdMaxPages[0];
					mImages.currPage = 0;

					// Runs on the worker thread and computes the first fit rectangle from the
					// display metrics.
					mImages.load(getContext().getResources());
				} else {
					retval = 0;
				}
			}

			return retval;
		}

		protected void onProgressUpdate() {
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Set first, even on failure, so csdCloseAsync stops waiting and touches reach the
			// controller.
			isOpenComplete = true;
			
			if (mImages != null && mImages.mcsdPages != null) {
			    // The old page list is emptied and rebuilt with lastPage + 1 entries, at zoom 1 on
			    // page 0. firstLoad makes the first moveToPage take the direct path.
			    mImages.mcsdPages.removeAll(mImages.mcsdPages);
			}

			if (mImages != null) mImages.currZoom = 1;
			if (mImages != null) mImages.currPage = 0;
			if (mImages != null) mImages.firstLoad = true;
			if (mImages != null) mImages.isMove = false;
			csdPageSet();
        	
        	hyperTexts = Reader.getHyperTexts(csdFileHandle);      	

        	// The view argument is null. The result code goes in the page parameter, together with
        	// the document's hyperlinks.
        	InterfaceObject.pvOpenSuccess(null, result, hyperTexts);       	
		}
		
	  }
   	
   	/** Interface Definition for a callback to vendor activity. */
   	public interface jetPocketViewListener {
    		
    	/** Event callbacked to vendor Activity when opening the CSD has finished. 
    	 * @param page <br> result code of the open task: 1 if opened, 0 or negative otherwise.
    	 * @param hyperTexts <br> hyperlink objects in the document. */
       	public void pvOpenSuccess(jetPocketView csdOpenPageView, int page, cHyperText[] hyperTexts);
      
       	/** Event callbacked to vendor Activity when the CSD has been closed. */
       	public void pvCloseSuccess(jetPocketView csdOpenPageView, int page);
       	
       	/**
       	 * isRecyle is true for ApiNotify code 7 and false for code 8.
       	 */
       	public void pvOutOfMemory(jetPocketView csdOpenPageView, boolean isRecyle);
       	
       	/** Event callbacked to vendor activity when touched on the pageview. The callback functions should return TRUE 
       	 * if the vendor handles the click event. If not, return FALSE.
       	 * @param touchPos <br> touched point position.
       	 */
       	public boolean pvTouchClickedAt(Point touchPos);
       	
       	/** Event callbacked to vendor Activity when curr page will change. 
       	 * @param currPage <br> current page index.
       	 * @param willPage <br> will page index. */
       	public boolean pvPageWillChange(jetPocketView view, int currPage, int willPage);
       	       	
       	/** Event callbacked to vendor activity when recalculating in the target page.
       	 * @param willPage <br> will page index to recalculating. 
       	 * @param currPage <br> current page index.
       	 */
       	public boolean pvPageRecalculated(jetPocketView view, int willPage, int currPage);
       	
       	/** Event callbacked to vendor activity when curr page did change.
       	 * @param prevPage <br> before page index. 
       	 * @param currPage <br> current page index.
       	 */
       	public boolean pvPageDidChange(jetPocketView view, int prevPage, int currPage);
       	
       	/** Event callbacked to vendor activity when the zoom scale will change.
       	 * @param currScale <br> current scale value.
       	 * @param willScale <br> will scale value.
       	 */
       	public boolean pvZoomWillChange(jetPocketView view, float currScale, float willScale);
      
       	/** Event callbacked to vendor activity when the zoom scale did change.
       	 * @param currScale <br> current scale value.
       	 * @param willScale <br> will scale value.
       	 */
       	public boolean pvZoomDidChange(jetPocketView view, float currScale, float willScale);

       	/** Event callbacked for showing toolbox view in vendor activity. */
       	public boolean pvShowToolbox(jetPocketView view, ToolType toolType);
       	
       	/** Event callbacked when a preview thumbnail of a page has been decoded. 
       	 * @param thumbnail <br> preview thumbnail bitmap.
       	 * @param pageIndex <br> decoded thumbnail page num. */
       	public boolean pvThumbnailDecoded(jetPocketView view, Bitmap thumbnail, int pageIndex);
       	
       	/**
       	 * The second argument carries a message code, 1001 to 1004, not a page index.
       	 */
       	public void pvOutOfPageMsg(jetPocketView view, int page);
       	
       	/**
       	 * ApiNotify code 9 chooses GENERAL when arg1 is 0 and ZOOM otherwise.
       	 */
       	public enum ToolType{
    		GENERAL, ZOOM
    	}
    }

}
