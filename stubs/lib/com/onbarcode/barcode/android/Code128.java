// Stand-in for the OnBarcode Android barcode library's Code 128 symbol: the bars come from zxing's Code 128 encoder (it picks the code sets itself).
package com.onbarcode.barcode.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.oned.Code128Writer;

public class Code128 {
    private String data = "";
    private boolean processTilde;
    private int codeSet;
    private int uom;
    private float x = 1f;
    private float y = 50f;
    private boolean showText = true;
    private AndroidFont textFont = new AndroidFont("sans-serif", 0, 12);
    private AndroidColor textColor = AndroidColor.black;
    private AndroidColor foreColor = AndroidColor.black;
    private AndroidColor backColor = AndroidColor.white;
    private float barcodeWidth;
    private float barcodeHeight;
    private boolean autoResize;

    public void setData(String data) { this.data = data == null ? "" : data; }
    public void setProcessTilde(boolean processTilde) { this.processTilde = processTilde; }
    public void setCodeSet(int codeSet) { this.codeSet = codeSet; }
    public void setUom(int uom) { this.uom = uom; }
    /** width of one module (narrowest bar) */
    public void setX(float x) { this.x = x; }
    /** height of the bars */
    public void setY(float y) { this.y = y; }
    public void setShowText(boolean showText) { this.showText = showText; }
    public void setTextFont(AndroidFont textFont) { this.textFont = textFont; }
    public void setTextColor(AndroidColor textColor) { this.textColor = textColor; }
    public void setForeColor(AndroidColor foreColor) { this.foreColor = foreColor; }
    public void setBackColor(AndroidColor backColor) { this.backColor = backColor; }
    public void setBarcodeWidth(float barcodeWidth) { this.barcodeWidth = barcodeWidth; }
    public void setBarcodeHeight(float barcodeHeight) { this.barcodeHeight = barcodeHeight; }
    /** when set, the modules are widened or narrowed so the bars fill the barcode width */
    public void setAutoResize(boolean autoResize) { this.autoResize = autoResize; }

    private boolean[] modules() {
        return new Code128Writer().encode(data);
    }

    private float moduleWidth(int count) {
        return autoResize && barcodeWidth > 0 ? barcodeWidth / count : x;
    }

    /** width the bars take when drawn */
    public float getBarcodeWidth() {
        boolean[] modules = modules();
        return modules.length * moduleWidth(modules.length);
    }

    /** draws the bars (and the data under them) from the rectangle's top-left corner */
    public void drawBarcode(Canvas canvas, RectF rect) throws Exception {
        boolean[] modules = modules();
        float w = moduleWidth(modules.length);
        float textSize = showText ? textFont.getSize() : 0;
        float right = rect.left + modules.length * w;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backColor.getColor());
        canvas.drawRect(rect.left, rect.top, right, rect.top + y + textSize * 1.5f, paint);
        paint.setColor(foreColor.getColor());
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                canvas.drawRect(rect.left + i * w, rect.top, rect.left + (i + 1) * w, rect.top + y, paint);
            }
        }
        if (showText) {
            paint.setColor(textColor.getColor());
            paint.setTypeface(textFont.getTypeface());
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(data, (rect.left + right) / 2, rect.top + y + textSize * 1.2f, paint);
        }
    }
}
