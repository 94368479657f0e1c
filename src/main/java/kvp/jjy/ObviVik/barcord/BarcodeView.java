/*
 * Draws a Code128 barcode of the stored text on this view's canvas, either flat or turned a
 * quarter turn. The constructor scales the size once, and onDraw picks drawHorizontal or
 * drawRotated by rotation; each builds a fresh barcode object from the shared fields on every
 * draw.
 */
package kvp.jjy.ObviVik.barcord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.onbarcode.barcode.android.AndroidColor;
import com.onbarcode.barcode.android.AndroidFont;
import com.onbarcode.barcode.android.Code128;

import app.ObviVik.AppConstants2;
import app.ObviVik.Logger2;

public class BarcodeView extends View {
    public String data;
    public float scale;
    public float barcodeWidth;
    public float barcodeHeight;
    /**
     * Only the value 1 selects the rotated path; any other value draws horizontally.
     */
    public int rotation;

    public BarcodeView(Context context, String data, int barcodeWidth, int barcodeHeight, float scale, int rotation) {
        super(context);
        this.data = data;
        this.scale = scale;
        // Scaled once here, so a width of 200 at scale 1.5 is stored as 300 and handed straight to
        // the barcode.
        this.barcodeWidth = barcodeWidth * scale;
        this.barcodeHeight = barcodeHeight * scale;
        this.rotation = rotation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (rotation == 1) {
            canvas.save();
            // Translating by the view width and then rotating 90 degrees clockwise maps a drawn
            // point (x, y) to (width - y, x), so the barcode runs down the right edge.
            canvas.translate(this.getWidth(), 0);
            canvas.rotate(90);
            super.onDraw(canvas);
            try {
                drawRotated(canvas);
            } catch (Exception localException) {
            }
            // Restoring undoes the translate and rotate so they do not carry into later drawing on
            // this canvas.
            canvas.restore();
        } else {
            super.onDraw(canvas);
            try {
                drawHorizontal(canvas);
            } catch (Exception e) {
            }
        }

    }

    public void drawHorizontal(Canvas canvas) throws Exception {
        Code128 barcode = new Code128();
        barcode.setData(data);
        barcode.setProcessTilde(false);
        barcode.setCodeSet(1);
        barcode.setUom(0);
        barcode.setX(1f);
        barcode.setY(70 * scale);
        barcode.setShowText(true);
        AndroidFont font = new AndroidFont(AppConstants2.xorDecode(""), 0, (int) (15 * scale));
        barcode.setTextFont(font);
        barcode.setTextColor(AndroidColor.black);
        barcode.setForeColor(AndroidColor.black);
        barcode.setBackColor(AndroidColor.white);
        barcode.setBarcodeWidth(barcodeWidth);
        barcode.setBarcodeHeight(barcodeHeight);
        barcode.setAutoResize(true);
        // center horizontally within a 320-unit wide area
        float requiredWidth = (320 * scale - barcode.getBarcodeWidth()) / 2;
        RectF rec = new RectF(requiredWidth, 0, 0, 0);
        barcode.drawBarcode(canvas, rec);
    }

    public void drawRotated(Canvas canvas) throws Exception {
        Code128 barcode = new Code128();
        barcode.setData(data);
        barcode.setProcessTilde(false);
        barcode.setCodeSet(1);
        barcode.setUom(0);
        // Module width, bar height and font size all grow with scale here, while the horizontal
        // path keeps the module width at 1.
        barcode.setX(1.4f * scale);
        barcode.setY(100 * scale);
        barcode.setShowText(true);
        AndroidFont font = new AndroidFont(Logger2.xorDecode(""), 0, (int) (17 * scale));
        barcode.setTextFont(font);
        barcode.setTextColor(AndroidColor.black);
        barcode.setForeColor(AndroidColor.black);
        barcode.setBackColor(AndroidColor.white);
        barcode.setBarcodeWidth(barcodeWidth);
        barcode.setBarcodeHeight(barcodeHeight);
        RectF rec = new RectF(0, 0, 0, 0);
        barcode.drawBarcode(canvas, rec);
    }
}
