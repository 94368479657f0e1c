package com.nhncorp.android.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.solsavo.csdread.cHyperText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A CSD document in jetPocketView through the stand-in renderer: open, pages, zoom, pan, search, contents, close. */
@RunWith(RobolectricTestRunner.class)
public class jetPocketViewTest {
	private static final String BOOK = "#Contents\nalpha lines on the first page\n\f\n"
			+ "# Chapter 2\nbeta is here\nand beta again\n\f\n## Notes\nlast page\n";

	/** The host activity's side: records what the view reports. */
	static class Host extends ContextWrapper implements jetPocketView.jetPocketViewListener {
		final List<String> events = new ArrayList<String>();
		int openResult = Integer.MIN_VALUE;

		Host() {
			super(RuntimeEnvironment.getApplication());
		}

		public void pvOpenSuccess(jetPocketView v, int result, cHyperText[] links) {
			openResult = result;
		}

		public void pvCloseSuccess(jetPocketView v, int result) {
			events.add("close " + result);
		}

		public void pvOutOfMemory(jetPocketView v, boolean recycle) {
			events.add("oom");
		}

		public boolean pvTouchClickedAt(Point p) {
			events.add("click " + p.x + "," + p.y);
			return true;
		}

		public boolean pvPageWillChange(jetPocketView v, int curr, int will) {
			return true;
		}

		public boolean pvPageRecalculated(jetPocketView v, int will, int curr) {
			return true;
		}

		public synchronized boolean pvPageDidChange(jetPocketView v, int prev, int curr) {
			events.add("page " + prev + ">" + curr);
			return true;
		}

		public boolean pvZoomWillChange(jetPocketView v, float curr, float will) {
			return true;
		}

		public boolean pvZoomDidChange(jetPocketView v, float curr, float will) {
			return true;
		}

		public boolean pvShowToolbox(jetPocketView v, ToolType type) {
			return true;
		}

		public boolean pvThumbnailDecoded(jetPocketView v, Bitmap b, int page) {
			return true;
		}

