package unnamed;

import android.content.res.Resources;

/** dp 값을 화면 밀도에 맞는 픽셀 수로 바꾼다. */
public class DimenUtil {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
