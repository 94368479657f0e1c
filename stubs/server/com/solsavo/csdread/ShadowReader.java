// Stand-in for the native CSD renderer AndroidLibForUbp (a Robolectric shadow of Reader's natives): renders plain-text documents as pages of block glyphs, with passwords, text search and a table of contents.
package com.solsavo.csdread;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Document: UTF-8 text. Leading lines "@password=..." (a document password) and "@jetpack=..."
 * (a phone-number password) are settings; a line holding only a form feed ends a page; lines
 * starting with '#' are headings, listed in the table of contents (level = number of '#').
 * Page at 100%: 600 x 800 px at 72 dpi, 40 px margins, 20 px lines of up to 52 characters of
 * 10 px, each non-blank character drawn as a dark block. A document with a password shows
 * nothing (sizes 0, no pages, no search) until the password has been checked.
 */
@Implements(Reader.class)
public class ShadowReader {
	static final int PAGE_W = 600, PAGE_H = 800, MARGIN = 40, LINE_H = 20, CHAR_W = 10, COLUMNS = 52;
	private static final int WHITE = 0xFFFFFFFF, INK = 0xFF202020;

	private static final Map<Integer, Doc> docs = new ConcurrentHashMap<Integer, Doc>();
	private static final AtomicInteger nextId = new AtomicInteger(1);

	private static class Heading {
		String text;
		int page, level;
	}

	private static class Doc {
		final List<List<String>> pages = new ArrayList<List<String>>();
		final List<Heading> toc = new ArrayList<Heading>();
		String password, jetpack;
		boolean unlocked;
		volatile boolean rendering, interrupt, interrupted;
		String query;
		int findPage = -1, findLine, findCol;
	}

	private static Doc doc(int id) {
		Doc d = docs.get(id);
		return d != null && d.unlocked ? d : null;
	}

	private static boolean hasPage(Doc d, int page) {
		return d != null && page >= 0 && page < d.pages.size();
	}