		public void pvOutOfPageMsg(jetPocketView v, int msg) {
			events.add("out " + msg);
		}
	}

	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private jetPocketView open(String text, String phone) throws Exception {
		File f = new File(host.getFilesDir(), "book" + System.nanoTime() + ".csd");
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		jetPocketView view = new jetPocketView(host);
		view.setScrollBar2(android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add,
				android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add,
				android.R.drawable.ic_menu_search);
		view.openFile(f.getPath(), phone);
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	/** Runs the main looper until the host has seen the event (the page thread posts to it). */
	private void await(String event) throws Exception {
		for (int i = 0; i < 500 && !host.events.contains(event); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(host.events.toString(), host.events.contains(event));
	}

	/** Turns to page once the page thread is free: it stays busy a moment after a turn is reported. */
	private static void turn(jetPocketView view, int page) throws Exception {
		boolean turned = false;
		for (int i = 0; i < 500 && !(turned = view.moveToPage(page, false, false)); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(turned);
	}

	private static boolean showsInk(jetPocketView view) {
		for (int i = 0; i < view.getChildCount(); i++) {
			if (!(view.getChildAt(i) instanceof ImageView) || !(((ImageView) view.getChildAt(i)).getDrawable() instanceof BitmapDrawable))
				continue;
			Bitmap b = ((BitmapDrawable) ((ImageView) view.getChildAt(i)).getDrawable()).getBitmap();
			for (int y = 0; y < b.getHeight(); y += 2)
				for (int x = 0; x < b.getWidth(); x += 2)
					if ((b.getPixel(x, y) & 0xFFFFFF) < 0x404040)
						return true;
		}
		return false;
	}

	@Test
	public void documentIsReadTurnedZoomedAndClosed() throws Exception {
		jetPocketView view = open(BOOK, "01012345678");
		assertEquals(1, host.openResult);
		assertEquals(3, view.getPageCount());

		assertTrue(view.moveToPage(0, false, false));
		assertTrue(showsInk(view));
		assertTrue(view.moveToPage(1, false, false));
		assertTrue(host.events.contains("page 0>1"));
		// the next and previous pages come in through the page thread
		turn(view, 2);
		await("page 1>2");
		assertEquals(2, view.getCurrentPage());
		turn(view, 1);
		await("page 2>1");
		turn(view, 1);
		assertFalse(view.moveToPage(3, false, false));
		assertFalse(view.moveToPage(-1, false, false));
		assertTrue(host.events.contains("out 1002") && host.events.contains("out 1001"));

		assertTrue(view.setZoomLevel(2f, false));
		assertEquals(2f, view.getZoomLevel(), 0.001f);
		assertFalse(view.setZoomLevel(0.5f, false));
		assertTrue(view.panToPoint(new Point(-50, -60)));
		assertEquals(new Point(-50, -60), view.getOrigin());

		assertTrue(view.closeFile());
		assertTrue(host.events.contains("close 1"));
	}

	@Test
	public void searchAndContentsFindTheirPages() throws Exception {
		jetPocketView view = open(BOOK, "01012345678");
		view.moveToPage(0, false, false);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, view.csdFind("BETA"));
		assertEquals(1, view.getCurrentPage());
		assertEquals(1, view.csdFindNext("beta"));
		assertEquals(-1, view.csdFindNext("beta"));
		assertTrue(host.events.contains("out 1004"));
		assertEquals(-1, view.csdFind("gamma"));
		assertTrue(host.events.contains("out 1003"));

		assertEquals(3, view.getTocCount());
		assertTrue(view.getTocInfo(1).startsWith("TOC://1/1/Chapter 2\0"));
		assertTrue(view.getTocInfo(2).startsWith("TOC://2/2/Notes\0"));
		view.closeFile();
	}

	private static void drag(jetPocketView view, long t, float fromX, float toX) {
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 200, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MotionEvent event(long down, long t, int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		return MotionEvent.obtain(down, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Two fingers about the screen's middle, spread from span to toSpan. */
	private static void pinch(jetPocketView view, long t, float span, float toSpan) {
		float mid = 160;
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.onTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, mid - span / 2));
		view.onTouchEvent(event(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, mid - span / 2, mid + span / 2));
		view.onTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, mid - toSpan / 2, mid + toSpan / 2));
		view.onTouchEvent(event(t, t + 30, MotionEvent.ACTION_POINTER_UP | second, mid - toSpan / 2, mid + toSpan / 2));
		view.onTouchEvent(event(t, t + 40, MotionEvent.ACTION_UP, mid - toSpan / 2));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapsAndSwipesReachTheHost() throws Exception {
		jetPocketView view = open(BOOK, "01012345678");
		view.moveToPage(1, false, false);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// a tap near the left edge goes to the host at once
		drag(view, t, 10, 10);
		assertTrue(host.events.toString(), host.events.contains("click 10,200"));
		// two fingers moving apart zoom in by their distance's ratio
		pinch(view, t + 1000, 30, 45);
		assertEquals(1.5f, view.getZoomLevel(), 0.01f);
		// zoomed in: a drag brings the page's right edge to the screen's, a swipe from there turns the page
		drag(view, t + 2000, 300, 220);
		assertEquals(1, view.getCurrentPage());
		drag(view, t + 3000, 300, 100);
		await("page 1>2");
		view.closeFile();
	}

	@Test
	public void touchesStillWorkAfterARefresh() throws Exception {
		jetPocketView view = open(BOOK, "01012345678");
		view.moveToPage(1, false, false);
		shadowOf(Looper.getMainLooper()).idle();
		// the host redraws the view, e.g. after a rotation
		view.refresh();
		shadowOf(Looper.getMainLooper()).idle();
		pinch(view, SystemClock.uptimeMillis(), 30, 45);
		assertEquals(1.5f, view.getZoomLevel(), 0.01f);
		view.closeFile();
	}

	@Test
	public void passwordsAreChecked() throws Exception {
		// a document for one phone number opens only with that number
		assertEquals(-9, openResult("@jetpack=01099998888\nprivate\n", "01012345678"));
		assertEquals(1, openResult("@jetpack=01099998888\nprivate\n", "01099998888"));
		// a document password: the phone number must match it
		assertEquals(-4, openResult("@password=01055554444\nlocked\n", "01012345678"));
		assertEquals(1, openResult("@password=01055554444\nlocked\n", "01055554444"));
		// no such file
		jetPocketView view = new jetPocketView(host);
		view.openFile(new File(host.getFilesDir(), "missing.csd").getPath(), "01012345678");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, host.openResult);
	}

	private int openResult(String text, String phone) throws Exception {
		host.openResult = Integer.MIN_VALUE;
		jetPocketView view = open(text, phone);
		int result = host.openResult;
		view.closeFile();
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void previewStopsAtItsLastPage() throws Exception {
		jetPocketView view = open(BOOK, "01012345678");
		assertEquals(1, view.setOpenMode(2, 0, 1));
		assertTrue(view.moveToPage(1, false, true));
		assertFalse(view.moveToPage(2, false, true));
		assertTrue(host.events.contains("out 1002"));
		view.closeFile();
	}
}
