package com.nhncorp.android.viewer;

import android.graphics.Bitmap;
import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;
import com.solsavo.csdread.cBitmap;
import com.solsavo.csdread.cFindText;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Page images come from the native CSD reader as pixel arrays and are copied into RGB_565 bitmaps;
 * the native buffer is freed once it has been copied.
 */
public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas {
	
	private int csdFileHandle;
	private String FilePath;
	private int nDpi;
	private cFindText bSearchResult,cSearchResult;
	private cBitmap pageImage;
	private boolean isLog = false;
	private boolean StraitMode = false;
	private Bitmap orgBitmap = null;
	private boolean isCalcelOpen = false;
	private ByteArrayInputStream byteIS = null;
	private boolean isAllClear = false;
	private int logType = -1;

	private TouchController TouchController;
	private static mContent mImages;
	
    private boolean isFindHD = false;
	private boolean findNoMore = false;

    private boolean isDocument = true;
	
    jetPocketViewListener InterfaceObject;
    
	private PocketViewThread pocketViewThread;
	private StraitScrollThread straitScrollThread;

	/**
	 * Renders the visible part of a page at its native dpi. Returns 1 when done or skipped (not a
	 * document, fitting zoom), -1 when the file cannot be reopened or an exception occurs, and -9
	 * when the Java bitmap cannot be allocated.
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
		// Must come before any Reader call, since it reopens the file when the handle no longer
		// answers.
		int rtnStatus = this.closeCheck();
		if(rtnStatus != 1)
			return -1;
		if(isFittingZoom())
			return 1;
		try {
				int nDpi = Reader.getPageDpi(csdFileHandle, Page);
				float Ratio = 100; //does not zoomed ratio.
				// Ratio is dpi/72*100, so 144 dpi gives 200 and 180 dpi gives 250; any other dpi
				// keeps 100.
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
				// Source pixels per screen pixel: a page 1200 wide shown over a 600-wide span
				// gives 2, so a 480-wide display reads 960 source pixels.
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
				// The window is first clamped to the left and top edges, then pulled back so it
				// ends at the right and bottom edges of the page.
				if(xInt < 0){
					xInt = 0;
				}
				if(yInt < 0){
					yInt = 0;
				}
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
					// A non-positive size from the reader falls back to the page size just
					// measured.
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
					// A missing pixel buffer is reported as 8 for magazines and 7 otherwise.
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
	 * Like JPEGOperations3, but renders at a ratio derived from the display width and returns the
	 * bitmap instead of showing it; returns null on every failure or skip.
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
			// Ratio that fits the page to the display width: at zoom 1.5, display 720 and page
			// width 1080, round(100*1.5*720/1080) = 100, so zoomedRatio becomes 150.
			float ratioF = Math.round((100 * mImages.currZoom * mImages.displayWidth) / (float)page_w[0]);
			zoomedRatio = Math.round(mImages.currZoom*ratioF);
			
			Reader.getPageSize(csdFileHandle, Page, zoomedRatio, page_w, page_h);
			// Fraction of the page width (or height) lying outside the visible span; the window
			// size and offset are scaled by 1 plus this fraction.
			float tunningX = (page_w[0]-(mImages.maxX - mImages.minX)) / (float)page_w[0];
			float tunningY = (page_h[0]-(mImages.maxY - mImages.minY)) / (float)page_h[0];
			try {
				int wInt = 0;int hInt = 0;int xInt = 0;int yInt = 0;
				
					wInt = page_w[0]<mImages.displayWidth?page_w[0]:(int)((float)mImages.displayWidth*(1+tunningX));
					hInt = page_h[0]<mImages.displayHeight?page_h[0]:(int)((float)mImages.displayHeight*(1+tunningY));
					xInt = page_w[0]<mImages.displayWidth?0:-Math.round(mImages.minX);
					yInt = page_h[0]<mImages.displayHeight?0:-Math.round(mImages.minY);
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
				// The interrupt status is only logged; a null pageImage is what marks the render
				// as abandoned.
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

	private void drawableImageSet(int page){
		// Pages outside the list, or without a drawable yet, are left unchanged.
		if(page>=0 && page<mImages.mcsdPages.size()){
			if(mImages.mcsdPages.get(page).imageView.getDrawable() != null){
				mImages.mcsdPages.get(page).csdBitmap = true;
				mImages.mcsdPages.get(page).mwidth = mImages.mcsdPages.get(page).imageView.getDrawable().getIntrinsicWidth();
				mImages.mcsdPages.get(page).mheight = mImages.mcsdPages.get(page).imageView.getDrawable().getIntrinsicHeight();
				// Scale that fits the drawable to the display width, for example 720/1440 = 0.5;
				// the current page also multiplies in the zoom.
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
	
	private void Set_Left_Top()
	{
		if(mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable() != null){
			// maxHeight holds the drawable's width and maxWidth its height; mheight is the height
			// once scaled to the display width.
			float maxHeight = mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable().getIntrinsicWidth();
	        float maxWidth = mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable().getIntrinsicHeight();
	        float widthRatio = mImages.displayWidth / maxHeight;
	        float viewScale = widthRatio;
			float mheight = maxWidth * viewScale;
			// Recenters only when zoomed, or when the fitted page is taller than the screen.
			if(!isFittingZoom() || mheight > mImages.displayHeight){
				mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.height/2 * mImages.scale, mImages.scale);
			}
		}
	}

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
    
	private void setCurrentPosition(){
		if(mImages.mcsdPages.get(mImages.currPage).imageView.getDrawable() != null){
			if(StraitMode){
    			// In strait mode the first page of each group of straitPages is anchored at the
    			// top and the others at the bottom.
    			if(mImages.currPage % mImages.straitPages == 0)
    				mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.height/2 * mImages.scale, mImages.scale);
    			else
    				mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.displayHeight - mImages.height/2 * mImages.scale, mImages.scale);
			}else{
				// A page shorter than the screen is centered on the display.
				if(mImages.height*mImages.scale < mImages.displayHeight){
					mImages.setCurrPos(mImages.displayWidth/2, mImages.displayHeight/2, mImages.scale);
				}else{
					mImages.setCurrPos(mImages.width/2 * mImages.scale, mImages.height/2 * mImages.scale, mImages.scale);
				}
			}
		}
	}
	
	/**
	 * A width of 0 for page 0 at 100% is taken to mean the handle is no longer usable, and the
	 * file is reopened. Returns 1 when usable and -1 when reopening fails.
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

	private void clearPreImageView(){
		// Runs only while a file handle is open.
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

	public boolean clearMemory(){
		if(isAllClear){
			isCalcelOpen = true;
			// Sets the cancel flag, then polls every 30 ms until both threads report a non-zero
			// state, and only then stops them and closes the file.
			while(true){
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
			// Reader.close is called even without a handle; a throw from it makes this return
			// false.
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
	
	public boolean reloadPocketView(){
		int cPage = mImages.currPage;
		int[] csdMaxPages = new int[1];
		try {
			// An open failure is ignored, and the page setup below runs with whatever handle
			// results.
			csdFileHandle = Reader.open(csdMaxPages, FilePath, null);
        } catch (Throwable e) {
        }
		csdPageSet();
		// currPage is reset so that moveToPage treats the saved page as a page change and loads
		// it.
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

    public int csdFind(String sText) {
		mImages.SearchString = sText;
		// The native search expects a NUL-terminated char array.
		char[] cText = new StringBuilder().append(sText).append(new Character('\0')).toString().toCharArray();
        int zoomedRatio = (int)(mImages.currZoom * mImages.initRatio);
        // Searches from page 0 through lastPage; code 1003 reports that nothing was found.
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

    public int csdFindNext(String sText) {
		mImages.SearchString = sText;
		char[] cText = new StringBuilder().append(sText).append(new Character('\0')).toString().toCharArray();
        bSearchResult = Reader.findNext(csdFileHandle, cText, mImages.initRatio);
        if (bSearchResult != null) {
        	// Only a successful result replaces the current match, so a failed next search keeps
        	// the previous box.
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
	
	public int csdFindAgain(String sText) {
		int[] page_w = new int[1];
		int[] page_h = new int[1];
		char[] cText = new StringBuilder().append(sText).append(new Character('\0')).toString().toCharArray();
		
		Reader.getPageSize(csdFileHandle, mImages.currPage, Math.round(100*mImages.currZoom), page_w, page_h);
		float ratioF = Math.round((100 * mImages.currZoom * mImages.displayWidth) / (float)page_w[0]);
		int zoomedRatio = Math.round(mImages.currZoom*ratioF);
		
		// When the previous search found nothing more, the last result is shown again without
		// searching.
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
}
