/*
 * Mutable holder for one recognition result tied to a camera activity; confidence starts at zero,
 * and rects stays null until something assigns it.
 */
package app.ObviVik;

import android.graphics.Rect;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

public class OcrResultHolder {
    public String recognizedText;
    public float confidence;
    public Rect[] rects;

    public final SaveServiceCameraActivity2 activity;

    public OcrResultHolder(SaveServiceCameraActivity2 act) {
        this.activity = act;
        this.recognizedText = "";
        this.confidence = 0.0f;
    }
}
