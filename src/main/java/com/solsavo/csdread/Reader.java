/*
 * Wraps a native document-reading library, loaded once when the class is initialized, in static
 * methods that each forward to a private native call. A document is opened with one of the open
 * methods and later calls refer to it by an integer viewer id until close releases it; open4meta
 * and close4meta form a second, separately guarded pair. Native results are passed back through
 * one-element arrays or caller-supplied buffers. Many wrappers copy those values into small holder
 * objects such as cBitmap, cHyperText or cFindText, and return null when the native result reports
 * failure. Two static flags make the open methods return -100 instead of starting a second open
 * while one is still in progress.
 */
package com.solsavo.csdread;

import java.util.Arrays;

public class Reader {
	static {
        // Any failure to load the library is rethrown, so class initialization fails.
        // UnsatisfiedLinkError passes through unchanged, a SecurityException or
        // NullPointerException reaches the caller wrapped in ExceptionInInitializerError, and from
        // then on every use of Reader fails with NoClassDefFoundError.
        try {
            System.loadLibrary("AndroidLibForUbp");
        } catch (SecurityException e) {
            throw e;
        } catch (UnsatisfiedLinkError e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        }
  }
	
	/**
	 * Set to 1 while either open overload is inside its native call; both overloads check it first
	 * and return -100 when it is nonzero, so the two overloads also exclude each other.
	 */
	private static int gCheckRun = 0;
	/**
	 * Guard for open4meta only, kept apart from gCheckRun so that a metadata open is not blocked
	 * by a running open and the reverse.
	 */
	private static int gCheckRun4meta = 0;
	
	/**
	 * Returns -100 without touching native code when an open is already running, otherwise the
	 * result of JNIopen. idx_maxPage is handed to the native side as is to be filled there, and 0
	 * is passed as the native long argument.
	 */
	public static int open(int[] idx_maxPage, String filename, iProgress interr_routine) throws Exception{
		if (gCheckRun != 0) {
			return -100;
		}
		gCheckRun = 1;
		System.gc();
		int res = -1;
		try {
			res = JNIopen(idx_maxPage,filename,0);
		} catch(Exception e) {
			throw e;
		} finally {
			// Clearing the flag in finally matters: if JNIopen threw and the flag stayed 1, every
			// later open call would return -100 forever.
			gCheckRun=0;
		}
		return res;
	}


	/**
	 * Same guard and flow as the three-argument open, but it goes through JNIopenStream and passes
	 * fileSize and drmCheckSize straight to it, with 0 again as the long argument.
	 */
	public static int open(int[] idx_maxPage, String filename, iProgress interr_routine, int fileSize, int drmCheckSize) throws Exception{
		if (gCheckRun != 0) {
			return -100;
		}
		gCheckRun = 1;
		System.gc();
		int res = -1;
		try {
			res = JNIopenStream(idx_maxPage,filename, 0,fileSize,drmCheckSize);
		} catch(Exception e) {
			throw e;
		} finally {
			gCheckRun=0;
		}
		
		return res;
	}

	/**
	 * The result comes straight from JNIclose; a garbage collection is only requested after the
	 * native close has returned.
	 */
	public static int close(int viewer_id) throws Exception{
		int res = JNIclose(viewer_id);
		System.gc();
		return res;
	}
	/**
	 * Returns null, not an empty array, when JNIgetHyperTextNum reports zero or fewer links, so
	 * callers must check for null. Otherwise one entry per index from 0 to max-1 is built. The
	 * same one-element arrays and the same 100-char URL buffer are reused for every index, which
	 * is why the buffer is refilled with NULs before each native call.
	 */
	public static cHyperText[] getHyperTexts(int viewer_id){
		cHyperText[] hText = null;
		
		System.gc();
		int[] src_page = new int[1];
		
		int[] upx = new int[1];
		int[] upy= new int[1];
		int[] dnx=new int[1];
		int[] dny=new int[1];
		int[] trg_page=new int[1];
		
		char[] url=new char[100];
		
		
		
		
		int max = JNIgetHyperTextNum(viewer_id);
		if(max > 0){
			hText =new cHyperText[max];
			for(int i=0;i<max;i++){
				hText[i] =new cHyperText();
				Arrays.fill(url, '\0');
				JNIgetHyperText(viewer_id, i, src_page, upx, upy, dnx, dny, trg_page,url);
				hText[i].src_page =src_page[0];
				hText[i].upx =upx[0];
				hText[i].upy =upy[0];
				hText[i].dnx =dnx[0];
				hText[i].dny =dny[0];
				hText[i].trg_page =trg_page[0];
				// The buffer is cleared before each call and URL ends at the first NUL.
				int len = 0;
				while (len < url.length && url[len] != '\0') len++;
				// For example, a buffer holding "ab" followed by NULs gives len 2 and the URL
				// "ab". A buffer of 100 non-NUL chars gives the full 100-char string, because the
				// loop stops at url.length.
				hText[i].URL =new String(url, 0, len);
			}
		}
		
		
		return hText;
		
	}
	
	/**
	 * hText must not be null, since hText.length is read right away. Each entry's URL and each
	 * slot are cleared, so the caller's array is left holding only nulls.
	 */
	public static void freeHyperText(cHyperText[] hText){
		for(int i=0;i < hText.length;i++){
			hText[i].URL =null;
			hText[i] =null;
		}
		hText=null;
		System.gc();
	}
	
