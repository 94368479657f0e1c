package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dp to pixel conversion and margins in dp.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Sets the view's left margin to dp. */
    public static void DpLeftMargin(View view, int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = dp2px(dp);
        view.setLayoutParams(params);
    }

    /** Sets the view's top margin to dp. */
    public static void setMarginDp(View view, int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = dp2px(dp);
        view.setLayoutParams(params);
    }
}
