package mvvm.tools.view

import android.content.Context
import android.util.AttributeSet

/**
 * Title bar of the normal home screen: the same bar as the simple home's.
 */
class HomeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : HomeTitleViewSimple(context, attrs, defStyleAttr)