	public static void setFontFast(int viewer_id,byte f_enable){
		JNIsetFontFast(viewer_id,f_enable);
	}

	/**
	 * Pixels go into pre.data when the caller passes a previous bitmap, otherwise into a new array
	 * of screen_xsize*screen_ysize ints. For example, 800x600 allocates 480000 ints. A reused
	 * pre.data is passed to native code without any size check, and the returned cBitmap shares
	 * that same array with pre.
	 */
	public static cBitmap getBitmap(int viewer_id, int page, int zoom_ratio, int screen_xsize, int screen_ysize, int upx, int upy, cBitmap pre){
		System.gc();
		int[] cx = new int[1];
		int[] cy= new int[1];
		cBitmap hBitmap = null;

		int[] data = null;
		if(pre!=null && pre.data!=null){
			data = pre.data;
		}else{
			data =new int[screen_xsize*screen_ysize];
		}
		int res = JNIgetBitmap(viewer_id,page,zoom_ratio,screen_xsize,screen_ysize,upx,upy,data,cx,cy);
		// Any nonzero result, negative ones included, counts as success here, unlike the lookups
		// further down that need a positive result. cx and cy hold the rendered size, which is
		// stored both as bi and as img width and height.
		if(res != 0){
			hBitmap = new cBitmap();
			hBitmap.data = data;
			hBitmap.biHeight = cy[0];
			hBitmap.biWidth = cx[0];
			hBitmap.imgHeight = cy[0];
			hBitmap.imgWidth = cx[0];
		}else{
			data=null;
		}
		cx=null;
		cy=null;

		return hBitmap;
	}

	/**
	 * Same buffer reuse, success test and result shape as getBitmap; only the native call differs.
	 */
	public static cBitmap getBitmapBuf(int viewer_id, int page, int zoom_ratio, int screen_xsize, int screen_ysize, int upx, int upy, cBitmap pre){
		System.gc();
		int[] cx = new int[1];
		int[] cy= new int[1];
		cBitmap hBitmap = null;

		int[] data = null;
		if(pre!=null && pre.data!=null){
			data = pre.data;
		}else{
			data =new int[screen_xsize*screen_ysize];
		}
		int res = JNIgetBitmapBuf(viewer_id,page,zoom_ratio,screen_xsize,screen_ysize,upx,upy,data,cx,cy);
		if(res != 0){
			hBitmap = new cBitmap();
			hBitmap.data = data;
			hBitmap.biHeight = cy[0];
			hBitmap.biWidth = cx[0];
			hBitmap.imgHeight = cy[0];
			hBitmap.imgWidth = cx[0];
		}else{
			data=null;
		}
		cx=null;
		cy=null;

		return hBitmap;
	}

	/**
	 * Same buffer reuse, success test and result shape as getBitmap, rendered through
	 * JNIgetBitmapText.
	 */
	public static cBitmap getBitmapText(int viewer_id, int page, int zoom_ratio, int screen_xsize, int screen_ysize, int upx, int upy, cBitmap pre){
		System.gc();
		int[] cx = new int[1];
		int[] cy= new int[1];
		cBitmap hBitmap = null;

		int[] data = null;
		if(pre!=null && pre.data!=null){
			data = pre.data;
		}else{
			data =new int[screen_xsize*screen_ysize];
		}
		int res = JNIgetBitmapText(viewer_id,page,zoom_ratio,screen_xsize,screen_ysize,upx,upy,data,cx,cy);
		if(res != 0){
			hBitmap = new cBitmap();
			hBitmap.data = data;
			hBitmap.biHeight = cy[0];
			hBitmap.biWidth = cx[0];
			hBitmap.imgHeight = cy[0];
			hBitmap.imgWidth = cx[0];
		}else{
			data=null;
		}
		cx=null;
		cy=null;

		return hBitmap;
	}

	/**
	 * Same as getBitmap except that qti_status is passed through to the native renderer; the pixel
	 * buffer is chosen and the result built in the same way.
	 */
	public static cBitmap getBitmapQTI(int viewer_id, int page, int zoom_ratio, int screen_xsize, int screen_ysize, int upx, int upy, int qti_status, cBitmap pre){
		System.gc();
		int[] cx = new int[1];
		int[] cy= new int[1];
		cBitmap hBitmap = null;

		int[] data = null;
		if(pre!=null && pre.data!=null){
			data = pre.data;
		}else{
			data =new int[screen_xsize*screen_ysize];
		}
		int res = JNIgetBitmapQTI(viewer_id,page,zoom_ratio,screen_xsize,screen_ysize,upx,upy,qti_status,data,cx,cy);
		if(res != 0){
			hBitmap = new cBitmap();
			hBitmap.data = data;
			hBitmap.biHeight = cy[0];
			hBitmap.biWidth = cx[0];
			hBitmap.imgHeight = cy[0];
			hBitmap.imgWidth = cx[0];
		}else{
			data=null;
		}
		cx=null;
		cy=null;

		return hBitmap;
	}

