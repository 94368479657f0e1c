package app.ObviVik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.TextAlignment;
import org.krysalis.barcode4j.output.AbstractCanvasProvider;

import java.io.IOException;
import java.io.OutputStream;

/**
 * barcode4j 바코드를 비트맵에 그린다 (1mm = 10픽셀). finish() 에서 PNG 로 스트림에 쓴다.
 */
public class BarcodeBitmapWriter extends AbstractCanvasProvider {
    private static final double PIXELS_PER_MM = 10.0;

    private final OutputStream out;
    private final Paint paint = new Paint();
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
        int width = (int) Math.ceil(dim.getWidthPlusQuiet() * PIXELS_PER_MM);
        int height = (int) Math.ceil(dim.getHeightPlusQuiet() * PIXELS_PER_MM);
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        canvas = new Canvas(bitmap);
    }

    @Override
    public void deviceFillRect(double x, double y, double w, double h) {
        canvas.drawRect((float) (x * PIXELS_PER_MM), (float) (y * PIXELS_PER_MM),
                (float) ((x + w) * PIXELS_PER_MM), (float) ((y + h) * PIXELS_PER_MM), paint);
    }

    @Override
    public void deviceText(String text, double x1, double x2, double y1, String fontName, double fontSize, TextAlignment textAlign) {
        paint.setTextSize((float) (fontSize * PIXELS_PER_MM));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, (float) ((x1 + x2) / 2 * PIXELS_PER_MM), (float) (y1 * PIXELS_PER_MM), paint);
    }

    public void finish() throws IOException {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
