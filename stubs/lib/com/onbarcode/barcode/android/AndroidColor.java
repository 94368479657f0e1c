// Stand-in for the OnBarcode Android barcode library's colour type.
package com.onbarcode.barcode.android;

import android.graphics.Color;

public class AndroidColor {
    public static final AndroidColor black = new AndroidColor(Color.BLACK);
    public static final AndroidColor white = new AndroidColor(Color.WHITE);

    private final int color;

    public AndroidColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