	/**
	 * Accepts null. Only this cBitmap loses its pixel array; another cBitmap built on the same
	 * array through the pre parameter still holds it.
	 */
	public static void freeBitmap(cBitmap bitmap){
		if(bitmap!=null){
			bitmap.data=null;
			System.gc();
		}
	}

	/**
	 * cx and cy must be arrays with at least one element; the native side writes the page size
	 * into their first slots.
	 */
	public static int getPageSize(int viewer_id, int page, int zoom_ratio,int[] cx,int[] cy){
		return JNIgetPageSize(viewer_id, page, zoom_ratio,cx,cy);
	}

	public static int getPageSizeQTI(int viewer_id, int page, int zoom_ratio, int qti_status, int[] cx, int[] cy){
		return JNIgetPageSizeQTI(viewer_id, page, zoom_ratio, qti_status, cx, cy);
	}

	public static void SetCurrentState(int viewer_id, byte zoomed){
		JNIsetCurrentState(viewer_id,zoomed);
	}

	public static void setRotate(int viewer_id, int rotate){
		JNIsetRotate(viewer_id,rotate);
	}

	public static int getRotate(int viewer_id){
		return JNIgetRotate(viewer_id);
	}

	public static int hasPassword(int viewer_id){
		return JNIhasPassword(viewer_id);
	}

	/**
	 * The password bytes go to native code unchanged, so the caller decides the character
	 * encoding.
	 */
	public static int checkPassword(int viewer_id, byte[] password){
		return JNIcheckPassword(viewer_id,password);
	}

	public static int getMetaCount(int viewer_id){
		return JNIgetMetaCount(viewer_id);
	}

	/**
	 * No buffer is allocated here. The caller supplies metainfo_key, and metainfo_value in
	 * getMetaValue, for the native side to fill, with metainfo_idx chosen among the getMetaCount
	 * entries.
	 */
	public static int getMetaKey(int viewer_id, int metainfo_idx, byte[] metainfo_key){
		return JNIgetMetaKey(viewer_id, metainfo_idx, metainfo_key);
	}

	public static int getMetaValueLength(int viewer_id, int metainfo_idx){
		return JNIgetMetaValueLength(viewer_id, metainfo_idx);
	}

	public static int getMetaValue(int viewer_id, int metainfo_idx, byte[] metainfo_value){
		return JNIgetMetaValue(viewer_id, metainfo_idx, metainfo_value);
	}

	public static int setHyperTextColor(int viewer_id, int idx, byte option, byte r, byte g, byte b){
		return JNIsetHyperTextColor(viewer_id,idx,option,r,g,b);
	}

	public static int getMediaCount(int viewer_id){
		return JNIgetMediaCount(viewer_id);
	}

	/**
	 * Takes two native calls: JNIgetMediaInfo reports the sizes and type fields, then a byte array
	 * of exactly media_length[0] bytes is allocated and filled by JNIgetMediaData. A result of
	 * zero or less from either call returns null.
	 */
	public static cMediaInfo getMediaInfo(int viewer_id, int mediainfo_idx){
		int[] embed_type = new int[1];
		int[] media_type = new int[1];
		int[] media_length = new int[1];
		byte[] media_fname = new byte[256];
		cMediaInfo mediaInfo=new cMediaInfo();
		int res = JNIgetMediaInfo(viewer_id,mediainfo_idx,embed_type,media_type,media_length,media_fname);
		if(res <= 0){
			media_length=null;
			media_fname=null;
			mediaInfo=null;
			return null;
		}
		mediaInfo.media_fname=new String(media_fname);
		// A negative reported length would throw NegativeArraySizeException here before
		// JNIgetMediaData is reached.
		mediaInfo.media_data=new byte[media_length[0]];
		res = JNIgetMediaData(viewer_id, mediainfo_idx, mediaInfo.media_data);
		if(res <= 0){
			media_length=null;
			media_fname=null;
			mediaInfo.media_fname=null;
			mediaInfo.media_data=null;
			mediaInfo=null;
			return null;
		}
		mediaInfo.embed_type = embed_type[0];
		mediaInfo.media_type = media_type[0];
		mediaInfo.media_length = media_length[0];

		media_length=null;
		media_fname=null;
		return mediaInfo;
	}

	public static int getMediaLinkCount(int viewer_id){
		return JNIgetMediaLinkCount(viewer_id);
	}

	/**
	 * Returns null when JNIgetMediaLinkInfo returns zero or less. Otherwise every out value is
	 * copied, with the native cx and cy becoming width and height.
	 */
	public static cMediaLink getMediaLinkInfo(int viewer_id, int medialink_idx){
		int[] link_type = new int[1];
		int[] play_type = new int[1];
		int[] page_index = new int[1];
		int[] wait_time = new int[1];
		int[] upx = new int[1];
		int[] upy = new int[1];
		int[] cx = new int[1];
		int[] cy = new int[1];
		int[] media_index = new int[1];
		cMediaLink mediaLink=new cMediaLink();
		int res = JNIgetMediaLinkInfo(viewer_id,medialink_idx,link_type,play_type,page_index,wait_time,upx,upy,cx,cy,media_index);
		if(res <= 0){
			page_index=null;
			upy=null;
			media_index=null;
			mediaLink=null;
			return null;
		}
		mediaLink.link_type=link_type[0];
		mediaLink.play_type=play_type[0];
		mediaLink.page_index=page_index[0];
		mediaLink.wait_time=wait_time[0];
		mediaLink.upx=upx[0];
		mediaLink.upy=upy[0];
		mediaLink.width=cx[0];
		mediaLink.height=cy[0];
		mediaLink.media_index=media_index[0];

		page_index=null;
		upy=null;
		media_index=null;
		return mediaLink;
	}

