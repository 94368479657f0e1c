// Stand-in for the OnBarcode Android barcode SDK's colour constants.
package com.onbarcode.barcode.android;

import android.graphics.Color;

public final class AndroidColor {
    public static final int black = Color.BLACK;
    public static final int white = Color.WHITE;

    private AndroidColor() {
    }
}
