/*
 * Draws a dimmed overlay around a crop rectangle, with guide images on top, for the camera screen.
 * The constructor loads one corner bitmap and makes copies turned a further 90 degrees each time,
 * and loads a text bitmap turned 270 degrees. Nothing is drawn until setRect supplies a rectangle.
 * onDraw then shades the four bands outside it, draws the text to its left and a corner image at
 * each of its corners.
 */
package kvp.jjy.ObviVik.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import kvp.jjy.ObviVik.R;

public class CropView2 extends View {

    /**
     * While null, onDraw paints nothing.
     */
    private Rect cropRect = null;
    private Paint paint;
    private Bitmap guideText;
    private Bitmap[] guideCorners;


    public CropView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Later setColor and setAlpha calls override this alpha before anything is drawn.
        paint.setAlpha(0);
        paint.setColor(0xffff0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        guideCorners = new Bitmap[4];
        guideCorners[0] = BitmapFactory.decodeResource(context.getResources(),R.drawable.ocr_cam_guide);
        // Each copy is built from the one before it, so the turns add up: 90, 180 and 270 degrees.
        guideCorners[1] = Bitmap.createBitmap(guideCorners[0],0,0,guideCorners[0].getWidth(),guideCorners[0].getHeight(),matrix,true);
        guideCorners[2] = Bitmap.createBitmap(guideCorners[1],0,0,guideCorners[1].getWidth(),guideCorners[1].getHeight(),matrix,true);
        guideCorners[3] = Bitmap.createBitmap(guideCorners[2],0,0,guideCorners[2].getWidth(),guideCorners[2].getHeight(),matrix,true);

        // The matrix now holds 90 plus 180, so the text bitmap is turned 270 degrees.
        matrix.postRotate(180);

        guideText = BitmapFactory.decodeResource(context.getResources(),R.drawable.ocr_cam_txt);
        guideText = Bitmap.createBitmap(guideText,0,0,guideText.getWidth(),guideText.getHeight(),matrix,true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int Width = getWidth();
        final int Height = getHeight();

        if(cropRect != null){
            // Translucent black with an alpha of 75 out of 255.
            paint.setColor(Color.argb(75, 0, 0, 0));
            paint.setStyle(Paint.Style.FILL);
            // Left band at full height, top band right of it, right band below that, then the
            // bottom strip between the rect's sides: together they cover everything outside the
            // rect with no overlap.
            canvas.drawRect(0,0,cropRect.left,Height, paint);
            canvas.drawRect(cropRect.left,0,Width,cropRect.top, paint);
            canvas.drawRect(cropRect.right,cropRect.top,Width,Height, paint);
            canvas.drawRect(cropRect.left,cropRect.bottom,cropRect.right,Height, paint);

            // Full alpha so the bitmaps below are drawn opaque rather than at the shading alpha.
            paint.setAlpha(255);
            // Centered vertically, with its left edge halfway into the left margin: a left of 200
            // puts it at x 100.
            canvas.drawBitmap(guideText,cropRect.left/2,Height/2-guideText.getHeight()/2,paint);

            // Corners go clockwise from top-left, offset by the bitmap sizes so each stays inside
            // the rect.
            canvas.drawBitmap(guideCorners[0],cropRect.left,cropRect.top,paint);
            canvas.drawBitmap(guideCorners[1],cropRect.right-guideCorners[1].getWidth(),cropRect.top,paint);
            canvas.drawBitmap(guideCorners[2],cropRect.right-guideCorners[3].getWidth(),cropRect.bottom-guideCorners[3].getHeight(),paint);
            canvas.drawBitmap(guideCorners[3],cropRect.left,cropRect.bottom-guideCorners[2].getHeight(),paint);
        }
    }

    /**
     * invalidate is not called, so a new rect only shows on the next redraw.
     */
    public void setRect(Rect rect){
        cropRect = rect;
    }
}
