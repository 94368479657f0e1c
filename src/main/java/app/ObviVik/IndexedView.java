package app.ObviVik;

import android.view.View;

public class IndexedView {

    public View view;
    public int index;

    public IndexedView(View view, int index) {
        this.view = view;
        this.index = index;
        this.view.setTag(Integer.valueOf(index));
    }

    public View getView() {
        return view;
    }

    public int getIndex() {
        return index;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // Walks from the end, XOR-ing characters alternately with 0x6F and 0x11.
    public static String decode(String str) {
        int len = str.length();
        char[] result = new char[len];
        for (int j = len - 1; j >= 0; j -= 2) {
            result[j] = (char) (str.charAt(j) ^ 0x6F);
            if (j - 1 < 0) break;
            result[j - 1] = (char) (str.charAt(j - 1) ^ 0x11);
        }
        return new String(result);
    }
}