	public static int getTocCount(int viewer_id){
		return JNIgetTocCount(viewer_id);
	}

	/**
	 * Returns null when the native result is zero or less. The String is built from the whole
	 * 256-char buffer, so trailing NULs after the title remain part of it.
	 */
	public static cTocInfo getTocInfoIndex(int viewer_id, int tocinfo_idx){
		int[] page_index = new int[1];
		int[] level = new int[1];
		char[] str = new char[256];
		cTocInfo tocInfo=new cTocInfo();
		int res = JNIgetTocInfoIndex(viewer_id,tocinfo_idx,str,page_index,level);
		if(res <= 0){
			page_index=null;
			str=null;
			tocInfo=null;
			return null;
		}
		tocInfo.str=new String(str);
		tocInfo.page_index=page_index[0];
		tocInfo.level=level[0];

		page_index=null;
		str=null;
		return tocInfo;
	}

	/**
	 * Returns null when the native result is zero or less, otherwise all 256 bytes decoded with
	 * the platform default charset.
	 */
	public static String getSrcFilename(int viewer_id){
		byte[] str = new byte[256];
		int res = JNIgetSrcFilename(viewer_id, str);
		if(res <= 0){
			str=null;
			return null;
		}
		String filename=null;
		filename=new String(str);
		str=null;
		return filename;
	}
	public static int getQTICount(int viewer_id){
		return JNIgetQTICount(viewer_id);
	}

	public static int getQTITime(int viewer_id){
		return JNIgetQTITime(viewer_id);
	}

	/**
	 * The native side returns up to 15 choice rectangles as one flat int array of 4 values per
	 * choice, in the order upx, upy, dnx, dny.
	 */
	public static cQTIInfo getQTIInfo(int viewer_id, int qti_idx){
		final int CSDREADER_QTI_MAXCHOICE=15;
		int[] choice_rect = new int[4*CSDREADER_QTI_MAXCHOICE];
		int[] correct_choice = new int[1];
		byte[] type = new byte[1];
		byte[] choice_count = new byte[1];
		byte[] no_guide = new byte[1];
		cQTIInfo qtiInfo=new cQTIInfo();
		int res = JNIgetQTIInfo(viewer_id, qti_idx, choice_rect, correct_choice, type, choice_count, no_guide);
		if(res <= 0){
			choice_rect=null;
			correct_choice=null;
			type=null;
			choice_count=null;
			no_guide=null;
			qtiInfo=null;
			return null;
		}
		// All 15 slots are filled whatever choice_count says, so qtiInfo.choice_rect must have at
		// least 15 elements. Choice 2, for example, reads choice_rect[8] through choice_rect[11].
		for(int i=0;i<CSDREADER_QTI_MAXCHOICE;i++){
			qtiInfo.choice_rect[i] = new cCsdRect();
			qtiInfo.choice_rect[i].upx=choice_rect[4*i+0];
			qtiInfo.choice_rect[i].upy=choice_rect[4*i+1];
			qtiInfo.choice_rect[i].dnx=choice_rect[4*i+2];
			qtiInfo.choice_rect[i].dny=choice_rect[4*i+3];
		}
		qtiInfo.correct_choice=correct_choice[0];
		qtiInfo.type=type[0];
		qtiInfo.choice_count=choice_count[0];
		qtiInfo.no_guide=no_guide[0];

		correct_choice=null;
		no_guide=null;
		return qtiInfo;
	}

	/**
	 * url_dst_len and url_rel_len are one-element out arrays filled by native code; getQTIUrl
	 * takes caller-allocated byte buffers for the two URLs.
	 */
	public static int getQTIUrlLen(int viewer_id, int[] url_dst_len, int[] url_rel_len) {
		return JNIgetQTIUrlLen(viewer_id,url_dst_len,url_rel_len);
	}

	public static int getQTIUrl(int viewer_id, byte[] url_dst, byte[] url_rel) {
		return JNIgetQTIUrl(viewer_id,url_dst,url_rel);
	}

	/**
	 * The flag is forwarded unchanged to the native renderer state for this viewer id;
	 * getInterrupt4Bitmap reads it back.
	 */
	public static int setInterrupt4Bitmap(final int viewer_id, final int f_interrupt) {
		return JNIsetInterrupt4Hbitmap(viewer_id,f_interrupt);
	}

	public static int getInterrupt4Bitmap(final int viewer_id) {
		return JNIgetInterrupt4Hbitmap(viewer_id);
	}

	public static int setFindPage(int viewer_id, int endPage){
		return JNIsetFindPage(viewer_id,endPage);
	}

