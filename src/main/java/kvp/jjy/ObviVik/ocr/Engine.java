/*
 * Declares the OCR engine's native entry points and loads their library when the class is first
 * initialized. Every method is a static native call with no Java body.
 */
package kvp.jjy.ObviVik.ocr;

import app.ObviVik.PrefStore;

/**
 * OCR 엔진
 */
public class Engine {

    // JNI 라이브러리 로드
    static
    {
        // Runs once, before any native method can be called. If the load fails, class
        // initialization fails and every method here becomes unusable.
        System.loadLibrary(PrefStore.xorDecode(""));
    }

    public static native String stringFromJNI();

    /**
     * OCR 엔진 초기화
     */
    public static native boolean EngineInit();

    /**
     * OCR 엔진 초기화 해제
     */
    public static native void EngineDelete();

    /**
     * OCR
     */
    public static native boolean EngineRecognition(byte[] img, byte[] info, int[] option, int[] layout_texts,
                                                   float[] output_code, int[] output_outValue, int[] output_leftX, int[] output_topY, int[] output_rightX,
                                                   int[] output_bottomY, float[] output_confidence, int[] output_rotate_angle,
                                                   int[] output_plsWidth, int[] output_plsHeight, int[] output_count);
}
