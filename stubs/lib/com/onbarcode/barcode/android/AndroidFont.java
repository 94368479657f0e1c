// Stand-in for the OnBarcode Android barcode SDK's font of the human-readable text.
package com.onbarcode.barcode.android;

import android.graphics.Typeface;

public class AndroidFont {
    final String name;
    final int style;
    final int size;

    public AndroidFont(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    Typeface typeface() {
        return Typeface.create(name == null || name.length() == 0 ? null : name, style);
    }
}