	/**
	 * Starts a search over startPage to endPage with the given direction and accuracy. A positive
	 * result yields the match page and its left, top, right and bottom box; zero or less returns
	 * null.
	 */
	public static cFindText findFirst(int viewer_id, char[] query, int reduction, int startPage, int endPage, int direction, int accuracy){
		int[] page = new int[1];
		int[] left = new int[1];
		int[] top = new int[1];
		int[] right = new int[1];
		int[] bottom = new int[1];
		cFindText findText = new cFindText();

		int res = JNIfindFirst(viewer_id, query, reduction, startPage, endPage, direction, accuracy, page, left, top, right, bottom);
		if(res <= 0){
			findText = null;
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}else{
			findText.page = page[0];
			findText.left = left[0];
			findText.top = top[0];
			findText.right = right[0];
			findText.bottom = bottom[0];
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}
		return findText;
	}

	/**
	 * Continues a search without page-range arguments and returns the same cFindText shape as
	 * findFirst, or null when the native result is zero or less.
	 */
	public static cFindText findNext(int viewer_id, char[] query, int reduction){
		int[] page = new int[1];
		int[] left = new int[1];
		int[] top = new int[1];
		int[] right = new int[1];
		int[] bottom = new int[1];
		cFindText findText = new cFindText();
		int res = JNIfindNext(viewer_id, query, reduction, page, left, top, right, bottom);
		if(res <= 0){
			findText = null;
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}else{
			findText.page = page[0];
			findText.left = left[0];
			findText.top = top[0];
			findText.right = right[0];
			findText.bottom = bottom[0];
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}
		return findText;
	}

	/**
	 * Mirror of findNext through JNIfindPrev; same null rule and result layout.
	 */
	public static cFindText findPrev(int viewer_id, char[] query, int reduction){
		int[] page = new int[1];
		int[] left = new int[1];
		int[] top = new int[1];
		int[] right = new int[1];
		int[] bottom = new int[1];
		cFindText findText = new cFindText();
		int res = JNIfindPrev(viewer_id, query, reduction, page, left, top, right, bottom);
		if(res <= 0){
			findText = null;
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}else{
			findText.page = page[0];
			findText.left = left[0];
			findText.top = top[0];
			findText.right = right[0];
			findText.bottom = bottom[0];
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}
		return findText;
	}

	/**
	 * Same shape and null rule as findNext, through JNIfindAgain.
	 */
	public static cFindText findAgain(int viewer_id, char[] query, int reduction){
		int[] page = new int[1];
		int[] left = new int[1];
		int[] top = new int[1];
		int[] right = new int[1];
		int[] bottom = new int[1];
		cFindText findText = new cFindText();
		int res = JNIfindAgain(viewer_id, query, reduction, page, left, top, right, bottom);
		if(res <= 0){
			findText = null;
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}else{
			findText.page = page[0];
			findText.left = left[0];
			findText.top = top[0];
			findText.right = right[0];
			findText.bottom = bottom[0];
			page = null;
			left = null;
			top = null;
			right = null;
			bottom = null;
		}
		return findText;
    }

    /**
     * Takes two native calls: the first returns the JPEG size in bytes or an error code, the
     * second fills an array of that size. Each result is mapped the same way: 0 gives
     * LibCsdNormalException, -1 LibCsdMemoryException, -3 LibCsdFileException, -9
     * LibCsdDataException, any other negative LibCsdUnknownException. For example, a size call
     * returning -3 throws LibCsdFileException and the data call never runs.
     */
    public static byte[] getBitmapJPG(int viewer_id, int page)
    	throws LibCsdNormalException, LibCsdMemoryException, LibCsdFileException, LibCsdDataException, LibCsdUnknownException, Exception, Throwable {
        int ret = 0;
        byte[] jpgdata = null;
        ret = JNIgetBitmapJPGSize(viewer_id, page);
        if (ret==0)
            throw new LibCsdNormalException("getBitmapJPG() : JNIDRMgetBitmapJPGSize() ret="+ret);
        else if (ret==-1)
            throw new LibCsdMemoryException("getBitmapJPG() : JNIDRMgetBitmapJPGSize() ret="+ret);
        else if (ret==-3)
            throw new LibCsdFileException("getBitmapJPG() : JNIDRMgetBitmapJPGSize() ret="+ret);
        else if (ret==-9)
            throw new LibCsdDataException("getBitmapJPG() : JNIDRMgetBitmapJPGSize() ret="+ret);
        else if (ret<0)
            throw new LibCsdUnknownException("getBitmapJPG() : JNIDRMgetBitmapJPGSize() ret="+ret);
        // Only a positive size reaches this point, so the array length is the size reported by the
        // first native call.
        jpgdata = new byte[ret];
        ret = JNIgetBitmapJPG(viewer_id, page, jpgdata);
        if (ret<=0) {
            jpgdata = null;
            jpgdata = null;
        }
        // The second call gets the same error mapping. When it returns a positive value, the array
        // sized by the first call is returned and that value is not used further.
        if (ret==0)
            throw new LibCsdNormalException("getBitmapJPG() : JNIDRMgetBitmapJPG() ret="+ret);
        else if (ret==-1)
            throw new LibCsdMemoryException("getBitmapJPG() : JNIDRMgetBitmapJPG() ret="+ret);
        else if (ret==-3)
            throw new LibCsdFileException("getBitmapJPG() : JNIDRMgetBitmapJPG() ret="+ret);
        else if (ret==-9)
            throw new LibCsdDataException("getBitmapJPG() : JNIDRMgetBitmapJPG() ret="+ret);
        else if (ret<0)
            throw new LibCsdUnknownException("getBitmapJPG() : JNIDRMgetBitmapJPG() ret="+ret);
        return jpgdata;
    }

