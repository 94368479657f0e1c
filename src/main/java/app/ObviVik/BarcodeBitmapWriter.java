package app.ObviVik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.OutputStream;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.TextAlignment;
import org.krysalis.barcode4j.output.AbstractCanvasProvider;

/**
 * barcode4j 가 그리는 막대와 글자를 비트맵(75 dpi)에 옮기고, finish() 에서 PNG 로 출력 스트림에 쓴다.
 */
public class BarcodeBitmapWriter extends AbstractCanvasProvider {
    private static final double DOTS_PER_MM = 75 / 25.4;

    private final OutputStream out;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;

    public BarcodeBitmapWriter(OutputStream out, int orientation) {
        super(orientation);
        this.out = out;
        paint.setColor(Color.BLACK);
    }

    @Override
    public void establishDimensions(BarcodeDimension dim) {
        super.establishDimensions(dim);
        int orientation = BarcodeDimension.normalizeOrientation(getOrientation());
        int width = Math.max(1, (int) Math.ceil(dim.getWidthPlusQuiet(orientation) * DOTS_PER_MM));
        int height = Math.max(1, (int) Math.ceil(dim.getHeightPlusQuiet(orientation) * DOTS_PER_MM));
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        canvas = new Canvas(bitmap);
    }

    @Override
    public void deviceFillRect(double x, double y, double w, double h) {
        canvas.drawRect((float) (x * DOTS_PER_MM), (float) (y * DOTS_PER_MM),
                (float) ((x + w) * DOTS_PER_MM), (float) ((y + h) * DOTS_PER_MM), paint);
    }

    @Override
    public void deviceText(String text, double x1, double x2, double y1, String fontName, double fontSize, TextAlignment textAlign) {
        paint.setTextSize((float) (fontSize * DOTS_PER_MM));
        double x;
        if (textAlign == TextAlignment.TA_LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = x1;
        } else if (textAlign == TextAlignment.TA_RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = x2;
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = (x1 + x2) / 2;
        }
        canvas.drawText(text, (float) (x * DOTS_PER_MM), (float) (y1 * DOTS_PER_MM), paint);
    }

    public void finish() throws IOException {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