	@Implementation
	protected static int JNIopen(int[] idx_maxPage, String fname, long cp) {
		List<String> lines;
		try {
			lines = Files.readAllLines(new File(fname).toPath(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return -3;
		}
		Doc d = new Doc();
		List<String> page = new ArrayList<String>();
		boolean header = true;
		for (String line : lines) {
			if (header && line.startsWith("@password=")) {
				d.password = line.substring(10);
				continue;
			}
			if (header && line.startsWith("@jetpack=")) {
				d.jetpack = line.substring(9);
				continue;
			}
			header = false;
			if (line.equals("\f")) {
				d.pages.add(page);
				page = new ArrayList<String>();
				continue;
			}
			if (line.startsWith("#")) {
				Heading h = new Heading();
				while (h.level < line.length() && line.charAt(h.level) == '#')
					h.level++;
				h.text = line.substring(h.level).trim();
				h.page = d.pages.size();
				d.toc.add(h);
				line = h.text;
			}
			do {
				page.add(line.substring(0, Math.min(COLUMNS, line.length())));
				line = line.length() > COLUMNS ? line.substring(COLUMNS) : null;
			} while (line != null);
		}
		if (!page.isEmpty() || d.pages.isEmpty())
			d.pages.add(page);
		d.unlocked = d.password == null && d.jetpack == null;
		int id = nextId.getAndIncrement();
		docs.put(id, d);
		idx_maxPage[0] = d.pages.size();
		return id;
	}

	@Implementation
	protected static int JNIclose(int viewer_id) {
		return docs.remove(viewer_id) != null ? 1 : 0;
	}

	@Implementation
	protected static int JNIhasPassword(int viewer_id) {
		Doc d = docs.get(viewer_id);
		return d != null && d.password != null ? 1 : 0;
	}

	@Implementation
	protected static int JNIcheckPassword(int viewer_id, byte[] password) {
		Doc d = docs.get(viewer_id);
		if (d == null || d.password == null || !d.password.equals(new String(password, StandardCharsets.UTF_8)))
			return 0;
		d.unlocked = true;
		return 1;
	}

	@Implementation
	protected static int JNIhasPassword4JETPACK(int viewer_id) {
		Doc d = docs.get(viewer_id);
		return d != null && d.jetpack != null ? 3 : 0;
	}

	@Implementation
	protected static int JNIcheckPassword4JETPACK(int viewer_id, byte[] password) {
		Doc d = docs.get(viewer_id);
		if (d == null || d.jetpack == null || !d.jetpack.equals(new String(password, StandardCharsets.UTF_8)))
			return 0;
		d.unlocked = true;
		return 1;
	}

	@Implementation
	protected static int JNIgetPageDpi(int viewer_id, int page) {
		return hasPage(doc(viewer_id), page) ? 72 : 0;
	}

	@Implementation
	protected static int JNIgetPageSize(int viewer_id, int page, int zoom_ratio, int[] sx, int[] sy) {
		boolean ok = hasPage(doc(viewer_id), page) && zoom_ratio > 0;
		sx[0] = ok ? PAGE_W * zoom_ratio / 100 : 0;
		sy[0] = ok ? PAGE_H * zoom_ratio / 100 : 0;
		return ok ? 1 : 0;
	}

	/** Renders the window (upx, upy, screen_xsize x screen_ysize) of the page at zoom_ratio percent. */
	@Implementation
	protected static int JNIgetBitmap(int viewer_id, int page, int zoom_ratio, int screen_xsize, int screen_ysize,
			int upx, int upy, int[] bitmap, int[] cx, int[] cy) {
		Doc d = doc(viewer_id);
		if (!hasPage(d, page) || zoom_ratio <= 0)
			return 0;
		int w = Math.max(0, Math.min(screen_xsize, PAGE_W * zoom_ratio / 100 - upx));
		int h = Math.max(0, Math.min(screen_ysize, PAGE_H * zoom_ratio / 100 - upy));
		if (w == 0 || h == 0 || bitmap.length < w * h)
			return 0;
		d.interrupt = false;
		d.interrupted = false;
		d.rendering = true;
		try {
			for (int i = 0; i < w * h; i++)
				bitmap[i] = WHITE;
			List<String> lines = d.pages.get(page);
			for (int l = 0; l < lines.size(); l++) {
				if (d.interrupt) {
					d.interrupted = true;
					return 0;
				}
				String line = lines.get(l);
				for (int c = 0; c < line.length(); c++) {
					if (Character.isWhitespace(line.charAt(c)))
						continue;
					int x0 = (MARGIN + c * CHAR_W + 1) * zoom_ratio / 100 - upx;
					int y0 = (MARGIN + l * LINE_H + 4) * zoom_ratio / 100 - upy;
					int x1 = (MARGIN + (c + 1) * CHAR_W - 1) * zoom_ratio / 100 - upx;
					int y1 = (MARGIN + (l + 1) * LINE_H - 4) * zoom_ratio / 100 - upy;
					for (int y = Math.max(0, y0); y < Math.min(h, y1); y++)
						for (int x = Math.max(0, x0); x < Math.min(w, x1); x++)
							bitmap[y * w + x] = INK;
				}
			}
		} finally {
			d.rendering = false;
		}
		cx[0] = w;
		cy[0] = h;
		return 1;
	}

	/** Stops a render in progress on this document; with none running it has no effect. */
	@Implementation
	protected static int JNIsetInterrupt4Hbitmap(int viewer_id, int f_interrupt) {
		Doc d = docs.get(viewer_id);
		if (d == null)
			return 0;
		d.interrupt = f_interrupt != 0 && d.rendering;
		return 1;
	}

	/** 1 when the last render was stopped by an interrupt. */
	@Implementation
	protected static int JNIgetInterrupt4Hbitmap(int viewer_id) {
		Doc d = docs.get(viewer_id);
		return d != null && d.interrupted ? 1 : 0;
	}

	@Implementation
	protected static int JNIgetTocCount(int viewer_id) {
		Doc d = doc(viewer_id);
		return d == null ? 0 : d.toc.size();
	}

	@Implementation
	protected static int JNIgetTocInfoIndex(int viewer_id, int tocinfo_idx, char[] str, int[] page_index, int[] level) {
		Doc d = doc(viewer_id);
		if (d == null || tocinfo_idx < 0 || tocinfo_idx >= d.toc.size())
			return 0;
		Heading h = d.toc.get(tocinfo_idx);
		h.text.getChars(0, Math.min(h.text.length(), str.length), str, 0);
		page_index[0] = h.page;
		level[0] = h.level;
		return 1;
	}

	@Implementation
	protected static int JNIgetHyperTextNum(int viewer_id) {
		// plain-text documents carry no links
		return 0;
	}

	@Implementation
	protected static int JNIsetHyperTextColor(int viewer_id, int idx, byte option, byte r, byte g, byte b) {
		return 0;
	}

	/* search: matches within a page line, box in page pixels at the given reduction (percent) */

	private static String text(char[] query) {
		String q = new String(query);
		int end = q.indexOf('\0');
		return end >= 0 ? q.substring(0, end) : q;
	}

	private static int found(Doc d, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom) {
		page[0] = d.findPage;
		left[0] = (MARGIN + d.findCol * CHAR_W) * reduction / 100;
		top[0] = (MARGIN + d.findLine * LINE_H) * reduction / 100;
		right[0] = (MARGIN + (d.findCol + d.query.length()) * CHAR_W) * reduction / 100;
		bottom[0] = (MARGIN + (d.findLine + 1) * LINE_H) * reduction / 100;
		return 1;
	}

	/** Next (step 1) or previous (step -1) match after the current one, within pages [from, to). */
	private static int seek(Doc d, int from, int to, int step, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom) {
		String q = d.query.toLowerCase();
		int p = d.findPage, l = d.findLine, c = d.findCol + step;
		if (p < 0) {
			p = step > 0 ? from : to - 1;
			l = step > 0 ? 0 : Integer.MAX_VALUE;
			c = step > 0 ? 0 : Integer.MAX_VALUE;
		}
		for (; p >= from && p < to && p < d.pages.size(); p += step) {
			List<String> lines = d.pages.get(p);
			for (l = Math.min(l, lines.size() - 1); l >= 0 && l < lines.size(); l += step) {
				String line = lines.get(l).toLowerCase();
				int i = step > 0 ? line.indexOf(q, Math.max(0, c)) : line.lastIndexOf(q, Math.min(c, line.length()));
				if (i >= 0 && !q.isEmpty()) {
					d.findPage = p;
					d.findLine = l;
					d.findCol = i;
					return found(d, reduction, page, left, top, right, bottom);
				}
				c = step > 0 ? 0 : Integer.MAX_VALUE;
			}
			l = step > 0 ? 0 : Integer.MAX_VALUE;
		}
		return 0;
	}

	@Implementation
	protected static int JNIfindFirst(int viewer_id, char[] query, int reduction, int startPage, int endPage, int direction,
			int accuracy, int[] page, int[] left, int[] top, int[] right, int[] bottom) {
		Doc d = doc(viewer_id);
		if (d == null)
			return 0;
		d.query = text(query);
		d.findPage = -1;
		return seek(d, Math.max(0, startPage), Math.min(endPage + 1, d.pages.size()), direction == 0 ? 1 : -1, reduction,
				page, left, top, right, bottom);
	}

	@Implementation
	protected static int JNIfindNext(int viewer_id, char[] query, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom) {
		Doc d = doc(viewer_id);
		if (d == null || d.findPage < 0 || !text(query).equalsIgnoreCase(d.query))
			return 0;
		return seek(d, 0, d.pages.size(), 1, reduction, page, left, top, right, bottom);
	}

	@Implementation
	protected static int JNIfindPrev(int viewer_id, char[] query, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom) {
		Doc d = doc(viewer_id);
		if (d == null || d.findPage < 0 || !text(query).equalsIgnoreCase(d.query))
			return 0;
		return seek(d, 0, d.pages.size(), -1, reduction, page, left, top, right, bottom);
	}

	/** The current match again, measured at reduction. */
	@Implementation
	protected static int JNIfindAgain(int viewer_id, char[] query, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom) {
		Doc d = doc(viewer_id);
		if (d == null || d.findPage < 0 || !text(query).equalsIgnoreCase(d.query))
			return 0;
		return found(d, reduction, page, left, top, right, bottom);
	}
}