    public static int getPageDpi(int viewer_id, int page) {
        return JNIgetPageDpi(viewer_id, page);
    }

    public static int hasPassword4JETPACK(int viewer_id){
        return JNIhasPassword4JETPACK(viewer_id);
    }
    public static int checkPassword4JETPACK(int viewer_id, byte[] password){
        return JNIcheckPassword4JETPACK(viewer_id,password);
    }

    /**
     * Same pattern as open, guarded by gCheckRun4meta instead, with 0 passed as the native flags
     * and JNIopen4meta called. The flag is cleared in finally for the same reason.
     */
    public static int open4meta(int[] idx_maxPage, String filename, iProgress interr_routine) throws Exception{
    	if (gCheckRun4meta != 0) {
			return -100;
		}
		gCheckRun4meta = 1;
        System.gc();
        int res = -1;
        try {
            res = JNIopen4meta(idx_maxPage,filename,0);
        }
        catch(Exception e) {
        	throw e;
        }
        finally {
        	gCheckRun4meta=0;
        }
        return res;
    }
    /**
     * Releases a viewer id through JNIclose4meta and requests a garbage collection afterwards.
     */
    public static int close4meta(int viewer_id) throws Exception{
        int res = JNIclose4meta(viewer_id);
        System.gc();
        return res;
    }
    public static int hasPassword4JETPACK4meta(int viewer_id){
        return JNIhasPassword4JETPACK4meta(viewer_id);
    }
    public static int checkPassword4JETPACK4meta(int viewer_id, byte[] password){
        return JNIcheckPassword4JETPACK4meta(viewer_id,password);
    }
    /**
     * This and the five 4meta methods that follow call the same natives as hasPassword,
     * checkPassword and the getMeta methods, so they behave exactly like them for a given viewer
     * id.
     */
    public static int hasPassword4meta(int viewer_id){
		return JNIhasPassword(viewer_id);
	}

	public static int checkPassword4meta(int viewer_id, byte[] password){
		return JNIcheckPassword(viewer_id,password);
	}

	public static int getMetaCount4meta(int viewer_id){
		return JNIgetMetaCount(viewer_id);
	}

	public static int getMetaKey4meta(int viewer_id, int metainfo_idx, byte[] metainfo_key){
		return JNIgetMetaKey(viewer_id, metainfo_idx, metainfo_key);
	}

	public static int getMetaValueLength4meta(int viewer_id, int metainfo_idx){
		return JNIgetMetaValueLength(viewer_id, metainfo_idx);
	}

	public static int getMetaValue4meta(int viewer_id, int metainfo_idx, byte[] metainfo_value){
		return JNIgetMetaValue(viewer_id, metainfo_idx, metainfo_value);
	}

    /**
     * Asks JNIgetThumbnailSize for the size first and returns null if that fails, then allocates
     * cx*cy ints, so 120x160 gives 19200. A second result of zero or less also gives null;
     * otherwise width and height come from cx and cy as they stand after the second call.
     */
    public static cBitmap getThumbnail(int viewer_id){
		System.gc();
		int[] cx = new int[1];
		int[] cy= new int[1];
		cBitmap hBitmap = null;

		int res = JNIgetThumbnailSize(viewer_id,cx,cy);
		if(res <= 0){
			cx=null;
			cy=null;
			return null;
		}
		int[] data = new int[cx[0]*cy[0]];
		res = JNIgetThumbnail(viewer_id,data,cx,cy);
		if(res > 0){
			hBitmap = new cBitmap();
			hBitmap.data = data;
			hBitmap.biHeight = cy[0];
			hBitmap.biWidth = cx[0];
			hBitmap.imgHeight = cy[0];
			hBitmap.imgWidth = cx[0];
		}else{
			data=null;
		}
		cx=null;
		cy=null;

		return hBitmap;
	}
	
    /**
     * start and end must be non-null, since their x and y are read before the native call.
     */
    public static int getRectLineNum(int viewer_id, int page, cCsdPoint start, cCsdPoint end) {
        return JNIgetRectLineNum(viewer_id, page, start.x, start.y, end.x, end.y);
    }
    /**
     * Before the native call, irect is allocated with 4 ints per requested line, so ret_num 3
     * gives 12 ints. rect must hold at least ret_num non-null elements. On a result of zero or
     * less rect is left untouched and that result is returned.
     */
    public static int getRectLine(int viewer_id, int page, cCsdPoint start, cCsdPoint end, int ret_num, cCsdRect[] rect) {
        int res = 0;
        int[] irect = null;
        irect = new int[ret_num*4];
        res = JNIgetRectLine(viewer_id, page, start.x, start.y, end.x, end.y, ret_num, irect);
        if (res<=0) {
            irect = null;
            return res;
        }
        // All ret_num entries are copied whenever the result is positive, with entry i taken from
        // irect[4i] to irect[4i+3].
        for (int i=0; i<ret_num; i++) {
            rect[i].upx = irect[i*4+0];
            rect[i].upy = irect[i*4+1];
            rect[i].dnx = irect[i*4+2];
            rect[i].dny = irect[i*4+3];
        }
        irect = null;
        return res;
    }
    /**
     * The text inside the rectangle is written into the caller's str buffer; the return value
     * comes straight from JNIgetRectText.
     */
    public static int getRectText(int viewer_id, int page, cCsdRect rect, char[] str) {
        return JNIgetRectText(viewer_id,page,rect.upx,rect.upy,rect.dnx,rect.dny,str);
    }
    
