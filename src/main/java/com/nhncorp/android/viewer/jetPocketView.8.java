package com.nhncorp.android.viewer;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;
import com.solsavo.csdread.cFindText;
import com.solsavo.csdread.cHyperText;
import java.util.ArrayList;

public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas {
    
    private TouchController TouchController;
	private static mContent mImages;
    private StraitScrollThread straitScrollThread;
	
	/** Flag stating the user wants to use the strait scroll mode */
	private boolean StraitMode = false;
	
	/** Open state <br> 
	 * false while the open task runs, true once it has finished. */
    private boolean isOpenComplete = false;
    
    /** Cancel request <br> 
	 * if true, the open task stops before loading the pages and reports -5. */
    private boolean isCalcelOpen = false;
        
    private float PAGE_SPACE = 10.f;					// page space

    private float thumbnailRatio = 1.0f;

    class mContent {
        private ArrayList<csdPages> mcsdPages = new ArrayList<csdPages>();
        
        private int openMode = 0;
        
        private int currPage = -1, prevPage = -1, nextPage = -1;
        private int straitPages = 40;
        private int StraitStart, StraitEnd;
        private int PagingMilliSecond = 5;
        private boolean landscapeMode = false;

        private boolean isMagazine = false;
        private boolean isFlick = false;

        private int titleHeight = 0;
        private float currZoom = 1.0f;

        private int width, height;
        private int lastPage;
        private boolean firstLoad;
        private boolean isMove;
        
        private float centerX, centerY;
        private float scale;
        private float minX, minY, maxX, maxY;
        private float moveX, moveY;
        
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

        private float zoomX = 0, zoomY = 0;

        private float orgScale = 1.0f;
        private int orgViewWidth = 0, orgViewHeight = 0;
        private ImageView orgView;
        private boolean isOrgOR;
        private byte[] jpgData;
        private int MessageStatus = -1;

        private String SearchString;
        private Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        private Matrix mMatrix = new Matrix();

        private boolean isPan;
        private float minPanX, minPanY, maxPanX, maxPanY, centerPanX, centerPanY;
        private boolean reverseView = false;
        private int initRatio;
        
        jetPocketViewListener interfaceObject;
        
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
        public void load(Resources res) {
        	getMetrics(res);
            
            float cx = displayWidth / 2;
            float cy = displayHeight / 2;
            float sc = (float)displayWidth / width;
             
            setCurrPos(cx, cy, sc);
        }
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
               
               if (_minPosX >= 0) centerX = _centerX1;
               if (_minPosY >= 0) centerY = _centerY1;
               
               if (_maxPosX < displayWidth) centerX = displayWidth - _centerX1;
               if (_maxPosY < displayHeight) centerY = displayHeight - _centerY1;
               
              if ((float)height * scale < displayHeight) centerY = mImages.displayHeight / 2;   
           }
           
           if (isRotate || StraitMode == false) {
                setCurrPos(centerX, centerY, mcsdPages.get(currPage).mscale * currZoom);
           }

           if (isFittingZoom() && ((float)mImages.height * mImages.scale < mImages.displayHeight)) 
               mImages.setScreenFitPos(mImages.currPage);
           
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
            for (int i = mcsdPages.size()-1; i >= 0; i--) {
                if (mcsdPages.get(i).csdBitmap) {
                    mcsdPages.get(i).csdBitmap = false;
                    mcsdPages.remove(i);
                }
            }
        }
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

        public void setStraitFromToPages() {
            StraitStart = currPage/straitPages*straitPages;
            StraitEnd = (currPage/straitPages*straitPages) + straitPages - 1;

            if (StraitEnd >= mImages.lastPage) StraitEnd = mImages.lastPage-1;
        }

        public boolean containsPoint(float scrnX, float scrnY) {
            return (scrnX >= minX && scrnX <= maxX && scrnY >= minY && scrnY <= maxY);
        }

        public void DrawContent() {
        	if(mImages.isPan)
        		mImages.drawPan();
            else if(StraitMode)
            	mImages.StraitMode();
            else
                mImages.drawCsd();
        }
        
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
    }
    
    private int previewEndPage;
    private String FilePath;
    private int csdFileHandle;
    
    /** CSD File Password for JetPack */
    private String phoneNum;
    
    private cFindText cSearchResult;
    private cHyperText[] hyperTexts;
    
     /** CSD Open AsyncTask */
   class csdOpenAsync extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected void onPreExecute() {
			
			isOpenComplete = false;
		}


		@Override
		protected Integer doInBackground(Integer... page) {

			int[] csdMaxPages = new int[1];
			String photoNum = null;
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
				    int nReadPwCheck = Reader.hasPassword(csdFileHandle);
				    
					if (nReadPwCheck != 0 && Reader.checkPassword(csdFileHandle, "d2rcsd4nhn".getBytes()) == 0
						&& Reader.checkPassword(csdFileHandle, phoneNum.getBytes()) == 0) {
						return -4;
					}
				} else {
				    return -3;
				}
				
				if (isCalcelOpen == true) {
				    retval = -5;
				} else if (csdFileHandle > 0) {
					mImages.lastPage = csdMaxPages[0];
					previewEndPage = csdMaxPages[0];
					mImages.currPage = 0;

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
			isOpenComplete = true;
			
			if (mImages != null && mImages.mcsdPages != null) {
			    mImages.mcsdPages.removeAll(mImages.mcsdPages);
			}

			if (mImages != null) mImages.currZoom = 1;
			if (mImages != null) mImages.currPage = 0;
			if (mImages != null) mImages.firstLoad = true;
			if (mImages != null) mImages.isMove = false;
			csdPageSet();
        	
        	hyperTexts = Reader.getHyperTexts(csdFileHandle);      	

        	InterfaceObject.pvOpenSuccess(null, result, hyperTexts);       	
		}
		
	  }

   	/** Interface ***********************************************************/

   	/** Interface between instance jetPocketViewListener and vendor Activity. */
   	jetPocketViewListener InterfaceObject;
   	
   	/** Interface Definition for a callback to vendor activity. */
   	public interface jetPocketViewListener {
    		
    	/** Event callbacked to vendor Activity when opening the CSD has finished. 
    	 * @param page <br> result code of the open task: 1 if opened, 0 or negative otherwise.
    	 * @param hyperTexts <br> hyperlink objects in the document. */
       	public void pvOpenSuccess(jetPocketView csdOpenPageView, int page, cHyperText[] hyperTexts);
      
       	/** Event callbacked to vendor Activity when the CSD has been closed. */
       	public void pvCloseSuccess(jetPocketView csdOpenPageView, int page);
       	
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
       	
       	public void pvOutOfPageMsg(jetPocketView view, int page);
       	
       	public enum ToolType{
    		GENERAL, ZOOM
    	}
    }
    
    
}
