/*
 * Encodes the stored text as a Code128 barcode with barcode4j, streams it through a bitmap writer
 * into a file, and returns the bitmap that writer built. The constructor only keeps the text and
 * the scaled sizes for renderBitmap.
 */
package kvp.jjy.ObviVik.barcord;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.ObviVik.BarcodeBitmapWriter;
import app.ObviVik.FingerprintHelper;
import app.ObviVik.MessageDialog;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.tools.UnitConv;

public class BarcodeViewHomeplus extends View {
    public String data;
    public float scale;
    public float barcodeWidth;
    public float barcodeHeight;

    public BarcodeViewHomeplus(Context context, String data, int barcodeWidth, int barcodeHeight, float scale) {
        super(context);
        this.data = data;
        this.scale = scale;
        this.barcodeWidth = barcodeWidth * scale;
        this.barcodeHeight = barcodeHeight * scale;
    }

    public Bitmap renderBitmap(String str) {
        Bitmap bitmap = null;
        try {
            Code128Bean code128Bean = new Code128Bean();
            // One module is 1/75 inch, which in2mm turns into about 0.339 mm (25.4 / 75).
            double d = 1.0f / ((float) 75);
            code128Bean.setModuleWidth(UnitConv.in2mm(d));
            // With no quiet zone the bars start at the image edge without a blank margin.
            code128Bean.doQuietZone(false);
            // The argument only names the output file; the encoded content is always this.data.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(new StringBuilder().insert(0, MessageDialog.decode("")).append(str).append(FingerprintHelper.xorDecode("")).toString()));
            BarcodeBitmapWriter barcodeBitmapWriter = null;
            try {
                barcodeBitmapWriter = new BarcodeBitmapWriter(fileOutputStream, 0);
                code128Bean.generateBarcode(barcodeBitmapWriter, this.data);
                barcodeBitmapWriter.finish();
                fileOutputStream.close();
            } catch (Exception e) {
            }
            bitmap = barcodeBitmapWriter.getBitmap();
            return bitmap;
        } catch (Exception e2) {
            // Any failure before the bitmap is taken returns null.
            return bitmap;
        }
    }
}