    public static int getPageCount(int viewer_id) {
    	return JNIgetPageCount(viewer_id);
    }
    public static int checkImageBlock(int viewer_id) {
    	return JNIcheckImageBlock(viewer_id);
    }
    
    /**
     * value_length is passed alongside value unchanged; no check ties it to value.length here.
     */
    public static int setMetaValue(int viewer_id,byte[] key,byte[] value,int value_length){
    	return JNIsetMetaValue(viewer_id, key, value, value_length);
    }
    
    public static int delMetaValue(int viewer_id,byte[] key){
    	return JNIdelMetaValue(viewer_id, key);
    }
    
    /**
     * Writes the viewer's document, including changes made through setMetaValue, delMetaValue,
     * inputText or inputImageJPG, to filename and returns the native result.
     */
    public static int save(int viewer_id,String filename){
    	return JNIsave(viewer_id, filename);
    }

    
    /**
     * All arguments, including the colour bytes and the msg String, are forwarded unchanged to
     * JNIinputText.
     */
    public static int inputText(int viewer_id,int page,byte  font_r, byte font_g, byte font_b,int font_size,int x,int y,String msg,int w,int ls,int align){
    	return JNIinputText(viewer_id,page,font_r,font_g,font_b,font_size,x,y,msg,w,ls,align);
    }
    
    public static int inputImageJPG(int viewer_id,int page,byte[] jpgdata,int jpglen,int x, int y, int w, int h){
    	return JNIinputImageJPG(viewer_id,page,jpgdata,jpglen,x,y,w,h);
    }
    
    public static int checkPossiblePage(int viewer_id,int size){
    	return JNIcheckPossiblePage(viewer_id, size);
    }
    
    /**
     * Passes 0 as the native flags argument; the result comes straight from JNIopenFilePointer.
     */
    public static int openFilePointer(int viewer_id,String filename){
    	return JNIopenFilePointer(viewer_id, filename,0);
    }

	/**
	 * Each native method is bound by this class's name and by the method's name and signature, so
	 * renaming the package, the class or any of these methods makes its first call fail with
	 * UnsatisfiedLinkError.
	 */
	private static native int JNIgetPageCount(int viewer_id);

	private static native void JNImainMemoryAlloc(byte[] fileData);

	/**
	 * cp is always given 0 by open.
	 */
	private static native int JNIopen(int[] idx_maxPage,String fname, long cp); 

	private static native int JNIclose(int viewer_id);

	private static native int JNIgetHyperTextNum(int viewer_id);

	/**
	 * Fills the one-element arrays and the URL char buffer for one link index; getHyperTexts
	 * clears the buffer before each call.
	 */
	private static native int JNIgetHyperText(int viewer_id,int index,
											   int[] src_page,int[] upx,int[] upy,
											   int[] dnx,int[] dny,int[] trg_page,char[] URL);

	private static native void JNIsetFontFast(int viewer_id,byte f_font_fast);

	private static native void JNIfreeBitmap(int viewer_id,int[] bitmap);

	/**
	 * bitmap must be large enough for the native pixel output; cx and cy receive the rendered
	 * width and height.
	 */
	private static native int JNIgetBitmap(int viewer_id,int page,int zoom_ratio,
			 									int screen_xsize,int screen_ysize,int upx,int upy,
			 									int[] bitmap,int[] cx,int[] cy);
	
	private static native int JNIgetBitmapBuf(int viewer_id,int page,int zoom_ratio,
			 int screen_xsize,int screen_ysize,int upx,int upy,
			 int[] bitmap,int[] cx,int[] cy);
	
	private static native int JNIgetBitmapText(int viewer_id,int page,int zoom_ratio,
			 int screen_xsize,int screen_ysize,int upx,int upy,
			 int[] bitmap,int[] cx,int[] cy);
	
	private static native int JNIgetBitmapQTI(int viewer_id,int page,int zoom_ratio,
			 int screen_xsize,int screen_ysize,int upx,int upy,int qti_status,
			 int[] bitmap,int[] cx,int[] cy);

	private static native void JNIsetCurrentState(int viewer_id,byte currentZoom);

	private static native int JNIgetPageSize(int viewer_id,int page,int zoom_ratio,
													   int[] sx,int[] sy);

	private static native int JNIgetPageSizeQTI(int viewer_id,int page,int zoom_ratio,int qti_status,
			  											   int[] sx,int[] sy);

	private static native void JNIsetRotate(int viewer_id,int rotate);

	private static native int JNIgetRotate(int viewer_id);

	private static native int JNIhasPassword(int viewer_id);

	private static native int JNIcheckPassword(int viewer_id,byte[] password);

