// Stand-in for the OnBarcode Android barcode library's font type.
package com.onbarcode.barcode.android;

import android.graphics.Typeface;

public class AndroidFont {
    private final Typeface typeface;
    private final int size;

    public AndroidFont(String family, int style, int size) {
        this.typeface = Typeface.create(family, style);
        this.size = size;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getSize() {
        return size;
    }
}
