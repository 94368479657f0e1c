// Stand-in for the OnBarcode Android barcode SDK's Code 128 symbol: the bars come from barcode4j's Code 128 encoder, drawn in pixels on the canvas.
package com.onbarcode.barcode.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.TextAlignment;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.AbstractCanvasProvider;

public class Code128 {
    private String data = "";
    private boolean processTilde;
    private int codeSet;
    private int uom;
    private float x = 1f;
    private float y = 60f;
    private boolean showText = true;
    private AndroidFont textFont = new AndroidFont("", 0, 12);
    private int textColor = AndroidColor.black;
    private int foreColor = AndroidColor.black;
    private int backColor = AndroidColor.white;
    private float barcodeWidth;
    private float barcodeHeight;
    private boolean autoResize;

    public void setData(String data) { this.data = data == null ? "" : data; }
    public void setProcessTilde(boolean processTilde) { this.processTilde = processTilde; }
    public void setCodeSet(int codeSet) { this.codeSet = codeSet; }
    public void setUom(int uom) { this.uom = uom; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setShowText(boolean showText) { this.showText = showText; }
    public void setTextFont(AndroidFont textFont) { this.textFont = textFont; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setForeColor(int foreColor) { this.foreColor = foreColor; }
    public void setBackColor(int backColor) { this.backColor = backColor; }
    public void setBarcodeWidth(float barcodeWidth) { this.barcodeWidth = barcodeWidth; }
    public void setBarcodeHeight(float barcodeHeight) { this.barcodeHeight = barcodeHeight; }
    public void setAutoResize(boolean autoResize) { this.autoResize = autoResize; }

    /** The width the symbol takes: the set width when it is resized to it, else the bars at the module width. */
    public float getBarcodeWidth() {
        if (autoResize && barcodeWidth > 0) return barcodeWidth;
        return (float) bean(x).calcDimensions(data).getWidthPlusQuiet();
    }

    /** Draws the symbol with its top left corner at the rectangle's left and top (units are pixels). */
    public void drawBarcode(Canvas canvas, RectF rect) {
        float module = x;
        if (autoResize && barcodeWidth > 0) {
            module = (float) (barcodeWidth / bean(1f).calcDimensions(data).getWidthPlusQuiet());
        }
        Code128Bean bean = bean(module);
        canvas.save();
        canvas.translate(rect.left, rect.top);
        bean.generateBarcode(new CanvasDrawer(canvas), data);
        canvas.restore();
    }

    private Code128Bean bean(float module) {
        Code128Bean bean = new Code128Bean();
        bean.setModuleWidth(module);
        bean.setBarHeight(y);
        bean.doQuietZone(false);
        if (showText) {
            bean.setFontSize(textFont.size);
            bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
        } else {
            bean.setMsgPosition(HumanReadablePlacement.HRP_NONE);
        }
        return bean;
    }

    private class CanvasDrawer extends AbstractCanvasProvider {
        private final Canvas canvas;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CanvasDrawer(Canvas canvas) {
            super(0);
            this.canvas = canvas;
        }

        @Override
        public void establishDimensions(BarcodeDimension dim) {
            super.establishDimensions(dim);
            paint.setColor(backColor);
            canvas.drawRect(0, 0, (float) dim.getWidthPlusQuiet(), (float) dim.getHeightPlusQuiet(), paint);
        }

        @Override
        public void deviceFillRect(double left, double top, double width, double height) {
            paint.setColor(foreColor);
            canvas.drawRect((float) left, (float) top, (float) (left + width), (float) (top + height), paint);
        }

        @Override
        public void deviceText(String text, double x1, double x2, double y1, String fontName, double fontSize, TextAlignment textAlign) {
            paint.setColor(textColor);
            paint.setTypeface(textFont.typeface());
            paint.setTextSize((float) fontSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, (float) ((x1 + x2) / 2), (float) y1, paint);
        }
    }
}