    private static native int JNIgetMetaCount(int viewer_id);
    private static native int JNIgetMetaKey(int viewer_id, int idx, byte[] key);
    private static native int JNIgetMetaValueLength(int viewer_id,int idx);
    private static native int JNIgetMetaValue(int viewer_id, int idx, byte[] value);

	private static native int JNIsetHyperTextColor(int viewer_id, int idx, byte option, byte r, byte g, byte b);

	private static native int JNIgetMediaCount(int viewer_id);
	private static native int JNIgetMediaInfo(int viewer_id,int mediainfo_idx, int[] embed_type, int[] media_type, int[] media_length, byte[] media_fname);
	private static native int JNIgetMediaData(int viewer_id,int mediainfo_idx, byte[] media_data);
	
	private static native int JNIgetMediaLinkCount(int viewer_id);
	private static native int JNIgetMediaLinkInfo(int viewer_id,
			 int medialink_idx,int[] link_type,int[] play_type,int[] page_index,
			 int[] wait_time,int[] upx,int[] upy,int[] cx,int[] cy,int[] media_index);
	
	private static native int JNIgetTocCount(int viewer_id);
	private static native int JNIgetTocInfoIndex(int viewer_id,int tocinfo_idx,char[] str,int[] page_index,int[] level);
	
	private static native int JNIgetSrcFilename(int viewer_id,byte[] str);
	
	private static native int JNIgetQTICount(int viewer_id);
	private static native int JNIgetQTITime(int viewer_id);
	private static native int JNIgetQTIInfo(int viewer_id,int qti_idx,int[] choice_rect,int[] correct_choice,byte[] type,byte[] choice_count,byte[] no_guide);
	private static native int JNIgetQTIUrlLen(int viewer_id,int[] url_dst_len,int[] url_rel_len);
	private static native int JNIgetQTIUrl(int viewer_id,byte[] url_dst,byte[] url_rel);

	private static native int JNIsetInterrupt4Hbitmap(int viewer_id,int f_interrupt);
	private static native int JNIgetInterrupt4Hbitmap(int viewer_id);

	private static native int JNIsetFindPage(int viewer_id,int endPage);

	private static native int JNIfindFirst(int viewer_id,char[] query, int reduction, int startPage, int endPage, int direction, int accuracy, int[] page, int[] left, int[] top, int[] right, int[] bottom);
	private static native int JNIfindNext(int viewer_id,char[] query, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom);
	private static native int JNIfindPrev(int viewer_id,char[] query, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom);
	private static native int JNIfindAgain(int viewer_id,char[] query, int reduction, int[] page, int[] left, int[] top, int[] right, int[] bottom);

	/**
	 * Returns the JPEG byte count, or 0 or a negative code that getBitmapJPG turns into an
	 * exception.
	 */
	private static native int      JNIgetBitmapJPGSize(int viewer_id, int page);
    private static native int      JNIgetBitmapJPG(int viewer_id, int page, byte[] bitmap);

    private static native int JNIgetPageDpi(int viewer_id, int page);

	private static native int JNIopen4meta(int[] maxPage,String fileName, long flags);

    private static native int JNIclose4meta(int viewer_id);

    private static native int JNIhasPassword4JETPACK(int viewer_id);
    private static native int JNIhasPassword4JETPACK4meta(int viewer_id);
	private static native int JNIcheckPassword4JETPACK(int viewer_id,byte[] password);
	private static native int JNIcheckPassword4JETPACK4meta(int viewer_id,byte[] password);
	
    /**
     * Reports the thumbnail size through cx and cy so getThumbnail can allocate the pixel array
     * before JNIgetThumbnail.
     */
    private static native int JNIgetThumbnailSize(int viewer_id,int[] cx,int[] cy);
    private static native int JNIgetThumbnail(int viewer_id,int[] bitmap,int[] cx,int[] cy);
    
    private static native int JNIgetRectLineNum(int viewer_id,int page,int startX,int startY,int endX,int endY);
    /**
     * rect receives 4 ints per line for ret_num lines, in the order upx, upy, dnx, dny.
     */
    private static native int JNIgetRectLine(int viewer_id,int page,int startX,int startY,int endX,int endY,int ret_num,int[] rect);
    private static native int JNIgetRectText(int viewer_id,int page,int upx,int upy,int dnx,int dny,char[] str);
    
    private static native int JNIcheckImageBlock(int viewer_id);
    private static native int JNIdelMetaValue(int viewer_id,byte[] key);
    private static native int JNIsetMetaValue(int viewer_id,byte[] key,byte[] value,int value_length);
    private static native int JNIsave(int viewer_id,String filename);
    private static native int JNIinputText(int viewer_id,int page,byte  font_r, byte font_g, byte font_b,int font_size,int x,int y,String msg,int w,int ls,int align);
    private static native int JNIinputImageJPG(int viewer_id,int page,byte[] ij,int len,int x, int y, int w, int h);
    private static native int JNIcheckPossiblePage(int viewer_id,int size);
    private static native int JNIopenFilePointer(int viewer_id, String filename,long flags);
    /**
     * Called by the five-argument open with flags 0 and the caller's fsize and csize.
     */
    private static native int JNIopenStream(int[] maxPage,String fname,long flags,int fsize,int csize);
}
