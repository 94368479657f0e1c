package mvvm.poc.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame whose height matches its width (a square area, such as the QR code's).
 */
class MatchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
