package com.nhncorp.android.viewer;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;
import com.solsavo.csdread.cBitmap;
import com.solsavo.csdread.cFindText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas {   
	
	// Debug
	private boolean isLog = false;
	
	private boolean StraitMode = false;
	private ByteArrayInputStream byteIS = null;
	
	private int csdFileHandle;
	private boolean isDocument = true;
	private cFindText cSearchResult;
	private cBitmap pageImage;
	
	private PocketViewThread pocketViewThread;
	
	private boolean mScrollBar;
	/**
	 * mImages is static, so every instance of this view shares the same content state.
	 */
	private static mContent mImages;
	private TouchController TouchController;
	
	public void imageOrderSet(int currPages,boolean isMoveNext,float zoom)
	{
		if (isMoveNext)
		{
			if (currPages<mImages.lastPage-1) 
				mImages.mcsdPages.get(currPages+1).imageView.bringToFront();
				// Only the next-page call above is guarded. This call always runs, so the current
				// page ends up above the next one.
				mImages.mcsdPages.get(currPages).imageView.bringToFront();
		}else 
		{
			mImages.mcsdPages.get(currPages).imageView.bringToFront();
			if (currPages>0) mImages.mcsdPages.get(currPages-1).imageView.bringToFront();
		} 
		// Shadows and scroll bars are raised last so they stay above both pages.
		mImages.ShadowImg1.bringToFront();
		mImages.ShadowImg2.bringToFront();
		mImages.sBarH1.bringToFront();
		mImages.sBarH2.bringToFront();
		mImages.sBarH3.bringToFront();
		mImages.sBarV1.bringToFront();
		mImages.sBarV2.bringToFront();
		mImages.sBarV3.bringToFront();
	}
	
	public void FlipImageMatrixSet(boolean isView) {
		// The target equals the source when visible, giving an identity matrix. When hidden, a
		// zero-size rect at -1 collapses the shadow image.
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
			// Scroll bars are shown only when zoomed away from fit, in StraitMode, or when the
			// scaled content is taller than the display.
			if (!isFittingZoom()||StraitMode||
					(mImages.height*mImages.scale>mImages.displayHeight))
			{
				mScrollBar = true;
				// orgView goes up first so the bars raised after it sit on top.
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
	      // A fixed file name in the app files directory is loaded and then deleted once handed to
	      // the view.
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
		// Pages are reordered only at fitting zoom in portrait, where display width is less than
		// height.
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
		// Animation is switched off whatever isShow holds.
		pocketViewThread.setAnimate(false);
	}
	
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
	private void FitMatrixSetAll(int mCallerPage)
	{
		for (int i=0;i<mImages.mcsdPages.size();i++)
		{
			if (mImages.mcsdPages.get(i).imageView != null)	{
				if (mImages.mcsdPages.get(i).imageView.getDrawable() != null)
				{
					// Only the caller's page is fitted in place; every other page with a drawable
					// is shifted aside.
					if (i==mCallerPage)
						FitMatrixSet(i,false);
					else 
						FitMatrixSet(i,true);
				}
			}
		}
	}
	private void FitMatrixSet(int mImageIndex,boolean isHide) {
		float minusWidth = 0;
		// Hidden pages are shifted left by one zoomed display width. At displayWidth 480 and
		// currZoom 1, the target rect moves 480 to the left.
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
				// The source rect uses the page's stored mwidth and mheight, not the drawable's
				// intrinsic size.
				RectF src = new RectF(0, 0, mImages.mcsdPages.get(mImageIndex).mwidth, mImages.mcsdPages.get(mImageIndex).mheight);
				RectF dst = new RectF(mImages.minX - minusWidth, mImages.minY, mImages.maxX - minusWidth,
					mImages.maxY);
			    imageMatrixSet(src,dst,mImageIndex);
		    }
		}
	}
	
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
	
	private int JPEGOperationsThumb(int mImageIndex) throws MalformedURLException, IOException {
		int RV = -1;
		int[] pageWidth = new int[1];
		int[] pageHeight = new int[1];
		int nRatio=100;
		// The ratio is the DPI over 72 as a percentage: 144 gives 200 and 180 gives 250. Any other
		// DPI keeps 100.
		int nDpi = Reader.getPageDpi(csdFileHandle,mImageIndex);
		if (nDpi==72) nRatio = 100;
		if (nDpi==144) nRatio = 200;
		if (nDpi==180) nRatio = 250;
		if (closeCheck() == 1) {// 닫힌 이미지인지 체크
			try {
				if (mImages.mcsdPages.get(mImageIndex).imageView.getDrawable()!=null)
					mImages.mcsdPages.get(mImageIndex).imageView.setImageDrawable(null);
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				// A page over 9,000,000 pixels is re-rendered at 1.5 times the display width. For
				// example, displayWidth 480, pageWidth 4000 and ratio 200 give (480/4000)*200*1.5
				// = 36. Otherwise the ratio drops by 1.5, so 200 becomes 133.
				if ((pageWidth[0] * pageHeight[0])>9000000)
				{
					nRatio = (int)(((float)mImages.displayWidth / (float)pageWidth[0])*nRatio*1.5f);
				}
				else
					nRatio = (int)((float)nRatio/1.5f);
				// The ratio changed above, so the size must be fetched again before getBitmap uses
				// it.
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				mImages.initRatio = nRatio;
				pageImage = Reader.getBitmap(csdFileHandle,mImageIndex, nRatio,pageWidth[0],pageHeight[0],0,0,null);
				if (pageImage.data != null) {

					if ((pageImage.biWidth <= 0) || (pageImage.biWidth < 0))// 이미지의
																			// 크기를
																			// 구하지
																			// 못한
																			// 경우
						pageImage.biWidth = pageWidth[0];
					 
					if ((pageImage.biHeight <= 0) || (pageImage.biHeight < 0))
						pageImage.biHeight = pageHeight[0];
					 
					Bitmap tmpBitmap = Bitmap.createBitmap( pageImage.biWidth, pageImage.biHeight, Config.RGB_565);
					tmpBitmap.setPixels(pageImage.data, 0, 
					pageImage.biWidth, 0, 
					0, pageImage.biWidth,
					pageImage.biHeight);
					
					mImages.orgViewWidth = pageImage.biWidth;
					mImages.orgViewHeight = pageImage.biHeight;
					// freeBitmap must follow setPixels, since the pixels are copied out of
					// pageImage.data first.
					Reader.freeBitmap(pageImage);
					pageImage.data = null;
					
					mImages.mcsdPages.get(mImageIndex).imageView.setImageBitmap(tmpBitmap);
					
					Bitmap.createBitmap(1, 1, Config.RGB_565);
				}else if (mImages.isMagazine) ApiNotify(8, mImageIndex,0);
				else  ApiNotify(7, mImageIndex,0);
				pageImage=null;
				RV=1;
			} catch (Exception e) {
				// Any exception reports code 7 and leaves RV at -1.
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
		// -1 is returned when closeCheck is not 1 or rendering threw.
		return RV;
	}
	private int JPEGOperations(int mImageIndex) throws MalformedURLException, IOException {
		int RV = -1;
		int[] pageWidth = new int[1];
		int[] pageHeight = new int[1];
		int nRatio=100;
		
		// StraitMode renders at 100 whatever the zoom.
		if (StraitMode)
			nRatio = 100;
		else
			nRatio=(int)(nRatio*mImages.currZoom);
		
		// 250 is the upper bound on the render ratio. For example, currZoom 3 would give 300 and
		// is capped.
		if (nRatio>250) nRatio=250;
		
		if (closeCheck() == 1) {// 닫힌 이미지인지 체크
			try {
				// The old drawable is dropped before rendering, so the view is left empty if
				// anything below fails.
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
						// -9 reports out-of-memory to the caller. The view has already been
						// cleared.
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
	private int JPEGOperations2(int mImageIndex) throws MalformedURLException, IOException {
		int RV = -1;		
		// Non-document content skips rendering and reports success.
		if (!isDocument) return 1;
		int[] pageWidth = new int[1];
		int[] pageHeight = new int[1];
		// This writes back to the shared currZoom, so fitting zoom always resets it to 1.
		if (isFittingZoom())
		{
			mImages.currZoom = 1;	
		}
		int nRatio = 100;
		if (StraitMode)
			nRatio = 100;
		else
			nRatio=(int)(nRatio*mImages.currZoom);
		// The search box is shown only while the current page is the page of the search result.
		if (cSearchResult != null && mImages.currPage == cSearchResult.page)
		{
			mImages.sBox.setVisibility(View.VISIBLE);
		}else
		{
			mImages.sBox.setVisibility(View.INVISIBLE);
		}
		if (closeCheck() == 1) 
		{// 닫힌 이미지인지 체크
			// At fitting zoom no cropped render is made, and 1 is returned without touching
			// orgView.
			if (isFittingZoom()) return 1;
			try {
				if (isLog)
					Log.d("D2RCSD", "JPEGOperations2=>"+ mImageIndex+"page");
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
				
				// The ratio is rebuilt from zoom and display width. For example, currZoom 2,
				// displayWidth 480 and pageWidth 1200 give tempKOO round(100*2*480/1200) = 80,
				// then nRatio round(2*80) = 160. The page size is then queried again at that
				// ratio.
				float tempKOO = Math.round(100 * mImages.currZoom * mImages.displayWidth
						/ pageWidth[0]);
				nRatio=Math.round(mImages.currZoom*tempKOO);
				
				// 확대 비율로 Page Size를 다시 계산한다.
				Reader.getPageSize(csdFileHandle,mImageIndex,nRatio,pageWidth,pageHeight);
	
				// 잘라낼 이미지의 크기를 비율로 계산
				float tunningX = (float) (pageWidth[0] - (mImages.maxX - mImages.minX))
						/ (float) (pageWidth[0]);
				float tunningY = (float) (pageHeight[0] - (mImages.maxY - mImages.minY))
						/ (float) (pageHeight[0]);
				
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
				startY = startY < 0 ? 0 : (int) ((float) startY * (1+ tunningX));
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

					// Offsets are clamped at 0, so a page scrolled past the left or top edge
					// starts the overlay at 0.
					mImages.moveX = mImages.minX > 0 ? mImages.minX : 0;
					mImages.moveY = mImages.minY > 0 ? mImages.minY : 0;
					mImages.orgScale = 1f;
					
					mImages.orgView
							.setVisibility(android.view.View.VISIBLE);
					// orgView is raised over the page views so the sharper crop covers them.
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
}
